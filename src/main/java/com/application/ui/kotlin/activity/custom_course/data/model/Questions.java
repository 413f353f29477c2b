/*
 * Holds one quiz question with its answer options. Gson fills it from JSON keys, while the fields
 * with no annotation (hintText, explanation, feedbackText, answerNote, correctAnswer, weight,
 * maxScore, attachments) are matched only by field name. It travels through a Parcel as a nested
 * item of a course, so writeToParcel and the Parcel constructor must keep the same field order.
 * The Answers list is carried by Answers.CREATOR and the attachments by a FileInfo CREATOR.
 */
package com.application.ui.kotlin.activity.custom_course.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Questions implements Parcelable {

    @SerializedName("QuestionID")
    String QuestionID;

    @SerializedName("ModuleID")
    String ModuleID;

    @SerializedName("BroadcastID")
    String BroadcastID;

    @SerializedName("Title")
    String Title;

    /**
     * TypeID is an int, written and read with writeInt/readInt, while Order and Points stay
     * Strings.
     */
    @SerializedName("TypeID")
    int TypeID;

    @SerializedName("Order")
    String Order;

    @SerializedName("Points")
    String Points;

    @SerializedName("LanguageID")
    String LanguageID;

    @SerializedName("FileUrl")
    String FileUrl;

    @SerializedName("ThumbnailUrl")
    String ThumbnailUrl;

    @SerializedName("FileType")
    String FileType;

    /**
     * Starts empty for objects built by the no-argument constructor. After a Parcel read it holds
     * whatever createTypedArrayList returns, which is null if a null list was written.
     */
    @SerializedName("Answers")
    List<Answers> Answers = new ArrayList<>();

    public String hintText;

    public String explanation = "";

    public String feedbackText = "";

    /**
     * Stays "0" when the JSON has no "IsOptional" key.
     */
    @SerializedName("IsOptional")
    String IsOptional = "0";

    public String answerNote = "";

    public String correctAnswer = "";

    /**
     * weight and maxScore default to 0 and travel with writeFloat/readFloat.
     */
    public float weight;

    public float maxScore;

    /**
     * A raw list with no initializer, so it is null until set. The Parcel constructor rebuilds its
     * items as com.application.beans.FileInfo.
     */
    public ArrayList attachments;


    public String getTitle() {
        return Title;
    }

    public int getTypeID() {
        return TypeID;
    }


    public Questions() {
    }

    /**
     * A Parcel carries no field names, so each write here must sit at the same position as its
     * read in the constructor. This matters most for the int and float fields (TypeID, weight,
     * maxScore), since they use different read calls than the Strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.QuestionID);
        dest.writeString(this.ModuleID);
        dest.writeString(this.BroadcastID);
        dest.writeString(this.Title);
        dest.writeInt(this.TypeID);
        dest.writeString(this.Order);
        dest.writeString(this.Points);
        dest.writeString(this.LanguageID);
        dest.writeString(this.FileUrl);
        dest.writeString(this.ThumbnailUrl);
        dest.writeString(this.FileType);
        dest.writeTypedList(this.Answers);
        dest.writeString(this.hintText);
        dest.writeString(this.explanation);
        dest.writeString(this.feedbackText);
        dest.writeString(this.IsOptional);
        dest.writeString(this.answerNote);
        dest.writeString(this.correctAnswer);
        dest.writeFloat(this.weight);
        dest.writeFloat(this.maxScore);
        dest.writeTypedList(this.attachments);
    }

    public Questions(Parcel in) {
        this.QuestionID = in.readString();
        this.ModuleID = in.readString();
        this.BroadcastID = in.readString();
        this.Title = in.readString();
        this.TypeID = in.readInt();
        this.Order = in.readString();
        this.Points = in.readString();
        this.LanguageID = in.readString();
        this.FileUrl = in.readString();
        this.ThumbnailUrl = in.readString();
        this.FileType = in.readString();
        // The fully qualified name is needed because the field named Answers obscures the type
        // Answers in this expression.
        this.Answers = in.createTypedArrayList(com.application.ui.kotlin.activity.custom_course.data.model.Answers.CREATOR);
        this.hintText = in.readString();
        this.explanation = in.readString();
        this.feedbackText = in.readString();
        this.IsOptional = in.readString();
        this.answerNote = in.readString();
        this.correctAnswer = in.readString();
        this.weight = in.readFloat();
        this.maxScore = in.readFloat();
        // A null attachments list is written as -1, and createTypedArrayList turns that back into
        // null.
        this.attachments = in.createTypedArrayList(com.application.beans.FileInfo.CREATOR);
    }

    public static final Creator<Questions> CREATOR = new Creator<Questions>() {
        @Override
        public Questions createFromParcel(Parcel source) {
            return new Questions(source);
        }

        @Override
        public Questions[] newArray(int size) {
            return new Questions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
