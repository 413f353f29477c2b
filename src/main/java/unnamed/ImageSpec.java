/*
 * Abstract description of an image: a maximum count and a size.
 */
package unnamed;

import android.util.Size;

public abstract class ImageSpec {
    public abstract int getMaxCount();
    public abstract Size getSize();
}
