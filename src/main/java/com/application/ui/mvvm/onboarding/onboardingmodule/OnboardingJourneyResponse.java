package com.application.ui.mvvm.onboarding.onboardingmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The onboarding journey's progress (packages completed of the total) as the journey endpoint
 * answers it.
 */
public class OnboardingJourneyResponse {

    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;

    public Data getData() {
        return data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    /** The status code under the name the home screen reads it by. */
    public Integer getStatus() {
        return statusCode;
    }
}
