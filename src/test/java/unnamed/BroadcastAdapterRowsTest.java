/*
 * Opens BroadcastRecyclerActivity for module 1 as user 1002 and lays out its list by hand until a
 * row titled Quarterly results appears. It checks that row's description, then taps its media row.
 * It follows the started intent into TextDetailActivityTest and checks the opened post's title.
 * The stub server rule supplies the posts the feed loads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.BroadcastRecyclerActivity;
import com.application.ui.newuiannouncement.TextDetailActivityTest;
import com.application.utils.ApplicationLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The announcements feed draws its rows from the stub server's posts, and a tapped row opens its post. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastAdapterRowsTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void aRowShowsItsPostAndATapOpensThePost() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1002");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BroadcastRecyclerActivity.class)
                .putExtra("moduleId", "1").putExtra("title", "Announcements");
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, intent).setup().get();
        RecyclerView list = feed.recyclerView;
        View row = null;
        // Each of up to 100 rounds waits 50 ms, runs posted main-looper work, then measures and
        // lays out the list at a fixed 1080 by 4000. RecyclerView creates its child views only
        // during layout, so without this there would be no rows to search.
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView title = list.getChildAt(c).findViewById(R.id.feed_text_title_text);
                // Rows are matched by their title text, so the test does not depend on the post's
                // position in the list.
                if (title != null && "Quarterly results".contentEquals(title.getText())) row = list.getChildAt(c);
            }
        }
        assertNotNull("the feed shows post 101's row", row);
        assertEquals("Revenue grew 12% this quarter.",
                ((TextView) row.findViewById(R.id.feed_text_description_text)).getText().toString());

        row.findViewById(R.id.feed_text_media_row).performClick();
        // The shadow returns the intent the click started instead of launching it, so the next
        // lines can check its target and extras.
        Intent opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(TextDetailActivityTest.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("id"));
        // Building an activity from the recorded intent checks that the id extra it carries is
        // enough for the detail screen to show the post's title.
        TextDetailActivityTest post = Robolectric.buildActivity(TextDetailActivityTest.class, opened).setup().get();
        assertEquals("Quarterly results", ((TextView) post.findViewById(R.id.title_view)).getText().toString());
    }
}
