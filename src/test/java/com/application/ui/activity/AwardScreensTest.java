package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.fragment.MessagesFragment;
import com.application.ui.fragment.WishesFragment;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.BroadcastContract;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class AwardScreensTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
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

    private JsonObject congratulation(String awardId) {
        JsonArray rows;
        synchronized (stubserver.AnnounceRoutes.class) { // the server thread records actions under this lock
            rows = server.data.getAsJsonArray("statistics").deepCopy();
        }
        for (JsonElement row : rows) {
            JsonObject action = row.getAsJsonObject();
            if (action.get("BroadcastID").getAsString().equals(awardId) && action.get("ActionID").getAsString().equals("Congratulate")) return action;
        }
        return null;
    }

    @Test
    public void congratulatingFromTheAwardDetailReachesTheServerAndTheWishesButtonOpensTheList() throws Exception {
        ApplicationLoader.getInstance().getPreferences().setUserEmployeeId("1001");
        ContentValues award = new ContentValues();
        award.put("_moduleid", "7");
        award.put("_broadcastid", "43");
        award.put("_title", "Star of the Quarter");
        award.put("_awardreceivername", "Ravi Menon");
        award.put("_iscongratulated", "false");
        award.put("_isarchived", "false");
        ApplicationProvider.getApplicationContext().getContentResolver().insert(BroadcastContract.CONTENT_URI, award);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AwardDetailActivity.class)
                .putExtra("id", "43").putExtra("moduleId", "7").putExtra("category", "award");
        AwardDetailActivity activity = Robolectric.buildActivity(AwardDetailActivity.class, intent).setup().get();
        assertEquals("Star of the Quarter", activity.titleView.getText().toString());
        assertEquals("Ravi Menon", activity.receiverNameView.getText().toString());

        activity.congratulateImage.performClick();
        waitFor(() -> congratulation("43") != null);
        assertEquals("1001", congratulation("43").get("EmployeeID").getAsString());
        try (Cursor row = activity.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_broadcastid=?", new String[]{"43"}, null)) {
            row.moveToFirst();
            assertEquals("true", row.getString(row.getColumnIndex("_iscongratulated")));
        }

        activity.wishesButton.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AwardWishesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("43", opened.getStringExtra("id"));
        assertEquals("7", opened.getStringExtra("moduleId"));
    }

    @Test
    public void aMessagePickedFromTheAwardMessagesIsSentAndNoneIsSentWithoutAPick() throws Exception {
        ApplicationLoader.getInstance().getPreferences().setUserEmployeeId("1002");
        ApplicationLoader.getInstance().getPreferences().setAwardMessage("Well done,Congrats");
        ContentValues award = new ContentValues();
        award.put("_moduleid", "7");
        award.put("_broadcastid", "44");
        award.put("_title", "Team of the Year");
        award.put("_ismessaged", "false");
        ApplicationProvider.getApplicationContext().getContentResolver().insert(BroadcastContract.CONTENT_URI, award);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AwardDetailActivityTest.class)
                .putExtra("id", "44").putExtra("moduleId", "7").putExtra("category", "award");
        AwardDetailActivityTest activity = Robolectric.buildActivity(AwardDetailActivityTest.class, intent).setup().get();
        assertEquals("Team of the Year", activity.titleText.getText().toString());

        activity.messageButton.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView messages = dialog.findViewById(R.id.wishes_recyclerview);
        assertEquals(2, messages.getAdapter().getItemCount());
        dialog.findViewById(R.id.btn_custom_submit_T).performClick();
        assertEquals("Please select message", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        shadowOf(Looper.getMainLooper()).idle();
        messages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1000, 1000);
        messages.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.btn_custom_submit_T).performClick();
        waitFor(() -> message("44") != null);
        assertEquals("Congrats", message("44").get("ActionValue").getAsString());
        assertEquals("1002", message("44").get("EmployeeID").getAsString());
        assertTrue(!dialog.isShowing());
    }

    private JsonObject message(String awardId) {
        JsonArray rows;
        synchronized (stubserver.AnnounceRoutes.class) { // the server thread records actions under this lock
            rows = server.data.getAsJsonArray("statistics").deepCopy();
        }
        for (JsonElement row : rows) {
            JsonObject action = row.getAsJsonObject();
            if (action.get("BroadcastID").getAsString().equals(awardId) && action.get("ActionID").getAsString().equals("Message")) return action;
        }
        return null;
    }
}
