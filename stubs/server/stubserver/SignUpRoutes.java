package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The sign-up paths: a one-time code for a mobile number (put in data's smsOutbox, keyed by the
 * number, like the login's codes), its check against the session that the request handed out, and
 * the registration of the verified number's details (kept in data's registrations).
 */
public final class SignUpRoutes implements StubServer.Routes {

    private final SecureRandom random = new SecureRandom();
    /** Session (EncryptedOTP) to mobile number, for the codes not checked yet. */
    private final Map<String, String> sessions = new HashMap<>();

    @Override
    public void register(StubServer server) {
        server.add("POST", "/api/registration/requestOTP", call -> requestOtp(server, call.bodyString("EmployeeMobileNumber")));
        server.add("POST", "/api/registration/verifyOTP", call -> verify(server, call));
        server.add("POST", "/api/registration/process", call -> register(server, call));
    }

    private static JsonObject outbox(StubServer server) {
        if (!server.data.has("smsOutbox")) server.data.add("smsOutbox", new JsonObject());
        return server.data.getAsJsonObject("smsOutbox");
    }

    private JsonObject requestOtp(StubServer server, String mobile) {
        if (mobile == null || !mobile.matches("\\d{10}")) return StubServer.fail(400, "A ten-digit mobile number is required");
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        String session = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        sessions.put(session, mobile);
        outbox(server).addProperty(mobile, String.format("%06d", random.nextInt(1000000)));
        JsonObject data = new JsonObject();
        data.addProperty("MobileNumber", mobile);
        data.addProperty("OTP", "");
        data.addProperty("EncryptedOTP", session);
        return StubServer.ok("OTP sent", data);
    }

    /** The screen reads a refused code from the message of an answer that is otherwise a success. */
    private JsonObject verify(StubServer server, StubServer.Call call) {
        String mobile = call.bodyString("EmployeeMobileNumber");
        String session = call.bodyString("EncryptedOTP");
        JsonObject outbox = outbox(server);
        boolean good = mobile != null && mobile.equals(sessions.get(session)) && outbox.has(mobile)
                && outbox.get(mobile).getAsString().equals(call.bodyString("OTP"));
        if (!good) return StubServer.ok("Invalid OTP", new JsonArray());
        sessions.remove(session);
        outbox.remove(mobile);
        if (!server.data.has("verifiedMobiles")) server.data.add("verifiedMobiles", new JsonArray());
        server.data.getAsJsonArray("verifiedMobiles").add(mobile);
        return StubServer.ok("OTP verified", new JsonArray());
    }

    private static JsonObject register(StubServer server, StubServer.Call call) {
        JsonObject request = call.bodyObject();
        String mobile = call.bodyString("EmployeeMobileNumber");
        if (!server.data.has("verifiedMobiles") || mobile == null
                || !server.data.getAsJsonArray("verifiedMobiles").contains(request.get("EmployeeMobileNumber"))) {
            return StubServer.fail(403, "The mobile number is not verified");
        }
        if (!server.data.has("registrations")) server.data.add("registrations", new JsonArray());
        JsonArray registrations = server.data.getAsJsonArray("registrations");
        for (JsonElement registered : registrations) {
            if (mobile.equals(registered.getAsJsonObject().get("EmployeeMobileNumber").getAsString())) {
                return StubServer.ok("Employee already exist.", null);
            }
        }
        registrations.add(request);
        return StubServer.ok("Registration received", null);
    }
}
