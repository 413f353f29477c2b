/*
 * Writes a held BitmapDrawable to a file by taking out its Bitmap, wrapping it in a
 * PooledBitmapResource tied to the bitmap pool, and passing that to the wrapped encoder. The
 * wrapped encoder also decides the encode strategy.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public class BitmapDrawableFileEncoder implements DataFileEncoder {
    public final BitmapRecycler bitmapPool;
    public final DataFileEncoder encoder;

    public BitmapDrawableFileEncoder(BitmapRecycler bitmapPool, DataFileEncoder wrapped) {
        this.bitmapPool = bitmapPool;
        this.encoder = wrapped;
    }

    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        // The data must be a ResourceHolder, or the cast throws ClassCastException.
        return encodeBitmap((ResourceHolder) data, file, options);
    }

    @Override
    public EncodingStrategy getEncodeStrategy(EncodeOptions options) {
        return this.encoder.getEncodeStrategy(options);
    }

    public boolean encodeBitmap(ResourceHolder drawable, File file, EncodeOptions options) {
        // The holder's content must be a BitmapDrawable; its bitmap is wrapped with the pool
        // before encoding.
        return this.encoder.encode(new PooledBitmapResource(((BitmapDrawable) drawable.get()).getBitmap(), this.bitmapPool), file, options);
    }
}
