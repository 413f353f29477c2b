package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_email_declaration of the app's content provider, under the name this code uses; see ProviderTable20. */
public abstract class EmailDeclarationProvider implements BaseColumns {
    public static final Uri CONTENT_URI = ProviderTable20.CONTENT_URI;
}
