package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home: the explore section's module groups; the home's banners and module groups; the notification centre (a user's
 * notifications with their read state, the signed-in user's pages of them; marking entries read);
 * the profile and the saved language; the user and content dashboards' figures; the search
 * dashboard's search of the posts.
 */
public final class HomeRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.add("GET", "/api/notifications/{userId}", call -> notifications(server, call.params.get("userId")));
        server.add("PUT", "/api/v2/notifications/read", call -> markRead(server, call));
        server.add("GET", "/api/home/explore-modules", call -> exploreGroups(server));
        server.add("GET", "/api/banners", call -> banners(server));
        server.add("GET", "/banners/{name}", call -> AnnounceRoutes.file(server, call, "banners/"));
        server.add("GET", "/api/v2/notifications", call -> notificationPage(server, call));
        server.add("PUT", "/api/employee/profile", call -> profile(server, call.bodyString("EmployeeID")));
        server.add("POST", "/api/save/selected/language", call -> saveLanguage(server, call));
        server.add("POST", "/api/v2/dashboard-statistics", call -> dashboardStatistics(server, call));
        server.add("GET", "/api/content-dashboard/{userId}", call -> contentDashboard(server, call.params.get("userId")));
        server.add("POST", "/api/content-dashboard/my-summary", call -> contentSummary(server, call));
        server.add("GET", "/api/search", call -> search(server, call.params.getOrDefault("query", ""), LoginRoutes.signedInUser(call)));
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

    /**
     * The home's groups (data's moduleGroupings) that hold a module of the listed ones, without
     * their ModuleIDs; each listed module of a group is given its GroupID and GroupType.
     */
    static JsonArray groupings(StubServer server, JsonArray listed) {
        JsonArray groupings = new JsonArray();
        if (!server.data.has("moduleGroupings")) return groupings;
        for (JsonElement e : server.data.getAsJsonArray("moduleGroupings")) {
            JsonObject grouping = e.getAsJsonObject().deepCopy();
            JsonArray members = grouping.remove("ModuleIDs").getAsJsonArray();
            boolean held = false;
            for (JsonElement m : listed) {
                JsonObject module = m.getAsJsonObject();
                if (!members.contains(module.get("ModuleID"))) continue;
                module.add("GroupID", grouping.get("GroupID"));
                module.add("GroupType", grouping.get("GroupType"));
                held = true;
            }
            if (held) groupings.add(grouping);
        }
        return groupings;
    }

    /** The home's banners (data's banners) in their Priority order. */
    private static JsonObject banners(StubServer server) {
        java.util.List<JsonObject> banners = new java.util.ArrayList<>();
        server.data.getAsJsonArray("banners").forEach(b -> banners.add(b.getAsJsonObject()));
        banners.sort(java.util.Comparator.comparingInt(b -> b.get("Priority").getAsInt()));
        JsonArray list = new JsonArray();
        banners.forEach(list::add);
        return StubServer.ok(list.size() + " banners", list);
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

    /**
     * The user's profile: the user's record (no password), and in meta the profile screen's
     * configuration (data's profileConfiguration), each of its DisplayFields given the Value of the
     * user's field that it names.
     */
    private static synchronized JsonObject profile(StubServer server, String userId) {
        JsonObject user = userId == null ? null : StartRoutes.findUser(server, userId);
        if (user == null) return StubServer.fail(404, "Employee is not registered");
        JsonObject employee = user.deepCopy();
        employee.remove("Password");
        JsonObject config = server.data.getAsJsonObject("profileConfiguration").deepCopy();
        for (JsonElement field : config.getAsJsonArray("DisplayFields")) {
            JsonElement value = user.get(field.getAsJsonObject().remove("Field").getAsString());
            field.getAsJsonObject().addProperty("Value", value == null ? "" : value.getAsString());
        }
        JsonObject reply = StubServer.ok("", employee);
        reply.getAsJsonObject("meta").add("AppProfileConfiguration", config);
        return reply;
    }

    /** Stores the user's SelectedLanguageID, one of data's languages. */
    private static synchronized JsonObject saveLanguage(StubServer server, StubServer.Call call) {
        JsonObject user = StartRoutes.findUser(server, String.valueOf(call.bodyString("EmployeeID")));
        String language = call.bodyString("SelectedLanguageID");
        if (user == null) return StubServer.fail(404, "Employee is not registered");
        if (language == null || !server.data.getAsJsonObject("languages").has(language)) return StubServer.fail(400, "No such language");
        user.addProperty("SelectedLanguageID", language);
        return StubServer.ok("Language saved", null);
    }

    /**
     * The user dashboard's figures (data's dashboardFigures): the months that the user has figures
     * for, newest first (YearMonth), and for the month asked (MonthYear, else the newest) each
     * module's completed, in-progress and pending counts with their total (DataList).
     */
    private static JsonObject dashboardStatistics(StubServer server, StubServer.Call call) {
        String userId = call.bodyString("EmployeeID");
        if (userId == null || StartRoutes.findUser(server, userId) == null) return StubServer.fail(404, "Employee is not registered");
        JsonArray yearMonth = months(server, userId);
        String month = call.bodyString("MonthYear");
        if (month == null && yearMonth.size() > 0) month = yearMonth.get(0).getAsJsonObject().get("Value").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject row : figures(server, userId, month)) {
            JsonObject module = module(server, row.get("ModuleID").getAsString());
            JsonObject value = new JsonObject();
            int total = 0;
            for (String key : new String[]{"Completed", "InProgress", "Pending"}) {
                value.add(key, row.get(key));
                total += row.get(key).getAsInt();
            }
            JsonObject item = new JsonObject();
            item.add("Title", module.get("ModuleClientName"));
            item.add("ModuleName", module.get("ModuleIdentifierName"));
            item.addProperty("Total", total);
            item.add("Value", value);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("DataList", list);
        data.add("YearMonth", yearMonth);
        return StubServer.ok(list.size() + " modules", data);
    }

    /**
     * The content dashboard's configuration (data's contentDashboard), its month filter the months
     * that the user has figures for, newest first.
     */
    private static JsonObject contentDashboard(StubServer server, String userId) {
        if (StartRoutes.findUser(server, userId) == null) return StubServer.fail(404, "Employee is not registered");
        JsonObject config = server.data.getAsJsonObject("contentDashboard").deepCopy();
        JsonArray months = new JsonArray();
        for (JsonElement month : months(server, userId)) {
            JsonObject entry = new JsonObject();
            entry.add("ActualValue", month.getAsJsonObject().get("Value"));
            entry.add("DisplayValue", month.getAsJsonObject().get("Display"));
            months.add(entry);
        }
        config.add("MonthYearFilterValues", months);
        return StubServer.ok("", config);
    }

    /**
     * The content dashboard's summary of the user's month (MonthYearValue, else the newest): a
     * section a module with its assigned (all) and completed counts, and their sums.
     */
    private static JsonObject contentSummary(StubServer server, StubServer.Call call) {
        String userId = call.bodyString("EmployeeID");
        if (userId == null || StartRoutes.findUser(server, userId) == null) return StubServer.fail(404, "Employee is not registered");
        String month = call.bodyString("MonthYearValue");
        JsonArray months = months(server, userId);
        if ((month == null || month.isEmpty()) && months.size() > 0) month = months.get(0).getAsJsonObject().get("Value").getAsString();
        JsonArray sections = new JsonArray();
        int assigned = 0, completed = 0;
        for (JsonObject row : figures(server, userId, month)) {
            int all = row.get("Completed").getAsInt() + row.get("InProgress").getAsInt() + row.get("Pending").getAsInt();
            JsonObject section = new JsonObject();
            section.add("Title", module(server, row.get("ModuleID").getAsString()).get("ModuleClientName"));
            section.addProperty("AssignedCount", String.valueOf(all));
            section.addProperty("CompletedCount", row.get("Completed").getAsString());
            sections.add(section);
            assigned += all;
            completed += row.get("Completed").getAsInt();
        }
        JsonObject data = new JsonObject();
        data.addProperty("AssignedTitle", "Assigned");
        data.addProperty("CompletedTitle", "Completed");
        data.addProperty("AssignedCount", String.valueOf(assigned));
        data.addProperty("CompletedCount", String.valueOf(completed));
        data.add("Sections", sections);
        return StubServer.ok(sections.size() + " sections", data);
    }

    /** The months (Display, Value) that the user has figures for in data's dashboardFigures, newest first. */
    private static JsonArray months(StubServer server, String userId) {
        java.util.TreeSet<String> months = new java.util.TreeSet<>(java.util.Comparator.reverseOrder());
        for (JsonElement e : server.data.getAsJsonArray("dashboardFigures")) {
            if (e.getAsJsonObject().get("EmployeeID").getAsString().equals(userId)) months.add(e.getAsJsonObject().get("MonthYear").getAsString());
        }
        JsonArray list = new JsonArray();
        for (String value : months) {
            java.time.YearMonth parsed = java.time.YearMonth.parse(value);
            JsonObject entry = new JsonObject();
            entry.addProperty("Display", parsed.getMonth().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH) + " " + parsed.getYear());
            entry.addProperty("Value", value);
            list.add(entry);
        }
        return list;
    }

    /** The user's rows of data's dashboardFigures for that month. */
    private static java.util.List<JsonObject> figures(StubServer server, String userId, String month) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("dashboardFigures")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("EmployeeID").getAsString().equals(userId) && row.get("MonthYear").getAsString().equals(month)) rows.add(row);
        }
        return rows;
    }

    /**
     * The search dashboard's search: the posts that the feeds list from (SyncRoutes.feedPosts: the
     * announcements, events, courses, assessments, surveys, ...) whose title or description holds
     * every word of the query, whatever the case, each with its module and type, grouped under their
     * module in the modules' order; "No data found" when none does.
     */
    private static JsonObject search(StubServer server, String query, String userId) {
        String[] words = query.trim().toLowerCase(java.util.Locale.ROOT).split("\\s+");
        if (query.trim().isEmpty()) return StubServer.fail(400, "A search query is needed");
        JsonArray found = new JsonArray(), posts = SyncRoutes.feedPosts(server, userId);
        for (JsonElement m : server.data.getAsJsonArray("modules")) {
            JsonObject module = m.getAsJsonObject();
            JsonArray contents = new JsonArray();
            for (JsonElement b : posts) {
                JsonObject post = b.getAsJsonObject();
                if (!post.get("ModuleID").getAsString().equals(module.get("ModuleID").getAsString())) continue;
                // A post without a title or description (a chart, a product, a document) is matched on what it has.
                String text = ((post.has("Title") ? post.get("Title").getAsString() : "") + " "
                        + (post.has("Description") ? post.get("Description").getAsString() : "")).toLowerCase(java.util.Locale.ROOT);
                if (java.util.Arrays.stream(words).allMatch(text::contains)) {
                    JsonObject item = new JsonObject();
                    item.add("BroadcastID", post.get("BroadcastID"));
                    item.add("Title", post.get("Title"));
                    item.add("ModuleID", post.get("ModuleID"));
                    item.add("Type", post.get("Type"));
                    contents.add(item);
                }
            }
            if (contents.size() == 0) continue;
            JsonObject entry = module(server, module.get("ModuleID").getAsString());
            entry.addProperty("ModuleID", module.get("ModuleID").getAsInt());
            entry.add("Contents", contents);
            found.add(entry);
        }
        if (found.size() == 0) return StubServer.fail(404, "No data found");
        return StubServer.ok(found.size() + " modules", found);
    }

    private static final int PAGE_SIZE = 10;

    /**
     * The signed-in user's notifications, newest first, a page (query page, from 1) of PAGE_SIZE
     * at a time, kept to the modules that the filter names (identifier names joined by "+"; empty
     * for all); each row carries its module's record; total_unread_count counts all the user's
     * unread ones, and filter.Modules the modules that they come from.
     */
    private static synchronized JsonObject notificationPage(StubServer server, StubServer.Call call) {
        String userId = LoginRoutes.signedInUser(call);
        if (userId == null) return StubServer.fail(401, "Not signed in");
        String filter = call.params.getOrDefault("filter", "");
        java.util.List<String> wanted = filter.isEmpty() ? java.util.List.of() : java.util.Arrays.asList(filter.split("[+ ]"));
        int page = Math.max(1, Integer.parseInt(call.params.getOrDefault("page", "1")));
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        JsonArray modules = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        int unread = 0;
        for (JsonElement e : server.data.getAsJsonArray("notifications")) {
            JsonObject entry = e.getAsJsonObject();
            if (!userId.equals(entry.get("EmployeeID").getAsString())) continue;
            if (!entry.get("IsRead").getAsBoolean()) unread++;
            JsonObject module = module(server, entry.getAsJsonObject("ModuleID").get("ModuleID").getAsString());
            String identifier = module.get("ModuleIdentifierName").getAsString();
            if (seen.add(identifier)) {
                JsonObject named = new JsonObject();
                named.addProperty("ModuleIdentifierName", identifier);
                named.add("ModuleClientName", module.get("ModuleClientName"));
                modules.add(named);
            }
            if (!wanted.isEmpty() && !wanted.contains(identifier)) continue;
            JsonObject row = entry.deepCopy();
            row.add("ModuleID", module);
            JsonObject type = row.getAsJsonObject("TypeID");
            if (!type.has("TypeID")) type.addProperty("TypeID", 0);
            if (!type.has("Type")) type.add("Type", type.get("TypeName"));
            if (!row.has("DisplayModuleName")) row.add("DisplayModuleName", module.get("ModuleClientName"));
            if (!row.has("IsAccessible")) row.addProperty("IsAccessible", true);
            if (!row.has("TagHierarchy")) row.addProperty("TagHierarchy", "");
            if (!row.has("Tags")) row.add("Tags", new JsonArray());
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("CustomTimezoneTimestamp").getAsString().compareTo(a.get("CustomTimezoneTimestamp").getAsString()));
        JsonArray data = new JsonArray();
        rows.stream().skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(data::add);
        JsonObject reply = StubServer.ok(data.size() + " notifications", data);
        reply.addProperty("total_unread_count", unread);
        JsonObject filters = new JsonObject();
        filters.add("Modules", modules);
        reply.add("filter", filters);
        return reply;
    }

    /** The module record of data's modules with that id, with the fields a notification row names. */
    private static JsonObject module(StubServer server, String moduleId) {
        for (JsonElement m : server.data.getAsJsonArray("modules")) {
            JsonObject module = m.getAsJsonObject();
            if (!module.get("ModuleID").getAsString().equals(moduleId)) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"ModuleID", "ModuleName", "ModuleClientName", "ModuleIdentifierName", "IconName", "ModuleColor", "ModulePriority"}) {
                row.add(key, module.has(key) ? module.get(key) : module.get("ModuleName"));
            }
            row.addProperty("IconRemoteURL", "");
            row.addProperty("TagTemplateType", "");
            row.addProperty("IsTagListEnabled", 0);
            row.addProperty("IsFilterEnabled", 0);
            return row;
        }
        throw new IllegalStateException("No module " + moduleId);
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
