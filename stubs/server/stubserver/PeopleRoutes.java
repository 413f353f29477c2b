package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * People and events: who took an action on a post (a congratulation or message on an award, a
 * like, a read), from the actions that AnnounceRoutes records.
 */
public final class PeopleRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.add("GET", "/api/statistics-detail/{moduleId}/{broadcastId}/{actionId}", call -> actionsOf(server, call));
        server.add("POST", "/api/grievance/create", call -> createGrievance(server, call));
        server.add("GET", "/api/certificates/{employeeId}", call -> certificates(server, call, null));
        server.add("GET", "/api/certificates/{employeeId}/{year}/{month}",
                call -> certificates(server, call, call.params.get("year") + "-" + call.params.get("month")));
        server.add("GET", "/api/event-attendance/{moduleId}/{employeeId}", call -> trainingEvents(server, call));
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

    /**
     * A known employee's certificates, newest first; with a month ("yyyy-MM") only those issued in
     * it. An employee with none gets an empty list.
     */
    private static synchronized JsonObject certificates(StubServer server, StubServer.Call call, String month) {
        String employeeId = call.params.get("employeeId");
        if (StartRoutes.findUser(server, employeeId) == null) return StubServer.fail(401, "Unknown user");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("peopleCertificates")) {
            JsonObject certificate = element.getAsJsonObject();
            if (!certificate.get("EmployeeID").getAsString().equals(employeeId)) continue;
            if (month != null && !certificate.get("CertificateGeneratedOn").getAsString().startsWith(month)) continue;
            list.add(certificate);
        }
        list.sort(Comparator.comparing((JsonObject c) -> c.get("CertificateGeneratedOn").getAsString()).reversed());
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        return StubServer.ok(data.size() + " certificates", data);
    }

    /** The module's training events that the employee runs as trainer, with how many were invited and came. */
    private static synchronized JsonObject trainingEvents(StubServer server, StubServer.Call call) {
        String employeeId = call.params.get("employeeId");
        if (StartRoutes.findUser(server, employeeId) == null) return StubServer.fail(401, "Unknown user");
        JsonArray data = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("peopleTrainingEvents")) {
            JsonObject event = element.getAsJsonObject();
            if (!event.get("ModuleID").getAsString().equals(call.params.get("moduleId"))
                    || !event.get("TrainerID").getAsString().equals(employeeId)) continue;
            JsonObject item = event.deepCopy();
            item.remove("Invited");
            item.remove("Present");
            item.addProperty("TotalInvited", event.getAsJsonArray("Invited").size());
            item.addProperty("TotalPresent", event.getAsJsonArray("Present").size());
            data.add(item);
        }
        return StubServer.ok(data.size() + " events", data);
    }
}
