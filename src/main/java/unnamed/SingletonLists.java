/*
 * Wraps the element in a one-slot array for ListFactory.asList.
 */
package unnamed;

import java.util.List;

public abstract class SingletonLists {
    public static List singletonList(Object element) {
        return ListFactory.asList(new Object[]{element});
    }
}
