package com.application.ui.kotlin.activity.custom_course.ui.activities

import com.application.ui.kotlin.activity.custom_course.data.model.Question

/**
 * Returns whatever buildSubmitResponse gives back, which may be null.
 */
suspend fun validateListSuspend(quizActivity: QuizActivityNewUI, questionList: ArrayList<Question>, isOfflineCache: Boolean): Any? {
    return quizActivity.buildSubmitResponse(questionList, isOfflineCache)
}
