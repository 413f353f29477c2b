/*
 * Shows a PDF from a local path one page at a time in an image view, with previous and next
 * buttons, a page counter and a rotate toggle. onCreate reads the path, category and optional
 * course list from the intent, binds the views, then opens the file with PdfRenderer. showPage
 * renders one page into a bitmap, and updatePageControls then sets the buttons and counter from
 * that page's index. The renderer, its file descriptor and the open page are shared fields:
 * openRenderer opens them, and closeRenderer releases them together, including on destroy.
 * Reaching the last page marks the item read for the "training" and "ExtendedProductPortfolio"
 * categories. If the file is missing or cannot be opened, an error text appears, and tapping it
 * downloads the file again and reopens the viewer.
 */
package com.application.ui.kotlin.activity.todoflow;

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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.R;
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

import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.ActivityUtils;
import unnamed.ContentDbManager;
import unnamed.DialogConstants;
import unnamed.EdgeToEdgeHelper;
import unnamed.AppUtils;
import unnamed.FileDownloadTask;
import unnamed.Logger;
import unnamed.FileContract;

/**
 * Keeps the renderer state in fields so the page buttons, the retry tap and onDestroy all act on
 * the same open document. Its methods expect onCreate to have run getIntentData, bindViews and
 * setupListeners first.
 */
public class TodoPdfRenderActivity extends BaseFontActivity {

    private static final String TAG = TodoPdfRenderActivity.class.getSimpleName();
    private ConstraintLayout rootLayout;
    private ImageView rotateButton;
    /**
     * Read-only descriptor for the PDF at path. The renderer reads through it, so closeRenderer
     * closes it only after the renderer.
     */
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer pdfRenderer;
    private TouchImageView pageImage;
    private AppCompatTextView errorText;
    private AppCompatButton previousButton;
    private AppCompatButton nextButton;
    private AppCompatTextView nextHint;
    /**
     * The one page open in pdfRenderer. PdfRenderer allows only one open page at a time, so this
     * page is closed before another is opened, and its index drives the next and previous buttons.
     */
    private PdfRenderer.Page currentPage;
    private FrameLayout containerLayout;
    /**
     * category selects the behaviour, matched case-insensitively: "training" uses the course list,
     * "ExtendedProductPortfolio" uses fileInfo for read marking, and "Certificate" hides page
     * navigation.
     */
    private String id, category;
    private boolean isRead;
    private Toolbar toolbar;
    private ImageView backButton;
    private AppCompatTextView pageCounter;
    /**
     * path is where the PDF sits on disk and fileLink is the URL that is downloaded to it.
     * fileSize is a decimal string that is parsed with Long.parseLong before a re-download.
     */
    private String moduleId, path, fileSize, fileLink;
    private Universal universal;
    /**
     * Untyped list of Course items, filled only for the "training" category. position indexes the
     * item being shown and is -1 when that extra is absent.
     */
    private ArrayList courses;
    private FileInfo fileInfo;
    private Intent intent;
    private int position;

    /**
     * Finds the page views and sets the button labels from LanguagesKeySet, with the bundled
     * string resource as the fallback; the next hint reuses the next label. A failure here is only
     * logged, which leaves later fields null, so methods that use them throw into their own catch
     * blocks.
     */
    private void bindViews() {
        try {
            /**
             * Root
             */
            rootLayout = findViewById(R.id.rootLayout);

            /**
             * Container
             */
            containerLayout = findViewById(R.id.container);

            /**
             * Image
             */
            pageImage = findViewById(R.id.image);

            /**
             * Error Text
             */
            errorText = findViewById(R.id.error);

            /**
             * Buttons
             */
            previousButton = findViewById(R.id.previous);
            nextButton = findViewById(R.id.next);
            nextHint = findViewById(R.id.next_hint);

            /*
             * Action Icon
             */
            rotateButton = findViewById(R.id.rotate);

            /**
             * Updating texts
             */
            previousButton.setText(LanguagesKeySet.getInstance().getApp_previous(getResources().getString(R.string.app_previous)));
            nextButton.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));
            nextHint.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Runs before the intent is read. The counter shows the loading text until updatePageControls
     * replaces it with the page number, and back finishes the activity before applying the exit
     * transition.
     */
    private void setupHeader() {
        try {
            /*
             * Page Counter
             */
            pageCounter = findViewById(R.id.page_counter);
            pageCounter.setText(getResources().getString(R.string.loading));

            /**
             * Back
             */
            backButton = findViewById(R.id.back_action);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    ActivityUtils.applyExitTransition(TodoPdfRenderActivity.this);
                }
            });

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Needs bindViews to have run first; otherwise the buttons are null and the failure is logged.
     */
    private void setupButtonRipples() {
        try {
            /**
             * MaterialRipple
             */
            setMaterialRippleWithGrayOnView(nextButton);
            setMaterialRippleWithGrayOnView(previousButton);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Wires the retry tap, the page buttons and the rotate button. It runs after bindViews,
     * because each listener is attached to a view found there.
     */
    private void setupListeners() {
        try {

            // Certificates are shown without page navigation. updatePageControls applies the same
            // rule each time a page is shown, so the buttons stay hidden.
            if (category != null && category.equalsIgnoreCase("Certificate")) {
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
            }

            // The error text also works as a retry control. It is visible only when the file is
            // missing or failed to open, and a tap downloads the file again if a network is
            // available.
            errorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (AppUtils.isNetworkAvailable()) {

                            // For training items the URL, target path and size come from the
                            // Course at position. Otherwise the intent's fileLink, path and
                            // fileSize are used.
                            if (courses != null) {
                                File mFile = null;
                                mFile = new File(((Course) courses.get(position)).getmFilePath());
                                // Long.parseLong throws on a null or non-numeric size. It runs
                                // before the delete, so the file is kept and the outer catch
                                // shows a message.
                                long courseFileSize = Long.parseLong(((Course) courses.get(position)).getmFileSize());
                                // Removes the existing copy so that the task writes the file again
                                // at the same path.
                                AppUtils.deleteFile(mFile);
                                FileDownloadTask fileDownloadTask = new FileDownloadTask(TodoPdfRenderActivity.this, false, false, ((Course) courses.get(position)).getmURL(), ((Course) courses.get(position)).getmFilePath(), 4, courseFileSize, TAG);
                                fileDownloadTask.execute();

                                fileDownloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                                    @Override
                                    public void onDownloadComplete(boolean status, String msg) {
                                        try {
                                            // A true status is not enough on its own: the file
                                            // must also exist at path before the viewer reopens.
                                            // startViewer goes through openRenderer, which first
                                            // closes the earlier renderer.
                                            if (status) {
                                                if (checkIfFileExists(path)) {
                                                    ActivityUtils.showToast(TodoPdfRenderActivity.this, "Successfully downloaded");
                                                    startViewer();
                                                } else {
                                                    ActivityUtils.showToast(TodoPdfRenderActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                                }
                                            } else {
                                                ActivityUtils.showToast(TodoPdfRenderActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                            }
                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                            } else {
                                // Same flow as the course branch but with the intent's values;
                                // here too the size is parsed before the file is deleted.
                                File myFile = new File(path);
                                long parsedFileSize = Long.parseLong(fileSize);
                                AppUtils.deleteFile(myFile);
                                FileDownloadTask fileDownloadTask = new FileDownloadTask(TodoPdfRenderActivity.this, false, false, fileLink, path, 4, parsedFileSize, TAG);
                                fileDownloadTask.execute();
                                fileDownloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                                    @Override
                                    public void onDownloadComplete(boolean status, String msg) {
                                        try {
                                            if (status) {
                                                if (checkIfFileExists(path)) {
                                                    ActivityUtils.showToast(TodoPdfRenderActivity.this, "Successfully downloaded");
                                                    startViewer();
                                                } else {
                                                    ActivityUtils.showToast(TodoPdfRenderActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                                }
                                            } else {
                                                ActivityUtils.showToast(TodoPdfRenderActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                            }
                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                            }

                        } else {
                            // With no network nothing is deleted, and a bottom sheet asks the user
                            // to check the connection.
                            AppUtils.showBottomSheet(TodoPdfRenderActivity.this, containerLayout, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), DialogConstants.DEFAULT_STYLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ActivityUtils.showToast(TodoPdfRenderActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                    }

                }
            });

            // Moves forward one page. showPage ignores an index at or past the page count, and the
            // button is disabled on the last page in any case.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        showPage(currentPage.getIndex() + 1);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }

                }
            });

            // updatePageControls disables this button on page 0, so it never asks for index -1.
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Show the previous page.
                        showPage(currentPage.getIndex() - 1);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }

                }
            });

            /*
             * Rotate Manager
             * */
            rotateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The stored flag is read before it is flipped. If it says landscape,
                        // portrait is requested; otherwise auto-rotate is reset and landscape is
                        // requested. For example, a false flag gives landscape and the flag then
                        // becomes true.
                        if (ApplicationLoader.getInstance().getPreferences().isLandscapeMode()) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                        } else {
                            resetRotationSettings();
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                        }
                        ApplicationLoader.getInstance().getPreferences().setLandscapeMode(!ApplicationLoader.getInstance().getPreferences().isLandscapeMode());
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
     * Ripples are applied first, then listeners; both rely on the views found by bindViews.
     */
    private void setupViews() {

        setupButtonRipples();

        setupListeners();

    }

    /**
     * Copies the intent extras into fields. The base keys are read every time and may come back
     * null, while the optional keys are read only when present.
     */
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                id = intent.getStringExtra("id");
                category = intent.getStringExtra("category");
                path = intent.getStringExtra("path");
                fileSize = intent.getStringExtra("filesize");
                fileLink = intent.getStringExtra("filelink");

                if (intent.hasExtra("moduleId")) {
                    moduleId = intent.getStringExtra("moduleId");
                }

                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                }

                // category is dereferenced here, so a missing category throws and the catch closes
                // the activity. Only training reads the course list and the position, which
                // defaults to -1.
                if (category.equalsIgnoreCase("training")) {
                    courses = intent.getParcelableArrayListExtra("course");
                    position = intent.getIntExtra("position", -1);
                }
                isRead = intent.getBooleanExtra("IsRead", false);

                // markAsRead needs fileInfo for ExtendedProductPortfolio items; if this extra is
                // absent, that call throws and the error is only logged.
                if (intent.hasExtra("object")) {
                    fileInfo = intent.getParcelableExtra("object");
                }

            } catch (Exception e) {
                Logger.error(TAG, e);
                finish();
                ActivityUtils.applyExitTransition(TodoPdfRenderActivity.this);
            }
        }

    }

    /**
     * Leaves toolbar styling to AdManager; a failure is logged and the screen continues without
     * it.
     */
    private void setupAppBar() {
        try {
            AdManager.getInstance(this).setupToolbar(this, this, toolbar);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    // Open the renderer.
    private void openRenderer() {
        // Hides the error text, then shows it again if the file is missing or cannot be opened or
        // rendered, so the user can tap it to download again.
        try {
            errorText.setVisibility(View.GONE);
            if (!checkIfFileExists(path)) {
                errorText.setVisibility(View.VISIBLE);
                return;
            }
            Logger.debug(TAG, ">>>>>>>>>>>> openRenderer >>>>>>>>>>");
            Logger.debug(TAG, path);

            // Releases any earlier page, renderer and descriptor first, which matters when a
            // verified re-download reopens the same file.
            closeRenderer();

            fileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);

            pdfRenderer = new PdfRenderer(fileDescriptor);

            // Opening always starts at the first page, including after a reopen.
            showPage(0);

            // The open event is logged only for a valid course index. For example, with two
            // courses, position 1 passes, while -1 or 2 fails the check.
            if (courses != null && position >= 0 && courses.size() > position && MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed(((Course) courses.get(position)).getmFileID() + " File Opened", null, null, null, ((Course) courses.get(position)).getmName(), ((Course) courses.get(position)).getmFileID(), "pdf", null, null, null, null, null, universal != null ? universal.getTitle() : null, AppUtils.getModuleName(moduleId), null);

            }

        } catch (Exception e) {
            errorText.setVisibility(View.VISIBLE);
            Logger.error(TAG, e);
        }

    }

    /**
     * Needs id, category and path to be non-empty; if any is null or empty, the activity finishes
     * instead of opening. Called from onCreate and after a verified re-download.
     */
    private void startViewer() {
        try {
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(category) || TextUtils.isEmpty(path)) {
                finish();
                ActivityUtils.applyExitTransition(TodoPdfRenderActivity.this);
            } else {
                openRenderer();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Shows the specified page of the PDF to the screen.
    private void showPage(int index) {
        // Page sizes are in points, and the bitmap scales them by densityDpi / 144 using integer
        // division, with a minimum of 1. For example, 480 dpi gives 3, so a 612x792 page becomes
        // 1836x2376, while 160 and 120 dpi both give 1. For a 5-page file, index 5 returns early
        // and leaves the current page and bitmap unchanged.
        try {
            if (pdfRenderer.getPageCount() <= index) {
                return;
            }

            // Close the current page before opening another one.
            if (null != currentPage) {
                currentPage.close();
            }

            // Use `openPage` to open a specific page in PDF.
            currentPage = pdfRenderer.openPage(index);

            // Important: the destination bitmap must be ARGB (not RGB).
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getResources().getDisplayMetrics().densityDpi / 144) * currentPage.getWidth(), Math.max(1, getResources().getDisplayMetrics().densityDpi / 144) * currentPage.getHeight(), Bitmap.Config.ARGB_8888);

            // Here, we render the page onto the Bitmap.
            // To render a portion of the page, use the second and third parameter. Pass nulls to get the default result.
            // Pass either RENDER_MODE_FOR_DISPLAY or RENDER_MODE_FOR_PRINT for the last parameter.
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            // Display the page
            // We are ready to show the Bitmap to user.
            pageImage.setImageBitmap(bitmap);
            // Refreshes the buttons, the counter and the read state after each page change.
            updatePageControls();

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Works everything out from the current page index and the page count, so it must run after
     * currentPage is set.
     */
    private void updatePageControls() {
        try {
            int index = currentPage.getIndex();
            int pageCount = pdfRenderer.getPageCount();

            // Navigation is hidden for single-page files and certificates and shown otherwise.
            if (pageCount == 1 || (category != null && category.equalsIgnoreCase("Certificate"))) {
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
            }

            // For example, with 3 pages, index 0 disables previous, and at index 2 the test 2 + 1
            // < 3 is false, so next is disabled.
            previousButton.setEnabled(0 != index);
            nextButton.setEnabled(index + 1 < pageCount);

            // Enabled buttons get their theme from AdManager; disabled ones fall back to the plain
            // edit_bottom_view_shape drawable.
            if (nextButton.isEnabled()) {
                AdManager.getInstance(TodoPdfRenderActivity.this).applyButtonTheme(TodoPdfRenderActivity.this, this, nextButton);
            } else {
                nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_bottom_view_shape));

            }

            // A disabled next button means the last page is on screen, which counts as reading the
            // item. For training, the hint appears only if another course follows: with 3 courses,
            // position 1 shows it and position 2 does not.
            if (!nextButton.isEnabled()) {
                if (category.equalsIgnoreCase("training")) {
                    if (courses != null && courses.size() > 0 && position != -1) {
                        markAsRead();
                        if (courses.size() > (position + 1)) {
                            nextHint.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                    markAsRead();
                }
            }

            // Single-page documents also reach markAsRead here, under the same course checks as
            // above.
            if (category.equalsIgnoreCase("training")) {
                if (pageCount == 1) {
                    if (courses != null && courses.size() > 0 && position != -1) {
                        markAsRead();
                    }
                }

            } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                if (pageCount == 1) {
                    markAsRead();
                }
            }

            if (previousButton.isEnabled()) {
                AdManager.getInstance(TodoPdfRenderActivity.this).applyButtonTheme(TodoPdfRenderActivity.this, this, previousButton);
            } else {
                previousButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_bottom_view_shape));

            }

            // The counter is 1-based, so index 2 of 3 shows "3/3".
            pageCounter.setText((index + 1) + "/" + pageCount);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Upserts a row keyed by file ID through ContentDbManager, with _isread stored as the string
     * "true". Training items also set the read flag on the in-memory Course. An invalid position
     * or a missing fileInfo throws, and the error is only logged.
     */
    private void markAsRead() {
        try {
            if (category.equalsIgnoreCase("training")) {
                // Update read status
                ContentValues contentValues = new ContentValues();
                contentValues.put("_fileid", ((Course) courses.get(position)).getmFileID());
                contentValues.put("_isread", String.valueOf(true));
                ContentDbManager.getInstance().upsertValues(this, getContentResolver(), FileContract.CONTENT_URI, contentValues, false, "", null);
                ((Course) courses.get(position)).setRead(true);

            } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                // Update read status
                ContentValues contentValues = new ContentValues();
                contentValues.put("_fileid", fileInfo.getFileID());
                contentValues.put("_isread", String.valueOf(true));
                ContentDbManager.getInstance().upsertValues(this, getContentResolver(), FileContract.CONTENT_URI, contentValues, false, "", null);

            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    // Close the renderer
    private void closeRenderer() {
        // Closes in the reverse order of opening: page, then renderer, then descriptor. Each field
        // is set to null, so a later call, such as the one from onDestroy, skips whatever is
        // already closed.
        try {
            if (null != currentPage) {
                currentPage.close();
                currentPage = null;
            }

            if (null != pdfRenderer) {
                pdfRenderer.close();
                pdfRenderer = null;
            }

            if (null != fileDescriptor) {
                fileDescriptor.close();
                fileDescriptor = null;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * The order matters. Intent data must be read before setupListeners checks category, views
     * must be bound before listeners are attached, and startViewer comes last because openRenderer
     * uses errorText and the page views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_todo_pdf_render);

        setSecurity();

        setupHeader();

        getIntentData();

        bindViews();

        setupViews();

        setupAppBar();

        // Open the PDF
        startViewer();

        EdgeToEdgeHelper.INSTANCE.applyWindowInsets(getWindow(), rootLayout);

    }

    /**
     * The rotate menu item uses the same flag toggle as the rotate button, and home finishes the
     * activity with the exit transition. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rotate:
                if (ApplicationLoader.getInstance().getPreferences().isLandscapeMode()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                } else {
                    resetRotationSettings();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                }
                ApplicationLoader.getInstance().getPreferences().setLandscapeMode(!ApplicationLoader.getInstance().getPreferences().isLandscapeMode());
                return true;

            case android.R.id.home:
                finish();
                ActivityUtils.applyExitTransition(this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Turns auto-rotation on and resets the user rotation before a landscape orientation is
     * requested.
     */
    private void resetRotationSettings() {
        try {
            // Settings.System writes need the WRITE_SETTINGS permission, and a SecurityException
            // is caught and logged. The value 0 for USER_ROTATION is Surface.ROTATION_0.
            android.provider.Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);

            android.provider.Settings.System.putInt(getContentResolver(), Settings.System.USER_ROTATION, 0);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Releases the page, the renderer and the descriptor when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Close the renderer
        closeRenderer();

    }

    /**
     * Applies the exit transition after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            finish();
            ActivityUtils.applyExitTransition(this);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * The screen is tracked on every resume, so coming back from another screen is counted again.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            AnalyticsTracker.trackScreen("PDF Viewer", this);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

}
