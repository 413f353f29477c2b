package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Home part: the explore section's module groups; the notification centre (a user's
 * notifications with their read state; marking entries read).
 */
public final class HomeRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.add("GET", "/api/notifications/{userId}", call -> notifications(server, call.params.get("userId")));
        server.add("PUT", "/api/v2/notifications/read", call -> markRead(server, call));
        server.add("GET", "/api/home/explore-modules", call -> exploreGroups(server));
    }

    /**
     * The explore section's groups (data's exploreGroups), each with its visible modules in their
     * ModulePriority order; groups left with no module are dropped.
     */
    private static JsonObject exploreGroups(StubServer server) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("exploreGroups")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            java.util.List<JsonObject> modules = new java.util.ArrayList<>();
            for (JsonElement id : group.remove("ModuleIDs").getAsJsonArray()) {
                for (JsonElement m : server.data.getAsJsonArray("modules")) {
                    JsonObject module = m.getAsJsonObject();
                    if (module.get("ModuleID").getAsString().equals(id.getAsString()) && module.get("IsVisible").getAsBoolean()) {
                        JsonObject entry = module.deepCopy();
                        entry.remove("Groups");
                        if (!entry.has("ModuleIdentifierName")) entry.add("ModuleIdentifierName", module.get("ModuleName"));
                        entry.addProperty("GroupID", group.get("GroupID").getAsString());
                        modules.add(entry);
                    }
                }
            }
            if (modules.isEmpty()) continue;
            modules.sort(java.util.Comparator.comparingInt(m -> m.get("ModulePriority").getAsInt()));
            JsonArray list = new JsonArray();
            modules.forEach(list::add);
            group.add("Modules", list);
            groups.add(group);
        }
        return StubServer.ok(groups.size() + " groups", groups);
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
