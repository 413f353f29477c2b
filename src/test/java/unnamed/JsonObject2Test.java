/*
 * Checks JsonObject2's accessors. Get methods throw JSONException for a missing key or a wrong
 * type, while opt methods return null. Nested objects and arrays come back as wrappers whose edits
 * write through to the parent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Test;

public class JsonObject2Test {

    @Test
    public void getThrowsWhereOptGivesNull() throws JSONException {
        JsonObject2 json = new JsonObject2("{\"meta\":{\"Tags\":[]},\"count\":\"x\"}");
        // "data" is absent and "meta" is an object, so both calls must throw.
        assertThrows(JSONException.class, () -> json.getJsonObject("data"));
        assertThrows(JSONException.class, () -> json.getArray("meta"));
        assertNull(json.optJsonObject("data"));
        assertNull(json.optJsonArray("meta"));
        assertNull(json.getRawString("missing"));
    }

    @Test
    public void nestedValuesComeBackWrappedAndKeepChanges() throws JSONException {
        JsonObject2 json = new JsonObject2("{\"data\":[{\"id\":1}]}");
        JsonArrayWrapper data = json.getArray("data");
        JsonObject2 first = data.getObject(0);
        first.put("name", "a");
        data.add(new JsonObject2().putInt("id", 2));

        // Nested values read through the plain org.json getters are still JsonObject2 instances,
        // and the wrappers' edits show in toString.
        assertTrue(json.getJSONArray("data").getJSONObject(0) instanceof JsonObject2);
        assertEquals("{\"data\":[{\"id\":1,\"name\":\"a\"},{\"id\":2}]}", json.toString());
        assertEquals(2, json.getJsonArray("data").size());
    }
}
