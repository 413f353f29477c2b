package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** Rows of the table tbl_knowledge_bank_tag in the app's content provider (ApplicationDB). */
public abstract class KnowledgeBankTagTable implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_knowledge_bank_tag");
}
