/*
 * Shows one announcement fetched by module and broadcast id. The reply fills the title, author,
 * date and description views and supplies a list of attached files. Each file with no local copy
 * goes to a background download task. The image pager and its page indicator are built from that
 * shared file list, and the first file's thumbnail is queued for caching once the last position
 * finishes downloading. Views must be bound before the request is sent, because the network
 * callbacks write straight into them, and the download callbacks look files up by their index in
 * the same list.
 */
package com.application.ui.mvvm.announcement.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.BaseActivity2;
import com.application.R;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.application.ui.mvvm.announcement.announcementmodel.AnnouncementResponse;
import com.application.ui.view.CirclePageIndicator;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DialogConstants;
import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.FileDownloadTask;
import unnamed.ImagePagerAdapter;
import unnamed.Logger;

public class AnnouncementImageActivity extends BaseActivity2 {
    public static final String TAG = "AnnouncementImageActivity";

    public AppCompatTextView authorView, titleView, descriptionView, dateView;
    /**
     * Read from the "moduleID" intent extra; it is sent with the request and also handed to the
     * pager adapter.
     */
    public String moduleId;
    public String broadcastId;
    public ViewPager viewPager;
    public ImagePagerAdapter adapter;
    /**
     * Replaced by the reply's file info list; download callbacks read it by position, so
     * reassigning or reordering it while downloads run changes which entry a callback sees.
     */
    public List fileList = new ArrayList();
    public CirclePageIndicator pageIndicator;
    public FrameLayout containerLayout,snackbarContainer;
    /**
     * Set from the first file's thumbnail URL just before caching; the queued job reads this field
     * when it runs, not when it is queued.
     */
    public  String thumbnailUrl;
    public ApiInterface apiInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_file_viewer);
        // Binding comes before the request so that the response callback finds every view already
        // set.
        bindViews();
        moduleId = getIntent().getStringExtra("moduleID");
        broadcastId = getIntent().getStringExtra("broadcastID");

        loadAnnouncement();
    }


    /**
     * Closes the screen; the View parameter only fits the click-handler signature and is not used.
     */
    public void OnBackClick(View v) {
        finish();
    }



    public final void loadAnnouncement() {
        apiInterface = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
        // With no connection nothing is requested, no message is shown and the views stay empty.
        if (AppUtils.isNetworkConnected()) {
            apiInterface.getAnnouncementInfo(moduleId, broadcastId, ApplicationLoader.getInstance().getAppComponent().getUserId()).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.body() != null) {
                        // Only the first data entry is displayed; get(0) needs the data list to
                        // hold at least one entry.
                        titleView.setText(((AnnouncementResponse) response.body()).getData().get(0).getTitle());
                        descriptionView.setText(((AnnouncementResponse) response.body()).getData().get(0).getDescription());
                        authorView.setText("By " + ((AnnouncementResponse) response.body()).getData().get(0).getBy());
                        dateView.setText(((AnnouncementResponse) response.body()).getData().get(0).getSentDate());
                        fileList = ((AnnouncementResponse) response.body()).getData().get(0).getFileInfo();
                        boolean allDownloadsComplete = true;
                        // Files missing locally are downloaded; the pager is refreshed once the last one arrives
                        for (int i=0;i<fileList.size();i++){
                            // The reply names no device path: the image is kept under its file name.
                            if (TextUtils.isEmpty(((FileInfo) fileList.get(i)).getRemoteURLPath())) ((FileInfo) fileList.get(i)).setRemoteURLPath(AppUtils.getFilePath(0, false, AppUtils.getLastPathSegment(((FileInfo) fileList.get(i)).getRemoteURL())));
                            // Files already found at their local path are used as they are; any
                            // other file is passed by index to downloadFile, which fetches it in
                            // the background.
                            if (checkIfFileExists(((FileInfo) fileList.get(i)).getRemoteURLPath())) {
                                if (TextUtils.isEmpty((CharSequence) ((FileInfo) fileList.get(i)).getRemoteURLPath())) {
                                    allDownloadsComplete = false;
                                }
                            } else {
                                downloadFile(i);
                            }
                        }
                        // Only the branch above clears this flag, so downloads started in the loop
                        // do not hold back this setup; the last position's download builds the
                        // pager again when it completes.
                        if (allDownloadsComplete) {
                            setupViewPager(fileList);
                        }

                        response.body().toString();
                        response.message().toString();
                    } else {
                        // Retrofit leaves the body null for a non-success status, and that case
                        // ends in a short toast.
                        Toast.makeText(getApplicationContext(), "server issue", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    t.toString();
                    // Transport failures such as timeouts show the throwable's text to the user.
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public final void bindViews() {
        titleView = findViewById(R.id.announcement_title);
        authorView = findViewById(R.id.announcement_author);
        dateView = findViewById(R.id.announcement_date);
        descriptionView = findViewById(R.id.announcement_description);
        viewPager = findViewById(R.id.pager);
        pageIndicator = findViewById(R.id.pageIndicator);
        containerLayout = findViewById(R.id.container);
        snackbarContainer = findViewById(R.id.snackbarContainer);
    }


    /**
     * The list must be an ArrayList for the cast; any exception while building the adapter or
     * linking the indicator is logged, and the pager keeps its previous state.
     */
    public final void setupViewPager(List files) {
        try {
            adapter = new ImagePagerAdapter(getSupportFragmentManager(), moduleId, (ArrayList) files, false);
            viewPager.setAdapter(adapter);
            pageIndicator.setViewPager(viewPager);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void downloadFile(int position) {
        try {
            if (AppUtils.isNetworkConnected()) {
                String remoteURL = ((FileInfo) fileList.get(position)).getRemoteURL();
                String remoteURLPath = ((FileInfo) fileList.get(position)).getRemoteURLPath();
                // The size string must parse as a long; otherwise NumberFormatException goes to
                // the catch below and this file is not fetched.
                long fileSize = Long.parseLong(((FileInfo) fileList.get(position)).getSize());
                String rid = TAG + "";

                FileDownloadTask fileDownloadTask = new FileDownloadTask(AnnouncementImageActivity.this, false, false, remoteURL, remoteURLPath, 0, fileSize, rid);
                fileDownloadTask.execute();
                fileDownloadTask.setCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onResult(boolean success, String result) {
                        if (success) {
                            if (TextUtils.isEmpty(((FileInfo) fileList.get(position)).getRemoteURLPath())) {
                                ActivityUtils.showMessage(AnnouncementImageActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(AnnouncementImageActivity.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            } else {
                                // Only the download at the last list index refreshes the pager and
                                // caches the thumbnail. With three files, finishing index 2
                                // triggers it even while index 0 or 1 is still running or has
                                // failed.
                                if ((fileList.size() - 1) == position) {
                                    setupViewPager(fileList);

                                    if (fileList != null) {
                                        for (int i = 0; i < fileList.size(); i++) {
                                            FileInfo fileInfo = (FileInfo) fileList.get(i);
                                            // Only index 0 sets the thumbnail; if that entry is
                                            // null, thumbnailUrl keeps its earlier value.
                                            if (fileInfo != null && i == 0) {
                                                thumbnailUrl = fileInfo.getThumbnailURL();
                                            }
                                        }
                                    }
                                    cacheThumbnail();
                                }
                            }
                        } else {
                            // A failed task leaves the file missing and asks the user to start the
                            // download again.
                            ActivityUtils.showMessage(AnnouncementImageActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(AnnouncementImageActivity.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                        }
                    }
                });
            } else {
                // When offline, the file is skipped and a bottom sheet in snackbarContainer
                // reports it as unavailable.
                AppUtils.showBottomSheet(AnnouncementImageActivity.this, snackbarContainer, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)), DialogConstants.DEFAULT_STYLE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }



    private void cacheThumbnail() {
        // The fetch runs through the shared download queue instead of this callback, and it saves
        // the image under the last path segment of its URL.
        AppUtils.downloadQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                AppUtils.downloadFileAsync(0, true, false, thumbnailUrl, AppUtils.getLastPathSegment(thumbnailUrl));
            }
        });
    }


}
