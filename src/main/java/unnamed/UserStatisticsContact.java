package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The table tbl_actions of the app's content provider, under the name this code uses; see ActionsContract. */
public abstract class UserStatisticsContact implements BaseColumns {
    public static final Uri CONTENT_URI = ActionsContract.CONTENT_URI;
}
