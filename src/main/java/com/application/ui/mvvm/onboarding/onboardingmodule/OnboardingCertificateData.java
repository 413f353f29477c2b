/*
 * Maps one certificate entry of OnboardingCertificateResponse from JSON keys to fields; it has no
 * getters and no field carries an Expose mark.
 */
package com.application.ui.mvvm.onboarding.onboardingmodule;

import com.google.gson.annotations.SerializedName;

public class OnboardingCertificateData {

    @SerializedName("EntryID")
    private int entryId;
    @SerializedName("EmployeeID")
    private int employeeId;
    @SerializedName("ModuleID")
    private int moduleId;
    @SerializedName("BroadcastID")
    private int broadcastId;
    /**
     * Held as an int, so the flag arrives as a number and an absent key reads as 0.
     */
    @SerializedName("IsSent")
    private int isSent;
    @SerializedName("Status")
    private String status;
    @SerializedName("FileURL")
    private String fileUrl;
    @SerializedName("CertificateTitle")
    private String certificateTitle;
    @SerializedName("CertificateGeneratedOn")
    private String certificateGeneratedOn;
}
