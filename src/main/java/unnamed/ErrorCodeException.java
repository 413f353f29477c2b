/*
 * An IOException that carries an integer error code, with a static check that walks a cause chain
 * for code 2008.
 */
package unnamed;

import java.io.IOException;

public class ErrorCodeException extends IOException {
    /**
     * Set once at construction; each of the four constructors takes it as its last argument.
     */
    public final int errorCode;

    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCodeException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * Returns {@code true} if the given {@link IOException} or any of its
     * causes is an {@link ErrorCodeException} with error code 2008.
     */
    public static boolean hasErrorCode2008(IOException e) {
        // Follows getCause() from e until it reaches null, skipping links of other types. The
        // first match returns true.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ErrorCodeException) {
                if (((ErrorCodeException) t).errorCode == 2008) {
                    return true;
                }
            }
        }
        return false;
    }
}
