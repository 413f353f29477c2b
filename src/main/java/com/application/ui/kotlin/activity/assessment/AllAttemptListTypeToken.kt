package com.application.ui.kotlin.activity.assessment

import com.application.ui.kotlin.activity.assessment.data.model.AssessmentAllAttemptData as AllAttemptData
import com.google.gson.reflect.TypeToken

/**
 * Captures List<AllAttemptData> past type erasure, so Gson deserializes each element as
 * AllAttemptData.
 */
class AllAttemptListTypeToken : TypeToken<List<AllAttemptData>>()
