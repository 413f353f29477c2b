/*
 * Queues work by its spec id and builds the default scheduler, wrapped in DelegatingWorkScheduler
 * unless asked otherwise.
 */
package unnamed

import androidx.work.impl.model.WorkSpec

interface WorkScheduler {
    /**
     * Converts the spec to its WorkSpecId and hands it to enqueue, which each implementation must
     * supply.
     */
    fun enqueueWork(spec: WorkSpec): IdWrapper {
        val id = spec.toWorkSpecId()
        return enqueue(id)
    }

    fun dequeue(id: WorkSpecId): IdWrapper

    fun remove(id: String): List<IdWrapper>

    fun isSpecQueued(id: WorkSpecId): Boolean

    fun enqueue(id: WorkSpecId): IdWrapper

    companion object{
        // Wraps the base implementation in a delegating one when the flag is set.
        @JvmStatic
        @JvmOverloads
        fun create(default: Boolean = true): WorkScheduler {
            val base = WorkSchedulerImpl()
            // Calling create() with no argument returns the wrapped scheduler.
            return if (default) DelegatingWorkScheduler(base) else base
        }
    }
}
