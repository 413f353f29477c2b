/*
 * Holds a dashboard built from nested beans: a list of MDTabFilter items plus one MDMyPerformance
 * and one MDTeamPerformance object. dataSetter walks a Gson object and hands each sub-object to
 * that bean's own dataSetter. The Parcelable methods write the list and both nested parcelables in
 * a fixed order. The getters return the held list and instances themselves, so callers share them
 * with this bean.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class ManagerDashboardV2 implements Parcelable {

    private static final String TAG = ManagerDashboardV2.class.getSimpleName();

    private ArrayList<MDTabFilter> TabFilter;

    private MDMyPerformance MyPerformance;
    private MDTeamPerformance TeamPerformance;

    public static final Creator<ManagerDashboardV2> CREATOR = new Creator<ManagerDashboardV2>() {
        @Override
        public ManagerDashboardV2 createFromParcel(Parcel in) {
            return new ManagerDashboardV2(in);
        }

        @Override
        public ManagerDashboardV2[] newArray(int size) {
            return new ManagerDashboardV2[size];
        }
    };

    /**
     * The nested beans are created up front because dataSetter fills these existing instances
     * instead of making new ones.
     */
    public ManagerDashboardV2() {
        TabFilter = new ArrayList<>();
        MyPerformance = new MDMyPerformance();
        TeamPerformance = new MDTeamPerformance();
    }

    /**
     * Any exception ends the pass, so keys after the failing one are skipped. For example, if the
     * second element of the TabFilter array is not an object, the first item stays added and
     * MyPerformance and TeamPerformance are never read.
     */
    public void dataSetter(JsonObject JSON) {
        try {
            if (JSON.has("TabFilter")) {
                if (!JSON.get("TabFilter").isJsonNull()) {
                    if(JSON.get("TabFilter").isJsonArray()){
                        JsonArray JSONArrayRoot = JSON.get("TabFilter").getAsJsonArray();

                        // Items are appended to whatever TabFilter already holds. A second call on
                        // the same bean therefore adds to the first call's items rather than
                        // replacing them.
                        for (int x = 0; x < JSONArrayRoot.size(); x++) {
                            MDTabFilter data = new MDTabFilter();
                            data.dataSetter(JSONArrayRoot.get(x).getAsJsonObject());
                            TabFilter.add(data);
                        }

                    }
                }
            }

            if (JSON.has("MyPerformance")) {
                if (!JSON.get("MyPerformance").isJsonNull()) {
                    // A value that is not an object is ignored, and the existing MyPerformance
                    // keeps its prior contents.
                    if(JSON.get("MyPerformance").isJsonObject()){
                        MyPerformance.dataSetter(JSON.get("MyPerformance").getAsJsonObject());
                    }
                }
            }

            if (JSON.has("TeamPerformance")) {
                if (!JSON.get("TeamPerformance").isJsonNull()) {
                    if(JSON.get("TeamPerformance").isJsonObject()){
                        TeamPerformance.dataSetter(JSON.get("TeamPerformance").getAsJsonObject());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MDMyPerformance getMyPerformance() {
        return MyPerformance;
    }

    public ArrayList<MDTabFilter> getTabFilter() {
        return TabFilter;
    }

    public MDTeamPerformance getTeamPerformance() {
        return TeamPerformance;
    }

    public void setMyPerformance(MDMyPerformance myPerformance) {
        MyPerformance = myPerformance;
    }

    /**
     * Replaces the list reference; a later dataSetter call then appends to the list passed in
     * here.
     */
    public void setTabFilter(ArrayList<MDTabFilter> tabFilter) {
        TabFilter = tabFilter;
    }

    public void setTeamPerformance(MDTeamPerformance teamPerformance) {
        TeamPerformance = teamPerformance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each nested object's class before its data. readParcelable in
        // the constructor uses the given class loader to find that class again, and the three
        // reads must follow this order.
        dest.writeTypedList(this.TabFilter);
        dest.writeParcelable(this.MyPerformance, flags);
        dest.writeParcelable(this.TeamPerformance, flags);
    }

    public ManagerDashboardV2(Parcel in) {
        // createTypedArrayList rebuilds each item with MDTabFilter.CREATOR, matching the
        // writeTypedList call in writeToParcel.
        this.TabFilter = in.createTypedArrayList(MDTabFilter.CREATOR);
        this.MyPerformance = in.readParcelable(MDMyPerformance.class.getClassLoader());
        this.TeamPerformance = in.readParcelable(MDTeamPerformance.class.getClassLoader());
    }
}
