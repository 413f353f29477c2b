/*
 * Holds one reportee and a pick flag kept as text. dataSetter fills it from the server's JSON, the
 * pickers flip the flag through setmIsSelected, and the whole object crosses screens as a parcel
 * of three strings.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One user (reportee) that a to-do can be assigned to, with whether it is picked; the pickers pass
 * the list between screens as parcels.
 */
public class SelectedUserList implements Parcelable {
    private String mEmployeeID;
    private String mEmployeeName;
    /**
     * Defaults to "0", so a user is unpicked until told otherwise.
     */
    private String mIsSelected = "0";

    public SelectedUserList() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them. The raw flag text travels
     * rather than the boolean, so "true" and "1" survive the trip unchanged.
     */
    protected SelectedUserList(Parcel in) {
        mEmployeeID = in.readString();
        mEmployeeName = in.readString();
        mIsSelected = in.readString();
    }

    /** Reads a user of the server's reportee list (EmployeeID, EmployeeName, IsSelected). */
    public void dataSetter(JsonObject json) {
        mEmployeeID = text(json, "EmployeeID");
        mEmployeeName = text(json, "EmployeeName");
        // A missing or null IsSelected becomes "0". A JSON number 1 or boolean true comes through
        // getAsString as "1" or "true", and both read as picked.
        String selected = text(json, "IsSelected");
        setmIsSelected(selected == null ? "0" : selected);
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public String getmEmployeeID() {
        return mEmployeeID;
    }

    public void setmEmployeeID(String mEmployeeID) {
        this.mEmployeeID = mEmployeeID;
    }

    public String getmEmployeeName() {
        return mEmployeeName;
    }

    public void setmEmployeeName(String mEmployeeName) {
        this.mEmployeeName = mEmployeeName;
    }

    /** "1" or "true" mean picked. */
    public boolean getmIsSelected() {
        // The match ignores case, so "TRUE" counts too; null, "0" or any other text reads as not
        // picked.
        return "1".equals(mIsSelected) || "true".equalsIgnoreCase(mIsSelected);
    }

    public void setmIsSelected(String mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEmployeeID);
        dest.writeString(mEmployeeName);
        dest.writeString(mIsSelected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectedUserList> CREATOR = new Creator<SelectedUserList>() {
        @Override
        public SelectedUserList createFromParcel(Parcel in) {
            return new SelectedUserList(in);
        }

        @Override
        public SelectedUserList[] newArray(int size) {
            return new SelectedUserList[size];
        }
    };
}
