package unnamed;

/** Folder names for pictures the app takes. */
public final class StorageDirs {

    /** Camera pictures for grievance attachments, below the public Pictures folder. */
    public static final String IMAGE_DIRECTORY = "Dortevex";

    private StorageDirs() {
    }
}
