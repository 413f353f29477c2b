/*
 * Stores a signed-in user with the server's languages and language 1 selected, then opens the
 * picker with English as the current choice. The test taps the second language and submit, and
 * waits for the picker to finish. It checks that both the result intent and the server's user
 * record carry language 2. A profile fragment shown in the home activity must then label its
 * logout button with the fetched texts. After each test the shared texts singleton is cleared.
 */
package com.application.ui.kotlin.activity.language;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.EmployeeDetail;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.MotherActivity;
import com.application.ui.fragment.ProfileFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LanguagePickerActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @After
    public void forgetTexts() {
        // LanguagesKeySet holds one shared instance; clearing it stops fetched texts from leaking
        // into the next test.
        LanguagesKeySet.setLanguagesKeySetInstance(null); // the next test loads its own texts
    }

    @Test
    public void theChosenLanguageIsSavedAndItsTextsFromTheServerShowOnTheProfile() throws Exception {
        // The user as the login stores it, with the languages the user may choose from.
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        user.add("Languages", server.data.get("appLanguages"));
        user.addProperty("SelectedLanguageID", "1");
        // Stores the user the way the login does, so the picker reads the language list from
        // preferences.
        new EmployeeDetail(user).setUserDetailsAppPreferences();

        Intent start = new Intent(ApplicationProvider.getApplicationContext(), LanguagePickerActivity.class)
                .putExtra("selectedLanguageId", "1").putExtra("selectedLanguageName", "English");
        LanguagePickerActivity picker = Robolectric.buildActivity(LanguagePickerActivity.class, start).setup().get();
        RecyclerView list = picker.binding.languageRv;
        // Row 1 is the second language; findViewHolderForAdapterPosition returns null if that row
        // was not laid out.
        TextView hindi = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.language_rb);
        assertEquals("Hindi", hindi.getText().toString());
        hindi.performClick();
        picker.binding.submitBtn.performClick();
        // Up to 400 rounds of 25 ms while the picker sends the choice and then finishes.
        for (int i = 0; i < 400 && !picker.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("2", shadowOf(picker).getResultIntent().getStringExtra("selected_language_id"));
        // The picker's request changed the server's record from 1 to 2.
        assertEquals("2", server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("SelectedLanguageID").getAsString());

        // The profile's labels come from the fetched texts.
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist for the assertion on the
        // next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commitNow();
        // The expected label is the server's text for the logout button, not a built-in string.
        assertEquals("Bahar niklein", ((TextView) home.findViewById(R.id.profileLogoutBtn)).getText().toString());
    }
}
