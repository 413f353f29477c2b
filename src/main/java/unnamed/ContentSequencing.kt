package unnamed

/**
 * A course's ContentSequencing setting as BroadcastDao.loadContentSequencing reads it: the
 * CourseDetailData.contentSequencing flag (units are opened in order).
 */
typealias ContentSequencing = Boolean
