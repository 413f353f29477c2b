package unnamed;

/** Marks that the module list was replaced by a newer server response since the home screen last drew it. */
public final class ModuleRefreshNotifier {

    private static volatile boolean modulesChanged;

    private ModuleRefreshNotifier() {
    }

    public static void setModulesChanged(boolean changed) {
        modulesChanged = changed;
    }
}
