package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * People and events: the actions people take on a post (a congratulation or message on an award,
 * a like, a read) and who took them.
 */
public final class PeopleRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.add("POST", "/api/statistics", call -> recordAction(server, call));
        server.add("DELETE", "/api/statistics", call -> removeAction(server, call));
        server.add("GET", "/api/statistics-detail/{moduleId}/{broadcastId}/{actionId}", call -> actionsOf(server, call));
        server.add("POST", "/api/grievance/create", call -> createGrievance(server, call));
    }

    private static JsonArray actions(StubServer server) {
        if (!server.data.has("peopleActions")) server.data.add("peopleActions", new JsonArray());
        return server.data.getAsJsonArray("peopleActions");
    }

    private static boolean same(JsonObject a, JsonObject b, String... keys) {
        for (String key : keys) {
            if (!a.has(key) || !b.has(key) || !a.get(key).getAsString().equals(b.get(key).getAsString())) return false;
        }
        return true;
    }

    /** One action a person takes on a post; a repeated congratulation or like replaces the earlier one. */
    private static synchronized JsonObject recordAction(StubServer server, StubServer.Call call) {
        JsonObject body = call.bodyObject();
        String employeeId = call.bodyString("EmployeeID");
        if (employeeId == null || StartRoutes.findUser(server, employeeId) == null) return StubServer.fail(401, "Unknown user");
        if (call.bodyString("BroadcastID") == null || call.bodyString("ActionID") == null) return StubServer.fail(400, "No post or action");
        JsonObject action = new JsonObject();
        for (String key : new String[]{"ModuleID", "BroadcastID", "EmployeeID", "ActionID", "ActionValue"}) {
            action.addProperty(key, body.has(key) ? body.get(key).getAsString() : "");
        }
        JsonArray actions = actions(server);
        if (!"Message".equals(action.get("ActionID").getAsString())) {
            for (int i = actions.size() - 1; i >= 0; i--) {
                if (same(actions.get(i).getAsJsonObject(), action, "ModuleID", "BroadcastID", "EmployeeID", "ActionID")) actions.remove(i);
            }
        }
        actions.add(action);
        return StubServer.ok("Action recorded", action);
    }

    private static synchronized JsonObject removeAction(StubServer server, StubServer.Call call) {
        JsonObject body = call.bodyObject();
        JsonArray actions = actions(server);
        int removed = 0;
        for (int i = actions.size() - 1; i >= 0; i--) {
            if (same(actions.get(i).getAsJsonObject(), body, "ModuleID", "BroadcastID", "EmployeeID", "ActionID")) {
                actions.remove(i);
                removed++;
            }
        }
        return removed == 0 ? StubServer.fail(404, "No such action") : StubServer.ok("Action removed", new JsonObject());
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
