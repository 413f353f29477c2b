// Stand-in for the old Android support library's android.support.v4.app.ActivityCompat. Its AAR
// (com.android.support:support-compat) is served, but its attributes clash with AndroidX core's
// (aapt 1: "already defined with incompatible format"). The permission library
// (com.github.k0shk0sh:PermissionHelper) calls these three members; each hands on to AndroidX's
// ActivityCompat, which does the work.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.app.ActivityCompat.checkSelfPermission(context, permission);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
