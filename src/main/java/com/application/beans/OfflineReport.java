/*
 * Plain bean for one queued statistic: each field has a getter and setter with no checks, so
 * values stay the strings the caller set, null until set.
 */
package com.application.beans;

/**
 * A statistic (an action on a broadcast) recorded while offline, sent later by the sync worker.
 */
public class OfflineReport {
    private String mId;
    private String mModuleId;
    /**
     * The action and its value are kept as two strings; nothing here parses the value, so "5" and
     * "05" stay different.
     */
    private String mActionId;
    private String mActionValue;
    private String mApiType;
    private String mBroadcastId;
    /**
     * Kept as text with no format enforced here; the caller decides how the time is written.
     */
    private String mTimeStamp;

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

    public String getmActionId() {
        return mActionId;
    }

    public void setmActionId(String mActionId) {
        this.mActionId = mActionId;
    }

    public String getmActionValue() {
        return mActionValue;
    }

    public void setmActionValue(String mActionValue) {
        this.mActionValue = mActionValue;
    }

    public String getmApiType() {
        return mApiType;
    }

    public void setmApiType(String mApiType) {
        this.mApiType = mApiType;
    }

    public String getmBroadcastId() {
        return mBroadcastId;
    }

    public void setmBroadcastId(String mBroadcastId) {
        this.mBroadcastId = mBroadcastId;
    }

    public String getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(String mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }
}
