package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * The sign-in paths: the employee look-up, the login of an existing or pre-joining employee (the
 * user's Password in data.json is checked; the token goes back in the Authorization header) and
 * the password reset request.
 */
public final class LoginRoutes implements StubServer.Routes {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StubServer server) {
        server.add("PUT", "/api/login/employee/{userId}", call -> lookUp(server, call.params.get("userId")));
        server.add("PUT", "/api/login/existing", call -> login(server, call));
        server.add("PUT", "/api/login/prejoining", call -> login(server, call));
        server.add("POST", "/api/login/reset-password", call -> resetPassword(server, call.bodyString("EmployeeEmployeeID")));
    }

    /** Success carries no message: the screen shows any message it gets as an error. */
    private static JsonObject lookUp(StubServer server, String userId) {
        JsonObject data = new JsonObject();
        data.addProperty("IsValidEmployee", StartRoutes.findUser(server, userId) != null);
        return StubServer.ok("", data);
    }

    private JsonObject login(StubServer server, StubServer.Call call) {
        String userId = call.bodyString("EmployeeUsername");
        String password = call.bodyString("EmployeePassword");
        if (userId == null || userId.trim().isEmpty() || password == null || password.isEmpty()) {
            return StubServer.fail(400, "Employee ID and password are required");
        }
        JsonObject user = StartRoutes.findUser(server, userId.trim());
        if (user == null) return StubServer.fail(404, "Employee is not registered");
        if (!user.has("Password") || !password.equals(user.get("Password").getAsString())) {
            return StubServer.fail(401, "Invalid Employee ID or password");
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        call.responseHeaders.put("Authorization", token);
        JsonObject employee = user.deepCopy();
        employee.remove("Password");
        employee.addProperty("IsAppFeedbackGiven", "0");
        employee.addProperty("IsSetMPin", String.valueOf(user.has("MPin")));
        if (user.has("MPin")) employee.add("EmployeeMPin", user.get("MPin"));
        JsonArray data = new JsonArray();
        data.add(employee);
        return StubServer.ok("", data);
    }

    /** This path's callers read "statusCode". */
    private static JsonObject resetPassword(StubServer server, String userId) {
        JsonObject user = userId == null ? null : StartRoutes.findUser(server, userId.trim());
        JsonObject reply = user == null
                ? StubServer.fail(404, "Employee is not registered")
                : StubServer.ok("A reset link was sent to " + user.get("EmployeeEmailAddress").getAsString(), null);
        reply.add("statusCode", reply.get("status_code"));
        return reply;
    }
}
