package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_knowledge_bank_tag of the app's content provider, under the name this code uses; see ProviderTable12. */
public abstract class KnowledgeBankTagTable implements BaseColumns {
    public static final Uri CONTENT_URI = ProviderTable12.CONTENT_URI;
}
