/*
 * Plain bean for one notification row: every field is set and read through its own getter and
 * setter, with no checks or conversion, so values stay exactly as given. Strings start as null,
 * the type as 0 and the read flag as false until set.
 */
package com.application.beans;

/**
 * One row of the notification centre: the notification, the content it names (module, item,
 * type), its times, whether it was read, and the day header shown above it (null: none).
 */
public class NotificationCenter {
    private String mId;
    private String mModuleId;
    private String mBroadcastId;
    private String mDisplayModuleName;
    private String mTagHierarchy;
    /**
     * The only integer field; the caller converts any text type before setting it.
     */
    private int mType;
    /**
     * Three separate time strings are kept; none is derived from another here, so each must be set
     * on its own.
     */
    private String mTimeStamp;
    private String mTime;
    private String mTimeNew;
    private String mTitle;
    private String mMessage;
    /**
     * The module name and its client name are kept separately; this class does not choose between
     * them for display.
     */
    private String mModuleName;
    private String mModuleClientName;
    private String mHeader;
    /**
     * Defaults to false, so a row counts as unread until setRead(true) is called.
     */
    private boolean read;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmModuleId() {
        return mModuleId;
    }

    public void setmModuleId(String mModuleId) {
        this.mModuleId = mModuleId;
    }

    public String getmBroadcastId() {
        return mBroadcastId;
    }

    public void setmBroadcastId(String mBroadcastId) {
        this.mBroadcastId = mBroadcastId;
    }

    public String getmDisplayModuleName() {
        return mDisplayModuleName;
    }

    public void setmDisplayModuleName(String mDisplayModuleName) {
        this.mDisplayModuleName = mDisplayModuleName;
    }

    public String getmTagHierarchy() {
        return mTagHierarchy;
    }

    public void setmTagHierarchy(String mTagHierarchy) {
        this.mTagHierarchy = mTagHierarchy;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public String getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(String mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public String getmTimeNew() {
        return mTimeNew;
    }

    public void setmTimeNew(String mTimeNew) {
        this.mTimeNew = mTimeNew;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getmModuleName() {
        return mModuleName;
    }

    public void setmModuleName(String mModuleName) {
        this.mModuleName = mModuleName;
    }

    public String getmModuleClientName() {
        return mModuleClientName;
    }

    public void setmModuleClientName(String mModuleClientName) {
        this.mModuleClientName = mModuleClientName;
    }

    public String getmHeader() {
        return mHeader;
    }

    public void setmHeader(String mHeader) {
        this.mHeader = mHeader;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Changes only this object; nothing here writes the state anywhere else.
     */
    public void setRead(boolean read) {
        this.read = read;
    }
}
