package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** Rows of the table tbl_dortevex_tag in the app's content provider (ApplicationDB). */
public abstract class DortevexTagContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_dortevex_tag");
    public static final Uri MOBCASTTAG_CONTENT_URI = CONTENT_URI;
}
