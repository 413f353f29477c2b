package unnamed

/**
 * Represents a data clone error, with the type
 * `androidx.credentials.TYPE_DATA_CLONE_ERROR`.
 */
class DataCloneError : TypeHolder("androidx.credentials.TYPE_DATA_CLONE_ERROR") {
    /**
     * This empty companion lets extensions be declared on DataCloneError.Companion.
     */
    companion object
}
