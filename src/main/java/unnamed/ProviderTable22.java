package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_module of the app's content provider, under the name this code uses; see ModuleContract. */
public abstract class ProviderTable22 implements BaseColumns {
    public static final Uri CONTENT_URI = ModuleContract.CONTENT_URI;
}
