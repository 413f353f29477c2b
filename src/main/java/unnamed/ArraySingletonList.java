/*
 * List view of one element held in a backing array; length is fixed at 1 whatever size is passed
 * in.
 */
package unnamed;

import java.util.Objects;

public final class ArraySingletonList extends nka {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ArraySingletonList(Object[] elements, int offset, int size) {
        this.elements = elements;
        this.offset = offset;
        this.length = 1;
    }

    @Override
    public final Object get(int index) {
        Preconditions2.a(index, this.length, "index");
        // Index has been checked against length, so for index 0 this reads elements[offset]; a
        // null slot throws NullPointerException.
        Object element = this.elements[index + index + this.offset];
        return Objects.requireNonNull(element);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
