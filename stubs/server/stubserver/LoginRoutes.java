package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * The sign-in paths: the employee look-up, the login of an existing or pre-joining employee (the
 * user's Password in data.json is checked, or the one-time code of a login flow with OTPFlowEnabled;
 * the tokens go back in the Authorization and Refresh-Token headers) and the password reset request.
 * A code is "sent" by the look-up: it goes into data's smsOutbox (employee id to code), where the
 * SMS stand-in of a test or a try reads it.
 */
public final class LoginRoutes implements StubServer.Routes {

    private final SecureRandom random = new SecureRandom();

    /** Signed-in sessions: the Authorization token handed out to the user id it was handed to. */
    public static final java.util.Map<String, String> SESSIONS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The id of the user whose token the request's Authorization header carries, or null. */
    static String signedInUser(StubServer.Call call) {
        String header = call.headers.getFirst("Authorization");
        return header == null ? null : SESSIONS.get(header.replaceFirst("^Bearer ", ""));
    }

    /** Paths reached before or without a session: sign-in, MPIN and sign-up, the start's setup and checks, files, the partner's service. */
    private static final java.util.regex.Pattern OPEN = java.util.regex.Pattern.compile("/(files|api/(login|registration|setup|integrity|version|app|v1/getRedirectUrl))(/.*)?");

    /** A request on a signed-in user's path whose token the server does not hold (ended or never given); a request without one passes. */
    static boolean endedSession(StubServer.Call call) {
        String header = call.headers.getFirst("Authorization");
        String token = header == null ? "" : header.replaceFirst("^Bearer ", "");
        return !token.isEmpty() && !token.equals("null") && !SESSIONS.containsKey(token) && !OPEN.matcher(call.path).matches();
    }

    @Override
    public void register(StubServer server) {
        server.add("PUT", "/api/login/employee/{userId}", call -> lookUp(server, call));
        server.add("PUT", "/api/login/existing", call -> login(server, call));
        server.add("PUT", "/api/login/prejoining", call -> login(server, call));
        server.add("PUT", "/api/login/mpin", call -> setMPin(server, call));
        // The unlock screen's reset (the path names the user) and the reset with a temporary PIN.
        server.add("PUT", "/api/login/mpin/reset/{userId}", call -> resetMPin(server, call.params.get("userId")));
        server.add("PUT", "/api/login/mpin/reset", call -> resetMPin(server, call.bodyString("EmployeeID")));
        // The password screen's login names the stored employee id in the path.
        server.add("PUT", "/api/login/{employeeId}", call -> login(server, call));
        server.add("POST", "/api/login/reset-password", call -> resetPassword(server, call.bodyString("EmployeeEmployeeID")));
    }

    /** Stores the user's new six-digit MPIN (the login reads it back as EmployeeMPin). */
    private static JsonObject setMPin(StubServer server, StubServer.Call call) {
        String userId = call.bodyString("EmployeeID");
        String pin = call.bodyString("EmployeeMPin");
        JsonObject user = userId == null ? null : StartRoutes.findUser(server, userId);
        if (user == null) return StubServer.fail(404, "Employee is not registered");
        if (pin == null || !pin.matches("\\d{6}")) return StubServer.fail(400, "The mPIN must have six digits");
        user.addProperty("MPin", pin);
        return StubServer.ok("mPIN set", null);
    }

    /** Clears the user's MPIN: the next login sends IsSetMPin false, and a new one is set. */
    private static JsonObject resetMPin(StubServer server, String userId) {
        JsonObject user = userId == null ? null : StartRoutes.findUser(server, userId);
        if (user == null) return StubServer.fail(404, "Employee is not registered");
        user.remove("MPin");
        return StubServer.ok("Your mPIN has been reset", null);
    }

    /** Success carries no message: the screen shows any message it gets as an error. */
    private JsonObject lookUp(StubServer server, StubServer.Call call) {
        String userId = call.params.get("userId");
        boolean valid = StartRoutes.findUser(server, userId) != null;
        if (valid && otpFlow(server, call)) {
            // The outbox is put in place once it holds the code: a reader never sees it without it.
            JsonObject outbox = server.data.has("smsOutbox") ? server.data.getAsJsonObject("smsOutbox") : new JsonObject();
            outbox.addProperty(userId, String.format("%06d", random.nextInt(1000000)));
            server.data.add("smsOutbox", outbox);
        }
        JsonObject data = new JsonObject();
        data.addProperty("IsValidEmployee", valid);
        return StubServer.ok("", data);
    }

    /** Whether the login flow that the request's ScreenNo picks signs in with a one-time code. */
    private static boolean otpFlow(StubServer server, StubServer.Call call) {
        JsonArray flows = server.data.getAsJsonObject("configurations").getAsJsonArray("LoginFlow");
        int screen = call.bodyObject().has("ScreenNo") ? call.bodyObject().get("ScreenNo").getAsInt() : 0;
        return screen >= 0 && screen < flows.size()
                && flows.get(screen).getAsJsonObject().getAsJsonObject("Flow").get("OTPFlowEnabled").getAsBoolean();
    }

    private JsonObject login(StubServer server, StubServer.Call call) {
        String userId = call.bodyString("EmployeeUsername");
        String password = call.bodyString("EmployeePassword");
        if (userId == null || userId.trim().isEmpty() || password == null || password.isEmpty()) {
            return StubServer.fail(400, "Employee ID and password are required");
        }
        JsonObject user = StartRoutes.findUser(server, userId.trim());
        if (user == null) return StubServer.fail(404, "Employee is not registered");
        if (otpFlow(server, call)) {
            JsonObject outbox = server.data.getAsJsonObject("smsOutbox");
            String code = call.bodyString("EmployeeOTP");
            if (outbox == null || !outbox.has(userId.trim()) || !outbox.get(userId.trim()).getAsString().equals(code)) {
                return StubServer.fail(401, "Invalid OTP");
            }
            outbox.remove(userId.trim());
        } else if (!user.has("Password") || !password.equals(user.get("Password").getAsString())) {
            return StubServer.fail(401, "Invalid Employee ID or password");
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        call.responseHeaders.put("Authorization", token);
        SESSIONS.put(token, userId.trim());
        random.nextBytes(bytes);
        call.responseHeaders.put("Refresh-Token", Base64.getUrlEncoder().withoutPadding().encodeToString(bytes));
        JsonObject employee = user.deepCopy();
        employee.remove("Password");
        employee.addProperty("IsAppFeedbackGiven", "0");
        employee.addProperty("IsSetMPin", String.valueOf(user.has("MPin")));
        if (user.has("MPin")) employee.add("EmployeeMPin", user.get("MPin"));
        // The user's QR code image, which this server makes from the employee id (SigninRoutes).
        employee.addProperty("EmployeeQRCodeURL", "http://" + call.headers.getFirst("Host") + "/api/employee/qrcode/" + userId.trim());
        // The languages the user may choose from, and the chosen one (the first until one is saved).
        JsonArray languages = server.data.getAsJsonArray("appLanguages");
        employee.add("Languages", languages);
        employee.addProperty("ShowLanguageSelection", String.valueOf(languages.size() > 1));
        if (!user.has("SelectedLanguageID")) employee.add("SelectedLanguageID", languages.get(0).getAsJsonObject().get("LanguageID"));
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
