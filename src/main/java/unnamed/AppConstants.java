package unnamed;

import android.os.Environment;

/**
 * Folder names and storage paths the app keeps its files under. Everything the app writes lives
 * below APP_DATA_DIR, so wiping that folder removes every download, cache and capture.
 */
public final class AppConstants {
    public static final String LOG_TAG = "AppLog";

    /** Root of the app's files on external storage. */
    public static final String APP_DATA_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/com.application/files/App";
    public static final String STORAGE_DIR = APP_DATA_DIR;
    public static final String dataDirectory = APP_DATA_DIR + "/Data";
    public static final String cacheDirectory = APP_DATA_DIR + "/.cache";
    public static final String DIR_SDCARD_PROFILE_IMAGES = APP_DATA_DIR + "/ProfileImages";
    public static final String DIR_SDCARD_MISC_FILES = APP_DATA_DIR + "/Misc";
    public static final String AUDIO_DIR = APP_DATA_DIR + "/Audio";
    /** Directory paths that callers append a file name to, so they end with a separator. */
    public static final String FILES_DIR = APP_DATA_DIR + "/Files/";
    public static final String DOCUMENTS_FOLDER_PATH = APP_DATA_DIR + "/Documents/";

    /** Prefix put before a display name to make a child path of a files directory. */
    public static final String FILE_PREFIX = "/";
    public static final String FILES_FOLDER = FILE_PREFIX;
    public static final String FILES_SUBDIRECTORY = FILE_PREFIX;

    /** Folder under the public Pictures directory that camera captures go to. */
    public static final String PICTURES_FOLDER_NAME = "AppImages";
    public static final String IMAGE_DIR = PICTURES_FOLDER_NAME;
    public static final String IMAGE_DIRECTORY = PICTURES_FOLDER_NAME;
    public static final String IMAGE_FOLDER = PICTURES_FOLDER_NAME;
    public static final String IMAGE_FOLDER_NAME = PICTURES_FOLDER_NAME;
    public static final String MEDIA_FOLDER_NAME = PICTURES_FOLDER_NAME;
    public static final String PHOTO_FOLDER = PICTURES_FOLDER_NAME;
    public static final String PICTURES_DIR = PICTURES_FOLDER_NAME;
    public static final String PICTURES_DIR_NAME = PICTURES_FOLDER_NAME;
    public static final String PICTURES_FOLDER = PICTURES_FOLDER_NAME;

    private AppConstants() {
    }
}
