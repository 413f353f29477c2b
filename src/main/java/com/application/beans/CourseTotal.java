package com.application.beans;

/**
 * What the feed's course and assessment cards show of a course as a whole: how many units (topics)
 * it has, its total time limit ("" when it has none) and whether it has any unit at all.
 */
public class CourseTotal {
    private String mQuestionCount = "0";
    private String mTotalTimer = "";
    private boolean coursePresent;

    public String getmQuestionCount() {
        return mQuestionCount;
    }

    public void setmQuestionCount(String mQuestionCount) {
        this.mQuestionCount = mQuestionCount;
    }

    public String getmTotalTimer() {
        return mTotalTimer;
    }

    public void setmTotalTimer(String mTotalTimer) {
        this.mTotalTimer = mTotalTimer;
    }

    public boolean isCoursePresent() {
        return coursePresent;
    }

    public void setCoursePresent(boolean coursePresent) {
        this.coursePresent = coursePresent;
    }
}
