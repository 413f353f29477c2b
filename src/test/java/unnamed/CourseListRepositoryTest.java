/*
 * Checks the offline path of the course list: with no internet capability on the active network, a
 * page of a tag and the tag's summary must come from the Room DAO. The test seeds four broadcasts
 * and a summary through the DAO. It then records a result and a status for course 601 through the
 * view model and asks for the list and the summary. Next it polls the main looper until both
 * updates and the summary have arrived. Finally it asserts that only the matching unexpired row
 * came back, carrying every recorded field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.test.core.app.ApplicationProvider;

import com.application.ui.kotlin.activity.custom_course.data.model.Broadcast;
import com.application.ui.kotlin.activity.custom_course.data.model.SummaryData;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class CourseListRepositoryTest {

    @Test
    public void offlineAPageOfATagAndItsSummaryComeFromTheDatabaseWithoutExpiredCoursesAndWithTheirResults() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ConnectivityManager connectivityManager = app.getSystemService(ConnectivityManager.class);
        // A fresh ShadowNetworkCapabilities has no capabilities at all, so the repository sees the
        // device as offline.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        BroadcastDao dao = AppDatabaseProvider.getInstance(app).getDatabase().getContentDao();
        // Gson's lenient parsing accepts the single quotes. Only 601 matches module 7, tag 2, page
        // 1 and is unexpired: 602 expired in the past, 603 has tag 3 and 604 is on page 2.
        List<Broadcast> stored = Arrays.asList(new Gson().fromJson("["
                + "{'BroadcastID': 601, 'page': 1, 'ModuleID': 7, 'TagID': 2, 'Title': 'Ladder safety'},"
                + "{'BroadcastID': 602, 'page': 1, 'ModuleID': 7, 'TagID': 2, 'Title': 'Old policy', 'ContentExpiry': '2020-01-01 00:00:00'},"
                + "{'BroadcastID': 603, 'page': 1, 'ModuleID': 7, 'TagID': 3, 'Title': 'Other tag'},"
                + "{'BroadcastID': 604, 'page': 2, 'ModuleID': 7, 'TagID': 2, 'Title': 'Next page'}]", Broadcast[].class));
        // Each runBlocking hands its continuation to the suspend DAO method, so the rows are
        // stored before the view model reads them.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> dao.insertBroadcasts(stored, continuation));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                dao.insertSummary(new SummaryData(0, 4, 1, 3, 2), continuation));

        // As the course screens build it.
        ApiInterface service = RetrofitAPIClient.getRetrofitClient(app).create(ApiInterface.class);
        CourseListViewModel viewModel = new ViewModelProvider(new ViewModelStore(),
                new CourseListViewModelFactory(new CourseListRepository(service, dao, connectivityManager))).get(CourseListViewModel.class);
        // Records three attempts, the result Passed and 80 percent on course 601; the list must
        // merge these into the stored row.
        viewModel.updateCourseResult(7, 601, true, 3, "Passed", 80f);
        // Half done, as the course screen marks it from its progress.
        viewModel.updateCourseStatus(601, 1);
        viewModel.loadBroadcasts(7, 2, false);
        viewModel.loadSummary(7, 2);

        List<Broadcast> shown = null;
        long end = System.currentTimeMillis() + 10_000;
        // Keeps polling until the first shown course carries both updates and the summary has
        // loaded, since an earlier emission may predate the updates. After 10 seconds the
        // assertions run on whatever was last seen.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            BroadcastState state = viewModel.getBroadcastState().getValue();
            if (state instanceof BroadcastState.BroadcastSuccess) {
                shown = ((BroadcastState.BroadcastSuccess) state).getBroadcasts();
                if (shown.get(0).getAttemptCount() == 3 && shown.get(0).getCourseStatus() == 1
                        && viewModel.getSummaryState().getValue() instanceof CourseSummaryState.SuccessState) break;
            }
        }
        assertEquals(Arrays.asList("Ladder safety"), shown.stream().map(Broadcast::getTitle).collect(Collectors.toList()));
        Broadcast course = shown.get(0);
        assertTrue(course.isRead());
        assertEquals(3, course.getAttemptCount());
        assertEquals("Passed", course.getResult());
        assertEquals(80f, course.getScorePercentage(), 0f);
        assertEquals(1, course.getCourseStatus());
        // The tag's read and unread counts, stored when the list was last online.
        SummaryData summary = ((CourseSummaryState.SuccessState) viewModel.getSummaryState().getValue()).getCourseSummary();
        assertEquals(Arrays.asList(4, 1, 3), Arrays.asList(summary.getTotal(), summary.getReadCount(), summary.getUnReadCount()));
    }
}
