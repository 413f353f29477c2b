/*
 * Shows a locally stored PDF one page at a time as a bitmap, and offers a download link when the
 * file is missing or will not open. onCreate reads the intent extras and wires the views, then
 * validateAndOpen either finishes or calls openRenderer, which opens the file read-only and
 * renders page 0. Each renderPage call swaps the single open page, draws it and calls
 * updateNavigation. updateNavigation sets the buttons and the indicator, and calls markAsRead on
 * the last or only page. The renderer, its descriptor and the open page are shared fields that are
 * closed in onDestroy.
 */
package com.application.ui.activity;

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
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.TouchImageView;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.util.ArrayList;

import unnamed.DialogConstants;
import unnamed.ActivityUtils;
import unnamed.FileContract;
import unnamed.BroadcastStatsReporter;
import unnamed.AppUtils;
import unnamed.ContentDbManager;
import unnamed.AdManager;
import unnamed.FileDownloadTask;
import unnamed.AnalyticsTracker;
import unnamed.QuizLauncher;
import unnamed.Logger;

/**
 * Activity to render and display PDF files using Android's PdfRenderer.
 * <p>
 * Provides page navigation (next/previous), download of missing files,
 * orientation toggling, and marks content as read when applicable.
 */
public class PdfRendererActivity extends BaseFontActivity {

    /**
     * Used as the log tag and also passed as the last argument to each FileDownloadTask.
     */
    private static final String TAG = PdfRendererActivity.class.getSimpleName();

    // Intent extras
    private Intent intent;
    /**
     * Only checked for emptiness in validateAndOpen. A missing extra leaves it null, which counts
     * as empty there and finishes the activity.
     */
    private String fileId = "";
    /**
     * Compared case-insensitively against "training", "Certificate" and "ExtendedProductPortfolio"
     * to choose the data source, the visible buttons and the read marking that apply.
     */
    private String category = "";
    /**
     * Local file path that is checked for existence and opened. It is also the download target
     * when there is no course list.
     */
    private String path = "";
    /**
     * Parsed with Long.parseLong when downloading without a course list. A null or non-numeric
     * value throws there, and the download click ends in its catch without starting a download.
     */
    private String fileSize = "";
    private String fileLink = "";
    /**
     * Read state passed in by the caller for the extended portfolio case. markAsRead sets it to
     * true once validViewCall accepts it, so later calls pass true.
     */
    private boolean isRead = false;
    /**
     * Starts as a new instance but is replaced by the universal_object extra when that extra is
     * present. markAsRead checks it for null before reading its archived flag.
     */
    private Universal universal = new Universal();

    // Training-related data
    private ArrayList<Course> courseList;
    /**
     * Index into courseList. It becomes -1 when a training intent lacks the extra, and stays 0 for
     * other categories, where courseList is null.
     */
    private int position;
    /**
     * Only set from the moduleId extra. Otherwise it is null when handed to AppUtils.getModuleName
     * and QuizLauncher.
     */
    private String moduleId;

    // Model for Extended Product Portfolio files
    private FileInfo fileInfo;

    // PDF Renderer fields
    private PdfRenderer pdfRenderer;
    /**
     * Read-only descriptor the renderer reads from. openRenderer closes it itself if the renderer
     * cannot be built from it.
     */
    private ParcelFileDescriptor fileDescriptor;
    /**
     * The only page held open at a time. renderPage closes it before opening another, and
     * closeRenderer closes it before the renderer.
     */
    private PdfRenderer.Page currentPage;

    // UI Components
    private FrameLayout rootLayout;
    private Toolbar toolbar;
    private TouchImageView pageImage;
    /**
     * pageIndicator is bound in setupToolbar rather than bindViews, so it already exists before
     * any page is rendered.
     */
    private AppCompatTextView downloadText, pageIndicator, nextLabel;
    private AppCompatButton nextButton, previousButton;
    private ImageView rotateButton, closeButton;

    /**
     * The intent is read before setupViews because setupClickListeners hides buttons by category.
     * Views are bound before listeners are attached to them. Opening the PDF comes last because it
     * needs both the path and the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_renderer);
        setSecurity();

        setupToolbar();
        getIntentData();
        bindViews();
        setupViews();
        applyToolbarStyle();

        // Initialize PDF
        validateAndOpen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen-tracking failures are caught and logged so they do not interrupt resuming.
        try {
            AnalyticsTracker.trackScreen("PDF Viewer", this);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the open page, the renderer and its descriptor held by this instance.
        super.onDestroy();
        closeRenderer();
    }

    // ======================= Initialization =========================

    /**
     * Applies the app-specific toolbar style.
     */
    private void applyToolbarStyle() {
        try {
            // Runs after setupToolbar has installed the toolbar as the action bar, so the theme
            // applies to that same toolbar.
            AdManager.getInstance(this).applyToolbarTheme(PdfRendererActivity.this, this, toolbar);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Sets up the toolbar with custom background, title text, and close button behavior.
     */
    private void setupToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar_pdf_renderer_activity);

            pageIndicator = findViewById(R.id.tv_page_indicator_pdf);
            // Shows the app name until updateNavigation replaces it with a current/total page
            // count after the first render.
            pageIndicator.setText(getResources().getString(R.string.award_app_name));

            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            closeButton = findViewById(R.id.imageview_back_pdf);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    ActivityUtils.applyExitAnimation(PdfRendererActivity.this);
                }
            });

            // Installing the toolbar as the action bar routes its home item to
            // onOptionsItemSelected.
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Binds the layout views to their respective variables.
     */
    private void bindViews() {
        try {
            rootLayout = findViewById(R.id.rl_pdf_renderer_root);
            pageImage = findViewById(R.id.tiv_doc_image);
            downloadText = findViewById(R.id.tv_download_file_pdf);

            previousButton = findViewById(R.id.btn_previous_page);
            nextButton = findViewById(R.id.btn_next_page);
            nextLabel = findViewById(R.id.tv_next_pdf);

            rotateButton = findViewById(R.id.imageview_rotate_pdf);

            // Each label comes from the language key set, with the bundled string resource passed
            // to the getter.
            previousButton.setText(LanguagesKeySet.getInstance().getApp_previous(getResources().getString(R.string.app_previous)));
            nextButton.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));
            nextLabel.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Extracts data passed from calling activity using Intent extras.
     */
    private void getIntentData() {
        // Runs before bindViews and setupViews, so the fields the listeners read are set by the
        // time the listeners are attached.
        intent = getIntent();
        if (intent != null) {
            try {
                fileId = intent.getStringExtra("id");
                // Concatenating with an empty string turns a missing extra into the text "null".
                // category is therefore never null here and passes the emptiness check in
                // validateAndOpen.
                category = "" + intent.getStringExtra("category");
                path = intent.getStringExtra("path");
                fileSize = intent.getStringExtra("filesize");
                fileLink = intent.getStringExtra("filelink");

                if (intent.hasExtra("moduleId")) {
                    moduleId = intent.getStringExtra("moduleId");
                }

                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                }

                // Only training intents carry a course list and position. For other categories
                // courseList stays null, which makes the download button use path, fileLink and
                // fileSize instead.
                if (category.equalsIgnoreCase("training")) {
                    courseList = intent.getParcelableArrayListExtra("course");
                    // A missing position becomes -1. The next label and updateNavigation both
                    // check for -1 before indexing courseList.
                    position = intent.getIntExtra("position", -1);
                }

                isRead = intent.getBooleanExtra("IsRead", false);

                if (intent.hasExtra("object")) {
                    fileInfo = intent.getParcelableExtra("object");
                }

            } catch (Exception e) {
                // A failure while reading extras finishes the activity, but onCreate still goes on
                // to bind views and call validateAndOpen afterwards.
                Logger.error(TAG, e);
                finish();
                ActivityUtils.applyExitAnimation(this);
            }
        }
    }

    /**
     * Applies Material ripple effects to the navigation buttons.
     */
    private void setupButtonRipples() {
        try {
            // Both buttons get the gray ripple before setupClickListeners attaches their
            // listeners.
            setMaterialRippleWithGrayOnView(nextButton);
            setMaterialRippleWithGrayOnView(previousButton);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Sets up click listeners for download, page navigation, next-training and rotate buttons.
     * Hides the navigation buttons for certificates.
     */
    private void setupClickListeners() {
        try {
            // updateNavigation also sets these buttons' visibility on every render, and shows them
            // whenever the file has more than one page.
            if (category != null && category.equalsIgnoreCase("Certificate")) {
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
            }

            downloadText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Without a connection, a snackbar on the root layout asks the user to
                        // check it, and nothing is downloaded.
                        if (AppUtils.isInternetAvailable()) {
                            if (courseList != null) {
                                // For training, the course entry at position supplies the URL, the
                                // target file path and the size, instead of the path and link
                                // extras.
                                AppUtils.prepareDownloadFile(new File(courseList.get(position).getmFilePath()));
                                FileDownloadTask downloadTask = new FileDownloadTask(PdfRendererActivity.this, false, false, courseList.get(position).getmURL(), courseList.get(position).getmFilePath(),
                                        4, Long.parseLong(courseList.get(position).getmFileSize()), TAG);

                                // execute starts the task, and the listener is attached right
                                // after it on the same thread.
                                downloadTask.execute();
                                downloadTask.setOnDownloadListener(new FileDownloadTask.DownloadCallback() {
                                    @Override
                                    public void onDownloadComplete(boolean success, String message) {
                                        try {
                                            if (success) {
                                                // Success is confirmed by checking the file at path,
                                                // the same path validateAndOpen opens. If no file is
                                                // found, the retry message is shown even though the
                                                // task reported success.
                                                if (checkIfFileExists(path)) {
                                                    ActivityUtils.showToast(PdfRendererActivity.this, "Successfully downloaded");
                                                    // Reruns the same checks as onCreate and renders
                                                    // page 0 of the freshly downloaded file.
                                                    validateAndOpen();
                                                } else {
                                                    ActivityUtils.showToast(PdfRendererActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(PdfRendererActivity.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                                }

                                            } else {
                                                ActivityUtils.showToast(PdfRendererActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(PdfRendererActivity.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                            }

                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // Without a course list, the path, fileLink and fileSize extras
                                // drive the download. fileSize must parse as a long, or the outer
                                // catch ends the click.
                                AppUtils.prepareDownloadFile(new File(path));
                                FileDownloadTask downloadTask = new FileDownloadTask(PdfRendererActivity.this, false, false, fileLink, path,
                                        4, Long.parseLong(fileSize), TAG);

                                downloadTask.execute();
                                downloadTask.setOnDownloadListener(new FileDownloadTask.DownloadCallback() {
                                    @Override
                                    public void onDownloadComplete(boolean success, String message) {
                                        try {
                                            if (success) {
                                                if (checkIfFileExists(path)) {
                                                    ActivityUtils.showToast(PdfRendererActivity.this, "Successfully downloaded");
                                                    validateAndOpen();
                                                } else {
                                                    ActivityUtils.showToast(PdfRendererActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(PdfRendererActivity.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                                }

                                            } else {
                                                ActivityUtils.showToast(PdfRendererActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(PdfRendererActivity.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                            }

                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                        } else {
                            AppUtils.showSnackbar(PdfRendererActivity.this, rootLayout, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(PdfRendererActivity.this.getString(R.string.app_check_your_internet_connection)), DialogConstants.SNACKBAR_STYLE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Moves one page forward. renderPage ignores an index past the last page,
                        // and updateNavigation disables this button on the last page.
                        renderPage(currentPage.getIndex() + 1);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });

            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Moves one page back. updateNavigation disables this button on page 0.
                        // Before any page is open, currentPage is null and the resulting exception
                        // is caught and logged.
                        renderPage(currentPage.getIndex() - 1);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });

            nextLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Acts only for training with a valid position and a non-empty course
                        // list. In any other category, tapping the label does nothing.
                        if (category.equalsIgnoreCase("training") && position != -1 && courseList != null && courseList.size() > 0) {
                            // Launches the next course when one follows and its type code is not
                            // 49, and otherwise closes the viewer. For example, with three courses
                            // at position 1, index 2 is launched unless its code is 49, while at
                            // position 2 the activity finishes.
                            if (courseList.size() > position + 1
                                    && AppUtils.getFileTypeCode(courseList.get(position + 1).getmFileType()) != 49) {
                                QuizLauncher.create(PdfRendererActivity.this, universal, courseList, position + 1, moduleId).launch();
                            } else {
                                finish();
                                ActivityUtils.applyExitAnimation(PdfRendererActivity.this);
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });

            rotateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The stored landscape flag, not the current configuration, decides the
                        // direction. The flag is flipped after the request so the next tap goes
                        // the other way.
                        if (ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()) {
                            // Currently landscape -> switch to portrait
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                        } else {
                            // Currently portrait -> switch to landscape
                            resetOrientationSettings();
                            // Settings are written only when switching to landscape.
                            // resetOrientationSettings logs its own failures, so the orientation
                            // request is still made.
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                        }
                        // Toggle the stored state
                        ApplicationLoader.getInstance().getAppComponent().setLandscapeMode(!ApplicationLoader.getInstance().getAppComponent().isLandscapeMode());
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Sets up UI element interactions by applying ripple effects and click listeners.
     */
    private void setupViews() {
        // Each helper has its own catch, so a failure while applying ripples does not stop the
        // click listeners from being attached.
        setupButtonRipples();
        setupClickListeners();
    }

    /**
     * Marks the course or extended portfolio file as "read" in the local DB,
     * and reports the view when the Universal is not archived.
     */
    private void markAsRead() {
        // The whole body sits in one try, so a null course list or file info throws here and is
        // only logged.
        try {
            if (category.equalsIgnoreCase("training")) {
                ContentValues values = new ContentValues();
                // Row values are the file id and the text form of true, passed to upsertValues
                // against FileContract.CONTENT_URI.
                values.put("_fileid", courseList.get(position).getmFileID());
                values.put("_isread", String.valueOf(true));

                ContentDbManager.getInstance().upsertValues(PdfRendererActivity.this,
                        getContentResolver(), FileContract.CONTENT_URI, values, false, "", null);

                // Statistics and analytics are skipped when universal is null or archived, but the
                // local row above is still written.
                if (universal != null && !universal.getIsArchived()) {

                    // The course's stored read state reaches validViewCall before it is set to
                    // true below. The first pass therefore sees the earlier value, and later
                    // passes see true.
                    if (validViewCall(courseList.get(position).isRead())) {
                        BroadcastStatsReporter.updateFileStatistics(courseList.get(position).getmFileID(), Actions.getInstance().getView(), "1");
                    }
                    // The completion event is sent only when the analytics singleton exists, and
                    // it carries the module name derived from moduleId.
                    if (MixPanel.getInstance() != null)
                        MixPanel.getInstance().actionPerformed(courseList.get(position).getmFileID() + " File Viewed Completely", null, null, null, courseList.get(position).getmName(), courseList.get(position).getmFileID(), "pdf", null, null, null, null, null,
                                universal.getTitle(), AppUtils.getModuleName(moduleId), null);
                }
                // Set after the report, so each later call to markAsRead passes true to
                // validViewCall. updateNavigation makes such a call on every last-page render.
                courseList.get(position).setRead(true);

            } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {

                ContentValues values = new ContentValues();
                // The id comes from fileInfo, which is only set when the object extra was present.
                values.put("_fileid", fileInfo.getFileID());
                values.put("_isread", String.valueOf(true));

                ContentDbManager.getInstance().upsertValues(PdfRendererActivity.this,
                        getContentResolver(), FileContract.CONTENT_URI, values, false, "", null);

                if (universal != null && !universal.getIsArchived()) {
                    if (validViewCall(isRead)) {
                        // Set to true only when validViewCall accepts the current value, so later
                        // calls pass true.
                        isRead = true;
                        BroadcastStatsReporter.updateFileStatistics(fileInfo.getFileID(), Actions.getInstance().getView(), "1");
                    }

                    if (MixPanel.getInstance() != null)
                        MixPanel.getInstance().actionPerformed(fileInfo.getFileID() + " File Viewed Completely", null, null, null, fileInfo.getName(), fileInfo.getFileID(), "pdf", null, null, null, null, null, universal.getTitle(),
                                AppUtils.getModuleName(moduleId), null);
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ======================= PDF Rendering =========================

    /**
     * Closes the currently opened page, renderer, and file descriptor if not null.
     */
    private void closeRenderer() {
        try {
            // Closing the page, then the renderer, then the descriptor releases each object before
            // the one it depends on. Each null check lets this run when opening never succeeded.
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
            Logger.error(TAG, e);
        }
    }

    /**
     * Opens the PdfRenderer for the provided file path.
     * If the file doesn't exist, shows the download option instead.
     */
    private void openRenderer() {
        try {
            // The download link is hidden first. It is shown again if the file is absent or if any
            // step below throws, for example when the file is not a valid PDF.
            downloadText.setVisibility(View.GONE);
            if (checkIfFileExists(path)) {
                Logger.debug(TAG, ">>>>>>>>>>>> openRenderer >>>>>>>>>>");
                Logger.debug(TAG, path);
                fileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
                try {
                    pdfRenderer = new PdfRenderer(fileDescriptor);
                } catch (Exception e) {
                    // If the renderer cannot be built, the descriptor is closed before the
                    // exception is rethrown. The outer catch then shows the download link.
                    fileDescriptor.close();
                    throw e;
                }
                // Every successful open starts at the first page, including a reopen after a
                // download.
                renderPage(0);

                // The file-opened event is sent only when the course list has an entry at position
                // and the analytics singleton exists.
                if (courseList != null && courseList.size() > position) {
                    if (MixPanel.getInstance() != null)
                        MixPanel.getInstance().actionPerformed(courseList.get(position).getmFileID() + " File Opened", null, null, null, courseList.get(position).getmName(), courseList.get(position).getmFileID(), "pdf", null, null, null, null, null,
                                universal.getTitle(), AppUtils.getModuleName(moduleId), null);
                }
            } else {
                downloadText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            downloadText.setVisibility(View.VISIBLE);
            Logger.error(TAG, e);
        }
    }

    /**
     * Validates all inputs before calling openRenderer(); finishes the activity otherwise.
     */
    private void validateAndOpen() {
        try {
            // TextUtils.isEmpty treats null and "" alike, so a missing id or path extra finishes
            // the activity instead of opening anything.
            if (TextUtils.isEmpty(fileId) || TextUtils.isEmpty(category) || TextUtils.isEmpty(path)) {
                finish();
                ActivityUtils.applyExitAnimation(this);
            } else {
                openRenderer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Enables auto-rotation in the system settings and sets the user rotation value.
     */
    private void resetOrientationSettings() {
        try {
            // Enable auto-rotation
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);

            // Set user rotation
            Settings.System.putInt(getContentResolver(), Settings.System.USER_ROTATION, 0);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Renders the specified page index in the PDF.
     *
     * @param index Page number to display
     */
    private void renderPage(int index) {
        try {
            // An index at or beyond the page count is ignored and the current page stays shown.
            // For example, with 5 pages, index 5 does nothing.
            if (pdfRenderer.getPageCount() > index) {
                // PdfRenderer allows only one open page at a time, so the previous page must be
                // closed before openPage is called.
                if (currentPage != null) currentPage.close();

                currentPage = pdfRenderer.openPage(index);

                // The scale factor uses integer division, so it is a whole number. At densityDpi
                // 480 it is 480 / 144 = 3, and a 612 x 792 point page becomes a 1836 x 2376
                // bitmap. At densityDpi 420 it is 2, and below 144 it would be 0, so it is raised
                // to 1 to keep the bitmap size non-zero.
                Bitmap bitmap = Bitmap.createBitmap(
                        Math.max(1, getResources().getDisplayMetrics().densityDpi / 144) * currentPage.getWidth(),
                        Math.max(1, getResources().getDisplayMetrics().densityDpi / 144) * currentPage.getHeight(),
                        Bitmap.Config.ARGB_8888
                );

                // With null clip and transform, the whole page is drawn scaled to fill the bitmap.
                currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // A new bitmap is created for every page shown and handed to the view.
                pageImage.setImageBitmap(bitmap);
                updateNavigation();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Updates navigation buttons based on the current page index.
     * Handles markAsRead logic when reaching last page.
     */
    private void updateNavigation() {
        try {
            // Reads the page that renderPage just opened, so this must run after openPage.
            int index = currentPage.getIndex();
            int pageCount = pdfRenderer.getPageCount();

            if (pageCount == 1) {
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
            }

            // With 5 pages at index 4, previous is enabled and next is disabled because 5 < 5 is
            // false. At index 0 only next is enabled, and a 1-page file disables both.
            previousButton.setEnabled(index != 0);
            nextButton.setEnabled(index + 1 < pageCount);

            // An enabled button gets the app theme, and a disabled one gets the disabled
            // background.
            if (nextButton.isEnabled()) {
                AdManager.getInstance(PdfRendererActivity.this).applyButtonTheme(PdfRendererActivity.this, this, nextButton);
            } else {
                nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_disable));
            }

            // Next is disabled only on the last page, so reaching the last page of a multi-page
            // file counts as reading it. This runs every time the last page is rendered, not just
            // the first time.
            if (!nextButton.isEnabled()) {
                if (category.equalsIgnoreCase("training")) {
                    if (courseList != null && courseList.size() > 0 && position != -1) {
                        // A multi-page training file is marked read here. A single-page file is
                        // left to the block below so it is not marked twice in one pass. The next
                        // label appears only when another course follows position.
                        if (pageCount != 1) markAsRead();
                        if (courseList.size() > position + 1) {
                            nextLabel.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (category.equalsIgnoreCase("ExtendedProductPortfolio") && pageCount != 1) {
                    markAsRead();
                }
            }

            // A single-page file has no last-page step, so it is marked read here on each render.
            // That happens once when the file is opened.
            if (category.equalsIgnoreCase("training")) {
                if (pageCount == 1) {
                    if (courseList != null && courseList.size() > 0 && position != -1) {
                        markAsRead();
                    }
                }
            } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                if (pageCount == 1) {
                    markAsRead();
                }
            }

            if (previousButton.isEnabled()) {
                AdManager.getInstance(PdfRendererActivity.this).applyButtonTheme(PdfRendererActivity.this, this, previousButton);
            } else {
                previousButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_disable));
            }

            // Shown numbers are one-based, so index 2 of 7 displays 3/7.
            pageIndicator.setText((index + 1) + "/" + pageCount);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ======================= Overrides =========================

    @Override
    public void onBackPressed() {
        // The exit animation and finish run after the superclass has handled the back press.
        super.onBackPressed();
        try {
            finish();
            ActivityUtils.applyExitAnimation(this);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home item closes the viewer the same way the toolbar close button does.
        if (id == android.R.id.home) {
            finish();
            ActivityUtils.applyExitAnimation(PdfRendererActivity.this);
            return true;
        }

        // Toggles orientation the same way as the rotate button in setupClickListeners, using the
        // stored landscape flag.
        if (id == R.id.action_rotate_toggle) {
            if (ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()) {
                // Currently landscape -> switch to portrait
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            } else {
                // Currently portrait -> switch to landscape
                resetOrientationSettings();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            }
            // Toggle the stored state
            ApplicationLoader.getInstance().getAppComponent().setLandscapeMode(!ApplicationLoader.getInstance().getAppComponent().isLandscapeMode());
            return true;
        }

        // Any other item is left to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
