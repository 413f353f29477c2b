package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Sales charts and manager dashboards. The charts of a chart module ("charts" in charts.json) are
 * added to the broadcasts at start, so the broadcast posts path lists them. A module broadcast's
 * employees by status come from "dashboardProgress" (one row an employee: Completed, InProgress or
 * Pending); the performance dashboard counts an employee's rows (assigned, completed, percent) and
 * those of the manager's team ("teams": manager to employees); a manager's reminder to employees who have not completed it is kept in "reminders".
 * A sales performance module's posts path answers the user's report instead: for each product of
 * "sales" in the latest quarter, the target, the achieved figure and their ratio, with the
 * quarter's pointer table ("salesPointers"); other modules' posts are the broadcasts' (SyncRoutes).
 * The content leaderboard ranks the employees of each of the asked module's "leaderboards" (the
 * module id comes as eventId) by their points (the highest first): the asking user's own card and
 * everyone in rank order (each below the first with the points to the rank above), one post a tab. The
 * points rules ("pointRules", grouped by "pointTags") are listed flat with their tags, or grouped
 * by module for the newer points system screen. A custom leaderboard post ranks its own "Points"
 * for the asking user (rank).
 */
public final class ChartsRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        if (!server.data.has("broadcasts")) server.data.add("broadcasts", new JsonArray());
        if (server.data.has("charts")) server.data.getAsJsonArray("broadcasts").addAll(server.data.getAsJsonArray("charts"));
        if (server.data.has("customLeaderboards")) server.data.getAsJsonArray("broadcasts").addAll(server.data.getAsJsonArray("customLeaderboards"));
        if (!server.data.has("reminders")) server.data.add("reminders", new JsonArray());
        // The second content leaderboard module (data/leaderboards.json) joins the users' module list, its boards the leaderboards.
        if (server.data.has("leaderboardModules")) server.data.getAsJsonArray("modules").addAll(server.data.getAsJsonArray("leaderboardModules"));
        if (server.data.has("moduleLeaderboards")) server.data.getAsJsonArray("leaderboards").addAll(server.data.getAsJsonArray("moduleLeaderboards"));
        server.add("POST", "/api/v2/dashboard-statistics/employees-status", call -> employeesByStatus(server, call.bodyObject()));
        server.add("GET", "/api/managerdashboard/employee-activity/{moduleId}/{broadcastId}/{employeeId}/{action}", call -> {
            JsonObject asked = new JsonObject();
            asked.addProperty("ModuleID", call.params.get("moduleId"));
            asked.addProperty("BroadcastID", call.params.get("broadcastId"));
            JsonObject all = employeesByStatus(server, asked).getAsJsonObject("data");
            String action = call.params.get("action");
            return StubServer.ok(action, all.getAsJsonArray("Read".equalsIgnoreCase(action) ? "Completed" : action));
        });
        server.add("GET", "/api/v2/manager/dashboard-statistics/{moduleId}", call -> statistics(server, call.params.get("moduleId")));
        server.add("POST", "/api/performancemanagerdashboard/list", call -> dashboard(server, call.bodyObject()));
        server.add("POST", "/api/notifications/send-remainder", call -> remind(server, call.bodyObject()));
        server.add("GET", "/api/broadcast/posts/{moduleId}/{userId}", call -> SyncRoutes.isModule(server, call.params.get("moduleId"), "SalesPerformance")
                ? salesReport(server, call.params.get("userId")) : SyncRoutes.posts(server, call, null, null));
        server.add("GET", "/api/leaderboard/rules", call -> {
            JsonObject reply = StubServer.ok("Rules", server.data.get("pointRules"));
            reply.getAsJsonObject("meta").add("Tags", server.data.get("pointTags"));
            return reply;
        });
        server.add("GET", "/api/new-leaderboard/rules", call -> rulesByModule(server));
        server.add("GET", "/api/new-leaderboard/content", call -> leaderboards(server, call.params.get("userId"), call.params.get("eventId")));
    }

    /** The rules of each module that has any, in the modules' order, under the module's name in words (ModuleClientName); flags as 1 or 0. */
    private static JsonObject rulesByModule(StubServer server) {
        JsonArray modules = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("modules")) {
            JsonObject module = element.getAsJsonObject();
            JsonArray activities = new JsonArray();
            for (JsonElement r : server.data.getAsJsonArray("pointRules")) {
                if (!r.getAsJsonObject().get("ModuleID").getAsString().equals(module.get("ModuleID").getAsString())) continue;
                JsonObject rule = r.getAsJsonObject().deepCopy();
                for (String flag : new String[]{"IsMultipleAllowed", "IsDependentOnBroadcast", "IsCustomPointsEnabled"}) {
                    rule.addProperty(flag, rule.has(flag) && rule.get(flag).getAsBoolean() ? 1 : 0);
                }
                activities.add(rule);
            }
            if (activities.size() == 0) continue;
            JsonObject entry = new JsonObject();
            entry.add("ModuleID", module.get("ModuleID"));
            entry.add("ModuleName", module.get("ModuleClientName"));
            entry.add("ModuleIdentifierName", module.get("ModuleIdentifierName"));
            entry.add("ActivityData", activities);
            modules.add(entry);
        }
        return StubServer.ok("Rules", modules);
    }

    private static JsonObject salesReport(StubServer server, String userId) {
        if (StartRoutes.findUser(server, userId) == null) return StubServer.fail(404, "Unknown user " + userId);
        String latest = "";
        for (JsonElement row : server.data.getAsJsonArray("sales")) {
            JsonObject sale = row.getAsJsonObject();
            String quarter = sale.get("Year").getAsString() + " " + sale.get("Quarter").getAsString();
            if (sale.get("EmployeeID").getAsString().equals(userId) && quarter.compareTo(latest) > 0) latest = quarter;
        }
        if (latest.isEmpty()) return StubServer.fail(404, "No sales figures for " + userId);
        JsonArray products = new JsonArray();
        for (JsonElement row : server.data.getAsJsonArray("sales")) {
            JsonObject sale = row.getAsJsonObject();
            if (!sale.get("EmployeeID").getAsString().equals(userId)
                    || !latest.equals(sale.get("Year").getAsString() + " " + sale.get("Quarter").getAsString())) continue;
            long target = sale.get("Target").getAsLong(), achieved = sale.get("Achieved").getAsLong();
            JsonArray table = new JsonArray();
            table.add(cell("Target", String.valueOf(target)));
            table.add(cell("Achieved", String.valueOf(achieved)));
            table.add(cell("Achievement", (target == 0 ? 0 : achieved * 100 / target) + "%"));
            JsonObject product = new JsonObject();
            product.add("Title", sale.get("Product"));
            product.add("tableData", table);
            products.add(product);
        }
        JsonObject report = StubServer.ok("Sales performance", products);
        report.addProperty("Year", latest.split(" ")[0]);
        report.addProperty("Quarter", latest.split(" ")[1]);
        report.add("5-pointers", server.data.get("salesPointers"));
        return report;
    }

    private static JsonObject cell(String key, String value) {
        JsonObject cell = new JsonObject();
        cell.addProperty("Key", key);
        cell.addProperty("Value", value);
        return cell;
    }

    private static JsonObject leaderboards(StubServer server, String userId, String moduleId) {
        if (StartRoutes.findUser(server, userId) == null) return StubServer.fail(404, "Unknown user " + userId);
        JsonArray posts = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("leaderboards")) {
            JsonObject board = element.getAsJsonObject();
            if (!board.get("ModuleID").getAsString().equals(moduleId)) continue;
            java.util.List<java.util.Map.Entry<String, JsonElement>> ranked = new java.util.ArrayList<>(board.getAsJsonObject("Points").entrySet());
            ranked.sort((a, b) -> Integer.compare(b.getValue().getAsInt(), a.getValue().getAsInt()));
            JsonObject post = new JsonObject();
            post.add("BroadcastID", board.get("BroadcastID"));
            post.add("ModuleID", board.get("ModuleID"));
            post.add("Title", board.get("Title"));
            JsonArray others = new JsonArray();
            for (int i = 0; i < ranked.size(); i++) {
                JsonObject user = StartRoutes.findUser(server, ranked.get(i).getKey());
                JsonObject employee = new JsonObject();
                employee.addProperty("EmployeeID", Integer.parseInt(ranked.get(i).getKey()));
                employee.add("Title", user == null ? null : user.get("EmployeeName"));
                employee.addProperty("Ranking", String.valueOf(i + 1));
                employee.addProperty("TotalPoints", ranked.get(i).getValue().getAsString());
                if (i > 0) employee.addProperty("NextMilestonePoints", String.valueOf(ranked.get(i - 1).getValue().getAsInt() - ranked.get(i).getValue().getAsInt()));
                employee.addProperty("EmployeeProfilePictureURL", "");
                others.add(employee);
                if (ranked.get(i).getKey().equals(userId)) post.add("Self", employee);
            }
            post.add("Others", others);
            posts.add(post);
        }
        return StubServer.ok("Leaderboard", posts);
    }

    /**
     * A custom leaderboard post ("Points": employee to points) as the asking user receives it: its
     * rows in rank order (DataList) and the user's own row (SelfData, "{}" when not ranked), as JSON text.
     */
    static void rank(StubServer server, JsonObject post, String userId) {
        java.util.List<java.util.Map.Entry<String, JsonElement>> ranked = new java.util.ArrayList<>(post.remove("Points").getAsJsonObject().entrySet());
        ranked.sort((a, b) -> Integer.compare(b.getValue().getAsInt(), a.getValue().getAsInt()));
        JsonArray rows = new JsonArray();
        JsonObject self = new JsonObject();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject user = StartRoutes.findUser(server, ranked.get(i).getKey());
            JsonObject row = new JsonObject();
            row.add("Title", user == null ? null : user.get("EmployeeName"));
            row.addProperty("Ranking", String.valueOf(i + 1));
            row.addProperty("TotalPoints", ranked.get(i).getValue().getAsString());
            row.addProperty("EmployeeProfilePictureURL", "");
            rows.add(row);
            if (ranked.get(i).getKey().equals(userId)) self = row;
        }
        post.addProperty("DataList", rows.toString());
        post.addProperty("SelfData", self.toString());
    }

    private static JsonObject employeesByStatus(StubServer server, JsonObject asked) {
        JsonObject byStatus = new JsonObject();
        for (String status : new String[]{"Completed", "InProgress", "Pending"}) byStatus.add(status, new JsonArray());
        for (JsonElement element : server.data.getAsJsonArray("dashboardProgress")) {
            JsonObject row = element.getAsJsonObject();
            if (!row.get("ModuleID").getAsString().equals(asked.get("ModuleID").getAsString())
                    || !row.get("BroadcastID").getAsString().equals(asked.get("BroadcastID").getAsString())) continue;
            JsonObject user = StartRoutes.findUser(server, row.get("EmployeeID").getAsString());
            JsonObject employee = new JsonObject();
            employee.addProperty("EmployeeID", row.get("EmployeeID").getAsInt());
            employee.add("EmployeeName", user == null ? null : user.get("EmployeeName"));
            employee.add("EmployeeProfilePictureURL", null);
            byStatus.getAsJsonArray(row.get("Status").getAsString()).add(employee);
        }
        return StubServer.ok("Employees by status", byStatus);
    }

    private static JsonObject dashboard(StubServer server, JsonObject body) {
        String employee = body.get("SelectedEmployeeID").getAsString();
        if (StartRoutes.findUser(server, employee) == null) return StubServer.fail(404, "Unknown employee " + employee);
        JsonObject mine = progress(server, employee);
        JsonArray modules = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("dashboardProgress")) {
            JsonObject row = element.getAsJsonObject();
            if (!row.get("EmployeeID").getAsString().equals(employee)) continue;
            JsonObject module = new JsonObject();
            module.add("Title", row.get("Title"));
            module.addProperty("IsCompleted", "Completed".equals(row.get("Status").getAsString()) ? "1" : "0");
            modules.add(module);
        }
        mine.addProperty("EmployeeID", employee);
        mine.add("KeyResultAreaPercentage", mine.get("PerformancePercentage"));
        mine.add("ModuleList", modules);
        JsonObject data = new JsonObject();
        JsonArray tabs = new JsonArray();
        tabs.add(tab("My Progress"));
        data.add("MyPerformance", mine);
        JsonObject teams = server.data.getAsJsonObject("teams");
        if (teams.has(employee)) {
            tabs.add(tab("Team Progress"));
            int assigned = 0, completed = 0;
            JsonArray members = new JsonArray();
            for (JsonElement id : teams.getAsJsonArray(employee)) {
                JsonObject counts = progress(server, id.getAsString());
                assigned += counts.get("ModuleAssigned").getAsInt();
                completed += counts.get("ModuleCompleted").getAsInt();
                JsonObject member = new JsonObject();
                member.add("EmployeeID", id);
                member.add("EmployeeName", StartRoutes.findUser(server, id.getAsString()).get("EmployeeName"));
                member.add("CompletionPercentage", counts.get("PerformancePercentage"));
                member.add("KRAPercentage", counts.get("PerformancePercentage"));
                members.add(member);
            }
            JsonObject team = new JsonObject();
            team.addProperty("ModuleAssigned", String.valueOf(assigned));
            team.addProperty("ModuleCompleted", String.valueOf(completed));
            team.addProperty("PerformancePercentage", String.valueOf(assigned == 0 ? 0 : completed * 100 / assigned));
            team.add("TeamMemberList", members);
            data.add("TeamPerformance", team);
        }
        data.add("TabFilter", tabs);
        return StubServer.ok("Dashboard", data);
    }

    /** For each post of the module: how many it was sent to, and the shares completed, pending, in progress. */
    private static JsonObject statistics(StubServer server, String moduleId) {
        java.util.Map<String, JsonObject> posts = new java.util.LinkedHashMap<>();
        for (JsonElement element : server.data.getAsJsonArray("dashboardProgress")) {
            JsonObject row = element.getAsJsonObject();
            if (!row.get("ModuleID").getAsString().equals(moduleId)) continue;
            JsonObject post = posts.computeIfAbsent(row.get("BroadcastID").getAsString(), id -> {
                JsonObject p = new JsonObject();
                p.add("ModuleID", row.get("ModuleID"));
                p.add("BroadcastID", row.get("BroadcastID"));
                p.add("Title", row.get("Title"));
                p.addProperty("CreatedAt", "");
                for (String status : new String[]{"Completed", "Pending", "InProgress"}) p.addProperty(status, 0);
                return p;
            });
            String status = row.get("Status").getAsString();
            post.addProperty(status, post.get(status).getAsInt() + 1);
        }
        JsonArray list = new JsonArray();
        for (JsonObject post : posts.values()) {
            int total = post.get("Completed").getAsInt() + post.get("Pending").getAsInt() + post.get("InProgress").getAsInt();
            post.addProperty("Total_User_Sent", total);
            for (String status : new String[]{"Completed", "Pending", "InProgress"}) {
                post.addProperty("Total_" + status + "_%", String.valueOf(post.remove(status).getAsInt() * 100 / total));
            }
            list.add(post);
        }
        JsonObject data = new JsonObject();
        data.add("DataList", list);
        return StubServer.ok("Statistics", data);
    }

    /** The modules of the posts that a manager's team was sent, for the dashboard's module list. */
    static JsonArray managedModules(StubServer server, String managerId) {
        JsonArray team = server.data.has("teams") && server.data.getAsJsonObject("teams").has(managerId)
                ? server.data.getAsJsonObject("teams").getAsJsonArray(managerId) : new JsonArray();
        JsonArray modules = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("modules")) {
            JsonObject module = element.getAsJsonObject();
            for (JsonElement row : server.data.getAsJsonArray("dashboardProgress")) {
                JsonObject r = row.getAsJsonObject();
                if (r.get("ModuleID").getAsString().equals(module.get("ModuleID").getAsString()) && team.contains(r.get("EmployeeID"))) {
                    JsonObject entry = new JsonObject();
                    entry.add("ModuleID", module.get("ModuleID"));
                    entry.add("ModuleClientName", module.get("ModuleClientName"));
                    modules.add(entry);
                    break;
                }
            }
        }
        return modules;
    }

    /** An employee's assigned and completed posts, and the completed share in percent. */
    private static JsonObject progress(StubServer server, String employee) {
        int assigned = 0, completed = 0;
        for (JsonElement element : server.data.getAsJsonArray("dashboardProgress")) {
            JsonObject row = element.getAsJsonObject();
            if (!row.get("EmployeeID").getAsString().equals(employee)) continue;
            assigned++;
            if ("Completed".equals(row.get("Status").getAsString())) completed++;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("ModuleAssigned", String.valueOf(assigned));
        counts.addProperty("ModuleCompleted", String.valueOf(completed));
        counts.addProperty("PerformancePercentage", String.valueOf(assigned == 0 ? 0 : completed * 100 / assigned));
        return counts;
    }

    private static JsonObject tab(String title) {
        JsonObject tab = new JsonObject();
        tab.addProperty("TabTitle", title);
        return tab;
    }

    /** Each named employee must be one who has not completed the broadcast. */
    private static JsonObject remind(StubServer server, JsonObject body) {
        JsonArray ids = body.getAsJsonArray("EmployeeIDs");
        if (ids == null || ids.size() == 0) return StubServer.fail(400, "No employee to remind");
        JsonArray completed = employeesByStatus(server, body).getAsJsonObject("data").getAsJsonArray("Completed");
        for (JsonElement id : ids) {
            for (JsonElement done : completed) {
                if (done.getAsJsonObject().get("EmployeeID").getAsString().equals(id.getAsString())) {
                    return StubServer.fail(400, "Employee " + id.getAsString() + " has already completed it");
                }
            }
        }
        for (JsonElement id : ids) {
            JsonObject reminder = new JsonObject();
            reminder.add("From", body.get("EmployeeID"));
            reminder.addProperty("To", id.getAsString());
            reminder.add("ModuleID", body.get("ModuleID"));
            reminder.add("BroadcastID", body.get("BroadcastID"));
            server.data.getAsJsonArray("reminders").add(reminder);
        }
        return StubServer.ok("Reminder sent to " + ids.size() + (ids.size() == 1 ? " employee" : " employees"), new JsonObject());
    }
}
