/*
 * Request body for an approval call, filled through setters and serialized by Gson under the keys
 * shown. It has no getters, so the serializer is its only reader.
 */
package com.application.ui.mvvm.todo.todomodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TodoApprovePostParams {

    @SerializedName("ApproveeEmployeeID")
    @Expose
    private Integer approveeEmployeeID;
    @SerializedName("BroadcastID")
    @Expose
    private Integer broadcastID;
    @SerializedName("ModuleID")
    @Expose
    private Integer moduleID;
    /**
     * This is a number, not a boolean. Gson sends whatever value is set, and by default leaves the
     * key out when the value is null.
     */
    @SerializedName("IsApproved")
    @Expose
    private Integer isApproved;
    @SerializedName("Remark")
    @Expose
    private String remark;
    @SerializedName("EmployeeID")
    @Expose
    private Integer employeeID;

    public void setApproveeEmployeeID(Integer approveeEmployeeID) {
        this.approveeEmployeeID = approveeEmployeeID;
    }

    public void setBroadcastID(Integer broadcastID) {
        this.broadcastID = broadcastID;
    }

    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }

    public void setIsApproved(Integer isApproved) {
        this.isApproved = isApproved;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setEmployeeID(Integer employeeID) {
        this.employeeID = employeeID;
    }

}
