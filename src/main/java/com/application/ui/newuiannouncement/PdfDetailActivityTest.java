/*
 * Shows the detail screen for a broadcast item that carries one or more PDF files. The screen is
 * filled from a Universal passed in the launching intent, then the like count, view count, read
 * flag and like flag are overlaid from the newest matching row of the local broadcast table.
 * onCreate binds views, reads the intent and fills the views. When the screen is opened from the
 * home screen or a notification, it also fetches the item from the server, saves it and marks it
 * read. The first file is selected by default, and language chips switch the selection by index
 * into parallel lists and download the chosen file. Likes, reads, link taps and shares write to
 * the local database, report stats and track events.
 */
package com.application.ui.newuiannouncement;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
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

import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import com.squareup.picasso.Target;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.ContentSyncHelper;
import unnamed.DialogConstants;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import unnamed.FileDownloadTask;
import com.squareup.picasso.Picasso;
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
 * Extends BroadcastCommentActivity and uses toolbar and bottom-sheet members that are not declared
 * here, such as actionIcon, menuIcon, badgeLayout, backIcon, toolbarTitle and sheetBehavior. It
 * also uses helpers such as initToolBar, initUiOfCommonToolbar, validReadCall, validViewCall and
 * updateFileReadToApi, and it overrides the permission callbacks that PermissionHelper reports to.
 */
public class PdfDetailActivityTest extends BroadcastCommentActivity {

    private static final String TAG = "PdfDetailActivityTest";
    /**
     * Mirrors the like state shown on likeText. It starts from the Universal, is replaced by the
     * local database row when one exists, and flips on each like tap.
     */
    boolean isLiked = false;
    private View shadowView;
    private NestedScrollView scrollView;
    private AppCompatButton readMoreButton;

    /**
     * Most of these hold the selected file and the item's display values. remoteUrl, localPath,
     * fileSize, fileId, fileName, pageCount and the thumbnail fields are seeded from the first
     * FileInfo. selectFileAt later replaces remoteUrl, localPath, fileSize, fileId and fileName
     * when a chip is picked, and onChipSelected replaces language.
     */
    private String category, description, title, broadcastId, remoteUrl, localPath, fileSize, fileName, pageCount, language, likeCount, viewCount, link, sender, sentTime, actionUrl, thumbnailPath, thumbnailUrl;
    /**
     * languages, remoteUrls, localPaths and fileSizes are parallel lists. Index i in each
     * describes the i-th non-null FileInfo, so one chip index looks up the same file in all four.
     */
    private final ArrayList languages = new ArrayList();
    private final ArrayList remoteUrls = new ArrayList();
    private final ArrayList localPaths = new ArrayList();
    private final ArrayList fileSizes = new ArrayList();
    /**
     * Read from the intent. Together with fromHomeScreen it triggers the server fetch in onCreate,
     * and on back it makes the screen open MotherActivity before finishing.
     */
    private boolean isFromNotification = false;
    private final boolean isDetached = false;
    private String sentDate, fileId;
    /**
     * Set only in populateFromUniversal's view setup from actionUrl, or from the link when there
     * is no action URL.
     */
    private String linkToOpen = "";
    /**
     * isRead is the item-level flag that decides whether read and view stats are reported.
     * isFileRead is the per-file flag passed to updateFileReadToApi and then replaced by its
     * return value.
     */
    private boolean isRead, isFileRead;
    private AppCompatTextView likeText, viewCountText, senderText, dateText, titleText, descriptionText, fileNameText, pageCountText;
    private AppCompatTextView chipsHintText;
    private FlowLayout chipsFlow;
    private LinearLayout chipContainer;
    private LinearLayout linkLayout;
    private FrameLayout snackbarHolder;
    private FrameLayout contentFrame;
    private ConstraintLayout rootLayout;
    private RelativeLayout readLayout;
    private AppCompatImageView downloadIcon;
    private PermissionHelper permissionHelper;
    private Intent mIntent;
    private AppCompatTextView headerText;
    private ShapeableImageView thumbnailView;
    private CircleImageView avatarImage;
    /**
     * Set only when the intent carries "HomeScreen"; when true, onCreate refreshes the item from
     * the server.
     */
    private boolean fromHomeScreen;
    private SwipeRefreshLayout swipeRefresh;
    private String moduleId;
    /**
     * Starts as an empty Universal. getIntentData replaces it with the intent's parcelable, and
     * copyAnnouncement rebuilds it from a saved Announcement; most screen values are read from it.
     */
    private Universal universal = new Universal();
    /**
     * Assigned in bindViews, so the database query in populateFromUniversal depends on bindViews
     * having run first.
     */
    private Context activityContext;
    private int accountId;
    private boolean isSharingEnabled = false;

    /**
     * Read from the "from_notification_center" extra. Like isFromNotification, it allows
     * markAsRead to bump the shown view count.
     */
    private boolean fromNotificationCenter = false;
    /**
     * Its click opens the TTS bottom sheet. populateViews lifts it by 64 dp when the Read More
     * button is shown.
     */
    private FloatingActionButton shareFab;
    private ImageView ttsButton;
    /**
     * When true, the avatar and date are hidden and the toolbar shows a fixed onboarding title
     * instead of the module name.
     */
    private boolean fromOnboarding = false;
    private boolean isPendingRefresh = false;


    /**
     * Requests this item by module, broadcast and user id, passing an updating-details message to
     * the task. A valid response goes to parseDetailResponse, which saves it. An invalid response,
     * an exception while handling the response, or no network calls refreshUi directly, so the
     * item is still marked read locally. An exception while building the request is only logged.
     */
    private void fetchBroadcastFromServer() {
        try {
            if (AppUtils.isNetworkConnected()) {
                // Both ids come from getIntentData, so it must run before this request is built.
                String serviceUrl = "https://api.example/api/broadcast/" + moduleId + "/" + broadcastId + "/" + ApplicationLoader.getInstance().getAppComponent().getUserId();
                ApiRequestTask requestTask = new ApiRequestTask(this, true, getString(R.string.updating_details), null, serviceUrl, 0, TAG);
                requestTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Only a response that passes the module check is parsed and saved;
                            // anything else just marks the item read.
                            if (AppUtils.isModuleValidSafely(response)) {
                                parseDetailResponse(response);
                            } else {
                                refreshUi();
                            }
                        } catch (Exception e) {
                            refreshUi();
                            Logger.logError(TAG, e);
                        }
                    }
                });
                requestTask.execute();
            } else {
                refreshUi();
            }

        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Marks the item read in the local table, then invalidates the options menu so it is rebuilt
     * with the current state.
     */
    private void refreshUi() {
        markAsRead();
        supportInvalidateOptionsMenu();
    }

    /**
     * Upserts _isread=true for this broadcast and module into the broadcast table. If the item was
     * unread and the screen was opened from a notification or the notification center, the shown
     * view count is also raised by one. For example, a formatted count of 41 is shown as 42.
     */
    private void markAsRead() {
        try {
            ContentValues updatedValues = new ContentValues();
            updatedValues.put("_isread", String.valueOf(true));
            updatedValues.put("_broadcastid", broadcastId);
            updatedValues.put("_moduleid", moduleId);

            try {
                if (!isRead && (isFromNotification || fromNotificationCenter)) {
                    // The formatted count is parsed back as an integer. A formatted value that is
                    // not a plain integer throws here, and the inner catch only logs it, so the
                    // database write below still runs.
                    if (!TextUtils.isEmpty(viewCount)) {
                        String viewRawCount = AppUtils.formatCompactNumber(viewCount);
                        int increasedViewCount = Integer.parseInt(viewRawCount);
                        ++increasedViewCount;
                        viewCountText.setText(String.valueOf(increasedViewCount));
                    }
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }

            ContentResolver contentResolver = getContentResolver();
            ContentDbManager.getInstance().upsertValues(this, contentResolver, BroadcastContract.CONTENT_URI, updatedValues, false, "", null);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Parses the response envelope and reads its data field as a JSON array of items. Each item
     * with a non-empty Type whose content type id is in the accepted list is saved through
     * ContentSyncHelper, and every save that reports an Announcement rebuilds universal. The meta
     * field is saved as module settings after the loop. It shares the inner try with the array
     * handling, so a failure on any item also skips the settings save.
     */
    private void saveAnnouncements(final String responseValue) {
        try {
            if (AppUtils.isModuleValidSafely(responseValue)) {
                final ApiResponse responseBean = new ApiResponse();
                JsonObject jsonObj = JsonParser.parseString(responseValue).getAsJsonObject();
                responseBean.dataSetter(jsonObj);
                try {
                    final JsonArray jsonArray = JsonParser.parseString(responseBean.getData()).getAsJsonArray();
                    final ContentResolver cr = ApplicationLoader.getAppContext().getContentResolver();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject value = jsonArray.get(i).getAsJsonObject();
                        String type = "";
                        // A missing or JSON-null Type leaves type empty, and that item is skipped
                        // entirely.
                        if (value.has("Type") && !value.get("Type").isJsonNull()) {
                            type = value.get("Type").getAsString();
                        }

                        if (!TextUtils.isEmpty(type)) {
                            final int contentTypeId = AppUtils.getContentTypeId(type);

                            // Only type ids in this list are saved; an item whose id is not listed
                            // is skipped without any message.
                            if (contentTypeId == 8 || contentTypeId == 0 || contentTypeId == 1 || contentTypeId == 2 || contentTypeId == 4 || contentTypeId == 3 || contentTypeId == 5 || contentTypeId == 6 || contentTypeId == 9) {
                                ContentSyncHelper.saveAnnouncement(value, cr, new DatabaseListener() {
                                    @Override
                                    public void onCompleteAction(Object object) {
                                        // With several saved items, each callback rebuilds
                                        // universal and calls refreshUi, so the last Announcement
                                        // reported is the one kept.
                                        if (object instanceof Announcement) {
                                            copyAnnouncement((Announcement) object, jsonArray.size());
                                        }
                                    }
                                });
                            }
                        }
                    }
                    ContentSyncHelper.saveResponseSettings(JsonParser.parseString(responseBean.getMeta()).getAsJsonObject(), moduleId);

                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh Universal from the saved Announcement's common properties plus its comment
     * list, comment total and recent comment, then marks the item read. Only refreshUi runs
     * afterwards; the text views filled by populateViews are not redrawn from the new Universal
     * here.
     */
    private void copyAnnouncement(BaseBroadcast item, int sizeOfArray) {
        Announcement announcement_item = (Announcement) item;
        universal = new Universal();
        universal.setCommonProperties(announcement_item);
        universal.setBroadcastComments(announcement_item.getBroadcastComments().toString());
        universal.setTotalBroadcastComments(announcement_item.getTotalBroadcastComments());
        universal.setRecentComment(announcement_item.getRecentComment());

        refreshUi();
    }

    /**
     * Unwraps the response through JsonObject2 and AppUtils.parseJsonObject into an ApiResponse,
     * whose data is only logged; an empty "[]" data array gets an extra log line. When the raw
     * response passes the module check, its JsonObject2 string form goes to saveAnnouncements. Any
     * exception here still marks the item read through refreshUi.
     */
    private void parseDetailResponse(String responseValue) {
        try {
            JsonObject2 responseJsonObject = new JsonObject2(responseValue);
            JsonObject jsonObject = AppUtils.parseJsonObject(responseJsonObject);
            ApiResponse responseBean = new ApiResponse();
            responseBean.dataSetter(jsonObject);
            Logger.logInfo(TAG, "parseResponseData " + responseBean.getData());
            // A null data field throws here and lands in the catch, which still calls refreshUi.
            if (responseBean.getData().equalsIgnoreCase("[]")) {
                Logger.logInfo(TAG, "Null completionListener listener detected");
            }
            if (AppUtils.isModuleValidSafely(responseValue)) {
                saveAnnouncements(responseJsonObject.toString());
            }
        } catch (Exception e) {
            refreshUi();
            Logger.logError(TAG, e);
        }
    }

    /**
     * Reads category, id, notification flags, moduleId and the onboarding and home-screen flags
     * from the launching intent. The "universal_object" parcelable is required: without it the
     * activity is finished with the exit transition. Any exception also finishes it. The toolbar
     * is then set up for the module, and a screen visit is recorded when "comingfrom" is present.
     * onPermissionGranted calls this method again, which repeats the toolbar setup and the visit
     * record.
     */
    private void getIntentData() {
        mIntent = getIntent();
        if (mIntent != null) {
            try {
                category = mIntent.getStringExtra("category");
                Logger.logInfo(TAG, "Line 306 -> Category: " + category);
                broadcastId = mIntent.getStringExtra("id");
                isFromNotification = mIntent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = mIntent.getBooleanExtra("from_notification_center", false);
                try {
                    moduleId = mIntent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
                if (mIntent.hasExtra("is_from_onboarding")) {
                    fromOnboarding = mIntent.getBooleanExtra("is_from_onboarding", false);
                }
                if (!mIntent.hasExtra("universal_object")) {
                    finish();
                    ActivityUtils.applyExitTransition(this);
                } else {
                    // The broadcast and module ids in the Universal override the plain "id" and
                    // "moduleId" extras read above.
                    Parcelable parcelable = mIntent.getParcelableExtra("universal_object");
                    universal = (Universal) parcelable;
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                }
                if (mIntent.hasExtra("HomeScreen")) {
                    fromHomeScreen = mIntent.getBooleanExtra("HomeScreen", false);
                }
                // initToolBar runs only after moduleId has its final value from the Universal.
                initToolBar(moduleId);
                if (mIntent.hasExtra("comingfrom")) {
                    int comingFrom = mIntent.getIntExtra("comingfrom", 0);
                    // The visit is recorded only when the MixPanel singleton exists; otherwise the
                    // comingfrom value is read and dropped.
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingFrom);
                    }
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
                finish();
                ActivityUtils.applyExitTransition(this);
            }
        }


    }

    /**
     * Copies the display fields from universal, then walks its FileInfo list to fill the parallel
     * per-file lists, taking the selected-file fields from index 0. The newest local broadcast row
     * for this module and broadcast then overrides the like count, view count, read flag and like
     * flag, so values written locally earlier, such as a like, win over the intent's copy. Finally
     * populateViews draws everything. A null universal skips the whole method, so nothing is
     * drawn.
     */
    private void populateFromUniversal() {
        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();
            isLiked = universal.getIsLike();
            isSharingEnabled = universal.getIsSharingEnabled();
            // isCommentEnable follows whether comments are enabled for this item.
            isCommentEnable = universal.getIsCommentEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            sender = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            actionUrl = universal.getActionURL();
            if (universal.getmArrayListFileInfo() != null) {
                ArrayList<FileInfo> data = universal.getmArrayListFileInfo();
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        FileInfo item = data.get(i);
                        if (item != null) {
                            remoteUrls.add(item.getRemoteURL());
                            localPaths.add(item.getRemoteURLPath());
                            fileSizes.add(item.getSize());
                            languages.add(item.getLanguage());
                            // Only index 0 seeds the selected-file fields. If the first element is
                            // null, they stay unset while later files still enter the lists.
                            if (i == 0) {
                                fileId = item.getFileID();
                                localPath = item.getRemoteURLPath();
                                remoteUrl = item.getRemoteURL();
                                language = item.getLanguage();
                                fileSize = item.getSize();
                                thumbnailPath = item.getThumbnailURLPath();
                                thumbnailUrl = item.getThumbnailURL();
                                pageCount = item.getPageCount();
                                isFileRead=item.getIsRead();
                                fileName=item.getName();
                            }
                        }
                    }
                }
            }

            // Sorted by _id descending, so get(0) below is the newest matching row.
            Cursor c = activityContext.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)}, "_id DESC");
            // The override applies only when at least one row matches; the cursor is closed in
            // both cases.
            if (c != null && c.getCount() > 0) {
                ArrayList<Universal> object = Universal.retrieveFromDatabase(c);
                if (object.size() > 0) {
                    Universal item = object.get(0);
                    likeCount = item.getLikeCount();
                    viewCount = item.getViewCount();
                    isRead = item.getIsRead();
                    isLiked = item.getIsLike();
                }
            }
            if (c != null) {
                c.close();
            }
            populateViews();
        }
    }


    /**
     * Looks up every view used later and stores the activity as activityContext, so it must run
     * before getIntentData and populateFromUniversal. Both the TTS button and the share FAB open a
     * TtsBottomSheet with the current description text. The FAB is made visible here only when
     * AppUtils.isSupported() returns true.
     */
    private void bindViews() {
        rootLayout = findViewById(R.id.root_screen_layout);
        avatarImage = findViewById(R.id.sender_img_icon);
        contentFrame = findViewById(R.id.content_frame);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        chipContainer = findViewById(R.id.chip_container);
        chipsFlow = findViewById(R.id.chip_group);
        chipsHintText = findViewById(R.id.chip_hint_text);
        downloadIcon = findViewById(R.id.draft_download);
        titleText = findViewById(R.id.detail_title);
        senderText = findViewById(R.id.detail_created_by);
        dateText = findViewById(R.id.detail_date);
        descriptionText = findViewById(R.id.detail_description);
        viewCountText = findViewById(R.id.view_count_texts);
        likeText = findViewById(R.id.key_count_text);
        pageCountText = findViewById(R.id.page_draft_count);
        fileNameText = findViewById(R.id.draft_format_name);
        thumbnailView = findViewById(R.id.file_thumbnail);
        readLayout = findViewById(R.id.draft_view_card);
        headerText = findViewById(R.id.text_header);
        linkLayout = findViewById(R.id.share_link_holder);
        scrollView = findViewById(R.id.scroll_view);
        readMoreButton = findViewById(R.id.read_more_button);
        snackbarHolder = findViewById(R.id.snackbar_holder);
        shadowView = findViewById(R.id.shadow);
        activityContext = this;
        accountId = ApplicationLoader.getInstance().getAppComponent().getAccountId();

        shareFab = findViewById(R.id.fabButton);

        ttsButton = findViewById(R.id.ask_ai_button);

        ttsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description is read at click time, so the sheet gets whatever populateViews
                // last set.
                TtsBottomSheet bottomSheet = TtsBottomSheet.Companion.newInstance(descriptionText.getText().toString());
                bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
            }
        });
        if (AppUtils.isSupported()) {
            shareFab.setVisibility(View.VISIBLE);
        }
        shareFab.setOnClickListener(view -> onTtsClicked(view));
    }


    /**
     * Sets the header from an HTML string resource and runs initUiOfCommonToolbar again with the
     * category, like state and hide-stats flag known at this point. populateViews has already made
     * the same call once during populateFromUniversal.
     */
    private void setupToolbar() {
        headerText.setText(Html.fromHtml(getResources().getString(R.string.business_sales)));
        initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
    }


    /**
     * Same action as the TTS button in bindViews; the share FAB is wired to it.
     */
    private void onTtsClicked(View v) {
        TtsBottomSheet bottomSheet = TtsBottomSheet.Companion.newInstance(descriptionText.getText().toString());
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    /**
     * The toolbar action icon forwards to the like counter's click, so both routes end in
     * onLikeClicked. Archived items ignore it, while a null universal passes the check.
     */
    private void onLikeCountClicked(View v) {
        try {
            if (universal == null || !universal.getIsArchived())
                likeText.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * showDialog(0) leads to onCreateDialog, which reports the share and builds the share dialog.
     * Archived items cannot be shared.
     */
    private void onShareClicked(View v) {
        try {
            if (universal == null || !universal.getIsArchived())
                showDialog(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the stats sheet through toggleBottomSheet with true; onCreate calls the same method
     * with false during setup.
     */
    private void onStatsClicked(View v) {
        try {
            toggleBottomSheet(universal, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For a non-archived item, a view stat is reported when validViewCall(isRead) allows it.
     * isRead is then set to true, and that value is what the next tap passes in. The event is
     * tracked on every tap, the PDF is opened or downloaded, and the file read flag is sent and
     * replaced with the returned value.
     */
    private void onReadClicked(View v) {
        if (universal != null && !universal.getIsArchived()) {
            if (validViewCall(isRead)) {
                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getView(), "");
                isRead = true;
            }
        }
        EventTracker.trackEvent(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getView(), broadcastId, title));
        openPdfViewer();
        isFileRead= updateFileReadToApi(universal,fileId,fileName,isFileRead,"pdf");
    }

    /**
     * Opens linkToOpen, which is the action URL rather than link whenever the item has an action
     * URL, then reports a link stat.
     */
    private void onLinkClicked(View v) {
        openWebView();
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLink(), "");
    }



    /**
     * Toggles the like. Liking adds one to likeCount, and unliking subtracts one with a floor of
     * zero: "5" becomes "6" and back to "5", while "0" stays "0" on unlike. The new flag and count
     * are upserted into the broadcast table, the counter and toolbar icon are restyled, and a stat
     * is reported. Only liking also tracks an event and shows the emoji animation. A likeCount
     * that is not a plain integer throws in the first parse, and the catch logs it, so nothing
     * changes.
     */
    private void onLikeClicked(View v) {
        try {
            if (universal == null || !universal.getIsArchived()) {
                if (!isLiked) {
                    // likeCount is replaced only when the incremented number has no unit suffix;
                    // otherwise the previous string is kept and still written below.
                    if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) + 1)))
                        likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                    ContentValues updatedValues = new ContentValues();
                    updatedValues.put("_moduleid", universal.getModuleID());
                    updatedValues.put("_broadcastid", universal.getBroadcastID());
                    updatedValues.put("_islike", String.valueOf(true));
                    updatedValues.put("_likecount", likeCount);

                    //Adding like in db
                    ContentResolver cr = getContentResolver();
                    ContentDbManager.getInstance().upsertValues(this, cr, BroadcastContract.CONTENT_URI, updatedValues, false, "", null);

                    isLiked = true;
                    likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_light_red_heart, 0, 0, 0);
                    likeText.setText(likeCount);
                    likeText.setTextColor(getResources().getColor(R.color.theme_red));
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                    EventTracker.trackEvent(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getLike(), broadcastId, title));
                    showEmojiLike(this, R.drawable.ic_light_red_heart);
                } else if (isLiked) {
                    // The unlike path reports through reportForBroadcast, while the like path uses
                    // the lookup variant.
                    if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) - 1)))
                        likeCount = String.valueOf(Integer.parseInt(likeCount) - 1 < 0 ? 0 : Integer.parseInt(likeCount) - 1);
                    ContentValues updatedValues = new ContentValues();
                    updatedValues.put("_moduleid", universal.getModuleID());
                    updatedValues.put("_broadcastid", universal.getBroadcastID());
                    updatedValues.put("_islike", String.valueOf(false));
                    updatedValues.put("_likecount", likeCount);

                    //unliking in db
                    ContentResolver cr = getContentResolver();
                    ContentDbManager.getInstance().upsertValues(this, cr, BroadcastContract.CONTENT_URI, updatedValues, false, "", null);

                    isLiked = false;
                    likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_grey_heart, 0, 0, 0);
                    likeText.setText(likeCount);
                    likeText.setTextColor(getResources().getColor(R.color.text_color));
                    BroadcastStatsReporter.reportForBroadcast(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                }

                // The toolbar icon uses the red heart and the counter the light red heart; both
                // follow isLiked after the toggle.
                if (isLiked) {
                    actionIcon.setImageResource(R.drawable.ic_heart_red);
                } else
                    actionIcon.setImageResource(R.drawable.ic_grey_heart);
                supportInvalidateOptionsMenu();
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }


    /**
     * Starts downloadPdf for the currently selected file, whether or not a local copy already
     * exists.
     */
    private void onDownloadClicked(View v) {
        downloadPdf();
    }

    /**
     * Finishes with the exit transition, then also runs the back dispatcher. The callback
     * registered in onCreate collapses an open sheet, or else finishes again and, for notification
     * launches, starts MotherActivity.
     */
    private void onBackClicked(View v) {
        finish();
        ActivityUtils.applyExitTransition(PdfDetailActivityTest.this);
        onBackPressed();
    }


    /**
     * Without a network, only a check-connection message is shown; with one, linkToOpen opens in
     * the web view. The action-button stat is reported in both cases.
     */
    private void onActionClicked(View v) {
        try {
            if (!AppUtils.isNetworkConnected()) {
                ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_your_internet_connection)));
            } else {
                openWebView();
            }
            BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getActionButtonClicked(), "");
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Opens the viewer when localPath points at an existing file, otherwise starts downloadPdf.
     * The download callback only updates the download icon and does not open the viewer, so the
     * user taps again after the download finishes.
     */
    private void openPdfViewer() {
        try {
            if (checkIfFileExists(localPath)) {
                Intent intent = createPdfViewerIntent();
                startActivity(intent);
                ActivityUtils.applyEnterTransition(PdfDetailActivityTest.this);
            } else {
                downloadPdf();
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Passes the category, module and linkToOpen to NewWebViewActivity; activityTitle is always
     * the fixed string "open".
     */
    private void openWebView() {
        try {
            Intent intent = new Intent(this, NewWebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("activityTitle", "open");
            intent.putExtra("link", linkToOpen);
            startActivity(intent);
            ActivityUtils.applyEnterTransition(PdfDetailActivityTest.this);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Pull-to-refresh handler. When online, it keeps the spinner showing and fetches view and seen
     * counts; the spinner stops in onCountsLoaded. When offline, the spinner stops immediately and
     * nothing is fetched.
     */
    private void refreshData() {
        if (AppUtils.isNetworkConnected()) {
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }
            ViewCountsTask viewCountsTask = new ViewCountsTask(this, broadcastId, category, TAG);
            viewCountsTask.execute();
            viewCountsTask.setResultListener((viewCount, seenCount) -> onCountsLoaded(viewCount, seenCount));
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Plays a 500 ms zoom-in on the file card; a failure is only logged at info level.
     */
    private void animateReadLayout() {
        try {
            YoYo.with(Techniques.ZoomIn)
                    .duration(500)
                    .playOn(readLayout);
        } catch (Exception e) {
            Logger.logInfo(TAG, e.toString());
        }
    }

    /**
     * Fills the title, description, counts, sender, date, file name, chips, thumbnail and action
     * button from the fields set by populateFromUniversal. It also starts a download when the
     * selected file is missing locally, and reports a read stat when validReadCall allows it for a
     * non-archived item. The read event is tracked on every fill. One try covers every step, so an
     * exception, such as an unparsable timestamp, skips all steps after it.
     */
    private void populateViews() {
        try {
            initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());

            titleText.setText(title);
            descriptionText.setText(description);
            AppUtils.boldAppCompatTextView(titleText);
            if (!TextUtils.isEmpty(likeCount)) {
                // Counts are shown through formatCompactNumber here, while updateCounts later
                // writes the server values as they arrive.
                String likeRawCount = AppUtils.formatCompactNumber(likeCount);
                likeText.setText(likeRawCount);
            }
            if (!TextUtils.isEmpty(viewCount)) {
                String viewRawCount = AppUtils.formatCompactNumber(viewCount);
                viewCountText.setText(viewRawCount);
            }

            if (!TextUtils.isEmpty(sender)) {
                // The sender is cut at the first "-". When that part has a colon, the colon is
                // removed, the text is trimmed and runs of whitespace collapse, so "Admin : Team -
                // HR" shows "Admin Team".
                String[] senderArray = sender.split("-");
                if (senderArray[0].contains(":")) {
                    senderArray[0] = senderArray[0].replace(":", "");
                    senderArray[0] = senderArray[0].trim().replaceAll("\\s+", " ");
                }
                senderText.setText(senderArray[0]);
            }
            // Onboarding items show neither the avatar nor the relative time; other items show
            // both, with the time formatted from the Unix timestamp.
            if (!fromOnboarding) {
                dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
                avatarImage.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.VISIBLE);
            } else {
                avatarImage.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
            }
            // The link row is only hidden here when link is empty; nothing in this method shows
            // it.
            if (TextUtils.isEmpty(link)) {
                linkLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(fileName)) {
                fileNameText.setText(fileName);
            } else {
                fileNameText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(pageCount)) {
                pageCountText.setText(pageCount);
                pageCountText.setVisibility(View.GONE);
            } else {
                pageCountText.setVisibility(View.GONE);
            }

            if (isLiked) {
                likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_light_red_heart, 0, 0, 0);
                likeText.setTextColor(getResources().getColor(R.color.theme_red));
                isLiked = true;
            }
            // Counters are hidden for targeted notifications and for items that ask to hide stats.
            if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()) {
                likeText.setVisibility(View.GONE);
                viewCountText.setVisibility(View.GONE);
            }

            //Build chips to select file
            if (languages != null && languages.size() > 1) {
                // Reached only with two or more files; with zero or one, the chip row is hidden.
                buildFileChips(languages);
            } else {
                chipContainer.setVisibility(View.GONE);
            }

            // A missing local copy of the selected file is fetched right away, so opening the
            // screen can start a download before any tap.
            if (!checkIfFileExists(localPath)) {
                downloadPdf();
            }
            // With an action URL, the scroll view gets a bottom margin of 250 px and the FAB is
            // lifted while the Read More button is shown.
            if (!TextUtils.isEmpty(actionUrl)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 250);
                scrollView.setLayoutParams(layoutParams);
                readMoreButton.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams fabLayoutParams = (ViewGroup.MarginLayoutParams) shareFab.getLayoutParams();
                int marginInDp = 64;
                // 64 dp is converted to pixels for the current density; at density 2.0 this gives
                // 128 px, and the cast drops any fraction.
                int marginInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginInDp, shareFab.getResources().getDisplayMetrics());
                fabLayoutParams.bottomMargin = marginInPx;
                // Apply the new layout parameters to the FloatingActionButton
                shareFab.setLayoutParams(fabLayoutParams);
                // An action URL of the form "url@@label" sets both the target and the button text,
                // and a third part such as "@@extra" is ignored. With limit -1, "u@@" still yields
                // an empty label instead of failing on a missing index.
                if (actionUrl.contains("@@")) {
                    String[] urlArray = actionUrl.split("@@", -1);
                    linkToOpen = urlArray[0];
                    readMoreButton.setText(urlArray[1]);

                } else {
                    linkToOpen = actionUrl;
                    readMoreButton.setText("Read More");
                }
            } else {
                // Without an action URL, the button is hidden and the plain link becomes the
                // target of both the link row and the action handler.
                readMoreButton.setVisibility(View.GONE);
                linkToOpen = link;
            }
            // Read from the first FileInfo directly. A null or empty file list throws here, and
            // the catch then skips the read stat, the event and the toolbar title below.
            String path = universal.getmArrayListFileInfo().get(0).getThumbnailURLPath();
            // A thumbnail already saved at its local path is shown directly. A null path gets
            // centred scaling with no image load. Any other path is loaded from the thumbnail URL
            // and saved there.
            if (AppUtils.fileExists(path)) {
                thumbnailView.setImageURI(Uri.parse(path));
                thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                if (path == null) {
                    thumbnailView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                            //Save thumbnail after it has been downloaded successfully
                            try {
                                // The save path is read again from the first FileInfo when the
                                // bitmap arrives, so it is the same path checked above.
                                String fileSaveLocation = universal.getmArrayListFileInfo().get(0).getThumbnailURLPath();
                                AppUtils.saveBitmap(bitmap, fileSaveLocation, thumbnailView);
                                //Show holder back
                                thumbnailView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                Logger.logError(TAG, e);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            // On a failed load, a dark grey card drawable replaces the thumbnail.
                            thumbnailView.setVisibility(View.VISIBLE);
                            thumbnailView.setImageResource(R.drawable.dark_grey_card);
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };
                    String src = universal.getmArrayListFileInfo().get(0).getThumbnailURL();
                    Picasso.get().load(src).into(target);
                    // Picasso holds Targets only weakly, so the Target is stored as the view's tag
                    // to keep it alive until the bitmap arrives.
                    thumbnailView.setTag(target);
                    thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
            // The read stat is sent only for non-archived items when validReadCall(isRead) agrees,
            // but the event below is tracked on every fill.
            if (universal != null && !universal.getIsArchived()) {
                if (validReadCall(isRead)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
                }
            }
            EventTracker.trackEvent(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));

            // Onboarding items get a fixed title; others show the module name for moduleId.
            if (!fromOnboarding)
                toolbarTitle.setText(AppUtils.getModuleName(moduleId));
            else
                toolbarTitle.setText("Onboarding Announcement");
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Adds one chip per language and highlights the one equal to the current language, ignoring
     * case. Each chip calls onChipSelected with its own index. All chips share one LayoutParams
     * with 2 px margins. Because chips are appended in list order, chip child i matches languages
     * index i, which updateChipSelection relies on.
     */
    private void buildFileChips(ArrayList languages) {
        chipContainer.setVisibility(View.VISIBLE);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(2, 2, 2, 2);

        for (int i = 0; i < languages.size(); i++) {
            ChipsLayout chipsLayout = new ChipsLayout(this);
            if (((String) languages.get(i)).equalsIgnoreCase(language)) {
                chipsLayout.setDrawable(R.drawable.background_green);
            } else {
                chipsLayout.setDrawable(R.drawable.background_default);
            }
            chipsLayout.setText((String) languages.get(i));
            // The loop index is copied to an effectively final local so each lambda keeps its own
            // position.
            int index = i;
            chipsLayout.setLayoutParams(layoutParams);
            chipsLayout.getChipLayout().setOnClickListener(v -> onChipSelected(languages, index, v));
            chipsFlow.addView(chipsLayout);
        }
    }

    /**
     * Adds the inherited ripple effect to the download icon; a failure is only logged.
     */
    private void setRippleOnDownload() {
        try {
            setMaterialRippleOnView(downloadIcon);
        } catch (Exception e) {
            Logger.logInfo(TAG, e.toString());
        }
    }

    /**
     * Wires the toolbar and content views to their handlers. actionIcon, menuIcon, badgeLayout and
     * backIcon come from the toolbar set up through getIntentData, which onCreate runs earlier. A
     * null view throws, and the catch then skips every listener after it.
     */
    private void setClickListeners() {
        try {
            actionIcon.setOnClickListener(v -> onLikeCountClicked(v));
            menuIcon.setOnClickListener(v -> onShareClicked(v));
            badgeLayout.setOnClickListener(v -> onStatsClicked(v));
            readLayout.setOnClickListener(v -> onReadClicked(v));
            linkLayout.setOnClickListener(v -> onLinkClicked(v));
            likeText.setOnClickListener(v -> onLikeClicked(v));
            downloadIcon.setOnClickListener(v -> onDownloadClicked(v));
            backIcon.setOnClickListener(v -> onBackClicked(v));
            readMoreButton.setOnClickListener(v -> onActionClicked(v));
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * After the first layout, the one-shot listener removes itself and shows the shadow when the
     * content is taller than the viewport. On each scroll the shadow visibility is set twice,
     * first from upward and then from downward scrollability. The second call decides, so the
     * shadow shows only while more content lies below.
     */
    private void setupScrollListener() {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (scrollView.getChildAt(0).getHeight() > scrollView.getHeight()) {
                    shadowView.setVisibility(View.VISIBLE);
                    shadowView.setVisibility(View.VISIBLE);
                }
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                boolean isTop = scrollView.canScrollVertically(-1);
                boolean isBottom = scrollView.canScrollVertically(1);

                shadowView.setVisibility(isTop ? View.VISIBLE : View.GONE);
                shadowView.setVisibility(isBottom ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Sets the five colours the refresh spinner cycles through.
     */
    private void setRefreshColors() {
        swipeRefresh.setColorSchemeColors(
                Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED"));
    }

    /**
     * Points remoteUrl, localPath and fileSize at entry index of the parallel lists. It then walks
     * the FileInfo list counting only non-null items, so the same index finds the matching
     * FileInfo for the id, name and read flag. With files [A, null, B], index 1 maps to B in both.
     * The thumbnail and page count stay those of the first file.
     */
    private void selectFileAt(int index) {
        remoteUrl = (String) remoteUrls.get(index);
        localPath = (String) localPaths.get(index);
        fileSize = (String) fileSizes.get(index);
        int position = 0;
        for (FileInfo item : universal.getmArrayListFileInfo()) {
            if (item != null && position++ == index) {
                fileId = item.getFileID();
                fileName = item.getName();
                isFileRead = item.getIsRead();
                break;
            }
        }
    }


    /**
     * Download path for a chip switch. It uses remoteUrl as the local path when none is known. An
     * unparsable fileSize logs and returns before any task starts. Offline, a check-connection
     * bottom sheet is shown. The result goes to onDownloadResult, which updates the default flags
     * and the chip highlight.
     */
    private void downloadPdfIfConnected() {
        if (AppUtils.isNetworkConnected()) {
            if (TextUtils.isEmpty(localPath)) {
                localPath = remoteUrl;
            }
            long size;
            try {
                size = Long.parseLong(fileSize);
            } catch (NumberFormatException e) {
                Logger.logError(TAG, e);
                return;
            }
            // Same task arguments as downloadPdf, except the size was already parsed above, so a
            // bad size cannot throw here.
            FileDownloadTask fileDownloadTask = new FileDownloadTask(this, false, false, remoteUrl, localPath, 4, size, TAG);
            fileDownloadTask.execute();
            //Adding listener
            fileDownloadTask.setCallback((success, filePath) -> onDownloadResult(success, filePath));
        } else {
            AppUtils.showBottomSheet(this, contentFrame, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_your_internet_connection)), DialogConstants.DEFAULT);
        }
    }

    /**
     * This is a two-step update. Every file of the broadcast is cleared first, then only the rows
     * matching the chosen language are set as default. Any category other than dortevex or
     * TargetedNotification is written to the training tables.
     */
    private void updateDefaultFileFlags() {
        // Clearing every row first means afterwards at most the rows matching language are
        // default. If no row matches, the broadcast is left with no default file.
        if (category.equalsIgnoreCase("dortevex")) {
            ContentValues cv = new ContentValues();
            cv.put("_dortevex_file_is_default", "false");
            ContentResolver cr = getContentResolver();
            cr.update(DortevexFileContract.CONTENT_URI, cv, "_dortevex_id=?", new String[]{broadcastId});

            ContentValues values = new ContentValues();
            values.put("_dortevex_file_is_default", "true");
            getContentResolver().update(DortevexFileContract.CONTENT_URI, values, "_dortevex_id=?  AND _dortevex_file_lang=?",
                    new String[]{broadcastId, language});
        } else if (category.equalsIgnoreCase("TargetedNotification")) {
            ContentValues cv = new ContentValues();
            cv.put("_target_file_is_default", "false");
            ContentResolver cr = getContentResolver();
            cr.update(TargetFileContract.CONTENT_URI, cv, "_target_id=?", new String[]{broadcastId});

            ContentValues values = new ContentValues();
            values.put("_target_file_is_default", "true");
            getContentResolver().update(TargetFileContract.CONTENT_URI, values, "_target_id=?  AND _target_file_lang=?",
                    new String[]{broadcastId, language});
        } else {
            ContentValues cv = new ContentValues();
            cv.put("_training_file_is_default", "false");
            ContentResolver cr = getContentResolver();
            cr.update(TrainingFileContract.CONTENT_URI, cv, "_training_id=?", new String[]{broadcastId});

            ContentValues values = new ContentValues();
            values.put("_training_file_is_default", "true");
            getContentResolver().update(TrainingFileContract.CONTENT_URI, values, "_training_id=?  AND _training_file_lang=?",
                    new String[]{broadcastId, language});
        }
    }


    /**
     * Writes server counts to the table of the item's category, then shows them as given, without
     * compact formatting. Only the dortevex, TargetedNotification and training categories touch
     * the database; any other category only updates the text views. A null count skips both its
     * write and its text. The second argument is the seen count from ViewCountsTask, so it goes
     * into the seen_no columns and onto likeText.
     */
    private void updateCounts(String viewCount, String likeCount) {
        if (viewCount != null) {
            //Updating view count to local db
            ContentValues updatedValues = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                updatedValues.put("_dortevex_view_count", viewCount);
                //Seting correct content provider's uri
                getContentResolver().update(DortevexContract.CONTENT_URI, updatedValues, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                updatedValues.put("_target_view_count", viewCount);
                //Seting correct content provider's uri
                getContentResolver().update(TargetedContract.CONTENT_URI, updatedValues, "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                updatedValues.put("_training_view_count", viewCount);
                //Seting correct content provider's uri
                getContentResolver().update(TrainingContract.CONTENT_URI, updatedValues, "_training_id=?", new String[]{broadcastId});
            }
            //Update view count from server response
            viewCountText.setText(viewCount);
        }

        if (likeCount != null) {
            //Updating like count to local db
            ContentValues updatedValues = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                updatedValues.put("_dortevex_seen_no", likeCount);
                //Seting correct content provider's uri
                getContentResolver().update(DortevexContract.CONTENT_URI, updatedValues, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                updatedValues.put("_target_seen_no", likeCount);
                //Seting correct content provider's uri
                getContentResolver().update(TargetedContract.CONTENT_URI, updatedValues, "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                updatedValues.put("_training_seen_no", likeCount);
                //Seting correct content provider's uri
                getContentResolver().update(TrainingContract.CONTENT_URI, updatedValues, "_training_id=?", new String[]{broadcastId});
            }
            //update like Count from server response
            likeText.setText(likeCount);
        }
    }

    /**
     * Posts updateChipSelection to the main thread so the chip drawables are changed there,
     * whatever thread the download result arrived on.
     */
    private void scheduleChipUpdate() {
        try {
            ActivityUtils.postOnMainThread(() -> updateChipSelection());
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }


    /**
     * Requests write access to external storage without forcing acceptance. The outcome comes back
     * through the permission callbacks below, and a grant runs getIntentData again.
     */
    private void initPermissions() {
        try {
            permissionHelper = PermissionHelper.getInstance(this);
            permissionHelper.setForceAccepting(false).request("android.permission.WRITE_EXTERNAL_STORAGE");
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }


    /**
     * Downloads the selected file, using remoteUrl as the local path when none is known, and shows
     * the download icon once the task starts. On success with an existing file the icon hides. On
     * failure, or when the file is missing, the icon stays and a download-again message appears.
     * Offline, an error is shown and the icon stays. A null or non-numeric fileSize makes
     * Long.parseLong throw before the task starts, which is only logged. Unlike the chip path,
     * this callback does not touch the default-file flags.
     */
    private void downloadPdf() {
        try {
            if (AppUtils.isNetworkConnected()) {
                if (TextUtils.isEmpty(localPath)) {
                    localPath = remoteUrl;
                }
                FileDownloadTask fileDownloadTask = new FileDownloadTask(this, false, false, remoteUrl, localPath, 4, Long.parseLong(fileSize), TAG);
                fileDownloadTask.execute();
                downloadIcon.setVisibility(View.VISIBLE);
                //Adding listener
                fileDownloadTask.setCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadResult(boolean success, String filePath) {
                        if (success) {
                            // The task's returned path replaces localPath so later taps open the
                            // downloaded file.
                            localPath = filePath;
                            if (checkIfFileExists(localPath)) {
                                downloadIcon.setVisibility(View.GONE);
                            } else {
                                downloadIcon.setVisibility(View.VISIBLE);
                                ActivityUtils.showMessage(PdfDetailActivityTest.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.check_your_connection_to_download_file)));
                            }
                        } else {
                            downloadIcon.setVisibility(View.VISIBLE);
                            ActivityUtils.showMessage(PdfDetailActivityTest.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.check_your_connection_to_download_file)));
                        }
                    }
                });
            } else {
                ActivityUtils.showErrorMessage(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.no_internet_connection)));
                downloadIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Passes the request code on to permissionHelper so its request flow can continue after this
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionHelper.onActivityForResult(requestCode);
    }

    /**
     * Builds the PdfRendererActivityTest intent with the id, category, remote link, size and local
     * path of the selected file. openPdfViewer uses it only after confirming that the local file
     * exists.
     */
    public final Intent createPdfViewerIntent() {
        Intent intent = new Intent(this, PdfRendererActivityTest.class);
        Logger.logInfo(TAG, "Line 836 -> Category: " + category);
        intent.putExtra("id", broadcastId);
        intent.putExtra("category", category);
        intent.putExtra("filelink", remoteUrl);
        intent.putExtra("filesize", fileSize);
        intent.putExtra("path", localPath);
        return intent;
    }

    /**
     * Setup order matters: bindViews supplies views and activityContext, getIntentData then sets
     * universal and the ids, and populateFromUniversal draws from them. The server fetch, the
     * comment UI, permissions, the toolbar, listeners, scrolling, the animation and the bottom
     * sheet follow. Everything after the back callback shares one try, so an exception skips all
     * remaining steps, including edge-to-edge.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_pdf_detail_layout);
        setSecurity();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    // Back first collapses an expanded bottom sheet and hides its background, so
                    // leaving takes a second back. Leaving after a notification launch starts
                    // MotherActivity before finishing.
                    if (sheetBehavior != null &&
                            sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottom_sheet_background.setVisibility(View.GONE);
                        sheetBehavior.setState(
                                BottomSheetBehavior.STATE_COLLAPSED);
                    } else {
                        if (isFromNotification) {
                            Intent intent = new Intent(PdfDetailActivityTest.this, MotherActivity.class);
                            startActivity(intent);
                        }
                        finish();
                        ActivityUtils.applyExitTransition(PdfDetailActivityTest.this);
                    }
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                    // If handling fails, the activity is still finished unless it is already
                    // finishing.
                    if (!PdfDetailActivityTest.this.isFinishing()) {
                        finish();
                    }
                }
            }
        });

        try {
            bindViews();
            getIntentData();
            populateFromUniversal();
            // Only home-screen and notification launches refresh from the server; other launches
            // rely on the intent data and the local row.
            if (fromHomeScreen || isFromNotification) {
                fetchBroadcastFromServer();
            }
            initCommentUi();
            initPermissions();
            setupToolbar();
            setupViews();
            setupScrollListener();
            animateReadLayout();
            setRefreshColors();
            toggleBottomSheet(universal, false);
            if (MixPanel.getInstance() != null) {
                // "FCM Clicked" is recorded only for notification launches. The Open action and
                // the broadcast click event are recorded on every launch while MixPanel is
                // available.
                if (isFromNotification) {
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked",
                            null, null, null, "", null, null, null, null,
                            null, null, null,
                            universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked",
                            AppUtils.getModuleName(universal.getModuleID()), null);
                }

                MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                        null, null, null, "", null, null, null, null,
                        null, null, null,
                        universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                        AppUtils.getModuleName(universal.getModuleID()), null);
                MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleName(universal.getModuleID()));

            }
            // Applied last, after the views and listeners are in place.
            EdgeToEdgeHelper.INSTANCE.applyEdgeToEdge(getWindow(), rootLayout);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Order within setup: download ripple, click listeners, the inherited toolbar options, then
     * the pull-to-refresh listener.
     */
    private void setupViews() {
        setRippleOnDownload();
        setClickListeners();
        setToolBarOption();
        setRefreshListener();


    }

    private void setRefreshListener() {
        swipeRefresh.setOnRefreshListener(() -> onRefresh());
    }

    /**
     * Share text is the title, the description and the download-the-app line, separated by blank
     * lines: title "T" and description "D" give "T\n\nD\n\n\n" followed by that line. A null title
     * or description appears as the text "null". getShareActions adds the share targets before the
     * dialog is built.
     */
    public ShareDialog createShareDialog() {
        String bottomText = getResources().getString(R.string.download_the_app);
        String text = title + "\n\n" + description + "\n\n\n" + bottomText;

        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(this)
                .enableDefaults()
                .setTitle("Share To ");
        builder = getShareActions(builder, text);
        ShareDialog dialog = builder
                .setLayoutRes(R.integer.share_row_limit)
                .build();
        return dialog;
    }


    /**
     * Reports a share stat and tracks a share event whenever the framework asks for a dialog,
     * whatever the id, then returns the share dialog.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");
        EventTracker.trackEvent(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getShare(), broadcastId, title));
        return createShareDialog();
    }

    /**
     * Builds a dialog titled "<app name> requires <permission> permission", whose Request button
     * asks again through requestAfterExplanation. The message line is set to the cancel string
     * resource.
     */
    public AlertDialog createPermissionDialog(final String permission) {
        String appName = getResources().getString(R.string.app_short_name);
        String message = appName + " requires " + permission + " permission";

        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(message).create();
        dialog.setButton(Dialog.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                permissionHelper.requestAfterExplanation(permission);
            }
        });
        dialog.setMessage(getResources().getString(R.string.cancel));
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A declined and a permanently declined request both show the same enable-permission message.
     */
    @Override
    public void onPermissionDeclined(String[] permission) {
        ActivityUtils.showMessage(this, getString(R.string.enable_permission));
    }

    /**
     * Re-reads the intent only. This repeats the toolbar setup and any comingfrom visit record,
     * but the views are not filled again.
     */
    @Override
    public void onPermissionGranted(String[] permission) {
        try {
            getIntentData();
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    @Override
    public void onPermissionNeedExplanation(String permission) {
        // Shown when the helper reports that an explanation is needed; its button re-requests the
        // permission.
        AlertDialog dialog = createPermissionDialog(permission);
        dialog.show();

    }

    @Override
    public void onPermissionReallyDeclined(String permission) {
        ActivityUtils.showMessage(this, getString(R.string.enable_permission));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework result goes to the superclass first, then to permissionHelper, which
        // raises the permission callbacks.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Records the "PDF Detail" screen on every resume, including each return from the viewer or
     * web view.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            AnalyticsTracker.trackScreen("PDF Detail", this);
        } catch (Exception e) {
            Logger.logError(TAG, e);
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

    private void refreshContent() {
        refreshData();
    }

    /**
     * Refresh callback from the swipe layout; it reaches refreshData through refreshContent.
     */
    public final void onRefresh() {
        refreshContent();
    }

    /**
     * Ignores a tap on the language already selected, ignoring case. Otherwise language changes at
     * once, the selected-file fields follow the index and a download starts. The chip highlight
     * and default-file flags change only after a successful download, so offline or after a
     * failure the fields are switched while the old chip stays green.
     */
    public final void onChipSelected(ArrayList languages, int index, View v) {
        if (!((String) languages.get(index)).equalsIgnoreCase(language)) {
            language = (String) languages.get(index);
            selectFileAt(index);
            downloadPdfIfConnected();
        }
    }

    /**
     * On success the returned path is adopted. A failed download or an empty path leaves the flags
     * and chips as they were, with no message.
     */
    public final void onDownloadResult(boolean success, String filePath) {
        if (success) {
            localPath = filePath;
            if (!TextUtils.isEmpty(localPath)) {
                updateDefaultFileFlags();
                scheduleChipUpdate();
            }
        }
    }

    /**
     * Stores and shows the counts, then stops the spinner that refreshData started.
     */
    public final void onCountsLoaded(String viewCount, String likeCount) {
        updateCounts(viewCount, likeCount);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Finds the index of language in the list, ignoring case, then resets every chip and
     * highlights that one. With languages [en, hi] and language "HI", chip 1 turns green. A
     * language not in the list leaves every chip unchanged. Chip child i is assumed to be the chip
     * for languages index i.
     */
    public final void updateChipSelection() {
        int selectedIndex = -1;
        for (int i = 0; i < languages.size(); i++) {
            if (language.equalsIgnoreCase((String) languages.get(i))) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex != -1) {
            for (int i = 0; i < languages.size(); i++) {
                ((ChipsLayout) chipsFlow.getChildAt(i)).setDrawable(R.drawable.background_default);
            }
            ((ChipsLayout) chipsFlow.getChildAt(selectedIndex)).setDrawable(R.drawable.background_green);
        }
    }

    /**
     * No permission is needed, and nothing here waits on that outcome.
     */
    @Override
    public void onNoPermissionNeeded() {

    }

    /**
     * Nothing extra is done when the permission was already granted.
     */
    @Override
    public void onPermissionPreGranted(String permission) {

    }

}
