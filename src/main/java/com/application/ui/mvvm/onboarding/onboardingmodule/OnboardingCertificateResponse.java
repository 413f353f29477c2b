/*
 * Wraps the certificate list call's JSON envelope, with data parsed as OnboardingCertificateData
 * items.
 */
package com.application.ui.mvvm.onboarding.onboardingmodule;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnboardingCertificateResponse {
    @SerializedName("data")
    private ArrayList<OnboardingCertificateData> data;
    @SerializedName("message")
    private String message;
    @SerializedName("status_code")
    private int statusCode;

    /**
     * Returns the raw ArrayList, so callers cast each element to OnboardingCertificateData; null
     * when data is absent.
     */
    public ArrayList getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
