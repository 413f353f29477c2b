package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_training of the app's content provider, under the name this code uses; see TrainingContract. */
public abstract class ProviderTable04 implements BaseColumns {
    public static final Uri CONTENT_URI = TrainingContract.CONTENT_URI;
}
