package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_knowledge_bank of the app's content provider, under the name this code uses; see KnowledgeBankTable. */
public abstract class KnowledgeBankProvider implements BaseColumns {
    public static final Uri CONTENT_URI = KnowledgeBankTable.CONTENT_URI;
}
