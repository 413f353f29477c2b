package unnamed

import com.application.ui.kotlin.activity.custom_course.data.model.Broadcast

/**
 * Adds no members of its own; all delete behaviour for Broadcast comes from u62.
 */
@Suppress(names = ["UNCHECKED_CAST"])
class CourseEntityDeleteAdapter : u62<Broadcast>()
