package com.application.ui.mvvm.onboarding.coursev2.activities

/**
 * SubmitOnlineAnswersCoroutine - Coroutine that passes the answers to the activity's online submission.
 */
class SubmitOnlineAnswersCoroutine(
    private val activity: OnboardingQuizActivityNewUI,
    private val answers: ArrayList<*>
) {

    /**
     * Returns the submission result unchanged; the answers list is passed through as given.
     */
    suspend operator fun invoke(): Any? {
        return activity.submitOnlineAnswers(answers)
    }
}
