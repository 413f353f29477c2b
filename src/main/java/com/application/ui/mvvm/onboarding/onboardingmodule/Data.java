/*
 * Holds one JSON object of onboarding progress text that Gson fills by reflection from the keys
 * named in each SerializedName, and exposes the values through read-only getters; a key missing
 * from the JSON leaves its field null.
 */
package com.application.ui.mvvm.onboarding.onboardingmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("PackageCompleted")
    @Expose
    private String packageCompleted;
    /**
     * Kept as a String, so any arithmetic on the percentage needs parsing by the caller.
     */
    @SerializedName("CompletionPercentage")
    @Expose
    private String completionPercentage;


    @SerializedName("TotalPackage")
    @Expose
    private String totalPackage;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Subtitle")
    @Expose
    private String subtitle;

    public String getCompletionPercentage() {
        return completionPercentage;
    }

    public String getPackageCompleted() {
        return packageCompleted;
    }

    public String getTotalPackage() {
        return totalPackage;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
