package com.application.beans;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.Objects;

import unnamed.JsonObject2;
import unnamed.TodoColumns;
import unnamed.TodoSyncContract;

/**
 * One item of the to-do manager list, as stored in tbl_todo_manager (one column per field) and as
 * sent by the server (keys are the accessor names without "get": ModuleID, BroadcastID, ...).
 * Fields default to "". Two items are the same item when their broadcast IDs match.
 */
public class TodoManager {
    /**
     * Every field starts as "", so a row written before any dataSetter call holds empty strings
     * rather than nulls.
     */
    private String moduleID = "";
    private String subModuleID = "";
    private String title = "";
    private String broadcastID = "";
    private String tagID = "";
    private String description = "";
    private String by = "";
    private String viewCount = "";
    private String likeCount = "";
    private String shareCount = "";
    private String sentOn = "";
    private String sentDate = "";
    private String sentTime = "";
    private String type = "";
    private String isRead = "";
    private String isLiked = "";
    private String isSharing = "";
    private String isDownloadable = "";
    private String link = "";
    /**
     * Flags such as isRead or isExpiryDateSet are stored exactly as received, with no conversion
     * to booleans.
     */
    private String isExpiryDateSet = "";
    private String expiryDate = "";
    private String expiryTime = "";
    private String isTargettedNotification = "";
    private String groupID = "";
    /**
     * Kept as the server sent it; insertIntoDatabase does not recount it from taskInfo.
     */
    private String taskCount = "";
    private String groupType = "";
    /**
     * Held as text like every other field; nothing here parses it into a number.
     */
    private String unixTimestamp = "";
    private String isApproved = "";
    private String submittedBy = "";
    private String submittedByEmployeeID = "";
    /**
     * Starts empty. insertIntoDatabase always passes it to saveTasks, so an item with no tasks
     * still clears any task rows stored for it.
     */
    private JsonArray taskInfo = new JsonArray();

    public TodoManager() {
    }

    /** Absent or null keys keep their previous values; values are kept as their string form. */
    public void dataSetter(JsonObject2 JSON) {
        // Example: a first call with Title "A", then a second call carrying only BroadcastID,
        // leaves Title as "A" and sets the new ID.
        if (JSON.has("ModuleID") && !JSON.isNull("ModuleID")) moduleID = JSON.optString("ModuleID");
        if (JSON.has("SubModuleID") && !JSON.isNull("SubModuleID")) subModuleID = JSON.optString("SubModuleID");
        if (JSON.has("Title") && !JSON.isNull("Title")) title = JSON.optString("Title");
        if (JSON.has("BroadcastID") && !JSON.isNull("BroadcastID")) broadcastID = JSON.optString("BroadcastID");
        if (JSON.has("TagID") && !JSON.isNull("TagID")) tagID = JSON.optString("TagID");
        if (JSON.has("Description") && !JSON.isNull("Description")) description = JSON.optString("Description");
        if (JSON.has("By") && !JSON.isNull("By")) by = JSON.optString("By");
        if (JSON.has("ViewCount") && !JSON.isNull("ViewCount")) viewCount = JSON.optString("ViewCount");
        if (JSON.has("LikeCount") && !JSON.isNull("LikeCount")) likeCount = JSON.optString("LikeCount");
        if (JSON.has("ShareCount") && !JSON.isNull("ShareCount")) shareCount = JSON.optString("ShareCount");
        if (JSON.has("SentOn") && !JSON.isNull("SentOn")) sentOn = JSON.optString("SentOn");
        if (JSON.has("SentDate") && !JSON.isNull("SentDate")) sentDate = JSON.optString("SentDate");
        if (JSON.has("SentTime") && !JSON.isNull("SentTime")) sentTime = JSON.optString("SentTime");
        if (JSON.has("Type") && !JSON.isNull("Type")) type = JSON.optString("Type");
        if (JSON.has("IsRead") && !JSON.isNull("IsRead")) isRead = JSON.optString("IsRead");
        if (JSON.has("IsLiked") && !JSON.isNull("IsLiked")) isLiked = JSON.optString("IsLiked");
        if (JSON.has("IsSharing") && !JSON.isNull("IsSharing")) isSharing = JSON.optString("IsSharing");
        if (JSON.has("IsDownloadable") && !JSON.isNull("IsDownloadable")) isDownloadable = JSON.optString("IsDownloadable");
        if (JSON.has("Link") && !JSON.isNull("Link")) link = JSON.optString("Link");
        if (JSON.has("IsExpiryDateSet") && !JSON.isNull("IsExpiryDateSet")) isExpiryDateSet = JSON.optString("IsExpiryDateSet");
        if (JSON.has("ExpiryDate") && !JSON.isNull("ExpiryDate")) expiryDate = JSON.optString("ExpiryDate");
        if (JSON.has("ExpiryTime") && !JSON.isNull("ExpiryTime")) expiryTime = JSON.optString("ExpiryTime");
        if (JSON.has("IsTargettedNotification") && !JSON.isNull("IsTargettedNotification")) isTargettedNotification = JSON.optString("IsTargettedNotification");
        if (JSON.has("GroupID") && !JSON.isNull("GroupID")) groupID = JSON.optString("GroupID");
        if (JSON.has("TaskCount") && !JSON.isNull("TaskCount")) taskCount = JSON.optString("TaskCount");
        if (JSON.has("GroupType") && !JSON.isNull("GroupType")) groupType = JSON.optString("GroupType");
        if (JSON.has("UnixTimestamp") && !JSON.isNull("UnixTimestamp")) unixTimestamp = JSON.optString("UnixTimestamp");
        if (JSON.has("IsApproved") && !JSON.isNull("IsApproved")) isApproved = JSON.optString("IsApproved");
        if (JSON.has("SubmittedBy") && !JSON.isNull("SubmittedBy")) submittedBy = JSON.optString("SubmittedBy");
        if (JSON.has("SubmittedByEmployeeID") && !JSON.isNull("SubmittedByEmployeeID")) submittedByEmployeeID = JSON.optString("SubmittedByEmployeeID");
        // TaskInfo is read as text and parsed again with Gson, so the text must be a JSON array.
        // getAsJsonArray throws IllegalStateException on an object or primitive, and malformed
        // text makes parseString throw, after all the other fields have already been set.
        if (JSON.has("TaskInfo") && !JSON.isNull("TaskInfo")) taskInfo = JsonParser.parseString(JSON.optString("TaskInfo")).getAsJsonArray();
    }

    /** Writes this item to tbl_todo_manager (updates the row with its module and broadcast ID, else inserts one), and its tasks to tbl_todo_sync. */
    public void insertIntoDatabase(Context context) {
        // There is one column per field, named "_" plus the lowercased field name, and every value
        // is a string.
        ContentValues values = new ContentValues();
        values.put("_moduleid", moduleID);
        values.put("_submoduleid", subModuleID);
        values.put("_title", title);
        values.put("_broadcastid", broadcastID);
        values.put("_tagid", tagID);
        values.put("_description", description);
        values.put("_by", by);
        values.put("_viewcount", viewCount);
        values.put("_likecount", likeCount);
        values.put("_sharecount", shareCount);
        values.put("_senton", sentOn);
        values.put("_sentdate", sentDate);
        values.put("_senttime", sentTime);
        values.put("_type", type);
        values.put("_isread", isRead);
        values.put("_isliked", isLiked);
        values.put("_issharing", isSharing);
        values.put("_isdownloadable", isDownloadable);
        values.put("_link", link);
        values.put("_isexpirydateset", isExpiryDateSet);
        values.put("_expirydate", expiryDate);
        values.put("_expirytime", expiryTime);
        values.put("_istargettednotification", isTargettedNotification);
        values.put("_groupid", groupID);
        values.put("_taskcount", taskCount);
        values.put("_grouptype", groupType);
        values.put("_unixtimestamp", unixTimestamp);
        values.put("_isapproved", isApproved);
        values.put("_submittedby", submittedBy);
        values.put("_submittedbyemployeeid", submittedByEmployeeID);
        // The module and broadcast ID pair identifies the row; e.g. module "7" and broadcast "42"
        // update the row holding those two values.
        String[] ids = {moduleID, broadcastID};
        // update returns how many rows matched, and only zero leads to an insert. So the same item
        // saved twice stays one row, while two matching rows would both be overwritten.
        if (context.getContentResolver().update(TodoColumns.CONTENT_URI, values, "_moduleid=? AND _broadcastid=?", ids) == 0) {
            context.getContentResolver().insert(TodoColumns.CONTENT_URI, values);
        }
        // Its tasks, which the to-do manager's detail screen lists, under the to-do's own module.
        Todo.saveTasks(context.getContentResolver(), TodoSyncContract.CONTENT_URI, "_todoid", subModuleID, broadcastID, taskInfo);
    }

    /**
     * Returns the live array, not a copy, so changes to it show up in the next insertIntoDatabase.
     */
    public JsonArray getTaskInfo() {
        return taskInfo;
    }

    /**
     * Replaces the task list used by the next save; a null here makes insertIntoDatabase throw
     * when saveTasks loops over it.
     */
    public void setTaskInfo(JsonArray taskInfo) {
        this.taskInfo = taskInfo;
    }

    public String getModuleID() {
        return moduleID;
    }

    /**
     * Changing the module changes which row the next save updates; the row stored under the old
     * module is left in place.
     */
    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    /**
     * The to-do's own module, under which its tasks are saved; the row itself is keyed by
     * moduleID.
     */
    public String getSubModuleID() {
        return subModuleID;
    }

    public void setSubModuleID(String subModuleID) {
        this.subModuleID = subModuleID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The broadcast ID is the identity used by equals and hashCode and half of the database key.
     * Changing it on an item held in a HashSet or HashMap leaves the item filed under its old
     * hash.
     */
    public String getBroadcastID() {
        return broadcastID;
    }

    public void setBroadcastID(String broadcastID) {
        this.broadcastID = broadcastID;
    }

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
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

    public String getSentDate() {
        return sentDate;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getIsSharing() {
        return isSharing;
    }

    public void setIsSharing(String isSharing) {
        this.isSharing = isSharing;
    }

    public String getIsDownloadable() {
        return isDownloadable;
    }

    public void setIsDownloadable(String isDownloadable) {
        this.isDownloadable = isDownloadable;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIsExpiryDateSet() {
        return isExpiryDateSet;
    }

    public void setIsExpiryDateSet(String isExpiryDateSet) {
        this.isExpiryDateSet = isExpiryDateSet;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getIsTargettedNotification() {
        return isTargettedNotification;
    }

    public void setIsTargettedNotification(String isTargettedNotification) {
        this.isTargettedNotification = isTargettedNotification;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getUnixTimestamp() {
        return unixTimestamp;
    }

    public void setUnixTimestamp(String unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public String getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(String isApproved) {
        this.isApproved = isApproved;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(String submittedBy) {
        this.submittedBy = submittedBy;
    }

    public String getSubmittedByEmployeeID() {
        return submittedByEmployeeID;
    }

    public void setSubmittedByEmployeeID(String submittedByEmployeeID) {
        this.submittedByEmployeeID = submittedByEmployeeID;
    }

    @Override
    public boolean equals(Object other) {
        // Compares only broadcastID, through Objects.equals, so two null IDs match each other;
        // module, title and every other field are ignored.
        return other instanceof TodoManager && Objects.equals(broadcastID, ((TodoManager) other).broadcastID);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal items always hash alike; a
        // null ID hashes to 0.
        return Objects.hashCode(broadcastID);
    }
}
