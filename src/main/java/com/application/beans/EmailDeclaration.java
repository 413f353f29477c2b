/*
 * Carries the data of one declaration row as plain strings with getters and setters, plus a
 * checked flag that the screen changes. The class does no parsing or checking of its own.
 */
package com.application.beans;

/**
 * One row of the email declaration screen: a tag (mItemType "product") or a checklist document
 * ("checklist") with its file, and whether the reader has ticked it.
 */
public class EmailDeclaration {
    private String mId;
    private String mTagId;
    private String mTagName;
    /**
     * Text, not a number, and it can only be written here: the class has a setter for it but no
     * getter.
     */
    private String mPriority;
    private String mFilePath;
    private String mFileLink;
    private String mType;
    private String mFileSize;
    /**
     * Callers compare it as plain text; any string can be stored, not only "product" or
     * "checklist".
     */
    private String mItemType;
    /**
     * False for each new row until setChecked is called.
     */
    private boolean checked;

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

    public void setmPriority(String mPriority) {
        this.mPriority = mPriority;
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

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmFileSize() {
        return mFileSize;
    }

    public void setmFileSize(String mFileSize) {
        this.mFileSize = mFileSize;
    }

    public String getmItemType() {
        return mItemType;
    }

    public void setmItemType(String mItemType) {
        this.mItemType = mItemType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
