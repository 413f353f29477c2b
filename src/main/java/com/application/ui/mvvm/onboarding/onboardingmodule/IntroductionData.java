/*
 * Carries the introduction record inside IntroductionResponse, filled by Gson from the matching
 * keys; with no setters, the values stay as parsed.
 */
package com.application.ui.mvvm.onboarding.onboardingmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IntroductionData {

    /**
     * Parsed but has no getter, so only reflection reads it.
     */
    @SerializedName("Introduction_ID")
    @Expose
    private Integer introductionID;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Raw HTML text, returned unchanged by getHtmlContent.
     */
    @SerializedName("HtmlContent")
    @Expose
    private String htmlContent;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getHtmlContent() {
        return htmlContent;
    }
}
