/*
 * Array-backed list whose live items occupy elements[0..size). Both add methods grow the array to
 * size*3/2+1 when it is full. Every mutator calls ensureIsMutable first and bumps modCount after.
 * EMPTY is a shared instance built with isMutable false over a zero-length array, while
 * copyWithCapacity always yields mutable copies.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends AbstractMutableList implements RandomAccess{
    public static final ObjectArrayList EMPTY = new ObjectArrayList(new Object[0], 0, false);

    public static ObjectArrayList empty() {
        return EMPTY;
    }

    public Object[] elements;
    public int size;

    public ObjectArrayList(Object[] elems, int size, boolean isMutable) {
        super(isMutable);
        elements = elems;
        this.size = size;
    }

    private void checkIndex(int i) {
        if (i < 0 || i >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    @Override
    public void add(int i, Object obj) {
        ensureIsMutable();
        // Unlike get, the index may equal size, which appends at the end.
        if ((i < 0 || i > size)) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        Object[] newArr;
        // With spare capacity, the tail shifts right by one in place.
        if (size < elements.length) {
            System.arraycopy(elements, i, elements, i + 1, size - i);
        } else {
            // Growth example: a full array of 4 becomes 7, and one of 0 becomes 1, so an empty
            // array can still grow.
            int length = ((size * 3) / 2) + 1;
            newArr = new Object[length];
            // Copying the two halves apart leaves slot i free for the new element.
            System.arraycopy(elements, 0, newArr, 0, i);
            System.arraycopy(elements, i, newArr, i + 1, size - i);
            elements = newArr;
        }
        elements[i] = obj;
        size++;
        modCount++;
    }

    public String outOfBoundsMessage(int i) {
        return "Index:" + i + ", Size:" + size;
    }

    @Override
    public ProtoList copyWithCapacity(int capacity) {
        // A capacity below size would drop items, so it is rejected.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new ObjectArrayList(Arrays.copyOf(elements, capacity), size, true);
    }

    @Override
    public Object get(int i) {
        checkIndex(i);
        return elements[i];
    }

    @Override
    public Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        Object prev = elements[i];
        // Removing the last item needs no shift.
        if (i < size - 1) {
            System.arraycopy(elements, i + 1, elements, i, size - i - 1);
        }
        size--;
        modCount++;
        return prev;
    }

    @Override
    public Object set(int i, Object obj) {
        ensureIsMutable();
        checkIndex(i);
        Object prev = elements[i];
        elements[i] = obj;
        modCount++;
        return prev;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean add(Object obj) {
        ensureIsMutable();
        if (size == elements.length) {
            // Same growth rule as add(int, Object), for example 4 to 7.
            int length = ((size * 3) / 2) + 1;
            elements=(Arrays.copyOf(elements, length));
        }
        elements[size++] =obj;
        modCount++;
        return true;
    }
}
