/*
 * Shows one sales-assist entry. It reads the entry and its attached files from two content
 * providers, then fills a toolbar title, an HTML description in a WebView, an optional video block
 * and one row per other file. onCreate binds the views and registers the permission launcher
 * before calling getIntentData, whose loadFromCursor fills the fields and ends in bindData, so
 * views must exist before data is read. The video block and the file rows share one download
 * routine, downloadFile, whose callback swaps a pair of layouts and then opens, shares or just
 * reports the file. A dialog collects contact details and a choice of shareable files and posts
 * them through sendShareRequest.
 */
package com.application.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.application.R;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.MaterialRippleLayout;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.AnswerFormatter;
import unnamed.ApiRequestFactory;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import com.squareup.picasso.Target;
import unnamed.DialogConstants;
import unnamed.FileDownloadTask;
import unnamed.FileOpener;
import androidx.core.content.FileProvider;
import com.squareup.picasso.Picasso;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.PermissionCallback;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.SalesAssistFileProvider;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import unnamed.SalesAssistProvider;

/**
 * Fields are public and filled in stages: views in initToolbar and bindViews, entry and video data
 * in loadFromCursor. Click handlers read them later, at click time.
 */
public class SalesAssistDetailActivity extends BaseFontActivity {
    /**
     * Registered in onCreate by registerPermissionLauncher; its own callback reuses it to request
     * a denied permission again, so that result returns to the same callback.
     */
    public ActivityResultLauncher permissionLauncher;
    public FrameLayout adContainer;
    public Toolbar toolbar;
    public VideoView videoView;
    public WebView webView;
    public View rootView;
    public Intent launchIntent;
    /**
     * titleText shows the title passed in the intent, while subtitleText shows the title read from
     * the provider.
     */
    public AppCompatTextView subtitleText, durationText, metaText, titleText;
    /**
     * Filled from the Video row only; bindData shows the video share layout when this text,
     * trimmed, equals "1".
     */
    public String isShareable;
    public ImageView thumbImage, backButton, playButton;
    /**
     * fileLayout and downloadLayout here belong to the video block: fileLayout is shown when the
     * video is stored locally and deletes it when clicked, while downloadLayout starts the
     * download. fileContainer holds one inflated row per entry in fileList.
     */
    public LinearLayout shareLayout, downloadLayout, fileLayout, videoContainer, fileContainer;
    public AppCompatButton sendEmailButton;
    /**
     * Non-video files of the entry, appended in cursor order by loadFromCursor and never cleared,
     * so each call to loadFromCursor adds to it.
     */
    public ArrayList<FileInfo> fileList = new ArrayList<>();
    /**
     * The video fields come from the file row named "Video": videoPath is the local location,
     * videoLink the remote one, and videoSize is numeric text that downloadFile parses as a long.
     */
    public String salesAssistId, salesTitle, descriptionHtml, salesTitleArg, videoLink, videoSize, videoPath, videoMeta, thumbLink, thumbPath, moduleId;

    public static final String TAG = "SalesAssistDetailActivity";

    /**
     * Pushes the loaded data into the views; it is called from loadFromCursor once both cursors
     * have been read. All steps share one try, so an exception skips every later step and is only
     * logged.
     */
    private void bindData() {
        try {
            setupWebView();
            // An empty videoPath means no Video row was read, so the whole video block is hidden
            // and no thumbnail is loaded.
            if (!TextUtils.isEmpty(videoPath)) {
                videoContainer.setVisibility(View.VISIBLE);
                loadThumbnail();
                if (!TextUtils.isEmpty(videoMeta)) metaText.setText(videoMeta);
            } else videoContainer.setVisibility(View.GONE);

            // Rows are rebuilt from scratch each time, so the view count always matches fileList.
            fileContainer.removeAllViews();
            for (int i = 0; i < fileList.size(); i++) {
                View row = createFileRow(fileList.get(i));
                fileContainer.addView(row);
            }

            // With no attached files there is nothing to e-mail, so the button is hidden.
            if (fileList.size() <= 0) {
                sendEmailButton.setVisibility(View.GONE);
            } else {
                // The button shows if at least one file allows sharing. Boolean.parseBoolean
                // accepts only "true" in any letter case, so a column value such as "1" or "yes"
                // counts as not shareable.
                boolean isSharingRequired = false;
                for (int i = 0; i < fileList.size(); i++) {
                    FileInfo fileInfo = fileList.get(i);
                    isSharingRequired = isSharingRequired || Boolean.parseBoolean(fileInfo.getIsSharing());
                }

                if (isSharingRequired) {
                    sendEmailButton.setVisibility(View.VISIBLE);
                } else {
                    sendEmailButton.setVisibility(View.GONE);
                }
            }

            titleText.setText(salesTitleArg);
            subtitleText.setText(salesTitle);

            if (!TextUtils.isEmpty(videoMeta)) metaText.setText(videoMeta);
            // Only one of the two video controls is made visible here; which one depends on
            // whether the video file is already on disk.
            if (checkIfFileExists(videoPath)) fileLayout.setVisibility(View.VISIBLE);
            else downloadLayout.setVisibility(View.VISIBLE);

            // The video uses the text "1" as its shareable flag, unlike the files, which go
            // through Boolean.parseBoolean; surrounding whitespace is ignored.
            if (isShareable.trim().equals("1")) shareLayout.setVisibility(View.VISIBLE);
            else shareLayout.setVisibility(View.GONE);

        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Only the send-email button gets the ripple here; the dialog's submit button gets its own in
     * showEmailDialog.
     */
    private void applyRippleToButton() {
        try {
            setMaterialRippleOnView(sendEmailButton);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Runs after getIntentData in onCreate, so the fields are loaded; the handlers still read them
     * at click time and see any later change.
     */
    private void setupClickListeners() {
        try {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Playback prefers the local file. Without it, the remote link is used
                        // only when a network is connected; otherwise a message is shown and
                        // nothing starts.
                        Intent intent = new Intent(SalesAssistDetailActivity.this, VideoFullScreenActivity.class);
                        intent.putExtra("id", salesAssistId);
                        intent.putExtra("category", "dortevex");
                        intent.putExtra("moduleId", moduleId);
                        if (AppUtils.fileExists(videoPath)) {
                            intent.putExtra("path", videoPath);
                        } else {
                            if (AppUtils.isNetworkConnected()) {
                                intent.putExtra("path", videoLink);
                            } else {
                                ActivityUtils.showMessage(SalesAssistDetailActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
                                return;
                            }
                        }
                        startActivity(intent);
                        ActivityUtils.animateEnter(SalesAssistDetailActivity.this);
                    } catch (Exception ex) {
                        Logger.logException(TAG, ex);
                    }
                }
            });

            sendEmailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sendEmailButton.getVisibility() == View.VISIBLE) showEmailDialog();
                }
            });

            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Sharing always goes through a copy at a separate download path named
                        // after the last segment of the remote link. If the video is not local
                        // yet, downloadFile runs with sharing set, so its callback makes the copy
                        // and opens the share sheet once the download completes.
                        if (!TextUtils.isEmpty(videoPath)) {
                            String downloadPath = AppUtils.buildDownloadPath(29, false, AppUtils.getLastPathSegment(videoLink));
                            if (!checkIfFileExists(videoPath)) {
                                downloadFile(videoLink, videoPath, downloadPath, videoSize, 1, fileLayout, downloadLayout, true, false);
                            } else {
                                File currentPath = new File(videoPath);
                                File copyPath = new File(downloadPath);
                                // The share sheet opens only when the copy succeeds; a failed copy
                                // ends without a message.
                                if (AppUtils.copyFile(currentPath, copyPath)) {
                                    shareFile(downloadPath, 1);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Logger.logException(TAG, ex);
                    }
                }
            });

            fileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Deleting the local copy swaps the controls back, so the next click on
                        // downloadLayout fetches the video again.
                        File fileToDelete = new File(videoPath);
                        AppUtils.deleteFile(fileToDelete);
                        fileLayout.setVisibility(View.GONE);
                        downloadLayout.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        Logger.logException(TAG, ex);
                    }
                }
            });

            downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // sharing is false and refresh true, so a finished download only swaps the
                        // controls and shows "File Downloaded!" instead of opening the video.
                        if (!checkIfFileExists(videoPath)) {
                            downloadFile(videoLink, videoPath, null, videoSize, 1, fileLayout, downloadLayout, false, true);
                        }
                    } catch (Exception ex) {
                        Logger.logException(TAG, ex);
                    }
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    ActivityUtils.animateExit(SalesAssistDetailActivity.this);
                }
            });
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Both steps need the views from bindViews and run after the data has been loaded.
     */
    private void setupViews() {
        applyRippleToButton();
        setupClickListeners();
    }

    private void shareFile(String currentPath, int sectionId) {
        try {
            String mimeType = "application/pdf";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (sectionId == 1) {
                mimeType = "video/*";
            }
            shareIntent.setType(mimeType);
            File file = new File(currentPath);
            Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), file);
            shareIntent.setDataAndType(fileUri, mimeType);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            startActivity(Intent.createChooser(shareIntent, "Share to"));
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }


    /**
     * Builds a cancelable dialog with contact fields and one checkbox row per shareable file, with
     * the mobile and company checkboxes hidden. The submit handler validates the fields and, on
     * success, hands the dialog to sendShareRequest, which dismisses it only after a successful
     * response.
     */
    private void showEmailDialog() {
        try {
            final MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title(getResources().getString(R.string.app_email))
                    .titleColor(AppUtils.getPrimaryColor())
                    .customView(R.layout.dialog_sales_assist_send_email, true)
                    .cancelable(true)
                    .show();
            View dialogView = dialog.getCustomView();
            final AppCompatEditText nameET = dialogView.findViewById(R.id.nameET);
            final AppCompatEditText emailET = dialogView.findViewById(R.id.emailET);
            final AppCompatEditText remarkET = dialogView.findViewById(R.id.remarkET);
            final AppCompatEditText mobileET = dialogView.findViewById(R.id.mobileET);
            final AppCompatEditText companyET = dialogView.findViewById(R.id.companyET);
            final AppCompatButton submitButton = dialogView.findViewById(R.id.submitBTN);
            AppCompatCheckBox mobileChk = dialogView.findViewById(R.id.mobileChk);
            mobileChk.setVisibility(View.GONE);
            AppCompatCheckBox companyCHK = dialogView.findViewById(R.id.companyChk);
            companyCHK.setVisibility(View.GONE);
            final LinearLayout fileContainer = dialogView.findViewById(R.id.dialogueFileRowsInflateContainer);
            fileContainer.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(this);
            // Rows are added only for files whose isSharing parses as true, the same rule that
            // made the send-email button visible. Each row carries its FileInfo as its tag so the
            // submit handler can map checked boxes back to files.
            for (int i = 0; i < fileList.size(); i++) {
                FileInfo fileInfo = fileList.get(i);
                if (Boolean.parseBoolean(fileInfo.getIsSharing())) {
                    View row = inflater.inflate(R.layout.row_dialogue_file_checkbox, null);
                    CheckBox checkBox = row.findViewById(R.id.rowDialogueFileCheckBox);
                    checkBox.setText(fileInfo.getName());
                    row.setTag(fileInfo);
                    fileContainer.addView(row);
                }
            }
            setMaterialRippleOnView(submitButton);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Checks keep running after a failure so every field shows its error at
                        // once; dataValidated only decides whether the request is sent.
                        boolean dataValidated = true;
                        if (TextUtils.isEmpty(nameET.getText().toString())) {
                            nameET.setError("Please enter Name");
                            Toast.makeText(SalesAssistDetailActivity.this, "Please enter name", Toast.LENGTH_SHORT).show();
                            dataValidated = false;
                        } else if (AnswerFormatter.INSTANCE.isValidText(nameET.getText().toString())) {
                            nameET.setError(null);
                            dataValidated = true;
                        } else {
                            nameET.setError("Please enter valid Name");
                            Toast.makeText(SalesAssistDetailActivity.this, "Please enter valid name", Toast.LENGTH_SHORT).show();
                            dataValidated = false;
                        }
                        if (TextUtils.isEmpty(emailET.getText().toString())) {
                            emailET.setError("Please enter Email Address");
                            dataValidated = false;
                        } else emailET.setError(null);
                        if (emailET.getText().toString().contains(",")) {
                            // Several comma separated addresses: an invalid list stops the submit right away
                            if (!isValidEmailList(emailET.getText().toString().replaceAll("\\s+", "")) || !AnswerFormatter.INSTANCE.isValidText(emailET.getText().toString())) {
                                emailET.setError("Please enter valid Email Address");
                                return;
                            }
                        } else if (!TextUtils.isEmpty(emailET.getText().toString()) && !Patterns.EMAIL_ADDRESS.matcher(emailET.getText().toString()).matches() || !AnswerFormatter.INSTANCE.isValidText(emailET.getText().toString())) {
                            emailET.setError("Please enter valid Email Address");
                            dataValidated = false;
                        }
                        // Mobile is optional; when given it must pass both isValidMobile and
                        // isValidText, and checkMobileNumber picks the error text.
                        if (!TextUtils.isEmpty(mobileET.getText().toString())) {
                            if (!AnswerFormatter.INSTANCE.isValidMobile(mobileET.getText().toString()) || !AnswerFormatter.INSTANCE.isValidText(mobileET.getText().toString())) {
                                mobileET.setError(checkMobileNumber(mobileET.getText().toString()));
                                dataValidated = false;
                            }
                        }
                        if (!TextUtils.isEmpty(companyET.getText().toString())) {
                            if (!AnswerFormatter.INSTANCE.isValidText(companyET.getText().toString())) {
                                companyET.setError("Please enter valid Company Name");
                                dataValidated = false;
                            }
                        }
                        if (!TextUtils.isEmpty(remarkET.getText().toString())) {
                            if (!AnswerFormatter.INSTANCE.isValidText(remarkET.getText().toString())) {
                                remarkET.setError("Please enter valid Remarks");
                                dataValidated = false;
                            }
                        }
                        // This local list hides the field fileList and holds only the checked
                        // files, in row order.
                        ArrayList<FileInfo> fileList = new ArrayList<>();
                        for (int i = 0; i < fileContainer.getChildCount(); i++) {
                            View row = fileContainer.getChildAt(i);
                            CheckBox checkBox = row.findViewById(R.id.rowDialogueFileCheckBox);
                            if (checkBox.isChecked()) {
                                FileInfo fileInfo = (FileInfo) row.getTag();
                                fileList.add(fileInfo);
                            }
                        }
                        // When there are no shareable rows at all this check is skipped and an
                        // empty list is passed on, in which case sendShareRequest sends nothing.
                        // One unchecked row gets "Please select file", two or more get "Please
                        // select at least one file".
                        if (fileContainer.getChildCount() > 0 && fileList.size() == 0) {
                            if (fileContainer.getChildCount() > 1) {
                                Toast.makeText(SalesAssistDetailActivity.this, "Please select at least one file", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SalesAssistDetailActivity.this, "Please select file", Toast.LENGTH_SHORT).show();
                            }
                            dataValidated = false;
                        }

                        if (dataValidated) {
                            // Empty mobile and company values are passed as "" explicitly; name,
                            // email and remark go through as typed.
                            sendShareRequest(dialog,
                                    nameET.getText().toString(),
                                    emailET.getText().toString(),
                                    remarkET.getText().toString(),
                                    !TextUtils.isEmpty(mobileET.getText().toString()) ? mobileET.getText().toString() : "",
                                    !TextUtils.isEmpty(companyET.getText().toString()) ? companyET.getText().toString() : "",
                                    fileList);
                        }
                    } catch (Exception ex) {
                        Logger.logException(TAG, ex);
                    }
                }
            });

            // The event is tracked each time the dialog opens, not when it is submitted.
            AnalyticsTracker.trackEvent("Sales Assist Send Email", "Sales Assist Send Email");
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Reads id, title and moduleId from the launch intent. An empty id closes the screen at once;
     * otherwise the entry is looked up by id and module id, and loadFromCursor fills the fields
     * and binds the views before the cursor is closed. Any exception also closes the screen, after
     * logging.
     */
    private void getIntentData() {
        launchIntent = this.getIntent();
        if (launchIntent != null) {
            try {
                salesAssistId = launchIntent.getStringExtra("id");
                salesTitleArg = launchIntent.getStringExtra("title");
                moduleId = launchIntent.getStringExtra("moduleId");
                if (TextUtils.isEmpty(salesAssistId)) {
                    finish();
                    ActivityUtils.animateExit(this);
                } else {
                    // The two selection arguments fill the two placeholders in order: the entry
                    // id, then the module id.
                    Cursor cursor = getContentResolver().query(SalesAssistProvider.CONTENT_URI, null, "_sales_assist_id=? AND _sales_assist_module_id=?", new String[]{salesAssistId, moduleId}, null);
                    loadFromCursor(cursor);
                    if (cursor != null) cursor.close();
                }
            } catch (Exception ex) {
                Logger.logException(TAG, ex);
                finish();
                ActivityUtils.animateExit(this);
            }
        }
    }

    /**
     * Failures are only logged, so the screen stays usable without the ad.
     */
    private void setupAdBanner() {
        try {
            AdManager.getInstance(this).attach(this, this, toolbar);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Returns the error text for a mobile number that already failed validation. Only a
     * 10-character number whose first character is not 7, 8 or 9 gets the specific message; for
     * example "6123456789" gets it, while "12345", or a 10-character number starting with 9, gets
     * the generic text.
     */
    private String checkMobileNumber(String mobileNo) {
        try {
            if (!TextUtils.isEmpty(mobileNo.toString())) {
                if (mobileNo.length() != 10) {
                    return "Please enter valid Mobile Number";
                } else if (!mobileNo.substring(0, 1).equalsIgnoreCase("7") && !mobileNo.substring(0, 1).equalsIgnoreCase("8") && !mobileNo.substring(0, 1).equalsIgnoreCase("9")) {
                    return "Please enter valid Mobile Number which should start with 7, 8 or 9";
                }
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
        return "Please enter valid Mobile Number";
    }

    /**
     * Must run during onCreate, since the Activity Result API requires registration before the
     * activity is started and throws if called later. A granted result ends the callback; a denied
     * one goes to PermissionManager, which reports whether to request again or send the user to
     * settings.
     */
    private void registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(new RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                handlePermissionResult((Boolean) result);
            }

            public void handlePermissionResult(Boolean result) {
                if (result) {
                    return;
                }
                PermissionManager.getInstance().handleResult(result, new PermissionCallback() {
                    @Override
                    public void onPermissionResult(ArrayList denied, ArrayList permanentlyDenied, ArrayList blocked, int fromPage) {
                        // With REQUEST_AGAIN, confirming the dialog requests the first denied
                        // permission again. With OPEN_SETTINGS, it opens this app's system settings
                        // page instead.
                        if (fromPage == PermissionManager.REQUEST_AGAIN) {
                            AppUtils.showPermissionDialog(SalesAssistDetailActivity.this, false, (String[]) denied.toArray(new String[0]), new PermissionDeniedAction() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    // The permission is requested through permissionLauncher
                                    // itself, so its result comes back through this same callback.
                                    PermissionManager.getInstance().requestPermission(SalesAssistDetailActivity.this, (String) denied.get(0), permissionLauncher);
                                }
                            });
                        } else {
                            if (fromPage == PermissionManager.OPEN_SETTINGS) {
                                // Here the dialog lists readable names from getPermissionNames,
                                // while the REQUEST_AGAIN branch passes the raw permission
                                // strings.
                                AppUtils.showPermissionDialog(SalesAssistDetailActivity.this, true, (String[]) PermissionManager.getInstance().getPermissionNames(SalesAssistDetailActivity.this, denied).toArray(new String[0]), new PermissionDeniedAction() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }

                    }
                });

            }
        });
    }

    /**
     * The title stays empty until bindData sets the intent title. The toolbar becomes the support
     * action bar, so its home item reaches onOptionsItemSelected.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.profileToolbar);
        titleText = findViewById(R.id.titleTV);
        titleText.setText("");
        backButton = findViewById(R.id.backButton);
        setSupportActionBar(toolbar);
    }

    /**
     * Must run before getIntentData, because loading data ends in bindData, which writes to these
     * views.
     */
    private void bindViews() {
        try {
            rootView = findViewById(R.id.root_layout);
            adContainer = findViewById(R.id.webinarDetailAdContainer);
            videoContainer = findViewById(R.id.videoContainer);
            fileContainer = findViewById(R.id.filesLayoutContainer);
            subtitleText = findViewById(R.id.subTitleTV);
            metaText = findViewById(R.id.metaTV);
            thumbImage = findViewById(R.id.thumbImage);
            playButton = findViewById(R.id.playButton);
            durationText = findViewById(R.id.durationTV);
            videoView = findViewById(R.id.videoView);
            webView = findViewById(R.id.webView);
            shareLayout = findViewById(R.id.shareLayout);
            sendEmailButton = findViewById(R.id.salesAssistSendEMail);
            sendEmailButton.setText(LanguagesKeySet.getInstance().getApp_product_portfolio_send_email("SEND EMAIL"));
            fileLayout = findViewById(R.id.fileLayout);
            downloadLayout = findViewById(R.id.downloadLayout);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Uses the cached thumbnail at thumbPath when that file exists. Otherwise Picasso fetches
     * thumbLink, and the bitmap is shown and saved to thumbPath for the next visit. An empty
     * thumbPath skips both and leaves the image view as laid out.
     */
    public final void loadThumbnail() {
        try {
            if (!TextUtils.isEmpty(thumbPath)) {
                if (AppUtils.fileExists(thumbPath)) {
                    Uri uri = Uri.parse(thumbPath);
                    thumbImage.setImageURI(uri);
                } else {
                    Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap image, Picasso.LoadedFrom result) {
                            try {
                                // The image view is passed to saveBitmap too; it is made visible
                                // only after that call returns without throwing.
                                AppUtils.saveBitmap(image, thumbPath, thumbImage);
                                thumbImage.setVisibility(View.VISIBLE);
                            } catch (Exception ex) {
                                Logger.logException(TAG, ex);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception error, Drawable errorDrawable) {
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };

                    Picasso.get().load(thumbLink).into(target);
                    // Picasso keeps only a weak reference to a Target, so the tag holds a strong
                    // one; without it the anonymous Target could be collected before the bitmap
                    // arrives.
                    thumbImage.setTag(target);
                }
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Returning true after loadUrl keeps every link inside this WebView instead of handing it to
     * another app; the back key then steps through that history in onKeyDown.
     */
    public class LinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * Settings are applied in an inner try, so a failing setting still lets the description load.
     * descriptionHtml comes from the entry row read in loadFromCursor.
     */
    private void setupWebView() {
        try {
            webView.setWebChromeClient(new ProgressChromeClient());
            webView.setWebViewClient(new LinkWebViewClient());
            try {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setSaveFormData(true);
                webView.getSettings().setSavePassword(true);
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

            // replaceAll treats "<html>" as a pattern matching only that exact lowercase tag
            // without attributes, so markup starting with "<HTML>" or "<html lang=...>" gets no
            // viewport meta and renders at the WebView's default scale.
            descriptionHtml = descriptionHtml.replaceAll("<html>", "<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.1\">");
            // With a null base URL the string is loaded as page data; naming UTF-8 makes non-ASCII
            // text decode correctly.
            webView.loadDataWithBaseURL(null, descriptionHtml, "text/html", "UTF-8", null);
            // The listener consumes every long press and setLongClickable(false) turns long clicks
            // off as well, so no text selection or context menu appears.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            webView.setLongClickable(false);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    private boolean isValidEmailList(String email) {
        try {
            if (email.contains(",")) {
                String[] emails = email.split(",");
                boolean result = false;
                for (int i = 0; i < emails.length; i++) {
                    if (Patterns.EMAIL_ADDRESS.matcher(emails[i]).matches()) {
                        if (i == 0) result = true;
                    } else {
                        result = false;
                    }
                }
                return result;
            } else {
                if (Patterns.EMAIL_ADDRESS.matcher(email.toString()).matches()) {
                    return true;
                }
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
        return false;
    }

    /**
     * The toolbar home item acts like back: it finishes the screen with the exit animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                ActivityUtils.animateExit(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Screen tracking runs on every resume, so returning from the video or PDF screens counts
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            AnalyticsTracker.trackScreen("SalesAssist Detail", this);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Order matters: the toolbar and views are bound first, the permission launcher is registered
     * while still in onCreate, then getIntentData loads and binds data, and only then are
     * listeners and the ad attached. An exception escaping any step skips all later steps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_assist_detail);
        try {
            setSecurity();
            initToolbar();
            bindViews();
            registerPermissionLauncher();
            getIntentData();
            setupViews();
            setupAdBanner();
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Wraps the view in a MaterialRippleLayout with a white ripple at 20% alpha drawn over the
     * content on a transparent background.
     */
    @Override
    public void setMaterialRippleOnView(View view) {
        try {
            MaterialRippleLayout.on(view).rippleColor(Color.parseColor("#ffffff"))
                    .rippleAlpha(0.2f)
                    .rippleOverlay(true)
                    .rippleHover(true)
                    .rippleBackground(Color.parseColor("#00000000"))
                    .create();
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * After deleting the local copy it hides the layout stored under key 2 and shows the one under
     * key 3, putting the row back into its not-downloaded state.
     */
    public final void deleteFileClicked(View view) {
        try {
            HashMap<Integer, Object> data = (HashMap<Integer, Object>) view.getTag();
            FileInfo fileInfo = (FileInfo) data.get(1);
            LinearLayout downloadLayout = (LinearLayout) data.get(2);
            LinearLayout fileLayout = (LinearLayout) data.get(3);
            File fileToDelete = new File(fileInfo.getRemoteURLPath());
            AppUtils.deleteFile(fileToDelete);
            downloadLayout.setVisibility(View.GONE);
            fileLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Category 4 with refresh true means the finished download only swaps the row's layouts and
     * shows "File Downloaded!", without opening the file. A file already on disk is left alone.
     */
    public final void downloadFileClicked(View view) {
        try {
            HashMap<Integer, Object> data = (HashMap<Integer, Object>) view.getTag();
            FileInfo fileInfo = (FileInfo) data.get(1);
            LinearLayout downloadLayout = (LinearLayout) data.get(2);
            LinearLayout fileLayout = (LinearLayout) data.get(3);
            if (!checkIfFileExists(fileInfo.getRemoteURLPath())) {
                downloadFile(fileInfo.getRemoteURL(), fileInfo.getRemoteURLPath(), null, fileInfo.getSize(), 4, downloadLayout, fileLayout, false, true);
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * The shared copy is named after the file with ".pdf" appended, which matches the
     * application/pdf type shareFile uses for category 4. A missing local file is downloaded first
     * with sharing set, and the callback makes the copy and shares it.
     */
    public final void shareFileClicked(View view) {
        try {
            HashMap<Integer, Object> data = (HashMap<Integer, Object>) view.getTag();
            FileInfo fileInfo = (FileInfo) data.get(1);
            LinearLayout downloadLayout = (LinearLayout) data.get(2);
            LinearLayout fileLayout = (LinearLayout) data.get(3);
            if (!TextUtils.isEmpty(fileInfo.getRemoteURLPath())) {
                String shareFilePath = AppUtils.buildDownloadPath(3, false, fileInfo.getName() + ".pdf");
                if (!checkIfFileExists(fileInfo.getRemoteURLPath())) {
                    downloadFile(fileInfo.getRemoteURL(), fileInfo.getRemoteURLPath(), shareFilePath, fileInfo.getSize(), 4, downloadLayout, fileLayout, true, false);
                } else {
                    File currentPath = new File(fileInfo.getRemoteURLPath());
                    File copyPath = new File(shareFilePath);
                    if (AppUtils.copyFile(currentPath, copyPath)) {
                        shareFile(shareFilePath, 4);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Builds the file list as quoted names joined by commas: files named Brochure and Price become
     * "Brochure","Price", quotes included. An empty selection yields an empty string and the
     * method returns with no request and no message. Whitespace is removed from the email before
     * it goes into the payload.
     */
    public final void sendShareRequest(MaterialDialog dialogue, String name, String email, String remarkET, String mobileNo, String companyName, final ArrayList<FileInfo> fileList) {
        try {
            String files = "";
            for (int i = 0; i < fileList.size(); i++) {
                FileInfo fileInfo = fileList.get(i);
                if (i != 0) {
                    files += ",";
                }
                files += ("\"" + fileInfo.getName() + "\"");
            }
            if (!TextUtils.isEmpty(files)) {
                if (email == null) email = " ";
                String emailNoSpaces = email.replaceAll("\\s+", "");
                if (AppUtils.isNetworkConnected()) {
                    JsonObject2 userObject = ApiRequestFactory.buildCustomerAttachmentPayload(name, emailNoSpaces, mobileNo, companyName, remarkET, String.valueOf(moduleId), salesAssistId, files);
                    ApiRequestTask task = new ApiRequestTask(this,
                            true,
                            LanguagesKeySet.getInstance().getApp_loader_requesting(ApplicationLoader.getInstance().getResources().getString(R.string.app_loader_requesting)),
                            userObject,
                            "https://portal.example/api/product-portfolio/share",
                            1,
                            TAG);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                    task.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // A valid response shows the success message and closes the
                                // dialog; otherwise the dialog stays open so the user can submit
                                // again.
                                if (AppUtils.isModuleValidSafely(response)) {
                                    ActivityUtils.showMessage(SalesAssistDetailActivity.this, AppUtils.extractSuccessMessage(response));
                                    dialogue.dismiss();
                                }

                                // Whether or not the response is valid, any message it carries is
                                // toasted; the app's failed-to-process text is replaced by the
                                // localized timeout message.
                                if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response))) {
                                    if (AppUtils.extractMessageSafe(response).equalsIgnoreCase(ApplicationLoader.getAppContext().getResources().getString(R.string.app_failed_to_process_request))) {
                                        Toast.makeText(SalesAssistDetailActivity.this, LanguagesKeySet.getInstance().getApp_operation_timeout(ApplicationLoader.getAppContext().getResources().getString(R.string.app_operation_timeout)), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(SalesAssistDetailActivity.this, AppUtils.extractMessageSafe(response), Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (Exception ex) {
                                Logger.logException(TAG, ex);
                            }
                        }
                    });
                } else {
                    Toast.makeText(this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Inflates one row without a parent, so bindData's container supplies the layout params. The
     * local downloadLayout holds the view with id rowDeleteLayout and fileLayout the one with id
     * rowDownloadLayout; the first shows when the file is on disk and deletes it, the second
     * downloads it. The poster and title open the file, and the share layout, shown only for
     * shareable files, shares it.
     */
    public final View createFileRow(FileInfo fileInfo) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View row = inflater.inflate(R.layout.row_sales_assist, null);
        LinearLayout openLayout = row.findViewById(R.id.fileOpenLayout);
        LinearLayout downloadLayout = row.findViewById(R.id.rowDeleteLayout);
        LinearLayout fileLayout = row.findViewById(R.id.rowDownloadLayout);
        LinearLayout sharingLayout = row.findViewById(R.id.shareFileLayout);
        ImageView posterImage = row.findViewById(R.id.posterImageView);
        AppCompatTextView titleText = row.findViewById(R.id.rowTitleTV);

        if (!TextUtils.isEmpty(fileInfo.getName())) {
            titleText.setText(fileInfo.getName());
        }

        if (Boolean.parseBoolean(fileInfo.getIsSharing())) {
            sharingLayout.setVisibility(View.VISIBLE);
        } else {
            sharingLayout.setVisibility(View.GONE);
        }

        if (checkIfFileExists(fileInfo.getRemoteURLPath())) {
            downloadLayout.setVisibility(View.VISIBLE);
            fileLayout.setVisibility(View.GONE);
        } else {
            downloadLayout.setVisibility(View.GONE);
            fileLayout.setVisibility(View.VISIBLE);
        }

        // Tag keys: 1 = file, 2 = layout shown once downloaded, 3 = layout shown before download
        HashMap<Integer, Object> data = new HashMap<>();
        data.put(1, fileInfo);
        data.put(2, downloadLayout);
        data.put(3, fileLayout);

        posterImage.setTag(data);
        posterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileClicked(v);
            }
        });

        titleText.setTag(data);
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileClicked(v);
            }
        });

        sharingLayout.setTag(data);
        sharingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFileClicked(v);
            }
        });

        downloadLayout.setTag(data);
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFileClicked(v);
            }
        });

        fileLayout.setTag(data);
        fileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFileClicked(v);
            }
        });

        return row;
    }

    /**
     * Parses fileSize as a long, so a null or non-numeric size throws before any download and is
     * only logged. On success the first layout is shown and the second hidden; when neither
     * sharing nor refresh is set the file is also opened by category: 4 as PDF, 1 as video, and 3,
     * 5 and 6 through FileOpener with document, presentation and spreadsheet MIME types. Offline,
     * a bottom sheet reports the file as unavailable.
     */
    public final void downloadFile(
            String remoteURL,
            String remoteURLCompletePath,
            final String shareFilePath,
            String fileSize,
            final int category,
            final LinearLayout downloadVIew,
            final LinearLayout firstView,
            final boolean sharing,
            final boolean refresh) {
        try {
            if (AppUtils.isNetworkConnected()) {
                long size = Long.parseLong(fileSize);
                FileDownloadTask downloadTask = new FileDownloadTask(this, false, false, remoteURL, remoteURLCompletePath, category, size, TAG);
                downloadTask.execute();
                downloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean result, String message) {
                        try {
                            if (result) {
                                if (AppUtils.fileExists(remoteURLCompletePath)) {
                                    if (!sharing && !refresh) {
                                        // The file now exists, so openPdfOrDownloadFile goes
                                        // straight to the PDF viewer instead of downloading again.
                                        if (category == 4) {
                                            openPdfOrDownloadFile(remoteURL, remoteURLCompletePath, fileSize, category, downloadVIew, firstView, sharing, refresh);
                                        } else if (category == 1) {
                                            Intent intent = new Intent(SalesAssistDetailActivity.this, VideoFullScreenActivity.class);
                                            intent.putExtra("id", salesAssistId);
                                            intent.putExtra("category", "dortevex");
                                            // The video screen gets videoPath rather than
                                            // remoteURLCompletePath; every video download call in
                                            // this class passes videoPath, so the two are equal.
                                            intent.putExtra("path", videoPath);
                                            intent.putExtra("moduleId", moduleId);
                                            startActivity(intent);
                                            ActivityUtils.animateEnter(SalesAssistDetailActivity.this);
                                        } else if (category == 3) {
                                            FileOpener.openWith(SalesAssistDetailActivity.this, remoteURLCompletePath, "application/msword", "com.microsoft.office.officehubrow");
                                        } else if (category == 6) {
                                            FileOpener.openWith(SalesAssistDetailActivity.this, remoteURLCompletePath, "application/vnd.ms-excel", "com.microsoft.office.officehubrow");
                                        } else if (category == 5) {
                                            FileOpener.openWith(SalesAssistDetailActivity.this, remoteURLCompletePath, "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
                                        }
                                    }
                                    downloadVIew.setVisibility(View.VISIBLE);
                                    firstView.setVisibility(View.GONE);

                                    // Sharing runs after the layouts are swapped, so the row
                                    // already shows its downloaded state when the share sheet
                                    // opens.
                                    if (sharing) {
                                        File currentPath = new File(remoteURLCompletePath);
                                        File copyPath = new File(shareFilePath);
                                        if (AppUtils.copyFile(currentPath, copyPath)) {
                                            shareFile(shareFilePath, category);
                                        }
                                    }

                                    if (refresh) ActivityUtils.showMessage(SalesAssistDetailActivity.this, "File Downloaded!");
                                } else {
                                    ActivityUtils.showMessage(SalesAssistDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                }
                            } else {
                                // Only downloadVIew is hidden on failure; firstView keeps whatever
                                // visibility it had.
                                ActivityUtils.showMessage(SalesAssistDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                downloadVIew.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            Logger.logException(TAG, ex);
                        }
                    }
                });
            } else {
                AppUtils.showBottomSheet(this, adContainer, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)), DialogConstants.ALERT);
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Opens a stored file in PdfRendererActivity, or downloads it first; the download callback
     * then calls back here with the same arguments, finds the file and opens it. If a download
     * reports success but the file is still missing, downloadFile shows a message instead of
     * calling back, so the two methods do not loop.
     */
    public final void openPdfOrDownloadFile(String remoteURL, String remoteURLCompletePath, String filesize, int category, LinearLayout downloadLayout, LinearLayout fileLayout, boolean sharing, boolean refresh) {
        try {
            if (!AppUtils.fileExists(remoteURLCompletePath)) {
                downloadFile(remoteURL, remoteURLCompletePath, null, filesize, category, downloadLayout, fileLayout, sharing, refresh);
            } else {
                Intent i = new Intent(this, PdfRendererActivity.class);
                i.putExtra("id", salesAssistId);
                i.putExtra("category", "dortevex");
                i.putExtra("path", remoteURLCompletePath);
                i.putExtra("filesize", filesize);
                i.putExtra("moduleId", moduleId);
                startActivity(i);
                ActivityUtils.animateEnter(SalesAssistDetailActivity.this);
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Always passes category 4 with sharing and refresh false, so a missing file is downloaded and
     * then opened as a PDF.
     */
    public final void openFileClicked(View view) {
        HashMap<Integer, Object> data = (HashMap<Integer, Object>) view.getTag();
        FileInfo fileInfo = (FileInfo) data.get(1);
        LinearLayout downloadLayout = (LinearLayout) data.get(2);
        LinearLayout fileLayout = (LinearLayout) data.get(3);

        openPdfOrDownloadFile(fileInfo.getRemoteURL(), fileInfo.getRemoteURLPath(), fileInfo.getSize(), 4, downloadLayout, fileLayout, false, false);
    }

    /**
     * Only the first entry row is read. Its files are queried by matching the entry id against the
     * tag-id column together with the module id; the row named "Video" in any letter case fills
     * the video fields, and every other row becomes a FileInfo appended to fileList. If several
     * rows are named Video, the last one wins. Without an entry row bindData is never called and
     * the views stay as laid out.
     */
    public final void loadFromCursor(Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            salesTitle = cursor.getString(cursor.getColumnIndex("_sales_assist_title"));
            descriptionHtml = cursor.getString(cursor.getColumnIndex("_sales_assist_desc"));
            Cursor fileCursor = getContentResolver().query(SalesAssistFileProvider.CONTENT_URI, null, "_sales_assist_file_tag_id=? AND _sales_assist_file_module_id=?", new String[]{salesAssistId, moduleId}, null);
            if (fileCursor != null && fileCursor.getCount() > 0) {
                fileCursor.moveToFirst();
                do {
                    String name = fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_name"));
                    if (name.equalsIgnoreCase("Video")) {
                        videoMeta = fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_meta"));
                        videoPath = fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_path"));
                        videoLink = fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_link"));
                        videoSize = fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_size"));
                        thumbLink = fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_thumb_file_link"));
                        thumbPath = fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_thumb_file_path"));
                        // Concatenating with "" turns a null column into the text "null", which
                        // bindData treats as not shareable.
                        isShareable = "" + fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_is_shareable"));
                    } else {
                        FileInfo fileIno = new FileInfo();
                        fileIno.setName(fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_name")));
                        fileIno.setRemoteURL(fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_link")));
                        fileIno.setRemoteURLPath(fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_path")));
                        fileIno.setSize(fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_size")));
                        fileIno.setMeta(fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_meta")));
                        fileIno.setIsSharing(fileCursor.getString(fileCursor.getColumnIndex("_sales_assist_file_is_shareable")));
                        fileList.add(fileIno);
                    }
                } while (fileCursor.moveToNext());
            }
            if (fileCursor != null) fileCursor.close();
            bindData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is applied after super has finished the activity.
        ActivityUtils.animateExit(this);
    }

    /**
     * Back first walks the WebView's history, which grows as LinkWebViewClient loads links in
     * place; only when no history is left does the key reach the default handling and
     * onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
