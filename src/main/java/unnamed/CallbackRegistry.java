/*
 * Keeps two priority-ordered callback maps, one for "create" and one for "edit", keyed by integer
 * priority in TreeMaps. dispatch wraps the event context once and shares that wrapper across all
 * callbacks. It runs every edit callback in ascending key order, then every create callback, and
 * ignores the create callbacks' results.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.TreeMap;

public final class CallbackRegistry {
    public final TreeMap editCallbacks = new TreeMap();
    public final TreeMap createCallbacks = new TreeMap();

    public final void registerCallback(String name, int i, CallbackFunction callbackFunction, String str) {
        TreeMap treeMap;
        // Only the types "create" and "edit" are accepted; any other string, including null,
        // throws IllegalStateException.
        if ("create".equals(str)) {
            treeMap = this.createCallbacks;
        } else if ("edit".equals(str)) {
            treeMap = this.editCallbacks;
        } else {
            StringBuilder sb = new StringBuilder("Unknown callback type: ");
            sb.append(str);
            throw new IllegalStateException(sb.toString());
        }
        // A taken priority moves the callback behind the last registered one.
        if (treeMap.containsKey(Integer.valueOf(i))) {
            // Example: with keys {1, 5} already present, registering at priority 1 stores the
            // callback at 6.
            i = ((Integer) treeMap.lastKey()).intValue() + 1;
        }
        treeMap.put(Integer.valueOf(i), callbackFunction);
    }

    public final void dispatch(Scope scope, EventContext eventContext) {
        EventWrapper eventWrapper = new EventWrapper(eventContext);
        TreeMap treeMap = this.editCallbacks;
        for (Integer key : (Set<Integer>) treeMap.keySet()) {
            // The snapshot is taken fresh before each edit callback, so a rollback undoes only
            // that callback's changes.
            PropertySet clone = eventContext.getProperties().clone();
            int invokeCallback = invokeCallback(scope, (CallbackFunction) treeMap.get(key), eventWrapper);
            // A result of 2, or a non-numeric result (reported as -1), restores the snapshot; any
            // other number keeps the callback's edits.
            if (invokeCallback == 2 || invokeCallback == -1) {
                eventContext.setProperties(clone);
            }
        }
        TreeMap treeMap2 = this.createCallbacks;
        for (Integer key : (Set<Integer>) treeMap2.keySet()) {
            invokeCallback(scope, (CallbackFunction) treeMap2.get(key), eventWrapper);
        }
    }

    public static final int invokeCallback(Scope scope, CallbackFunction callbackFunction, FunctionArgument function) {
        FunctionArgument function2 = callbackFunction.invoke(scope, Collections.singletonList(function));
        if (function2 instanceof NumberValue) {
            // A numeric result is converted to int; anything else falls through to -1.
            return NumberUtils2.toInt(function2.toNumber());
        }
        return -1;
    }
}
