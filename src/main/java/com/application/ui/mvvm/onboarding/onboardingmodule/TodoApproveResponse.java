package com.application.ui.mvvm.onboarding.onboardingmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TodoApproveResponse {

    /**
     * Here data is a single object, not a list, and it is null if absent.
     */
    @SerializedName("data")
    @Expose
    private TodoApproveData todoApproveData;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This is boxed, so it is null when status_code is absent.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    public TodoApproveData getTodoApproveData() {
        return todoApproveData;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
