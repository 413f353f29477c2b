/*
 * Drives the recruitment module under Robolectric against the server held by StubServerRule, whose
 * data JSON both fills the screens and records what they post. Each test builds an activity from
 * the Intent that the previous screen started, read with shadowOf(...).getNextStartedActivity(),
 * so every step depends on the click before it. Results that arrive asynchronously are awaited
 * with AwardScreensTest.waitFor conditions before they are asserted. The tests cover three paths:
 * feed card, then detail, then self apply, with the stored referral checked; the detail's link row
 * loading in WebViewActivity; and a share whose ShareCount shows on the detail.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.utils.ApplicationLoader;
import com.application.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.BroadcastAdapter;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentReferralTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule and
     * its own server data.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void aJobCardOfTheFeedOpensItsDetailWhereApplyingSendsTheEmployeeAsTheReferral() throws Exception {
        StubServer server = backend.server;
        // The recruitment module's tile opens its feed, which the sync fills from the server.
        Intent feedIntent = HomeModules.openTileAs("1002", "ravi123", "Careers");
        // The tile's Intent must target the broadcast feed, because the next line builds the feed
        // from it.
        assertEquals(BroadcastRecyclerActivity.class.getName(), feedIntent.getComponent().getClassName());
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, feedIntent).setup().get();
        // The sync is asynchronous, so the adapter is empty at first; the test waits for exactly
        // one visible post.
        AwardScreensTest.waitFor(() -> feed.broadcastAdapter.visibleItems.size() == 1);
        RecyclerView list = feed.recyclerView;
        // The list is never laid out, so the card is created and bound by hand; row 0's view type
        // picks the holder, and the cast throws if that row is not a recruitment card.
        BroadcastAdapter.RecruitmentHolder card = (BroadcastAdapter.RecruitmentHolder) list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(card, 0);
        assertEquals("Area sales manager, Pune", card.titleText.getText().toString());
        card.mediaContainer.performClick();
        // getNextStartedActivity consumes the Intent that the mediaContainer click started.
        Intent opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(RecruitmentDetailActivity.class.getName(), opened.getComponent().getClassName());

        RecruitmentDetailActivity activity = Robolectric.buildActivity(RecruitmentDetailActivity.class, opened).setup().get();
        assertEquals("Area sales manager, Pune", activity.titleText.getText().toString());
        activity.selfApplyButton.performClick();
        // The self-apply button turning GONE is the only signal that the apply request has
        // finished.
        AwardScreensTest.waitFor(() -> activity.selfApplyButton.getVisibility() == View.GONE);

        // The first referral the server recorded must carry the employee's own name and e-mail,
        // broadcast 1701, and SelfApply as the string "true".
        JsonObject referral = server.data.getAsJsonArray("peopleReferrals").get(0).getAsJsonObject();
        assertEquals("Ravi Menon", referral.get("ReferralName").getAsString());
        assertEquals("ravi@company.example", referral.get("ReferralEmailAddress").getAsString());
        assertEquals("1701", referral.get("BroadcastID").getAsString());
        assertEquals("true", referral.get("SelfApply").getAsString());
        // The button is disabled as well as hidden after applying.
        assertFalse(activity.selfApplyButton.isEnabled());
    }

    @Test
    public void aJobsLinkRowOpensItsLinkInTheWebView() throws Exception {
        // The detail is built straight from CourseActivityTest.tapFeedRow's Intent for broadcast
        // 1701, which skips the feed steps of the first test.
        RecruitmentDetailActivity activity = Robolectric.buildActivity(RecruitmentDetailActivity.class,
                CourseActivityTest.tapFeedRow("1701", "mediaContainer", "Careers")).setup().get();
        activity.linkLayout.performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The URL is read only after the server has had no traffic for 500 ms, so the page's
        // requests have settled.
        AwardScreensTest.waitFor(() -> backend.server.quietFor(500));
        // The Robolectric WebView shadow reports the last URL passed to loadUrl.
        assertEquals("https://portal.example/pages/apply.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void sharingAJobCountsInItsShareCountThatThePostsReplyCarries() throws Exception {
        StubServer server = backend.server;
        RecruitmentDetailActivity activity = Robolectric.buildActivity(RecruitmentDetailActivity.class,
                CourseActivityTest.tapFeedRow("1701", "mediaContainer", "Careers")).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        JsonObject post = null;
        // This scans the server's broadcasts for ID 1701. The last match wins, and if there is no
        // match, post stays null and the wait below throws.
        for (JsonElement element : server.data.getAsJsonArray("broadcasts")) {
            if ("1701".equals(element.getAsJsonObject().get("BroadcastID").getAsString())) post = element.getAsJsonObject();
        }
        // The copy is needed because post is reassigned in the loop and so cannot be captured by
        // the lambda.
        JsonObject job = post;
        AwardScreensTest.waitFor(() -> "1".equals(job.get("ShareCount").getAsString()));
        assertEquals("1", job.get("ShareCount").getAsString());
        // The detail's share count text must match the count the server now holds.
        assertEquals("1", activity.shareCountText.getText().toString());
    }
}
