package com.application.beans;

/**
 * A request kept while offline, to be sent when the network is back.
 */
public class OfflineSync {
    private String mURL;
    private String mJSON;
    private String mRequestType;
    private String mFlag;

    public String getmURL() {
        return mURL;
    }

    public String getmJSON() {
        return mJSON;
    }

    public String getmRequestType() {
        return mRequestType;
    }

    public String getmFlag() {
        return mFlag;
    }
}
