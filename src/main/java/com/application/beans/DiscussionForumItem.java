/*
 * Models one forum discussion that dataSetter fills from a server JSON object and that can then
 * travel through Java serialization. dataSetter copies each present, non-null key into a field,
 * turns the like and read flags into booleans through their setters, and rebuilds the file and
 * reply lists when those keys hold arrays. Replies are kept in memory as Gson JSON elements;
 * writeObject and readObject turn them into text and back around serialization.
 */
package com.application.beans;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * One discussion of a forum: who started it and when, its text and files, its likes and replies.
 */
public class DiscussionForumItem implements java.io.Serializable {
    private String moduleID;
    private String broadcastID;
    private String tagID;
    private String title;
    private String description;
    private String by;
    private String sentDate;
    private String sentTime;
    private String sentOn;
    /**
     * Counts are stored as the server's text, not as numbers, so no parsing happens here and a
     * non-numeric value is kept unchanged.
     */
    private String likeCount;
    private String replyCount;
    private String unixTimestamp;
    private String createdByProfilePicture;
    /**
     * Both are false for a new item; they are set only through the String setters below, which map
     * the server's text to a boolean.
     */
    private boolean isLiked;
    private boolean isRead;
    /**
     * Both start as empty lists, so the getters return a list before dataSetter runs unless a
     * setter stores null.
     */
    private ArrayList fileInfo = new ArrayList<FileInfo>();
    private ArrayList replies = new ArrayList<JsonObject>();

    public DiscussionForumItem() {
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getSentOn() {
        return sentOn;
    }

    public void setSentOn(String sentOn) {
        this.sentOn = sentOn;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public String getUnixTimestamp() {
        return unixTimestamp;
    }

    public void setUnixTimestamp(String unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public String getCreatedByProfilePicture() {
        return createdByProfilePicture;
    }

    public void setCreatedByProfilePicture(String createdByProfilePicture) {
        this.createdByProfilePicture = createdByProfilePicture;
    }

    public boolean getIsLiked() {
        return isLiked;
    }

    /** The flag as the screens and the server give it: "1" or "true". */
    public void setIsLiked(String isLiked) {
        // Only "1", or "true" in any letter case, gives true; "0", "yes", an empty string or null
        // all give false. For example "TRUE" yields true and "1.0" yields false.
        this.isLiked = "1".equals(isLiked) || "true".equalsIgnoreCase(isLiked);
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = "1".equals(isRead) || "true".equalsIgnoreCase(isRead);
    }

    public ArrayList getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(ArrayList fileInfo) {
        this.fileInfo = fileInfo;
    }

    public ArrayList getReplies() {
        return replies;
    }

    public void setReplies(ArrayList replies) {
        this.replies = replies;
    }

    /** Replies are written as JSON texts, since the JSON objects themselves cannot be serialized. */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        // The live list is held aside so it can be put back after writing. The stream gets a copy
        // in which each JSON element is replaced by its JSON text and any other entry is kept as
        // it is.
        ArrayList kept = replies;
        if (kept != null) {
            ArrayList<Object> texts = new ArrayList<Object>();
            for (Object reply : kept) {
                texts.add(reply instanceof JsonElement ? reply.toString() : reply);
            }
            replies = texts;
        }
        // The finally block restores the original list even when writing throws, so serializing
        // never leaves the item holding text replies.
        try {
            out.defaultWriteObject();
        } finally {
            replies = kept;
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        // Default deserialization restores the fields first. Each String reply is then parsed back
        // into a JSON element and other entries pass through, so a reply written as the text
        // {"ID":1} comes back as one JsonObject.
        in.defaultReadObject();
        if (replies != null) {
            ArrayList<Object> parsed = new ArrayList<Object>();
            for (Object reply : replies) {
                parsed.add(reply instanceof String ? new JsonParser().parse((String) reply) : reply);
            }
            replies = parsed;
        }
    }

    /** Reads a discussion of the forum list: its texts and counts, its files and its replies (kept as JSON objects). */
    public void dataSetter(JsonObject json) {
        // Because a missing key leaves the earlier value in place, filling one item twice can mix
        // both answers. getAsString turns numbers and booleans into text, so 5 becomes "5".
        if (json.has("ModuleID") && !json.get("ModuleID").isJsonNull()) {
            moduleID = json.get("ModuleID").getAsString();
        }
        if (json.has("BroadcastID") && !json.get("BroadcastID").isJsonNull()) {
            broadcastID = json.get("BroadcastID").getAsString();
        }
        if (json.has("TagID") && !json.get("TagID").isJsonNull()) {
            tagID = json.get("TagID").getAsString();
        }
        if (json.has("Title") && !json.get("Title").isJsonNull()) {
            title = json.get("Title").getAsString();
        }
        if (json.has("Description") && !json.get("Description").isJsonNull()) {
            description = json.get("Description").getAsString();
        }
        if (json.has("By") && !json.get("By").isJsonNull()) {
            by = json.get("By").getAsString();
        }
        if (json.has("SentDate") && !json.get("SentDate").isJsonNull()) {
            sentDate = json.get("SentDate").getAsString();
        }
        if (json.has("SentTime") && !json.get("SentTime").isJsonNull()) {
            sentTime = json.get("SentTime").getAsString();
        }
        if (json.has("SentOn") && !json.get("SentOn").isJsonNull()) {
            sentOn = json.get("SentOn").getAsString();
        }
        if (json.has("LikeCount") && !json.get("LikeCount").isJsonNull()) {
            likeCount = json.get("LikeCount").getAsString();
        }
        if (json.has("ReplyCount") && !json.get("ReplyCount").isJsonNull()) {
            replyCount = json.get("ReplyCount").getAsString();
        }
        if (json.has("UnixTimestamp") && !json.get("UnixTimestamp").isJsonNull()) {
            unixTimestamp = json.get("UnixTimestamp").getAsString();
        }
        if (json.has("CreatedByProfilePicture") && !json.get("CreatedByProfilePicture").isJsonNull()) {
            createdByProfilePicture = json.get("CreatedByProfilePicture").getAsString();
        }
        // The value goes through setIsLiked, so a JSON true (text "true") and a JSON 1 (text "1")
        // both give true.
        if (json.has("IsLiked") && !json.get("IsLiked").isJsonNull()) {
            setIsLiked(json.get("IsLiked").getAsString());
        }
        if (json.has("IsRead") && !json.get("IsRead").isJsonNull()) {
            setIsRead(json.get("IsRead").getAsString());
        }
        // The list is replaced only when the key holds an array; a non-array value leaves the old
        // list. Each element must be a JSON object, which FileInfo.dataSetter then reads.
        if (json.has("FileInfo") && json.get("FileInfo").isJsonArray()) {
            fileInfo = new ArrayList<FileInfo>();
            for (JsonElement element : json.getAsJsonArray("FileInfo")) {
                FileInfo info = new FileInfo();
                info.dataSetter(element.getAsJsonObject());
                fileInfo.add(info);
            }
        }
        // Replies are stored as the JSON objects themselves, so readers of getReplies work with
        // Gson objects. An element that is not an object makes getAsJsonObject throw.
        if (json.has("Replies") && json.get("Replies").isJsonArray()) {
            replies = new ArrayList<JsonObject>();
            for (JsonElement element : json.getAsJsonArray("Replies")) {
                replies.add(element.getAsJsonObject());
            }
        }
    }
}
