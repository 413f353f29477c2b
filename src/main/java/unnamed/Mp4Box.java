/*
 * Immutable record of four ints parsed in a fixed order from a BoxReader, with getType returning a
 * constant identifier.
 */
package unnamed;

public final class Mp4Box implements Box {

    public final int flags;
    public final int depth;
    public final int width;
    public final int height;

    /**
     * Parameter order is width, flags, height, depth, unlike the field order; read passes them in
     * this order.
     */
    public Mp4Box(int width, int flags, int height, int depth) {
        this.width = width;
        this.flags = flags;
        this.height = height;
        this.depth = depth;
    }

    public static Mp4Box read(BoxReader reader) {
        int width = reader.u();
        reader.V(8);
        int flags = reader.u();
        int height = reader.u();
        reader.V(4);
        int depth = reader.u();
        reader.V(12);
        return new Mp4Box(width, flags, height, depth);
    }

    /**
     * Tests bit 4, value 16, of flags.
     */
    public boolean isFlagSet() {
        return (this.flags & 16) == 16;
    }

    // chunk type identifier
    @Override
    public int getType() {
        return 1751742049;
    }
}
