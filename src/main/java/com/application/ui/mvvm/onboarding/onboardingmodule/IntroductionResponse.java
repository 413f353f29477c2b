/*
 * Wraps the introduction call's JSON envelope: data becomes IntroductionData, and status_code
 * becomes an Integer that stays null when the key is absent.
 */
package com.application.ui.mvvm.onboarding.onboardingmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IntroductionResponse {


    @SerializedName("data")
    @Expose
    private IntroductionData introductionData;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    /**
     * Typed Object, so Gson picks its shape from the JSON, such as a String or a map.
     */
    @SerializedName("message")
    @Expose
    private Object message;

    public IntroductionData getIntroductionData() {
        return introductionData;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
