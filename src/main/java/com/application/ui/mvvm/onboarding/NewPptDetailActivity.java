/*
 * Shows one broadcast item that carries a presentation file and tracks how it is read and opened.
 * onCreate binds views and takes the Universal object and flags from the launching intent. It
 * copies the item's fields and its first file's details, then lets the newest matching row in the
 * local broadcast table override like, view and read state. It then fills the views, starts a
 * download if the file is not on disk, marks the item read and reports read stats. Tapping the
 * item downloads or opens the file and records the view; pulling to refresh fetches remote view
 * and seen counts and stores them in a table chosen by the category.
 */
package com.application.ui.mvvm.onboarding;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.BaseFontActivity;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.DialogConstants;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import unnamed.FileContract;
import unnamed.FileDownloadTask;
import unnamed.FileOpener;
import unnamed.Logger;
import unnamed.DortevexContract;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.ViewCountsTask;

/**
 * Keeps all screen state in public fields that the setup steps fill in order, so later steps such
 * as bindData and the click listener read what loadUniversalData left there.
 */
public class NewPptDetailActivity extends BaseFontActivity {

    public static final String TAG = "NewPptDetailActivity";
    public Context context;
    public AppCompatTextView titleView;
    public ShapeableImageView thumbnailView;
    public ConstraintLayout itemContainer;
    public NestedScrollView scrollView;
    public String title;
    public String broadcastId;
    public String moduleId;
    public String description;
    public String sentDate;
    public String sentTime;
    public String remoteUrl;
    public String remoteUrlPath;
    public String viewCount;
    public String category;
    public String thumbnailUrl;
    public String thumbnailUrlPath;
    public Intent intent;
    public FrameLayout snackbarContainer;
    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView descriptionView;
    public AppCompatTextView byView;
    public boolean sharingEnabled = true;
    public boolean liked = false;
    public String by;
    public String link;
    public String actionUrl;
    public String likeCount;
    public boolean read;
    public PermissionHelper permissionHelper;
    /**
     * languages, sizes, remoteUrls and remoteUrlPaths are filled in step from the same FileInfo
     * entries, so index i in each refers to the same file; null entries are skipped in all four.
     */
    public ArrayList<String> languages = new ArrayList<>();
    public String fileId;
    public String fileName;
    public String pageCount;
    public boolean fileRead;
    public ArrayList<String> sizes = new ArrayList<>();
    public String language;
    public String size;
    public ArrayList<String> remoteUrls = new ArrayList<>();
    public ArrayList<String> remoteUrlPaths = new ArrayList<>();
    public boolean fromNotification = false;
    /**
     * Set just before a download task runs and cleared in its callback; bindData and the click
     * listener check it so a second download is not started while one is pending.
     */
    public boolean downloadInProgress = false;
    /**
     * Holds the part of actionUrl before the first "@@", or the whole value when there is none;
     * stays empty when actionUrl is empty.
     */
    public String cleanActionUrl = "";
    /**
     * Default instance used until getIntentData replaces it with the intent's parcel, so
     * loadUniversalData sees this empty object when no parcel was supplied.
     */
    public Universal universal = new Universal();
    public boolean fromNotificationCenter = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ppt_detail);
        setSecurity();
        // Order matters: bindViews sets context, which loadUniversalData queries through, and
        // getIntentData must replace universal before loadUniversalData copies from it; any
        // exception skips every later step, including the analytics and insets below.
        try {
            bindViews();
            getIntentData();
            loadUniversalData();
            requestStoragePermission();
            setupListeners();
            setupRefreshColors();
            if (null != MixPanel.getInstance()) {
                // A notification launch logs an extra FCM Clicked action before the Open action
                // that every launch reaching this point logs.
                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " +
                                    universal.getTitle() + " - FCM Clicked", null, null, null, "",
                            null, null, null, null, null, null,
                            null, universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked",
                            AppUtils.getModuleName(universal.getModuleID()), null);
                }
                MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " +
                                universal.getTitle() + " - Open", null, null, null, "",
                        null, null, null, null, null, null,
                        null, universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                        AppUtils.getModuleName(universal.getModuleID()),
                        null);
                MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleName(universal.getModuleID()));
            }
            EdgeToEdgeHelper.INSTANCE.applyWindowInsets(getWindow(), findViewById(R.id.mainLayout));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void getIntentData() {
        intent = getIntent();
        if (null != intent) {
            try {
                broadcastId = intent.getStringExtra("id");
                // Prefixing with "" turns a missing extra into the text "null", so the later
                // equalsIgnoreCase checks on category never hit a null; such a category matches
                // none of the three tables in applyViewCounts.
                category = "" + intent.getStringExtra("category");
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception ex) {
                    Logger.logException(TAG, ex);
                }
                // The parceled object overrides the id and module id read from the plain extras
                // above.
                if (intent.hasExtra("universal_object")) {
                    universal = (Universal) intent.getParcelableExtra("universal_object");
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                } else {
                    // finish() only schedules the close; the caller's remaining setup still runs,
                    // against the default empty Universal.
                    finish();
                    ActivityUtils.applyExitAnimation(this);
                }
                if (intent.hasExtra("comingfrom")) {
                    // The value defaults to 0 and is passed to the screen-visit analytics together
                    // with the module id and Universal resolved above.
                    int from = intent.getIntExtra("comingfrom", 0);
                    if (null != MixPanel.getInstance()) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, from);
                    }
                }
            } catch (Exception e) {
                // Any failure while reading extras closes the screen with the same exit animation
                // as the back button.
                Logger.logException(TAG, e);
                finish();
                ActivityUtils.applyExitAnimation(this);
            }
        }
    }

    /**
     * Asks for write access to external storage at startup without forcing acceptance; the outcome
     * arrives through the permission callbacks further down.
     */
    private void requestStoragePermission() {
        try {
            permissionHelper = PermissionHelper.getInstance(this);
            permissionHelper.setForceAccepting(false)
                    .request("android.permission.WRITE_EXTERNAL_STORAGE");
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    private void downloadFile() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                // size comes from the first FileInfo; if it is null or not a number, parseLong
                // throws here before downloadInProgress is set, and the outer catch only logs, so
                // no download starts and the flag stays false.
                FileDownloadTask ft = new FileDownloadTask(this, false, false, remoteUrl, remoteUrlPath, 5, Long.parseLong(size), TAG);
                downloadInProgress = true;
                ft.execute();
                ft.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean success, String message) {
                        // Cleared before checking the result so a failed download can be retried
                        // by tapping the item.
                        downloadInProgress = false;
                        if (success) {
                            // A reported success is still checked on disk; if nothing is at
                            // remoteUrlPath the user gets the same download-again toast as for a
                            // failure.
                            if (!checkIfFileExists(remoteUrlPath)) {
                                ActivityUtils.showToast(NewPptDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        } else {
                            ActivityUtils.showToast(NewPptDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                        }
                    }
                });
            } else {
                // Offline, nothing is queued; the snackbar only reports the file as unavailable.
                AppUtils.showSnackBar(this, snackbarContainer, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)), DialogConstants.ERROR);
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    private void loadUniversalData() {
        if (null != universal) {
            title = universal.getTitle();
            description = universal.getDescription();
            liked = universal.getIsLike();
            sharingEnabled = universal.getIsSharingEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            by = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            read = universal.getIsRead();
            actionUrl = universal.getActionURL();
            ArrayList<FileInfo> fileInfoArrayList = universal.getmArrayListFileInfo();
            if (null != fileInfoArrayList) {
                // Every non-null entry adds to the four parallel lists, but only the entry at
                // index 0 sets the current file fields; for a list [null, A] the lists hold only A
                // and fileId, remoteUrl and the other current-file fields stay null.
                for (int i = 0; i < fileInfoArrayList.size(); i++) {
                    FileInfo fileInfo = fileInfoArrayList.get(i);
                    if (null != fileInfo) {
                        remoteUrls.add(fileInfo.getRemoteURL());
                        remoteUrlPaths.add(fileInfo.getRemoteURLPath());
                        sizes.add(fileInfo.getSize());
                        languages.add(fileInfo.getLanguage());
                        if (i == 0) {
                            fileId = fileInfo.getFileID();
                            remoteUrlPath = fileInfo.getRemoteURLPath();
                            remoteUrl = fileInfo.getRemoteURL();
                            language = fileInfo.getLanguage();
                            size = fileInfo.getSize();
                            thumbnailUrlPath = fileInfo.getThumbnailURLPath();
                            thumbnailUrl = fileInfo.getThumbnailURL();
                            fileName = fileInfo.getName();
                            pageCount = fileInfo.getPageCount();
                            fileRead = fileInfo.getIsRead();
                        }
                    }
                }
            }

            // Rows for this module and broadcast id are read newest first (_id DESC) and only the
            // first one overrides like count, view count, read and liked from the parcel;
            // String.valueOf turns a null id into the text "null".
            Cursor c = context.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)}, "_id DESC");
            if (null != c && c.getCount() > 0) {
                ArrayList<Universal> universalArrayList = Universal.retrieveFromDatabase(c);
                if (universalArrayList.size() > 0) {
                    Universal u = universalArrayList.get(0);
                    likeCount = u.getLikeCount();
                    viewCount = u.getViewCount();
                    read = u.getIsRead();
                    liked = u.getIsLike();
                }
            }
            // Closed whether or not a row matched; bindData then runs with the parcel's values or
            // the database overrides.
            if (null != c) {
                c.close();
            }
            bindData();
        }
    }

    /**
     * context is assigned here because loadUniversalData queries through it, so this must run
     * before that method.
     */
    private void bindViews() {
        snackbarContainer = findViewById(R.id.snackbarContainer);
        refreshLayout = findViewById(R.id.pullToRefresh);
        titleView = findViewById(R.id.title);
        byView = findViewById(R.id.by);
        descriptionView = findViewById(R.id.description);
        thumbnailView = findViewById(R.id.thumbnailImg);
        itemContainer = findViewById(R.id.itemContainer);
        scrollView = findViewById(R.id.scrollView);
        context = this;
    }

    private void fetchDetailsFromServer() {
        if (AppUtils.isNetworkAvailable()) {
            // When online, the spinner is cleared only in the counts callback, so it keeps spinning
            // until the task reports back.
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
            // The listener is the only place refreshed counts are stored, through applyViewCounts.
            ViewCountsTask ct = new ViewCountsTask(this, broadcastId, category, TAG);
            ct.execute();
            ct.setViewCountsListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onViewCountsReceived(String viewCountRemote, String seenCountRemote) {
                    applyViewCounts(viewCountRemote, seenCountRemote);
                    refreshLayout.setRefreshing(false);
                }
            });
        } else {
            // Offline, the spinner started by the swipe gesture stops straight away and no counts
            // change.
            refreshLayout.setRefreshing(false);
        }
    }

    private void bindData() {
        try {
            titleView.setText(title);
            descriptionView.setText(description);
            // An empty by leaves whatever text the layout already shows.
            if (!TextUtils.isEmpty(by)) {
                byView.setText(by);
            }
            if (liked) {
                liked = true;
            }

            if (!category.equalsIgnoreCase("TargetedNotification")) {
                universal.getHideStatsView();
            }

            // Starts the download on first display; the same two checks guard the click listener,
            // so at most one download runs at a time.
            if (!checkIfFileExists(remoteUrlPath) && !downloadInProgress) {
                downloadFile();
            }
            // Only the text before the first "@@" is kept, e.g. "x@@y" gives "x".
            if (!TextUtils.isEmpty(actionUrl)) {
                if (actionUrl.contains("@@")) {
                    String[] actions = actionUrl.split("@@");
                    cleanActionUrl = actions[0];
                } else {
                    cleanActionUrl = actionUrl;
                }
            }
            // Writes the read flag to the local row before the server read stat is sent;
            // supportInvalidateOptionsMenu then rebuilds the options menu.
            markReadLocally();
            supportInvalidateOptionsMenu();

            // read still holds the value loaded before markReadLocally, since that method changes
            // only the database row; archived items never report a read stat.
            if (null != universal && !universal.getIsArchived() && validReadCall(read)) {
                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
            }

            // The read event is tracked on every bind, regardless of the archived and read checks
            // above.
            EventTracker.trackEvent(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    private void setupClickListeners() {
        try {
            itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If the file is not on disk and no download is running, this tap only
                        // starts the download; opening takes another tap once it finishes.
                        if (!checkIfFileExists(remoteUrlPath) && !downloadInProgress) {
                            downloadFile();
                            return;
                        }
                        if (null != universal && !universal.getIsArchived()) {
                            if (validViewCall(read)) {
                                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getView(), "");
                                // Set after reporting so later taps on this screen pass true to
                                // validViewCall.
                                read = true;
                            }
                        }
                        EventTracker.trackEvent(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getView(), broadcastId, title));
                        // While a download is still running the tap reaches here, records the view
                        // and opens nothing, because the file is opened only if present.
                        if (checkIfFileExists(remoteUrlPath)) {
                            FileOpener.openFile(NewPptDetailActivity.this, remoteUrlPath, "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
                        }

                        // The returned flag replaces fileRead, so the next tap passes the updated
                        // state into updateFileReadToApi.
                        fileRead = updateFileReadToApi(universal, fileId, fileName, fileRead, "ppt");
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupRefreshColors() {
        // Five colors that the swipe spinner cycles through.
        refreshLayout.setColorSchemeColors(
                Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED")
        );
    }

    private void setupRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * Both listeners are attached after loadUniversalData, so a tap or swipe sees the fields it
     * set.
     */
    private void setupListeners() {
        setupClickListeners();
        setupRefreshListener();
    }

    private void refreshData() {
        fetchDetailsFromServer();
    }

    /**
     * The category, matched case-insensitively, picks the provider and column names, and
     * broadcastId selects the row; view and seen counts are written in separate updates, each
     * skipped when its value is null. Any other category, including the "null" text from a missing
     * extra, writes nothing. For example category "Training" with counts "12" and "5" sets
     * _training_view_count to 12 and _training_seen_no to 5 on the row whose _training_id equals
     * broadcastId.
     */
    private void applyViewCounts(String viewCount, String seenCount) {
        if (null != viewCount) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_view_count", viewCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_view_count", viewCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_view_count", viewCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});
            }
        }
        if (null != seenCount) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_seen_no", seenCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_seen_no", seenCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_seen_no", seenCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});
            }
        }
    }

    private void markReadLocally() {
        try {
            // Builds values carrying _isread true plus the broadcast and module ids, then upserts
            // them into the broadcast table through ContentDbManager.
            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", broadcastId);
            values.put("_moduleid", moduleId);

            // Failures in this inner block are caught on their own, so the upsert below still
            // runs.
            try {
                if (!read) {
                    if (fromNotification || fromNotificationCenter) {
                        if (!TextUtils.isEmpty(viewCount)) {
                            String mainViewCount = AppUtils.normalizeCount(viewCount);
                            int viewCountS = Integer.parseInt(mainViewCount);
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.logException(TAG, ex);
            }
            ContentDbManager.getInstance().upsertValues(this,
                    getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Closes the screen with the shared exit animation, as the failure path in getIntentData does.
     */
    public void OnBackClick(View v) {
        finish();
        ActivityUtils.applyExitAnimation(this);
    }

    /**
     * Builds, but does not show, a dialog whose title names the permission; its Request button
     * asks again through permissionHelper after the explanation.
     */
    public AlertDialog createPermissionDialog(final String permission) {
        AlertDialog mAlert = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name) +
                        " requires " + permission + " permission").create();
        mAlert.setButton(AlertDialog.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                permissionHelper.requestAfterExplanation(permission);
            }
        });
        mAlert.setMessage(getResources().getString(R.string.cancel));
        return mAlert;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onNoPermissionNeeded() {
    }

    @Override
    public void onPermissionPreGranted(String permissionName) {
    }

    @Override
    public void onPermissionGranted(String[] permissionName) {
        try {
            // Re-reads the intent extras after a grant; the views and file fields loaded in
            // onCreate are not rebound here.
            getIntentData();
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        ActivityUtils.showToast(this, getString(R.string.app_permission_denied));
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        ActivityUtils.showToast(this, getString(R.string.app_permission_denied));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the permission library can deliver the result to the callbacks above.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionNeedExplanation(String permissionName) {
        createPermissionDialog(permissionName).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionHelper.onActivityForResult(requestCode);
    }

    public boolean updateFileReadToApi(Universal universal1, String fileId1, String fileName, boolean isRead, String filetype) {
        // Passes "1" as the view source.
        return updateFileReadToApi(universal1, fileId1, fileName, isRead, filetype, "1");
    }

    /**
     * Returns true whenever fileId1 is non-empty and no step throws, for archived and non-archived
     * items alike, and false for an empty id or any exception. Only non-archived items mark the
     * file row read and log the File Opened analytics, and the server view stat is further gated
     * by validViewCall(isRead). For example, a non-empty id on an archived item returns true
     * without touching the database.
     */
    public boolean updateFileReadToApi(Universal universal1, String fileId1, String fileName, boolean isRead, String filetype, String viewSource) {
        try {
            if (!TextUtils.isEmpty(fileId1)) {
                if (null != universal1 && !universal1.getIsArchived()) {
                    if (validViewCall(isRead)) {
                        BroadcastStatsReporter.updateFileStatistics(fileId1, Actions.getInstance().getView(), viewSource);
                    }
                    ContentValues values = new ContentValues();
                    values.put("_isread", "true");
                    // Marks every file row with this file id as read, whether or not the server
                    // stat was sent.
                    getContentResolver().update(FileContract.CONTENT_URI, values, "_fileid=?", new String[]{fileId1});
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(fileId1 + "File Opened", null,
                                null, null, fileName, fileId1, filetype, null, null, null,
                                null, null, universal1.getTitle(),
                                AppUtils.getModuleName(universal1.getModuleID()),
                                null
                        );
                        MixPanel.getInstance().file_click_event(filetype,
                                AppUtils.getModuleName(universal1.getModuleID()),
                                universal1.getTitle(), "File Opened");
                    }
                    return true;
                } else {
                    return true;
                }
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
        return false;
    }

}
