package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_email_declaration_tag of the app's content provider, under the name this code uses; see EmailDeclarationTagTable. */
public abstract class EmailDeclarationTagProvider implements BaseColumns {
    public static final Uri CONTENT_URI = EmailDeclarationTagTable.CONTENT_URI;
}
