package com.application.ui.mvvm.todo.todomodule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodoDatumList implements Parcelable {

    @SerializedName("GroupType")
    @Expose
    private Integer groupType;
    /**
     * The capitalized Java names of ApproverID, ApproverName, SubmittedBy and
     * SubmittedByEmployeeID have no effect on JSON mapping, because SerializedName sets the keys.
     */
    @SerializedName("ApproverID")
    @Expose
    private String ApproverID;
    @SerializedName("GroupID")
    @Expose
    private Integer groupID;
    @SerializedName("ApproverName")
    @Expose
    private String ApproverName;
    /**
     * FileInfo, ArchiveTagID and ArchiveDate are untyped Object, so Gson fills them with its
     * generic maps, lists, strings, numbers or booleans.
     */
    @SerializedName("FileInfo")
    @Expose
    private Object fileInfo;
    @SerializedName("TagID")
    @Expose
    private Integer tagID;
    @SerializedName("ArchiveTagID")
    @Expose
    private Object archiveTagID;

    /**
     * This stays null until the JSON supplies the array. getAdvancedConfigurations returns the
     * list itself, so a caller's changes to it show up in this object.
     */
    @SerializedName("AdvancedConfigurations")
    @Expose
    private List<AdvancedConfiguration> advancedConfigurations = null;
    @SerializedName("ArchiveDate")
    @Expose
    private Object archiveDate;
    @SerializedName("BroadcastID")
    @Expose
    private Integer broadcastID;
    @SerializedName("ModuleID")
    @Expose
    private Integer moduleID;
    @SerializedName("SubModuleID")
    @Expose
    private Integer subModuleID;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("By")
    @Expose
    private String by;
    @SerializedName("ViewCount")
    @Expose
    private Integer viewCount;
    @SerializedName("LikeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("ShareCount")
    @Expose
    private Integer shareCount;
    @SerializedName("SentOn")
    @Expose
    private String sentOn;
    @SerializedName("SentDate")
    @Expose
    private String sentDate;
    @SerializedName("SentTime")
    @Expose
    private String sentTime;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("IsRead")
    @Expose
    private Boolean isRead;
    @SerializedName("IsLiked")
    @Expose
    private Boolean isLiked;
    @SerializedName("IsSharing")
    @Expose
    private Boolean isSharing;
    @SerializedName("IsDownloadable")
    @Expose
    private Integer isDownloadable;
    @SerializedName("Link")
    @Expose
    private String link;
    @SerializedName("IsExpiryDateSet")
    @Expose
    private Integer isExpiryDateSet;
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("ExpiryTime")
    @Expose
    private String expiryTime;
    @SerializedName("IsTargettedNotification")
    @Expose
    private Boolean isTargettedNotification;
    @SerializedName("HideStatsView")
    @Expose
    private Boolean hideStatsView;
    @SerializedName("UnixTimestamp")
    @Expose
    private String unixTimestamp;
    /**
     * This stays null until the JSON supplies the array; each element is a TaskInfo and is
     * parceled with this item.
     */
    @SerializedName("TaskInfo")
    @Expose
    private List<TaskInfo> taskInfo = null;
    @SerializedName("IsApproved")
    @Expose
    private Integer isApproved;
    @SerializedName("SubmittedBy")
    @Expose
    private String SubmittedBy;
    @SerializedName("SubmittedByEmployeeID")
    @Expose
    private String SubmittedByEmployeeID;

    public Boolean getIsRead() {
        return isRead;
    }

    public Integer getBroadcastID() {
        return broadcastID;
    }

    public List<AdvancedConfiguration> getAdvancedConfigurations() {
        return advancedConfigurations;
    }

    public String getApproverID() {
        return ApproverID;
    }

    public Integer getIsApproved() {
        return isApproved;
    }

    public String getSentDate() {
        return sentDate;
    }

    public String getSubmittedByEmployeeID() {
        return SubmittedByEmployeeID;
    }

    public String getTitle() {
        return title;
    }

    public String getSubmittedBy() {
        return SubmittedBy;
    }

    public Integer getModuleID() {
        return moduleID;
    }

    public Integer getSubModuleID() {
        return subModuleID;
    }

    public List<TaskInfo> getTaskInfo() {
        return taskInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only a fixed subset is written, in a fixed order. groupType, ApproverID, groupID,
     * ApproverName, fileInfo, tagID, archiveTagID, advancedConfigurations and archiveDate are not
     * written, so a copy rebuilt from a parcel has them null. Any field added here must also be
     * read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeInt and writeBoolean unbox the wrapper fields, so every Integer and Boolean written
        // here needs a value before the item is parceled.
        parcel.writeInt(broadcastID);
        parcel.writeInt(moduleID);
        parcel.writeInt(subModuleID);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(by);
        parcel.writeInt(viewCount);
        parcel.writeInt(likeCount);
        parcel.writeInt(shareCount);
        parcel.writeString(sentOn);
        parcel.writeString(sentDate);
        parcel.writeString(sentTime);
        parcel.writeString(type);
        parcel.writeBoolean(isRead);
        parcel.writeBoolean(isLiked);
        parcel.writeBoolean(isSharing);
        parcel.writeInt(isDownloadable);
        parcel.writeString(link);
        parcel.writeInt(isExpiryDateSet);
        parcel.writeString(expiryDate);
        parcel.writeString(expiryTime);
        parcel.writeBoolean(isTargettedNotification);
        parcel.writeBoolean(hideStatsView);
        parcel.writeString(unixTimestamp);
        // writeTypedList records the list size and then writes each TaskInfo through its own
        // writeToParcel; a null list is recorded as absent.
        parcel.writeTypedList(taskInfo);
        parcel.writeInt(isApproved);
        parcel.writeString(SubmittedBy);
        parcel.writeString(SubmittedByEmployeeID);
    }

    /**
     * Fields are read back in exactly the order writeToParcel wrote them. Swapping two reads of
     * the same kind puts values into the wrong fields, and a read of the wrong kind misreads
     * everything after it in the parcel.
     */
    public TodoDatumList(Parcel in) {
        broadcastID = in.readInt();
        moduleID = in.readInt();
        subModuleID = in.readInt();
        title = in.readString();
        description = in.readString();
        by = in.readString();
        viewCount = in.readInt();
        likeCount = in.readInt();
        shareCount = in.readInt();
        sentOn = in.readString();
        sentDate = in.readString();
        sentTime = in.readString();
        type = in.readString();
        isRead = in.readBoolean();
        isLiked = in.readBoolean();
        isSharing = in.readBoolean();
        isDownloadable = in.readInt();
        link = in.readString();
        isExpiryDateSet = in.readInt();
        expiryDate = in.readString();
        expiryTime = in.readString();
        isTargettedNotification = in.readBoolean();
        hideStatsView = in.readBoolean();
        unixTimestamp = in.readString();
        // createTypedArrayList reads the size written by writeTypedList and rebuilds each element
        // with TaskInfo.CREATOR; it gives null when the list was written as absent.
        taskInfo = in.createTypedArrayList(TaskInfo.CREATOR);
        isApproved = in.readInt();
        SubmittedBy = in.readString();
        SubmittedByEmployeeID = in.readString();
    }

    public TodoDatumList() {

    }

    public static final Parcelable.Creator<TodoDatumList> CREATOR = new Parcelable.Creator() {
        @Override
        public TodoDatumList createFromParcel(Parcel in) {
            return new TodoDatumList(in);
        }

        @Override
        public TodoDatumList[] newArray(int i) {
            return new TodoDatumList[i];
        }
    };

}
