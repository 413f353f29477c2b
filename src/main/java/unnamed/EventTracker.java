package unnamed;

/**
 * Stand-in for the app's event analytics (an action on a module's item: read, view, like,
 * share...), which is not rebuilt. The build methods join their parts into the event's label,
 * which callers hand to the send methods; those accept it and record or send nothing.
 */
public final class EventTracker {

    private EventTracker() {
    }

    /** The event's label: its parts (module, category, action, item, title) joined by " - ". */
    public static String buildEvent(Object... parts) {
        StringBuilder label = new StringBuilder();
        for (Object part : parts) {
            if (label.length() > 0) {
                label.append(" - ");
            }
            label.append(part);
        }
        return label.toString();
    }

    public static String createEvent(Object... parts) {
        return buildEvent(parts);
    }

    public static String build(Object... parts) {
        return buildEvent(parts);
    }

    public static String buildRealTimeEvent(Object... parts) {
        return buildEvent(parts);
    }

    /** Sends an event; trackEvent, logEvent, send and callRealTimeEvent are its other names. */
    public static void track(String event) {
    }

    public static void trackEvent(String event) {
        track(event);
    }

    public static void logEvent(String event) {
        track(event);
    }

    public static void send(String event) {
        track(event);
    }

    public static void callRealTimeEvent(String event) {
        track(event);
    }
}
