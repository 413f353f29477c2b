/*
 * Holds one content item of an onboarding package, as listed under the Contents key of
 * PackageListData, including its nested LockReason. Gson fills every field from its SerializedName
 * key, and callers read the values through getters. Fields without a getter, such as the creation
 * time and description, are only set during parsing. Lock and completion flags arrive as Strings,
 * so callers compare text rather than booleans.
 */
package com.application.ui.mvvm.onboarding.onboardingmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModuleContent {

    @SerializedName("ModuleID")
    @Expose
    private String moduleID;
    @SerializedName("BroadcastID")
    @Expose
    private String broadcastID;
    @SerializedName("ModuleName")
    @Expose
    private String moduleName;
    @SerializedName("ModuleClientName")
    @Expose
    private String moduleClientName;
    @SerializedName("ModuleIdentifierName")
    @Expose
    private String moduleIdentifierName;
    @SerializedName("MandatoryDate")
    @Expose
    private String mandatoryDate;
    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;
    /**
     * A primitive boolean, so an absent IsMandatory key yields false.
     */
    @SerializedName("IsMandatory")
    @Expose
    private boolean isMandatory;
    /**
     * A String rather than a boolean, so a JSON true arrives as the text true and a number arrives
     * as its digits.
     */
    @SerializedName("IsContentLocked")
    @Expose
    private String isContentLocked;
    @SerializedName("IsContentCompleted")
    @Expose
    private String isContentCompleted;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("By")
    @Expose
    private String by;
    /**
     * Stays null when the item has no LockReason object, so callers check it before reading its
     * fields.
     */
    @SerializedName("LockReason")
    @Expose
    private LockReason lockReason;

    public String getBroadcastID() {
        return broadcastID;
    }

    public String getIsContentCompleted() {
        return isContentCompleted;
    }

    public LockReason getLockReason() {
        return lockReason;
    }

    public String getMandatoryDate() {
        return mandatoryDate;
    }

    public String getModuleClientName() {
        return moduleClientName;
    }

    public String getModuleID() {
        return moduleID;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMandatory() {
        return isMandatory;
    }
}
