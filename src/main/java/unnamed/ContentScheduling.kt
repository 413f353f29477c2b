package unnamed

/**
 * A course's ContentScheduling value as BroadcastDao.loadContentScheduling reads it: the
 * CourseDetailData.contentScheduling text.
 */
typealias ContentScheduling = String
