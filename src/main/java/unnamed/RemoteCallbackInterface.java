/*
 * Binder interface with two callbacks, one signalling that the remote side is ready and one that
 * it has stopped.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallbackInterface extends IInterface {
    void onReady();

    void onStopped();
}
