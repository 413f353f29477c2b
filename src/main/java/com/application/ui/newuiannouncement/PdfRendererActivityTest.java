/*
 * Shows a locally stored PDF one page at a time with Android's PdfRenderer, and offers a
 * re-download when the file is missing or cannot be opened. onCreate reads the intent extras,
 * binds views and wires listeners, then loadDocument checks the required extras and openRenderer
 * opens the file and shows page 0. Each page change goes through showPage, which renders the page
 * into a bitmap and calls updatePageControls; that method sets the buttons and title and calls
 * markAsRead when the last page is reached. The renderer, its open page and the file descriptor
 * are shared fields that onDestroy closes. getIntentData must run before setupUi and loadDocument,
 * because both read the category and path it stores.
 */
package com.application.ui.newuiannouncement;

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
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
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

import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.DialogConstants;
import unnamed.EdgeToEdgeHelper;
import unnamed.FileDownloadTask;
import unnamed.Logger;
import unnamed.FileContract;
import unnamed.QuizLauncher;

public class PdfRendererActivityTest extends BaseFontActivity {

  /**
   * Log tag, also passed to each FileDownloadTask this screen starts.
   */
  public static final String TAG = PdfRendererActivityTest.class
      .getSimpleName();

  /**
   * Read only by the "ExtendedProductPortfolio" branch of markAsRead; it stays null when the
   * "object" extra is absent.
   */
  public FileInfo fileInfo;
  public ConstraintLayout rootLayout;
  public FrameLayout containerLayout;
  public TouchImageView pageImageView;
  public AppCompatButton nextButton;
  public AppCompatButton previousButton;
  public AppCompatTextView nextItemButton;
  public ImageView orientationButton;
  /**
   * Opened in openRenderer and closed in releaseRenderer; showPage reads it for the page count.
   */
  public PdfRenderer pdfRenderer;
  /**
   * The single page currently open. PdfRenderer allows one open page at a time, so showPage closes
   * this before it opens another.
   */
  public PdfRenderer.Page currentPage;
  /**
   * Read-only descriptor of the PDF file that pdfRenderer reads from.
   */
  public ParcelFileDescriptor descriptor;
  /**
   * Hidden while a document opens successfully and shown whenever the file is missing or opening
   * fails, so it also acts as the error state.
   */
  public AppCompatTextView downloadView;
  public String fileLink;
  public ImageView backButton;
  public AppCompatTextView titleView;
  public String recordId;
  public String category;
  public String path;
  public String fileSize;
  /**
   * Starts as an empty instance so it is non-null without the "universal_object" extra; markAsRead
   * still checks it for null before use.
   */
  public Universal universal = new Universal();
  /**
   * Set only when the category is "training", together with position, which defaults to -1 when
   * the "position" extra is absent.
   */
  public ArrayList<Course> courseList;
  public int position;
  /**
   * Read state for non-training items; markAsRead may set it to true.
   */
  public boolean isRead;
  public Intent intent;
  public String moduleId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_pdf_layout);
    setSecurity();
    initToolbar();
    // Must run before setupUi and loadDocument, since setupListeners checks the category and
    // loadDocument needs id, category and path.
    getIntentData();
    initViews();
    setupUi();
    // Closes with the app's exit transition. The toolbar back button and the home menu item also
    // go through this dispatcher, so every back path behaves the same.
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        finish();
        ActivityUtils.applyCloseTransition(PdfRendererActivityTest.this);
      }
    });
    // Runs after the listeners are attached, so the download view already works if opening the
    // file fails.
    loadDocument();
    EdgeToEdgeHelper.INSTANCE.applyWindowInsets(getWindow(), rootLayout);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the renderer resources when the screen goes away.
    releaseRenderer();
  }

  /**
   * Closes in dependency order: the page first, because PdfRenderer refuses to close while a page
   * is open, then the renderer, then the descriptor. All three share one try, so an exception in
   * an earlier close skips the later ones.
   */
  private void releaseRenderer() {
    try {
      if (currentPage != null)
      {
        currentPage.close();
      }
      if (pdfRenderer != null) {
        pdfRenderer.close();
      }
      if (descriptor != null) {
        descriptor.close();
      }
    } catch (Exception e) {
      Logger.error(TAG, e);
    }
  }

  private void initToolbar() {
    try {
      titleView = findViewById(R.id.toolbar_title);
      // Temporary title; updatePageControls replaces it with "PDF n/m" once a page is shown.
      titleView.setText(getResources().getString(R.string.PortfolioText));
      AppUtils.boldAppCompatTextView(titleView);
      backButton = findViewById(R.id.back_imageview);
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          getOnBackPressedDispatcher().onBackPressed();
        }
      });
    } catch (Exception e) {
      Logger.error(TAG, e);
    }
  }

  private void initViews() {
    try {
      rootLayout = findViewById(R.id.contentLayout);
      containerLayout=findViewById(R.id.container);
      pageImageView = findViewById(R.id.pageImage);
      downloadView = findViewById(R.id.download);
      previousButton = findViewById(R.id.previous);
      nextButton = findViewById(R.id.next);
      nextItemButton = findViewById(R.id.next_item);
      orientationButton = findViewById(R.id.orientation);

      // Each label comes from LanguagesKeySet, with the bundled string resource passed in as its
      // argument.
      previousButton.setText(LanguagesKeySet.getInstance().getApp_previous
          (getResources().getString(R.string.app_previous)));
      nextButton.setText(LanguagesKeySet.getInstance().getApp_next
          (getResources().getString(R.string.app_next_cap)));
      nextItemButton.setText(LanguagesKeySet.getInstance().getApp_next
          (getResources().getString(R.string.app_next_cap)));

    } catch (Exception e) {
      Logger.error(TAG, e);
    }
  }

  private void openRenderer() {
    try {
      downloadView.setVisibility(View.GONE);
      // If the file is absent, nothing is opened and the user gets the download view instead.
      if (!checkIfFileExists(path)) {
        downloadView.setVisibility(View.VISIBLE);
        return;
      }
      Logger.debug(TAG, ">>>>>>>>>>>> openRenderer >>>>>>>>>>");
      Logger.debug(TAG, path);
      descriptor = ParcelFileDescriptor.open(new File(path),
          ParcelFileDescriptor.MODE_READ_ONLY);

      // If PdfRenderer rejects the file, for example because it is not a valid PDF, the descriptor
      // is closed here and the exception is rethrown. The outer catch then shows the download
      // view.
      try {
        pdfRenderer = new PdfRenderer(descriptor);
      } catch (Exception e) {
        descriptor.close();
        throw e;
      }
      showPage(0);

      // The size check keeps position inside the list before the "File Opened" event is sent.
      if (courseList != null && courseList.size() > position &&
          MixPanel.getInstance() != null) {
        MixPanel.getInstance().actionPerformed(
            courseList.get(position).getmFileID() + " File Opened", null, null,
            null, courseList.get(position).getmName(),
            courseList.get(position).getmFileID(), "pdf", null, null, null,
            null, null, universal.getTitle(),
            AppUtils.getModuleKey(moduleId), null);
      }
    } catch (Exception e) {
      downloadView.setVisibility(View.VISIBLE);
      Logger.error(TAG, e);
    }
  }

  private void loadDocument() {
    try {
      // All three extras are required; if any is null or empty, the activity finishes without
      // opening a renderer. This method also runs again after a successful download.
      if (TextUtils.isEmpty(recordId) || TextUtils.isEmpty(category) ||
          TextUtils.isEmpty(path)) {
        finish();
        ActivityUtils.applyCloseTransition(this);
        return;
      }
      openRenderer();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void getIntentData() {
    intent = getIntent();
    if (intent != null) {
      try {
        recordId = intent.getStringExtra("id");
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

        // A missing "category" extra makes this call throw; the catch below then logs the error
        // and closes the activity.
        if (category.equalsIgnoreCase("training")) {
          courseList = intent.getParcelableArrayListExtra
              ("course");
          position = intent.getIntExtra("position", -1);
        }

        isRead = intent.getBooleanExtra("IsRead", false);

        if (intent.hasExtra("object")) {
          fileInfo = intent.getParcelableExtra("object");
        }
      } catch (Exception e) {
        Logger.error(TAG, e);
        finish();
        ActivityUtils.applyCloseTransition(this);
      }
    }
  }

  /**
   * Writes the system rotation settings: auto-rotate on and the user rotation at 0. This needs
   * permission to write system settings, and any failure is only logged.
   */
  private void setAutoRotation() {
    try {
      Settings.System.putInt(getContentResolver(),
          Settings.System.ACCELEROMETER_ROTATION, 1);
      Settings.System.putInt(getContentResolver(), "user_rotation", Surface.ROTATION_0);
    } catch (Exception e) {
      Logger.error(TAG, e);
    }
  }

  private void setupRipples() {
    try {
      setMaterialRippleWithGrayOnView(nextButton);
      setMaterialRippleWithGrayOnView(previousButton);
    } catch (Exception e) {
      Logger.error(TAG, e);
    }
  }

  private void setupListeners() {
    try {
      // Hides paging for certificates. updatePageControls sets the visibility of these buttons
      // again after every page, based on the page count.
      if (category != null && category.equalsIgnoreCase("Certificate")) {
        nextButton.setVisibility(View.GONE);
        previousButton.setVisibility(View.GONE);
      }
      downloadView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          try {
            // Offline taps show an error bottom sheet and start nothing.
            if (AppUtils.isNetworkConnected()) {
              // Training items download from the current course entry's URL, path and size. Other
              // items use the "filelink", "path" and "filesize" extras.
              if (courseList != null) {
                // The existing copy is deleted first, so a stale or unreadable file cannot be
                // reopened. A size that is not numeric makes Long.parseLong throw, and the outer
                // catch then logs it before any download starts.
                AppUtils.deleteFile(new File(courseList.get(position).getmFilePath()));
                FileDownloadTask downloadTask = new FileDownloadTask(PdfRendererActivityTest.this,
                    false, false, courseList.get(position).getmURL(),
                    courseList.get(position).getmFilePath(), 4,
                    Long.parseLong(courseList.get(position).getmFileSize()), TAG);
                downloadTask.execute();
                downloadTask.setListener(new FileDownloadTask.DownloadCallback() {
                  @Override
                  public void onDownloadComplete(boolean success, String filePath) {
                    try {
                      if (success) {
                        // Success is confirmed by checking the intent's path, not the callback's
                        // filePath, and then the document is reopened through loadDocument.
                        if (checkIfFileExists(path)) {
                          ActivityUtils.showToast(PdfRendererActivityTest.this,
                              "Successfully downloaded");
                          loadDocument();
                        } else {
                          ActivityUtils.showToast(PdfRendererActivityTest.this,
                              LanguagesKeySet.getInstance()
                              .getApp_please_download_again_by_clicking_download
                                  (getResources().getString(R.string.app_click_download)));
                        }
                      } else {
                        // A failed download only shows a toast; the download view stays visible so
                        // the user can retry.
                        ActivityUtils.showToast(PdfRendererActivityTest.this,
                            LanguagesKeySet.getInstance()
                            .getApp_please_download_again_by_clicking_download
                                (getResources().getString(R.string.app_click_download)));
                      }
                    } catch (Resources.NotFoundException e) {
                      e.printStackTrace();
                    }
                  }
                });
              } else {
                AppUtils.deleteFile(new File(path));
                // Uses the same flow as the course branch, but takes the URL, path and size from
                // the intent extras.
                FileDownloadTask downloadTask = new FileDownloadTask(PdfRendererActivityTest.this,
                    false, false, fileLink, path, 4,
                    Long.parseLong(fileSize), TAG);
                downloadTask.execute();
                downloadTask.setListener(new FileDownloadTask.DownloadCallback() {
                  @Override
                  public void onDownloadComplete(boolean success, String filePath) {
                    try {
                      if (success) {
                        if (checkIfFileExists(path)) {
                          ActivityUtils.showToast(PdfRendererActivityTest.this,
                              "Successfully downloaded");
                          loadDocument();
                        } else {
                          ActivityUtils.showToast(PdfRendererActivityTest.this,
                              LanguagesKeySet.getInstance()
                              .getApp_please_download_again_by_clicking_download
                                  (getResources().getString(R.string.app_click_download)));
                        }
                      } else {
                        ActivityUtils.showToast(PdfRendererActivityTest.this,
                            LanguagesKeySet.getInstance()
                            .getApp_please_download_again_by_clicking_download
                                (getResources().getString(R.string.app_click_download)));
                      }
                    } catch (Resources.NotFoundException e) {
                      e.printStackTrace();
                    }
                  }
                });
              }
            } else {
              AppUtils.showBottomSheet(PdfRendererActivityTest.this,
                  containerLayout,LanguagesKeySet.getInstance().
                      getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)),
                  DialogConstants.ERROR);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
      nextButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          try {
            // showPage ignores indexes past the last page, so extra taps on next do nothing.
            showPage(currentPage.getIndex() + 1);
          } catch (Exception e) {
            Logger.error(TAG, e);
          }
        }
      });
      previousButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          try {
            // The lower bound is kept by disabling previous on page 0. A negative index would make
            // openPage throw, which showPage's catch logs.
            showPage(currentPage.getIndex() - 1);
          } catch (Exception e) {
            Logger.error(TAG, e);
          }
        }
      });
      nextItemButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          try {
            // Acts only for training items with a valid position. The next course item is launched
            // if one exists, otherwise the screen closes.
            if (category.equalsIgnoreCase("training") && position != -1
                && courseList != null && courseList.size() > 0) {
              if (courseList.size() > position + 1) {
                QuizLauncher.create(PdfRendererActivityTest.this,
                    universal, courseList, position + 1, moduleId).launch();
              } else {
                finish();
                ActivityUtils.applyCloseTransition(PdfRendererActivityTest.this);
              }
            }
          } catch (Exception e) {
            Logger.error(TAG, e);
          }
        }
      });
      orientationButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          try {
            // Toggles an app-wide landscape flag. Before asking for landscape, auto-rotation is
            // switched on, and the flag is flipped after the request in both cases.
            if (ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()) {
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            } else {
              setAutoRotation();
              setRequestedOrientation
                  (ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            }
            ApplicationLoader.getInstance().getAppComponent().setLandscapeMode
                (!ApplicationLoader.getInstance().getAppComponent().isLandscapeMode());
          } catch (Exception e) {
            Logger.error(TAG, e);
          }
        }
      });
    } catch (Exception e) {
      Logger.error(TAG, e);
    }
  }

  private void setupUi() {
    setupRipples();
    setupListeners();
  }

  private void showPage(int index) {
    try {
      // Out-of-range high indexes return without changing the open page.
      if (pdfRenderer.getPageCount() <= index) {
        return;
      }
      if (currentPage != null) {
        currentPage.close();
      }
      currentPage = pdfRenderer.openPage(index);
      // Important: the destination bitmap must be ARGB (not RGB).
      Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth() *
              Math.max(1, getResources().getDisplayMetrics().densityDpi / 144),
          currentPage.getHeight() *
              Math.max(1, getResources().getDisplayMetrics().densityDpi / 144),
          Bitmap.Config.ARGB_8888);
      // With a null clip and a null transform, the whole page is scaled to fill the bitmap.
      currentPage.render(bitmap, null, null,
          PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
      pageImageView.setImageBitmap(bitmap);
      // Runs after every successful page change, so buttons, title and read state follow the new
      // page.
      updatePageControls();
    } catch (Exception e) {
      Logger.error(TAG, e);
    }
  }

  private void markAsRead() {
    try {
      // A category other than "training" or "ExtendedProductPortfolio" changes nothing.
      if (category.equalsIgnoreCase("training")) {
        ContentValues values = new ContentValues();
        // Upserts a file row with its read flag set to true. This runs each time the method is
        // called, even if the item is already read.
        values.put("_fileid", courseList.get(position)
            .getmFileID());
        values.put("_isread", String.valueOf(true));
        ContentDbManager.getInstance().upsertValues(this,
            getContentResolver(),
            FileContract.CONTENT_URI,
            values, false, "", null);

        // Archived content skips the view statistic and the analytics event, but the local row and
        // in-memory flag are still updated.
        if (universal != null && !universal.getIsArchived()) {
          if (validViewCall(courseList.get(position).isRead())) {
            BroadcastStatsReporter.updateFileStatistics(courseList.get
                    (position).getmFileID(), Actions.getInstance().getView(),
                "1");
          }
          if (MixPanel.getInstance() != null) {
            MixPanel.getInstance().actionPerformed
                (
                    courseList.get(position).getmFileID() + " File Viewed " +
                        "Completely", null, null, null, courseList.get(position).getmName(),
                    courseList.get(position).getmFileID(), "pdf", null, null, null, null, null,
                    universal.getTitle(),
                    AppUtils.getModuleKey(moduleId), null);
          }
        }
        // Updates the shared list entry, so later checks see the item as read.
        courseList.get(position).setRead(true);
      } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
        ContentValues values = new ContentValues();
        values.put("_fileid", fileInfo.getFileID());
        values.put("_isread", String.valueOf(true));
        ContentDbManager.getInstance().upsertValues(this,
            getContentResolver(),
            FileContract.CONTENT_URI,
            values, false, "", null);

        if (universal != null && !universal.getIsArchived()) {
          if (validViewCall(isRead)) {
            // Set inside the validViewCall guard, before the statistic is sent.
            isRead = true;
            BroadcastStatsReporter.updateFileStatistics(fileInfo.getFileID(),
                Actions.getInstance().getView(), "1");
          }
          if (MixPanel.getInstance() != null) {
            MixPanel.getInstance().actionPerformed
                (
                    fileInfo.getFileID() + " File Viewed Completely", null,
                    null, null, fileInfo.getName(),
                    fileInfo.getFileID(), "pdf", null, null, null, null, null,
                    universal.getTitle(),
                    AppUtils.getModuleKey(moduleId), null);
          }
        }
      }
    } catch (Exception e) {
      Logger.error(TAG, e);
    }
  }

  /**
   * Runs after every page change. When the last page is shown, the item is marked read. A one-page
   * document is marked read only by the pageCount == 1 path below.
   */
  private void updatePageControls() {
    try {
      int index = currentPage.getIndex();
      int pageCount = pdfRenderer.getPageCount();

      // A single-page document gets no paging buttons.
      if (pageCount == 1) {
        nextButton.setVisibility(View.GONE);
        previousButton.setVisibility(View.GONE);
      } else {
        nextButton.setVisibility(View.VISIBLE);
        previousButton.setVisibility(View.VISIBLE);
      }

      // Example: with 5 pages, index 4 enables previous and disables next, and index 0 does the
      // reverse.
      previousButton.setEnabled(index != 0);
      nextButton.setEnabled(index + 1 < pageCount);
      if (nextButton.isEnabled()) {
        nextButton.setBackgroundDrawable(getResources().getDrawable
            (R.drawable.button_general_selector));
      } else {
        nextButton.setBackgroundDrawable(getResources().getDrawable
            (R.drawable.selector_button_disabled));
      }

      // Next is disabled only on the last page. Multi-page documents are marked read here, and the
      // next-item button appears only when another course item follows.
      if (!nextButton.isEnabled()) {
        if (category.equalsIgnoreCase("training")) {
          if (courseList != null && courseList.size() > 0 && position != -1) {
            if (pageCount != 1) markAsRead();
            if (courseList.size() > position + 1) {
              nextItemButton.setVisibility(View.VISIBLE);
            }
          }
        } else if (category.equalsIgnoreCase("ExtendedProductPortfolio") && pageCount != 1) {
          markAsRead();
        }
      }

      // Single-page documents are marked read on their only page. For training items this needs a
      // valid course list and position.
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
        previousButton.setBackgroundDrawable(getResources().getDrawable
            (R.drawable.button_general_selector));
      } else {
        previousButton.setBackgroundDrawable(getResources().getDrawable
            (R.drawable.selector_button_disabled));
      }
      // Replaces the toolbar title with a 1-based page counter, for example "PDF 3/10".
      titleView.setText("PDF " + (index + 1) + "/" + pageCount);
    } catch (Exception e) {
      Logger.error(TAG, e);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // The home item goes through the back dispatcher, which runs the same close transition as the
    // back button.
    if (itemId == android.R.id.home) {
      getOnBackPressedDispatcher().onBackPressed();
      return true;
    } else if (itemId == R.id.action_orientation) {
      if (ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
      } else {
        setAutoRotation();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
      }
      ApplicationLoader.getInstance().getAppComponent().setLandscapeMode
          (!ApplicationLoader.getInstance().getAppComponent().isLandscapeMode());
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
      // Records a screen view every time the activity resumes, not just on first launch.
      AnalyticsTracker.trackScreen("PDF Viewer", this);
    } catch (Exception e) {
      Logger.error(TAG, e);
    }
  }
}
