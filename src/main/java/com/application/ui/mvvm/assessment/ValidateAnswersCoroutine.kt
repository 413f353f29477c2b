/*
 * Reads the activity's questions and returns the Boolean from posting them through
 * postAnswersAsync, which StatusCodeParseCoroutine uses to decide whether to report success.
 */
package com.application.ui.mvvm.assessment

class ValidateAnswersCoroutine(private val activity: NewOnboardingQuizActivity) {
    suspend operator fun invoke(): Boolean {
        val questions = NewOnboardingQuizActivity.getQuestions(activity)
        return NewOnboardingQuizActivity.postAnswersAsync(activity, questions)
    }
}
