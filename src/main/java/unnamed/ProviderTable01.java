package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_dortevex of the app's content provider, under the name this code uses; see DortevexContract. */
public abstract class ProviderTable01 implements BaseColumns {
    public static final Uri CONTENT_URI = DortevexContract.CONTENT_URI;
}
