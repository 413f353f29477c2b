/*
 * Singleton fca whose zza returns the result of occ.g().
 */
package unnamed;

import java.util.List;

public final class EmptyListProvider implements fca {

    public static final EmptyListProvider INSTANCE = new EmptyListProvider();

    @Override
    public final Object zza() {
        List list = t3b.a;
        return occ.g();
    }
}
