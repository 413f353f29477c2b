/*
 * Reads one sample entry from JSON into two text fields.
 */
package com.application.beans;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One entry of the sample list: two texts, ItemOne and ItemTwo. */
public class SampleBean {
    private String itemOne;
    private String itemTwo;

    public void dataSetter(JsonObject json) {
        itemOne = text(json, "ItemOne");
        itemTwo = text(json, "ItemTwo");
    }

    /**
     * An absent or JSON-null key gives null, so every dataSetter call overwrites both fields
     * instead of keeping earlier values.
     */
    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public String getItemOne() {
        return itemOne;
    }

    public String getItemTwo() {
        return itemTwo;
    }
}
