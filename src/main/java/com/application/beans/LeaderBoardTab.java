/*
 * Exposes ten string values of one leaderboard entry through getters only. Points, rank and date
 * are kept as text, and nothing here parses them.
 */
package com.application.beans;

/**
 * One employee's standing on a leaderboard tab: rank, points and next milestone.
 */
public class LeaderBoardTab {
    /**
     * Because these are strings, any sorting or arithmetic must parse them first; as text, "120"
     * sorts before "95".
     */
    private String mNextMilestonePoints;
    private String mNextMilestone;
    private String mEmployeeProfile;
    private String mEmployeeId;
    private String mTitle;
    private String mSubTitle;
    private String mTotalPoints;
    private String mRank;
    private String mTabName;
    private String mDate;

    public String getmNextMilestonePoints() {
        return mNextMilestonePoints;
    }

    public String getmNextMilestone() {
        return mNextMilestone;
    }

    public String getmEmployeeProfile() {
        return mEmployeeProfile;
    }

    public String getmEmployeeId() {
        return mEmployeeId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmSubTitle() {
        return mSubTitle;
    }

    public String getmTotalPoints() {
        return mTotalPoints;
    }

    public String getmRank() {
        return mRank;
    }

    public String getmTabName() {
        return mTabName;
    }

    public String getmDate() {
        return mDate;
    }
}
