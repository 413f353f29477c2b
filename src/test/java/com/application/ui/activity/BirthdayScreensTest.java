package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.fragment.MessagesFragment;
import com.application.ui.fragment.WishesFragment;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.CelebrationContract;
import unnamed.ModuleContract;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class BirthdayScreensTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        ContentValues module = new ContentValues();
        module.put("_module_id", "12");
        module.put("_module_identifier_name", "Birthday");
        ApplicationProvider.getApplicationContext().getContentResolver().insert(ModuleContract.CONTENT_URI, module);
        // Asha Rao's birthday as the birthday list stores it.
        ContentValues celebration = new ContentValues();
        celebration.put("broadcast_id", "1001");
        celebration.put("celebration_type", "1");
        celebration.put("employee_name", "Asha Rao");
        celebration.put("employee_celebration_date", "1990-03-15");
        celebration.put("is_wished", 0);
        celebration.put("is_messaged", 0);
        ApplicationProvider.getApplicationContext().getContentResolver().insert(CelebrationContract.CONTENT_URI, celebration);
    }

    private static BirthdayDetailsActivity open(String signedInAs) {
        ApplicationLoader.getInstance().getPreferences().setUserEmployeeId(signedInAs);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BirthdayDetailsActivity.class)
                .putExtra("broadcast_id", "1001").putExtra("type", "1")
                .putExtra("is_wish_enabled", true).putExtra("is_message_enabled", true)
                .putExtra("message_templates", new String[]{"Happy birthday!", "Many happy returns!"});
        return Robolectric.buildActivity(BirthdayDetailsActivity.class, intent).setup().get();
    }

    private int actions(String employeeId, String actionId, String value) {
        int found = 0;
        for (JsonElement element : server.data.getAsJsonArray("statistics")) {
            JsonObject action = element.getAsJsonObject();
            if (action.get("ModuleID").getAsString().equals("12") && action.get("BroadcastID").getAsString().equals("1001")
                    && action.get("EmployeeID").getAsString().equals(employeeId) && action.get("ActionID").getAsString().equals(actionId)
                    && action.get("ActionValue").getAsString().equals(value)) found++;
        }
        return found;
    }

    private static int stored(String column) {
        try (Cursor cursor = ApplicationProvider.getApplicationContext().getContentResolver().query(CelebrationContract.CONTENT_URI,
                null, "broadcast_id = ?", new String[]{"1001"}, null)) {
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndex(column));
        }
    }

    @Test
    public void aColleagueSendsAWishAndAMessage() throws Exception {
        BirthdayDetailsActivity activity = open("1002");
        assertEquals("Asha Rao", activity.employeeNameView.getText().toString());
        assertEquals(View.VISIBLE, activity.actionsLayout.getVisibility());

        activity.wishButton.performClick();
        AwardScreensTest.waitFor(() -> actions("1002", "Wish", "1") == 1);
        assertEquals(1, actions("1002", "Wish", "1"));
        assertEquals(1, stored("is_wished"));
        assertEquals("Your wishes have been sent", ShadowToast.getTextOfLatestToast());

        activity.messageButton.performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.spinner_message).getRootView();
        ((Spinner) dialog.findViewById(R.id.spinner_message)).setSelection(1);
        dialog.findViewById(R.id.btn_submit).performClick();
        AwardScreensTest.waitFor(() -> actions("1002", "Message", "Many happy returns!") == 1);
        assertEquals(1, actions("1002", "Message", "Many happy returns!"));
        assertEquals(1, stored("is_messaged"));
    }

    private void received(String actionId, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("ModuleID", "12");
        row.addProperty("BroadcastID", "1001");
        row.addProperty("EmployeeID", "1002");
        row.addProperty("ActionID", actionId);
        row.addProperty("ActionValue", value);
        server.data.getAsJsonArray("statistics").add(row);
    }

    @Test
    public void onOnesOwnBirthdayTheWishesAndMessagesReceivedAreListed() throws Exception {
        received("Wish", "1");
        received("Message", "Happy birthday, Asha!");
        BirthdayDetailsActivity activity = open("1001");
        assertEquals(View.GONE, activity.actionsLayout.getVisibility());

        WishesFragment wishes = (WishesFragment) activity.pagerAdapter.getFragment(0);
        AwardScreensTest.waitFor(() -> wishes.recyclerView.getAdapter() != null);
        assertEquals(1, wishes.recyclerView.getAdapter().getItemCount());
        assertEquals("Ravi Menon", AwardScreensTest.text(wishes.recyclerView, 0, R.id.name));

        activity.viewPager.setCurrentItem(1);
        MessagesFragment messages = (MessagesFragment) activity.pagerAdapter.getFragment(1);
        AwardScreensTest.waitFor(() -> messages.recyclerView.getAdapter() != null);
        assertEquals("Happy birthday, Asha!", AwardScreensTest.text(messages.recyclerView, 0, R.id.actionText));
        assertTrue(activity.tabLayout.getVisibility() == View.VISIBLE);
    }
}
