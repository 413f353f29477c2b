/*
 * Models one course item that screens pass to each other in intents: the item is written to a
 * Parcel and rebuilt through CREATOR. Flash cards are nested Course objects and quiz questions are
 * QuizQuestion parcelables, so one parcel carries the whole tree. getFieInfo turns the item into a
 * FileInfo, and the attempt list is filled in place rather than replaced.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData;

import java.util.ArrayList;

/**
 * One item of a training course (a file, quiz, flash card set, ...), handed to the course screens
 * in intents, so Parcelable.
 */
public class Course implements Parcelable {
    private String mModuleID;
    private String mBroadcastID;
    private String mAssessmentId;
    private String mFileID;
    private String mName;
    private String mDesc;
    private String mURL;
    private String mFileLink;
    private String mFilePath;
    private String mFileSize;
    private String mFileType;
    private String mQuizScorePer;
    private int isNoActionAttemptsInHandExhaustPass;
    /**
     * Parcelled as one byte, 1 for true and 0 for false, and handed to FileInfo as the text "true"
     * or "false".
     */
    private boolean read;
    private FileInfo flashCardFileInfo;
    /**
     * Starts as an empty list, so the getter returns a list before any setter runs; setmFlashCard
     * can replace it, null included.
     */
    private ArrayList<Course> mFlashCard = new ArrayList<>();
    private ArrayList<QuizQuestion> mArrayListQuestions = new ArrayList<>();

    public Course() {
    }

    public String getmModuleID() {
        return mModuleID;
    }

    public void setmModuleID(String mModuleID) {
        this.mModuleID = mModuleID;
    }

    public String getmBroadcastID() {
        return mBroadcastID;
    }

    public void setmBroadcastID(String mBroadcastID) {
        this.mBroadcastID = mBroadcastID;
    }

    public String getmAssessmentId() {
        return mAssessmentId;
    }

    public void setmAssessmentId(String mAssessmentId) {
        this.mAssessmentId = mAssessmentId;
    }

    public String getmFileID() {
        return mFileID;
    }

    public void setmFileID(String mFileID) {
        this.mFileID = mFileID;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmDesc() {
        return mDesc;
    }

    public void setmDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public String getmURL() {
        return mURL;
    }

    public void setmURL(String mURL) {
        this.mURL = mURL;
    }

    public String getmFileLink() {
        return mFileLink;
    }

    public void setmFileLink(String mFileLink) {
        this.mFileLink = mFileLink;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public String getmFileSize() {
        return mFileSize;
    }

    public void setmFileSize(String mFileSize) {
        this.mFileSize = mFileSize;
    }

    public String getmFileType() {
        return mFileType;
    }

    public void setmFileType(String mFileType) {
        this.mFileType = mFileType;
    }

    public String getmQuizScorePer() {
        return mQuizScorePer;
    }

    public void setmQuizScorePer(String mQuizScorePer) {
        this.mQuizScorePer = mQuizScorePer;
    }

    public int getIsNoActionAttemptsInHandExhaustPass() {
        return isNoActionAttemptsInHandExhaustPass;
    }

    public void setIsNoActionAttemptsInHandExhaustPass(int isNoActionAttemptsInHandExhaustPass) {
        this.isNoActionAttemptsInHandExhaustPass = isNoActionAttemptsInHandExhaustPass;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public FileInfo getFlashCardFileInfo() {
        return flashCardFileInfo;
    }

    public void setFlashCardFileInfo(FileInfo flashCardFileInfo) {
        this.flashCardFileInfo = flashCardFileInfo;
    }

    public ArrayList<Course> getmFlashCard() {
        return mFlashCard;
    }

    public void setmFlashCard(ArrayList<Course> mFlashCard) {
        this.mFlashCard = mFlashCard;
    }

    /** The questions of a quiz course. */
    public ArrayList<QuizQuestion> getmArrayListQuestions() {
        return mArrayListQuestions;
    }

    public void setmArrayListQuestions(ArrayList<QuizQuestion> mArrayListQuestions) {
        this.mArrayListQuestions = mArrayListQuestions;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, moving or removing
     * a field on one side without the other shifts every later read onto the wrong value.
     */
    protected Course(Parcel in) {
        mModuleID = in.readString();
        mBroadcastID = in.readString();
        mAssessmentId = in.readString();
        mFileID = in.readString();
        mName = in.readString();
        mDesc = in.readString();
        mURL = in.readString();
        mFileLink = in.readString();
        mFilePath = in.readString();
        mFileSize = in.readString();
        mFileType = in.readString();
        mQuizScorePer = in.readString();
        isNoActionAttemptsInHandExhaustPass = in.readInt();
        read = in.readByte() != 0;
        // FileInfo's class loader lets the nested parcelable be rebuilt; a null written for no
        // flash card file reads back as null.
        flashCardFileInfo = in.readParcelable(FileInfo.class.getClassLoader());
        // Each flash card is itself a Course, so this goes through CREATOR again for every nested
        // card.
        mFlashCard = in.createTypedArrayList(Course.CREATOR);
        mArrayListQuestions = in.createTypedArrayList(QuizQuestion.CREATOR);
        // The final attempt list has already been built by its field initializer when this body
        // runs, so readList appends the parcelled attempts into that same list instead of
        // assigning a new one.
        in.readList(mArrayListAllAttemptData, AllAttemptData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mModuleID);
        dest.writeString(mBroadcastID);
        dest.writeString(mAssessmentId);
        dest.writeString(mFileID);
        dest.writeString(mName);
        dest.writeString(mDesc);
        dest.writeString(mURL);
        dest.writeString(mFileLink);
        dest.writeString(mFilePath);
        dest.writeString(mFileSize);
        dest.writeString(mFileType);
        dest.writeString(mQuizScorePer);
        dest.writeInt(isNoActionAttemptsInHandExhaustPass);
        // The boolean becomes one byte here, which the parcel constructor turns back with != 0.
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeParcelable(flashCardFileInfo, flags);
        dest.writeTypedList(mFlashCard);
        dest.writeTypedList(mArrayListQuestions);
        // Written last, to match the readList at the end of the parcel constructor.
        dest.writeList(mArrayListAllAttemptData);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The system uses this to rebuild a Course from a parcel, and createTypedArrayList uses it for
     * the nested flash cards.
     */
    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    /** The file of the item: a flash card's own, else the unit's (its id, name, path, URL and type). */
    public FileInfo getFieInfo() {
        // A flash card's own file is returned as the stored object, so changes to it reach this
        // Course. Otherwise a fresh FileInfo is built on every call, and changes to it do not
        // reach this Course.
        if (flashCardFileInfo != null) return flashCardFileInfo;
        FileInfo file = new FileInfo();
        file.setModuleID(mModuleID);
        file.setBroadcastID(mBroadcastID);
        file.setFileID(mFileID);
        file.setName(mName);
        // mFilePath goes into FileInfo's remote URL path and mFileLink into its remote URL, so the
        // two URL fields come from different sources.
        file.setRemoteURLPath(mFilePath);
        file.setRemoteURL(mFileLink);
        file.setType(mFileType);
        file.setSize(mFileSize);
        // isRead is text: a read item gives "true" and an unread one gives "false".
        file.setIsRead(String.valueOf(read));
        return file;
    }

    /**
     * Final with no setter: callers add to or clear the list the getter returns, and the parcel
     * constructor fills this same list.
     */
    private final ArrayList<AllAttemptData> mArrayListAllAttemptData = new ArrayList<>();

    /** The quiz attempts made on this course, handed on to the quiz screens. */
    public ArrayList<AllAttemptData> getmArrayListAllAttemptData() {
        return mArrayListAllAttemptData;
    }
}
