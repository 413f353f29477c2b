/*
 * Holds one dashboard response, keeping the DataList, Signal and YearMonth arrays as raw JSON text
 * and the month-picker flag as a string. dataSetter copies recognised keys from a Gson object. The
 * list getters parse that text again on every call and build fresh MgrDashData or
 * ManagerDashboardSignalYearMonth items, each filled by its own dataSetter. Because only strings
 * are stored, the Parcelable round trip just writes and reads four strings in a fixed order.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class ManagerDashboard implements Parcelable {

    private static final String TAG = ManagerDashboard.class.getSimpleName();

    private String ShowMonthPicker;
    /**
     * The array fields hold serialized JSON, "[]" by default, so the getters can parse them into
     * an empty list before any data arrives.
     */
    private String DataList;
    private String Signal;
    private String YearMonth;


    public static final Creator<ManagerDashboard> CREATOR = new Creator<ManagerDashboard>() {
        @Override
        public ManagerDashboard createFromParcel(Parcel in) {
            return new ManagerDashboard(in);
        }

        @Override
        public ManagerDashboard[] newArray(int size) {
            return new ManagerDashboard[size];
        }
    };

    /**
     * With these defaults, a bean that never saw JSON still gives false from getShowMonthPicker
     * and empty lists from the three list getters.
     */
    public ManagerDashboard() {
        ShowMonthPicker = "";
        DataList = "[]";
        Signal = "[]";
        YearMonth= "[]";
    }

    /**
     * A key is applied only when it is present and not JSON null. Array keys are also skipped
     * unless they hold an array, so a value of the wrong type leaves the earlier field value in
     * place. Any exception ends the whole pass: keys after the failing one are not read, while
     * those already copied stay set.
     */
    public void dataSetter(JsonObject JSON) {
        try {
            if (JSON.has("ShowMonthPicker")) {
                if (!JSON.get("ShowMonthPicker").isJsonNull()) {
                    // getAsString also accepts a JSON number or boolean, so 1 becomes "1" and true
                    // becomes "true". An object value throws here, and the catch below takes it.
                    String ShowMonthPicker = JSON.get("ShowMonthPicker").getAsString();
                    this.ShowMonthPicker = ShowMonthPicker;
                }
            }
            if (JSON.has("DataList")) {
                if (!JSON.get("DataList").isJsonNull()) {
                    if (JSON.get("DataList").isJsonArray()) {
                        JsonArray JSONArrayList = JSON.get("DataList").getAsJsonArray();
                        // Serializing the array back to text keeps the field a plain string that
                        // writeToParcel can send as it is.
                        DataList = JSONArrayList.toString();
                    }
                }
            }
            if (JSON.has("Signal")) {
                if (!JSON.get("Signal").isJsonNull()) {
                    if (JSON.get("Signal").isJsonArray()) {
                        JsonArray JSONArrayList = JSON.get("Signal").getAsJsonArray();
                        Signal = JSONArrayList.toString();
                    }
                }
            }
            if (JSON.has("YearMonth")) {
                if (!JSON.get("YearMonth").isJsonNull()) {
                    if (JSON.get("YearMonth").isJsonArray()) {
                        JsonArray JSONArrayList = JSON.get("YearMonth").getAsJsonArray();
                        YearMonth = JSONArrayList.toString();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<MgrDashData> getDataList() {
        // The Parcel constructor can leave the field null if a null string was written. Both null
        // and "" fall back to an empty array, so parsing yields an empty list instead of failing.
        if(TextUtils.isEmpty(DataList)){
            DataList = "[]";
        }

        JsonArray JSONArrayRoot = JsonParser.parseString(DataList).getAsJsonArray();


        // A new list and new items are built on each call, so changes to the returned list do not
        // reach this bean.
        ArrayList<MgrDashData> dataList = new ArrayList<>();


        for (int x = 0; x < JSONArrayRoot.size(); x++) {
            MgrDashData object = new MgrDashData();
            // This getter has no try block. Every element must be a JSON object, because
            // getAsJsonObject throws on anything else and the exception reaches the caller.
            object.dataSetter(JSONArrayRoot.get(x).getAsJsonObject());
            dataList.add(object);
        }
        return dataList;
    }

    public boolean getShowMonthPicker() {
        if(TextUtils.isEmpty(ShowMonthPicker)){
            ShowMonthPicker = "false";
        }
        // Only "1" or "true", in any letter case, count as true. For example "TRUE" gives true,
        // while "0", "false" or "yes" give false.
        return ShowMonthPicker.equalsIgnoreCase("1") || ShowMonthPicker.equalsIgnoreCase("true");
    }

    /**
     * Signal and YearMonth use the same item type and the same parsing steps as getDataList; they
     * differ only in the field they read.
     */
    public ArrayList<ManagerDashboardSignalYearMonth> getSignal() {
        if (TextUtils.isEmpty(Signal)) {
            Signal = "[]";
        }

        JsonArray JSONArrayRoot = JsonParser.parseString(Signal).getAsJsonArray();


        ArrayList<ManagerDashboardSignalYearMonth> dataList = new ArrayList<>();


        for (int x = 0; x < JSONArrayRoot.size(); x++) {
            ManagerDashboardSignalYearMonth object = new ManagerDashboardSignalYearMonth();
            object.dataSetter(JSONArrayRoot.get(x).getAsJsonObject());
            dataList.add(object);
        }
        return dataList;
    }

    public ArrayList<ManagerDashboardSignalYearMonth> getYearMonth() {
        if (TextUtils.isEmpty(YearMonth)) {
            YearMonth = "[]";
        }

        JsonArray JSONArrayRoot = JsonParser.parseString(YearMonth).getAsJsonArray();


        ArrayList<ManagerDashboardSignalYearMonth> dataList = new ArrayList<>();


        for (int x = 0; x < JSONArrayRoot.size(); x++) {
            ManagerDashboardSignalYearMonth object = new ManagerDashboardSignalYearMonth();
            object.dataSetter(JSONArrayRoot.get(x).getAsJsonObject());
            dataList.add(object);
        }
        return dataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor, because the parcel
        // carries the values without field names.
        dest.writeString(this.ShowMonthPicker);
        dest.writeString(this.DataList);
        dest.writeString(this.Signal);
        dest.writeString(this.YearMonth);
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them; CREATOR calls this when it
     * rebuilds the bean.
     */
    public ManagerDashboard(Parcel in) {
        this.ShowMonthPicker = in.readString();
        this.DataList = in.readString();
        this.Signal = in.readString();
        this.YearMonth = in.readString();
    }
}
