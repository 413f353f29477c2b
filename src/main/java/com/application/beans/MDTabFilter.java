/*
 * Holds a single tab title string, filled from the TabTitle key of a Gson JsonObject and parcelled
 * as one string.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class MDTabFilter implements Parcelable {

    private static final String TAG = MDTabFilter.class.getSimpleName();
    /**
     * Stays "" when the key is absent or JSON null.
     */
    private String TabTitle = "";

    public MDTabFilter() {

    }
    /**
     * Overwrites TabTitle only when the key exists and is non-null; if getAsString fails, the
     * catch logs the error and the old value remains.
     */
    public void dataSetter(JsonObject jsonObject) {

        try {
            if (jsonObject.has("TabTitle") && !jsonObject.get("TabTitle").isJsonNull()) {
                this.TabTitle = jsonObject.get("TabTitle").getAsString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Getter Methods*/

    public String getTabTitle() {
        return TabTitle;
    }








    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(TabTitle);

    }

    public MDTabFilter(Parcel in) {
        // Mirrors writeToParcel, which writes only this one string.
        TabTitle = in.readString();

    }

    public static final Parcelable.Creator<MDTabFilter> CREATOR = new Parcelable.Creator<MDTabFilter>() {
        public MDTabFilter createFromParcel(Parcel parcel)
        {
            return new MDTabFilter(parcel);
        }

        public MDTabFilter[] newArray(int size)
        {
            return new MDTabFilter[size];
        }
    };



}
