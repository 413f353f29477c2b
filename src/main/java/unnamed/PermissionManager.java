/*
 * A request method first stores the activity and the asked permissions in the single shared
 * instance, then starts the launcher. The caller's result callback hands the launcher's answer to
 * a handleResult overload. That overload splits the answer into granted and denied lists, and
 * report chooses the code passed to the callback. A request must therefore come before the answer
 * it is meant to sort. The checking methods read the current grant state directly and do not touch
 * the stored request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Asks for runtime permissions through an activity result launcher and sorts the answer for a
 * PermissionCallback: all granted, denied but may be asked again (REQUEST_AGAIN), or denied for
 * good, so that only the app's settings can grant them (OPEN_SETTINGS). A launcher that asks for
 * one permission answers with a Boolean, which carries no name: the manager keeps the activity
 * and the permissions of the last request to sort that answer.
 *
 * Several methods stand under more than one name, as their callers use them.
 */
public class PermissionManager {

    /**
     * Sent only when nothing in the answer was denied. Otherwise report chooses between the other
     * two codes.
     */
    public static final int ALL_GRANTED = 0;
    public static final int REQUEST_AGAIN = 101010;
    public static final int OPEN_SETTINGS = 202020;

    /** A PermissionCallback given as a lambda or a method reference. */
    public interface ResultListener {
        void onResult(ArrayList<String> denied, ArrayList<String> requested, ArrayList<String> granted, int requestCode);
    }

    /**
     * There is one instance, so the stored activity and pending list belong to whichever request
     * came last. A second request made before the first answer arrives replaces them.
     */
    private static final PermissionManager INSTANCE = new PermissionManager();

    /**
     * A weak reference lets the activity be collected once it is gone. get() then returns null,
     * and report can no longer ask for a rationale for any permission.
     */
    private WeakReference<Activity> requestingActivity = new WeakReference<>(null);
    /**
     * Filled by remember and emptied by takePending. Only the single-permission answer reads its
     * names from here.
     */
    private ArrayList<String> pending = new ArrayList<>();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    // ---- asking

    public void requestPermission(Activity activity, String permission, ActivityResultLauncher launcher) {
        // The permission is stored before launching, so that the Boolean answer can find its name
        // in pending.
        remember(activity, Collections.singletonList(permission));
        launcher.launch(permission);
    }

    public void requestPermissions(Activity activity, List<String> permissions, ActivityResultLauncher launcher) {
        remember(activity, permissions);
        // A multi-permission launcher takes an array and answers with a map keyed by permission
        // name.
        launcher.launch(permissions.toArray(new String[0]));
    }

    public void requestAgain(Activity activity, List<String> permissions, ActivityResultLauncher launcher) {
        requestPermissions(activity, permissions, launcher);
    }

    private void remember(Activity activity, List<String> permissions) {
        requestingActivity = new WeakReference<>(activity);
        // Copied, so later changes to the caller's list do not change what the answer is sorted
        // against.
        pending = new ArrayList<>(permissions);
    }

    /** True while the last request asked for all of these and its answer has not been sorted. */
    public boolean isRequestPending(Context context, List<String> permissions) {
        // For example, with pending [CAMERA, RECORD_AUDIO], asking about [CAMERA] gives true.
        // After the answer has been sorted, pending is empty and the same call gives false.
        return !pending.isEmpty() && pending.containsAll(permissions);
    }

    // ---- checking

    public boolean hasPermissions(Context context, List<String> permissions) {
        // An empty permission list has nothing denied, so it counts as granted.
        return getDeniedPermissions(context, permissions).isEmpty();
    }

    public boolean checkPermissions(Context context, List<String> permissions) {
        return hasPermissions(context, permissions);
    }

    public boolean checkAndRequest(Context context, List<String> permissions) {
        return hasPermissions(context, permissions);
    }

    /** Those of the permissions that are not granted. */
    public ArrayList<String> getDeniedPermissions(Context context, List<String> permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public ArrayList<String> getNonGrantedPermissions(Context context, List<String> permissions) {
        return getDeniedPermissions(context, permissions);
    }

    public ArrayList<String> getPermissionsToRequest(Context context, List<String> permissions) {
        return getDeniedPermissions(context, permissions);
    }

    /** Those not granted that the system will no longer ask for. */
    public ArrayList<String> getPermanentlyDeniedPermissions(Activity activity, List<String> permissions) {
        ArrayList<String> denied = new ArrayList<>();
        // Only permissions that are currently denied are tested, so granted ones never appear in
        // the result.
        for (String permission : getDeniedPermissions(activity, permissions)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public ArrayList<String> getPermanentlyDenied(Activity activity, List<String> permissions) {
        return getPermanentlyDeniedPermissions(activity, permissions);
    }

    public ArrayList<String> getCannotAskAgainPermissions(Activity activity, List<String> permissions) {
        return getPermanentlyDeniedPermissions(activity, permissions);
    }

    /** Readable names, such as "Read external storage" for READ_EXTERNAL_STORAGE. */
    public ArrayList<String> getPermissionNames(Context context, List<String> permissions) {
        ArrayList<String> names = new ArrayList<>();
        for (String permission : permissions) {
            // Traced for "android.permission.CAMERA": the text after the last dot is "CAMERA",
            // which becomes "camera", and the next line turns it into "Camera". A name with no dot
            // is used whole. Locale.ROOT keeps the lower-casing the same on every device locale.
            String name = permission.substring(permission.lastIndexOf('.') + 1).replace('_', ' ').toLowerCase(Locale.ROOT);
            names.add(name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1));
        }
        return names;
    }

    public ArrayList<String> getPermissionLabels(Context context, List<String> permissions) {
        return getPermissionNames(context, permissions);
    }

    public ArrayList<String> getDeniedPermissionNames(Context context, List<String> permissions) {
        return getPermissionNames(context, permissions);
    }

    // ---- sorting an answer

    /** The answer of a launcher that asked for one permission. */
    public void handleResult(Boolean granted, PermissionCallback callback) {
        // If no request was stored, requested is empty, so both lists stay empty and the callback
        // gets ALL_GRANTED with three empty lists.
        ArrayList<String> requested = takePending();
        ArrayList<String> grantedList = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        (Boolean.TRUE.equals(granted) ? grantedList : denied).addAll(requested);
        report(requested, grantedList, denied, callback);
    }

    /** The answer of a launcher that asked for several permissions, by name. */
    public void handleResult(Map<String, Boolean> results, PermissionCallback callback) {
        // Pending is only cleared here. The requested names come from the map's keys.
        takePending();
        ArrayList<String> requested = new ArrayList<>(results.keySet());
        ArrayList<String> grantedList = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        // A null value counts as denied.
        for (Map.Entry<String, Boolean> result : results.entrySet()) {
            (Boolean.TRUE.equals(result.getValue()) ? grantedList : denied).add(result.getKey());
        }
        report(requested, grantedList, denied, callback);
    }

    private ArrayList<String> takePending() {
        // The field gets a new list instead of being cleared, so the list returned here stays
        // unchanged when the next request is stored.
        ArrayList<String> requested = pending;
        pending = new ArrayList<>();
        return requested;
    }

    private void report(ArrayList<String> requested, ArrayList<String> granted, ArrayList<String> denied, PermissionCallback callback) {
        // No denials means ALL_GRANTED, with denied passed on as an empty list.
        if (denied.isEmpty()) {
            callback.onResult(denied, requested, granted, ALL_GRANTED);
            return;
        }
        Activity activity = requestingActivity.get();
        ArrayList<String> askable = new ArrayList<>();
        for (String permission : denied) {
            // A permission is askable only if the system would still show a rationale for it. If
            // the activity is gone, none is askable.
            if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                askable.add(permission);
            }
        }
        // For example, if CAMERA and ACCESS_FINE_LOCATION are denied and only CAMERA still has a
        // rationale, the callback gets [CAMERA] with REQUEST_AGAIN and the location permission is
        // left out. If neither has a rationale, both are passed with OPEN_SETTINGS.
        if (!askable.isEmpty()) {
            callback.onResult(askable, requested, granted, REQUEST_AGAIN);
        } else {
            callback.onResult(denied, requested, granted, OPEN_SETTINGS);
        }
    }

    // the other names of handleResult

    public void handleResult(Boolean granted, ResultListener listener) {
        handleResult(granted, asCallback(listener));
    }

    public void handleResult(Map<String, Boolean> results, ResultListener listener) {
        handleResult(results, asCallback(listener));
    }

    private static PermissionCallback asCallback(ResultListener listener) {
        return new PermissionCallback() {
            // Overriding the first name in PermissionCallback's chain sends the result straight to
            // the listener, skipping the default forwarding.
            @Override
            public void onResult(ArrayList<String> denied, ArrayList<String> requested, ArrayList<String> granted, int requestCode) {
                listener.onResult(denied, requested, granted, requestCode);
            }
        };
    }

    public void setResultListener(Boolean granted, ResultListener listener) {
        handleResult(granted, listener);
    }

    /**
     * These overloads and the ones below forward their arguments unchanged to handleResult,
     * choosing the overload by the answer's type.
     */
    public void handleResults(Map<String, Boolean> results, PermissionCallback callback) {
        handleResult(results, callback);
    }

    public void processResults(Map<String, Boolean> results, PermissionCallback callback) {
        handleResult(results, callback);
    }

    public void onPermissionsResult(Map<String, Boolean> results, PermissionCallback callback) {
        handleResult(results, callback);
    }

    public void handlePermissionResults(Map<String, Boolean> results, PermissionCallback callback) {
        handleResult(results, callback);
    }

    public void handlePermissionsResult(Map<String, Boolean> results, PermissionCallback callback) {
        handleResult(results, callback);
    }

    public void handlePermissionsResult(Map<String, Boolean> results, ResultListener listener) {
        handleResult(results, listener);
    }

    public void handlePermissionResult(Map<String, Boolean> results, PermissionCallback callback) {
        handleResult(results, callback);
    }

    public void handlePermissionResult(Boolean granted, PermissionCallback callback) {
        handleResult(granted, callback);
    }

    public void onPermissionResult(Boolean granted, PermissionCallback callback) {
        handleResult(granted, callback);
    }

    public void checkPermissions(Boolean granted, PermissionCallback callback) {
        handleResult(granted, callback);
    }

    public void resolvePermissions(Boolean granted, PermissionCallback callback) {
        handleResult(granted, callback);
    }
}
