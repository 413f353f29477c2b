package com.application.beans;

/**
 * A permission of the app and whether the user has it enabled.
 */
public class DortevexPermission {
    private String mPermission;
    private String mIsEnabled;

    public String getmPermission() {
        return mPermission;
    }

    public String getmIsEnabled() {
        return mIsEnabled;
    }
}
