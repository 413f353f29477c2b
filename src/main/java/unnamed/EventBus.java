package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Screens that wait for a module's tag list to be refreshed in the background register here under
 * the module id; a later registration for the same module replaces the earlier one, so only the
 * screen on top is told. The callback is called on the thread that delivers the answer.
 */
public final class EventBus {

    private static final Map<String, AppUtils.ResultCallback> SUBSCRIBERS = new ConcurrentHashMap<>();

    private EventBus() {
    }

    public static void subscribe(String moduleId, AppUtils.ResultCallback callback) {
        if (moduleId != null && callback != null) {
            SUBSCRIBERS.put(moduleId, callback);
        }
    }

    public static void register(String moduleId, AppUtils.ResultCallback callback) {
        subscribe(moduleId, callback);
    }
}
