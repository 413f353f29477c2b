/*
 * Checks three small helpers under Robolectric with a plain Application: the enter and exit
 * animations ActivityUtils sets on an activity, the one-second default delay of
 * ActivityUtils.postDelayed, and that Logger accepts a null message or tag. Each test reads its
 * result from a Robolectric shadow of the activity, the main looper or the log.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.Log;

import com.application.R;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until utils/ApplicationLoader compiles
public class ActivityUtilsTest {

    @Test
    public void openingSlidesInFromTheRightAndClosingSlidesOutToTheRight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.applyTransition(activity);
        // The shadow keeps the resource IDs from the latest pending-transition call, so each pair
        // of asserts reads what the call just before it set.
        assertEquals(R.anim.utils_enter_from_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.utils_exit_to_left, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        ActivityUtils.applyExitTransition(activity);
        assertEquals(R.anim.utils_enter_from_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.utils_exit_to_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void postDelayedWithoutADelayWaitsOneSecond() {
        AtomicBoolean ran = new AtomicBoolean();
        ActivityUtils.postDelayed(() -> ran.set(true));
        // The paused main looper runs nothing until idled: 999 ms stops one short of the delay,
        // and the extra 1 ms reaches the 1000 ms mark that runs the task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(ran.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ran.get());
    }

    @Test
    public void loggingANullMessageOrTagDoesNotThrow() {
        // The cast hands the null over as a single Object, so it is not taken as a whole argument
        // array if the parameter is varargs.
        Logger.debug("T", (Object) null);
        Logger.error(null, new IllegalStateException("boom"));
        // Index 0 under the Logger tag is expected to be the error, so the null-tag call logs
        // under Logger and its message includes the exception text.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Logger").get(0).type);
        assertTrue(ShadowLog.getLogsForTag("Logger").get(0).msg.contains("boom"));
    }
}
