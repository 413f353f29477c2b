package com.application.ui.mvvm.onboarding.coursev2.activities

/**
 * SubmitAnswersCoroutine - Coroutine that submits the activity's questions offline.
 */
class SubmitAnswersCoroutine(
    private val activity: OnboardingQuizActivityNewUI
) {

    /**
     * The returned Boolean decides whether the caller goes on to handle the response.
     */
    suspend operator fun invoke(): Boolean {
        val questions = activity.questions
        return activity.submitAnswersRequest(questions)
    }
}
