package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.mvvm.onboarding.onboardingactivity.NewOnboardingListViewActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
