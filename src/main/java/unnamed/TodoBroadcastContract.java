package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_todo_manager of the app's content provider (the to-do manager's list), under the name this code uses; see TodoColumns. */
public abstract class TodoBroadcastContract implements BaseColumns {
    public static final Uri CONTENT_URI = TodoColumns.CONTENT_URI;
}
