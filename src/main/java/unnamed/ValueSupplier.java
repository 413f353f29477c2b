/*
 * Stateless singleton Supplier whose get returns the list produced by ListFactory.newList on each
 * call.
 */
package unnamed;

import java.util.List;

public final class ValueSupplier implements Supplier {
    public static final ValueSupplier INSTANCE = new ValueSupplier();

    @Override // unnamed.Supplier
    public final Object get() {
        List list = ListDefaults.LIST;
        return ListFactory.newList();
    }
}
