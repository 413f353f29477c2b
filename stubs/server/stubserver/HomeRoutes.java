package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Home part: the notification centre (a user's notifications, newest first, with their read
 * state; marking entries read).
 */
public final class HomeRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.add("GET", "/api/notifications/{userId}", call -> notifications(server, call.params.get("userId")));
        server.add("POST", "/api/v2/notifications/read", call -> markRead(server, call));
    }

    private static synchronized JsonObject notifications(StubServer server, String userId) {
        if (StartRoutes.findUser(server, userId) == null) return StubServer.fail(404, "Employee is not registered");
        JsonArray mine = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("notifications")) {
            JsonObject entry = e.getAsJsonObject();
            if (userId.equals(entry.get("EmployeeID").getAsString())) mine.add(entry);
        }
        return StubServer.ok("", mine);
    }

    /** Body: EmployeeID and EntryID, an array of notification ids. */
    private static synchronized JsonObject markRead(StubServer server, StubServer.Call call) {
        String userId = call.bodyString("EmployeeID");
        JsonElement ids = call.bodyObject().get("EntryID");
        if (userId == null || ids == null || !ids.isJsonArray()) return StubServer.fail(400, "EmployeeID and EntryID are needed");
        int marked = 0;
        for (JsonElement id : ids.getAsJsonArray()) {
            for (JsonElement e : server.data.getAsJsonArray("notifications")) {
                JsonObject entry = e.getAsJsonObject();
                if (userId.equals(entry.get("EmployeeID").getAsString()) && id.getAsString().equals(entry.get("EntryID").getAsString())) {
                    entry.addProperty("IsRead", "true");
                    marked++;
                }
            }
        }
        if (marked == 0) return StubServer.fail(404, "No such notification");
        return StubServer.ok("Marked read", null);
    }
}
