/*
 * Keeps one broadcast of any kind, with the fields of every kind side by side and most values held
 * as raw stored or server text, on top of the shared part from BaseBroadcast. An instance is
 * filled in one of three ways. setCommonProperties copies a loaded BaseBroadcast, adding quiz data
 * when it is a QuizList. retrieveFromDatabase builds one per row of a tbl_broadcast cursor and
 * runs its own queries for that row's file info, questions and task names. The Parcel constructor
 * rebuilds one that writeToParcel flattened. Comments stay as JSON array text and are parsed into
 * new DortevexComment lists on every read.
 */
package com.application.beans;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.CommentsContract;
import unnamed.QuestionContract;
import unnamed.TodoContract;

/**
 * One broadcast of any module as the screens hold it: the common part of BaseBroadcast and the
 * fields of each kind (quiz, todo, event, award, recruitment, leaderboard, ...). Screens hand it on
 * as the "universal_object" intent extra, and read it back from the rows of tbl_broadcast.
 */
public class Universal extends BaseBroadcast implements Parcelable {
    /**
     * Most fields hold the stored or server text unchanged, including numbers and yes/no values
     * such as isGoing or isApproved. Only contentExpiry is parsed, in isContentExpired, so any of
     * these may be null on an instance that nothing has filled yet.
     */
    private String groupType;
    private String link;
    private String actionURL;
    private String contentExpiry;
    private String isGoing;
    /**
     * JSON array text of comment objects; getBroadcastComments parses it on each call, and
     * setBroadcastCommentsFromDatabase replaces it with text built from tbl_comments.
     */
    private String broadcastComments;
    private String totalBroadcastComments;
    /**
     * Set only as text; it is read through getRecentComment, which parses it the same way as
     * broadcastComments.
     */
    private String recentComment;
    private String attemptCount;
    private String attemptLimit;
    private String timeLimit;
    private String pointsScored;
    private String passingPoints;
    private String points;
    private String certificatePassingPercentage;
    private String feedbacksCount;
    private String questionsCount;
    private String totalEmployeesAttempted;
    private String allAttemptedData;
    private String deadline;
    private String isApproved;
    private String approverID;
    private String approverName;
    private String approverRemark;
    private String reporteeRemark;
    private String submittedBy;
    private String submittedByEmpID;
    private String subModuleID;
    private String attachments;
    private String todoManagerSelection;
    private String mandatoryDate;
    private String isMandatory;
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private String venue;
    private String trainerName;
    private String totalInvited;
    private String totalGoing;
    private String limitedSeats;
    private String calendarID;
    private String isConference;
    private String isTrainingCall;
    private String awardReceiverName;
    private String awardReceiverEmployeeID;
    private String awardDate;
    private String wishCount;
    private String thumbLink;
    private String thumbPath;
    private String shareCount;
    private String sentOn;
    private String profileImages;
    private String linkedBroadcast;
    private String tagsData;
    private String contestDate;
    private String contactName;
    private String contactEmailAddress;
    private String publicURL;
    private String contentText;
    private String contentAccess;
    private String dataList;
    private String selfData;
    private String headerTitle1;
    private String headerTitle2;
    private String headerTitle3;
    private String listType;
    /**
     * Each boolean flag travels through a Parcel as one byte, 1 for true and 0 for false, in the
     * order the flags are declared here.
     */
    private boolean hideStatsView;
    /**
     * Set through setSynced from the comment setting text rather than read as a stored boolean
     * column.
     */
    private boolean isCommentEnabled;
    private boolean isSharingEnabled;
    private boolean isMessaged;
    private boolean isCongratulated;
    private boolean isViewedCertificateDialog;
    private boolean isCancelled;
    private boolean isSelfApplied;
    private boolean isViewed;
    private boolean showExpiry;
    private boolean random;
    /**
     * Starts empty so a new instance hands out a list rather than null, but setmArrayListCourses
     * and the Parcel constructor replace the list object itself, so afterwards it is whatever was
     * passed in or read.
     */
    private ArrayList<Course> mArrayListCourses = new ArrayList<>();

    /**
     * Leaves every String field of this class null and every flag false; only the three lists
     * start out non-null.
     */
    public Universal() {
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getActionURL() {
        return actionURL;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public String getContentExpiry() {
        return contentExpiry;
    }

    public void setContentExpiry(String contentExpiry) {
        this.contentExpiry = contentExpiry;
    }

    public String getIsGoing() {
        return isGoing;
    }

    public void setIsGoing(String isGoing) {
        this.isGoing = isGoing;
    }

    /** The comments, kept as the JSON array text that the server and tbl_broadcast give. */
    public ArrayList<DortevexComment> getBroadcastComments() {
        // Builds a new list on each call, so changes to the returned comments never reach the
        // stored text; to change them, store new text.
        return parseComments(broadcastComments);
    }

    public void setBroadcastComments(String broadcastComments) {
        // Expects JSON array text; text that isn't one is kept as given and only turns into an
        // empty or partial list when read.
        this.broadcastComments = broadcastComments;
    }

    public String getTotalBroadcastComments() {
        return totalBroadcastComments;
    }

    public void setTotalBroadcastComments(String totalBroadcastComments) {
        this.totalBroadcastComments = totalBroadcastComments;
    }

    /** The latest comment, kept as a one-element JSON array text ("[c]"). */
    public ArrayList<DortevexComment> getRecentComment() {
        // Parses recentComment exactly like the full comment text, so a stored "[c]" yields a list
        // of one DortevexComment, and null or empty text yields an empty list.
        return parseComments(recentComment);
    }

    /**
     * Turns JSON array text into DortevexComment objects, one per element in array order, each
     * filled by its own dataSetter.
     */
    private static ArrayList<DortevexComment> parseComments(String json) {
        ArrayList<DortevexComment> comments = new ArrayList<>();
        // Null and "" both give an empty list without reaching the parser.
        if (TextUtils.isEmpty(json)) return comments;
        try {
            // parseString throws on malformed text, and getAsJsonArray throws when the top-level
            // value isn't an array; both are RuntimeExceptions and are caught below.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                DortevexComment comment = new DortevexComment();
                // getAsJsonObject throws when an element isn't an object, but the comments added
                // before it stay in the list, so for [a, b, 5] the result holds the comments for a
                // and b.
                comment.dataSetter(array.get(i).getAsJsonObject());
                comments.add(comment);
            }
        } catch (RuntimeException e) {
            // Text that is no JSON array of comments holds none.
        }
        return comments;
    }

    /** Takes the comments of this broadcast stored in tbl_comments, oldest first. */
    public void setBroadcastCommentsFromDatabase(ContentResolver contentResolver) {
        // A new array is built on every call, so the result holds only what this query returns.
        JsonArray array = new JsonArray();
        // Selects this broadcast's rows by the module and broadcast ids from the base class, in
        // ascending entryid order; both ids must be set before this call because they are the
        // selection arguments.
        Cursor cursor = contentResolver.query(CommentsContract.CONTENT_URI, null, "moduleid=? AND broadcastid=?",
                new String[]{getModuleID(), getBroadcastID()}, "entryid ASC");
        // When the cursor is null the loop is skipped, so the field still ends up as "[]" and any
        // earlier comment text is replaced.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                JsonObject comment = new JsonObject();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent,
                // so entryid, broadcastid, moduleid and createdat must all be in the cursor; each
                // row becomes an object with the keys CommentID, BroadcastID, ModuleID and
                // CreatedAt.
                comment.addProperty("CommentID", cursor.getString(cursor.getColumnIndexOrThrow("entryid")));
                comment.addProperty("BroadcastID", cursor.getString(cursor.getColumnIndexOrThrow("broadcastid")));
                comment.addProperty("ModuleID", cursor.getString(cursor.getColumnIndexOrThrow("moduleid")));
                comment.addProperty("CreatedAt", cursor.getString(cursor.getColumnIndexOrThrow("createdat")));
                array.add(comment);
            }
            cursor.close();
        }
        // Replaces the whole text, so a second call gives the current table contents rather than a
        // doubled list.
        broadcastComments = array.toString();
    }

    public void setRecentComment(String recentComment) {
        this.recentComment = recentComment;
    }

    /** Whether the score screens may show the correct answers: the string "true" when they may. */
    private String quizAnswerDisplaySettings;

    public String getQuizAnswerDisplaySettings() {
        return quizAnswerDisplaySettings;
    }

    public String getAttemptCount() {
        return attemptCount;
    }

    public void setAttemptCount(String attemptCount) {
        this.attemptCount = attemptCount;
    }

    public String getAttemptLimit() {
        return attemptLimit;
    }

    public void setAttemptLimit(String attemptLimit) {
        this.attemptLimit = attemptLimit;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getPointsScored() {
        return pointsScored;
    }

    public void setPointsScored(String pointsScored) {
        this.pointsScored = pointsScored;
    }

    public String getPassingPoints() {
        return passingPoints;
    }

    public void setPassingPoints(String passingPoints) {
        this.passingPoints = passingPoints;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCertificatePassingPercentage() {
        return certificatePassingPercentage;
    }

    public void setCertificatePassingPercentage(String certificatePassingPercentage) {
        this.certificatePassingPercentage = certificatePassingPercentage;
    }

    public String getFeedbacksCount() {
        return feedbacksCount;
    }

    public void setFeedbacksCount(String feedbacksCount) {
        this.feedbacksCount = feedbacksCount;
    }

    public String getQuestionsCount() {
        return questionsCount;
    }

    public void setQuestionsCount(String questionsCount) {
        this.questionsCount = questionsCount;
    }

    public String getTotalEmployeesAttempted() {
        return totalEmployeesAttempted;
    }

    public void setTotalEmployeesAttempted(String totalEmployeesAttempted) {
        this.totalEmployeesAttempted = totalEmployeesAttempted;
    }

    public String getAllAttemptedData() {
        return allAttemptedData;
    }

    public void setAllAttemptedData(String allAttemptedData) {
        this.allAttemptedData = allAttemptedData;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(String isApproved) {
        this.isApproved = isApproved;
    }

    public String getApproverID() {
        return approverID;
    }

    public void setApproverID(String approverID) {
        this.approverID = approverID;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getApproverRemark() {
        return approverRemark;
    }

    public void setApproverRemark(String approverRemark) {
        this.approverRemark = approverRemark;
    }

    public String getReporteeRemark() {
        return reporteeRemark;
    }

    public void setReporteeRemark(String reporteeRemark) {
        this.reporteeRemark = reporteeRemark;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(String submittedBy) {
        this.submittedBy = submittedBy;
    }

    public String getSubmittedByEmpID() {
        return submittedByEmpID;
    }

    public void setSubmittedByEmpID(String submittedByEmpID) {
        this.submittedByEmpID = submittedByEmpID;
    }

    public String getSubModuleID() {
        return subModuleID;
    }

    public void setSubModuleID(String subModuleID) {
        this.subModuleID = subModuleID;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public String getTodoManagerSelection() {
        return todoManagerSelection;
    }

    public void setTodoManagerSelection(String todoManagerSelection) {
        this.todoManagerSelection = todoManagerSelection;
    }

    public String getMandatoryDate() {
        return mandatoryDate;
    }

    public void setMandatoryDate(String mandatoryDate) {
        this.mandatoryDate = mandatoryDate;
    }

    public String getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(String isMandatory) {
        this.isMandatory = isMandatory;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public String getTotalInvited() {
        return totalInvited;
    }

    public void setTotalInvited(String totalInvited) {
        this.totalInvited = totalInvited;
    }

    public String getTotalGoing() {
        return totalGoing;
    }

    public void setTotalGoing(String totalGoing) {
        this.totalGoing = totalGoing;
    }

    public String getLimitedSeats() {
        return limitedSeats;
    }

    public void setLimitedSeats(String limitedSeats) {
        this.limitedSeats = limitedSeats;
    }

    public String getCalendarID() {
        return calendarID;
    }

    public void setCalendarID(String calendarID) {
        this.calendarID = calendarID;
    }

    public String getIsConference() {
        return isConference;
    }

    public void setIsConference(String isConference) {
        this.isConference = isConference;
    }

    public String getIsTrainingCall() {
        return isTrainingCall;
    }

    public void setIsTrainingCall(String isTrainingCall) {
        this.isTrainingCall = isTrainingCall;
    }

    public String getAwardReceiverName() {
        return awardReceiverName;
    }

    public void setAwardReceiverName(String awardReceiverName) {
        this.awardReceiverName = awardReceiverName;
    }

    public String getAwardReceiverEmployeeID() {
        return awardReceiverEmployeeID;
    }

    public void setAwardReceiverEmployeeID(String awardReceiverEmployeeID) {
        this.awardReceiverEmployeeID = awardReceiverEmployeeID;
    }

    public String getAwardDate() {
        return awardDate;
    }

    public void setAwardDate(String awardDate) {
        this.awardDate = awardDate;
    }

    public String getWishCount() {
        return wishCount;
    }

    public void setWishCount(String wishCount) {
        this.wishCount = wishCount;
    }

    public String getThumbLink() {
        return thumbLink;
    }

    public void setThumbLink(String thumbLink) {
        this.thumbLink = thumbLink;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getSentOn() {
        return sentOn;
    }

    public void setSentOn(String sentOn) {
        this.sentOn = sentOn;
    }

    public String getProfileImages() {
        return profileImages;
    }

    public void setProfileImages(String profileImages) {
        this.profileImages = profileImages;
    }

    public String getLinkedBroadcast() {
        return linkedBroadcast;
    }

    public void setLinkedBroadcast(String linkedBroadcast) {
        this.linkedBroadcast = linkedBroadcast;
    }

    public String getTagsData() {
        return tagsData;
    }

    public void setTagsData(String tagsData) {
        this.tagsData = tagsData;
    }

    public String getContestDate() {
        return contestDate;
    }

    public void setContestDate(String contestDate) {
        this.contestDate = contestDate;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactEmailAddress() {
        return contactEmailAddress;
    }

    public void setContactEmailAddress(String contactEmailAddress) {
        this.contactEmailAddress = contactEmailAddress;
    }

    public String getPublicURL() {
        return publicURL;
    }

    public void setPublicURL(String publicURL) {
        this.publicURL = publicURL;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getContentAccess() {
        return contentAccess;
    }

    public void setContentAccess(String contentAccess) {
        this.contentAccess = contentAccess;
    }

    public String getDataList() {
        return dataList;
    }

    public void setDataList(String dataList) {
        this.dataList = dataList;
    }

    public String getSelfData() {
        return selfData;
    }

    public void setSelfData(String selfData) {
        this.selfData = selfData;
    }

    public String getHeaderTitle1() {
        return headerTitle1;
    }

    public void setHeaderTitle1(String headerTitle1) {
        this.headerTitle1 = headerTitle1;
    }

    public String getHeaderTitle2() {
        return headerTitle2;
    }

    public void setHeaderTitle2(String headerTitle2) {
        this.headerTitle2 = headerTitle2;
    }

    public String getHeaderTitle3() {
        return headerTitle3;
    }

    public void setHeaderTitle3(String headerTitle3) {
        this.headerTitle3 = headerTitle3;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public boolean getHideStatsView() {
        return hideStatsView;
    }

    public void setHideStatsView(boolean hideStatsView) {
        this.hideStatsView = hideStatsView;
    }

    public boolean getIsCommentEnabled() {
        return isCommentEnabled;
    }

    public void setIsCommentEnabled(boolean isCommentEnabled) {
        this.isCommentEnabled = isCommentEnabled;
    }

    public boolean getIsSharingEnabled() {
        return isSharingEnabled;
    }

    public void setIsSharingEnabled(boolean isSharingEnabled) {
        this.isSharingEnabled = isSharingEnabled;
    }

    public boolean getIsMessaged() {
        return isMessaged;
    }

    public void setIsMessaged(boolean isMessaged) {
        this.isMessaged = isMessaged;
    }

    public boolean getIsCongratulated() {
        return isCongratulated;
    }

    public void setIsCongratulated(boolean isCongratulated) {
        this.isCongratulated = isCongratulated;
    }

    public boolean getIsViewedCertificateDialog() {
        return isViewedCertificateDialog;
    }

    public void setIsViewedCertificateDialog(boolean isViewedCertificateDialog) {
        this.isViewedCertificateDialog = isViewedCertificateDialog;
    }

    public boolean getIsCancelled() {
        return isCancelled;
    }

    public void setIsCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    public boolean getIsSelfApplied() {
        return isSelfApplied;
    }

    public void setIsSelfApplied(boolean isSelfApplied) {
        this.isSelfApplied = isSelfApplied;
    }

    public boolean getIsViewed() {
        return isViewed;
    }

    public void setIsViewed(boolean isViewed) {
        this.isViewed = isViewed;
    }

    public boolean getShowExpiry() {
        return showExpiry;
    }

    public void setShowExpiry(boolean showExpiry) {
        this.showExpiry = showExpiry;
    }

    /**
     * Set by setCommonProperties from a QuizList; rows read by retrieveFromDatabase or
     * retrieveBroadcastListIdsFromDB leave it false.
     */
    public boolean isRandom() {
        return random;
    }

    public void setRandom(boolean random) {
        this.random = random;
    }

    private ArrayList<QuizQuestion> mArrayListQuestions = new ArrayList<>();

    /**
     * Returns the held list itself, so callers that add to it or clear it change this broadcast;
     * after setCommonProperties it is the same list object the QuizList returned.
     */
    public ArrayList<QuizQuestion> getmArrayListQuestions() {
        return mArrayListQuestions;
    }

    /**
     * Stores the given reference without copying; the counts in this class iterate the list
     * directly, so they need it to be non-null.
     */
    public void setmArrayListQuestions(ArrayList<QuizQuestion> mArrayListQuestions) {
        this.mArrayListQuestions = mArrayListQuestions;
    }

    /** The tasks of a to-do broadcast (each task's name), as the sync stored them in tbl_todo. */
    private ArrayList<Object> mArrayListTaskInfo = new ArrayList<>();

    /**
     * There is no setter, so the list is filled in place: by retrieveFromDatabase with one
     * task-name String per row of tbl_todo, and by the Parcel constructor.
     */
    public ArrayList<Object> getmArrayListTaskInfo() {
        return mArrayListTaskInfo;
    }

    public ArrayList<Course> getmArrayListCourses() {
        // Returns the held list itself; in a Parcel it travels as typed Course objects.
        return mArrayListCourses;
    }

    public void setmArrayListCourses(ArrayList<Course> mArrayListCourses) {
        this.mArrayListCourses = mArrayListCourses;
    }

    /**
     * Reads the superclass part first, then every field in exactly the order writeToParcel wrote
     * it. A Parcel carries no field names, so adding, removing or swapping a read without the
     * matching write shifts every later value into the wrong field.
     */
    protected Universal(Parcel in) {
        super(in);
        groupType = in.readString();
        link = in.readString();
        actionURL = in.readString();
        contentExpiry = in.readString();
        isGoing = in.readString();
        broadcastComments = in.readString();
        totalBroadcastComments = in.readString();
        recentComment = in.readString();
        attemptCount = in.readString();
        attemptLimit = in.readString();
        timeLimit = in.readString();
        pointsScored = in.readString();
        passingPoints = in.readString();
        points = in.readString();
        certificatePassingPercentage = in.readString();
        feedbacksCount = in.readString();
        questionsCount = in.readString();
        totalEmployeesAttempted = in.readString();
        allAttemptedData = in.readString();
        deadline = in.readString();
        isApproved = in.readString();
        approverID = in.readString();
        approverName = in.readString();
        approverRemark = in.readString();
        reporteeRemark = in.readString();
        submittedBy = in.readString();
        submittedByEmpID = in.readString();
        subModuleID = in.readString();
        attachments = in.readString();
        todoManagerSelection = in.readString();
        mandatoryDate = in.readString();
        isMandatory = in.readString();
        startDate = in.readString();
        startTime = in.readString();
        endDate = in.readString();
        endTime = in.readString();
        venue = in.readString();
        trainerName = in.readString();
        totalInvited = in.readString();
        totalGoing = in.readString();
        limitedSeats = in.readString();
        calendarID = in.readString();
        isConference = in.readString();
        isTrainingCall = in.readString();
        awardReceiverName = in.readString();
        awardReceiverEmployeeID = in.readString();
        awardDate = in.readString();
        wishCount = in.readString();
        thumbLink = in.readString();
        thumbPath = in.readString();
        shareCount = in.readString();
        sentOn = in.readString();
        profileImages = in.readString();
        linkedBroadcast = in.readString();
        tagsData = in.readString();
        contestDate = in.readString();
        contactName = in.readString();
        contactEmailAddress = in.readString();
        publicURL = in.readString();
        contentText = in.readString();
        contentAccess = in.readString();
        dataList = in.readString();
        selfData = in.readString();
        headerTitle1 = in.readString();
        headerTitle2 = in.readString();
        headerTitle3 = in.readString();
        listType = in.readString();
        // Any non-zero byte reads as true, which matches the 1/0 bytes written by writeToParcel.
        hideStatsView = in.readByte() != 0;
        isCommentEnabled = in.readByte() != 0;
        isSharingEnabled = in.readByte() != 0;
        isMessaged = in.readByte() != 0;
        isCongratulated = in.readByte() != 0;
        isViewedCertificateDialog = in.readByte() != 0;
        isCancelled = in.readByte() != 0;
        isSelfApplied = in.readByte() != 0;
        isViewed = in.readByte() != 0;
        showExpiry = in.readByte() != 0;
        random = in.readByte() != 0;
        // createTypedArrayList builds a new list through Course.CREATOR, replacing the empty list
        // from the field initialiser; a list written as null by writeTypedList comes back as null.
        mArrayListCourses = in.createTypedArrayList(Course.CREATOR);
        mArrayListQuestions = in.createTypedArrayList(QuizQuestion.CREATOR);
        // readList appends to the existing list. Field initialisers run right after super(in), so
        // mArrayListTaskInfo is already an empty list here and ends up holding just the parcelled
        // task names. The String class loader fits because retrieveFromDatabase fills the list
        // with Strings.
        in.readList(mArrayListTaskInfo, String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass part first so that super(in) in the Parcel constructor finds it at
        // the start.
        super.writeToParcel(dest, flags);
        dest.writeString(groupType);
        dest.writeString(link);
        dest.writeString(actionURL);
        dest.writeString(contentExpiry);
        dest.writeString(isGoing);
        dest.writeString(broadcastComments);
        dest.writeString(totalBroadcastComments);
        dest.writeString(recentComment);
        dest.writeString(attemptCount);
        dest.writeString(attemptLimit);
        dest.writeString(timeLimit);
        dest.writeString(pointsScored);
        dest.writeString(passingPoints);
        dest.writeString(points);
        dest.writeString(certificatePassingPercentage);
        dest.writeString(feedbacksCount);
        dest.writeString(questionsCount);
        dest.writeString(totalEmployeesAttempted);
        dest.writeString(allAttemptedData);
        dest.writeString(deadline);
        dest.writeString(isApproved);
        dest.writeString(approverID);
        dest.writeString(approverName);
        dest.writeString(approverRemark);
        dest.writeString(reporteeRemark);
        dest.writeString(submittedBy);
        dest.writeString(submittedByEmpID);
        dest.writeString(subModuleID);
        dest.writeString(attachments);
        dest.writeString(todoManagerSelection);
        dest.writeString(mandatoryDate);
        dest.writeString(isMandatory);
        dest.writeString(startDate);
        dest.writeString(startTime);
        dest.writeString(endDate);
        dest.writeString(endTime);
        dest.writeString(venue);
        dest.writeString(trainerName);
        dest.writeString(totalInvited);
        dest.writeString(totalGoing);
        dest.writeString(limitedSeats);
        dest.writeString(calendarID);
        dest.writeString(isConference);
        dest.writeString(isTrainingCall);
        dest.writeString(awardReceiverName);
        dest.writeString(awardReceiverEmployeeID);
        dest.writeString(awardDate);
        dest.writeString(wishCount);
        dest.writeString(thumbLink);
        dest.writeString(thumbPath);
        dest.writeString(shareCount);
        dest.writeString(sentOn);
        dest.writeString(profileImages);
        dest.writeString(linkedBroadcast);
        dest.writeString(tagsData);
        dest.writeString(contestDate);
        dest.writeString(contactName);
        dest.writeString(contactEmailAddress);
        dest.writeString(publicURL);
        dest.writeString(contentText);
        dest.writeString(contentAccess);
        dest.writeString(dataList);
        dest.writeString(selfData);
        dest.writeString(headerTitle1);
        dest.writeString(headerTitle2);
        dest.writeString(headerTitle3);
        dest.writeString(listType);
        dest.writeByte((byte) (hideStatsView ? 1 : 0));
        dest.writeByte((byte) (isCommentEnabled ? 1 : 0));
        dest.writeByte((byte) (isSharingEnabled ? 1 : 0));
        dest.writeByte((byte) (isMessaged ? 1 : 0));
        dest.writeByte((byte) (isCongratulated ? 1 : 0));
        dest.writeByte((byte) (isViewedCertificateDialog ? 1 : 0));
        dest.writeByte((byte) (isCancelled ? 1 : 0));
        dest.writeByte((byte) (isSelfApplied ? 1 : 0));
        dest.writeByte((byte) (isViewed ? 1 : 0));
        dest.writeByte((byte) (showExpiry ? 1 : 0));
        dest.writeByte((byte) (random ? 1 : 0));
        dest.writeTypedList(mArrayListCourses);
        dest.writeTypedList(mArrayListQuestions);
        // writeList tags each element with its type, so the task names read back as Strings in the
        // Parcel constructor.
        dest.writeList(mArrayListTaskInfo);
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR when it unparcels a Universal;
     * createFromParcel goes through the protected Parcel constructor.
     */
    public static final Creator<Universal> CREATOR = new Creator<Universal>() {
        @Override
        public Universal createFromParcel(Parcel in) {
            return new Universal(in);
        }

        @Override
        public Universal[] newArray(int size) {
            // Only allocates the array; its slots stay null.
            return new Universal[size];
        }
    };

    /** Whether the content's expiry time (milliseconds, 0 or empty for none) has passed. */
    public boolean isContentExpired() {
        // Null and "" both mean no expiry, so the content counts as live.
        if (TextUtils.isEmpty(contentExpiry)) {
            return false;
        }
        // Text that isn't a whole number makes Long.parseLong throw NumberFormatException, which
        // this method doesn't catch.
        long expiry = Long.parseLong(contentExpiry);
        // With an expiry of 5000 and a clock reading of 6000 the result is true; an expiry equal
        // to the clock reading also counts as expired, and 0 never expires.
        return expiry != 0 && expiry <= System.currentTimeMillis();
    }

    /** Copies the part that every broadcast shares. */
    public void setCommonProperties(BaseBroadcast broadcast) {
        // Copies the shared fields one by one through the setters; fields not named here, such as
        // groupType or the event and award fields, keep their current values.
        setModuleID(broadcast.getModuleID());
        setBroadcastID(broadcast.getBroadcastID());
        setTitle(broadcast.getTitle());
        setDescription(broadcast.getDescription());
        setBy(broadcast.getBy());
        setType(broadcast.getType());
        setSentDate(broadcast.getSentDate());
        setSentTime(broadcast.getSentTime());
        setUnixTimestamp(broadcast.getUnixTimestamp());
        setTagID(broadcast.getTagID());
        setGroupID(broadcast.getGroupID());
        setLikeCount(broadcast.getLikeCount());
        setViewCount(broadcast.getViewCount());
        setIsRead(broadcast.getIsRead());
        setIsLike(broadcast.getIsLike());
        setIsArchived(broadcast.getIsArchived());
        setmArrayListFileInfo(broadcast.getmArrayListFileInfo());
        // The share count and the comment and link settings come from the source's synced values
        // under their column names, not from getters.
        setShareCount(broadcast.synced.getAsString("_sharecount"));
        // setSynced decides the link: a non-empty recruitment link wins over the plain link.
        setSynced(broadcast.synced.getAsString("_dortevex_is_comment"), broadcast.synced.getAsString("_dortevex_link"),
                broadcast.synced.getAsString("_recruitment_link"));
        // A quiz or assessment also brings its attempts, points, limits and questions for its card and quiz screen.
        if (broadcast instanceof QuizList) {
            QuizList quiz = (QuizList) broadcast;
            // The quiz values are taken as the same text the QuizList holds, with no conversion.
            setPoints(quiz.getPoints());
            setAttemptLimit(quiz.getAttemptLimit());
            setAttemptCount(quiz.getAttemptCount());
            setTimeLimit(quiz.getTimeLimit());
            setPassingPoints(quiz.getPassingPoints());
            setPointsScored(quiz.getPointsScored());
            setAllAttemptedData(quiz.getAllAttemptedData());
            setProfileImages(quiz.getProfileImages());
            setTotalEmployeesAttempted(quiz.getTotalEmployeesAttempted());
            setTagsData(quiz.getTagsData());
            // Anything but "true" in any letter case, null included, makes the quiz non-random.
            setRandom("true".equalsIgnoreCase(quiz.getIsRandom()));
            // Keeps the QuizList's own list object, so both objects now share one list of
            // questions.
            setmArrayListQuestions(quiz.getmArrayListQuestions());
            // Counts every question, feedback or not; with 5 questions of which 2 have the type
            // Feedback, questionsCount becomes "5" and feedbacksCount "2".
            setQuestionsCount(String.valueOf(quiz.getmArrayListQuestions().size()));
            setFeedbacksCount(feedbacks(quiz.getmArrayListQuestions()));
        }
    }

    /** The broadcasts of the cursor's rows of tbl_broadcast, in the cursor's order. */
    public static ArrayList<Universal> retrieveFromDatabase(Cursor cursor) {
        // The caller owns the cursor: this method moves it but never closes it.
        ArrayList<Universal> list = new ArrayList<>();
        // A null cursor or one with no rows gives an empty list.
        if (cursor == null || !cursor.moveToFirst()) {
            return list;
        }
        do {
            // A new instance for each row, so its lists start empty before the per-row queries
            // below fill them.
            Universal universal = new Universal();
            // Every column goes through string() or bool(), so a column absent from the cursor's
            // projection gives null or false instead of an exception.
            universal.setModuleID(string(cursor, "_moduleid"));
            universal.setBroadcastID(string(cursor, "_broadcastid"));
            universal.setTitle(string(cursor, "_title"));
            universal.setDescription(string(cursor, "_description"));
            universal.setBy(string(cursor, "_by"));
            universal.setType(string(cursor, "_type"));
            universal.setSentTime(string(cursor, "_senttime"));
            universal.setUnixTimestamp(string(cursor, "_unixtimestamp"));
            universal.setTagID(string(cursor, "_tagid"));
            universal.setGroupID(string(cursor, "_groupid"));
            universal.setGroupType(string(cursor, "_grouptype"));
            universal.setLikeCount(string(cursor, "_likecount"));
            universal.setViewCount(string(cursor, "_viewcount"));
            universal.setShareCount(string(cursor, "_sharecount"));
            // The stored flags become booleans here; bool decides which texts count as true.
            universal.setIsRead(bool(cursor, "_isread"));
            universal.setIsLike(bool(cursor, "_islike"));
            universal.setIsArchived(bool(cursor, "_isarchived"));
            universal.setAttemptCount(string(cursor, "_attemptcount"));
            universal.setAttemptLimit(string(cursor, "_attemptlimit"));
            universal.setTimeLimit(string(cursor, "_timelimit"));
            universal.setQuestionsCount(string(cursor, "_questionscount"));
            universal.setPointsScored(string(cursor, "_pointsscored"));
            universal.setPoints(string(cursor, "_points"));
            universal.setPassingPoints(string(cursor, "_passingpoints"));
            universal.setAllAttemptedData(string(cursor, "_allattempteddata"));
            universal.setDataList(string(cursor, "_datalist"));
            universal.setSelfData(string(cursor, "_selfdata"));
            universal.setContentExpiry(string(cursor, "_contentexpiry"));
            universal.setLinkedBroadcast(string(cursor, "_linkedbroadcast"));
            universal.setIsApproved(string(cursor, "_isapproved"));
            universal.setDeadline(string(cursor, "_deadline"));
            universal.setApproverRemark(string(cursor, "_approverremark"));
            universal.setReporteeRemark(string(cursor, "_reporteeremark"));
            universal.setAttachments(string(cursor, "_attachments"));
            universal.setSubmittedBy(string(cursor, "_submittedby"));
            universal.setSubmittedByEmpID(string(cursor, "_submittedbyemployeeid"));
            universal.setSubModuleID(string(cursor, "_submoduleid"));
            universal.setAwardDate(string(cursor, "_awarddate"));
            universal.setAwardReceiverName(string(cursor, "_awardreceivername"));
            universal.setWishCount(string(cursor, "_wishcount"));
            universal.setThumbLink(string(cursor, "_thumblink"));
            universal.setThumbPath(string(cursor, "_thumbpath"));
            universal.setCalendarID(string(cursor, "_calendarid"));
            universal.setIsGoing(string(cursor, "_isgoing"));
            universal.setTotalGoing(string(cursor, "_totalgoing"));
            universal.setTotalInvited(string(cursor, "_totalinvited"));
            universal.setStartDate(string(cursor, "_startdate"));
            universal.setStartTime(string(cursor, "_starttime"));
            universal.setEndDate(string(cursor, "_enddate"));
            universal.setEndTime(string(cursor, "_endtime"));
            universal.setVenue(string(cursor, "_venue"));
            universal.setTrainerName(string(cursor, "_trainername"));
            universal.setIsConference(string(cursor, "_isconference"));
            universal.setLimitedSeats(string(cursor, "_limitedseats"));
            universal.setRecentComment(string(cursor, "_recentcomment"));
            universal.setTotalBroadcastComments(string(cursor, "_totalbroadcastcomments"));
            universal.setIsCancelled(bool(cursor, "_iscancelled"));
            universal.setIsCongratulated(bool(cursor, "_iscongratulated"));
            universal.setIsMessaged(bool(cursor, "_ismessaged"));
            universal.setIsSelfApplied(bool(cursor, "_isselfapplied"));
            universal.setIsViewed(bool(cursor, "_isviewed"));
            universal.setIsViewedCertificateDialog(bool(cursor, "_isviewedcertificatedialog"));
            // Uses the same link rule as setCommonProperties: a non-empty recruitment link
            // replaces the plain link.
            universal.setSynced(string(cursor, "_dortevex_is_comment"), string(cursor, "_dortevex_link"), string(cursor, "_recruitment_link"));
            // Each row runs its own content queries, for file info, questions and tasks, so
            // building a long list costs several queries per broadcast.
            universal.setmArrayListFileInfo(attachFileInfo(ApplicationLoader.getAppContext().getContentResolver(),
                    universal.getModuleID(), universal.getBroadcastID(), null));
            // A quiz's or course's questions, as the sync stored them (QuizList).
            Cursor questions = ApplicationLoader.getAppContext().getContentResolver().query(QuestionContract.CONTENT_URI, null,
                    "_moduleid=? AND _broadcastid=?", new String[]{universal.getModuleID(), universal.getBroadcastID()}, "_order ASC");
            // Only a cursor that has rows is handed to QuizQuestion.retrieveFromDatabase; an empty
            // one is closed here, and the question list stays the empty one from the field
            // initialiser.
            if (questions != null && questions.getCount() > 0) universal.setmArrayListQuestions(QuizQuestion.retrieveFromDatabase(questions));
            else if (questions != null) questions.close();
            // Counted from whichever list is now held, so a broadcast with no stored questions
            // gets "0".
            universal.setFeedbacksCount(feedbacks(universal.getmArrayListQuestions()));
            // The task rows for the same module and broadcast ids, read in ascending _id order.
            Cursor tasks = ApplicationLoader.getAppContext().getContentResolver().query(TodoContract.CONTENT_URI, null,
                    "_moduleid=? AND _broadcastid=?", new String[]{universal.getModuleID(), universal.getBroadcastID()}, "_id ASC");
            while (tasks != null && tasks.moveToNext()) universal.mArrayListTaskInfo.add(string(tasks, "_taskname"));
            // Closed here once all the task rows are read.
            if (tasks != null) tasks.close();
            list.add(universal);
        } while (cursor.moveToNext());
        // Rows keep the cursor's order; nothing is sorted here.
        return list;
    }

    /** Only the module, id and time of each row, for paging through the cached list. */
    public static ArrayList<Universal> retrieveBroadcastListIdsFromDB(Cursor cursor) {
        ArrayList<Universal> list = new ArrayList<>();
        if (cursor == null || !cursor.moveToFirst()) {
            return list;
        }
        do {
            // Uses the two-argument constructor, so only the module id, broadcast id and timestamp
            // are set, everything else stays null or false, and the lists stay empty. No per-row
            // queries run, which keeps paging cheap.
            Universal universal = new Universal(string(cursor, "_moduleid"), string(cursor, "_broadcastid"));
            universal.setUnixTimestamp(string(cursor, "_unixtimestamp"));
            list.add(universal);
        } while (cursor.moveToNext());
        return list;
    }

    public Universal(String moduleID, String broadcastID) {
        // Passes both ids to BaseBroadcast; this class's own fields keep their defaults.
        super(moduleID, broadcastID);
    }

    private static String string(Cursor cursor, String column) {
        // getColumnIndex returns -1 for an unknown column, which maps to null here, as an SQL NULL
        // does; other cells are read as text, so numbers come back as their digit strings.
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    /** How many of the questions are feedback questions (the feedback screens' count of a survey's questions). */
    private static String feedbacks(ArrayList<QuizQuestion> questions) {
        // Compares the question type ignoring case, so "feedback" and "FEEDBACK" both count; a
        // question whose type is null doesn't count.
        int count = 0;
        for (QuizQuestion question : questions) {
            if ("Feedback".equalsIgnoreCase(question.getQuestionType())) count++;
        }
        return String.valueOf(count);
    }

    /** Flags are stored as 1/0, or as "true"/"false" where the server's text was written as is. */
    private static boolean bool(Cursor cursor, String column) {
        return flag(string(cursor, column));
    }

    private static boolean flag(String value) {
        // Only "1" and "true" in any letter case are true; "0", "false", "yes", "" and null are
        // all false. The constant sits on the left, so a null value needs no separate check.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** The comments flag and the link that the server's AdvancedConfigurations set (a recruitment's link, else a post's). */
    private void setSynced(String commentSetting, String link, String recruitmentLink) {
        // The comment setting follows the same rule as bool: "1" or "true" enables comments, and
        // any other text disables them.
        setIsCommentEnabled(flag(commentSetting));
        // TextUtils.isEmpty treats null and "" alike: with a recruitment link of "" and a link of
        // "x" the result is "x", while a recruitment link of "r" gives "r" whatever the link
        // holds.
        setLink(TextUtils.isEmpty(recruitmentLink) ? link : recruitmentLink);
    }

}
