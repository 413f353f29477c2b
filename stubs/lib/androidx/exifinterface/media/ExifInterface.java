// Stand-in for AndroidX's androidx.exifinterface.media.ExifInterface (the exifinterface AAR, which the
// Maven registry does not serve). Glide reads every decoded image's orientation through it
// (ExifInterfaceImageHeaderParser); the platform's own ExifInterface does the reading.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(InputStream stream) throws IOException {
        super(stream);
    }
}
