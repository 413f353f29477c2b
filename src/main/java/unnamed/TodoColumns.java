/*
 * Holds the content URI of the to-do table, together with the _ID and _COUNT column names
 * inherited from BaseColumns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class TodoColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_todo_manager");
}
