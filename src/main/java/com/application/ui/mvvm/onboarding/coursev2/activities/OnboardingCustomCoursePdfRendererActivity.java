/*
 * Shows a PDF stored on the device one page at a time for an onboarding course item, and lets the
 * user download it again when it is missing or cannot be opened. onCreate reads the launch extras,
 * binds the views and click listeners, then validateAndOpen opens the file through a
 * ParcelFileDescriptor and a PdfRenderer and shows page 0. Every page change goes through
 * showPage, which renders one bitmap and then calls updatePageControls. For training and
 * ExtendedProductPortfolio items, reaching the last page records a view, and inside a training
 * list it reveals a link to the next item through CourseNavigator. The renderer, its open page and
 * the descriptor are shared fields, released together in closeRenderer when the activity is
 * destroyed.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities;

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
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.BaseActivity;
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

import unnamed.AdManager;
import unnamed.AppDatabaseProvider;
import unnamed.AnalyticsTracker;
import unnamed.ActivityUtils;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastStatsReporter;
import unnamed.CourseDetailRepository2;
import unnamed.CourseDetailsViewModelFactory;
import unnamed.CourseNavigator;
import unnamed.DialogConstants;
import unnamed.EdgeToEdgeHelper;
import unnamed.FileDownloadTask;
import unnamed.Logger;
import unnamed.QuizViewModel;

public class OnboardingCustomCoursePdfRendererActivity extends BaseActivity {
    /**
     * Log entries from this screen are tagged with the simple name of PdfRendererActivity, not of
     * this class, so filter on that name when reading logs.
     */
    public static final String logTag = PdfRendererActivity.class.getSimpleName();
    public CourseDetailData courseDetail;
    public Toolbar toolbar;
    public FrameLayout pdfContainer;
    public TouchImageView pageImage;
    public AppCompatTextView pageCounter;
    public AppCompatTextView downloadPrompt;
    public AppCompatButton nextButton;
    public AppCompatButton previousButton;
    public AppCompatTextView nextCourseText;
    /**
     * A PdfRenderer allows only one open page at a time, so currentPage holds that single page.
     * showPage closes it before opening the next, and closeRenderer closes the page, then the
     * renderer, then the descriptor.
     */
    public PdfRenderer pdfRenderer;
    public PdfRenderer.Page currentPage;
    public ParcelFileDescriptor fileDescriptor;
    public String filePath;
    public boolean isRead;
    public String courseId;
    public String category;
    public String fileSize;
    public String fileLink;
    /**
     * Read only for the training category, where -1 means the launch extras carried no position.
     */
    public int coursePosition;
    public int timeLimit = 0;
    public int passingPoints = 0;
    /**
     * A raw list whose elements are cast to Course. It stays null unless the category is training
     * and the "course" extra is present, and recordCourseView and the download prompt use that
     * null to tell the two launch modes apart.
     */
    public ArrayList courseList;
    public ArrayList feedbacks = new ArrayList();
    public AppDatabase appDatabase;
    public CourseDetailRepository2 repository;
    public QuizViewModel viewModel;
    public ConnectivityManager connectivityManager;
    public ApiInterface apiInterface;
    public FileInfo fileInfo;
    public ArrayList flashcardList;
    public ArrayList questions = new ArrayList();
    public String moduleId;
    public boolean fromNotification = false;
    public ImageView orientationButton;
    public ImageView closeButton;
    public LinearLayout rootLayout;
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_pdf_renderer);
        // Back behaves like the close button and the home item: it finishes with the shared exit
        // animation instead of the default back handling.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                ActivityUtils.applyExitAnimation(OnboardingCustomCoursePdfRendererActivity.this);
            }
        });
        appDatabase = AppDatabaseProvider.Companion.getInstance(this.getApplication()).getDatabase();
        connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        apiInterface = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
        repository = new CourseDetailRepository2(apiInterface, appDatabase.courseDao(), connectivityManager);
        // The database, connectivity service and Retrofit interface are combined into one
        // repository, which the factory passes into the QuizViewModel it creates.
        viewModel = new ViewModelProvider(this, new CourseDetailsViewModelFactory(repository)).get(QuizViewModel.class);
        // Set Security
        this.setSecurity();
        // Initialize Toolbar
        this.initToolbar();
        // Get Intent Data
        this.getIntentData();
        // Initialize Views
        this.initViews();
        // Order matters here. getIntentData must fill category and the course fields before
        // setupUi checks for certificates and before validateAndOpen checks them, and initViews
        // must bind the buttons before listeners are attached.
        this.setupUi();
        this.initPlatformServices();
        this.validateAndOpen();
        // Insets are applied last because rootLayout is only assigned in initViews, so an earlier
        // call would pass null.
        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootLayout);
    }

    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                courseId = intent.getStringExtra("id");
                category = intent.getStringExtra("category");
                filePath = intent.getStringExtra("path");
                this.fileSize = intent.getStringExtra("filesize");
                this.fileLink = intent.getStringExtra("filelink");
                this.timeLimit = intent.getIntExtra("TimeLimit", 0);
                this.passingPoints = intent.getIntExtra("PassingPoints", 0);
                this.fromNotification = intent.getBooleanExtra("isFromNotification", false);
                if (intent.hasExtra("moduleId")) {
                    this.moduleId = intent.getStringExtra("moduleId");
                }

                if (intent.hasExtra("universal_object")) {
                    this.courseDetail = intent.getParcelableExtra("universal_object");
                }
                // category is dereferenced without a null check, so a launch without a category
                // throws here, and the catch logs it and finishes the activity. onCreate still
                // runs the remaining setup steps afterwards.
                if (category.equalsIgnoreCase("training")) {
                    courseList = intent.getParcelableArrayListExtra("course");
                    flashcardList = intent.getParcelableArrayListExtra("course_flashcards");
                    coursePosition = intent.getIntExtra("position", -1);
                }
                isRead = intent.getBooleanExtra("IsRead", false);
                if (intent.hasExtra("object")) {
                    fileInfo = intent.getParcelableExtra("object");
                }
                // These overwrite the empty lists set at declaration. When an extra is absent the
                // getter returns null, so the field becomes null.
                questions = intent.getParcelableArrayListExtra("Question");
                feedbacks = intent.getParcelableArrayListExtra("feedback");
            } catch (Exception ignored) {
                Logger.error(logTag, ignored);
                finish();
                ActivityUtils.applyExitAnimation(this);
            }
        }
    }

    private void initPlatformServices() {
        // Initialize ads
        try {
            // Ads are set up against the toolbar. A failure is logged and the viewer carries on
            // without them.
            AdManager.getInstance(this).initialize(this, this, toolbar);
        } catch (Exception ignored) {
            Logger.error(logTag, ignored);
        }
    }

    // Close the renderer and release resources
    private void closeRenderer() {
        try {
            // The page is closed before the renderer because a PdfRenderer cannot be closed while
            // one of its pages is open. One try covers all three closes, so an exception from an
            // earlier close skips the later ones.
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
            Logger.error(logTag, e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // closeRenderer tolerates fields that were never set, for example when opening failed or
        // the activity finished early.
        closeRenderer();
    }

    // Initialize the toolbar
    private void initToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            // Page Counter
            pageCounter = findViewById(R.id.pageCounterTextView);
            // The counter stays empty until the first page renders, when updatePageControls writes
            // the "n/total" text.
            pageCounter.setText("");
            toolbar.setBackgroundColor(getResources().getColor(R.color.toolbarAccent));
            closeButton = findViewById(R.id.closeButton);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    ActivityUtils.applyExitAnimation(OnboardingCustomCoursePdfRendererActivity.this);
                }
            });
            setSupportActionBar(toolbar);
        } catch (Exception ignored) {
            Logger.error(logTag, ignored);
        }
    }

    // Initialize the views
    private void initViews() {
        try {
            this.rootLayout = findViewById(R.id.rootLayout);
            pdfContainer = findViewById(R.id.pdfContainer);
            pageImage = findViewById(R.id.pageImage);
            downloadPrompt = findViewById(R.id.downloadPrompt);
            previousButton = this.findViewById(R.id.previousButton);
            nextButton = this.findViewById(R.id.nextButton);
            nextCourseText = findViewById(R.id.nextCourseText);
            orientationButton = findViewById(R.id.orientationButton);
            // Each label is looked up through LanguagesKeySet, which is handed the bundled string
            // resource for that label.
            previousButton.setText(LanguagesKeySet.getInstance().getApp_previous(getResources().getString(R.string.app_previous)));
            nextButton.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));
            nextCourseText.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));
        } catch (Exception ignored) {
            Logger.error(logTag, ignored);
        }
    }

    // Open the PDF renderer
    private void openRenderer() {
        try {
            // Ensure it's hidden initially
            downloadPrompt.setVisibility(View.GONE);
            // Check if file exists
            if (checkIfFileExists(filePath)) {
                // Open the file descriptor
                Logger.debug(logTag, ">>>>>>>>>>>> " + "openRenderer" + " >>>>>>>>>>");
                Logger.debug(logTag, filePath);
                // The file is opened read-only. PdfRenderer needs a seekable descriptor, which a
                // regular file provides.
                fileDescriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
                // Initialize the PdfRenderer
                pdfRenderer = new PdfRenderer(fileDescriptor);
                // Show the first page
                showPage(0);
            } else {
                downloadPrompt.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
            // This path is reached when the descriptor or the PdfRenderer cannot be created, for
            // example for a damaged file. A page render failure does not reach it, because
            // showPage catches its own errors. The descriptor is closed and nulled so that
            // closeRenderer does not close it again, and the prompt is shown so the user can fetch
            // the file again.
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (Exception e) {
                    Logger.error(logTag, e);
                }
                fileDescriptor = null;
            }
            downloadPrompt.setVisibility(View.VISIBLE);
            // Handle file renderer open exception
            Logger.error(logTag, ignored);
        }
    }

    // Validate intent data and open the renderer
    private void validateAndOpen() {
        try {
            // If any of the three launch values is null or empty there is nothing to open, so the
            // screen closes instead. The download callbacks call this method again after a
            // successful fetch, to reopen the same path.
            if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(category) || TextUtils.isEmpty(filePath)) {
                finish();
                ActivityUtils.applyExitAnimation(this);
            } else {
                openRenderer();
            }
        } catch (Exception ignored) {
            Logger.error(logTag, ignored);
        }
    }

    private void writeRotationSettings() {
        try {
            // Turns system auto-rotation on and sets the user rotation to ROTATION_0 before
            // landscape is requested. Writing system settings needs the write-settings permission.
            // Without it putInt throws, the catch logs it, and the caller still requests the
            // orientation.
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
            Settings.System.putInt(getContentResolver(), Settings.System.USER_ROTATION, Surface.ROTATION_0);
        } catch (Exception ignored) {
            Logger.error(logTag, ignored);
        }
    }

    private void setRippleEffects() {
        try {
            setMaterialRippleWithGrayOnView(nextButton);
            setMaterialRippleWithGrayOnView(previousButton);
        } catch (Exception ignored) {
            Logger.error(logTag, ignored);
        }
    }

    private void setClickListeners() {
        try {
            // This hides the paging buttons only until updatePageControls runs, which sets their
            // visibility again from the page count.
            if (category != null && category.equalsIgnoreCase("Certificate")) {
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
            }
            downloadPrompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // With a course list, the item at coursePosition supplies the URL, target
                        // path and size. Otherwise the intent's filelink, path and filesize extras
                        // supply them. In both cases the existing file is deleted before the
                        // download starts.
                        if (AppUtils.isNetworkAvailable()) {
                            if (courseList != null) {
                                AppUtils.deleteFile(new File(((Course) courseList.get(coursePosition)).getmFilePath()));
                                // The size string goes through Long.parseLong, so a null or
                                // non-numeric size throws before the task starts, and the outer
                                // catch only logs it.
                                FileDownloadTask fileDownloadTask = new FileDownloadTask(OnboardingCustomCoursePdfRendererActivity.this, false, false, ((Course) courseList.get(coursePosition)).getmURL(),
                                        ((Course) courseList.get(coursePosition)).getmFilePath(), 4,
                                        Long.parseLong(((Course) courseList.get(coursePosition)).getmFileSize()), logTag);
                                fileDownloadTask.execute();
                                fileDownloadTask.setOnDownloadListener((downloadSuccessFully, message) -> {
                                    try {
                                        if (downloadSuccessFully) {
                                            // Success is confirmed against filePath from the
                                            // intent, not against the course's own path. If the
                                            // file is there, validateAndOpen reopens it and
                                            // openRenderer hides the prompt again.
                                            if (checkIfFileExists(filePath)) {
                                                ActivityUtils.showToast(
                                                        OnboardingCustomCoursePdfRendererActivity.this,
                                                        "Successfully downloaded"
                                                );
                                                validateAndOpen();
                                            } else {
                                                ActivityUtils.showToast(
                                                        OnboardingCustomCoursePdfRendererActivity.this,
                                                        LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download))
                                                );
                                            }
                                        } else {
                                            // A failed download shows the same retry message as a
                                            // reported success whose file is missing.
                                            ActivityUtils.showToast(
                                                    OnboardingCustomCoursePdfRendererActivity.this,
                                                    LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download))
                                            );
                                        }
                                    } catch (Resources.NotFoundException ignored) {
                                        Logger.error(logTag, ignored);
                                    }
                                });
                            } else {
                                // Same flow as the branch above, driven by the single file passed
                                // in the launch extras.
                                AppUtils.deleteFile(new File(filePath));
                                FileDownloadTask fileDownloadTask = new FileDownloadTask(OnboardingCustomCoursePdfRendererActivity.this, false,
                                        false, fileLink, filePath,
                                        4, Long.parseLong(fileSize), logTag);
                                fileDownloadTask.execute();
                                fileDownloadTask.setOnDownloadListener((downloadSuccessFully, message) -> {
                                    try {
                                        if (downloadSuccessFully) {
                                            if (checkIfFileExists(filePath)) {
                                                ActivityUtils.showToast(
                                                        OnboardingCustomCoursePdfRendererActivity.this,
                                                        "Successfully downloaded"
                                                );
                                                validateAndOpen();
                                            } else {
                                                ActivityUtils.showToast(
                                                        OnboardingCustomCoursePdfRendererActivity.this,
                                                        LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download))
                                                );
                                            }
                                        } else {
                                            ActivityUtils.showToast(
                                                    OnboardingCustomCoursePdfRendererActivity.this,
                                                    LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download))
                                            );
                                        }
                                    } catch (Resources.NotFoundException ignored) {
                                        Logger.error(logTag, ignored);
                                    }
                                });
                            }
                        } else {
                            // Without a network nothing is deleted, and an error snackbar is shown
                            // on the PDF container.
                            AppUtils.showSnackbar(OnboardingCustomCoursePdfRendererActivity.this,
                                    pdfContainer, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), DialogConstants.ERROR
                            );
                        }
                    } catch (Exception ignored) {
                        Logger.error(logTag, ignored);
                    }
                }
            });
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // currentPage is null until a page has rendered, so a tap before then
                        // throws and is logged. showPage ignores an index at or past the page
                        // count.
                        showPage(currentPage.getIndex() + 1);
                    } catch (Exception ignored) {
                        Logger.error(logTag, ignored);
                    }
                }
            });
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // showPage checks only the upper bound, so this relies on
                        // updatePageControls disabling the button on page 0. A negative index
                        // would fail in openPage and be logged.
                        showPage(currentPage.getIndex() - 1);
                    } catch (Exception ignored) {
                        Logger.error(logTag, ignored);
                    }
                }
            });
            nextCourseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Only the training category navigates. With a valid position and a
                        // following item, CourseNavigator receives the course detail, lists,
                        // questions, feedback, limits and notification flag, with the position
                        // advanced by one. On the last item the screen just closes.
                        if (category.equalsIgnoreCase("training")) {
                            if (coursePosition != -1 && courseList != null && courseList.size() > 0) {
                                if (courseList.size() > coursePosition + 1) {
                                    CourseNavigator.getInstance(OnboardingCustomCoursePdfRendererActivity.this, courseDetail, courseList, flashcardList, (coursePosition + 1), moduleId, questions, feedbacks, timeLimit, passingPoints, fromNotification).openCurrentItem();
                                } else {
                                    finish();
                                    ActivityUtils.applyExitAnimation(OnboardingCustomCoursePdfRendererActivity.this);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                        Logger.error(logTag, ignored);
                    }
                }
            });
            orientationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The direction is chosen by the landscape flag kept in the app component,
                        // not by the current screen rotation. The flag is flipped afterwards so
                        // the next tap goes the other way, and the menu item in
                        // onOptionsItemSelected uses the same flag.
                        if (ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                        } else {
                            writeRotationSettings();
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                        }
                        ApplicationLoader.getInstance().getAppComponent().setLandscapeMode(!ApplicationLoader.getInstance().getAppComponent().isLandscapeMode());
                    } catch (Exception ignored) {
                        Logger.error(logTag, ignored);
                    }
                }
            });
        } catch (Exception ignored) {
            Logger.error(logTag, ignored);
        }
    }

    private void setupUi() {
        // Enable RippleEffects
        setRippleEffects();
        // Set Click Listeners
        setClickListeners();
    }

    private void showPage(int index) {
        try {
            // Only the upper bound is checked. An index at or past the count leaves the current
            // page and controls unchanged.
            if (pdfRenderer.getPageCount() > index) {
                // The previous page must be closed before openPage, which throws while another
                // page of the same renderer is still open.
                if (currentPage != null) {
                    currentPage.close();
                }
                currentPage = pdfRenderer.openPage(index);
                // The page size is in points and is multiplied by densityDpi / 144 using integer
                // division, with a floor of 1. For example, a 612 by 792 page on a 480 dpi screen
                // gets factor 3 and a 1836 by 2376 bitmap. At 320 dpi the factor is 2, at 160 dpi
                // it is 1, and at 120 dpi the quotient 0 is raised to 1.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getResources().getDisplayMetrics().densityDpi / 144) * currentPage.getWidth(),
                        Math.max(1, getResources().getDisplayMetrics().densityDpi / 144) * currentPage.getHeight(),
                        Bitmap.Config.ARGB_8888);
                // A null clip and a null transform render the whole page scaled to fill the
                // bitmap. A new ARGB_8888 bitmap is created on each call.
                currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pageImage.setImageBitmap(bitmap);
                updatePageControls();
            }
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    private void recordCourseView() {
        try {
            // If courseId, or the current course's broadcast id when courseId is null, is not a
            // number, parseInt throws here. Nothing below then runs, and no view is recorded.
            if (courseId != null) {
                Integer.parseInt(courseId);
            } else if (courseList != null && coursePosition < courseList.size() && courseList.get(coursePosition) != null && ((Course) courseList.get(coursePosition)).getmBroadcastID() != null) {
                Integer.parseInt(((Course) courseList.get(coursePosition)).getmBroadcastID());
            }
            // Outside training no course list is passed; the view is then counted on the file
            // handed in as "object", with its "IsRead" flag.
            if (courseList == null) {
                if (validViewCall(isRead)) {
                    BroadcastStatsReporter.updateStatistics(fileInfo.getFileID(), Actions.getInstance().getView(), "1", courseId, moduleId);
                }
                // The flag is set after the report, so any later call passes true to
                // validViewCall.
                isRead = true;
                return;
            }
            // In training, the read state lives on the Course object in the list. The report uses
            // that course's file, broadcast and module ids rather than the intent values, and the
            // course is then marked read.
            if (validViewCall(((Course) courseList.get(coursePosition)).isRead())) {
                new Date().getTime();
                BroadcastStatsReporter.updateStatistics(((Course) courseList.get(coursePosition)).getmFileID(),
                        Actions.getInstance().getView(),
                        "1", ((Course) courseList.get(coursePosition)).getmBroadcastID(), ((Course) courseList.get(coursePosition)).getmModuleID());
            }
            ((Course) courseList.get(coursePosition)).setRead(true);
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    private void updatePageControls() {
        try {
            int currentPageIndex = currentPage.getIndex();
            int pageCount = pdfRenderer.getPageCount();
            // A single-page file hides both paging buttons. Otherwise they are shown again, which
            // also undoes the certificate hiding done in setClickListeners.
            if (pageCount == 1) {
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
            }
            // Example: page index 2 of 3 enables previous and disables next, since 2 + 1 < 3 is
            // false.
            previousButton.setEnabled(currentPageIndex != 0);
            nextButton.setEnabled(currentPageIndex + 1 < pageCount);
            if (nextButton.isEnabled()) {
                nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_filter_button));
            } else {
                nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.un_selected_color_filter_button));
            }
            // A disabled next button means the last page is showing. That is when training and
            // ExtendedProductPortfolio items count as viewed, and a training item with a following
            // entry reveals the next-item link.
            if (!nextButton.isEnabled()) {
                if (category.equalsIgnoreCase("training")) {
                    if (courseList != null && courseList.size() > 0 && coursePosition != -1) {
                        recordCourseView();
                        if (courseList.size() > coursePosition + 1) {
                            nextCourseText.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                    recordCourseView();
                }
            }
            if (category.equalsIgnoreCase("training")) {
                // For a one-page file, the last-page block above has already called
                // recordCourseView, so this call repeats it. By then the read flag it passes on
                // has been set to true.
                if (pageCount == 1) {
                    if (courseList != null && courseList.size() > 0 && coursePosition != -1) {
                        recordCourseView();
                    }
                }
            } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                if (pageCount == 1) {
                    recordCourseView();
                }
            }
            if (previousButton.isEnabled()) {
                previousButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_filter_button));
            } else {
                previousButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.un_selected_color_filter_button));
            }
            // The counter is one-based, so index 0 of 5 pages reads 1/5.
            pageCounter.setText((currentPageIndex + 1) + "/" + pageCount);
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home item closes the screen with the exit animation, matching back and the close
        // button.
        if (itemId == android.R.id.home) {
            finish();
            ActivityUtils.applyExitAnimation(this);
            return true;
        } else // Toggle between portrait and landscape
            if (itemId == R.id.action_orientation) {
                // Same toggle as the orientation button in setClickListeners, using the shared
                // landscape flag, so the two controls stay in step.
                if (ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                } else {
                    writeRotationSettings();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                }
                ApplicationLoader.getInstance().getAppComponent().setLandscapeMode(!ApplicationLoader.getInstance().getAppComponent().isLandscapeMode());
                return true;
            } else {
                return super.onOptionsItemSelected(item);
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
            // Screen tracking runs on every resume, not only after creation, so returning to this
            // screen is reported again.
            AnalyticsTracker.trackScreen("PDF Viewer", this);
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }
}
