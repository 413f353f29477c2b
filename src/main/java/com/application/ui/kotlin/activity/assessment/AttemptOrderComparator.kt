package com.application.ui.kotlin.activity.assessment

import com.application.ui.kotlin.activity.assessment.data.model.AssessmentAllAttemptData as AllAttemptData
import kotlin.comparisons.compareValues

/**
 * Orders attempts ascending by number. A missing number counts as 0, so it sorts first.
 */
class AttemptOrderComparator : Comparator<AllAttemptData> {
    override fun compare(o1: AllAttemptData, o2: AllAttemptData) =
        compareValues(o1.attemptNumber ?: 0, o2.attemptNumber ?: 0)
}
