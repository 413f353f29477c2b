package com.application.ui.mvvm.onboarding.coursev2.activities

import unnamed.QuizViewModel

/**
 * SubmitQuizAnswerCoroutine - Coroutine that passes the quiz id to QuizViewModel.
 */
class SubmitQuizAnswerCoroutine(
    private val activity: OnboardingQuizActivityNewUI,
    private val quizId: String
) {

    /**
     * quizId must hold a decimal integer; toInt() throws NumberFormatException otherwise, before
     * anything reaches the view model.
     */
    suspend operator fun invoke(): Any {
        val viewModel: QuizViewModel = activity.viewModel
        // QuizViewModel expects Int, not String
        return viewModel.submitQuizAnswer(quizId.toInt())
    }
}
