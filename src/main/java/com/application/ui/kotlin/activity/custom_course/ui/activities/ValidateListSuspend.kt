package com.application.ui.kotlin.activity.custom_course.ui.activities

/**
 * Returns whatever callBuildSubmitResponse gives back, which may be null.
 */
suspend fun validateListSuspend(quizActivity: QuizActivityNewUI, questionList: ArrayList<AnswersQuestion>, isOfflineCache: Boolean): Any? {
    return QuizActivityNewUI.callBuildSubmitResponse(quizActivity, questionList, isOfflineCache)
}
