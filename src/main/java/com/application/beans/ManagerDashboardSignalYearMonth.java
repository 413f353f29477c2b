/*
 * Holds one entry of colour, display text and value; ManagerDashboard builds a list of these for
 * both its Signal and its YearMonth arrays. dataSetter fills the three strings from a Gson object,
 * and the Parcelable methods copy them in a fixed order.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class ManagerDashboardSignalYearMonth implements Parcelable {

    private static final String TAG = ManagerDashboardSignalYearMonth.class.getSimpleName();

    private String Color;
    private String Display;
    private String Value;

    public static final Creator<ManagerDashboardSignalYearMonth> CREATOR = new Creator<ManagerDashboardSignalYearMonth>() {
        @Override
        public ManagerDashboardSignalYearMonth createFromParcel(Parcel in) {
            return new ManagerDashboardSignalYearMonth(in);
        }

        @Override
        public ManagerDashboardSignalYearMonth[] newArray(int size) {
            return new ManagerDashboardSignalYearMonth[size];
        }
    };

    /**
     * Empty strings rather than null mean the getters return "" for a bean that was never filled
     * from JSON.
     */
    public ManagerDashboardSignalYearMonth() {
        Color = "";
        Display= "";
        Value="";
    }

    /**
     * A key that is missing or JSON null leaves the current value. An exception stops the pass at
     * that key and leaves the later keys unread.
     */
    public void dataSetter(JsonObject JSON) {
        try {
            if (JSON.has("Color")) {
                if (!JSON.get("Color").isJsonNull()) {
                    String Color = JSON.get("Color").getAsString();
                    // Adds "#" only when the string contains none anywhere, so "FF0000" becomes
                    // "#FF0000" and "#FF0000" stays as it is.
                    if (!Color.contains("#")) {
                        Color = "#" + Color;
                    }
                    this.Color = Color;
                }
            }

            if (JSON.has("Display")) {
                if (!JSON.get("Display").isJsonNull()) {
                    String Display = JSON.get("Display").getAsString();
                    this.Display = Display;
                }
            }

            if (JSON.has("Value")) {
                if (!JSON.get("Value").isJsonNull()) {
                    String Value = JSON.get("Value").getAsString();
                    this.Value = Value;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getColor() {
        return Color;
    }

    public String getDisplay() {
        return Display;
    }

    public String getValue() {
        return Value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor, which reads Color, then Display, then
        // Value.
        dest.writeString(this.Color);
        dest.writeString(this.Display);
        dest.writeString(this.Value);
    }

    public ManagerDashboardSignalYearMonth(Parcel in) {
        this.Color = in.readString();
        this.Display = in.readString();
        this.Value = in.readString();
    }
}
