package com.application.ui.fragment.noification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.MotherActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.LoginRoutes;
import unnamed.AppUtils;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class NewNotificationCenterFragmentOnlineTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void theNotificationsTabListsTheSignedInUsersNotificationsNewestFirstWithTheUnreadCount() throws Exception {
        LoginRoutes.SESSIONS.put("token-home-1001", "1001");
        Context app = ApplicationProvider.getApplicationContext();
        AppUtils.prepare(app); // the app's HTTP code reads this application's preferences, not an earlier test's
        app.getSharedPreferences("Cache", Context.MODE_PRIVATE).edit().remove("accessToken_iv").putString("accessToken", "token-home-1001").commit();
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs_home);
        tabs.getTabAt(2).select();

        RecyclerView list = home.findViewById(R.id.feedback_radio_list);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals("Quarterly results", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.notification_row_title)).getText().toString());
        assertEquals("New course", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.notification_row_title)).getText().toString());
        assertEquals("Notifications (1)", tabs.getTabAt(2).getText().toString());
    }
}
