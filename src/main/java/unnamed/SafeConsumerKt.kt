package unnamed

/**
 * Invokes a consumer, catching and logging any [Throwable]s thrown.
 *
 * @param tag A tag representing the context of the [accept] call.
 */
fun InfoConsumer.acceptSafely(info: WorkInfo, tag: String) {
    // Any Throwable, including Errors, is logged under the caller's tag and never rethrown.
    try {
        this.accept(info)
    } catch (throwable: Throwable) {
        WorkLogger.get().error(
            /* tag = */ tag,
            /* message = */ "Exception handler threw an exception",
            /* throwable = */ throwable,
        )
    }
}
