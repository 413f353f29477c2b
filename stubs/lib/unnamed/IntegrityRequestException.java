package unnamed;

/** Stand-in for the Play Integrity failure: an error code and its message. */
public class IntegrityRequestException extends Exception {

    /** The integrity service is not available on this device. */
    public static final int API_NOT_AVAILABLE = -1;

    private final int errorCode;

    public IntegrityRequestException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
