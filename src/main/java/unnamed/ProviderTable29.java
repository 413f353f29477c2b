package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_file of the app's content provider, under the name this code uses; see FileContract. */
public abstract class ProviderTable29 implements BaseColumns {
    public static final Uri CONTENT_URI = FileContract.CONTENT_URI;
    public static final Uri contentUri = FileContract.CONTENT_URI;
}
