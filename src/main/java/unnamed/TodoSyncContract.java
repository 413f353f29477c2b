package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** Rows of the table tbl_todo_sync in the app's content provider (ApplicationDB): the tasks of the to-dos in the to-do manager's list. */
public abstract class TodoSyncContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_todo_sync");
}
