/*
 * Shows one broadcast that carries a presentation file. It reads a Universal record from the
 * launching intent, fills the title, sender, date, counts and language chips, downloads the file
 * when no local copy exists, and opens it in an external viewer. onCreate fixes the call order:
 * bindViews, getIntentData, loadBroadcastData (which ends in populateUi), an optional server
 * fetch, then the listeners. Likes, reads, views and shares are written to the broadcast content
 * provider and reported through BroadcastStatsReporter and EventTracker. Anonymous listeners reach
 * instance state through the static get, set and invoke helpers, each of which reads or writes one
 * field or forwards to one private method.
 */
package com.application.ui.newuiannouncement;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Announcement;
import com.application.beans.ApiResponse;
import com.application.beans.BaseBroadcast;
import com.application.beans.DatabaseListener;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.BroadcastCommentActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.login.NewWebViewActivity;
import com.application.ui.adapter.tts.TtsBottomSheet;
import com.application.ui.view.ChipsLayout;
import com.application.ui.view.CircleImageView;
import com.application.ui.view.FlowLayout;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.ApiRequestTask;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.ContentSyncHelper;
import unnamed.DialogConstants;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import unnamed.FileDownloadTask;
import unnamed.FileOpener;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.DortevexFileContract;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.TargetFileContract;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.TrainingFileContract;
import unnamed.ViewCountsTask;
import unnamed.ActivityUtils;

public class PptDetailActivityTest extends BroadcastCommentActivity {
    public static final String logTag = "PptDetailActivityTest";
    public final boolean isInitialized = false;
    public NestedScrollView scrollView;
    public Intent intent;
    public ConstraintLayout rootLayout;
    public CircleImageView senderAvatar;
    public FrameLayout snackbarContainer;
    public Context appContext;
    public String userId;
    /**
     * These hold the broadcast text and counts as strings. loadBroadcastData fills them from
     * universalData and then replaces likeCount and viewCount with the newest stored database row.
     * likeCount must parse as an int, or a like toggle throws before it changes anything.
     */
    public String category, broadcastId, title, description, likeCount, viewCount, link, sender, sentDate, sentTime, actionUrl;
    /**
     * Holds the target for openWebLink. populateUi sets it to the part of actionUrl before "@@",
     * to the whole actionUrl, or to link when actionUrl is empty. It stays empty until populateUi
     * runs.
     */
    public String openLink = "";
    public AppCompatButton actionButton;
    public FrameLayout progressContainer;
    public boolean isSharingEnabled = true;
    public boolean isLiked = false, fileIsRead, isRead;
    /**
     * These describe the currently selected file. They start from the first FileInfo entry.
     * selectFile switches fileUrl, filePath, fileSize, fileId, fileName and fileIsRead to another
     * entry, and filePath becomes the local path once a download succeeds. fileSize must parse as
     * a long before any download.
     */
    public String language, fileId, fileUrl, fileSize, filePath, fileName, pageCount, thumbnailPath, thumbnailUrl;
    /**
     * These four lists run in parallel, with one entry per non-null FileInfo in order, so index i
     * describes the same file in each. Only loadBroadcastData appends to them, so a second call
     * would add the entries again.
     */
    public final ArrayList fileLanguages = new ArrayList();
    public final ArrayList fileUrls = new ArrayList();
    public final ArrayList filePaths = new ArrayList();
    public final ArrayList fileSizes = new ArrayList();
    public boolean fromNotification = false;
    public PermissionHelper permissionHelper;
    public View scrollOverlay;
    /**
     * Source record for the whole screen. It starts empty, getIntentData replaces it with the
     * intent's parcelable, and applyAnnouncementUpdate may replace it again after a server fetch.
     * That later replacement does not rerun populateUi, so the views keep the earlier text.
     */
    public Universal universalData = new Universal();
    public LinearLayout chipsContainer;
    public FlowLayout flowLayout;
    public boolean fromHomeScreen;
    public String moduleId;
    public boolean fromNotificationCenter = false;
    public boolean fromOnboarding = false;
    public AppCompatTextView extraTextView;
    public AppCompatImageView downloadIcon;
    public AppCompatTextView titleView;
    public AppCompatTextView senderView;
    public AppCompatTextView dateView;
    public AppCompatTextView descriptionView;
    public AppCompatTextView viewCountView;
    public AppCompatTextView likeCountView;
    public AppCompatTextView pageCountView;
    public AppCompatTextView fileNameView;
    public ShapeableImageView thumbnailView;
    public RelativeLayout viewButtonContainer;
    public AppCompatTextView introTextView;
    public LinearLayout linkContainer;
    public boolean readCallPending = false;
    public SwipeRefreshLayout swipeRefresh;

    public FloatingActionButton fabView;
    public ImageView ttsButton;


    /**
     * Static accessors like this one let the anonymous listener classes below read and write the
     * activity's private state through an explicit instance.
     */
    public static boolean getIsRead(PptDetailActivityTest activity) {
        return activity.isRead;
    }

    public static NestedScrollView getScrollView(PptDetailActivityTest activity) {
        return activity.scrollView;
    }

    public static View getScrollOverlay(PptDetailActivityTest activity) {
        return activity.scrollOverlay;
    }

    public static boolean getIsLiked(PptDetailActivityTest activity) {
        return activity.isLiked;
    }

    /**
     * getLikeImage and getUnlikeImage both return the same toolbar actionIcon, so the like handler
     * updates one icon whichever branch it takes.
     */
    public static ImageView getLikeImage(PptDetailActivityTest activity) {
        return activity.actionIcon;
    }

    public static ImageView getUnlikeImage(PptDetailActivityTest activity) {
        return activity.actionIcon;
    }

    public static String getLikeCount(PptDetailActivityTest activity) {
        return activity.likeCount;
    }

    public static ArrayList getLanguages(PptDetailActivityTest activity) {
        return activity.fileLanguages;
    }

    public static boolean getIsFromNotification(PptDetailActivityTest activity) {
        return activity.fromNotification;
    }

    public static String getFilePath(PptDetailActivityTest activity) {
        return activity.filePath;
    }

    public static AppCompatTextView getFileNameView(PptDetailActivityTest activity) {
        return activity.fileNameView;
    }

    public static String getLanguage(PptDetailActivityTest activity) {
        return activity.language;
    }

    public static String getFileId(PptDetailActivityTest activity) {
        return activity.fileId;
    }

    public static AppCompatTextView getLikeCountView(PptDetailActivityTest activity) {
        return activity.likeCountView;
    }

    public static boolean getFileIsRead(PptDetailActivityTest activity) {
        return activity.fileIsRead;
    }

    public static PermissionHelper getPermissionHelper(PptDetailActivityTest activity) {
        return activity.permissionHelper;
    }

    public static String getFileName(PptDetailActivityTest activity) {
        return activity.fileName;
    }

    public static String getBroadcastTitle(PptDetailActivityTest activity) {
        return activity.title;
    }

    public static String getBroadcastId(PptDetailActivityTest activity) {
        return activity.broadcastId;
    }

    public static String getCategory(PptDetailActivityTest activity) {
        return activity.category;
    }

    public static String getModuleId(PptDetailActivityTest activity) {
        return activity.moduleId;
    }

    public static AppCompatTextView getDescriptionView(PptDetailActivityTest activity) {
        return activity.descriptionView;
    }

    public static BottomSheetBehavior getBottomSheetBehavior(PptDetailActivityTest activity) {
        return activity.sheetBehavior;
    }

    public static Universal getUniversalData(PptDetailActivityTest activity) {
        return activity.universalData;
    }

    public static AppCompatImageView getDownloadIcon(PptDetailActivityTest activity) {
        return activity.downloadIcon;
    }

    public static SwipeRefreshLayout getSwipeRefresh(PptDetailActivityTest activity) {
        return activity.swipeRefresh;
    }

    public static View getBottomSheetContainer(PptDetailActivityTest activity) {
        return activity.bottom_sheet_background;
    }

    public static FlowLayout getFlowLayout(PptDetailActivityTest activity) {
        return activity.flowLayout;
    }

    public static void setIsLiked(PptDetailActivityTest activity, boolean value) {
        activity.isLiked = value;
    }

    public static void setLikeCount(PptDetailActivityTest activity, String value) {
        activity.likeCount = value;
    }

    public static void setLanguage(PptDetailActivityTest activity, String value) {
        activity.language = value;
    }

    public static void setFileIsRead(PptDetailActivityTest activity, boolean value) {
        activity.fileIsRead = value;
    }

    public static void setIsRead(PptDetailActivityTest activity, boolean value) {
        activity.isRead = value;
    }

    public static void setFilePath(PptDetailActivityTest activity, String value) {
        activity.filePath = value;
    }

    /**
     * The invoke helpers forward straight to private methods so callbacks can run them. They add
     * no checks of their own.
     */
    public static void invokeDownloadFileAndRefresh(PptDetailActivityTest activity) {
        activity.downloadFileAndRefresh();
    }

    public static void invokeMarkDefaultFile(PptDetailActivityTest activity) {
        activity.updateDefaultFileFlags();
    }

    public static void invokeHighlightChip(PptDetailActivityTest activity) {
        activity.highlightSelectedChip();
    }

    public static void invokeSelectFile(PptDetailActivityTest activity, int position) {
        activity.selectFile(position);
    }

    public static void invokeReloadData(PptDetailActivityTest activity) {
        activity.reloadData();
    }

    public static void invokeToggleBottomSheet(PptDetailActivityTest activity, Universal universal, boolean show) {
        activity.toggleBottomSheet(universal, show);
    }

    public static void invokeDownloadFile(PptDetailActivityTest activity) {
        activity.downloadFile();
    }

    public static void invokeOpenWebLink(PptDetailActivityTest activity) {
        activity.openWebLink();
    }

    public static void invokeApplyAnnouncementUpdate(PptDetailActivityTest activity, BaseBroadcast broadcast, int count) {
        activity.applyAnnouncementUpdate(broadcast, count);
    }

    public static void invokeRefreshReadUi(PptDetailActivityTest activity) {
        activity.refreshReadUi();
    }

    public static void invokeParseBroadcastResponse(PptDetailActivityTest activity, String response) {
        activity.parseBroadcastResponse(response);
    }

    public static void invokeUpdateCounts(PptDetailActivityTest activity, String viewCountValue, String seenCountValue) {
        activity.updateViewAndSeenCounts(viewCountValue, seenCountValue);
    }

    public PptDetailActivityTest() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ppt_detail_test);
        this.setSecurity();
        // The callback is registered with this activity as its lifecycle owner. Back either
        // collapses an expanded bottom sheet or leaves the screen.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    // An expanded bottom sheet is collapsed before leaving the screen
                    if (PptDetailActivityTest.getBottomSheetBehavior(PptDetailActivityTest.this) != null && PptDetailActivityTest.getBottomSheetBehavior(PptDetailActivityTest.this).getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        // Returning here consumes the back press, so the screen stays open.
                        PptDetailActivityTest.getBottomSheetContainer(PptDetailActivityTest.this).setVisibility(View.GONE);
                        PptDetailActivityTest.getBottomSheetBehavior(PptDetailActivityTest.this).setState(BottomSheetBehavior.STATE_COLLAPSED);
                        return;
                    }

                    // When the screen was opened from a notification, it starts MotherActivity
                    // before finishing itself.
                    if (PptDetailActivityTest.getIsFromNotification(PptDetailActivityTest.this)) {
                        Intent homeIntent = new Intent(PptDetailActivityTest.this, MotherActivity.class);
                        PptDetailActivityTest.this.startActivity(homeIntent);
                    }

                    PptDetailActivityTest.this.finish();
                    ActivityUtils.applyCloseTransition(PptDetailActivityTest.this);
                } catch (Exception e) {
                    // If any step above throws, the error is logged and the screen still finishes,
                    // unless it is already finishing.
                    Logger.logException(PptDetailActivityTest.getLogTag(), e);
                    if (!PptDetailActivityTest.this.isFinishing()) {
                        PptDetailActivityTest.this.finish();
                    }
                }

            }
        });

        // The order matters. bindViews comes first because loadBroadcastData ends in populateUi,
        // which writes to the bound views. getIntentData must come before loadBroadcastData
        // because it installs universalData, moduleId and broadcastId, which the database query
        // uses. An exception anywhere in this chain is logged and skips every later step, leaving
        // the screen only partly set up.
        try {
            this.bindViews();
            this.getIntentData();
            this.loadBroadcastData();
            // Only screens opened from the home screen or from a notification refresh from the
            // server. The fetch runs asynchronously, so the local data is shown first and
            // universalData may be replaced later.
            if (this.fromHomeScreen || this.fromNotification) {
                this.fetchBroadcastDetails();
            }

            this.initCommentUi();
            // The result arrives through the onPermission callbacks below. A grant runs
            // getIntentData again.
            this.requestStoragePermission();
            this.setupToolbarAndIntro();
            this.setupViews();
            this.setupScrollListeners();
            this.playViewButtonAnimation();
            this.setupSwipeColors();
            // Called with show set to false at start. The badge click calls it with true.
            this.toggleBottomSheet(this.universalData, false);
            // When the MixPanel instance is null, no analytics are sent at all. An open from a
            // notification logs an extra "FCM Clicked" action before the "Open" action. Both
            // labels join the broadcast id and title with " - ".
            if (MixPanel.getInstance() != null) {
                if (this.fromNotification) {
                    MixPanel.getInstance().actionPerformed(this.universalData.getBroadcastID() + " - " + this.universalData.getTitle() + " - FCM Clicked", null, null, null, "", null, null, null, null, null, null, null, this.universalData.getBroadcastID() + " - " + this.universalData.getTitle() + " - FCM Clicked", AppUtils.getModuleName(this.universalData.getModuleID()), null);
                }

                MixPanel.getInstance().actionPerformed(this.universalData.getBroadcastID() + " - " + this.universalData.getTitle() + " - Open", null, null, null, "", null, null, null, null, null, null, null, this.universalData.getBroadcastID() + " - " + this.universalData.getTitle() + " - Open", AppUtils.getModuleName(this.universalData.getModuleID()), null);
                MixPanel.getInstance().broadcast_click_event(this.universalData.getTitle(), AppUtils.getModuleName(this.universalData.getModuleID()));
            }

            // Insets are applied to the root layout last, so an exception in any earlier step
            // skips them too.
            EdgeToEdgeHelper.INSTANCE.applyInsets(this.getWindow(), this.rootLayout);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    /**
     * Builds a fresh Universal from the saved Announcement, copying its common properties and
     * comment data, and makes it the screen's universalData. The cast throws ClassCastException
     * for any other BaseBroadcast subtype. After the swap the broadcast is marked read and the
     * menu is rebuilt. The text views keep what populateUi wrote earlier.
     */
    private void applyAnnouncementUpdate(BaseBroadcast broadcast, int count) {
        Universal universal = new Universal();
        universal.setCommonProperties((Announcement) broadcast);
        universal.setBroadcastComments(((Announcement) broadcast).getBroadcastComments().toString());
        universal.setTotalBroadcastComments(((Announcement) broadcast).getTotalBroadcastComments());
        universal.setRecentComment(((Announcement) broadcast).getRecentComment());
        this.universalData = universal;
        this.refreshReadUi();
    }

    /**
     * Requests this broadcast for moduleId, broadcastId and the stored user code, showing a
     * please-wait dialog. A success goes to parseBroadcastResponse. An unsuccessful response, an
     * exception in the callback or no network all fall back to refreshReadUi, so the broadcast is
     * still marked read locally.
     */
    private void fetchBroadcastDetails() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                // The path joins moduleId, broadcastId and the user code with slashes. A null id
                // becomes the text "null" through string concatenation.
                String url = "https://broadcast.app.example/api/broadcast/" + this.moduleId + "/" + this.broadcastId + "/" + ApplicationLoader.getInstance().getPreferences().getUserCode();
                ApiRequestTask requestTask = new ApiRequestTask(this, true, this.getString(R.string.please_wait), null, url, 0, logTag);
                requestTask.setListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (AppUtils.isSuccessResponse(response)) {
                                PptDetailActivityTest.invokeParseBroadcastResponse(PptDetailActivityTest.this, response);
                            } else {
                                PptDetailActivityTest.invokeRefreshReadUi(PptDetailActivityTest.this);
                            }
                        } catch (Exception e) {
                            PptDetailActivityTest.invokeRefreshReadUi(PptDetailActivityTest.this);
                            Logger.logException(PptDetailActivityTest.getLogTag(), e);
                        }

                    }
                });
                requestTask.execute(new String[0]);
            } else {
                this.refreshReadUi();
            }
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    /**
     * Copies universalData into fields and builds the file lists. It then replaces the like count,
     * view count, read state and liked state with the newest stored row for this module and
     * broadcast, the same rows the like handler writes. It finishes with populateUi. A null
     * universalData skips everything, including populateUi.
     */
    private void loadBroadcastData() {
        if (this.universalData != null) {
            this.title = this.universalData.getTitle();
            this.description = this.universalData.getDescription();
            this.isLiked = this.universalData.getIsLike();
            this.isSharingEnabled = this.universalData.getIsSharingEnabled();
            this.isCommentEnable = this.universalData.getIsCommentEnabled();
            this.likeCount = this.universalData.getLikeCount();
            this.viewCount = this.universalData.getViewCount();
            this.link = this.universalData.getLink();
            this.sender = this.universalData.getBy();
            this.sentDate = this.universalData.getSentDate();
            this.sentTime = this.universalData.getSentTime();
            this.isRead = this.universalData.getIsRead();
            this.actionUrl = this.universalData.getActionURL();
            ArrayList fileInfoList = this.universalData.getmArrayListFileInfo();
            if (fileInfoList != null) {
                // Null entries are skipped, but the first-file fields come only from index 0. If
                // that entry is null they stay unset. For example, with entries [null, A] the
                // lists hold only A while fileId and filePath stay null.
                for (int index = 0; index < fileInfoList.size(); ++index) {
                    FileInfo fileInfo = (FileInfo) fileInfoList.get(index);
                    if (fileInfo != null) {
                        this.fileUrls.add(fileInfo.getRemoteURL());
                        this.filePaths.add(fileInfo.getRemoteURLPath());
                        this.fileSizes.add(fileInfo.getSize());
                        this.fileLanguages.add(fileInfo.getLanguage());
                        if (index == 0) {
                            this.fileId = fileInfo.getFileID();
                            this.filePath = fileInfo.getRemoteURLPath();
                            this.fileUrl = fileInfo.getRemoteURL();
                            this.language = fileInfo.getLanguage();
                            this.fileSize = fileInfo.getSize();
                            this.thumbnailPath = fileInfo.getThumbnailURLPath();
                            this.thumbnailUrl = fileInfo.getThumbnailURL();
                            this.fileName = fileInfo.getName();
                            this.pageCount = fileInfo.getPageCount();
                            this.fileIsRead = fileInfo.getIsRead();
                        }
                    }
                }
            }

            // Rows are sorted by _id descending, so storedList.get(0) below is the newest one.
            // Both arguments are bound as strings, and a null moduleId becomes "null" through
            // String.valueOf.
            Cursor cursor = this.appContext.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)}, "_id DESC");
            if (cursor != null && cursor.getCount() > 0) {
                ArrayList storedList = Universal.retrieveFromDatabase(cursor);
                if (storedList.size() > 0) {
                    Universal stored = (Universal) storedList.get(0);
                    this.likeCount = stored.getLikeCount();
                    this.viewCount = stored.getViewCount();
                    this.isRead = stored.getIsRead();
                    this.isLiked = stored.getIsLike();
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            this.populateUi();
        }

    }

    /**
     * Looks up every view from activity_ppt_detail_test, so it must run after setContentView and
     * before anything touches a view. It also sets appContext, which the query in
     * loadBroadcastData depends on, and reads the user id from preferences.
     */
    private void bindViews() {
        this.rootLayout = this.findViewById(R.id.rootLayout);
        this.snackbarContainer = this.findViewById(R.id.snackbar_container);
        this.senderAvatar = this.findViewById(R.id.achorImage);
        this.swipeRefresh = this.findViewById(R.id.swipe_refresh);
        this.chipsContainer = this.findViewById(R.id.chips_container);
        this.flowLayout = this.findViewById(R.id.flow_layout);
        this.extraTextView = this.findViewById(R.id.extra_text_view);
        this.downloadIcon = this.findViewById(R.id.download_icon);
        this.titleView = this.findViewById(R.id.title_view);
        this.senderView = this.findViewById(R.id.sender_view);
        this.dateView = this.findViewById(R.id.date_view);
        this.descriptionView = this.findViewById(R.id.description_view);
        this.viewCountView = this.findViewById(R.id.view_count_view);
        this.likeCountView = this.findViewById(R.id.like_count_view);
        this.pageCountView = this.findViewById(R.id.page_count_view);
        this.fileNameView = this.findViewById(R.id.file_name_view);
        this.thumbnailView = this.findViewById(R.id.thumbnail_view);
        this.viewButtonContainer = this.findViewById(R.id.view_button_container);
        this.introTextView = this.findViewById(R.id.intro_text_view);
        this.linkContainer = this.findViewById(R.id.link_container);
        this.scrollView = this.findViewById(R.id.scrollView);
        this.actionButton = this.findViewById(R.id.action_button);
        this.progressContainer = this.findViewById(R.id.progressLayout);
        this.scrollOverlay = this.findViewById(R.id.scroll_overlay);
        this.appContext = this;
        this.userId = ApplicationLoader.getInstance().getPreferences().getUserId();
        this.fabView = this.findViewById(R.id.fab);
        this.ttsButton = this.findViewById(R.id.ttsButton);
        // The TTS button and the FAB both open a TtsBottomSheet with the description text
        // currently on screen, so the sheet reads whatever populateUi put there.
        this.ttsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TtsBottomSheet sheet = TtsBottomSheet.Companion.newInstance(PptDetailActivityTest.getDescriptionView(PptDetailActivityTest.this).getText().toString());
                sheet.show(PptDetailActivityTest.this.getSupportFragmentManager(), sheet.getTag());
            }
        });
        // When text to speech is off, the FAB keeps whatever visibility the layout gives it.
        if (AppUtils.isTextToSpeechEnabled()) {
            this.fabView.setVisibility(View.VISIBLE);
        }

        this.fabView.setOnClickListener(this::onTtsClick);
    }

    /**
     * Sets the intro from an HTML resource string. It then initializes the common toolbar again
     * with the same arguments populateUi used, now that getIntentData and loadBroadcastData have
     * filled category and isLiked.
     */
    private void setupToolbarAndIntro() {
        this.introTextView.setText(Html.fromHtml(this.getResources().getString(R.string.appreciate_keyword)));
        this.initUiOfCommonToolbar(this.category, this.isLiked, this.universalData.getHideStatsView());
    }

    private void setupViews() {
        this.setupRipple();
        this.setupClickListeners();
        this.setToolBarOption();
        this.setupRefreshListener();
    }

    /**
     * After the first layout pass, the listener removes itself and shows the overlay when the
     * content child is taller than the viewport. For example, content of 1800 px in a 1200 px
     * viewport shows it, while 900 px leaves it as the layout set it. While scrolling, the second
     * setVisibility call decides: 0 is VISIBLE and 8 is GONE, so the overlay is visible while
     * content remains below.
     */
    private void setupScrollListeners() {
        this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the check runs on one layout only. Without
                // this, every later layout would show the overlay again.
                PptDetailActivityTest.getScrollView(PptDetailActivityTest.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int contentHeight = PptDetailActivityTest.getScrollView(PptDetailActivityTest.this).getChildAt(0).getHeight();
                int viewportHeight = PptDetailActivityTest.getScrollView(PptDetailActivityTest.this).getHeight();
                if (contentHeight > viewportHeight) {
                    PptDetailActivityTest.getScrollOverlay(PptDetailActivityTest.this).setVisibility(View.VISIBLE);
                    PptDetailActivityTest.getScrollOverlay(PptDetailActivityTest.this).setVisibility(View.VISIBLE);
                }

            }
        });
        this.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                boolean canScrollUp = PptDetailActivityTest.getScrollView(PptDetailActivityTest.this).canScrollVertically(-1);
                boolean canScrollDown = PptDetailActivityTest.getScrollView(PptDetailActivityTest.this).canScrollVertically(1);
                PptDetailActivityTest.getScrollOverlay(PptDetailActivityTest.this).setVisibility(canScrollUp ? 0 : 8);
                PptDetailActivityTest.getScrollOverlay(PptDetailActivityTest.this).setVisibility(canScrollDown ? 0 : 8);
            }
        });
    }

    /**
     * Wires every tap on the screen. For archived broadcasts, taps on the like icon, menu and like
     * counter do nothing, while the download, link, back and action button taps still work. One
     * try block wraps all the registrations, so an exception, such as a null inherited icon,
     * leaves every later listener unregistered.
     */
    private void setupClickListeners() {
        try {
            this.actionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The toolbar like icon only forwards to the like counter's click handler,
                        // so both share one toggle path. A null universalData counts as not
                        // archived here.
                        if (PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this) == null || !PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this).getIsArchived()) {
                            PptDetailActivityTest.getLikeCountView(PptDetailActivityTest.this).performClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.menuIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this) == null || !PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this).getIsArchived()) {
                            // showDialog(0) goes through onCreateDialog, which reports a share and
                            // returns the share dialog.
                            PptDetailActivityTest.this.showDialog(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The badge opens the bottom sheet with the current universalData. The back callback
            // collapses it while it is expanded.
            this.badgeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        PptDetailActivityTest.invokeToggleBottomSheet(PptDetailActivityTest.this, PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.viewButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // When no local file exists, the tap starts a download and stops here. A
                        // later tap, after the download has finished, opens the file.
                        if (!PptDetailActivityTest.this.checkIfFileExists(PptDetailActivityTest.getFilePath(PptDetailActivityTest.this))) {
                            PptDetailActivityTest.invokeDownloadFile(PptDetailActivityTest.this);
                            return;
                        }

                        // The view stat is reported only for a non-archived broadcast, and only
                        // when validViewCall returns true for the current isRead. isRead is then
                        // set to true.
                        if (PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this) != null && !PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this).getIsArchived() && PptDetailActivityTest.this.validViewCall(PptDetailActivityTest.getIsRead(PptDetailActivityTest.this))) {
                            BroadcastStatsReporter.reportBroadcastStatByLookup(PptDetailActivityTest.getBroadcastId(PptDetailActivityTest.this), PptDetailActivityTest.getModuleId(PptDetailActivityTest.this), PptDetailActivityTest.getCategory(PptDetailActivityTest.this), Actions.getInstance().getView(), "");
                            PptDetailActivityTest.setIsRead(PptDetailActivityTest.this, true);
                        }

                        // The tracked view event fires on every tap that reaches this line, even
                        // when the stat above was skipped.
                        EventTracker.track(EventTracker.buildEvent(PptDetailActivityTest.getModuleId(PptDetailActivityTest.this), PptDetailActivityTest.getCategory(PptDetailActivityTest.this), Actions.getInstance().getView(), PptDetailActivityTest.getBroadcastId(PptDetailActivityTest.this), PptDetailActivityTest.getBroadcastTitle(PptDetailActivityTest.this)));
                        if (PptDetailActivityTest.this.checkIfFileExists(PptDetailActivityTest.getFilePath(PptDetailActivityTest.this))) {
                            PptDetailActivityTest activity = PptDetailActivityTest.this;
                            // The file is opened with the PowerPoint MIME type and a fixed package
                            // name, both passed on to FileOpener.
                            FileOpener.openFile(activity, PptDetailActivityTest.getFilePath(activity), "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
                        } else {
                            PptDetailActivityTest.getDownloadIcon(PptDetailActivityTest.this).setVisibility(View.VISIBLE);
                        }

                        // fileIsRead becomes whatever updateFileReadToApi returns for the selected
                        // file. That call is given the old value and the type "ppt".
                        boolean fileRead = PptDetailActivityTest.this.updateFileReadToApi(PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this), PptDetailActivityTest.getFileId(PptDetailActivityTest.this), PptDetailActivityTest.getFileName(PptDetailActivityTest.this), PptDetailActivityTest.getFileIsRead(PptDetailActivityTest.this), "ppt");
                        PptDetailActivityTest.setFileIsRead(PptDetailActivityTest.this, fileRead);
                    } catch (Exception e) {
                        Logger.logException(PptDetailActivityTest.getLogTag(), e);
                    }

                }
            });
            // A link tap opens openLink in the in-app web view and reports a link stat. Unlike the
            // action button below, it does no network check.
            this.linkContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PptDetailActivityTest.invokeOpenWebLink(PptDetailActivityTest.this);
                    BroadcastStatsReporter.reportBroadcastStatByLookup(PptDetailActivityTest.getBroadcastId(PptDetailActivityTest.this), PptDetailActivityTest.getModuleId(PptDetailActivityTest.this), PptDetailActivityTest.getCategory(PptDetailActivityTest.this), Actions.getInstance().getLink(), "");
                }
            });
            // Toggles the like. Liking adds one to likeCount; unliking subtracts one but never
            // goes below 0. The result is stored with _islike, the counter's icon, text and color
            // are updated, and the like is reported or undone. For example, "4" becomes "5" on
            // like and returns to "4" on unlike, while "0" stays "0" on unlike. A null or
            // non-numeric likeCount throws NumberFormatException before anything changes; it is
            // caught and logged.
            this.likeCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this) != null && PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this).getIsArchived()) {
                            return;
                        }

                        if (!PptDetailActivityTest.getIsLiked(PptDetailActivityTest.this)) {
                            if (!AppUtils.isNullOrEmpty(String.valueOf(Integer.parseInt(PptDetailActivityTest.getLikeCount(PptDetailActivityTest.this)) + 1))) {
                                PptDetailActivityTest.setLikeCount(PptDetailActivityTest.this, String.valueOf(Integer.parseInt(PptDetailActivityTest.getLikeCount(PptDetailActivityTest.this)) + 1));
                            }

                            ContentValues likeValues = new ContentValues();
                            likeValues.put("_moduleid", PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this).getModuleID());
                            likeValues.put("_broadcastid", PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this).getBroadcastID());
                            likeValues.put("_islike", String.valueOf(true));
                            likeValues.put("_likecount", PptDetailActivityTest.getLikeCount(PptDetailActivityTest.this));
                            // Writes to the same provider that loadBroadcastData queries, so the
                            // next open shows this like state and count.
                            ContentDbManager.getInstance().upsertValues(PptDetailActivityTest.this, PptDetailActivityTest.this.getContentResolver(), BroadcastContract.CONTENT_URI, likeValues, false, "", null);
                            PptDetailActivityTest.setIsLiked(PptDetailActivityTest.this, true);
                            PptDetailActivityTest.getLikeCountView(PptDetailActivityTest.this).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
                            PptDetailActivityTest.getLikeCountView(PptDetailActivityTest.this).setText(PptDetailActivityTest.getLikeCount(PptDetailActivityTest.this));
                            PptDetailActivityTest.getLikeCountView(PptDetailActivityTest.this).setTextColor(PptDetailActivityTest.this.getResources().getColor(R.color.colorPrimary));
                            BroadcastStatsReporter.reportBroadcastStatByLookup(PptDetailActivityTest.getBroadcastId(PptDetailActivityTest.this), PptDetailActivityTest.getModuleId(PptDetailActivityTest.this), PptDetailActivityTest.getCategory(PptDetailActivityTest.this), Actions.getInstance().getLike(), "");
                            EventTracker.track(EventTracker.buildEvent(PptDetailActivityTest.getModuleId(PptDetailActivityTest.this), PptDetailActivityTest.getCategory(PptDetailActivityTest.this), Actions.getInstance().getLike(), PptDetailActivityTest.getBroadcastId(PptDetailActivityTest.this), PptDetailActivityTest.getBroadcastTitle(PptDetailActivityTest.this)));
                            PptDetailActivityTest.this.showEmojiLike(PptDetailActivityTest.this, R.drawable.ic_like);
                        } else if (PptDetailActivityTest.getIsLiked(PptDetailActivityTest.this)) {
                            if (!AppUtils.isNullOrEmpty(String.valueOf(Integer.parseInt(PptDetailActivityTest.getLikeCount(PptDetailActivityTest.this)) - 1))) {
                                PptDetailActivityTest activity = PptDetailActivityTest.this;
                                PptDetailActivityTest.setLikeCount(activity, String.valueOf(Integer.parseInt(PptDetailActivityTest.getLikeCount(activity)) - 1 < 0 ? 0 : Integer.parseInt(PptDetailActivityTest.getLikeCount(PptDetailActivityTest.this)) - 1));
                            }

                            ContentValues unlikeValues = new ContentValues();
                            unlikeValues.put("_moduleid", PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this).getModuleID());
                            unlikeValues.put("_broadcastid", PptDetailActivityTest.getUniversalData(PptDetailActivityTest.this).getBroadcastID());
                            unlikeValues.put("_islike", String.valueOf(false));
                            unlikeValues.put("_likecount", PptDetailActivityTest.getLikeCount(PptDetailActivityTest.this));
                            ContentDbManager.getInstance().upsertValues(PptDetailActivityTest.this, PptDetailActivityTest.this.getContentResolver(), BroadcastContract.CONTENT_URI, unlikeValues, false, "", null);
                            PptDetailActivityTest.setIsLiked(PptDetailActivityTest.this, false);
                            PptDetailActivityTest.getLikeCountView(PptDetailActivityTest.this).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_empty, 0, 0, 0);
                            PptDetailActivityTest.getLikeCountView(PptDetailActivityTest.this).setText(PptDetailActivityTest.getLikeCount(PptDetailActivityTest.this));
                            PptDetailActivityTest.getLikeCountView(PptDetailActivityTest.this).setTextColor(PptDetailActivityTest.this.getResources().getColor(R.color.appTextColor));
                            // Unliking calls undoAction instead of reporting a new stat, and it
                            // tracks no event. Liking reports, tracks and plays the emoji
                            // animation.
                            BroadcastStatsReporter.undoAction(PptDetailActivityTest.getBroadcastId(PptDetailActivityTest.this), PptDetailActivityTest.getModuleId(PptDetailActivityTest.this), PptDetailActivityTest.getCategory(PptDetailActivityTest.this), Actions.getInstance().getLike(), "");
                        }

                        // Sets the toolbar icon to filled or empty to match isLiked, then rebuilds
                        // the options menu.
                        if (PptDetailActivityTest.getIsLiked(PptDetailActivityTest.this)) {
                            PptDetailActivityTest.getLikeImage(PptDetailActivityTest.this).setImageResource(R.drawable.ic_like_filled);
                        } else {
                            PptDetailActivityTest.getUnlikeImage(PptDetailActivityTest.this).setImageResource(R.drawable.ic_like_empty);
                        }

                        PptDetailActivityTest.this.supportInvalidateOptionsMenu();
                    } catch (Exception e) {
                        Logger.logException(PptDetailActivityTest.getLogTag(), e);
                    }

                }
            });
            this.downloadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PptDetailActivityTest.invokeDownloadFile(PptDetailActivityTest.this);
                }
            });
            // The back icon finishes, applies the close transition and then calls onBackPressed.
            // That dispatches to the callback registered in onCreate, which starts MotherActivity
            // again when the screen came from a notification.
            this.backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PptDetailActivityTest.this.finish();
                    ActivityUtils.applyCloseTransition(PptDetailActivityTest.this);
                    PptDetailActivityTest.this.onBackPressed();
                }
            });
            // Opening openLink from the action button needs a network connection; without one, a
            // message is shown instead. The button-click stat is reported in both cases.
            this.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!AppUtils.isNetworkAvailable()) {
                            ActivityUtils.showMessage(PptDetailActivityTest.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(PptDetailActivityTest.this.getString(R.string.app_check_your_internet_connection)));
                        } else {
                            PptDetailActivityTest.invokeOpenWebLink(PptDetailActivityTest.this);
                        }

                        BroadcastStatsReporter.reportBroadcastStatByLookup(PptDetailActivityTest.getBroadcastId(PptDetailActivityTest.this), PptDetailActivityTest.getModuleId(PptDetailActivityTest.this), PptDetailActivityTest.getCategory(PptDetailActivityTest.this), Actions.getInstance().getActionButtonClicked(), "");
                    } catch (Exception e) {
                        Logger.logException(PptDetailActivityTest.getLogTag(), e);
                    }

                }
            });
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    /**
     * Only the download icon gets a ripple. A failure is logged as text rather than as an
     * exception.
     */
    private void setupRipple() {
        try {
            this.setMaterialRippleOnView(this.downloadIcon);
        } catch (Exception e) {
            Logger.log(logTag, e.toString());
        }

    }

    /**
     * Pull to refresh goes through reloadData to loadComments, which fetches only the view and
     * seen counts, not the broadcast text.
     */
    private void setupRefreshListener() {
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PptDetailActivityTest.invokeReloadData(PptDetailActivityTest.this);
            }
        });
    }

    private void setupSwipeColors() {
        // The refresh spinner cycles through these five colors.
        this.swipeRefresh.setColorSchemeColors(Color.parseColor("#FD3F1F"), Color.parseColor("#FFCD00"), Color.parseColor("#8F46AD"), Color.parseColor("#02B86B"), Color.parseColor("#008CED"));
    }

    private void playViewButtonAnimation() {
        try {
            // Zooms the view button in over 500 ms when the screen opens.
            YoYo.with(Techniques.ZoomIn).duration(500L).playOn(this.viewButtonContainer);
        } catch (Exception e) {
            Logger.log(logTag, e.toString());
        }

    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE without forcing acceptance. The helper reports back through
     * the onPermission callbacks, and onRequestPermissionsResult and onActivityResult pass results
     * on to it.
     */
    private void requestStoragePermission() {
        try {
            this.permissionHelper = PermissionHelper.getInstance(this);
            this.permissionHelper.setForceAccepting(false).request("android.permission.WRITE_EXTERNAL_STORAGE");
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    /**
     * Writes the loaded fields into the views and decides the visibility of the date, link, file
     * name, chips and action button. It also starts a download when the file is not on disk,
     * reports the read stat and sets the toolbar title. One try block covers all of it, so an
     * exception, such as a null category or a non-numeric timestamp, leaves every later view
     * unset.
     */
    private void populateUi() {
        try {
            this.initUiOfCommonToolbar(this.category, this.isLiked, this.universalData.getHideStatsView());
            this.titleView.setText(this.title);
            this.descriptionView.setText(this.description);
            AppUtils.applyTitleStyle(this.titleView);
            // Empty counts keep the layout's text. Other counts are formatted with
            // AppUtils.formatCount first.
            if (!TextUtils.isEmpty(this.likeCount)) {
                this.likeCountView.setText(AppUtils.formatCount(this.likeCount));
            }

            if (!TextUtils.isEmpty(this.viewCount)) {
                this.viewCountView.setText(AppUtils.formatCount(this.viewCount));
            }

            // Only the part before the first "-" is shown. If it holds a colon, the colons are
            // removed, the text is trimmed and runs of whitespace collapse to one space. For
            // example, "From: A  B - Team" shows "From A B". Without a colon that part is shown as
            // split, spaces included. A sender without "-" is shown whole.
            if (!TextUtils.isEmpty(this.sender)) {
                String[] senderParts = this.sender.split("-");
                String trimmed;
                if (senderParts[0].contains(":")) {
                    senderParts[0] = senderParts[0].replace(":", "");
                    trimmed = senderParts[0].trim();
                    senderParts[0] = trimmed.replaceAll("\\s+", " ");
                }

                this.senderView.setText(senderParts[0]);
            }

            String text;
            // Onboarding broadcasts hide the avatar and the date. All others show the Unix
            // timestamp, formatted; it must parse as a long or the rest of populateUi is skipped.
            if (!this.fromOnboarding) {
                text = AppUtils.formatTimestamp(Long.parseLong(this.universalData.getUnixTimestamp()));
                this.dateView.setText(text);
                this.senderAvatar.setVisibility(View.VISIBLE);
                this.dateView.setVisibility(View.VISIBLE);
            } else {
                this.senderAvatar.setVisibility(View.GONE);
                this.dateView.setVisibility(View.GONE);
            }

            // An empty link hides the link row. A non-empty link keeps the visibility the layout
            // gives it.
            if (TextUtils.isEmpty(this.link)) {
                this.linkContainer.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(this.fileName)) {
                this.fileNameView.setText(this.fileName);
            } else {
                this.fileNameView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(this.pageCount)) {
                this.pageCountView.setText(this.pageCount);
                this.pageCountView.setVisibility(View.GONE);
            } else {
                this.pageCountView.setVisibility(View.GONE);
            }

            // Only the liked state changes the counter's icon and color. The unliked look comes
            // from the layout.
            if (this.isLiked) {
                this.likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
                this.likeCountView.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                this.isLiked = true;
            }

            // Both counters are hidden for TargetedNotification broadcasts and for broadcasts
            // flagged to hide stats. A null category throws here.
            if (this.category.equalsIgnoreCase("TargetedNotification") || this.universalData.getHideStatsView()) {
                this.likeCountView.setVisibility(View.GONE);
                this.viewCountView.setVisibility(View.GONE);
            }

            // Chips appear only when at least two non-null files were loaded. One file or none
            // hides the chip container.
            if (this.fileLanguages != null && this.fileLanguages.size() > 1) {
                this.addLanguageChips(this.fileLanguages);
            } else {
                this.chipsContainer.setVisibility(View.GONE);
            }

            // When the first file is not on disk, the download starts as soon as the screen is
            // filled.
            if (!this.checkIfFileExists(this.filePath)) {
                this.downloadFile();
            }

            // An action URL sets the scroll view's bottom margin to 250 px, shows the button and
            // raises the FAB. Without an action URL, the button is hidden and openLink falls back
            // to link.
            if (!TextUtils.isEmpty(this.actionUrl)) {
                // The cast requires the scroll view's layout params to be RelativeLayout params.
                // Any other type throws ClassCastException, which the outer catch logs.
                RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) this.scrollView.getLayoutParams();
                scrollParams.setMargins(scrollParams.leftMargin, scrollParams.topMargin, scrollParams.rightMargin, 250);
                this.scrollView.setLayoutParams(scrollParams);
                this.actionButton.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams fabParams = (ViewGroup.MarginLayoutParams) this.fabView.getLayoutParams();
                // The FAB sits 64dp above the bottom, clear of the action button.
                fabParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64.0F, this.fabView.getResources().getDisplayMetrics());
                this.fabView.setLayoutParams(fabParams);
                // The action URL may carry the button label after "@@"
                if (this.actionUrl.contains("@@")) {
                    // For example, "target@@Open form" opens "target" under the label "Open form".
                    // The limit -1 keeps a trailing empty label, so "target@@" yields two elements.
                    text = this.actionUrl;
                    String[] actionParts = text.split("@@", -1);
                    this.openLink = actionParts[0];
                    this.actionButton.setText(actionParts[1]);
                } else {
                    this.openLink = this.actionUrl;
                    // Without "@@", the whole action URL is opened and the label is fixed to "Read
                    // More".
                    this.actionButton.setText("Read More");
                }
            } else {
                this.actionButton.setVisibility(View.GONE);
                this.openLink = this.link;
            }

            // The read stat is reported only for a non-archived broadcast, and only when
            // validReadCall returns true for isRead. The tracked read event below fires every time
            // populateUi reaches it.
            if (this.universalData != null && !this.universalData.getIsArchived() && this.validReadCall(this.isRead)) {
                BroadcastStatsReporter.reportBroadcastStatByLookup(this.broadcastId, this.moduleId, this.category, Actions.getInstance().getRead(), "");
            }

            EventTracker.track(EventTracker.buildEvent(this.moduleId, this.category, Actions.getInstance().getRead(), this.broadcastId, this.title));

            // Onboarding broadcasts get a fixed toolbar title. All others show the module name for
            // moduleId.
            if (!this.fromOnboarding) {
                this.toolbarTitle.setText(AppUtils.getModuleName(this.moduleId));
            } else {
                this.toolbarTitle.setText("Onboarding Announcement");
            }
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    /**
     * Adds one chip per language in list order, so chip i in flowLayout matches index i of the
     * file lists, which selectFile and highlightSelectedChip rely on. The chip for the current
     * language, matched ignoring case, gets the checked drawable. All chips share one LayoutParams
     * object with 2 px margins. Tapping another language's chip switches to that file and
     * downloads it.
     */
    private void addLanguageChips(ArrayList languages) {
        this.chipsContainer.setVisibility(View.VISIBLE);
        FlowLayout.LayoutParams chipParams = new FlowLayout.LayoutParams(-2, -2);
        chipParams.setMargins(2, 2, 2, 2);

        for (int index = 0; index < languages.size(); ++index) {
            ChipsLayout chip = new ChipsLayout(this);
            if (((String) languages.get(index)).equalsIgnoreCase(this.language)) {
                chip.setDrawable(R.drawable.rounded_chips_check);
            } else {
                chip.setDrawable(R.drawable.rounded_chips);
            }

            chip.setText((String) languages.get(index));
            chip.setLayoutParams(chipParams);
            // The index is copied into a final local so each listener keeps its own position.
            final int position = index;
            chip.getChipLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the current language does nothing, and the comparison ignores case.
                    // language is set before selectFile so that updateDefaultFileFlags and
                    // highlightSelectedChip, which run after the download, use the new value.
                    if (!((String) languages.get(position)).equalsIgnoreCase(PptDetailActivityTest.getLanguage(PptDetailActivityTest.this))) {
                        PptDetailActivityTest.setLanguage(PptDetailActivityTest.this, (String) languages.get(position));
                        PptDetailActivityTest.invokeSelectFile(PptDetailActivityTest.this, position);
                        PptDetailActivityTest.invokeDownloadFileAndRefresh(PptDetailActivityTest.this);
                    }

                }
            });
            this.flowLayout.addView(chip);
        }

    }

    /**
     * Downloads fileUrl to filePath, using the URL as the path when filePath is empty, and shows
     * the download icon while it runs. On success, the returned path becomes filePath and the icon
     * hides only if a file now exists there. A failure, or a missing file after success, shows the
     * icon and asks the user to download again. Without a network, the icon is shown with an
     * error. A fileSize that is not a long throws before the task is created, and the exception is
     * logged.
     */
    private void downloadFile() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                if (TextUtils.isEmpty(this.filePath)) {
                    this.filePath = this.fileUrl;
                }

                FileDownloadTask downloadTask = new FileDownloadTask(this, false, false, this.fileUrl, this.filePath, 5, Long.parseLong(this.fileSize), logTag);
                downloadTask.execute(new String[0]);
                this.downloadIcon.setVisibility(View.VISIBLE);
                downloadTask.setListener(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadFinished(boolean success, String path) {
                        if (success) {
                            PptDetailActivityTest.setFilePath(PptDetailActivityTest.this, path);
                            if (PptDetailActivityTest.this.checkIfFileExists(PptDetailActivityTest.getFilePath(PptDetailActivityTest.this))) {
                                PptDetailActivityTest.getDownloadIcon(PptDetailActivityTest.this).setVisibility(View.GONE);
                            } else {
                                PptDetailActivityTest.getDownloadIcon(PptDetailActivityTest.this).setVisibility(View.VISIBLE);
                                ActivityUtils.showMessage(PptDetailActivityTest.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(PptDetailActivityTest.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }

                        } else {
                            PptDetailActivityTest.getDownloadIcon(PptDetailActivityTest.this).setVisibility(View.VISIBLE);
                            ActivityUtils.showMessage(PptDetailActivityTest.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(PptDetailActivityTest.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                        }
                    }
                });
            } else {
                this.downloadIcon.setVisibility(View.VISIBLE);
                ActivityUtils.showErrorMessage(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(this.getResources().getString(R.string.app_please_download_again)));
            }
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    /**
     * Runs after a language chip switch. Unlike downloadFile, it checks fileSize first and returns
     * quietly when it is not a number, and it leaves the download icon alone. On success it
     * rewrites the default-file flags, re-highlights the chip and shows the file name taken from
     * the new path. A failed download is ignored. Without a network, a snackbar asks the user to
     * check the connection.
     */
    private void downloadFileAndRefresh() {
        if (AppUtils.isNetworkAvailable()) {
            if (TextUtils.isEmpty(this.filePath)) {
                this.filePath = this.fileUrl;
            }

            long size;
            try {
                size = Long.parseLong(this.fileSize);
            } catch (NumberFormatException e) {
                Logger.logException(logTag, e);
                return;
            }

            FileDownloadTask downloadTask = new FileDownloadTask(this, false, false, this.fileUrl, this.filePath, 5, size, logTag);
            downloadTask.execute(new String[0]);
            downloadTask.setListener(new FileDownloadTask.DownloadCallback() {
                @Override
                public void onDownloadFinished(boolean success, String path) {
                    if (success) {
                        PptDetailActivityTest.setFilePath(PptDetailActivityTest.this, path);
                        // Only a non-empty returned path updates the database flags and the
                        // labels.
                        if (!TextUtils.isEmpty(PptDetailActivityTest.getFilePath(PptDetailActivityTest.this))) {
                            PptDetailActivityTest.invokeMarkDefaultFile(PptDetailActivityTest.this);
                            PptDetailActivityTest.invokeHighlightChip(PptDetailActivityTest.this);
                            PptDetailActivityTest.getFileNameView(PptDetailActivityTest.this).setText(AppUtils.getFileNameFromPath(PptDetailActivityTest.getFilePath(PptDetailActivityTest.this)));
                        }

                    }
                }
            });
        } else {
            AppUtils.showSnackbar(this, this.snackbarContainer, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(this.getString(R.string.app_check_your_internet_connection)), DialogConstants.ALERT);
        }

    }

    /**
     * Target of the FAB's method reference. It behaves like the TTS button's listener.
     */
    private void onTtsClick(View view) {
        TtsBottomSheet sheet = TtsBottomSheet.Companion.newInstance(this.descriptionView.getText().toString());
        sheet.show(this.getSupportFragmentManager(), sheet.getTag());
    }

    /**
     * Starts NewWebViewActivity with the category, the module id, the fixed title "open" and
     * whatever openLink holds, which stays empty until populateUi has set it.
     */
    private void openWebLink() {
        try {
            Intent intent = new Intent(this, NewWebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("activityTitle", "open");
            intent.putExtra("link", openLink);
            startActivity(intent);
            ActivityUtils.applyOpenTransition(this);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    /**
     * Parses the response into an ApiResponse only to log its data; an empty array is also only
     * logged. A successful response is serialized again and handed to saveBroadcastData, and the
     * read mark then comes from applyAnnouncementUpdate. A parse failure marks the broadcast read
     * directly.
     */
    private void parseBroadcastResponse(String responseText) {
        try {
            JsonObject2 responseJson = new JsonObject2(responseText);
            JsonObject responseObject = AppUtils.toJsonObject(responseJson);
            ApiResponse response = new ApiResponse();
            response.dataSetter(responseObject);
            String tag = logTag;
            Logger.log(tag, "parseResponseData " + response.getData());
            if (response.getData().equalsIgnoreCase("[]")) {
                Logger.log(tag, "Null completionListener listener detected");
            }

            if (AppUtils.isSuccessResponse(responseText)) {
                this.saveBroadcastData(responseJson.toString());
            }
        } catch (Exception e) {
            this.refreshReadUi();
            Logger.logException(logTag, e);
        }

    }

    /**
     * Reads the data array from the response and saves each item whose Type maps to one of the
     * listed broadcast types through ContentSyncHelper. Each saved Announcement replaces
     * universalData through applyAnnouncementUpdate, so with several items the last callback to
     * arrive wins. Items without a Type, or with a null one, are skipped. After the loop, the meta
     * object is saved as settings for moduleId.
     */
    private void saveBroadcastData(String responseText) {
        try {
            if (AppUtils.isSuccessResponse(responseText)) {
                ApiResponse response = new ApiResponse();
                response.dataSetter(JsonParser.parseString(responseText).getAsJsonObject());
                try {
                    JsonArray dataArray = JsonParser.parseString(response.getData()).getAsJsonArray();
                    ContentResolver contentResolver = ApplicationLoader.getContext().getContentResolver();
                    for (int index = 0; index < dataArray.size(); ++index) {
                        JsonObject item = dataArray.get(index).getAsJsonObject();
                        String type = "";
                        if (item.has("Type") && !item.get("Type").isJsonNull()) {
                            type = item.get("Type").getAsString();
                        }

                        if (!TextUtils.isEmpty(type)) {
                            int broadcastType = AppUtils.getBroadcastType(type);
                            // Only these getBroadcastType results are saved: 0 to 6, 8 and 9. For
                            // example, 7 or -1 skips the item.
                            if (broadcastType == 8 || broadcastType == 0 || broadcastType == 1 || broadcastType == 2 || broadcastType == 4 || broadcastType == 3 || broadcastType == 5 || broadcastType == 6 || broadcastType == 9) {
                                ContentSyncHelper.saveAnnouncement(item, contentResolver, new DatabaseListener() {
                                    @Override
                                    public void onCompleteAction(Object result) {
                                        if (result instanceof Announcement) {
                                            PptDetailActivityTest.invokeApplyAnnouncementUpdate(PptDetailActivityTest.this, (Announcement) result, dataArray.size());
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // Meta is saved even when no item was saved. An exception from any item skips
                    // it, because both share this try block.
                    ContentSyncHelper.saveResponseSettings(JsonParser.parseString(response.getMeta()).getAsJsonObject(), this.moduleId);
                } catch (Exception e) {
                    Logger.logException(logTag, e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void reloadData() {
        this.loadComments();
    }

    /**
     * Fetches the view and seen counts with ViewCountsTask and stops the spinner when they arrive.
     * Offline, the spinner stops at once. If the task never calls back, nothing else stops the
     * spinner.
     */
    private void loadComments() {
        if (AppUtils.isNetworkAvailable()) {
            // Turning the spinner on here covers calls that did not start from a pull gesture.
            if (!this.swipeRefresh.isRefreshing()) {
                this.swipeRefresh.setRefreshing(true);
            }

            ViewCountsTask countsTask = new ViewCountsTask(this, this.broadcastId, this.category, logTag);
            countsTask.execute(new String[0]);
            countsTask.setListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onCountsFetched(String viewCountValue, String seenCountValue) {
                    PptDetailActivityTest.invokeUpdateCounts(PptDetailActivityTest.this, viewCountValue, seenCountValue);
                    PptDetailActivityTest.getSwipeRefresh(PptDetailActivityTest.this).setRefreshing(false);
                }
            });
        } else {
            this.swipeRefresh.setRefreshing(false);
        }

    }

    /**
     * Two steps, in this order. First every file of this broadcast is cleared as default, then the
     * file in the current language is set. Reversing them would clear the new default. Any
     * category other than "dortevex" or "TargetedNotification" is written to the training file
     * table.
     */
    private void updateDefaultFileFlags() {
        ContentValues resetValues;
        ContentResolver contentResolver;
        Uri fileUri;
        // category must be non-null here. The download callback that calls this method has no try
        // block of its own.
        if (this.category.equalsIgnoreCase("dortevex")) {
            resetValues = new ContentValues();
            resetValues.put("_dortevex_file_is_default", "false");
            contentResolver = this.getContentResolver();
            fileUri = DortevexFileContract.CONTENT_URI;
            contentResolver.update(fileUri, resetValues, "_dortevex_id=?", new String[]{this.broadcastId});
            ContentValues defaultValues = new ContentValues();
            defaultValues.put("_dortevex_file_is_default", "true");
            // If no row matches both the broadcast id and the current language, every file of the
            // broadcast is left cleared.
            this.getContentResolver().update(fileUri, defaultValues, "_dortevex_id=?  AND _dortevex_file_lang=?", new String[]{this.broadcastId, this.language});
        } else if (this.category.equalsIgnoreCase("TargetedNotification")) {
            resetValues = new ContentValues();
            resetValues.put("_target_file_is_default", "false");
            contentResolver = this.getContentResolver();
            fileUri = TargetFileContract.CONTENT_URI;
            contentResolver.update(fileUri, resetValues, "_target_id=?", new String[]{this.broadcastId});
            ContentValues defaultValues = new ContentValues();
            defaultValues.put("_target_file_is_default", "true");
            this.getContentResolver().update(fileUri, defaultValues, "_target_id=?  AND _target_file_lang=?", new String[]{this.broadcastId, this.language});
        } else {
            resetValues = new ContentValues();
            resetValues.put("_training_file_is_default", "false");
            contentResolver = this.getContentResolver();
            fileUri = TrainingFileContract.CONTENT_URI;
            contentResolver.update(fileUri, resetValues, "_training_id=?", new String[]{this.broadcastId});
            ContentValues defaultValues = new ContentValues();
            defaultValues.put("_training_file_is_default", "true");
            this.getContentResolver().update(fileUri, defaultValues, "_training_id=?  AND _training_file_lang=?", new String[]{this.broadcastId, this.language});
        }

    }

    /**
     * A null value skips both the database write and the view update for that count. A category
     * that is not "dortevex", "TargetedNotification" or "training" updates no row but still updates
     * the view text.
     */
    private void updateViewAndSeenCounts(String viewCountValue, String seenCountValue) {
        if (viewCountValue != null) {
            ContentValues values = new ContentValues();
            // The category match ignores case, so "Training" also updates the training table.
            if (this.category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_view_count", viewCountValue);
                this.getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{this.broadcastId});
            } else if (this.category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_view_count", viewCountValue);
                this.getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{this.broadcastId});
            } else if (this.category.equalsIgnoreCase("training")) {
                values.put("_training_view_count", viewCountValue);
                this.getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{this.broadcastId});
            }

            // The raw value is shown without formatCount, unlike the text populateUi sets.
            this.viewCountView.setText(viewCountValue);
        }

        if (seenCountValue != null) {
            ContentValues values = new ContentValues();
            if (this.category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_seen_no", seenCountValue);
                this.getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{this.broadcastId});
            } else if (this.category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_seen_no", seenCountValue);
                this.getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{this.broadcastId});
            } else if (this.category.equalsIgnoreCase("training")) {
                values.put("_training_seen_no", seenCountValue);
                this.getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{this.broadcastId});
            }

            this.likeCountView.setText(seenCountValue);
        }

    }

    /**
     * Titles the dialog with the app name and the permission string, and uses the app_cancel
     * string as the message body. onPermissionNeedExplanation shows it.
     */
    public AlertDialog buildPermissionDialog(final String permission) {
        AlertDialog dialog = (new AlertDialog.Builder(this)).setTitle(this.getResources().getString(R.string.app_name) + " requires " + permission + " permission").create();
        // Pressing it asks the helper to request the permission again now that it has been
        // explained.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                PptDetailActivityTest.getPermissionHelper(PptDetailActivityTest.this).requestAfterExplanation(permission);
            }
        });
        dialog.setMessage(this.getResources().getString(R.string.app_cancel));
        return dialog;
    }

    /**
     * position must be valid in all three parallel lists, or get throws IndexOutOfBoundsException.
     * fileId, fileName and fileIsRead follow the chosen file; the thumbnail fields keep the values
     * of the first file.
     */
    private void selectFile(int position) {
        this.fileUrl = (String) this.fileUrls.get(position);
        this.filePath = (String) this.filePaths.get(position);
        this.fileSize = (String) this.fileSizes.get(position);
        int index = 0;
        // index advances only for non-null entries. This matches loadBroadcastData, which skipped
        // nulls when filling the lists, so position counts only non-null files. For example, with
        // [A, null, B], position 1 picks B both here and in the lists.
        for (FileInfo item : this.universalData.getmArrayListFileInfo()) {
            if (item != null && index++ == position) {
                this.fileId = item.getFileID();
                this.fileName = item.getName();
                this.fileIsRead = item.getIsRead();
                break;
            }
        }
    }

    /**
     * Posts the work through ActivityUtils.runOnUiThread. It finds the first language equal to
     * language, ignoring case; if one is found, it resets every chip to unchecked and checks that
     * one, and otherwise leaves the chips alone. language must be non-null. It expects flowLayout
     * to hold one ChipsLayout per language, in order.
     */
    private void highlightSelectedChip() {
        try {
            ActivityUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int selectedIndex = -1;

                    for (int index = 0; index < PptDetailActivityTest.getLanguages(PptDetailActivityTest.this).size(); ++index) {
                        if (PptDetailActivityTest.getLanguage(PptDetailActivityTest.this).equalsIgnoreCase((String) PptDetailActivityTest.getLanguages(PptDetailActivityTest.this).get(index))) {
                            selectedIndex = index;
                            break;
                        }
                    }

                    if (selectedIndex != -1) {
                        for (int index = 0; index < PptDetailActivityTest.getLanguages(PptDetailActivityTest.this).size(); ++index) {
                            ((ChipsLayout) PptDetailActivityTest.getFlowLayout(PptDetailActivityTest.this).getChildAt(index)).setDrawable(R.drawable.rounded_chips);
                        }

                        ((ChipsLayout) PptDetailActivityTest.getFlowLayout(PptDetailActivityTest.this).getChildAt(selectedIndex)).setDrawable(R.drawable.rounded_chips_check);
                    }

                }
            });
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    /**
     * Marks the broadcast read locally, then rebuilds the options menu.
     */
    private void refreshReadUi() {
        this.markAsRead();
        this.supportInvalidateOptionsMenu();
    }

    /**
     * Stores _isread as true for this module and broadcast. When the broadcast was not read yet,
     * the screen came from a notification or the notification center, and viewCount is set, the
     * shown view count goes up by one; for example, "12" shows "13". isRead itself is not changed
     * here. A formatted count that is not a plain integer is logged, and the write still happens.
     */
    private void markAsRead() {
        try {
            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", this.broadcastId);
            values.put("_moduleid", this.moduleId);
            try {
                // Opened from a notification before being read: count this view locally
                if (!this.isRead && (this.fromNotification || this.fromNotificationCenter) && !TextUtils.isEmpty(this.viewCount)) {
                    int updatedViewCount = Integer.parseInt(AppUtils.formatCount(this.viewCount)) + 1;
                    this.viewCountView.setText(String.valueOf(updatedViewCount));
                }
            } catch (Exception e) {
                Logger.logException(logTag, e);
            }

            ContentDbManager.getInstance().upsertValues(this, this.getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The screen name is reported on every resume, including returns from the file viewer
            // or the web view.
            AnalyticsTracker.trackScreen("Ppt Detail", this);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    @Override
    public void onNoPermissionNeeded() {
    }

    @Override
    public void onPermissionPreGranted(String permission) {
    }

    /**
     * Reading the intent again replaces universalData with the intent's copy, which drops any
     * update from the server fetch. Without a universal_object extra, the screen finishes.
     */
    @Override
    public void onPermissionGranted(String[] permissions) {
        try {
            this.getIntentData();
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    @Override
    public void onPermissionDeclined(String[] permissions) {
        ActivityUtils.showMessage(this, this.getString(R.string.permission_denied));
    }

    @Override
    public void onPermissionReallyDeclined(String permission) {
        ActivityUtils.showMessage(this, this.getString(R.string.permission_denied));
    }

    @Override
    public void onPermissionNeedExplanation(String permission) {
        this.buildPermissionDialog(permission).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes results to the helper, which then calls one of the onPermission callbacks.
        // permissionHelper is still null if requestStoragePermission never ran.
        this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.permissionHelper.onActivityForResult(requestCode);
    }

    /**
     * Reads the id, category, notification flags and moduleId from the extras, then lets the
     * universal_object parcel override broadcastId and moduleId. Without that parcel the screen
     * finishes, but the remaining steps of onCreate still run on the empty Universal. Any
     * exception also finishes the screen. The method also initializes the toolbar for moduleId and
     * logs a screen visit when the comingfrom extra is present.
     */
    private void getIntentData() {
        this.intent = this.getIntent();
        if (this.intent != null) {
            try {
                this.broadcastId = this.intent.getStringExtra("id");
                this.category = this.intent.getStringExtra("category");
                this.fromNotification = this.intent.getBooleanExtra("isFromNotification", false);
                this.fromNotificationCenter = this.intent.getBooleanExtra("from_notification_center", false);

                try {
                    this.moduleId = this.intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.logException(logTag, e);
                }

                if (this.intent.hasExtra("is_from_onboarding")) {
                    this.fromOnboarding = this.intent.getBooleanExtra("is_from_onboarding", false);
                }

                if (this.intent.hasExtra("universal_object")) {
                    this.universalData = (Universal) this.intent.getParcelableExtra("universal_object");
                    this.broadcastId = this.universalData.getBroadcastID();
                    this.moduleId = this.universalData.getModuleID();
                } else {
                    this.finish();
                    ActivityUtils.applyCloseTransition(this);
                }

                if (this.intent.hasExtra("HomeScreen")) {
                    this.fromHomeScreen = this.intent.getBooleanExtra("HomeScreen", false);
                }

                this.initToolBar(this.moduleId);
                if (this.intent.hasExtra("comingfrom")) {
                    int comingFrom = this.intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(this.moduleId, this.universalData, comingFrom);
                    }
                }
            } catch (Exception e) {
                Logger.logException(logTag, e);
                this.finish();
                ActivityUtils.applyCloseTransition(this);
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The share text is the title, the description and the shared-via line, separated by blank
     * lines. A null title or description appears as "null".
     */
    public ShareDialog buildShareDialog() {
        String shareText = this.title + "\n\n" + this.description + "\n\n\n" + this.getResources().getString(R.string.shared_via);
        return this.getShareActions((new ShareDialog.Builder(this)).applyDefaults().title("Share To "), shareText).layout(R.layout.list_item_preference).build();
    }

    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        // With showDialog, the platform calls this only the first time an id is shown and reuses
        // that dialog afterwards. So the share stat and event are sent once per activity instance,
        // and only id 0 is requested in this class.
        BroadcastStatsReporter.reportBroadcastStatByLookup(this.broadcastId, this.moduleId, this.category, Actions.getInstance().getShare(), "");
        EventTracker.track(EventTracker.buildEvent(this.moduleId, this.category, Actions.getInstance().getShare(), this.broadcastId, this.title));
        return this.buildShareDialog();
    }

    /**
     * Static, so the anonymous listeners log under the same tag as the activity.
     */
    public static String getLogTag() {
        return logTag;
    }

}
