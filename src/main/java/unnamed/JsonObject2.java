package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A JSON object (org.json) whose nested objects and arrays come back as JsonObject2 and
 * JsonArrayWrapper. The get* readers throw JSONException when a key is missing or holds another
 * type; the opt* readers return null or the fallback instead. A nested value that is read is
 * stored back in its wrapped form, so later changes made through it show in this object.
 */
public class JsonObject2 extends JSONObject {

    public JsonObject2() {
        super();
    }

    public JsonObject2(String json) throws JSONException {
        super(json);
    }

    public JsonObject2(Map<?, ?> values) {
        super(values);
    }

    JsonObject2(JSONObject source) {
        super(copyOf(source));
    }

    private static Map<String, Object> copyOf(JSONObject source) {
        Map<String, Object> values = new java.util.LinkedHashMap<>();
        java.util.Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, source.opt(key));
        }
        return values;
    }

    /** The nested object wrapped as a JsonObject2, put back under the same name. */
    private JsonObject2 adopt(String name, JSONObject value) {
        if (value == null || value instanceof JsonObject2) {
            return (JsonObject2) value;
        }
        JsonObject2 wrapped = new JsonObject2(value);
        try {
            super.put(name, wrapped);
        } catch (JSONException ignored) {
            // the name was just read, so it is a valid key
        }
        return wrapped;
    }

    private JsonArrayWrapper adopt(String name, JSONArray value) {
        if (value == null || value instanceof JsonArrayWrapper) {
            return (JsonArrayWrapper) value;
        }
        JsonArrayWrapper wrapped = new JsonArrayWrapper(value);
        try {
            super.put(name, wrapped);
        } catch (JSONException ignored) {
            // the name was just read, so it is a valid key
        }
        return wrapped;
    }

    @Override
    public JsonObject2 getJSONObject(String name) throws JSONException {
        return adopt(name, super.getJSONObject(name));
    }

    public JsonObject2 getJsonObject(String name) throws JSONException {
        return getJSONObject(name);
    }

    public JsonObject2 getObject(String name) throws JSONException {
        return getJSONObject(name);
    }

    @Override
    public JsonObject2 optJSONObject(String name) {
        return adopt(name, super.optJSONObject(name));
    }

    public JsonObject2 optJsonObject(String name) {
        return optJSONObject(name);
    }

    @Override
    public JsonArrayWrapper getJSONArray(String name) throws JSONException {
        return adopt(name, super.getJSONArray(name));
    }

    public JsonArrayWrapper getJsonArray(String name) throws JSONException {
        return getJSONArray(name);
    }

    public JsonArrayWrapper getArray(String name) throws JSONException {
        return getJSONArray(name);
    }

    @Override
    public JsonArrayWrapper optJSONArray(String name) {
        return adopt(name, super.optJSONArray(name));
    }

    public JsonArrayWrapper optJsonArray(String name) {
        return optJSONArray(name);
    }


    /** The value as it is stored, or null when the key is missing. */
    public Object getValue(String name) {
        return opt(name);
    }

    /** The stored value's text, or null when the key is missing or holds null. */
    public String getRawString(String name) {
        Object value = opt(name);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    public JsonObject2 putString(String name, String value) {
        try {
            put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JsonObject2 putInt(String name, int value) {
        try {
            put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JsonObject2 putLong(String name, long value) {
        try {
            put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JsonObject2 putBoolean(String name, boolean value) {
        try {
            put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JsonObject2 addProperty(String name, Object value) {
        try {
            put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** The int under name, or fallback when the key is missing or not a number. */
    public int getIntOrDefault(String name, int fallback) {
        return optInt(name, fallback);
    }

    /** The string under name, or fallback when the key is missing or holds null. */
    public String getStringOrDefault(String name, String fallback) {
        String value = getRawString(name);
        return value == null ? fallback : value;
    }

    /** The files that the array under name lists (FileInfo objects); empty when it is missing. */
    public java.util.ArrayList<com.application.beans.FileInfo> getFileInfo(String name) {
        java.util.ArrayList<com.application.beans.FileInfo> files = new java.util.ArrayList<>();
        JSONArray array = optJSONArray(name);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject file = array.optJSONObject(i);
            if (file == null) continue;
            com.application.beans.FileInfo info = new com.application.beans.FileInfo();
            info.dataSetter(com.google.gson.JsonParser.parseString(file.toString()).getAsJsonObject());
            files.add(info);
        }
        return files;
    }

    public java.util.ArrayList<com.application.beans.FileInfo> readFileInfo(String name) {
        return getFileInfo(name);
    }
}
