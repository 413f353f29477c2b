package com.application.beans;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One tag of a module's tag list (the module's BroadcastTags: TagID, TagName, ModuleID,
 * UnreadCount and the tags under it in Children), with the template type and module name of the
 * list it is shown in.
 */
public class ModuleTag {
    private final JsonObject json;
    private String type;
    private String moduleName;
    private int unreadCount;

    public ModuleTag(JsonObject json) {
        this.json = json;
    }

    public ModuleTag setType(String type) {
        this.type = type;
        return this;
    }

    public ModuleTag setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    /** Reads the unread count from the tag's JSON; with reset false the count is kept as it is. */
    public void updateUnreadCount(boolean fromJson) {
        if (fromJson) unreadCount = json.has("UnreadCount") && !json.get("UnreadCount").isJsonNull() ? json.get("UnreadCount").getAsInt() : 0;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        json.addProperty("UnreadCount", unreadCount);
    }

    private String text(String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public String getTagID() {
        return text("TagID");
    }

    public String getTagName() {
        return text("TagName");
    }

    public String getModuleID() {
        return text("ModuleID");
    }

    public JsonArray getChildren() {
        JsonElement children = json.get("Children");
        return children != null && children.isJsonArray() ? children.getAsJsonArray() : null;
    }

    public void setChildren(JsonArray children) {
        json.add("Children", children);
    }

    public String getType() {
        return type;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public JsonObject getJson() {
        return json;
    }
}
