/*
 * Holds the data of one prerequisite broadcast as plain fields, each with a getter and a setter.
 * Nothing in the class parses, checks or links its values, so whoever fills it decides what each
 * string holds.
 */
package com.application.beans;

/**
 * The broadcast that must be read before another one opens (its "moduleId-broadcastId" link), with
 * what the lock dialog shows of it and whether it has been read.
 */
public class DependentBroadcastID {
    private String moduleID;
    private String broadcastID;
    private String title;
    private String type;
    /**
     * Kept as text, not a boolean, so callers compare the string itself; it stays null until it is
     * set.
     */
    private String isApproved;
    private String linkedBroadcastID;
    private String category;
    private String groupID;
    private String tagID;
    /**
     * Starts false until setRead is called; as the only field that is not a string, it is the only
     * one whose default is not null.
     */
    private boolean read;

    /**
     * An empty constructor, so the fields are filled one by one through the setters after
     * creation.
     */
    public DependentBroadcastID() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(String isApproved) {
        this.isApproved = isApproved;
    }

    public String getLinkedBroadcastID() {
        return linkedBroadcastID;
    }

    public void setLinkedBroadcastID(String linkedBroadcastID) {
        this.linkedBroadcastID = linkedBroadcastID;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

}
