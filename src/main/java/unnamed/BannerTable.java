package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_banner of the app's content provider, under the name this code uses; see BannerContract. */
public abstract class BannerTable implements BaseColumns {
    public static final Uri CONTENT_URI = BannerContract.CONTENT_URI;
}
