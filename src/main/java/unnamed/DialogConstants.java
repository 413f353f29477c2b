package unnamed;

/**
 * The style of a message that AppUtils.showSnackbar and AppUtils.showBottomSheet show: an alert
 * (a failure: no file, no connection, a rejected input), a warning or an information. The
 * screens name the alert style in several ways; the default style of a message is the alert.
 */
public final class DialogConstants {

    public static final int ALERT = 1;
    public static final int WARNING = 2;
    public static final int INFO = 3;

    public static final int ERROR = ALERT;
    public static final int ERROR_STYLE = ALERT;
    public static final int STYLE_ERROR = ALERT;
    public static final int ERROR_TYPE = ALERT;
    public static final int ALERT_STYLE = ALERT;
    public static final int NETWORK_ERROR = ALERT;
    public static final int NO_INTERNET = ALERT;

    public static final int DEFAULT = ALERT;
    public static final int DEFAULT_TYPE = DEFAULT;
    public static final int DEFAULT_STYLE = DEFAULT;
    public static final int DEFAULT_MESSAGE_TYPE = DEFAULT;
    public static final int DEFAULT_SHEET = DEFAULT;
    public static final int MESSAGE_STYLE = DEFAULT;
    public static final int CROUTON_STYLE = DEFAULT;
    public static final int SNACKBAR_STYLE = DEFAULT;
    public static final int SNACKBAR_DEFAULT = DEFAULT;
    public static final int BOTTOM_SHEET_STYLE = DEFAULT;

    private DialogConstants() {
    }
}
