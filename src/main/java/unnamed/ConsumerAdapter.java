/*
 * Casts the client to Request2 and its I() result to Service, then calls j1 with a Callback2
 * wrapping the stored Store and the given FailureCallback, plus the stored Mutator.
 */
package unnamed;

public final class ConsumerAdapter implements yz6 {

    public final Store store;
    public final Mutator mutator;

    public ConsumerAdapter(Store store, Mutator mutator) {
        this.store = store;
        this.mutator = mutator;
    }

    @Override
    public final void accept(Object client, Object callback) {
        Store store = this.store;
        FailureCallback failureCallback = (FailureCallback) callback;
        ((Service) ((Request2) client).I()).j1(new Callback2(store, failureCallback), this.mutator);
    }
}
