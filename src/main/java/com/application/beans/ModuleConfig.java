/*
 * Carries one module's settings between the server's answer, tbl_module and the home screen as a
 * plain bean that callers fill through the setters and read back through the getters. Most values
 * stay strings exactly as given, including the priority and the tag flags; only the unread count,
 * the group flag and the hidden flag are typed. setIsHidden converts its text input and
 * setLanguages sets two fields at once, while printDetails writes the main fields to the log.
 */
package com.application.beans;

import unnamed.Logger;

/**
 * One module of the home screen (or a group of modules): its names, icon, colour, place, unread
 * count and tag settings, as the server sends it and tbl_module keeps it.
 */
public class ModuleConfig {
    private String mModuleID;
    private String mName;
    private String mClientName;
    private String mPriority;
    private String mIconURL;
    private String mIconPath;
    private String mIconName;
    private String mColor;
    /**
     * Group id and type are kept side by side; printDetails prints them together as "id/type".
     */
    private String mGroupId;
    private String mGroupType;
    private String mUiType;
    private String mModuleIdentifierName;
    private String mBroadcastID;
    private String broadcastTags;
    private String tagTemplateType;
    /**
     * Kept as the raw text; nothing here turns it into a boolean, unlike the hidden flag.
     */
    private String isTagListEnabled;
    private String isFilterEnabled;
    /**
     * Starts at 0 and changes only through setmUnread.
     */
    private int mUnread;
    /**
     * False until setGroup(true) is called; marks a group of modules rather than a single one.
     */
    private boolean group;
    /**
     * Derived from text in setIsHidden; false by default and for any value not matched there.
     */
    private boolean isHidden;
    private String languages;

    public ModuleConfig() {
    }

    public String getmModuleID() {
        return mModuleID;
    }

    public void setmModuleID(String mModuleID) {
        this.mModuleID = mModuleID;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmClientName() {
        return mClientName;
    }

    public void setmClientName(String mClientName) {
        this.mClientName = mClientName;
    }

    public String getmPriority() {
        return mPriority;
    }

    public void setmPriority(String mPriority) {
        this.mPriority = mPriority;
    }

    public String getmIconURL() {
        return mIconURL;
    }

    public void setmIconURL(String mIconURL) {
        this.mIconURL = mIconURL;
    }

    public String getmIconPath() {
        return mIconPath;
    }

    public void setmIconPath(String mIconPath) {
        this.mIconPath = mIconPath;
    }

    public String getmIconName() {
        return mIconName;
    }

    public void setmIconName(String mIconName) {
        this.mIconName = mIconName;
    }

    public String getmColor() {
        return mColor;
    }

    public void setmColor(String mColor) {
        this.mColor = mColor;
    }

    public String getmGroupId() {
        return mGroupId;
    }

    public void setmGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public String getmGroupType() {
        return mGroupType;
    }

    public void setmGroupType(String mGroupType) {
        this.mGroupType = mGroupType;
    }

    public String getmUiType() {
        return mUiType;
    }

    public void setmUiType(String mUiType) {
        this.mUiType = mUiType;
    }

    public String getmModuleIdentifierName() {
        return mModuleIdentifierName;
    }

    public void setmModuleIdentifierName(String mModuleIdentifierName) {
        this.mModuleIdentifierName = mModuleIdentifierName;
    }

    public String getmBroadcastID() {
        return mBroadcastID;
    }

    public void setmBroadcastID(String mBroadcastID) {
        this.mBroadcastID = mBroadcastID;
    }

    public String getBroadcastTags() {
        return broadcastTags;
    }

    public void setBroadcastTags(String broadcastTags) {
        this.broadcastTags = broadcastTags;
    }

    public String getTagTemplateType() {
        return tagTemplateType;
    }

    public void setTagTemplateType(String tagTemplateType) {
        this.tagTemplateType = tagTemplateType;
    }

    public String getIsTagListEnabled() {
        return isTagListEnabled;
    }

    public void setIsTagListEnabled(String isTagListEnabled) {
        this.isTagListEnabled = isTagListEnabled;
    }

    public String getIsFilterEnabled() {
        return isFilterEnabled;
    }

    public void setIsFilterEnabled(String isFilterEnabled) {
        this.isFilterEnabled = isFilterEnabled;
    }

    public int getmUnread() {
        return mUnread;
    }

    public void setmUnread(int mUnread) {
        this.mUnread = mUnread;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean getIsHidden() {
        return isHidden;
    }

    /** The flag as the server and the table give it: "1" or "true" hide the module. */
    public void setIsHidden(String isHidden) {
        // The literal comes first, so a null flag gives false instead of throwing; "TRUE" and
        // "True" hide the module, while "0", "yes" or "" leave it shown.
        this.isHidden = "1".equals(isHidden) || "true".equalsIgnoreCase(isHidden);
    }

    /** Keeps the module's languages (JSON text, "[]" for none); the client name stays the given default. */
    public void setLanguages(String languages, String defaultClientName) {
        // Overwrites mClientName, so a name set earlier through setmClientName is lost; call
        // setmClientName after this if a different name is needed.
        this.languages = languages;
        this.mClientName = defaultClientName;
    }

    public void printDetails(String tag) {
        // Fields never set print as "null", and the line is logged under the caller's tag.
        Logger.debug(tag, "module " + mModuleID + " " + mName + " (" + mClientName + ") group " + mGroupId + "/" + mGroupType
                + " priority " + mPriority + " unread " + mUnread + " hidden " + isHidden + " languages " + languages);
    }

}
