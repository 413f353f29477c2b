/*
 * Request body for submitting a to-do's tasks: an employee id, an approver id and a list of
 * SubmitTaskParams, filled by setters and serialized by Gson under the keys shown.
 */
package com.application.ui.mvvm.todo.todomodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodoSubmitPostParams {

    @SerializedName("EmployeeID")
    @Expose
    private Integer employeeID;
    /**
     * setTasks stores the caller's list itself, so later changes to that list are also sent.
     */
    @SerializedName("Tasks")
    @Expose
    private List<SubmitTaskParams> tasks = null;
    @SerializedName("ApproverID")
    @Expose
    private String approverID;

    public void setEmployeeID(Integer employeeID) {
        this.employeeID = employeeID;
    }

    public void setTasks(List<SubmitTaskParams> tasks) {
        this.tasks = tasks;
    }

    public void setApproverID(String approverID) {
        this.approverID = approverID;
    }

}
