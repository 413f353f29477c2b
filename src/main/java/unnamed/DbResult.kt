package unnamed

import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData

/** A stored course as BroadcastDao.observeSummary reads it; null data when none is stored. */
data class DbResult(val courseDetailData: CourseDetailData?)
