/*
 * Runs updates under one mutex. updateData holds the lock for the whole transform, while
 * withTryLock runs its callback whether or not it got the lock and tells the callback which case
 * applies.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FileDataStore(val filePath: String) : FileStore {
    private val mutex = Mutex()
    private val flow: Flow<Unit> = flow {}
    private val counter = Counter(0)

    override suspend fun updateData(transform: suspend () -> Any?): Any? {
        mutex.withLock {
            return transform()
        }
    }

    override suspend fun readCount(): Int {
        return counter.get()
    }

    override suspend fun readCountValue(): Int {
        return counter.incrementAndGet();
    }

    override val data = flow

    override suspend fun withTryLock(function: suspend (locked: Boolean) -> Any?): Any? {
        var locked = mutex.tryLock()
        try {
            return function(locked)
        } finally {
            // Only a lock taken here is released, so a mutex held by another caller is never
            // unlocked by this method.
            if (locked) {
                mutex.unlock()
            }
        }
    }

}
