package stubserver;

import com.google.gson.JsonObject;

/**
 * The profile picture that the profile screen uploads after the crop (a multipart
 * form: EmployeeID and the picture as File). The server keeps its bytes and serves them at the
 * address that becomes the user's EmployeeProfilePictureURL (the server's own, as the request reached it).
 */
public final class CropRoutes implements StubServer.Routes {

    /** The uploaded pictures, by their path. */
    private final java.util.Map<String, byte[]> pictures = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.add("POST", "/api/employee/profile-picture", call -> savePicture(server, call));
        server.add("GET", "/files/profile/{userId}/{name}", this::picture);
    }

    private synchronized JsonObject savePicture(StubServer server, StubServer.Call call) {
        JsonObject form = call.bodyObject();
        JsonObject user = form.has("EmployeeID") ? StartRoutes.findUser(server, form.get("EmployeeID").getAsString()) : null;
        if (user == null) return StubServer.fail(404, "Employee is not registered");
        if (!form.has("File") || !form.get("File").isJsonObject() || form.getAsJsonObject("File").get("Size").getAsInt() == 0) {
            return StubServer.fail(400, "No picture was sent");
        }
        String path = "/files/profile/" + user.get("EmployeeID").getAsString()
                + "/" + form.getAsJsonObject("File").get("FileName").getAsString();
        pictures.put(path, call.uploads.get("File"));
        user.addProperty("EmployeeProfilePictureURL", "http://" + call.headers.getFirst("Host") + path);
        JsonObject data = new JsonObject();
        data.add("EmployeeProfilePictureURL", user.get("EmployeeProfilePictureURL"));
        return StubServer.ok("Profile picture updated", data);
    }

    /** An uploaded picture, downloaded; 404 when none was uploaded there. */
    private JsonObject picture(StubServer.Call call) {
        return serve(call, pictures);
    }

    /** The uploaded file at the call's path among files, downloaded; 404 when none was uploaded there. */
    static JsonObject serve(StubServer.Call call, java.util.Map<String, byte[]> files) {
        byte[] bytes = files.get(call.path);
        if (bytes == null) return StubServer.fail(404, "No file " + call.path);
        call.file = bytes;
        String type = java.net.URLConnection.guessContentTypeFromName(call.path);
        call.fileType = type == null ? "application/octet-stream" : type;
        return StubServer.ok(call.path, null);
    }
}
