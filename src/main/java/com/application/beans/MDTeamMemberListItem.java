/*
 * Holds one team member's identity and two percentage values as strings. The values are filled
 * from a Gson JsonObject through dataSetter, which MDTeamPerformance calls for each element of its
 * TeamMemberList array. The object is parcelled as four strings in a fixed order.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class MDTeamMemberListItem implements Parcelable {

    private static final String TAG = MDTeamMemberListItem.class.getSimpleName();
    /**
     * Each field defaults to "", so keys missing from the JSON leave empty strings rather than
     * nulls.
     */
    private String EmployeeID = "";
    private String EmployeeName = "";
    private String CompletionPercentage = "";
    private String KRAPercentage = "";

    public MDTeamMemberListItem() {

    }
    /**
     * Reads the four keys in order, copying each one only when it is present and not JSON null. If
     * getAsString throws on one key, the catch logs it, and the keys after it keep their previous
     * values.
     */
    public void dataSetter(JsonObject jsonObject) {

        try {
            if (jsonObject.has("EmployeeID") && !jsonObject.get("EmployeeID").isJsonNull()) {
                this.EmployeeID = jsonObject.get("EmployeeID").getAsString();
            }
            if (jsonObject.has("EmployeeName") && !jsonObject.get("EmployeeName").isJsonNull()) {
                this.EmployeeName = jsonObject.get("EmployeeName").getAsString();
            }
            if (jsonObject.has("CompletionPercentage") && !jsonObject.get("CompletionPercentage").isJsonNull()) {
                this.CompletionPercentage = jsonObject.get("CompletionPercentage").getAsString();
            }
            if (jsonObject.has("KRAPercentage") && !jsonObject.get("KRAPercentage").isJsonNull()) {
                this.KRAPercentage = jsonObject.get("KRAPercentage").getAsString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Getter Methods*/

    public String getCompletionPercentage() {
        return CompletionPercentage;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public String getKRAPercentage() {
        return KRAPercentage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Write order is EmployeeID, EmployeeName, CompletionPercentage, KRAPercentage; the Parcel
      // constructor depends on this exact sequence.
      dest.writeString(EmployeeID);
        dest.writeString(EmployeeName);
        dest.writeString(CompletionPercentage);
        dest.writeString(KRAPercentage);

    }

    /**
     * Reads the four strings in the order writeToParcel writes them; swapping two lines would
     * silently exchange their values.
     */
    public MDTeamMemberListItem(Parcel in) {
        EmployeeID = in.readString();
        EmployeeName = in.readString();
        CompletionPercentage = in.readString();
        KRAPercentage = in.readString();

    }

    public static final Parcelable.Creator<MDTeamMemberListItem> CREATOR = new Parcelable.Creator<MDTeamMemberListItem>() {
        public MDTeamMemberListItem createFromParcel(Parcel parcel)
        {
            return new MDTeamMemberListItem(parcel);
        }

        public MDTeamMemberListItem[] newArray(int size)
        {
            return new MDTeamMemberListItem[size];
        }
    };



}
