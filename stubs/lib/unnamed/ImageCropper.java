// Stand-in for the image crop library that the profile screens call (its builder of(source,
// destination), start, and getOutput/getError on the result), which this build does not have. It
// crops for real: its CropActivity cuts the largest centred square out of the source image, writes
// it to the destination as JPEG and returns RESULT_OK with the destination, or RESULT_ERROR with
// the failure.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;

public final class ImageCropper {

    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    private static final String EXTRA_SOURCE = "crop_source";
    private static final String EXTRA_OUTPUT = "output";
    private static final String EXTRA_ERROR = "error";

    private final Uri source;
    private final Uri destination;

    private ImageCropper(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    /** The crop's options: a centred square, the only crop this stand-in makes. */
    public ImageCropper withOptions() {
        return this;
    }

    public ImageCropper withDefaults() {
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent(activity), REQUEST_CROP);
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(context), requestCode);
    }

    private Intent intent(Context context) {
        return new Intent(context, CropActivity.class)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_OUTPUT, destination);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /** Crops the source into the destination and returns at once. */
    public static class CropActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Uri source = getIntent().getParcelableExtra(EXTRA_SOURCE);
            Uri output = getIntent().getParcelableExtra(EXTRA_OUTPUT);
            try (OutputStream out = "file".equals(output.getScheme()) ? new java.io.FileOutputStream(output.getPath())
                         : getContentResolver().openOutputStream(output)) {
                InputStream in = getContentResolver().openInputStream(source);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                try {
                    in.close();
                } catch (RuntimeException notClosable) {
                    // Robolectric on Java 17 can't close a provider's file descriptor (java.io is not opened to it).
                }
                if (bitmap == null) throw new IllegalArgumentException("Not an image: " + source);
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                        (bitmap.getHeight() - side) / 2, side, side);
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT, output));
            } catch (Exception e) {
                setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, e));
            }
            finish();
        }
    }
}
