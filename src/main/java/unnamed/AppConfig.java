package unnamed;

/** Build-time settings of the app that the screens read. */
public final class AppConfig {
    /** False keeps FLAG_SECURE on the screens that show secrets (MPIN), so they can't be captured. */
    public static boolean allowScreenshots = false;

    private AppConfig() {
    }
}
