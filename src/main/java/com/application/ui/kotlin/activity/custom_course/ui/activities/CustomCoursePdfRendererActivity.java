/*
 * Shows a locally stored PDF one page at a time with Android's PdfRenderer, with previous and next
 * buttons, a page counter in the header, an orientation toggle, and a tap-to-download fallback
 * when the file is missing or cannot be opened. onCreate builds the view model, reads the intent
 * extras, binds views and listeners, then validateAndOpen opens the renderer, which shows page 0.
 * Each showPage call closes the previous page, renders the new one into a bitmap and calls
 * updateNavigation. updateNavigation sets the button states and, once the last page is reached,
 * records the item as viewed and for training lists offers the next course. The open page, the
 * renderer and its file descriptor are shared fields that are closed in that order and released in
 * onDestroy.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.activity.PdfRendererActivity;
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData;
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.application.ui.view.TouchImageView;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AnalyticsTracker;
import unnamed.AppDatabaseProvider;
import unnamed.AppUtils;
import unnamed.ActivityUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastStatsReporter;
import androidx.core.content.ContextCompat;
import unnamed.CourseDetailRepository2;
import unnamed.CourseDetailsViewModelFactory;
import unnamed.CustomCourseNavigator;
import unnamed.DialogConstants;
import unnamed.EdgeToEdgeHelper;
import unnamed.FileDownloadTask;
import unnamed.Logger;
import unnamed.QuizViewModel;

/**
 * Displays a downloaded course PDF one page at a time.
 */
@Deprecated
public class CustomCoursePdfRendererActivity extends BaseFontActivity {
    /**
     * Log lines from this screen are tagged with the simple name of PdfRendererActivity, not of
     * this class.
     */
    public static final String LOG_TAG = PdfRendererActivity.class.getSimpleName();
    public String filePath;
    public Intent intent;
    public ConstraintLayout rootLayout;
    public FrameLayout contentContainer;
    public TouchImageView pageImage;
    public AppCompatTextView emptyView;
    public AppCompatTextView pageIndicator;
    public ImageView backButton;
    public AppCompatButton previousButton;
    public AppCompatButton nextButton;
    public AppCompatTextView nextCourseLabel;
    public ImageView orientationButton;

    /**
     * Reads from fileDescriptor, so it must be closed before the descriptor; replaced on each
     * successful openRenderer call.
     */
    public PdfRenderer pdfRenderer;
    public ParcelFileDescriptor fileDescriptor;
    /**
     * The single page currently open on pdfRenderer; its index drives next, previous and the page
     * counter.
     */
    public PdfRenderer.Page currentPage;
    public String courseId;
    public String category;
    /**
     * Only filled for the "training" category; its entries are cast to Course and indexed by
     * coursePosition.
     */
    public ArrayList courseList;
    public ArrayList flashcardList;
    /**
     * Index into courseList; set to -1 when the "position" extra is absent, and left at 0 outside
     * training.
     */
    public int coursePosition;
    public String fileLink;
    public String fileSize;
    public int timeLimit = 0;
    public int passingPoints = 0;
    public FileInfo fileInfo;
    /**
     * Overwritten in getIntentData, and becomes null when the "Question" extra is absent because
     * getParcelableArrayListExtra returns null then.
     */
    public ArrayList questions = new ArrayList();
    public ArrayList feedbacks = new ArrayList();
    /**
     * Read flag for the single file used when there is no course list; markCourseViewed sets it to
     * true after its first call.
     */
    public boolean isRead;
    public String moduleId;
    public CourseDetailData courseDetail;
    public String source = "";
    public boolean fromNotification = false;
    public AppDatabase database;
    public CourseDetailRepository2 repository;
    public ApiInterface apiService;
    public ConnectivityManager connectivityManager;
    public QuizViewModel viewModel;

    /**
     * This is override method when activity is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_course_pdf_renderer);

        // Handle back press using OnBackPressedDispatcher
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Finishes first, then applies the close animation to that finish.
                finish();
                ActivityUtils.applyCloseTransition(CustomCoursePdfRendererActivity.this);
            }
        });

        // The database DAO, the Retrofit API service and the connectivity manager feed the
        // repository, which the factory hands to the QuizViewModel that markCourseViewed later
        // uses.
        database = AppDatabaseProvider.Companion.getInstance(getApplication()).getDatabase();

        connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        apiService = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);

        repository = new CourseDetailRepository2(apiService, database.courseDetailDao(), connectivityManager);

        CourseDetailsViewModelFactory factory = new CourseDetailsViewModelFactory(repository);
        viewModel = new ViewModelProvider(this, factory).get(QuizViewModel.class);
        setSecurity();

        // Must run before initHeader, which reads moduleId, and before setupListeners and
        // validateAndOpen, which read category, courseId and filePath.
        getIntentData();

        initHeader();

        // The views have to be bound before listeners are attached and before validateAndOpen
        // renders into pageImage and toggles emptyView.
        bindViews();

        initListeners();

        // Opens page 0 when the required extras are present, otherwise finishes the activity.
        validateAndOpen();


        // rootLayout is only assigned in bindViews, so the insets can be applied only after it.
        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootLayout);

    }

    private void initHeader() {
        try {

            pageIndicator = findViewById(R.id.title);
            // The header shows the module key until the first page is rendered; updateNavigation
            // then replaces it with the page counter.
            pageIndicator.setText(AppUtils.getModuleKey(moduleId));

            AppUtils.boldAppCompatTextView(pageIndicator);

            backButton = findViewById(R.id.back);
            // setupListeners later replaces this listener with onBackButtonClick, which does the
            // same thing.
            backButton.setOnClickListener(this::onHeaderBackClick);

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void onHeaderBackClick(View it) {
        finish();
        ActivityUtils.applyCloseTransition(this);
    }

    private void bindViews() {
        try {

            rootLayout = findViewById(R.id.custom_course_details_root);
            contentContainer = findViewById(R.id.container);
            pageImage = findViewById(R.id.image);
            emptyView = findViewById(R.id.empty);
            previousButton = findViewById(R.id.previous);
            nextButton = findViewById(R.id.next);
            nextCourseLabel = findViewById(R.id.next_course);
            orientationButton = findViewById(R.id.orientation);

            // Set localized text
            previousButton.setText(LanguagesKeySet.getInstance().getApp_previous(ApplicationLoader.getInstance().getResources().getString(R.string.app_previous)));
            nextButton.setText(LanguagesKeySet.getInstance().getApp_next(ApplicationLoader.getInstance().getResources().getString(R.string.app_next)));
            nextCourseLabel.setText(LanguagesKeySet.getInstance().getApp_next(ApplicationLoader.getInstance().getResources().getString(R.string.app_next_module)));
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void initListeners() {
        setupListeners();
    }

    private void setupListeners() {
        try {

            // Hides the page buttons for certificates. updateNavigation sets their visibility
            // again on every page shown, based on the page count.
            if (category != null) {
                if (category.equalsIgnoreCase("Certificate")) {
                    nextButton.setVisibility(View.GONE);
                    previousButton.setVisibility(View.GONE);
                }
            }


            // Replaces the listener set in initHeader.
            backButton.setOnClickListener(this::onBackButtonClick);
            // The empty view appears when the PDF is missing or unreadable, so tapping it
            // re-downloads the file.
            emptyView.setOnClickListener(this::onDownloadClick);
            nextButton.setOnClickListener(this::onNextPageClick);
            previousButton.setOnClickListener(this::onPreviousPageClick);
            nextCourseLabel.setOnClickListener(this::onNextCourseClick);
            orientationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The stored landscape flag is read before the request and flipped
                        // afterwards, so each tap alternates between user portrait and user
                        // landscape.
                        if (ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                        } else {
                            // Switches on the system auto-rotate settings before asking for
                            // landscape.
                            enableRotationSettings();
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                        }
                        ApplicationLoader.getInstance().getAppComponent().setLandscapeMode(!ApplicationLoader.getInstance().getAppComponent().isLandscapeMode());
                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }
                }
            });

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void onBackButtonClick(View it) {
        finish();
        ActivityUtils.applyCloseTransition(this);
    }

    private void onDownloadClick(View it) {
        try {

            // Without a network connection, a network-error bottom sheet is shown instead of
            // starting a download.
            if (AppUtils.isNetworkConnected()) {

                // With a course list, the URL, target path and size come from the current Course;
                // otherwise they come from the "filelink", "path" and "filesize" extras.
                if (courseList != null) {
                    // The old copy is deleted before the size is parsed, so it is gone even if
                    // Long.parseLong throws and no download starts.
                    AppUtils.deleteFile(new File(((Course) courseList.get(coursePosition)).getmFilePath()));

                    FileDownloadTask downloadTask = new FileDownloadTask(CustomCoursePdfRendererActivity.this, false, false, ((Course) courseList.get(coursePosition)).getmURL(), ((Course) courseList.get(coursePosition)).getmFilePath(), 4, Long.parseLong(((Course) courseList.get(coursePosition)).getmFileSize()), LOG_TAG);
                    downloadTask.execute();
                    // The callback is attached after execute() has been called on the task.
                    downloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                        @Override
                        public void onDownloadComplete(boolean isDownloadCompleted, String filePath) {
                            try {
                                if (isDownloadCompleted) {
                                    // Checks the activity's filePath field, not the path passed
                                    // into the callback.
                                    if (checkIfFileExists(CustomCoursePdfRendererActivity.this.filePath)) {
                                        ActivityUtils.showToast(CustomCoursePdfRendererActivity.this, "Successfully downloaded");

                                        // Reopens the renderer on the new file from page 0.
                                        validateAndOpen();
                                    } else {

                                        ActivityUtils.showToast(CustomCoursePdfRendererActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(CustomCoursePdfRendererActivity.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));

                                    }
                                } else {
                                    ActivityUtils.showToast(CustomCoursePdfRendererActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(CustomCoursePdfRendererActivity.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                }
                            } catch (Resources.NotFoundException e) {
                                Logger.error(LOG_TAG, e);
                            }
                        }
                    });
                } else {
                    // Deletes the previous copy so the download writes a fresh file at filePath.
                    AppUtils.deleteFile(new File(filePath));

                    FileDownloadTask downloadTask = new FileDownloadTask(CustomCoursePdfRendererActivity.this, false, false, fileLink, filePath, 4, Long.parseLong(fileSize), LOG_TAG);
                    downloadTask.execute();
                    downloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                        @Override
                        public void onDownloadComplete(boolean isDownloadCompleted, String filePath) {
                            try {
                                if (isDownloadCompleted) {
                                    // As in the course-list branch, the check uses the activity's
                                    // filePath field.
                                    if (checkIfFileExists(CustomCoursePdfRendererActivity.this.filePath)) {
                                        ActivityUtils.showToast(CustomCoursePdfRendererActivity.this, "Successfully downloaded");

                                        validateAndOpen();
                                    } else {

                                        ActivityUtils.showToast(CustomCoursePdfRendererActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(CustomCoursePdfRendererActivity.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));

                                    }
                                } else {
                                    ActivityUtils.showToast(CustomCoursePdfRendererActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(CustomCoursePdfRendererActivity.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                }
                            } catch (Resources.NotFoundException e) {
                                Logger.error(LOG_TAG, e);
                            }
                        }
                    });
                }
            } else {

                // The bottom sheet is anchored to the content container.
                AppUtils.showBottomSheet(CustomCoursePdfRendererActivity.this, contentContainer, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), DialogConstants.NETWORK_ERROR);
            }

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void onNextPageClick(View it) {
        try {
            // showPage ignores an index at or past the page count, so on the last page this does
            // nothing. If no page has been opened yet, the NullPointerException is caught and
            // logged.
            showPage(currentPage.getIndex() + 1);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void onPreviousPageClick(View it) {
        try {
            // updateNavigation disables this button on page 0, so the index normally stays at 0 or
            // above.
            showPage(currentPage.getIndex() - 1);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void onNextCourseClick(View it) {

        try {
            // Only training items chain to a next course. A null category throws here, and the
            // exception is caught and logged.
            if (category.equalsIgnoreCase("training")) {
                if ((coursePosition != -1) && courseList != null && courseList.size() > 0) {
                    // For example, with 3 courses and coursePosition 1 the next course opens at
                    // position 2, but at position 2 the check 3 > 3 fails and the activity
                    // finishes.
                    if (courseList.size() > coursePosition + 1) {
                        //next course...
                        CustomCourseNavigator navigator = CustomCourseNavigator.obtainInstance(
                                CustomCoursePdfRendererActivity.this,
                                courseDetail,
                                courseList,
                                flashcardList,
                                coursePosition + 1,
                                moduleId,
                                questions,
                                feedbacks,
                                timeLimit,
                                passingPoints,
                                source,
                                fromNotification
                        );
                        // Hands the full list and quiz data over, so the next item opens with the
                        // same context.
                        navigator.openCourseItem();
                    } else {
                        //end of page..
                        finish();
                        ActivityUtils.applyCloseTransition(this);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void markCourseViewed() {

        try {
            // courseList is null outside the training category, so the file read status is only
            // updated when the list is present.
            if (courseList != null) {
                // Marks the current Course file as read through the view model; getmFileID must
                // parse as an int.
                this.viewModel.updateFileReadStatus(Integer.parseInt((((Course) courseList.get(coursePosition)).getmFileID())), true);
            }

            int id = 0;

            // The course id is used first. validateAndOpen opens pages only when it is non-empty,
            // and a non-numeric value throws, which skips every later step.
            if (courseId != null) {

                id = Integer.parseInt(courseId);

            } else if (courseList != null) {

                // Falls back to the Course's broadcast id, guarded against an out-of-range
                // position or null entries; any missing value leaves id at 0.
                id = coursePosition < courseList.size() && courseList.get(coursePosition) != null && ((Course) courseList.get(coursePosition)).getmBroadcastID() != null ? Integer.parseInt(((Course) courseList.get(coursePosition)).getmBroadcastID()) : 0;
            }

            // An id of 0 skips the broadcast read update.
            if (id != 0) {
                this.viewModel.updateBroadcastReadStatus(id);
            }

            // Outside training no course list is passed; the view is then counted on the file
            // handed in as "object", with its "IsRead" flag.
            if (courseList == null) {
                // Without a list, the view is counted on fileInfo; statistics are sent only when
                // validViewCall accepts the current isRead flag.
                if (validViewCall(isRead)) {
                    BroadcastStatsReporter.updateStatistics(fileInfo.getFileID(), Actions.getInstance().getView(), "1", courseId, moduleId);
                }
                // Set after the check, so later calls pass true to validViewCall.
                isRead = true;
                return;
            }
            // Same rule for a listed course, using that Course's own read flag, file id, broadcast
            // id and module id.
            if (validViewCall(((Course) courseList.get(coursePosition)).isRead())) {
                long entryTimeStamp = new Date().getTime();
                BroadcastStatsReporter.updateStatistics(((Course) courseList.get(coursePosition)).getmFileID(), Actions.getInstance().getView(), "1", ((Course) courseList.get(coursePosition)).getmBroadcastID(), ((Course) courseList.get(coursePosition)).getmModuleID());
            }
            ((Course) courseList.get(coursePosition)).setRead(true);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }


    }

    private void openRenderer() {
        try {
            // Hidden before the attempt; each failure path below shows it again.
            emptyView.setVisibility(View.GONE);

            if (checkIfFileExists(filePath)) {
                Logger.debug(LOG_TAG, ">>>>>>>>>>>> openRenderer >>>>>>>>>>");
                Logger.debug(LOG_TAG, filePath);

                // Releases any earlier page, renderer and descriptor, then nulls them so a later
                // closeRenderer does not close them a second time if opening the new file throws.
                closeRenderer();
                currentPage = null;
                pdfRenderer = null;

                // Read-only access is enough for rendering.
                fileDescriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
                pdfRenderer = new PdfRenderer(fileDescriptor);
                // Renders page 0, which also updates the buttons and counter.
                showPage(0);

            } else {
                // If pdf is not downloaded, the users have a chance to download the pdf
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // An unreadable or corrupt file leaves the empty view visible, so the user can
            // download it again.
            emptyView.setVisibility(View.VISIBLE);
            Logger.error(LOG_TAG, e);
        }

    }

    private void closeRenderer() {
        try {
            // The page is closed first because PdfRenderer refuses to close while a page is open,
            // and the descriptor is closed last because the renderer reads from it. One exception
            // skips the remaining closes.
            if (currentPage != null) {
                currentPage.close();
            }
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void showPage(int index) {
        try {
            // An index at or past the page count is ignored.
            if (pdfRenderer.getPageCount() > index) {
                if (currentPage != null) {
                    try {
                        // PdfRenderer allows only one open page, so the previous page must be
                        // closed before openPage.
                        currentPage.close();
                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }
                }

                currentPage = pdfRenderer.openPage(index);

                // PDF page sizes are in points (1/72 inch); integer division of densityDpi by 144
                // gives the scale factor, for example 480 dpi gives 3, 320 gives 2, and 240 or 160
                // give 1 because of the minimum.
                int scale = Math.max(1, (getResources().getDisplayMetrics().densityDpi) / 144);
                // A US Letter page (612 × 792 points) at scale 3 becomes 1836 × 2376 pixels, about
                // 17.4 MB at 4 bytes per pixel.
                Bitmap bmp_ = Bitmap.createBitmap(currentPage.getWidth() * scale, currentPage.getHeight() * scale, Bitmap.Config.ARGB_8888);

                // With no clip and no transform, the page is drawn across the whole bitmap.
                currentPage.render(bmp_, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pageImage.setImageBitmap(bmp_);

                // Show the page number
                updateNavigation();
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the page, renderer and descriptor when the screen goes away.
        closeRenderer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            ActivityUtils.applyCloseTransition(this);
            return true;
        } else if (id == R.id.rotate) {
            if (ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            } else {
                enableRotationSettings();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            }
            ApplicationLoader.getInstance().getAppComponent().setLandscapeMode(!ApplicationLoader.getInstance().getAppComponent().isLandscapeMode());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Records a screen view each time the activity comes to the foreground.
            AnalyticsTracker.trackScreen("PDF Viewer", CustomCoursePdfRendererActivity.this);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void getIntentData() {
        // With no intent, every field keeps its default, and validateAndOpen then finishes because
        // courseId is empty.
        intent = getIntent();
        if (intent != null) {
            try {
                courseId = intent.getStringExtra("id");
                category = intent.getStringExtra("category");
                filePath = intent.getStringExtra("path");
                fileSize = intent.getStringExtra("filesize");
                fileLink = intent.getStringExtra("filelink");
                timeLimit = intent.getIntExtra("TimeLimit", 0);
                passingPoints = intent.getIntExtra("PassingPoints", 0);
                fromNotification = intent.getBooleanExtra("isFromNotification", false);

                // moduleId and source keep their previous values when these extras are absent.
                if (intent.hasExtra("moduleId"))
                    moduleId = intent.getStringExtra("moduleId");

                if (intent.hasExtra("universal_object")) {
                    courseDetail = intent.getParcelableExtra("universal_object");
                }
                if (intent.hasExtra("Source"))
                    source = intent.getStringExtra("Source");

                // A missing "category" extra throws here; the catch block then finishes the
                // activity, and the list, read flag, file info and quiz extras are not read.
                if (category.equalsIgnoreCase("training")) {
                    courseList = intent.getParcelableArrayListExtra("course");
                    flashcardList = intent.getParcelableArrayListExtra("course_flashcards");
                    // -1 marks a missing position; navigation and view tracking check for it.
                    coursePosition = intent.getIntExtra("position", -1);
                }

                isRead = intent.getBooleanExtra("IsRead", false);
                if (intent.hasExtra("object"))
                    fileInfo = intent.getParcelableExtra("object");

                // Both lists become null when their extras are missing.
                questions = intent.getParcelableArrayListExtra("Question");
                feedbacks = intent.getParcelableArrayListExtra("feedback");
            } catch (Exception e) {
                Logger.error(LOG_TAG, e);
                // finish() only schedules the close, so onCreate still runs the remaining setup
                // steps after this.
                finish();
                ActivityUtils.applyCloseTransition(this);
            }
        }
    }

    private void validateAndOpen() {
        try {
            // All three values must be non-empty; otherwise the screen closes without rendering
            // anything.
            if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(category) && !TextUtils.isEmpty(filePath)) {
                openRenderer();
            } else {
                finish();
                ActivityUtils.applyCloseTransition(this);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void enableRotationSettings() {
        try {
            // Writing Settings.System values needs permission to modify system settings; without
            // it the exception is caught and logged, and only the orientation request applies.
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
            Settings.System.putInt(getContentResolver(), Settings.System.USER_ROTATION, Surface.ROTATION_0);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateNavigation() {
        try {
            // Both values come from the page just opened by showPage.
            final int index = currentPage.getIndex();
            final int pageCount = pdfRenderer.getPageCount();

            // A single-page document needs no paging buttons.
            if (pageCount == 1) {
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
            }

            // For example, with 5 pages, index 0 disables previous, and index 4 makes 4 + 1 < 5
            // false, which disables next.
            previousButton.setEnabled(index != 0);
            nextButton.setEnabled(index + 1 < pageCount);

            if (nextButton.isEnabled()) {
                nextButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.chat_next_button_ll_bg));
            } else {
                nextButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.inactive_next_button_ll_bg));
            }

            // A disabled next button means the last page is showing, which counts as having viewed
            // the item.
            if (!nextButton.isEnabled()) {
                if (category.equalsIgnoreCase("training")) {
                    if (courseList != null && courseList.size() > 0 && coursePosition != -1) {
                        markCourseViewed();

                        // The next-course link appears only when another course follows in the
                        // list.
                        if (courseList.size() > coursePosition + 1) {
                            nextCourseLabel.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                    markCourseViewed();
                }
            }

            // Single-page training items and portfolio files are marked as viewed as soon as their
            // only page is shown.
            if (category.equalsIgnoreCase("training")) {
                if (pageCount == 1) {
                    if (courseList != null && courseList.size() > 0 && coursePosition != -1) {
                        markCourseViewed();
                    }
                }
            } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                if (pageCount == 1) {
                    markCourseViewed();
                }
            }

            if (previousButton.isEnabled()) {
                previousButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.chat_next_button_ll_bg));
            } else {
                previousButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.inactive_next_button_ll_bg));
            }
            // Replaces the module title with a one-based counter, for example index 2 of 10 shows
            // "3/10".
            pageIndicator.setText((index + 1) + "/" + pageCount);

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }
}
