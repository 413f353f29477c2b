package com.application.ui.activity;

/**
 * The question bank (assessment) quiz screen. QuizScoreActivity's retake opens it with the
 * extras "course", "position", "category" ("QuestionBank"), "universal_object", "moduleId" and
 * "id"; QuizActivity reads those same extras and runs the question bank flow (questions in a pager,
 * answers kept through setAnswer, score worked out on the device, answers sent, then the score
 * screen). The feedback fragments tell this host apart from QuizActivity by its class.
 */
public class AssessmentQuizActivity extends QuizActivity {
}
