package com.application.ui.mvvm.todo.todomodule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskInfo implements Parcelable {
    @SerializedName("TaskID")
    @Expose
    private Integer taskID;
    @SerializedName("TaskName")
    @Expose
    private String taskName;
    @SerializedName("TaskDetails")
    @Expose
    private String taskDetails;
    @SerializedName("IsMandatory")
    @Expose
    private Integer isMandatory;
    /**
     * Stored as text, so isCompleted() treats "true" in any letter case, or "1", as done; "0",
     * "false" and any other text count as not done.
     */
    @SerializedName("IsCompleted")
    @Expose
    private String isCompleted;
    @SerializedName("IsSubmitted")
    @Expose
    private Integer isSubmitted;
    @SerializedName("IsApproved")
    @Expose
    private Integer isApproved;

    public Integer getIsApproved() {
        return isApproved;
    }

    public boolean isCompleted() {
        return (isCompleted.equalsIgnoreCase("true") || isCompleted.equalsIgnoreCase("1"));
    }

    public Integer getTaskID() {
        return taskID;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setIsCompleted(String isCompleted) {
        this.isCompleted = isCompleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back in the same
     * order. writeInt unboxes each Integer, so taskID, isMandatory, isSubmitted and isApproved
     * need values before parceling.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(taskID);
        parcel.writeString(taskName);
        parcel.writeString(taskDetails);
        parcel.writeInt(isMandatory);
        parcel.writeString(isCompleted);
        parcel.writeInt(isSubmitted);
        parcel.writeInt(isApproved);
    }

    public TaskInfo(Parcel in) {
        taskID = in.readInt();
        taskName = in.readString();
        taskDetails = in.readString();
        isMandatory = in.readInt();
        isCompleted = in.readString();
        isSubmitted = in.readInt();
        isApproved = in.readInt();
    }

    public TaskInfo() {

    }
    public static final Parcelable.Creator<TaskInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public TaskInfo createFromParcel(Parcel in) {
            return new TaskInfo(in);
        }

        @Override
        public TaskInfo[] newArray(int i) {
            return new TaskInfo[i];
        }
    };
}
