package com.application.ui.kotlin.activity.assessment

import com.application.ui.kotlin.activity.assessment.data.model.AssessmentAllAttemptData
import com.google.gson.reflect.TypeToken

/**
 * Captures List<AssessmentAllAttemptData> past type erasure, so Gson deserializes each element as
 * AssessmentAllAttemptData.
 */
class AllAttemptListTypeToken : TypeToken<List<AssessmentAllAttemptData>>()
