/*
 * Shows one announcement with its attached file and opens that file in PdfRendererActivity once it
 * is on the device. onCreate binds the views, asks for storage write permission, reads the module
 * and broadcast ids from the intent and fetches the announcement. The response fills the text
 * views, sets remoteUrl, filePath, fileSize and thumbnailUrl, and starts a download. Tapping the
 * card opens the file if it exists, or downloads it again. A separate path (onSubmitClick) fetches
 * raw JSON, stores each item through ContentSyncHelper and opens ImageDetailActivity for each
 * stored announcement.
 */
package com.application.ui.mvvm.announcement.activity;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.R;
import com.application.beans.Announcement;
import com.application.beans.ApiResponse;
import com.application.beans.BaseBroadcast;
import com.application.beans.DatabaseListener;
import com.application.beans.LanguagesKeySet;
import com.application.beans.Universal;
import com.application.ui.activity.BaseActivity2;
import com.application.ui.activity.ImageDetailActivity;
import com.application.ui.activity.PdfRendererActivity;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.application.ui.mvvm.announcement.announcementmodel.AnnouncementResponse;
import com.application.utils.ApplicationLoader;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import com.squareup.picasso.Target;
import unnamed.ContentSyncHelper;
import unnamed.DialogConstants;
import unnamed.FileDownloadTask;
import com.squareup.picasso.Picasso;
import unnamed.Logger;
import com.fastaccess.permission.base.PermissionHelper;

public class AnnouncementPDFActivity extends BaseActivity2 {

    /**
     * Used as the log tag and also passed to FileDownloadTask.
     */
    public static final String TAG = AnnouncementPDFActivity.class.getSimpleName();
    public AppCompatTextView titleView, byView, dateView, descriptionView;
    public ImageView thumbnailView;
    public RelativeLayout playLayout;
    public ApiInterface apiInterface;
    /**
     * Both ids come from the "moduleID" and "broadcastID" intent extras in onCreate and are sent
     * with the info request, so they must be set before loadAnnouncementInfo runs.
     */
    public String moduleId, broadcastId;
    /**
     * These stay null until loadAnnouncementInfo gets a response with at least one data item and
     * one file info; downloadFile and openPdf read them afterwards.
     */
    public String thumbnailUrl, remoteUrl, filePath;
    public PermissionHelper permissionHelper;
    /**
     * Kept as text and parsed with Long.parseLong in downloadFile; a null or non-numeric value
     * throws there, the catch logs it and no download starts.
     */
    public String fileSize;
    public FrameLayout snackbarParent;

    /**
     * Asks for WRITE_EXTERNAL_STORAGE with forced accepting turned off; the outcome comes back
     * through the onPermission callbacks further down, and any exception is only logged.
     */
    private void initPermissionHelper() {
        try {
            permissionHelper = PermissionHelper.getInstance(this);
            permissionHelper.setForceAccepting(false).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Downloads remoteUrl to filePath when the network is up, otherwise shows a snackbar in
     * snackbarParent; it passes the same 4 and false that were given to AppUtils.getFilePath when
     * filePath was derived.
     */
    private void downloadFile() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                // The expected size comes from the string field, for example "20480" becomes
                // 20480L.
                FileDownloadTask downloadTask = new FileDownloadTask(AnnouncementPDFActivity.this, false, false, remoteUrl, filePath, 4,(long) Long.parseLong(fileSize),TAG);
                downloadTask.execute();
                downloadTask.setDownloadListener((success, downloadUrl) -> {
                    if (success) {
                        // A success flag alone is not enough. The file must also be present at
                        // filePath, or the user is asked to download again.
                        if (checkIfFileExists(filePath)) {
                        } else {
                            String mError = LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.Pleasedowloadagain));
                            ActivityUtils.showMessage(AnnouncementPDFActivity.this, mError);
                        }
                    } else {
                        // A failed download gets the same localized "download again" message as a
                        // success with no file on disk.
                        String mError = LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.Pleasedowloadagain));
                        ActivityUtils.showMessage(AnnouncementPDFActivity.this, mError);
                    }
                });
            } else {
                // Offline case: nothing is downloaded, and a snackbar is shown instead of the
                // message dialog used for failed downloads.
                String mError = LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.Sorry_there_seems_to_be_some_issue_));
                AppUtils.showSnackbar(this, snackbarParent, mError, DialogConstants.DEFAULT_SHEET);
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Must run after setContentView and before any response callback, because those callbacks
     * write to these fields.
     */
    private void bindViews() {
        titleView = findViewById(R.id.title);
        byView = findViewById(R.id.by);
        dateView = findViewById(R.id.date);
        descriptionView = findViewById(R.id.description);
        thumbnailView = findViewById(R.id.thumbnail);
        playLayout = findViewById(R.id.play_card);
        snackbarParent = findViewById(R.id.root_layout);
    }

    /**
     * Forwards results to the permission helper so it can raise onPermissionGranted,
     * onPermissionDeclined and the other callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Hands only the request code to the helper, which uses it for requests that return through an
     * activity result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionHelper.onActivityForResult(requestCode);
    }

    /**
     * Order matters: the layout and views come first, then the permission request, then the ids,
     * because loadAnnouncementInfo sends the ids and its callback writes to the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_pdfactivity_newui2);
        bindViews();
        initPermissionHelper();
        moduleId = getIntent().getStringExtra("moduleID");
        broadcastId = getIntent().getStringExtra("broadcastID");
        loadAnnouncementInfo();
        playZoomAnimation();
        // A tap on the card goes to openPdf, which opens the file or downloads it.
        playLayout.setOnClickListener(this::onCardClick);
    }

    /**
     * Nothing extra happens here; the load started in onCreate is left as it is.
     */
    @Override
    public void onNoPermissionNeeded() {
    }

    @Override
    public void onPermissionPreGranted(String permissionName) {
    }

    /**
     * On grant the announcement is fetched again, so filePath is derived anew and downloadFile
     * runs a second time.
     */
    @Override
    public void onPermissionGranted(String[] permissionName) {
        try {
            loadAnnouncementInfo();
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Shows the explanation dialog; its button asks for the permission again.
     */
    @Override
    public void onPermissionNeedExplanation(String permissionName) {
        createPermissionDialog(permissionName).show();
    }

    /**
     * Builds, but does not show, a dialog whose title joins the app name and the permission
     * string; the "Request" button calls requestAfterExplanation for that same permission.
     */
    public AlertDialog createPermissionDialog(String permission) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name) + " requires " + permission + " permission")
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request", (dialog1, which) ->
                permissionHelper.requestAfterExplanation(permission));
        dialog.setMessage(getResources().getString(R.string.string_415));
        return dialog;
    }

    /**
     * Both decline callbacks show the same not-granted message and do nothing else.
     */
    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        ActivityUtils.showMessage(AnnouncementPDFActivity.this, getString(R.string.Request_notgranted));
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        ActivityUtils.showMessage(AnnouncementPDFActivity.this, getString(R.string.Request_notgranted));
    }

    public void OnBackClick(View view) {
        finish();
    }

    /**
     * Starts the raw-JSON path, loadTestingInfo, instead of the typed request.
     */
    public void onSubmitClick(View view) {
        loadTestingInfo();
    }

    /**
     * Builds a new ApiInterface on each call and sends moduleId, broadcastId and the user id; when
     * offline it returns without any message. Retrofit runs the callback on the main thread, so it
     * can touch views directly.
     */
    public final void loadAnnouncementInfo() {
        apiInterface = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
        if (AppUtils.isNetworkAvailable()) {
            Call<AnnouncementResponse> call = apiInterface.getAnnouncementInfo(moduleId, broadcastId, ApplicationLoader.getInstance().getAppComponent().getUserId());
            call.enqueue(new Callback<AnnouncementResponse>() {
                @Override
                public void onResponse(Call<AnnouncementResponse> call, Response<AnnouncementResponse> response) {
                    // A null body, for example from an error status, only shows a "server issue"
                    // toast.
                    if (response.body() != null) {

                        // Only the first data item and its first file info are read. A response
                        // without at least one of each is ignored.
                        if (response.body().getData().isEmpty()
                                || response.body().getData().get(0).getFileInfo().isEmpty()) {
                            return;
                        }
                        titleView.setText(response.body().getData().get(0).getTitle());
                        descriptionView.setText(response.body().getData().get(0).getDescription());
                        // The author line is built as "By " plus the value, for example "By
                        // Admin".
                        byView.setText("By " + response.body().getData().get(0).getBy());
                        dateView.setText(response.body().getData().get(0).getSentDate());
                        remoteUrl = response.body().getData().get(0).getFileInfo().get(0).getRemoteURL();
                        // The local path is built from the last path segment of the URL, for
                        // example "report.pdf" from a URL ending in /files/report.pdf.
                        filePath = AppUtils.getFilePath(4, false, AppUtils.getLastPathSegment(remoteUrl));
                        thumbnailUrl = response.body().getData().get(0).getFileInfo().get(0).getThumbnailURL();
                        fileSize = response.body().getData().get(0).getFileInfo().get(0).getSize();
                        // Called only after remoteUrl, filePath and fileSize are set, because
                        // downloadFile reads all three.
                        downloadFile();
                        // Three thumbnail cases: a local file is set directly, a null URL only
                        // changes the scale type, and any other URL is loaded with Picasso.
                        if (AppUtils.isLocalFile(thumbnailUrl)) {
                            thumbnailView.setImageURI(Uri.parse(thumbnailUrl));
                            thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
                        } else if (thumbnailUrl == null) {
                            thumbnailView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        } else {
                            Target target = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom imageLoadResult) {
                                    try {
                                        AppUtils.applyBitmap(bitmap, thumbnailUrl, thumbnailView);
                                        thumbnailView.setVisibility(View.VISIBLE);
                                    } catch (Exception ex) {
                                        Logger.logException(TAG, ex);
                                    }
                                }

                                @Override
                                public void onBitmapFailed(Exception e, Drawable drawable) {
                                    // On a failed load the placeholder drawable is shown, so the
                                    // view is visible in both outcomes.
                                    thumbnailView.setVisibility(View.VISIBLE);
                                    thumbnailView.setImageResource(R.drawable.ic_nophoto);
                                }

                                @Override
                                public void onPrepareLoad(Drawable drawable) {
                                }

                            };
                            Picasso.get().load(thumbnailUrl).into(target);
                            // Picasso keeps only a weak reference to a Target, so keeping it as
                            // the view's tag stops it from being garbage-collected before the
                            // bitmap arrives.
                            thumbnailView.setTag(target);
                            thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);

                        }

                        response.body().toString();
                        response.message().toString();
                    } else {
                        Toast.makeText(getApplicationContext(), "server issue", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<AnnouncementResponse> call, Throwable t) {
                    t.toString();
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Sends fixed module and broadcast ids with the access token and reads the body as a plain
     * string; like the other loader, it does nothing when offline.
     */
    public final void loadTestingInfo() {
        apiInterface = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
        if (AppUtils.isNetworkAvailable()) {
            Call<String> call = apiInterface.getAnnouncementInfoTesting("104", "2191", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.body() != null) {
                        try {
                            Logger.log(TAG + "-TimeStamp", "onPostExecute at :" + System.currentTimeMillis());
                            // Only a body that parses to a JSON object is handled; anything else
                            // is logged.
                            if (JsonParser.parseString(response.body()).isJsonObject()) {
                                ApiResponse responseOfApi = new ApiResponse();
                                responseOfApi.dataSetter(JsonParser.parseString(response.body()).getAsJsonObject());
                                Logger.log(TAG, "parseResponseData " + responseOfApi.getData());
                                // An empty "[]" data value is only logged; processing still goes
                                // on if isValidResponse accepts the body.
                                if (responseOfApi.getData().equalsIgnoreCase("[]")) {
                                    Logger.log(TAG, "Null completionListener listener detected");
                                }

                                if (AppUtils.isValidResponse(response.body())) {
                                    processAnnouncementData(response.body());
                                }


                            } else {
                                Logger.log(TAG, "Null completionListener listener detected");
                            }

                        } catch (Exception ex) {
                            Logger.logException(TAG, ex);
                        }
                        response.body().toString();
                        response.message().toString();
                    } else {
                        Toast.makeText(getApplicationContext(), "server issue", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.toString();
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Parses the body into ApiResponse, reads its data string as a JSON array and stores each item
     * of an accepted view type, then saves the meta object under moduleId. If data is not an
     * array, getAsJsonArray throws, the inner catch logs it, and the meta is not saved.
     */
    public final void processAnnouncementData(String stringResponse) {
        try {
            if (AppUtils.isValidResponse(stringResponse)) {
                ApiResponse apiResponse = new ApiResponse();
                apiResponse.dataSetter(JsonParser.parseString(stringResponse).getAsJsonObject());
                try {
                    JsonArray items;
                    items = JsonParser.parseString(apiResponse.getData()).getAsJsonArray();
                    final ContentResolver mContentResolver = ApplicationLoader.getAppContext().getContentResolver();
                    for (int i = 0; i < items.size(); i++) {
                        final JsonObject r = items.get(i).getAsJsonObject();
                        // An item whose Type is missing or JSON null keeps the empty string and is
                        // skipped by the check below.
                        String mType = "";

                        if (r.has("Type") && !r.get("Type").isJsonNull()) {
                            mType = r.get("Type").getAsString();
                        }

                        if (!TextUtils.isEmpty(mType)) {
                            final int mViewType = AppUtils.getViewType(mType);

                            // only these broadcast view types are saved
                            switch (mViewType) {
                                case 8:
                                case 0:
                                case 1:
                                case 2:
                                case 4:
                                case 3:
                                case 5:
                                case 6:
                                case 9:
                                    // The listener opens a detail screen for each stored item
                                    // whose result is an Announcement, so several items can start
                                    // several screens, and the text views end up showing the one
                                    // whose callback arrives last.
                                    ContentSyncHelper.saveAnnouncement(r, mContentResolver, new DatabaseListener() {
                                        @Override
                                        public void onCompleteAction(Object result) {
                                            if (result instanceof Announcement) {
                                                Announcement notification = (Announcement) result;
                                                populateFromBroadcast(notification, items.size());
                                            }
                                        }
                                    });

                            }

                        }
                    }

                    // Runs after the loop however many items were saved, but only if nothing above
                    // threw.
                    ContentSyncHelper.saveResponseSettings(JsonParser.parseString(apiResponse.getMeta()).getAsJsonObject(), moduleId);
                } catch (Exception ex) {
                    Logger.logException(TAG, ex);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the announcement into a Universal along with its comment list as a string, the
     * comment count and the recent comment. It then fills the same four text views that
     * loadAnnouncementInfo uses and opens the detail screen at position 0. The cast is safe here
     * only because the only caller checks instanceof first.
     */
    public final void populateFromBroadcast(BaseBroadcast notification, int listSize) {
        Universal universal = new Universal();
        Announcement mBroadcast = (Announcement) notification;
        universal.setCommonProperties(mBroadcast);
        universal.setBroadcastComments(mBroadcast.getBroadcastComments().toString());
        universal.setTotalBroadcastComments(mBroadcast.getTotalBroadcastComments());
        universal.setRecentComment(mBroadcast.getRecentComment());
        titleView.setText(universal.getTitle());
        descriptionView.setText(universal.getDescription());
        byView.setText("By " + universal.getBy());
        dateView.setText(universal.getSentDate());
        openImageDetail(0, universal);
    }

    /**
     * Passes the Universal and its ids to ImageDetailActivity. "position" is 0 when there are
     * questions and -1 when there are none, and for view type 33 the course list decides it
     * instead. For example, with no questions and two courses on a type-33 item, -1 is first
     * written and then replaced by 0. The selected position is stored after the activity starts.
     */
    public void openImageDetail(final int _position, final Universal _universal) {
        try {
            Intent iProfile = new Intent(this, ImageDetailActivity.class);
            iProfile.putExtra("category", AppUtils.getCategory(moduleId));
            iProfile.putExtra("universal_object", _universal);
            iProfile.putExtra("moduleId", _universal.getModuleID());
            iProfile.putExtra("id", _universal.getBroadcastID());
            iProfile.putExtra("position", _universal.getmArrayListQuestions().size() > 0 ? 0 : -1);
            if (AppUtils.getViewType(_universal.getType()) == 33) {
                iProfile.putExtra("position", _universal.getmArrayListCourses().size() > 0 ? 0 : -1);
            }
            iProfile.putExtra("comingfrom", 1);
            startActivity(iProfile);
            ActivityUtils.applyOpenTransition(this);
            ApplicationLoader.getInstance().getAppComponent().setSelectedPosition(_position);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }

    }

    /**
     * Zooms the play card in over 500 ms; a failure is only logged, so the card is still shown.
     */
    private void playZoomAnimation() {
        try {
            YoYo.with(Techniques.ZoomIn)
                    .duration(500)
                    .playOn(playLayout);
        } catch (Exception ex) {
            Logger.log(TAG, ex.toString());
        }
    }

    /**
     * If the file exists at filePath, opens the renderer with the id, category, remote link, size
     * and local path. Otherwise it starts the download again, and a later tap opens the file once
     * it is present.
     */
    private void openPdf() {
        String moduleCategory = AppUtils.getCategory(moduleId);
        try {
            if (checkIfFileExists(filePath)) {
                Intent intent = new Intent(AnnouncementPDFActivity.this, PdfRendererActivity.class);
                intent.putExtra("id", broadcastId);
                intent.putExtra("category", moduleCategory);
                intent.putExtra("filelink", remoteUrl);
                intent.putExtra("filesize", fileSize);
                intent.putExtra("path", filePath);
                startActivity(intent);
                ActivityUtils.applyOpenTransition(AnnouncementPDFActivity.this);
            } else {
                downloadFile();
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }


    public final void onCardClick(View view) {
        openPdf();
    }


}
