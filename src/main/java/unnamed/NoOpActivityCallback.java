/*
 * Implements ActivityCallbacks with a handler that ignores the activity it receives.
 */
package unnamed;

import android.app.Activity;

public final class NoOpActivityCallback implements ActivityCallbacks {
    @Override
    public void onActivity(Activity activity) {
    }
}
