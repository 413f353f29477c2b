package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Universal;
import com.application.ui.activity.event_conference.NewEventDetailActivity;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.kotlin.activity.feedback.FeedbackActivityNewUI;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.ShareDialog;
import com.application.utils.autoappupdate.StartActivity;
import com.application.ui.mvvm.onboarding.onboardingactivity.NewOnboardingListViewActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.StubServerRule;

/** The links that a partner app hands in (RedirectionFromSDK), after a real sign-in. */
@RunWith(RobolectricTestRunner.class)
public class RedirectionFromSDKTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void theOnboardingLinkOpensTheJourneysListOnceTheLoginsNotificationPermissionIsAllowed() throws Exception {
        Application app = signInAllowingNotifications();
        Intent link = new Intent(app, RedirectionFromSDK.class).putExtra("in.dortevex.paytm", "in.dortevex.paytm.onboarding.list");
        Intent opened = shadowOf(Robolectric.buildActivity(RedirectionFromSDK.class, link).setup().get()).getNextStartedActivity();
        assertEquals(NewOnboardingListViewActivity.class.getName(), opened.getComponent().getClassName());
        // The journey's steps, from the server.
        RecyclerView steps = Robolectric.buildActivity(NewOnboardingListViewActivity.class, opened).setup().get().findViewById(R.id.moduleRecycler);
        SplashActivityTest.waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2);
        steps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        steps.layout(0, 0, 1080, 1920);
        assertEquals("Company tour", ((TextView) steps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moduleTitle)).getText().toString());
    }

    /** The demo user signs in through the login and allows the permissions that it asks for (links to content need the notification one). */
    private static Application signInAllowingNotifications() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SplashActivityTest.signIn(new Intent(app, ConfiguredLoginActivityNew.class));
        // The login asked for its permissions: the user allows them, and the system grants those that the
        // app's manifest declares.
        Dialog ask = ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof MaterialDialog).findFirst().get();
        ((MaterialDialog) ask).getActionButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Context login = ask.getContext();
        while (!(login instanceof Activity)) login = ((ContextWrapper) login).getBaseContext();
        assertEquals(ConfiguredLoginActivityNew.class, login.getClass());
        ShadowActivity.PermissionsRequest request = shadowOf((Activity) login).getLastRequestedPermission();
        List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (String permission : request.requestedPermissions) {
            if (declared.contains(permission)) shadowOf(app).grantPermissions(permission);
        }
        return app;
    }

    /** The next screen that the link starts (not the permission request), once it opens one: an event's post opens 15 s after it is stored. */
    private static Intent nextScreen(Activity link) throws InterruptedException {
        Intent[] screen = new Intent[1];
        SplashActivityTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(link).getNextStartedActivity();
            if (next != null && next.getComponent() != null) screen[0] = next;
            return screen[0] != null;
        });
        return screen[0];
    }

    @Test
    public void theAnnouncementListLinkOpensTheListAndAnEventsLinkOpensItsDetail() throws Exception {
        Application app = signInAllowingNotifications();
        // The list link finds its module by the name in the login's module list.
        Intent list = new Intent(app, RedirectionFromSDK.class).putExtra("in.dortevex.phonepe", "in.dortevex.phonepe.announcement.list").putExtra("moduleId", "1");
        Intent opened = nextScreen(Robolectric.buildActivity(RedirectionFromSDK.class, list).setup().get());
        assertEquals(BroadcastRecyclerActivity.class.getName(), opened.getComponent().getClassName());
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, opened).setup().get();
        SplashActivityTest.waitFor(() -> !feed.broadcastAdapter.visibleItems.isEmpty());
        for (Object post : feed.broadcastAdapter.visibleItems) assertEquals("1", ((Universal) post).getModuleID());

        // The event module's category (EventConference) is one that a link opens: the post is fetched and its detail opens.
        Intent event = new Intent(app, RedirectionFromSDK.class).putExtra("in.dortevex.paytm", "in.dortevex.paytm.event").putExtra("id", "2301").putExtra("moduleId", "23");
        opened = nextScreen(Robolectric.buildActivity(RedirectionFromSDK.class, event).setup().get());
        NewEventDetailActivity detail = Robolectric.buildActivity(NewEventDetailActivity.class, opened).setup().get();
        assertEquals("Annual town hall", detail.titleView.getText().toString());
    }

    @Test
    public void anAutoLoginLinkToASurveyOpensItsQuestionAndLeavesTheHomeUncovered() throws Exception {
        ActivityController<MotherActivity> home = autoLoginHome("survey", "11", "602");

        // The home fetches the post and opens it as its notification does: the survey with its question.
        Intent opened = SplashActivityTest.nextStarted(home.get());
        assertEquals(FeedbackActivityNewUI.class.getName(), opened.getComponent().getClassName());
        ActivityController<FeedbackActivityNewUI> surveyScreen = Robolectric.buildActivity(FeedbackActivityNewUI.class, opened);
        FeedbackActivityNewUI survey = surveyScreen.setup().get();
        home.pause().stop();
        ViewPager pager = survey.findViewById(R.id.viewPager);
        View question = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).requireView();
        assertEquals("How good is the food?", ((TextView) question.findViewById(R.id.titleView)).getText().toString());

        // Back on the home, no dialog covers it once the home's refresh has answered.
        survey.onBackPressed();
        surveyScreen.pause();
        home.restart().resume();
        SplashActivityTest.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing() && activityOf(dialog) == home.get()));
    }

    @Test
    public void anAutoLoginLinkToAGrievanceOpensItsChatWhoseAttachOffersTheSources() throws Exception {
        MotherActivity home = autoLoginHome("grievance", "19", "5001").get();

        // A grievance is no broadcast: the home opens it by its module, as its push does, with its chat from the server.
        Intent opened = SplashActivityTest.nextStarted(home);
        assertEquals(GrievanceChatActivityTest.class.getName(), opened.getComponent().getClassName());
        GrievanceChatActivityTest screen = Robolectric.buildActivity(GrievanceChatActivityTest.class, opened).setup().get();
        RecyclerView chat = screen.findViewById(2131365142);
        SplashActivityTest.waitFor(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 1);
        assertEquals("My travel claim for October is not in this month's pay", AwardScreensTest.text(chat, 0, R.id.chat_message_text));
        // Attach offers the attachment sources (its sheet is shown by a fragment, which takes its dismiss listener).
        SignInByTouchTest.tap(screen.findViewById(R.id.imgBtn_AttachFiles));
        SplashActivityTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Nobody signed in: the partner's link to the post signs 1001 in with its key, past the MPIN step, to the home. */
    private static ActivityController<MotherActivity> autoLoginHome(String kind, String moduleId, String id) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent link = new Intent(app, RedirectionFromSDK.class).putExtra("in.dortevex.paytm", "in.dortevex.paytm." + kind)
                .putExtra("userName", "1001").putExtra("AutologinKey", "demo123").putExtra("id", id).putExtra("moduleId", moduleId);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5a1b2c3d4");
        Intent toLogin = shadowOf(Robolectric.buildActivity(RedirectionFromSDK.class, link).setup().get()).getNextStartedActivity();
        ConfiguredLoginActivityNew login = Robolectric.buildActivity(ConfiguredLoginActivityNew.class, toLogin).setup().get();
        return Robolectric.buildActivity(MotherActivity.class, SplashActivityTest.setMPin(SplashActivityTest.nextStarted(login), "135790")).setup();
    }

    /** The activity that a dialog shows over. */
    private static Context activityOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context;
    }

    @Test
    public void theUpdateLinkOpensTheUpdateScreenAsOptionalAsTheServerSaysAndCloses() throws Exception {
        Intent link = new Intent(ApplicationProvider.getApplicationContext(), RedirectionFromSDK.class).putExtra("in.dortevex.phonepe", "in.dortevex.phonepe._forceupdate");
        RedirectionFromSDK screen = Robolectric.buildActivity(RedirectionFromSDK.class, link).setup().get();
        // The server's release (3.4.0, newer than this build) is optional ("1").
        Intent update = SplashActivityTest.nextStarted(screen);
        assertEquals(StartActivity.class.getName(), update.getComponent().getClassName());
        assertTrue(update.getBooleanExtra("IsOptional", false));
        assertTrue(screen.isFinishing());
    }
}
