/*
 * Fluent builder for Request3. The retry limit starts at 0, the policy is fixed at
 * RetryPolicy.DEFAULT, and build passes both to a new RequestImpl.
 */
package unnamed;

public final class RequestBuilder {

    public int retryLimit;
    public final RetryPolicy mode;

    public final RequestBuilder setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
        return this;
    }

    public final Request3 build() {
        return new RequestImpl(retryLimit, mode);
    }

    public RequestBuilder() {
        this.retryLimit = 0;
        this.mode = RetryPolicy.DEFAULT;
    }
}
