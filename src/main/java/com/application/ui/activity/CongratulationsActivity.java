/*
 * Shows a celebration screen with a typed-out title, a delayed description and a looping
 * animation, and gets a content file ready to open in PdfRendererActivity. onCreate binds the
 * views; getIntentData then reads ids, text and file details, either from separate extras or from
 * a Universal parcel, starts a download and shows the title and description. The file link, path
 * and size fields are shared by startDownload and openPdf. openPdf opens the viewer when a file
 * exists at the path and otherwise downloads it. A successful download that leaves the file
 * present calls openPdf.
 */
package com.application.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.application.R;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.Universal;
import com.application.ui.view.TypewriterTextView;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.DialogConstants;
import unnamed.FileDownloadTask;
import unnamed.Logger;

public class CongratulationsActivity extends BaseActivity2 implements View.OnClickListener {

    public static final String TAG = CongratulationsActivity.class.getSimpleName();
    /**
     * Both context and activity hold this screen; they are set at the start of onCreate for use in
     * listeners and in the download callback.
     */
    public Context context;
    public Universal universal = new Universal();
    public Activity activity;
    /**
     * contentFileSize is kept as text and is parsed as a long only when a download starts.
     */
    public String category, broadcastId, moduleId, contentFilePath, contentFileLink, contentFileSize;
    public TypewriterTextView titleTextView;
    public String title, description;
    public AppCompatTextView descriptionText;
    public LottieAnimationView animationView;
    public AppCompatButton openPdfButton;
    public ViewGroup rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratulations);
        this.context=this;
        activity=this;
        setSecurity();
        // initViews runs before getIntentData because showTitleAndDescription, reached through
        // getIntentData, uses the title, description and animation views.
        initViews();
        getIntentData();
        setupToolbarAndListeners();
    }

    private void initViews() {
        titleTextView=findViewById(R.id.title);
        descriptionText=findViewById(R.id.desc);
        openPdfButton=findViewById(R.id.open_pdf);
        animationView = findViewById(R.id.animationView);

        titleTextView.setTypeface(mTfNiconne);
        animationView.loop(true);
        // The toolbar starts with an empty key; getIntentData calls initToolBar again with the
        // module id when one is present.
        initToolBar("");
    }
    private void setupToolbarAndListeners() {
        setToolBarOption();
        setupListeners();
    }
    private void setupListeners(){
        try {
            openPdfButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPdf();
                }
            });

            mToolBarBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    ActivityUtils.animateExit(activity);
                }
            });

        }catch (Exception ex){
            Logger.logException(TAG,ex);
        }
    }
    /**
     * Separate extras are read first. A universal_object parcel then overrides broadcastId and
     * moduleId, and, when its file list is not empty, the link, path and size as well. category,
     * title and description still come only from the separate extras.
     */
    private void getIntentData() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("moduleId")) {
                    moduleId = extras.getString("moduleId");
                    initToolBar(moduleId);
                }
                if (extras.containsKey("category")) {
                    category = extras.getString("category");
                }
                if (extras.containsKey("id")) {
                    broadcastId = extras.getString("id");
                }
                if (extras.containsKey("title")) {
                    title = extras.getString("title");

                }
                if (extras.containsKey("description")) {
                    description = extras.getString("description");
                }

                if (extras.containsKey("content_file_link")) {
                    contentFileLink = extras.getString("content_file_link");
                }

                if (extras.containsKey("content_file_path")) {
                    contentFilePath = extras.getString("content_file_path");
                }

                if (extras.containsKey("content_file_size")) {
                    contentFileSize = extras.getString("content_file_size");
                }

                if (extras.containsKey("universal_object")) {

                    universal = extras.getParcelable("universal_object");
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                    ArrayList<FileInfo> fileInfos = universal.getmArrayListFileInfo();
                    if (fileInfos != null && fileInfos.size() > 0) {
                        // Only the first FileInfo is used. Its remote URL path becomes
                        // contentFilePath, the path that openPdf checks for an existing file.
                        FileInfo fileInfo = fileInfos.get(0);
                        contentFilePath = fileInfo.getRemoteURLPath();
                        contentFileLink = fileInfo.getRemoteURL();
                        contentFileSize = fileInfo.getSize();
                    }

                }
                // The download starts only when the intent has extras, and its completion callback
                // opens the viewer whenever the download succeeds and the file is present. The
                // title and description below are shown either way.
                startDownload(false);
            }
            showTitleAndDescription();
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }


    /**
     * Starts a download only when there is a network connection and the link, path and size are
     * all non-empty; otherwise it shows the file-not-available bottom sheet. The size is parsed as
     * a long, so a non-numeric size throws NumberFormatException, which the catch logs.
     */
    public final void startDownload(boolean isActionAfterDownload) {
        try {
            if (AppUtils.isNetworkConnected() && !TextUtils.isEmpty(contentFileLink) && !TextUtils.isEmpty(contentFilePath) && !TextUtils.isEmpty(contentFileSize)) {
                FileDownloadTask downloadTask = new FileDownloadTask(context, false, false, contentFileLink, contentFilePath, 4, Long.parseLong(contentFileSize), TAG, isActionAfterDownload);
                downloadTask.execute();
                downloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean success, String data) {
                        // A failed download and a success with no file at the path both show the
                        // same download-again message.
                        if (success) {
                            if (checkIfFileExists(contentFilePath)) {
                                openPdf();
                            } else {
                                ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        } else {
                            ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                        }
                    }
                });
            } else {
                AppUtils.showBottomSheet(this, rootView, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)), DialogConstants.ERROR);
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }



    /**
     * Opens PdfRendererActivity with the broadcast id, category, link, size and local path when
     * the file exists; otherwise it starts a download flagged as an action after download.
     * Download completion calls openPdf only once the file exists, so a file that never appears
     * ends in the download-again message rather than a loop.
     */
    public final void openPdf() {
        try {
            // Check For File Existence
            if (checkIfFileExists(contentFilePath)) {
                Intent intent = new Intent(activity, PdfRendererActivity.class);
                intent.putExtra("id", broadcastId);
                intent.putExtra("category", category);
                intent.putExtra("filelink", contentFileLink);
                intent.putExtra("filesize", contentFileSize);
                intent.putExtra("path", contentFilePath);
                startActivity(intent);
                ActivityUtils.animateEnter(activity);
            } else {
                startDownload(true);
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Uses the default congratulations string when no title was given, so some title is always
     * typed out. The animation starts 300 ms after typing begins. The description is revealed
     * after title.length() * 200 ms; for example, a 20-character title gives a 4000 ms delay.
     */
    public final void showTitleAndDescription() {
        try {
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.app_congratulations);

            }

            if (!TextUtils.isEmpty(title)) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setCharacterDelay(100L);
                titleTextView.animateText(title);
                titleTextView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationView.playAnimation();
                    }
                }, 300);
            }

            if (!TextUtils.isEmpty(description)) {
                descriptionText.setText(description);
                // A given description is set but kept invisible, so it keeps its place in the
                // layout until the delayed reveal. With no description the view starts as GONE.
                descriptionText.setVisibility(View.INVISIBLE);
            } else {
                descriptionText.setVisibility(View.GONE);
            }

            // Reveal the description once the title has finished typing
            descriptionText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    descriptionText.setVisibility(View.VISIBLE);
                }
            }, title.length() * 200);
        }catch (Exception ex){
            Logger.logException(TAG,ex);
        }
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }
}
