package com.application.beans;

import com.google.gson.JsonObject;

/** One field of the profile screen, as listed in the profile configuration's DisplayFields. */
public class UserProfile {
    private final JsonObject json;

    public UserProfile(JsonObject json) {
        this.json = json;
    }

    /** The field's label (DisplayName); "" when absent. */
    public String getLabel() {
        return string("DisplayName");
    }

    /** The field's value (Value); "" when absent. */
    public String getValue() {
        return string("Value");
    }

    private String string(String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
