/*
 * Checks, under Robolectric and against a stub server, that the course score screen shows a
 * submitted attempt's score and the course's earlier attempts. setUp prepares the server through a
 * shared helper before each test. loadCourse then marks the emulated device online and asks a
 * repository, wired to the real API client and database, for the course. The loaded course goes to
 * the activity as an intent extra. The test reads the score views and buttons right after launch,
 * then drives the main looper until the attempts list fills.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData;
import com.application.ui.kotlin.activity.custom_course.data.model.Question;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;
import unnamed.AppDatabaseProvider;
import unnamed.CourseDetailRepository2;
import unnamed.CourseDetailRepository2Test;
import unnamed.ResultState;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CourseScoreNewUIActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    /**
     * Shortcut to the rule's server, read once when the test instance is created.
     */
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the server's responses are ready before loadCourse calls the
        // API.
        CourseDetailRepository2Test.keepTwoAttempts(server);
    }

    /** Course 501 of module 7 as the course screen loads it; its past attempts go into the database. */
    @SuppressWarnings("unchecked")
    private static CourseDetailData loadCourse() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The repository is given this ConnectivityManager, and the active network is reported
        // with internet capability, so a check of its capabilities finds the device online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        CourseDetailRepository2 repository = new CourseDetailRepository2(
                RetrofitAPIClient.getRetrofitClient(app).create(ApiInterface.class),
                AppDatabaseProvider.getInstance(app).getDatabase().courseDao(), connectivity);
        // Blocks on the flow and keeps only its first two states; take(2) also ends collection, so
        // runBlocking returns. The second state is then cast to Success, and any other state
        // throws ClassCastException and fails the test.
        List<ResultState> states = (List<ResultState>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                FlowKt.toList(FlowKt.take((Flow<ResultState>) repository.loadCourseDetail(7, 501, continuation), 2),
                        new ArrayList<>(), continuation));
        return ((ResultState.Success) states.get(1)).getData();
    }

    @Test
    public void scoreOfTheSentAttemptShowsOverTheCoursesAttempts() throws Exception {
        CourseDetailData course = loadCourse();
        // The extras that QuizActivityNewUI.parseDataFromApi puts once the server took the answers:
        // 7 of 10 points, one of two questions wrong, the first of three attempts.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CourseScoreNewUIActivity.class)
                .putExtra("points", "7").putExtra("totalPoints", "10").putExtra("total", "2").putExtra("totalInCorrect", "1")
                .putParcelableArrayListExtra("totalInCorrectQuestionsList", new ArrayList<Question>())
                .putParcelableArrayListExtra("QuizList", new ArrayList<Question>())
                .putExtra("category", "training").putExtra("moduleId", "7").putExtra("BroadcastID", "501")
                .putExtra("universal_object", course).putExtra("AttemptLimit", 3).putExtra("AttemptCount", 1);
        // setup() takes the activity through create, start and resume, so the views are bound from
        // the extras before the asserts run.
        CourseScoreNewUIActivity activity = Robolectric.buildActivity(CourseScoreNewUIActivity.class, intent).setup().get();

        // The points extra "7" is expected to show as the two digits "07".
        assertEquals("07", ((TextView) activity.findViewById(R.id.tvUserQuizScoreCourseRevamp)).getText().toString());
        // Only the ending is checked, because the text has a prefix before the total of 10.
        assertEquals(true, ((TextView) activity.findViewById(R.id.tvTotalQuizScoreCourseRevamp)).getText().toString().endsWith(" 10"));
        // For attempt 1 of a limit of 3, the test expects a re-attempt to be offered and the done
        // button to stay hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnReAttempt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnCourseDone).getVisibility());

        RecyclerView attempts = activity.findViewById(R.id.rvAllCourseAttemptsList);
        // Runs up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 seconds in
        // all. It stops as soon as the adapter holds two items, because the attempts may still be
        // missing right after launch.
        for (int i = 0; i < 100 && attempts.getAdapter().getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails if the rows did not arrive within the wait, or if a count other than two is shown.
        assertEquals(2, attempts.getAdapter().getItemCount());
    }
}
