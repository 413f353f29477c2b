package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Announcements: the actions on a post (view, read, like, share, link, a message on an award,
 * which may be repeated; DELETE takes one back; the offline queue sends a list at once, /api/statistics/bulk) and on its files, and posting a comment. Actions are kept in data "statistics" and
 * "fileStatistics", one row per user, item (with its FileID, an action on one file of a post) and action (by its name, whether it
 * came as the name or as the id that the module list hands out; a share also counts in the post's ShareCount), and counted for
 * many posts at once (the bulk fetch); comments join data "comments", which the
 * comments fetch (SyncRoutes) answers from. A post's file (GET /files/{name}) downloads from the
 * server's files folder; a post from the capture screen joins data "records".
 */
public final class AnnounceRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        // The posts of data "announcePosts" (kinds that the feed's data lacks) join the broadcasts. Their
        // group "hr" has no members: the module list takes no GIF posts and would never report a page holding one.
        if (server.data.has("announcePosts")) {
            rows(server, "broadcasts").addAll(server.data.getAsJsonArray("announcePosts"));
        }
        server.add("POST", "/api/statistics", call -> action(server, call.bodyObject(), "statistics", "BroadcastID", true));
        server.add("DELETE", "/api/statistics", call -> action(server, call.bodyObject(), "statistics", "BroadcastID", false));
        server.add("POST", "/api/statistics/bulk", call -> bulk(server, call, true));
        server.add("DELETE", "/api/statistics/bulk", call -> bulk(server, call, false));
        server.add("POST", "/api/file-statistics", call -> action(server, call.bodyObject(), "fileStatistics", "FileID", true));
        server.add("POST", "/api/statistics/bulk/fetch", call -> totals(server, call));
        server.add("POST", "/api/broadcast/post-comment", call -> comment(server, call));
        server.add("GET", "/files/{name}", call -> file(server, call, ""));
        server.add("POST", "/api/shareit/record", call -> record(server, call));
    }

    /** A user's post from the capture screen (a multipart upload): kept in data "records" with its files' names and sizes. */
    private static synchronized JsonObject record(StubServer server, StubServer.Call call) {
        JsonObject body = call.bodyObject();
        if (StartRoutes.findUser(server, text(body, "EmployeeID")) == null) return StubServer.fail(401, "Unknown user");
        if (text(body, "Title").trim().isEmpty()) return StubServer.fail(400, "No subject");
        JsonObject record = new JsonObject();
        record.addProperty("RecordID", String.valueOf(rows(server, "records").size() + 1));
        for (String key : new String[]{"ModuleID", "EmployeeID", "Title", "Description"}) record.addProperty(key, text(body, key));
        JsonArray files = new JsonArray();
        for (String key : body.keySet()) {
            if (key.startsWith("File[") && body.get(key).isJsonObject()) files.add(body.get(key));
        }
        record.add("Files", files);
        rows(server, "records").add(record);
        return StubServer.ok("Record saved", record);
    }

    /** A post's file, downloaded: the bytes of the file of that name in the server's files folder (or a folder in it); 404 when there is none. */
    static JsonObject file(StubServer server, StubServer.Call call, String folder) throws java.io.IOException {
        String name = folder + call.params.get("name");
        java.nio.file.Path file = server.files.resolve(name);
        if (!java.nio.file.Files.isRegularFile(file)) return StubServer.fail(404, "No file " + name);
        call.file = java.nio.file.Files.readAllBytes(file);
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        call.fileType = type == null ? "application/octet-stream" : type;
        return StubServer.ok(name, null);
    }

    private static JsonArray rows(StubServer server, String key) {
        if (!server.data.has(key)) server.data.add(key, new JsonArray());
        return server.data.getAsJsonArray(key);
    }

    /** The post of data "broadcasts" with this id in this module, or null. */
    private static JsonObject post(StubServer server, String id, String moduleId) {
        for (JsonElement element : rows(server, "broadcasts")) {
            JsonObject post = element.getAsJsonObject();
            if (text(post, "BroadcastID").equals(id) && text(post, "ModuleID").equals(moduleId)) return post;
        }
        return null;
    }

    /** The seats of the post of data "broadcasts": its LimitedSeats, or no limit where it names none. */
    private static int seats(StubServer server, String id, String moduleId) {
        JsonObject post = post(server, id, moduleId);
        String limit = post == null ? "" : text(post, "LimitedSeats");
        return limit.matches("[1-9]\\d*") ? Integer.parseInt(limit) : Integer.MAX_VALUE;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The actions that the app kept while offline, a list sent at once: each recorded (add) or taken back as one alone; answers each one's reply. */
    private static synchronized JsonObject bulk(StubServer server, StubServer.Call call, boolean add) {
        if (call.body == null || !call.body.isJsonArray()) return StubServer.fail(400, "A list of actions is expected");
        JsonArray data = new JsonArray();
        for (JsonElement item : call.body.getAsJsonArray()) data.add(action(server, item.getAsJsonObject(), "statistics", "BroadcastID", add));
        return StubServer.ok(data.size() + " actions", data);
    }

    /** Records (add) or takes back the user's action on the item; answers the item's count of it. */
    static synchronized JsonObject action(StubServer server, JsonObject body, String table, String idKey, boolean add) {
        String id = text(body, idKey);
        String action = StartRoutes.actionName(server, text(body, "ActionID"));
        // Attendance marked by a scanner counts for the attendee, not for the one who scanned.
        String attendee = text(body, "AttendanceEmployeeID");
        String user = attendee.isEmpty() || "0".equals(attendee) ? text(body, "EmployeeID") : attendee;
        if (id.isEmpty() || "0".equals(id) || action.isEmpty()) return StubServer.fail(400, "No " + idKey + " or ActionID");
        // An action on one file of a post (a course's unit) is kept with its FileID.
        String file = "0".equals(text(body, "FileID")) ? "" : text(body, "FileID");
        JsonArray rows = rows(server, table);
        JsonObject mine = null;
        int count = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (!text(row, idKey).equals(id) || !text(row, "ActionID").equals(action)
                    || !text(row, "ModuleID").equals(text(body, "ModuleID")) || !text(row, "FileID").equals(file)) continue;
            if (text(row, "EmployeeID").equals(user)) {
                if (add) mine = row; else { rows.remove(i); continue; }
            }
            count++;
        }
        // An Accept takes a seat of an event: refused once the others' Accepts fill its LimitedSeats.
        if (add && mine == null && "Accept".equals(action) && "BroadcastID".equals(idKey) && count >= seats(server, id, text(body, "ModuleID"))) {
            return StubServer.fail(409, "No seats available");
        }
        if (add && (mine == null || "Message".equals(action))) {
            JsonObject row = new JsonObject();
            row.addProperty(idKey, id);
            row.addProperty("ModuleID", text(body, "ModuleID"));
            row.addProperty("ActionID", action);
            row.addProperty("ActionValue", text(body, "ActionValue"));
            row.addProperty("EmployeeID", user);
            if (!file.isEmpty()) row.addProperty("FileID", file);
            rows.add(row);
            count++;
            // A post's first share by a user counts in its ShareCount, which the posts reply carries.
            JsonObject post = "BroadcastID".equals(idKey) && "Share".equals(action) ? post(server, id, text(body, "ModuleID")) : null;
            if (post != null) post.addProperty("ShareCount", String.valueOf((post.has("ShareCount") ? post.get("ShareCount").getAsInt() : 0) + 1));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty(idKey, id);
        reply.addProperty("ActionID", action);
        reply.addProperty("Count", count);
        JsonObject person = StartRoutes.findUser(server, user);
        if (person != null && !user.equals(text(body, "EmployeeID"))) reply.add("EmployeeName", person.get("EmployeeName"));
        return StubServer.ok("Saved", reply);
    }

    /** The count that a post of data "broadcasts" starts from, by action: its LikeCount, ViewCount or ShareCount. */
    private static final java.util.Map<String, String> BASE_COUNTS = java.util.Map.of("Like", "LikeCount", "Read", "ViewCount", "Share", "ShareCount");

    /**
     * For each asked module's broadcasts (a list of ModuleID, BroadcastID: [...], ActionID: [...]),
     * how many of each asked action the post has (its count in data "broadcasts" and the actions
     * recorded in data "statistics"; a recorded share is in the ShareCount already), as ModuleID,
     * BroadcastID and Actions of ActionID and Total.
     */
    private static synchronized JsonObject totals(StubServer server, StubServer.Call call) {
        if (call.body == null || !call.body.isJsonArray()) return StubServer.fail(400, "A list of modules is expected");
        JsonArray data = new JsonArray();
        for (JsonElement element : call.body.getAsJsonArray()) {
            JsonObject asked = element.getAsJsonObject();
            for (JsonElement broadcast : asked.getAsJsonArray("BroadcastID")) {
                JsonObject stored = null;
                for (JsonElement post : rows(server, "broadcasts")) {
                    if (text(post.getAsJsonObject(), "BroadcastID").equals(broadcast.getAsString())
                            && text(post.getAsJsonObject(), "ModuleID").equals(text(asked, "ModuleID"))) stored = post.getAsJsonObject();
                }
                JsonArray actions = new JsonArray();
                for (JsonElement action : asked.getAsJsonArray("ActionID")) {
                    String name = StartRoutes.actionName(server, action.getAsString());
                    String base = stored == null || !BASE_COUNTS.containsKey(name) ? "" : text(stored, BASE_COUNTS.get(name));
                    int total = base.matches("\\d+") ? Integer.parseInt(base) : 0;
                    for (JsonElement row : rows(server, "statistics")) {
                        JsonObject r = row.getAsJsonObject();
                        if (text(r, "BroadcastID").equals(broadcast.getAsString()) && text(r, "ModuleID").equals(text(asked, "ModuleID"))
                                && text(r, "ActionID").equals(name) && !r.has("FileID") && !"Share".equals(name)) total++;
                    }
                    JsonObject count = new JsonObject();
                    count.addProperty("ActionID", action.getAsString());
                    count.addProperty("Total", String.valueOf(total));
                    actions.add(count);
                }
                JsonObject post = new JsonObject();
                post.add("ModuleID", asked.get("ModuleID"));
                post.add("BroadcastID", broadcast);
                post.add("Actions", actions);
                data.add(post);
            }
        }
        return StubServer.ok(data.size() + " broadcasts", data);
    }

    /** Adds a comment to a post, stamped with the server's time; an empty one is refused. */
    private static synchronized JsonObject comment(StubServer server, StubServer.Call call) {
        JsonObject body = call.bodyObject();
        String text = text(body, "Comment").trim();
        if (text(body, "BroadcastID").isEmpty() || text(body, "ModuleID").isEmpty()) return StubServer.fail(400, "No broadcast");
        if (text.isEmpty()) return StubServer.fail(400, "Empty comment");
        JsonArray comments = rows(server, "comments");
        int next = 1;
        for (JsonElement c : comments) {
            try {
                next = Math.max(next, Integer.parseInt(text(c.getAsJsonObject(), "CommentID")) + 1);
            } catch (NumberFormatException ignored) {
                // ids that are not numbers don't count
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("ModuleID", text(body, "ModuleID"));
        comment.addProperty("BroadcastID", text(body, "BroadcastID"));
        comment.addProperty("CommentID", String.valueOf(next));
        comment.addProperty("Comment", text);
        comment.addProperty("EmployeeID", text(body, "EmployeeID"));
        comment.addProperty("EmployeeName", text(body, "EmployeeName"));
        comment.addProperty("EmployeeProfilePictureURL", text(body, "EmployeeProfilePictureURL"));
        comment.addProperty("CreatedAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        comments.add(comment);
        return StubServer.ok("Comment posted", comment);
    }
}
