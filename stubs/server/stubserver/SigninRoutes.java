package stubserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * The account paths beside the login: the user's choice of language (kept on the user, sent back
 * by the login as SelectedLanguageID; the texts themselves come from /api/get-language-strings),
 * the logout of a registered user, which ends the session of the request's token, the report of a
 * "block" push command (the app, already signed out, tells that it blocked its user; kept in blockReports), and the user's QR
 * code image (the employee id as the attendance scanner reads it, JSON with EmployeeID, encoded with ZXing); and the cross-link partner's redirect service, which opens
 * a known bank's portal for a ten-digit mobile number (its own answer form: code, message, redirectUrl).
 */
public final class SigninRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.add("POST", "/api/save/selected/language", call -> saveLanguage(server, call));
        server.add("PUT", "/api/logout", call -> logout(server, call));
        server.add("PUT", "/api/employee/block", call -> block(server, call));
        server.add("GET", "/api/employee/qrcode/{employeeId}", call -> qrCode(server, call));
        server.add("POST", "/api/v1/getRedirectUrl", call -> redirectUrl(server, call));
    }

    private static JsonObject logout(StubServer server, StubServer.Call call) {
        if (StartRoutes.findUser(server, String.valueOf(call.bodyString("EmployeeID"))) == null) {
            return StubServer.fail(404, "Employee is not registered");
        }
        String header = call.headers.getFirst("Authorization");
        if (header != null) LoginRoutes.SESSIONS.remove(header.replaceFirst("^Bearer ", ""));
        return StubServer.ok("Logged out", null);
    }

    /** Keeps the report as it came (its EmployeeID is empty once the app has cleared its session). */
    private static synchronized JsonObject block(StubServer server, StubServer.Call call) {
        if (!server.data.has("blockReports")) server.data.add("blockReports", new com.google.gson.JsonArray());
        server.data.getAsJsonArray("blockReports").add(call.bodyObject());
        return StubServer.ok("Block reported", null);
    }

    /** A PNG of the QR code that the attendance scanner reads ({"EmployeeID": id}), black modules on white. */
    private static JsonObject qrCode(StubServer server, StubServer.Call call) throws Exception {
        String id = call.params.get("employeeId");
        if (StartRoutes.findUser(server, id) == null) return StubServer.fail(404, "Employee is not registered");
        BitMatrix matrix = new QRCodeWriter().encode("{\"EmployeeID\":\"" + id + "\"}", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        call.file = png.toByteArray();
        call.fileType = "image/png";
        return StubServer.ok("QR code", null);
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
