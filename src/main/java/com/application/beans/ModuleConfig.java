package com.application.beans;

/**
 * One home-screen module (or module group, with an id "G-..."), as the server's module list gives
 * it and as a row of the local table tbl_module holds it.
 */
public class ModuleConfig {
    private String mModuleID;
    private String mModuleIdentifierName;
    private String mBroadcastID;
    private String mName;
    private String mClientName;
    private String mColor;
    private String mPriority;
    private String mIconURL;
    private String mIconPath;
    private String mIconName;
    private String mGroupId;
    private String mGroupType;
    private String mUiType;
    private String tagTemplateType;
    private String isTagListEnabled;
    private String isFilterEnabled;
    private String broadcastTags;
    private String isHidden;
    private String languages;
    private int mUnread;
    private boolean group;

    public String getmModuleID() { return mModuleID; }
    public void setmModuleID(String mModuleID) { this.mModuleID = mModuleID; }

    public String getmModuleIdentifierName() { return mModuleIdentifierName; }
    public void setmModuleIdentifierName(String mModuleIdentifierName) { this.mModuleIdentifierName = mModuleIdentifierName; }

    public String getmBroadcastID() { return mBroadcastID; }
    public void setmBroadcastID(String mBroadcastID) { this.mBroadcastID = mBroadcastID; }

    public String getmName() { return mName; }
    public void setmName(String mName) { this.mName = mName; }

    public String getmClientName() { return mClientName; }
    public void setmClientName(String mClientName) { this.mClientName = mClientName; }

    public String getmColor() { return mColor; }
    public void setmColor(String mColor) { this.mColor = mColor; }

    public String getmPriority() { return mPriority; }
    public void setmPriority(String mPriority) { this.mPriority = mPriority; }

    public String getmIconURL() { return mIconURL; }
    public void setmIconURL(String mIconURL) { this.mIconURL = mIconURL; }

    public String getmIconPath() { return mIconPath; }
    public void setmIconPath(String mIconPath) { this.mIconPath = mIconPath; }

    public String getmIconName() { return mIconName; }
    public void setmIconName(String mIconName) { this.mIconName = mIconName; }

    public String getmGroupId() { return mGroupId; }
    public void setmGroupId(String mGroupId) { this.mGroupId = mGroupId; }

    public String getmGroupType() { return mGroupType; }
    public void setmGroupType(String mGroupType) { this.mGroupType = mGroupType; }

    public String getmUiType() { return mUiType; }
    public void setmUiType(String mUiType) { this.mUiType = mUiType; }

    public String getTagTemplateType() { return tagTemplateType; }
    public void setTagTemplateType(String tagTemplateType) { this.tagTemplateType = tagTemplateType; }

    public String getIsTagListEnabled() { return isTagListEnabled; }
    public void setIsTagListEnabled(String isTagListEnabled) { this.isTagListEnabled = isTagListEnabled; }

    public String getIsFilterEnabled() { return isFilterEnabled; }
    public void setIsFilterEnabled(String isFilterEnabled) { this.isFilterEnabled = isFilterEnabled; }

    public String getBroadcastTags() { return broadcastTags; }
    public void setBroadcastTags(String broadcastTags) { this.broadcastTags = broadcastTags; }

    /** Hidden when the server or the table says "1" or "true". */
    public boolean getIsHidden() { return "1".equals(isHidden) || "true".equalsIgnoreCase(isHidden); }
    public void setIsHidden(String isHidden) { this.isHidden = isHidden; }

    /** The module's names by language (a JSON array) and the name used where none matches. */
    public void setLanguages(String languages, String clientName) {
        this.languages = languages;
        this.mClientName = clientName;
    }

    public int getmUnread() { return mUnread; }
    public void setmUnread(int mUnread) { this.mUnread = mUnread; }

    public boolean isGroup() { return group; }
    public void setGroup(boolean group) { this.group = group; }
}
