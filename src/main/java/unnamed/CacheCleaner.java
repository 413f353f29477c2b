package unnamed;

import android.content.Context;

import java.io.File;

/** Empties the app's cache folders (internal and external) when a session's preferences are cleared. */
public final class CacheCleaner {

    private CacheCleaner() {
    }

    public static void clear(Context context) {
        for (File dir : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children == null) continue;
            for (File child : children) {
                AppUtils.deleteRecursively(child);
            }
        }
    }
}
