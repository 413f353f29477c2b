/*
 * Describes one onboarding package with its counts, its status text and the ModuleContent items
 * under Contents, which Gson parses in the order they appear. Counts and flags are Strings, so a
 * JSON number such as 3 reads back as "3".
 */
package com.application.ui.mvvm.onboarding.onboardingmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageListData {

    @SerializedName("CompletedContent")
    @Expose
    private String completedContent;
    @SerializedName("IsPackageCompleted")
    @Expose
    private String isPackageCompleted;
    @SerializedName("PackageID")
    @Expose
    private String packageID;
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("PackageStatus")
    @Expose
    private String packageStatus;
    @SerializedName("StatusMessage")
    @Expose
    private String statusMessage;
    /**
     * No getter reads this field or CompletedContent; both are kept as text.
     */
    @SerializedName("TotalContent")
    @Expose
    private String totalContent;

    @SerializedName("Contents")
    @Expose
    private List<ModuleContent> moduleContents;

    /**
     * It is null when the Contents key is absent.
     */
    public List<ModuleContent> getModuleContents() {
        return moduleContents;
    }

    /**
     * Returns the flag text as sent, so callers compare it against the server's values rather than
     * reading a boolean.
     */
    public String getIsPackageCompleted() {
        return isPackageCompleted;
    }

    public String getPackageID() {
        return packageID;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageStatus() {
        return packageStatus;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
