package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** Rows of the table tbl_target_file in the app's content provider (ApplicationDB). */
public abstract class TargetFileContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_target_file");
}
