package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_sales_assist_file of the app's content provider, under the name this code uses; see ProviderTable37. */
public abstract class SalesAssistFileProvider implements BaseColumns {
    public static final Uri CONTENT_URI = ProviderTable37.CONTENT_URI;
}
