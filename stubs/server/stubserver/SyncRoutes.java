package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcast sync: a module's posts for a user (a page at a time, older or newer than an offset
 * timestamp), one broadcast by id (an assessment as its question bank), and the comments of several broadcasts at once,
 * or only their counts and latest comments (the feed's comment updates).
 */
public final class SyncRoutes implements StubServer.Routes {

    static final int PAGE = 10;

    @Override
    public void register(StubServer server) {
        // The awards and the notices (a tag list) modules ("feedModules") join the module list, their
        // posts ("feedModulePosts") the broadcasts and the notices' tags ("feedModuleTags") the modules' tags.
        server.data.getAsJsonArray("modules").addAll(server.data.getAsJsonArray("feedModules"));
        server.data.getAsJsonArray("broadcasts").addAll(server.data.getAsJsonArray("feedModulePosts"));
        server.data.getAsJsonArray("moduleTags").addAll(server.data.getAsJsonArray("feedModuleTags"));
        for (String list : new String[]{"/api/broadcast/posts/{moduleId}/{userId}", "/api/v4/broadcast/posts/modules/{moduleId}/{userId}"}) {
            server.add("GET", list, call -> posts(server, call, null, null));
            server.add("GET", list + "/{offset}/{direction}",
                    call -> posts(server, call, call.params.get("offset"), call.params.get("direction")));
        }
        server.add("GET", "/api/broadcast/{moduleId}/{broadcastId}/{userId}", call -> broadcast(server, call.params.get("moduleId"), call.params.get("broadcastId"), call.params.get("userId")));
        server.add("POST", "/api/comments/bulk/fetch/cloned", call -> comments(server, call.body));
        server.add("POST", "/api/comments/update/list", call -> commentUpdates(server, call.body));
    }

    /**
     * Newest first; "older" gives those before the offset, "newer" those after it. An archived post
     * (IsArchived) is left out of its module's list: asked for a tag (the ShowPage header), the archive
     * module lists the archived posts filed under it.
     */
    static JsonObject posts(StubServer server, StubServer.Call call, String offset, String direction) {
        java.util.Map<String, String> params = call.params;
        String archiveTag = call.headers.getFirst("ShowPage");
        boolean archive = archiveTag != null && isModule(server, params.get("moduleId"), "Archive");
        JsonObject tagged = ToolsRoutes.taggedPosts(server, params.get("moduleId"));
        if (tagged != null) return tagged;
        JsonObject team = ToolsRoutes.teamTodos(server, params.get("moduleId"), params.get("userId"), offset, direction);
        if (team != null) return team;
        JsonObject toApprove = ToolsRoutes.todosToApprove(server, params.get("moduleId"), params.get("userId"), offset, direction);
        if (toApprove != null) return toApprove;
        JsonObject grievances = PeopleRoutes.grievances(server, params.get("moduleId"), params.get("userId"));
        if (grievances != null) return grievances;
        JsonObject user = StartRoutes.findUser(server, params.get("userId"));
        if (user == null) return StubServer.fail(404, "Unknown user " + params.get("userId"));
        JsonArray groups = user.getAsJsonArray("Groups");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement element : feedPosts(server, params.get("userId"))) {
            JsonObject post = element.getAsJsonObject();
            boolean archived = post.has("IsArchived") && post.get("IsArchived").getAsBoolean();
            boolean listed = archive
                    ? archived && post.has("ArchiveTagID") && archiveTag.equals(post.get("ArchiveTagID").getAsString())
                    : !archived && post.get("ModuleID").getAsString().equals(params.get("moduleId"));
            if (!listed) continue;
            if (post.has("Type") && "Course".equals(post.get("Type").getAsString())) DataRoutes.ownFiles(post, call);
            if (post.has("Points") && post.get("Points").isJsonObject()) ChartsRoutes.rank(server, post, params.get("userId"));
            PeopleRoutes.going(server, post, params.get("userId"));
            post.addProperty("IsRead", StartRoutes.isRead(server, params.get("userId"), post));
            if (post.has("Type") && "Award".equals(post.get("Type").getAsString())) { // the user's own congratulation and message
                post.addProperty("IsCongratulated", StartRoutes.took(server, params.get("userId"), post, "Congratulate"));
                post.addProperty("IsMessaged", StartRoutes.took(server, params.get("userId"), post, "Message"));
            }
            // Each file is read once the user's View of it is recorded, as the course reply marks it IsViewed.
            for (JsonElement file : post.has("FileInfo") && post.get("FileInfo").isJsonArray() ? post.getAsJsonArray("FileInfo") : new JsonArray()) {
                file.getAsJsonObject().addProperty("IsRead", String.valueOf(DataRoutes.viewed(server, file.getAsJsonObject(), post.get("BroadcastID").getAsString(), params.get("userId"))));
            }
            boolean shared = sharedWith(post, groups, params.get("userId"));
            long time = post.get("UnixTimestamp").getAsLong();
            if (shared && (offset == null
                    || ("older".equals(direction) && time < Long.parseLong(offset))
                    || ("newer".equals(direction) && time > Long.parseLong(offset)))) {
                posts.add(post);
            }
        }
        posts.sort((a, b) -> Long.compare(b.get("UnixTimestamp").getAsLong(), a.get("UnixTimestamp").getAsLong()));
        JsonArray page = new JsonArray();
        posts.stream().limit(PAGE).forEach(page::add);
        JsonObject reply = settings(server, StubServer.ok(page.size() + " posts", page));
        // A module whose posts are filed under tags (the documents bank) gets its tag tree in meta.
        JsonArray tags = new JsonArray();
        if (server.data.has("moduleTags")) {
            for (JsonElement tag : server.data.getAsJsonArray("moduleTags")) {
                if (tag.getAsJsonObject().get("ModuleID").getAsString().equals(params.get("moduleId"))) tags.add(tag);
            }
        }
        if (tags.size() > 0) reply.getAsJsonObject("meta").add("Tags", tags);
        return reply;
    }

    /** The posts that the feeds list from: a copy of data "broadcasts" with the user's assessments. */
    static JsonArray feedPosts(StubServer server, String userId) {
        JsonArray all = server.data.getAsJsonArray("broadcasts").deepCopy();
        all.addAll(QuizRoutes.assessments(server, userId));
        return all;
    }

    /**
     * Whether the post is shared with one of the groups (a post that names no group is shared with all); a to-do only
     * with those it is AssignedTo (one submitted for approval reaches its approver in the approval modules: ToolsRoutes).
     */
    static boolean sharedWith(JsonObject post, JsonArray groups, String userId) {
        if (post.has("AssignedTo") && !post.getAsJsonArray("AssignedTo").contains(new JsonPrimitive(userId))) return false;
        JsonArray postGroups = post.getAsJsonArray("Groups");
        boolean shared = postGroups == null || postGroups.size() == 0;
        for (int i = 0; !shared && i < postGroups.size(); i++) shared = groups.contains(postGroups.get(i));
        return shared;
    }

    private static JsonObject broadcast(StubServer server, String moduleId, String broadcastId, String userId) {
        JsonObject questionBank = QuizRoutes.questionBank(server, moduleId, broadcastId, userId);
        if (questionBank != null) return questionBank;
        // The module's posts as the posts path lists them, surveys and to-dos to approve among them (a push's fetch names its user by token).
        JsonArray all = feedPosts(server, userId);
        JsonObject toApprove = ToolsRoutes.todosToApprove(server, moduleId, LoginRoutes.SESSIONS.getOrDefault(userId, userId), null, null);
        if (toApprove != null) all.addAll(toApprove.getAsJsonArray("data"));
        for (JsonElement element : all) {
            JsonObject post = element.getAsJsonObject();
            if (post.get("ModuleID").getAsString().equals(moduleId) && post.get("BroadcastID").getAsString().equals(broadcastId)) {
                JsonArray one = new JsonArray();
                if (post.has("Points") && post.get("Points").isJsonObject()) ChartsRoutes.rank(server, post, LoginRoutes.SESSIONS.getOrDefault(userId, userId));
                one.add(PeopleRoutes.going(server, post, userId));
                return settings(server, StubServer.ok("Broadcast", one));
            }
        }
        return StubServer.fail(404, "No broadcast " + moduleId + "/" + broadcastId);
    }

    /** Whether the data's module of that id has that ModuleIdentifierName (Archive, SalesPerformance, ...). */
    static boolean isModule(StubServer server, String moduleId, String identifier) {
        for (JsonElement element : server.data.getAsJsonArray("modules")) {
            JsonObject module = element.getAsJsonObject();
            if (module.get("ModuleID").getAsString().equals(moduleId)) return identifier.equals(module.get("ModuleIdentifierName").getAsString());
        }
        return false;
    }

    /**
     * The settings that a reply of posts carries in its meta: the award messages (data congratulateTemplates) and the
     * survey answers' values (data feedbackTypes: the smileys' and thumbs' labels and the values that they send).
     */
    private static JsonObject settings(StubServer server, JsonObject reply) {
        JsonObject congratulate = new JsonObject();
        congratulate.add("Templates", server.data.get("congratulateTemplates"));
        if (server.data.has("congratulateTemplates")) reply.getAsJsonObject("meta").add("Congratulate", congratulate);
        if (server.data.has("feedbackTypes")) reply.getAsJsonObject("meta").add("FeedbackTypes", server.data.get("feedbackTypes"));
        return reply;
    }

    /** For each asked broadcast, its comments created after the given Timestamp (all when it is empty). */
    private static JsonObject comments(StubServer server, JsonElement body) {
        if (body == null || !body.isJsonArray()) return StubServer.fail(400, "A list of broadcasts is expected");
        JsonArray result = new JsonArray();
        for (JsonElement element : body.getAsJsonArray()) {
            JsonObject asked = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.add("ModuleID", asked.get("ModuleID"));
            entry.add("BroadcastID", asked.get("BroadcastID"));
            entry.add("BroadcastComments", commentsOf(server, asked, asked.has("Timestamp") ? asked.get("Timestamp").getAsString() : ""));
            result.add(entry);
        }
        return StubServer.ok(result.size() + " broadcasts", result);
    }

    /** The comments of the asked broadcast (its ModuleID and BroadcastID), those after since when it is given. */
    private static JsonArray commentsOf(StubServer server, JsonObject asked, String since) {
        JsonArray comments = new JsonArray();
        for (JsonElement c : server.data.getAsJsonArray("comments")) {
            JsonObject comment = c.getAsJsonObject();
            if (comment.get("ModuleID").getAsString().equals(asked.get("ModuleID").getAsString())
                    && comment.get("BroadcastID").getAsString().equals(asked.get("BroadcastID").getAsString())
                    && (since.isEmpty() || comment.get("CreatedAt").getAsString().compareTo(since) > 0)) {
                comments.add(comment);
            }
        }
        return comments;
    }

    /** For each asked broadcast, how many comments it has and its latest one (RecentComment, empty when it has none). */
    private static JsonObject commentUpdates(StubServer server, JsonElement body) {
        if (body == null || !body.isJsonArray()) return StubServer.fail(400, "A list of broadcasts is expected");
        JsonArray result = new JsonArray();
        synchronized (AnnounceRoutes.class) { // where a posted comment joins them
            for (JsonElement element : body.getAsJsonArray()) {
                JsonObject asked = element.getAsJsonObject();
                JsonArray comments = commentsOf(server, asked, "");
                JsonArray recent = new JsonArray();
                for (JsonElement comment : comments) {
                    if (recent.isEmpty() || comment.getAsJsonObject().get("CreatedAt").getAsString().compareTo(recent.get(0).getAsJsonObject().get("CreatedAt").getAsString()) >= 0) {
                        recent = new JsonArray();
                        recent.add(comment);
                    }
                }
                JsonObject entry = new JsonObject();
                entry.add("ModuleID", asked.get("ModuleID"));
                entry.add("BroadcastID", asked.get("BroadcastID"));
                entry.addProperty("TotalBroadcastComments", String.valueOf(comments.size()));
                entry.add("RecentComment", recent);
                result.add(entry);
            }
        }
        return StubServer.ok(result.size() + " broadcasts", result);
    }
}
