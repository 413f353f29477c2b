/*
 * Shows a locally stored PDF one page at a time by rendering pages with Android's PdfRenderer on
 * one background thread, then handing each bitmap to the main thread. onCreate builds the view
 * model, reads the intent extras, binds the views and listeners, and then validates the required
 * extras before opening the file. The file descriptor, renderer and current page are shared state:
 * openRenderer creates them, renderPage swaps the page, updateButtonState reads it, and
 * releaseRenderer closes all three. If the file is missing or fails to open, a download label
 * appears; tapping it downloads the file again and reopens it. Reaching the last page of training
 * or ExtendedProductPortfolio content marks it read, and for training content it can offer the
 * next course item.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData;
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.application.ui.view.TouchImageView;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AnalyticsTracker;
import unnamed.BroadcastStatsReporter;
import unnamed.CourseDetailRepository2;
import unnamed.CourseDetailsViewModelFactory;
import unnamed.CustomCourseNavigator;
import unnamed.DialogConstants;
import unnamed.DialogUtils;
import unnamed.FileDownloadTask;
import unnamed.EdgeToEdgeHelper;
import unnamed.AppDatabaseProvider;
import unnamed.AdManager;
import androidx.core.content.ContextCompat;
import unnamed.QuizViewModel;
import unnamed.AppUtils;
import unnamed.Logger;

/**
 * Holds at most one open PDF and one open page at a time, and keeps the extras needed to move on
 * to the next course item.
 */
public class CustomCoursePdfRendererAsyncActivity extends BaseFontActivity {

    /**
     * Used as the log tag and also passed to FileDownloadTask as its caller tag.
     */
    public static final String TAG = CustomCoursePdfRendererAsyncActivity.class.getSimpleName();

    /**
     * Opened read-only on path; the renderer reads through it, so it is closed last.
     */
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer pdfRenderer;
    /**
     * PdfRenderer allows only one open page at a time, so this is the single page that renderPage
     * closes before it opens another.
     */
    private PdfRenderer.Page currentPage;

    private ConstraintLayout rootLayout;
    private FrameLayout contentFrame;
    private Toolbar toolbar;
    private TouchImageView pageImage;
    private AppCompatTextView pageIndicator, nextTextButton, downloadText;
    private AppCompatButton previousButton, nextButton;
    private ImageView orientationButton;

    /**
     * courseId, category and path are required by validateAndOpen; fileSize and fileLink are used
     * only by the download branch that runs when courses is null.
     */
    private String courseId, category, path, fileSize, fileLink, moduleId;
    /**
     * Not used for rendering; forwarded unchanged to CustomCourseNavigator when the next item is
     * opened.
     */
    private int timeLimit = 0, passingPoints = 0;
    private QuizViewModel viewModel;

    /**
     * questions, flashcards and feedback are passed through to the next course item as received;
     * the extras lookup can leave them null.
     */
    private ArrayList questions = new ArrayList<>();
    /**
     * Filled only for the "training" category, so every other category leaves it null.
     */
    private ArrayList<Course> courses;
    private ArrayList flashcards;
    private ArrayList feedback = new ArrayList<>();
    /**
     * Index of the current item in courses; -1 means no position was given.
     */
    private int position;
    private CourseDetailData courseDetail;
    private boolean isFromNotification = false;

    /**
     * A single thread runs renders one after another in the order they were submitted, so quick
     * taps queue up instead of rendering at the same time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Views may only be touched on the main thread, so finished bitmaps are posted back through
     * this handler.
     */
    private final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

    // ---------------------------------------------------------------
    // Initialization Methods
    // ---------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call in the setup steps below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_fragment_renderer);

        // System back does the same as the toolbar back button: it finishes and then plays the
        // exit transition.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                DialogUtils.applyExitTransition(CustomCoursePdfRendererAsyncActivity.this);
            }
        });

        // Initialize ViewModel
        AppDatabase database = AppDatabaseProvider.Companion.getInstance(getApplication()).getDatabase();
        // The repository combines the API client, the content DAO and connectivity state; it is
        // reached only through the view model.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        ApiInterface apiService = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
        CourseDetailRepository2 repository = new CourseDetailRepository2(apiService, database.getContentDao(), connectivityManager);
        // ViewModelProvider keeps the same QuizViewModel across configuration changes of this
        // activity; markCourseRead uses it to record reads.
        viewModel = new ViewModelProvider(this, new CourseDetailsViewModelFactory(repository)).get(QuizViewModel.class);

        setSecurity();
        initToolbar();
        // Extras must be read before the listeners are set up, because setupListeners checks
        // category to hide navigation for certificates.
        getIntentData();
        bindViewsAndLabels();
        setupViews();
        initTracking();
        // Runs after the views are bound, because openRenderer shows or hides downloadText.
        validateAndOpen();
        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the page, renderer and descriptor when the activity goes away.
        releaseRenderer();
    }

    private void initToolbar() {
        try {
            pageIndicator = findViewById(R.id.pdfRendererAsyncActivityTxtPageNo);
            // Placeholder text; it is replaced with "n/total" after the first page is rendered.
            pageIndicator.setText(getResources().getString(R.string.pdf_page_limit));
            ImageView btnBack = findViewById(R.id.pdfRendererAsyncActivityBtnBack);
            btnBack.setOnClickListener(this::onBackClick);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private void initTracking() {
        try {
            // A failure here is only logged, so the viewer still opens.
            AdManager.getInstance(this).attach(this, this, toolbar);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private void releaseRenderer() {
        try {
            // The page is closed before the renderer, because PdfRenderer refuses to close while a
            // page is open; the descriptor goes last because the renderer reads from it.
            if (currentPage != null) currentPage.close();
            if (pdfRenderer != null) pdfRenderer.close();
            if (fileDescriptor != null) fileDescriptor.close();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
        // The fields are cleared even if a close threw, so a later call starts from a null state
        // and does not close the same objects twice.
        currentPage = null;
        pdfRenderer = null;
        fileDescriptor = null;
    }

    // ---------------------------------------------------------------
    // View Initialization
    // ---------------------------------------------------------------

    private void onBackClick(View view) {
        // Same exit path as system back and the home menu item.
        finish();
        DialogUtils.applyExitTransition(CustomCoursePdfRendererAsyncActivity.this);
    }

    private void bindViewsAndLabels() {
        try {
            rootLayout = findViewById(R.id.fragmentPdfRendererRlyRoot);
            contentFrame = findViewById(R.id.fragmentPdfRendererRlyDetails);
            pageImage = findViewById(R.id.fragmentPdfRendererPageImage);
            downloadText = findViewById(R.id.fragmentPdfRendererTxtDownload);
            previousButton = findViewById(R.id.fragmentPdfRendererBtnPrevious);
            nextButton = findViewById(R.id.fragmentPdfRendererBtnNext);
            nextTextButton = findViewById(R.id.pdfRendererAsyncActivityTxtNext);
            orientationButton = findViewById(R.id.pdfRendererAsyncActivityImgOrientation);

            // LanguagesKeySet returns the localized label, with the resource string passed in as
            // the fallback.
            previousButton.setText(LanguagesKeySet.getInstance().getApp_previous(getResources().getString(R.string.previous)));
            nextButton.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.next)));
            nextTextButton.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.next)));
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private void setupViews() {
        // Ripples are applied before the listeners; neither step depends on the file being open.
        applyRippleEffects();
        setupListeners();
    }

    // ---------------------------------------------------------------
    // Core Logic
    // ---------------------------------------------------------------

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                courseId = intent.getStringExtra("id");
                // Concatenation turns a missing category into the text "null" rather than null, so
                // later equalsIgnoreCase calls cannot throw and the empty check in validateAndOpen
                // does not reject it.
                category = "" + intent.getStringExtra("category");
                path = intent.getStringExtra("path");
                fileSize = intent.getStringExtra("filesize");
                fileLink = intent.getStringExtra("filelink");
                timeLimit = intent.getIntExtra("TimeLimit", 0);
                passingPoints = intent.getIntExtra("PassingPoints", 0);
                isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                // moduleId stays null unless the extra is present; it is only forwarded to the
                // navigator.
                if (intent.hasExtra("moduleId")) {
                    moduleId = intent.getStringExtra("moduleId");
                }
                if (intent.hasExtra("universal_object")) {
                    courseDetail = intent.getParcelableExtra("universal_object");
                }

                // The course list and position are read only for training, so other categories use
                // the fileLink and path branch of the download button.
                if (category.equalsIgnoreCase("training")) {
                    courses = intent.getParcelableArrayListExtra("course");
                    flashcards = intent.getParcelableArrayListExtra("course_flashcards");
                    // Defaults to -1, which the read-marking and next-item checks treat as no
                    // position.
                    position = intent.getIntExtra("position", -1);
                }

                questions = intent.getParcelableArrayListExtra("Question");
                feedback = intent.getParcelableArrayListExtra("feedback");

            } catch (Exception ex) {
                // A failed read asks the activity to finish, but onCreate still runs its remaining
                // setup steps.
                Logger.error(TAG, ex);
                finish();
                DialogUtils.applyExitTransition(CustomCoursePdfRendererAsyncActivity.this);
            }
        }
    }

    private void validateAndOpen() {
        try {
            // All three extras must be non-empty; otherwise the screen closes without trying to
            // open anything.
            if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(category) || TextUtils.isEmpty(path)) {
                finish();
                DialogUtils.applyExitTransition(CustomCoursePdfRendererAsyncActivity.this);
            } else {
                openRenderer();
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private void openRenderer() {
        try {
            // Hidden first; it is shown again only when the file is missing or fails to open.
            downloadText.setVisibility(View.GONE);
            if (checkIfFileExists(path)) {
                Logger.debug(TAG, ">>>>>>>>>>>> openRenderer >>>>>>>>>>");
                Logger.debug(TAG, path);
                // Drops any earlier renderer so that reopening after a download does not leave the
                // old descriptor open.
                releaseRenderer();
                fileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
                pdfRenderer = new PdfRenderer(fileDescriptor);
                // Every open starts at the first page.
                renderPageAsync(0);

            } else {
                downloadText.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            downloadText.setVisibility(View.VISIBLE);
            Logger.error(TAG, ex);
        }
    }

    private void renderPageAsync(int index) {
        // Only the rendering runs on the executor; the result comes back through mainHandler in
        // renderPage.
        executor.execute(() -> renderPage(index));
    }

    private void renderPage(final int index) {
        Logger.debug(TAG, " executorService -> post called -> " + index);
        try {
            // Out-of-range requests do nothing; for example, with 3 pages, index 3 or -1 returns
            // and leaves the current page as it is.
            if (pdfRenderer.getPageCount() <= index || index == -1) return;

            if (currentPage != null) {
                try {
                    // The previous page has to be closed before openPage, because only one page
                    // may be open at once.
                    currentPage.close();
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }

            currentPage = pdfRenderer.openPage(index);

            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Scale the page size by the screen density relative to 144 dpi
            int width = Math.max(1, dm.densityDpi / 144) * currentPage.getWidth();
            int height = Math.max(1, dm.densityDpi / 144) * currentPage.getHeight();
            // Example: at densityDpi 480 the factor is 480/144 = 3, so a 612×792 page becomes
            // 1836×2376. At 420 dpi integer division gives 2, and at 120 dpi the 0 is raised to 1.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // A null clip and a null transform make the page fill the whole bitmap.
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            // The bitmap and index are captured, so the main thread shows exactly what this call
            // rendered.
            mainHandler.post(() -> onPageRendered(index, bitmap));

        } catch (OutOfMemoryError e) {
            // An out-of-memory failure is only logged, and the image view keeps the bitmap it
            // already had.
            Logger.debug(TAG, "OutOfMemoryError: " + e.getMessage());
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private void onPageRendered(int index, Bitmap bitmap) {
        Logger.debug(TAG, " MainHandler -> post called -> " + index);
        pageImage.setImageBitmap(bitmap);
        // Button state is refreshed after each shown page, because it depends on the current page
        // index.
        updateButtonState();
    }

    private void updateButtonState() {
        try {
            // The index comes from the open page, not from the requested one.
            int index = currentPage.getIndex();
            int pageCount = pdfRenderer.getPageCount();

            // A one-page document hides both buttons; otherwise both are shown and then enabled or
            // disabled below.
            if (pageCount == 1) {
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
            }

            // Example: with 4 pages at index 3, previous is enabled and next is disabled because 4
            // < 4 is false.
            previousButton.setEnabled(index != 0);
            nextButton.setEnabled((index + 1) < pageCount);

            // A disabled next button means the last page is showing, which is when the content
            // counts as read.
            if (nextButton.isEnabled()) {
                nextButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_green_solid));

            } else {
                nextButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_gray_solid));
                // Last page reached: mark the content as read
                if (category.equalsIgnoreCase("training")) {
                    // Marking needs a non-empty list and a real position, because markCourseRead
                    // reads courses.get(position).
                    if (courses != null && (courses.size() > 0 && position != -1)) {
                        markCourseRead();
                        // Example: with 5 items, position 3 shows the next-item text (5 > 4),
                        // while position 4 leaves it hidden.
                        if (courses.size() > (position + 1)) {
                            nextTextButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                    // For this category courses is null, so markCourseRead can only record the
                    // broadcast read taken from courseId.
                    markCourseRead();
                }
            }

            if (category.equalsIgnoreCase("training")) {
                // A one-page document is complete as soon as it is shown, so it is marked read
                // here.
                if (pageCount == 1) {
                    if (courses != null && (courses.size() > 0 && position != -1)) {
                        markCourseRead();
                    }
                }
            } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                if (pageCount == 1) {
                    markCourseRead();
                }
            }

            if (previousButton.isEnabled()) {
                previousButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_green_solid));
            } else {
                previousButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_gray_solid));
            }
            // Shows the page as 1-based over the total, e.g. "3/10".
            pageIndicator.setText((index + 1) + "/" + pageCount);

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    // ---------------------------------------------------------------
    // UI Setup & Listeners
    // ---------------------------------------------------------------

    private void applyRippleEffects() {
        try {
            // Both navigation buttons get the gray ripple.
            setMaterialRippleWithGrayOnView(nextButton);
            setMaterialRippleWithGrayOnView(previousButton);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private void setupListeners() {
        try {
            // Certificates hide both navigation buttons here, before any page is rendered.
            if (category != null) {
                if (category.equalsIgnoreCase("Certificate")) {
                    nextButton.setVisibility(View.GONE);
                    previousButton.setVisibility(View.GONE);
                }
            }

            downloadText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Without a network connection, a snackbar is shown and nothing is
                        // deleted.
                        if (AppUtils.isNetworkAvailable()) {
                            // For training, the file path, URL and size come from the current
                            // course entry instead of the extras.
                            if (courses != null) {
                                // The old file is deleted before the new download starts.
                                File oldFile = new File(courses.get(position).getmFilePath());
                                AppUtils.deleteFile(oldFile);
                                // Long.parseLong throws on a missing or non-numeric size; the
                                // outer catch logs it and no download starts.
                                FileDownloadTask downloadTask = new FileDownloadTask(CustomCoursePdfRendererAsyncActivity.this, false, false,
                                        courses.get(position).getmURL(),
                                        courses.get(position).getmFilePath(),
                                        4, Long.parseLong(courses.get(position).getmFileSize()),
                                        TAG);
                                downloadTask.execute();
                                downloadTask.setOnDownloadListener(new FileDownloadTask.DownloadCallback() {
                                    @Override
                                    public void onDownloadResult(boolean status, String message) {
                                        try {
                                            if (status) {
                                                // After success it checks the path extra, and opens
                                                // the document only if a file is there.
                                                if (checkIfFileExists(path)) {
                                                    DialogUtils.showToast(CustomCoursePdfRendererAsyncActivity.this, "Successfully downloaded");
                                                    // Goes through validation again, which releases any
                                                    // old renderer and shows page 0.
                                                    validateAndOpen();
                                                } else {
                                                    DialogUtils.showToast(CustomCoursePdfRendererAsyncActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.please_download_again_by_clicking_download)));
                                                }
                                            } else {
                                                DialogUtils.showToast(CustomCoursePdfRendererAsyncActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.please_download_again_by_clicking_download)));
                                            }
                                        } catch (Resources.NotFoundException ex) {
                                            Logger.error(TAG, ex);
                                        }
                                    }
                                });
                            } else {
                                // Non-training content downloads from the fileLink extra into the
                                // path extra.
                                File oldFile = new File(path);
                                AppUtils.deleteFile(oldFile);
                                FileDownloadTask downloadTask = new FileDownloadTask(CustomCoursePdfRendererAsyncActivity.this, false, false,
                                        fileLink, path, 4, Long.parseLong(fileSize), TAG);
                                downloadTask.execute();
                                downloadTask.setOnDownloadListener(new FileDownloadTask.DownloadCallback() {
                                    @Override
                                    public void onDownloadResult(boolean status, String message) {
                                        try {
                                            if (status) {
                                                if (checkIfFileExists(path)) {
                                                    DialogUtils.showToast(CustomCoursePdfRendererAsyncActivity.this, "Successfully downloaded");
                                                    validateAndOpen();
                                                } else {
                                                    DialogUtils.showToast(CustomCoursePdfRendererAsyncActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.please_download_again_by_clicking_download)));
                                                }
                                            } else {
                                                DialogUtils.showToast(CustomCoursePdfRendererAsyncActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.please_download_again_by_clicking_download)));
                                            }
                                        } catch (Resources.NotFoundException ex) {
                                            Logger.error(TAG, ex);
                                        }
                                    }
                                });
                            }
                        } else {
                            // Tells the user to check the connection, using the no-internet dialog
                            // type.
                            AppUtils.showSnackbar(CustomCoursePdfRendererAsyncActivity.this, contentFrame, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), DialogConstants.NO_INTERNET);
                        }
                    } catch (Exception ex) {
                        Logger.error(TAG, ex);
                    }
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The next index may go past the end; renderPage ignores indexes beyond
                        // the last page.
                        renderPageAsync(currentPage.getIndex() + 1);
                    } catch (Exception ex) {
                        Logger.error(TAG, ex);
                    }
                }
            });

            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Going back from page 0 asks for -1, which renderPage ignores.
                        renderPageAsync(currentPage.getIndex() - 1);
                    } catch (Exception ex) {
                        Logger.error(TAG, ex);
                    }
                }
            });

            nextTextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The next-item text acts only for training content with a known position
                        // and a non-empty list.
                        if (category.equalsIgnoreCase("training") && position != -1 && courses != null && (courses.size() > 0)) {
                            if (courses.size() > (position + 1)) {
                                // Opens the item at position + 1 and forwards every piece of
                                // shared course data, with an empty string in the slot before
                                // isFromNotification.
                                CustomCourseNavigator.obtainInstance(
                                                CustomCoursePdfRendererAsyncActivity.this, courseDetail, courses, flashcards,
                                                position + 1, moduleId, questions, feedback, timeLimit,
                                                passingPoints, "", isFromNotification)
                                        .openCourseItem();
                            } else {
                                // When no item follows, the text closes the viewer instead.
                                finish();
                                DialogUtils.applyExitTransition(CustomCoursePdfRendererAsyncActivity.this);
                            }
                        }
                    } catch (Exception ex) {
                        Logger.error(TAG, ex);
                    }
                }
            });

            orientationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The app-wide landscape flag picks the direction, and it is flipped after
                        // each request, so taps alternate between portrait and landscape.
                        if (ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);

                        } else {
                            // Writes the system rotation settings before locking to landscape.
                            disableAutoRotation();
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);

                        }
                        // The stored flag is inverted only after the orientation request, keeping
                        // it in step with the mode just requested.
                        ApplicationLoader.getInstance().getAppComponent().setLandscapeMode(!ApplicationLoader.getInstance().getAppComponent().isLandscapeMode());
                    } catch (Exception ex) {
                        Logger.error(TAG, ex);
                    }
                }
            });
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private void disableAutoRotation() {
        try {
            // Sets accelerometer rotation to 1 and user_rotation to 0; writing system settings
            // needs the write-settings permission, and any exception is logged.
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
            Settings.System.putInt(getContentResolver(), "user_rotation", 0);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * The file ID comes from courses.get(position), so content is marked only when courses is
     * set. The broadcast ID prefers the courseId extra and falls back to the course's own
     * broadcast ID. A value of 0 means neither was found, and nothing is marked.
     */
    private void markCourseRead() {
        try {
            if (courses != null) {
                // The file ID is parsed as an int; a non-numeric ID throws and is logged, and the
                // steps after it are skipped.
                viewModel.markContentRead(Integer.parseInt(courses.get(position).getmFileID()), true);
            }
            int broadcastId = 0;
            if (courseId != null) {
                // Example: a courseId extra of "57" gives broadcast ID 57, and the course entry is
                // never consulted.
                broadcastId = Integer.parseInt(courseId);
            } else if (courses != null && position < courses.size() && courses.get(position) != null && courses.get(position).getmBroadcastID() != null) {
                broadcastId = Integer.parseInt(courses.get(position).getmBroadcastID());
            }
            // Zero is the "not found" value, so no broadcast read is sent.
            if (broadcastId != 0) {
                viewModel.markBroadcastRead(broadcastId);
            }

            // The view statistic is reported only when validViewCall accepts the item's read flag;
            // the flag is then set, which controls later calls.
            if (courses != null && validViewCall(courses.get(position).isRead())) {
                BroadcastStatsReporter.updateStatistics(courses.get(position).getmFileID(), Actions.getInstance().getView(), "1", courses.get(position).getmBroadcastID(),
                        courses.get(position).getmModuleID());
                courses.get(position).setRead(true);
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    // ---------------------------------------------------------------
    // Standard Lifecycle Overrides
    // ---------------------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each time the screen comes to the front, it is reported to analytics as "PDF
            // Viewer".
            AnalyticsTracker.trackScreen("PDF Viewer", this);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item exits the same way as the back button.
        if (id == android.R.id.home) {
            finish();
            DialogUtils.applyExitTransition(CustomCoursePdfRendererAsyncActivity.this);
            return true;
        } else if (id == R.id.menu_pdf_viewer_rotate_device_landscape) {
            // Same toggle as the orientation button: request the opposite orientation, then flip
            // the stored flag.
            if (ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);

            } else {
                disableAutoRotation();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);

            }
            ApplicationLoader.getInstance().getAppComponent().setLandscapeMode(!ApplicationLoader.getInstance().getAppComponent().isLandscapeMode());
            return true;
        }
        // Any other item is handled by the base activity.
        return super.onOptionsItemSelected(item);
    }

}
