/*
 * Shows the detail screen for one broadcast item that carries one or more PDF files. From there
 * the user can download and open the file, like it, share it, comment on it, follow a link and
 * switch between language versions. onCreate finds the views, reads the Universal parcel from the
 * intent and copies its fields and file lists. It then overlays the like and view counts from the
 * BroadcastContract row and calls populateUi, which fills the views, starts a download when the
 * local file is missing, marks the item read and reports stats. The current-file fields
 * (remoteUrl, localFilePath, fileSize, fileId, fileName) are shared by the viewer, the two
 * download paths and the language chips, which swap them through selectFile.
 */
package com.application.ui.activity;

import android.Manifest;
import android.app.Dialog;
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
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.ChipsLayout;
import com.application.ui.view.FlowLayout;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import com.squareup.picasso.Target;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.DialogConstants;
import unnamed.EventTracker;
import unnamed.FileDownloadTask;
import com.squareup.picasso.Picasso;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.DortevexFileContract;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.TargetFileContract;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.TrainingFileContract;
import unnamed.ViewCountsTask;

/**
 * The toolbar views, mToolBar, isCommentEnable, the comment bottom sheet helpers and the
 * permission callbacks overridden below are inherited from BaseActivity2.
 */
public class PdfDetailActivity extends BaseActivity2  {


    private static final String TAG = "PdfDetailActivity";
    /**
     * The single-value file fields describe the file currently chosen, which is the first FileInfo
     * until a language chip changes it. Counts are kept as strings because they arrive from the
     * parcel, the database and the network and are shown formatted.
     */
    private String documentTitle, description, viewCount, likeCount, link, fileId, fileName, pageCount, remoteUrl, localFilePath, fileSize, category, thumbnailPath, thumbnailUrl, language, broadcastId, moduleId, author, sentDate, sentTime;
    private int appConfigValue;
    /**
     * isRead is the broadcast-level read flag used for stat reporting. isFileRead tracks the first
     * file and is replaced by the result of updateFileReadToApi after each open.
     */
    private boolean isSharingEnabled = false, isRead, isLiked = false, isFileRead;
    /**
     * These six raw lists are parallel: the same index refers to the same file in each. Elements
     * are cast to String when read.
     */
    private ArrayList languages = new ArrayList();
    private ArrayList remoteUrls = new ArrayList();
    private ArrayList localFilePaths = new ArrayList();
    private ArrayList fileSizes = new ArrayList();
    private ArrayList fileIds = new ArrayList();
    private ArrayList fileNames = new ArrayList();
    private boolean fromNotification = false;
    private AppCompatTextView titleView, descriptionView, viewCountView, pageCountView, fileNameView, headerTextView, infoTextView, authorView;
    private AppCompatTextView likeCountView;
    private RelativeLayout viewLayout;
    private FlowLayout chipsLayout;
    private AppCompatButton downloadButton, readMoreButton;
    private boolean isDownloadInProgress = false;
    private FrameLayout bannerLayout, containerLayout;
    /**
     * webLink starts empty and is set in populateUi, from actionUrl when present and otherwise
     * from link.
     */
    private String actionUrl, webLink = "";
    Context context;
    LinearLayout linkLayout, chipsParent;
    ImageView thumbnailView;
    NestedScrollView scrollView;
    /**
     * Starts as an empty instance and is replaced by the parcel in getIntentData. If no parcel is
     * supplied, loadUniversalData still runs against this default object.
     */
    Universal universal = new Universal();
    Intent intent;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in requestStoragePermission. The permission and activity-result forwarders below
     * dereference it.
     */
    private PermissionHelper permissionHelper;
    private boolean fromNotificationCenter = false;

    /**
     * Copies the parcel's fields into this activity, builds the parallel file lists and then lets
     * the stored BroadcastContract row override the counts and flags. It finishes by calling
     * populateUi, so the views are only filled when universal is non-null.
     */
    private void loadUniversalData() {
        if (universal != null) {
            documentTitle = universal.getTitle();
            description = universal.getDescription();
            isLiked = universal.getIsLike();
            isSharingEnabled = universal.getIsSharingEnabled();
            isCommentEnable = universal.getIsCommentEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            author = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            actionUrl = universal.getActionURL();
            ArrayList<FileInfo> mFileInfoArrayList = universal.getmArrayListFileInfo();
            if (mFileInfoArrayList != null) {
                // Fills parallel lists (remote URL, local path, size, language, id, name) that share
                // one index. Null FileInfo entries are skipped, so that index matches the other
                // lists but not the position in the original list.
                for (int i = 0; i < mFileInfoArrayList.size(); i++) {
                    FileInfo fileInfo = mFileInfoArrayList.get(i);
                    if (fileInfo != null) {
                        remoteUrls.add(fileInfo.getRemoteURL());
                        localFilePaths.add(fileInfo.getRemoteURLPath());
                        fileSizes.add(fileInfo.getSize());
                        languages.add(fileInfo.getLanguage());
                        fileIds.add(fileInfo.getFileID());
                        fileNames.add(fileInfo.getName());
                        // Only the entry at position 0 sets the current-file fields. If that first
                        // entry is null, they stay null even though later files are added to the
                        // lists.
                        if (i == 0) {
                            fileId = fileInfo.getFileID();
                            localFilePath = fileInfo.getRemoteURLPath();
                            remoteUrl = fileInfo.getRemoteURL();
                            language = fileInfo.getLanguage();
                            fileSize = fileInfo.getSize();
                            thumbnailPath = fileInfo.getThumbnailURLPath();
                            thumbnailUrl = fileInfo.getThumbnailURL();
                            fileName = fileInfo.getName();
                            pageCount = fileInfo.getPageCount();
                            isFileRead = fileInfo.getIsRead();
                        }
                    }
                }
            }
            // Uses context, which findViews sets, so findViews must run before this method. The
            // newest row for this module and broadcast wins because of the "_id DESC" ordering.
            Cursor cursor = context.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)}, "_id DESC");
            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<Universal> broadcastData = Universal.retrieveFromDatabase(cursor);
                if (broadcastData.size() > 0) {
                    // Database values take precedence over the parcel, so a like or read made
                    // earlier on this device is reflected even if the parcel predates it.
                    Universal universalData = broadcastData.get(0);
                    likeCount = universalData.getLikeCount();
                    viewCount = universalData.getViewCount();
                    isRead = universalData.getIsRead();
                    isLiked = universalData.getIsLike();
                }
            }
            // Closed whether or not the query returned rows.
            if (cursor != null) {
                cursor.close();
            }
            populateUi();
        }
    }

    /**
     * Binds every view this screen uses and also sets context, which the database query in
     * loadUniversalData relies on.
     */
    private void findViews() {
        containerLayout = findViewById(R.id.video_detail_root_frame);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        chipsParent = findViewById(R.id.chipsParent);
        chipsLayout = findViewById(R.id.chipsLayout);
        headerTextView = findViewById(R.id.header);
        downloadButton = findViewById(R.id.downloadBtn);
        titleView = findViewById(R.id.title);
        authorView = findViewById(R.id.author);
        descriptionView = findViewById(R.id.description);
        viewCountView = findViewById(R.id.viewCount);
        likeCountView = findViewById(R.id.likeCount);
        pageCountView = findViewById(R.id.pageCount);
        fileNameView = findViewById(R.id.fileName);
        thumbnailView = findViewById(R.id.thumbnail);
        viewLayout = findViewById(R.id.viewLayout);
        infoTextView = findViewById(R.id.infoTextView);
        linkLayout = findViewById(R.id.linkLayout);
        scrollView = findViewById(R.id.scrollview);
        readMoreButton = findViewById(R.id.btnReadMore);
        bannerLayout = findViewById(R.id.bannerLayout);
        context = this;
        appConfigValue = ApplicationLoader.getInstance().getAppComponent().getAppConfigValue();

    }

    /**
     * Runs after loadUniversalData, so the toolbar's like state reflects the database row. The ""
     * prefix turns a null category into text rather than passing null.
     */
    private void setInfoAndToolbar() {

        infoTextView.setText(Html.fromHtml(getResources().getString(R.string.pdfViewInfo)));
        initUiOfCommonToolbar("" + category, isLiked, universal.getHideStatsView());

    }

    /**
     * Opens the downloaded file in PdfRendererActivity when it exists on disk. Otherwise it starts
     * a download instead, so the first tap on a missing file only downloads it. Any exception is
     * logged, and nothing is shown to the user.
     */
    private void openPdfViewer() {
        try {

            if (checkIfFileExists(localFilePath)) {


                Intent viewerIntent = new Intent(PdfDetailActivity.this, PdfRendererActivity.class);
                viewerIntent.putExtra("id", broadcastId);
                viewerIntent.putExtra("category", category);
                viewerIntent.putExtra("filelink", remoteUrl);
                viewerIntent.putExtra("filesize", fileSize);
                viewerIntent.putExtra("path", localFilePath);
                startActivity(viewerIntent);
                ActivityUtils.applyOpenTransition(PdfDetailActivity.this);
            } else {
                downloadFile();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Opens webLink, which holds either the link part of actionUrl or the plain link, in
     * WebViewActivity with the category and module for context.
     */
    private void openWebViewActivity() {
        try {
            Intent intent = new Intent(PdfDetailActivity.this, WebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("activityTitle", "open");
            intent.putExtra("link", webLink);
            startActivity(intent);
            ActivityUtils.applyOpenTransition(PdfDetailActivity.this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Refreshes the view and like counts from the server. When online, the spinner is only stopped
     * inside the listener, after saveCounts has stored and shown the new values. When offline, the
     * spinner is stopped at once so a pull gesture never leaves it spinning.
     */
    private void fetchCounts() {
        if (AppUtils.isNetworkConnected()) {
            // Avoids restarting the spinner when the pull gesture has already shown it. When
            // connected, the spinner is stopped only in the callback.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
            ViewCountsTask viewCountsTask = new ViewCountsTask(this, broadcastId, category, TAG);
            viewCountsTask.execute();
            viewCountsTask.setListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onCountsReceived(String viewCount, String likeCount) {
                    saveCounts(viewCount, likeCount);
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Zooms the file tile in over 500 ms. An animation failure is only logged.
     */
    private void playZoomInAnimation() {
        try {
            YoYo.with(Techniques.ZoomIn).duration(500).playOn(viewLayout);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Fills every view from the fields set by loadUniversalData and decides the read-more label
     * and link target. It may start a download, loads the thumbnail, and then records the read
     * locally and in stats. One try block wraps it all, so an exception at any step skips every
     * step after it.
     */
    private void populateUi() {
        try {
            initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
            titleView.setText(documentTitle);
            descriptionView.setText(description);
            // Counts are shown through formatCompactNumber, and an empty count leaves the view's
            // layout text in place.
            if (!TextUtils.isEmpty(likeCount))
                likeCountView.setText(AppUtils.formatCompactNumber(likeCount));
            if (!TextUtils.isEmpty(viewCount))
                viewCountView.setText(AppUtils.formatCompactNumber(viewCount));
            if (!TextUtils.isEmpty(author))
                authorView.setText(author);
            if (TextUtils.isEmpty(link))
                linkLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(fileName)) {
                fileNameView.setText(fileName);
            } else {
                fileNameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(pageCount)) {
                pageCountView.setText(pageCount);
                pageCountView.setVisibility(View.GONE);
            } else {
                pageCountView.setVisibility(View.GONE);
            }

            if (isLiked) {
                likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_active_thumb_24dp, 0, 0, 0);
                likeCountView.setTextColor(getResources().getColor(R.color.red));
                isLiked = true;
            }
            // category is never null here because getIntentData prefixes it with "".
            // TargetedNotification items and items flagged to hide stats never show counts.
            if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()) {
                likeCountView.setVisibility(View.GONE);
                viewCountView.setVisibility(View.GONE);
            }

            // Chips are shown only when there are at least two language versions to pick from.
            if (languages != null && languages.size() > 1) {
                addLanguageChips(languages);
            } else {
                chipsParent.setVisibility(View.GONE);
            }

            // Starts downloading automatically as soon as the screen opens if the current file is
            // not on disk yet.
            if (!checkIfFileExists(localFilePath) && !isDownloadInProgress) {
                downloadFile();
            }

            if (!TextUtils.isEmpty(actionUrl)) {

                readMoreButton.setVisibility(View.VISIBLE);
                // the action URL may carry a button label after "@@"
                if (actionUrl.contains("@@")) {
                    String[] splitString = actionUrl.split("@@");
                    webLink = splitString[0];
                    readMoreButton.setText(splitString.length > 1 ? "" + splitString[1] : "Read More");
                } else {
                    webLink = actionUrl;
                    readMoreButton.setText("Read More");
                }

            } else {
                readMoreButton.setVisibility(View.GONE);
                // With no action URL the button is hidden, and webLink falls back to link for the
                // link row.
                webLink = link;
            }
            ArrayList<FileInfo> fileInfoArrayList = universal.getmArrayListFileInfo();
            // Always reads the first FileInfo, whatever language is selected. A null or empty list
            // throws here, and the outer catch then skips the read marking and stat reporting
            // below.
            String thumbnailPath = fileInfoArrayList.get(0).getThumbnailURLPath();

            // A thumbnail already saved at the local path is shown directly. Without a path the
            // current image is kept, centred. Otherwise Picasso downloads the URL, and the target
            // saves the bitmap to the local path for next time.
            if (AppUtils.fileExists(thumbnailPath)) {
                thumbnailView.setImageURI(Uri.parse(thumbnailPath));
                thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {

                if (thumbnailPath == null) {
                    thumbnailView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                } else {

                    Target bitmapTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom result) {

                            try {

                                AppUtils.saveBitmap(bitmap, universal.getmArrayListFileInfo().get(0).getThumbnailURLPath(), thumbnailView);

                                thumbnailView.setVisibility(View.VISIBLE);

                            } catch (Exception e) {
                                Logger.logException(TAG, e);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            // A failed download shows the generic modules drawable instead.
                            thumbnailView.setVisibility(View.VISIBLE);
                            thumbnailView.setImageResource(R.drawable.modules);
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };
                    Picasso.get().load(universal.getmArrayListFileInfo().get(0).getThumbnailURL()).into(bitmapTarget);
                    // Picasso keeps only a weak reference to a Target. Storing it as the view's
                    // tag keeps it alive until the bitmap arrives.
                    thumbnailView.setTag(bitmapTarget);
                    thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }

            markAsReadInDb();

            supportInvalidateOptionsMenu();

            if (universal != null) {
                if (!universal.getIsArchived()) {
                    // validReadCall decides from isRead whether a read stat should be sent. The
                    // EventTracker event below is sent on every open regardless.
                    if (validReadCall(isRead)) {
                        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
                    }
                }
            }
            EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, documentTitle));

            mToolBarTitleTv.setText(AppUtils.getModuleKey(moduleId));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    /**
     * Adds one chip per language in list order, so chip i in chipsLayout matches index i in every
     * parallel list; highlightSelectedChip depends on that. The chip for the current language is
     * green and the others grey. The same LayoutParams instance is given to every chip.
     */
    private void addLanguageChips(final ArrayList languages) {
        chipsParent.setVisibility(View.VISIBLE);
        ChipsLayout chipsLayoutView;
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 2, 2, 2);
        for (int i = 0; i < languages.size(); i++) {
            chipsLayoutView = new ChipsLayout(PdfDetailActivity.this);
            if (((String) languages.get(i)).equalsIgnoreCase(language)) {
                chipsLayoutView.setDrawable(R.drawable.ic_chip_green);
            } else {
                chipsLayoutView.setDrawable(R.drawable.ic_chip_grey);
            }
            chipsLayoutView.setText((String) languages.get(i));
            chipsLayoutView.setLayoutParams(params);
            // Copied into a final local so the click listener captures this chip's index rather
            // than the loop variable.
            final int index;
            index = i;
            chipsLayoutView.getChipLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the language already selected does nothing. Any other chip switches
                    // the current-file fields to that index and downloads that file. The chip
                    // highlight and default flag only change once the download succeeds.
                    if (!((String) languages.get(index)).equalsIgnoreCase(language)) {
                        language = (String) languages.get(index);
                        selectFile(index);
                        try {
                            downloadFileFromServer();
                        } catch (Exception e) {
                            Logger.logException(TAG, e);
                        }
                    }
                }
            });
            chipsLayout.addView(chipsLayoutView);

        }

    }

    private void setupDownloadButtonRipple() {
        try {
            setMaterialRippleOnView(downloadButton);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Wires all user actions. Each listener reads the shared fields at click time, so they follow
     * whatever file or like state is current. The toolbar like icon forwards to
     * likeCountView.performClick so both entry points share one toggle.
     */
    private void setClickListeners() {
        try {
            toolbarLikeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            likeCountView.performClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            toolbarShareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            // showDialog(0) leads to onCreateDialog below, which builds the share
                            // dialog and reports the share.
                            showDialog(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            toolbarCommentRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        toggleBottomSheet(universal, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (universal != null) {
                        if (!universal.getIsArchived()) {
                            // Reports a view stat only when validViewCall allows it for the
                            // current isRead value. Setting isRead to true afterwards affects
                            // later taps.
                            if (validViewCall(isRead)) {
                                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getView(), "");
                                isRead = true;
                            }
                        }
                    }
                    EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getView(), broadcastId, documentTitle));

                    if (!isDownloadInProgress) {
                        openPdfViewer();
                    } else {
                        openPdfViewer();
                    }
                    // The returned flag replaces isFileRead, and it is passed back on the next
                    // tap.
                    isFileRead = updateFileReadToApi(universal, fileId, fileName, isFileRead, "pdf");
                }
            });

            linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openWebViewActivity();
                    // Reports a link stat on every tap, whatever webLink holds.
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLink(), "");

                }
            });

            // Toggles the like. Liking adds one and unliking subtracts one, clamped at zero: for
            // example "7" becomes "8" and "0" stays "0". The new flag and count are upserted into
            // the BroadcastContract row, so loadUniversalData shows them next time. If likeCount
            // is null, empty or not a plain integer, parseInt throws, the catch logs it and
            // nothing changes.
            likeCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            if (!isLiked) {
                                int localLikeCount;
                                // When containsUnitSuffix is true, likeCount is left as it was and
                                // that unchanged value is what gets stored and shown.
                                if (AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) + 1))) {
                                    localLikeCount = 0;
                                } else {
                                    localLikeCount = Integer.parseInt(likeCount) + 1;
                                    likeCount = String.valueOf(localLikeCount);
                                }
                                ContentValues values = new ContentValues();
                                values.put("_moduleid", universal.getModuleID());
                                values.put("_broadcastid", universal.getBroadcastID());
                                values.put("_islike", String.valueOf(true));
                                values.put("_likecount", likeCount);
                                ContentDbManager.getInstance().upsertValues(PdfDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
                                isLiked = true;
                                likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_active_thumb_24dp, 0, 0, 0);
                                likeCountView.setText(likeCount);
                                likeCountView.setTextColor(getResources().getColor(R.color.red));


                                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                                EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getLike(), broadcastId, documentTitle));
                                // Only the like path shows the emoji animation and sends an
                                // EventTracker event.
                                showEmojiLike(PdfDetailActivity.this, R.drawable.ic_active_thumb_24dp);
                            } else if (isLiked) {

                                int localLikeCount;
                                if (AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) - 1))) {
                                    localLikeCount = 0;
                                } else {
                                    localLikeCount = (Integer.parseInt(likeCount) - 1) < 0 ? 0 : Integer.parseInt(likeCount) - 1;
                                    likeCount = String.valueOf(localLikeCount);
                                }
                                ContentValues values = new ContentValues();
                                values.put("_moduleid", universal.getModuleID());
                                values.put("_broadcastid", universal.getBroadcastID());
                                values.put("_islike", String.valueOf(false));
                                values.put("_likecount", likeCount);
                                ContentDbManager.getInstance().upsertValues(PdfDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
                                isLiked = false;
                                likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_inactive_thumb_24dp, 0, 0, 0);
                                likeCountView.setText(likeCount);
                                likeCountView.setTextColor(getResources().getColor(R.color.black_secondary));
                                // Unliking reports through reportForBroadcast, while liking uses
                                // reportBroadcastStatByLookup.
                                BroadcastStatsReporter.reportForBroadcast(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                            }
                            // Keeps the toolbar icon in step with the toggled state.
                            if (isLiked) {
                                toolbarLikeIv.setImageResource(R.drawable.ic_thumb_up_red_24dp);
                            } else {
                                toolbarLikeIv.setImageResource(R.drawable.ic_thumb_up_white_24dp);
                            }
                            supportInvalidateOptionsMenu();

                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadFile();
                }
            });


            // onBackPressed runs after finish(), so the notification-target navigation in
            // onBackPressed also happens for the toolbar back arrow.
            mToolBarBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    ActivityUtils.applyCloseTransition(PdfDetailActivity.this);
                    onBackPressed();
                }
            });


            readMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!AppUtils.isNetworkConnected()) {
                            ActivityUtils.showMessage(PdfDetailActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_your_internet)));
                        } else {
                            openWebViewActivity();
                        }
                        // The action-button stat is reported even when the device is offline and
                        // the page is not opened.
                        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getActionButtonClicked(), "");
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Sets the colours the refresh spinner cycles through.
     */
    private void setRefreshColors() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FD3F1F"), Color.parseColor("#FFCD00"), Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"), Color.parseColor("#008CED"));
    }

    /**
     * A pull-to-refresh only refetches counts. The rest of the screen is not reloaded.
     */
    private void setRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshRequested();
            }
        });
    }

    /**
     * Must run after findViews, because every listener here dereferences views bound there.
     */
    private void setupViews() {
        setupDownloadButtonRipple();
        setClickListeners();
        setToolBarOption();
        setRefreshListener();
    }

    private void onRefreshRequested() {
        fetchCounts();
    }

    /**
     * Moves the "default file" flag to the selected language in the file table for this category.
     * Every file of the broadcast is first cleared to "false", then the row whose language matches
     * is set to "true". Reversing the two updates would clear the new default. Any category other
     * than dortevex or TargetedNotification is written to the training file table.
     */
    private void updateDefaultLanguage() {

        if (category.equalsIgnoreCase("dortevex")) {
            ContentValues fileValues = new ContentValues();
            fileValues.put("_dortevex_file_is_default", "false");
            getContentResolver().update(DortevexFileContract.CONTENT_URI, fileValues, "_dortevex_id=?", new String[]{broadcastId});
            ContentValues fileValue = new ContentValues();
            fileValue.put("_dortevex_file_is_default", "true");
            getContentResolver().update(DortevexFileContract.CONTENT_URI, fileValue, "_dortevex_id=?  AND _dortevex_file_lang=?", new String[]{broadcastId, language});
        } else if (category.equalsIgnoreCase("TargetedNotification")) {
            ContentValues fileValues = new ContentValues();
            fileValues.put("_target_file_is_default", "false");
            getContentResolver().update(TargetFileContract.CONTENT_URI, fileValues, "_target_id=?", new String[]{broadcastId});
            ContentValues fileValue = new ContentValues();
            fileValue.put("_target_file_is_default", "true");
            getContentResolver().update(TargetFileContract.CONTENT_URI, fileValue, "_target_id=?  AND _target_file_lang=?", new String[]{broadcastId, language});
        } else {
            ContentValues fileValues = new ContentValues();
            fileValues.put("_training_file_is_default", "false");
            getContentResolver().update(TrainingFileContract.CONTENT_URI, fileValues, "_training_id=?", new String[]{broadcastId});
            ContentValues fileValue = new ContentValues();
            fileValue.put("_training_file_is_default", "true");
            getContentResolver().update(TrainingFileContract.CONTENT_URI, fileValue, "_training_id=?  AND _training_file_lang=?", new String[]{broadcastId, language});
        }


    }

    /**
     * Stores counts fetched by ViewCountsTask in the content table for this category and shows
     * them. A null value skips both the write and the view update. Categories other than the three
     * named ones only update the views. The like count is written to the "_seen_no" column. Values
     * are shown as received, without formatCompactNumber.
     */
    private void saveCounts(String viewCount, String likeCount) {
        if (viewCount != null) {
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
            viewCountView.setText(viewCount);
        }
        if (likeCount != null) {
            ContentValues values = new ContentValues();

            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_seen_no", likeCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_seen_no", likeCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_seen_no", likeCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});
            }
            // Kept in the field so the next like toggle starts from the fetched count.
            this.likeCount = likeCount;
            likeCountView.setText(likeCount);
        }
    }


    // marks the chip of the current language as selected and the others as not
    private void highlightSelectedChip() {
        // Posted to the main thread because it is called from the download callback. If the
        // current language is not in the list, selectedIndex stays -1 and no chip changes.
        try {
            ActivityUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    int selectedIndex = -1;
                    for (int i = 0; i < languages.size(); i++) {
                        if (language.equalsIgnoreCase((String) languages.get(i))) {
                            selectedIndex = i;
                            break;
                        }
                    }
                    if (selectedIndex != -1) {
                        for (int i = 0; i < languages.size(); i++) {
                            ((ChipsLayout) chipsLayout.getChildAt(i)).setDrawable(R.drawable.ic_chip_grey);
                        }
                        ((ChipsLayout) chipsLayout.getChildAt(selectedIndex)).setDrawable(R.drawable.ic_chip_green);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Upserts "_isread" = "true" for this broadcast on every open. When the item was unread and
     * opened from a notification, the view count shown is raised by one locally: for example "41"
     * is shown as "42". The stored count is not changed.
     */
    private void markAsReadInDb() {


        try {

            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", broadcastId);
            values.put("_moduleid", moduleId);

            // The inner try means a count that cannot be parsed, such as a compact form, only
            // skips the display bump and still lets the upsert run.
            try {
                if (!isRead) {
                    if (fromNotification || fromNotificationCenter) {
                        if (!TextUtils.isEmpty(viewCount)) {
                            int vc = Integer.parseInt(AppUtils.formatCompactNumber(viewCount)) + 1;
                            viewCountView.setText(String.valueOf(vc));
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            ContentDbManager.getInstance().upsertValues(PdfDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    /**
     * The URL, path, size, fileId and fileName follow the chosen index. The thumbnail still
     * describes the first file.
     */
    private void selectFile(int index) {
        // The index comes from a chip built from the languages list, which has the same size as
        // these lists.
        remoteUrl = (String) remoteUrls.get(index);
        localFilePath = (String) localFilePaths.get(index);
        fileSize = (String) fileSizes.get(index);
        fileId = (String) fileIds.get(index);
        fileName = (String) fileNames.get(index);

    }

    /**
     * Reads the launch extras. The "" prefix means category is never null, and a missing extra
     * becomes the text "null". broadcastId and moduleId from the extras are overridden by the
     * parcel's own values when it is present. Also called again from onPermissionGranted.
     */
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                category = "" + intent.getStringExtra("category");
                broadcastId = intent.getStringExtra("id");
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);

                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }
                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                } else {
                    // finish() does not end this method or onCreate. initToolBar still runs with
                    // the extra's moduleId, and onCreate goes on with the default Universal.
                    finish();
                    ActivityUtils.applyCloseTransition(PdfDetailActivity.this);
                }
                initToolBar(moduleId);
                if (intent.hasExtra("comingfrom")) {
                    // Screen-visit analytics are sent only when the caller passes a "comingfrom"
                    // origin.
                    int from = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null)
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, from);
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
                finish();
                ActivityUtils.applyCloseTransition(PdfDetailActivity.this);
            }

        }
    }

    /**
     * Downloads the current file to localFilePath and shows the download button while it runs. The
     * button is hidden only when the task reports success and the file is really on disk.
     * Otherwise the user is asked to tap it to download again. fileSize must parse as a long: a
     * null or non-numeric size throws, is logged, and no download starts.
     */
    private void downloadFile() {
        try {
            if (AppUtils.isNetworkConnected()) {
                FileDownloadTask fileDownloadTask = new FileDownloadTask(PdfDetailActivity.this, false,
                        false, remoteUrl, localFilePath, 4, Long.parseLong(fileSize), TAG);

                fileDownloadTask.execute();
                downloadButton.setVisibility(View.VISIBLE);
                fileDownloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadFinished(boolean taskFinished, String message) {
                        if (taskFinished) {
                            if (checkIfFileExists(localFilePath)) {
                                downloadButton.setVisibility(View.GONE);
                            } else {
                                downloadButton.setVisibility(View.VISIBLE);
                                ActivityUtils.showMessage(PdfDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.please_download_use)));
                            }
                        } else {
                            downloadButton.setVisibility(View.VISIBLE);
                            ActivityUtils.showMessage(PdfDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.please_download_use)));
                        }
                    }
                });

            } else {
                // Offline, a bottom sheet says the file is not available instead of starting a
                // download.
                AppUtils.showBottomSheet(PdfDetailActivity.this, containerLayout, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.file_not_available)), DialogConstants.DEFAULT_TYPE);

            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    /**
     * Download used after a language switch. It has no catch of its own, so a bad fileSize throws
     * back to the chip listener, which logs it. Only on success are the default language saved,
     * the chip highlight moved and the file name view set from the last segment of the local path.
     * A failure leaves the old highlight.
     */
    private void downloadFileFromServer() {
        if (AppUtils.isNetworkConnected()) {
            FileDownloadTask fileDownloadTask = new FileDownloadTask(PdfDetailActivity.this, false,
                    false, remoteUrl, localFilePath, 4, Long.parseLong(fileSize), TAG);
            fileDownloadTask.execute();
            fileDownloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                @Override
                public void onDownloadFinished(boolean taskFinished, String message) {
                    if (taskFinished) {
                        if (!TextUtils.isEmpty(localFilePath)) {
                            updateDefaultLanguage();
                            highlightSelectedChip();
                            fileNameView.setText(AppUtils.getLastPathSegment(localFilePath));
                        }
                    }

                }
            });
        } else {
            AppUtils.showBottomSheet(PdfDetailActivity.this, containerLayout, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_your_internet)), DialogConstants.DEFAULT_TYPE);

        }
    }


    private void initAds() {
        try {
            // Ad failures are only logged, so the screen still works without an ad.
            AdManager.getInstance(this).loadAd(this, PdfDetailActivity.this, mToolBar, authorView);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Asks for external-storage write access without forcing acceptance. Granting it calls
     * getIntentData again through onPermissionGranted.
     */
    private void requestStoragePermission() {

        try {
            permissionHelper = PermissionHelper.getInstance(this);
            permissionHelper.setForceAccepting(false).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    @Override
    public void onPermissionNeedExplanation(final String permissionName) {
        createPermissionDialog(permissionName).show();
    }


    @Override
    public void onPermissionPreGranted(String permissionsName) {
    }

    @Override
    public void onPermissionGranted(String[] permissionName) {
        try {
            getIntentData();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        ActivityUtils.showMessage(this, getString(R.string.sorry_no_permission));
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        ActivityUtils.showMessage(this, getString(R.string.sorry_no_permission));
    }

    @Override
    public void onNoPermissionNeeded() {
    }


    /**
     * Builds the explanation dialog titled with the app and permission name. Its positive button
     * calls requestAfterExplanation on the helper created in requestStoragePermission.
     */
    public AlertDialog createPermissionDialog(final String permissionName) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name) + " requires " + permissionName + " permission")
                .create();

        alertDialog.setButton(Dialog.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                permissionHelper.requestAfterExplanation(permissionName);
            }
        });

        alertDialog.setMessage(getResources().getString(R.string.cancel));
        return alertDialog;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results are also forwarded to the helper so it can call the permission callbacks above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionHelper.onActivityForResult(requestCode);
    }

    /**
     * The shared text is the title, the description and the app's "via" line, separated by blank
     * lines. The grid is limited to the row count in share_row_limit.
     */
    public ShareDialog createShareDialog() {
        String shareText = documentTitle + "\n\n" + description + "\n\n\n" + getResources().getString(R.string.viaApp);
        ShareDialog.ShareDialogBuilder shareBuilder = new ShareDialog.ShareDialogBuilder(this)
                .grid()
                .title("Share To ");

        return getShareActions(shareBuilder, shareText).limit(R.integer.share_row_limit).build();
    }

    /**
     * showDialog only calls this when no dialog with that id is cached. The share stat and event
     * are therefore sent when the dialog is first built, not on every later tap.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle bundle) {

        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");
        EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getShare(), broadcastId, documentTitle));
        return createShareDialog();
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
    public void onResume() {
        super.onResume();
        try {
            // Records a screen view each time the activity comes to the foreground.
            AnalyticsTracker.trackScreen("PDF Detail", this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * The order matters. findViews sets context and views, getIntentData must supply the parcel
     * before loadUniversalData, and setupViews needs the bound views. The expired-content check
     * runs only after the full setup, so an expired item still builds its screen before being
     * redirected to MotherActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfdetail);
        setSecurity();
        try {
            findViews();
            initCommentUi();
            getIntentData();
            loadUniversalData();
            requestStoragePermission();
            setInfoAndToolbar();
            setupViews();
            playZoomInAnimation();
            setRefreshColors();
            initAds();
            toggleBottomSheet(universal, false);
            if (AppUtils.isNewUniversal(getIntent())) {
                Toast.makeText(this, "Content Expired", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MotherActivity.class));
                finish();
                ActivityUtils.applyCloseTransition(this);
                return;
            } else {
                if (MixPanel.getInstance() != null) {
                    // A notification launch sends an extra "FCM Clicked" event before the normal
                    // open events.
                    if (fromNotification)
                        MixPanel.getInstance().actionPerformed(
                                universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked"
                                , null, null, null, "", null, null, null, null, null, null, null,
                                universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked",
                                AppUtils.getModuleKey(universal.getModuleID()), null
                        );
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                            null, null, null, "", null, null, null, null, null, null, null,
                            universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                            AppUtils.getModuleKey(universal.getModuleID()), null);
                    MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleKey(universal.getModuleID()));
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, openNotificationTarget uses the notification flags,
        // category and module to decide where to go next.
        super.onBackPressed();
        try {
            AppUtils.openNotificationTarget(fromNotification, fromNotificationCenter, category, this, BroadcastRecyclerActivity.class, moduleId, universal);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

}
