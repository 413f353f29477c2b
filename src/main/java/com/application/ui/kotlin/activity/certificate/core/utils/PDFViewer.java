/*
 * Shows a PDF stored on the device one page at a time as a bitmap, downloading it first when the
 * file is not on disk, and records the document as read once its last page is shown. onCreate
 * reads the launch extras into fields, binds the views and wires the buttons. It then calls
 * loadDocument, which opens a PdfRenderer over the file and shows page zero. Each page change goes
 * through showPage, which swaps the single open page and calls updateNavigationButtons; that
 * method sets the buttons and calls markAsRead on the last page. The renderer, the open page and
 * the file descriptor are shared fields released together in onDestroy, and the download callbacks
 * store the new path and call loadDocument again.
 */
package com.application.ui.kotlin.activity.certificate.core.utils;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.view.TouchImageView;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.DialogConstants;
import unnamed.FileDownloadTask;
import unnamed.Logger;
import unnamed.FileContract;

public class PDFViewer extends BaseFontActivity {

    /**
     * Log tag for every exception logged here; it is also passed to FileDownloadTask.
     */
    private static final String TAG = "PDFViewer";
    private AppCompatTextView titleText, statusText;
    private AppCompatButton previousButton, nextButton;
    private TouchImageView pageImage;
    private AppCompatImageView closeButton;
    /**
     * Opened together in openRenderer and released by closeRenderer; currentPage is the only page
     * held open, since PdfRenderer allows one open page at a time.
     */
    private PdfRenderer renderer;
    private PdfRenderer.Page currentPage;
    private ParcelFileDescriptor fileDescriptor;
    private FrameLayout snackbarAnchor;
    /**
     * Read from the launch extras. filePath is replaced by the path a download reports, and an
     * empty fileSize is treated as zero by downloadFile.
     */
    private String fileId, category, filePath, fileSize, fileLink, moduleId;
    /**
     * Starts from the IsRead extra and is set true in markAsRead when a non-training view is
     * reported.
     */
    private boolean isRead;
    private Intent intent;
    private FileInfo fileInfo;
    /**
     * Raw list filled only for the training category; each element is cast to Course and the one
     * at coursePosition is the document shown, with coursePosition left at -1 when the position
     * extra is absent.
     */
    private ArrayList courseList;
    private int coursePosition;
    /**
     * Starts as an empty Universal so its getters can be called when no universal_object extra is
     * passed.
     */
    private Universal universal = new Universal();
    private ConstraintLayout rootLayout;

    /**
     * Releases in dependency order: the page before the renderer that opened it, and the renderer
     * before the descriptor it reads from.
     */
    private void closeRenderer() {
        try {
            if (null != currentPage) {
                currentPage.close();
            }
            if (null != renderer) {
                renderer.close();
            }
            if (null != fileDescriptor) {
                fileDescriptor.close();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupCloseButton() {
        try {
            closeButton = findViewById(R.id.image_cross);
            closeButton.setOnClickListener(this::onCloseClicked);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void initViews() {
        try {
            rootLayout = findViewById(R.id.root_layout);
            snackbarAnchor = findViewById(R.id.main_content);
            pageImage = findViewById(R.id.ivImage);
            statusText = findViewById(R.id.text_status);
            titleText = findViewById(R.id.toolbar_title);
            // Needs moduleId from getIntentData; a module key of CORE leaves the title blank, and
            // any other key is shown as the title.
            titleText.setText(Objects.equals(AppUtils.getModuleKey(moduleId), "CORE") ? "" : AppUtils.getModuleKey(moduleId));
            previousButton = findViewById(R.id.previousButton);
            nextButton = findViewById(R.id.nextButton);
            previousButton.setText(LanguagesKeySet.getInstance().getApp_previous(getResources().getString(R.string.app_previous)));
            nextButton.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));

            AppUtils.boldAppCompatTextView(titleText);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * The View parameter only lets this serve as the status text's click listener. Any existing
     * copy is deleted first and the file is fetched again to the same path, with the result
     * delivered to onTrainingDownloadResult or onDownloadResult.
     */
    private void downloadFile(View v) {
        try {
            if (AppUtils.isNetworkConnected()) {
                if (courseList != null) {
                    // For training, the URL, path and size come from the Course at coursePosition;
                    // a size that Long.parseLong cannot read throws, and that exception is logged.
                    AppUtils.deleteFile(new File(((Course) courseList.get(coursePosition)).getmFilePath()));
                    FileDownloadTask downloadTrainingFile = new FileDownloadTask(this, false, false, ((Course) courseList.get(coursePosition)).getmURL(),
                            ((Course) courseList.get(coursePosition)).getmFilePath(), 4, Long.parseLong(((Course) courseList.get(coursePosition)).getmFileSize()), TAG);
                    downloadTrainingFile.execute();
                    downloadTrainingFile.setOnDownloadListener(this::onTrainingDownloadResult);
                } else {
                    AppUtils.deleteFile(new File(filePath));
                    // An empty size string is passed as 0 rather than reaching Long.parseLong as
                    // an empty string.
                    FileDownloadTask downloadTrainingFile = new FileDownloadTask(this, false, false, fileLink, filePath, 4, Long.parseLong(fileSize.isEmpty() ? "0" : fileSize), TAG);
                    downloadTrainingFile.execute();
                    downloadTrainingFile.setOnDownloadListener(this::onDownloadResult);
                }

            } else {
                // Offline, nothing is deleted; the error sheet is anchored to snackbarAnchor.
                AppUtils.showBottomSheet(this, snackbarAnchor, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), DialogConstants.ERROR);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupButtonRipples() {
        try {
            setMaterialRippleWithGrayOnView(nextButton);
            setMaterialRippleWithGrayOnView(previousButton);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupNavigation() {
        try {

            // Certificate hides both buttons here, but updateNavigationButtons sets their
            // visibility again from the page count each time a page is shown, so a multi-page
            // document shows them again.
            if (null != category && category.equalsIgnoreCase("Certificate")) {
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
            }

            // Tapping the status text, which is visible only when no file could be opened, starts
            // a fresh download.
            statusText.setOnClickListener(this::downloadFile);
            // Runs downloadFile once during setup when the file is not on disk yet, so the download
            // starts before loadDocument is called from onCreate; a copy already there opens as is.
            if (!checkIfFileExists(filePath)) statusText.performClick();

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Next is disabled on the last page, and showPage also ignores an index at
                        // or beyond the page count; with no document open, currentPage is null and
                        // the exception is logged.
                        showPage(currentPage.getIndex() + 1);
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });

            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Previous is disabled on page zero, so this button never asks for a
                        // negative index.
                        showPage(currentPage.getIndex() - 1);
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
     * Any exception here, such as a null category from a missing extra, ends the activity with the
     * exit animation.
     */
    private void getIntentData() {
        try {
            intent = getIntent();
            if (intent != null) {
                fileId = intent.getStringExtra("id");
                category = intent.getStringExtra("category");
                filePath = intent.getStringExtra("path");
                fileSize = intent.getStringExtra("filesize");
                fileLink = intent.getStringExtra("filelink");
                if (intent.hasExtra("moduleId"))
                    moduleId = intent.getStringExtra("moduleId");
                if( intent.hasExtra("universal_object")){
                  universal = intent.getParcelableExtra("universal_object");
                }

                // Only training documents carry a course list; a missing position gives -1, which
                // the later checks treat as no course.
                if (category.equalsIgnoreCase("training")) {
                    courseList = intent.getParcelableArrayListExtra("course");
                    coursePosition = intent.getIntExtra("position", -1);
                }

                isRead = intent.getBooleanExtra("IsRead",false);


            // fileInfo is used only for ExtendedProductPortfolio, in markAsRead.
            if (intent.hasExtra("object")) fileInfo = intent.getParcelableExtra("object");


            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
            finish();
            ActivityUtils.applyExitAnimation(this);
        }
    }

    /**
     * Ripples are applied first, then the listeners; setupNavigation may start a download straight
     * away.
     */
    private void setupUi() {
        setupButtonRipples();
        setupNavigation();
    }

    /**
     * The status text is hidden up front and shown again whenever the file is missing or opening
     * fails, so it acts as the retry control.
     */
    private void openRenderer() {
        try {
            statusText.setVisibility(View.GONE);
            if (checkIfFileExists(filePath)) {
                Logger.debug(TAG, ">>>>>>>>>>>> openRenderer >>>>>>>>>>");
                Logger.debug(TAG, filePath);
                fileDescriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
                try {
                    // If the file is not a readable PDF the constructor throws; the descriptor is
                    // closed before rethrowing, so the outer catch shows the status text without
                    // the descriptor left open.
                    renderer = new PdfRenderer(fileDescriptor);
                } catch (Exception ex) {
                    fileDescriptor.close();
                    throw ex;
                }
                showPage(0);
                // The opened event is sent only when coursePosition is below the list size.
                if (courseList != null && courseList.size() > coursePosition && MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(((Course) courseList.get(coursePosition)).getmFileID() + " File Opened", null,
                            null, null, ((Course) courseList.get(coursePosition)).getmName(), ((Course) courseList.get(coursePosition)).getmFileID(),
                            "pdf", null, null, null, null, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                }


            } else {
                statusText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            statusText.setVisibility(View.VISIBLE);
            Logger.logException(TAG, e);
        }
    }

    private void loadDocument() {
        try {
            // Id, category and path must all be non-empty; otherwise the activity closes, which
            // also covers a launch without these extras.
            if (!TextUtils.isEmpty(fileId) && !TextUtils.isEmpty(category) && !TextUtils.isEmpty(filePath)) {
                openRenderer();
            } else {
                finish();
                ActivityUtils.applyExitAnimation(this);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below. getIntentData runs before
        // initViews because the title reads moduleId, and loadDocument runs last so every view and
        // listener it touches already exists.
        setContentView(R.layout.agt_pdfviewer_view);
        setSecurity();
        // Back presses, including the onBackPressed call in onDownloadResult, close the screen
        // with the exit animation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                ActivityUtils.applyExitAnimation(PDFViewer.this);
            }
        });
        setupCloseButton();
        getIntentData();
        initViews();
        setupUi();
        loadDocument();
        AppUtils.edgeToEdge(rootLayout, getWindow(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the page, renderer and descriptor held since openRenderer.
        closeRenderer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                ActivityUtils.applyExitAnimation(this);
                return true;
            case R.id.menu_rotate:
                // The stored flag holds the current mode. When it is true the screen goes to
                // portrait; when it is false auto-rotation is enabled and the screen goes to
                // landscape. The flag is flipped afterwards in both cases.
                if (ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                } else {
                    enableAutoRotation();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                }
                ApplicationLoader.getInstance().getAppComponent().setLandscapeMode(!ApplicationLoader.getInstance().getAppComponent().isLandscapeMode());
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    private void enableAutoRotation() {
        try {
            // Writing Settings.System needs the WRITE_SETTINGS permission; without it a
            // SecurityException is thrown and only logged. A USER_ROTATION of 0 is
            // Surface.ROTATION_0.
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
            Settings.System.putInt(getContentResolver(), Settings.System.USER_ROTATION, 0);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reports the screen view on every resume, not only on first creation.
            AnalyticsTracker.trackScreen("PDF Viewer", this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * The page bitmap is scaled by densityDpi / 144 in integer division, with a minimum of 1. At
     * 480 dpi the factor is 3, so a 612 by 792 point page becomes 1836 by 2376 pixels; at 320 dpi
     * the factor is 2, and at 160 or 120 dpi it is 1.
     */
    private void showPage(int index) {
        try {
            // An index at or beyond the page count leaves the current page on screen; a negative
            // index reaches openPage, which throws, and the exception is logged.
            if (renderer.getPageCount() <= index) {
                return;
            }
            // Close the current page before opening another one.
            if (null != currentPage) {
                // PdfRenderer allows only one open page, so openPage would throw if the previous
                // page were still open.
                currentPage.close();
            }
            // Use `openPage` to open a specific page in PDF.
            currentPage = renderer.openPage(index);
            // Important: the destination bitmap must be ARGB (not RGB).
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getResources().getDisplayMetrics().densityDpi / 144) * currentPage.getWidth(), Math.max(1, getResources().getDisplayMetrics().densityDpi / 144) * currentPage.getHeight(), Bitmap.Config.ARGB_8888);
            // Here, we render the page onto the Bitmap.
            // To render a portion of the page, use the second and third parameter. Pass nulls to get the default result.
            // Pass either RENDER_MODE_FOR_DISPLAY or RENDER_MODE_FOR_PRINT for the last parameter.
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // Display the page
            pageImage.setImageBitmap(bitmap);
            // Runs after every page change, so read tracking is checked each time a page is shown.
            updateNavigationButtons();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Upserts the read flag for the file id into the file table. Then, if the universal is not
     * archived, it reports a view statistic when validViewCall allows it and sends a completion
     * event. It can run on every visit to the last page, so the upsert and the event repeat each
     * time.
     */
    private void markAsRead() {

        try {
            ContentValues contentValues = new ContentValues();
            // Only training and ExtendedProductPortfolio supply a _fileid; other categories write
            // only _isread.
            if(category.equalsIgnoreCase("training")){
                contentValues.put("_fileid",((Course) courseList.get(coursePosition)).getmFileID());
            } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                contentValues.put("_fileid", fileInfo.getFileID());
            }
            // The flag is stored as the string form of true, not as a boolean value.
            contentValues.put("_isread", String.valueOf(true));
            ContentDbManager.getInstance().upsertValues(this, getContentResolver(), FileContract.CONTENT_URI, contentValues, false, "", null);
            if(category.equalsIgnoreCase("training")){
                if (universal != null && !universal.getIsArchived()) {

                    if (validViewCall(((Course) courseList.get(coursePosition)).isRead())) {
                        BroadcastStatsReporter.updateFileStatistics(((Course) courseList.get(coursePosition)).getmFileID(), Actions.getInstance().getView(), "1");
                    }

                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(((Course) courseList.get(coursePosition)).getmFileID() + " File Viewed Completely", null,
                                null, null, ((Course) courseList.get(coursePosition)).getmName(), ((Course) courseList.get(coursePosition)).getmFileID(),
                                "pdf", null, null, null, null, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                    }
                }
                ((Course) courseList.get(coursePosition)).setRead(true);
            } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {

                if (universal != null && !universal.getIsArchived()) {
                    // isRead is set only here, so later calls pass true to validViewCall.
                    if (validViewCall(isRead)) {
                        isRead = true;
                        BroadcastStatsReporter.updateFileStatistics(fileInfo.getFileID(), Actions.getInstance().getView(), "1");
                    }
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(fileInfo.getFileID() + " File Viewed Completely", null,
                                null, null, fileInfo.getName(),
                                fileInfo.getFileID(), "pdf", null, null, null, null, null,
                                universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                    }
                }
            }


        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    /**
     * Example: with five pages, index 0 disables previous, and index 4 disables next and calls
     * markAsRead. With one page, both buttons are hidden and the second block below marks the
     * document read.
     */
    private void updateNavigationButtons() {
        try {
            int index = currentPage.getIndex();
            int pageCount = renderer.getPageCount();

            if (pageCount == 1) {
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
            }

            previousButton.setEnabled(0 != index);
            nextButton.setEnabled(index + 1 < pageCount);

            // Enabled buttons get their background from AdManager; disabled ones use earn_mins_bg.
            if (nextButton.isEnabled())
                AdManager.getInstance(this).applyButtonBackground(this, this, nextButton);
            else
                nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.earn_mins_bg));

            // Reaching the last page marks the document as read.
            if (!nextButton.isEnabled() && pageCount > 1) {
                if (category.equalsIgnoreCase("training")) {
                    // Training needs a non-empty course list and a real position before markAsRead
                    // can index into it.
                    if (courseList != null && courseList.size() > 0 && coursePosition != -1) {
                        markAsRead();
                    }
                } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                    markAsRead();
                }
            }

            // A single-page document never meets pageCount > 1 above, so it is marked read here as
            // soon as page zero is shown.
            if (category.equalsIgnoreCase("training")) {
                if (pageCount == 1) {
                    if (courseList != null && courseList.size() > 0 && coursePosition != -1) {
                        markAsRead();
                    }
                }
            } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                if (pageCount == 1) {
                    markAsRead();
                }
            }

            if (previousButton.isEnabled())
                AdManager.getInstance(this).applyButtonBackground(this, this, previousButton);
            else
                previousButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.earn_mins_bg));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Same exit as the back callback: finish with the exit animation.
     */
    private void onCloseClicked(View view) {
        finish();
        ActivityUtils.applyExitAnimation(this);
    }

    /**
     * On success, the reported path replaces the filePath field and loadDocument reopens the
     * document. On failure a toast is shown and the screen stays open, so the status text can
     * start another download.
     */
    private void onTrainingDownloadResult(boolean isSuccess, String filePath) {
        try {
            if (isSuccess) {
                this.filePath = filePath;
                if (checkIfFileExists(filePath)) {
                    ActivityUtils.showToast(this, "Successfully downloaded");
                    loadDocument();
                } else {
                    ActivityUtils.showToast(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                }
            } else {
                ActivityUtils.showToast(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
            }
        } catch (Resources.NotFoundException e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Handled the same way as onTrainingDownloadResult, except that a failed download also closes
     * the screen.
     */
    private void onDownloadResult(boolean isSuccess, String filePath) {
        try {
            if (isSuccess) {
                this.filePath = filePath;
                if (checkIfFileExists(filePath)) {
                    ActivityUtils.showToast(this, "Successfully downloaded");
                    loadDocument();
                } else {
                    ActivityUtils.showToast(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                }
            } else {
                ActivityUtils.showToast(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                // Dispatches to the back callback registered in onCreate, which finishes with the
                // exit animation.
                onBackPressed();
            }
        } catch (Resources.NotFoundException e) {
            Logger.logException(TAG, e);
        }
    }
}
