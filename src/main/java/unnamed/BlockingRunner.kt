/*
 * Runs a suspending block on the calling thread's event loop and returns its value or rethrows its
 * failure; an interrupt during the wait is caught and the wait restarts.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object BlockingRunner {
    /**
     * Blocks the current thread, interruptibly.
     */
    @JvmStatic
    fun <T> runBlockingInterruptible(block: suspend CoroutineScope.() -> T): T {
        Thread.interrupted() // Test-and-clear thread interrupted status.
        return runBlocking {
            val context = coroutineContext[ContinuationInterceptor]!!
            val deferred = CompletableDeferred<T>()
            // Launching in GlobalScope keeps a failure of block out of the outer runBlocking, and
            // UNDISPATCHED runs block at once until its first suspension.
            GlobalScope.launch(context, start = CoroutineStart.UNDISPATCHED) {
                val result = try {
                    Result.success(block())
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                deferred.completeWith(result)
            }
            while (!deferred.isCompleted) { // Waiting for task completion
                try {
                    // A nested runBlocking on the same dispatcher keeps the event loop running
                    // block's continuations while await waits.
                    return@runBlocking runBlocking(context) {
                        deferred.await()
                    }
                } catch (_: InterruptedException) {
                }
            }
            deferred.getCompleted()
        }
    }
}
