/*
 * Starts the product detail screen directly with an intent carrying product id 801, module id 8
 * and a title. It waits for the product's data to fill the PDF pager, then checks the PDF count,
 * the image slider's count and the card title.
 */
package com.application.ui.kotlin.activity.product_portfolio_new;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.application.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryNewFullDetailActivityKTTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void aProductShowsItsPdfsInThePagerAndItsImagesInTheSlider() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VideoLibraryNewFullDetailActivityKT.class)
                .putExtra("id", "801").putExtra("moduleId", "8").putExtra("title", "Products");
        // The three extras are the only input the screen gets here; no list screen precedes it.
        VideoLibraryNewFullDetailActivityKT screen = Robolectric.buildActivity(VideoLibraryNewFullDetailActivityKT.class, intent).setup().get();
        ViewPager2 pdfs = screen.findViewById(R.id.product_portfolio_pdf_rv);
        // The pager's adapter exists right after setup but starts empty, so the loop polls its
        // item count up to 100 times at 50 ms, idling the looper after each sleep.
        for (int i = 0; i < 100 && pdfs.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, pdfs.getAdapter().getItemCount());
        ViewPager2 slider = screen.findViewById(R.id.dashboard_latest_news_card_video_vp2);
        // The slider has no wait of its own; it is expected to be filled by the time the PDF pager
        // is.
        assertEquals(1, slider.getAdapter().getItemCount());
        assertEquals("Home loan", ((TextView) screen.findViewById(R.id.video_card_title_tv)).getText().toString());
    }
}
