/*
 * Holds one option of a multiple-choice question through plain accessors. It keeps the ids that
 * tie the option to its module, broadcast and question, its title, the user's answer as text and a
 * separate display flag.
 */
package com.application.beans;

/**
 * One option of a multiple-choice question, with the answer the user gave for it.
 */
public class CheckBoxOption {
    private String moduleID;
    private String broadcastID;
    private String questionID;
    /**
     * Identifies this option within its question, while the three ids above place the question
     * itself.
     */
    private String answerID;
    private String title;
    /**
     * The answer is text, not a boolean, and starts as "false", so an option the user never
     * touched reports "false" rather than null.
     */
    private String answer = "false";

    public CheckBoxOption() {
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getBroadcastID() {
        return broadcastID;
    }

    public void setBroadcastID(String broadcastID) {
        this.broadcastID = broadcastID;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getAnswerID() {
        return answerID;
    }

    public void setAnswerID(String answerID) {
        this.answerID = answerID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /** Whether the option is shown ticked (the correct-answer pages tick the correct options). */
    private boolean checked;

    /**
     * Kept apart from answer: setChecked does not change answer, and setAnswer does not change
     * checked.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
