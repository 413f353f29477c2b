package com.application.ui.kotlin.activity.search.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SearchDashboardActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theServerFindsPostsByTheWordsTypedAndSaysWhenNoneMatch() throws Exception {
        ConnectivityManager connectivity = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SearchDashboardActivity.class);
        SearchDashboardActivity activity = Robolectric.buildActivity(SearchDashboardActivity.class, intent).setup().get();
        EditText field = activity.findViewById(R.id.search_edit_text);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        TextView emptyTitle = activity.findViewById(R.id.empty_state_title);

        activity.findViewById(R.id.search_icon).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getTabCount());

        field.setText("Holiday CALENDAR");
        activity.findViewById(R.id.search_icon).performClick();
        waitFor(() -> tabs.getTabCount() > 0);
        assertEquals(2, tabs.getTabCount());

        field.setText("canteen menu");
        activity.findViewById(R.id.search_icon).performClick();
        waitFor(() -> "Whoops".equals(emptyTitle.getText().toString()));
        assertEquals("Whoops", emptyTitle.getText().toString());
    }
}
