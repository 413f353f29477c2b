/*
 * Plain mutable holder for a notification module's identity, display settings and flags; every
 * field has a getter and setter that pass its value through unchanged, with no validation.
 */
package com.application.beans.notification;

/** The module a notification centre entry belongs to, as the answer's ModuleID object gives it. */
public class NewNotificationModule {
    /**
     * Integer, so an unset ID reads as null, while modulePriority and the two flag fields read 0
     * until set.
     */
    private Integer moduleID;
    private String moduleName;
    private String moduleClientName;
    private String moduleIdentifierName;
    private String iconName;
    /**
     * Kept as a plain string; nothing here checks or loads it.
     */
    private String iconRemoteURL;
    /**
     * Stored as given, not parsed into a colour value.
     */
    private String moduleColor;
    private int modulePriority;
    /**
     * A free string; no fixed set of values is checked here.
     */
    private String tagTemplateType;
    /**
     * Flags are held as int, not boolean, so whatever number is set is returned as is; callers
     * decide which values count as enabled.
     */
    private int isTagListEnabled;
    private int isFilterEnabled;

    public Integer getModuleID() {
        return moduleID;
    }

    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleClientName() {
        return moduleClientName;
    }

    public void setModuleClientName(String moduleClientName) {
        this.moduleClientName = moduleClientName;
    }

    public String getModuleIdentifierName() {
        return moduleIdentifierName;
    }

    public void setModuleIdentifierName(String moduleIdentifierName) {
        this.moduleIdentifierName = moduleIdentifierName;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getIconRemoteURL() {
        return iconRemoteURL;
    }

    public void setIconRemoteURL(String iconRemoteURL) {
        this.iconRemoteURL = iconRemoteURL;
    }

    public String getModuleColor() {
        return moduleColor;
    }

    public void setModuleColor(String moduleColor) {
        this.moduleColor = moduleColor;
    }

    public int getModulePriority() {
        return modulePriority;
    }

    /**
     * Any int is accepted, including negatives; this class does no sorting or range check.
     */
    public void setModulePriority(int modulePriority) {
        this.modulePriority = modulePriority;
    }

    public String getTagTemplateType() {
        return tagTemplateType;
    }

    public void setTagTemplateType(String tagTemplateType) {
        this.tagTemplateType = tagTemplateType;
    }

    public int getIsTagListEnabled() {
        return isTagListEnabled;
    }

    public void setIsTagListEnabled(int isTagListEnabled) {
        this.isTagListEnabled = isTagListEnabled;
    }

    public int getIsFilterEnabled() {
        return isFilterEnabled;
    }

    public void setIsFilterEnabled(int isFilterEnabled) {
        this.isFilterEnabled = isFilterEnabled;
    }
}
