/*
 * Shows a locally stored PDF one page per swipe, with a page counter and a toolbar back button.
 * onCreate sets up the window, toolbar and views, then reads the id, category and path extras.
 * Only when all three are non-empty does it open the file read-only, wrap it in a PdfRenderer and
 * give the renderer and its page count to a fragment-based pager adapter. The renderer and
 * descriptor stay in fields until onDestroy releases them. Missing extras or a document with no
 * pages finish the activity with the shared exit transition; a file that does not exist leaves the
 * pager empty.
 */
package com.application.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.application.R;

import java.io.File;

import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.Logger;
import unnamed.PdfPageAdapter;

public class PdfRendererPagerActivity
  extends BaseFontActivity
{
  public static final String TAG = "PdfRendererPagerActivity";
  public boolean initialized = false;
  public String category;
  /**
   * Released before the renderer in releaseResources, because the renderer cannot close while a
   * page is open.
   */
  public PdfRenderer.Page currentPage;
  public String fileId;
  public ParcelFileDescriptor fileDescriptor;
  public String filePath;
  public Intent intent;
  public AppCompatTextView pageIndicator;
  /**
   * Cached from the renderer in setupPager and read by the scroll listener to build the counter
   * text.
   */
  public int pageCount;
  public PdfPageAdapter pagerAdapter;
  public PdfRenderer pdfRenderer;
  public Toolbar toolbar;
  public ViewPager viewPager;

  /**
   * Must run before getIntentData, since setupPager uses viewPager and pageIndicator.
   */
  private void findViews()
  {
    viewPager = findViewById(R.id.pager);
    pageIndicator = findViewById(R.id.pageIndicator);
  }

  private void getIntentData()
  {
    intent = getIntent();
    // With a null intent nothing is opened or finished, and the activity stays up with an empty
    // pager.
    if (intent != null) {
      try
      {
        fileId = intent.getStringExtra("id");
        // A missing category extra makes toString throw, so the catch below finishes the activity,
        // the same as empty extras.
        category = intent.getStringExtra("category").toString();
        filePath = intent.getStringExtra("path");
        // All three must be non-empty; for example, an empty path finishes the activity without
        // touching the file system.
        if ((!TextUtils.isEmpty(fileId)) && (!TextUtils.isEmpty(category)) && (!TextUtils.isEmpty(filePath)))
        {
          openPdf();
          return;
        }
        finish();
        ActivityUtils.applyExitTransition(this);
        return;
      }
      catch (Exception localException)
      {
        Logger.logException(TAG, localException);
        finish();
        ActivityUtils.applyExitTransition(this);
        return;
      }
    }
  }

  private void initUnused() {}

  private void openPdf()
  {
    try
    {
      // When the file is absent, nothing is opened and the activity stays open with no pages.
      if (checkIfFileExists(filePath))
      {
        // Kept as a field so onDestroy can close it after the renderer that reads from it.
        fileDescriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
        pdfRenderer = new PdfRenderer(fileDescriptor);
        setupPager();
      }
      return;
    }
    catch (Exception localException)
    {
      Logger.logException(TAG, localException);
    }
  }

  /**
   * Close order matters: PdfRenderer refuses to close while a page is still open, and the renderer
   * uses the descriptor until it closes. If openPdf never ran, the null descriptor throws here and
   * the error is only logged.
   */
  private void releaseResources()
  {
    try
    {
      PdfRenderer.Page localPage = currentPage;
      if (localPage != null)
      {
        localPage.close();
      }
      if (pdfRenderer != null)
      {
        pdfRenderer.close();
      }
      fileDescriptor.close();
      return;
    }
    catch (Exception localException)
    {
      Logger.logException(TAG, localException);
    }
  }

  private void setupToolbar()
  {
    try
    {
      toolbar = findViewById(R.id.toolbar);
      toolbar.setTitle(getResources().getString(R.string.btnUploadPdf));
      toolbar.setTitleTextColor(getResources().getColor(R.color.white_smoke));
      toolbar.setBackgroundColor(getResources().getColor(R.color.colorMyContactsActionBar));
      toolbar.setNavigationIcon(R.drawable.ic_back);
      setSupportActionBar(toolbar);
      return;
    }
    catch (Exception localException)
    {
      Logger.logException(TAG, localException);
    }
  }

  private void setupWindow()
  {
    try
    {
      Window window = getWindow();
      // Status bar in black
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      // The draws-system-bar flag added above is what lets the window colour the status bar
      // itself.
      window.setStatusBarColor(Color.BLACK);
      return;
    }
    catch (Exception localException)
    {
      Logger.logError(TAG, localException.toString());
    }
  }

  /**
   * Returns 0 when no renderer was created, which setupPager treats as an empty document and
   * finishes.
   */
  public int getRendererPageCount()
  {
    PdfRenderer localPdfRenderer = pdfRenderer;
    if (localPdfRenderer != null) {
      return localPdfRenderer.getPageCount();
    }
    return 0;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_page_viewer);
    setSecurity();
    setupWindow();
    setupToolbar();
    findViews();
    initUnused();
    // Runs last because it may build the pager, which needs the toolbar and views set up above.
    getIntentData();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    releaseResources();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The home item is the back icon set in setupToolbar, and it leaves the screen with the same
    // transition as the error paths.
    if (item.getItemId() == android.R.id.home)
    {
      finish();
      ActivityUtils.applyExitTransition(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    try
    {
      AnalyticsTracker.trackScreen("PDF Viewer", this);
      return;
    }
    catch (Exception localException)
    {
      Logger.logException(TAG, localException);
    }
  }

  public final void setupPageChangeListener()
  {
    try
    {
      viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
      {
        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
          // Fires on every scroll frame and shows the zero-based current item over the total, so
          // the first of 5 pages reads "0/5" and the third reads "2/5".
          PdfRendererPagerActivity.this.pageIndicator.setText(PdfRendererPagerActivity.this.viewPager.getCurrentItem() + "/" + PdfRendererPagerActivity.this.pageCount);
        }

        @Override
        public void onPageSelected(int position) {}
      });
      return;
    }
    catch (Exception localException)
    {
      Logger.logException(TAG, localException);
    }
  }

  public final void setupPager()
  {
    try
    {
      pageCount = getRendererPageCount();
      if (pageCount > 0)
      {
        // The adapter shares the one open renderer, so every page fragment renders from the same
        // document.
        pagerAdapter = new PdfPageAdapter(getSupportFragmentManager(), pdfRenderer, pageCount);
        setupPageChangeListener();
        // The listener is attached before the adapter, so scrolls that follow adapter setup
        // already update the counter.
        viewPager.setAdapter(pagerAdapter);
        // Sets the first text because onPageScrolled has not fired yet; for a 12-page file it
        // shows "0/12".
        pageIndicator.setText(viewPager.getCurrentItem() + "/" + pageCount);
        return;
      }
      finish();
      ActivityUtils.applyExitTransition(this);
      return;
    }
    catch (Exception localException)
    {
      Logger.logException(TAG, localException);
    }
  }
}
