package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_knowledge_bank_tag of the app's content provider, under the name this code uses; see KnowledgeBankTagTable. */
public abstract class KnowledgeBankTagProvider implements BaseColumns {
    public static final Uri CONTENT_URI = KnowledgeBankTagTable.CONTENT_URI;
}
