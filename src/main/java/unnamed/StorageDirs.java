package unnamed;

/** Folder names for pictures the app takes. */
public final class StorageDirs {

    /** Camera pictures for grievance attachments, below the public Pictures folder. */
    public static final String IMAGE_DIRECTORY = "Dortevex";

    /** Profile photos taken with the camera, below the app's external pictures folder. */
    public static final String PHOTOS_DIR = android.os.Environment.getExternalStoragePublicDirectory(
            android.os.Environment.DIRECTORY_PICTURES) + "/" + IMAGE_DIRECTORY + "/Profile";

    private StorageDirs() {
    }
}
