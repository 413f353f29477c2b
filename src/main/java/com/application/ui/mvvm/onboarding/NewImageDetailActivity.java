/*
 * Shows the details of one broadcast item that arrives as a Universal parcelable in the launching
 * Intent: its title, description, counts, author, a pager of image files and an optional action
 * button. onCreate binds the views and reads the Intent. It copies the item's fields, lets the
 * newest matching row in the broadcast content provider override the like, view and read state,
 * and then calls populateUi. populateUi fills the views, starts downloads for files not found on
 * disk and writes a read flag. Like taps, swipe refreshes and download callbacks write back
 * through the content resolver. Static accessors that take the activity let the anonymous
 * listeners reach its fields.
 */
package com.application.ui.mvvm.onboarding;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.BaseActivity2;
import com.application.ui.activity.WebViewActivity;
import com.application.ui.view.CirclePageIndicator;
import com.application.ui.view.FlowLayout;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.DialogConstants;
import unnamed.DialogUtils;
import unnamed.FileDownloadTask;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import unnamed.ImagePagerAdapter;
import unnamed.Logger;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.DortevexContract;
import unnamed.TrainingContract;
import unnamed.TargetedContract;
import unnamed.BroadcastContract;
import androidx.core.content.ContextCompat;
import unnamed.AdManager;
import unnamed.ViewCountsTask;

/**
 * Holds all screen state in public fields, which the static helpers near the end read and write on
 * behalf of the listeners.
 */
public class NewImageDetailActivity extends BaseActivity2 {

  public static final String TAG = "NewImageDetailActivity";
  /**
   * Item data copied from the Universal in loadUniversalData. language, size, thumbnailUrl and
   * thumbnailUrlPath come from the first file. openUrl is derived from actionUrl in populateUi.
   * likeCount and viewCount can be replaced by the cached provider row or by a like toggle.
   */
  public String broadcastId, moduleId, category, title, description, likeCount, viewCount, author, link, size, language, thumbnailUrl, thumbnailUrlPath, sentDate, sentTime, openUrl;
  /**
   * isLiked picks the like icon and colour. isRead decides whether read and view stats are sent.
   * fromNotificationCenter comes from the "from_notification_center" extra.
   */
  public boolean isLiked = false, isRead, isSharingEnabled = true, fromNotificationCenter;
  /**
   * Raw lists: fileList holds FileInfo objects and is cast at each use, and languageList gets one
   * language per non-null file.
   */
  public ArrayList fileList, languageList;
  public AppCompatTextView footerTv, titleTv, byTv, likeTv, viewCountTv, descriptionTv, infoTv;
  public LinearLayout languageContainer, downloadLayout, linkLayout;
  public SwipeRefreshLayout swipeRefreshLayout;
  public ImageView firstIcon, secondIcon;
  public ViewPager imagePager;
  public FlowLayout tagsLayout;
  public CirclePageIndicator pageIndicator;
  public AppCompatButton readMoreButton, refreshButton;
  public String actionUrl;
  public FrameLayout imageContainer, rootLayout, contentFrame;
  public Context context;
  public NestedScrollView scrollView;
  public PermissionHelper permissionHelper;
  public Universal universal;
  /**
   * Starts at -1 and is incremented only when the first file entry is non-null, so it becomes 0 in
   * that case.
   */
  public int fileIndex;
  public int appConfigValue;
  public boolean isFromNotification;
  public Intent intent;

  public ImagePagerAdapter pagerAdapter;
  public boolean isPending = false;

  /**
   * Defaults are set before onCreate, so universal is a non-null empty Universal and openUrl is ""
   * until the Intent and populateUi replace them.
   */
  public NewImageDetailActivity() {
    fileIndex = -1;
    fileList = new ArrayList();
    languageList = new ArrayList();
    isFromNotification = false;
    openUrl = "";
    universal = new Universal();
    fromNotificationCenter = false;
  }

  @Override
  public void onPermissionGranted(String[] permissions) {
    try {
      getIntentData();
    } catch (Exception ex) {
      Logger.logException(TAG, ex);
    }
  }

  @Override
  public void onPermissionDeclined(String[] permissions) {
    DialogUtils.showMessage(this, getString(R.string.aw__you_must_allow_the_requested_permission_to_download_the_fonts));
  }

  @Override
  public void onPermissionPreGranted(String permissionsName) {
  }

  @Override
  public void onPermissionNeedExplanation(final String permissionName) {
    // Shows an explanation dialog whose "Request" button asks the permission helper to request the
    // permission again.
    AlertDialog dialog = buildPermissionDialog(permissionName);
    dialog.show();
  }

  @Override
  public void onPermissionReallyDeclined(String permissionName) {
    DialogUtils.showMessage(this, getString(R.string.aw__you_must_allow_the_requested_permission_to_download_the_fonts));
  }

  @Override
  public void onNoPermissionNeeded() {
  }

  /**
   * Must run right after setContentView, because every later step uses these views. If a lookup
   * throws, the remaining fields stay null and the exception is only logged. adjustImageHeight
   * comes last because it needs imageContainer.
   */
  private void initViews() {
    try {
      rootLayout = findViewById(R.id.rootNSV);
      swipeRefreshLayout = findViewById(R.id.swipeContainerSrl);
      languageContainer = findViewById(R.id.languageLl);
      tagsLayout = findViewById(R.id.tagLayout);
      footerTv = findViewById(R.id.footerTextTv);
      refreshButton = findViewById(R.id.downloadRefreshBtn);
      downloadLayout = findViewById(R.id.downloadLayout);
      titleTv = findViewById(R.id.titleTv);
      byTv = findViewById(R.id.byTv);
      descriptionTv = findViewById(R.id.descriptionTv);
      viewCountTv = findViewById(R.id.viewCountTv);
      likeTv = findViewById(R.id.likeCountTv);
      firstIcon = findViewById(R.id.firstInfoIcon);
      secondIcon = findViewById(R.id.secondInfoIcon);
      imagePager = findViewById(R.id.imageVp);
      pageIndicator = findViewById(R.id.circlePagerIndicator);
      infoTv = findViewById(R.id.infoBarTv);
      linkLayout = findViewById(R.id.linkLayout);
      scrollView = findViewById(R.id.detailsContainerNsv);
      readMoreButton = findViewById(R.id.readMoreBtn);
      imageContainer = findViewById(R.id.imageFl);
      contentFrame = findViewById(R.id.contentFl);
      context = this;
      appConfigValue = ApplicationLoader.getInstance().getAppComponent().getConfigValue();
      adjustImageHeight();
    } catch (Exception ex) {
      Logger.logException(TAG, ex);
    }
  }

  /**
   * Runs after loadUniversalData, so the toolbar uses the category and the like state after any
   * cached row has overridden them.
   */
  private void initToolbarText() {
    infoTv.setText(Html.fromHtml(getResources().getString(R.string.app_name_2)));
    initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
  }

  /**
   * Passes openUrl, which only populateUi sets from actionUrl. Until then it is the "" set in the
   * constructor. The title extra is always the literal "open".
   */
  private void launchWebViewActivity() {
    try {
      Intent intent = new Intent(this, WebViewActivity.class);
      intent.putExtra("category", category);
      intent.putExtra("moduleId", moduleId);
      intent.putExtra("activityTitle", "open");
      intent.putExtra("link", openUrl);
      startActivity(intent);
      DialogUtils.applyEnterTransition(this);
    } catch (Exception ex) {
      Logger.logException(TAG, ex);
    }
  }

  private void fetchDetails() {
    // Offline, the spinner is turned off at once. Online, it is turned off only in the result callback.
    if (AppUtils.isNetworkConnected()) {
      if (!swipeRefreshLayout.isRefreshing()) {
        swipeRefreshLayout.setRefreshing(true);
      }

      // The listener passes the fetched views and likes to updateCounts, which stores them per
      // category and updates the two text views.
      ViewCountsTask task = new ViewCountsTask(this, broadcastId, category, TAG);
      task.execute();

      task.setListener(new ViewCountsTask.ViewCountsListener() {
        @Override
        public void onCountsResult(String views, String likes) {
          updateCounts(views, likes);
          swipeRefreshLayout.setRefreshing(false);
        }
      });
    } else {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * Builds a new adapter on each call, so calling it again replaces the pages. The indicator is
   * re-bound to the pager so its dots match the new adapter.
   */
  private void setupViewPager(ArrayList files) {
    try {
      pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), moduleId, files, false);
      imagePager.setAdapter(pagerAdapter);
      pageIndicator.setViewPager(imagePager);
    } catch (Exception ex) {
      Logger.logException(TAG, ex);
    }
  }

  /**
   * Called from loadUniversalData and again from the refresh button, so it must stay repeatable. A
   * second run retries the downloads of files that are still missing and writes the read flag
   * again.
   */
  private void populateUi() {
    try {
      initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
      titleTv.setText(title);
      descriptionTv.setText(description);

      // Empty counts or an empty author leave whatever text the layout already shows.
      if (!TextUtils.isEmpty(likeCount)) {
        likeTv.setText(AppUtils.formatCompactNumber(likeCount));
      }
      if (!TextUtils.isEmpty(viewCount)) {
        viewCountTv.setText(AppUtils.formatCompactNumber(viewCount));
      }
      if (!TextUtils.isEmpty(author)) {
        byTv.setText(author);
      }
      if (TextUtils.isEmpty(link)) {
        linkLayout.setVisibility(View.GONE);
      }

      if (isLiked) {
        likeTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_like_nav), null, null, null);
        likeTv.setTextColor(getResources().getColor(R.color.colorAccentNew));
        isLiked = true;
      }
      // category is never null here, because getIntentData prefixes it with "". The comparison
      // ignores case, so "targetednotification" also hides both counts.
      if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()) {
        likeTv.setVisibility(View.GONE);
        viewCountTv.setVisibility(View.GONE);
      }
      if (languageList != null && languageList.size() > 1) {
        languageContainer.setVisibility(View.GONE);
      } else {
        languageContainer.setVisibility(View.GONE);
      }
      // show stays true unless a file exists but has an empty path, which blocks the pager. Files
      // not found on disk start an asynchronous download, which shows the download layout again.
      // Example: with two files where only the first is on disk, the layout is hidden,
      // downloadFile(1) shows it, and the pager is set up now and again when index 1 finishes.
      boolean show = true;
      for (int i = 0; i < fileList.size(); i++) {
        if (checkIfFileExists(((FileInfo) fileList.get(i)).getRemoteURLPath())) {
          if (!TextUtils.isEmpty(((FileInfo) fileList.get(i)).getRemoteURLPath())) {
            if (show) {
              downloadLayout.setVisibility(View.GONE);
            }
          } else {
            show = false;
          }
        } else {
          downloadFile(i);
        }
      }
      if (show) {
        setupViewPager(fileList);
      }
      checkIfFileExists(thumbnailUrlPath);

      // The action URL may carry the button label after "@@"
      if (!TextUtils.isEmpty(actionUrl)) {
        readMoreButton.setVisibility(View.VISIBLE);
        if (actionUrl.contains("@@")) {
          // The limit -1 keeps trailing empty strings, and the contains check guarantees that
          // parts[1] exists. "page@@Open" gives openUrl "page" and the label "Open". "page@@"
          // gives an empty label.
          String[] parts = actionUrl.split("@@", -1);
          openUrl = parts[0];
          readMoreButton.setText("" + parts[1]);
        } else {
          openUrl = actionUrl;
          readMoreButton.setText("Read More");
        }
      } else {
        readMoreButton.setVisibility(View.GONE);
      }

      // The read flag is written before the stats are sent. The options menu is invalidated so it
      // is rebuilt with the current like and share state.
      markAsRead();
      supportInvalidateOptionsMenu();

      // Read and view stats are sent only for items that are not archived, and only when the
      // inherited validReadCall and validViewCall accept isRead. The view stat carries "1". The
      // read event is tracked in every case.
      if (universal != null && !universal.getIsArchived()) {
        if (validReadCall(isRead)) {
          BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
        }
        if (validViewCall(isRead)) {
          BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getView(), "1");
        }
      }
      EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));
      mToolBarTitleTv.setText(AppUtils.getModuleKey(moduleId));
    } catch (Exception ex) {
      Logger.logException(TAG, ex);
    }
  }

  private void setupRipple() {
    try {
      setMaterialRippleOnView(refreshButton);
    } catch (Exception ex) {
      Logger.logError(TAG, ex.toString());
    }
  }

  /**
   * Each listener reads state through the static accessors. The like and share taps do nothing for
   * archived items, while the comment toggle is not checked for this.
   */
  private void setupClickListeners() {
    try {
      toolbarLikeIv.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          try {
            if (getUniversal(NewImageDetailActivity.this) != null && getUniversal(NewImageDetailActivity.this).getIsArchived()) {
              return;
            }
            // The toolbar heart forwards to likeTv, so both entry points share one toggle path.
            getLikeTv(NewImageDetailActivity.this).performClick();
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });
      toolbarShareIv.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          try {
            if (getUniversal(NewImageDetailActivity.this) != null && getUniversal(NewImageDetailActivity.this).getIsArchived()) {
              return;
            }
            showDialog(0);
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });
      toolbarCommentRl.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          try {
            toggleBottomSheet(getUniversal(NewImageDetailActivity.this), true);
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });
      // Opens the web view with openUrl, which comes from actionUrl, the same target as the
      // read-more button, and then reports a link stat.
      linkLayout.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          startWebView(NewImageDetailActivity.this);
          BroadcastStatsReporter.reportBroadcastStatByLookup(getBroadcastId(NewImageDetailActivity.this), getModuleId(NewImageDetailActivity.this), getCategory(NewImageDetailActivity.this), Actions.getInstance().getLink(), "");
        }
      });
      likeTv.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          try {
            if (getUniversal(NewImageDetailActivity.this) != null && getUniversal(NewImageDetailActivity.this).getIsArchived()) {
              return;
            }
            // likeCount must parse as an int. A non-numeric or null value throws, the catch logs
            // it, and nothing is changed or stored. Example: "7" becomes "8", and then the row is
            // upserted with _islike "true" and _likecount "8", the text shows "8", and a like stat
            // and event are sent.
            if (!isLiked(NewImageDetailActivity.this)) {
              if (!AppUtils.containsUnitSuffix(String.valueOf((Integer.parseInt(getLikeCount(NewImageDetailActivity.this)) + 1)))) {
                setLikeCount(NewImageDetailActivity.this, String.valueOf(Integer.parseInt(getLikeCount(NewImageDetailActivity.this)) + 1));
              }
              ContentValues values = new ContentValues();
              values.put("_moduleid", getUniversal(NewImageDetailActivity.this).getModuleID());
              values.put("_broadcastid", getUniversal(NewImageDetailActivity.this).getBroadcastID());
              values.put("_islike", String.valueOf(true));
              values.put("_likecount", getLikeCount(NewImageDetailActivity.this));
              ContentDbManager.getInstance().upsertValues(
                NewImageDetailActivity.this,
                getContentResolver(),
                BroadcastContract.CONTENT_URI,
                values,
                false,
                "",
                null
              );
              setLiked(NewImageDetailActivity.this, true);
              getLikeTv(NewImageDetailActivity.this).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(NewImageDetailActivity.this, R.drawable.ic_like_nav), null, null, null);
              getLikeTv(NewImageDetailActivity.this).setText(getLikeCount(NewImageDetailActivity.this));
              getLikeTv(NewImageDetailActivity.this).setTextColor(getResources().getColor(R.color.colorAccentNew));
              BroadcastStatsReporter.reportBroadcastStatByLookup(getBroadcastId(NewImageDetailActivity.this), getModuleId(NewImageDetailActivity.this), getCategory(NewImageDetailActivity.this), Actions.getInstance().getLike(), "");
              EventTracker.track(EventTracker.buildEvent(getModuleId(NewImageDetailActivity.this), getCategory(NewImageDetailActivity.this), Actions.getInstance().getLike(), getBroadcastId(NewImageDetailActivity.this), getTitle(NewImageDetailActivity.this)));
              showEmojiLike(NewImageDetailActivity.this, R.drawable.ic_like_nav);
            } else if (isLiked(NewImageDetailActivity.this)) {
              // The decrement is clamped at zero: "0" gives -1, which is stored as "0". The row is
              // upserted with _islike "false".
              if (!AppUtils.containsUnitSuffix(String.valueOf((Integer.parseInt(getLikeCount(NewImageDetailActivity.this)) - 1)))) {
                setLikeCount(NewImageDetailActivity.this, String.valueOf(Integer.parseInt(getLikeCount(NewImageDetailActivity.this)) - 1 < 0 ? 0 : Integer.parseInt(getLikeCount(NewImageDetailActivity.this)) - 1));
              }
              ContentValues values = new ContentValues();
              values.put("_moduleid", getUniversal(NewImageDetailActivity.this).getModuleID());
              values.put("_broadcastid", getUniversal(NewImageDetailActivity.this).getBroadcastID());
              values.put("_islike", String.valueOf(false));
              values.put("_likecount", getLikeCount(NewImageDetailActivity.this));
              ContentDbManager.getInstance().upsertValues(
                NewImageDetailActivity.this,
                getContentResolver(),
                BroadcastContract.CONTENT_URI,
                values,
                false,
                "",
                null
              );
              setLiked(NewImageDetailActivity.this, false);
              getLikeTv(NewImageDetailActivity.this).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_unselect_nav, 0, 0, 0);
              getLikeTv(NewImageDetailActivity.this).setText(getLikeCount(NewImageDetailActivity.this));
              getLikeTv(NewImageDetailActivity.this).setTextColor(getResources().getColor(R.color.text_color_one));

              // Unliking reverts the earlier like stat instead of sending a new action.
              BroadcastStatsReporter.revertAction(getBroadcastId(NewImageDetailActivity.this), getModuleId(NewImageDetailActivity.this), getCategory(NewImageDetailActivity.this), Actions.getInstance().getLike(), "");
            }

            // Keeps the toolbar heart in step with the new isLiked value after either branch.
            if (isLiked(NewImageDetailActivity.this)) {
              getLikeIcon(NewImageDetailActivity.this).setImageDrawable(ContextCompat.getDrawable(NewImageDetailActivity.this, R.drawable.ic_like_fill_notify));
            } else {
              getLikeIconView(NewImageDetailActivity.this).setImageDrawable(ContextCompat.getDrawable(NewImageDetailActivity.this, R.drawable.ic_like_detail_bottom));
            }

            NewImageDetailActivity.this.supportInvalidateOptionsMenu();
          } catch (Exception ex) {
            Logger.logException(getTag(), ex);
          }
        }
      });
      // Re-running populateUi retries the downloads of files that are still missing.
      refreshButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          refreshUi(NewImageDetailActivity.this);
        }
      });
      mToolBarBackIv.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          NewImageDetailActivity.this.finish();
          DialogUtils.applyExitTransition(NewImageDetailActivity.this);
          NewImageDetailActivity.this.onBackPressed();
        }
      });
      readMoreButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          try {
            // When offline, a no-internet message is shown instead of the web view. The
            // action-button stat is reported in both cases.
            if (!AppUtils.isNetworkConnected()) {
              DialogUtils.showMessage(
                NewImageDetailActivity.this,
                LanguagesKeySet.getInstance()
                  .getApp_check_your_internet_connection(NewImageDetailActivity.this.getString(R.string.app_no_internet))
              );
            } else {
              startWebView(NewImageDetailActivity.this);
            }
            BroadcastStatsReporter.reportBroadcastStatByLookup(getBroadcastId(NewImageDetailActivity.this), getModuleId(NewImageDetailActivity.this), getCategory(NewImageDetailActivity.this), Actions.getInstance().getActionButtonClicked(), "");
          } catch (Exception ex) {
            Logger.logException(getTag(), ex);
          }
        }
      });
    } catch (Exception ex) {
      Logger.logException(TAG, ex);
    }
  }

  private void setupSwipeRefreshColors() {
    swipeRefreshLayout.setColorSchemeColors(
      Color.parseColor("#FD3F1F"),
      Color.parseColor("#FFCD00"),
      Color.parseColor("#8F46AD"),
      Color.parseColor("#02B86B"),
      Color.parseColor("#008CED")
    );
  }

  /**
   * A swipe runs refreshFromSwipe, then refreshData, then fetchDetails, which stops the spinner
   * itself.
   */
  private void setupRefreshListener() {
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshFromSwipe(NewImageDetailActivity.this);
      }
    });
  }

  /**
   * For any user type other than "existing" (case ignored), the image area is set to 80% of the
   * screen height. Example: a screen 2000 px tall gives 1600. A null user type or layout params
   * that are not LinearLayout params throw, and the error is only logged.
   */
  private void adjustImageHeight() {
    try {
      if (!ApplicationLoader.getInstance().getAppComponent().getUserType().equalsIgnoreCase("existing")) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
        params.height = (int) (AppUtils.getScreenHeight() * 0.8);
        imageContainer.setLayoutParams(params);
      }
    } catch (Exception ex) {
      Logger.logException(TAG, ex);
    }
  }

  /**
   * Ripple, click listeners, toolbar options and the swipe listener. All of them need the views
   * from initViews.
   */
  private void initListeners() {
    setupRipple();
    setupClickListeners();
    setToolBarOption();
    setupRefreshListener();
  }

  private void refreshData() {
    fetchDetails();
  }

  /**
   * A null argument skips that count. The category picks the table and column, matched
   * case-insensitively, and rows are matched by broadcastId. Other categories only update the text
   * views. Likes are stored in the "seen_no" columns.
   */
  private void updateCounts(String views, String likes) {
    if (views != null) {
      ContentValues viewValues = new ContentValues();
      if (category.equalsIgnoreCase("dortevex")) {
        viewValues.put("_dortevex_view_count", views);
        getContentResolver().update(DortevexContract.CONTENT_URI, viewValues, "_dortevex_id=?", new String[]{broadcastId});
      } else if (category.equalsIgnoreCase("training")) {
        viewValues.put("_training_view_count", views);
        getContentResolver().update(TrainingContract.CONTENT_URI, viewValues, "_training_id=?", new String[]{broadcastId});
      } else if (category.equalsIgnoreCase("TargetedNotification")) {
        viewValues.put("_target_view_count", views);
        getContentResolver().update(TargetedContract.CONTENT_URI, viewValues, "_target_id=?", new String[]{broadcastId});
      }
      viewCountTv.setText(views);
    }
    if (likes != null) {
      ContentValues likeValues = new ContentValues();
      if (category.equalsIgnoreCase("dortevex")) {
        likeValues.put("_dortevex_seen_no", likes);
        getContentResolver().update(DortevexContract.CONTENT_URI, likeValues, "_dortevex_id=?", new String[]{broadcastId});
      } else if (category.equalsIgnoreCase("training")) {
        likeValues.put("_training_seen_no", likes);
        getContentResolver().update(TrainingContract.CONTENT_URI, likeValues, "_training_id=?", new String[]{broadcastId});
      } else if (category.equalsIgnoreCase("TargetedNotification")) {
        likeValues.put("_target_seen_no", likes);
        getContentResolver().update(TargetedContract.CONTENT_URI, likeValues, "_target_id=?", new String[]{broadcastId});
      }
      likeTv.setText(likes);
    }
  }

  /**
   * Writes _isread "true" for this module and broadcast.
   */
  private void markAsRead() {
    try {
      ContentValues values = new ContentValues();
      values.put("_isread", String.valueOf(true));
      values.put("_broadcastid", broadcastId);
      values.put("_moduleid", moduleId);

      try {
        // For an item not yet read that was opened from a notification or the notification center,
        // the shown count is one higher. Example: "41" shows "42". If the formatted value is not a
        // plain integer, the parse throws and the text stays unchanged.
        if (!isRead && (isFromNotification || fromNotificationCenter) && !TextUtils.isEmpty(viewCount)) {
          int updatedViewCount = Integer.parseInt(AppUtils.formatCompactNumber(viewCount)) + 1;
          viewCountTv.setText(String.valueOf(updatedViewCount));
        }
      } catch (Exception ex) {
        Logger.logException(TAG, ex);
      }
      ContentDbManager.getInstance().upsertValues(
        this,
        this.getContentResolver(),
        BroadcastContract.CONTENT_URI,
        values,
        false,
        "",
        null
      );
    } catch (Exception ex) {
      Logger.logException(TAG, ex);
    }
  }

  /**
   * Static accessors and mutators that take the activity. The anonymous listeners use them instead
   * of reading fields directly.
   */
  public static String getTag() {
    return TAG;
  }

  public static boolean isLiked(NewImageDetailActivity activity) {
    return activity.isLiked;
  }

  public static String getCategory(NewImageDetailActivity activity) {
    return activity.category;
  }

  public static ArrayList getFileList(NewImageDetailActivity activity) {
    return activity.fileList;
  }

  public static String getThumbnailUrl(NewImageDetailActivity activity) {
    return activity.thumbnailUrl;
  }

  public static String getLikeCount(NewImageDetailActivity activity) {
    return activity.likeCount;
  }

  public static String getTitle(NewImageDetailActivity activity) {
    return activity.title;
  }

  public static String getBroadcastId(NewImageDetailActivity activity) {
    return activity.broadcastId;
  }

  public static LinearLayout getDownloadLayout(NewImageDetailActivity activity) {
    return activity.downloadLayout;
  }

  public static AppCompatTextView getLikeTv(NewImageDetailActivity activity) {
    return activity.likeTv;
  }

  public static String getModuleId(NewImageDetailActivity activity) {
    return activity.moduleId;
  }

  public static PermissionHelper getPermissionHelper(NewImageDetailActivity activity) {
    return activity.permissionHelper;
  }

  /**
   * Reads the extras. When "universal_object" is present, it replaces the Universal and also
   * overrides id and moduleId. Without it, finish() is called but does not end this method: the
   * toolbar and the later onCreate steps still run with the empty Universal from the constructor.
   */
  private void getIntentData() {
    intent = getIntent();
    if (intent != null) {
      try {
        broadcastId = intent.getStringExtra("id");
        // Concatenating with "" turns a missing extra into the string "null", so later
        // equalsIgnoreCase calls never see null.
        category = "" + intent.getStringExtra("category");
        isFromNotification = intent.getBooleanExtra("isFromNotification", false);
        fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);

        try {
          moduleId = intent.getStringExtra("moduleId");
        } catch (Exception ex) {
          Logger.logException(TAG, ex);
        }

        if (intent.hasExtra("universal_object")) {
          universal = intent.getParcelableExtra("universal_object");
          broadcastId = universal.getBroadcastID();
          moduleId = universal.getModuleID();
        } else {
          finish();
          DialogUtils.applyExitTransition(this);
        }

        initToolBar(moduleId);

        // A "comingfrom" extra without an int value falls back to 0 before it is passed to the
        // screen-visit event.
        if (intent.hasExtra("comingfrom")) {
          int source = intent.getIntExtra("comingfrom", 0);
          if (MixPanel.getInstance() != null) {
            MixPanel.getInstance().screenVisitedDetails(moduleId, universal, source);
          }
        }
      } catch (Exception ex) {
        Logger.logException(TAG, ex);
        finish();
        DialogUtils.applyExitTransition(this);
      }
    }
  }

  public static SwipeRefreshLayout getRefreshLayout(NewImageDetailActivity activity) {
    return activity.swipeRefreshLayout;
  }

  public static Universal getUniversal(NewImageDetailActivity activity) {
    return activity.universal;
  }

  public static void setLiked(NewImageDetailActivity activity, boolean liked) {
    activity.isLiked = liked;
  }

  public static void setLikeCount(NewImageDetailActivity activity, String count) {
    activity.likeCount = count;
  }

  /**
   * These wrappers expose private instance methods to the listeners and callbacks.
   */
  public static void prefetchThumbnail(NewImageDetailActivity activity) {
    activity.runThumbnailPrefetch();
  }

  public static void startWebView(NewImageDetailActivity activity) {
    activity.launchWebViewActivity();
  }

  public static void setFileList(NewImageDetailActivity activity, ArrayList files) {
    activity.setupViewPager(files);
  }

  public static void refreshUi(NewImageDetailActivity activity) {
    activity.populateUi();
  }

  public static void refreshFromSwipe(NewImageDetailActivity activity) {
    activity.refreshData();
  }

  public static void updateCountsStatic(NewImageDetailActivity activity, String views, String likes) {
    activity.updateCounts(views, likes);
  }

  public static void toggleBottomSheetFor(NewImageDetailActivity activity, Universal universal, boolean state) {
    activity.toggleBottomSheet(universal, state);
  }

  /**
   * Both this accessor and getLikeIconView return the toolbar like icon.
   */
  public static ImageView getLikeIcon(NewImageDetailActivity activity) {
    return activity.toolbarLikeIv;
  }

  public static ImageView getLikeIconView(NewImageDetailActivity activity) {
    return activity.toolbarLikeIv;
  }

  /**
   * Hands the toolbar and byTv to the AdManager instance for theming. Failures are only logged.
   */
  private void setupToolbar() {
    try {
      AdManager.getInstance(this).applyToolbarTheme(this, this, mToolBar, byTv);
    } catch (Exception ex) {
      Logger.logException(TAG, ex);
    }
  }

  /**
   * Requests write access to external storage without forcing acceptance. The result arrives
   * through the onPermission callbacks above. The helper created here is also what
   * onActivityResult and onRequestPermissionsResult forward to.
   */
  private void setupPermissions() {
    try {
      permissionHelper = PermissionHelper.getInstance(this);
      permissionHelper.setForceAccepting(false).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    } catch (Exception ex) {
      Logger.logException(TAG, ex);
    }
  }

  /**
   * When offline, shows a "file not available" bottom sheet and starts nothing. The size must
   * parse as a long, otherwise the exception is logged and no task starts. The download layout
   * stays visible until the callback hides it.
   */
  private void downloadFile(final int index) {
    String url;
    try {
      if (AppUtils.isNetworkConnected()) {
        url = ((FileInfo) fileList.get(index)).getRemoteURL();

        String path = ((FileInfo) fileList.get(index)).getRemoteURLPath();
        long size = Long.parseLong(((FileInfo) fileList.get(index)).getSize());

        FileDownloadTask task = new FileDownloadTask(
                this, false, false,
                url, path, 0, size,
                TAG);
        task.execute();

        downloadLayout.setVisibility(View.VISIBLE);
        task.setCallback(new FileDownloadTask.DownloadCallback() {
          @Override
          public void onDownloadResult(boolean success, String message) {
            if (!success) {
              downloadLayout.setVisibility(View.VISIBLE);
              DialogUtils.showMessage(
                      NewImageDetailActivity.this,
                      LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download))
              );
            } else {
              // Success alone is not enough: the entry still needs a local path, otherwise the
              // user is asked to download again.
              if (TextUtils.isEmpty(((FileInfo) fileList.get(index)).getRemoteURLPath())) {
                downloadLayout.setVisibility(View.VISIBLE);
                DialogUtils.showMessage(
                        NewImageDetailActivity.this,
                        LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download))
                );
                return;
              }
              // Only the last index rebuilds the pager, hides the layout and prefetches the
              // thumbnail. Example: with three files, success on index 0 or 1 changes nothing
              // visible. Success on index 2 shows all three.
              if ((fileList.size() - 1) == index) {
                setFileList(NewImageDetailActivity.this, fileList);
                downloadLayout.setVisibility(View.GONE);
                prefetchThumbnail(NewImageDetailActivity.this);
                return;
              }
            }
          }
        });
      } else {
        AppUtils.showBottomSheet(
                this,
                rootLayout,
                LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)),
                DialogConstants.ERROR_TYPE
        );
      }
    } catch (Exception ex) {
      Logger.logException(TAG, ex);
    }
  }

  /**
   * Queues the thumbnail download on the shared download executor. The file name is the last path
   * segment of the thumbnail URL.
   */
  private void runThumbnailPrefetch() {
    AppUtils.downloadQueue.execute(new Runnable() {
      @Override
      public void run() {
        AppUtils.downloadFileAsync(
                0,
                true, false,
                getThumbnailUrl(NewImageDetailActivity.this),
                AppUtils.getLastPathSegment(getThumbnailUrl(NewImageDetailActivity.this))
        );
      }
    });
  }

  /**
   * Runs after getIntentData, so universal, moduleId and broadcastId are already set. It uses
   * context, which initViews assigns. It finishes with populateUi, so every field must be copied
   * before that call.
   */
  private void loadUniversalData() {
    if (universal != null) {
      title = universal.getTitle();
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

      fileList = universal.getmArrayListFileInfo();
      // Each non-null file adds its language. Only index 0, and only when it is non-null, supplies
      // the language, size and thumbnail fields.
      if (fileList != null) {
        for (int i = 0; i < fileList.size(); i++) {
          FileInfo file = (FileInfo) fileList.get(i);
          if (file != null) {
            languageList.add(file.getLanguage());
            if (i == 0) {
              language = file.getLanguage();
              size = file.getSize();
              thumbnailUrl = file.getThumbnailURL();
              thumbnailUrlPath = file.getThumbnailURLPath();
              fileIndex++;
            }
          }
        }
      }

      // Locally stored like/view state takes precedence over the passed object
      Cursor cursor = context.getContentResolver().query(
              BroadcastContract.CONTENT_URI,
              null,
              "_moduleid=? AND _broadcastid=?",
              new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)},
              "_id DESC"
      );
      // The first row in _id DESC order is the newest. Its like count, view count, read and like
      // state replace the values from the parcel.
      if (cursor != null && cursor.getCount() > 0) {
        ArrayList<Universal> cachedList = Universal.retrieveFromDatabase(cursor);
        if (cachedList.size() > 0) {
          Universal cachedItem = cachedList.get(0);
          likeCount = cachedItem.getLikeCount();
          viewCount = cachedItem.getViewCount();
          isRead = cachedItem.getIsRead();
          isLiked = cachedItem.getIsLike();
        }
      }
      if (cursor != null) {
        cursor.close();
      }
      populateUi();
    }
  }

  /**
   * Public and taking a View, which is the signature a layout onClick attribute needs. It finishes
   * with the exit transition.
   */
  public void OnBackClick(View view) {
    finish();
    DialogUtils.applyExitTransition(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    permissionHelper.onActivityForResult(requestCode);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_onboarding_image_detail);
    setSecurity();

    try {
      initViews();
      initCommentUi();
      getIntentData();
      loadUniversalData();
      setupPermissions();
      initToolbarText();
      initListeners();
      setupSwipeRefreshColors();
      setupToolbar();
      toggleBottomSheet(universal, false);

      // The "FCM Clicked" event is sent only for notification opens. "Open" and the click event
      // are sent on every create when the analytics instance exists.
      if (MixPanel.getInstance() != null) {
        if (isFromNotification) {
          MixPanel.getInstance().actionPerformed(
            universal.getBroadcastID() + " - " + universal.getTitle() + " - " + "FCM Clicked",
                  null,
                  null,
                  null,
                  "",
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  universal.getBroadcastID() + " - " + universal.getTitle() + " - " + "FCM Clicked",
                  AppUtils.getModuleKey(universal.getModuleID()),
                  null
          );
        }
        MixPanel.getInstance().actionPerformed(
          universal.getBroadcastID() + " - " + universal.getTitle() + " - " + "Open",
                  null,
                  null,
                  null,
                  "",
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  universal.getBroadcastID() + " - " + universal.getTitle() + " - " + "Open",
                  AppUtils.getModuleKey(universal.getModuleID()),
                  null
          );
        MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleKey(universal.getModuleID()));
      }
      // Applies window insets to the markReadCl view once the rest of the setup has run.
      EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), findViewById(R.id.markReadCl));
    } catch (Exception ex) {
      Logger.logError(TAG, "" + ex);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * The title reads "<app name> requires <permission> permission". The positive "Request" button
   * calls requestAfterExplanation with the same permission name. The dialog is returned without
   * being shown.
   */
  public AlertDialog buildPermissionDialog(final String permissionName) {
    String message = getResources().getString(R.string.app_name)
      + " requires " + permissionName
      + " permission";

    AlertDialog dialog = new AlertDialog.Builder(this)
      .setTitle(message)
      .create();

    dialog.setButton(
      DialogInterface.BUTTON_POSITIVE,
      "Request",
      new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          NewImageDetailActivity.getPermissionHelper(NewImageDetailActivity.this).requestAfterExplanation(permissionName);
        }
      }
    );

    dialog.setMessage(getResources().getString(R.string.aw__desmiss));
    return dialog;
  }
}
