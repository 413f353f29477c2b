/*
 * Shows one custom to-do item taken from the "universal_object" intent extra, lets the user attach
 * up to five files plus a reply, and posts them as a multipart request. onCreate registers
 * permission launchers, binds views and fills them from the item, whose approval status decides
 * between an editable form and a read-only attachment list. Each attachment source can end in a
 * Capture appended to the shared attachments list, which feeds the adapter and the per-type
 * counters. UploadTask sends the list off the main thread; on success the form is cleared, the
 * item marked read and submitted locally, and a dialog closes the screen.
 */
package com.application.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Capture;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.Universal;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.FloatingActionButton;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.ApiRequestFactory;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.HttpClient2;
import unnamed.AttachmentAdapter;
import android.media.MediaPlayer;
import unnamed.AudioRecordDialog;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.CaptureListAdapter;
import unnamed.ContentDbManager;
import unnamed.ContentSyncHelper;
import unnamed.DialogConstants;
import unnamed.FileOpener;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import unnamed.Logger;
import unnamed.PermissionCallback;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.ProgressMultipartEntity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

/**
 * The activity calls setSecurity and setMaterialRippleOnView without defining them, so they are
 * inherited. Most fields are public and shared between the lifecycle methods, the launcher
 * callbacks and the inner UploadTask, so a change made on one path is seen by the others.
 */
public class CustomTodoDetailActivity extends BaseFontActivity {
    public static final String TAG = "CustomTodoDetailActivity";
    public AppCompatTextView audioCountView;
    public AppCompatTextView videoCountView;
    public FrameLayout rootLayout;
    public ImageView backButton;
    public LinearLayout recordLayout;
    public AppCompatTextView recordHintView;
    public AppCompatTextView clearAllButton;
    public AppCompatTextView recordAudioLabel;
    public View recordSectionView;
    public FrameLayout imageAttachLayout;
    public FrameLayout videoAttachLayout;
    public FrameLayout audioAttachLayout;
    public FrameLayout documentAttachLayout;
    public AppCompatButton submitButton;
    public NestedScrollView nestedScrollView;

    public LinearLayout attachSectionLayout;
    public AppCompatTextView attachmentsLabel;
    public AppCompatTextView imageCountView;
    public AppCompatTextView documentCountView;
    public AppCompatButton actionButton;
    public FloatingActionButton recordFab;
    public String moduleId;
    public Context appContext;
    public Activity hostActivity;
    /**
     * showChooser opens a new chooser only while this is false, and it sets the flag to false
     * again after showing one.
     */
    public boolean dialogBusy = false;
    /**
     * Output URI handed to the photo camera in launchCamera. It is written to the saved-state
     * bundle under "file_uri" and read back on restore, so a 1002 result can still be resolved
     * after the activity is recreated.
     */
    public Uri cameraImageUri;
    /**
     * Absolute path of the file created for the camera photo. The 1002 result branch uses it in
     * place of the path resolved from cameraImageUri whenever
     * ActivityUtils.isFileProviderRequired() is true, because the URI is then a FileProvider URI
     * rather than a file URI.
     */
    public String cameraImagePath;
    /**
     * Passed unchanged to both AttachmentAdapter and CaptureListAdapter when they are built.
     */
    public MediaPlayer attachmentConfig;
    /**
     * Editable list adapter built in setupAdapter; refreshAttachmentList pushes the attachments
     * list into it and onPause stops its playback.
     */
    public AttachmentAdapter attachmentAdapter;
    public Intent currentIntent;
    /**
     * The image or video chooser currently shown; dismissChooser and the picker methods dismiss it
     * once a choice has been made.
     */
    public ChooserDialogFragment chooserDialog;
    /**
     * Raw list of Capture objects shared by every attachment source, the counters, the adapters
     * and UploadTask. The attach handlers refuse a new source once it holds five items, and the
     * upload sends the items in list order as File[0], File[1] and so on.
     */
    public ArrayList attachments = new ArrayList();
    /**
     * Set from the "isFromNotification" extra; together with fromNotificationCenter it makes
     * onBackPressed start the home screen after finishing.
     */
    public boolean fromNotification = false;
    public AppCompatTextView statusView, titleView, descriptionView, deadlineView, managerRemarkView;
    public AppCompatEditText replyEditText;
    /**
     * Starts as an empty Universal so getters have an object before getIntentData replaces it with
     * the parcelable extra.
     */
    public Universal universalData = new Universal();
    public RecyclerView attachmentsRecyclerView;
    public Toolbar toolbar;
    public AppCompatTextView headerLabel, descriptionLabel, deadlineLabel, replyLabel, managerReplyLabel;
    public AudioRecordDialog audioRecordDialog;
    public boolean fromNotificationCenter = false;
    public AppCompatTextView postView;
    public View rootView;
    /**
     * Permission launchers, all registered in registerLaunchers; each resumes the action whose
     * permission it asked for once the grant arrives.
     */
    public ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher imageGalleryLauncher;
    public ActivityResultLauncher videoCameraLauncher;
    public ActivityResultLauncher videoGalleryLauncher;
    public ActivityResultLauncher audioRecordLauncher;
    public ActivityResultLauncher audioPickerLauncher;
    public ActivityResultLauncher filePickerLauncher;
    public ArrayList pendingAttachments = new ArrayList();
    public String[] documentMimeTypes = {
            "application/msword",                                                          // doc
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",     // docx
            "application/vnd.ms-powerpoint",                                               // ppt
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",   // pptx
            "application/vnd.ms-excel",                                                    // xls
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",           // xlsx
            "text/plain",
            "application/pdf"
    };

    /**
     * Hands the toolbar and submit button to the AdManager singleton. onCreate calls this last,
     * after both views are bound; any failure is logged and the screen carries on.
     */
    private void initHelpOverlay() {
        try {
            AdManager.getInstance(this).show(this, this, toolbar, submitButton);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Turns a recorded audio path into a Capture. The type is the text after the last dot, so
     * "/x/rec_1.mp3" gives "mp3", stored in the thumbnail-path field that the remove handlers
     * compare with "mp3". An empty path or a zero-length file adds nothing, yet the list and
     * counters are still refreshed. The recorder reference is dropped first.
     */
    private void addAttachment(String attachmentPath) {
        try {
            audioRecordDialog = null;
            if (!TextUtils.isEmpty(attachmentPath) && new File(attachmentPath).length() > 0) {
                String type = attachmentPath.substring(attachmentPath.lastIndexOf(".") + 1, attachmentPath.length());
                Capture capture = new Capture();
                capture.setmFilePath(attachmentPath);
                capture.setmFileSize(AppUtils.formatFileSize(new File(attachmentPath).length()));
                capture.setmFileThumbnailPath(type);
                attachments.add(capture);
            }
            refreshAttachmentList();
            updateAttachmentCounts();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Pushes the current list into attachmentAdapter and toggles the recycler.
     * setAttachmentsVisible(false) shows the recycler and true hides it, so a non-empty list makes
     * it visible, while an empty or null list hides it and gives the adapter a fresh empty list.
     * forceLayout asks the scroll view to lay out again on the next pass.
     */
    private void refreshAttachmentList() {
        try {
            if (attachments != null && attachments.size() > 0) {
                attachmentAdapter.setItems(attachments);
                setAttachmentsVisible(false);
            } else {
                setAttachmentsVisible(true);
                attachmentAdapter.setItems(new ArrayList());
            }
            nestedScrollView.forceLayout();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // Checks the permissions needed for an attachment source: 0 camera, 4 audio recording, 5 audio files, 6 documents
    private boolean hasPermission(int type) {
        // Beside the documented codes, cases 1 and 3 cover storage access: both report false from
        // API 33 upward, and below it they check READ_EXTERNAL_STORAGE on API 30 to 32 and
        // WRITE_EXTERNAL_STORAGE before API 30. Unknown codes return false.
        switch (type) {
            case 0:
                return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return false;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                } else {
                    return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                }
            case 5:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                } else {
                    return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                }
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return false;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                } else {
                    return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                }
            // Collects each missing permission and reports granted only when none is missing. From
            // API 33 only RECORD_AUDIO is checked; below it the storage permission for the API
            // level is added, so on API 29 both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE must be
            // held.
            case 4:
                ArrayList<String> audioPermissions = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    audioPermissions.add(Manifest.permission.RECORD_AUDIO);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            audioPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    } else {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            audioPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                }
                return audioPermissions.isEmpty();
            // From API 33 the document picker needs no storage permission here, so
            // requestFilePicker opens it directly.
            case 6:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return true;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                } else {
                    return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                }
            default:
                return false;
        }
    }

    /**
     * Dismisses the chooser if one exists; an exception from dismiss is printed and ignored, so
     * any result handler can call this.
     */
    private void dismissChooser() {
        try {
            if (this.chooserDialog != null) {
                this.chooserDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns zero or less, which includes the -1 it returns
     * at end of stream. The output stream is closed by try-with-resources; the input stream
     * belongs to the caller. Errors are logged and the method returns normally, so callers cannot
     * tell from it whether the copy finished.
     */
    public static void copyStreamToFile(InputStream inputStream, File outputFile) {
        try (OutputStream out = new FileOutputStream(outputFile)) {

            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) > 0) {

                out.write(buffer, 0, bytesRead);
            }
            out.flush();
        } catch (Exception e) {
            Logger.debug("Save File", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the attachments list from the JSON array string held in universalData. An empty
     * string leaves the list as it is. Parsing happens before clear, so text that is not a JSON
     * array also leaves it untouched, but an element failing in dataSetter stops the loop with the
     * earlier elements already added.
     */
    private void loadAttachmentsFromJson() {
        try {
            String attachmentValue = universalData.getAttachments();
            Logger.debug(TAG, " attachmentValue:" + attachmentValue);
            if (!TextUtils.isEmpty(attachmentValue)) {
                try {
                    JsonArray array = JsonParser.parseString(attachmentValue)
                            .getAsJsonArray();
                    if (attachments == null) {
                        attachments = new ArrayList<Capture>();
                    }

                    attachments.clear();
                    for (JsonElement obj : array) {
                        Capture mCapture = new Capture();
                        mCapture.dataSetter(obj.getAsJsonObject());
                        attachments.add(mCapture);
                    }
                    Logger.debug(TAG, " attachmentValue mArrayListCapture:" + attachments.size());

                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Builds the chooser with two entries: item 0 captures new media and item 1 picks from the
     * gallery. iconRes receives the menu resource chosen by showChooser and is passed to setIcon;
     * the resulting menu must hold at least two items. Labels are localized with resource-string
     * fallbacks, and only the "image" and "video" types set them.
     */
    private ShareDialog buildMediaChooser(final String type, final String title, int iconRes) {
        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(hostActivity);

        final ShareDialog shareDialog = builder.setHeader(null).setTitle(title).setIcon(iconRes).build();
        final Menu menu = shareDialog.getMenu();

        String takePhoto = null;
        String uploadPhoto = null;

        if (type.equalsIgnoreCase("image")) {
            takePhoto = LanguagesKeySet.getInstance().getApp_discussion_forum_take_a_photo(getResources().getString(R.string.title_activity_conversion_take_a_photo));
            uploadPhoto = LanguagesKeySet.getInstance().getApp_discussion_forum_upload_photo_from_gallery(getResources().getString(R.string.discussion_dialog_upload_photo_from_gallery));
        } else if (type.equalsIgnoreCase("video")) {
            takePhoto = LanguagesKeySet.getInstance().getApp_discussion_forum_take_a_video(getResources().getString(R.string.title_activity_conversion_take_a_video));
            uploadPhoto = LanguagesKeySet.getInstance().getApp_discussion_forum_upload_video_from_gallery(getResources().getString(R.string.discussion_dialog_upload_video_from_gallery));
        }

        SpannableString take = new SpannableString(takePhoto);
        SpannableString upload = new SpannableString(uploadPhoto);

        // Both labels are tinted gray across their full length.
        take.setSpan(new ForegroundColorSpan(Color.GRAY), 0, take.length(), 0);
        upload.setSpan(new ForegroundColorSpan(Color.GRAY), 0, upload.length(), 0);

        menu.getItem(0).setTitle(take);
        menu.getItem(1).setTitle(upload);

        // Starts the capture first and then dismisses the chooser; startCapture may show a
        // permission dialog instead of the camera.
        menu.getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startCapture(type);
                dismissChooser();
                return true;
            }
        });

        menu.getItem(1).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openMediaPicker(type);
                dismissChooser();
                return true;
            }
        });

        return shareDialog;
    }

    /**
     * Copies a content URI into the app's files directory under its display name and returns that
     * file. getName keeps only the last path part, so a display name "a/b.pdf" becomes "b.pdf". A
     * later copy with the same name overwrites the earlier one, and the File is returned even when
     * the copy failed.
     */
    public static File copyUriToFile(Context context, Uri uri) {
        String displayName = new File(String.valueOf(queryDisplayName(context, uri))).getName();
        File cacheDir = new File(context.getFilesDir(), displayName);
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            copyStreamToFile(inputStream, cacheDir);
        } catch (Exception e) {
            Logger.debug("Save File", e.getMessage());
            e.printStackTrace();
        }
        return cacheDir;
    }

    /**
     * Converts bytes to megabytes with two rounding steps at two decimals. For 1,572,864 bytes:
     * 1536.00 KB, then 1.50 MB. For 5,000 bytes: 4.88 KB, then 0.00 MB. Locale.ENGLISH keeps a dot
     * as the decimal separator so parseDouble can read the formatted text back.
     */
    private double toMegabytes(long bytes) {
        return Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", bytes / 1024.0)) / 1024.0));
    }

    /**
     * Returns the path, not a created file, for a photo in the AppConstants.PICTURES_FOLDER
     * subfolder of the public Pictures directory, named IMG_ plus a second-resolution timestamp
     * and ".jpg". Two calls within the same second give the same path. Returns null when the
     * folder cannot be created.
     */
    private static File createImageFile() {
        final File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConstants.PICTURES_FOLDER);

        if (!root.exists()) {
            if (!root.mkdirs()) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.getDefault()).format(new Date());
        return new File(root.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
    }

    /**
     * Records the photo path before launching so onActivityResult can find the image later. The
     * camera writes the full image to cameraImageUri, so the 1002 branch never reads the returned
     * intent.
     */
    private void launchCamera() {
        try {
            File file = createImageFile();
            cameraImagePath = file.getAbsolutePath();
            // A FileProvider content URI is used where ActivityUtils requires it; otherwise a
            // plain file URI.
            if (ActivityUtils.isFileProviderRequired()) {
                cameraImageUri = FileProvider.getUriForFile(CustomTodoDetailActivity.this, "com.example.app", file);
            } else {
                cameraImageUri = Uri.fromFile(file);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, 1002);
            chooserDialog.dismiss();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Opens a picker for images with request code 1001. From API 30 ACTION_GET_CONTENT is used,
     * below it ACTION_OPEN_DOCUMENT; the read-URI grant flag is set on the intent.
     */
    private void pickImage() {
        try {
            Intent photoPickerIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            } else {
                photoPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            }
            photoPickerIntent.setType("image/*");
            photoPickerIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(photoPickerIntent, 1001);
            chooserDialog.dismiss();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Starts video recording with request code 1005. No output URI is supplied, so the 1005 branch
     * reads the recording's location from the returned intent's data.
     */
    private void captureVideo() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            startActivityForResult(intent, 1005);
            chooserDialog.dismiss();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Video counterpart of pickImage with request code 1003; CATEGORY_OPENABLE limits results to
     * URIs whose content can be opened as a stream.
     */
    private void pickVideo() {
        try {
            Intent videoIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                videoIntent = new Intent(Intent.ACTION_GET_CONTENT);
            } else {
                videoIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            }
            videoIntent.setType("video/*");
            videoIntent.addCategory(Intent.CATEGORY_OPENABLE);
            videoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(videoIntent, 1003);
            chooserDialog.dismiss();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Opens the recorder when hasPermission(4) holds. Otherwise it rebuilds the same
     * missing-permission list, shows the rationale dialog and, on positive, requests them all
     * through audioRecordLauncher, whose callback opens the recorder after a grant. If
     * PermissionManager reports the list as already held, nothing happens.
     */
    private void recordAudio() {
        if (!hasPermission(4)) {
            ArrayList<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }
            if (!PermissionManager.getInstance().hasPermissions(this, permissions)) {
                AppUtils.showPermissionDialog(this, false, permissions.toArray(new String[0]), new PermissionDeniedAction() {
                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onPositive() {
                        PermissionManager.getInstance().requestPermissions(CustomTodoDetailActivity.this, permissions, audioRecordLauncher);
                    }
                });
            }
        } else {
            audioRecordDialog = AudioRecordDialog.newInstance("Record Audio");
            audioRecordDialog.setMessage("Press for record");
            audioRecordDialog.show(getFragmentManager(), "TAG");
            // The ATTACH button hands the recorded file's name to onAudioRecorded, which adds it
            // through addAttachment.
            audioRecordDialog.setPositiveButton("ATTACH", (fileName) -> {
                onAudioRecorded(fileName);
            });
        }
    }

    /**
     * With camera permission missing, the request goes to videoCameraLauncher for "video" and to
     * cameraLauncher otherwise, so the grant resumes the matching capture. With permission held it
     * captures at once.
     */
    private void startCapture(String type) {
        if (!hasPermission(0)) {
            AppUtils.showPermissionDialog(this, false, new String[]{Manifest.permission.CAMERA}, new PermissionDeniedAction() {
                @Override
                public void onNegative() {

                }

                @Override
                public void onPositive() {
                    PermissionManager.getInstance().requestPermission(CustomTodoDetailActivity.this, Manifest.permission.CAMERA,
                            type.equalsIgnoreCase("video") ? videoCameraLauncher : cameraLauncher);
                }
            });
        } else {
            if (type.equalsIgnoreCase("video")) {
                captureVideo();
            } else {
                launchCamera();
            }
        }
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE from API 30 and WRITE_EXTERNAL_STORAGE below it, matching the
     * checks in hasPermission(6). A grant continues in filePickerLauncher, which opens the picker.
     */
    private void requestFilePicker() {
        if (!hasPermission(6)) {
            AppUtils.showPermissionDialog(this, false, new String[]{(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? Manifest.permission.READ_EXTERNAL_STORAGE
                    : Manifest.permission.WRITE_EXTERNAL_STORAGE)}, new PermissionDeniedAction() {
                @Override
                public void onNegative() {

                }

                @Override
                public void onPositive() {
                    PermissionManager.getInstance().requestPermission(CustomTodoDetailActivity.this, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            ? Manifest.permission.READ_EXTERNAL_STORAGE
                            : Manifest.permission.WRITE_EXTERNAL_STORAGE), filePickerLauncher);
                }
            });
        } else {
            launchFilePicker();
        }
    }

    /**
     * Any type other than "video", compared without case, opens the image picker.
     */
    private void openMediaPicker(String type) {
        if (type.equalsIgnoreCase("video")) {
            pickVideo();
        } else {
            pickImage();
        }
    }

    /**
     * Hides the recording section, its hint, layout and label; onCreate calls this on every
     * creation.
     */
    private void hideRecordViews() {
        recordSectionView.setVisibility(View.GONE);
        recordHintView.setVisibility(View.GONE);
        recordLayout.setVisibility(View.GONE);
        recordAudioLabel.setVisibility(View.GONE);
    }

    /**
     * Every launcher has to be registered during onCreate, before the activity reaches STARTED, or
     * registerForActivityResult throws. That is why onCreate calls this first. The RequestPermission launchers
     * deliver a single Boolean result; audioRecordLauncher uses RequestMultiplePermissions and delivers a Map of
     * per-permission results.
     */
    private void registerLaunchers() {
        // On denial PermissionManager classifies the outcome; REQUEST_AGAIN re-asks through this
        // same launcher, so the user can be asked repeatedly until they grant or decline the
        // rationale dialog.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onResult((Boolean) result);
            }

            public void onResult(Boolean result) {
                if (result) {
                    launchCamera();
                } else {
                    PermissionManager.getInstance().handlePermissionResult(result, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(ArrayList deniedPermissions, ArrayList deniedForeverPermissions, ArrayList notGrantedPermissions, int requestCodeFromPermissionManager) {
                            // Only two codes from PermissionManager are acted on. REQUEST_AGAIN shows the
                            // rationale dialog and asks again. OPEN_SETTINGS offers the app's details
                            // page in system settings. Any other code does nothing here.
                            if (requestCodeFromPermissionManager == PermissionManager.REQUEST_AGAIN) {
                                AppUtils.showPermissionDialog(CustomTodoDetailActivity.this, false, (String[]) deniedPermissions.toArray(new String[0]), new PermissionDeniedAction() {
                                    @Override
                                    public void onNegative() {

                                    }

                                    @Override
                                    public void onPositive() {
                                        // Only the first denied permission is asked again, since
                                        // this launcher requests one permission at a time.
                                        PermissionManager.getInstance().requestPermission(CustomTodoDetailActivity.this, (String) deniedPermissions.get(0), cameraLauncher);
                                    }
                                });
                            } else if (requestCodeFromPermissionManager == PermissionManager.OPEN_SETTINGS) {
                                AppUtils.showPermissionDialog(CustomTodoDetailActivity.this, true,
                                        (String[]) PermissionManager.getInstance().getPermissionLabels(CustomTodoDetailActivity.this, deniedPermissions).toArray(new String[0]), new PermissionDeniedAction() {
                                    @Override
                                    public void onNegative() {

                                    }

                                    @Override
                                    public void onPositive() {
                                        // Opens the system page for this app's details, with a
                                        // data URI of the form package:<app package>, where the
                                        // user can grant the permission by hand.
                                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
                                        i.setData(uri);
                                        startActivity(i);
                                    }
                                });

                            }
                        }
                    });

                }
            }
        });

        // On grant opens the image picker; a denial is ignored here.
        imageGalleryLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onResult((Boolean) result);
            }

            public void onResult(Boolean result) {
                if (result) {
                    pickImage();
                }
            }
        });

        // Same flow as cameraLauncher, but it resumes captureVideo after a grant and re-requests
        // through itself.
        videoCameraLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onResult((Boolean) result);
            }

            public void onResult(Boolean result) {
                if (result) {
                    captureVideo();
                } else {
                    PermissionManager.getInstance().handlePermissionResult(result, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(ArrayList deniedPermissions, ArrayList deniedForeverPermissions, ArrayList notGrantedPermissions, int requestCodeFromPermissionManager) {
                            if (requestCodeFromPermissionManager == PermissionManager.REQUEST_AGAIN) {
                                AppUtils.showPermissionDialog(CustomTodoDetailActivity.this, false, (String[]) deniedPermissions.toArray(new String[0]), new PermissionDeniedAction() {
                                    @Override
                                    public void onNegative() {

                                    }

                                    @Override
                                    public void onPositive() {
                                        PermissionManager.getInstance().requestPermission(CustomTodoDetailActivity.this, (String) deniedPermissions.get(0), videoCameraLauncher);
                                    }
                                });

                            } else if (requestCodeFromPermissionManager == PermissionManager.OPEN_SETTINGS) {

                                AppUtils.showPermissionDialog(CustomTodoDetailActivity.this, true,
                                        (String[]) PermissionManager.getInstance().getPermissionLabels(CustomTodoDetailActivity.this, deniedPermissions).toArray(new String[0]), new PermissionDeniedAction() {
                                            @Override
                                            public void onNegative() {

                                            }

                                            @Override
                                            public void onPositive() {
                                                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
                                                i.setData(uri);
                                                startActivity(i);
                                            }
                                        });
                            }
                        }
                    });
                }
            }
        });


        // On grant opens the video picker; a denial is ignored here.
        videoGalleryLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onResult((Boolean) result);
            }

            public void onResult(Boolean result) {
                if (result) {
                    pickVideo();
                }
            }
        });

        // Receives a map from permission name to grant result for the recorder's permissions. Any
        // code other than REQUEST_AGAIN and OPEN_SETTINGS falls to the last else and opens the
        // recorder, so that branch is the granted path.
        audioRecordLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onResult((Map) result);
            }

            public void onResult(Map result) {
                PermissionManager.getInstance().handlePermissionsResult(result, new PermissionCallback() {
                    private void menuDialogPositiveButtonClicked(String fileName) {
                        onAudioRecorded(fileName);
                    }

                    @Override
                    public void onPermissionResult(ArrayList deniedPermissions, ArrayList deniedForeverPermissions, ArrayList notGrantedPermissions, int requestCodeFromPermissionManager) {
                        if (requestCodeFromPermissionManager == PermissionManager.REQUEST_AGAIN) {
                            AppUtils.showPermissionDialog(CustomTodoDetailActivity.this, false, (String[]) deniedPermissions.toArray(new String[0]),
                                    new PermissionDeniedAction() {
                                        @Override
                                        public void onNegative() {
                                        }

                                        @Override
                                        public void onPositive() {
                                            // Asks again for the whole denied list, not just its
                                            // first entry.
                                            PermissionManager.getInstance().requestPermissions(CustomTodoDetailActivity.this, deniedPermissions, audioRecordLauncher);
                                        }
                                    });

                        } else if (requestCodeFromPermissionManager == PermissionManager.OPEN_SETTINGS) {
                            AppUtils.showPermissionDialog(CustomTodoDetailActivity.this, true,
                                    (String[]) PermissionManager.getInstance().getPermissionLabels(CustomTodoDetailActivity.this, deniedPermissions).toArray(new String[0]),
                                    new PermissionDeniedAction() {
                                        @Override
                                        public void onNegative() {
                                        }

                                        @Override
                                        public void onPositive() {
                                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
                                            i.setData(uri);
                                            startActivity(i);
                                        }
                                    });
                        } else {
                            // The dialog is shown through the platform fragment manager under the
                            // tag "TAG", and its ATTACH result goes through
                            // menuDialogPositiveButtonClicked to onAudioRecorded.
                            audioRecordDialog = AudioRecordDialog.newInstance("Record Audio");
                            audioRecordDialog.setMessage("Press for record");
                            audioRecordDialog.show(getFragmentManager(), "TAG");
                            audioRecordDialog.setPositiveButton("ATTACH", (fileName) -> {
                                menuDialogPositiveButtonClicked(fileName);
                            });
                        }
                    }
                });
            }
        });

        // On grant opens the audio picker.
        audioPickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onResult((Boolean) result);
            }

            // After a denial, the settings snackbar is shown only when ActivityCompat.shouldShowRequestPermissionRationale returns false for the
            // permission this version uses.
            public void onResult(Boolean isGranted) {
                if (isGranted) {
                    pickAudio();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(CustomTodoDetailActivity.this, Manifest.permission.READ_MEDIA_AUDIO)) {
                            AppUtils.showSettingsSnackbar(CustomTodoDetailActivity.this, rootView, getString(R.string.snackbar_permission_denied_files));
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(CustomTodoDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            AppUtils.showSettingsSnackbar(CustomTodoDetailActivity.this, rootView, getString(R.string.snackbar_permission_denied_files));
                        }
                    } else {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(CustomTodoDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            AppUtils.showSettingsSnackbar(CustomTodoDetailActivity.this, rootView, getString(R.string.snackbar_permission_denied_files));
                        }
                    }
                }
            }
        });

        // On grant opens the document picker; denial handling mirrors cameraLauncher and
        // re-requests through filePickerLauncher.
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onResult((Boolean) result);
            }

            public void onResult(Boolean result) {
                if (result) {
                    launchFilePicker();
                } else {
                    PermissionManager.getInstance().handlePermissionResult(result, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(ArrayList deniedPermissions, ArrayList deniedForeverPermissions, ArrayList notGrantedPermissions, int requestCodeFromPermissionManager) {
                            if (requestCodeFromPermissionManager == PermissionManager.REQUEST_AGAIN) {
                                AppUtils.showPermissionDialog(CustomTodoDetailActivity.this, false, (String[]) deniedPermissions.toArray(new String[0]), new PermissionDeniedAction() {
                                    @Override
                                    public void onNegative() {

                                    }

                                    @Override
                                    public void onPositive() {
                                        PermissionManager.getInstance().requestPermission(CustomTodoDetailActivity.this, (String) deniedPermissions.get(0), filePickerLauncher);

                                    }
                                });
                            } else if (requestCodeFromPermissionManager == PermissionManager.OPEN_SETTINGS) {

                                AppUtils.showPermissionDialog(CustomTodoDetailActivity.this, true,
                                        (String[]) PermissionManager.getInstance().getPermissionLabels(CustomTodoDetailActivity.this, deniedPermissions).toArray(new String[0]), new PermissionDeniedAction() {
                                            @Override
                                            public void onNegative() {

                                            }

                                            @Override
                                            public void onPositive() {
                                                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
                                                i.setData(uri);
                                                startActivity(i);
                                            }
                                        });

                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Runs after getIntentData so moduleId is already set when the toolbar title is built.
     * setSupportActionBar makes the toolbar deliver the home item handled in
     * onOptionsItemSelected.
     */
    private void bindToolbar() {
        try {

            toolbar = findViewById(R.id.toolbar_layout);
            postView = findViewById(R.id.toolbar_title_text_view);
            postView.setText(AppUtils.getModuleLabel("Post", moduleId));
            backButton = findViewById(R.id.toolbar_back_iv);
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Stores this activity as appContext and hostActivity, which later code uses for drawables,
     * adapters, intents and the progress dialog. Each heading gets a localized text with an
     * English fallback. An exception stops the remaining lookups, so views bound later in the
     * method would stay null.
     */
    private void bindViews() {
        try {
            appContext = this;
            hostActivity = this;
            rootView = findViewById(R.id.customTodoRootView);
            rootLayout = findViewById(R.id.video_detail_root_frame);
            attachmentsRecyclerView = findViewById(R.id.customTodoAttachmentsRecycler);

            AppCompatTextView subjectHeading = findViewById(R.id.customTodoSubjectLabel);
            subjectHeading.setText(LanguagesKeySet.getInstance().getApp_custom_todo_subject("SUBJECT"));
            AppUtils.applyHeadingStyle(subjectHeading);
            AppCompatTextView descriptionHeading = findViewById(R.id.customTodoDescriptionLabel);
            descriptionHeading.setText(LanguagesKeySet.getInstance().getApp_custom_todo_description("DESCRIPTION"));
            AppUtils.applyHeadingStyle(descriptionHeading);
            deadlineLabel = findViewById(R.id.customTodoDeadlineLabel);
            deadlineLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_deadline(getResources().getString(R.string.tv_todos_dead_line_colmn)));
            AppUtils.applyHeadingStyle(deadlineLabel);
            statusView = findViewById(R.id.customTodoStatus);
            AppUtils.applyHeadingStyle(statusView);
            titleView = findViewById(R.id.customTodoTitle);
            descriptionView = findViewById(R.id.customTodoDescription);
            // This is the same view id as descriptionHeading above, so both references point to one label.
            descriptionLabel = findViewById(R.id.customTodoDescriptionLabel);
            descriptionLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_description("DESCRIPTION"));

            deadlineView = findViewById(R.id.customTodoDeadline);
            replyLabel = findViewById(R.id.customTodoReplyLabel);
            replyLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_your_reply("Your Reply"));
            AppUtils.applyHeadingStyle(replyLabel);
            replyEditText = findViewById(R.id.customTodoReply);
            replyEditText.setHint(LanguagesKeySet.getInstance().getApp_custom_todo_type_here("Type here"));
            managerReplyLabel = findViewById(R.id.customTodoManagerReplyLabel);
            managerReplyLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_managers_reply("Manager's Reply"));
            AppUtils.applyHeadingStyle(managerReplyLabel);
            managerRemarkView = findViewById(R.id.customTodoManagerRemark);
            headerLabel = findViewById(R.id.customTodoHeaderLabel);
            recordAudioLabel = findViewById(R.id.customTodoRecordAudioLabel);
            recordAudioLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_record_audio("RECORD AUDIO"));
            recordHintView = findViewById(R.id.customTodoRecordHint);
            recordHintView.setText(LanguagesKeySet.getInstance().getApp_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min("Press & hold the mic button to record"));
            recordLayout = findViewById(R.id.customTodoRecordLayout);
            recordSectionView = findViewById(R.id.customTodoRecordSection);
            actionButton = findViewById(R.id.error_retry_button);
            imageAttachLayout = findViewById(R.id.customTodoAttachImage);
            documentAttachLayout = findViewById(R.id.customTodoAttachDocument);
            videoAttachLayout = findViewById(R.id.customTodoAttachVideo);
            audioAttachLayout = findViewById(R.id.customTodoAttachAudio);
            submitButton = findViewById(R.id.customTodoSubmit);
            submitButton.setText(LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.label_submit_uppercase)));
            recordFab = findViewById(R.id.customTodoRecordFab);
            attachSectionLayout = findViewById(R.id.customTodoAttachSection);
            attachmentsLabel = findViewById(R.id.customTodoAttachmentsLabel);
            clearAllButton = findViewById(R.id.customTodoClearAll);
            imageCountView = findViewById(R.id.customTodoImageCount);
            videoCountView = findViewById(R.id.customTodoVideoCount);
            documentCountView = findViewById(R.id.customTodoDocumentCount);
            audioCountView = findViewById(R.id.customTodoAudioCount);
            // The four attach-button captions are set inside their own try, so a failure there
            // does not skip the scroll view binding and the attachments label below.
            try {
                ((AppCompatTextView) findViewById(R.id.customTodoImageLabel)).setText(LanguagesKeySet.getInstance().getApp_image("IMAGE"));
                ((AppCompatTextView) findViewById(R.id.customTodoVideoLabel)).setText(LanguagesKeySet.getInstance().getApp_video("VIDEOS"));
                ((AppCompatTextView) findViewById(R.id.customTodoDocumentLabel)).setText(LanguagesKeySet.getInstance().getApp_documents("DOCUMENTS"));
                ((AppCompatTextView) findViewById(R.id.customTodoAudioLabel)).setText(LanguagesKeySet.getInstance().getApp_audio("AUDIO"));

            } catch (Exception e) {
                Logger.debug(TAG, e.getMessage());
            }
            nestedScrollView = findViewById(R.id.customTodoScroll);
            // Produces a label such as "UPTO 5 ATTACHMENTS", matching the five-item limit checked
            // by every attach handler.
            attachmentsLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_upto("UPTO") + " 5 " + LanguagesKeySet.getInstance().getApp_custom_todo_attachments("ATTACHMENTS"));
        } catch (
                Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Five-item limit: with five attachments a snackbar is shown; with four the picker flow starts
     * and can bring the list to five.
     */
    private void onDocumentAttachClick(View v) {
        if (attachments != null && attachments.size() >= 5) {
            AppUtils.showSnackbar(this, rootLayout, LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"), DialogConstants.ERROR);
        } else {
            requestFilePicker();

        }
    }

    /**
     * Opens the video chooser with the video_attachment menu and a localized title that falls back
     * to the app_upload_video string.
     */
    private void onVideoAttachClick(View v) {
        if (attachments != null && attachments.size() >= 5) {
            AppUtils.showSnackbar(this, rootLayout, LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"), DialogConstants.ERROR);
        } else {
            showChooser("video", LanguagesKeySet.getInstance().getApp_upload_video(getString(R.string.app_upload_video)), R.menu.video_attachment);
        }
    }

    /**
     * Opens the audio picker directly, with no permission check first.
     */
    private void onAudioAttachClick(View v) {
        if (attachments != null && attachments.size() >= 5) {
            AppUtils.showSnackbar(this, rootLayout, LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"), DialogConstants.ERROR);
        } else {
            pickAudio();
        }
    }

    /**
     * Same five-item limit before recording.
     */
    private void onRecordClick(View v) {
        try {
            if (attachments != null && attachments.size() >= 5) {
                AppUtils.showSnackbar(this, rootLayout, LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"), DialogConstants.ERROR);
            } else {
                recordAudio();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Empties only the in-memory list; no file is deleted. The adapter and counters are refreshed
     * even when the list was null.
     */
    private void onClearClick(View v) {
        try {
            if (attachments != null) {
                attachments.clear();
            }
            refreshAttachmentList();
            updateAttachmentCounts();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Request code 1010; the result goes through the shared media branch of onActivityResult with
     * the media kind "audio".
     */
    private void pickAudio() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 1010);
        } catch (Exception e) {
            Logger.error(TAG, e);

        }
    }

    /**
     * ActivityUtils.useFileManager() chooses between the in-app FileManagerActivity, whose result
     * carries paths in the "SelectedFiles" extra, and the system document picker. Both reply under
     * request code 1004, and the enter animation runs right after the launch.
     */
    private void launchFilePicker() {
        Intent galleryIntent;
        if (ActivityUtils.useFileManager()) {
            galleryIntent = new Intent(this, FileManagerActivity.class);
        } else {
            galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.setType("*/*");
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, documentMimeTypes);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(galleryIntent, 1004);
        ActivityUtils.animateEnter(this);
    }

    /**
     * Checks the network first. The subject is the to-do's own title, not user input: it is
     * trimmed, so "  Site visit  " becomes "Site visit", and an empty title or one equal to the
     * localized "select subject" placeholder, compared without case, shows an error. Otherwise
     * UploadTask starts.
     */
    private void submitTodo() {
        try {
            if (!AppUtils.isNetworkAvailable()) {
                AppUtils.showSnackbar(this, rootLayout, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.login_no_internet)), DialogConstants.ERROR);
                return;
            }
            String title = universalData.getTitle().trim();
            if (!TextUtils.isEmpty(title)) {
                if (title.equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_select_subject("select subject"))) {
                    AppUtils.showSnackbar(this, rootLayout, LanguagesKeySet.getInstance().getApp_please_select_subject("Please select subject!"), DialogConstants.ERROR);
                } else {
                    // THREAD_POOL_EXECUTOR runs the task in parallel rather than on AsyncTask's
                    // serial default executor; the three null Void arguments are ignored by
                    // doInBackground.
                    new UploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[3]);
                }
            } else if (TextUtils.isEmpty(title)) {
                AppUtils.showSnackbar(this, rootLayout, LanguagesKeySet.getInstance().getApp_please_add_subject("Please add subject!"), DialogConstants.ERROR);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);

        }
    }

    /**
     * Runs only for a non-empty response. It reports a read action for the broadcast, clears
     * attachments, counters and reply, marks the item read and submitted locally, then shows the
     * success dialog. Its positive button goes through onBackPressed, so a screen opened from a
     * notification still returns home.
     */
    private void onSubmitSuccess(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                BroadcastStatsReporter.report(universalData.getBroadcastID(), universalData.getModuleID(), universalData.getType(), Actions.getInstance().getRead(), "");
                attachments.clear();
                refreshAttachmentList();
                updateAttachmentCounts();
                replyEditText.setText("");
                markAsRead();
                // The dialog text is the message taken from the response body.
                ActivityUtils.showSuccessDialog(this, AppUtils.getResponseMessage(response), new MaterialDialog.MaterialDialogCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        onBackPressed();
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(TAG, e);

        }

    }

    /**
     * A missing "universal_object" extra finishes the screen with the exit animation, though the
     * remaining onCreate steps still run on the finishing activity. populateDetails runs here, so
     * the views must already be bound by bindViews.
     */
    private void getIntentData() {
        currentIntent = getIntent();
        if (currentIntent != null) {
            try {
                fromNotification = currentIntent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = currentIntent.getBooleanExtra("from_notification_center", false);
                if (currentIntent.hasExtra("universal_object")) {
                    universalData = currentIntent.getParcelableExtra("universal_object");
                    populateDetails();
                } else {
                    finish();
                    ActivityUtils.animateExit(this);
                }
                if (currentIntent.hasExtra("moduleId")) {
                    moduleId = currentIntent.getStringExtra("moduleId");
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
    }

    /**
     * Adds the extras every viewer receives: position 0, the whole item, its broadcast and module
     * ids and the module title, then starts the viewer with the enter animation.
     */
    private void launchDetailIntent(Intent i) {
        try {
            i.putExtra("position", 0);
            i.putExtra("universal_object", universalData);
            i.putExtra("id", universalData.getBroadcastID());
            i.putExtra("moduleId", universalData.getModuleID());
            i.putExtra("title", AppUtils.getModuleTitle("" + universalData.getModuleID()));
            i.putExtra("category", "example");
            startActivity(i);
            ActivityUtils.animateEnter(hostActivity);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Attachments are listed vertically, one per row.
     */
    private void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        attachmentsRecyclerView.setLayoutManager(layoutManager);
    }

    private void setupAdapter() {
        // The editable adapter is built on every creation, so refreshAttachmentList and onPause
        // have an instance to call even when the read-only list is the one displayed.
        attachmentAdapter = new AttachmentAdapter(this, 2, attachmentConfig);
        // An approved to-do keeps the read-only list that populateDetails has set.
        if (attachmentsRecyclerView.getAdapter() == null) {
            attachmentsRecyclerView.setAdapter(attachmentAdapter);
        }
        attachmentAdapter.notifyDataSetChanged();
        attachmentsRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Read-only list for an approved item: attached to the recycler first, then filled from the
     * server JSON through loadAttachmentsFromJson, with item clicks sent to onAttachmentItemClick.
     * It runs from applyApprovalStatus inside getIntentData, before setupLayoutManager assigns the
     * layout manager.
     */
    public final void setupAttachmentAdapter() {
        CaptureListAdapter attachmentListAdapter = new CaptureListAdapter(hostActivity, attachmentConfig);
        attachmentsRecyclerView.setAdapter(attachmentListAdapter);
        loadAttachmentsFromJson();
        attachmentListAdapter.setItems(false, attachments);
        attachmentsRecyclerView.setNestedScrollingEnabled(false);
        attachmentListAdapter.setOnItemClickListener(this::onAttachmentItemClick);
    }

    /**
     * Only the editable adapter's clicks are wired here, to onAttachmentRemoveClick.
     */
    private void setAdapterClickListener() {
        if (attachmentAdapter != null) {
            attachmentAdapter.setOnItemClickListener(this::onAttachmentRemoveClick);
        }
    }

    /**
     * Adds a ripple to each of the four attach buttons through the inherited helper.
     */
    private void setRipples() {
        try {
            setMaterialRippleOnView(imageAttachLayout);
            setMaterialRippleOnView(documentAttachLayout);
            setMaterialRippleOnView(videoAttachLayout);
            setMaterialRippleOnView(audioAttachLayout);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Called from onResume, so click listeners are bound on every resume, after onCreate has bound
     * the views; setting them again replaces the previous ones.
     */
    private void reattachListeners() {
        setClickListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindViews, whose findViewById calls need it.
        setContentView(R.layout.activity_custom_todo_detail);
        try {
            setSecurity();
            registerLaunchers();
            bindViews();
            // Follows bindViews because populateDetails writes into the bound views.
            getIntentData();
            bindToolbar();
            hideRecordViews();
            setupLayoutManager();
            // Follows getIntentData so it can see whether an approved item already installed the
            // read-only adapter.
            setupAdapter();
            setAdapterClickListener();
            setRipples();
            // For an approved item the list already holds the server attachments, so the recycler
            // is shown; otherwise the list is empty and the recycler starts hidden.
            refreshAttachmentList();
            initHelpOverlay();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // Request codes: 1001 image, 1002 camera photo, 1003 video, 1004 document, 1005 camera video, 1010 audio
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, leaving the list and chooser
        // unchanged.
        if (resultCode == RESULT_OK) {
            try {
                // Images, videos and picked audio share one path. Under scoped storage the URI is
                // resolved with the matching media kind ("image", "video" or "audio"), otherwise
                // with the generic resolver. The type is the extension after the last dot, so
                // ".../clip.mp4" gives "mp4".
                if (requestCode == 1001 || requestCode == 1003 || requestCode == 1010) {
                    Uri uri = data.getData();
                    String filePath;
                    if (ActivityUtils.isScopedStorage()) {
                        filePath = AppUtils.getPathFromMediaUri(uri, requestCode == 1010 ? "audio" : requestCode == 1003 ? "video" : requestCode == 1001 ? "image" : "");
                    } else {
                        filePath = AppUtils.getPathFromUri(uri);
                    }
                    String type = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        // A zero-length file is rejected with an invalid-file snackbar instead of
                        // being added.
                        if (file.length() > 0) {
                            Capture capture = new Capture();
                            capture.setmFilePath(filePath);
                            capture.setmFileSize(AppUtils.formatFileSize(file.length()));
                            capture.setmFileThumbnailPath(type);
                            attachments.add(capture);
                        } else {
                            AppUtils.showSnackbar(this, rootLayout, LanguagesKeySet.getInstance().getApp_invalid_file(getString(R.string.invalid_file)), DialogConstants.ERROR);
                        }
                    }
                } else if (requestCode == 1005) {
                    // The recorded video's location comes from the returned intent; no size check
                    // is made here.
                    if (data != null) {
                        String filePath = AppUtils.getPathFromUri(data.getData());
                        if (!TextUtils.isEmpty(filePath)) {
                            String type = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
                            Capture capture = new Capture();
                            capture.setmFilePath(filePath);
                            capture.setmFileSize(AppUtils.formatFileSize(new File(filePath).length()));
                            capture.setmFileThumbnailPath(type);
                            attachments.add(capture);
                        }
                    }
                } else if (requestCode == 1002) {
                    // Resolved from cameraImageUri, then replaced by cameraImagePath when a
                    // FileProvider URI was used.
                    String filePath = AppUtils.getPathFromUri(cameraImageUri);
                    if (ActivityUtils.isFileProviderRequired()) {
                        filePath = cameraImagePath;
                    }
                    String type = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
                    if (!TextUtils.isEmpty(filePath)) {
                        Capture capture = new Capture();
                        capture.setmFilePath(filePath);
                        capture.setmFileSize(AppUtils.formatFileSize(new File(filePath).length()));
                        capture.setmFileThumbnailPath(type);
                        attachments.add(capture);
                    }
                } else if (requestCode == 1004 && resultCode == RESULT_OK) {
                    // Under scoped storage the document is copied into the app's files directory
                    // and the copy's path is stored, so the upload reads a local file. Its size is
                    // stored as a megabyte number from toMegabytes rather than the formatted size
                    // used elsewhere, and the thumbnail-path field gets the URI's last path
                    // segment instead of an extension.
                    if (ActivityUtils.isScopedStorage()) {
                        Uri uri = data.getData();
                        getContentResolver().getType(uri);
                        String uriString = uri.toString();
                        File file = copyUriToFile(this, uri);
                        String absolutePath = file.getAbsolutePath();
                        Logger.debug(TAG, "onActivityResult: " + absolutePath);
                        AppUtils.formatFileSize(file.length());
                        String fileSize = String.valueOf(toMegabytes(file.length()));
                        if (!TextUtils.isEmpty(uriString)) {
                            new File(uriString);
                            String lastPathSegment = uri.getLastPathSegment();
                            if (uriString.startsWith("content://")) {
                                Cursor cursor = null;
                                try {
                                    // This query only logs the display name and whether a prefixed
                                    // copy exists; the Capture built below does not depend on it.
                                    cursor = getContentResolver().query(uri, null, null, null, null);
                                    if (cursor != null && cursor.moveToFirst()) {
                                        String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                        File filesDir = getFilesDir();
                                        Logger.debug(TAG, "getFilesDir : " + filesDir.getAbsolutePath());
                                        Logger.debug(TAG, "getAbsolutePath 2 : " + new File(filesDir, AppConstants.FILE_PREFIX + displayName).exists());
                                    }
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                            Capture capture = new Capture();
                            capture.setmFilePath(absolutePath);
                            capture.setmFileSize(fileSize);
                            capture.setmFileThumbnailPath(lastPathSegment);
                            attachments.add(capture);
                        }
                    } else if (TextUtils.isEmpty(AppUtils.getPathFromUri(data.getData()))) {
                        String filePath = data.getExtras().getStringArrayList("SelectedFiles").get(0);
                        String type = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
                        Capture capture = new Capture();
                        capture.setmFilePath(filePath);
                        capture.setmFileSize(AppUtils.formatFileSize(new File(filePath).length()));
                        capture.setmFileThumbnailPath(type);
                        attachments.add(capture);
                    }
                }
                // Every successful result, whatever its code, refreshes the list and counters and
                // closes any open chooser.
                refreshAttachmentList();
                updateAttachmentCounts();
                dismissChooser();
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and finishes the screen; when it was opened from a
        // notification or the notification centre, the home screen is then started with the item's
        // group and tag ids.
        super.onBackPressed();
        try {
            if (fromNotification || fromNotificationCenter) {
                Intent intentHome = AppUtils.getHomeIntent(this, "CustomTodoEmployee",
                        moduleId, universalData.getGroupType(), universalData.getGroupID(), universalData.getTagID(), fromNotificationCenter, fromNotification);
                startActivity(intentHome);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);

        }
    }

    private void setClickListeners() {

        // Image attach: same five-item limit, then the image chooser with the image_attachment
        // menu.
        imageAttachLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attachments != null && attachments.size() >= 5) {
                    AppUtils.showSnackbar(CustomTodoDetailActivity.this, rootLayout, LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"), DialogConstants.ERROR);
                } else {
                    showChooser("image", LanguagesKeySet.getInstance().getApp_upload_image(getString(R.string.app_upload_image)), R.menu.image_attachment);
                }
            }
        });
        documentAttachLayout.setOnClickListener(this::onDocumentAttachClick);
        videoAttachLayout.setOnClickListener(this::onVideoAttachClick);
        audioAttachLayout.setOnClickListener(this::onAudioAttachClick);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTodo();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recordFab.setOnClickListener(this::onRecordClick);
        clearAllButton.setOnClickListener(this::onClearClick);
    }

    /**
     * Fills each optional field and hides it together with its heading when the value is empty.
     * isApproved is concatenated with "", so a null value arrives as "null", which
     * applyApprovalStatus treats as assigned.
     */
    private void populateDetails() {
        try {
            if (universalData != null) {
                String title = universalData.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);

                }

                String description = universalData.getDescription();
                if (!TextUtils.isEmpty(description)) {
                    descriptionView.setText(description);
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionLabel.setVisibility(View.VISIBLE);

                } else {
                    descriptionView.setVisibility(View.GONE);
                    descriptionLabel.setVisibility(View.GONE);


                }

                String deadline = universalData.getDeadline();
                if (!TextUtils.isEmpty(deadline)) {
                    deadlineView.setText(AppUtils.formatDate(deadline));
                    deadlineView.setVisibility(View.VISIBLE);
                    deadlineLabel.setVisibility(View.VISIBLE);


                } else {
                    deadlineView.setVisibility(View.GONE);
                    deadlineLabel.setVisibility(View.GONE);

                }

                String approverRemark = universalData.getApproverRemark();
                if (!TextUtils.isEmpty(approverRemark)) {
                    managerRemarkView.setText(approverRemark);
                    managerRemarkView.setVisibility(View.VISIBLE);
                    managerReplyLabel.setVisibility(View.VISIBLE);

                } else {
                    managerRemarkView.setVisibility(View.GONE);
                    managerReplyLabel.setVisibility(View.GONE);


                }
                String isApproved = "" + universalData.getIsApproved();
                applyApprovalStatus(isApproved);

            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The parameter works inversely: true hides the recycler and false shows it.
     */
    private void setAttachmentsVisible(boolean show) {
        try {
            if (show) {
                attachmentsRecyclerView.setVisibility(View.GONE);
            } else {
                attachmentsRecyclerView.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with ViewPumpContextWrapper when ActivityUtils asks for it, so
        // ViewPump can intercept view inflation; otherwise the context is used as it is.
        try {
            if (ActivityUtils.shouldWrapLocale()) {
                super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
            } else {
                super.attachBaseContext(base);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes with the exit animation and, unlike onBackPressed, does not start
        // the home screen for notification launches.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                ActivityUtils.animateExit(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // Stops any attachment playback when the screen leaves the foreground; errors such as a
        // missing adapter are ignored.
        super.onPause();
        try {
            attachmentAdapter.stopPlayback();
        } catch (Exception e) {

        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Get the file Uri from the Bundle
        cameraImageUri = savedInstanceState.getParcelable("file_uri");
    }

    @Override
    public void onResume() {
        super.onResume();
        reattachListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the file Uri to the Bundle
        outState.putParcelable("file_uri", cameraImageUri);
    }

    /**
     * Maps the status string to a label and badge: "0", "null" or "" mean assigned, "1" submitted,
     * "2" approved and "3" rejected. Each of these branches also records the status through
     * ContentSyncHelper for the module and broadcast; any other value leaves the status view
     * unchanged.
     */
    private void applyApprovalStatus(String stringIsApproved) {
        try {
            Logger.debug(TAG, stringIsApproved + " :: stringIsApproved");

            String broadcastId = universalData.getBroadcastID();
            if (stringIsApproved.equalsIgnoreCase("0") || stringIsApproved.equalsIgnoreCase("null") || stringIsApproved.equalsIgnoreCase("")) {
                statusView.setText(LanguagesKeySet.getInstance().getApp_assigned("Assigned"));
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackground(ContextCompat.getDrawable(appContext, R.drawable.capture_status_new_pending));
                ContentSyncHelper.updateTodoActionStatus(hostActivity, moduleId, broadcastId, "0");
            } else if (stringIsApproved.equalsIgnoreCase("1")) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(LanguagesKeySet.getInstance().getApp_submitted("Submitted"));
                statusView.setBackground(ContextCompat.getDrawable(appContext, R.drawable.capture_status_new_pending));
                ContentSyncHelper.updateTodoActionStatus(hostActivity, moduleId, broadcastId, "1");
            } else if (stringIsApproved.equalsIgnoreCase("2")) {
                // approved: attachments and reply become read-only
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(LanguagesKeySet.getInstance().getApp_approved("Approved"));
                statusView.setBackground(ContextCompat.getDrawable(appContext, R.drawable.capture_status_new_approve));
                ContentSyncHelper.updateTodoActionStatus(hostActivity, moduleId, broadcastId, "2");
                attachmentsLabel.setVisibility(View.GONE);
                attachSectionLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                // The previously sent remark is shown with the cursor after its last character
                // before the field is disabled.
                if (!TextUtils.isEmpty(universalData.getReporteeRemark())) {
                    replyEditText.setText(universalData.getReporteeRemark());
                    replyEditText.setSelection(universalData.getReporteeRemark().length());
                }
                replyEditText.setEnabled(false);
                setupAttachmentAdapter();
            } else if (stringIsApproved.equalsIgnoreCase("3")) {
                // rejected: the reply stays editable
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(LanguagesKeySet.getInstance().getApp_rejected("Rejected"));
                statusView.setBackground(ContextCompat.getDrawable(appContext, R.drawable.capture_status_new_reject));
                ContentSyncHelper.updateTodoActionStatus(hostActivity, moduleId, broadcastId, "3");
                // The earlier remark is prefilled with the cursor at its end, and the field stays
                // enabled for a new answer.
                if (!TextUtils.isEmpty(universalData.getReporteeRemark())) {
                    replyEditText.setText(universalData.getReporteeRemark());
                    replyEditText.setSelection(universalData.getReporteeRemark().length());
                }
                replyEditText.setEnabled(true);
            }

        } catch (
                Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * The row is keyed by broadcast and module id; _isapproved is set to "1", the value
     * applyApprovalStatus labels as submitted.
     */
    private void markAsRead() {
        //mark as read and submitted
        try {


            ContentValues values = new ContentValues();
            values.put("_broadcastid", universalData.getBroadcastID());
            values.put("_moduleid", universalData.getModuleID());
            values.put("_isread", String.valueOf(true));
            values.put("_isapproved", "1");
            ContentDbManager.getInstance().upsertValues(this, CustomTodoDetailActivity.this.getContentResolver(),
                    BroadcastContract.CONTENT_URI, values, false, "", null);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Platform DialogFragment whose dialog is the chooser built by the host activity from the
     * stored type, title and menu resource; the host comes in through the constructor and is used
     * when the dialog is created.
     */
    public static class ChooserDialogFragment extends DialogFragment {
        public String menuType;
        public String menuTitle;
        public int iconResId;
        public CustomTodoDetailActivity host;

        public ChooserDialogFragment(CustomTodoDetailActivity host, String menuType, String menuTitle, int iconResId) {
            this.menuType = menuType;
            this.menuTitle = menuTitle;
            this.iconResId = iconResId;
            this.host = host;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return host.buildMediaChooser(menuType, menuTitle, iconResId);
        }
    }

    /**
     * A click on the view with id R.id.captureItemCloseBtn removes the attachment, stopping playback first when
     * it is an mp3. A click on id R.id.captureItemReadImageIV opens the attachment by the kind getFileType reports.
     * Kinds 0, 1, 2 and 4 open the in-app image, video, audio and PDF viewers, and kinds 5 and 6
     * go to an external app. Any other kind does nothing.
     */
    private void onAttachmentItemClick(View view, Capture mediaObject, int position) {
        try {
            // Positions index the attachments list that loadAttachmentsFromJson filled for the
            // read-only adapter. The mp3 check reads the thumbnail-path field; a failure in that
            // check is printed and the removal still proceeds.
            Logger.debug(TAG, "setRecyclerAdapterListener type clicked:" + position);

            switch (view.getId()) {
                case R.id.captureItemCloseBtn: {
                    try {
                        if (((Capture) attachments.get(position)).getmFileThumbnailPath().equalsIgnoreCase("mp3")) {
                            attachmentAdapter.stopPlayback();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    removeAttachment(position);

                }
                break;
                case R.id.captureItemReadImageIV: {
                    // The kind comes from the item's getType string passed through
                    // AppUtils.getFileType.
                    String type = ((Capture) attachments.get(position)).getType();
                    int attachType = AppUtils.getFileType(type);
                    Logger.debug(TAG, "setRecyclerAdapterListener type:" + type);
                    switch (attachType) {
                        case 0:
                            // The image viewer receives a one-entry FileInfo list with file id
                            // "0", the remote URL and local path, marked as read.
                            currentIntent = new Intent();
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.setFileID("0");
                            fileInfo.setRemoteURL(mediaObject.getRemoteURL());
                            fileInfo.setRemoteURLPath(mediaObject.getmFilePath());
                            fileInfo.setIsRead("true");
                            ArrayList<FileInfo> fileInfoArrayList = new ArrayList<>();
                            fileInfoArrayList.add(fileInfo);
                            currentIntent.putExtra("object", fileInfoArrayList);
                            currentIntent.putExtra("position", 0);
                            currentIntent.setClass(appContext, ImageFullScreenActivityTest.class);
                            launchDetailIntent(currentIntent);
                            break;

                        case 1:
                            // The video, audio and PDF viewers each receive the local path, the
                            // remote link and the stored size; the audio viewer also starts at
                            // time 0.
                            currentIntent = new Intent(hostActivity, VideoFullScreenActivity.class);
                            currentIntent.putExtra("path", mediaObject.getmFilePath());
                            currentIntent.putExtra("filelink", mediaObject.getRemoteURL());
                            currentIntent.putExtra("filesize", mediaObject.getmFileSize());
                            launchDetailIntent(currentIntent);
                            break;

                        case 2:
                            currentIntent = new Intent(appContext, AudioFullScreenActivity.class);
                            currentIntent.putExtra("path", mediaObject.getmFilePath());
                            currentIntent.putExtra("filelink", mediaObject.getRemoteURL());
                            currentIntent.putExtra("filesize", mediaObject.getmFileSize());
                            currentIntent.putExtra("time", 0);
                            launchDetailIntent(currentIntent);
                            break;

                        case 4:
                            currentIntent = new Intent(appContext, PdfRendererActivity.class);
                            currentIntent.putExtra("path", mediaObject.getmFilePath());
                            currentIntent.putExtra("filelink", mediaObject.getRemoteURL());
                            currentIntent.putExtra("filesize", mediaObject.getmFileSize());
                            launchDetailIntent(currentIntent);
                            break;

                        case 5:
                            // Document kinds open only when the local file exists, through
                            // FileOpener with the matching MIME type.
                            if (checkIfFileExists(mediaObject.getmFilePath()))
                                FileOpener.openFile(hostActivity, mediaObject.getmFilePath(), "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
                            break;
                        case 6:
                            if (checkIfFileExists(mediaObject.getmFilePath()))
                                FileOpener.openFile(hostActivity, mediaObject.getmFilePath(), "application/vnd.ms-excel", "com.microsoft.office.officehubrow");
                            break;

                    }
                }
                break;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Close clicks on the editable list. Playback is stopped before an mp3 item is removed. The
     * click runs on the main thread, where runOnUiThread executes at once, so the counters updated
     * next already see the shorter list.
     */
    private void onAttachmentRemoveClick(View view, int position) {
        try {
            if (view.getId() == R.id.captureItemCloseBtn) {
                try {
                    if (((Capture) attachments.get(position)).getmFileThumbnailPath().equalsIgnoreCase("mp3")) {
                        attachmentAdapter.stopPlayback();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                removeAttachment(position);
                updateAttachmentCounts();
            }
        } catch (
                Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Removal goes through runOnUiThread, so it happens immediately when called from the main
     * thread and is posted otherwise. An out-of-range position is logged and nothing changes.
     */
    private void removeAttachment(int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    attachments.remove(position);
                    refreshAttachmentList();
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        });
    }

    /**
     * Reads the DISPLAY_NAME column of the first row the resolver returns for the URI.
     */
    private static String queryDisplayName(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        String name = cursor.getString(nameIndex);
        cursor.close();
        return name;
    }

    /**
     * Recorder callback: delegates to addAttachment, which also drops the recorder reference.
     */
    private void onAudioRecorded(String fileName) {
        addAttachment(fileName);

    }

    /**
     * Dismisses any previous chooser before showing a new one under the tag "dialog", so only one
     * chooser opened from here is up at a time.
     */
    private void showChooser(final String type, final String title, final int iconRes) {
        try {
            if (!dialogBusy) {
                if (chooserDialog != null) {
                    chooserDialog.dismiss();
                }
                chooserDialog = null;
                chooserDialog = new ChooserDialogFragment(CustomTodoDetailActivity.this, type, title, iconRes);
                chooserDialog.show(getFragmentManager(), "dialog");
                dialogBusy = false;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Counts attachments by the extension of their file path, compared without case: "report.PDF"
     * counts as a document, "photo.jpeg" as an image. Only mp3 counts as audio and only mp4 as
     * video; other extensions, such as txt, add to no counter. A badge is hidden when its count is
     * zero, and all are hidden when the list is empty.
     */
    private void updateAttachmentCounts() {
        try {
            if (attachments != null && attachments.size() > 0) {
                int audiocount = 0;
                int documentcount = 0;
                int videocount = 0;
                int imagecount = 0;
                for (int i = 0; i < attachments.size(); i++) {
                    String type = ((Capture) attachments.get(i)).getmFilePath().substring(((Capture) attachments.get(i)).getmFilePath().lastIndexOf(".") + 1, ((Capture) attachments.get(i)).getmFilePath().length());
                    if (type.equalsIgnoreCase("xls")
                            || type.equalsIgnoreCase("xlsx")
                            || type.equalsIgnoreCase("ppt")
                            || type.equalsIgnoreCase("pptx")
                            || type.equalsIgnoreCase("pdf")
                            || type.equalsIgnoreCase("doc")
                            || type.equalsIgnoreCase("docx")) {
                        documentcount++;
                    } else if (type.equalsIgnoreCase("jpg")
                            || type.equalsIgnoreCase("jpeg")
                            || type.equalsIgnoreCase("png")) {
                        imagecount++;
                    } else if (type.equalsIgnoreCase("mp3")) {
                        audiocount++;
                    } else if (type.equalsIgnoreCase("mp4")) {
                        videocount++;
                    }

                }
                if (audiocount > 0) {
                    audioCountView.setVisibility(View.VISIBLE);
                    audioCountView.setText(String.valueOf(audiocount));
                } else {
                    audioCountView.setVisibility(View.GONE);
                }
                if (imagecount > 0) {
                    imageCountView.setVisibility(View.VISIBLE);
                    imageCountView.setText(String.valueOf(imagecount));
                } else {
                    imageCountView.setVisibility(View.GONE);
                }
                if (videocount > 0) {
                    videoCountView.setVisibility(View.VISIBLE);
                    videoCountView.setText(String.valueOf(videocount));
                } else {
                    videoCountView.setVisibility(View.GONE);
                }
                if (documentcount > 0) {
                    documentCountView.setVisibility(View.VISIBLE);
                    documentCountView.setText(String.valueOf(documentcount));
                } else {
                    documentCountView.setVisibility(View.GONE);
                }

            } else {
                audioCountView.setVisibility(View.GONE);
                videoCountView.setVisibility(View.GONE);
                imageCountView.setVisibility(View.GONE);
                documentCountView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * onPreExecute shows a non-cancelable horizontal progress dialog, doInBackground sends the
     * multipart request, progress callbacks move the bar, and onPostExecute closes the dialog and
     * reports either success or the server's error message.
     */
    public class UploadTask extends AsyncTask<Void, Integer, String> {
        public String response;
        public ProgressDialog progressDialog;
        /**
         * Total body length, used to turn transferred bytes into a percentage.
         */
        public long contentLength;
        /**
         * Starts true, so if doInBackground throws, onPostExecute still takes the success path
         * with a null response, which onSubmitSuccess ignores.
         */
        public boolean uploadSucceeded = true;
        public String resultMessage = "";

        @Override
        public String doInBackground(Void... voids) {
            try {
                response = uploadTodo();
                // Success is judged by AppUtils.isSuccessResponse on the body, not by the HTTP
                // status code.
                if (AppUtils.isSuccessResponse(response)) {
                    uploadSucceeded = true;
                } else {
                    uploadSucceeded = false;
                }
                return response;
            } catch (Exception e) {
                Logger.error(TAG, e);
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (uploadSucceeded) {
                    onSubmitSuccess(response);
                } else {
                    resultMessage = AppUtils.getErrorMessage(response);
                    AppUtils.showSnackbar(CustomTodoDetailActivity.this, rootLayout, resultMessage, DialogConstants.ERROR);
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

        }

        @Override
        public void onProgressUpdate(Integer... values) {
            Logger.debug("progress", ": " + values[0]);
            // Values are percentages on the dialog's 0 to 100 scale.
            progressDialog.setProgress(values[0]);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // appContext is this activity, set in bindViews, so the dialog attaches to the
            // screen's window.
            progressDialog = new ProgressDialog(appContext);
            //horizontal
            progressDialog.setProgress(0);
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage(LanguagesKeySet.getInstance().getApp_loader_submitting(getString(R.string.loader_submitting)));
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        /**
         * Builds and sends the multipart POST synchronously on the worker thread. A failure or an
         * empty body is replaced by an error response built by ApiRequestFactory from a localized
         * retry message, so the caller receives a string in every case.
         */
        private String uploadTodo() {
            try {
                Logger.debug(TAG, "apiUploadFileWithParameters() called");
                BasicHttpParams httpParams = new BasicHttpParams();
                // Connection timeout in milliseconds: 900000 ms is 15 minutes. Only the connection
                // timeout is set here.
                int timeout = 900000;
                HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
                HttpClient httpClient = new DefaultHttpClient(httpParams);
                HttpPost httppost = new HttpPost(HttpClient2.resolveUrl("https://app.example/api/customtodo/record"));
                // The access token goes in the Authorization header as a Bearer token, and the
                // same token is also sent as a form field below.
                httppost.addHeader("Authorization", "Bearer " + ApplicationLoader.getInstance().getAppComponent().getAccessToken());
                httppost.addHeader("ApplicationID", "com.example.app");
                httppost.addHeader("ApplicationVersion", "3.3.5");
                httppost.addHeader("Platform", "Android");
                String result = null;
                // The progress listener reports bytes written so far; contentLength is filled in
                // after all parts are added and before execute, so it is set by the time bytes
                // flow.
                MultipartEntity entity = new ProgressMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null,
                        StandardCharsets.UTF_8,
                        new ProgressMultipartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Percent of bytes sent: 2,500,000 of 10,000,000 gives 25. The
                                // float cast avoids integer division, which would give 0 until the
                                // end.
                                publishProgress((int) ((float) num / contentLength * 100.0F));
                            }
                        });
                try {
                    entity.addPart("accessToken", new StringBody(ApplicationLoader.getInstance().getAppComponent().getAccessToken()));
                    entity.addPart("EmployeeEmailAddress", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmailAddress()));
                    entity.addPart("EmployeeID", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()));
                    entity.addPart("ModuleID", new StringBody(moduleId));
                    entity.addPart("BroadcastID", new StringBody(universalData.getBroadcastID()));
                    entity.addPart("Description", new StringBody(universalData.getDescription()));
                    entity.addPart("Title", new StringBody(universalData.getTitle()));
                    // The reply is read from the text field at upload time and trimmed.
                    entity.addPart("ReporteeRemark", new StringBody(replyEditText.getText().toString().trim()));

                    // Files go in list order as parts File[0], File[1] and so on; a FileNumber
                    // part and a FileType part with "other" are added for each file, so those
                    // names repeat once per file.
                    for (int i = 0; i < attachments.size(); i++) {
                        Logger.debug(TAG, "File data:" + ((Capture) attachments.get(i)).getmFilePath() + " data:" + new Gson().toJson(attachments.get(i)));
                        File file = new File(((Capture) attachments.get(i)).getmFilePath());
                        entity.addPart("File[" + i + "]", new FileBody(file));
                        Logger.debug(TAG, "other");
                        entity.addPart("FileNumber", new StringBody(String.valueOf(i)));
                        entity.addPart("FileType", new StringBody("other"));
                    }
                    // Measured after every part is added, so progress covers the whole body.
                    contentLength = entity.getContentLength();

                    httppost.setEntity(entity);
                    // Making server call
                    HttpResponse httpResponse = httpClient.execute(httppost);
                    HttpEntity r_entity = httpResponse.getEntity();
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    Logger.debug(TAG, " statusCode " + statusCode + " " + httpResponse.getStatusLine().getReasonPhrase());
                    // The body is read whatever the status; the status is only logged and the
                    // caller judges success from the body.
                    if (statusCode == 200) {
                        // Server response
                        result = EntityUtils.toString(r_entity);
                    } else {
                        result = EntityUtils.toString(r_entity);
                    }
                } catch (ClientProtocolException e) {
                    Logger.error(TAG, e);
                } catch (IOException e) {
                    Logger.error(TAG, e);
                } catch (Exception e) {
                    Logger.error(TAG, e);
                } finally {
                    // Shuts the client's connection manager on every path, releasing its
                    // connections.
                    httpClient.getConnectionManager().shutdown();
                }

                Logger.debug(TAG, "Response:: " + result);
                // A null or empty result becomes the built error response.
                if (!TextUtils.isEmpty(result)) {
                    return result;

                } else {
                    return ApiRequestFactory.buildErrorResponse(LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().getResources().getString(R.string.label_network_error_retry))).toString();
                }
            } catch (Exception e) {
                return ApiRequestFactory.buildErrorResponse(LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().getResources().getString(R.string.label_network_error_retry))).toString();

            }

        }
    }

}
