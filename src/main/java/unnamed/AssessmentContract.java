package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** Rows of the table tbl_assessment in the app's content provider (ApplicationDB). */
public abstract class AssessmentContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_assessment");
    public static final Uri uri = CONTENT_URI;
}
