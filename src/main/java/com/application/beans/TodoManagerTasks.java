package com.application.beans;

import java.util.Objects;

/**
 * One task of a to-do in the manager's approval flow, as read from the tasks table (_taskid,
 * _todoid, _moduleid, _taskname, _taskdetails and the four flags). Flags are the stored strings
 * ("true"/"false", or a status number). Two tasks are the same task when their task IDs match.
 */
public class TodoManagerTasks {
    private String taskID = "";
    private String todoID = "";
    private String moduleID = "";
    private String taskName = "";
    private String taskDetails = "";
    private String isMandatory = "";
    private String isCompleted = "";
    private String isSubmitted = "";
    private String isApproved = "";

    public String getTaskID() { return taskID; }
    public void setTaskID(String taskID) { this.taskID = taskID; }
    public String getTodoID() { return todoID; }
    public void setTodoID(String todoID) { this.todoID = todoID; }
    public String getModuleID() { return moduleID; }
    public void setModuleID(String moduleID) { this.moduleID = moduleID; }
    public String getTaskName() { return taskName; }
    public void setTaskName(String taskName) { this.taskName = taskName; }
    public String getTaskDetails() { return taskDetails; }
    public void setTaskDetails(String taskDetails) { this.taskDetails = taskDetails; }
    public String getIsMandatory() { return isMandatory; }
    public void setIsMandatory(String isMandatory) { this.isMandatory = isMandatory; }
    public String getIsCompleted() { return isCompleted; }
    public void setIsCompleted(String isCompleted) { this.isCompleted = isCompleted; }
    public String getIsSubmitted() { return isSubmitted; }
    public void setIsSubmitted(String isSubmitted) { this.isSubmitted = isSubmitted; }
    public String getIsApproved() { return isApproved; }
    public void setIsApproved(String isApproved) { this.isApproved = isApproved; }

    @Override
    public boolean equals(Object other) {
        return other instanceof TodoManagerTasks && Objects.equals(taskID, ((TodoManagerTasks) other).taskID);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(taskID);
    }
}
