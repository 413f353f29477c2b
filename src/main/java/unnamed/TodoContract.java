package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** Rows of the table tbl_todo in the app's content provider (ApplicationDB). */
public abstract class TodoContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_todo");
    public static final Uri TODO_CONTENT_URI = CONTENT_URI;
}
