package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_broadcast of the app's content provider, under the name this code uses; see BroadcastContract. */
public abstract class CourseContract implements BaseColumns {
    public static final Uri CONTENT_URI = BroadcastContract.CONTENT_URI;
}
