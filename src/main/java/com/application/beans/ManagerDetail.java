/*
 * Holds three employee strings and fills them either from a Gson JsonObject or from a JsonObject2.
 * A JsonObject2 is first converted to Gson by going through its string form. The Parcelable
 * methods write and read the three strings in the same order.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import unnamed.JsonObject2;

public class ManagerDetail implements Parcelable {

    private static final String TAG = ManagerDetail.class.getSimpleName();

    private String EmployeeID;
    private String EmployeeEmployeeID;
    private String EmployeeName;

    public static final Creator<ManagerDetail> CREATOR = new Creator<ManagerDetail>() {
        @Override
        public ManagerDetail createFromParcel(Parcel in) {
            return new ManagerDetail(in);
        }

        @Override
        public ManagerDetail[] newArray(int size) {
            return new ManagerDetail[size];
        }
    };

    /**
     * The fields start empty, so the getters return "" rather than null when a key is never
     * supplied.
     */
    public ManagerDetail() {
        EmployeeID = "";
        EmployeeEmployeeID = "";
        EmployeeName = "";
    }


    /**
     * Converts by serializing the object and parsing the text with Gson, so its toString must give
     * JSON object text. This step sits outside the try block of the Gson overload, so a parse
     * failure reaches the caller.
     */
    public void dataSetter(JsonObject2 JSON) {
        dataSetter(JsonParser.parseString(JSON.toString()).getAsJsonObject());
    }

    /**
     * A field changes only when its key is present and not JSON null. An exception stops the pass,
     * leaving the earlier assignments in place and the later keys unread.
     */
    public void dataSetter(JsonObject JSON) {
        try {

            if (JSON.has("EmployeeID")) {
                if (!JSON.get("EmployeeID").isJsonNull()) {
                    // getAsString turns a numeric ID such as 42 into "42", so numeric and string
                    // IDs are both stored as text.
                    EmployeeID = JSON.get("EmployeeID").getAsString();
                }
            }

            if (JSON.has("EmployeeEmployeeID")) {
                if (!JSON.get("EmployeeEmployeeID").isJsonNull()) {
                    EmployeeEmployeeID = JSON.get("EmployeeEmployeeID").getAsString();
                }
            }

            if (JSON.has("EmployeeName")) {
                if (!JSON.get("EmployeeName").isJsonNull()) {
                    EmployeeName = JSON.get("EmployeeName").getAsString();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEmployeeEmployeeID() {
        return EmployeeEmployeeID;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the read order of the Parcel constructor: EmployeeID,
        // EmployeeEmployeeID, EmployeeName.
        dest.writeString(this.EmployeeID);
        dest.writeString(this.EmployeeEmployeeID);
        dest.writeString(this.EmployeeName);
    }

    public ManagerDetail(Parcel in) {
        this.EmployeeID = in.readString();
        this.EmployeeEmployeeID = in.readString();
        this.EmployeeName = in.readString();
    }
}
