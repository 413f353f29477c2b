/*
 * Extends the shared broadcast with a comment thread and a thumbnail link: dataSetter fills the
 * base part first and then these fields from the same JSON object, and toContentValues adds three
 * of them to the base row's columns.
 */
package com.application.beans;

import android.content.ContentValues;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * An announcement broadcast: the shared broadcast part, its thumbnail and its comments (the list,
 * the total and the latest one).
 */
public class Announcement extends BaseBroadcast {
    /**
     * Starts empty, so callers can iterate it before any data arrives; setBroadcastComments can
     * replace it with any list, null included.
     */
    private ArrayList<DortevexComment> broadcastComments = new ArrayList<>();
    private String totalBroadcastComments;
    private String recentComment;
    private String thumbLink;

    public Announcement() {
    }

    public ArrayList<DortevexComment> getBroadcastComments() {
        return broadcastComments;
    }

    public void setBroadcastComments(ArrayList<DortevexComment> broadcastComments) {
        this.broadcastComments = broadcastComments;
    }

    public String getTotalBroadcastComments() {
        return totalBroadcastComments;
    }

    public void setTotalBroadcastComments(String totalBroadcastComments) {
        this.totalBroadcastComments = totalBroadcastComments;
    }

    public String getRecentComment() {
        return recentComment;
    }

    public void setRecentComment(String recentComment) {
        this.recentComment = recentComment;
    }

    public String getThumbLink() {
        return thumbLink;
    }

    public void setThumbLink(String thumbLink) {
        this.thumbLink = thumbLink;
    }

    /** Copies the fields from a server object whose keys are the accessor names without "get" (RemoteURL, Size, ...); absent or null keys leave a field as it is. */
    public void dataSetter(JsonObject json) {
        super.dataSetter(json);
        // Only a JSON array replaces the list; a missing key or another type keeps the comments
        // already held.
        if (json.has("BroadcastComments") && json.get("BroadcastComments").isJsonArray()) {
            // A fresh list on each call, so comments from an earlier call are dropped, not merged.
            broadcastComments = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray("BroadcastComments")) {
                DortevexComment comment = new DortevexComment();
                // Each element must be a JSON object; any other element makes getAsJsonObject
                // throw and leaves the list partly built.
                comment.dataSetter(element.getAsJsonObject());
                broadcastComments.add(comment);
            }
        }
        if (json.has("TotalBroadcastComments") && !json.get("TotalBroadcastComments").isJsonNull()) {
            totalBroadcastComments = json.get("TotalBroadcastComments").getAsString();
        }
        if (json.has("RecentComment") && !json.get("RecentComment").isJsonNull()) {
            recentComment = json.get("RecentComment").getAsString();
        }
        if (json.has("ThumbLink") && !json.get("ThumbLink").isJsonNull()) {
            thumbLink = json.get("ThumbLink").getAsString();
        }
    }

    @Override
    protected ContentValues toContentValues() {
        // The comment list itself is not put; only its total, the latest comment and the thumbnail
        // link join the base columns, and any of them never set goes in as null.
        ContentValues values = super.toContentValues();
        values.put("_totalbroadcastcomments", totalBroadcastComments);
        values.put("_recentcomment", recentComment);
        values.put("_thumblink", thumbLink);
        return values;
    }
}
