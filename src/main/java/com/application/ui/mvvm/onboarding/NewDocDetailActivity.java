/*
 * Shows the detail screen for one document broadcast. It reads a Universal from the launching
 * intent, copies its fields and the first file's metadata into fields, then overrides the like,
 * view and read state with the newest matching broadcast row before filling the views and starting
 * a download if the first file is missing. Tapping the content either starts that download or
 * reports a view, opens the file and marks it read. Pull-to-refresh fetches view and seen counts
 * and stores them in a table chosen by category. onCreate's order matters: bindViews sets context
 * and getIntentData sets the ids, and loadUniversalData needs both for its query.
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
import com.application.ui.activity.BroadcastRecyclerActivity;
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
 * Its public fields are shared state between the onCreate setup steps, the content click listener
 * and the download and refresh callbacks.
 */
public class NewDocDetailActivity extends BaseFontActivity {

    /**
     * Tag used for every Logger call and also handed to the download and view-count tasks.
     */
    public static final String logTag = NewDocDetailActivity.class.getSimpleName();

    public Intent intent;

    // UI Components
    public AppCompatTextView titleView;
    public AppCompatTextView byView;
    public ShapeableImageView imageView;
    public AppCompatTextView descriptionView;
    public ConstraintLayout contentLayout;
    public NestedScrollView scrollView;
    public FrameLayout frameLayout;
    public SwipeRefreshLayout swipeRefresh;

    // Intent Data
    public String broadcastId;
    public String moduleId;
    public String category;
    /**
     * Stays empty unless actionUrl is non-empty, in which case populateViews fills it.
     */
    public String actionLink = "";
    public String actionUrl;
    public boolean fromNotification = false;
    public boolean fromNotificationCenter = false;
    /**
     * Checked together with checkIfFileExists before each download start; while it is false, every
     * missing-file case starts a new download.
     */
    public boolean downloadRequested = false;

    // File Data
    public String fileId;
    public String fileUrl;
    public String filePath;
    public String fileName;
    public String fileSize;
    /**
     * Replaced after each content tap with the result of updateFileReadToApi.
     */
    public boolean fileRead;

    // State
    public boolean read;
    public boolean sharingEnabled = true;
    public boolean liked = false;
    public Context context;
    // Other Data
    public String title, description, author;
    public String link, likeCount, viewCount;
    public String sentDate, sentTime;
    /**
     * Non-null default, replaced by the "universal_object" extra when the intent has one.
     */
    public Universal universal = new Universal();
    /**
     * These four lists run in parallel: each non-null FileInfo adds one entry to each, so index i
     * refers to the same file in all of them.
     */
    public ArrayList<String> languages = new ArrayList<>();
    public ArrayList<String> fileUrls = new ArrayList<>();
    public ArrayList<String> filePaths = new ArrayList<>();
    public ArrayList<String> fileSizes = new ArrayList<>();

    // Thumbnail
    public String thumbnailUrl, thumbnailPath, language, pageCount;

    /**
     * Assigned in requestStoragePermission; the two result callbacks at the end forward to it.
     */
    public PermissionHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_doc_detail_2);
        setSecurity();
        // Back delegates to AppUtils.handleBackNavigation with the launch source flags, then
        // finish runs outside the try, so the screen closes even if that navigation throws.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    AppUtils.handleBackNavigation(fromNotification, fromNotificationCenter, category, NewDocDetailActivity.this, BroadcastRecyclerActivity.class, moduleId, universal);
                } catch (Exception e) {
                    Logger.logException(logTag, e);
                }
                finish();
            }
        });
            // bindViews must come first because it sets context, which loadUniversalData uses for
            // its query. Any exception skips every later step, including the analytics events and
            // the insets.
            try {
                bindViews();
                getIntentData();
                loadUniversalData();
                requestStoragePermission();
                setupListeners();
                setupRefreshColors();

                // Events go out only when a MixPanel instance exists. An extra "FCM Clicked" event
                // is added for notification launches; each name is built as "<broadcastId> -
                // <title> - ...", e.g. "42 - Memo - Open".
                if (MixPanel.getInstance() != null) {
                    if (fromNotification) {
                        MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked",
                                null, null, null, "", null, null, null, null, null, null, null,
                                universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", AppUtils.getModuleName(universal.getModuleID()), null);
                    }

                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                            null, null, null, "", null, null, null, null, null, null, null,
                            universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", AppUtils.getModuleName(universal.getModuleID()), null);

                    MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleName(universal.getModuleID()));
                }
                // Insets are applied to the top layout only after everything else in setup has
                // run.
                EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), findViewById(R.id.topLayout));
            } catch (Exception e) {
                Logger.logException(logTag, e);
            }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // ==================== SETUP METHODS ====================

    private void bindViews() {
        frameLayout = findViewById(R.id.fl2);
        swipeRefresh = findViewById(R.id.swipe);
        titleView = findViewById(R.id.textTitle);
        byView = findViewById(R.id.textBy);
        descriptionView = findViewById(R.id.textDescription);
        imageView = findViewById(R.id.imageNote);
        contentLayout = findViewById(R.id.clpresentation);
        scrollView = findViewById(R.id.scrollView);
        // context is needed by loadUniversalData's query, so this method has to run before it.
        context =this;
    }

    /**
     * Reads ids, category, launch flags and the Universal from the intent; nothing happens when
     * getIntent returns null.
     */
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                broadcastId = intent.getStringExtra("id");
                // Concatenating with "" turns a missing extra into the string "null", so later
                // equalsIgnoreCase calls on category never see a null reference.
                category = "" + intent.getStringExtra("category");
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.logException(logTag, e);
                }

                // The parcelable's ids replace those read from the "id" and "moduleId" extras.
                // Without it the activity finishes, but finish does not return early, so onCreate
                // keeps running its remaining steps with the default Universal.
                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                } else {
                    finish();
                    ActivityUtils.applyCloseTransition(this);
                }

                if (intent.hasExtra("comingfrom")) {
                    // The source defaults to 0 and is passed unchanged to screenVisitedDetails.
                    int source = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, source);
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the extras closes the screen with the close
                // transition.
                Logger.logException(logTag, e);
                finish();
                ActivityUtils.applyCloseTransition(this);
            }
        }
    }

    /**
     * Runs only when universal is non-null. It copies the intent's fields, builds the per-file
     * lists, overlays four values from the database, then calls populateViews.
     */
    private void loadUniversalData() {
        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();
            liked = universal.getIsLike();
            sharingEnabled = universal.getIsSharingEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            author = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            read = universal.getIsRead();
            actionUrl = universal.getActionURL();

            ArrayList<FileInfo> fileList = universal.getmArrayListFileInfo();
            if (fileList != null) {
                // Null entries are skipped, but i still counts them. For a list [null, A], the
                // lists hold only A and the i == 0 branch never runs, so fileId, filePath and the
                // other first-file fields stay null.
                for (int i = 0; i < fileList.size(); i++) {
                    FileInfo currentFileInfo = fileList.get(i);
                    if (currentFileInfo != null) {
                        fileUrls.add(currentFileInfo.getRemoteURL());
                        filePaths.add(currentFileInfo.getRemoteURLPath());
                        fileSizes.add(currentFileInfo.getSize());
                        languages.add(currentFileInfo.getLanguage());

                        if (i == 0) {
                            fileId = currentFileInfo.getFileID();
                            filePath = currentFileInfo.getRemoteURLPath();
                            fileUrl = currentFileInfo.getRemoteURL();
                            language = currentFileInfo.getLanguage();
                            fileSize = currentFileInfo.getSize();
                            thumbnailPath = currentFileInfo.getThumbnailURLPath();
                            thumbnailUrl = currentFileInfo.getThumbnailURL();
                            fileName = currentFileInfo.getName();
                            pageCount = currentFileInfo.getPageCount();
                            fileRead = currentFileInfo.getIsRead();
                        }
                    }
                }
            }

            // String.valueOf turns a null id into the text "null". Sorting by _id DESC puts the
            // row with the highest _id first, and that row is the one read below.
            Cursor cursor = context.getContentResolver().query(
                    BroadcastContract.CONTENT_URI,
                    null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)},
                    "_id DESC");

            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<Universal> broadcastUniversals = Universal.retrieveFromDatabase(cursor);
                if (broadcastUniversals.size() > 0) {
                    // Only like count, view count, read and liked come from the database row;
                    // title, description, author and the file data stay as the intent provided
                    // them.
                    Universal dbUniversal = broadcastUniversals.get(0);
                    likeCount = dbUniversal.getLikeCount();
                    viewCount = dbUniversal.getViewCount();
                    read = dbUniversal.getIsRead();
                    liked = dbUniversal.getIsLike();
                }
            }
            // The cursor is closed whether or not it had rows.
            if (cursor != null) {
                cursor.close();
            }
            populateViews();
        }
    }

    /**
     * Fills the text views, starts a download if needed, derives actionLink, marks the broadcast
     * read, and reports and logs the read. Any exception skips the remaining steps.
     */
    private void populateViews() {
        try {
            titleView.setText(title);
            descriptionView.setText(description);
            // An empty author leaves byView with whatever text the layout gives it.
            if (!TextUtils.isEmpty(author)) {
                byView.setText(author);
            }

            // Opening the screen downloads the first file automatically when it is not on disk
            // yet.
            if (!checkIfFileExists(filePath) && !downloadRequested) {
                startFileDownload();
            }

            // Extract action link
            if (!TextUtils.isEmpty(actionUrl)) {
                // Only the text before the first "@@" is kept, e.g. "abc@@xyz" gives actionLink
                // "abc"; without "@@" the whole URL is used.
                if (actionUrl.contains("@@")) {
                    String[] tempLink = actionUrl.split("@@");
                    actionLink = tempLink[0];
                } else {
                    actionLink = actionUrl;
                }
            }

            // The broadcast row is marked read in the database before the read stat is sent, and
            // the options menu is then rebuilt.
            markAsRead();
            supportInvalidateOptionsMenu();

            // Report read stat
            if (universal != null && !universal.getIsArchived()) {
                // Archived broadcasts never report a read stat, and validReadCall decides from
                // read whether this visit counts. The event log below runs in every case.
                if (validReadCall(read)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(
                            broadcastId,
                            moduleId,
                            category,
                            Actions.getInstance().getRead(),
                            ""
                    );
                }
            }
            String gaEntry = EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(),
                    broadcastId, title);
            EventTracker.logEvent(gaEntry);

        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    private void setupListeners() {
        setupContentClick();
        setupRefreshListener();
    }

    /**
     * The first tap on a missing file only starts the download; only a tap when the file exists,
     * or when downloadRequested is true, reaches the view, open and mark-read path.
     */
    private void setupContentClick() {
        try {
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkIfFileExists(filePath) && !downloadRequested) {
                        startFileDownload();
                    } else {
                        if (universal != null && !universal.getIsArchived()) {
                            // Setting read true after reporting changes what validViewCall
                            // receives on later taps in this session.
                            if (validViewCall(read)) {
                                BroadcastStatsReporter.reportBroadcastStatByLookup(
                                        broadcastId,
                                        moduleId,
                                        category,
                                        Actions.getInstance().getView(),
                                        ""
                                );
                                read = true;
                            }
                        }

                        String gaEntry = EventTracker.buildEvent(moduleId, category, Actions.getInstance().getView(),
                                broadcastId, title);
                        EventTracker.logEvent(gaEntry);

                        // The file is opened only if it is present, with a Word MIME type and a
                        // package hint. updateFileReadToApi still runs when the file is absent.
                        if (checkIfFileExists(filePath)) {
                            FileOpener.openFile(NewDocDetailActivity.this, filePath, "application/msword", "com.microsoft.office.officehubrow");
                        }
                        fileRead = updateFileReadToApi(universal, fileId, fileName, fileRead, "doc");
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    private void setupRefreshColors() {
        // These five colours are cycled by the refresh spinner.
        swipeRefresh.setColorSchemeColors(
                Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED")
        );
    }

    private void setupRefreshListener() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    private void refreshData() {
        fetchDetails();
    }

    private void fetchDetails() {
        // Without a network only the refresh indicator is stopped. On success the listener stores both counts and then
        // stops the refresh indicator.
        if (AppUtils.isNetworkAvailable()) {
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }
            // The listener's viewCount parameter shadows the field, so the on-screen fields keep
            // their old counts and only the category table is updated.
            ViewCountsTask task = new ViewCountsTask(this, broadcastId, category, logTag);
            task.execute();
            task.setViewCountsListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onViewCountsLoaded(String viewCount, String seenCount) {
                    storeViewAndSeenCounts(viewCount, seenCount);
                    swipeRefresh.setRefreshing(false);
                }

            });
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }
    /**
     * Downloads the first file to filePath. Long.parseLong throws on a null or non-numeric
     * fileSize, and the catch below logs it, so no download starts.
     */
    private void startFileDownload() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                FileDownloadTask task = new FileDownloadTask(this, false, false, fileUrl, filePath,3, Long.parseLong(fileSize), logTag);
                task.execute();

                task.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onResult(boolean success, String message) {
                        // A success with the file on disk ends silently; a failure, or a success
                        // without the file, shows the "download again" message.
                        if (success) {
                            if (checkIfFileExists(filePath))
                                return;
                        }

                        ActivityUtils.showMessage(NewDocDetailActivity.this,
                                LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                    }
                });

            } else {
                // Offline, the user gets an alert snackbar anchored in frameLayout and nothing is
                // downloaded.
                AppUtils.showSnackbar(this, frameLayout, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)), DialogConstants.ALERT);
            }
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }
    private void markAsRead() {
        try {
            ContentValues contentValues = new ContentValues();
            // String.valueOf(true) stores the text "true", the same value updateFileReadToApi
            // writes for files.
            contentValues.put("_isread", String.valueOf(true));
            contentValues.put("_broadcastid", broadcastId);
            contentValues.put("_moduleid", moduleId);

            try {
                if (!read && (fromNotification || fromNotificationCenter)) {
                    if (!TextUtils.isEmpty(viewCount)) {
                        Integer.parseInt(AppUtils.normalizeCount(viewCount));
                    }
                }
            } catch (Exception e) {
                Logger.logException(logTag, e);
            }

            // The row is written through ContentDbManager's upsert on the broadcast table, keyed
            // by the ids put above.
            ContentDbManager.getInstance().upsertValues(
                    this,
                    getContentResolver(),
                    BroadcastContract.CONTENT_URI,
                    contentValues, false, "", null
            );
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    /**
     * Only the categories "dortevex", "TargetedNotification" and "training", matched ignoring
     * case, are written; any other category, including "null", writes nothing. Each count is
     * written on its own and skipped when null. For example, category "Training" with viewCount
     * "12" and seenCount null sets only _training_view_count to 12 for the row whose _training_id
     * is broadcastId.
     */
    private void storeViewAndSeenCounts(String viewCount, String seenCount) {
        if (viewCount != null) {
            ContentValues contentValues = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                contentValues.put("_dortevex_view_count", viewCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, contentValues,
                        "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                contentValues.put("_target_view_count", viewCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, contentValues,
                        "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                contentValues.put("_training_view_count", viewCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, contentValues,
                        "_training_id=?", new String[]{broadcastId});
            }
        }

        if (seenCount != null) {
            ContentValues contentValues = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                contentValues.put("_dortevex_seen_no", seenCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, contentValues,
                        "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                contentValues.put("_target_seen_no", seenCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, contentValues,
                        "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                contentValues.put("_training_seen_no", seenCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, contentValues,
                        "_training_id=?", new String[]{broadcastId});
            }
        }
    }

    /**
     * Unlike the back callback, this closes the screen with the close transition and never calls
     * handleBackNavigation.
     */
    public void OnBackClick(View view) {
        finish();
        ActivityUtils.applyCloseTransition(this);
    }

    // ==================== FILE READ HANDLING ====================

    public boolean updateFileReadToApi(Universal universal, String fileId, String fileName, boolean isRead, String fileType) {
        // Uses "1" as the stat value.
        return updateFileReadToApi(universal, fileId, fileName, isRead, fileType, "1");
    }

    /**
     * Returns true for any non-empty fileId, even when the broadcast is archived and nothing is
     * reported or written. It returns false for an empty fileId or an exception. The file row is
     * marked read locally whether or not validViewCall lets the stat through.
     */
    public boolean updateFileReadToApi(Universal universal, String fileId, String fileName, boolean isRead, String fileType, String statValue) {
        try {
            if (!TextUtils.isEmpty(fileId)) {
                if (universal != null && !universal.getIsArchived()) {
                    if (validViewCall(isRead)) {
                        BroadcastStatsReporter.updateFileStatistics(fileId, Actions.getInstance().getView(), statValue);
                    }
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_isread", "true");
                    getContentResolver().update(FileContract.CONTENT_URI, contentValues, "_fileid=?", new String[]{fileId});
                    if (MixPanel.getInstance() != null) {
                        // The event name has no separator, e.g. fileId "77" gives "77File Opened".
                        MixPanel.getInstance().actionPerformed(fileId + "File Opened",
                                null, null, null, fileName, fileId, fileType, null, null, null, null, null,
                                universal.getTitle(), AppUtils.getModuleName(universal.getModuleID()), null);
                        MixPanel.getInstance().file_click_event(fileType, AppUtils.getModuleName(universal.getModuleID()),
                                universal.getTitle(), "File Opened");
                    }
                }
                return true;
            }
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
        return false;
    }

    // ==================== PERMISSION HANDLING ====================

    private void requestStoragePermission() {
        // The helper is stored before request runs so that the explanation dialog and the result
        // callbacks can reach it. Force-accepting is turned off.
        try {
            (permissionHelper = PermissionHelper.getInstance(this))
                    .setForceAccepting(false)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    @Override
    public void onPermissionGranted(String[] permissions) {
        try {
            // Only the intent is read again. The views are not repopulated, and a "comingfrom"
            // extra sends another screen-visit event.
            getIntentData();
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    @Override
    public void onPermissionNeedExplanation(String permissionName) {
        // Shows a dialog that lets the user ask for the permission again.
        AlertDialog dialog = createPermissionDialog(permissionName);
        dialog.show();
    }

    public AlertDialog createPermissionDialog(final String permission) {
        // Builds the title from the app name and the raw permission string, e.g. "<app name>
        // requires android.permission.WRITE_EXTERNAL_STORAGE permission".
        String finalText = getResources().getString(R.string.app_name) + " requires " + permission + " permission";
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(finalText)
                .create();
        // The dialog has only this positive button, and it re-requests the same permission through
        // the helper.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                permissionHelper.requestAfterExplanation(permission);
            }
        });
        dialog.setMessage(getResources().getString(R.string.app_dismiss));
        return dialog;
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        // A declined permission shows the same message here and in onPermissionDeclined.
        ActivityUtils.showMessage(this, getString(R.string.app_can_not_do_operation));
    }

    @Override
    public void onNoPermissionNeeded() {}

    @Override
    public void onPermissionPreGranted(String permissionsName) {}

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        ActivityUtils.showMessage(this, getString(R.string.app_can_not_do_operation));
    }

    // ==================== RESULT HANDLING ====================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the request code so the helper can finish a request that went through another
        // screen.
        permissionHelper.onActivityForResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the helper can call back into the permission methods
        // above.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
