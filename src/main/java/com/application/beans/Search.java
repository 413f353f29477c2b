/*
 * Holds one search result row for a list adapter. It parses nothing; it is filled entirely through
 * its setters, and each field is independent of the others.
 */
package com.application.beans;

/**
 * One row of the search results: a header, a tag or an item (mItemType 0, 1 or 2) with the
 * module and broadcast it opens, and for posts the Universal it was built from.
 */
public class Search {
    /**
     * Picks the row's layout. As an int it is 0 until set, which makes an unset row a header.
     */
    private int mItemType;
    private String moduleID;
    private String broadcastID;
    private String mTitle;
    private String mDesc;
    private String mBy;
    private String mTag;
    private String mModule;
    /**
     * A separate int from mItemType, also 0 until set.
     */
    private int mType;
    /**
     * Null until set, as on header and tag rows, so readers have to check it before use.
     */
    private Universal mUniversal;

    public void setmItemType(int mItemType) {
        this.mItemType = mItemType;
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getBroadcastID() {
        return broadcastID;
    }

    public void setBroadcastID(String broadcastID) {
        this.broadcastID = broadcastID;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmDesc() {
        return mDesc;
    }

    public void setmDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public String getmBy() {
        return mBy;
    }

    public void setmBy(String mBy) {
        this.mBy = mBy;
    }

    public String getmTag() {
        return mTag;
    }

    public void setmTag(String mTag) {
        this.mTag = mTag;
    }

    public String getmModule() {
        return mModule;
    }

    public void setmModule(String mModule) {
        this.mModule = mModule;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public Universal getmUniversal() {
        return mUniversal;
    }

    public void setmUniversal(Universal mUniversal) {
        this.mUniversal = mUniversal;
    }
}
