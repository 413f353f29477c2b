/*
 * Carries one course's details. Gson reads them from JSON keys, and the fields with no annotation
 * (updateStatus, revision, notes, summary, parentCourse, subCourses) are matched only by field
 * name. The object moves between Android components through a Parcel. writeToParcel writes each
 * instance field in a fixed order, and the Parcel constructor reads them back in exactly that
 * order, so adding or moving a field means editing both. Questions, feedback entries, previous
 * attempts and sub-courses are flattened into the same Parcel by their own CREATORs, and the
 * parent course is written in full as a nested Parcelable.
 */
package com.application.ui.kotlin.activity.custom_course.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.application.ui.kotlin.activity.custom_course.utils.Feedback;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;


public class CustomCourseDetailsData implements Parcelable {

    @SerializedName("BroadcastID")
    String BroadcastID;

    /**
     * The JSON key is "Name", but the field is mName. In the Parcel it is written near the end,
     * after parentCourse, not next to the other identifiers.
     */
    @SerializedName("Name")
    String mName;

    @SerializedName("ModuleID")
    String ModuleID;

    @SerializedName("Title")
    String Title;

    @SerializedName("Description")
    String Description;

    @SerializedName("CourseImage")
    String CourseImage;

    @SerializedName("CourseURL")
    String CourseURL;

    @SerializedName("By")
    String By;

    @SerializedName("TypeID")
    String TypeID;

    @SerializedName("IsSent")
    String IsSent;

    @SerializedName("IsApproved")
    String IsApproved;

    @SerializedName("IsSentBack")
    String IsSentBack;

    /**
     * Points and PassingPoints are ints and travel with writeInt/readInt, while PointsScored and
     * most other numeric-looking values are kept as Strings.
     */
    @SerializedName("Points")
    int Points;

    @SerializedName("PassingPoints")
    int PassingPoints;

    @SerializedName("PointsScored")
    String PointsScored;

    /**
     * Starts at "0" so it is not null when the JSON omits the key, because Gson builds the object
     * through the no-argument constructor and keeps initialized values it finds no key for. A
     * Parcel round trip replaces it with whatever was written, null included.
     */
    @SerializedName("FeedbackAttemptCount")
    String FeedbackAttemptCount = "0";

    @SerializedName("AttemptCount")
    String AttemptCount = "0";

    /**
     * The JSON key "IsUpdated" lands in IsUpdatedOld. updateStatus below has no annotation, so
     * Gson fills it only from a key spelled "updateStatus".
     */
    @SerializedName("IsUpdated")
    String IsUpdatedOld = "0";

    public String updateStatus = "0";

    @SerializedName("AttemptLimit")
    String AttemptLimit;

    @SerializedName("TrainingMinutes")
    String TrainingMinutes;

    @SerializedName("TimeLimit")
    String TimeLimit;

    @SerializedName("RandomQuestionOrdering")
    String RandomQuestionOrdering;

    @SerializedName("QuestionLimit")
    String QuestionLimit;

    @SerializedName("BroadcastConfiguration")
    String BroadcastConfiguration;

    @SerializedName("GroupIDs")
    String GroupIDs;

    @SerializedName("Isforworderd")
    String Isforworderd;

    @SerializedName("ContentScheduling")
    String ContentScheduling;

    @SerializedName("ContentExpiry")
    String ContentExpiry;

    @SerializedName("TagID")
    String TagID;

    @SerializedName("SubTagID")
    String SubTagID;

    @SerializedName("AdminID")
    String AdminID;

    @SerializedName("ArchiveDate")
    String ArchiveDate;

    @SerializedName("ArchiveTagID")
    String ArchiveTagID;

    @SerializedName("IsMandatory")
    String IsMandatory;

    @SerializedName("MandatoryDays")
    String MandatoryDays;

    @SerializedName("QRCodeURL")
    String QRCodeURL;

    @SerializedName("IsCacheClear")
    String IsCacheClear;

    @SerializedName("IsMultiLanguage")
    String IsMultiLanguage;

    @SerializedName("AutoAssignNewUser")
    String AutoAssignNewUser;

    /**
     * The JSON key "Certificate" maps to IsCertificate.
     */
    @SerializedName("Certificate")
    String IsCertificate;

    @SerializedName("certificateTitle")
    String certificateTitle;

    @SerializedName("CustomTimezoneTimestamp")
    String CustomTimezoneTimestamp;

    @SerializedName("UnixTimestamp")
    String UnixTimestamp;

    public String revision;

    public String notes = "";

    public String summary = "";

    /**
     * These lists start empty rather than null for objects built by the no-argument constructor.
     * FileInfo must keep its initializer, because the Parcel constructor fills it in place.
     */
    @SerializedName("FileInfo")
    ArrayList<FileInfo> FileInfo = new ArrayList<>();

    @SerializedName("Questions")
    ArrayList<Questions> Questions = new ArrayList<>();

    @SerializedName("Feedback")
    ArrayList<Feedback> Feedback = new ArrayList<>();

    @SerializedName("AllAttemptData")
    ArrayList<QuizPreviousAttempts> quizPreviousAttemptsArrayList = new ArrayList<>();

    /**
     * Links a sub-course to its containing course. It is written as a nested Parcelable, so
     * reading it back yields a separate CustomCourseDetailsData object rather than the original
     * one.
     */
    public CustomCourseDetailsData parentCourse;

    /**
     * A raw list. The Parcel constructor rebuilds it with CustomCourseDetailsData.CREATOR, so its
     * items are expected to be CustomCourseDetailsData instances.
     */
    public ArrayList subCourses = new ArrayList();

    public String getGroupIDs() {
        return GroupIDs;
    }

    public String getTagID() {
        return TagID;
    }

    /**
     * The course ID is the BroadcastID value.
     */
    public String getCourseId() {
        return BroadcastID;
    }

    public String getCourseTitle() {
        return Title;
    }

    /**
     * A Parcel carries no field names, so one swapped or missing call shifts every later read. For
     * example, dropping the ModuleID write would make the constructor put Title into ModuleID and
     * Description into Title.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.BroadcastID);
        dest.writeString(this.ModuleID);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.CourseImage);
        dest.writeString(this.CourseURL);
        dest.writeString(this.By);
        dest.writeString(this.TypeID);
        dest.writeString(this.IsSent);
        dest.writeString(this.IsApproved);
        dest.writeString(this.IsSentBack);
        // These two are written as ints and must stay at the same positions where the constructor
        // calls readInt.
        dest.writeInt(this.Points);
        dest.writeInt(this.PassingPoints);
        dest.writeString(this.PointsScored);
        dest.writeString(this.FeedbackAttemptCount);
        dest.writeString(this.AttemptCount);
        dest.writeString(this.AttemptLimit);
        dest.writeString(this.TrainingMinutes);
        dest.writeString(this.TimeLimit);
        dest.writeString(this.RandomQuestionOrdering);
        dest.writeString(this.QuestionLimit);
        dest.writeString(this.BroadcastConfiguration);
        dest.writeString(this.GroupIDs);
        dest.writeString(this.Isforworderd);
        dest.writeString(this.ContentScheduling);
        dest.writeString(this.ContentExpiry);
        dest.writeString(this.TagID);
        dest.writeString(this.SubTagID);
        dest.writeString(this.AdminID);
        dest.writeString(this.ArchiveDate);
        dest.writeString(this.ArchiveTagID);
        dest.writeString(this.IsMandatory);
        dest.writeString(this.MandatoryDays);
        dest.writeString(this.QRCodeURL);
        dest.writeString(this.IsCacheClear);
        dest.writeString(this.IsMultiLanguage);
        dest.writeString(this.AutoAssignNewUser);
        dest.writeString(this.IsUpdatedOld);
        dest.writeString(this.updateStatus);
        dest.writeString(this.IsCertificate);
        dest.writeString(this.certificateTitle);
        // writeTypedList writes a count and then each item through its own writeToParcel. A null
        // list is written as -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.Questions);
        dest.writeTypedList(this.Feedback);
        dest.writeString(this.CustomTimezoneTimestamp);
        dest.writeString(this.UnixTimestamp);
        // Each sub-course writes its own questions, sub-courses and parent, so the Parcel grows
        // with the depth and breadth of the course tree.
        dest.writeTypedList(this.subCourses);
        dest.writeTypedList(this.quizPreviousAttemptsArrayList);
        // writeParcelable stores the class name before the fields, which lets readParcelable find
        // the CREATOR through the class loader. A null parent comes back as null.
        dest.writeParcelable(this.parentCourse, flags);
        dest.writeString(this.mName);
        dest.writeString(this.revision);
        dest.writeString(this.notes);
        dest.writeString(this.summary);
        // FileInfo goes last through writeList, which tags each element with its type instead of
        // relying on a single CREATOR.
        dest.writeList(this.FileInfo);
    }


    /**
     * Used by Gson and by code that sets fields directly. The initialized defaults stay in place.
     */
    public CustomCourseDetailsData() {
    }

    /**
     * Field initializers run before this body, so FileInfo is already an empty list when readList
     * fills it at the end. Every other field is overwritten by the value read.
     */
    public CustomCourseDetailsData(Parcel in) {
        this.BroadcastID = in.readString();
        this.ModuleID = in.readString();
        this.Title = in.readString();
        this.Description = in.readString();
        this.CourseImage = in.readString();
        this.CourseURL = in.readString();
        this.By = in.readString();
        this.TypeID = in.readString();
        this.IsSent = in.readString();
        this.IsApproved = in.readString();
        this.IsSentBack = in.readString();
        this.Points = in.readInt();
        this.PassingPoints = in.readInt();
        this.PointsScored = in.readString();
        this.FeedbackAttemptCount = in.readString();
        this.AttemptCount = in.readString();
        this.AttemptLimit = in.readString();
        this.TrainingMinutes = in.readString();
        this.TimeLimit = in.readString();
        this.RandomQuestionOrdering = in.readString();
        this.QuestionLimit = in.readString();
        this.BroadcastConfiguration = in.readString();
        this.GroupIDs = in.readString();
        this.Isforworderd = in.readString();
        this.ContentScheduling = in.readString();
        this.ContentExpiry = in.readString();
        this.TagID = in.readString();
        this.SubTagID = in.readString();
        this.AdminID = in.readString();
        this.ArchiveDate = in.readString();
        this.ArchiveTagID = in.readString();
        this.IsMandatory = in.readString();
        this.MandatoryDays = in.readString();
        this.QRCodeURL = in.readString();
        this.IsCacheClear = in.readString();
        this.IsMultiLanguage = in.readString();
        this.AutoAssignNewUser = in.readString();
        this.IsUpdatedOld = in.readString();
        this.updateStatus = in.readString();
        this.IsCertificate = in.readString();
        this.certificateTitle = in.readString();
        // The fully qualified name is needed because the field named Questions obscures the type
        // Questions in this expression; the same holds for Feedback below.
        this.Questions = in.createTypedArrayList(com.application.ui.kotlin.activity.custom_course.data.model.Questions.CREATOR);
        this.Feedback = in.createTypedArrayList(com.application.ui.kotlin.activity.custom_course.utils.Feedback.CREATOR);
        this.CustomTimezoneTimestamp = in.readString();
        this.UnixTimestamp = in.readString();
        this.subCourses = in.createTypedArrayList(CustomCourseDetailsData.CREATOR);
        this.quizPreviousAttemptsArrayList = in.createTypedArrayList(QuizPreviousAttempts.CREATOR);
        this.parentCourse = in.readParcelable(CustomCourseDetailsData.class.getClassLoader());
        this.mName = in.readString();
        this.revision = in.readString();
        this.notes = in.readString();
        this.summary = in.readString();
        // readList appends into the existing list instead of replacing it, resolving elements
        // through FileInfo's class loader.
        in.readList(this.FileInfo, com.application.ui.kotlin.activity.custom_course.data.model.FileInfo.class.getClassLoader());
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel. The Parcel constructor also uses
     * this CREATOR for sub-courses.
     */
    public static final Creator<CustomCourseDetailsData> CREATOR = new Creator<CustomCourseDetailsData>() {
        @Override
        public CustomCourseDetailsData createFromParcel(Parcel source) {
            return new CustomCourseDetailsData(source);
        }

        @Override
        public CustomCourseDetailsData[] newArray(int size) {
            return new CustomCourseDetailsData[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
