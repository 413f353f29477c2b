package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_knowledge_bank of the app's content provider, under the name this code uses; see KnowledgeBankTable. */
public abstract class KnowledgeBankProviderTable implements BaseColumns {
    public static final Uri CONTENT_URI = KnowledgeBankTable.CONTENT_URI;
}
