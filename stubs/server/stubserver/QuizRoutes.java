package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The quiz and feedback paths: a quiz's answers are scored against the correct answers that the
 * data holds (radio: the one correct id; checkbox: exactly the correct ids; a free-text question
 * earns its points), within the quiz's attempt limit, and the attempt is kept with its score and
 * pass mark (an assessment sends the answers of all its quizzes at once, each under the attempt
 * number that its quiz was sent with, which keeps it one attempt); a feedback record must
 * answer every question that is not optional. Attempts and
 * responses are kept in memory under "quizAttempts" and "feedbackResponses".
 */
public final class QuizRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.add("POST", "/api/question/answers", call -> submitAnswers(server, call.bodyObject(), false));
        server.add("POST", "/api/question/answers/bulk", call -> submitBulk(server, call.body));
        server.add("POST", "/api/feedback/record", call -> recordFeedback(server, call.bodyObject()));
        server.add("POST", "/api/save/feedback", call -> recordFeedback(server, call.bodyObject()));
    }

    static JsonObject find(StubServer server, String key, String broadcastId) {
        if (broadcastId == null || !server.data.has(key)) return null;
        for (JsonElement item : server.data.getAsJsonArray(key)) {
            if (broadcastId.equals(item.getAsJsonObject().get("BroadcastID").getAsString())) return item.getAsJsonObject();
        }
        return null;
    }

    /** The assessments and surveys (quizzes and feedbacks with a Type) as their module's posts, each with the user's attempts so far. */
    static JsonArray assessments(StubServer server, String employeeId) {
        JsonArray posts = new JsonArray();
        for (String key : new String[]{"quizzes", "feedbacks"}) {
            for (JsonElement item : list(server, key)) {
                if (!item.getAsJsonObject().has("Type")) continue;
                JsonObject post = item.getAsJsonObject().deepCopy();
                post.addProperty("AttemptCount", String.valueOf(attempts(list(server, key.equals("quizzes") ? "quizAttempts" : "feedbackResponses"), employeeId, text(post, "BroadcastID"))));
                post.addProperty("PointsScored", String.valueOf(best(server, employeeId, text(post, "BroadcastID"))));
                if (key.equals("quizzes")) post.add("AllAttemptedData", recorded(server, employeeId, text(post, "BroadcastID")));
                posts.add(post);
            }
        }
        return posts;
    }

    /**
     * An assessment as its question bank, for the assessment's quiz list: the assessment (with its
     * questions, as its post has them) with its quizzes as Courses (the one quiz that it is), the
     * user's attempts at it and best score; null when the broadcast is no assessment of that module.
     */
    static JsonObject questionBank(StubServer server, String moduleId, String broadcastId, String employeeId) {
        JsonObject assessment = find(server, "quizzes", broadcastId);
        if (assessment == null || !assessment.has("Type") || !text(assessment, "ModuleID").equals(moduleId)) return null;
        int done = attempts(list(server, "quizAttempts"), employeeId, broadcastId), best = best(server, employeeId, broadcastId), total = 0;
        for (JsonElement question : assessment.getAsJsonArray("Questions")) total += Integer.parseInt(text(question.getAsJsonObject(), "Points"));
        JsonObject course = assessment.deepCopy();
        course.addProperty("AttemptCount", String.valueOf(done));
        course.add("AllAttemptData", recorded(server, employeeId, broadcastId));
        JsonArray courses = new JsonArray();
        courses.add(course);
        JsonObject bank = assessment.deepCopy();
        bank.add("Courses", courses);
        bank.addProperty("AttemptCount", String.valueOf(done));
        bank.addProperty("IsRead", String.valueOf(done > 0));
        bank.addProperty("IsLiked", "false");
        bank.addProperty("PointsScored", String.valueOf(best));
        bank.addProperty("PointsScoredInPercent", String.valueOf(total == 0 ? 0 : best * 100 / total));
        JsonArray one = new JsonArray();
        one.add(bank);
        // Without a message: the app closes the quiz list on any message that the reply carries.
        return StubServer.ok("", one);
    }

    /** A course's own quiz or feedback (data "courseDetails"), with that part's questions as its Questions. */
    private static JsonObject course(StubServer server, String broadcastId, String part) {
        JsonObject course = find(server, "courseDetails", broadcastId);
        if (course == null) return null;
        JsonObject quiz = course.deepCopy();
        quiz.add("Questions", course.get(part));
        return quiz;
    }

    private static JsonArray list(StubServer server, String key) {
        if (!server.data.has(key)) server.data.add(key, new JsonArray());
        return server.data.getAsJsonArray(key);
    }

    /** The attempts kept at the broadcast: the employee's, or everyone's when employeeId is null. */
    static int attempts(JsonArray kept, String employeeId, String broadcastId) {
        int count = 0;
        for (JsonElement item : kept) {
            if (isAttempt(item.getAsJsonObject(), employeeId, broadcastId)) count++;
        }
        return count;
    }

    /** The employee's attempts kept at the broadcast, as an assessment lists them (AssessmentAllAttemptData's names). */
    static JsonArray recorded(StubServer server, String employeeId, String broadcastId) {
        JsonArray mine = new JsonArray();
        for (JsonElement item : list(server, "quizAttempts")) {
            if (isAttempt(item.getAsJsonObject(), employeeId, broadcastId)) mine.add(item.deepCopy());
        }
        return mine;
    }

    /** The employee's best score among the attempts kept at the broadcast (0 before any). */
    static int best(StubServer server, String employeeId, String broadcastId) {
        int best = 0;
        for (JsonElement item : list(server, "quizAttempts")) {
            JsonObject attempt = item.getAsJsonObject();
            if (isAttempt(attempt, employeeId, broadcastId)) best = Math.max(best, Integer.parseInt(text(attempt, "ScoredPoints")));
        }
        return best;
    }

    /** The index of the employee's last kept attempt at the broadcast. */
    private static int last(JsonArray kept, String employeeId, String broadcastId) {
        int index = -1;
        for (int i = 0; i < kept.size(); i++) {
            if (isAttempt(kept.get(i).getAsJsonObject(), employeeId, broadcastId)) index = i;
        }
        return index;
    }

    /** Whether the kept attempt is at the broadcast by the employee (by anyone when employeeId is null). */
    static boolean isAttempt(JsonObject attempt, String employeeId, String broadcastId) {
        return (employeeId == null || text(attempt, "EmployeeID").equals(employeeId)) && text(attempt, "BroadcastID").equals(broadcastId);
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A quiz's answers; resent (an assessment's bulk submit) under the last attempt's number, they replace that attempt. */
    private static JsonObject submitAnswers(StubServer server, JsonObject body, boolean resent) {
        String broadcastId = text(body, "BroadcastID");
        String employeeId = text(body, "EmployeeID");
        JsonObject quiz = find(server, "quizzes", broadcastId);
        if (quiz == null) quiz = course(server, broadcastId, "Questions");
        if (quiz == null) return StubServer.fail(404, "No such quiz: " + broadcastId);
        JsonArray kept = list(server, "quizAttempts");
        int limit = Integer.parseInt(text(quiz, "AttemptLimit").isEmpty() ? "0" : text(quiz, "AttemptLimit"));
        int done = attempts(kept, employeeId, broadcastId);
        // The bulk submit resends the answers that each quiz sent under its attempt number: that attempt, not a new one.
        boolean again = resent && done > 0 && text(body, "AttemptNumber").equals(String.valueOf(done));
        if (!again && limit > 0 && done >= limit) return StubServer.fail(400, "You already attempted " + done + " from Attempt Limit " + limit);

        JsonObject submitted = new JsonObject();
        if (body.has("Questions")) {
            for (JsonElement item : body.getAsJsonArray("Questions")) {
                submitted.add(text(item.getAsJsonObject(), "QuestionID"), item.getAsJsonObject().getAsJsonArray("Answers"));
            }
        }
        int score = 0;
        int total = 0;
        int right = 0;
        for (JsonElement item : quiz.getAsJsonArray("Questions")) {
            JsonObject question = item.getAsJsonObject();
            int points = Integer.parseInt(text(question, "Points"));
            total += points;
            // A course's question names its kind by TypeID alone: 6 is one choice, 7 several.
            String element = question.has("Type") ? question.getAsJsonObject("Type").get("Element").getAsString()
                    : text(question, "TypeID").equals("6") ? "radio" : text(question, "TypeID").equals("7") ? "checkbox" : "";
            if (!element.equalsIgnoreCase("radio") && !element.equalsIgnoreCase("checkbox")) {
                score += points;
                right++;
                continue;
            }
            Set<String> correct = new HashSet<>();
            for (JsonElement answer : question.getAsJsonArray("Answers")) {
                String isCorrect = text(answer.getAsJsonObject(), "IsCorrect");
                if (Boolean.parseBoolean(isCorrect) || isCorrect.equals("1")) correct.add(text(answer.getAsJsonObject(), "AnswerID"));
            }
            Set<String> given = new HashSet<>();
            JsonArray answers = submitted.getAsJsonArray(text(question, "QuestionID"));
            if (answers != null) {
                // The app sends a multiple choice answer's ids joined with commas or one an answer.
                for (JsonElement answer : answers) given.addAll(Arrays.asList(text(answer.getAsJsonObject(), "AnswerID").split("[,#]")));
            }
            if (given.equals(correct)) {
                score += points;
                right++;
            }
        }
        int passing = Integer.parseInt(text(quiz, "PassingPoints").isEmpty() ? "0" : text(quiz, "PassingPoints"));

        JsonObject attempt = new JsonObject();
        attempt.addProperty("EmployeeID", employeeId);
        attempt.addProperty("BroadcastID", broadcastId);
        attempt.addProperty("AttemptNumber", again ? done : done + 1);
        attempt.addProperty("ScoredPoints", String.valueOf(score));
        attempt.addProperty("TotalPoints", String.valueOf(total));
        attempt.addProperty("CorrectQuestions", String.valueOf(right));
        attempt.addProperty("TotalQuestions", String.valueOf(quiz.getAsJsonArray("Questions").size()));
        attempt.addProperty("PassingPoints", String.valueOf(passing));
        attempt.addProperty("IsPassed", score >= passing);
        attempt.addProperty("TimeTaken", text(body, "TimeTaken"));
        attempt.addProperty("SubmitTime", text(body, "SubmitTime").isEmpty() ? String.valueOf(System.currentTimeMillis()) : text(body, "SubmitTime"));
        if (again) kept.remove(last(kept, employeeId, broadcastId));
        kept.add(attempt);
        return StubServer.ok("Answers submitted", attempt);
    }

    /** The assessment's saved answers of each of its quizzes, scored one by one; the first refusal stops. */
    private static JsonObject submitBulk(StubServer server, JsonElement body) {
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) return StubServer.fail(400, "No answers to submit");
        JsonArray results = new JsonArray();
        for (JsonElement item : body.getAsJsonArray()) {
            JsonObject reply = submitAnswers(server, item.getAsJsonObject(), true);
            if (!reply.get("success").getAsBoolean()) return reply;
            results.add(reply.get("data"));
        }
        return StubServer.ok("Assessment submitted", results);
    }

    private static JsonObject recordFeedback(StubServer server, JsonObject body) {
        String broadcastId = text(body, "BroadcastID");
        String employeeId = text(body, "EmployeeID");
        JsonObject survey = find(server, "feedbacks", broadcastId);
        if (survey == null) survey = course(server, broadcastId, "Feedback");
        if (survey == null) return StubServer.fail(404, "No such feedback: " + broadcastId);
        JsonArray kept = list(server, "feedbackResponses");
        int limit = Integer.parseInt(text(survey, "AttemptLimit").isEmpty() ? "0" : text(survey, "AttemptLimit"));
        int done = attempts(kept, employeeId, broadcastId);
        if (limit > 0 && done >= limit) return StubServer.fail(400, "You already attempted " + done + " from Attempt Limit " + limit);

        JsonObject responses = new JsonObject();
        if (body.has("Feedbacks")) {
            for (JsonElement item : body.getAsJsonArray("Feedbacks")) {
                responses.addProperty(text(item.getAsJsonObject(), "FeedbackID"), text(item.getAsJsonObject(), "Response"));
            }
        }
        for (JsonElement item : survey.getAsJsonArray("Questions")) {
            JsonObject question = item.getAsJsonObject();
            String response = responses.has(text(question, "FeedbackID")) ? responses.get(text(question, "FeedbackID")).getAsString() : "";
            boolean optional = text(question, "IsOptional").equals("1") || text(question, "IsOptional").equalsIgnoreCase("true");
            if (!optional && (response.isEmpty() || response.equals("OPTIONAL_NOT_ANSWERED"))) {
                return StubServer.fail(400, "Please answer: " + text(question, "Title"));
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("EmployeeID", employeeId);
        record.addProperty("BroadcastID", broadcastId);
        record.addProperty("AttemptNumber", done + 1);
        record.add("Responses", responses);
        kept.add(record);
        return StubServer.ok("Feedback submitted", record);
    }
}
