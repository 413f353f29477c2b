package com.application.beans;

/** One permission the app asks for, as the permission list shows it: name, reason and icon. */
public class PermissionListItem {
    private final String title;
    private final String description;
    private final int resourseId;

    public PermissionListItem(String title, String description, int resourseId) {
        this.title = title;
        this.description = description;
        this.resourseId = resourseId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getResourseId() {
        return resourseId;
    }
}
