// Stand-in for the old Android support library's android.support.media.ExifInterface, which the
// Maven registry does not serve. Picasso (com.squareup.picasso:picasso) reads a local file's
// orientation through it; the platform's own ExifInterface does the reading.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
