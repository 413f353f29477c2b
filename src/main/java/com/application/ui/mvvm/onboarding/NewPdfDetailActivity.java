/*
 * Shows one PDF item passed in as a Universal parcel, lets the user open its first attached file,
 * and records reads, views and counts. onCreate binds views and reads the intent.
 * loadUniversalData then copies the item into fields, merges stored counts from the broadcast
 * table and calls bindData, which fills the text, loads the thumbnail, downloads a missing file
 * and marks the item read. A tap on the content opens the file in PdfRendererActivity or downloads
 * it, and pull-to-refresh fetches view counts into a category table. Fields carry state between
 * steps, and the static accessors expose it to other classes.
 */
package com.application.ui.mvvm.onboarding;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.application.ui.activity.PdfRendererActivity;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import com.squareup.picasso.Target;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.DialogConstants;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import unnamed.FileContract;
import unnamed.FileDownloadTask;
import com.squareup.picasso.Picasso;
import unnamed.Logger;
import unnamed.DortevexContract;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.ViewCountsTask;

/**
 * State is kept in public fields filled during onCreate, and the permission callbacks further down
 * override handlers inherited through BaseFontActivity.
 */
public class NewPdfDetailActivity extends BaseFontActivity {
    public static final String TAG = "NewPdfDetailActivity";
    public FrameLayout rootLayout;
    public Context context;
    public AppCompatTextView titleView, descriptionView,metaView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * These strings describe the item and its first file; remoteUrl, remotePath and fileSize drive
     * both the download and the viewer launch.
     */
    public String category, broadcastId, viewCount, likeCount, title, description, link,fileId,
            sender, sentDate, actionUrl, sentTime, fileName,fileSize,moduleId,remotePath,remoteUrl,pageCount;
    public ShapeableImageView thumbnailView;
    public String language,thumbnailUrl,thumbnailPath;
    public ConstraintLayout contentLayout;
    /**
     * read is the item-level flag from the parcel, later replaced by the stored value; fileRead
     * tracks the first file separately and is updated after each tap.
     */
    public boolean read,fileRead,sharingEnabled = false, liked = false,fromNotification = false;
    /**
     * Parallel lists filled in file order by loadUniversalData, so index i in each list belongs to
     * the same FileInfo.
     */
    public ArrayList languages = new ArrayList(), remoteUrls = new ArrayList(), remotePaths = new ArrayList(), fileSizes = new ArrayList();
    /**
     * Guards against starting a second FileDownloadTask while one is running; set just before
     * execute and cleared in the task callback.
     */
    public boolean downloading = false;
    public String pendingText = "";
    public Intent intent;
    /**
     * Starts as an empty Universal so later getters do not hit null when the intent carries no
     * parcel.
     */
    public Universal universal = new Universal();
    public boolean fromNotificationCenter = false;
    public PermissionHelper permissionManager;
    public NestedScrollView scrollView;

    /**
     * Reads the launch extras into fields; any exception closes the screen with the exit
     * animation.
     */
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                // Appending an empty string turns a missing extra into the text "null", so
                // category is never a null reference when saveCounts calls equalsIgnoreCase on it.
                category = intent.getStringExtra("category") + "";
                broadcastId = intent.getStringExtra("id");
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);

                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                // When the parcel is present, its broadcast and module ids replace the values read
                // from the plain extras above; without it the screen is finished.
                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                    broadcastId = universal.getBroadcastID();

                    moduleId = universal.getModuleID();
                } else {
                    finish();
                    ActivityUtils.animateExit(NewPdfDetailActivity.this);
                }

                // comingfrom defaults to 0 and is only forwarded to the analytics screen-visit
                // call, and only when the analytics instance exists.
                if (intent.hasExtra("comingfrom")) {
                    int comingFrom = 0;
                    comingFrom = intent.getIntExtra("comingfrom",0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingFrom);
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
                finish();
                ActivityUtils.animateExit(NewPdfDetailActivity.this);
            }
        }
    }

    /**
     * Asks for write access to external storage without forcing acceptance; the outcome arrives
     * through the onPermission callbacks below. permissionManager is assigned here and is used by
     * onActivityResult and onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        try {
            permissionManager = PermissionHelper.getInstance(NewPdfDetailActivity.this);
            permissionManager.setForceAccepting(false).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Starts a background download of the first file from remoteUrl to remotePath, or shows a
     * snackbar when there is no network.
     */
    private void downloadFile() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                // Long.parseLong throws when fileSize is null or not numeric; the catch then logs
                // it, and because this happens before downloading is set, the flag stays false and
                // a later tap can retry.
                FileDownloadTask downloadAsync = new FileDownloadTask(NewPdfDetailActivity.this, false, false, remoteUrl, remotePath, 4, Long.parseLong(fileSize), TAG);
                downloading = true;
                downloadAsync.execute();
                // A success status is not trusted alone: the file is checked on disk again, and a
                // missing file gets the same "download again" toast as a failure.
                downloadAsync.setCallback((status, msg) -> {
                    downloading = false;
                    if (status) {
                        if (!checkIfFileExists(remotePath))
                            ActivityUtils.showToast(NewPdfDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                    } else
                        ActivityUtils.showToast(NewPdfDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                });
            } else
                AppUtils.showSnackBar(NewPdfDetailActivity.this, rootLayout, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)), DialogConstants.DEFAULT);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Copies the parcel into fields, picks the first file as the one shown, overlays the stored
     * state for the same module and broadcast, then binds the views. bindData runs only when
     * universal is not null.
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
            sender = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            read = universal.getIsRead();
            actionUrl = universal.getActionURL();
            ArrayList<FileInfo> fileList = universal.getmArrayListFileInfo();
            if (fileList != null) {
                // Each non-null FileInfo adds one entry to every parallel list. For example, with
                // two files the lists hold two entries each, while the single-file fields take
                // entry 0. A null entry at index 0 leaves those fields unset.
                for (int i = 0; i < fileList.size(); i++) {
                    FileInfo fileInfo = fileList.get(i);
                    if (fileInfo != null) {
                        remoteUrls.add(fileInfo.getRemoteURL());
                        remotePaths.add(fileInfo.getRemoteURLPath());
                        fileSizes.add(fileInfo.getSize());
                        languages.add(fileInfo.getLanguage());
                        if (i == 0) {
                            fileId = fileInfo.getFileID();
                            remotePath = fileInfo.getRemoteURLPath();
                            remoteUrl = fileInfo.getRemoteURL();
                            language = fileInfo.getLanguage();
                            fileSize = fileInfo.getSize();
                            thumbnailPath = fileInfo.getThumbnailURLPath();
                            thumbnailUrl = fileInfo.getThumbnailURL();
                            fileName = fileInfo.getName();
                            pageCount = fileInfo.getPageCount();
                            fileRead = fileInfo.getIsRead();
                            Logger.info(TAG, "Line 230 -> tPath: " + fileInfo.getThumbnailURLPath());
                        }
                    }

                }
            }

            // The newest local row for this module and broadcast, ordered by _id descending, wins.
            // Its like count, view count, read and liked values replace those from the parcel,
            // because the stored copy may be more current.
            Cursor cursor = context.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{String.valueOf(moduleId),String.valueOf(broadcastId)}, "_id DESC");
            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<Universal> universals = Universal.retrieveFromDatabase(cursor);
                if (universals.size() > 0) {
                    Universal dbUniversal = universals.get(0);
                    likeCount = dbUniversal.getLikeCount();
                    viewCount = dbUniversal.getViewCount();
                    read = dbUniversal.getIsRead();
                    liked = dbUniversal.getIsLike();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            bindData();
        }
    }


    /**
     * context is set here, and loadUniversalData uses it for its content query, so this method
     * must run first in onCreate.
     */
    private void bindViews() {
        rootLayout = findViewById(R.id.root_layout);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        titleView = findViewById(R.id.pdf_title);
        thumbnailView = findViewById(R.id.pdf_thumb_iv);
        metaView = findViewById(R.id.pdf_meta_tv);
        descriptionView = findViewById(R.id.pdf_text);
        scrollView = findViewById(R.id.nestedScrollView);
        context = this;
        contentLayout = findViewById(R.id.cl_1);
    }

    /**
     * Launches the viewer with the broadcast id, category, link, size and local path when the file
     * exists. Otherwise it starts a download unless one is already running, so repeated taps
     * during a download do nothing.
     */
    private void openPdfOrDownload() {
        try {
            Logger.info(TAG,"Line 545 -> File Exists: "+checkIfFileExists(remotePath));
            if (checkIfFileExists(remotePath)) {
                Intent intent = new Intent(NewPdfDetailActivity.this, PdfRendererActivity.class);
                intent.putExtra("id",broadcastId);
                intent.putExtra("category",category);
                intent.putExtra("filelink",remoteUrl);
                intent.putExtra("filesize", fileSize);
                intent.putExtra("path", remotePath);
                startActivity(intent);
                ActivityUtils.animateEnter(NewPdfDetailActivity.this);
            } else if (!downloading) {
                downloadFile();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Requests fresh view and seen counts for this broadcast and stores them through saveCounts.
     */
    private void fetchDetails() {
        if (AppUtils.isNetworkAvailable()) {
            // The swipe gesture already shows the spinner; this turns it on when the method is
            // called from code, for example through reloadDetails.
            if (!swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(true);
            ViewCountsTask viewCountsTask = new ViewCountsTask(NewPdfDetailActivity.this, broadcastId, category, TAG);
            viewCountsTask.execute();
            // When online, the spinner is turned off from this callback. When offline, nothing is
            // started, so it is turned off right away.
            viewCountsTask.setListener((viewCount, seenCount) -> {
                saveCounts(viewCount, seenCount);
                swipeRefreshLayout.setRefreshing(false);
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fills the title and description, starts a missing-file download, shows the thumbnail, marks
     * the item read and reports the read. Any exception skips the remaining steps.
     */
    private void bindData() {
        try {
            titleView.setText(title);
            descriptionView.setText(description);

            // Opening the screen starts a download of a missing PDF on its own, without a tap. The
            // downloading flag is checked here so a running download is not started twice.
            if (!checkIfFileExists(remotePath) && !downloading) {
                downloadFile();
            }



            // The thumbnail is read from the first FileInfo of the parcel, not from thumbnailPath.
            // Three cases follow: a local file is shown directly, a null path keeps the layout
            // image centered, and otherwise the remote URL is loaded.
            String tPath = universal.getmArrayListFileInfo().get(0).getThumbnailURLPath();
            Logger.info(TAG,"Line 263 -> tPath"+tPath);
            if (AppUtils.fileExists(tPath)) {
                thumbnailView.setImageURI(Uri.parse(tPath));
                thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (tPath == null) {
                thumbnailView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                // The Target scales the loaded bitmap through AppUtils, passing the local
                // thumbnail path; if loading fails, it shows the generic attachment icon instead.
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom loadResult) {
                        try {
                            AppUtils.setThumbnailBitmap(bm, universal.getmArrayListFileInfo().get(0).getThumbnailURLPath(), thumbnailView);
                            thumbnailView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            Logger.error(NewPdfDetailActivity.TAG, e);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        thumbnailView.setVisibility(View.VISIBLE);
                        thumbnailView.setImageResource(R.drawable.icon_attach_file_large);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
                Picasso.get().load(universal.getmArrayListFileInfo().get(0).getThumbnailURL()).into(target);
                // Picasso holds targets only weakly, so storing the Target as the view tag keeps
                // it reachable until the load completes.
                thumbnailView.setTag(target);
                thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            // The local row is marked read before reporting, and this happens each time data is
            // bound.
            markAsRead();

            if (universal != null) {
                // The read stat is reported only for items that are not archived and whose read
                // flag passes validReadCall; the tracking event on the next lines is sent
                // regardless.
                if (!universal.getIsArchived() && validReadCall(read)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
                }
            }
            EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));


        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * A tap on the content block records a view, opens or downloads the file, and records the file
     * as read.
     */
    private void setupClickListener() {
        try {
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.info(TAG, "Line 479 -> Clicked!!!");
                    if (universal != null) {
                        // After a view is reported, read is set true, so later taps pass the
                        // updated flag to validViewCall.
                        if (!universal.getIsArchived() && validViewCall(read)) {
                            BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getView(), "");
                            read = true;
                        }
                    }

                    EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getView(), broadcastId, title));

                    openPdfOrDownload();
                    // fileRead becomes the return value of updateFileReadToApi: true whenever
                    // fileId is non-empty, even for archived items, and false when fileId is empty
                    // or an exception occurs.
                    setFileRead(NewPdfDetailActivity.this, updateFileReadToApi(universal, fileId, fileName, fileRead, "pdf"));
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }



    /**
     * The refresh spinner cycles through these five colors in order.
     */
    private void setRefreshColors() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FD3F1F"), Color.parseColor("#FFCD00"), Color.parseColor("#8F46AD"), Color.parseColor("#02B86B"), Color.parseColor("#008CED"));

    }

    private void setupRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDetails();
            }
        });
    }

    private void setupListeners() {
        setupClickListener();
        setupRefreshListener();
    }


    private void refreshDetails() {
        fetchDetails();
    }

    /**
     * Writes each non-null count to the table chosen by category, compared case-insensitively; any
     * other category writes nothing. For example, category "Training" with viewCount "12" and
     * seenNo null makes one update that sets _training_view_count to "12" where _training_id
     * equals broadcastId.
     */
    private void saveCounts(String viewCount, String seenNo) {
        if (viewCount != null) {
            ContentValues contentValues = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                contentValues.put("_dortevex_view_count", viewCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, contentValues, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                contentValues.put("_target_view_count", viewCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, contentValues, "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                contentValues.put("_training_view_count", viewCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, contentValues, "_training_id=?", new String[]{broadcastId});
            }
        }
        // The seen count is written in its own update, so a null view count does not stop it from
        // being stored.
        if (seenNo != null) {
            ContentValues contentValues = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                contentValues.put("_dortevex_seen_no", seenNo);
                getContentResolver().update(DortevexContract.CONTENT_URI, contentValues, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                contentValues.put("_target_seen_no", seenNo);
                getContentResolver().update(TargetedContract.CONTENT_URI, contentValues, "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                contentValues.put("_training_seen_no", seenNo);
                getContentResolver().update(TrainingContract.CONTENT_URI, contentValues, "_training_id=?", new String[]{broadcastId});
            }
        }
    }

    /**
     * Upserts a broadcast-table row keyed by broadcast and module id with _isread set to the
     * string "true"; failures are logged and do not reach bindData.
     */
    private void markAsRead() {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_isread", String.valueOf(true));
            contentValues.put("_broadcastid", broadcastId);
            contentValues.put("_moduleid", moduleId);
            try {
                int intVC = 0;
                if (!read && (fromNotification || fromNotificationCenter)) {
                    if (!TextUtils.isEmpty(viewCount)) {
                        intVC = Integer.parseInt(AppUtils.getNumericString(viewCount));
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG,e);
            }
            // The same ContentValues is used whether the row is inserted or updated, so both ids
            // are included in it.
            ContentDbManager.getInstance().upsertValues(NewPdfDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, contentValues, false, "", null);


        } catch (Exception e) {
            Logger.error(TAG,e);
        }
    }


    /**
     * Closes the screen with the same exit animation used when the intent is rejected.
     */
    public void OnBackClick(View view) {
        finish();
        ActivityUtils.animateExit(NewPdfDetailActivity.this);
    }

    /**
     * Builds, but does not show, a dialog whose title names the permission; its "Request" button
     * asks again through permissionManager, and the caller shows it.
     */
    public AlertDialog createPermissionDialog(String permission) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name) + " requires " + permission + " permission")
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionManager.requestAfterExplanation(permission);
            }
        });
        dialog.setMessage(getResources().getString(R.string.app_cancel));
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the permission helper. This assumes requestStoragePermission has
        // already assigned permissionManager during onCreate.
        permissionManager.onActivityForResult(requestCode);
    }

    /**
     * Order matters here: views and context come first, then the intent, then the data load, which
     * binds the views, and only after that the listeners that read those fields. An exception at
     * any step is logged, and the steps after it are skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_design_pdf_details_dummy);
        setSecurity();
        try {
            bindViews();
            getIntentData();
            loadUniversalData();
            requestStoragePermission();
            setupListeners();
            setRefreshColors();



            // The "FCM Clicked" action is sent only for notification launches; "Open" and the
            // click event are sent on every launch while the analytics instance exists.
            if (MixPanel.getInstance() != null) {
                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", null, null, null, "", null, null, null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", AppUtils.getModuleName(universal.getModuleID()), null);
                }
                MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", null, null, null, "", null, null, null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", AppUtils.getModuleName(universal.getModuleID()), null);
                MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleName(universal.getModuleID()));
            }

            // Applies edge-to-edge window handling, passing the back bar view.
            EdgeToEdgeHelper.INSTANCE.apply(
                    getWindow(),
                    findViewById(R.id.back_layout)
            );
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onNoPermissionNeeded() {
    }

    @Override
    public void onPermissionGranted(String[] permissions) {
        try {
            getIntentData();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onPermissionDeclined(String[] permissions) {
        ActivityUtils.showToast(this, getString(R.string.app_permissions_not_granted));
    }

    @Override
    public void onPermissionPreGranted(String permission) {

    }

    @Override
    public void onPermissionNeedExplanation(String permissionName) {
        AlertDialog showDialog = createPermissionDialog(permissionName);
        showDialog.show();
    }

    @Override
    public void onPermissionReallyDeclined(String permission) {
        ActivityUtils.showToast(this, getString(R.string.app_permissions_not_granted));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the helper match the result to its request and dispatch to the callbacks above.
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Uses "1" as the read type for the statistics call.
     */
    public boolean updateFileReadToApi(Universal universal, String fileId, String fileName, boolean fileRead, String fileType) {
        return updateFileReadToApi(universal, fileId, fileName, fileRead, fileType, "1");
    }

    /**
     * Does nothing and returns false when fileId is empty. For a non-archived item, it reports a
     * file view when validViewCall accepts fileRead, marks the file row read and sends two
     * analytics events. It returns true for any non-empty fileId, including archived items, unless
     * an exception occurs.
     */
    public boolean updateFileReadToApi(Universal universal, String fileId, String fileName, boolean fileRead, String fileType, String readType) {
        try {
            if (!TextUtils.isEmpty(fileId)) {
                if (universal != null) {
                    if (!universal.getIsArchived()) {
                        if (validViewCall(fileRead)) {
                            BroadcastStatsReporter.updateFileStatistics(fileId, Actions.getInstance().getView(), readType);
                        }

                        ContentValues values = new ContentValues();
                        values.put("_isread", "true");
                        // The local file row is marked read on every call for a non-archived item,
                        // even when no view is reported.
                        getContentResolver().update(FileContract.CONTENT_URI, values, "_fileid=?", new String[]{fileId});
                        if (MixPanel.getInstance() != null) {
                            MixPanel.getInstance().actionPerformed(fileId + "File Opened", null, null, null, fileName, fileId, fileType, null, null, null, null, null, universal.getTitle(), AppUtils.getModuleName(universal.getModuleID()), null);
                            MixPanel.getInstance().file_click_event(fileType, AppUtils.getModuleName(universal.getModuleID()), (universal.getTitle()), "File Opened");
                        }
                    }
                }
                return true;
            }
        } catch (Exception e) {
            Logger.error(TAG,e);
        }
        return false;
    }

    /**
     * These static helpers let other classes read and change this activity's state and call its
     * private actions through an instance.
     */
    public static String getCategory(NewPdfDetailActivity activity) { return activity.category; }

    public static String getFileId(NewPdfDetailActivity activity) { return activity.fileId; }

    public static String getFileName(NewPdfDetailActivity activity) { return activity.fileName; }

    public static String getRemotePath(NewPdfDetailActivity activity) { return activity.remotePath; }

    public static boolean getFileRead(NewPdfDetailActivity activity) { return activity.fileRead; }

    public static boolean getRead(NewPdfDetailActivity activity) { return activity.read; }

    public static String getPdfTitle(NewPdfDetailActivity activity) { return activity.title; }

    public static String getBroadcastId(NewPdfDetailActivity activity) { return activity.broadcastId; }

    public static String getModuleId(NewPdfDetailActivity activity) { return activity.moduleId; }

    public static ShapeableImageView getThumbnailView(NewPdfDetailActivity activity) { return activity.thumbnailView; }

    public static PermissionHelper getPermissionManager(NewPdfDetailActivity activity) { return activity.permissionManager; }

    public static SwipeRefreshLayout getSwipeRefreshLayout(NewPdfDetailActivity activity) { return activity.swipeRefreshLayout; }

    public static Universal getUniversal(NewPdfDetailActivity activity) { return activity.universal; }

    public static void setFileRead(NewPdfDetailActivity activity, boolean read) { activity.fileRead = read; }

    public static void setRead(NewPdfDetailActivity activity, boolean read) { activity.read = read; }

    /**
     * Uses the same open-or-download path as a tap, including the guard against starting a second
     * download.
     */
    public static void openPdf(NewPdfDetailActivity activity) { activity.openPdfOrDownload(); }

    /**
     * Starts the same count fetch as a pull-to-refresh, turning the spinner on itself.
     */
    public static void reloadDetails(NewPdfDetailActivity activity) { activity.refreshDetails(); }

    public static void saveCounts(NewPdfDetailActivity activity, String viewCount, String seenNo) { activity.saveCounts(viewCount, seenNo); }

    public static String getTag() { return TAG; }
}
