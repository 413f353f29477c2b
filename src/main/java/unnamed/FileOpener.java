package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens a document in another app: a local path goes out as a content URI of the app's file
 * provider, with read access granted; a web address goes out as it is. When no installed app
 * takes the type, the store page of the suggested app (appPackage) is opened instead.
 */
public final class FileOpener {

    /** The authority under which the app's file provider serves its files. */
    public static final String AUTHORITY = "in.dortevex.delhivery";

    private FileOpener() {
    }

    public static void openFile(Activity activity, String path, String mimeType, String appPackage) {
        Uri uri = path.startsWith("http://") || path.startsWith("https://")
                ? Uri.parse(path)
                : FileProvider.getUriForFile(activity, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException noViewer) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
            } catch (ActivityNotFoundException noStore) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
            }
        }
    }

    public static void openWith(Activity activity, String path, String mimeType, String appPackage) {
        openFile(activity, path, mimeType, appPackage);
    }

    public static void openWithApp(Activity activity, String path, String mimeType, String appPackage) {
        openFile(activity, path, mimeType, appPackage);
    }
}
