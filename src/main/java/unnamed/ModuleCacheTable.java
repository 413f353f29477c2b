package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_json_cache of the app's content provider, under the name this code uses; see JsonCacheContract. */
public abstract class ModuleCacheTable implements BaseColumns {
    public static final Uri CONTENT_URI = JsonCacheContract.CONTENT_URI;
}
