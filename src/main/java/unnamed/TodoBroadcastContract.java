package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_todo of the app's content provider, under the name this code uses; see TodoContract. */
public abstract class TodoBroadcastContract implements BaseColumns {
    public static final Uri CONTENT_URI = TodoContract.CONTENT_URI;
}
