/*
 * Re-exposes the coroutine library's ThreadLocal context element under the same name, and reads
 * the current thread's id.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asContextElement as threadContextElement

public fun <T> ThreadLocal<T>.asContextElement(value: T): CoroutineContext.Element =
        threadContextElement(value)

public fun currentThreadId(): Long = Thread.currentThread().id
