/*
 * Orders attempts by ascending attempt number and treats a missing number as 0.
 */
package com.application.ui.kotlin.activity.assessment

import com.application.ui.kotlin.activity.assessment.data.model.AssessmentAllAttemptData
import kotlin.comparisons.compareValues

class AttemptOrderComparator : Comparator<AssessmentAllAttemptData> {
    /**
     * For example, null against 2 compares 0 with 2, so the null attempt sorts first.
     */
    override fun compare(o1: AssessmentAllAttemptData, o2: AssessmentAllAttemptData) =
        compareValues(o1.attemptNumber ?: 0, o2.attemptNumber ?: 0)
}
