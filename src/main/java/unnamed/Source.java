/*
 * Lets one Listener be registered to receive DataPayload objects through onData.
 */
package unnamed;

public interface Source {
    void setListener(Listener listener);

    interface Listener {
        void onData(DataPayload payload);
    }
}
