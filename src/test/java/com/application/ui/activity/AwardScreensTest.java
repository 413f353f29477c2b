package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.fragment.MessagesFragment;
import com.application.ui.fragment.WishesFragment;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.HttpClient2;

@RunWith(RobolectricTestRunner.class)
public class AwardScreensTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer("stubs/server/data.json");
        System.setProperty(HttpClient2.BACKEND_PROPERTY, "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpClient2.BACKEND_PROPERTY);
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void wishesScreenListsWhoCongratulatedAndTheMessagesOfTheAward() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AwardWishesActivity.class)
                .putExtra("id", "42").putExtra("moduleId", "7");
        AwardWishesActivity activity = Robolectric.buildActivity(AwardWishesActivity.class, intent).setup().get();

        WishesFragment wishes = (WishesFragment) activity.pagerAdapter.getFragment(0);
        waitFor(() -> wishes.recyclerView.getAdapter() != null);
        assertNotNull(wishes.recyclerView.getAdapter());
        assertEquals(1, wishes.recyclerView.getAdapter().getItemCount());
        assertEquals("Ravi Menon", text(wishes.recyclerView, 0, R.id.name));

        activity.viewPager.setCurrentItem(1);
        MessagesFragment messages = (MessagesFragment) activity.pagerAdapter.getFragment(1);
        waitFor(() -> messages.recyclerView.getAdapter() != null);
        assertEquals(1, messages.recyclerView.getAdapter().getItemCount());
        assertEquals("Well deserved!", text(messages.recyclerView, 0, R.id.actionText));
        assertEquals("Asha Rao", text(messages.recyclerView, 0, R.id.nameText));
    }

    @Test
    public void cardVariantOfTheWishesScreenSwitchesToTheMessagesWithItsCard() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AwardWishesActivityTest.class)
                .putExtra("id", "42").putExtra("moduleId", "7");
        AwardWishesActivityTest activity = Robolectric.buildActivity(AwardWishesActivityTest.class, intent).setup().get();

        WishesFragment wishes = (WishesFragment) activity.pagerAdapter.getFragment(0);
        waitFor(() -> wishes.recyclerView.getAdapter() != null);
        assertEquals("Ravi Menon", text(wishes.recyclerView, 0, R.id.name));

        activity.messageCard.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        MessagesFragment messages = (MessagesFragment) activity.pagerAdapter.getFragment(1);
        waitFor(() -> messages.recyclerView.getAdapter() != null);
        assertEquals("Well deserved!", text(messages.recyclerView, 0, R.id.actionText));
    }
}
