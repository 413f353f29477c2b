package com.application.beans;

/** The custom leaderboard's campaign: the image shown above the rows, none when empty. */
public class CustomLeaderboardData {
    private String campaignImage;

    public String getCampaignImage() {
        return campaignImage;
    }
}
