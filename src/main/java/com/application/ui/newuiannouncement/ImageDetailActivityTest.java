/*
 * Shows one broadcast announcement: its title, description, sender, time, like and view counts,
 * and its attached files in a swipeable image pager. onCreate reads the broadcast's Universal from
 * the launch intent and then binds views. It overlays the locally stored like, view and read
 * state, and renders everything in updateUi, which also starts any missing file downloads. When
 * the screen is launched from a notification, the broadcast is also fetched again and saved
 * through the content provider, and saving it marks the row read. Like, share, link and
 * action-button taps update the local row and report stats. For targeted notifications the
 * description is parsed as JSON tables instead of shown as text.
 */
package com.application.ui.newuiannouncement;

import com.application.R;
import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.application.beans.Actions;
import com.application.beans.Announcement;
import com.application.beans.ApiResponse;
import com.application.beans.BaseBroadcast;
import com.application.beans.DatabaseListener;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.beans.tar_noti.TargetNotificationModel;
import com.application.ui.activity.BroadcastCommentActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.login.NewWebViewActivity;
import com.application.ui.adapter.tts.TtsBottomSheet;
import com.application.ui.view.CircleImageView;
import com.application.ui.view.CirclePageIndicator;
import com.application.ui.view.FlowLayout;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import androidx.core.content.ContextCompat;
import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.ContentSyncHelper;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import unnamed.FeedContract;
import unnamed.FileDownloadTask;
import unnamed.ImagePagerAdapter;
import unnamed.JsonObject2;
import unnamed.Logger;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.TableAdapter;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.ViewCountsTask;

/**
 * Toolbar widgets, the comment bottom sheet, isCommentEnable and the share, read and view helpers
 * used here come from BroadcastCommentActivity. The permission callbacks further down receive the
 * results of the storage request made in initPermissions.
 */
public class ImageDetailActivityTest extends BroadcastCommentActivity {

    public static final String TAG = "ImageDetailActivityTest";
    /**
     * Passed as the last argument of every ImagePagerAdapter this screen builds.
     */
    public final boolean enableNotice = false;
    public Intent intent;
    public AppCompatTextView titleView, viewCountView, pageTitleView, headerView, footerView,likeCountView, senderView, dateView, fileNameView, fileSizeView, contentView, descriptionView;
    public CircleImageView timeIcon;
    public ImageView likeIcon, shareIcon;
    /**
     * Raw list of FileInfo. populateFromUniversal replaces it with the Universal's list, so it may
     * become null, and downloadFile writes local paths back into these same objects.
     */
    public ArrayList fileInfos = new ArrayList<>();
    /**
     * Receives one language per non-null file, in list order.
     */
    public final ArrayList languages = new ArrayList<>();
    public AppCompatImageView thumbnailView;
    public NestedScrollView scrollView;
    public View scrollIndicator;
    public ImageView ttsButton;
    public FloatingActionButton ttsFab;
    public FlowLayout tagsLayout;
    public LinearLayout attachmentsLayout,linkLayout,tableLayout;
    public FrameLayout bottomSheetLayout2,adContainer,frameContainer;
    public ConstraintLayout rootLayout;
    public SwipeRefreshLayout swipeRefresh;
    public ViewPager imagePager;
    public CirclePageIndicator pageIndicator;
    public AppCompatButton readMoreButton;
    public ImagePagerAdapter pagerAdapter;
    public PermissionHelper permissionHelper;
    public Context context;
    public int accountId;
    public boolean isTargetedNotification;
    /**
     * Built from the description JSON in setupTargetedContent, and only for targeted
     * notifications.
     */
    public TargetNotificationModel targetModel;
    /**
     * Created only in initTablesView, which runs only for targeted notifications, so these two
     * stay null for every other module.
     */
    public TableAdapter tablesAdapter;
    public RecyclerView tablesRecycler;
    public String broadcastId, category, moduleId, title, description, likeCount, viewCount, link, sender,
            thumbnailUrl, thumbnailPath, language, size, sentDate, sentTime, fileName, actionUrl;
    /**
     * The URL openWebView loads. updateUi sets it from the part of actionUrl before "@@", or from
     * link when actionUrl is empty.
     */
    public String actionLink = "";
    public boolean isSharingEnabled = true;
    public boolean isLiked = false;
    /**
     * Taken first from the Universal and then from the newest stored row. It decides whether read
     * and view stats are sent and whether markReadInDatabase bumps the shown view count.
     */
    public boolean isRead;
    /**
     * Together with isFromNotification, decides whether onCreate fetches the broadcast again from
     * the network.
     */
    public boolean needsFetch;
    /**
     * Read from the intent. It triggers the network fetch, the extra "FCM Clicked" analytics
     * event, and the start of MotherActivity when leaving.
     */
    public boolean isFromNotification = false;
    public boolean fromNotificationCenter = false;
    public boolean isFromOnboarding = false;
    public boolean isRecordView = false;
    /**
     * Starts at -1 and becomes 0 once populateFromUniversal finds a non-null first file. If the
     * list is empty or its first entry is null, it stays -1.
     */
    public int fileIndex = -1;
    /**
     * An empty placeholder until getIntentData replaces it with the "universal_object" parcelable
     * extra.
     */
    public Universal universal = new Universal();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail_test);
        setSecurity();
        // Registered before the try block, so back handling stays in place even when the setup
        // below throws partway through.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    // 1) If sheet exists and is expanded -> collapse it and do NOT finish the activity.
                    if (sheetBehavior != null &&
                            sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        // Hide the overlay first, then collapse the sheet.
                        bottom_sheet_background.setVisibility(View.GONE);
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        return;
                    }
                    // 2) If activity was started from a notification - start the main activity.
                    if (isFromNotification) {
                        startActivity(new Intent(ImageDetailActivityTest.this, MotherActivity.class));
                    }
                    // 3) Finish the activity to close it.
                    finish();
                    // The exit animation is applied after finish() so it covers this activity's
                    // closing transition.
                    ActivityUtils.applyExitTransition(ImageDetailActivityTest.this);
                } catch (Exception e) {
                    // Log error and ensure we fallback to finishing the activity
                    Logger.e(TAG, e);
                    // A failure after finish() has already run would otherwise call finish() a
                    // second time.
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }
        });
        try {

            // Must run first. It sets broadcastId, moduleId, category, universal and
            // isTargetedNotification, and initViews and populateFromUniversal depend on all of
            // them.
            getIntentData();
            // Must precede populateFromUniversal, which queries through the context field assigned
            // here. It also creates the table views that updateUi fills for targeted
            // notifications.
            initViews();
            // Copies the Universal into fields, overlays the stored counts and flags, and renders
            // everything through updateUi.
            populateFromUniversal();
            // The fetch result is saved to the database and ends in markAsRead. Without a
            // connection, markAsRead runs at once.
            if (needsFetch || isFromNotification) {
                fetchBroadcast();
            }
            initCommentUi();
            initPermissions();
            setupHeader();
            setupToolbarAndListeners();
            setupScrollListeners();
            setRefreshColors();
            // Passes false here, whereas tapping the badge passes true.
            toggleBottomSheet(universal, false);

            // Every open logs an "id - title - Open" action and a broadcast click. A launch from a
            // notification also logs "id - title - FCM Clicked" before them.
            if (MixPanel.getInstance() != null) {
                if (isFromNotification) {
                    MixPanel.getInstance().actionPerformed(this.universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", null, null, null, "",
                            null, null, null, null, null, null, null, this.universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", AppUtils.getModuleKey(this.universal.getModuleID()), null);
                }
                MixPanel.getInstance().actionPerformed(this.universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", null, null, null, "",
                        null, null, null, null, null, null, null, this.universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", AppUtils.getModuleKey(this.universal.getModuleID()), null);

                MixPanel.getInstance().broadcast_click_event(universal.getTitle(),AppUtils.getModuleKey(universal.getModuleID()));
            }

            // Applied last, after all views are bound and laid out.
            EdgeToEdgeHelper.INSTANCE.applyToWindow(getWindow(), rootLayout);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Queues a download of the first file's thumbnail URL on the shared download queue, stored
     * under the URL's last path segment. It runs only after every attached file is present.
     */
    private void recordView() {
        AppUtils.downloadQueue.execute(() -> {
            AppUtils.downloadFileAsync(0, true, false, thumbnailUrl, AppUtils.getLastPathSegment(thumbnailUrl));
        });
    }

    /**
     * Order: the ripple, then the click listeners, the toolbar options and the swipe-to-refresh
     * listener. Any of them can depend on views bound earlier in onCreate.
     */
    private void setupToolbarAndListeners() {
        setRippleEffect();
        setClickListeners();
        setToolBarOption();
        setRefreshListener();
    }


    /**
     * Builds a new adapter on every call, so a later call replaces the pages. The page indicator
     * is made visible and attached only when there are two or more files; with one file its
     * visibility is left unchanged.
     */
    private void setupPager(ArrayList fileInfos) {
        try {
            pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), moduleId, fileInfos, enableNotice);
            pagerAdapter.setOnboarding(isFromOnboarding);
            imagePager.setAdapter(pagerAdapter);
            if (fileInfos.size() > 1) {
                pageIndicator.setVisibility(View.VISIBLE);
                pageIndicator.setViewPager(imagePager);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }
    /**
     * Requests the single broadcast with a loading message, using a path built from the module id,
     * the broadcast id and the account token. Every failure path, whether no network, an invalid
     * module response or an exception, ends in markAsRead, so the row is still flagged read when
     * nothing new is saved.
     */
    private void fetchBroadcast() {
        try {
            if (AppUtils.isNetworkConnected()) {
                ApiRequestTask task = new ApiRequestTask(this, true, getString(R.string.loading),
                        null, "https://broadcast-api.example/api/broadcast/" + moduleId + "/" + broadcastId + "/" + ApplicationLoader.getInstance().getAppComponent().getAccountToken(), 0, TAG);
                // The listener is attached before execute() so that a fast response cannot arrive
                // without it.
                task.setResponseListener(result -> {
                    try {
                        if (AppUtils.isModuleValidSafely(result)) {
                            parseFromNetwork(result);
                        } else {
                            markAsRead();
                        }
                    } catch (Exception e) {
                        markAsRead();
                        Logger.e(TAG, e);
                    }
                });
                task.execute();
            } else {
                markAsRead();
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * The response's data field holds a JSON array of broadcasts. Each entry whose "Type" is
     * present and non-null is mapped to a content type id. Only ids 0, 1, 2, 3, 4, 5, 6, 8 and 9
     * are saved; for example, a type that maps to 7 is skipped. Each saved entry that comes back
     * as an Announcement goes to addComments along with the array size. The meta settings for the
     * module are stored after the loop.
     */
    private void saveAnnouncementData(String data) {
        try {
            if (AppUtils.isModuleValidSafely(data)) {
                ApiResponse apiResponse = new ApiResponse();
                apiResponse.dataSetter(JsonParser.parseString(data).getAsJsonObject());
                try {
                    ContentResolver resolver;
                    JsonArray jsonArray = JsonParser.parseString(apiResponse.getData()).getAsJsonArray();
                    resolver = ApplicationLoader.getAppContext().getContentResolver();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject object = jsonArray.get(i).getAsJsonObject();

                        String categoryName = "";
                        if (object.has("Type") && object.get("Type").isJsonNull() == false) {
                            categoryName = object.get("Type").getAsString();
                        }
                        if (TextUtils.isEmpty(categoryName) == false) {
                            int categoryId = AppUtils.getContentTypeId(categoryName);
                            // An entry with no "Type" or an empty one never reaches this check.
                            if (categoryId == 8 || categoryId == 0 || categoryId == 1 || categoryId == 2 || categoryId == 4 || categoryId == 3 || categoryId == 5 || categoryId == 6 || categoryId == 9) {
                                ContentSyncHelper.saveAnnouncement(object, resolver, new DatabaseListener() {
                                    @Override
                                    public void onCompleteAction(Object object) {
                                        if (object instanceof Announcement) {
                                            addComments((Announcement) object,jsonArray.size());
                                        }
                                    }
                                });
                            }
                        }
                    }
                    // Sits inside the inner try, so if the data array fails to parse, the settings
                    // are not saved either.
                    ContentSyncHelper.saveResponseSettings(JsonParser.parseString(apiResponse.getMeta()).getAsJsonObject(), moduleId);
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a network connection. Otherwise it shows the spinner and asks
     * ViewCountsTask for fresh counts, and the listener writes them back and hides the spinner.
     */
    private void refreshData() {
        if (AppUtils.isNetworkConnected()) {
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }
            ViewCountsTask viewCountsTask = new ViewCountsTask(this, broadcastId, category, TAG);
            viewCountsTask.execute();
            viewCountsTask.setListener((viewCounts, seenNo) -> {
                updateCounts(
                        viewCounts,
                        seenNo
                );
                swipeRefresh.setRefreshing(false);
            });
        }
    }

    /**
     * Each non-null value is stored in the table chosen by category: dortevex goes to the feed
     * table, training to the training table and TargetedNotification to the targeted table,
     * matched on broadcastId. Any other category only updates the screen. seenNo is shown in
     * likeCountView.
     */
    private void updateCounts(String viewCounts, String seenNo) {
        if (viewCounts != null) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_view_count", viewCounts);
                getContentResolver().update(FeedContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_view_count", viewCounts);
                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_view_count", viewCounts);
                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});
            }
            viewCountView.setText(viewCounts);
        }
        if (seenNo != null) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_seen_no", seenNo);
                getContentResolver().update(FeedContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_seen_no", seenNo);
                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_seen_no", seenNo);
                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});
            }
            likeCountView.setText(seenNo);
        }
    }

    /**
     * Fills the fields from the intent's Universal, then from its file list. Next it reads the
     * stored broadcast row, whose like count, view count, read flag and like flag replace the
     * Universal's values, so a like saved earlier by onLikeToggled wins. It ends by rendering
     * through updateUi.
     */
    private void populateFromUniversal() {
        if (universal != null) {
            this.title = universal.getTitle();
            this.description = universal.getDescription();
            this.isLiked = universal.getIsLike();
            this.isSharingEnabled = universal.getIsSharingEnabled();
            this.isCommentEnable = universal.getIsCommentEnabled();
            this.likeCount = universal.getLikeCount();
            this.viewCount = universal.getViewCount();
            this.link = universal.getLink();
            this.sender = universal.getBy();
            this.sentDate = universal.getSentDate();
            this.sentTime = universal.getSentTime();
            this.isRead = universal.getIsRead();
            this.actionUrl = universal.getActionURL();
            Logger.d("DB9+", fileInfos.size() + "");
            fileInfos = universal.getmArrayListFileInfo();
            if (fileInfos != null) {
                for (int i = 0; i < fileInfos.size(); i++) {
                    FileInfo fileInfo = (FileInfo) fileInfos.get(i);
                    if (fileInfo != null) {
                        languages.add(fileInfo.getLanguage());
                        // Only the entry at index 0 supplies language, size, thumbnail and file
                        // name. If that entry is null, these fields stay unset.
                        if (i == 0) {
                            language = fileInfo.getLanguage();
                            size = fileInfo.getSize();
                            thumbnailUrl = fileInfo.getThumbnailURL();
                            thumbnailPath = fileInfo.getThumbnailURLPath();
                            fileName = fileInfo.getName();
                            fileIndex++;
                        }
                    }
                }
            }
            Cursor mCursor;
            // Rows are sorted by _id descending, so element 0 below is the one with the highest
            // _id for this module and broadcast.
            mCursor = context.getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)}, "_id DESC");

            if (mCursor != null && mCursor.getCount() > 0) {
                ArrayList<Universal> universals = Universal.retrieveFromDatabase(mCursor);
                if (universals.size() > 0) {
                    Universal universalDb = universals.get(0);
                    likeCount = universalDb.getLikeCount();
                    viewCount = universalDb.getViewCount();
                    isRead = universalDb.getIsRead();
                    isLiked = universalDb.getIsLike();
                }
            }
            // Closed whether or not a row was found, before updateUi runs.
            if (mCursor != null) {
                mCursor.close();
            }
            updateUi();
        }
    }

    /**
     * Binds every view, wires both text-to-speech controls and sizes the comment sheet. A failing
     * lookup or cast is logged and ends the method, leaving any later fields unbound.
     */
    private void initViews() {
        try {
            // Initialize views
            rootLayout = findViewById(R.id.rootLayout);
            timeIcon = findViewById(R.id.timestamp_icon);
            frameContainer = findViewById(R.id.announcement_FrameLayout);
            swipeRefresh = findViewById(R.id.swipe_layout);
            attachmentsLayout = findViewById(R.id.attachments_layout);
            tagsLayout = findViewById(R.id.language_tags_layout);
            fileSizeView = findViewById(R.id.language_tags);
            thumbnailView = findViewById(R.id.image0);
            titleView = findViewById(R.id.article_title);
            senderView = findViewById(R.id.author);
            dateView = findViewById(R.id.time);
            fileNameView = findViewById(R.id.file_name);
            descriptionView = findViewById(R.id.article_message);
            viewCountView = findViewById(R.id.view_counts);
            likeCountView = findViewById(R.id.like_counts);
            likeIcon = findViewById(R.id.like_icon);
            shareIcon = findViewById(R.id.share_icon);
            imagePager = findViewById(R.id.image_pager);
            pageIndicator = findViewById(R.id.image_circles);
            contentView = findViewById(R.id.page_content);
            linkLayout = findViewById(R.id.link_button_layout);
            scrollView = findViewById(R.id.nested_scroll_view);
            readMoreButton = findViewById(R.id.read_more_button);
            bottomSheetLayout2 = findViewById(R.id.bottom_sheet_comment2);
            scrollIndicator = findViewById(R.id.scroll_indicator);
            // populateFromUniversal uses this field for its query, so that call has to come after
            // this method.
            context = this;
            adContainer = findViewById(R.id.adContainerLayout);
            tableLayout = findViewById(R.id.tableLayout);

            this.accountId = ApplicationLoader.getInstance().getAppComponent().getAccountId();

            this.titleView.setVisibility(View.VISIBLE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            ttsFab = findViewById(R.id.ttsButton);
            ttsButton = findViewById(R.id.movieDetailBtnIcon);

            // Reads the description text at tap time, so the speech sheet gets whatever updateUi
            // last rendered.
            ttsButton.setOnClickListener(v -> {
                TtsBottomSheet bottomSheet = TtsBottomSheet.Companion.newInstance(descriptionView.getText().toString());
                bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
            });
            // The floating button is shown only when AppUtils.isSupported() is true. Otherwise it
            // keeps its layout visibility.
            if (AppUtils.isSupported())
                ttsFab.setVisibility(View.VISIBLE);
            ttsFab.setOnClickListener(v -> {
                onTtsClicked(v);
            });

            // Relies on getIntentData having set the flag. The table views must exist before
            // updateUi reaches setupTargetedContent.
            if (isTargetedNotification) {
                ttsFab.setVisibility(View.GONE);
                initTablesView();
            }

            adjustPagerHeight();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Swaps the article title for the targeted-notification layout. The page title, header and
     * footer text views are bolded, and the tables are listed in a RecyclerView with nested
     * scrolling off, so the outer NestedScrollView handles all scrolling.
     */
    private void initTablesView(){
        tableLayout = findViewById(R.id.tableLayout);
        pageTitleView = findViewById(R.id.pageTitle);
        headerView = findViewById(R.id.header);
        footerView = findViewById(R.id.footer);
        tablesRecycler = findViewById(R.id.tablesArea);

        titleView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        tablesRecycler.setLayoutManager(linearLayoutManager);
        tablesRecycler.setNestedScrollingEnabled(false);
        tablesAdapter = new TableAdapter(this);
        tablesRecycler.setAdapter(tablesAdapter);


        AppUtils.boldAppCompatTextView(pageTitleView);
        AppUtils.boldAppCompatTextView(headerView);
        AppUtils.boldAppCompatTextView(footerView);
    }

    private void setRippleEffect() {
        try {
            setMaterialRippleOnView(thumbnailView);
        } catch (Exception e) {
            Logger.d(TAG, e.toString());
        }
    }

    /**
     * The toolbar like icon and likeCountView both lead to onLikeToggled, and the menu icon opens
     * the share dialog. A tap on the thumbnail calls updateUi again, which retries missing
     * downloads. If any view here is null, the exception skips the remaining listeners.
     */
    private void setClickListeners() {
        try {
            actionIcon.setOnClickListener(this::onLikeIconClicked);
            menuIcon.setOnClickListener(this::onShareIconClicked);
            badgeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Passes true, where onCreate passes false.
                        toggleBottomSheet(universal, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            linkLayout.setOnClickListener(this::onLinkClicked);
            likeCountView.setOnClickListener(this::onLikeToggled);
            thumbnailView.setOnClickListener(this::onRetryClicked);
            backIcon.setOnClickListener(this::onCloseClicked);
            readMoreButton.setOnClickListener(this::onActionButtonClicked);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * The layout listener removes itself on its first call, so the initial check that the content
     * is taller than the viewport runs once.
     */
    private void setupScrollListeners() {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Child 0 is the scroll view's single content child. Its height versus the
                // viewport's decides whether the indicator starts out visible.
                int contentHeight = scrollView.getChildAt(0).getHeight();
                int scrollViewHeight = scrollView.getHeight();
                if (contentHeight > scrollViewHeight) {
                    scrollIndicator.setVisibility(View.VISIBLE);
                    scrollIndicator.setVisibility(View.VISIBLE);
                }
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                boolean canScrollUp = scrollView.canScrollVertically(-1);
                boolean canScrollDown = scrollView.canScrollVertically(1);
                scrollIndicator.setVisibility(canScrollUp ? View.VISIBLE : View.GONE);
                // This later call sets the final state, so during scrolling the indicator is
                // visible exactly while more content lies below.
                scrollIndicator.setVisibility(canScrollDown ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void setRefreshColors() {
        // Five colours that the refresh spinner cycles through.
        swipeRefresh.setColorSchemeColors(Color.parseColor("#FD3F1F"),Color.parseColor("#FFCD00"),Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),Color.parseColor("#008CED"));
    }

    private void setRefreshListener() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reloads only the view and seen counts, not the broadcast
                // itself.
                refreshFromNetwork();
            }
        });
    }


    private void adjustPagerHeight() {
        try {
            // Users that are not "existing" get a taller pager area
            if (!ApplicationLoader.getInstance().getAppComponent().getUserType().equalsIgnoreCase("existing")) {
                // The cast assumes the comment sheet sits in a LinearLayout. If the parent is
                // another type, the ClassCastException is logged and the height is left unchanged.
                LinearLayout.LayoutParams pagerParams = (LinearLayout.LayoutParams) bottomSheetLayout2.getLayoutParams();
                // Eighty percent of the screen height, truncated: for example, 2000 px gives 1600
                // px.
                int windowHeight = (int) (AppUtils.getScreenHeight() * 0.8);
                pagerParams.height = windowHeight;
                bottomSheetLayout2.setLayoutParams(pagerParams);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    private void updateUi() {
        // Any exception in here, such as a non-numeric timestamp, skips every later step of this
        // method, including the pager, stats and toolbar title. The retry tap runs the whole
        // method again.
        try {
            // Also called from setupHeader. Here it runs with the like state already overlaid from
            // the database.
            initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
            titleView.setText(title);
            descriptionView.setText(description);
            AppUtils.boldAppCompatTextView(titleView);
            AppUtils.boldAppCompatTextView(titleView);

            // An empty count leaves the view's current text in place.
            if (!TextUtils.isEmpty(likeCount)) {
                likeCountView.setText(AppUtils.formatCompactNumber(likeCount));
            }
            if (!TextUtils.isEmpty(viewCount)) {
                viewCountView.setText(AppUtils.formatCompactNumber(viewCount));
            }

            // Only the part before the first "-" is shown. Colons are removed and spaces collapsed
            // only when that part holds a colon. For example, "By: Team  A - Dept" shows "By Team
            // A". A sender without "-" is shown whole.
            if (!TextUtils.isEmpty(sender)) {
                String[] senderParts = sender.split("-");
                if (senderParts[0].contains(":")) {
                    senderParts[0] = senderParts[0].replace(":", "");
                    senderParts[0] = senderParts[0].trim().replaceAll("\\s+", " ");
                }
                senderView.setText(senderParts[0]);
            }
            if (!isFromOnboarding) {
                // The Unix timestamp string must parse as a long. Otherwise NumberFormatException
                // jumps to this method's catch.
                dateView.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
                timeIcon.setVisibility(View.VISIBLE);
                dateView.setVisibility(View.VISIBLE);
            }else{
                timeIcon.setVisibility(View.GONE);
                dateView.setVisibility(View.GONE);
            }

            // A non-empty link leaves the link row as the layout defines it. Only an empty link
            // hides it.
            if (TextUtils.isEmpty(link)) {
                linkLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(fileName)) {
                fileNameView.setText(fileName);
            } else {
                fileNameView.setVisibility(View.GONE);
            }

            // Only the liked look is applied here. onLikeToggled restores the unliked look.
            if (isLiked) {
                likeCountView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_like_active), null, null, null);
                likeCountView.setTextColor(getResources().getColor(R.color.dark_red));
                isLiked = true;
            }

            // Targeted notifications and broadcasts flagged to hide stats show neither count.
            if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()) {
                likeCountView.setVisibility(View.GONE);
                viewCountView.setVisibility(View.GONE);
            }

            if (languages != null && languages.size() > 1) {
                attachmentsLayout.setVisibility(View.GONE);
            } else {
                attachmentsLayout.setVisibility(View.GONE);
            }

            // A file missing on disk starts its download and clears isFileDownloaded, as does a
            // file that exists with an empty remote path. The pager is then built when a download
            // completes and every file is present.
            boolean isFileDownloaded = true;
            // The loop does not stop at the first missing file, so every missing file starts its
            // own download at once. For example, with two files where only the second is missing,
            // the first hides the thumbnail, downloadFile(1) starts, and the pager waits for its
            // callback. A null list throws here, and the catch ends the method.
            for (int i = 0; i < fileInfos.size(); i++) {

                if (checkIfFileExists(((FileInfo) fileInfos.get(i)).getRemoteURLPath())) {
                    if (!TextUtils.isEmpty(((FileInfo) fileInfos.get(i)).getRemoteURLPath())) {
                        // The thumbnail is hidden only while no earlier file has cleared the flag.
                        if(isFileDownloaded) {
                            thumbnailView.setVisibility(View.GONE);
                        }
                    } else {
                        isFileDownloaded = false;
                    }
                } else {
                    isFileDownloaded = false;
                    downloadFile(i);
                }
            }

            // An empty file list leaves the flag true, so a pager with no pages is built.
            if (isFileDownloaded) {
                setupPager(fileInfos);
            }

            checkIfFileExists(thumbnailPath);
            // An action URL reserves room at the bottom for the button. The scroll view gets a 250
            // px bottom margin, which requires a RelativeLayout parent, and the speech button is
            // raised by 64 dp.
            if (!TextUtils.isEmpty(actionUrl)) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 250);
                scrollView.setLayoutParams(params);
                readMoreButton.setVisibility(View.VISIBLE);


                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) ttsFab.getLayoutParams();
                params2.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, ttsFab.getResources().getDisplayMetrics());
                ttsFab.setLayoutParams(params2);

                // "url@@Label" gives actionLink "url" and the button text "Label". The -1 limit
                // keeps a trailing empty part, so "url@@" gives an empty label. Any third part is
                // ignored.
                if (actionUrl.contains("@@")) {
                    String[] parts = actionUrl.split("@@", -1);
                    actionLink = parts[0];
                    readMoreButton.setText(parts[1]);
                } else {
                    actionLink = actionUrl;
                    readMoreButton.setText("Read More");
                }
            } else {
                // With no action URL the hidden button's target falls back to link, so the link
                // row and openWebView share it.
                readMoreButton.setVisibility(View.GONE);
                actionLink = link;
            }

            // Archived broadcasts send no read or view stats. For the rest, validReadCall and
            // validViewCall decide from isRead, and a view is reported with the value "1".
            if (universal != null && !universal.getIsArchived()) {

                if (validReadCall(isRead)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
                }
                if (validViewCall(isRead)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(
                            broadcastId,
                            moduleId,
                            category,
                            Actions.getInstance().getView(),
                            "1"
                    );
                }
            }

            // Runs on every updateUi call, so each retry tap tracks another read event.
            EventTracker.track(EventTracker.build(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));
            if (!isFromOnboarding) {
                toolbarTitle.setText(AppUtils.getModuleKey(moduleId));
            }else{
                toolbarTitle.setText("Onboarding Announcement");
            }

            setupTargetedContent(universal);

        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }


    /**
     * For targeted notifications the description must be JSON matching TargetNotificationModel;
     * its tables, page title, header and footer replace the plain description. Only
     * NumberFormatException is caught here. A malformed or null description throws another
     * exception, which propagates to updateUi's catch.
     */
    private void setupTargetedContent(Universal universal) {
        try {
            if (isTargetedNotification) {
                targetModel = new Gson().fromJson(description, new TypeToken<TargetNotificationModel>() {
                }.getType());
                descriptionView.setVisibility(View.GONE);
                tableLayout.setVisibility(View.VISIBLE);
                Logger.d(TAG,"model.getTables() " + targetModel.getTables().size());

                tablesAdapter.setTables(targetModel.getTables());
                pageTitleView.setText(targetModel.getPage_title());
                headerView.setText(targetModel.getHeader());
                footerView.setText(targetModel.getFooter());

            } else {
                descriptionView.setVisibility(View.VISIBLE);
                tableLayout.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a network connection, a localized "check your connection" message is shown instead
     * of the web view. The action-button stat is reported either way.
     */
    private void onActionButtonClicked(View view) {
        try {
            Logger.d(TAG, "Line 1022 -> ContentActionClicked!!!");
            if (!AppUtils.isNetworkConnected()) {
                ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().
                        getApp_check_your_internet_connection(getString(R.string.check_your_internet)));
            } else {
                openWebView();
            }
            BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getActionButtonClicked(), "");
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Passes category, module id, the fixed title "open" and actionLink. When actionUrl was set,
     * that is its part before "@@", not link.
     */
    private void openWebView() {
        try {
            Logger.d(TAG, "Line 1256 -> ContentActionClicked!!!");
            Intent intent = new Intent(this, NewWebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("activityTitle", "open");
            intent.putExtra("link", actionLink);
            startActivity(intent);
            ActivityUtils.applyEnterTransition(this);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Wraps the raw response, converts it to a Gson object and reads its data field. A "[]" data
     * field is only logged. With an empty array nothing reaches addComments, so this path does not
     * mark the row read. A parse failure marks it read and logs.
     */
    private void parseFromNetwork(String data) {
        try {
            JsonObject2 obj = new JsonObject2(data);
            JsonObject responseJson = AppUtils.parseJsonObject(obj);
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.dataSetter(responseJson);
            Logger.d(TAG, "parseResponseData " + apiResponse.getData());
            if (apiResponse.getData().equalsIgnoreCase("[]")) {
                Logger.d(TAG, "Null completionListener listener detected");
            }
            if (AppUtils.isModuleValidSafely(data)) {
                saveAnnouncementData(obj.toString());
            }
        } catch (Exception e) {
            markAsRead();
            Logger.e(TAG, e);
        }
    }

    private void refreshFromNetwork() {
        refreshData();
    }


    /**
     * Reads the ids, category and origin flags from the launch intent. A "universal_object" extra
     * is required: its broadcast and module ids replace the "id" and "moduleId" extras, and
     * without it the activity finishes. onCreate still carries on with the rest of its setup after
     * this returns.
     */
    private void getIntentData() {
        this.intent = getIntent();
        try {
            if (this.intent != null) {
                this.broadcastId = this.intent.getStringExtra("id");
                this.category = this.intent.getStringExtra("category");
                this.isFromNotification = this.intent.getBooleanExtra("isFromNotification", false);
                this.fromNotificationCenter = this.intent.getBooleanExtra("from_notification_center", false);
                try {
                    this.moduleId = this.intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }

                if (this.intent.hasExtra("is_from_onboarding")) {
                    this.isFromOnboarding = this.intent.getBooleanExtra("is_from_onboarding", false);
                }

                if (this.intent.hasExtra("universal_object")) {
                    universal = this.intent.getParcelableExtra("universal_object");
                    this.broadcastId = universal.getBroadcastID();
                    this.moduleId = universal.getModuleID();
                } else {
                    finish();
                    ActivityUtils.applyExitTransition(this);
                }

                initToolBar(moduleId);
                if (this.intent.hasExtra("comingfrom")) {

                    int comingfrom = this.intent.getIntExtra("comingfrom", 0);
                    // The "comingfrom" integer is forwarded as-is to the screen-visit event, and
                    // only when the extra is present.
                    if (MixPanel.getInstance() != null)
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingfrom);
                }

            }
            // The module id has to be a numeric string. A parse failure lands in the catch below,
            // which finishes the activity.
            isTargetedNotification = AppUtils.getModuleName(Integer.parseInt(universal.getModuleID())).equalsIgnoreCase("TargetedNotification");
        } catch (Exception e) {
            Logger.e(TAG, e);
            finish();
            ActivityUtils.applyExitTransition(this);
        }
    }

    /**
     * Asks for storage write access without forcing acceptance. The outcome arrives in the
     * permission callbacks below, and a grant reruns getIntentData.
     */
    private void initPermissions() {
        try {
            (permissionHelper = PermissionHelper.getInstance(this))
                    .setForceAccepting(false)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Same behavior as the toolbar speech icon: speaks the description text as currently shown.
     */
    private void onTtsClicked(View view) {
        TtsBottomSheet bottomSheet = TtsBottomSheet.Companion.newInstance(descriptionView.getText().toString());
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Logged on every resume, not only the first.
            AnalyticsTracker.trackScreen("Image Detail", this);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Without a connection, the thumbnail stays visible and a "file not available" error is shown.
     * Otherwise an empty local path first defaults to the remote URL, and the file is downloaded
     * with its size parsed as a long. A non-numeric size throws before the task starts, and the
     * exception is logged.
     */
    private void downloadFile(int index) {
        try {
            if (AppUtils.isNetworkConnected()) {
                try {
                    if (TextUtils.isEmpty(((FileInfo) fileInfos.get(index)).getRemoteURLPath())) {
                        ((FileInfo) fileInfos.get(index)).setRemoteURLPath(((FileInfo) fileInfos.get(index)).getRemoteURL());
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }

                FileDownloadTask task = new FileDownloadTask(this, false, false, ((FileInfo) fileInfos.get(index)).getRemoteURL(), ((FileInfo) fileInfos.get(index)).getRemoteURLPath(),
                        0, Long.parseLong(((FileInfo) fileInfos.get(index)).getSize()), TAG);
                task.execute();
                // The thumbnail stands in for the pager while the download runs.
                thumbnailView.setVisibility(View.VISIBLE);
                task.setCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean success, String downloadedFilePath) {
                        // On success, the downloaded path becomes both the file's local path and
                        // its thumbnail path. allFilesExist then finds it on its next check.
                        if (success) {
                            ((FileInfo) fileInfos.get(index)).setRemoteURLPath(downloadedFilePath);
                            ((FileInfo) fileInfos.get(index)).setThumbnailURLPath(downloadedFilePath);

                            if (!TextUtils.isEmpty(((FileInfo) fileInfos.get(index)).getRemoteURLPath())) {
                                // The pager is built and the thumbnail hidden once every file is
                                // present. Other completions only record their downloaded path.
                                if (allFilesExist()) {
                                    setupPager(fileInfos);
                                    thumbnailView.setVisibility(View.GONE);
                                    recordView();
                                }
                            } else {
                                thumbnailView.setVisibility(View.VISIBLE);
                                ActivityUtils.showMessage(ImageDetailActivityTest.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.check_file_download)));
                            }
                        } else {
                            // A failed download leaves the thumbnail visible. Tapping it runs
                            // updateUi, which tries again.
                            thumbnailView.setVisibility(View.VISIBLE);
                            ActivityUtils.showMessage(ImageDetailActivityTest.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.check_file_download)));
                        }
                    }
                });
            } else {
                thumbnailView.setVisibility(View.VISIBLE);
                ActivityUtils.showErrorMessage(this, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.file_not_available)));
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Fills the header text from an HTML string resource. It then sets up the toolbar before
     * populateFromUniversal has overlaid the stored like state; updateUi runs the same setup again
     * with that state.
     */
    private void setupHeader() {
        contentView.setText(Html.fromHtml(getResources().getString(R.string.view_complete_details_on_website)));
        initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
    }

    /**
     * Forwards to likeCountView's listener, onLikeToggled, so both controls share one like path.
     * Archived broadcasts ignore the tap.
     */
    public final void onLikeIconClicked(View view) {
        try{
            if (universal == null || !universal.getIsArchived()) {
                likeCountView.performClick();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dialog id 0 goes through onCreateDialog, which builds the share dialog.
     */
    public final void onShareIconClicked(View view) {
        try {
            if (universal == null || !universal.getIsArchived()) {
                showDialog(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true for an empty list, and false at the first path that checkIfFileExists rejects.
     */
    private boolean allFilesExist() {
        for (int i = 0; i < fileInfos.size(); i++) {
            if (!checkIfFileExists(((FileInfo) fileInfos.get(i)).getRemoteURLPath())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The link stat is reported even when openWebView fails to start.
     */
    public final void onLinkClicked(View view) {
        openWebView();
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLink(), "");
    }

    /**
     * Liking adds one to the count: "5" becomes "6". Unliking subtracts one, floored at zero, so
     * "0" stays "0". A count that does not parse as an int throws, and the catch leaves the state
     * unchanged. Both branches upsert _islike and _likecount into the broadcast row, which
     * populateFromUniversal reads back next time. Only liking records an event and shows the emoji
     * animation.
     */
    public final void onLikeToggled(View view) {
        try {
            if (universal == null || !universal.getIsArchived()) {
                if (!isLiked) {
                    if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) + 1))) {
                        likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                    }
                    ContentValues values = new ContentValues();
                    values.put("_moduleid", universal.getModuleID());
                    values.put("_broadcastid", universal.getBroadcastID());
                    values.put("_islike", String.valueOf(true));
                    values.put("_likecount", likeCount);
                    ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
                    isLiked = true;
                    likeCountView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_like_active), null, null, null);
                    likeCountView.setText(likeCount);
                    likeCountView.setTextColor(getResources().getColor(R.color.dark_red));
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                    EventTracker.track(EventTracker.build(moduleId, category, Actions.getInstance().getLike(), broadcastId, title));
                    showEmojiLike(ImageDetailActivityTest.this, R.drawable.ic_like_active);
                } else if (isLiked) {
                    if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) - 1))) {
                        likeCount = String.valueOf((Integer.parseInt(likeCount) - 1 < 0) ? 0 : Integer.parseInt(likeCount) - 1);
                    }
                    ContentValues values = new ContentValues();
                    values.put("_moduleid", universal.getModuleID());
                    values.put("_broadcastid", universal.getBroadcastID());
                    values.put("_islike", String.valueOf(false));
                    values.put("_likecount", likeCount);
                    ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
                    isLiked = false;
                    likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_not_active, 0, 0, 0);
                    likeCountView.setText(likeCount);
                    likeCountView.setTextColor(getResources().getColor(R.color.dark_gray));
                    // Unliking reports the same like action, through reportForBroadcast instead of
                    // the lookup variant.
                    BroadcastStatsReporter.reportForBroadcast(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                }
                // Keeps the toolbar icon in step with the count view, and the options menu is
                // rebuilt.
                this.actionIcon.setImageResource(isLiked ? R.drawable.ic_like_active : R.drawable.ic_like_not_active);
                supportInvalidateOptionsMenu();
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Reruns the whole render, including downloads of files still missing and the stats and event
     * calls.
     */
    public final void onRetryClicked(View view) {
        updateUi();
    }

    private void onCloseClicked(View view) {
        finish();
        ActivityUtils.applyExitTransition(this);
        // After finish(), this runs the back callback from onCreate. A launch from a notification
        // therefore still opens MotherActivity.
        onBackPressed();
    }

    private void markAsRead() {
        markReadInDatabase();
    }

    /**
     * Writes _isread as "true" for this broadcast and module. The shown view count goes up by one
     * when the row was unread and the screen came from a notification or the notification center.
     * For example, a view count of "41" shows 42. The bump is display-only, and a formatted count
     * that is not a plain integer skips it without blocking the database write.
     */
    private void markReadInDatabase() {
        try {
            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", broadcastId);
            values.put("_moduleid", moduleId);
            try {
                if (!isRead && ((isFromNotification || fromNotificationCenter) && !TextUtils.isEmpty(viewCount))) {
                    int viewCounts = Integer.parseInt(AppUtils.formatCompactNumber(viewCount));
                    viewCounts = viewCounts + 1;
                    viewCountView.setText(String.valueOf(viewCounts));
                }
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
            ContentDbManager.getInstance().upsertValues(ImageDetailActivityTest.this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    @Override
    public void onPermissionDeclined(final String[] permission) {
        ActivityUtils.showMessage(this, getString(R.string.permission_declined));
    }

    /**
     * Runs getIntentData again. That re-reads the extras, sets up the toolbar again and may log
     * the screen visit again.
     */
    @Override
    public void onPermissionGranted(final String[] permission) {
        try {
            getIntentData();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    @Override
    public void onPermissionNeedExplanation(final String permission) {
        // Shows an explanation dialog whose "Request" button asks for the permission again.
        createPermissionDialog(permission).show();
    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void onPermissionPreGranted(final String permission) {

    }

    @Override
    public void onPermissionReallyDeclined(final String permission) {
        ActivityUtils.showMessage(this, getString(R.string.permission_declined));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to the helper is what turns the system result into the callbacks above.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public AlertDialog createPermissionDialog(final String permission) {

        // The title joins the settings screen's title string with the permission name.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.title_activity_settings) + " requires " + permission + " permission").create();

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                permissionHelper.request(permission);
            }
        });
        dialog.setMessage(getResources().getString(R.string.decline));
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is forwarded to the permission helper.
        permissionHelper.onActivityForResult(requestCode);
    }

    @Override
    public Dialog onCreateDialog(final int id, Bundle args) {
        // Any dialog id gives the share dialog. Activity's managed dialogs call this only the
        // first time an id is shown and reuse the dialog afterwards, so these stats are sent once
        // per activity instance.
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");
        EventTracker.track(EventTracker.build(moduleId, category, Actions.getInstance().getShare(), broadcastId, title));
        return createShareDialog();
    }

    public ShareDialog createShareDialog() {
        // The shared text is the title, a blank line, the description, two blank lines and the
        // app's share message.
        String message = title + "\n\n" + description + "\n\n\n" + getResources().getString(R.string.aw__share_app_message);

        return getShareActions(new ShareDialog.ShareDialogBuilder(this)
                .useDefaults()
                .setTitle("Share To "), message)
                .setItemsResource(R.integer.share_row_limit)
                .build();
    }

    // Called once a fetched broadcast has been stored in the database.
    private void addComments(BaseBroadcast source, int position) {
        // Receives each saved Announcement, with position set to the size of the fetched array.
        // Its common properties, comment list, total comment count and most recent comment are
        // copied into a new Universal.
        Universal announcementUniversal = new Universal();
        Announcement announcement = (Announcement) source;
        announcementUniversal.setCommonProperties(announcement);
        announcementUniversal.setBroadcastComments(announcement.getBroadcastComments().toString());
        announcementUniversal.setTotalBroadcastComments(announcement.getTotalBroadcastComments());
        announcementUniversal.setRecentComment(announcement.getRecentComment());
        // Runs once for each saved announcement, so a response with several entries writes the
        // read flag several times.
        markAsRead();
    }
}
