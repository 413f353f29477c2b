/*
 * Reads one leaderboard row from a JSON object through dataSetter and exposes it through getters
 * only, with no setters.
 */
package com.application.beans;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One row of a custom leaderboard (an entry of its DataList or its SelfData): the person's
 * Title, Subtitle, Ranking, TotalPoints and EmployeeProfilePictureURL.
 */
public class CustomLeaders {
    private String title;
    private String subtitle;
    private String ranking;
    private String totalPoints;
    private String employeeProfilePictureURL;

    /**
     * Assigns all five fields on each call, so a key missing this time replaces an earlier value
     * with "".
     */
    public void dataSetter(JsonObject json) {
        title = text(json, "Title");
        subtitle = text(json, "Subtitle");
        ranking = text(json, "Ranking");
        totalPoints = text(json, "TotalPoints");
        employeeProfilePictureURL = text(json, "EmployeeProfilePictureURL");
    }

    /**
     * An absent or JSON null key gives "", so no getter returns null after dataSetter has run,
     * though each returns null before it. A number such as Ranking 3 comes back as "3".
     */
    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRanking() {
        return ranking;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public String getEmployeeProfilePictureURL() {
        return employeeProfilePictureURL;
    }
}
