package unnamed

import java.util.concurrent.locks.ReentrantLock

/**
 * Guards a file by name with an in-process reentrant lock that is shared per file name.
 *
 * If [withHandle] is `true`, a [FileLockHandle] for the file is locked as well while the lock is held.
 */
internal class FileLockGuard(filename: String, withHandle: Boolean) {
    private val lock: ReentrantLock = sharedLock(filename)
    private val fileHandle: FileLockHandle? = if (withHandle) newFileHandle(filename) else null

    /**
     * Runs the block of code while holding the lock. Failures while locking the file handle are
     * passed to [onLockError]; failures of [onLocked] are rethrown.
     */
    fun <T> runLocked(onLocked: () -> T, onLockError: (Throwable) -> Nothing): T {
        // The in-process lock is taken before the file handle and released in the outer finally,
        // even when onLockError throws.
        lock.lock()
        // Set only once the file handle is locked. A throw before that goes to onLockError; a
        // throw from onLocked or the handle unlock is rethrown.
        var locked = false
        try {
            fileHandle?.lock()
            locked = true
            try {
                return onLocked()
            } finally {
                fileHandle?.unlock()
            }
        } catch (t: Throwable) {
            if (locked) throw t
            onLockError(t)
        } finally {
            lock.unlock()
        }
    }

    companion object {
        private val locks = mutableMapOf<String, ReentrantLock>()

        private fun newFileHandle(filename: String) = FileLockHandle(filename)

        /**
         * Synchronized on the companion, so guards for the same name always get the same lock
         * instance.
         */
        private fun sharedLock(filename: String) = synchronized(this) {
            locks.getOrPut(filename, { ReentrantLock() })
        }
    }
}
