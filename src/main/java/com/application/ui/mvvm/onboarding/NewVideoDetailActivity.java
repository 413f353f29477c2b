/*
 * Shows the detail screen for one video broadcast, which arrives as a Universal parcelable in the
 * launching intent. onCreate runs a fixed chain of steps: it binds views, reads the intent extras,
 * and copies the broadcast and first-file fields into instance fields. It then overrides the like
 * count, view count and read flag with the newest local broadcast row, fills the views, marks the
 * broadcast read and sends analytics. The play button starts VideoFullScreenActivity with the
 * first file's details. A swipe-to-refresh runs ViewCountsTask and writes the returned counts into
 * a table chosen by category. Storage permission goes through PermissionHelper, which gets its
 * results from this activity's overridden callbacks.
 */
package com.application.ui.mvvm.onboarding;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.activity.VideoFullScreenActivity;
import com.application.ui.view.CircleImageView;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import androidx.core.content.FileProvider;
import com.squareup.picasso.Picasso;
import unnamed.Logger;
import unnamed.DortevexContract;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.ViewCountsTask;

/**
 * Activity for detailed view of a video broadcast.
 * Opens video playback, handles broadcast statistics and permissions.
 */
public class NewVideoDetailActivity extends BaseFontActivity {
    /**
     * Used as the log tag and also handed to ViewCountsTask.
     */
    public static final String TAG = "NewVideoDetailActivity";
    
    // Data
    public Intent intent;
    /**
     * Filled by populateFromUniversal, most of them from the first FileInfo of the broadcast;
     * getIntentData may set fileId before that.
     */
    public String title, fileId, description, thumbnailURL,
            thumbnailURLPath, remoteURL, likeCount, duration, link, remoteURLPath,
            sender, fileSize, category, sentDate, sentTime, actionURL, moduleId;
    /**
     * Starts as the Universal's value and is replaced by the newest local broadcast row when one
     * exists; markAsRead parses it only in the notification case.
     */
    public String viewCount;
    public String language, broadcastId;
    /**
     * isRead is the broadcast's flag and can come from the database; fileIsRead is the first
     * file's flag and is passed to the player as "IsRead".
     */
    public boolean isRead, fileIsRead;

    /**
     * These four lists get one entry per non-null FileInfo, in list order, so a given index refers
     * to the same file in each list.
     */
    public ArrayList<String> languages = new ArrayList<>();
    public ArrayList<String> remoteURLs = new ArrayList<>();
    public ArrayList<String> remoteURLPaths = new ArrayList<>();
    public ArrayList<String> fileSizes = new ArrayList<>();
    
    /**
     * Holds an empty Universal from the constructor until getIntentData replaces it with the
     * "universal_object" parcelable.
     */
    public Universal universal;
    /**
     * Set in bindViews rather than at declaration; populateFromUniversal queries the content
     * resolver through it, so bindViews has to run first.
     */
    public Context context;
    /**
     * Set from the "isFromNotification" extra; it adds the "FCM Clicked" event in onCreate and is
     * one of the conditions markAsRead checks.
     */
    public boolean fromNotification = false;
    public String fallbackText = "";
    
    /**
     * Created in requestStoragePermission; onActivityResult and onRequestPermissionsResult both
     * call into it.
     */
    public PermissionHelper permissionHelper;
    
    // Views
    public FrameLayout container;
    public SwipeRefreshLayout swipeRefresh;
    public AppCompatTextView titleView, senderView, descriptionView;
    public ShapeableImageView thumbnailView, playButton;
    public CircleImageView avatarView;
    public NestedScrollView scrollView;

    /**
     * Gives universal a non-null default so code that reads it before getIntentData does not start
     * from null.
     */
    public NewVideoDetailActivity() {
        this.universal = new Universal();
        this.fromNotificationCenter = false;
    }
    
    /**
     * Set from the "from_notification_center" extra; markAsRead treats it the same as
     * fromNotification.
     */
    public boolean fromNotificationCenter;

    // ========== LIFECYCLE METHODS ==========

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video_detail);
        setSecurity();
        
        // The order matters: bindViews sets the view references and context, and getIntentData
        // sets universal, broadcastId and moduleId. populateFromUniversal needs all of these for
        // its database query and view binding. Any exception skips every later step, including the
        // edge-to-edge setup, and is only logged.
        try {
            bindViews();
            getIntentData();
            populateFromUniversal();
            requestStoragePermission();
            setupListeners();
            setupRefreshColors();
            
            // Analytics tracking
            if (MixPanel.getInstance() != null) {
                // Event names have the form "<broadcastId> - <title> - <suffix>"; for example id
                // 42 and title "Intro" give "42 - Intro - FCM Clicked". The same string is passed
                // again as the thirteenth argument.
                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(
                        universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked",
                        null, null, null, "", null, null, null, null, null, null, null,
                        universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked",
                        AppUtils.getModuleKey(universal.getModuleID()), null);
                }
                // The "Open" event and the click event below are sent on every launch, whether or
                // not the screen came from a notification.
                MixPanel.getInstance().actionPerformed(
                    universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                    null, null, null, "", null, null, null, null, null, null, null,
                    universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                    AppUtils.getModuleKey(universal.getModuleID()), null);
                MixPanel.getInstance().broadcast_click_event(
                    universal.getTitle(), AppUtils.getModuleKey(universal.getModuleID()));
            }
            // Runs last inside the try, so it is skipped whenever an earlier setup step throws.
            EdgeToEdgeHelper.INSTANCE.apply(getWindow(), findViewById(R.id.root_container));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the request code to PermissionHelper so it can finish a permission flow that
        // returns through an activity result.
        permissionHelper.onActivityForResult(requestCode);
    }

    // ========== UI BINDING ==========

    /** Binds all views from layout. */
    private void bindViews() {
        try {
            container = findViewById(R.id.container);
            swipeRefresh = findViewById(R.id.swipeRefresh);
            titleView = findViewById(R.id.title);
            thumbnailView = findViewById(R.id.thumbnail);
            playButton = findViewById(R.id.play);
            avatarView = findViewById(R.id.avatar);
            senderView = findViewById(R.id.sender);
            descriptionView = findViewById(R.id.description);
            scrollView = findViewById(R.id.scrollView);
            // This is where context gets its value; populateFromUniversal uses it for the content
            // resolver query.
            context = this;
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    // ========== PERMISSIONS ==========

    /** Requests storage permission. */
    private void requestStoragePermission() {
        try {
            // The outcome of this request comes back through the onPermission* callbacks further
            // down.
            permissionHelper = PermissionHelper.getInstance(this);
            permissionHelper.setForceAccepting(false)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    // ========== INTENT HANDLING ==========

    /** Extracts data from intent. */
    private void getIntentData() {
        intent = getIntent();

        if (intent != null) {
            try {
                // This is only a first value: a "universal_object" extra overwrites it with the
                // parcelable's broadcast id.
                broadcastId = intent.getStringExtra("id");
                // A missing "category" extra makes this line throw, which lands in the outer catch
                // and finishes the screen.
                category = intent.getStringExtra("category").toString();
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);

                // The inner try keeps a failure here from skipping the parcelable handling below.
                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }

                // Without the parcelable the screen calls finish, but finish only schedules the
                // close, so the rest of this method and onCreate still run on the default
                // Universal.
                if (intent.hasExtra("universal_object")) {
                    Universal model = intent.getParcelableExtra("universal_object");
                    universal = model;
                    broadcastId = model.getBroadcastID();
                    moduleId = model.getModuleID();

                    // Takes the first file's id; populateFromUniversal sets it again from the same
                    // entry.
                    if(universal.getmArrayListFileInfo().size() > 0) {
                        fileId = universal.getmArrayListFileInfo().get(0).getFileID();
                    }
                } else {
                    finish();
                    ActivityUtils.applyExitAnimation(this);
                }

                // Analytics tracking for source
                if (intent.hasExtra("comingfrom")) {
                    int comingFrom = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingFrom);
                    }
                }

            } catch (Exception e) {
                // Any failure while reading the extras closes the screen with the normal exit
                // animation.
                Logger.logException(TAG, e);
                finish();
                ActivityUtils.applyExitAnimation(this);
            }
        }
    }

    // ========== DATA POPULATION ==========

    /** Populates UI from Universal object. */
    private void populateFromUniversal() {
        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            sender = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            actionURL = universal.getActionURL();

            // A null list or null entries are skipped, so the per-file lists can be shorter than
            // the raw list.
            ArrayList<FileInfo> fileInfoList = universal.getmArrayListFileInfo();
            if (fileInfoList != null) {
                for (int i = 0; i < fileInfoList.size(); i++) {
                    FileInfo fileInfo = fileInfoList.get(i);
                    if (fileInfo != null) {
                        remoteURLs.add(fileInfo.getRemoteURL());
                        remoteURLPaths.add(fileInfo.getRemoteURLPath());
                        fileSizes.add(fileInfo.getSize());
                        languages.add(fileInfo.getLanguage());
                        // Only index 0 supplies the single-file fields used for playback and the
                        // thumbnail. If entry 0 is null, those fields keep whatever values they
                        // had.
                        if (i == 0) {
                            fileId = fileInfo.getFileID();
                            fileIsRead = fileInfo.getIsRead();
                            remoteURLPath = fileInfo.getRemoteURLPath();
                            remoteURL = fileInfo.getRemoteURL();
                            language = fileInfo.getLanguage();
                            fileSize = fileInfo.getSize();
                            thumbnailURLPath = fileInfo.getThumbnailURLPath();
                            duration = fileInfo.getDuration();
                            thumbnailURL = fileInfo.getThumbnailURL();
                        }
                    }
                }
            }

            // Try to get latest counts from database
            Cursor cursor = context.getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                    "_moduleid=? AND _broadcastid=?", new String[]{String.valueOf(moduleId),
                            String.valueOf(broadcastId)}, "_id DESC");

            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<Universal> universalList = Universal.retrieveFromDatabase(cursor);
                if (universalList.size() > 0) {
                    // This local variable hides the universal field, so only the three counts
                    // below are copied and the field is left unchanged.
                    Universal universal = universalList.get(0);
                    likeCount = universal.getLikeCount();
                    viewCount = universal.getViewCount();
                    isRead = universal.getIsRead();
                }
            }
            // The cursor is closed in every case, even when it returned no rows.
            if (cursor != null) {
                cursor.close();
            }

            // Runs only when universal is non-null, which means the views are filled only after
            // the counts have been merged in.
            bindDetailsToViews();
        }
    }

    // ========== UI UPDATE ==========

    /** Binds details to views and handles read status. */
    private void bindDetailsToViews() {
        try {
            titleView.setText(title);
            descriptionView.setText(description);
            
            if (!TextUtils.isEmpty(sender)) {
                senderView.setText(sender);
            }
            
            // A local thumbnail file is preferred. Otherwise Picasso loads the remote
            // thumbnailURL, with the default image used both while loading and on error.
            if (checkIfFileExists(thumbnailURLPath)) {
                loadThumbnail(thumbnailURLPath);
            } else {
                Picasso.get().load(thumbnailURL).placeholder(
                        R.drawable.ic_no_image_default).error(R.drawable
                        .ic_no_image_default).into(thumbnailView);
            }
            
            // markAsRead does not change the isRead field, so the read report below still sees the
            // value from before the mark.
            markAsRead();
            
            // Archived broadcasts never report a read stat; for the rest, validReadCall decides
            // from the earlier isRead value.
            if (universal != null && !universal.getIsArchived()) {
                if (validReadCall(isRead)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId,
                            moduleId, category, Actions.getInstance().getRead(), "");
                }
            }
            
            // Analytics tracking
            EventTracker.track(EventTracker.buildEvent(moduleId,
                    category,
                    Actions.getInstance().getRead(),
                    broadcastId,
                    title));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /** Loads thumbnail image from local file. */
    private void loadThumbnail(String thumbnailPath) {
        try {
            Logger.logMessage(TAG, "setImageViewPager");
            Uri uri;
            if (ActivityUtils.shouldUseFileProvider()) {
                File videoFile = new File(thumbnailPath);
                // The thumbnail Uri comes from FileProvider when
                // ActivityUtils.shouldUseFileProvider() says so, otherwise from the raw path. Any
                // failure here falls back to loading the remote thumbnailURL with the default
                // placeholder.
                uri = FileProvider.getUriForFile(this, "in.dortevex.delhivery", videoFile);
            } else {
                uri = Uri.parse(thumbnailPath);
            }
            // A Uri that resolves to nothing does not throw here, so the catch fallback only
            // covers exceptions thrown above.
            thumbnailView.setImageURI(uri);
        } catch (Exception e) {
            // On failure this uses the same remote load as bindDetailsToViews, so the user still
            // sees either the remote image or the default one.
            Picasso.get().load(thumbnailURL).placeholder(
                    R.drawable.ic_no_image_default).error(R.drawable
                    .ic_no_image_default).into(thumbnailView);
            Logger.logException(TAG, e);
        }
    }

    // ========== CLICK HANDLERS ==========

    private void setupClickListeners() {
        try {
            // Only the play button has a click handler; back navigation goes through OnBackClick.
            playButton.setOnClickListener(v -> openVideoFullScreen());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Public with a single View parameter, which matches the signature a layout onClick attribute
     * needs.
     */
    public void OnBackClick(View v) {
        finish();
        ActivityUtils.applyExitAnimation(this);
    }

    /** Opens full-screen video player. */
    private void openVideoFullScreen() {
        try {
            // Sends the first file's local path and remote link, starts playback at time 0, keeps
            // the seek bar visible, and includes the whole Universal.
            Intent videoIntent = new Intent(NewVideoDetailActivity.this, VideoFullScreenActivity.class);
            videoIntent.putExtra("path", remoteURLPath);
            videoIntent.putExtra("filelink", remoteURL);
            videoIntent.putExtra("filesize", fileSize);
            videoIntent.putExtra("IsRead", fileIsRead);
            videoIntent.putExtra("time", 0);
            videoIntent.putExtra("id", broadcastId);
            videoIntent.putExtra("fileid", fileId);
            videoIntent.putExtra("category", category);
            videoIntent.putExtra("moduleId", moduleId);
            videoIntent.putExtra("ishideseekbar", false);
            videoIntent.putExtra("universal_object", universal);
            startActivity(videoIntent);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    // ========== SWIPE REFRESH ==========

    private void setupRefreshColors() {
        // The spinner cycles through these five colours while a refresh runs.
        swipeRefresh.setColorSchemeColors(
            Color.parseColor("#FD3F1F"),
            Color.parseColor("#FFCD00"),
            Color.parseColor("#8F46AD"),
            Color.parseColor("#02B86B"),
            Color.parseColor("#008CED")
        );
    }
    
    private void setupRefreshListener() {
        // A pull gesture leads to refreshDetails and then to fetchDetailsFromServer.
        swipeRefresh.setOnRefreshListener(this::refreshDetails);
    }

    // ========== DIALOG (Permission Rationale) ==========

    public AlertDialog createPermissionDialog(String permission) {
        // The title reads, for example, "<app name> requires
        // android.permission.WRITE_EXTERNAL_STORAGE permission". There is only a positive button;
        // closing the dialog any other way leaves the request unanswered.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string
                .app_name) + " requires " + permission + " permission");
        AlertDialog dlg = builder.create();
        dlg.setButton(Dialog.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Asks again through the helper once the user has seen the explanation.
                permissionHelper.requestAfterExplanation(permission);
            }
        });
        dlg.setMessage(getResources().getString(R.string
                .cancel));
        return dlg;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, PermissionHelper would never get the grant results and none of the
        // callbacks below would fire.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionPreGranted(String permission) {
    }

    @Override
    public void onPermissionNeedExplanation(String permission) {
        // Shows the rationale dialog; the request is repeated only if the user presses "Request".
        createPermissionDialog(permission).show();
    }

    @Override
    public void onPermissionReallyDeclined(String permission) {
        // Only a toast is shown; the screen stays open and playback is still possible.
        ActivityUtils.showToast(this, getString(R.string.can_not_perform_action_we_need_permissions_to_continue));
    }

    @Override
    public void onNoPermissionNeeded() {
    }

    @Override
    public void onPermissionGranted(String[] permissions) {
        try {
            // After a grant the intent extras are read again, but the views are not rebuilt from
            // them here.
            getIntentData();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onPermissionDeclined(String[] permissions) {
        ActivityUtils.showToast(this, getString(R.string.can_not_perform_action_we_need_permissions_to_continue));
    }

    // ========== SERVER SYNC ==========

    /** Fetches latest view and seen counts from server. */
    private void fetchDetailsFromServer() {
        // Offline, only the spinner is stopped. The spinner is turned on only if the swipe
        // gesture has not already done so.
        if (AppUtils.isNetworkConnected()) {
            // The isRefreshing check avoids turning the spinner on a second time when the swipe
            // gesture has already started it.
            if (!swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(true);
            // The listener clears the spinner once the counts arrive; it writes them to the
            // database but does not update the views on this screen.
            ViewCountsTask viewCountsTask = new ViewCountsTask(NewVideoDetailActivity.this, broadcastId, category, TAG);
            viewCountsTask.execute();
            viewCountsTask.setOnCountsListener(new ViewCountsTask.OnCountsListener() {
                @Override
                public void onCounts(String viewCount, String seenNo) {
                    updateCountsInDatabase(viewCount, seenNo);
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    /** Refreshes details from server. */
    private void refreshDetails() {
        fetchDetailsFromServer();
    }

    /**
     * Each non-null count is written in its own update to a table chosen from the category,
     * ignoring case. For example, category "Training" with viewCount "12" sets
     * _training_view_count to "12" where _training_id equals broadcastId. Any category not listed
     * here writes nothing.
     */
    private void updateCountsInDatabase(String viewCount, String seenNo) {
        if (viewCount != null) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_view_count", viewCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, values,
                        "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) {
                values.put("_training_view_count", viewCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, values,
                        "_training_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_view_count", viewCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, values,
                        "_target_id=?", new String[]{broadcastId});
            }
        }
        
        // The seen count uses the same category-to-table mapping as the view count, written into
        // that table's seen column.
        if (seenNo != null) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_seen_no", seenNo);
                getContentResolver().update(DortevexContract.CONTENT_URI, values,
                        "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) {
                values.put("_training_seen_no", seenNo);
                getContentResolver().update(TrainingContract.CONTENT_URI, values,
                        "_training_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_seen_no", seenNo);
                getContentResolver().update(TargetedContract.CONTENT_URI, values,
                        "_target_id=?", new String[]{broadcastId});
            }
        }
    }

    /** Marks broadcast as read in database. */
    private void markAsRead() {
        try {
            ContentValues contentValues = new ContentValues();
            // Stores the text "true", and the broadcast and module ids identify the row for the
            // upsert below.
            contentValues.put("_isread", String.valueOf(true));
            contentValues.put("_broadcastid", broadcastId);
            contentValues.put("_moduleid", moduleId);
            
            try {
                // This only runs for an unread broadcast opened from a notification or the
                // notification center with a non-empty viewCount. A parse failure is logged and
                // does not stop the upsert.
                if (!isRead && (fromNotification || fromNotificationCenter) 
                    && !TextUtils.isEmpty(viewCount)) {
                    Integer.parseInt(AppUtils.formatCompactNumber(viewCount));
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            
            // Writes the read flag into the broadcast table through ContentDbManager, whatever the
            // isRead value was.
            ContentDbManager.getInstance().upsertValues(NewVideoDetailActivity.this,
                    getContentResolver(), BroadcastContract.CONTENT_URI, contentValues,
                    false, "", null);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * This must run after bindViews, because both listeners are attached to views bound there.
     */
    private void setupListeners() {
        setupClickListeners();
        setupRefreshListener();
    }
}
