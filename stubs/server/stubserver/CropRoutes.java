package stubserver;

import com.google.gson.JsonObject;

/**
 * Crop part: the profile picture that the profile screen uploads after the crop (a multipart
 * form: EmployeeID and the picture as File). It becomes the user's EmployeeProfilePictureURL.
 */
public final class CropRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.add("POST", "/api/employee/profile-picture", call -> savePicture(server, call.bodyObject()));
    }

    private static synchronized JsonObject savePicture(StubServer server, JsonObject form) {
        JsonObject user = form.has("EmployeeID") ? StartRoutes.findUser(server, form.get("EmployeeID").getAsString()) : null;
        if (user == null) return StubServer.fail(404, "Employee is not registered");
        if (!form.has("File") || !form.get("File").isJsonObject() || form.getAsJsonObject("File").get("Size").getAsInt() == 0) {
            return StubServer.fail(400, "No picture was sent");
        }
        user.addProperty("EmployeeProfilePictureURL", "/files/profile/" + user.get("EmployeeID").getAsString()
                + "/" + form.getAsJsonObject("File").get("FileName").getAsString());
        JsonObject data = new JsonObject();
        data.add("EmployeeProfilePictureURL", user.get("EmployeeProfilePictureURL"));
        return StubServer.ok("Profile picture updated", data);
    }
}
