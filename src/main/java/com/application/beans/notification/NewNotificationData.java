/*
 * Plain mutable holder for one notification centre entry: each private field has a getter and
 * setter that store and return it unchanged, with no checks, defaults or conversion, and the
 * module and type are kept as nested NewNotificationModule and NewNotificationType objects.
 */
package com.application.beans.notification;

import java.util.ArrayList;

/** One entry of the notification centre: the broadcast it names, its text, read state, module and type. */
public class NewNotificationData {
    private int entryID;
    /**
     * Integer rather than int, so it can hold null, whereas entryID and employeeID read 0 when
     * never set.
     */
    private Integer broadcastID;
    private int employeeID;
    private String title;
    private String message;
    private boolean isRead;
    /**
     * Kept as the text it was given; nothing here parses it or applies a timezone.
     */
    private String customTimezoneTimestamp;
    private boolean isAccessible;
    private String displayModuleName;
    private String tagHierarchy;
    /**
     * Holds the whole module object, not a number; the numeric ID is that object's own
     * getModuleID().
     */
    private NewNotificationModule moduleID;
    private NewNotificationType typeID;
    private ArrayList<String> tags;

    public int getEntryID() {
        return entryID;
    }

    public void setEntryID(int entryID) {
        this.entryID = entryID;
    }

    public Integer getBroadcastID() {
        return broadcastID;
    }

    public void setBroadcastID(Integer broadcastID) {
        this.broadcastID = broadcastID;
    }

    public int getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(int employeeID) {
        this.employeeID = employeeID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getCustomTimezoneTimestamp() {
        return customTimezoneTimestamp;
    }

    public void setCustomTimezoneTimestamp(String customTimezoneTimestamp) {
        this.customTimezoneTimestamp = customTimezoneTimestamp;
    }

    public boolean getIsAccessible() {
        return isAccessible;
    }

    public void setIsAccessible(boolean isAccessible) {
        this.isAccessible = isAccessible;
    }

    public String getDisplayModuleName() {
        return displayModuleName;
    }

    public void setDisplayModuleName(String displayModuleName) {
        this.displayModuleName = displayModuleName;
    }

    public String getTagHierarchy() {
        return tagHierarchy;
    }

    public void setTagHierarchy(String tagHierarchy) {
        this.tagHierarchy = tagHierarchy;
    }

    public NewNotificationModule getModuleID() {
        return moduleID;
    }

    public void setModuleID(NewNotificationModule moduleID) {
        this.moduleID = moduleID;
    }

    public NewNotificationType getTypeID() {
        return typeID;
    }

    public void setTypeID(NewNotificationType typeID) {
        this.typeID = typeID;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list itself, and getTags returns that same list, so changes made through
     * either side show in this entry; tags stays null until set.
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
