/*
 * Gson-bound model of one announcement entry in the server's "data" array. Each field is filled
 * reflectively from the JSON key in its @SerializedName, and any field whose key is missing stays
 * null. Only the author, description, attachments, title and sent date are read back through
 * getters.
 */
package com.application.ui.mvvm.announcement.announcementmodel;

import com.application.beans.FileInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
* This is pojo class AnnouncementResponse data.java and used for getting response from server site.
* */
public class Datum {

    /**
     * Fields typed Object take whatever Gson builds for the JSON value, such as a map for an
     * object or a Double for a number, so readers must check the runtime type.
     */
    @SerializedName("ArchiveTagID")
    @Expose
    private Object archiveTagID;
    @SerializedName("HideStatsView")
    @Expose
    private Boolean hideStatsView;
    @SerializedName("IsTargettedNotification")
    @Expose
    private Boolean isTargettedNotification;
    @SerializedName("BroadcastComments")
    @Expose
    private Object broadcastComments;
    @SerializedName("RecentComment")
    @Expose
    private Object recentComment;
    @SerializedName("IsLiked")
    @Expose
    private Boolean isLiked;
    @SerializedName("AdvancedConfigurations")
    @Expose
    private Object advancedConfigurations;
    /**
     * A number is expected here; a JSON boolean at this key makes Gson throw during parsing.
     */
    @SerializedName("IsExpiryDateSet")
    @Expose
    private Integer isExpiryDateSet;
    @SerializedName("LikeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("IsSharing")
    @Expose
    private Boolean isSharing;
    @SerializedName("TotalBroadcastComments")
    @Expose
    private Integer totalBroadcastComments;
    @SerializedName("ArchiveDate")
    @Expose
    private Object archiveDate;
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("TagID")
    @Expose
    private Integer tagID;
    @SerializedName("ExpiryTime")
    @Expose
    private String expiryTime;
    @SerializedName("GroupType")
    @Expose
    private Object groupType;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("SentDate")
    @Expose
    private String sentDate;
    @SerializedName("BroadcastID")
    @Expose
    private Integer broadcastID;
    @SerializedName("IsDownloadable")
    @Expose
    private Integer isDownloadable;
    /**
     * Gson's String adapter also accepts a JSON number, so a numeric timestamp arrives as its
     * digit text.
     */
    @SerializedName("UnixTimestamp")
    @Expose
    private String unixTimestamp;
    @SerializedName("IsRead")
    @Expose
    private Boolean isRead;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ShareCount")
    @Expose
    private Integer shareCount;
    @SerializedName("SentOn")
    @Expose
    private String sentOn;
    @SerializedName("Link")
    @Expose
    private String link;
    @SerializedName("FileInfo")
    @Expose
    private List<FileInfo> fileInfo;
    @SerializedName("By")
    @Expose
    private String by;
    @SerializedName("GroupID")
    @Expose
    private Object groupID;
    @SerializedName("SentTime")
    @Expose
    private String sentTime;
    @SerializedName("ViewCount")
    @Expose
    private Integer viewCount;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("ModuleID")
    @Expose
    private Integer moduleID;

    public String getBy() {
        return by;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the list Gson built, not a copy, so a caller's changes show up in this object; null
     * when "FileInfo" is absent.
     */
    public List<FileInfo> getFileInfo() {
        return fileInfo;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The date comes back as the raw server text, with no parsing or format check.
     */
    public String getSentDate() {
        return sentDate;
    }


}
