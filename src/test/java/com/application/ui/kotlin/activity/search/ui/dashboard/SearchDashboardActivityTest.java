/*
 * Tests the server-backed search screen. Typed words are sent when the search icon is clicked, and
 * the matches come back as tabs. A query with no match is expected to show the empty state titled
 * "Whoops". The second test enters the search from the Events screen and taps a result to open its
 * event detail. The waits use a polling helper that drains the main looper.
 */
package com.application.ui.kotlin.activity.search.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CourseDetailsActivityTest;
import com.application.ui.activity.HomeModules;
import com.application.ui.activity.event_conference.NewEventConferenceActivity;
import com.application.ui.activity.event_conference.NewEventDetailActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SearchDashboardActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    /**
     * At most 100 rounds of a 50 ms sleep followed by a looper drain, about 5 s, returning without
     * error on timeout.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theServerFindsPostsByTheWordsTypedAndSaysWhenNoneMatch() throws Exception {
        CourseDetailsActivityTest.online();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SearchDashboardActivity.class);
        SearchDashboardActivity activity = Robolectric.buildActivity(SearchDashboardActivity.class, intent).setup().get();
        EditText field = activity.findViewById(R.id.search_edit_text);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        TextView emptyTitle = activity.findViewById(R.id.empty_state_title);

        // Searching with the field still empty: a fixed 300 ms sleep and one idle come before
        // checking that no tab appears.
        activity.findViewById(R.id.search_icon).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getTabCount());

        // The mixed-case query is expected to match, producing two tabs.
        field.setText("Holiday CALENDAR");
        activity.findViewById(R.id.search_icon).performClick();
        waitFor(() -> tabs.getTabCount() > 0);
        assertEquals(2, tabs.getTabCount());

        field.setText("canteen menu");
        activity.findViewById(R.id.search_icon).performClick();
        // The empty-state title is polled because it is set only after the server's empty answer
        // arrives.
        waitFor(() -> "Whoops".equals(emptyTitle.getText().toString()));
        assertEquals("Whoops", emptyTitle.getText().toString());

        // Posts of each kind are searched, not only announcements: a survey is found under its module.
        field.setText("workplace survey");
        activity.findViewById(R.id.search_icon).performClick();
        // The tab's custom view is created asynchronously, so the wait also checks it is non-null
        // before reading its label. contentEquals compares the CharSequence label without
        // converting it to a String.
        waitFor(() -> tabs.getTabCount() == 2 && tabs.getTabAt(1).getCustomView() != null
                && "Surveys".contentEquals(((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tabText)).getText()));
        assertEquals("Surveys", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tabText)).getText().toString());
    }

    /** The Events screen's search: its result "Annual town hall" tapped opens the event, as its notification centre row does. */
    @Test
    public void aResultOfTheEventsSearchOpensItsEvent() throws Exception {
        CourseDetailsActivityTest.online();
        // The Events tile's intent opens the Events screen, whose search button then starts the
        // search screen.
        NewEventConferenceActivity events = Robolectric.buildActivity(NewEventConferenceActivity.class, HomeModules.openTile("Events")).setup().get();
        events.searchButton.performClick();
        SearchDashboardActivity search = Robolectric.buildActivity(SearchDashboardActivity.class, shadowOf(events).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("town hall");
        search.findViewById(R.id.search_icon).performClick();
        View decor = search.getWindow().getDecorView();
        ArrayList<View> results = new ArrayList<>();
        // Each round measures and lays out the whole window at 1080×1920 so the result rows exist.
        // findViewsWithText then collects views whose text contains the phrase, ignoring case. The
        // list only grows, and the wait stops once it holds a view.
        waitFor(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            decor.findViewsWithText(results, "Annual town hall", View.FIND_VIEWS_WITH_TEXT);
            return !results.isEmpty();
        });
        ((View) results.get(0).getParent()).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(NewEventDetailActivity.class.getName(), open.getComponent().getClassName());
        NewEventDetailActivity event = Robolectric.buildActivity(NewEventDetailActivity.class, open).setup().get();
        assertEquals("Annual town hall", event.titleView.getText().toString());
    }
}
