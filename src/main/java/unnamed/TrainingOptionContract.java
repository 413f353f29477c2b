package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** Rows of the table tbl_training_option in the app's content provider (ApplicationDB). */
public abstract class TrainingOptionContract implements BaseColumns {
    public static final Uri TRAINING_CONTENT_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_training_option");
}
