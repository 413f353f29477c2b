/*
 * Holds a quiz course's summary, filled from one JSON object by dataSetter. Every value is kept as
 * text, and only IsRandom becomes a boolean. The question list is kept apart: callers set it, and
 * dataSetter never touches it.
 */
package com.application.beans;

import java.util.ArrayList;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One course of a quiz as the server sends it: the points, attempts, time and pass mark, and
 * the attempt data, profile images and tags as JSON text.
 */
public class CourseList {
    /**
     * Counts and limits stay as text, so Points 10 becomes "10" and any arithmetic needs the
     * caller to parse it. Each field is null when its key is absent or null.
     */
    private String points;
    private String attemptLimit;
    private String attemptCount;
    private String timeLimit;
    private String passingPoints;
    /**
     * AllAttemptData, ProfileImages and TagsData sent as arrays or objects arrive as their JSON
     * text, for example [{"a":1}], to be parsed again where they are used.
     */
    private String allAttemptData;
    private String profileImages;
    private String totalEmployeesAttempted;
    private String questionLimit;
    private String tagsData;
    private boolean random;

    public CourseList() {
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getAttemptLimit() {
        return attemptLimit;
    }

    public void setAttemptLimit(String attemptLimit) {
        this.attemptLimit = attemptLimit;
    }

    public String getAttemptCount() {
        return attemptCount;
    }

    public void setAttemptCount(String attemptCount) {
        this.attemptCount = attemptCount;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getPassingPoints() {
        return passingPoints;
    }

    public void setPassingPoints(String passingPoints) {
        this.passingPoints = passingPoints;
    }

    public String getAllAttemptData() {
        return allAttemptData;
    }

    public void setAllAttemptData(String allAttemptData) {
        this.allAttemptData = allAttemptData;
    }

    public String getProfileImages() {
        return profileImages;
    }

    public void setProfileImages(String profileImages) {
        this.profileImages = profileImages;
    }

    public String getTotalEmployeesAttempted() {
        return totalEmployeesAttempted;
    }

    public void setTotalEmployeesAttempted(String totalEmployeesAttempted) {
        this.totalEmployeesAttempted = totalEmployeesAttempted;
    }

    public String getQuestionLimit() {
        return questionLimit;
    }

    public void setQuestionLimit(String questionLimit) {
        this.questionLimit = questionLimit;
    }

    public String getTagsData() {
        return tagsData;
    }

    public void setTagsData(String tagsData) {
        this.tagsData = tagsData;
    }

    public boolean isRandom() {
        return random;
    }

    public void setRandom(boolean random) {
        this.random = random;
    }

    /** Reads the course's summary from one item of a quiz's "Courses" array. */
    public void dataSetter(JsonObject json) {
        // Every field is assigned on each call, so a key missing from this object clears the value
        // an earlier call had set.
        points = text(json, "Points");
        attemptLimit = text(json, "AttemptLimit");
        attemptCount = text(json, "AttemptCount");
        timeLimit = text(json, "TimeLimit");
        passingPoints = text(json, "PassingPoints");
        allAttemptData = text(json, "AllAttemptData");
        profileImages = text(json, "ProfileImages");
        totalEmployeesAttempted = text(json, "TotalEmployeesAttempted");
        questionLimit = text(json, "QuestionLimit");
        tagsData = text(json, "TagsData");
        // A string "true" in any case, or a JSON true, gives true. "false", any other text, or a
        // missing or null key gives false, because equalsIgnoreCase(null) is false.
        random = "true".equalsIgnoreCase(text(json, "IsRandom"));
    }

    /** A key's value as text; an array or object is kept as its JSON text. Absent or null gives null. */
    static String text(JsonObject json, String key) {
        // A number 5 comes back as "5", true as "true", and an array [1,2] as "[1,2]".
        JsonElement value = json.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }


    /**
     * Starts empty and changes only through the setter or by adding to the list the getter
     * returns.
     */
    private ArrayList<QuizQuestion> mArrayListQuestions = new ArrayList<>();

    public ArrayList<QuizQuestion> getmArrayListQuestions() {
        return mArrayListQuestions;
    }

    public void setmArrayListQuestions(ArrayList<QuizQuestion> mArrayListQuestions) {
        this.mArrayListQuestions = mArrayListQuestions;
    }
}
