package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** Rows of the table tbl_assessment_result in the app's content provider (ApplicationDB). */
public abstract class AssessmentResultContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_assessment_result");
}
