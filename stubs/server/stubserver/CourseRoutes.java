package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Training courses and the onboarding journey: the journey's introduction page, its packages with
 * their contents, the journey's progress, the to-do approval entry and the journey's certificates.
 * A content counts as completed once a Read of it is recorded (POST /api/statistics); the
 * announcement steps are posts of data "onboardingPosts", in a group without members.
 */
public final class CourseRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        // The journey's announcement steps are posts that its list fetches one by one (SyncRoutes).
        if (server.data.has("onboardingPosts") && server.data.has("broadcasts")) {
            server.data.getAsJsonArray("broadcasts").addAll(server.data.getAsJsonArray("onboardingPosts"));
        }
        server.add("GET", "/api/onboarding/introduction", call -> introduction(server));
        server.add("GET", "/api/onboarding/packages/list", call -> packages(server));
        server.add("GET", "/api/onboarding/packages/journey", call -> journey(server));
        server.add("GET", "/api/onboarding/todo/approval", call -> todoApproval(server, LoginRoutes.signedInUser(call)));
        server.add("GET", "/api/onboarding/certificates/{employeeId}", call -> certificates(server, call.params.get("employeeId")));
        server.add("GET", "/certificates/{name}", call -> PeopleRoutes.certificateFile(server, call, "onboardingCertificates"));
    }

    private static JsonArray rows(StubServer server, String key) {
        return server.data.has(key) ? server.data.getAsJsonArray(key) : new JsonArray();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean isRead(StubServer server, JsonObject content) {
        for (JsonElement row : rows(server, "statistics")) {
            JsonObject stat = row.getAsJsonObject();
            if ("Read".equals(text(stat, "ActionID")) && text(stat, "BroadcastID").equals(text(content, "BroadcastID"))
                    && text(stat, "ModuleID").equals(text(content, "ModuleID"))) return true;
        }
        return false;
    }

    /** The packages in order, each content marked completed or not and each package counted up. */
    private static synchronized JsonArray packageList(StubServer server) {
        JsonArray packages = new JsonArray();
        for (JsonElement element : rows(server, "onboardingPackages")) {
            JsonObject pack = element.getAsJsonObject().deepCopy();
            JsonArray contents = pack.has("Contents") ? pack.getAsJsonArray("Contents") : new JsonArray();
            int completed = 0;
            for (JsonElement c : contents) {
                boolean read = isRead(server, c.getAsJsonObject());
                c.getAsJsonObject().addProperty("IsContentCompleted", read ? "1" : "0");
                if (read) completed++;
            }
            pack.addProperty("CompletedContent", String.valueOf(completed));
            pack.addProperty("TotalContent", String.valueOf(contents.size()));
            pack.addProperty("IsPackageCompleted", completed == contents.size() ? "1" : "0");
            packages.add(pack);
        }
        return packages;
    }

    private static JsonObject packages(StubServer server) {
        JsonArray packages = packageList(server);
        if (packages.size() == 0) return StubServer.fail(404, "No onboarding packages");
        return StubServer.ok("Packages", packages);
    }

    /** Packages completed out of all, and the share of all contents completed, in percent. */
    private static JsonObject journey(StubServer server) {
        JsonArray packages = packageList(server);
        if (packages.size() == 0) return StubServer.fail(404, "No onboarding journey");
        int done = 0, contents = 0, completed = 0;
        for (JsonElement element : packages) {
            JsonObject pack = element.getAsJsonObject();
            if ("1".equals(text(pack, "IsPackageCompleted"))) done++;
            contents += Integer.parseInt(text(pack, "TotalContent"));
            completed += Integer.parseInt(text(pack, "CompletedContent"));
        }
        JsonObject journey = server.data.has("onboardingJourney") ? server.data.getAsJsonObject("onboardingJourney").deepCopy() : new JsonObject();
        journey.addProperty("PackageCompleted", String.valueOf(done));
        journey.addProperty("TotalPackage", String.valueOf(packages.size()));
        journey.addProperty("CompletionPercentage", String.valueOf(contents == 0 ? 0 : completed * 100 / contents));
        return StubServer.ok("Journey", journey);
    }

    /** The onboarding's to-do approval module, and whether the signed-in user approves: a manager with reportees ("reportees") does. */
    private static JsonObject todoApproval(StubServer server, String user) {
        if (!server.data.has("onboardingTodoApproval")) return StubServer.fail(404, "No approvals");
        JsonObject approval = server.data.getAsJsonObject("onboardingTodoApproval").deepCopy();
        JsonElement reportees = user == null || !server.data.has("reportees") ? null : server.data.getAsJsonObject("reportees").get(user);
        approval.addProperty("IsApprover", String.valueOf(reportees != null && reportees.getAsJsonArray().size() > 0));
        return StubServer.ok("Approvals", approval);
    }

    /** The journey certificates issued to the employee. */
    private static JsonObject certificates(StubServer server, String employeeId) {
        JsonArray mine = new JsonArray();
        for (JsonElement element : rows(server, "onboardingCertificates")) {
            if (text(element.getAsJsonObject(), "EmployeeID").equals(employeeId)) mine.add(element);
        }
        if (mine.size() == 0) return StubServer.fail(404, "No certificates");
        return StubServer.ok("Certificates", mine);
    }

    /** The introduction a new joiner reads before the journey: its title, text and HTML page. */
    private static JsonObject introduction(StubServer server) {
        if (!server.data.has("onboardingIntroduction")) return StubServer.fail(404, "No introduction");
        return StubServer.ok("Introduction", server.data.getAsJsonObject("onboardingIntroduction"));
    }
}
