/*
 * Checks how PermissionManager turns a request's outcome into a report code. A denial whose
 * rationale may still be shown gives REQUEST_AGAIN, one whose rationale may not gives
 * OPEN_SETTINGS, and a grant gives ALL_GRANTED. The rationale flag is set on Robolectric's package
 * manager. The launcher only records each input, and the callback keeps the denied list and the
 * code of the last report.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until utils/ApplicationLoader compiles
public class PermissionManagerTest {

    private final ArrayList<Object> launched = new ArrayList<>();
    /**
     * Records each launched input instead of showing a system dialog; unregister does nothing.
     */
    private final ActivityResultLauncher<Object> launcher = new ActivityResultLauncher<Object>() {
        @Override
        public void launch(Object input, ActivityOptionsCompat options) {
            launched.add(input);
        }

        @Override
        public void unregister() {
        }

        @Override
        public ActivityResultContract<Object, ?> getContract() {
            return null;
        }
    };

    private ArrayList<String> reportedDenied;
    /**
     * -1 means no report has arrived yet.
     */
    private int reportedCode = -1;
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onPermissionResult(ArrayList<String> denied, ArrayList<String> requested, ArrayList<String> granted, int requestCode) {
            reportedDenied = denied;
            reportedCode = requestCode;
        }
    };

    @Test
    public void aDeniedSinglePermissionIsAskedAgainOrSentToSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        PermissionManager manager = PermissionManager.getInstance();

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        manager.requestPermission(activity, Manifest.permission.CAMERA, launcher);
        assertEquals(Manifest.permission.CAMERA, launched.get(0));
        // Between launching and handling the result, the request counts as pending for this
        // activity and permission. After handling, the singleton manager must drop it.
        assertTrue(manager.isRequestPending(activity, Arrays.asList(Manifest.permission.CAMERA)));
        manager.handleResult(false, callback);
        assertEquals(PermissionManager.REQUEST_AGAIN, reportedCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), reportedDenied);
        assertFalse(manager.isRequestPending(activity, Arrays.asList(Manifest.permission.CAMERA)));

        // With the rationale flag off, a second denial can no longer be asked in the app, so the
        // report must send the user to settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        manager.requestPermission(activity, Manifest.permission.CAMERA, launcher);
        manager.handleResult(false, callback);
        assertEquals(PermissionManager.OPEN_SETTINGS, reportedCode);

        manager.requestPermission(activity, Manifest.permission.CAMERA, launcher);
        manager.handleResult(true, callback);
        assertEquals(PermissionManager.ALL_GRANTED, reportedCode);
        assertTrue(reportedDenied.isEmpty());
    }

    @Test
    public void aMultipleRequestReportsOnlyTheDeniedAskableOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Only RECORD_AUDIO may show a rationale, CAMERA is denied without one, and READ_CONTACTS
        // is granted below.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        PermissionManager.getInstance().requestPermissions(activity,
                Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS), launcher);

        Map<String, Boolean> results = new LinkedHashMap<>();
        results.put(Manifest.permission.RECORD_AUDIO, false);
        results.put(Manifest.permission.CAMERA, false);
        results.put(Manifest.permission.READ_CONTACTS, true);
        PermissionManager.getInstance().handleResults(results, callback);

        // Although CAMERA is denied too, it has no rationale, so the report lists only
        // RECORD_AUDIO and asks again.
        assertEquals(PermissionManager.REQUEST_AGAIN, reportedCode);
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), reportedDenied);
    }

    @Test
    public void theDialogButtonsReachWhicheverNameTheCallerWrote() {
        ArrayList<String> pressed = new ArrayList<>();
        PermissionDeniedAction action = new PermissionDeniedAction() {
            @Override
            public void onOpenSettings() {
                pressed.add("settings");
            }

            @Override
            public void onDismiss() {
                pressed.add("dismiss");
            }
        };
        // onPositive and onNegative are not overridden, yet they must reach onOpenSettings and
        // onDismiss, in that order.
        action.onPositive();
        action.onNegative();
        assertEquals(Arrays.asList("settings", "dismiss"), pressed);
    }
}
