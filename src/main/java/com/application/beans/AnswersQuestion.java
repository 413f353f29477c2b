package com.application.beans;

import com.google.gson.JsonObject;

/** One answer of a quiz question: its id, its text and whether it is correct. */
public class AnswersQuestion {
    private String answerID;
    private String title;
    private boolean isCorrect;

    public String getAnswerID() {
        return answerID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIsCorrect() {
        return isCorrect;
    }

    /** The flag as the server and the screens give it: "true" or "1". */
    public void setIsCorrect(String isCorrect) {
        this.isCorrect = "true".equalsIgnoreCase(isCorrect) || "1".equals(isCorrect);
    }

    public void dataSetter(JsonObject json) {
        if (json.has("AnswerID") && !json.get("AnswerID").isJsonNull()) {
            answerID = json.get("AnswerID").getAsString();
        }
        if (json.has("Title") && !json.get("Title").isJsonNull()) {
            title = json.get("Title").getAsString();
        }
        if (json.has("IsCorrect") && !json.get("IsCorrect").isJsonNull()) {
            setIsCorrect(json.get("IsCorrect").getAsString());
        }
    }
}
