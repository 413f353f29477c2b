/*
 * Orders android.util.Size objects by area, ascending by default and descending when reverse is
 * set.
 */
package unnamed;

import android.util.Size;

import java.util.Comparator;

public final class SizeComparator implements Comparator {

    public boolean reverse;

    public SizeComparator() {
        this(false);
    }

    public int compareSizes(Size lhs, Size rhs) {
        // Areas are computed as long, so large sizes cannot overflow int, and signum reduces the
        // difference to -1, 0 or 1. For example, 1920x1080 (2,073,600) against 1280x720 (921,600)
        // gives 1.
        final int size =
                Long.signum(
                (long) lhs.getWidth() * lhs.getHeight()
                        - (long) rhs.getWidth() * rhs.getHeight()
        );
        return reverse ? -(size) : size;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Raw Comparator: an argument that is not a Size throws ClassCastException.
        return compareSizes((Size) o1, (Size) o2);
    }

    public SizeComparator(boolean descending) {
        reverse = descending;
    }
}
