/*
 * Iterator over exactly one value: hasNext stays true until next returns the value, and any
 * further next throws NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleValueIterator extends BaseIterator {
    public final Object value;
    public boolean consumed;

    public SingleValueIterator(Object value) {
        this.value = value;
    }

    public final boolean hasNext() {
        return !this.consumed;
    }

    public final Object next() {
        if (consumed) throw new NoSuchElementException();
        this.consumed = true;
        return this.value;
    }
}
