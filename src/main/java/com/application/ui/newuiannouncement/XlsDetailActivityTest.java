/*
 * Shows one spreadsheet broadcast: its title, text, author, date, counters and language chips,
 * plus a file card whose file is downloaded to local storage and handed to an external viewer.
 * onCreate wires everything in a fixed order: views first, then intent extras, then
 * applyUniversalData, which fills the fields from the passed Universal, overlays the newest local
 * database row and calls populateViews. Fields such as filePath, fileUrl, fileSize and language
 * describe the current file and are shared by the download, chip and open handlers, while four
 * parallel lists keep every file's values by index. Likes, reads and counts are written to content
 * providers and reported through BroadcastStatsReporter and EventTracker, and an optional network
 * fetch stores returned announcements before marking the broadcast read.
 */
package com.application.ui.newuiannouncement;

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
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.ActivityUtils;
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

/**
 * XlsDetailActivityTest is a comprehensive Activity that displays detailed Excel file content.
 * 
 * Key Responsibilities:
 * - Display Excel file details
 * - Handle file download and storage
 * - Support multiple language versions
 * - Manage user interactions (like, share, comment)
 * - Display analytics (views, likes)
 */
public class XlsDetailActivityTest extends BroadcastCommentActivity {

    /**
     * Log tag passed to Logger, FileDownloadTask, ApiRequestTask and ViewCountsTask, so messages
     * from this screen and from the tasks it starts share one key.
     */
    private static final String TAG = XlsDetailActivityTest.class.getSimpleName();

    // View references
    private FrameLayout contentFrame;
    private FrameLayout footerContainer;
    private SwipeRefreshLayout swipeRefresh;
    private FloatingActionButton ttsFab;

    private CircleImageView avatarView;

    private LinearLayout chipsContainer;
    private LinearLayout linkContainer;
    private AppCompatTextView infoTextView;
    private RelativeLayout fileContainer;
    private NestedScrollView scrollView;
    private View scrollIndicator;
    // Language Features
    private FlowLayout chipsLayout;
    private ImageView ttsButton;

    // Content Views
    private AppCompatTextView titleView;
    private AppCompatTextView authorView;
    private AppCompatTextView dateView;
    private AppCompatTextView descriptionView;

    // Analytics
    private AppCompatTextView viewCountView;
    private AppCompatTextView likeCountView;
    private ConstraintLayout rootLayout;
    // File Information
    private AppCompatTextView pageCountView;
    private AppCompatTextView fileNameView;
    private ShapeableImageView thumbnailView;
    private AppCompatTextView fileSizeView;
    private AppCompatImageView downloadButton;
    private AppCompatButton actionButton;

    // Navigation
    private ImageView backButton;

    // State Variables
    private boolean isLiked = false;
    public int userRole;

    // Core Data
    private String title;
    private String likeCount;
    /**
     * Set to this activity in initViews; applyUniversalData runs its database query through it, so
     * initViews must run before that method or the query throws a NullPointerException.
     */
    public Context activityContext;
    private boolean fromHomeScreen;
    private boolean isSharingEnabled = false;
    private boolean fromNotification = false;
    /**
     * languages, remoteUrls, remotePaths and fileSizes are filled together in applyUniversalData,
     * one entry per non-null FileInfo, so the same index names the same file in all four lists;
     * chip positions in addLanguageChips and the index given to selectFile rely on this alignment.
     */
    private ArrayList<String> languages = new ArrayList<>();
    private ArrayList<String> remoteUrls = new ArrayList<>();
    private ArrayList<String> remotePaths = new ArrayList<>();
    private ArrayList<String> fileSizes = new ArrayList<>();
    private PermissionHelper permissionHelper;
    private final boolean isLocked = false;
    private String actionUrl;
    /**
     * Target opened by openWebView; populateViews sets it from actionUrl when that is non-empty,
     * otherwise from link.
     */
    private String webLink = "";
    // Intent Data
    private Intent intent;
    private String moduleId;
    private String category;
    // File Management
    private String language;
    private String link;
    private String author;
    private String sentDate;
    private String sentTime;
    private String thumbnailPath;
    private String thumbnailUrl;
    /**
     * Where the current file is expected locally: set from the first FileInfo's path, from
     * selectFile, or from the path a finished download reports. When empty, both download methods
     * fall back to fileUrl.
     */
    private String filePath;
    private String fileUrl;
    private String fileName;
    private String pageCount;
    private String broadcastId;
    private String fileId;
    /**
     * Read flag from the Universal, overwritten by the local database row; it gates the read stat
     * in populateViews, the view stat on file open (set true after that report) and the count bump
     * in markAsRead.
     */
    private boolean isRead;
    /**
     * Passed to updateFileReadToApi on each file open and replaced by the value it returns.
     */
    private boolean fileRead;
    /**
     * Size string parsed with Long.parseLong before each download; a null or non-numeric value
     * throws at that point.
     */
    private String fileSize;

    // Analytics Tracking
    private String viewCount;
    private String description;
    /**
     * Default instance until getIntentData replaces it with the parcelable extra. When that extra
     * is missing the activity finishes, but onCreate keeps running with this empty instance.
     */
    private Universal universal = new Universal();
    private boolean fromNotificationCenter = false;
    /**
     * When set, populateViews hides the avatar and date and uses a fixed toolbar title.
     */
    private boolean fromOnboarding = false;

    private boolean isDownloading = false;

    /**
     * Initializes the activity and checks for permissions.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xls_detail_test);

        // Apply security flags
        setSecurity();

        // Handle back press
        getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    // With fromNotification set, MotherActivity is started before this screen
                    // finishes; otherwise back only finishes with the exit transition.
                    if (fromNotification) {
                        Intent intent_objActivity = new Intent(
                                XlsDetailActivityTest.this,
                                MotherActivity.class);
                        startActivity(intent_objActivity);
                    }

                    finish();
                    ActivityUtils.applyExitTransition(
                            XlsDetailActivityTest.this);

                } catch (Exception ex) {
                    // If navigation throws, the screen still closes unless it is already
                    // finishing.
                    Logger.logException(TAG, ex);
                    // Fallback: just finish activity
                    if (!isFinishing())
                        finish();
                }
            }
        });

        // The steps below must keep their order: initViews assigns the views and activityContext,
        // getIntentData sets universal, moduleId and broadcastId, and applyUniversalData needs all
        // of them for its query and for populateViews. One try block covers everything, so an
        // exception in any step skips every later step, including listeners and analytics.
        try {
            // Initialize all UI components
            initViews();

            // Get and validate intent data
            getIntentData();

            applyUniversalData();
            // The remote refresh runs only when opened from the home screen or a notification;
            // other entry points rely on the passed Universal and the local row.
            if (fromHomeScreen || fromNotification) {
                fetchBroadcastDetails();
            }
            // Initialize comment functionality
            initCommentUi();
            // Asks for external storage write access; the outcome arrives in the PermissionHelper
            // callbacks at the end of the class, and a grant re-runs getIntentData.
            requestStoragePermission();

            // Setup toolbar with category info
            setupToolbarUi();

            // Setup all user interactions
            setupActions();

            // Add entrance animation
            animateEntrance();

            // Setup scroll listeners
            setScrollListeners();

            // Configure swipe refresh colors
            setSwipeColors();

            // Show bottom sheet if needed
            toggleBottomSheet(universal, false);

            // Track app open analytics
            if (MixPanel.getInstance() != null) {

                // A launch from a notification sends the FCM-clicked event first, then the Open
                // event like any launch. Both are named "broadcastId - title - suffix", so
                // broadcast 42 titled Budget gives "42 - Budget - Open".
                if (fromNotification) {

                    MixPanel.getInstance()
                            .actionPerformed(
                                    universal.getBroadcastID() + " - "
                                            + universal.getTitle()
                                            + " - FCM Clicked",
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
                                    universal.getBroadcastID() + " - "
                                            + universal.getTitle()
                                            + " - FCM Clicked",
                                    AppUtils.getModuleKey(
                                            universal.getModuleID()),
                                    null);
                }

                MixPanel.getInstance().actionPerformed(
                        universal.getBroadcastID() + " - "
                                + universal.getTitle() + " - Open",
                        null,
                        null,
                        null,
                        "", null, null, null, null, null,
                        null, null,
                        universal.getBroadcastID() + " - "
                                + universal.getTitle() + " - Open",
                        AppUtils.getModuleKey(universal.getModuleID()),
                        null);

                MixPanel.getInstance().broadcast_click_event(universal.getTitle(),
                        AppUtils.getModuleKey(universal.getModuleID()));
            }
            EdgeToEdgeHelper.INSTANCE.applyWindowInsets(getWindow(),
                    rootLayout);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    private void requestStoragePermission() {
        try {
            // Forced acceptance is turned off for this request; results are delivered through
            // onPermissionGranted, onPermissionDeclined, onPermissionNeedExplanation and the
            // related callbacks below.
            permissionHelper = PermissionHelper.getInstance(
                    this);
            permissionHelper.setForceAccepting(
                    false)
                    .request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Download file
     */
    private void downloadFile() {
        // Fetches fileUrl into filePath and drives downloadButton: it is shown while the task
        // runs, hidden once the reported path exists on disk, and left visible with a retry toast
        // otherwise. Offline, the button stays visible and a message is shown.
        // Long.parseLong(fileSize) throws for a null or non-numeric size; the catch below logs it
        // and nothing is downloaded.
        try {
            if (AppUtils.isNetworkConnected()) {
                // With no known local path, the remote URL is also passed as the destination; the
                // task reports the real path in its callback, which then replaces filePath.
                if (TextUtils.isEmpty(filePath))
                    filePath = fileUrl;

                FileDownloadTask downloadTask = new FileDownloadTask(
                        this,
                        false,
                        false,
                        fileUrl,
                        filePath,
                        6,
                        Long.parseLong(fileSize),
                        TAG);
                downloadTask.execute();
                downloadButton.setVisibility(View.VISIBLE);


                downloadTask.setDownloadCallback(
                        new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean success,
                            String downloadedPath) {
                        if (success) {
                            filePath = downloadedPath;
                            // A success flag alone doesn't hide the button: the reported path must
                            // exist, otherwise the case is handled like a failure with a retry
                            // toast.
                            if (checkIfFileExists(filePath)) {
                                downloadButton.setVisibility(View.GONE);



                            } else {
                                downloadButton.setVisibility(View.VISIBLE);
                                ActivityUtils.showToast(
                                        XlsDetailActivityTest.this,
                                        LanguagesKeySet.getInstance()
                                                .getApp_please_download_again_by_clicking_download(
                                                        getResources().getString(
                                                                R.string.app_please_download_again_by_clicking_download)));
                            }
                        } else {
                            downloadButton.setVisibility(View.VISIBLE);
                            ActivityUtils.showToast(
                                    XlsDetailActivityTest.this,
                                    LanguagesKeySet.getInstance()
                                            .getApp_please_download_again_by_clicking_download(
                                                    getResources().getString(
                                                            R.string.app_please_download_again_by_clicking_download)));
                        }
                    }
                });

            } else {
                downloadButton.setVisibility(View.VISIBLE);

                // Offline, the text comes from the download-again language key, with the
                // connect-to-download string resource as its fallback.
                ActivityUtils.showMessage(this,
                        LanguagesKeySet.getInstance()
                                .getApp_please_download_again_by_clicking_download(
                                        getResources().getString(
                                                R.string.app_please_connect_to_download)));
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Download the file of the selected language
     */
    private void downloadFileInfo() {
        // Download used after a language chip tap. Unlike downloadFile it doesn't touch
        // downloadButton and has no try block, so an exception from parsing fileSize reaches the
        // chip's click listener. A failed download changes nothing on screen.
        if (AppUtils.isNetworkConnected()) {
            if (TextUtils.isEmpty(filePath))
                filePath = fileUrl;

            FileDownloadTask downloadTask = new FileDownloadTask(
                    this,
                    false,
                    false,
                    fileUrl,
                    filePath,
                    6,
                    Long.parseLong(fileSize),
                    TAG);
            downloadTask.execute();

            downloadTask.setDownloadCallback(
                    new FileDownloadTask.DownloadCallback() {
                @Override
                public void onDownloadComplete(boolean success,
                        String downloadedPath) {
                    if (success) {
                        // On success with a non-empty path, the chosen language is stored as the
                        // default file, the chip highlight moves, and the file name shows the
                        // path's last segment. updateDefaultFileFlags reads language, which the
                        // chip tap set before starting this download.
                        filePath = downloadedPath;
                        if (!TextUtils.isEmpty(
                                filePath)) {
                            updateDefaultFileFlags();
                            highlightChip();
                            fileNameView.setText(AppUtils
                                    .getLastPathSegment(
                                            filePath));
                        }
                    }
                }
            });

        } else {

            // Offline, a network-error bottom sheet is anchored to contentFrame; language and the
            // current-file fields already hold the new choice at this point.
            AppUtils.showBottomSheet(
                    XlsDetailActivityTest.this,
                    contentFrame,
                    LanguagesKeySet.getInstance()
                            .getApp_check_your_internet_connection(
                                    getString(
                                            R.string.app_check_your_internet_connection)),
                    DialogConstants.NETWORK_ERROR);
        }
    }

    /**
     * Asks the server for the latest copy of this broadcast, addressed by moduleId, broadcastId
     * and the signed-in user's id as path segments. A valid response goes to
     * parseBroadcastResponse; an invalid one, a parse error or no network leads straight to
     * refreshReadState, so the broadcast is marked read locally even when the fetch doesn't
     * succeed.
     */
    private void fetchBroadcastDetails() {
        try {
            if (AppUtils.isNetworkConnected()) {
                String url = "https://app.example/api/broadcast/"
                        +
                        moduleId
                        +
                        "/" +
                        broadcastId
                        + "/"
                        + ApplicationLoader.getInstance()
                                .getAppComponent().getUserId();

                ApiRequestTask requestTask = new ApiRequestTask(this,
                        true,
                        getString(R.string.app_new_data_is_available),
                        null,
                        url,
                        0,
                        TAG);
                requestTask.setApiResponseListener(
                                new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            // isModuleValidSafely gates parsing here and is checked again inside
                            // both parse methods.
                            if (AppUtils.isModuleValidSafely(response)) {
                                parseBroadcastResponse(response);
                            } else {
                                refreshReadState();
                            }

                        } catch (Exception ex) {
                            refreshReadState();
                            Logger.logException(TAG, ex);
                        }
                    }
                });
                requestTask.execute();
            } else {
                refreshReadState();
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Renders data from the received Universal instance immediately.
     */
    private void applyUniversalData() {

        // Values come first from the passed Universal, then the newest local row overrides the
        // counters and the read and like flags, and only then are the views filled. There is no
        // try block here, so an exception from the query reaches onCreate's catch and skips the
        // rest of setup.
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

            // Each non-null FileInfo adds one entry to each parallel list. The first element also
            // fills the current-file fields; if it is null, those fields stay unset even when
            // later files exist. Example: files [A(en), B(fr)] give languages [en, fr] and make
            // A's URL, path, size and language current.
            ArrayList<FileInfo> files = universal
                    .getmArrayListFileInfo();
            if (files != null) {
                for (int i = 0; i < files.size(); i++) {
                    FileInfo file = files.get(i);
                    if (file != null) {
                        remoteUrls.add(
                                file.getRemoteURL());
                        remotePaths.add(
                                file.getRemoteURLPath());
                        fileSizes.add(
                                file.getSize());
                        languages.add(
                                file.getLanguage());
                        if (i == 0) {
                            fileId = file.getFileID();
                            filePath = file
                                    .getRemoteURLPath();
                            fileUrl = file.getRemoteURL();
                            language = file.getLanguage();
                            fileSize = file.getSize();
                            thumbnailPath = file
                                    .getThumbnailURLPath();
                            thumbnailUrl = file
                                    .getThumbnailURL();
                            fileName = file.getName();
                            pageCount = file
                                    .getPageCount();
                            fileRead = file.getIsRead();

                        }

                    }

                }

            }

            // Rows must match both module id and broadcast id; sorting by _id descending makes the
            // first parsed row the most recently inserted one. Only counts, read state and like
            // state come from it, while title, text and files stay as passed.
            Cursor cursor = activityContext.getContentResolver()
                    .query(
                            BroadcastContract.CONTENT_URI,
                            null,
                            "_moduleid=? AND _broadcastid=?",
                            new String[] {
                                    String.valueOf(
                                            moduleId),
                                    String.valueOf(
                                            broadcastId)
                            },
                            "_id DESC");
            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<Universal> broadcasts = Universal
                        .retrieveFromDatabase(cursor);

                if (broadcasts.size() > 0) {
                    Universal item = broadcasts.get(0);
                    likeCount = item.getLikeCount();
                    viewCount = item.getViewCount();
                    isRead = item.getIsRead();
                    isLiked = item.getIsLike();
                }
            }
            // Closed whether or not a row matched.
            if (cursor != null) {
                cursor.close();
            }

            populateViews();
        }
    }

    private void initViews() {
        // Looks up every view and sets activityContext and userRole; it must run before
        // applyUniversalData and setupActions, which dereference these fields.
        rootLayout = findViewById(R.id.root_layout);

        // Main containers
        avatarView = findViewById(R.id.avatar);
        contentFrame = findViewById(R.id.contentFrame);
        swipeRefresh = findViewById(R.id.swipeRefresh);

        // Language support
        chipsContainer = findViewById(R.id.chipsContainer);
        chipsLayout = findViewById(R.id.chipsLayout);
        fileSizeView = findViewById(R.id.fileSize);
        downloadButton = findViewById(R.id.downloadButton);

        // Content views
        titleView = findViewById(R.id.title);
        authorView = findViewById(R.id.author);
        dateView = findViewById(R.id.date);
        descriptionView = findViewById(R.id.description);

        // Analytics
        viewCountView = findViewById(R.id.viewCount);
        likeCountView = findViewById(R.id.likeCount);

        // File info
        pageCountView = findViewById(R.id.pageCount);
        fileNameView = findViewById(R.id.fileName);
        thumbnailView = findViewById(R.id.thumbnail);

        fileContainer = findViewById(R.id.fileContainer);
        infoTextView = findViewById(R.id.infoTextView);
        linkContainer = findViewById(R.id.linkContainer);

        // Buttons
        scrollView = findViewById(R.id.scrollView);
        actionButton = findViewById(R.id.action_btn);
        footerContainer = findViewById(R.id.footerContainer);

        // Navigation
        backButton = findViewById(R.id.toolbar_back);

        // Scroll support
        scrollIndicator = findViewById(
                R.id.scrollIndicator);

        activityContext = XlsDetailActivityTest.this;

        userRole = ApplicationLoader.getInstance().getAppComponent()
                .getUserRole();

        ttsFab = findViewById(R.id.ttsFab);

        ttsButton = findViewById(R.id.tts_add);
        // The inline button and the floating button open the same bottom sheet, each reading
        // descriptionView's text at tap time, so the sheet receives whatever the view holds then.
        ttsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TtsBottomSheet bottomSheetFragment = TtsBottomSheet.Companion.newInstance(
                        descriptionView.getText().toString());
                bottomSheetFragment.show(getSupportFragmentManager(),
                        bottomSheetFragment.getTag());

            }
        });
        // The floating button is made visible only when AppUtils.isSupported() is true; otherwise
        // it keeps the visibility from the layout.
        if (AppUtils.isSupported()) {
            ttsFab.setVisibility(View.VISIBLE);
        }
        ttsFab.setOnClickListener(view -> onTtsClicked(view));

    }

    private void getIntentData() {
        // Reads the launch extras. The universal_object extra is required: without it the activity
        // finishes, though this method and onCreate keep running. When present, its broadcast and
        // module ids replace the "id" and "moduleId" extras.
        intent = getIntent();
        if (intent != null) {
            try {
                broadcastId = intent.getStringExtra("id");
                category = intent.getStringExtra("category");
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                try {
                    // moduleId is read under its own try, so a failure here doesn't stop the
                    // remaining extras from being read.
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception ex) {
                    Logger.logException(TAG, ex);
                }
                if (intent.hasExtra("is_from_onboarding")) {
                    fromOnboarding = intent.getBooleanExtra("is_from_onboarding", false);
                }
                if (intent.hasExtra("universal_object")) {
                    universal = (Universal) intent.getParcelableExtra("universal_object");
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                } else {
                    finish();
                    ActivityUtils.applyExitTransition(this);
                }
                if (intent.hasExtra("HomeScreen")) {
                    fromHomeScreen = intent.getBooleanExtra("HomeScreen", false);
                }
                // Runs after universal may have replaced moduleId, so the toolbar is set up for
                // the broadcast's own module. When getIntentData is called again from
                // onPermissionGranted, this and the screen-visit event below run a second time.
                initToolBar(moduleId);
                if (intent.hasExtra("comingfrom")) {
                    int comingFrom = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingFrom);
                    }
                }
            } catch (Exception ex) {
                // Any failure while reading extras closes the screen with the exit transition.
                Logger.logException(TAG, ex);
                finish();
                ActivityUtils.applyExitTransition(this);
            }
        }
    }

    /**
     * Configure toolbar with category-specific information
     */

    private void setupToolbarUi() {

        // Html.fromHtml renders the markup in the language-hint string. initUiOfCommonToolbar was
        // already called from populateViews with the same arguments; this call runs after it.
        infoTextView.setText(
                Html.fromHtml(
                        getResources().getString(R.string.app_select_language_to_setDefaultLanguage)));
        initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
    }

    private void onTtsClicked(View view) {
        // Same action as the inline button's listener in initViews; it is wired to the floating
        // button.
        TtsBottomSheet bottomSheetFragment = TtsBottomSheet.Companion.newInstance(descriptionView.getText().toString());

        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());

    }

    private void openWebView() {
        try {
            // Opens NewWebViewActivity on webLink with the category, module id and a fixed "open"
            // title; errors are logged and nothing opens.
            Intent webViewIntent = new Intent(this, NewWebViewActivity.class);
            webViewIntent.putExtra("category", category);
            webViewIntent.putExtra("moduleId", moduleId);
            webViewIntent.putExtra("activityTitle", "open");
            webViewIntent.putExtra("link", webLink);
            startActivity(webViewIntent);
            ActivityUtils.applyEnterTransition(this);

        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    private void parseBroadcastResponse(String response) {
        try {
            // The raw text goes through JsonObject2 into a Gson object so ApiResponse can split
            // out its data field. An empty data array "[]" is only logged and still passed on, so
            // parseAnnouncements runs with no entries and saves only the meta settings. A null
            // data value throws on equalsIgnoreCase and, like any error here, ends in
            // refreshReadState.
            JsonObject2 object = new JsonObject2(response);

            JsonObject jsonObject = AppUtils.parseJsonObject(object);

            ApiResponse apiResponse = new ApiResponse();
            apiResponse.dataSetter(jsonObject);
            Logger.log(TAG,
                    "parseResponseData " + apiResponse.getData());

            if (apiResponse.getData().equalsIgnoreCase("[]")) {
                Logger.log(TAG, "Null completionListener listener detected");
            }

            if (AppUtils.isModuleValidSafely(response)) {
                // object.toString() serializes the parsed response again, and parseAnnouncements
                // parses it once more from that text.
                parseAnnouncements(object.toString());
            }
        } catch (Exception ex) {
            refreshReadState();
            Logger.logException(TAG, ex);
        }
    }

    private void parseAnnouncements(String arrayResponse) {
        try {
            // Reads the data field as a JSON array, stores each entry whose Type maps to an
            // accepted content id through ContentSyncHelper.saveAnnouncement, then saves the meta
            // block as settings for moduleId. The meta save sits after the loop in the same inner
            // try, so a data field that isn't an array skips it as well.
            if (AppUtils
                    .isModuleValidSafely(arrayResponse)) {
                ApiResponse apiResponseAsync = new ApiResponse();
                apiResponseAsync.dataSetter(
                        JsonParser.parseString(
                                arrayResponse)
                                .getAsJsonObject());

                try {
                    final JsonArray array = JsonParser
                            .parseString(
                                    apiResponseAsync
                                            .getData())
                            .getAsJsonArray();
                    final ContentResolver contentResolver = ApplicationLoader
                            .getAppContext()
                            .getContentResolver();
                    for (int i = 0; i < array
                            .size(); i++) {
                        JsonObject item = array
                                .get(i)
                                .getAsJsonObject();
                        // Entries with no Type, a JSON null Type or an empty one are skipped.
                        String type = "";
                        if (item.has("Type")
                                && !item.get("Type")
                                        .isJsonNull()) {
                            type = item
                                    .get("Type")
                                    .getAsString();
                        }
                        if (!TextUtils
                                .isEmpty(type)) {
                            int typeInt = AppUtils
                                    .getContentTypeId(
                                            type);
                            // Accepted ids are 0 through 6, 8 and 9; 7 and any other value are
                            // skipped. Example: three entries whose Types map to 2, 7 and 9 store
                            // the first and third only.
                            if (typeInt == 8

                                    || typeInt == 0
                                    || typeInt == 1
                                    || typeInt == 2
                                    || typeInt == 4
                                    || typeInt == 3
                                    || typeInt == 5
                                    || typeInt == 6
                                    || typeInt == 9) {
                                ContentSyncHelper
                                        .saveAnnouncement(item,
                                                contentResolver,
                                                new DatabaseListener() {
                                                    @Override
                                                    public void onCompleteAction(
                                                            Object
                                                                    object) {
                                                        // Each save that delivers an Announcement calls
                                                        // onAnnouncementParsed, so two stored announcements
                                                        // call refreshReadState twice. The second argument
                                                        // is the array's size, not the entry's position.
                                                        if (object instanceof Announcement) {
                                                            onAnnouncementParsed(
                                                                    (Announcement) object,
                                                                    array.size());
                                                        }
                                                    }
                                                });
                            }
                        }
                    }

                    ContentSyncHelper
                            .saveResponseSettings(JsonParser
                                    .parseString(
                                            apiResponseAsync
                                                    .getMeta())
                                    .getAsJsonObject(),
                                    moduleId);

                } catch (Exception ex) {
                    Logger.logException(TAG, ex);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onAnnouncementParsed(final BaseBroadcast item, final int index) {
        // Expects an Announcement, which parseAnnouncements checks before calling. The Universal
        // built here is a local copy; the effect outside this method is refreshReadState, which
        // upserts the read flag and invalidates the options menu.
        Universal universal = new Universal();
        universal.setCommonProperties((Announcement) item);
        universal.setBroadcastComments(
                ((Announcement) item).getBroadcastComments().toString());
        universal.setTotalBroadcastComments(
                ((Announcement) item)
                        .getTotalBroadcastComments());
        universal.setRecentComment(
                ((Announcement) item)
                        .getRecentComment());


        refreshReadState();

    }

    /**
     * Populate all views with dynamic data from broadcast
     */
    private void populateViews() {
        // Fills every view from the fields and decides the file, action button, read report and
        // toolbar title. All steps share one try block, so an exception stops everything after it:
        // a non-numeric Unix timestamp, for instance, leaves the link row, file name, like
        // styling, chips, auto-download, action button, read report and toolbar title untouched.
        try {
            initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
            titleView
                    .setText(title);
            descriptionView
                    .setText(description);
            AppUtils
                    .boldAppCompatTextView(
                            titleView);
            // Counters pass through formatCompactNumber; an empty string leaves the layout's text.
            if (!TextUtils
                    .isEmpty(likeCount)) {
                likeCountView
                        .setText(AppUtils
                                .formatCompactNumber(
                                        likeCount));
            }
            if (!TextUtils
                    .isEmpty(viewCount)) {
                viewCountView
                        .setText(AppUtils
                                .formatCompactNumber(
                                        viewCount));
            }
            if (!TextUtils
                    .isEmpty(author)) {

                // Only the text before the first "-" is shown. A colon is removed and runs of
                // whitespace collapse, so "Sent by:  Ops   Team - North" shows as "Sent by Ops
                // Team". Without a colon, the part is shown untrimmed; without a "-", the whole author.
                String[] sender = author
                        .split("-");
                if (sender[0].contains(":")) {
                    sender[0] = sender[0]
                            .replace(":", "");
                    sender[0] = sender[0].trim().replaceAll("\\s+", " ");
                }
                authorView.setText(
                        sender[0]);
            }

            // Onboarding broadcasts hide the avatar and date; otherwise the date is shown relative
            // to now, parsed from universal's Unix timestamp.
            if (!fromOnboarding) {
                dateView
                        .setText(AppUtils
                                .formatRelativeTime(
                                        Long.parseLong(
                                                universal.getUnixTimestamp())));
                avatarView.setVisibility(View.VISIBLE);
                dateView.setVisibility(View.VISIBLE);
            } else {
                avatarView.setVisibility(View.GONE);
                dateView.setVisibility(View.GONE);
            }

            // The link row is hidden only for an empty link; a non-empty link keeps the layout's
            // visibility.
            if (TextUtils.isEmpty(link)) {
                linkContainer
                        .setVisibility(
                                View.GONE);
            }

            if (!TextUtils
                    .isEmpty(fileName)) {
                fileNameView
                        .setText(fileName);
            } else {
                fileNameView
                        .setVisibility(
                                View.GONE);
            }

            // Both branches end with the page count hidden; they differ only in whether its text
            // is set.
            if (!TextUtils
                    .isEmpty(pageCount)) {
                pageCountView
                        .setText(pageCount);
                pageCountView
                        .setVisibility(
                                View.GONE);
            } else {
                pageCountView
                        .setVisibility(
                                View.GONE);
            }

            // Only the liked state is styled here; an unliked counter keeps the layout's icon and
            // color.
            if (isLiked) {
                likeCountView
                        .setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_liked, 0, 0, 0);
                likeCountView
                        .setTextColor(
                                getResources()
                                        .getColor(
                                                R.color.thumbs_up_background_color));
                isLiked = true;
            }

            // category must be non-null here, since a null one throws and ends the method through
            // its catch. Targeted notifications and broadcasts with hideStatsView hide both
            // counters.
            if (category.equalsIgnoreCase(
                    "TargetedNotification")

                    || universal.getHideStatsView()) {
                likeCountView
                        .setVisibility(
                                View.GONE);
                viewCountView
                        .setVisibility(
                                View.GONE);
            }

            // Chips appear only with two or more languages; a broadcast with one file hides the
            // whole container.
            if (languages != null
                    && languages.size() > 1) {
                addLanguageChips(languages);
            } else {
                chipsContainer
                        .setVisibility(
                                View.GONE);
            }

            // A missing local copy starts a download at once, so the first open fetches the file
            // without a tap.
            if (!checkIfFileExists(filePath)) {
                downloadFile();
            }

            if (!TextUtils
                    .isEmpty(actionUrl)) {
                // The cast requires scrollView's parent to be a RelativeLayout, or the catch ends
                // the method. The 250 bottom margin is in raw pixels, while the floating button's
                // 64 below is converted from dp first.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView
                        .getLayoutParams();
                layoutParams
                        .setMargins(
                                layoutParams.leftMargin,
                                layoutParams.topMargin,
                                layoutParams.rightMargin,
                                250);
                scrollView.setLayoutParams(
                        layoutParams);

                actionButton
                        .setVisibility(
                                View.VISIBLE);

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ttsFab
                        .getLayoutParams();
                params.bottomMargin = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        64,
                        ttsFab.getResources().getDisplayMetrics());
                ttsFab.setLayoutParams(
                        params);

                // "@@" separates target and label. The -1 limit keeps a trailing empty part, so
                // "form@@" gives an empty label rather than throwing on parts[1], and
                // "form@@Open@@x" gives label "Open". Without "@@", the whole value is the target
                // and the label is the fixed "Read More".
                if (actionUrl.contains("@@")) {
                    String[] parts = actionUrl.split(
                            "@@", -1);
                    webLink = parts[0];
                    actionButton
                            .setText(
                                    parts[1]);
                } else {
                    webLink = actionUrl;
                    actionButton
                            .setText("Read More");
                }

            } else {
                // No action URL: the button hides and webLink falls back to link, which the link
                // row opens.
                actionButton
                        .setVisibility(
                                View.GONE);
                webLink = link;
            }

            if (null != universal) {

                // The read stat is reported only for non-archived broadcasts when validReadCall
                // accepts isRead; the EventTracker read event below is sent whenever the method
                // gets that far.
                if (!universal
                        .getIsArchived()) {
                    if (validReadCall(
                            isRead)) {

                        BroadcastStatsReporter.reportBroadcastStatByLookup(
                                broadcastId,
                                moduleId,
                                category,

                                Actions.getInstance()
                                        .getRead(),
                                "");

                    }
                }
            }

            EventTracker.track(
                    EventTracker.buildEvent(
                            moduleId,
                            category,
                            Actions
                                    .getInstance()
                                    .getRead(),
                            broadcastId,
                            title));

            // Onboarding entries get a fixed title instead of the module key.
            if (!fromOnboarding) {
                toolbarTitle.setText(
                        AppUtils
                                .getModuleKey(
                                        moduleId));
            } else {
                toolbarTitle.setText(
                        "Onboarding Announcement");
            }

        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Add language selection chips if multiple languages available
     */
    private void addLanguageChips(
            final ArrayList<String> items) {
        // Adds one chip per list entry in order, so chip child index equals list index and matches
        // the parallel lists, which highlightChip relies on. The chip equal to language, ignoring
        // case, gets the selected background. One LayoutParams object with 2-pixel margins is
        // shared by all chips.
        chipsContainer
                .setVisibility(
                        View.VISIBLE);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(2, 2, 2, 2);

        for (int i = 0; i < items.size(); i++) {
            ChipsLayout chipLayout = new ChipsLayout(
                    this);

            if (items.get(i)
                    .equalsIgnoreCase(language)) {
                chipLayout
                        .setDrawable(
                                R.drawable.chip_background_selected_knowledge);
            } else {
                chipLayout
                        .setDrawable(
                                R.drawable.chip_background_not_selected);
            }

            chipLayout.setText(
                    items.get(i));

            chipLayout.setLayoutParams(
                    params);
            // position is captured per chip for its click handler. A tap on the current language
            // does nothing; any other sets language, has selectFile load that file's URL, path and
            // size, and starts downloadFileInfo.
            final int position = i;

            chipLayout.getChipLayout()
                    .setOnClickListener(
                            new OnClickListener() {
                                @Override
                                public void onClick(
                                        View v) {
                                    if (!items
                                            .get(
                                                    position)
                                            .equalsIgnoreCase(
                                                    language)) {
                                        language = items
                                                        .get(
                                                                position);
                                        selectFile(
                                                position);
                                        downloadFileInfo();
                                    }
                                }
                            });

            chipsLayout
                    .addView(
                            chipLayout);
        }
    }

    private void setRippleOnDownload() {
        try {
            // Failures log only the exception text, not its stack trace.
            setMaterialRippleOnView(
                    downloadButton);
        } catch (Exception ex) {
            Logger.log(TAG,
                    ex.toString());
        }
    }

    /**
     * Setup all user interaction listeners
     */
    private void setupActions() {
        // Runs after views and data are set; setToolBarOption and setMaterialRippleOnView are
        // inherited from the base activity.
        setRippleOnDownload();
        setClickListeners();
        setToolBarOption();
        setRefreshListener();
    }

    /**
     * Implement pull-to-refresh
     */
    private void setRefreshListener() {
        // Pull-to-refresh only reloads the view and like counts through refreshBroadcast; title,
        // text and files stay as they are.
        swipeRefresh
                .setOnRefreshListener(
                        new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                reloadData();
                            }
                        });
    }

    private void reloadData() {
        refreshBroadcast();
    }

    /**
     * Update database with default file selection
     */
    private void updateDefaultFileFlags() {
        // The category selects the file table. "dortevex" and "TargetedNotification" have their own
        // tables, and any other category, null aside, falls through to the training table. The
        // language must already hold the new selection when this runs.
        if (category.equalsIgnoreCase(
                "dortevex")) {
            // Reset all files
            ContentValues defaultUpdate = new ContentValues();
            defaultUpdate.put(
                    "_dortevex_file_is_default",
                    "false");
            getContentResolver()
                    .update(
                            DortevexFileContract.CONTENT_URI,
                            defaultUpdate,
                            "_dortevex_id=?",
                            new String[] {
                                    broadcastId
                            });

            // Set selected file as default
            ContentValues values = new ContentValues();
            // Reset comes before set: in the reverse order the reset would also clear the new
            // default. If no file row has the chosen language, every row for the broadcast ends as
            // "false". Flags are stored as the strings "true" and "false", in this branch and the
            // two below.
            values.put(
                    "_dortevex_file_is_default",
                    "true");
            getContentResolver()
                    .update(
                            DortevexFileContract.CONTENT_URI,
                            values,
                            "_dortevex_id=?  AND _dortevex_file_lang=?",
                            new String[] {
                                    broadcastId,
                                    language
                            });

        } else if (category.equalsIgnoreCase(
                "TargetedNotification")) {
            // Reset all files
            ContentValues defaultUpdate = new ContentValues();
            defaultUpdate.put(
                    "_target_file_is_default",
                    "false");
            getContentResolver()
                    .update(
                            TargetFileContract.CONTENT_URI,
                            defaultUpdate,
                            "_target_id=?",
                            new String[] {
                                    broadcastId
                            });

            // Set selected file as default
            ContentValues values = new ContentValues();
            values.put(
                    "_target_file_is_default",
                    "true");
            getContentResolver()
                    .update(
                            TargetFileContract.CONTENT_URI,
                            values,
                            "_target_id=?  AND _target_file_lang=?",
                            new String[] {
                                    broadcastId,
                                    language
                            });
        } else {
            // Reset all files
            ContentValues defaultUpdate = new ContentValues();
            defaultUpdate.put(
                    "_training_file_is_default",
                    "false");
            getContentResolver()
                    .update(
                            TrainingFileContract.CONTENT_URI,
                            defaultUpdate,
                            "_training_id=?",
                            new String[] {
                                    broadcastId
                            });

            // Set selected file as default
            ContentValues values = new ContentValues();
            values.put(
                    "_training_file_is_default",
                    "true");
            getContentResolver()
                    .update(
                            TrainingFileContract.CONTENT_URI,
                            values,
                            "_training_id=?  AND _training_file_lang=?",
                            new String[] {
                                    broadcastId,
                                    language
                            });
        }
    }



    /**
     * Refresh broadcast data from server
     */

    private void refreshBroadcast() {
        // Starts the spinner unless the gesture already did, asks ViewCountsTask for fresh counts
        // of broadcastId in this category, and stops the spinner when they arrive. Offline, the
        // spinner just stops.
        if (AppUtils.isNetworkConnected()) {
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh
                        .setRefreshing(
                                true);
            }

            ViewCountsTask fetcher = new ViewCountsTask(
                    this,
                    broadcastId,
                    category,
                    TAG);
            fetcher.execute();

            fetcher.setViewCountsListener(
                    new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onViewCountsLoaded(
                        String viewCount, String likeCount) {
                    updateCounts(viewCount,
                            likeCount);
                    swipeRefresh.setRefreshing(
                            false);
                }
            });
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Update view and like counts in the database and on the UI
     */
    private void updateCounts(final String viewCount,
            String likeCount) {
        // Each non-null count is written to the table chosen by category and shown as received,
        // without formatCompactNumber. Only "dortevex", "TargetedNotification" and "training" have
        // tables here; any other category updates the text but writes nothing, unlike
        // updateDefaultFileFlags, which sends every other category to the training table. A null
        // category throws inside the task's callback.
        if (viewCount != null) {
            ContentValues values = new ContentValues();

            if (category.equalsIgnoreCase(
                    "dortevex")) {
                values.put(
                        "_dortevex_view_count",
                        viewCount);
                getContentResolver()
                        .update(
                                DortevexContract.CONTENT_URI,
                                values,
                                "_dortevex_id=?",
                                new String[] {
                                        broadcastId
                                });
            } else if (category.equalsIgnoreCase(
                    "TargetedNotification")) {
                values.put(
                        "_target_view_count",
                        viewCount);
                getContentResolver()
                        .update(
                                TargetedContract.CONTENT_URI,
                                values,
                                "_target_id=?",
                                new String[] {
                                        broadcastId
                                });
            } else if (category.equalsIgnoreCase(
                    "training")) {
                values.put(
                        "_training_view_count",
                        viewCount);
                getContentResolver()
                        .update(
                                TrainingContract.CONTENT_URI,
                                values,
                                "_training_id=?",
                                new String[] {
                                        broadcastId
                                });
            }
            viewCountView
                    .setText(viewCount);
        }

        // The like count goes to the *_seen_no column of the same table chosen for the view count.
        if (likeCount != null) {
            ContentValues values = new ContentValues();

            if (category.equalsIgnoreCase(
                    "dortevex")) {
                values.put(
                        "_dortevex_seen_no",
                        likeCount);
                getContentResolver()
                        .update(
                                DortevexContract.CONTENT_URI,
                                values,
                                "_dortevex_id=?",
                                new String[] {
                                        broadcastId
                                });
            } else if (category.equalsIgnoreCase(
                    "TargetedNotification")) {
                values.put(
                        "_target_seen_no",
                        likeCount);
                getContentResolver()
                        .update(
                                TargetedContract.CONTENT_URI,
                                values,
                                "_target_id=?",
                                new String[] {
                                        broadcastId
                                });
            } else if (category.equalsIgnoreCase(
                    "training")) {
                values.put(
                        "_training_seen_no",
                        likeCount);
                getContentResolver()
                        .update(
                                TrainingContract.CONTENT_URI,
                                values,
                                "_training_id=?",
                                new String[] {
                                        broadcastId
                                });
            }
            likeCountView
                    .setText(likeCount);
        }
    }

    /**
     * Configure swipe refresh visual colors
     */
    private void setSwipeColors() {
        // The refresh spinner cycles through these five colors.
        swipeRefresh
                .setColorSchemeColors(
                        Color.parseColor(
                                "#FD3F1F"),
                        Color.parseColor(
                                "#FFCD00"),
                        Color.parseColor(
                                "#8F46AD"),
                        Color.parseColor(
                                "#02B86B"),
                        Color.parseColor(
                                "#008CED"));
    }

    /**
     * Add entrance animation to content
     */
    private void animateEntrance() {
        // Zooms the file card in over 500 ms; errors are only logged.
        try {
            YoYo
                    .with(Techniques.ZoomIn)
                    .duration(500)
                    .playOn(
                            fileContainer);
        } catch (Exception ex) {
            Logger.log(TAG,
                    ex.toString());
        }
    }

    /**
     * Setup scroll listeners for the scroll indicator
     */
    private void setScrollListeners() {
        // Check if content needs scroll indicator
        scrollView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself first, so the check runs once after
                                // the first layout. The indicator is shown when the content is
                                // taller than the viewport and otherwise keeps its layout
                                // visibility.
                                scrollView
                                        .getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(
                                                this);
                                if (scrollView
                                        .getChildAt(
                                                0)
                                        .getHeight() > scrollView
                                                .getHeight()) {
                                    scrollIndicator
                                            .setVisibility(
                                                    View.VISIBLE);

                                    scrollIndicator
                                            .setVisibility(
                                                    View.VISIBLE);
                                }
                            }
                        });

        // Update scroll indicator visibility
        scrollView
                .setOnScrollChangeListener(
                        new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(
                                    NestedScrollView v,
                                    int scrollX,
                                    int scrollY,
                                    int oldScrollX,
                                    int oldScrollY) {
                                boolean canScrollUp = scrollView
                                        .canScrollVertically(
                                                -1);
                                boolean canScrollDown = scrollView
                                        .canScrollVertically(
                                                1);

                                // The second setVisibility overrides this one, so after each
                                // scroll the indicator follows canScrollDown alone: visible until
                                // the bottom is reached, then hidden.
                                scrollIndicator
                                        .setVisibility(
                                                canScrollUp ? View.VISIBLE : View.GONE);

                                scrollIndicator
                                        .setVisibility(
                                                canScrollDown ? View.VISIBLE : View.GONE);
                            }
                        });
    }

    /**
     * Configure all button click listeners
     */
    private void setClickListeners() {
        try {

            // The toolbar like icon delegates to likeCountView's handler, so both share one
            // toggle; archived broadcasts ignore the tap.
            actionIcon.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                if (null == universal || !universal
                                        .getIsArchived()) {
                                    likeCountView.performClick();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
            menuIcon.setOnClickListener(
                    new OnClickListener() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onClick(View v) {
                            try {

                                if (null == universal || !universal.getIsArchived()) {

                                    // showDialog uses the platform's managed dialogs, which call
                                    // onCreateDialog only the first time an id is shown and reuse
                                    // that dialog afterwards, so the share stat and event it sends
                                    // fire once per activity instance.
                                    showDialog(0);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });

            badgeLayout.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Opens the bottom sheet for this broadcast; onCreate calls the
                                // same method with false.
                                toggleBottomSheet(universal, true);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });

            fileContainer.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // A tap on a missing file only starts the download and returns,
                                // with no view stat, event or file-read update.
                                if (!checkIfFileExists(filePath)) {
                                    downloadFile();
                                    return;
                                }

                                if (null != universal) {
                                    if (!universal.getIsArchived()) {
                                        // isRead is set after the report, so later opens in this
                                        // session pass true to validViewCall.
                                        if (validViewCall(isRead)) {
                                            BroadcastStatsReporter.reportBroadcastStatByLookup(
                                                    broadcastId,
                                                    moduleId,
                                                    category,
                                                    Actions.getInstance().getView(),
                                                    "");
                                            isRead = true;
                                        }
                                    }
                                }

                                EventTracker.track(EventTracker.buildEvent(
                                        moduleId,
                                        category,
                                        Actions.getInstance().getView(),
                                        broadcastId,
                                        title));

                                // The file is checked again before opening; if it is gone, the
                                // download button comes back instead of a viewer. The open call
                                // passes the spreadsheet MIME type and a preferred viewer package.
                                if (checkIfFileExists(
                                        filePath)) {
                                    FileOpener.openFile(
                                            XlsDetailActivityTest.this,
                                            filePath,
                                            "application/vnd.ms-excel",
                                            "com.microsoft.office.officehubrow");
                                } else {
                                    downloadButton.setVisibility(View.VISIBLE);
                                }

                                // Runs whether or not a viewer opened; the returned flag replaces
                                // fileRead and is passed back on the next open.
                                fileRead = updateFileReadToApi(universal,
                                        fileId,
                                        fileName,
                                        fileRead,
                                        "xls");

                            } catch (Exception ex) {
                                Logger.logException(TAG,
                                        ex);
                            }
                        }
                    });

            linkContainer.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The link row opens webLink, which populateViews sets from actionUrl
                            // when it is non-empty, else from the broadcast's link.
                            openWebView();
                            // The link stat is reported after openWebView whether or not the
                            // screen opened.
                            BroadcastStatsReporter
                                    .reportAction(broadcastId,
                                            moduleId,
                                            category,
                                            Actions
                                                    .getInstance()
                                                    .getLink(),
                                            "");
                        }
                    });

            likeCountView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (null == universal || !universal.getIsArchived()) {
                                    // Like: likeCount is parsed as an int and raised by one, so
                                    // "7" becomes "8". A null or non-integer count makes parseInt
                                    // throw, and the catch skips the whole toggle so nothing
                                    // changes. The new state and count are upserted into the
                                    // broadcast table under module and broadcast id, then styled,
                                    // reported, tracked and shown with the emoji animation.
                                    if (!isLiked) {

                                        if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) + 1))) {
                                            likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                                        }

                                        ContentValues values = new ContentValues();
                                        values.put("_moduleid", universal.getModuleID());
                                        values.put("_broadcastid", universal.getBroadcastID());
                                        values.put("_islike", String.valueOf(true));
                                        values.put("_likecount", likeCount);

                                        ContentDbManager.getInstance().upsert(
                                                XlsDetailActivityTest.this,
                                                XlsDetailActivityTest.this.getContentResolver(), BroadcastContract.CONTENT_URI, values,
                                                false, "", null);

                                        isLiked = true;
                                        likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_liked, 0, 0, 0);
                                        likeCountView.setText(likeCount);
                                        likeCountView.setTextColor(getResources().getColor(R.color.thumbs_up_background_color));

                                        BroadcastStatsReporter
                                                .reportAction(broadcastId,
                                                        moduleId,
                                                        category,
                                                        Actions.getInstance().getLike(),
                                                        "");

                                        EventTracker.track(
                                                EventTracker.buildEvent(
                                                        moduleId,
                                                        category,
                                                        Actions
                                                                .getInstance()
                                                                .getLike(),
                                                        broadcastId,
                                                        title));

                                        showEmojiLike(XlsDetailActivityTest.this,
                                                R.drawable.ic_liked);

                                    } else if (isLiked) {

                                        // Unlike: the count drops by one and is clamped at zero,
                                        // so "0" stays "0". The like is withdrawn with
                                        // revertAction, and no EventTracker event is sent for it.
                                        if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) - 1))) {
                                            likeCount = String.valueOf(Integer.parseInt(likeCount) - 1 < 0 ? 0 : Integer.parseInt(likeCount) - 1);
                                        }

                                        ContentValues values = new ContentValues();
                                        values.put("_moduleid", universal.getModuleID());
                                        values.put("_broadcastid", universal.getBroadcastID());
                                        values.put("_islike", String.valueOf(false));
                                        values.put("_likecount", likeCount);

                                        ContentDbManager.getInstance().upsert(XlsDetailActivityTest.this,
                                                XlsDetailActivityTest.this.getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);

                                        isLiked = false;
                                        likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_liked_filled, 0, 0, 0);
                                        likeCountView.setText(likeCount);
                                        likeCountView.setTextColor(getResources().getColor(R.color.emoji_text));

                                        BroadcastStatsReporter
                                                .revertAction(broadcastId,
                                                        moduleId,
                                                        category,
                                                        Actions.getInstance().getLike(),
                                                        "");
                                    }
                                    // After either branch the toolbar icon mirrors isLiked and the
                                    // options menu is invalidated.
                                    if (isLiked) {
                                        actionIcon.setImageResource(R.drawable.ic_liked_toolbar);
                                    } else {
                                        actionIcon.setImageResource(R.drawable.ic_liked_filled);
                                    }
                                    supportInvalidateOptionsMenu();
                                }
                            } catch (Exception ex) {
                                Logger.logException(TAG, ex);
                            }
                        }
                    });

            downloadButton
                    .setOnClickListener(
                            new OnClickListener() {
                                @Override
                                public void onClick(
                                        View v) {
                                    downloadFile();
                                }
                            });

            backButton
                    .setOnClickListener(
                            new OnClickListener() {
                                @Override
                                public void onClick(
                                        View v) {
                                    // Goes through the dispatcher callback registered in onCreate,
                                    // including the notification case.
                                    onBackPressed();
                                }
                            });

            actionButton.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Offline, only a toast is shown, yet the action-button stat below
                                // is still reported.
                                if (!AppUtils.isNetworkConnected()) {

                                    ActivityUtils.showToast(XlsDetailActivityTest.this,
                                            LanguagesKeySet.getInstance().getApp_check_your_internet_connection(
                                                    getString(
                                                            R.string.app_check_your_internet_connection)));
                                } else {
                                    openWebView();
                                }

                                BroadcastStatsReporter
                                        .reportAction(broadcastId,
                                                moduleId,
                                                category,
                                                Actions
                                                        .getInstance()
                                                        .getActionButtonClicked(),
                                                "");

                            } catch (Exception ex) {
                                Logger.logException(TAG,
                                        ex);
                            }

                        }
                    });

        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Update chips to show selected language
     */
    private void highlightChip() {
        try {
            // Posted through ActivityUtils.runOnUiThread because it is called from the download
            // callback. It finds the first language equal to the current one ignoring case, resets
            // every chip to unselected and then selects that one; if none matches, the chips are
            // left as they are. Chip child i is taken to be language i, as addLanguageChips builds
            // them.
            ActivityUtils
                    .runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int index = -1;
                            for (int i = 0; i < languages
                                    .size(); i++) {
                                if (language
                                        .equalsIgnoreCase(
                                                languages
                                                        .get(i))) {
                                    index = i;
                                    break;
                                }
                            }

                            if (index != -1) {
                                for (int i = 0; i < languages
                                        .size(); i++) {
                                    ((ChipsLayout) chipsLayout
                                            .getChildAt(
                                                    i))
                                            .setDrawable(
                                                    R.drawable.chip_background_not_selected);
                                }
                                ((ChipsLayout) chipsLayout
                                        .getChildAt(
                                                index))
                                        .setDrawable(
                                                R.drawable.chip_background_selected_knowledge);
                            }
                        }
                    });
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    private void refreshReadState() {
        // Marks the broadcast read locally, then invalidates the options menu.
        markAsRead();
        supportInvalidateOptionsMenu();
    }

    private void markAsRead() {
        try {

            // Upserts _isread "true" for this module and broadcast id into the broadcast table;
            // the stored view count isn't changed here.
            ContentValues values = new ContentValues();

            values.put("_isread",
                    String.valueOf(true));
            values.put("_broadcastid",
                    broadcastId);
            values.put("_moduleid",
                    moduleId);

            try {
                // Display-only bump for a first open from a notification or the notification
                // center: the formatted count is parsed and shown plus one, so when
                // formatCompactNumber returns "41", "42" is shown. If it returns text that isn't
                // an integer, the inner catch logs it and the upsert still runs.
                if (!isRead
                        && (fromNotification
                                || fromNotificationCenter)
                        && !TextUtils
                                .isEmpty(viewCount)) {
                    int counts = Integer.parseInt(
                            AppUtils
                                    .formatCompactNumber(
                                            viewCount));

                    counts = counts + 1;
                    viewCountView
                            .setText(String
                                    .valueOf(
                                            counts));
                }
            } catch (Exception ex) {
                Logger.logException(TAG, ex);
            }
            ContentDbManager
                    .getInstance()
                    .upsert(this,
                            getContentResolver(),
                            BroadcastContract.CONTENT_URI,
                            values,
                            false, "", null);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    private void selectFile(int index) {
        // Makes the index-th file from the parallel lists current; the index must come from the
        // same languages list, and an out-of-range value throws IndexOutOfBoundsException.
        // fileName, fileId and the thumbnail fields keep their earlier values.
        fileUrl = remoteUrls.get(index);
        filePath = remotePaths.get(index);
        fileSize = fileSizes.get(index);
    }

    /**
     * Forward activity results to the permission helper
     */

    @Override
    public void onActivityResult(int requestCode,
            int resultCode, Intent data) {
        super.onActivityResult(requestCode,
                resultCode, data);
        // Lets PermissionHelper handle activity results for requests it started.
        permissionHelper.onActivityForResult(
                requestCode);
    }

    @Override
    public Dialog onCreateDialog(int id,
            Bundle args) {
        // Every dialog id yields the share dialog; creating it counts as a share, reported to the
        // stats service and EventTracker before the dialog is returned.
        BroadcastStatsReporter
                .reportAction(broadcastId,
                        moduleId,
                        category,
                        Actions.getInstance()
                                .getShare(),
                        "");

        EventTracker.track(
                EventTracker.buildEvent(
                        moduleId,
                        category,
                        Actions.getInstance()
                                .getShare(),
                        broadcastId,
                        title));
        return createShareDialog();
    }

    public androidx.appcompat.app.AlertDialog
            createPermissionDialog(
                    final String permission) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                this);

        // Uses the raw permission string, so the title reads "<app name> requires
        // android.permission.WRITE_EXTERNAL_STORAGE permission" for the storage request.
        builder.setTitle(
                getResources().getString(
                        R.string.app_name)
                        +
                        " requires " +
                        permission + " permission");

        androidx.appcompat.app.AlertDialog dialog = builder.create();

        // The tap forwards to the helper's post-explanation request.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                "Request",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        permissionHelper
                                .requestAfterExplanation(
                                        permission);
                    }
                });

        dialog.setMessage(
                getResources().getString(
                        R.string.app_cancel));

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Create custom share dialog
     */
    public ShareDialog createShareDialog() {
        // Body is title, a blank line, description, two blank lines and then the shared-from
        // string; a null title or description appears as "null". getShareActions adds the share
        // targets to the grid builder.
        String body = this.title
                +
                "\n\n"
                +
                this.description
                + "\n\n\n" + getResources()
                        .getString(R.string.app_shared_from_app);

        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(
                this)
                .enableGrid()
                .setTitle(
                        "Share To ");

        builder = getShareActions(
                builder,
                body);

        return builder
                .setButtonColor(
                        R.color.dialog_button_color)

                .build();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen tracking runs on every resume, not only the first.
        try {
            // Track screen view for analytics
            AnalyticsTracker.trackScreen("Xls Detail",
                    this);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPermissionDeclined(
            String[] permission) {
        ActivityUtils.showToast(
                XlsDetailActivityTest.this,
                getString(
                        R.string.app_permission_denied));
    }

    @Override
    public void onPermissionGranted(
            String[] permission) {
        try {
            // A grant re-reads the intent extras, which repeats initToolBar and, with a
            // "comingfrom" extra, the screen-visit event; the views are not rebuilt.
            getIntentData();
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // PermissionHelper turns the raw result into the callbacks below.
        permissionHelper
                .onRequestPermissionsResult(requestCode,
                        permissions,
                        grantResults);
    }

    @Override
    public void onPermissionPreGranted(
            String permission) {

    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void onPermissionNeedExplanation(
            String permissionName) {
        // The dialog's Request button asks again through requestAfterExplanation.
        createPermissionDialog(permissionName)
                .show();
    }

    @Override
    public void onPermissionReallyDeclined(
            String permission) {
        // A permanent refusal shows the same toast as an ordinary decline.
        ActivityUtils.showToast(
                XlsDetailActivityTest.this,
                getString(
                        R.string.app_permission_denied));
    }
}
