/*
 * Holds a team-level performance summary as strings, plus a list of MDTeamMemberListItem entries.
 * dataSetter fills the summary from a Gson JsonObject and then turns each TeamMemberList element
 * into an item through that item's own dataSetter. The object is parcelled as four strings
 * followed by the typed list, and the Parcel constructor reads them back in the same order.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class MDTeamPerformance implements Parcelable {

    private static final String TAG = MDTeamPerformance.class.getSimpleName();
    private String ModuleAssigned = "";
    private String ModuleCompleted = "";
    private String PerformancePercentage = "";
    private String IsSharing = "";
    /**
     * Starts empty and is only appended to by dataSetter, so calling it twice on one object leaves
     * both sets of members in the list.
     */
    private ArrayList<MDTeamMemberListItem> TeamMemberList = new ArrayList<MDTeamMemberListItem>();

    public MDTeamPerformance() {

    }
    /**
     * Scalar keys are copied only when present and non-null. The first exception ends the method
     * and is logged, and everything assigned before that point is kept.
     */
    public void dataSetter(JsonObject jsonObject) {

        try {
            if (jsonObject.has("ModuleAssigned") && !jsonObject.get("ModuleAssigned").isJsonNull()) {
                this.ModuleAssigned = jsonObject.get("ModuleAssigned").getAsString();
            }
            if (jsonObject.has("ModuleCompleted") && !jsonObject.get("ModuleCompleted").isJsonNull()) {
                this.ModuleCompleted = jsonObject.get("ModuleCompleted").getAsString();
            }
            if (jsonObject.has("PerformancePercentage") && !jsonObject.get("PerformancePercentage").isJsonNull()) {
                this.PerformancePercentage = jsonObject.get("PerformancePercentage").getAsString();
            }
            if (jsonObject.has("IsSharing") && !jsonObject.get("IsSharing").isJsonNull()) {
                this.IsSharing = jsonObject.get("IsSharing").getAsString();
            }
            // No has() guard here: a missing TeamMemberList key makes get return null, this call
            // throws, and the catch ends the method after the scalar fields are set.
            if (jsonObject.get("TeamMemberList").isJsonArray()) {
                JsonArray jsonArray = jsonObject.get("TeamMemberList").getAsJsonArray();
                for (int i = 0; i < jsonArray.size(); i++) {
                    MDTeamMemberListItem dObj = new MDTeamMemberListItem();
                    // If an array element is not a JSON object, getAsJsonObject throws before the
                    // add, so the list keeps only the members that came before it.
                    dObj.dataSetter(jsonArray.get(i).getAsJsonObject());
                    TeamMemberList.add(dObj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Getter Methods*/

    public String getIsSharing() {
        return IsSharing;
    }

    public String getModuleAssigned() {
        return ModuleAssigned;
    }

    public String getModuleCompleted() {
        return ModuleCompleted;
    }

    public String getPerformancePercentage() {
        return PerformancePercentage;
    }

    public ArrayList<MDTeamMemberListItem> getTeamMemberList() {
        return TeamMemberList;
    }







    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(ModuleAssigned);
        dest.writeString(ModuleCompleted);
        dest.writeString(PerformancePercentage);
        dest.writeString(IsSharing);
        // Writes the count followed by each member's own parcel data, which the constructor reads
        // back with MDTeamMemberListItem.CREATOR.
        dest.writeTypedList(TeamMemberList);
    }

    public MDTeamPerformance(Parcel in) {
        ModuleAssigned = in.readString();
        ModuleCompleted = in.readString();
        PerformancePercentage = in.readString();
        IsSharing = in.readString();
        TeamMemberList = in.createTypedArrayList(MDTeamMemberListItem.CREATOR);
    }

    public static final Parcelable.Creator<MDTeamPerformance> CREATOR = new Parcelable.Creator<MDTeamPerformance>() {
        public MDTeamPerformance createFromParcel(Parcel parcel)
        {
            return new MDTeamPerformance(parcel);
        }

        public MDTeamPerformance[] newArray(int size)
        {
            return new MDTeamPerformance[size];
        }
    };



}
