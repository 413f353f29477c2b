/*
 * Holds one feedback item of a custom course: Gson fills it from the JSON keys in the
 * SerializedName annotations, and Android passes it between components as a Parcelable.
 * writeToParcel and the Parcel constructor are a pair that must handle the same fields in the same
 * order, including the typed list of Answers. A field added to one must go in at the same position
 * in the other.
 */
package com.application.ui.kotlin.activity.custom_course.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.application.ui.kotlin.activity.custom_course.data.model.Answers;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Feedback implements Parcelable {
    @SerializedName("FeedbackID")
    String FeedbackID = "";
    @SerializedName("ModuleID")
    String ModuleID = "";
    @SerializedName("BroadcastID")
    String BroadcastID = "";
    @SerializedName("Title")
    String Title = "";
    /**
     * This field has no SerializedName, so Gson matches it by its Java name, as it does comments,
     * notes, reviewer and summary.
     */
    public String remarks = "";
    @SerializedName("Points")
    String Points = "";
    @SerializedName("LanguageID")
    String LanguageID = "";
    @SerializedName("Answers")
    ArrayList<Answers> answers = new ArrayList<>();
    @SerializedName("FileUrl")
    String FileUrl = "";
    @SerializedName("FileType")
    String FileType = "";
    @SerializedName("IsOptional")
    String IsOptional = "";

    public String comments= "";
    public String notes= "";
    public String reviewer= "";
    public String summary= "";


    /**
     * The ints default to 0 when the JSON omits them. ThumbnailUrl below has no initializer, so it
     * stays null instead of "".
     */
    @SerializedName("TypeID")
    int TypeID;
    @SerializedName("Order")
    int Order;
    @SerializedName("ThumbnailUrl")
    String ThumbnailUrl;

    public Feedback() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FeedbackID);
        dest.writeString(ModuleID);
        dest.writeString(BroadcastID);
        dest.writeString(Title);
        // The ints go after Title here, not in declaration order, and the Parcel constructor reads
        // them at the same point.
        dest.writeInt(TypeID);
        dest.writeInt(Order);
        dest.writeString(Points);
        dest.writeString(LanguageID);
        dest.writeString(FileUrl);
        dest.writeString(ThumbnailUrl);
        dest.writeString(FileType);
        // This needs Answers to be Parcelable; a null list is written as a marker that
        // createTypedArrayList turns back into null.
        dest.writeTypedList(answers);
        dest.writeString(remarks);
        dest.writeString(comments);
        dest.writeString(notes);
        dest.writeString(IsOptional);
        dest.writeString(reviewer);
        dest.writeString(summary);
    }

    public static final Creator<Feedback> CREATOR = new Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel in) {
            return new Feedback(in);
        }

        @Override
        public Feedback[] newArray(int size) {
            return new Feedback[size];
        }
    };

    /**
     * The field initializers run first and each read then overwrites them, so a String written as
     * null comes back null rather than "".
     */
    public Feedback(Parcel in) {
        FeedbackID = in.readString();
        ModuleID = in.readString();
        BroadcastID = in.readString();
        Title = in.readString();
        TypeID = in.readInt();
        Order = in.readInt();
        Points = in.readString();
        LanguageID = in.readString();
        FileUrl = in.readString();
        ThumbnailUrl = in.readString();
        FileType = in.readString();
        answers = in.createTypedArrayList(Answers.CREATOR);
        remarks = in.readString();
        comments = in.readString();
        notes = in.readString();
        IsOptional = in.readString();
        reviewer = in.readString();
        summary = in.readString();
    }
}
