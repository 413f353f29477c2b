package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Work tools. To-dos are broadcasts of their own module ("todos" in tools.json, added to the
 * broadcasts at start so the broadcast paths serve them): an assignee ticks the tasks and submits
 * them to an approver, who approves (2) or rejects (3) them. Also the employee look-up that picks
 * an approver, and the sales assist products and product library posts ("products"), served as broadcasts too. Custom to-dos
 * ("customtodos") are answered with a reply and attached files (a multipart form), then approved
 * or rejected by their approver, whose approval module lists those waiting for the answer; a
 * manager's reportees ("reportees") are those a custom to-do can be assigned to, when the manager
 * creates one under one of its module's categories (the module is listed from "toolModules", its
 * categories as BroadcastTags). A to-do manager's
 * module ("todoManagerModules") lists the to-dos that wait for the user's approval. A request to
 * unlock a product library document is kept for the admin ("unlockRequests").
 */
public final class ToolsRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        if (!server.data.has("broadcasts")) server.data.add("broadcasts", new JsonArray());
        if (server.data.has("todos")) server.data.getAsJsonArray("broadcasts").addAll(server.data.getAsJsonArray("todos"));
        // Products of the sales assist module are served by the broadcast path as well.
        if (server.data.has("products")) server.data.getAsJsonArray("broadcasts").addAll(server.data.getAsJsonArray("products"));
        // The custom to-do module, with its categories as BroadcastTags, joins the users' module list.
        if (server.data.has("toolModules")) server.data.getAsJsonArray("modules").addAll(server.data.getAsJsonArray("toolModules"));
        server.add("GET", "/api/employee-details/{employeeId}", call -> employee(server, call.params.get("employeeId")));
        server.add("POST", "/api/todo/record", call -> record(server, call.bodyObject()));
        server.add("POST", "/api/todo/approve", call -> approve(server, call.bodyObject()));
        if (server.data.has("customtodos")) server.data.getAsJsonArray("broadcasts").addAll(server.data.getAsJsonArray("customtodos"));
        server.add("POST", "/api/customtodo/record", call -> recordCustom(server, call.bodyObject()));
        server.add("POST", "/api/customtodo/approve", call -> approveCustom(server, call.bodyObject()));
        server.add("POST", "/api/customtodo/create", call -> createCustom(server, call.bodyObject()));
        server.add("POST", "/api/product-library/unlock-content", call -> unlock(server, call.bodyObject()));
        server.add("POST", "/api/product-portfolio/share", call -> share(server, call.bodyObject()));
        server.add("GET", "/api/reportees/{employeeId}", call -> reportees(server, call.params.get("employeeId")));
    }

    /**
     * A module browsed by tags ("taggedModules": knowledge bank, product portfolio, product library): its tag tree in
     * meta.Tags, and in data its library of documents, FAQs and checklists, or else its posts (the
     * products). Null for other modules.
     */
    static JsonObject taggedPosts(StubServer server, String moduleId) {
        JsonObject module = server.data.has("taggedModules") ? server.data.getAsJsonObject("taggedModules").getAsJsonObject(moduleId) : null;
        if (module == null) return null;
        JsonElement data = module.get("Library");
        if (data == null) {
            JsonArray posts = new JsonArray();
            for (JsonElement post : server.data.getAsJsonArray("broadcasts")) {
                if (text(post.getAsJsonObject(), "ModuleID").equals(moduleId)) posts.add(post);
            }
            data = posts;
        }
        JsonObject reply = StubServer.ok("Module " + moduleId, data);
        reply.getAsJsonObject("meta").add("Tags", module.get("Tags"));
        return reply;
    }

    /**
     * A to-do manager's module ("todoManagerModules"): the to-dos submitted to this user for approval,
     * newest first (older or newer than the offset when one is given), each under the manager's module
     * with the to-do's own module as SubModuleID. The onboarding's approval module ("onboardingTodoApproval",
     * whose approval list the onboarding screen opens) lists the same under their own modules. Null for other modules.
     */
    static JsonObject teamTodos(StubServer server, String moduleId, String userId, String offset, String direction) {
        boolean approvals = server.data.has("onboardingTodoApproval") && text(server.data.getAsJsonObject("onboardingTodoApproval"), "ModuleID").equals(moduleId);
        if (!approvals && (!server.data.has("todoManagerModules") || !server.data.getAsJsonArray("todoManagerModules").contains(new JsonPrimitive(moduleId)))) return null;
        JsonArray posts = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("todos")) {
            JsonObject todo = element.getAsJsonObject();
            long time = todo.get("UnixTimestamp").getAsLong();
            if (todo.get("IsApproved").getAsInt() != 1 || !text(todo, "ApproverID").equals(userId)) continue;
            if (!onPage(time, offset, direction)) continue;
            JsonObject post = todo.deepCopy();
            if (!approvals) post.addProperty("ModuleID", moduleId);
            post.add("SubModuleID", todo.get("ModuleID"));
            posts.add(post);
        }
        return StubServer.ok(posts.size() + " to-dos to approve", posts);
    }

    /** A to-do of that time on the page asked for: any with no offset, else older or (any other direction) newer than the offset. */
    private static boolean onPage(long time, String offset, String direction) {
        return offset == null || ("older".equals(direction) ? time < Long.parseLong(offset) : time > Long.parseLong(offset));
    }

    /**
     * A custom to-do approval module ("customTodoApprovalModules"): the custom to-dos submitted to this
     * user and waiting for the answer, under their own module, as approval posts (Type customtodoapproval,
     * whose row opens the approver's screen), older or newer than the offset when one is given. Each is paged by its
     * submission (SubmittedAt, else its creation), which it carries as UnixTimestamp. Null for other modules.
     */
    static JsonObject todosToApprove(StubServer server, String moduleId, String userId, String offset, String direction) {
        if (!server.data.has("customTodoApprovalModules") || !server.data.getAsJsonArray("customTodoApprovalModules").contains(new JsonPrimitive(moduleId))) return null;
        JsonArray posts = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("customtodos")) {
            JsonObject todo = element.getAsJsonObject();
            if (todo.get("IsApproved").getAsInt() != 1 || !text(todo, "ApproverID").equals(userId)) continue;
            long time = todo.get(todo.has("SubmittedAt") ? "SubmittedAt" : "UnixTimestamp").getAsLong();
            if (!onPage(time, offset, direction)) continue;
            JsonObject post = todo.deepCopy();
            post.addProperty("UnixTimestamp", String.valueOf(time));
            post.addProperty("SubmittedByEmployeeID", text(todo, "SubmittedByEmpID"));
            post.addProperty("Type", "customtodoapproval");
            post.addProperty("ModuleID", moduleId);
            posts.add(post);
        }
        return StubServer.ok(posts.size() + " to-dos to approve", posts);
    }

    /** A product's shareable files e-mailed to a customer: every address valid, every file one the product lets share. */
    private static synchronized JsonObject share(StubServer server, JsonObject body) {
        JsonObject product = null;
        for (JsonElement element : server.data.getAsJsonArray("products")) {
            if (text(element.getAsJsonObject(), "ContentID").equals(text(body, "ContentID"))) product = element.getAsJsonObject();
        }
        if (product == null) return StubServer.fail(404, "No product " + text(body, "ContentID"));
        String[] addresses = text(body, "CustomerEmailAddress").split(",");
        for (String address : addresses) {
            if (!address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return StubServer.fail(400, "Not an e-mail address: " + address);
        }
        JsonArray files = body.getAsJsonArray("Attachments");
        if (files == null || files.size() == 0) return StubServer.fail(400, "Choose a file to share");
        for (JsonElement name : files) {
            boolean shareable = false;
            for (JsonElement file : product.getAsJsonArray("FileInfo")) {
                JsonObject f = file.getAsJsonObject();
                if (text(f, "Name").equals(name.getAsString())) shareable = "true".equalsIgnoreCase(text(f, "IsShareable"));
            }
            if (!shareable) return StubServer.fail(403, name.getAsString() + " may not be shared");
        }
        if (!server.data.has("shares")) server.data.add("shares", new JsonArray());
        server.data.getAsJsonArray("shares").add(body);
        return StubServer.ok("Sent to " + addresses.length + " address(es)", new JsonObject());
    }

    private static JsonObject customTodo(StubServer server, String broadcastId) {
        for (JsonElement element : server.data.getAsJsonArray("customtodos")) {
            if (text(element.getAsJsonObject(), "BroadcastID").equals(broadcastId)) return element.getAsJsonObject();
        }
        return null;
    }

    /** An assignee's reply to a custom to-do, with the files sent as File[0], File[1], ...; it then waits for approval. */
    private static synchronized JsonObject recordCustom(StubServer server, JsonObject form) {
        JsonObject todo = customTodo(server, text(form, "BroadcastID"));
        if (todo == null) return StubServer.fail(404, "No to-do " + text(form, "BroadcastID"));
        String employeeId = text(form, "EmployeeID");
        if (!todo.getAsJsonArray("AssignedTo").contains(new JsonPrimitive(employeeId))) return StubServer.fail(403, "This to-do is not assigned to " + employeeId);
        int state = todo.get("IsApproved").getAsInt();
        if (state == 1 || state == 2) return StubServer.fail(409, "This to-do was already submitted");
        JsonArray files = new JsonArray();
        for (int i = 0; form.has("File[" + i + "]"); i++) {
            JsonObject file = new JsonObject();
            file.addProperty("FilePath", "/files/" + text(form.getAsJsonObject("File[" + i + "]"), "FileName"));
            file.addProperty("Type", text(form, "FileType"));
            files.add(file);
        }
        JsonObject user = StartRoutes.findUser(server, employeeId);
        todo.addProperty("IsApproved", 1);
        todo.addProperty("ReporteeRemark", text(form, "ReporteeRemark"));
        todo.addProperty("Attachments", files.toString());
        todo.addProperty("SubmittedByEmpID", employeeId);
        todo.addProperty("SubmittedBy", user == null ? employeeId : text(user, "EmployeeName"));
        todo.addProperty("SubmittedAt", System.currentTimeMillis() / 1000);
        return StubServer.ok("To-do submitted with " + files.size() + " file(s)", new JsonObject());
    }

    /** The approver's answer on a submitted custom to-do: 2 approves it, 3 (with a remark) rejects it. */
    private static synchronized JsonObject approveCustom(StubServer server, JsonObject form) {
        JsonObject todo = customTodo(server, text(form, "BroadcastID"));
        if (todo == null) return StubServer.fail(404, "No to-do " + text(form, "BroadcastID"));
        if (todo.get("IsApproved").getAsInt() != 1) return StubServer.fail(409, "This to-do is not waiting for approval");
        if (!text(todo, "ApproverID").equals(text(form, "EmployeeID"))) return StubServer.fail(403, "Only " + text(todo, "ApproverName") + " can approve this to-do");
        if (!text(todo, "SubmittedByEmpID").equals(text(form, "ApproveeEmployeeID"))) return StubServer.fail(400, "This to-do was not submitted by " + text(form, "ApproveeEmployeeID"));
        String answer = text(form, "IsApproved");
        if (!answer.equals("2") && !answer.equals("3")) return StubServer.fail(400, "IsApproved must be 2 (approve) or 3 (reject)");
        if (answer.equals("3") && text(form, "Remark").isEmpty()) return StubServer.fail(400, "A rejection needs a reason");
        todo.addProperty("IsApproved", Integer.parseInt(answer));
        todo.addProperty("ApproverRemark", text(form, "Remark"));
        return StubServer.ok(answer.equals("2") ? "To-do approved" : "To-do rejected", new JsonObject());
    }

    /**
     * A manager's new custom to-do for some of the manager's reportees ("Employees"), under a category
     * (TagName) with a description: it is one more post of its module, assigned to them and to be
     * approved by the manager.
     */
    private static synchronized JsonObject createCustom(StubServer server, JsonObject body) {
        String managerId = text(body, "EmployeeID");
        JsonObject manager = StartRoutes.findUser(server, managerId);
        if (manager == null) return StubServer.fail(404, "Unknown employee " + managerId);
        if (text(body, "TagName").isEmpty() || text(body, "Description").isEmpty()) return StubServer.fail(400, "A category and a description are required");
        JsonArray employees = body.getAsJsonArray("Employees");
        if (employees == null || employees.size() == 0) return StubServer.fail(400, "Choose whom to assign it to");
        JsonArray reportees = server.data.has("reportees") ? server.data.getAsJsonObject("reportees").getAsJsonArray(managerId) : null;
        JsonArray assigned = new JsonArray();
        for (JsonElement id : employees) {
            if (reportees == null || !reportees.contains(new JsonPrimitive(id.getAsString()))) return StubServer.fail(403, id.getAsString() + " does not report to " + managerId);
            assigned.add(id.getAsString());
        }
        long id = 0;
        for (JsonElement post : server.data.getAsJsonArray("customtodos")) id = Math.max(id, post.getAsJsonObject().get("BroadcastID").getAsLong());
        JsonObject todo = new JsonObject();
        todo.add("ModuleID", body.get("ModuleID"));
        todo.addProperty("BroadcastID", id + 1);
        todo.add("SubModuleID", body.get("ModuleID"));
        todo.addProperty("Type", "customtodo");
        todo.add("Title", body.get("Title"));
        todo.add("Description", body.get("Description"));
        todo.add("TagName", body.get("TagName"));
        todo.add("Deadline", body.get("Deadline"));
        todo.addProperty("UnixTimestamp", String.valueOf(System.currentTimeMillis() / 1000));
        todo.addProperty("IsApproved", 0);
        todo.addProperty("ApproverID", managerId);
        todo.add("ApproverName", manager.get("EmployeeName"));
        todo.add("AssignedTo", assigned);
        todo.add("By", manager.get("EmployeeName"));
        server.data.getAsJsonArray("customtodos").add(todo);
        server.data.getAsJsonArray("broadcasts").add(todo);
        return StubServer.ok("To-do assigned to " + assigned.size() + " employee(s)", new JsonObject());
    }

    /**
     * An employee's request for a product library document that is not open to them: the request
     * (once a document) is kept in "unlockRequests" for the admin.
     */
    private static synchronized JsonObject unlock(StubServer server, JsonObject body) {
        JsonObject post = null;
        for (JsonElement element : server.data.getAsJsonArray("products")) {
            JsonObject p = element.getAsJsonObject();
            if (text(p, "ModuleID").equals(text(body, "ModuleID")) && text(p, "BroadcastID").equals(text(body, "ContentID"))) post = p;
        }
        if (post == null) return StubServer.fail(404, "No content " + text(body, "ContentID"));
        if (StartRoutes.findUser(server, text(body, "EmployeeID")) == null) return StubServer.fail(404, "Unknown employee " + text(body, "EmployeeID"));
        if ("Open".equalsIgnoreCase(text(post, "ContentAccess"))) return StubServer.fail(409, "This content is already open");
        if (!server.data.has("unlockRequests")) server.data.add("unlockRequests", new JsonArray());
        for (JsonElement asked : server.data.getAsJsonArray("unlockRequests")) {
            if (asked.getAsJsonObject().equals(body)) return StubServer.fail(409, "Access was already requested");
        }
        server.data.getAsJsonArray("unlockRequests").add(body);
        return StubServer.ok("Access requested from the admin", new JsonObject());
    }

    /** The employees who report to a manager ("reportees"), to assign a custom to-do to. */
    private static JsonObject reportees(StubServer server, String employeeId) {
        JsonArray ids = server.data.has("reportees") ? server.data.getAsJsonObject("reportees").getAsJsonArray(employeeId) : null;
        if (ids == null || ids.size() == 0) return StubServer.fail(404, "No user mapped");
        JsonArray users = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject user = StartRoutes.findUser(server, id.getAsString());
            JsonObject reportee = new JsonObject();
            reportee.add("EmployeeID", user.get("EmployeeID"));
            reportee.add("EmployeeName", user.get("EmployeeName"));
            users.add(reportee);
        }
        return StubServer.ok(users.size() + " reportees", users);
    }

    private static JsonObject employee(StubServer server, String employeeId) {
        JsonObject user = StartRoutes.findUser(server, employeeId);
        if (user == null) return StubServer.fail(404, "No employee with ID " + employeeId);
        JsonObject detail = new JsonObject();
        detail.add("EmployeeID", user.get("EmployeeID"));
        detail.add("EmployeeEmployeeID", user.get("EmployeeID"));
        detail.add("EmployeeName", user.get("EmployeeName"));
        return StubServer.ok("Employee", detail);
    }

    private static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** The to-do that holds a task, or null. */
    private static JsonObject todoOfTask(StubServer server, String taskId) {
        for (JsonElement element : server.data.getAsJsonArray("broadcasts")) {
            JsonObject post = element.getAsJsonObject();
            if (!post.has("TaskInfo")) continue;
            for (JsonElement task : post.getAsJsonArray("TaskInfo")) {
                if (text(task.getAsJsonObject(), "TaskID").equals(taskId)) return post;
            }
        }
        return null;
    }

    private static JsonObject todo(StubServer server, String moduleId, String broadcastId) {
        for (JsonElement element : server.data.getAsJsonArray("broadcasts")) {
            JsonObject post = element.getAsJsonObject();
            if (post.has("TaskInfo") && text(post, "ModuleID").equals(moduleId) && text(post, "BroadcastID").equals(broadcastId)) return post;
        }
        return null;
    }

    /**
     * An assignee's submit: every task named must belong to one to-do assigned to the employee, every
     * mandatory task must be completed, and the approver must be another known employee. The to-do
     * then waits for that approver (IsApproved 1).
     */
    private static synchronized JsonObject record(StubServer server, JsonObject body) {
        JsonArray tasks = body == null ? null : body.getAsJsonArray("Tasks");
        if (tasks == null || tasks.size() == 0) return StubServer.fail(400, "No tasks were submitted");
        String employeeId = text(body, "EmployeeID");
        JsonObject todo = todoOfTask(server, text(tasks.get(0).getAsJsonObject(), "TaskID"));
        if (todo == null) return StubServer.fail(404, "No to-do has task " + text(tasks.get(0).getAsJsonObject(), "TaskID"));
        if (!todo.getAsJsonArray("AssignedTo").contains(new JsonPrimitive(employeeId)))
            return StubServer.fail(403, "This to-do is not assigned to " + employeeId);
        int state = todo.get("IsApproved").getAsInt();
        if (state == 1 || state == 2) return StubServer.fail(409, "This to-do was already submitted");
        JsonObject approver = StartRoutes.findUser(server, text(body, "ApproverID"));
        if (approver == null || text(body, "ApproverID").equals(employeeId)) return StubServer.fail(400, "Choose another employee as approver");
        for (JsonElement element : todo.getAsJsonArray("TaskInfo")) {
            JsonObject task = element.getAsJsonObject();
            boolean done = false;
            for (JsonElement sent : tasks) {
                JsonObject s = sent.getAsJsonObject();
                if (text(s, "TaskID").equals(text(task, "TaskID"))) done = "1".equals(text(s, "IsCompleted")) || "true".equalsIgnoreCase(text(s, "IsCompleted"));
            }
            if (!done && "1".equals(text(task, "IsMandatory"))) return StubServer.fail(400, "Task \"" + text(task, "TaskName") + "\" is not completed");
        }
        for (JsonElement sent : tasks) {
            JsonObject s = sent.getAsJsonObject();
            for (JsonElement element : todo.getAsJsonArray("TaskInfo")) {
                JsonObject task = element.getAsJsonObject();
                if (text(s, "TaskID").equals(text(task, "TaskID"))) {
                    task.addProperty("IsCompleted", text(s, "IsCompleted"));
                    task.addProperty("IsSubmitted", 1);
                }
            }
        }
        JsonObject user = StartRoutes.findUser(server, employeeId);
        todo.addProperty("IsApproved", 1);
        todo.addProperty("SubmittedByEmployeeID", employeeId);
        todo.addProperty("SubmittedBy", user == null ? employeeId : text(user, "EmployeeName"));
        todo.add("ApproverID", approver.get("EmployeeID"));
        todo.add("ApproverName", approver.get("EmployeeName"));
        return StubServer.ok("To-do submitted to " + text(approver, "EmployeeName"), new JsonObject());
    }

    /** The approver's answer on a submitted to-do: 2 approves it, 3 sends it back to the assignee. */
    private static synchronized JsonObject approve(StubServer server, JsonObject body) {
        if (body == null) return StubServer.fail(400, "No answer was sent");
        JsonObject todo = todo(server, text(body, "ModuleID"), text(body, "BroadcastID"));
        if (todo == null) return StubServer.fail(404, "No to-do " + text(body, "ModuleID") + "/" + text(body, "BroadcastID"));
        if (todo.get("IsApproved").getAsInt() != 1) return StubServer.fail(409, "This to-do is not waiting for approval");
        if (!text(todo, "ApproverID").equals(text(body, "EmployeeID"))) return StubServer.fail(403, "Only " + text(todo, "ApproverName") + " can approve this to-do");
        String answer = text(body, "IsApproved");
        if (!answer.equals("2") && !answer.equals("3")) return StubServer.fail(400, "IsApproved must be 2 (approve) or 3 (reject)");
        todo.addProperty("IsApproved", Integer.parseInt(answer));
        todo.addProperty("Remark", text(body, "Remark"));
        return StubServer.ok(answer.equals("2") ? "To-do approved" : "To-do rejected", new JsonObject());
    }
}
