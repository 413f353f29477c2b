package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * People and events: who took an action on a post (a congratulation or message on an award, a
 * like, a read), from the actions that AnnounceRoutes records.
 */
public final class PeopleRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.add("GET", "/api/statistics-detail/{moduleId}/{broadcastId}/{actionId}", call -> actionsOf(server, call));
        server.add("POST", "/api/grievance/create", call -> createGrievance(server, call));
    }

    private static JsonArray actions(StubServer server) {
        if (!server.data.has("statistics")) server.data.add("statistics", new JsonArray());
        return server.data.getAsJsonArray("statistics");
    }

    private static boolean same(JsonObject a, JsonObject b, String... keys) {
        for (String key : keys) {
            if (!a.has(key) || !b.has(key) || !a.get(key).getAsString().equals(b.get(key).getAsString())) return false;
        }
        return true;
    }

    /** The people who took one action on one post, with their names and pictures, oldest first. */
    private static synchronized JsonObject actionsOf(StubServer server, StubServer.Call call) {
        JsonObject key = new JsonObject();
        key.addProperty("ModuleID", call.params.get("moduleId"));
        key.addProperty("BroadcastID", call.params.get("broadcastId"));
        key.addProperty("ActionID", call.params.get("actionId"));
        JsonArray list = new JsonArray();
        for (JsonElement element : actions(server)) {
            JsonObject action = element.getAsJsonObject();
            if (!same(action, key, "ModuleID", "BroadcastID", "ActionID")) continue;
            JsonObject user = StartRoutes.findUser(server, action.get("EmployeeID").getAsString());
            JsonObject employee = new JsonObject();
            employee.addProperty("EmployeeID", action.get("EmployeeID").getAsString());
            employee.addProperty("EmployeeName", user == null ? "" : user.get("EmployeeName").getAsString());
            employee.addProperty("EmployeeProfilePictureURL", "");
            JsonObject item = new JsonObject();
            item.add("Employee", employee);
            item.add("ActionID", action.get("ActionID"));
            item.add("ActionValue", action.get("ActionValue"));
            list.add(item);
        }
        return StubServer.ok(list.size() + " people", list);
    }

    /**
     * A new grievance of a known user under a known category tag, with a description; it opens
     * with the status "Open" and gets the next id.
     */
    private static synchronized JsonObject createGrievance(StubServer server, StubServer.Call call) {
        String employeeId = call.bodyString("EmployeeID");
        if (employeeId == null || StartRoutes.findUser(server, employeeId) == null) return StubServer.fail(401, "Unknown user");
        String description = call.bodyString("Description");
        if (description == null || description.trim().isEmpty()) return StubServer.fail(400, "Please enter a description");
        JsonObject tag = null;
        for (JsonElement element : server.data.getAsJsonArray("peopleGrievanceTags")) {
            if (element.getAsJsonObject().get("TagID").getAsString().equals(call.bodyString("TagID"))) tag = element.getAsJsonObject();
        }
        if (tag == null) return StubServer.fail(400, "Unknown category");
        JsonArray grievances = server.data.getAsJsonArray("peopleGrievances");
        JsonObject grievance = new JsonObject();
        grievance.addProperty("GrievanceID", String.valueOf(5001 + grievances.size()));
        grievance.addProperty("ModuleID", call.bodyString("ModuleID"));
        grievance.addProperty("EmployeeID", employeeId);
        grievance.add("TagID", tag);
        grievance.addProperty("Description", description.trim());
        grievance.addProperty("Status", "Open");
        grievances.add(grievance);
        JsonObject data = new JsonObject();
        data.addProperty("GrievanceID", grievance.get("GrievanceID").getAsString());
        return StubServer.ok("Grievance raised", data);
    }
}
