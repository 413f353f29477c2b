package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.MonthDay;
import java.util.Map;

/**
 * Posting, celebrations, cross-link and the forum's replies. The posting, birthday, work
 * anniversary and cross-link modules ("socialModules") join the users' module list; each user's
 * mobile number, birthday, joining date, location and channel ("socialPeople") join the user's
 * record (the login hands them on). The birthday and work anniversary lists name the people whose
 * day is today or tomorrow (the screens mark the first one to come), with whether the asking user
 * has wished or messaged them already: the wish and message sheets send those as actions on the
 * person (POST /api/statistics, kept by AnnounceRoutes) under the Birthday or Anniversary module.
 * A reply to a forum discussion arrives as a multipart form (its text and at most one file) and is
 * kept with the discussion's replies ("peopleForumReplies").
 */
public final class SocialRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.data.getAsJsonArray("modules").addAll(server.data.getAsJsonArray("socialModules"));
        for (Map.Entry<String, JsonElement> person : server.data.getAsJsonObject("socialPeople").entrySet()) {
            JsonObject user = StartRoutes.findUser(server, person.getKey());
            if (user != null) person.getValue().getAsJsonObject().entrySet().forEach(e -> user.add(e.getKey(), e.getValue()));
        }
        server.add("GET", "/api/celebrations/birthdays/{employeeId}",
                call -> celebrations(server, call.params.get("employeeId"), "birthdays", "Birthday", "DateOfBirth"));
        server.add("GET", "/api/celebrations/anniversaries/{employeeId}",
                call -> celebrations(server, call.params.get("employeeId"), "anniversaries", "Anniversary", "DateOfJoining"));
        server.add("POST", "/api/discussion-forum/reply/create", call -> reply(server, call.bodyObject()));
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String moduleId(StubServer server, String identifier) {
        for (JsonElement module : server.data.getAsJsonArray("modules")) {
            if (identifier.equals(text(module.getAsJsonObject(), "ModuleIdentifierName"))) return text(module.getAsJsonObject(), "ModuleID");
        }
        return "";
    }

    /** Whether the user took the action on the person under the module (AnnounceRoutes keeps the actions). */
    private static boolean done(StubServer server, String moduleId, String personId, String userId, String action) {
        if (!server.data.has("statistics")) return false;
        for (JsonElement element : server.data.getAsJsonArray("statistics")) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, "ModuleID").equals(moduleId) && text(row, "BroadcastID").equals(personId)
                    && text(row, "EmployeeID").equals(userId) && text(row, "ActionID").equals(action)) return true;
        }
        return false;
    }

    /** The people whose birthday (or joining day) falls today, then tomorrow, with the list's configuration. */
    private static synchronized JsonObject celebrations(StubServer server, String userId, String kind, String identifier, String dateKey) {
        if (StartRoutes.findUser(server, userId) == null) return StubServer.fail(404, "Unknown user " + userId);
        String moduleId = moduleId(server, identifier);
        LocalDate today = LocalDate.now();
        JsonArray list = new JsonArray();
        for (LocalDate day : new LocalDate[]{today, today.plusDays(1)}) {
            for (JsonElement element : server.data.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                if (text(user, dateKey).isEmpty()) continue;
                LocalDate date = LocalDate.parse(text(user, dateKey));
                int years = day.getYear() - date.getYear();
                if (!MonthDay.from(date).equals(MonthDay.from(day)) || ("anniversaries".equals(kind) && years < 1)) continue;
                String when = day.equals(today) ? "today" : "tomorrow";
                JsonObject person = new JsonObject();
                for (String key : new String[]{"EmployeeID", "EmployeeName", "EmployeeLocation", "EmployeeChanel"}) person.addProperty(key, text(user, key));
                person.addProperty("EmployeeProfilePictureURL", "");
                person.addProperty("Date", day.toString());
                person.addProperty("Subtitle", "anniversaries".equals(kind) ? years + (years == 1 ? " year " : " years ") + when
                        : Character.toUpperCase(when.charAt(0)) + when.substring(1));
                person.addProperty("IsWished", done(server, moduleId, text(user, "EmployeeID"), userId, "Wish"));
                person.addProperty("IsMessaged", done(server, moduleId, text(user, "EmployeeID"), userId, "Message"));
                list.add(person);
            }
        }
        JsonObject reply = StubServer.ok(list.size() + " " + kind, list);
        // The screens read an empty list's reason from Message.
        if (list.size() == 0) reply.addProperty("Message", "No " + kind + " today");
        reply.getAsJsonObject("meta").add("Configuration", server.data.getAsJsonObject("celebrationConfigurations").get(kind));
        return reply;
    }

    /** A reply to a discussion by a known user, with its text or its file (an empty one is refused), stamped with the server's time. */
    private static synchronized JsonObject reply(StubServer server, JsonObject form) {
        JsonObject writer = StartRoutes.findUser(server, text(form, "EmployeeID"));
        if (writer == null) return StubServer.fail(401, "Unknown user");
        JsonObject discussion = null;
        for (JsonElement post : server.data.getAsJsonArray("peopleForumPosts")) {
            if (text(post.getAsJsonObject(), "BroadcastID").equals(text(form, "BroadcastID"))) discussion = post.getAsJsonObject();
        }
        if (discussion == null) return StubServer.fail(404, "No discussion " + text(form, "BroadcastID"));
        JsonArray files = new JsonArray();
        for (String key : form.keySet()) {
            if (key.startsWith("File[") && form.get(key).isJsonObject()) files.add(form.get(key));
        }
        if (text(form, "Reply").trim().isEmpty() && files.size() == 0) return StubServer.fail(400, "Please type or attach something first");
        JsonArray replies = server.data.getAsJsonArray("peopleForumReplies");
        int id = 0;
        for (JsonElement element : replies) id = Math.max(id, element.getAsJsonObject().get("CommentID").getAsInt());
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        JsonObject reply = new JsonObject();
        reply.addProperty("ModuleID", text(discussion, "ModuleID"));
        reply.addProperty("BroadcastID", text(discussion, "BroadcastID"));
        reply.addProperty("CommentID", String.valueOf(id + 1));
        reply.addProperty("Comment", text(form, "Reply").trim());
        reply.addProperty("EmployeeID", text(writer, "EmployeeID"));
        reply.addProperty("CreatedAt", now);
        reply.addProperty("CustomTimezoneTimestamp", now);
        reply.add("FileInfo", files);
        replies.add(reply);
        discussion.addProperty("ReplyCount", String.valueOf(Integer.parseInt(text(discussion, "ReplyCount")) + 1));
        return StubServer.ok("Reply posted", reply);
    }
}
