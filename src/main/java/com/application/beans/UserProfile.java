package com.application.beans;

import com.google.gson.JsonObject;

/** One field of the profile screen, as listed in the profile configuration's DisplayFields. */
public class UserProfile {
    private final JsonObject json;

    public UserProfile(JsonObject json) {
        this.json = json;
    }
}
