/*
 * When run, reports a failure to its FailureCallback with a new IOException whose message is
 * "TIMEOUT", and does nothing else.
 */
package unnamed;

import java.io.IOException;

public final class TimeoutRunnable implements Runnable {

    public final FailureCallback callback;

    public TimeoutRunnable(FailureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        IOException networkError = new IOException("TIMEOUT");
        callback.onFailure(networkError);
    }
}
