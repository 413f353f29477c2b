package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The start path: setup configurations, the modules a user sees, the integrity nonce and verdict,
 * and the language strings.
 */
public final class StartRoutes implements StubServer.Routes {

    private final Set<String> issuedNonces = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StubServer server) {
        server.add("GET", "/api/setup/configurations",
                call -> StubServer.ok("Configurations", server.data.get("configurations")));
        server.add("GET", "/api/v2/modules/{userId}", call -> modules(server, call.params.get("userId")));
        server.add("GET", "/api/login/safetynet/nonce", call -> nonce());
        server.add("POST", "/api/integrity/verify", call -> verify(call.bodyString("nonce")));
        server.add("POST", "/api/get-language-strings", call -> languageStrings(server, call));
    }

    static JsonObject findUser(StubServer server, String userId) {
        for (JsonElement user : server.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("EmployeeID").getAsString().equals(userId)) return user.getAsJsonObject();
        }
        return null;
    }

    /** The name of an action sent as its name or as the id that the module list hands out (data "statisticsActions"). */
    static String actionName(StubServer server, String action) {
        for (java.util.Map.Entry<String, JsonElement> named : server.data.getAsJsonObject("statisticsActions").entrySet()) {
            if (named.getValue().getAsString().equals(action)) return named.getKey();
        }
        return action;
    }

    /** The visible modules that share a group with the user (or name none), in their ModulePriority order. */
    private static JsonObject modules(StubServer server, String userId) {
        JsonObject user = findUser(server, userId);
        if (user == null) return StubServer.fail(404, "Unknown user " + userId);
        JsonArray groups = user.getAsJsonArray("Groups");
        List<JsonObject> visible = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("modules")) {
            JsonObject module = element.getAsJsonObject();
            JsonArray moduleGroups = module.getAsJsonArray("Groups");
            boolean shared = moduleGroups == null || moduleGroups.size() == 0;
            for (int i = 0; !shared && i < moduleGroups.size(); i++) shared = groups.contains(moduleGroups.get(i));
            if (shared && module.get("IsVisible").getAsBoolean()) visible.add(module);
        }
        visible.sort(Comparator.comparingInt(m -> m.get("ModulePriority").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject module : visible) {
            // A module whose posts are filed under tags carries them (data "moduleTags") as BroadcastTags.
            JsonArray tags = new JsonArray();
            if (server.data.has("moduleTags")) {
                for (JsonElement tag : server.data.getAsJsonArray("moduleTags")) {
                    if (tag.getAsJsonObject().get("ModuleID").equals(module.get("ModuleID"))) tags.add(counted(server, userId, groups, tag.deepCopy()));
                }
            }
            JsonObject listed = module.deepCopy();
            if (tags.size() > 0) listed.add("BroadcastTags", tags);
            listed.addProperty("TotalUnread", String.valueOf(unread(server, userId, groups, module.get("ModuleID").getAsString(), null)));
            list.add(listed);
        }
        JsonObject reply = StubServer.ok(list.size() + " modules", list);
        reply.getAsJsonObject("meta").add("Groupings", HomeRoutes.groupings(server, list));
        if (server.data.has("dashboardProgress")) reply.add("manager_dashboard_modules", ChartsRoutes.managedModules(server, userId));
        // The ids of the actions that earn points, by action name (data "statisticsActions").
        reply.getAsJsonObject("meta").add("StatisticsActions", server.data.get("statisticsActions"));
        return reply;
    }

    /** The tag with its UnreadCount, and its children's: the unread posts filed under it or under a tag below it. */
    private static JsonElement counted(StubServer server, String userId, JsonArray groups, JsonElement tag) {
        Set<String> ids = new HashSet<>();
        below(tag.getAsJsonObject(), ids);
        tag.getAsJsonObject().addProperty("UnreadCount", unread(server, userId, groups, tag.getAsJsonObject().get("ModuleID").getAsString(), ids));
        JsonElement children = tag.getAsJsonObject().get("Children");
        if (children != null && children.isJsonArray()) children.getAsJsonArray().forEach(child -> counted(server, userId, groups, child));
        return tag;
    }

    /** Adds the tag's id and those of the tags below it. */
    private static void below(JsonObject tag, Set<String> ids) {
        ids.add(tag.get("TagID").getAsString());
        JsonElement children = tag.get("Children");
        if (children != null && children.isJsonArray()) children.getAsJsonArray().forEach(child -> below(child.getAsJsonObject(), ids));
    }

    /**
     * The module's posts (those filed under one of the tags, when tags are given) that the user's feed
     * lists (shared with a group of the user's, not archived) and that the user has no Read of.
     */
    private static int unread(StubServer server, String userId, JsonArray groups, String moduleId, Set<String> tags) {
        int unread = 0;
        for (JsonElement element : SyncRoutes.feedPosts(server, userId)) {
            JsonObject post = element.getAsJsonObject();
            boolean shared = SyncRoutes.sharedWith(post, groups, userId);
            boolean archived = post.has("IsArchived") && post.get("IsArchived").getAsBoolean();
            boolean tagged = tags == null || post.has("TagID") && tags.contains(post.get("TagID").getAsString());
            if (shared && !archived && tagged && post.get("ModuleID").getAsString().equals(moduleId) && !isRead(server, userId, post)) unread++;
        }
        return unread;
    }

    /** Whether the user has a Read of the post (data "statistics"). */
    static boolean isRead(StubServer server, String userId, JsonObject post) {
        return took(server, userId, post, "Read");
    }

    /** Whether the user took that action on the post (data "statistics"). */
    static boolean took(StubServer server, String userId, JsonObject post, String actionId) {
        if (!server.data.has("statistics")) return false;
        for (JsonElement action : server.data.getAsJsonArray("statistics")) {
            JsonObject row = action.getAsJsonObject();
            if (actionId.equals(row.get("ActionID").getAsString()) && userId.equals(row.get("EmployeeID").getAsString())
                    && post.get("ModuleID").getAsString().equals(row.get("ModuleID").getAsString())
                    && post.get("BroadcastID").getAsString().equals(row.get("BroadcastID").getAsString())) return true;
        }
        return false;
    }

    private JsonObject nonce() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String nonce = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        issuedNonces.add(nonce);
        JsonObject data = new JsonObject();
        data.addProperty("Nonce", nonce);
        return StubServer.ok("Nonce issued", data);
    }

    /**
     * A nonce is good once, and only if this server issued it. No token can be checked here (that
     * needs the integrity service), so an accepted call still reports nothing evaluated.
     */
    private JsonObject verify(String nonce) {
        if (nonce == null || !issuedNonces.remove(nonce)) return StubServer.fail(400, "Unknown or used nonce");
        JsonObject app = new JsonObject();
        app.addProperty("appRecognitionVerdict", "UNEVALUATED");
        JsonObject data = new JsonObject();
        data.add("appIntegrity", app);
        data.add("deviceIntegrity", new JsonObject());
        return StubServer.ok("Integrity verdict", data);
    }

    private static JsonObject languageStrings(StubServer server, StubServer.Call call) {
        String id = call.bodyString("SelectedLanguageID");
        JsonObject languages = server.data.getAsJsonObject("languages");
        if (id == null || !languages.has(id)) return StubServer.fail(404, "Unknown language " + id);
        return StubServer.ok("Language strings", languages.get(id));
    }
}
