package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_sales_assist_tag of the app's content provider, under the name this code uses; see SalesAssistTagProvider. */
public abstract class SalesAssistTagTable implements BaseColumns {
    public static final Uri CONTENT_URI = SalesAssistTagProvider.CONTENT_URI;
}
