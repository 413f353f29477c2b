/*
 * Shows one broadcast whose video is played in an embedded YouTube player, with its title, author
 * and description, and records that it was opened and read. onCreate binds the views and starts
 * player initialization, then reads the launch intent into a Universal, then copies its fields and
 * fills the screen. Filling the screen marks the broadcast read through a content provider,
 * reports a read stat and event, and reduces the first attachment's URL to a video id. The id is
 * loaded either at that point or in onInitializationSuccess, whichever finds the player ready. A
 * swipe or the refresh menu item fetches fresh view and seen counts and writes them back to the
 * category's table. Back navigation first leaves fullscreen, and rebuilds the notification back
 * stack when the screen was opened from a notification.
 */
package com.application.ui.mvvm.onboarding;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.YouTubeShareActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

import unnamed.EdgeToEdgeHelper;
import unnamed.ActivityUtils;
import unnamed.ViewCountsTask;
import unnamed.BroadcastStatsReporter;
import unnamed.AppUtils;
import unnamed.EventTracker;
import unnamed.DortevexContract;
import unnamed.TrainingContract;
import unnamed.ContentDbManager;
import androidx.appcompat.app.AppCompatCallback;
import unnamed.BroadcastContract;
import androidx.appcompat.view.ActionMode;
import unnamed.Logger;

public class NewYouTubeLiveStreamActivity extends YouTubeShareActivity implements AppCompatCallback {

    /**
     * Used as the log tag for every logged exception here and passed to ViewCountsTask.
     */
    public static final String TAG = "NewYouTubeLiveStreamActivity";
    public boolean isFullscreen = false;
    public boolean sharingEnabled = false;
    public boolean isLiked = false;

    public String title;
    public String description;
    public String broadcastId;
    public String likeCount;
    public String viewCount;
    public String link;
    public String by;
    public String sentDate;
    public String sentTime;
    public boolean isRead;
    public String moduleId;
    public String category;
    /**
     * Set from the "isFromNotification" extra; together with fromNotificationCenter it decides
     * whether leaving the screen starts the notification back intent.
     */
    public boolean fromNotification = false;
    public String actionUrl;
    public String actionKey = "";
    public String remoteUrl;

    public AppCompatTextView titleView;
    public AppCompatTextView byView;
    public AppCompatTextView descriptionView;
    public NestedScrollView scrollView;
    public FrameLayout bannerContainer;
    public SwipeRefreshLayout refreshLayout;
    public FrameLayout container;
    public YouTubePlayerView playerView;
    public Context context;

    public Intent intent;
    /**
     * Holds a default instance until readIntent replaces it with the parceled "universal_object"
     * extra.
     */
    public Universal universal = new Universal();
    public boolean fromNotificationCenter = false;
    public AppCompatDelegate delegate;
    /**
     * Stays null until onInitializationSuccess runs on a non-restored start, so every use is
     * null-checked or wrapped in a try.
     */
    public YouTubePlayer youTubePlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is its own AppCompatCallback, so the delegate supplies the AppCompat view
        // factory and content view; installViewFactory has to run before the delegate's onCreate
        // and setContentView.
        delegate = AppCompatDelegate.create(this, this);
        delegate.installViewFactory();
        delegate.onCreate(savedInstanceState);

        delegate.setContentView(R.layout.activity_youtube_stream);
        // The order matters: bindViews must run first because displayContent, reached through
        // bindUniversal, writes into the views, and readIntent must run before bindUniversal
        // because it supplies the Universal being shown.
        try {
            bindViews();
            readIntent();
            bindUniversal();
            setupUi();
            setRefreshColors();

            if (MixPanel.getInstance() != null) {
                // A notification launch logs an extra "FCM Clicked" action before the "Open"
                // action that every launch logs.
                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", null, null, null, "", null, null,
                            null, null, null, null, null, (universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked"), AppUtils.getModuleName(universal.getModuleID()), null);

                }
                MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", null, null, null, "", null, null,
                        null, null, null, null, null, (universal.getBroadcastID() + " - " + universal.getTitle() + " - Open"), AppUtils.getModuleName(universal.getModuleID()), null);
                MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleName(universal.getModuleID()));
            }
            EdgeToEdgeHelper.INSTANCE.applyWindowInsets(this.getWindow(), findViewById(R.id.container_root));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.newer_bcastnew_view_menu, menu);

        try {
            MenuItem statsItem = menu.findItem(R.id.stats_action);
            // The stats item is hidden only when the broadcast asks for it; otherwise it stays as
            // inflated.
            if (statsItem != null && universal.getHideStatsView()) {
                statsItem.setVisible(false);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.refresh_action) {
            reload();
            return true;
        } else if (id == R.id.stats_action) {

            if (universal != null) {
                universal.getIsArchived();
            }
            return true;
        } else if (id == android.R.id.home) {
            // The screen is finished first, and only then is the notification back intent started
            // when the screen came from a notification or the notification center.
            finish();
            ActivityUtils.applyCloseTransition(NewYouTubeLiveStreamActivity.this);
            try {
                if ((fromNotification) || fromNotificationCenter) {
                    startActivity(AppUtils.getNotificationBackIntent(NewYouTubeLiveStreamActivity.this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), fromNotificationCenter, fromNotification));
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {

            // Runs again after displayContent calls invalidateOptionsMenu, so share visibility and
            // the like icon follow the flags bindUniversal copied from the Universal.
            if (sharingEnabled) {
                menu.findItem(R.id.share_action).setVisible(true);
            } else {
                menu.findItem(R.id.share_action).setVisible(false);
            }

            if (isLiked) {
                menu.findItem(R.id.stats_action).setIcon(R.drawable.ic_sthumbup_24dp);

            } else {
                menu.findItem(R.id.stats_action).setIcon(R.drawable.ic_thumb_up_black_24dp);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        try {
            // In fullscreen, back only leaves fullscreen and keeps the screen open; the flag is
            // cleared only when a player exists to take the call.
            if (!isFullscreen) {
                if (fromNotification || fromNotificationCenter) {
                    startActivity(AppUtils.getNotificationBackIntent(NewYouTubeLiveStreamActivity.this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), fromNotificationCenter, fromNotification));
                    finish();

                } else {
                    super.onBackPressed();
                }
            } else {

                if (youTubePlayer != null) {
                    youTubePlayer.setFullscreen(false);
                    isFullscreen = false;

                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
            // Any failure falls back to the default back behaviour, unless the activity is already
            // finishing.
            if (!isFinishing()) {
                super.onBackPressed();
            }
        }
    }


    private void readIntent() {
        intent = getIntent();
        if (intent != null) {
            try {
                broadcastId = intent.getStringExtra("id");
                moduleId = intent.getStringExtra("moduleId");
                // A missing "category" extra leaves category null.
                category = intent.getStringExtra("category");
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);

                // Without the parceled Universal the screen is finished at once, and the return
                // skips the screen-visit tracking below; the ids read from the plain extras are
                // overwritten by the Universal's own ids when it is present.
                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                } else {
                    finish();
                    ActivityUtils.applyCloseTransition(NewYouTubeLiveStreamActivity.this);
                    return;
                }
                if (intent.hasExtra("comingfrom")) {
                    // The location id defaults to 0 when the extra is not an int.
                    int locationId = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, locationId);
                    }
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }
    }

    /**
     * Reduces remoteUrl in place to a bare video id. Example: ".../watch?v=abc&amp;list=x" loses
     * everything from "&amp;" on, then the text after "v=" is cut at "&" or "#", leaving "abc".
     * Example without "v=": ".../abc?t=5" is cut at "?", "#" or "&" and keeps what follows the
     * last "/", leaving "abc". A null remoteUrl throws here and is logged, so it stays null.
     */
    private void extractVideoId() {
        try {
            if (remoteUrl.contains("&amp;")) {
                remoteUrl = remoteUrl.split("&amp;")[0];
            }

            if (remoteUrl.contains("v=")) {
                remoteUrl = remoteUrl.substring(remoteUrl.indexOf("v=") + 2).split("[&#]")[0];
            } else {
                remoteUrl = remoteUrl.split("[?#&]")[0];
                remoteUrl = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    /**
     * Copies the display and state fields from the Universal, then fills the screen; nothing is
     * shown if universal is null.
     */
    private void bindUniversal() {
        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();
            isLiked = universal.getIsLike();
            sharingEnabled = universal.getIsSharingEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            by = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            actionUrl = universal.getActionURL();

            ArrayList<FileInfo> fileInfoArrayList = universal.getmArrayListFileInfo();
            // Only the first attachment's remote URL is used as the video source; remoteUrl stays
            // null when there are no attachments or the first one is null.
            if (fileInfoArrayList != null && fileInfoArrayList.size() > 0) {
                FileInfo fileInfo = fileInfoArrayList.get(0);
                if (fileInfo != null) {
                    remoteUrl = fileInfo.getRemoteURL();
                }
            }
            displayContent();
        }
    }


    private void bindViews() {
        container = findViewById(R.id.container);
        titleView = findViewById(R.id.text_title);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        byView = findViewById(R.id.text_by);
        descriptionView = findViewById(R.id.text_description);
        playerView = findViewById(R.id.video_media_view);
        // Registers this activity as the initialization listener, so onInitializationSuccess later
        // receives the player.
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        scrollView = findViewById(R.id.nested_scroll);
        bannerContainer = findViewById(R.id.ad_view_container);
        context = this;
    }


    /**
     * Does nothing when there is no network; otherwise it shows the refresh spinner and clears it
     * in the task callback after the counts are stored.
     */
    private void loadVideoInfo() {
        if (AppUtils.isNetworkAvailable()) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }

            ViewCountsTask viewCountsTask = new ViewCountsTask(this, broadcastId, category, TAG);
            viewCountsTask.execute();
            viewCountsTask.setListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onCountsLoaded(String viewCount, String seenCount) {
                    NewYouTubeLiveStreamActivity.this.updateCounts(viewCount, seenCount);
                    refreshLayout.setRefreshing(false);
                }
            });

        }
    }


    private void displayContent() {
        try {
            titleView.setText(title);
            descriptionView.setText(description);
            if (!TextUtils.isEmpty(by)) {
                byView.setText(by);
            }
            // The action key is the part before the first "@@", for example "open@@extra" gives
            // "open"; an action URL without "@@" is used whole, and an empty one leaves the key as
            // "".
            if (!TextUtils.isEmpty(actionUrl)) {
                if (actionUrl.contains("@@")) {
                    actionKey = actionUrl.split("@@")[0];
                } else {
                    actionKey = actionUrl;
                }
            }
            // markAsRead runs before the isRead check, but isRead still holds the value copied
            // from the Universal, so the read stat and event below fire only for a broadcast that
            // was unread when opened.
            markAsRead();
            if (!isRead) {
                // The read stat is reported only for a broadcast that is not archived, while the
                // tracked event is sent either way.
                if (universal != null && !universal.getIsArchived()) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
                }
                EventTracker.track(EventTracker.createEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));
            }
            invalidateOptionsMenu();

            // The player may still be null at this point; the call then throws into the inner
            // catch, and onInitializationSuccess loads the id later because remoteUrl already
            // holds it.
            extractVideoId();
            try {
                Logger.log(TAG, remoteUrl);
                youTubePlayer.loadVideo(remoteUrl);
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void initPlaceholder() {
    }


    /**
     * Five colours that the swipe spinner cycles through while refreshing.
     */
    private void setRefreshColors() {
        refreshLayout.setColorSchemeColors(
                Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED")
        );
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }


    private void setupUi() {
        initPlaceholder();
        setRefreshListener();
    }


    /**
     * Swiping and the refresh menu item both come through here, so they trigger the same count
     * fetch.
     */
    private void reload() {
        loadVideoInfo();
    }

    public void OnBackClick(View view) {
        finish();
        ActivityUtils.applyCloseTransition(NewYouTubeLiveStreamActivity.this);
    }

    /**
     * Only categories "dortevex" and "training" (case-insensitive) update a table; any other
     * category leaves the counts untouched. Each count is written in its own update, so a null for
     * one does not block the other.
     */
    private void updateCounts(String viewCount, String seenCount) {
        if (viewCount != null) {
            // A fresh ContentValues for each count means the seen update never writes the view
            // count column again.
            ContentValues values = new ContentValues();
            if ("dortevex".equalsIgnoreCase(category)) {
                values.put("_dortevex_view_count", viewCount);
                getContentResolver().update(
                        DortevexContract.CONTENT_URI,
                        values,
                        "_dortevex_id=?",
                        new String[]{broadcastId}
                );
            } else if ("training".equalsIgnoreCase(category)) {
                values.put("_training_view_count", viewCount);
                getContentResolver().update(
                        TrainingContract.CONTENT_URI,
                        values,
                        "_training_id=?",
                        new String[]{broadcastId}
                );
            }
        }
        if (seenCount != null) {
            ContentValues values = new ContentValues();
            if ("dortevex".equalsIgnoreCase(category)) {
                values.put("_dortevex_seen_no", seenCount);
                getContentResolver().update(
                        DortevexContract.CONTENT_URI,
                        values,
                        "_dortevex_id=?",
                        new String[]{broadcastId}
                );
            } else if ("training".equalsIgnoreCase(category)) {
                values.put("_training_seen_no", seenCount);
                getContentResolver().update(
                        TrainingContract.CONTENT_URI,
                        values,
                        "_training_id=?",
                        new String[]{broadcastId}
                );
            }
        }
    }

    /**
     * Mark the broadcast as read.
     */
    private void markAsRead() {
        try {

            // The row is upserted into the broadcast table keyed by broadcast and module id, with
            // "_isread" stored as the text "true".
            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", broadcastId);
            values.put("_moduleid", moduleId);

            try {
                // The stored view count is the copied count plus one, for example "41" becomes 42,
                // and it is added only for a broadcast not yet read. A null or non-numeric count
                // makes parseInt throw; that is logged and the upsert still runs without
                // "_viewcount".
                if (!isRead && !AppUtils.isNullOrEmpty(String.valueOf(Integer.parseInt(this.viewCount) + 1))) {
                    values.put("_viewcount", Integer.valueOf(Integer.parseInt(this.viewCount) + 1));
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            ContentDbManager.getInstance().upsertValues(NewYouTubeLiveStreamActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    @Override
    public void onSupportActionModeStarted(ActionMode mode) {

    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {

    }

    @Override
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        // Returning null leaves starting the action mode to the default handling.
        return null;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // A restored player keeps its own state, so loading and styling happen only on a fresh
        // start.
        if (!wasRestored) {
            this.youTubePlayer = youTubePlayer;
            if (remoteUrl != null) {
                youTubePlayer.loadVideo(remoteUrl);
            }
            // Sharing-enabled broadcasts get the DEFAULT player controls and all others get
            // MINIMAL.
            if (universal.getIsSharingEnabled()) {
                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            } else {
                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
            }
        }

    }

    @Override
    public YouTubePlayer.Provider getYouTubePlayer() {
        // The provider handed back is the same player view that bindViews initializes.
        return ((YouTubePlayerView) findViewById(R.id.video_media_view));
    }


    @Override
    public void onResume() {
        // A failure in the parent's onResume is logged rather than allowed to crash the screen.
        try {
            super.onResume();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

}
