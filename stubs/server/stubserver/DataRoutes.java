package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The course details that the app's Retrofit client (ApiInterface.getCourseDetailData) reads: the
 * course of that module and id from data/data.json's courseDetails with the attempts kept at its quiz and
 * feedback (the quiz's also listed as AllAttemptData, their best score as BestScore) and each unit file viewed or not, or 404.
 */
public final class DataRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        // The courses of the virtual classes' sessions (data "classCourses") join the course details, and
        // the training courses of data "trainingCourses" the quizzes, which serve them as their module's posts.
        if (server.data.has("classCourses")) server.data.getAsJsonArray("courseDetails").addAll(server.data.getAsJsonArray("classCourses"));
        if (server.data.has("trainingCourses")) server.data.getAsJsonArray("quizzes").addAll(server.data.getAsJsonArray("trainingCourses"));
        server.add("GET", "/api/v2/broadcast/{moduleId}/{broadcastId}", call -> courseDetail(server, call));
    }

    /** Whether the user (anyone, when the request names no session) has a View of the course's file recorded (AnnounceRoutes). */
    static boolean viewed(StubServer server, JsonObject file, String broadcastId, String user) {
        if (!server.data.has("statistics")) return false;
        synchronized (AnnounceRoutes.class) {
            for (JsonElement element : server.data.getAsJsonArray("statistics")) {
                JsonObject view = element.getAsJsonObject();
                if ("View".equals(QuizRoutes.text(view, "ActionID")) && QuizRoutes.text(view, "FileID").equals(QuizRoutes.text(file, "FileID"))
                        && QuizRoutes.text(view, "BroadcastID").equals(broadcastId)
                        && (user == null || QuizRoutes.text(view, "EmployeeID").equals(user))) return true;
            }
        }
        return false;
    }

    /**
     * A course's unit files at this server's own address, as the request reached it: the course
     * screens hand a unit's RemoteURL (an *.example host) to their image loaders as it is.
     */
    static void ownFiles(JsonObject course, StubServer.Call call) {
        String host = call.headers.getFirst("Host");
        if (host == null || !course.has("FileInfo")) return;
        for (JsonElement element : course.getAsJsonArray("FileInfo")) {
            JsonObject file = element.getAsJsonObject();
            java.net.URI url = java.net.URI.create(QuizRoutes.text(file, "RemoteURL"));
            if (url.getHost() != null && url.getHost().endsWith(".example")) file.addProperty("RemoteURL", "http://" + host + url.getRawPath());
        }
    }

    /** Attempts kept under key at the broadcast: the signed-in user's, or everyone's when the request names no session. */
    private static int kept(StubServer server, String key, String broadcastId, String user) {
        return server.data.has(key) ? QuizRoutes.attempts(server.data.getAsJsonArray(key), user, broadcastId) : 0;
    }

    /** The quiz attempts kept at the course, in the order they came, as the course details list them (day and month of submission, score, correct answers and time). */
    private static JsonArray attemptData(StubServer server, String broadcastId, String user) {
        JsonArray list = new JsonArray();
        if (!server.data.has("quizAttempts")) return list;
        for (JsonElement element : server.data.getAsJsonArray("quizAttempts")) {
            JsonObject attempt = element.getAsJsonObject();
            if (!QuizRoutes.isAttempt(attempt, user, broadcastId)) continue;
            LocalDate date = Instant.ofEpochMilli(Long.parseLong(QuizRoutes.text(attempt, "SubmitTime"))).atZone(ZoneId.systemDefault()).toLocalDate();
            JsonObject entry = new JsonObject();
            entry.add("attemptID", attempt.get("AttemptNumber"));
            entry.addProperty("day", date.getDayOfMonth());
            entry.addProperty("month", date.getMonthValue());
            entry.add("score", attempt.get("ScoredPoints"));
            entry.add("maxScore", attempt.get("TotalPoints"));
            entry.add("allowedScore", attempt.get("PassingPoints"));
            entry.add("correctQuestions", attempt.get("CorrectQuestions"));
            entry.add("totalQuestions", attempt.get("TotalQuestions"));
            entry.add("timeTaken", attempt.get("TimeTaken"));
            list.add(entry);
        }
        return list;
    }

    private static JsonObject courseDetail(StubServer server, StubServer.Call call) {
        String moduleId = call.params.get("moduleId"), broadcastId = call.params.get("broadcastId"), user = LoginRoutes.signedInUser(call);
        for (JsonElement element : server.data.getAsJsonArray("courseDetails")) {
            JsonObject course = element.getAsJsonObject();
            if (course.get("ModuleID").getAsString().equals(moduleId)
                    && course.get("BroadcastID").getAsString().equals(broadcastId)) {
                // The user's attempts so far at the course's quiz and feedback, as QuizRoutes keeps them.
                JsonObject reply = course.deepCopy();
                reply.addProperty("AttemptCount", kept(server, "quizAttempts", broadcastId, user));
                reply.addProperty("FeedbackAttemptCount", kept(server, "feedbackResponses", broadcastId, user));
                reply.add("AllAttemptData", attemptData(server, broadcastId, user));
                reply.addProperty("BestScore", QuizRoutes.best(server, user, broadcastId));
                // The course screens tell a cleared quiz from a failed one by the user's PointsScored.
                reply.addProperty("PointsScored", QuizRoutes.best(server, user, broadcastId));
                // The onboarding course screen reads the certificate's pass percentage at a failed quiz: 0 where the course names none.
                if (!reply.has("CertificatePassingPercentage")) reply.addProperty("CertificatePassingPercentage", "0");
                for (JsonElement file : reply.getAsJsonArray("FileInfo")) {
                    file.getAsJsonObject().addProperty("IsViewed", viewed(server, file.getAsJsonObject(), broadcastId, user));
                }
                ownFiles(reply, call);
                return StubServer.ok("Course " + broadcastId, reply);
            }
        }
        return StubServer.fail(404, "No course " + broadcastId + " in module " + moduleId);
    }
}
