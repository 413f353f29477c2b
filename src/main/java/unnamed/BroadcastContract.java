package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** Rows of the table tbl_broadcast in the app's content provider (ApplicationDB). */
public abstract class BroadcastContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_broadcast");
    public static final Uri BROADCAST_CONTENT_URI = CONTENT_URI;
    public static final Uri uri = CONTENT_URI;
}
