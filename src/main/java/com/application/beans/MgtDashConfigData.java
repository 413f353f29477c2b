/*
 * Holds one team entry with its ID, its name, an actual value and a display value, all stored as
 * strings that dataSetter fills from a Gson object. The Parcelable methods write and read the four
 * strings in the same fixed order.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class MgtDashConfigData implements Parcelable {

    private static final String TAG = MgtDashConfigData.class.getSimpleName();

    private String TeamID;
    private String TeamName;
    private String ActualValue;
    private String DisplayValue;


    public static final Creator<MgtDashConfigData> CREATOR = new Creator<MgtDashConfigData>() {
        @Override
        public MgtDashConfigData createFromParcel(Parcel in) {
            return new MgtDashConfigData(in);
        }

        @Override
        public MgtDashConfigData[] newArray(int size) {
            return new MgtDashConfigData[size];
        }
    };

    /**
     * The empty defaults stop the getters from returning null for keys the JSON leaves out.
     */
    public MgtDashConfigData() {
        TeamID = "";
        TeamName = "";
        ActualValue = "";
        DisplayValue = "";
    }

    /**
     * A key that is missing or JSON null keeps the current value. getAsString turns numbers into
     * text, so an ActualValue of 12.5 is stored as "12.5". An exception stops the pass and leaves
     * the later keys unread.
     */
    public void dataSetter(JsonObject JSON) {
        try {
            if (JSON.has("TeamID")) {
                if (!JSON.get("TeamID").isJsonNull()) {
                    TeamID = JSON.get("TeamID").getAsString();
                }
            }

            if (JSON.has("TeamName")) {
                if (!JSON.get("TeamName").isJsonNull()) {
                    TeamName = JSON.get("TeamName").getAsString();
                }
            }

            if (JSON.has("ActualValue")) {
                if (!JSON.get("ActualValue").isJsonNull()) {
                    ActualValue = JSON.get("ActualValue").getAsString();
                }
            }

            if (JSON.has("DisplayValue")) {
                if (!JSON.get("DisplayValue").isJsonNull()) {
                    DisplayValue = JSON.get("DisplayValue").getAsString();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getActualValue() {
        return ActualValue;
    }

    public String getDisplayValue() {
        return DisplayValue;
    }

    public String getTeamID() {
        return TeamID;
    }

    public String getTeamName() {
        return TeamName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must follow the same order as the reads in the Parcel constructor: TeamID, TeamName,
        // ActualValue, DisplayValue.
        dest.writeString(this.TeamID);
        dest.writeString(this.TeamName);
        dest.writeString(this.ActualValue);
        dest.writeString(this.DisplayValue);
    }

    public MgtDashConfigData(Parcel in) {
        this.TeamID = in.readString();
        this.TeamName = in.readString();
        this.ActualValue = in.readString();
        this.DisplayValue = in.readString();
    }
}
