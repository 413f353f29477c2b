/*
 * Fluent builder that holds a request's scheduler, cache, handler, executor, spec, retry policy
 * and listener in public fields, and passes itself to a new RequestImpl on build. Static getters
 * read each field from a given builder.
 */
package unnamed;

public final class RequestBuilder2 {
    public TaskScheduler scheduler;
    public ResponseCache cache;
    public ResultHandler handler;
    public TaskExecutor executor;
    public RequestSpec spec;
    public RetryPolicy retryPolicy;
    /**
     * No with-method sets the listener, so it stays null unless it is assigned directly.
     */
    public ResponseListener listener;

    /**
     * Each with-method stores its argument unchecked, null included, and returns this so calls can
     * chain; a later call overwrites an earlier one.
     */
    public final RequestBuilder2 withScheduler(TaskScheduler tsk) {
        this.scheduler = tsk;
        return this;
    }

    public final RequestBuilder2 withHandler(ResultHandler handler) {
        this.handler = handler;
        return this;
    }

    public final RequestBuilder2 withExecutor(TaskExecutor executor) {
        this.executor = executor;
        return this;
    }

    public final RequestBuilder2 withCache(ResponseCache cache) {
        this.cache = cache;
        return this;
    }

    public final RequestBuilder2 withSpec(RequestSpec spec) {
        this.spec = spec;
        return this;
    }

    public final RequestBuilder2 withRetryPolicy(RetryPolicy policy) {
        this.retryPolicy = policy;
        return this;
    }

    /**
     * Each call creates a new RequestImpl from this builder, with null as the second argument;
     * unset fields reach it as null.
     */
    public final RequestImpl build() {
        return new RequestImpl(this, null);
    }

    public static TaskScheduler getScheduler(RequestBuilder2 builder) {
        return builder.scheduler;
    }

    public static ResponseCache getCache(RequestBuilder2 builder) {
        return builder.cache;
    }

    public static ResultHandler getHandler(RequestBuilder2 builder) {
        return builder.handler;
    }

    public static TaskExecutor getExecutor(RequestBuilder2 builder) {
        return builder.executor;
    }

    public static ResponseListener getListener(RequestBuilder2 builder) {
        return builder.listener;
    }

    public static RequestSpec getSpec(RequestBuilder2 builder) {
        return builder.spec;
    }

    public static RetryPolicy getRetryPolicy(RequestBuilder2 builder) {
        return builder.retryPolicy;
    }
}
