package com.application.beans;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A server reply split into its "data" and "meta" parts, each kept as JSON text for the caller to
 * parse ("[]" when the reply has no data).
 */
public class ApiResponse {
    private String data = "[]";
    private String meta = "{}";

    public ApiResponse() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    /** Takes "data" and "meta" from a reply; a missing or null part keeps its empty value. */
    public void dataSetter(JsonObject response) {
        JsonElement d = response.get("data");
        if (d != null && !d.isJsonNull()) {
            data = d.isJsonPrimitive() ? d.getAsString() : d.toString();
        }
        JsonElement m = response.get("meta");
        if (m != null && !m.isJsonNull()) {
            meta = m.isJsonPrimitive() ? m.getAsString() : m.toString();
        }
    }
}
