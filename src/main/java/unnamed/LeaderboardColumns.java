/*
 * Holds the content URI of the leaderboard table, together with the _ID and _COUNT column names
 * inherited from BaseColumns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class LeaderboardColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/leaderboard");
}
