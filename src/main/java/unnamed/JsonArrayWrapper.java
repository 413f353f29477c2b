package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * A JSON array (org.json) whose object items come back as JsonObject2. getJSONObject and its
 * other names throw JSONException for a missing index or an item of another type; optJsonObject
 * returns null instead. An item that is read is stored back in its wrapped form.
 */
public class JsonArrayWrapper extends JSONArray {

    public JsonArrayWrapper() {
        super();
    }

    public JsonArrayWrapper(String json) throws JSONException {
        super(json);
    }

    public JsonArrayWrapper(Collection<?> values) {
        super(values);
    }

    JsonArrayWrapper(JSONArray source) {
        super();
        for (int i = 0; i < source.length(); i++) {
            put(source.opt(i));
        }
    }

    private JsonObject2 adopt(int index, JSONObject value) {
        if (value == null || value instanceof JsonObject2) {
            return (JsonObject2) value;
        }
        JsonObject2 wrapped = new JsonObject2(value);
        try {
            super.put(index, wrapped);
        } catch (JSONException ignored) {
            // the index was just read, so it is in range
        }
        return wrapped;
    }

    @Override
    public JsonObject2 getJSONObject(int index) throws JSONException {
        return adopt(index, super.getJSONObject(index));
    }

    public JsonObject2 getJsonObject(int index) throws JSONException {
        return getJSONObject(index);
    }

    public JsonObject2 getObject(int index) throws JSONException {
        return getJSONObject(index);
    }

    @Override
    public JsonObject2 optJSONObject(int index) {
        return adopt(index, super.optJSONObject(index));
    }

    public JsonObject2 optJsonObject(int index) {
        return optJSONObject(index);
    }

    /** Appends the object at the end. */
    public JsonArrayWrapper add(JSONObject value) {
        put(value);
        return this;
    }

    public int size() {
        return length();
    }
}
