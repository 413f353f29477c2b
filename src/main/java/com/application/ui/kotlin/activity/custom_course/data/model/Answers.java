/*
 * Holds one answer option of a quiz question: Gson fills it from JSON, and writeToParcel with the
 * Parcel constructor carry it across a Parcel.
 */
package com.application.ui.kotlin.activity.custom_course.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Answers implements Parcelable {

    @SerializedName("Title")
    String Title;

    @SerializedName("IsCorrect")
    int IsCorrect;


    public Answers() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads Title and then IsCorrect, so these two writes and those two
        // reads must change together.
        dest.writeString(this.Title);
        dest.writeInt(this.IsCorrect);

    }

    public Answers(Parcel in) {
        this.Title = in.readString();
        this.IsCorrect = in.readInt();
    }

    public static final Creator<Answers> CREATOR = new Creator<Answers>() {
        @Override
        public Answers createFromParcel(Parcel source) {
            return new Answers(source);
        }

        @Override
        public Answers[] newArray(int size) {
            return new Answers[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
