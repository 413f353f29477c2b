package com.application.beans;

/**
 * One sales assist row read from the SalesAssist table: its content ID, parent tag ID and name,
 * icon path and link, and priority.
 */
public class SalesAssistProduct {

    private String mId;
    private String mTagId;
    private String mTagName;
    private String mFilePath;
    private String mFileLink;
    private String mPriority;

    public SalesAssistProduct() {
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmTagId() {
        return mTagId;
    }

    public void setmTagId(String mTagId) {
        this.mTagId = mTagId;
    }

    public String getmTagName() {
        return mTagName;
    }

    public void setmTagName(String mTagName) {
        this.mTagName = mTagName;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public String getmFileLink() {
        return mFileLink;
    }

    public void setmFileLink(String mFileLink) {
        this.mFileLink = mFileLink;
    }

    public void setmPriority(String mPriority) {
        this.mPriority = mPriority;
    }
}
