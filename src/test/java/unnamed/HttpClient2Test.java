/*
 * Runs the app's HTTP helpers against the stub server. HttpClient2.resolveUrl rewrites example
 * hosts to the address the rule stores in a system property. ApiRequestTask, FileDownloadTask and
 * ViewCountsTask each do their request on a background thread and pass the result to a listener.
 * Each task test blocks on get() for the background work, then idles the main looper so the posted
 * callback runs. The test relies on this to set its listener after starting the task.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until utils/ApplicationLoader compiles
public class HttpClient2Test {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Before
    public void startServer() throws Exception {
        // commit, not apply, so the clear is written before the test goes on.
        AppUtils.prefs().edit().clear().commit(); // AppUtils keeps the first test's context: drop what other tests stored
    }

    @Test
    public void apiRequestTaskPostReachesTheStubServerThroughTheSetting() throws Exception {
        String[] received = new String[1];
        ApiRequestTask task = new ApiRequestTask(ApplicationProvider.getApplicationContext(), false, "",
                new JSONObject().put("SelectedLanguageID", "2"), "https://portal.example/api/get-language-strings", 1, "test");
        // The listener is set after the task starts, which still works because the reply is only
        // seen after get() returns and the main looper is idled.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        task.setOnResponseListener(response -> received[0] = response);
        task.get();
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject reply = JsonParser.parseString(received[0]).getAsJsonObject();
        assertTrue(reply.get("success").getAsBoolean());
        assertEquals("Namaste", reply.getAsJsonObject("data").get("app_hi").getAsString());

        // A user sees the visible modules of their groups, in order; an unknown user is refused.
        String modules = HttpClient2.request(0, "https://portal.example/api/v2/modules/1002", null, "test", null, null);
        // Not the sales group's Sales Performance and Charts, nor the managers' modules.
        assertEquals("[\"Announcement\",\"Course\",\"Archive\",\"Custom To-Do\",\"Todo\",\"Assessments\",\"Survey\","
                + "\"Posts\",\"EventConference\",\"VILT\",\"EventAttendance\",\"Certificate\",\"Recruitment\",\"Grievance\",\"DiscussionForum\","
                + "\"DocumentsBank\",\"KnowledgeBank\",\"ProductPortfolio\",\"ProductLibrary\",\"ContentLeaderboard\",\"Leaderboard\",\"ContentDashboard\",\"UserDashboard\","
                + "\"Award\",\"Notices\",\"Capture\",\"Birthday\",\"Anniversary\",\"CrossLink\"]", names(modules));
        // User 9 is unknown, yet the reply still parses as JSON and carries status_code 404.
        String unknown = HttpClient2.request(0, "https://portal.example/api/v2/modules/9", null, "test", null, null);
        assertEquals(404, JsonParser.parseString(unknown).getAsJsonObject().get("status_code").getAsInt());
    }

    @Test
    public void onlyExampleHostsAreRewrittenAndOnlyWhileTheSettingIsSet() {
        assertEquals("http://127.0.0.1:" + backend.port + "/api/integrity/verify?x=1",
                HttpClient2.resolveUrl("https://app.example/api/integrity/verify?x=1"));
        assertEquals("https://www.example.com/api/x", HttpClient2.resolveUrl("https://www.example.com/api/x"));
        System.clearProperty(HttpClient2.BACKEND_PROPERTY);
        assertEquals("https://portal.example/api/x", HttpClient2.resolveUrl("https://portal.example/api/x"));
    }

    @Test
    public void fileDownloadTaskWritesTheUrlToTheFileAndReportsOnTheMainThread() throws Exception {
        // The target lies in a subdirectory that does not exist yet, so the task has to create it.
        File target = new File(Files.createTempDirectory("download").toFile(), "sub/configurations.json");
        String[] result = new String[2];
        FileDownloadTask task = new FileDownloadTask(ApplicationProvider.getApplicationContext(), false, false,
                "https://files.example/api/setup/configurations", target.getPath(), 4, 0, "test");
        task.execute();
        task.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
            @Override
            public void onDownloaded(boolean success, String path) {
                result[0] = success + " " + path;
                // Records which looper ran the callback; the assertion expects the main one.
                result[1] = Looper.myLooper() == Looper.getMainLooper() ? "main" : "background";
            }
        });
        task.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("true " + target.getPath(), result[0]);
        assertEquals("main", result[1]);
        // The file must hold, read as UTF-8, exactly what a direct request to the same path
        // returns.
        assertEquals(HttpClient2.request(0, "https://portal.example/api/setup/configurations", null, "test", null, null),
                new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void viewCountsTaskRecordsEachViewAndTheBearerTokenTellsViewersApart() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // With no token, the first view yields 1 view and 1 viewer. With token-7 mapped to user
        // 1002 in the server's sessions, the next view makes 2 views and 2 viewers. A repeat by
        // the same user raises only the view count, to 3.
        assertEquals("1 1", viewCounts(app));
        AppUtils.prefs().edit().putString("accessToken", "token-7").commit();
        stubserver.LoginRoutes.SESSIONS.put("token-7", "1002"); // a session that the server holds
        assertEquals("2 2", viewCounts(app));
        assertEquals("3 2", viewCounts(app));
        // Removing the token keeps later tests anonymous.
        AppUtils.prefs().edit().remove("accessToken").commit();
    }

    private static String viewCounts(Application app) throws Exception {
        String[] counts = new String[1];
        ViewCountsTask task = new ViewCountsTask(app, "b1", "4", "test");
        task.execute();
        task.setListener(new ViewCountsTask.ViewCountsListener() {
            @Override
            public void onCountsLoaded(String viewCount, String seenCount) {
                counts[0] = viewCount + " " + seenCount;
            }
        });
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        return counts[0];
    }

    private static String names(String reply) {
        StringBuilder names = new StringBuilder("[");
        // Joins each ModuleName value still in JSON form, quotes included, with commas and no
        // spaces, for example ["Announcement","Course"].
        JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("data").forEach(m ->
                names.append(names.length() > 1 ? "," : "").append(m.getAsJsonObject().get("ModuleName")));
        return names.append("]").toString();
    }
}
