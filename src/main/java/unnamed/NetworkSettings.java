package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The first half of the rooted-device check (ApplicationLoader.canUseNetwork): a build signed
 * with test keys, or a root manager app installed. True means the device is taken as rooted.
 */
public class NetworkSettings {
    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.kingroot.kinguser", "com.kingo.root"
    };

    private final Context context;

    public NetworkSettings(Context context) {
        this.context = context;
    }

    public boolean isNetworkAllowed() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : ROOT_PACKAGES) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }
}
