package unnamed;

/** Whether the module list has been synced from the server in this run of the app. */
public final class ModuleSyncState {
    private static volatile boolean modulesSynced;

    private ModuleSyncState() {
    }

    public static void setModulesSynced(boolean synced) {
        modulesSynced = synced;
    }

    public static boolean isModulesSynced() {
        return modulesSynced;
    }
}
