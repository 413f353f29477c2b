/*
 * Holds one row of ManagerDashboard's DataList and keeps every field, counts included, as a
 * string. dataSetter copies known keys from a Gson object. The count getters replace empty values
 * with "0" when read, and getmValueList splits the stored Value JSON into its elements.
 * writeToParcel and the Parcel constructor move all fifteen strings in one fixed order.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;

public class MgrDashData implements Parcelable {

    private static final String TAG = MgrDashData.class.getSimpleName();

    private String mBroadcastID;
    private String mModuleID;
    private String mCreatedAt;
    private String mUpdatedAt;
    private String mUnixTimestamp;
    private String mBy;
    private String mModuleClientName;
    private String mModuleName;
    private String mSent;
    private String mRead;
    private String mInProgress;
    private String mPending;
    private String mTitle;
    private String mTotal;
    private String mValue;//[1,47,6]


    public static final Creator<MgrDashData> CREATOR = new Creator<MgrDashData>() {
        @Override
        public MgrDashData createFromParcel(Parcel in) {
            return new MgrDashData(in);
        }

        @Override
        public MgrDashData[] newArray(int size) {
            return new MgrDashData[size];
        }
    };

    /**
     * Sent, Read, InProgress and Pending start empty, and their getters turn that into "0"; Total
     * and Value get numeric defaults here instead. "[0]" makes getmValueList return a single "0"
     * when no Value arrived.
     */
    public MgrDashData() {
        mBroadcastID = "";
        mModuleID = "";
        mCreatedAt = "";
        mUpdatedAt = "";
        mUnixTimestamp = "";
        mBy = "";
        mModuleClientName = "";
        mModuleName = "";
        mSent = "";
        mRead = "";
        mInProgress = "";
        mPending = "";
        mTitle = "";
        mTotal = "0";
        mValue = "[0]";
    }

    /**
     * A key changes its field only when it is present and not JSON null. Any exception stops the
     * pass, with earlier fields already set and later ones untouched.
     */
    public void dataSetter(JsonObject JSON) {
        try {
            if (JSON.has("BroadcastID")) {
                if (!JSON.get("BroadcastID").isJsonNull()) {
                    // getAsString turns numbers into text, so an ID of 7 is stored as "7". An
                    // object value throws and ends the pass.
                    mBroadcastID = JSON.get("BroadcastID").getAsString();
                }
            }


            if (JSON.has("ModuleID")) {
                if (!JSON.get("ModuleID").isJsonNull()) {
                    mModuleID = JSON.get("ModuleID").getAsString();
                }
            }

            if (JSON.has("CreatedAt")) {
                if (!JSON.get("CreatedAt").isJsonNull()) {
                    mCreatedAt = JSON.get("CreatedAt").getAsString();
                }
            }

            if (JSON.has("UpdatedAt")) {
                if (!JSON.get("UpdatedAt").isJsonNull()) {
                    mUpdatedAt = JSON.get("UpdatedAt").getAsString();
                }
            }

            if (JSON.has("UnixTimestamp")) {
                if (!JSON.get("UnixTimestamp").isJsonNull()) {
                    mUnixTimestamp = JSON.get("UnixTimestamp").getAsString();
                }
            }

            if (JSON.has("By")) {
                if (!JSON.get("By").isJsonNull()) {
                    mBy = JSON.get("By").getAsString();
                }
            }

            if (JSON.has("ModuleClientName")) {
                if (!JSON.get("ModuleClientName").isJsonNull()) {
                    mModuleClientName = JSON.get("ModuleClientName").getAsString();
                }
            }

            if (JSON.has("ModuleName")) {
                if (!JSON.get("ModuleName").isJsonNull()) {
                    mModuleName = JSON.get("ModuleName").getAsString();
                }
            }

            if (JSON.has("Sent")) {
                if (!JSON.get("Sent").isJsonNull()) {
                    mSent = JSON.get("Sent").getAsString();
                }
            }

            if (JSON.has("Read")) {
                if (!JSON.get("Read").isJsonNull()) {
                    mRead = JSON.get("Read").getAsString();
                }
            }

            if (JSON.has("InProgress")) {
                if (!JSON.get("InProgress").isJsonNull()) {
                    mInProgress = JSON.get("InProgress").getAsString();
                }
            }

            if (JSON.has("Pending")) {
                if (!JSON.get("Pending").isJsonNull()) {
                    mPending = JSON.get("Pending").getAsString();
                }
            }

            if (JSON.has("Title")) {
                if (!JSON.get("Title").isJsonNull()) {
                    mTitle = JSON.get("Title").getAsString();
                }
            }

            if (JSON.has("Total")) {
                if (!JSON.get("Total").isJsonNull()) {
                    // Unlike the count getters, getmTotal does no empty check, so an empty string
                    // from the JSON is returned as it is.
                    mTotal = JSON.get("Total").getAsString();
                }
            }

            if (JSON.has("Value")) {
                if (!JSON.get("Value").isJsonNull()) {
                    // toString keeps the JSON form rather than a plain string. An array [1,47,6]
                    // is stored as "[1,47,6]", and a string value abc is stored with its
                    // surrounding double quotes.
                    mValue = JSON.get("Value").toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getmBroadcastID() {
        return mBroadcastID;
    }

    public String getmBy() {
        return mBy;
    }

    public String getmCreatedAt() {
        return mCreatedAt;
    }

    public String getmInProgress() {
        // Writes "0" back into the field, so the replacement also goes into any later parcel.
        if (TextUtils.isEmpty(mInProgress)) {
            mInProgress = "0";
        }
        return mInProgress;
    }

    public String getmModuleClientName() {
        return mModuleClientName;
    }

    public String getmModuleID() {
        return mModuleID;
    }

    public String getmModuleName() {
        return mModuleName;
    }

    public String getmPending() {
        // Follows the same rule as getmInProgress: an empty or null value becomes "0" and is
        // stored back.
        if (TextUtils.isEmpty(mPending)) {
            mPending = "0";
        }
        return mPending;
    }

    public String getmRead() {
        // Follows the same rule: an empty value is replaced by "0" and stored back.
        if (TextUtils.isEmpty(mRead)) {
            mRead = "0";
        }
        return mRead;
    }

    public String getmSent() {
        // Follows the same rule: an empty value is replaced by "0" and stored back.
        if (TextUtils.isEmpty(mSent)) {
            mSent = "0";
        }
        return mSent;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmTotal() {
        return mTotal;
    }

    public String getmUnixTimestamp() {
        return mUnixTimestamp;
    }

    public String getmUpdatedAt() {
        return mUpdatedAt;
    }

    public String getmValue() {
        return mValue;
    }

    /**
     * Removes every bracket and splits on commas. "[1,47,6]" gives {"1","47","6"} and the default
     * "[0]" gives {"0"}. Nested arrays flatten, so "[[1,2],[3]]" gives {"1","2","3"}, and quoted
     * strings keep their quotes.
     */
    public String[] getmValueList() {
        String tempString = mValue.replace("[", "").replace("]","");
        String[] stringArray;
        // Without a comma the whole remainder is one element, so "[]" yields one empty string
        // rather than an empty array.
        if(tempString.contains(",")){
            stringArray = tempString.split(",");
        }else{
            stringArray =  new String[]{tempString};
        }
            return stringArray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field for field; a new field has to go in at
        // the same position in both.
        dest.writeString(this.mBroadcastID);
        dest.writeString(this.mModuleID);
        dest.writeString(this.mCreatedAt);
        dest.writeString(this.mUpdatedAt);
        dest.writeString(this.mUnixTimestamp);
        dest.writeString(this.mBy);
        dest.writeString(this.mModuleClientName);
        dest.writeString(this.mModuleName);
        dest.writeString(this.mSent);
        dest.writeString(this.mRead);
        dest.writeString(this.mInProgress);
        dest.writeString(this.mPending);
        dest.writeString(this.mTitle);
        dest.writeString(this.mTotal);
        dest.writeString(this.mValue);
    }

    public MgrDashData(Parcel in) {
        this.mBroadcastID = in.readString();
        this.mModuleID = in.readString();
        this.mCreatedAt = in.readString();
        this.mUpdatedAt = in.readString();
        this.mUnixTimestamp = in.readString();
        this.mBy = in.readString();
        this.mModuleClientName = in.readString();
        this.mModuleName = in.readString();
        this.mSent = in.readString();
        this.mRead = in.readString();
        this.mInProgress = in.readString();
        this.mPending = in.readString();
        this.mTitle = in.readString();
        this.mTotal = in.readString();
        this.mValue = in.readString();
    }
}
