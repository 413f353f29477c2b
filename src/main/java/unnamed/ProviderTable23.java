package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_targeted of the app's content provider, under the name this code uses; see TargetedContract. */
public abstract class ProviderTable23 implements BaseColumns {
    public static final Uri CONTENT_URI = TargetedContract.CONTENT_URI;
}
