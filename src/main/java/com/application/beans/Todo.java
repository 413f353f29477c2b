/*
 * Extends the base broadcast with to-do data. dataSetter fills the approval and submission fields
 * and the task list from server JSON, toContentValues adds them to the base row, and
 * saveValuesIntoDatabase stores the row through the base and then rewrites the to-do's task rows.
 * saveTasks is static and shared, so the to-do manager list writes its tasks into another table
 * the same way.
 */
package com.application.beans;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import unnamed.TodoContract;

/**
 * A todo broadcast: its deadline, the approval flow (approver, remarks, status) and the submission.
 */
public class Todo extends BaseBroadcast {
    private String deadline;
    /**
     * Like the other status fields here, this is a string exactly as received; no value is
     * checked.
     */
    private String isApproved;
    private String todoManagerSelection;
    private String approverID;
    private String approverName;
    private String reporteeRemark;
    private String approverRemark;
    private String submittedBy;
    private String submittedByEmployeeID;
    private String attachments;
    private String subModuleID;
    /**
     * Starts empty, so a to-do saved without TaskInfo clears any task rows stored for it, because
     * saveTasks deletes before it inserts.
     */
    private JsonArray taskInfo = new JsonArray();

    public Todo() {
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

    public String getTodoManagerSelection() {
        return todoManagerSelection;
    }

    public void setTodoManagerSelection(String todoManagerSelection) {
        this.todoManagerSelection = todoManagerSelection;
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

    public String getReporteeRemark() {
        return reporteeRemark;
    }

    public void setReporteeRemark(String reporteeRemark) {
        this.reporteeRemark = reporteeRemark;
    }

    public String getApproverRemark() {
        return approverRemark;
    }

    public void setApproverRemark(String approverRemark) {
        this.approverRemark = approverRemark;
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

    /** The custom to-do's own module, which its approval names (ModuleID of the approval form). */
    public String getSubModuleID() {
        return subModuleID;
    }

    /** The to-do's tasks as the server sent them (TaskInfo). */
    public JsonArray getTaskInfo() {
        return taskInfo;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    /** Copies the fields from a server object whose keys are the accessor names without "get" (RemoteURL, Size, ...); absent or null keys leave a field as it is. */
    @Override
    public void dataSetter(JsonObject json) {
        // Runs first, so the base fields are set whatever this class finds below.
        super.dataSetter(json);
        if (json.has("Deadline") && !json.get("Deadline").isJsonNull()) {
            deadline = json.get("Deadline").getAsString();
        }
        if (json.has("IsApproved") && !json.get("IsApproved").isJsonNull()) {
            isApproved = json.get("IsApproved").getAsString();
        }
        if (json.has("TodoManagerSelection") && !json.get("TodoManagerSelection").isJsonNull()) {
            todoManagerSelection = json.get("TodoManagerSelection").getAsString();
        }
        if (json.has("ApproverID") && !json.get("ApproverID").isJsonNull()) {
            approverID = json.get("ApproverID").getAsString();
        }
        if (json.has("ApproverName") && !json.get("ApproverName").isJsonNull()) {
            approverName = json.get("ApproverName").getAsString();
        }
        if (json.has("ReporteeRemark") && !json.get("ReporteeRemark").isJsonNull()) {
            reporteeRemark = json.get("ReporteeRemark").getAsString();
        }
        if (json.has("ApproverRemark") && !json.get("ApproverRemark").isJsonNull()) {
            approverRemark = json.get("ApproverRemark").getAsString();
        }
        if (json.has("SubmittedBy") && !json.get("SubmittedBy").isJsonNull()) {
            submittedBy = json.get("SubmittedBy").getAsString();
        }
        if (json.has("SubmittedByEmployeeID") && !json.get("SubmittedByEmployeeID").isJsonNull()) {
            submittedByEmployeeID = json.get("SubmittedByEmployeeID").getAsString();
        }
        if (json.has("Attachments") && !json.get("Attachments").isJsonNull()) {
            attachments = json.get("Attachments").getAsString();
        }
        if (json.has("SubModuleID") && !json.get("SubModuleID").isJsonNull()) {
            subModuleID = json.get("SubModuleID").getAsString();
        }
        // TaskInfo is taken only when it is a JSON array. A null, missing or non-array TaskInfo
        // leaves the previous list, which starts out empty.
        if (json.has("TaskInfo") && json.get("TaskInfo").isJsonArray()) {
            taskInfo = json.getAsJsonArray("TaskInfo");
        }
    }

    /** Also keeps the to-do's tasks, one tbl_todo row each, which its card counts (Universal). */
    @Override
    public void saveValuesIntoDatabase(ContentResolver resolver) {
        super.saveValuesIntoDatabase(resolver);
        // Runs after the base save and keys the tasks by the base's module and broadcast IDs, in
        // the _broadcastid column of the to-do table.
        saveTasks(resolver, TodoContract.CONTENT_URI, "_broadcastid", getModuleID(), getBroadcastID(), taskInfo);
    }

    /** Stores a to-do's tasks (TaskInfo) in a table, one row each under its module and the to-do's id column, in place of those stored before. */
    public static void saveTasks(ContentResolver resolver, Uri table, String idColumn, String moduleId, String id, JsonArray taskInfo) {
        // Removes all of this to-do's rows first, so the table ends up holding exactly the given
        // tasks, and an empty array just clears them. Example: moduleId "7" and id "42" delete the
        // rows with _moduleid 7 and 42 in the id column, then one row is inserted per task.
        resolver.delete(table, "_moduleid=? AND " + idColumn + "=?", new String[]{moduleId, id});
        for (JsonElement element : taskInfo) {
            ContentValues values = new ContentValues();
            values.put("_moduleid", moduleId);
            values.put(idColumn, id);
            for (String key : new String[]{"TaskID", "TaskName", "TaskDetails", "IsMandatory", "IsCompleted", "IsSubmitted", "IsApproved"}) {
                // Each task has to be a JSON object, or getAsJsonObject throws; the tasks after it
                // are then not written, although the delete has already run.
                JsonElement value = element.getAsJsonObject().get(key);
                // Missing or null keys are left out of the row rather than stored as null. Values
                // are stored as text, so a boolean true becomes "true".
                if (value != null && !value.isJsonNull()) values.put("_" + key.toLowerCase(Locale.ROOT), value.getAsString());
            }
            resolver.insert(table, values);
        }
    }

    /**
     * Adds the to-do fields to the base row; fields the server never sent stay null and are
     * written as null.
     */
    @Override
    protected ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        // The approval status is kept as the server's text, not converted to a boolean.
        values.put("_isapproved", isApproved);
        // What the to-do screens read of a to-do opened from its notification (drawn from here).
        values.put("_deadline", deadline);
        values.put("_approverremark", approverRemark);
        values.put("_reporteeremark", reporteeRemark);
        values.put("_attachments", attachments);
        // Who submitted it and its own module, which its approval shows and sends.
        values.put("_submittedby", submittedBy);
        values.put("_submittedbyemployeeid", submittedByEmployeeID);
        values.put("_submoduleid", subModuleID);
        return values;
    }
}
