package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Screens that wait for a module's tag list to be refreshed in the background register here under
 * the module id; a later registration for the same module replaces the earlier one, so only the
 * screen on top is told. A registration starts the refresh (TagListSync); the callback is called on
 * the thread that delivers the answer, with {"data": {moduleId: [tags]}} when the module has tags.
 */
public final class EventBus {

    private static final Map<String, AppUtils.ResultCallback> SUBSCRIBERS = new ConcurrentHashMap<>();

    private EventBus() {
    }

    public static void subscribe(String moduleId, AppUtils.ResultCallback callback) {
        if (moduleId != null && callback != null) {
            SUBSCRIBERS.put(moduleId, callback);
            TagListSync.fetchTagList(moduleId, module -> deliver(moduleId, module));
        }
    }

    private static void deliver(String moduleId, JsonObject2 module) {
        AppUtils.ResultCallback subscriber = SUBSCRIBERS.get(moduleId);
        if (subscriber != null && module != null && module.optJsonArray("BroadcastTags") != null) {
            subscriber.onResult(new JsonObject2().addProperty("data", new JsonObject2().addProperty(moduleId, module.optJsonArray("BroadcastTags"))));
        }
    }

    public static void register(String moduleId, AppUtils.ResultCallback callback) {
        subscribe(moduleId, callback);
    }
}
