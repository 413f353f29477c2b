package com.application.beans;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One tag tab of a module (an entry of its tag Children: TagID and TagName), and whether it is
 * the selected tab ("true" or "false"). Two tags with the same TagID are the same tag.
 */
public class TagModel {
    private final String tagID;
    private final String tagName;
    private String isSelected = "false";

    public TagModel(JsonObject json) {
        tagID = text(json, "TagID");
        tagName = text(json, "TagName");
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public String getTagID() {
        return tagID;
    }

    public String getTagName() {
        return tagName;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TagModel && tagID.equals(((TagModel) other).tagID);
    }

    @Override
    public int hashCode() {
        return tagID.hashCode();
    }
}
