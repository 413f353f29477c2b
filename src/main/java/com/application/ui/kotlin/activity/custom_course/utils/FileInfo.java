/*
 * Describes one file attached to a course module: Gson fills it from the JSON keys in the
 * SerializedName annotations, and Android carries it across components as a Parcelable. Every
 * field is a String with no initializer, so keys missing from the JSON leave nulls. Values that
 * look numeric or boolean, such as Size, Duration or IsViewed, stay text for callers to parse.
 * writeToParcel and the Parcel constructor must handle the same seventeen fields in the same
 * order.
 */
package com.application.ui.kotlin.activity.custom_course.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FileInfo implements Parcelable {
    @SerializedName("FileID")
    String FileID;
    @SerializedName("ModuleID")
    String ModuleID;
    @SerializedName("BroadcastID")
    String BroadcastID;
    @SerializedName("Type")
    String Type;
    @SerializedName("FCType")
    String FCType;
    @SerializedName("Name")
    String Name;
    @SerializedName("FCDescription")
    String FCDescription;
    @SerializedName("RemoteURL")
    String RemoteURL;
    @SerializedName("ThumbnailURL")
    String ThumbnailURL;
    @SerializedName("Size")
    String Size;
    @SerializedName("PageCount")
    String PageCount;
    @SerializedName("Language")
    String Language;
    @SerializedName("LanguageID")
    String LanguageID;
    @SerializedName("Duration")
    String Duration;
    @SerializedName("IsShareable")
    String IsShareable;
    @SerializedName("FileOrder")
    String FileOrder;
    @SerializedName("IsViewed")
    String IsViewed;

    /**
     * Callers that set the fields themselves start from this constructor, with every field null.
     */
    public FileInfo() {

    }


    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special-content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in declaration order. writeString accepts null, so unset fields
        // come back null after the round trip.
        dest.writeString(FileID);
        dest.writeString(ModuleID);
        dest.writeString(BroadcastID);
        dest.writeString(Type);
        dest.writeString(FCType);
        dest.writeString(Name);
        dest.writeString(FCDescription);
        dest.writeString(RemoteURL);
        dest.writeString(ThumbnailURL);
        dest.writeString(Size);
        dest.writeString(PageCount);
        dest.writeString(Language);
        dest.writeString(LanguageID);
        dest.writeString(Duration);
        dest.writeString(IsShareable);
        dest.writeString(FileOrder);
        dest.writeString(IsViewed);
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    /**
     * The reads must mirror writeToParcel exactly: every field is a String, so a swapped pair
     * raises no error and its values land in the wrong fields.
     */
    public FileInfo(Parcel in) {
        FileID = in.readString();
        ModuleID = in.readString();
        BroadcastID = in.readString();
        Type = in.readString();
        FCType = in.readString();
        Name = in.readString();
        FCDescription = in.readString();
        RemoteURL = in.readString();
        ThumbnailURL = in.readString();
        Size = in.readString();
        PageCount = in.readString();
        Language = in.readString();
        LanguageID = in.readString();
        Duration = in.readString();
        IsShareable = in.readString();
        FileOrder = in.readString();
        IsViewed = in.readString();
    }
}
