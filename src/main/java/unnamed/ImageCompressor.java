/*
 * Decodes only the picture's bounds first, picks a power-of-two sample size from them, and decodes
 * at that reduced size. It then scales the result down exactly when its longer side is still above
 * MAX_SIDE, and writes it as JPEG at quality 80.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Shrinks a picture before it is uploaded: at most MAX_SIDE pixels a side, saved as JPEG beside the original. */
public final class ImageCompressor {

    public static final int MAX_SIDE = 1280;

    private ImageCompressor() {
    }

    /** Returns the path of the smaller copy; a file that is not a picture throws. */
    public static String compress(String filePath) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("Not an image: " + filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Doubles the sample size while halving once more would still leave at least MAX_SIDE. For
        // 5000x3000 that stops at 2, decoding about 2500x1500, which the scaling below then brings
        // to 1280x768.
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) throw new IOException("Not an image: " + filePath);
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * MAX_SIDE / longest),
                    Math.max(1, bitmap.getHeight() * MAX_SIDE / longest), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        File source = new File(filePath);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        // photo.png becomes photo_compressed.jpg, and a name whose only dot leads, such as
        // .nomedia, is kept whole. An existing target file is overwritten.
        File target = new File(source.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_compressed.jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return target.getAbsolutePath();
    }
}
