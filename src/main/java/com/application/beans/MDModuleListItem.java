/*
 * Holds one module's title and completion value as strings, filled from a Gson JsonObject through
 * dataSetter and parcelled as two strings in a fixed order.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class MDModuleListItem implements Parcelable {

    private static final String TAG = MDModuleListItem.class.getSimpleName();
    /**
     * Defaults to an empty string, so a key that is missing or JSON null leaves "" rather than
     * null.
     */
    private String Title = "";
    private String IsCompleted = "";

    public MDModuleListItem() {

    }
    /**
     * Copies a key only when it exists and is not JSON null. If getAsString throws, for example
     * because Title holds an object, the catch logs it and IsCompleted is not read.
     */
    public void dataSetter(JsonObject jsonObject) {

        try {
            if (jsonObject.has("Title") && !jsonObject.get("Title").isJsonNull()) {
                this.Title = jsonObject.get("Title").getAsString();
            }
            if (jsonObject.has("IsCompleted") && ! jsonObject.get("IsCompleted").isJsonNull()) {
                this.IsCompleted = jsonObject.get("IsCompleted").getAsString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Getter Methods*/

    public String getIsCompleted() {
        return IsCompleted;
    }

    public String getTitle() {
        return Title;
    }







    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       dest.writeString(Title);
        dest.writeString(IsCompleted);

    }

    /**
     * Reads Title then IsCompleted, the same order writeToParcel writes them.
     */
    public MDModuleListItem(Parcel in) {
        Title = in.readString();
        IsCompleted = in.readString();

    }

    public static final Parcelable.Creator<MDModuleListItem> CREATOR = new Parcelable.Creator<MDModuleListItem>() {
        public MDModuleListItem createFromParcel(Parcel parcel)
        {
            return new MDModuleListItem(parcel);
        }

        public MDModuleListItem[] newArray(int size)
        {
            return new MDModuleListItem[size];
        }
    };



}
