/*
 * Plain holder of five strings for one grievance row. Each field starts null and changes only
 * through its setter, with no parsing or checks, so time and status are kept exactly as given.
 */
package com.application.beans;

/** One grievance in the list: its id, category, status, last chat message and its time. */
public class Grievance {

    /**
     * Accessor names keep the m prefix, as in getmGrievanceId, so callers must use those exact
     * names.
     */
    private String mGrievanceId;
    private String mTitle;
    private String mChatResponse;
    private String mTime;
    private String mGrievanceStatus;

    public String getmGrievanceId() {
        return mGrievanceId;
    }

    public void setmGrievanceId(String mGrievanceId) {
        this.mGrievanceId = mGrievanceId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmChatResponse() {
        return mChatResponse;
    }

    public void setmChatResponse(String mChatResponse) {
        this.mChatResponse = mChatResponse;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public String getmGrievanceStatus() {
        return mGrievanceStatus;
    }

    public void setmGrievanceStatus(String mGrievanceStatus) {
        this.mGrievanceStatus = mGrievanceStatus;
    }
}
