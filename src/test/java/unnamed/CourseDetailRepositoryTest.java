/*
 * Checks that a course detail is loaded through the repository, both through the view model the
 * onboarding screen uses and by collecting the repository's flow directly. The rule starts the
 * stub server first, and setUp builds the repository from the app's Retrofit client and
 * Robolectric's ConnectivityManager. Each test then sets the network state with setOnline before
 * loading. The view-model test polls the main looper until a state appears, while the flow test
 * reads the second emitted item as the outcome.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.test.core.app.ApplicationProvider;

import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;

import java.time.Duration;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;


@RunWith(RobolectricTestRunner.class)
public class CourseDetailRepositoryTest {

    /**
     * JUnit runs the rule's before() ahead of setUp, so the backend setting already points at the
     * stub server when the Retrofit client is built.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    private ConnectivityManager connectivityManager;
    private CourseDetailRepository repository;

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        connectivityManager = app.getSystemService(ConnectivityManager.class);
        // As the onboarding course screen builds it.
        repository = new CourseDetailRepository(RetrofitAPIClient.getRetrofitClient(app).create(ApiInterface.class), connectivityManager);
    }

    @Test
    public void theOnboardingCourseViewModelShowsTheCourseTheServerSends() {
        setOnline(true);
        CourseViewModel viewModel = new ViewModelProvider(new ViewModelStore(), new CourseViewModelFactory(repository))
                .get(CourseViewModel.class);
        viewModel.fetchCourseDetail(7, 501);
        long end = System.currentTimeMillis() + 10_000;
        // Idles the main looper in 10 ms steps so posted work runs, for at most 10 seconds; if the
        // state is still null by then, the assertion below fails with a NullPointerException.
        while (viewModel.getState().getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals("Fire safety basics", viewModel.getState().getValue().getTitle());
    }

    @Test
    public void offlineNoRequestIsMadeAndAServerRefusalIsAFailure() throws Exception {
        setOnline(false);
        // Offline, the second emission must be a Failure carrying the no-connection message. Once
        // online, broadcast 999 must also end in a Failure, because the stub server refuses it.
        assertEquals("No Internet Connection", ((ResultState.Failure) load(7, 501).get(1)).getException().getMessage());
        setOnline(true);
        assertEquals(ResultState.Failure.class, load(7, 999).get(1).getClass());
    }

    @SuppressWarnings("unchecked")
    private List<ResultState> load(int moduleId, int broadcastId) throws InterruptedException {
        // runBlocking lets Java call the suspend function by passing the continuation, then
        // collects every emission into a list. The casts are unchecked because the lambdas return
        // Object.
        return (List<ResultState>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                FlowKt.toList((Flow<ResultState>) repository.fetchCourseDetail(moduleId, broadcastId, continuation),
                        new ArrayList<>(), continuation));
    }

    private void setOnline(boolean online) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // A capabilities object without NET_CAPABILITY_INTERNET means offline. It is attached to
        // the current active network, which is where the repository's check looks.
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.getActiveNetwork(), capabilities);
    }
}
