/*
 * Shows the detail screen for one award record, read from the broadcast content provider by the
 * module id and item id in the launching intent. onCreate binds views, requests storage
 * permission, loads the record into activity fields, and then wires the click and scroll listeners
 * that read and update those shared fields. Loading also fills the views. It marks the item read
 * through the provider that matches the category, starts downloads for attachments missing on
 * disk, and shows the first attachment once all of them are local. The congratulate and message
 * actions write flags back to the provider and report stats; messaging goes through a full-screen
 * dialog of comma-separated preset messages.
 */
package com.application.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.SimpleItem;
import com.application.beans.Universal;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.util.ArrayList;

import unnamed.AwardMessageAdapter;
import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import unnamed.FileDownloadTask;
import androidx.core.content.FileProvider;
import unnamed.Logger;
import unnamed.DortevexContract;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.TrainingContract;

public class AwardDetailActivityTest extends BaseFontActivity {
    /**
     * Used as the log tag and also passed to each FileDownloadTask.
     */
    public static final String TAG = "AwardDetailActivityTest";
    public AppCompatTextView descriptionText;
    public AppCompatTextView moduleTitleText, titleText;
    public Intent launchIntent;
    /**
     * Defaults hold until loadAwardFromCursor copies the record's values over them.
     */
    public boolean isSharingEnabled = true, isLiked = false;
    /**
     * Only awardReceiverName has an initializer; every other String here is null until a record
     * row is loaded.
     */
    public String itemId, category, title, description, likeCount, viewCount, awardBy, thumbLink, thumbPath, language, awardDate, percentage, awardTime, awardReceiverName = "";
    public boolean isRead, isCongratulated, isMessaged;
    public int themeColor;
    public String moduleId;
    public PermissionHelper permissionHelper;
    public Context mContext;
    public AppCompatTextView awardReceiverText, awardDateText;
    public ImageView messageButton, congratulateButton;
    public ImageView backButton, awardImageView;
    public CardView wishesCard;
    public View scrollIndicator;
    public NestedScrollView scrollView;
    public RelativeLayout rootLayout;
    public TextView sendWishesText;
    /**
     * Stays -1 until loadAwardFromCursor finds a row, which sets it to 1.
     */
    public int loadState = -1;
    /**
     * Counts downloads started by downloadFile. Each successful completion with a non-empty local
     * path decrements it, and showAwardImage runs when it returns to zero.
     */
    private int pendingDownloads = 0;
    /**
     * Replaced by the record's own list on load, so any earlier reference to this list goes stale.
     */
    public ArrayList<FileInfo> fileInfos = new ArrayList<>();
    public final ArrayList<FileInfo> attachments = new ArrayList<>();
    public boolean isFromNotification = false;
    /**
     * Starts as a blank instance and is replaced only when the query returns a row, so code that
     * reads it after a failed load sees this blank object rather than null.
     */
    public Universal awardItem = new Universal();
    public boolean fromNotificationCenter = false;

    @Override
    public void onPermissionNeedExplanation(String permissionName) {
        // Called when the permission helper wants a rationale; the dialog's Request button asks
        // again through requestAfterExplanation.
        createPermissionDialog(permissionName).show();
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        ActivityUtils.showMessage(this, getString(R.string.storage_permission_rationale));
    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {
    }

    @Override
    public void onPermissionGranted(String[] permissionName) {
        try {
            // onCreate already calls getIntentData, so a grant runs the query again and refills
            // the views with fresh data.
            getIntentData();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        ActivityUtils.showMessage(this, getString(R.string.storage_permission_rationale));
    }

    /**
     * The OK button deletes the file or directory at path, then relaunches this activity with its
     * original intent and finishes the current one. For archived items the click returns first,
     * before any of that happens.
     */
    private void showCorruptedFileDialog(final String path) {
        try {
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AwardAlertDialogStyle);
            alertDialogBuilder.setTitle(getResources().getString(R.string.award_corrupted_title));
            alertDialogBuilder
                    .setMessage(getResources().getString(R.string.app_corruptedfile))
                    .setCancelable(true)
                    .setPositiveButton(getResources().getString(R.string.app_ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (awardItem != null && awardItem.getIsArchived())
                                        return;
                                    dialog.dismiss();
                                    // After the delete, the relaunched screen's populateViews
                                    // finds the path missing and downloads the file again through
                                    // downloadFile.
                                    AppUtils.deleteRecursive(new File(path));
                                    startActivity(launchIntent);
                                    ActivityUtils.animateEnter(AwardDetailActivityTest.this);
                                    finish();

                                }
                            });
            alertDialogBuilder.show();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void requestStoragePermission() {
        try {
            permissionHelper = PermissionHelper.getInstance(this);
            // Force accepting is off. The outcome arrives through the listener callbacks above,
            // which this activity implements.
            permissionHelper.setForceAccepting(false).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Depends on requestStoragePermission having assigned permissionHelper during onCreate.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the permission helper react when the user returns from a screen it launched, using
        // the same helper instance set in onCreate.
        permissionHelper.onActivityForResult(requestCode);
    }

    /**
     * Both the id and moduleId extras are required. The two notification flags default to false
     * when their extras are absent.
     */
    private void getIntentData() {
        launchIntent = getIntent();
        if (launchIntent != null) {
            try {
                if (launchIntent.hasExtra("id")) {
                    itemId = launchIntent.getStringExtra("id");
                }
                if (launchIntent.hasExtra("moduleId")) {
                    moduleId = launchIntent.getStringExtra("moduleId");
                }
                if (launchIntent.hasExtra("category")) {
                    category = launchIntent.getStringExtra("category");
                }
                isFromNotification = launchIntent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = launchIntent.getBooleanExtra("from_notification_center", false);
                // Example: an intent carrying id but no moduleId finishes the screen with the exit
                // animation, and no query runs.
                if (TextUtils.isEmpty(itemId) || TextUtils.isEmpty(moduleId)) {
                    finish();
                    ActivityUtils.animateExit(this);
                    return;
                }
                // The projection is null, so every column is returned. The cursor is closed after
                // loading whether or not it held a row.
                Cursor c = getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                        "_moduleid=? AND _broadcastid=?", new String[]{moduleId, itemId}, null);
                loadAwardFromCursor(c);
                if (c != null)
                    c.close();
            } catch (Exception e) {
                Logger.logException(TAG, e);
                // Any failure while reading the extras or the record closes the screen rather than
                // leaving it half filled.
                finish();
                ActivityUtils.animateExit(this);
            }
        }
    }

    /**
     * Does nothing when there is no network, and pendingDownloads is then not incremented. The
     * file size is parsed with Long.parseLong, so a non-numeric size throws before the counter
     * moves, and the catch below logs it.
     */
    private void downloadFile(final int index) {
        try {
            if (AppUtils.isNetworkConnected()) {
                FileDownloadTask fileDownloadTask = new FileDownloadTask(this, false, false, this.fileInfos.get(index).getRemoteURL(), this.fileInfos.get(index).getRemoteURLPath(), 0, Long.parseLong(this.fileInfos.get(index).getSize()), TAG);
                fileDownloadTask.setOnDownloadCompleteListener(new FileDownloadTask.DownloadCallback() {

                    @Override
                    public void onDownloadComplete(boolean success, String fileURI) {
                        // On failure, or when the path comes back empty, the counter is not
                        // decremented, so the image is not shown from this path until the screen
                        // reloads.
                        if (success) {
                            if (!TextUtils.isEmpty(fileInfos.get(index).getRemoteURLPath())) {
                                // Display waits until every started download has completed
                                // successfully.
                                if (--pendingDownloads == 0)
                                    showAwardImage(fileInfos);
                            } else {
                                ActivityUtils.showMessage(AwardDetailActivityTest.this,
                                        LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        } else {
                            ActivityUtils.showMessage(AwardDetailActivityTest.this,
                                    LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                        }
                    }
                });
                // Counted just before execute so that each decrement in the callback matches one
                // start. Example: two missing files raise the counter to 2; the first success
                // drops it to 1, and the second drops it to 0 and shows the image.
                pendingDownloads++;
                fileDownloadTask.execute();
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Only the first row of the cursor is used. A null or empty cursor leaves every field and view
     * untouched, and loadState stays -1.
     */
    private void loadAwardFromCursor(Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            ArrayList<Universal> universals = Universal.retrieveFromDatabase(cursor);
            if (universals.size() > 0) {
                awardItem = universals.get(0);
                title = awardItem.getTitle();
                description = awardItem.getDescription();
                isLiked = awardItem.getIsLike();
                isSharingEnabled = awardItem.getIsSharingEnabled();
                likeCount = awardItem.getLikeCount();
                viewCount = awardItem.getViewCount();
                isRead = awardItem.getIsRead();
                awardBy = awardItem.getBy();
                awardReceiverName = awardItem.getAwardReceiverName();
                awardDate = awardItem.getAwardDate();
                // These three values are fixed here rather than read from the record.
                awardTime = "00:00:00";
                isCongratulated = awardItem.getIsCongratulated();
                isMessaged = awardItem.getIsMessaged();
                fileInfos = awardItem.getmArrayListFileInfo();
                language = "english";
                percentage = "100";
                thumbLink = awardItem.getThumbLink();
                thumbPath = awardItem.getThumbPath();
                loadState = 1;
                populateViews();
                // launchIntent is non-null here because getIntentData calls this method only
                // inside its null check. The source value defaults to 0 when the extra is absent.
                if (launchIntent.hasExtra("comingfrom")) {
                    int comingfrom = launchIntent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null)
                        MixPanel.getInstance().screenVisitedDetails(moduleId, awardItem, comingfrom);
                }
            }
        }
    }

    /**
     * A failed lookup is logged, and the fields after it stay null. populateViews and
     * setClickListeners then fail inside their own catch blocks.
     */
    private void bindViews() {
        try {
            rootLayout = findViewById(R.id.root_layout);
            backButton = findViewById(R.id.detail_back_button);
            moduleTitleText = findViewById(R.id.detail_title_modulehead);
            titleText = findViewById(R.id.detail_subject_title);
            awardReceiverText = findViewById(R.id.detail_by);
            awardDateText = findViewById(R.id.detail_by_date);
            descriptionText = findViewById(R.id.detail_description);
            wishesCard = findViewById(R.id.cardViewAwardDetails);
            awardImageView = findViewById(R.id.awardImageView);
            // mContext is this activity; populateViews and the click listeners use it to load
            // drawables.
            mContext = this;
            themeColor = ApplicationLoader.getInstance().getAppComponent().getAppTheme();
            congratulateButton = findViewById(R.id.btn_congratulates_btn);
            messageButton = findViewById(R.id.btn_message_btn);
            scrollView = findViewById(R.id.detailScrollView);
            scrollIndicator = findViewById(R.id.detailscrollIndicator);
            sendWishesText = findViewById(R.id.sendWishesTV);
            sendWishesText.setText(LanguagesKeySet.getInstance().getApp_wishes(ApplicationLoader.getInstance().getString(R.string.app_wishes)));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Only the first entry is displayed. When ActivityUtils.shouldUseFileProvider returns true,
     * the local path is wrapped in a content URI with the fixed authority; otherwise the path
     * string is parsed as the URI. An empty list, or any exception, shows the placeholder.
     */
    private void showAwardImage(ArrayList<FileInfo> postImages) {
        try {
            Logger.log(TAG, "setImageViewPager");
            if (postImages.size() > 0) {
                Uri contentUri;
                if (ActivityUtils.shouldUseFileProvider()) {
                    File filePath = new File(postImages.get(0).getRemoteURLPath());
                    contentUri = FileProvider.getUriForFile(this, "in.dortevex.delhivery", filePath);
                } else {
                    contentUri = Uri.parse(postImages.get(0).getRemoteURLPath());
                }
                awardImageView.setImageURI(contentUri);
            } else {
                awardImageView.setImageResource(R.drawable.ic_awards_placeholder);
            }
        } catch (Exception exception) {
            awardImageView.setImageResource(R.drawable.ic_awards_placeholder);
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Fills the text views, decides whether to show the image now or after downloads, updates the
     * button icons, and records the read.
     */
    private void populateViews() {
        try {
            awardReceiverText.setText(awardReceiverName);
            titleText.setText(title);
            // The date is formatted by AppUtils and prefixed with "on ".
            awardDateText.setText("on " + AppUtils.formatDateDayMonthYear(awardDate));
            descriptionText.setText(description);
            moduleTitleText.setText(AppUtils.getModuleKey(moduleId));

            AppUtils.boldAppCompatTextView(moduleTitleText);
            AppUtils.boldAppCompatTextView(titleText);
            AppUtils.boldAppCompatTextView(awardReceiverText);


            // The image is shown only when every file is present locally and has a remote URL
            boolean checkIfEmpty = true;
            // Example: if file 0 is on disk with a URL and file 1 is missing, downloadFile(1)
            // starts and checkIfEmpty becomes false, so the image waits for that download's
            // callback. An empty list leaves checkIfEmpty true, and the placeholder is shown.
            for (int i = 0; i < fileInfos.size(); i++) {
                if (checkIfFileExists(fileInfos.get(i).getRemoteURLPath())) {
                    if (!TextUtils.isEmpty(fileInfos.get(i).getRemoteURL())) {
                        // The corruption check applies only to categories other than "award". It
                        // can open a dialog for each local file judged corrupted.
                        if (!"award".equalsIgnoreCase(category))
                            if (isFileCorrupted(fileInfos.get(i)))
                                showCorruptedFileDialog(fileInfos.get(i).getRemoteURLPath());
                    } else {
                        checkIfEmpty = false;
                    }
                } else {
                    downloadFile(i);
                    checkIfEmpty = false;
                }
            }
            if (checkIfEmpty)
                showAwardImage(fileInfos);
            // The icons reflect the flags stored on the record.
            if (isCongratulated) {
                congratulateButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_congratulation_green));
            } else {
                congratulateButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_congratulation));
            }

            if (isMessaged) {
                messageButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_message_green));
            } else {
                messageButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_message));
            }
            // markAsRead does not change the isRead field, so validReadCall below still sees the
            // value loaded from the record.
            markAsRead();
            supportInvalidateOptionsMenu();
            // The read stat is reported only for items that are not archived and only when
            // validReadCall accepts the stored flag. The event tracker call below runs on every
            // population.
            if (awardItem != null && !awardItem.getIsArchived())
                if (validReadCall(isRead)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(itemId, moduleId, category, Actions.getInstance().getRead(), "");
                }
            EventTracker.track(EventTracker.createEvent(moduleId, Actions.getInstance().getRead(), itemId, title));
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Empty hook that onResume calls before super.onResume.
     */
    private void onPrepareResume() {

    }

    private void setClickListeners() {
        try {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opening MotherActivity first gives a notification launch a screen to
                        // land on; a normal launch just finishes. This matches the back-dispatcher
                        // callback in onCreate.
                        if (isFromNotification) {
                            Intent intent = new Intent(AwardDetailActivityTest.this, MotherActivity.class);
                            startActivity(intent);
                            finish();
                            ActivityUtils.animateExit(AwardDetailActivityTest.this);
                        } else {
                            finish();
                            ActivityUtils.animateExit(AwardDetailActivityTest.this);
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });

            wishesCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wishes screen receives only the id and moduleId, the same pair this
                    // screen needs to load its record.
                    Intent intent = new Intent(AwardDetailActivityTest.this, AwardWishesActivityTest.class);
                    intent.putExtra("id", itemId);
                    intent.putExtra("moduleId", moduleId);
                    startActivity(intent);
                    ActivityUtils.animateEnter(AwardDetailActivityTest.this);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed("View list of people who congratulated button click", null, null, null,
                                "", null, null, null, null, null, null, null, null, null, null);
                    }
                }
            });

            congratulateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Acts only when the record is not archived, or when awardItem is null.
                        if ((awardItem == null || !awardItem.getIsArchived())) {
                            ContentValues cv = new ContentValues();
                            // Once isCongratulated is true this check skips the whole body, so a
                            // second tap changes nothing.
                            if (!isCongratulated) {
                                if (!isCongratulated) {
                                    BroadcastStatsReporter.reportBroadcastStatByLookup(itemId, moduleId,
                                            "award", Actions.getInstance().getCongratulate(), "");
                                    isCongratulated = true;
                                    // The flag is stored as the string "true".
                                    cv.put("_iscongratulated", "true");
                                    ActivityUtils.showSuccessMessage(AwardDetailActivityTest.this, LanguagesKeySet.getInstance().getApp_award_you_just_congratulated("You just congratulated!"));
                                } else {
                                    BroadcastStatsReporter.reportForBroadcast(itemId, moduleId, "award",
                                            Actions.getInstance().getCongratulate(), "");
                                    isCongratulated = false;
                                    cv.put("_iscongratulated", "false");
                                }

                                // Keyed by module id and broadcast id, the same pair used by the
                                // load query.
                                getContentResolver().update(BroadcastContract.CONTENT_URI, cv,
                                        "_moduleid=? AND _broadcastid=?",
                                        new String[]{moduleId, itemId});


                                if (isCongratulated)
                                    congratulateButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_congratulation_green));
                                else
                                    congratulateButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_congratulation));
                            }
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });

            messageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before the dialog opens, so repeated taps cannot open it
                    // twice. The dialog's cancel button, or a submit with no selection, sets it
                    // back to false on the same object.
                    if (!awardItem.getIsMessaged()) {
                        awardItem.setIsMessaged(true);
                        showSendMessageDialog(awardItem);
                        if (MixPanel.getInstance() != null) {
                            MixPanel.getInstance().actionPerformed("award Send Message click", null, null, null,
                                    "", null, null, null, null, null, null, null, null, null, null);
                        }
                    }
                }
            });

            awardImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(AwardDetailActivityTest.this, ImageFullScreenActivityTest.class);
                        // The full-screen viewer gets the whole list and starts at the first
                        // entry.
                        intent.putExtra("object", fileInfos);
                        intent.putExtra("position", 0);
                        intent.putExtra("moduleId", moduleId);
                        intent.putExtra("category", category);
                        startActivity(intent);
                        ActivityUtils.animateEnter(AwardDetailActivityTest.this);
                        // Marks only these in-memory objects as read; no provider write happens
                        // here.
                        for (int i = 0; i < fileInfos.size(); i++) {
                            fileInfos.get(i).setIsRead("true");
                        }

                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupViews() {
        // The listeners are attached only after getIntentData has run in onCreate.
        setClickListeners();
        setToolBarOption();
    }

    /**
     * Adds the incremented view count to cv only for an unread item, in the column for its
     * category, and only when AppUtils.containsUnitSuffix rejects the new value. Example:
     * viewCount "41" puts 42. A non-numeric viewCount makes parseInt throw, the catch logs it, and
     * only the read flag gets written.
     */
    private void addViewCount(ContentValues cv) {
        try {
            if (category.equalsIgnoreCase("dortevex")) {
                if (!isRead) {
                    if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(viewCount) + 1)))
                        cv.put("_dortevex_view_count", Integer.parseInt(viewCount) + 1);
                }
            } else if (category.equalsIgnoreCase("training")) {
                if (!isRead) {
                    if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(viewCount) + 1)))
                        cv.put("_training_view_count", Integer.parseInt(viewCount) + 1);
                }
            } else if (category.equalsIgnoreCase("award")) {
                if (!isRead) {
                    if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(viewCount) + 1)))
                        cv.put("_viewcount", Integer.parseInt(viewCount) + 1);
                }
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Chooses the provider and key columns by category. The dortevex and training rows are keyed
     * by item id alone, and award rows by module id and item id. Any other or null category writes
     * nothing.
     */
    private void markAsRead() {
        ContentValues cv = new ContentValues();
        if ("dortevex".equalsIgnoreCase(category)) {
            cv.put("_dortevex_is_read", "true");
            addViewCount(cv);
            getContentResolver().update(DortevexContract.CONTENT_URI, cv, "_dortevex_id=?",
                    new String[]{itemId});
        } else if ("training".equalsIgnoreCase(category)) {
            cv.put("_training_is_read", "true");
            addViewCount(cv);
            getContentResolver().update(TrainingContract.CONTENT_URI, cv, "_training_id=?",
                    new String[]{itemId});
        } else if ("award".equalsIgnoreCase(category)) {
            cv.put("_isread", "true");
            addViewCount(cv);
            getContentResolver().update(BroadcastContract.CONTENT_URI, cv,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{moduleId, itemId});
        }
    }

    /*Click listeners*/
    public void OnBackClick(View view) {
        // Routes through the dispatcher, so the callback registered in onCreate handles this
        // click.
        onBackPressed();
    }

    /**
     * The title joins the app name and the permission name. Cancel has a null listener and just
     * dismisses the dialog.
     */
    public androidx.appcompat.app.AlertDialog createPermissionDialog(String permission) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.award_app_name) + " requires " + permission + " permission").create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        permissionHelper.requestAfterExplanation(permission);
                    }
                });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.ldolly_cancel), (DialogInterface.OnClickListener) null);
        return dialog;
    }

    public ShareDialog createShareDialog() {
        // The body is the title, the description and the share text, separated by blank lines.
        String shareBody = title + "\n\n"
                + description + "\n\n\n" + getResources().getString(R.string.app_dortevex_share);
        return getShareActions(new ShareDialog.ShareDialogBuilder(this).setGridMode().setTitle("Share To "), shareBody)
                .setLimit(R.integer.share_row_limit)
                .build();
    }

    /**
     * Works in two phases. If building the dialog fails, the method returns silently without
     * showing anything. The messages then come from the app component. If none are found, the
     * dialog is never shown.
     */
    public void showSendMessageDialog(Universal universal) {
        final Dialog dialog;
        final ObservableRecyclerView recyclerView;
        final TextView submitT;
        final ImageView cancelI;
        final ArrayList<SimpleItem> messages;
        try {
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.send_wish_dialog_layout_test);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            recyclerView = dialog.findViewById(R.id.wishes_recyclerview);
            submitT = dialog.findViewById(R.id.btn_custom_submit_T);
            TextView cnclT = dialog.findViewById(R.id.btn_custom_cancel_T);
            AppCompatTextView headingT = dialog.findViewById(R.id.custom_dialog_heading_T);
            cancelI = dialog.findViewById(R.id.custom_dialog_cancelbutton);
            StaggeredGridLayoutManager layoutManager;
            // Two columns, stacked vertically.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            String heading = LanguagesKeySet.getInstance().getApp_award_select_message("Please Select Message");
            String submit = LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.app_submit));
            String cancel = LanguagesKeySet.getInstance().getApp_cancel(getResources().getString(R.string.app_cancel));
            headingT.setText(heading);
            submitT.setText(submit);
            cnclT.setText(cancel);
            AppUtils.boldAppCompatTextView(headingT);
            recyclerView.setLayoutManager(layoutManager);
            messages = new ArrayList<>();
        } catch (Exception e) {
            return;
        }
        try {
            String messagesStringArray = "";
            try {
                if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getAwardMessage()))
                    if (ApplicationLoader.getInstance().getAppComponent().getAwardMessage().contains(",")) {
                        messagesStringArray = ApplicationLoader.getInstance().getAppComponent().getAwardMessage();
                        // Example: "Congrats,Well done" yields two items. split does not trim, so
                        // "Congrats, Well done" would keep a leading space on the second item.
                        String[] messageArray = messagesStringArray.split(",");
                        if (messageArray != null && messageArray.length > 0) {
                            for (int i = 0; i < messageArray.length; i++) {
                                messages.add(new SimpleItem(messageArray[i], false));
                            }
                        }
                    } else messages.add(new SimpleItem(ApplicationLoader.getInstance().getAppComponent().getAwardMessage(), false));
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            if (messages.size() > 0) {
                final AwardMessageAdapter adapter = new AwardMessageAdapter(this, messages);
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new AwardMessageAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            // Keeps a single selection by clearing every item before marking the
                            // tapped one.
                            for (int i = 0; i < messages.size(); i++) {
                                messages.get(i).setSelected(false);
                            }
                            messages.get(position).setSelected(true);
                            // The refresh is posted so it runs after the current click has been
                            // handled, and it redraws every item so the old selection clears too.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                                    } catch (Exception e) {
                                        Logger.logException(TAG, e);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                });
                submitT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        universal.setIsMessaged(true);
                        String selectedString = "";
                        // Takes the last selected item; the click handler leaves at most one
                        // selected.
                        for (int i = 0; i < messages.size(); i++) {
                            if (messages.get(i).isSelected()) {
                                selectedString = messages.get(i).getmString();
                            }
                        }
                        if (!TextUtils.isEmpty(selectedString)) {
                            String message = LanguagesKeySet.getInstance().getApp_award_your_message_has_been_sent("Your message has been sent!");
                            ActivityUtils.showMessage(AwardDetailActivityTest.this, message);
                            // The upsert writes the module id, broadcast id and messaged flag. The
                            // stat report then carries the chosen message text.
                            ContentValues cv = new ContentValues();
                            cv.put("_moduleid", universal.getModuleID());
                            cv.put("_broadcastid", universal.getBroadcastID());
                            cv.put("_ismessaged", universal.getIsMessaged());
                            ContentDbManager.getInstance().upsertValues(AwardDetailActivityTest.this, getContentResolver(), BroadcastContract.CONTENT_URI, cv, false, "", null);
                            BroadcastStatsReporter.reportBroadcastStatByLookup(universal.getBroadcastID()
                                    , moduleId, "award", Actions.getInstance().getMessage(), selectedString);
                            messageButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_message_green));
                            dialog.dismiss();
                        } else {
                            // With nothing selected, the flag resets and the dialog stays open.
                            universal.setIsMessaged(false);
                            Toast.makeText(AwardDetailActivityTest.this, LanguagesKeySet.getInstance().getApp_enter_message("Please select message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                cancelI.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling resets the flag so the message button works again.
                        universal.setIsMessaged(false);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // The ripple is applied after show, once the dialog is on screen.
                setMaterialRippleWithGrayOnView(submitT);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are bound before getIntentData because loading writes into
        // them, and the listeners are set up after loading because they read the loaded fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.award_detail_layout_test);
        setSecurity();
        // On failure the screen still closes, unless it is already finishing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    if (isFromNotification) {
                        Intent intent = new Intent(AwardDetailActivityTest.this, MotherActivity.class);
                        startActivity(intent);
                    }
                    finish();
                    ActivityUtils.animateExit(AwardDetailActivityTest.this);
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                    if (!isFinishing())
                        finish();
                }
            }
        });
        try {
            bindViews();
            requestStoragePermission();
            // getIntentData may call finish and return, but onCreate continues through the
            // remaining steps regardless.
            getIntentData();
            setupViews();
            setScrollListeners();
            if (MixPanel.getInstance() != null) {
                // If no record loaded, these events are built from the blank awardItem.
                if (isFromNotification)
                    MixPanel.getInstance().actionPerformed(awardItem.getBroadcastID() + " - " + awardItem.getTitle() + " - " + "FCM Clicked", null, null, null,
                            "", null, null, null, null, null, null, null, (awardItem.getBroadcastID() + " - " + awardItem.getTitle() + " - " + "FCM Clicked"), AppUtils.getModuleKey(awardItem.getModuleID()), null);
                MixPanel.getInstance().actionPerformed(awardItem.getBroadcastID() + " - " + awardItem.getTitle() + " - Open", null, null, null,
                        "", null, null, null, null, null, null, null, (awardItem.getBroadcastID() + " - " + awardItem.getTitle() + " - Open"), AppUtils.getModuleKey(awardItem.getModuleID()), null);
                MixPanel.getInstance().broadcast_click_event(awardItem.getTitle(), AppUtils.getModuleKey(awardItem.getModuleID()));
            }
            // Applies the window insets to the root layout.
            EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootLayout);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    /**
     * Every dialog created this way reports a share stat and event and returns the share dialog,
     * whatever the id.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        BroadcastStatsReporter.reportBroadcastStatByLookup(itemId, moduleId, category, Actions.getInstance().getShare(), "");
        EventTracker.track(EventTracker.createEvent(moduleId, Actions.getInstance().getShare(), itemId, title));
        return createShareDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        onPrepareResume();
        super.onResume();
        try {
            // Records the screen under the name "Image Detail".
            AnalyticsTracker.trackScreen("Image Detail", this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * A one-shot layout listener shows the indicator when the content is taller than the viewport,
     * then removes itself so it runs only once.
     */
    public final void setScrollListeners() {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Requires the scroll view to have a first child.
                if (scrollView.getChildAt(0).getHeight() > scrollView.getHeight()) {
                    scrollIndicator.setVisibility(View.VISIBLE);
                    scrollIndicator.setVisibility(View.VISIBLE);
                }
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                boolean canScrollUp = scrollView.canScrollVertically(-1);
                boolean canScrollDown = scrollView.canScrollVertically(1);

                // The second setVisibility call decides the result, so the indicator ends up
                // visible exactly when more content lies below.
                scrollIndicator.setVisibility(canScrollUp ? View.VISIBLE : View.GONE);
                scrollIndicator.setVisibility(canScrollDown ? View.VISIBLE : View.GONE);
            }
        });
    }
}
