/*
 * Shows the detail screen for one broadcast that carries a spreadsheet attachment. It reads a
 * Universal record from the launching intent and overlays the like count, view count and read
 * state from the local broadcast table. It then fills the title, description and author views and
 * downloads the first attached file if it is not already on disk. Tapping the file area opens the
 * downloaded file, reports view statistics and marks the file read. Pull-to-refresh fetches fresh
 * view and seen counts and writes them into the table for the broadcast's category. onCreate must
 * call bindViews before populateFromUniversal, because the database query there goes through the
 * context field that bindViews sets.
 */
package com.application.ui.mvvm.onboarding;

import android.Manifest;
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
import com.application.ui.activity.BroadcastRecyclerActivity;
import com.application.utils.ApplicationLoader;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.DialogConstants;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import unnamed.FileDownloadTask;
import unnamed.FileOpener;
import unnamed.Logger;
import unnamed.DortevexContract;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.FileContract;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.ViewCountsTask;

public class NewXlsDetailActivity extends BaseFontActivity {
    private Intent intent;
    /**
     * category is built in getIntentData with "" appended, so it holds the text "null" rather than
     * a null reference when the extra is absent. The equalsIgnoreCase calls in
     * updateViewAndSeenCounts depend on it being non-null.
     */
    private String broadcastId, category, link, title, description, by, sentDate, sentTime, size, pageCount;
    private String moduleId;
    private boolean fromNotificationCenter;
    private boolean isLike = false, isSharingEnabled = false;
    private String likeCount, viewCount;
    private AppCompatTextView titleTextView, authorTextView, descriptionTextView;
    private ShapeableImageView thumbnailImage;
    private PermissionHelper permissionHelper;
    private ConstraintLayout fileContainer;
    private NestedScrollView scrollView;
    /**
     * These hold the details of the first FileInfo in the broadcast's file list only; later
     * entries go only into the lists below.
     */
    private String remoteUrl, remoteUrlPath, fileId, fileName, thumbnailUrlPath, thumbnailUrl;
    /**
     * The four lists gain one entry per non-null FileInfo, in file-list order, so equal indexes
     * refer to the same file.
     */
    private ArrayList<String> fileUrls = new ArrayList<>();
    private ArrayList<String> fileUrlPaths = new ArrayList<>();
    private ArrayList<String> fileThumbnailUrls = new ArrayList<>();
    private ArrayList<String> fileSizes = new ArrayList<>();
    private String language;
    private boolean fileRead;
    private int sizeLimit;
    private boolean broadcastRead;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FrameLayout containerLayout;
    private boolean fromNotification = false;
    private boolean skipDownload = false;
    /**
     * getIntentData runs from onCreate and again from onPermissionGranted. This flag stops the
     * screen-visit analytics event from being sent twice for one launch.
     */
    private boolean screenVisitReported = false;
    private String actionUrl, actionUrlPath = "";
    private Context context;
    /**
     * The field starts as an empty Universal and getIntentData replaces it with the parcelled one
     * from the intent.
     */
    private Universal universal = new Universal();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets PermissionHelper decide which of the permission callbacks
        // below to invoke.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionNeedExplanation(final String permissionName) {
        // PermissionHelper calls this when the user should be told why the permission is needed
        // before it asks again.
        buildPermissionDialog(permissionName).show();
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        ActivityUtils.showToast(NewXlsDetailActivity.this,
                getString(R.string.app_enable_permission_from_settings));
    }

    @Override
    public void onNoPermissionNeeded() {
    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {

    }

    /**
     * After the storage permission is granted, the intent extras are read again. Views are not
     * re-bound here; bindDataToViews already ran during onCreate.
     */
    @Override
    public void onPermissionGranted(String[] permissionName) {
        try {
            getIntentData();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        ActivityUtils.showToast(NewXlsDetailActivity.this,
                getString(R.string.app_enable_permission_from_settings));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the request code on so the helper can recheck the permission when the user
        // returns from another screen, such as system settings.
        permissionHelper.onActivityForResult(requestCode);
    }

    /**
     * The title joins the app name and the raw permission string, for example "<app name> requires
     * android.permission.WRITE_EXTERNAL_STORAGE permission". Tapping the positive button asks
     * PermissionHelper to request the permission again after the explanation.
     */
    public androidx.appcompat.app.AlertDialog buildPermissionDialog(final String permission) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name) + " requires " + permission + " permission")
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        permissionHelper.requestAfterExplanation(permission);
                    }
                });
        dialog.setMessage(getResources().getString(R.string.App_Cancel));
        return dialog;
    }

    private static final String TAG = "NewXlsDetailActivity";

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xls_broadcast_detail);
        setSecurity();

        // Back closes this screen with the exit transition, then AppUtils.navigateBack picks where
        // to go next. It uses the notification flags, category, module id and Universal gathered
        // in getIntentData. Failures in that navigation are only logged.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NewXlsDetailActivity.this.finish();
                ActivityUtils.applyExitTransition(NewXlsDetailActivity.this);

                try {
                    AppUtils.navigateBack(fromNotification, fromNotificationCenter, category, NewXlsDetailActivity.this, BroadcastRecyclerActivity.class, moduleId, universal);

                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        });

        // The order matters. Views must be bound and the intent read before populateFromUniversal
        // fills them, and the permission request comes after, so its result callbacks find a
        // non-null permissionHelper.
        try {
            bindViews();
            getIntentData();

            populateFromUniversal();
            requestStoragePermission();
            setupListeners();
            setupRefreshColors();

            // The "FCM Clicked" event is sent only for launches from a notification. The "Open"
            // and broadcast-click events are sent on every launch, whenever the MixPanel instance
            // exists.
            if (MixPanel.getInstance() != null) {
                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked",
                            null, null, null, "", null, null,
                            null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked"
                            , AppUtils.getModuleName(universal.getModuleID()), null);
                }

                MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                        null, null, null, "", null, null,
                        null, null, null, null, null,
                        universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", AppUtils.getModuleName(universal.getModuleID()), null);

                MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleName(
                        universal.getModuleID()));
            }

            View container = findViewById(R.id.ddd);
            // Applies window insets to the root container so content is padded clear of the system
            // bars.
            EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), container);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void requestStoragePermission() {
        try {
            // A new helper is created on every call. The outcome arrives asynchronously through
            // the onPermission callbacks above.
            permissionHelper = PermissionHelper.getInstance(this);
            permissionHelper.setForceAccepting(false).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void downloadFile() {
        try {
            // With no network, no download is attempted and a snackbar reports the file as
            // unavailable.
            if (AppUtils.isNetworkAvailable()) {
                // Long.parseLong throws for a null or non-numeric size. The outer catch then only
                // logs it and no download starts.
                FileDownloadTask download = new FileDownloadTask(this, false, false, remoteUrl, remoteUrlPath, 6,
                        Long.parseLong(size), TAG);
                download.execute();
                download.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean isSuccess, String folderPath) {
                        // Even a reported success is checked against the file on disk. Either a
                        // missing file or a failed download shows the same "download again" toast,
                        // and the user can retry by tapping the file area.
                        if (isSuccess) {
                            if (checkIfFileExists(NewXlsDetailActivity.this.remoteUrlPath)) {

                            } else {
                                ActivityUtils.showToast(NewXlsDetailActivity.this,
                                        LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        } else {
                            ActivityUtils.showToast(NewXlsDetailActivity.this,
                                    LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                        }
                    }
                });
            } else {
                try {
                    AppUtils.showSnackbar(NewXlsDetailActivity.this, containerLayout,
                            LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)),
                            DialogConstants.ERROR);
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                broadcastId = intent.getStringExtra("id");
                // Appending "" turns a missing category extra into the text "null", which keeps
                // the later string comparisons from throwing.
                category = intent.getStringExtra("category") + "";
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                // The parcelled Universal is the source of truth, and its broadcast and module ids
                // override the plain "id" and "moduleId" extras read above. Without it the screen
                // closes, but execution of this method continues.
                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                } else {
                    finish();
                    ActivityUtils.applyExitTransition(NewXlsDetailActivity.this);
                }

                // The "comingfrom" value is an index passed to the screen-visit event. The flag is
                // set only when the event is actually sent.
                if (intent.hasExtra("comingfrom") && !screenVisitReported) {
                    int index = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, index);
                        screenVisitReported = true;
                    }
                }
            } catch (Exception error) {
                Logger.error(TAG, error);
                finish();
                ActivityUtils.applyExitTransition(NewXlsDetailActivity.this);
            }
        }
    }

    /**
     * Copies display fields from the Universal, flattens its file list, overrides counts and read
     * state from the local broadcast table, then binds everything to the views. Nothing happens if
     * universal is null.
     */
    private void populateFromUniversal() {
        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();

            isLike = universal.getIsLike();
            isSharingEnabled = universal.getIsSharingEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            by = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            broadcastRead = universal.getIsRead();
            actionUrl = universal.getActionURL();

            ArrayList<FileInfo> arrayListFiles = universal.getmArrayListFileInfo();
            if (arrayListFiles != null) {
                for (int i = 0; i < arrayListFiles.size(); i++) {
                    FileInfo fileInfo = arrayListFiles.get(i);
                    if (fileInfo != null) {
                        fileUrlPaths.add(fileInfo.getRemoteURL());
                        fileThumbnailUrls.add(fileInfo.getRemoteURLPath());
                        fileSizes.add(fileInfo.getSize());

                        fileUrls.add(fileInfo.getLanguage());

                        // Only the first file, index 0, drives the single-file fields used for
                        // download and opening. If that entry is null, these fields stay unset,
                        // because later entries never fill them.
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

            // Prefer the locally stored counts and read state over the ones passed in
            Cursor c = context.getContentResolver().query(BroadcastContract.CONTENT_URI,
                    null, "_moduleid=? AND _broadcastid=?", new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)}, "_id DESC");
            // The query matches on module and broadcast id sorted by _id descending, so the newest
            // stored row wins. String.valueOf turns a null id into the text "null", which then
            // matches no real row.
            if (c != null && c.getCount() > 0) {
                ArrayList<Universal>
                        universalDB = Universal.retrieveFromDatabase(c);
                if (universalDB.size() > 0) {
                    // This local variable shadows the field. The field's Universal is left as it
                    // came from the intent; only the four copied values change.
                    Universal universal = universalDB.get(0);
                    likeCount = universal.getLikeCount();
                    viewCount = universal.getViewCount();
                    broadcastRead = universal.getIsRead();
                    isLike = universal.getIsLike();
                }
            }
            // The cursor is closed whether or not it returned rows.
            if (c != null) {
                c.close();
            }
            bindDataToViews();
        }
    }

    /**
     * Besides finding views, this sets context, which populateFromUniversal needs for its query.
     */
    private void bindViews() {
        containerLayout = findViewById(R.id.container_layout);
        swipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        titleTextView = findViewById(R.id.app_title);
        authorTextView = findViewById(R.id.app_sent_by);
        descriptionTextView = findViewById(R.id.app_description_text);
        thumbnailImage = findViewById(R.id.thumbnail_image_view);
        fileContainer = findViewById(R.id.xls_container);
        scrollView = findViewById(R.id.scroll_view);

        context = this;

        // Reads the configured size limit from the application's component.
        sizeLimit = ApplicationLoader.getInstance().getAppComponent().getSizeLimit();
    }

    /**
     * Starts a server fetch of view and seen counts for this broadcast and category. The results
     * are written to the database by updateViewAndSeenCounts, and the text on this screen is not
     * changed.
     */
    private void loadBroadcastDetails() {
        if (AppUtils.isNetworkAvailable()) {

            // The spinner may already be showing when a pull gesture started this, so it is only
            // switched on if it is off.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }

            ViewCountsTask task = new ViewCountsTask(this, broadcastId, category, TAG);
            task.execute();
            task.setViewCountsListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onViewCountsReceived(String viewCount, String seenCount) {
                    NewXlsDetailActivity.this.updateViewAndSeenCounts(viewCount, seenCount);
                    NewXlsDetailActivity.this.swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            // Offline, the spinner is stopped at once so a pull gesture does not leave it
            // spinning.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void bindDataToViews() {
        try {
            titleTextView.setText(title);
            descriptionTextView.setText(description);

            // An empty author keeps whatever text the layout already shows.
            if (!TextUtils.isEmpty(by)) {
                authorTextView.setText(by);
            }

            // The download starts automatically only when the first file is not on disk.
            if (checkIfFileExists(remoteUrlPath)) {
            } else if (!skipDownload) {
                downloadFile();
            }

            // The action URL may carry extra data after "@@"; only the first part is kept
            if (!TextUtils.isEmpty(actionUrl)) {
                // For example, "reports/q1@@meta" gives actionUrlPath "reports/q1", and a URL
                // without "@@" is used whole.
                if (actionUrl.contains("@@")) {
                    String[] dataArray = actionUrl.split("@@");
                    actionUrlPath = dataArray[0];
                } else {
                    actionUrlPath = actionUrl;
                }
            }

            // Marks the broadcast read locally before the read statistic is considered.
            // broadcastRead still holds the value captured before this call, so validReadCall sees
            // the earlier state.
            markAsRead();
            supportInvalidateOptionsMenu();
            // Archived broadcasts skip the read statistic. The EventTracker read event below is
            // still recorded for them.
            if (universal != null && !universal.getIsArchived()) {

                if (validReadCall(broadcastRead)) {
                    BroadcastStatsReporter
                            .reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
                }
            }

            EventTracker.track(EventTracker.createEvent(moduleId, category,
                    Actions.getInstance().getRead(), broadcastId, title));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setupListeners() {
        setupClickListeners();
        setupRefreshListener();
    }

    private void setupClickListeners() {
        try {
            // A tap opens the file when it is on disk, and otherwise starts the download again.
            fileContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (checkIfFileExists(remoteUrlPath)
                                || skipDownload) {

                            if (universal != null && !universal.getIsArchived()) {
                                if (validViewCall(broadcastRead)) {
                                    BroadcastStatsReporter
                                            .reportBroadcastStatByLookup(broadcastId, moduleId, category,
                                                    Actions.getInstance().getView(), "");
                                    // Once the view is reported, the flag is set so later taps
                                    // pass true to validViewCall.
                                    broadcastRead = true;
                                }
                            }

                            EventTracker.track(EventTracker.createEvent(moduleId, category,
                                    Actions.getInstance().getView(), broadcastId, title));
                            if (checkIfFileExists(remoteUrlPath)) {
                                // Opens the local file as application/vnd.ms-excel, passing a
                                // preferred package name to FileOpener.
                                FileOpener.openFile(NewXlsDetailActivity.this, remoteUrlPath, "application/vnd.ms-excel",
                                        "com.microsoft.office.officehubrow");
                            }

                            // The returned value is stored, so later taps pass the updated read
                            // state back in.
                            fileRead =
                                    updateFileReadToApi(universal, fileId, fileName, fileRead, "xls");
                        } else {
                            downloadFile();
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setupRefreshColors() {
        // The refresh spinner cycles through these five colours.
        swipeRefreshLayout.setColorSchemeColors(
                Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED"));
    }

    private void setupRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture triggers the same count fetch as loadBroadcastDetails.
                reloadDetailsFromRefresh();
            }
        });
    }

    private void reloadDetailsFromRefresh() {
        loadBroadcastDetails();
    }

    /**
     * Each count is handled on its own, and a null one is skipped. For example, with category
     * "training" and viewCount "12", _training_view_count is set to "12" on the training row whose
     * _training_id equals broadcastId.
     */
    private void updateViewAndSeenCounts(String viewCount, String seenCount) {
        if (viewCount != null) {
            ContentValues cv = new ContentValues();

            // Only the dortevex, TargetedNotification and training categories are written. Any
            // other category leaves the database unchanged.
            if (category.equalsIgnoreCase("dortevex")) {
                cv.put("_dortevex_view_count", viewCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, cv, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                cv.put("_target_view_count", viewCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, cv, "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                cv.put("_training_view_count", viewCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, cv, "_training_id=?", new String[]{broadcastId});
            }
        }
        if (seenCount != null) {
            ContentValues cv = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                cv.put("_dortevex_seen_no", seenCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, cv, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                cv.put("_target_seen_no", seenCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, cv, "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                cv.put("_training_seen_no", seenCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, cv, "_training_id=?", new String[]{broadcastId});
            }
        }
    }

    /**
     * Uses status "1" when no status is given.
     */
    public boolean updateFileReadToApi(Universal universal, String fileId, String fileName,
                                       boolean fileRead, String from) {
        return updateFileReadToApi(universal, fileId, fileName, fileRead, from, "1");
    }

    /**
     * Returns true whenever fileId is non-empty and nothing throws, even for an archived
     * broadcast, where nothing is reported or written. It returns false for an empty fileId or
     * after an exception. The view statistic is sent only when validViewCall allows it, while the
     * local _isread update and analytics run on every call for a non-archived broadcast.
     */
    public boolean updateFileReadToApi(Universal universal, String fileId, String fileName,
                                       boolean fileRead, String from, String status) {
        try {
            if (!TextUtils.isEmpty(fileId)) {
                if (universal != null && !universal.getIsArchived()) {
                    if (validViewCall(fileRead)) {
                        BroadcastStatsReporter.updateFileStatistics(fileId,
                                Actions.getInstance().getView(), status);
                    }
                    ContentValues cv = new ContentValues();
                    cv.put("_isread", "true");
                    // Marks the file row read in the local file table, keyed by its file id.
                    getContentResolver().update(FileContract.CONTENT_URI, cv, "_fileid=?", new String[]{fileId});

                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(fileId + "File Opened", null, null, null, fileName, fileId, from, null, null,
                                null, null, null, universal.getTitle(), AppUtils.getModuleName(universal.getModuleID()), null);

                        MixPanel.getInstance().file_click_event(from, AppUtils.getModuleName(universal.getModuleID()), universal.getTitle(),
                                "File Opened");
                    }
                }
                return true;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    /**
     * Writes a broadcast row with _isread "true" for this broadcast and module id. Failures are
     * logged and never reach the caller.
     */
    private void markAsRead() {
        try {
            ContentValues cv = new ContentValues();
            cv.put("_isread", String.valueOf(true));
            cv.put("_broadcastid", broadcastId);
            cv.put("_moduleid", moduleId);

            try {
                // The read-count parse applies only to an unread broadcast opened from a
                // notification or the notification centre that has a view count. A parse failure
                // is logged and does not stop the upsert below.
                if (!(broadcastRead) && (fromNotification || fromNotificationCenter) && !TextUtils.isEmpty(viewCount)) {
                    Integer.parseInt(AppUtils.sanitizeNumber(viewCount));
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }


            // ContentDbManager writes the values into the broadcast table through the activity's
            // content resolver.
            ContentDbManager.getInstance().upsertValues(NewXlsDetailActivity.this,
                    getContentResolver(), BroadcastContract.CONTENT_URI, cv,
                    false, "", null);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Takes a View so it can act as a click handler. Unlike the system back callback, it does not
     * call AppUtils.navigateBack.
     */
    public void OnBackClick(View v) {
        finish();
        ActivityUtils.applyExitTransition(NewXlsDetailActivity.this);
    }
}
