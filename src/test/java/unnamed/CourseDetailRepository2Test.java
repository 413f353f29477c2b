/*
 * Tests CourseDetailRepository2 built as the course screens build it. It gets a Retrofit service
 * to the stub server, the course DAO of the shared database, and a ConnectivityManager whose
 * internet capability the test switches on and off. setUp adds two scored quiz attempts for course
 * 501 to the server data. One test loads course 501 through QuizViewModel online, then offline,
 * and expects the second load to come from what the first stored. The other collects the
 * repository's flow directly and expects, for an unknown course, Loading then a 404 error online,
 * and Empty offline.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.test.core.app.ApplicationProvider;

import com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData;
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData;
import com.application.ui.kotlin.activity.custom_course.data.model.FileInfo;
import com.application.ui.kotlin.activity.custom_course.data.model.Question;
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import retrofit2.HttpException;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailRepository2Test {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;
    /**
     * Kept so setOnline can change the capabilities the repository sees through this same
     * instance.
     */
    private ConnectivityManager connectivityManager;
    private CourseDetailRepository2 repository;

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        connectivityManager = app.getSystemService(ConnectivityManager.class);
        setOnline(true);
        // As the course screens build it.
        ApiInterface service = RetrofitAPIClient.getRetrofitClient(app).create(ApiInterface.class);
        // Both loads in a test go through this one DAO, so the offline read sees whatever the
        // online load stored.
        AppDatabase database = AppDatabaseProvider.getInstance(app).getDatabase();
        repository = new CourseDetailRepository2(service, database.courseDao(), connectivityManager);
        // The attempts are added to the server data before any load, so the first online load
        // already returns them.
        keepTwoAttempts(server);
    }

    /** Two attempts at course 501's quiz (7 and 4 of 10 points, 6 to pass), as the server keeps those it scored. */
    public static void keepTwoAttempts(StubServer server) {
        // Percentages follow from ScoredPoints over TotalPoints: 7 of 10 is 70% and 4 of 10 is
        // 40%. With 6 passing points the first attempt passes and the second fails, matching the
        // Passed and Fail statuses asserted later.
        server.data.add("quizAttempts", JsonParser.parseString("["
                + "{\"EmployeeID\": \"1001\", \"BroadcastID\": \"501\", \"AttemptNumber\": 1, \"ScoredPoints\": \"7\", \"TotalPoints\": \"10\", \"PassingPoints\": \"6\", \"SubmitTime\": \"1772870400000\"},"
                + "{\"EmployeeID\": \"1001\", \"BroadcastID\": \"501\", \"AttemptNumber\": 2, \"ScoredPoints\": \"4\", \"TotalPoints\": \"10\", \"PassingPoints\": \"6\", \"SubmitTime\": \"1794470400000\"}]"));
    }

    @Test
    public void aCourseLoadedFromTheServerIsShownAndThenReadBackOfflineFromTheDatabase() {
        CourseDetailData fetched = loadThroughViewModel(7, 501);
        assertEquals("Fire safety basics", fetched.getTitle());
        assertEquals(Arrays.asList("Exits and alarms", "Extinguishers"), map(fetched.getFileInfo(), FileInfo::getName));
        assertEquals(Arrays.asList("70%", "40%"), map(fetched.getAllAttemptData(), AllAttemptData::getPercentage));
        assertEquals(Arrays.asList("Passed", "Fail"), map(fetched.getAllAttemptData(), AllAttemptData::getStatus));
        assertEquals(10, fetched.getPoints()); // its two questions' 5 points each, counted once

        // Without the internet capability the repository takes its offline path, so this load must
        // be served from the database.
        setOnline(false);
        CourseDetailData stored = loadThroughViewModel(7, 501);
        assertEquals("Fire safety basics", stored.getTitle());
        assertEquals(Arrays.asList("Exits and alarms", "Extinguishers"), map(stored.getFileInfo(), FileInfo::getName));
        // The offline copy is checked on more fields than the online one, including question ids,
        // sequencing and scheduling, so each of these must survive the round trip through the
        // database.
        assertEquals(Arrays.asList(31, 32), map(stored.getQuestions(), Question::getQuestionID));
        assertEquals(10, stored.getPoints());
        assertEquals(true, stored.getContentSequencing());
        assertEquals("2026-12-01 09:00:00", stored.getContentScheduling());
        // Attempt ids 1 and 2 match the AttemptNumber values seeded for course 501.
        assertEquals(Arrays.asList(1, 2), map(stored.getAllAttemptData(), AllAttemptData::getAttemptID));
        assertEquals(Arrays.asList(501, 501), map(stored.getAllAttemptData(), AllAttemptData::getBroadcastID));
    }

    @Test
    public void anUnknownCourseIsAnErrorOnlineAndEmptyOffline() throws Exception {
        List<ResultState> states = load(7, 999);
        assertEquals(ResultState.Loading.INSTANCE, states.get(0));
        // The second state carries Retrofit's HttpException, and its code 404 is what the stub
        // server answers for a course it does not have.
        assertEquals(404, ((HttpException) ((ResultState.Error) states.get(1)).getException()).code());

        setOnline(false);
        // Offline, an unknown course gives Empty rather than an error, since nothing is stored for
        // it.
        assertEquals(ResultState.Empty.INSTANCE, load(7, 999).get(1));
    }

    /** The course as QuizViewModel shows it, built through CourseDetailsViewModelFactory as the screens do. */
    private CourseDetailData loadThroughViewModel(int moduleId, int broadcastId) {
        // A new ViewModelStore on each call gives a fresh QuizViewModel, so the offline load
        // cannot reuse the value the online load left in its LiveData.
        QuizViewModel viewModel = new ViewModelProvider(new ViewModelStore(), new CourseDetailsViewModelFactory(repository))
                .get(QuizViewModel.class);
        viewModel.loadCourseDetails(moduleId, broadcastId);
        // Idles the main looper in 10 ms steps for up to 10 s of wall time until the LiveData
        // holds a course; assertNotNull then fails if it never arrives.
        long end = System.currentTimeMillis() + 10_000;
        while (viewModel.getCourseDetail().getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertNotNull(viewModel.getCourseDetail().getValue());
        return viewModel.getCourseDetail().getValue();
    }

    /** The states of loadCourseDetail up to the first answer (the offline read goes on watching the table). */
    @SuppressWarnings("unchecked")
    private List<ResultState> load(int moduleId, int broadcastId) throws InterruptedException {
        // loadCourseDetail is a suspend function, so from Java the same continuation goes to it
        // and to toList. take(2) ends collection after the second state, letting runBlocking
        // return while the flow would keep emitting.
        return (List<ResultState>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                FlowKt.toList(FlowKt.take((Flow<ResultState>) repository.loadCourseDetail(moduleId, broadcastId, continuation), 2),
                        new ArrayList<>(), continuation));
    }

    private void setOnline(boolean online) {
        // A new capabilities object starts empty, so going offline means leaving
        // NET_CAPABILITY_INTERNET out rather than removing it.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.getActiveNetwork(), capabilities);
    }

    private static <T, R> List<R> map(List<T> list, java.util.function.Function<T, R> f) {
        // A null list fails the assertion here instead of raising a NullPointerException from
        // stream().
        assertTrue(list != null);
        return list.stream().map(f).collect(Collectors.toList());
    }
}
