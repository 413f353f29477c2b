/*
 * Holds one tag node that is filled in two ways. dataSetter reads the server fields, while
 * position, selection, the leaf flag, the icon path and the stored content are left to the setters
 * used by the list code. Children stays unparsed, so walking the tree means parsing that text
 * again.
 */
package com.application.beans;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One tag of a module's tag tree (a chip or a row of a tag list): its id, name, icon and children,
 * its place in the list, whether it is picked or a leaf, and the content stored under a leaf.
 */
public class Tag {
    private String mTagId;
    private String mTagName;
    private String mChildren;
    private String mType;
    private String mPriority;
    private String mIconID;
    private String mIconName;
    private String mIconUrl;
    private String mIconPath;
    /**
     * Position, selected and lastElement keep their defaults (0 and false) until the list code
     * sets them.
     */
    private int mPosition;
    private boolean selected;
    private boolean lastElement;
    private Universal universal;

    public Tag() {
    }

    public String getmTagId() {
        return mTagId;
    }

    public void setmTagId(String mTagId) {
        this.mTagId = mTagId;
    }

    public String getmTagName() {
        return mTagName;
    }

    public void setmTagName(String mTagName) {
        this.mTagName = mTagName;
    }

    public String getmChildren() {
        return mChildren;
    }

    public void setmChildren(String mChildren) {
        this.mChildren = mChildren;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmPriority() {
        return mPriority;
    }

    public void setmPriority(String mPriority) {
        this.mPriority = mPriority;
    }

    public String getmIconID() {
        return mIconID;
    }

    public void setmIconID(String mIconID) {
        this.mIconID = mIconID;
    }

    public String getmIconName() {
        return mIconName;
    }

    public void setmIconName(String mIconName) {
        this.mIconName = mIconName;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public String getmIconPath() {
        return mIconPath;
    }

    public void setmIconPath(String mIconPath) {
        this.mIconPath = mIconPath;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLastElement() {
        return lastElement;
    }

    public void setLastElement(boolean lastElement) {
        this.lastElement = lastElement;
    }

    public Universal getUniversal() {
        return universal;
    }

    public void setUniversal(Universal universal) {
        this.universal = universal;
    }

    /** Reads a tag of a module's tag tree; its "Children" stay as JSON text, "IconID" gives the icon's id, name and address. */
    public void dataSetter(JsonObject json) {
        // Each key is read with text(), so an absent or null key sets the field to null instead of
        // keeping an earlier value.
        mTagId = text(json, "TagID");
        mTagName = text(json, "TagName");
        mType = text(json, "Type");
        mPriority = text(json, "Priority");
        mChildren = text(json, "Children");
        JsonElement icon = json.get("IconID");
        // An object IconID carries the full icon. For example,
        // {"IconID":"9","IconName":"star","IconRemoteURL":"..."} fills the id, name and address,
        // but mIconPath is never set here.
        if (icon != null && icon.isJsonObject()) {
            mIconID = text(icon.getAsJsonObject(), "IconID");
            mIconName = text(icon.getAsJsonObject(), "IconName");
            mIconUrl = text(icon.getAsJsonObject(), "IconRemoteURL");
        } else if (icon != null && !icon.isJsonNull()) {
            mIconID = icon.getAsString();
        }
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        // Primitives come back as their text, and arrays and objects as their JSON text. For
        // example, [{"TagID":"3"}] stays that exact string, which is how Children can hold a whole
        // subtree.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

}
