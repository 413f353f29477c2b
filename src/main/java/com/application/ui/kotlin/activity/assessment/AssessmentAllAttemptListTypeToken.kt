/*
 * Gives Gson the full List<AssessmentAllAttemptData> type, which erasure would otherwise drop.
 */
package com.application.ui.kotlin.activity.assessment

import com.application.ui.kotlin.activity.assessment.data.model.AssessmentAllAttemptData
import com.google.gson.reflect.TypeToken

class AssessmentAllAttemptListTypeToken : TypeToken<List<AssessmentAllAttemptData>>()
