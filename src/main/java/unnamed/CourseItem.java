/*
 * A plain holder of one unit's values, with no logic beyond getFileInfo. Several fields have two
 * or three accessor pairs under different names, e.g. setName and setmName both write mName, so a
 * value set through one name reads back through any other. getFileInfo turns the item into a
 * FileInfo, either the flash card's own or one assembled from the string fields.
 */
package unnamed;

import com.application.ui.kotlin.activity.custom_course.data.model.FileInfo;

import java.util.ArrayList;

/**
 * One row of a course's unit list (content file, flash-card group, quiz or feedback), built by the
 * course screens from the server's course details and shown by CourseListAdapter2 and CourseAdapter.
 * The onboarding screens name some members differently; those names read and write the same values.
 */
public class CourseItem {
    /**
     * Ids, size and priority are kept as text; getFileInfo turns them into numbers only when it
     * builds a FileInfo.
     */
    private String mModuleID;
    private String mBroadcastID;
    private String mFileID;
    private String mName;
    private String mDesc;
    private String mURL;
    private String mRemoteURL;
    /**
     * mURL, mRemoteURL, mFileLink, mFilePath and localPath are separate fields; setting one does
     * not fill another.
     */
    private String mFileLink;
    private String mFilePath;
    private String mFileType;
    private String mFileSize;
    private String mDuration;
    private String mPriority;
    private String mThumbnail;
    private String mLanguage;
    private String mQuizScorePer;
    /**
     * mFCDescription is written by three setters: setmFCDescription, setFcDescription and
     * setFlashCardDescription.
     */
    private String mFCType;
    private String mFCDescription;
    /**
     * read is passed on to the FileInfo that getFileInfo builds.
     */
    private boolean read;
    private boolean locked;
    /**
     * Also read and written as getQuizCode and setComingFrom.
     */
    private int isNoActionAttemptsInHandExhaustPass;
    /**
     * When set, getFileInfo and getFieInfo return this object itself instead of building one.
     */
    private FileInfo flashCardFileInfo;
    /**
     * Also written by setFlashCards; the list is stored, not copied.
     */
    private ArrayList<CourseItem> flashcardList;
    /**
     * attemptsDisplay also reads as getAttempts, and attemptsValue as getBestScore.
     */
    private String attemptsDisplay;
    private String attemptsValue;
    private String result;
    private String scoreText;
    private String localPath;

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

    public String getmRemoteURL() {
        return mRemoteURL;
    }

    public void setmRemoteURL(String mRemoteURL) {
        this.mRemoteURL = mRemoteURL;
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

    public String getmFileType() {
        return mFileType;
    }

    public void setmFileType(String mFileType) {
        this.mFileType = mFileType;
    }

    public String getmFileSize() {
        return mFileSize;
    }

    public void setmFileSize(String mFileSize) {
        this.mFileSize = mFileSize;
    }

    public String getmDuration() {
        return mDuration;
    }

    public void setmDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public String getmPriority() {
        return mPriority;
    }

    public void setmPriority(String mPriority) {
        this.mPriority = mPriority;
    }

    public String getmThumbnail() {
        return mThumbnail;
    }

    public void setmThumbnail(String mThumbnail) {
        this.mThumbnail = mThumbnail;
    }

    public String getmLanguage() {
        return mLanguage;
    }

    public void setmLanguage(String mLanguage) {
        this.mLanguage = mLanguage;
    }

    public String getmQuizScorePer() {
        return mQuizScorePer;
    }

    public void setmQuizScorePer(String mQuizScorePer) {
        this.mQuizScorePer = mQuizScorePer;
    }

    public String getmFCType() {
        return mFCType;
    }

    public void setmFCType(String mFCType) {
        this.mFCType = mFCType;
    }

    public String getmFCDescription() {
        return mFCDescription;
    }

    public void setmFCDescription(String mFCDescription) {
        this.mFCDescription = mFCDescription;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getIsNoActionAttemptsInHandExhaustPass() {
        return isNoActionAttemptsInHandExhaustPass;
    }

    public void setIsNoActionAttemptsInHandExhaustPass(int value) {
        this.isNoActionAttemptsInHandExhaustPass = value;
    }

    public FileInfo getFlashCardFileInfo() {
        return flashCardFileInfo;
    }

    public void setFlashCardFileInfo(FileInfo value) {
        this.flashCardFileInfo = value;
    }

    /** The file of the item: a flash card's own, else the unit's (getFileInfo). */
    public FileInfo getFieInfo() {
        // Same result as getFileInfo, including a fresh object on each call when there is no
        // flash-card file.
        return getFileInfo();
    }

    public ArrayList<CourseItem> getFlashcardList() {
        return flashcardList;
    }

    public void setFlashcardList(ArrayList<CourseItem> value) {
        this.flashcardList = value;
    }

    public String getAttemptsDisplay() {
        return attemptsDisplay;
    }

    public void setAttemptsDisplay(String value) {
        this.attemptsDisplay = value;
    }

    public String getAttemptsValue() {
        return attemptsValue;
    }

    public void setAttemptsValue(String value) {
        this.attemptsValue = value;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String value) {
        this.result = value;
    }

    public String getScoreText() {
        return scoreText;
    }

    public void setScoreText(String value) {
        this.scoreText = value;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String value) {
        this.localPath = value;
    }

    /** Attempts as shown on a quiz row ("02/05", "∞"). */
    public String getAttempts() {
        return attemptsDisplay;
    }

    /** Best score as shown on a quiz row. */
    public String getBestScore() {
        return attemptsValue;
    }

    /**
     * Same value as getmFileType and getType.
     */
    public String getContentType() {
        return mFileType;
    }

    // The onboarding screens' names for the same values.
    public String getModuleId() {
        return mModuleID;
    }

    public void setModuleId(String value) {
        this.mModuleID = value;
    }

    /**
     * Shares mBroadcastID with getmBroadcastID; getFileInfo reads it through this getter.
     */
    public String getBroadcastId() {
        return mBroadcastID;
    }

    public void setBroadcastId(String value) {
        this.mBroadcastID = value;
    }

    public String getFileId() {
        return mFileID;
    }

    public void setFileId(String value) {
        this.mFileID = value;
    }

    /**
     * getName and getmName both read mName, which getFileInfo passes on as the file's name.
     */
    public String getName() {
        return mName;
    }

    public void setName(String value) {
        this.mName = value;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String value) {
        this.mFilePath = value;
    }

    /**
     * mFileSize is text; getFileInfo reads it through this getter and turns it into a number.
     */
    public String getFileSize() {
        return mFileSize;
    }

    public void setFileSize(String value) {
        this.mFileSize = value;
    }

    public String getDescription() {
        return mDesc;
    }

    public void setDescription(String value) {
        this.mDesc = value;
    }

    public String getRemoteUrl() {
        return mRemoteURL;
    }

    public void setRemoteUrl(String value) {
        this.mRemoteURL = value;
    }

    /**
     * getType and setType share mFileType with getmFileType, setmFileType and getContentType.
     */
    public String getType() {
        return mFileType;
    }

    public void setType(String value) {
        this.mFileType = value;
    }

    /**
     * Reads mFileLink, which only setmFileLink writes.
     */
    public String getFileLink() {
        return mFileLink;
    }

    public String getQuizScorePer() {
        return mQuizScorePer;
    }

    /**
     * setDuration, setPriority, setThumbnailUrl and setLanguage have no plain getters; their
     * values are read back through the m-prefixed getters or through getFileInfo.
     */
    public void setDuration(String value) {
        this.mDuration = value;
    }

    public void setPriority(String value) {
        this.mPriority = value;
    }

    public void setThumbnailUrl(String value) {
        this.mThumbnail = value;
    }

    public void setLanguage(String value) {
        this.mLanguage = value;
    }

    public void setFcType(String value) {
        this.mFCType = value;
    }

    public void setFcDescription(String value) {
        this.mFCDescription = value;
    }

    public void setFlashCardDescription(String value) {
        this.mFCDescription = value;
    }

    /**
     * Returns isNoActionAttemptsInHandExhaustPass; setComingFrom writes the same field, so a code
     * set by one is read by the other.
     */
    public int getQuizCode() {
        return isNoActionAttemptsInHandExhaustPass;
    }

    /**
     * Writes the same field as setIsNoActionAttemptsInHandExhaustPass, so whichever of the two is
     * called last wins.
     */
    public void setComingFrom(int code) {
        this.isNoActionAttemptsInHandExhaustPass = code;
    }

    /** A flash card's own file; for any other unit, its file as the unit's fields tell it. */
    public FileInfo getFileInfo() {
        // Each call without a flash-card file builds a new FileInfo from the current fields, so
        // changing the returned object does not change this item.
        if (flashCardFileInfo != null) return flashCardFileInfo;
        // Ids, size and priority go through number, e.g. a file size of "2048" gives 2048 and "2
        // MB" gives 0; name, remote URL, thumbnail, language and duration pass as text.
        return new FileInfo(number(getFileId()), number(getBroadcastId()), number(getModuleId()), getType(), null, null,
                getName(), getRemoteUrl(), mThumbnail, number(getFileSize()), 0, mLanguage, mDuration, 0, number(mPriority), isRead());
    }

    private static int number(String value) {
        try {
            // Integer.parseInt throws NumberFormatException for null, for non-numeric text and for
            // values beyond int such as "3000000000", so all of these become 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setFlashCards(ArrayList<CourseItem> list) {
        // Same field as setFlashcardList.
        this.flashcardList = list;
    }
}
