package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_dortevex_file of the app's content provider, under the name this code uses; see DortevexFileContract. */
public abstract class FeedFileContract implements BaseColumns {
    public static final Uri CONTENT_URI = DortevexFileContract.CONTENT_URI;
}
