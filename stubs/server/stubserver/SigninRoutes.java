package stubserver;

import com.google.gson.JsonObject;

/**
 * The account paths beside the login: the user's choice of language (kept on the user, sent back
 * by the login as SelectedLanguageID; the texts themselves come from /api/get-language-strings)
 * and the logout of a registered user; and the cross-link partner's redirect service, which opens
 * a known bank's portal for a ten-digit mobile number (its own answer form: code, message, redirectUrl).
 */
public final class SigninRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.add("POST", "/api/save/selected/language", call -> saveLanguage(server, call));
        server.add("PUT", "/api/logout", call -> StartRoutes.findUser(server, String.valueOf(call.bodyString("EmployeeID"))) == null
                ? StubServer.fail(404, "Employee is not registered") : StubServer.ok("Logged out", null));
        server.add("POST", "/api/v1/getRedirectUrl", call -> redirectUrl(server, call));
    }

    private static JsonObject redirectUrl(StubServer server, StubServer.Call call) {
        String role = call.bodyString("role");
        String mobile = call.bodyString("mobile");
        JsonObject banks = server.data.getAsJsonObject("crossLinkBanks");
        String problem = role == null || !banks.has(role) ? "Unknown bank " + role
                : mobile == null || !mobile.matches("\\d{10}") ? "A ten-digit mobile number is required" : null;
        JsonObject reply = new JsonObject();
        reply.addProperty("code", problem == null ? 0 : 1);
        reply.addProperty("message", problem == null ? "success" : problem);
        if (problem == null) reply.addProperty("redirectUrl", banks.get(role).getAsString() + "?mobile=" + mobile);
        return reply;
    }

    private static JsonObject saveLanguage(StubServer server, StubServer.Call call) {
        String userId = call.bodyString("EmployeeID");
        String languageId = call.bodyString("SelectedLanguageID");
        JsonObject user = userId == null ? null : StartRoutes.findUser(server, userId);
        if (user == null) return StubServer.fail(404, "Employee is not registered");
        if (languageId == null || !server.data.getAsJsonObject("languages").has(languageId)) {
            return StubServer.fail(404, "Unknown language " + languageId);
        }
        user.addProperty("SelectedLanguageID", languageId);
        return StubServer.ok("Language updated", null);
    }
}
