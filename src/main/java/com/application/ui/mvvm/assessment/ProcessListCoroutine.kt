/*
 * Suspending callable that forwards its stored activity and list to the activity's static
 * postAnswersSync and returns that call's result.
 */
package com.application.ui.mvvm.assessment

class ProcessListCoroutine(
    private val activity: NewOnboardingQuizActivity,
    private val list: ArrayList<Any?>
) {
    suspend operator fun invoke() =
        NewOnboardingQuizActivity.postAnswersSync(activity, list)
}
