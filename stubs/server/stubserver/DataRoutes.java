package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The course details that the app's Retrofit client (ApiInterface.getCourseDetailData) reads: the
 * course of that module and id from data/data.json's courseDetails, or 404.
 */
public final class DataRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.add("GET", "/api/v2/broadcast/{moduleId}/{broadcastId}",
                call -> courseDetail(server, call.params.get("moduleId"), call.params.get("broadcastId")));
    }

    private static JsonObject courseDetail(StubServer server, String moduleId, String broadcastId) {
        for (JsonElement element : server.data.getAsJsonArray("courseDetails")) {
            JsonObject course = element.getAsJsonObject();
            if (course.get("ModuleID").getAsString().equals(moduleId)
                    && course.get("BroadcastID").getAsString().equals(broadcastId)) {
                return StubServer.ok("Course " + broadcastId, course);
            }
        }
        return StubServer.fail(404, "No course " + broadcastId + " in module " + moduleId);
    }
}
