/*
 * Describes why a ModuleContent is locked, parsed by Gson from the nested LockReason object; every
 * field is read-only after parsing.
 */
package com.application.ui.mvvm.onboarding.onboardingmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LockReason {

    @SerializedName("LockID")
    @Expose
    private String lockId;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Parsed from UnlockDate as text but has no getter.
     */
    @SerializedName("UnlockDate")
    @Expose
    private String unlockDate;
    /**
     * A primitive int, so a missing DaysOverride reads as 0 rather than null.
     */
    @SerializedName("DaysOverride")
    @Expose
    private int daysOverride;
    @SerializedName("DependentOn")
    @Expose
    private String dependentOn;

    public int getDaysOverride() {
        return daysOverride;
    }

    public String getDependentOn() {
        return dependentOn;
    }

    public String getLockId() {
        return lockId;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
