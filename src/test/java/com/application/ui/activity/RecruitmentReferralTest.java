package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.application.beans.Universal;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.HttpClient2;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentReferralTest {

    @Test
    public void applyingFromAPostsDetailSendsTheEmployeeAsTheReferralAndHidesTheButton() throws Exception {
        StubServer server = new StubServer("stubs/server/data.json");
        System.setProperty(HttpClient2.BACKEND_PROPERTY, "http://127.0.0.1:" + server.start(0));
        ApplicationLoader.getInstance().getPreferences().setUserEmployeeId("1002");
        ApplicationLoader.getInstance().getPreferences().setUserName("Ravi Menon");
        ApplicationLoader.getInstance().getPreferences().setEmailAddress("ravi@company.example");
        Universal post = new Universal();
        post.setModuleID("17");
        post.setBroadcastID("1701");
        post.setTitle("Area sales manager, Pune");
        post.setLikeCount("0");
        post.setViewCount("4");
        post.setShareCount("0");
        // As the feed's recruitment card opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RecruitmentDetailActivity.class)
                .putExtra("id", "1701").putExtra("moduleId", "17").putExtra("category", "Recruitment").putExtra("universal_object", post);
        RecruitmentDetailActivity activity = Robolectric.buildActivity(RecruitmentDetailActivity.class, intent).setup().get();
        assertEquals("Area sales manager, Pune", activity.titleText.getText().toString());

        activity.selfApplyButton.performClick();
        AwardScreensTest.waitFor(() -> activity.selfApplyButton.getVisibility() == View.GONE);

        JsonObject referral = server.data.getAsJsonArray("peopleReferrals").get(0).getAsJsonObject();
        assertEquals("Ravi Menon", referral.get("ReferralName").getAsString());
        assertEquals("ravi@company.example", referral.get("ReferralEmailAddress").getAsString());
        assertEquals("1701", referral.get("BroadcastID").getAsString());
        assertEquals("true", referral.get("SelfApply").getAsString());
        assertFalse(activity.selfApplyButton.isEnabled());
        System.clearProperty(HttpClient2.BACKEND_PROPERTY);
        server.stop();
    }
}
