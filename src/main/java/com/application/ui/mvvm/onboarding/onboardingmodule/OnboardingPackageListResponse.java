/*
 * Wraps the package list call's JSON envelope: data becomes a list of PackageListData in JSON
 * order, and statusCode stays null when status_code is absent.
 */
package com.application.ui.mvvm.onboarding.onboardingmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnboardingPackageListResponse {


    @SerializedName("data")
    @Expose
    private List<PackageListData> data;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;

    public List<PackageListData> getData() {
        return data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
