/*
 * Creates a FileStore for the given path by returning a new FileDataStore.
 */
package unnamed

fun createFileStore(filePath: String): FileStore {
    return FileDataStore(filePath)
}
