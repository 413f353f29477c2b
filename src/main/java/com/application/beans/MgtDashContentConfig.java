/*
 * Holds the dashboard settings that dataSetter reads from a JsonObject and that move between
 * components as a Parcel. Scalars go through getBoolean and getString, which fall back to the
 * current value. readFilter replaces a filter list only when its key holds an array. writeToParcel
 * and the Parcel constructor must handle the same ten fields in the same order, with booleans as
 * single bytes and each filter list as a typed list of MgtDashConfigData.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * The content dashboard's configuration: which pages show, their titles, the card colour and the
 * filter values (each a MgtDashConfigData). Strings default to "", flags to false, lists to empty.
 */
public class MgtDashContentConfig implements Parcelable {

    private boolean ShowSummaryScreen;
    private String SummaryScreenTitle = "";
    private boolean ShowOverviewScreen;
    private String OverviewScreenTitle = "";
    private String CardBackgroundColor = "";
    private boolean ShowTeamFilter;
    private boolean ShowDesignationFilter;
    /**
     * The lists start empty, not null, and are never reassigned, so getters never return null and
     * the Parcel constructor can read straight into them.
     */
    private ArrayList<MgtDashConfigData> TeamsFilterValues = new ArrayList<>();
    private ArrayList<MgtDashConfigData> DesignationFilterValues = new ArrayList<>();
    private ArrayList<MgtDashConfigData> MonthYearFilterValues = new ArrayList<>();

    public static final Creator<MgtDashContentConfig> CREATOR = new Creator<MgtDashContentConfig>() {
        @Override
        public MgtDashContentConfig createFromParcel(Parcel in) {
            return new MgtDashContentConfig(in);
        }

        @Override
        public MgtDashContentConfig[] newArray(int size) {
            return new MgtDashContentConfig[size];
        }
    };

    /**
     * Leaves the defaults: both screens and both filters off, titles and colour "", and lists
     * empty.
     */
    public MgtDashContentConfig() {
    }

    /**
     * Absent or null keys keep their previous values; each filter array item is read with
     * MgtDashConfigData.dataSetter.
     */
    public void dataSetter(JsonObject JSON) {
        // One try covers all keys, so a bad value stops the rest. Fields read before it keep their
        // new values, later ones keep their old values, and the exception is only printed.
        try {
            ShowSummaryScreen = getBoolean(JSON, "ShowSummaryScreen", ShowSummaryScreen);
            SummaryScreenTitle = getString(JSON, "SummaryScreenTitle", SummaryScreenTitle);
            ShowOverviewScreen = getBoolean(JSON, "ShowOverviewScreen", ShowOverviewScreen);
            OverviewScreenTitle = getString(JSON, "OverviewScreenTitle", OverviewScreenTitle);
            CardBackgroundColor = getString(JSON, "CardBackgroundColor", CardBackgroundColor);
            ShowTeamFilter = getBoolean(JSON, "ShowTeamFilter", ShowTeamFilter);
            ShowDesignationFilter = getBoolean(JSON, "ShowDesignationFilter", ShowDesignationFilter);
            readFilter(JSON, "TeamsFilterValues", TeamsFilterValues);
            readFilter(JSON, "DesignationFilterValues", DesignationFilterValues);
            readFilter(JSON, "MonthYearFilterValues", MonthYearFilterValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean getBoolean(JsonObject JSON, String key, boolean fallback) {
        // getAsBoolean gives true for a JSON true or for a string "true" in any case. A number
        // such as 1 gives false, and a nested object throws into dataSetter's catch.
        return JSON.has(key) && !JSON.get(key).isJsonNull() ? JSON.get(key).getAsBoolean() : fallback;
    }

    private static String getString(JsonObject JSON, String key, String fallback) {
        return JSON.has(key) && !JSON.get(key).isJsonNull() ? JSON.get(key).getAsString() : fallback;
    }

    private static void readFilter(JsonObject JSON, String key, ArrayList<MgtDashConfigData> list) {
        // A missing key or a non-array value, including JSON null, leaves the list unchanged; an
        // array, even an empty one, replaces the whole list.
        if (JSON.has(key) && JSON.get(key).isJsonArray()) {
            // Clearing first makes a second dataSetter call replace rather than append. If an
            // element is not an object, getAsJsonObject throws after the clear, and the list keeps
            // only the items read so far.
            list.clear();
            JsonArray array = JSON.getAsJsonArray(key);
            for (JsonElement element : array) {
                MgtDashConfigData data = new MgtDashConfigData();
                data.dataSetter(element.getAsJsonObject());
                list.add(data);
            }
        }
    }

    public boolean getShowSummaryScreen() {
        return ShowSummaryScreen;
    }

    public String getSummaryScreenTitle() {
        return SummaryScreenTitle;
    }

    public boolean getShowOverviewScreen() {
        return ShowOverviewScreen;
    }

    public String getOverviewScreenTitle() {
        return OverviewScreenTitle;
    }

    public String getCardBackgroundColor() {
        return CardBackgroundColor;
    }

    public boolean getShowTeamFilter() {
        return ShowTeamFilter;
    }

    public boolean getShowDesignationFilter() {
        return ShowDesignationFilter;
    }

    public ArrayList<MgtDashConfigData> getTeamsFilterValues() {
        return TeamsFilterValues;
    }

    public ArrayList<MgtDashConfigData> getDesignationFilterValues() {
        return DesignationFilterValues;
    }

    public ArrayList<MgtDashConfigData> getMonthYearFilterValues() {
        return MonthYearFilterValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeByte((byte) (ShowSummaryScreen ? 1 : 0));
        dest.writeString(SummaryScreenTitle);
        dest.writeByte((byte) (ShowOverviewScreen ? 1 : 0));
        dest.writeString(OverviewScreenTitle);
        dest.writeString(CardBackgroundColor);
        dest.writeByte((byte) (ShowTeamFilter ? 1 : 0));
        dest.writeByte((byte) (ShowDesignationFilter ? 1 : 0));
        // Each MgtDashConfigData is written through its own writeToParcel and read back through
        // its CREATOR, so those two must stay in step.
        dest.writeTypedList(TeamsFilterValues);
        dest.writeTypedList(DesignationFilterValues);
        dest.writeTypedList(MonthYearFilterValues);
    }

    protected MgtDashContentConfig(Parcel in) {
        // A byte counts as true when it is not 0, matching the 1/0 that writeToParcel writes.
        ShowSummaryScreen = in.readByte() != 0;
        SummaryScreenTitle = in.readString();
        ShowOverviewScreen = in.readByte() != 0;
        OverviewScreenTitle = in.readString();
        CardBackgroundColor = in.readString();
        ShowTeamFilter = in.readByte() != 0;
        ShowDesignationFilter = in.readByte() != 0;
        // Fills the lists that the field initialisers created before this body runs.
        in.readTypedList(TeamsFilterValues, MgtDashConfigData.CREATOR);
        in.readTypedList(DesignationFilterValues, MgtDashConfigData.CREATOR);
        in.readTypedList(MonthYearFilterValues, MgtDashConfigData.CREATOR);
    }
}
