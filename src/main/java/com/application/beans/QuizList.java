/*
 * Turns a quiz broadcast from the server into fields and stores it. dataSetter lets BaseBroadcast
 * read the common keys first, then copies the summary keys and rebuilds the course list from
 * "Courses" and the question list from "Questions". saveValuesIntoDatabase writes the broadcast
 * row and then replaces the questions in tbl_question, while toContentValues adds the quiz columns
 * to the common ones. The question list is shared by these steps, so the rows inserted and the
 * count saved come from whatever the last dataSetter or setmArrayListQuestions left.
 */
package com.application.beans;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import unnamed.QuestionContract;

/**
 * A quiz broadcast: its summary (points, attempts, time, pass mark, ...) and its courses.
 */
public class QuizList extends BaseBroadcast {
    /**
     * Summary values are kept as strings as the server sends them; none is parsed into a number
     * here.
     */
    private String points;
    private String attemptLimit;
    private String attemptCount;
    private String timeLimit;
    private String passingPoints;
    /** The user's best score (a course's quiz card and screen). */
    private String pointsScored;

    public String getPointsScored() {
        return pointsScored;
    }
    private String allAttemptedData;
    private String profileImages;
    private String totalEmployeesAttempted;
    private String isRandom;
    private String questionLimit;
    private String tagsData;
    /**
     * Starts empty rather than null, so callers can iterate it before any dataSetter; the getter
     * returns this live list, so changes made through it show here.
     */
    private ArrayList<CourseList> mArrayListCourses = new ArrayList<>();

    public QuizList() {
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

    public String getAllAttemptedData() {
        return allAttemptedData;
    }

    public void setAllAttemptedData(String allAttemptedData) {
        this.allAttemptedData = allAttemptedData;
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

    public String getIsRandom() {
        return isRandom;
    }

    public void setIsRandom(String isRandom) {
        this.isRandom = isRandom;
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

    public ArrayList<CourseList> getmArrayListCourses() {
        return mArrayListCourses;
    }

    public void setmArrayListCourses(ArrayList<CourseList> mArrayListCourses) {
        this.mArrayListCourses = mArrayListCourses;
    }

    /** Reads the common part, the summary keys and the "Courses" array. */
    public void dataSetter(JsonObject json) {
        super.dataSetter(json);
        // Each key is copied only when present; a key absent from this answer keeps the value from
        // an earlier call or setter.
        if (json.has("Points")) {
            points = CourseList.text(json, "Points");
        }
        if (json.has("AttemptLimit")) {
            attemptLimit = CourseList.text(json, "AttemptLimit");
        }
        if (json.has("AttemptCount")) {
            attemptCount = CourseList.text(json, "AttemptCount");
        }
        if (json.has("TimeLimit")) {
            timeLimit = CourseList.text(json, "TimeLimit");
        }
        if (json.has("PassingPoints")) {
            passingPoints = CourseList.text(json, "PassingPoints");
        }
        if (json.has("PointsScored")) {
            pointsScored = CourseList.text(json, "PointsScored");
        }
        if (json.has("AllAttemptedData")) {
            allAttemptedData = CourseList.text(json, "AllAttemptedData");
        }
        if (json.has("ProfileImages")) {
            profileImages = CourseList.text(json, "ProfileImages");
        }
        if (json.has("TotalEmployeesAttempted")) {
            totalEmployeesAttempted = CourseList.text(json, "TotalEmployeesAttempted");
        }
        if (json.has("IsRandom")) {
            isRandom = CourseList.text(json, "IsRandom");
        }
        if (json.has("QuestionLimit")) {
            questionLimit = CourseList.text(json, "QuestionLimit");
        }
        if (json.has("TagsData")) {
            tagsData = CourseList.text(json, "TagsData");
        }
        // The old list is replaced only when "Courses" is an array; each element must be a JSON
        // object, otherwise getAsJsonObject throws and leaves the method with a partly filled new
        // list.
        if (json.has("Courses") && json.get("Courses").isJsonArray()) {
            mArrayListCourses = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray("Courses")) {
                CourseList course = new CourseList();
                course.dataSetter(element.getAsJsonObject());
                mArrayListCourses.add(course);
            }
        }
        // An assessment's own questions, each marked with the assessment's ids and type.
        if (json.has("Questions") && json.get("Questions").isJsonArray()) {
            // Must run after super.dataSetter, since the ids and type copied into each question
            // come from fields that call has just set; a quiz with BroadcastID "b1" gives every
            // question "b1".
            mArrayListQuestions = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray("Questions")) {
                QuizQuestion question = new QuizQuestion();
                question.dataSetter(element.getAsJsonObject());
                question.setBroadcastID(getBroadcastID());
                question.setModuleID(getModuleID());
                question.setQuestionType(getType());
                mArrayListQuestions.add(question);
            }
        }
    }

    /** Stores the broadcast, then its questions in tbl_question in place of those it had. */
    @Override
    public void saveValuesIntoDatabase(ContentResolver resolver) {
        super.saveValuesIntoDatabase(resolver);
        // Deleting by module and broadcast id before inserting keeps a re-save from duplicating
        // rows: saving a quiz with 3 questions twice still leaves 3. An empty list leaves no
        // questions stored for this broadcast.
        resolver.delete(QuestionContract.CONTENT_URI, "_moduleid=? AND _broadcastid=?", new String[]{getModuleID(), getBroadcastID()});
        for (QuizQuestion question : mArrayListQuestions) {
            resolver.insert(QuestionContract.CONTENT_URI, question.insertIntoDatabase());
        }
    }

    @Override
    protected ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        // Added on top of the common columns; a summary value never set is written as null.
        values.put("_attemptcount", attemptCount);
        values.put("_points", points);
        values.put("_passingpoints", passingPoints);
        values.put("_pointsscored", pointsScored);
        values.put("_attemptlimit", attemptLimit);
        values.put("_timelimit", timeLimit);
        values.put("_allattempteddata", allAttemptedData);
        // Counted from the list at call time, so 4 parsed questions give "4".
        values.put("_questionscount", String.valueOf(mArrayListQuestions.size()));
        return values;
    }


    /**
     * Declared after the methods but still initialized before the constructor body runs, so
     * dataSetter and saveValuesIntoDatabase see an empty list, not null, when no questions were
     * read.
     */
    private ArrayList<QuizQuestion> mArrayListQuestions = new ArrayList<>();

    public ArrayList<QuizQuestion> getmArrayListQuestions() {
        return mArrayListQuestions;
    }

    /**
     * Replaces the list that saveValuesIntoDatabase inserts and toContentValues counts; it must
     * not be null, since both loop over or size it.
     */
    public void setmArrayListQuestions(ArrayList<QuizQuestion> mArrayListQuestions) {
        this.mArrayListQuestions = mArrayListQuestions;
    }
}
