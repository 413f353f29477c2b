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
        server.add("GET", "/files/certificates/{name}", call -> certificateFile(server, call, "peopleCertificates"));
        server.add("GET", "/files/docs/{name}", call -> AnnounceRoutes.file(server, call, "docs/"));
        server.add("GET", "/api/grievance/chats/{grievanceId}", call -> chats(server, call.params.get("grievanceId")));
        server.add("POST", "/api/grievance/chat/create", call -> createChat(server, call));
        server.add("POST", "/api/grievance/upload-file", call -> uploadFile(server, call));
        server.add("GET", "/files/grievance/{grievanceId}/{name}", this::grievanceFile);
        server.add("POST", "/api/recruitment/share-referral", call -> referral(server, call));
        server.add("POST", "/api/document-bank/share", call -> shareDocuments(server, call));
        server.add("POST", "/api/discussion-forum/list", call -> forumList(server, call));
        server.add("POST", "/api/discussion-forum/create", call -> createDiscussion(server, call));
        server.add("POST", "/api/discussion-forum/tags/save", call -> followTags(server, call));
        server.add("POST", "/api/discussion-forum/reply/bulk/fetch", call -> forumReplies(server, call));
        server.add("POST", "/api/discussion-forum/statistics", call -> AnnounceRoutes.action(server, call.bodyObject(), "statistics", "BroadcastID", true));
        server.add("GET", "/api/vilt/get-tags/{query}", call -> viltTags(server, call.params.get("query")));
        server.add("GET", "/api/vilt/employee-ids", call -> employees(server, LoginRoutes.signedInUser(call)));
        server.add("GET", "/api/vilt/training-events/{employeeId}", call -> traineeEvents(server, call.params.get("employeeId")));
        server.add("POST", "/api/vilt/manager/feedback-submit", call -> managerFeedback(server, call));
        server.add("GET", "/api/vilt/{moduleId}/events", call -> viltEvents(server, call));
        server.add("GET", "/api/vilt/{moduleId}/events/{id}", call -> viltEvent(server, call));
        // The event and recruitment posts (of data "peopleEventPosts", "peopleRecruitmentPosts") join the module posts that SyncRoutes answers.
        server.data.getAsJsonArray("broadcasts").addAll(server.data.getAsJsonArray("peopleEventPosts"));
        server.data.getAsJsonArray("broadcasts").addAll(server.data.getAsJsonArray("peopleDocuments"));
        server.data.getAsJsonArray("broadcasts").addAll(server.data.getAsJsonArray("peopleRecruitmentPosts"));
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
        key.addProperty("ActionID", StartRoutes.actionName(server, call.params.get("actionId")));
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
     * with the status "Open", gets the next id, and its chat starts with the description.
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
        grievance.addProperty("UnixTimestamp", String.valueOf(System.currentTimeMillis() / 1000));
        grievances.add(grievance);
        addChat(server, grievance.get("GrievanceID").getAsString(), employeeId, "0", description.trim(), null);
        JsonObject data = new JsonObject();
        data.addProperty("GrievanceID", grievance.get("GrievanceID").getAsString());
        return StubServer.ok("Grievance raised", data);
    }

    /**
     * A grievance module's list (the module that the categories, data "peopleGrievanceTags", name):
     * the user's grievances, each with its category, status and last message, and the module's
     * categories in meta.Tags. Null for other modules.
     */
    static synchronized JsonObject grievances(StubServer server, String moduleId, String userId) {
        JsonArray tags = new JsonArray();
        for (JsonElement tag : server.data.getAsJsonArray("peopleGrievanceTags")) {
            if (tag.getAsJsonObject().get("ModuleID").getAsString().equals(moduleId)) tags.add(tag);
        }
        if (tags.size() == 0) return null;
        JsonArray data = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("peopleGrievances")) {
            JsonObject grievance = element.getAsJsonObject();
            if (!moduleId.equals(grievance.get("ModuleID").getAsString()) || !grievance.get("EmployeeID").getAsString().equals(userId)) continue;
            JsonObject status = new JsonObject();
            status.add("StatusValue", grievance.get("Status"));
            status.add("VisibleStatus", grievance.get("Status"));
            JsonObject item = new JsonObject();
            item.add("BroadcastID", grievance.get("GrievanceID"));
            item.add("ModuleID", grievance.get("ModuleID"));
            item.add("TagID", grievance.get("TagID"));
            item.add("StatusID", status);
            item.add("UnixTimestamp", grievance.get("UnixTimestamp"));
            for (JsonElement chat : chats(server, grievance.get("GrievanceID").getAsString()).getAsJsonArray("data")) {
                item.add("LastChat", chat.getAsJsonObject().get("Response"));
                item.add("LastChatTimestamp", chat.getAsJsonObject().get("CustomTimezoneTimestamp"));
            }
            data.add(item);
        }
        JsonObject reply = StubServer.ok(data.size() + " grievances", data);
        reply.getAsJsonObject("meta").add("Tags", tags);
        return reply;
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

    /** The module's training events that the employee runs as trainer, with how many were invited and came (the attendances recorded, as the scanner marks them). */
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
            item.addProperty("TotalInvited", event.getAsJsonArray("Invited").size());
            JsonObject attended = new JsonObject();
            attended.add("ModuleID", event.get("ModuleID"));
            attended.add("BroadcastID", event.get("BroadcastID"));
            attended.addProperty("ActionID", "Attended");
            item.addProperty("TotalPresent", actions(server).asList().stream().filter(a -> same(a.getAsJsonObject(), attended, "ModuleID", "BroadcastID", "ActionID")).count());
            data.add(item);
        }
        return StubServer.ok(data.size() + " events", data);
    }

    private static JsonObject grievance(StubServer server, String grievanceId) {
        for (JsonElement element : server.data.getAsJsonArray("peopleGrievances")) {
            if (element.getAsJsonObject().get("GrievanceID").getAsString().equals(grievanceId)) return element.getAsJsonObject();
        }
        return null;
    }

    /** A grievance's chat, oldest first, in the form the chat screens store. */
    private static synchronized JsonObject chats(StubServer server, String grievanceId) {
        if (grievance(server, grievanceId) == null) return StubServer.fail(404, "No grievance " + grievanceId);
        JsonArray data = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("peopleGrievanceChats")) {
            JsonObject chat = element.getAsJsonObject();
            if (chat.getAsJsonObject("BroadcastID").get("BroadcastID").getAsString().equals(grievanceId)) data.add(chat);
        }
        return StubServer.ok(data.size() + " messages", data);
    }

    /** Why a known user's entry on an open grievance is refused, or null when it is not. */
    private static JsonObject refusal(StubServer server, String grievanceId, String employeeId) {
        JsonObject grievance = grievance(server, grievanceId);
        if (grievance == null) return StubServer.fail(404, "No grievance " + grievanceId);
        if (!"Open".equals(grievance.get("Status").getAsString())) return StubServer.fail(400, "The grievance is closed");
        if (employeeId == null || StartRoutes.findUser(server, employeeId) == null) return StubServer.fail(401, "Unknown user");
        return null;
    }

    /** A text message (type 0) of a known user on an open grievance; an empty one is refused. */
    private static synchronized JsonObject createChat(StubServer server, StubServer.Call call) {
        String grievanceId = call.bodyString("GrievanceID"), employeeId = call.bodyString("EmployeeID");
        JsonObject refused = refusal(server, grievanceId, employeeId);
        if (refused != null) return refused;
        String message = call.bodyString("Message");
        if (message == null || message.trim().isEmpty()) return StubServer.fail(400, "Please enter a message");
        return StubServer.ok("Message sent", addChat(server, grievanceId, employeeId, "0", message.trim(), null));
    }

    /** A grievance's next chat entry: a message (type 0) or a file's address with its size. */
    private static JsonObject addChat(StubServer server, String grievanceId, String employeeId, String typeId, String response, String fileSize) {
        JsonArray chats = server.data.getAsJsonArray("peopleGrievanceChats");
        long now = System.currentTimeMillis() / 1000;
        JsonObject ticket = new JsonObject();
        ticket.addProperty("BroadcastID", grievanceId);
        ticket.addProperty("AdminID", "");
        JsonObject type = new JsonObject();
        type.addProperty("TypeID", typeId);
        JsonObject chat = new JsonObject();
        chat.addProperty("EntryID", String.valueOf(chats.size() + 1));
        chat.add("BroadcastID", ticket);
        chat.addProperty("EmployeeID", employeeId);
        chat.add("TypeID", type);
        chat.addProperty("Response", response);
        if (fileSize != null) chat.addProperty("FileSize", fileSize);
        chat.addProperty("IsDelivered", "1");
        chat.addProperty("IsRead", "0");
        chat.addProperty("UnixTimestamp", String.valueOf(now));
        chat.addProperty("CustomTimezoneTimestamp", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now * 1000)));
        chats.add(chat);
        return chat;
    }

    /** The chat types of a file by its extension: 1 image, 2 video, 3 audio, 4 PDF, 5 document, 6 sheet, 7 slides. */
    private static final java.util.Map<String, String> FILE_TYPES = java.util.Map.ofEntries(
            java.util.Map.entry("jpg", "1"), java.util.Map.entry("jpeg", "1"), java.util.Map.entry("png", "1"), java.util.Map.entry("gif", "1"),
            java.util.Map.entry("mp4", "2"), java.util.Map.entry("3gp", "2"), java.util.Map.entry("mp3", "3"), java.util.Map.entry("wav", "3"),
            java.util.Map.entry("m4a", "3"), java.util.Map.entry("aac", "3"), java.util.Map.entry("pdf", "4"), java.util.Map.entry("doc", "5"),
            java.util.Map.entry("docx", "5"), java.util.Map.entry("xls", "6"), java.util.Map.entry("xlsx", "6"), java.util.Map.entry("ppt", "7"),
            java.util.Map.entry("pptx", "7"));

    /** The uploaded grievance files, by their path. */
    private final java.util.Map<String, byte[]> grievanceFiles = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * A file (multipart File) of a known user on an open grievance: kept and served under the
     * grievance, and added to its chat as the file's address, typed by its extension.
     */
    private synchronized JsonObject uploadFile(StubServer server, StubServer.Call call) {
        String grievanceId = call.bodyString("GrievanceID"), employeeId = call.bodyString("EmployeeID");
        JsonObject refused = refusal(server, grievanceId, employeeId);
        if (refused != null) return refused;
        JsonObject form = call.bodyObject();
        if (!form.has("File") || !form.get("File").isJsonObject() || form.getAsJsonObject("File").get("Size").getAsInt() == 0) {
            return StubServer.fail(400, "No file was sent");
        }
        String name = form.getAsJsonObject("File").get("FileName").getAsString();
        String type = FILE_TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        if (type == null) return StubServer.fail(400, "This kind of file is not supported");
        String path = "/files/grievance/" + grievanceId + "/" + name;
        grievanceFiles.put(path, call.uploads.get("File"));
        JsonObject chat = addChat(server, grievanceId, employeeId, type, "https://portal.example" + path, String.valueOf(call.uploads.get("File").length));
        return StubServer.ok("File uploaded", chat);
    }

    /** An uploaded grievance file, downloaded; 404 when none was uploaded there. */
    private JsonObject grievanceFile(StubServer.Call call) {
        return CropRoutes.serve(call, grievanceFiles);
    }

    /**
     * A referral on a recruitment post: a contact with a name and a mobile number or e-mail, or the
     * employee applying (SelfApply "true"), which is taken once a post.
     */
    private static synchronized JsonObject referral(StubServer server, StubServer.Call call) {
        String employeeId = call.bodyString("EmployeeID");
        if (employeeId == null || StartRoutes.findUser(server, employeeId) == null) return StubServer.fail(401, "Unknown user");
        String name = call.bodyString("ReferralName");
        String mobile = call.bodyString("ReferralMobileNumber");
        String email = call.bodyString("ReferralEmailAddress");
        if (name == null || name.trim().isEmpty() || ((mobile == null || mobile.trim().isEmpty()) && (email == null || email.trim().isEmpty()))) {
            return StubServer.fail(400, "A referral needs a name and a mobile number or e-mail");
        }
        JsonArray referrals = server.data.getAsJsonArray("peopleReferrals");
        boolean self = "true".equals(call.bodyString("SelfApply"));
        for (JsonElement element : referrals) {
            JsonObject done = element.getAsJsonObject();
            if (self && "true".equals(done.get("SelfApply").getAsString()) && same(done, call.bodyObject(), "EmployeeID", "BroadcastID")) {
                return StubServer.fail(400, "You have already applied");
            }
        }
        referrals.add(call.bodyObject().deepCopy());
        return StubServer.ok(self ? "Your application has been sent" : "Thank you for the referral", call.bodyObject());
    }

    /**
     * An event post (one that counts its invited) as the user sees it: TotalGoing counts the Accepts
     * recorded on it, and IsGoing is "1" once the user's is. Other posts are left as they are.
     */
    static JsonObject going(StubServer server, JsonObject post, String userId) {
        if (!post.has("TotalInvited")) return post;
        int going = 0;
        boolean mine = false;
        synchronized (AnnounceRoutes.class) {
            for (JsonElement element : actions(server)) {
                JsonObject action = element.getAsJsonObject();
                if (!"Accept".equals(action.get("ActionID").getAsString()) || !same(action, post, "ModuleID", "BroadcastID")) continue;
                going++;
                mine |= action.get("EmployeeID").getAsString().equals(userId);
            }
        }
        post.addProperty("TotalGoing", String.valueOf(going));
        post.addProperty("IsGoing", mine ? "1" : "");
        return post;
    }

    /** The tags of the virtual classes that hold the query text, each once. */
    private static JsonObject viltTags(StubServer server, String query) {
        JsonArray data = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("peopleViltEvents")) {
            for (JsonElement tag : element.getAsJsonObject().getAsJsonArray("ViltTags")) {
                if (tag.getAsString().toLowerCase().contains(query.toLowerCase()) && !data.contains(tag)) data.add(tag);
            }
        }
        return StubServer.ok(data.size() + " tags", data);
    }

    /**
     * The signed-in user's answer to a post (IsEventAccepted: 1 an Accept, 2 a Decline, 0 neither) and
     * how far the class went (CompletionStatus: "completed" once a Read of each session's course is
     * recorded, else "pending"), from the actions that AnnounceRoutes records.
     */
    private static JsonObject viltState(StubServer server, StubServer.Call call, JsonObject event) {
        String user = LoginRoutes.signedInUser(call);
        int answer = 0;
        java.util.Set<String> read = new java.util.HashSet<>();
        synchronized (AnnounceRoutes.class) {
            for (JsonElement element : actions(server)) {
                JsonObject action = element.getAsJsonObject();
                if (!action.get("EmployeeID").getAsString().equals(user)) continue;
                String id = action.get("ModuleID").getAsString() + "/" + action.get("BroadcastID").getAsString();
                if ("Read".equals(action.get("ActionID").getAsString())) read.add(id);
                if (id.equals(event.get("ModuleID").getAsString() + "/" + event.get("BroadcastID").getAsString())) {
                    if ("Accept".equals(action.get("ActionID").getAsString())) answer = 1;
                    if ("Decline".equals(action.get("ActionID").getAsString())) answer = 2;
                }
            }
        }
        boolean completed = true;
        for (JsonElement day : event.getAsJsonArray("sessions")) {
            for (JsonElement course : day.getAsJsonObject().getAsJsonArray("courses")) {
                completed &= read.contains(course.getAsJsonObject().get("ModuleID").getAsString() + "/" + course.getAsJsonObject().get("BroadcastID").getAsString());
            }
        }
        JsonObject item = event.deepCopy();
        item.addProperty("IsEventAccepted", answer);
        item.addProperty("CompletionStatus", completed ? "completed" : "pending");
        return item;
    }

    /** The module's virtual classes, without their sessions; with ?tags=a,b those tagged with any of them. */
    private static JsonObject viltEvents(StubServer server, StubServer.Call call) {
        String tags = call.params.get("tags");
        JsonArray data = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("peopleViltEvents")) {
            JsonObject event = element.getAsJsonObject();
            if (!event.get("ModuleID").getAsString().equals(call.params.get("moduleId"))) continue;
            boolean tagged = tags == null || tags.isEmpty();
            for (String tag : tagged ? new String[0] : tags.split(",")) {
                for (JsonElement own : event.getAsJsonArray("ViltTags")) tagged |= own.getAsString().equalsIgnoreCase(tag.trim());
            }
            if (!tagged) continue;
            JsonObject item = viltState(server, call, event);
            item.remove("sessions");
            item.remove("Trainees");
            item.remove("Feedback");
            data.add(item);
        }
        return StubServer.ok(data.size() + " events", data);
    }

    /** One virtual class of the module with its sessions by date. */
    private static JsonObject viltEvent(StubServer server, StubServer.Call call) {
        for (JsonElement element : server.data.getAsJsonArray("peopleViltEvents")) {
            JsonObject event = element.getAsJsonObject();
            if (event.get("ModuleID").getAsString().equals(call.params.get("moduleId"))
                    && event.get("BroadcastID").getAsString().equals(call.params.get("id"))) return StubServer.ok("Event", viltState(server, call, event));
        }
        return StubServer.fail(404, "No event " + call.params.get("id"));
    }

    /** The PDF of the certificate (of data's list of that key) whose FileURL ends in the name: its title, holder and date on one page. */
    static JsonObject certificateFile(StubServer server, StubServer.Call call, String list) {
        for (JsonElement element : server.data.getAsJsonArray(list)) {
            JsonObject certificate = element.getAsJsonObject();
            if (!certificate.get("FileURL").getAsString().endsWith("/" + call.params.get("name"))) continue;
            JsonObject holder = StartRoutes.findUser(server, certificate.get("EmployeeID").getAsString());
            String text = certificate.get("CertificateTitle").getAsString() + " - "
                    + (holder == null ? "" : holder.get("EmployeeName").getAsString()) + " - "
                    + certificate.get("CertificateGeneratedOn").getAsString().substring(0, 10);
            call.file = pdf(text.replace("\\", "").replace("(", "").replace(")", ""));
            call.fileType = "application/pdf";
            return StubServer.ok("Certificate", new JsonObject());
        }
        return StubServer.fail(404, "No certificate " + call.params.get("name"));
    }

    /** A one-page PDF showing one line of text. */
    static byte[] pdf(String line) {
        String content = "BT /F1 18 Tf 40 400 Td (" + line + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 842 595] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** The employees a manager can give feedback on: the signed-in manager's reportees (data "reportees"). */
    private static JsonObject employees(StubServer server, String manager) {
        if (manager == null) return StubServer.fail(401, "Not signed in");
        JsonArray data = new JsonArray();
        JsonElement reportees = server.data.getAsJsonObject("reportees").get(manager);
        for (JsonElement element : reportees == null ? new JsonArray() : reportees.getAsJsonArray()) {
            JsonObject user = StartRoutes.findUser(server, element.getAsString());
            JsonObject employee = new JsonObject();
            employee.add("EmployeeEmployeeID", user.get("EmployeeID"));
            employee.add("EmployeeName", user.get("EmployeeName"));
            employee.addProperty("EmployeeID", user.get("EmployeeID").getAsInt());
            data.add(employee);
        }
        return StubServer.ok(data.size() + " employees", data);
    }

    /** The virtual classes that the employee attended, with the manager's feedback questions of each. */
    private static JsonObject traineeEvents(StubServer server, String employeeId) {
        JsonArray data = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("peopleViltEvents")) {
            JsonObject event = element.getAsJsonObject();
            if (!event.has("Trainees") || !event.getAsJsonArray("Trainees").contains(new com.google.gson.JsonPrimitive(employeeId))) continue;
            JsonObject item = event.deepCopy();
            item.remove("sessions");
            item.remove("Trainees");
            data.add(item);
        }
        return StubServer.ok(data.size() + " events", data);
    }

    /**
     * A manager's feedback on an employee who attended the class: every question that is not
     * optional must be answered.
     */
    private static synchronized JsonObject managerFeedback(StubServer server, StubServer.Call call) {
        if (call.bodyString("EmployeeID") == null || StartRoutes.findUser(server, call.bodyString("EmployeeID")) == null) return StubServer.fail(401, "Unknown user");
        JsonObject event = null;
        for (JsonElement element : server.data.getAsJsonArray("peopleViltEvents")) {
            if (element.getAsJsonObject().get("BroadcastID").getAsString().equals(call.bodyString("BroadcastID"))) event = element.getAsJsonObject();
        }
        if (event == null || !event.has("Trainees") || !event.getAsJsonArray("Trainees").contains(new com.google.gson.JsonPrimitive(String.valueOf(call.bodyString("SelectedEmployeeID"))))) {
            return StubServer.fail(400, "The employee did not attend this class");
        }
        JsonArray answers = call.bodyObject().getAsJsonArray("Feedbacks");
        for (JsonElement question : event.getAsJsonArray("Feedback")) {
            JsonObject asked = question.getAsJsonObject();
            if (asked.get("IsOptional").getAsBoolean()) continue;
            boolean answered = false;
            for (JsonElement answer : answers) {
                JsonObject given = answer.getAsJsonObject();
                answered |= given.get("FeedbackID").getAsString().equals(asked.get("FeedbackID").getAsString())
                        && !"OPTIONAL_NOT_ANSWERED".equals(given.get("Response").getAsString());
            }
            if (!answered) return StubServer.fail(400, "Please answer every question");
        }
        server.data.getAsJsonArray("peopleViltFeedback").add(call.bodyObject().deepCopy());
        return StubServer.ok("Feedback recorded", new JsonObject());
    }

    /** Sends documents of the module's bank to a customer: a name, valid addresses and known documents. */
    private static synchronized JsonObject shareDocuments(StubServer server, StubServer.Call call) {
        if (call.bodyString("EmployeeID") == null || StartRoutes.findUser(server, call.bodyString("EmployeeID")) == null) return StubServer.fail(401, "Unknown user");
        String name = call.bodyString("CustomerName");
        String emails = call.bodyString("CustomerEmailAddress");
        if (name == null || name.trim().isEmpty()) return StubServer.fail(400, "Please enter name");
        if (emails == null || !emails.matches("[^@,\\s]+@[^@,\\s]+\\.[^@,\\s]+(,[^@,\\s]+@[^@,\\s]+\\.[^@,\\s]+)*")) return StubServer.fail(400, "Please enter valid Email Address");
        JsonArray files = call.bodyObject().getAsJsonArray("Files");
        if (files == null || files.size() == 0) return StubServer.fail(400, "No documents selected");
        for (JsonElement file : files) {
            boolean known = false;
            for (JsonElement element : server.data.getAsJsonArray("peopleDocuments")) {
                JsonObject document = element.getAsJsonObject();
                known |= document.get("BroadcastID").getAsString().equals(file.getAsString())
                        && document.get("ModuleID").getAsString().equals(call.bodyString("ModuleID"));
            }
            if (!known) return StubServer.fail(404, "No document " + file.getAsString());
        }
        server.data.getAsJsonArray("peopleDocumentShares").add(call.bodyObject().deepCopy());
        return StubServer.ok("Documents sent to " + emails, new JsonObject());
    }

    /**
     * A page of the module's discussions: "latest" newest first (Older/Newer than the Offset
     * discussion id), "trending" by replies and likes, "search" newest first (these two skip Offset
     * discussions); a SearchKeyword
     * keeps those whose title or text holds it, and an employee who follows tags sees theirs only.
     */
    private static synchronized JsonObject forumList(StubServer server, StubServer.Call call) {
        String keyword = call.bodyString("SearchKeyword");
        String offset = call.bodyString("Offset");
        String followed = server.data.getAsJsonObject("peopleForumFollowedTags").has(String.valueOf(call.bodyString("EmployeeID")))
                ? "," + server.data.getAsJsonObject("peopleForumFollowedTags").get(call.bodyString("EmployeeID")).getAsString() + "," : null;
        boolean trending = "trending".equalsIgnoreCase(call.bodyString("ListType"));
        boolean byCount = trending || "search".equalsIgnoreCase(call.bodyString("ListType"));
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("peopleForumPosts")) {
            JsonObject post = element.getAsJsonObject();
            if (!post.get("ModuleID").getAsString().equals(call.bodyString("ModuleID"))) continue;
            if (keyword != null && !(post.get("Title").getAsString() + " " + post.get("Description").getAsString()).toLowerCase().contains(keyword.toLowerCase())) continue;
            if (followed != null && !followed.contains("," + post.get("TagID").getAsString() + ",")) continue;
            if (!byCount && offset != null && !offset.isEmpty()) {
                int id = post.get("BroadcastID").getAsInt(), from = Integer.parseInt(offset);
                if ("Older".equals(call.bodyString("Type")) ? id >= from : id <= from) continue;
            }
            posts.add(liked(server, post, call.bodyString("EmployeeID")));
        }
        posts.sort(trending ? Comparator.comparingInt((JsonObject p) -> -(p.get("ReplyCount").getAsInt() + p.get("LikeCount").getAsInt()))
                : Comparator.comparingInt((JsonObject p) -> -p.get("BroadcastID").getAsInt()));
        int skip = byCount && offset != null && !offset.isEmpty() ? Integer.parseInt(offset) : 0;
        JsonArray data = new JsonArray();
        posts.stream().skip(skip).limit(SyncRoutes.PAGE).forEach(data::add);
        return StubServer.ok(data.size() + " discussions", data);
    }

    /** A discussion with the likes recorded on it (data "statistics") in its LikeCount, and IsLiked when the employee's is one. */
    private static JsonObject liked(StubServer server, JsonObject post, String employeeId) {
        JsonObject like = new JsonObject();
        like.add("ModuleID", post.get("ModuleID"));
        like.add("BroadcastID", post.get("BroadcastID"));
        like.addProperty("ActionID", "Like");
        JsonObject item = post.deepCopy();
        for (JsonElement element : actions(server)) {
            if (!same(element.getAsJsonObject(), like, "ModuleID", "BroadcastID", "ActionID")) continue;
            item.addProperty("LikeCount", String.valueOf(item.get("LikeCount").getAsInt() + 1));
            if (element.getAsJsonObject().get("EmployeeID").getAsString().equals(employeeId)) item.addProperty("IsLiked", "1");
        }
        return item;
    }

    /** A new discussion (multipart) of the employee in the module, under the chosen tags (ids joined by commas). */
    private static synchronized JsonObject createDiscussion(StubServer server, StubServer.Call call) {
        JsonObject writer = StartRoutes.findUser(server, String.valueOf(call.bodyString("EmployeeID")));
        if (writer == null) return StubServer.fail(401, "Unknown user");
        String description = call.bodyString("Description"), tags = call.bodyString("TagID");
        if (tags == null || tags.isEmpty()) return StubServer.fail(400, "Select at least one tag");
        if (description == null || description.trim().isEmpty()) return StubServer.fail(400, "Please write something!");
        JsonArray posts = server.data.getAsJsonArray("peopleForumPosts");
        int id = 0;
        for (JsonElement element : posts) id = Math.max(id, element.getAsJsonObject().get("BroadcastID").getAsInt());
        JsonObject post = new JsonObject();
        post.addProperty("BroadcastID", String.valueOf(id + 1));
        post.addProperty("ModuleID", call.bodyString("ModuleID"));
        post.addProperty("Title", call.bodyString("Title"));
        post.addProperty("Description", description);
        post.addProperty("EmployeeID", writer.get("EmployeeID").getAsString());
        post.addProperty("By", writer.get("EmployeeName").getAsString());
        post.addProperty("TagID", tags);
        long now = System.currentTimeMillis() / 1000;
        post.addProperty("SentOn", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now * 1000)));
        post.addProperty("UnixTimestamp", String.valueOf(now));
        for (String count : new String[]{"LikeCount", "ReplyCount", "IsLiked", "IsRead"}) post.addProperty(count, "0");
        post.add("FileInfo", new JsonArray());
        post.add("Replies", new JsonArray());
        posts.add(post);
        return StubServer.ok("Your question is posted", post);
    }

    /** The tags of the module that the employee follows; at least one. */
    private static synchronized JsonObject followTags(StubServer server, StubServer.Call call) {
        JsonArray tags = call.bodyObject().getAsJsonArray("Tags");
        if (tags == null || tags.size() == 0) return StubServer.fail(400, "Select at least one tag");
        List<String> ids = new ArrayList<>();
        tags.forEach(tag -> ids.add(tag.getAsString()));
        server.data.getAsJsonObject("peopleForumFollowedTags").addProperty(call.bodyString("EmployeeID"), String.join(",", ids));
        return StubServer.ok("Tags saved", new JsonObject());
    }

    /** A discussion's replies, oldest first, with their writers' names. */
    private static synchronized JsonObject forumReplies(StubServer server, StubServer.Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("peopleForumReplies")) {
            JsonObject reply = element.getAsJsonObject();
            if (!reply.get("BroadcastID").getAsString().equals(call.bodyString("BroadcastID"))) continue;
            JsonObject item = reply.deepCopy();
            JsonObject writer = StartRoutes.findUser(server, reply.get("EmployeeID").getAsString());
            item.addProperty("EmployeeName", writer == null ? "" : writer.get("EmployeeName").getAsString());
            item.addProperty("EmployeeProfilePictureURL", "");
            data.add(item);
        }
        return StubServer.ok(data.size() + " replies", data);
    }
}
