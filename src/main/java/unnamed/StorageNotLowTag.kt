package unnamed

/**
 * Logging tag for tracking storage state.
 */
val TAG: String = LogTags.tagWithPrefix("StorageNotLowTracker")
