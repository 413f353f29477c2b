/*
 * Holds one broadcast's comments from a bulk comment download. dataSetter fills it from a server
 * JSON object, and the getters read it back; each field stays null until dataSetter sees its key
 * with a non-null value.
 */
package com.application.beans;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One broadcast's entry of a bulk comment download: its ids and its comments as JSON array text. */
public class BulkComment {
    private String moduleID;
    private String broadcastID;
    private String broadcastComments;

    public String getModuleID() {
        return moduleID;
    }

    public String getBroadcastID() {
        return broadcastID;
    }

    public String getBroadcastComments() {
        return broadcastComments;
    }

    /**
     * An absent or JSON null key leaves the field as it was. BroadcastComments sent as an array is
     * kept as its JSON text, such as [{...}], so callers must parse it again.
     */
    public void dataSetter(JsonObject json) {
        if (json.has("ModuleID") && !json.get("ModuleID").isJsonNull()) {
            moduleID = json.get("ModuleID").getAsString();
        }
        if (json.has("BroadcastID") && !json.get("BroadcastID").isJsonNull()) {
            broadcastID = json.get("BroadcastID").getAsString();
        }
        JsonElement comments = json.get("BroadcastComments");
        if (comments != null && !comments.isJsonNull()) {
            broadcastComments = comments.isJsonArray() ? comments.toString() : comments.getAsString();
        }
    }
}
