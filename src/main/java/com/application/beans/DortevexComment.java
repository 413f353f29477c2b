/*
 * Holds one broadcast comment. dataSetter fills it from the server's JSON, and insertIntoDatabase
 * turns part of it into a ContentValues row for local storage. The fields are plain strings with a
 * getter and a setter each, and they are null until set.
 */
package com.application.beans;

import android.content.ContentValues;

import com.google.gson.JsonObject;

/**
 * One comment on a broadcast, as the server sends it.
 */
public class DortevexComment {
    private String commentID;
    private String broadcastID;
    private String moduleID;
    private String comment;
    private String employeeName;
    private String employeeProfilePictureURL;
    /**
     * Kept as the server's text; this and the three ids are the only values that reach the
     * database row.
     */
    private String createdAt;
    private String customTimezoneTimestamp;

    /**
     * Empty constructor: callers create the object and then fill it through dataSetter or the
     * setters.
     */
    public DortevexComment() {
    }

    public String getCommentID() {
        return commentID;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public String getBroadcastID() {
        return broadcastID;
    }

    public void setBroadcastID(String broadcastID) {
        this.broadcastID = broadcastID;
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeProfilePictureURL() {
        return employeeProfilePictureURL;
    }

    public void setEmployeeProfilePictureURL(String employeeProfilePictureURL) {
        this.employeeProfilePictureURL = employeeProfilePictureURL;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCustomTimezoneTimestamp() {
        return customTimezoneTimestamp;
    }

    public void setCustomTimezoneTimestamp(String customTimezoneTimestamp) {
        this.customTimezoneTimestamp = customTimezoneTimestamp;
    }

    /** Copies the fields from a server object whose keys are the accessor names without "get" (RemoteURL, Size, ...); absent or null keys leave a field as it is. */
    public void dataSetter(JsonObject json) {
        // Keys must match in case, so CommentID matches and commentId does not. A numeric value
        // arrives as its text, so 42 is stored as "42".
        if (json.has("CommentID") && !json.get("CommentID").isJsonNull()) {
            commentID = json.get("CommentID").getAsString();
        }
        if (json.has("BroadcastID") && !json.get("BroadcastID").isJsonNull()) {
            broadcastID = json.get("BroadcastID").getAsString();
        }
        if (json.has("ModuleID") && !json.get("ModuleID").isJsonNull()) {
            moduleID = json.get("ModuleID").getAsString();
        }
        if (json.has("Comment") && !json.get("Comment").isJsonNull()) {
            comment = json.get("Comment").getAsString();
        }
        if (json.has("EmployeeName") && !json.get("EmployeeName").isJsonNull()) {
            employeeName = json.get("EmployeeName").getAsString();
        }
        if (json.has("EmployeeProfilePictureURL") && !json.get("EmployeeProfilePictureURL").isJsonNull()) {
            employeeProfilePictureURL = json.get("EmployeeProfilePictureURL").getAsString();
        }
        if (json.has("CreatedAt") && !json.get("CreatedAt").isJsonNull()) {
            createdAt = json.get("CreatedAt").getAsString();
        }
        // This value stays in memory only, because insertIntoDatabase does not write it.
        if (json.has("CustomTimezoneTimestamp") && !json.get("CustomTimezoneTimestamp").isJsonNull()) {
            customTimezoneTimestamp = json.get("CustomTimezoneTimestamp").getAsString();
        }
    }

    /** The row of tbl_comments for this comment (id, broadcast, module and time). */
    public ContentValues insertIntoDatabase() {
        // Only four columns are filled. The comment text, the author's name and picture and the
        // custom timestamp are left out, so the row alone cannot rebuild the whole comment. A
        // field that is still null is put as a null value.
        ContentValues values = new ContentValues();
        values.put("entryid", commentID);
        values.put("broadcastid", broadcastID);
        values.put("moduleid", moduleID);
        values.put("createdat", createdAt);
        return values;
    }
}
