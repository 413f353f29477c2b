/*
 * Parses the id text as an integer and returns the view model's loadQuiz result. Non-numeric text
 * throws NumberFormatException, and a missing view model throws.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

import unnamed.QuizViewModel

suspend fun loadQuizSuspend(quizActivity: QuizActivityNewUI, idText: String): Any {
    val viewModel: QuizViewModel = QuizActivityNewUI.getViewModel(quizActivity)
        ?: throw kotlin.UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")

    val quizId = Integer.parseInt(idText)
    return viewModel.loadQuiz(quizId)
}
