package com.application.ui.mvvm.todo.todomodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitTaskParams {

    @SerializedName("TaskID")
    @Expose
    private String taskID;
    @SerializedName("IsCompleted")
    @Expose
    private String isCompleted;

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public void setIsCompleted(String isCompleted) {
        this.isCompleted = isCompleted;
    }

}
