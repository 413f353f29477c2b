package com.application.beans;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The profile screen's configuration: the fields it lists (DisplayFields) and the flags, "true"
 * or not, that show the logout button, the QR code and the profile picture.
 */
public class AppProfileConfiguration {
    private final JsonArray displayFields;
    private final String showLogoutButton;
    private final String showQRCode;
    private final String showProfilePicture;

    public AppProfileConfiguration(JsonObject json) {
        JsonElement fields = json.get("DisplayFields");
        displayFields = fields != null && fields.isJsonArray() ? fields.getAsJsonArray() : new JsonArray();
        showLogoutButton = text(json, "ShowLogoutButton");
        showQRCode = text(json, "ShowQRCode");
        showProfilePicture = text(json, "ShowProfilePicture");
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public JsonArray getDisplayFields() {
        return displayFields;
    }

    public String getShowLogoutButton() {
        return showLogoutButton;
    }

    public String getShowQRCode() {
        return showQRCode;
    }

    public String getShowProfilePicture() {
        return showProfilePicture;
    }
}
