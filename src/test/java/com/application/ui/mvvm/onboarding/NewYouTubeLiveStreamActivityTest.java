/*
 * Builds a Universal holding a broadcast id, module id, title, sender and description. It opens
 * NewYouTubeLiveStreamActivity with that Universal under "universal_object" and category "Live",
 * as the onboarding list does. The test then checks that the title, sender and description views
 * show those values. No StubServerRule is declared here, so the checks rest on what the intent
 * carries.
 */
package com.application.ui.mvvm.onboarding;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Universal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewYouTubeLiveStreamActivityTest {

    @Test
    public void theStreamOpenedFromTheOnboardingListShowsItsTitleSenderAndDescription() {
        Universal universal = new Universal();
        universal.setBroadcastID("901");
        universal.setModuleID("12");
        universal.setTitle("Town hall live");
        universal.setBy("HR team");
        universal.setDescription("Quarterly update for new joiners");
        // As NewOnboardingListViewActivity opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewYouTubeLiveStreamActivity.class)
                .putExtra("category", "Live")
                .putExtra("universal_object", universal);

        // Robolectric's setup runs create, start and resume, so the text views are filled before
        // they are read.
        NewYouTubeLiveStreamActivity activity = Robolectric.buildActivity(NewYouTubeLiveStreamActivity.class, intent).setup().get();

        assertEquals("Town hall live", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        assertEquals("HR team", ((TextView) activity.findViewById(R.id.text_by)).getText().toString());
        assertEquals("Quarterly update for new joiners", ((TextView) activity.findViewById(R.id.text_description)).getText().toString());
    }
}
