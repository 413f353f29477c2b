/*
 * Abstract collection that hands its backing map to MapCollectionBase unchanged.
 */
package unnamed;

import java.util.Map;

public abstract class MapBackedCollection extends MapCollectionBase {
    public MapBackedCollection(Map map) {
        super(map);
    }
}
