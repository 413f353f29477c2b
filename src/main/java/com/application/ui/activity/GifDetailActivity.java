/*
 * Fetches one broadcast record from a remote API, using the module id and broadcast id passed in
 * the launching intent, then shows its title and description and plays its GIF attachment.
 * onCreate binds the views and reads the intent, and reading the intent starts fetchBroadcast. The
 * response callback parses the first data object into fields, updates the UI, then plays the
 * cached file at localPath or downloads it first and plays it once the download completes. The
 * isGifLoaded flag gates stopping and restarting the animation in onPause and onResume. The back
 * icon, the system back action and the home menu item all finish the screen, and when it was
 * opened from a notification or the notification center they also start a redirect intent.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.felipecsl.gifimageview.library.GifImageView;

import java.io.File;

import org.apache.commons.io.FileUtils;

import unnamed.DialogConstants;
import unnamed.ActivityUtils;
import unnamed.BroadcastStatsReporter;
import unnamed.AppUtils;
import unnamed.EventTracker;
import unnamed.JsonArrayWrapper;
import unnamed.JsonObject2;
import unnamed.AdManager;
import unnamed.ApiRequestTask;
import unnamed.FileDownloadTask;
import unnamed.AnalyticsTracker;
import unnamed.Logger;

public class GifDetailActivity extends BaseFontActivity{
    public static final String TAG = GifDetailActivity.class.getSimpleName();
    private Context context;
    private GifImageView gifView;
    private AppCompatTextView titleText, descriptionText, dateText, infoText;
    private FrameLayout rootLayout;
    private NestedScrollView scrollView;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressWheel imageProgressWheel, loadingWheel;
    private ImageView backButton;
    private Toolbar toolbar;
    private Intent intent;
    /**
     * These fields start from the intent extras and are then overwritten by parseBroadcast from
     * the server response; remoteUrl, localPath, fileSize and fileName come only from the
     * response.
     */
    private String broadcastId, title, sender, description, remoteUrl, localPath;
    private String fileSize;
    private String fileName, category, moduleId, type;
    /**
     * Becomes true only after the GIF bytes reach the view, so the lifecycle methods never start
     * or stop an animation that has no data.
     */
    private boolean isGifLoaded = false;
    private AppCompatTextView typeText, titleView;
    int configValue = 0;
    /**
     * Together with fromNotificationCenter, decides whether leaving the screen also launches the
     * redirect intent from AppUtils.getRedirectIntent.
     */
    private boolean fromNotification = false;
    private boolean fromNotificationCenter = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_detail);
        // The order matters: findViews must run before getIntentData, because the fetch it can
        // start touches loadingWheel and scrollView, and initToolbar must run before the listeners
        // are set on backButton.
        try {
            setSecurity();
            initToolbar();
            findViews();
            getIntentData();
            setupToolbarAndListeners();
            animateTitle();
            loadConfig();

            // The event name is built as moduleId, module key and suffix, joined by " - ". When
            // the screen was opened from a notification, a "FCM Clicked" event is sent before the
            // "Open" event.
            if (MixPanel.getInstance() != null) {
                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - FCM Clicked", null, null, null, "", null, null, null, null, null, null, null,
                            moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - FCM Clicked", AppUtils.getModuleKey(moduleId),null);
                }
                MixPanel.getInstance().actionPerformed(moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - Open", null, null, null, "", null, null, null, null, null, null, null,
                        moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - Open", AppUtils.getModuleKey(moduleId),null);

            }
        } catch (Exception e){
            Logger.logException(TAG, e);
        }
    }

    /**
     * Reads the config value and hands the toolbar and info strip to AdManager; a failure here is
     * only logged, so the rest of the screen still loads.
     */
    private void loadConfig() {
        try {
            configValue = ApplicationLoader.getInstance().getAppComponent().getConfigValue();
            AdManager.getInstance(GifDetailActivity.this).setup(this, this, toolbar, infoText);

        } catch (Exception e){
            Logger.logException(TAG, e);
        }
    }

    /**
     * Needs fileSize to parse as a long. A non-numeric or missing size throws inside the try, is
     * logged, and no download starts.
     */
    private void downloadFile(){
        try {
            if (AppUtils.isNetworkConnected()) {
                FileDownloadTask downloadTask = new FileDownloadTask(this, false, false, remoteUrl, localPath, 31, Long.parseLong(fileSize), TAG);
                downloadTask.execute();
                downloadTask.setCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean success, String resultMessage) {
                        // An unsuccessful download result is ignored here, so the progress state
                        // stays as the download task left it.
                        if (success){
                            if (!TextUtils.isEmpty(localPath)){
                                showGif();
                            } else
                                ActivityUtils.showMessage(GifDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));

                        }
                    }
                });
            } else {
                // When offline, an error bottom sheet is shown and no download is attempted.
                AppUtils.showBottomSheet(this, rootLayout, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)), DialogConstants.STYLE_ERROR);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void initToolbar(){
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbarTitleTv);
        // The title stays blank until updateUi writes the module key.
        titleView.setText("");
        backButton = findViewById(R.id.backIv);
        setSupportActionBar(toolbar);
    }


    private void findViews(){
        try {
            rootLayout = findViewById(R.id.rootLayout);
            swipeRefresh = findViewById(R.id.swipeRef);
            titleText = findViewById(R.id.titleTv);
            scrollView = findViewById(R.id.nestedScrollview);
            infoText = findViewById(R.id.txtStrip);
            descriptionText = findViewById(R.id.descTv);
            typeText = findViewById(R.id.typeTv);
            dateText = findViewById(R.id.sentTimeTv);
            gifView = findViewById(R.id.gifview);
            imageProgressWheel = findViewById(R.id.progress_wheel_imageprogress);
            loadingWheel = findViewById(R.id.progress_wheel_broadcastdetail);
            // Kept as a field so that later helpers can use the activity as a context.
            context = GifDetailActivity.this;
            configValue = ApplicationLoader.getInstance().getAppComponent().getConfigValue();
        } catch (Exception e){
            Logger.logException(TAG, e);
        }


    }

    /**
     * Reads the whole file into memory and gives the bytes to the GifImageView. If reading fails,
     * isGifLoaded stays false and the error is logged.
     */
    private void showGif(){
        try {
            File file = new File(localPath);
            byte[] fileBytes = FileUtils.readFileToByteArray(file);
            gifView.setBytes(fileBytes);
            gifView.startAnimation();
            isGifLoaded = true;
        } catch (Exception e){
            Logger.logException(TAG, e);
        }
    }
    private void animateTitle(){
        try {
            // Runs during onCreate, before updateUi fills the title, so the zoom-in of about 500
            // ms plays on the view as it exists at that moment.
            YoYo.with(Techniques.ZoomIn).duration(500).playOn(titleText);
        } catch (Exception e){
            Logger.logError(TAG, e.toString());
        }
    }



    /**
     * Called only after a valid response has been parsed. It swaps the loading wheel for the
     * content and reports a read action to both the stats reporter and the event tracker.
     */
    private void updateUi() {
        try {
            loadingWheel.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            titleText.setText(title);

            descriptionText.setText(description);
            BroadcastStatsReporter.report(broadcastId,moduleId,category, Actions.getInstance().getRead(),"");
            EventTracker.track(EventTracker.buildEvent(moduleId,category,Actions.getInstance().getRead(),broadcastId,title));

            titleView.setText(AppUtils.getModuleKey(moduleId));
        } catch (Exception e){
            Logger.logException(TAG, e);
        }
    }

    /**
     * Both the id and moduleId extras must be non-empty, or the activity closes at once. Any
     * exception while reading the extras also closes it.
     */
    private void getIntentData() {
        try {
            intent = getIntent();
            if (intent != null) {
                broadcastId = intent.getStringExtra("id");
                category = intent.getStringExtra("category").toString();
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                // moduleId is read in its own try, so a failure there is logged and moduleId stays
                // unset, which then fails the emptiness check below.
                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.logException(TAG,e);
                }

                if (!TextUtils.isEmpty(broadcastId) && !TextUtils.isEmpty(moduleId))
                    fetchBroadcast();
                else {
                    finish();
                    ActivityUtils.applyExitTransition(GifDetailActivity.this);
                }
            }
        } catch (Exception e){
            Logger.logException(TAG, e);
            finish();
            ActivityUtils.applyExitTransition(GifDetailActivity.this);
        }
    }

    /**
     * The back icon closes the screen first and then, for notification launches, opens the
     * redirect target.
     */
    private void setClickListeners(){
        try {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    ActivityUtils.applyExitTransition(GifDetailActivity.this);
                    try {
                        if (fromNotification || fromNotificationCenter){
                            Intent intent = AppUtils.getRedirectIntent(GifDetailActivity.this,  category, moduleId, "", "", "", fromNotificationCenter, fromNotification);
                            startActivity(intent);
                        }
                    } catch (Exception e){
                        Logger.logException(TAG, e);
                    }
                }
            });
        } catch (Exception e){
            Logger.logException(TAG, e);
        }

    }
    private void setupToolbarAndListeners(){
        setClickListeners();
        setToolBarOption();
    }

    /**
     * Builds the request URL from the module id, broadcast id and current user id, and runs the
     * task on the shared thread pool. When offline, nothing is requested and no message is shown.
     */
    private void fetchBroadcast(){
        try {
            if (AppUtils.isNetworkConnected()) {
                loadingWheel.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                String url = "https://portal.example/api/broadcast/" + moduleId + "/" + broadcastId + "/" + ApplicationLoader.getInstance().getAppComponent().getUserId();
                ApiRequestTask feedTask = new ApiRequestTask(GifDetailActivity.this, false, null, null, url, 0, TAG);
                feedTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                feedTask.setListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // On a valid response only the first element of the "data" array is
                            // used.
                            if (AppUtils.isModuleValidSafely(response)) {
                                parseBroadcast(new JsonObject2(response).getArray("data").getObject(0));
                                updateUi();
                                // A file already present at localPath is played directly, which
                                // avoids a second download.
                                if (checkIfFileExists(localPath)){
                                    showGif();
                                } else {
                                    downloadFile();
                                }
                            }
                            // This check runs whether or not the module was valid. Any non-empty
                            // message in the response is shown and the screen closes, even after
                            // content was displayed.
                            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response))){
                                ActivityUtils.showMessage(GifDetailActivity.this, AppUtils.extractMessageSafe(response));
                                finish();
                                ActivityUtils.applyExitTransition(GifDetailActivity.this);
                            }


                        } catch (Exception e){
                            Logger.logException(TAG, e);
                        }
                    }
                });

            }


        } catch (Exception e){
            Logger.logException(TAG, e);
        }

    }

    /**
     * Copies the record's fields into the activity. The file fields come from FileInfo, and the
     * file's local path is derived from the content type of "Type" plus the last path segment of
     * RemoteURL.
     */
    private void parseBroadcast(JsonObject2 obj){
        try {
            String broadcastId = obj.getString("BroadcastID");
            String categoryName = obj.getString("Type");
            String sentDate = obj.getString("SentDate")+" "+obj.getString("SentTime");
            ContentValues ev = new ContentValues();


            this.broadcastId = broadcastId;
            this.title = obj.getString("Title");
            this.sender = obj.getString("By");
            this.description = obj.getString("Description");
            this.type = categoryName;
            int contentType = AppUtils.getContentTypeId(categoryName);
            try {
                JsonArrayWrapper fileInfoArray = obj.getArray("FileInfo");
                // Each entry overwrites the file fields, so the last one wins: with two entries,
                // the second entry's URL, size, name and path are kept.
                for (int k = 0; k < fileInfoArray.length(); k++) {
                    JsonObject2 fileobj = fileInfoArray.getObject(k);
                    String remoteUrl = fileobj.getString("RemoteURL");
                    String cloudFileName = AppUtils.getLastPathSegment(remoteUrl);
                    String localPath = AppUtils.buildDownloadPath(contentType, false, cloudFileName);
                    this.remoteUrl = remoteUrl;
                    this.fileSize = fileobj.getString("Size");
                    this.fileName = fileobj.getString("Name");
                    this.localPath = localPath;

                }
            } catch (Exception e){
                // missing or malformed file info is ignored
            }
        } catch (Exception e){
            Logger.logException(TAG, e);
        }



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    /**
     * super runs first and finishes the activity; the redirect is then started for notification
     * launches.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            if (fromNotification || fromNotificationCenter){
                Intent intent = AppUtils.getRedirectIntent(GifDetailActivity.this,  category, moduleId, "", "", "", fromNotificationCenter, fromNotification);
                startActivity(intent);
            }
        } catch (Exception e){
            Logger.logException(TAG, e);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Behaves like the back icon: finish, exit transition, then the redirect when needed,
            // and it reports the item as handled.
            case android.R.id.home:
                finish();
                ActivityUtils.applyExitTransition(GifDetailActivity.this);
                try {
                    if (fromNotification || fromNotificationCenter){
                        Intent intent = AppUtils.getRedirectIntent(GifDetailActivity.this,  category, moduleId, "", "", "", fromNotificationCenter, fromNotification);
                        startActivity(intent);
                    }
                } catch (Exception e){
                    Logger.logException(TAG, e);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The animation is stopped only if a GIF was actually loaded.
            if (isGifLoaded){
                gifView.stopAnimation();
            }

        } catch (Exception e){
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The screen view is tracked on every resume, not only the first, and a loaded GIF
            // resumes animating.
            AnalyticsTracker.trackScreen("Gif Detail", this);
            if (isGifLoaded){
                gifView.startAnimation();
            }
        } catch (Exception e){
            Logger.logException(TAG, e);
        }
    }
}
