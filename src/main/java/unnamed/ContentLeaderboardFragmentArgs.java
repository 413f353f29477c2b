/*
 * Reads the leaderboard screen's one argument, title, out of the navigation Bundle; a missing key
 * gives a null title.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/** Arguments of navigation_leaderboard (res/navigation/mobile_navigation.xml): the screen's title. */
public class ContentLeaderboardFragmentArgs implements NavArgs {
    @Nullable
    private final String title;

    private ContentLeaderboardFragmentArgs(@Nullable String title) {
        this.title = title;
    }

    /** Called by navArgs() through reflection with the destination's arguments. */
    @NonNull
    public static ContentLeaderboardFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Setting the class loader lets the Bundle unmarshal its values with the app's classes
        // before it is read.
        bundle.setClassLoader(ContentLeaderboardFragmentArgs.class.getClassLoader());
        return new ContentLeaderboardFragmentArgs(bundle.getString("title"));
    }

    @Nullable
    public String getTitle() {
        return title;
    }
}
