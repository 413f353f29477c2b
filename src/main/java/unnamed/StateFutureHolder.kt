/*
 * Pairs a LiveData with a me4 value, both fixed at construction, as a StateFutureSource.
 */
package unnamed

class StateFutureHolder(
    val state: androidx.lifecycle.LiveData<*>,
    val future: me4,
) : StateFutureSource
