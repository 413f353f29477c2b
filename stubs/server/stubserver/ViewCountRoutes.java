package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Broadcast views: each post records one view and answers the broadcast's view and seen counts. */
public final class ViewCountRoutes implements StubServer.Routes {

    private final Map<String, Integer> views = new HashMap<>();
    private final Map<String, Set<String>> viewers = new HashMap<>();

    @Override
    public void register(StubServer server) {
        server.add("POST", "/api/broadcast/view-counts", this::view);
    }

    private synchronized JsonObject view(StubServer.Call call) {
        String id = call.bodyString("id");
        if (id == null || id.isEmpty()) return StubServer.fail(400, "No broadcast id");
        String key = call.bodyString("category") + "/" + id;
        String viewer = call.headers.getFirst("Authorization");
        views.merge(key, 1, Integer::sum);
        viewers.computeIfAbsent(key, k -> new HashSet<>()).add(viewer == null ? "anonymous" : viewer);
        JsonObject counts = new JsonObject();
        counts.addProperty("ViewCount", views.get(key));
        counts.addProperty("SeenCount", viewers.get(key).size());
        return StubServer.ok("Counts", counts);
    }

}
