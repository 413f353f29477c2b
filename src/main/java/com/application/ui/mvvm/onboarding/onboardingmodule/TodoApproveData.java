/*
 * Carries the approval data for one module, the module id and the IsApprover value, both kept as
 * the text that the JSON sends.
 */
package com.application.ui.mvvm.onboarding.onboardingmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TodoApproveData {

    @SerializedName("ModuleID")
    @Expose
    private String moduleID;
    @SerializedName("IsApprover")
    @Expose
    private String isApprover;

    public String getIsApprover() {
        return isApprover;
    }

    public String getModuleID() {
        return moduleID;
    }
}
