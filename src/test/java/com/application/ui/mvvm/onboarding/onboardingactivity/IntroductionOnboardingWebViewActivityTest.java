/*
 * Opens the introduction onboarding screen against the stub server and checks four cases. These
 * are content shown from the server, an empty page leaving the content hidden, the screen
 * destroyed before its reply arrives, and no active network. Each test builds the activity with
 * Robolectric, then polls with waitFor while idling the main looper so background replies reach
 * the views. The empty-page test edits server.data before the activity is built, so the request
 * sees the changed fixture.
 */
package com.application.ui.mvvm.onboarding.onboardingactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.application.R;
import com.application.utils.ApplicationLoader;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class IntroductionOnboardingWebViewActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /**
     * Polls the condition up to 250 times, 20 ms apart, about 5 seconds, idling the main looper
     * each round. It does not fail on timeout, which leaves that to the caller's assertions. The
     * final idle flushes any work posted after the condition turned true.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void introductionFromTheServerIsShownAboveItsPage() throws Exception {
        IntroductionOnboardingWebViewActivity activity = Robolectric.buildActivity(IntroductionOnboardingWebViewActivity.class).setup().get();
        View content = activity.findViewById(R.id.introContentLayout);
        waitFor(() -> content.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingLayout).getVisibility());
        assertEquals("Your first weeks, step by step.", ((TextView) activity.findViewById(R.id.introductionText)).getText().toString());
    }

    @Test
    public void introductionWithoutAPageShowsTheErrorPanel() throws Exception {
        // HtmlContent is emptied before the activity is built, so its request gets an introduction
        // with no page.
        server.data.getAsJsonObject("onboardingIntroduction").addProperty("HtmlContent", "");
        IntroductionOnboardingWebViewActivity activity = Robolectric.buildActivity(IntroductionOnboardingWebViewActivity.class).setup().get();
        View loading = activity.findViewById(R.id.loadingLayout);
        View content = activity.findViewById(R.id.introContentLayout);
        TextView introText = activity.findViewById(R.id.introductionText);
        // The introduction text arriving marks the reply as handled, and by then the loading
        // layout must still be visible and the content hidden.
        waitFor(() -> introText.getText().length() > 0);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void introductionClosedBeforeItsAnswerArrivesIgnoresTheAnswer() throws Exception {
        // The server answers once the screen is closed.
        synchronized (server.data) {
            // Setup and destroy both run while this thread holds server.data's monitor, so the
            // screen is gone before its request can be answered.
            Robolectric.buildActivity(IntroductionOnboardingWebViewActivity.class).setup().destroy();
        }
        // The test asserts nothing itself. It passes if the late answer, delivered to the
        // destroyed screen, raises no error before the server reports quietFor(500).
        waitFor(() -> server.quietFor(500));
    }

    @Test
    public void introductionOpenedOfflineSaysTheNetworkIsUnavailable() {
        // Clearing the shadow ConnectivityManager's active network makes the app see no
        // connection, and the message is checked right after setup with no wait.
        shadowOf(ApplicationLoader.getAppContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        IntroductionOnboardingWebViewActivity activity = Robolectric.buildActivity(IntroductionOnboardingWebViewActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.the_network_is_unavailable), message.getText().toString());
    }
}
