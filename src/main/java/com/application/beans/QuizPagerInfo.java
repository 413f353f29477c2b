package com.application.beans;

/**
 * The page of a quiz question that the quiz fragments answer: the quiz's id and the question's id,
 * the keys of the stored question row that the fragments read and update.
 */
public class QuizPagerInfo {
    private String mQuizId;
    private String mQuizQId;

    public String getmQuizId() {
        return mQuizId;
    }

    public String getmQuizQId() {
        return mQuizQId;
    }
}
