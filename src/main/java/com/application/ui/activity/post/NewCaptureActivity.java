/*
 * Lets the user compose a post with a subject, a description of up to 500 characters and at most
 * one attachment, then uploads it as one multipart request. The attachment buttons check runtime
 * permissions, show a camera or gallery menu or the audio recorder, and start system or in-app
 * pickers. onActivityResult turns each returned file into a Capture in the shared attachments list
 * and rejects files above the per-module megabyte limits read for the intent's moduleId. After
 * each change refreshAttachmentList redraws the list and updateAttachmentCounts redraws the button
 * badges. Denied permissions are routed to the Image, Video, File and Audio permission listeners,
 * and UploadTask sends the post off the main thread, shows progress and clears the form on
 * success.
 */
package com.application.ui.activity.post;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Capture;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.BaseActivity;
import com.application.ui.activity.FileManagerActivity;
import com.application.ui.view.ShareDialog;
import com.application.ui.view.audio_record_dialog.AudioRecordDialogNew;
import com.application.utils.ApplicationLoader;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.AttachmentAdapter;
import android.media.MediaPlayer;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ActivityUtils;
import unnamed.ApiRequestFactory;
import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import unnamed.DialogConstants;
import unnamed.EdgeToEdgeHelper;
import androidx.core.content.FileProvider;
import unnamed.Logger;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.core.app.ActivityCompat;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.ProgressMultipartEntity;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import unnamed.UploadDispatcher;
import unnamed.UploadProgressDialog;

/**
 * The attachments list is shared by the pickers, the recorder callback, the adapter, the badges
 * and the upload. The main thread changes it, and UploadTask.uploadFiles reads it on a background
 * thread while the request is built.
 */
public class NewCaptureActivity extends BaseActivity {
    public static final String TAG = "NewCaptureActivity";
    public ImageView backButton;
    public AppCompatImageView attachIcon;
    public ConstraintLayout subjectContainer;
    public AppCompatTextView charCountText;
    public AppCompatTextView uptoText;
    public AppCompatTextView imageBadge, videoBadge, documentBadge, audioBadge;
    public AppCompatEditText subjectEditText;
    public AppCompatEditText descriptionEditText;
    public RecyclerView attachmentList;
    public ConstraintLayout imageButton;
    public ConstraintLayout documentButton;
    public ConstraintLayout videoButton;
    public ConstraintLayout audioButton;
    public AppCompatTextView imageLabel;
    public AppCompatTextView documentLabel;
    public AppCompatTextView videoLabel;
    public AppCompatTextView audioLabel;
    public AppCompatTextView subjectLabel;
    public AppCompatTextView recordAudioText;
    public AppCompatTextView descriptionLabel;
    public AppCompatTextView recordHintText;
    public ConstraintLayout recordContainer;
    public MaterialButton submitButton;
    public Toolbar toolbar;
    public AppCompatTextView titleText;
    public ConstraintLayout rootLayout;
    public View snackbarAnchor;

    /**
     * Comes from the intent's moduleId extra and stays null without it. It selects the size
     * limits, the subject list and the toolbar title, and it is sent as the ModuleID form part.
     */
    public String moduleId;
    public Intent intent;

    public boolean dialogShowing = false;
    /**
     * The most recent image or video menu. showAttachmentDialog replaces it, and the camera and
     * picker launchers and onActivityResult dismiss it. It stays null until the first image or
     * video button press.
     */
    public AttachmentDialog attachmentDialog;
    public NestedScrollView scrollView;
    public MediaPlayer attachmentOptions;

    public Context context;
    public Activity hostActivity;
    /**
     * Where the camera app is asked to write the photo. launchCamera sets both before the camera
     * starts and they are saved across recreation, because the 1002 branch reads them instead of
     * the result Intent.
     */
    public Uri photoUri;
    public String photoPath;
    /**
     * Holds at most one item in practice, because every attach entry point refuses once the list
     * is non-empty.
     */
    public ArrayList<Capture> attachments = new ArrayList<>();
    public AttachmentAdapter attachmentAdapter;

    public FrameLayout attachmentFrame;

    /**
     * Per-module limits in megabytes, filled by getIntentData. Every check also requires the limit
     * to be above 0, so the default of 0 (no moduleId) turns the matching check off.
     */
    public long imageSizeLimitMb = 0;
    public long videoSizeLimitMb = 0;
    public long documentSizeLimitMb = 0;
    public long audioSizeLimitMb = 0;
    /**
     * Enforced by the description watcher and shown in charCountText as "n/500".
     */
    public final int maxDescriptionLength = 500;

    /**
     * Keys for isPermissionGranted only; they are never passed to the system as request codes.
     */
    private static final int PERMISSION_CAMERA = 0;
    private static final int PERMISSION_IMAGE_PICKER = 1;
    private static final int PERMISSION_VIDEO_PICKER = 3;
    private static final int PERMISSION_AUDIO_RECORD = 4;
    private static final int PERMISSION_AUDIO_PICKER = 5;
    private static final int PERMISSION_FILE_PICKER = 6;

    /**
     * Set when the recorder is opened, by requestAudioRecord or AudioPermissionListener, and
     * cleared again in addAttachedFile.
     */
    public AudioRecordDialogNew audioRecordDialog = null;

    /**
     * All of these are registered in onCreate, and each one routes its result to the matching
     * on...Result method. The Retry callbacks in the listener classes reach them through these
     * public fields, so a renamed field breaks those classes too.
     */
    public ActivityResultLauncher imageCameraPermissionLauncher;
    public ActivityResultLauncher imagePickerPermissionLauncher;
    public ActivityResultLauncher videoCameraPermissionLauncher;
    public ActivityResultLauncher videoPickerPermissionLauncher;
    public ActivityResultLauncher multiplePermissionsLauncher;
    public ActivityResultLauncher audioPermissionLauncher;
    public ActivityResultLauncher filePermissionLauncher;

    /**
     * Tells whether a kind of attachment may go ahead without asking. Storage checks depend on the
     * API level. From 33 (TIRAMISU) on, the file picker needs nothing, the audio picker needs
     * READ_MEDIA_AUDIO, and the image and video picker keys always answer false. From 30 to 32
     * READ_EXTERNAL_STORAGE is checked, and below 30 WRITE_EXTERNAL_STORAGE. Unknown keys answer
     * false.
     */
    private boolean isPermissionGranted(int type) {
        switch (type) {
            case PERMISSION_CAMERA:
                return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            case PERMISSION_IMAGE_PICKER:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        : ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            case PERMISSION_VIDEO_PICKER:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        : ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            // Collects every missing permission and answers true only when none is missing;
            // requestAudioRecord builds the same list again so it can request it. Example: on API
            // 31 with the microphone granted but storage not, the list is [READ_EXTERNAL_STORAGE]
            // and the answer is false.
            case PERMISSION_AUDIO_RECORD: {
                ArrayList<String> toRequest = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    toRequest.add(Manifest.permission.RECORD_AUDIO);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            toRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        toRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
                return toRequest.isEmpty();
            }
            case PERMISSION_AUDIO_PICKER:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
                        : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        : ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            case PERMISSION_FILE_PICKER:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        : ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            default:
                return false;
        }
    }

    /**
     * type is the menu title string: "video" in any case selects video capture, and anything else
     * selects photo capture. Without CAMERA an explaining dialog appears first, and only its
     * positive button starts the system request. The launcher chosen there decides which result
     * handler, and so which capture, runs next.
     */
    private void requestCamera(String type) {
        if (isPermissionGranted(PERMISSION_CAMERA)) {
            if (type.equalsIgnoreCase("video")) launchVideoCamera();
            else launchCamera();
        } else {
            AppUtils.showPermissionDialog(this, false, new String[]{Manifest.permission.CAMERA}, new PermissionDeniedAction() {
                @Override
                public void onNegative() {
                }

                @Override
                public void onPositive() {
                    if (type.equalsIgnoreCase("video")) {
                        PermissionManager.getInstance().requestPermission(NewCaptureActivity.this, Manifest.permission.CAMERA, videoCameraPermissionLauncher);
                    } else {
                        PermissionManager.getInstance().requestPermission(NewCaptureActivity.this, Manifest.permission.CAMERA, imageCameraPermissionLauncher);
                    }
                }
            });
        }
    }

    /**
     * Picks the gallery picker by the same type rule as requestCamera and does no permission check
     * of its own.
     */
    private void launchMediaPicker(String type) {
        if (type.equalsIgnoreCase("video")) launchVideoPicker();
        else launchImagePicker();
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED, so this runs from onCreate; a later call, for example from a click, throws
     * IllegalStateException.
     */
    private void registerPermissionLaunchers() {
        imageCameraPermissionLauncher = registerForActivityResult(new RequestPermission(), isGranted -> onCameraPermissionResult(isGranted));
        imagePickerPermissionLauncher = registerForActivityResult(new RequestPermission(), isGranted -> onImagePickerPermissionResult(isGranted));
        videoCameraPermissionLauncher = registerForActivityResult(new RequestPermission(), isGranted -> onCameraVideoPermissionResult(isGranted));
        videoPickerPermissionLauncher = registerForActivityResult(new RequestPermission(), isGranted -> onVideoPickerPermissionResult(isGranted));
        // The only multi-permission launcher. Its result is a permission-to-granted map, and it
        // serves the audio recorder, which can need the microphone and storage at once.
        multiplePermissionsLauncher = registerForActivityResult(new RequestMultiplePermissions(), result -> onMultiplePermissionsResult(result));
        audioPermissionLauncher = registerForActivityResult(new RequestPermission(), isGranted -> onAudioPermissionResult(isGranted));
        filePermissionLauncher = registerForActivityResult(new RequestPermission(), isGranted -> onFilePermissionResult(isGranted));
    }

    /**
     * On grant the photo camera opens directly. On denial PermissionManager classifies the result,
     * and ImagePermissionListener either offers a retry through imageCameraPermissionLauncher or
     * leads to the app settings.
     */
    public final void onCameraPermissionResult(Boolean isGranted) {
        if (isGranted) {
            launchCamera();
        } else {
            PermissionManager.getInstance().handleResult(isGranted, new ImagePermissionListener(this));
        }
    }

    /**
     * A denial here ends quietly, with no listener and no message.
     */
    public final void onImagePickerPermissionResult(Boolean isGranted) {
        if (isGranted) launchImagePicker();
    }

    /**
     * Mirrors onCameraPermissionResult for video, with VideoPermissionListener retrying through
     * videoCameraPermissionLauncher.
     */
    public final void onCameraVideoPermissionResult(Boolean isGranted) {
        if (isGranted) {
            launchVideoCamera();
        } else {
            PermissionManager.getInstance().handleResult(isGranted, new VideoPermissionListener(this));
        }
    }

    public final void onVideoPickerPermissionResult(Boolean isGranted) {
        if (isGranted) launchVideoPicker();
    }

    /**
     * The map always goes to AudioPermissionListener, which opens the recorder unless
     * PermissionManager reports a retry or a settings case.
     */
    public final void onMultiplePermissionsResult(Map result) {
        PermissionManager.getInstance().handleResults(result, new AudioPermissionListener(this));
    }

    /**
     * A denial counts as blocked when the system no longer offers a rationale for the audio or
     * storage permission that matches the API level. Only then does a snackbar say that audio
     * attachments are blocked.
     */
    public final void onAudioPermissionResult(Boolean isGranted) {
        if (isGranted) {
            launchAudioPicker();
        } else {
            boolean permanentlyDenied = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_AUDIO)
                    : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    : !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            if (permanentlyDenied) {
                AppUtils.showPermissionSnackbar(this, snackbarAnchor, getString(R.string.blocked_audio_attachments));
            }
        }
    }

    /**
     * On denial FilePermissionListener can retry through filePermissionLauncher, which brings the
     * answer back here.
     */
    public final void onFilePermissionResult(Boolean isGranted) {
        if (isGranted) {
            launchFilePicker();
        } else {
            PermissionManager.getInstance().handleResult(isGranted, new FilePermissionListener(this));
        }
    }

    public final void onDocumentClick(View view) {
        // The limit is one attachment. Each entry point refuses with a two-second snackbar once
        // the list holds an item, which matches the "Upto 1 Attachment" label set in initViews.
        if (attachments != null && attachments.size() >= 1) {
            Snackbar.make(snackbarAnchor, LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"), 2000).show();
            return;
        }
        requestFilePicker();
    }

    public final void onVideoAttachClick(View view) {
        if (attachments != null && attachments.size() >= 1) {
            Snackbar.make(snackbarAnchor, LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"), 2000).show();
            return;
        }
        // "video" becomes the dialog's title argument. createAttachmentDialog passes it to
        // requestCamera and launchMediaPicker, so both menu items act on video.
        showAttachmentDialog("video", getString(R.string.discussion_forum_preference_record_video), R.menu.video_attachment);
    }

    public final void onAudioAttachClick(View view) {
        if (attachments != null && attachments.size() >= 1) {
            Snackbar.make(snackbarAnchor, LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"), 2000).show();
            return;
        }
        // Opens the audio picker straight away; the result comes back as request code 1010.
        launchAudioPicker();
    }

    /**
     * The keyboard is hidden before the limit check, so it is gone even when only the snackbar
     * appears. Failures while opening the recorder are logged and not passed on to the click
     * dispatcher.
     */
    public final void onRecordClick(View view) {
        try {
            ActivityUtils.hideKeyboard(descriptionEditText);
            if (attachments != null && attachments.size() >= 1) {
                Snackbar.make(snackbarAnchor, LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"), 2000).show();
                return;
            }
            requestAudioRecord();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Only names the photo file; the camera app writes it at photoUri. Any failure, including a
     * missing folder, is logged and the camera is not started.
     */
    private void launchCamera() {
        try {
            File photoFile = createImageFile();
            photoPath = photoFile.getAbsolutePath();
            // FileProvider.getUriForFile throws IllegalArgumentException when the authority or
            // path does not match a provider declared in the manifest, and the catch below then
            // logs it. Plain file URIs are used when FileProvider URIs are not.
            if (ActivityUtils.useFileProviderUri()) {
                photoUri = FileProvider.getUriForFile(this, "com.example.capture", photoFile);

            } else {
                photoUri = Uri.fromFile(photoFile);
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The result returns to onActivityResult as request code 1002.
            startActivityForResult(intent, 1002);
            attachmentDialog.dismiss();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * From API 30 on GET_CONTENT is used, and earlier OPEN_DOCUMENT, both limited to images; the
     * result code is 1001.
     */
    private void launchImagePicker() {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            }
            intent.setType("image/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 1001);
            attachmentDialog.dismiss();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void launchVideoCamera() {
        try {
            // No EXTRA_OUTPUT is given, so the camera app chooses where to store the video and
            // returns its URI as the result data, which the 1005 branch reads.
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            startActivityForResult(intent, 1005);
            attachmentDialog.dismiss();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void launchVideoPicker() {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            }
            intent.setType("video/*");
            // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream; the
            // result code is 1003.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 1003);
            attachmentDialog.dismiss();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * With every permission held the recorder opens at once. Otherwise the missing ones are listed
     * for a dialog whose positive button requests them together, and the answer reaches
     * onMultiplePermissionsResult and then AudioPermissionListener.
     */
    private void requestAudioRecord() {
        if (isPermissionGranted(PERMISSION_AUDIO_RECORD)) {
            audioRecordDialog = AudioRecordDialogNew.Companion.newInstance("Record Audio");
            audioRecordDialog.show(getSupportFragmentManager(), TAG);
            // The ATTACH button hands the recorded file's path to addAttachedFile.
            audioRecordDialog.setPositiveButton("ATTACH", filePath -> addAttachedFile(filePath));
        } else {
            ArrayList<String> toRequest = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                toRequest.add(Manifest.permission.RECORD_AUDIO);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        toRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    toRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
            if (!PermissionManager.getInstance().checkPermissions(this, toRequest)) {
                AppUtils.showPermissionDialog(this, false, toRequest.toArray(new String[0]), new PermissionDeniedAction() {
                    @Override
                    public void onNegative() {
                    }

                    @Override
                    public void onPositive() {
                        PermissionManager.getInstance().requestPermissions(NewCaptureActivity.this, toRequest, multiplePermissionsLauncher);
                    }
                });
            }
        }
    }

    /**
     * From API 33 on isPermissionGranted answers true for files, so the picker opens at once.
     * Earlier levels show a dialog naming READ_EXTERNAL_STORAGE (30 to 32) or
     * WRITE_EXTERNAL_STORAGE (below 30), and its positive button requests the same permission
     * through filePermissionLauncher.
     */
    private void requestFilePicker() {
        if (isPermissionGranted(PERMISSION_FILE_PICKER)) {
            launchFilePicker();
        } else {
            AppUtils.showPermissionDialog(this, false, new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionDeniedAction() {
                @Override
                public void onNegative() {
                }

                @Override
                public void onPositive() {
                    PermissionManager.getInstance().requestPermission(NewCaptureActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE, filePermissionLauncher);
                }
            });
        }
    }

    private void launchFilePicker() {
        Intent intent;
        if (ActivityUtils.useInAppFileManager()) {
            intent = new Intent(this, FileManagerActivity.class);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, 1004);
        ActivityUtils.applyOpenTransition(this);
    }

    /**
     * Result code 1010. No menu is dismissed here because the audio button does not open one.
     */
    private void launchAudioPicker() {
        try {
            Intent intent;
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 1010);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Only a click on the delete view acts. The extension stored through setmFileThumbnailPath
     * shows whether the item is "mp3", and if so playback stops before the row is removed. A
     * failure there is printed and the removal still happens.
     */
    public final void onAttachmentAction(View view, int position) {
        try {
            if (view.getId() == R.id.delete) {
                try {
                    if (attachments.get(position).getmFileThumbnailPath().equalsIgnoreCase("mp3")) {
                        attachmentAdapter.stopAudio();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // runOnUiThread runs the removal immediately when called on the main thread, as it
                // is from a click, so updateAttachmentCounts below already sees the shorter list.
                removeAttachment(position);
                updateAttachmentCounts();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Passed as EXTRA_MIME_TYPES by launchFilePicker for the system picker only; the in-app file
     * manager does not receive it.
     */
    public String[] mimeTypes = {
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
            "text/plain",
            "application/pdf",
    };

    /**
     * Turns picker, camera and recorder results into Capture entries. Request codes: 1001 image
     * picker, 1002 photo camera, 1003 video picker, 1004 document, 1005 video camera, 1010 audio
     * picker. Results other than RESULT_OK change nothing. A size rejection returns early and
     * skips the refresh at the end; other paths redraw the list and badges and dismiss the menu.
     * Exceptions are logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 1001 ||
                        requestCode == 1003 ||
                        requestCode == 1010
                ) {

                    String imagePath = "";
                    Uri contentURI = data.getData();
                    String imageName = "";

                    // With scoped storage the path is resolved for the media kind that matches the
                    // request code. Otherwise a generic URI-to-path lookup is used.
                    if (ActivityUtils.useScopedStorage()) {
                        if (requestCode == 1010) {
                            imagePath = AppUtils.getPathFromUri(contentURI, "audio");
                        } else if (requestCode == 1003) {
                            imagePath = AppUtils.getPathFromUri(contentURI, "video");
                        } else if (requestCode == 1001) {
                            imagePath = AppUtils.getPathFromUri(contentURI, "image");
                        }
                    } else {
                        imagePath = AppUtils.getFilePathFromUri(contentURI);
                    }

                    // Takes the text after the last dot; for example "/sdcard/DCIM/pic.png" gives
                    // "png". With no dot, lastIndexOf returns -1 and the whole path is kept. The
                    // value is stored as the Capture's extension.
                    imageName = imagePath.substring(imagePath.lastIndexOf(".") + 1);

                    // An empty path adds nothing and shows nothing. A file of zero bytes gets the
                    // invalid-file sheet, and so does a missing one, since File.length() returns 0
                    // for it.
                    if (!TextUtils.isEmpty(imagePath)) {
                        File f = new File(imagePath);
                        if (f.length() > 0) {
                            double mediaSizeMb = bytesToMegabytes(f.length());

                            // Only the limit for this request code's own kind is checked, and only
                            // when it is above 0. Example: a 7.5 MB image with imageSizeLimitMb 5
                            // shows the error sheet and adds nothing.
                            if (requestCode == 1001 && imageSizeLimitMb > 0 && mediaSizeMb > imageSizeLimitMb) {
                                AppUtils.showBottomSheet(this, attachmentFrame, LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded("Sorry, image size exceeds " + imageSizeLimitMb + " MB"), DialogConstants.ERROR);
                                return;
                            } else if (requestCode == 1003 && videoSizeLimitMb > 0 && mediaSizeMb > videoSizeLimitMb) {
                                AppUtils.showBottomSheet(this, attachmentFrame, LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded("Sorry, video size exceeds " + videoSizeLimitMb + " MB"), DialogConstants.ERROR);
                                return;
                            } else if (requestCode == 1010 && audioSizeLimitMb > 0 && mediaSizeMb > audioSizeLimitMb) {
                                AppUtils.showBottomSheet(this, attachmentFrame, LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded("Sorry, audio size exceeds " + audioSizeLimitMb + " MB"), DialogConstants.ERROR);
                                return;
                            }
                            String filename = imagePath;
                            Capture capture = new Capture();

                            capture.setmFilePath(filename);
                            capture.setmFileSize(AppUtils.formatFileSize(f.length()));
                            capture.setmFileThumbnailPath(imageName);
                            attachments.add(capture);
                        } else {
                            AppUtils.showBottomSheet(this, attachmentFrame, LanguagesKeySet.getInstance().getApp_invalid_file(NewCaptureActivity.this.getString(R.string.invalid_file)), DialogConstants.ERROR);
                        }
                    }

                } else if (requestCode == 1002) {

                    // getFilePathFromUri is used for plain file URIs. For FileProvider URIs the
                    // path kept in photoPath replaces it, which is why photoPath is saved across
                    // recreation.
                    String imagePath = AppUtils.getFilePathFromUri(photoUri);
                    if (ActivityUtils.useFileProviderUri()) {
                        imagePath = photoPath;
                    }


                    String imageName = imagePath.substring(imagePath.lastIndexOf(".") + 1);

                    if (!TextUtils.isEmpty(imagePath)) {
                        File f = new File(imagePath);
                        // Only the image limit is checked here, and a rejection is shown as a
                        // snackbar rather than the bottom sheet.
                        double mediaSizeMb = bytesToMegabytes(f.length());
                        if (imageSizeLimitMb > 0 && mediaSizeMb > imageSizeLimitMb) {
                            Snackbar.make(snackbarAnchor, LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Sorry, image size exceeds " + imageSizeLimitMb + " MB"), 2000).show();
                            return;
                        }

                        Capture capture = new Capture();
                        capture.setmFilePath(imagePath);
                        capture.setmFileSize(AppUtils.formatFileSize(f.length()));
                        capture.setmFileThumbnailPath(imageName);
                        attachments.add(capture);
                    }
                } else if (requestCode == 1005) {

                    // The recorded video's URI comes back in the result data because
                    // launchVideoCamera set no output location.
                    if (data != null) {
                        String videoPath = AppUtils.getFilePathFromUri(data.getData());
                        if (!TextUtils.isEmpty(videoPath)) {
                            String videoName = videoPath.substring(videoPath.lastIndexOf(".") + 1);
                            File f = new File(videoPath);
                            double mediaSizeMb = bytesToMegabytes(f.length());
                            if (videoSizeLimitMb > 0 && mediaSizeMb > videoSizeLimitMb) {
                                Snackbar.make(snackbarAnchor, LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Sorry, video size exceeds " + videoSizeLimitMb + " MB"), 2000).show();
                                return;
                            }

                            Capture capture = new Capture();
                            capture.setmFilePath(videoPath);
                            capture.setmFileSize(AppUtils.formatFileSize(f.length()));
                            capture.setmFileThumbnailPath(videoName);
                            attachments.add(capture);
                        }
                    }
                } else if (requestCode == 1004) {
                    if (resultCode == RESULT_OK) {

                        // With scoped storage the document is first copied into the app's files
                        // directory, so the Capture points at a local file that the upload can
                        // open through a plain File path.
                        if (ActivityUtils.useScopedStorage()) {
                            Uri uri = data.getData();
                            String mimeType = getContentResolver().getType(uri);

                            final String uriPath = uri.toString();

                            File fileOutput = copyUriToFile(this, uri);
                            String filePath = fileOutput.getAbsolutePath();
                            Logger.debug(TAG, "onActivityResult: " + filePath);
                            String formattedSize = AppUtils.formatFileSize(fileOutput.length());

                            double mediaSizeMb = bytesToMegabytes(fileOutput.length());

                            // Here the size text is the rounded megabyte figure plus " MB"; for
                            // example 1,500,000 bytes gives "1.43 MB". The other branches use
                            // formatFileSize instead.
                            String fileSize = mediaSizeMb + " MB";
                            // Starts as the URI's last path segment and is replaced by the display
                            // name's extension when the provider answers the query.
                            String imageName = uri.getLastPathSegment();

                            if (!TextUtils.isEmpty(uriPath)) {
                                File f = new File(uriPath);

                                imageName = uri.getLastPathSegment();
                                String displayName = null;

                                // Only content URIs are queried for DISPLAY_NAME, and the finally
                                // block closes the cursor even when reading fails.
                                if(uriPath.startsWith("content://")) {
                                    Cursor cursor = null;
                                    try {
                                        cursor = getContentResolver().query(uri, null, null, null, null);
                                        if (cursor != null && cursor.moveToFirst()) {
                                            displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                                            try {
                                                // Splitting on dots keeps the last piece, so
                                                // "report.final.pdf" gives "pdf", and a name without
                                                // a dot gives the whole name.
                                                String[] ar = displayName.split("\\.");
                                                if(ar != null && ar.length > 0) {
                                                    imageName = ar[ar.length - 1];
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // These lines only log the files directory and whether
                                            // a prefixed copy exists; they change nothing.
                                            File filesDir = getFilesDir();

                                            Logger.debug(TAG, "getFilesDir : "+filesDir.getAbsolutePath());
                                            Logger.debug(TAG, "getAbsolutePath 2 : "+new File(filesDir, AppConstants.FILE_PREFIX + displayName).exists());

                                        }
                                    } finally {
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    }
                                }

                                Capture capture = new Capture();
                                capture.setmFilePath(filePath);
                                capture.setmFileSize(fileSize);
                                capture.setmFileThumbnailPath(imageName);
                                attachments.add(capture);
                            }
                        } else {
                            // When the URI gives no path, the first entry of the "SelectedFiles"
                            // string list extra is used. This is the case for the in-app file
                            // manager.
                            String imagePath = AppUtils.getFilePathFromUri(data.getData());
                            if (TextUtils.isEmpty(imagePath)) {
                                ArrayList<String> filenames = data.getExtras().getStringArrayList("SelectedFiles");

                                imagePath = filenames.get(0);
                            }
                            String imageName = imagePath.substring(imagePath.lastIndexOf(".") + 1);


                            File f = new File(imagePath);
                            double mediaSizeMb = bytesToMegabytes(f.length());
                            if (documentSizeLimitMb > 0 && mediaSizeMb > documentSizeLimitMb) {
                                Snackbar.make(snackbarAnchor, LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Sorry, document size exceeds " + documentSizeLimitMb + " MB"), 2000).show();
                                return;
                            }

                            Capture capture = new Capture();
                            capture.setmFilePath(imagePath);
                            capture.setmFileSize(AppUtils.formatFileSize(f.length()));
                            capture.setmFileThumbnailPath(imageName);
                            attachments.add(capture);
                        }

                    }
                }
                refreshAttachmentList();
                updateAttachmentCounts();
                dismissAttachmentDialog();
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
    }

    /**
     * Names the copy after the provider's display name but keeps only its last path element, so
     * the file lands directly in getFilesDir(), and an existing file with that name is
     * overwritten. A null name becomes the text "null". Open and copy failures are logged and the
     * File is still returned, so it can be empty or missing.
     */
    public static File copyUriToFile(Context context, Uri uri) {
        final String displayName = String.valueOf(getFileDisplayName(context, uri));
        final File copy = new File(context.getFilesDir(), new File(displayName).getName());
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)){
            copyStreamToFile(inputStream, copy);
        } catch (Exception e) {
            Logger.debug("Save File", e.getMessage());
            e.printStackTrace();
        }

        return copy;
    }

    /**
     * Copies in 4 KB chunks until read returns -1 at the end of the stream. Only the output stream
     * is closed here; the caller owns inputStream and closes it.
     */
    public static void copyStreamToFile(InputStream inputStream, File outputFile) {
        try(OutputStream out = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[1024 * 4];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (Exception e) {
            Logger.debug("Save File", e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Reads DISPLAY_NAME from the first row of the provider's answer, then closes the cursor.
     */
    private static String getFileDisplayName(Context context, Uri contentUri) {
        Cursor cursor = context.getContentResolver().query(contentUri,  null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        String displayName = cursor.getString(nameIndex);
        cursor.close();

        return displayName;
    }

    /**
     * Divides by 1024 twice and rounds to two decimals each time. Locale.ENGLISH keeps a dot as
     * the decimal mark, so parseDouble can read the text back whatever the device locale. Example:
     * 1,500,000 bytes gives 1464.84 KB and then 1.43 MB.
     */
    private double bytesToMegabytes(long bytes) {
        double mediaSizeKbs = Double.parseDouble(String.format(Locale.ENGLISH,"%.2f", bytes/1024.0));
        double mediaSizeMb = Double.parseDouble(String.format(Locale.ENGLISH,"%.2f", mediaSizeKbs/1024.0));

        return mediaSizeMb;
    }

    /**
     * Needs a network connection and a non-blank subject, and each failure shows the error dialog.
     * The description may be empty and attachments are optional.
     */
    private void submitPost() {
        try {
            if(!AppUtils.isNetworkConnected()) {
                showErrorDialog(LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_your_internet_connection)));
                return;
            }

            String subject = subjectEditText.getText().toString().trim();

            if (!TextUtils.isEmpty(subject)) {
                // Picking the spinner's first item writes "Select Subject" into the subject field.
                // When the localized placeholder matches that text, ignoring case, the post is
                // refused.
                if (subject.equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_select_subject("select subject"))) {
                    showErrorDialog(LanguagesKeySet.getInstance().getApp_please_select_subject("Please select subject!"));
                } else {
                    UploadTask uploadTask = new UploadTask();
                    // Runs on the shared thread pool instead of AsyncTask's serial executor;
                    // doInBackground ignores the null Void arguments.
                    uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null, (Void) null, (Void) null);
                }
            } else if (TextUtils.isEmpty(subject)) {
                showErrorDialog(LanguagesKeySet.getInstance().getApp_please_add_subject("Please add subject!"));
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Dismisses any earlier menu first so that only one is on screen. localized is stored as the
     * dialog's "title" and later decides between video and photo, while stringResId is the menu
     * resource, stored as "type".
     */
    private void showAttachmentDialog(String localized, String text, int stringResId) {
        try {
            if (!dialogShowing) {
                if (attachmentDialog != null) attachmentDialog.dismiss();
                attachmentDialog = null;
                attachmentDialog = new AttachmentDialog(localized, text, stringResId);
                // AttachmentDialog extends the platform DialogFragment, so it must be shown
                // through the platform getFragmentManager and not the support one.
                attachmentDialog.show(getFragmentManager(), "dialog");
                dialogShowing = false;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Does nothing when no menu was ever shown. An error from dismissing a dialog that is already
     * gone is printed, not thrown.
     */
    private void dismissAttachmentDialog() {
        try {
            if (attachmentDialog != null) {
                attachmentDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Platform DialogFragment that asks the activity it is attached to to build its dialog,
     * passing the kind, message and menu resource given at construction. They are kept in the
     * arguments, so the framework can re-create it through the no-argument constructor.
     */
    public static class AttachmentDialog extends DialogFragment {

        public AttachmentDialog() {
        }

        public AttachmentDialog(String localized, String text, int stringResId) {
            Bundle arguments = new Bundle();
            arguments.putString("title", localized);
            arguments.putString("message", text);
            arguments.putInt("type", stringResId);
            setArguments(arguments);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Casts the host to NewCaptureActivity, so the dialog can only be shown from this
            // activity. After re-creation, the no-argument constructor runs and the saved
            // arguments are read here unchanged.
            return ((NewCaptureActivity) getActivity()).createAttachmentDialog(getArguments().getString("title"), getArguments().getString("message"), getArguments().getInt("type"));
        }
    }

    /**
     * The menu resource must hold at least two items: item 0 is the camera action and item 1 the
     * gallery action, and both are greyed through a span. title carries the kind, where "video"
     * means video and anything else means photos. Each item closes the menu after starting its
     * action, and returning true marks the click as handled.
     */
    private ShareDialog createAttachmentDialog(String title, String message, int type) {
        ShareDialog menu = new ShareDialog.Builder(hostActivity)
                .setTitle(null)
                .setMessage(message)
                .setMenu(type).build();
        Menu menuWithoutFirstItem = menu.getMenu();
        SpannableString cameraTitle = new SpannableString(menuWithoutFirstItem.getItem(0).getTitle());
        SpannableString pickerTitle = new SpannableString(menuWithoutFirstItem.getItem(1).getTitle());
        cameraTitle.setSpan(new ForegroundColorSpan(Color.GRAY), 0, cameraTitle.length(), 0);
        pickerTitle.setSpan(new ForegroundColorSpan(Color.GRAY), 0, pickerTitle.length(), 0);
        menuWithoutFirstItem.getItem(0).setTitle(cameraTitle);
        menuWithoutFirstItem.getItem(1).setTitle(pickerTitle);
        menuWithoutFirstItem.getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                requestCamera(title);
                dismissAttachmentDialog();
                return true;
            }
        });
        menuWithoutFirstItem.getItem(1).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                launchMediaPicker(title);
                dismissAttachmentDialog();
                return true;
            }
        });
        return menu;
    }

    /**
     * onPreExecute builds the progress dialog on the main thread, and doInBackground sends the
     * post and decides success. onProgressUpdate moves the dialog, and onPostExecute dismisses it
     * and either clears the form or shows the server's message. The fields carry state between
     * these steps.
     */
    public class UploadTask extends AsyncTask<Void, Integer, String> {
        public boolean success = true;
        public String message = "";
        public UploadProgressDialog progressDialog;
        public long totalBytes;
        public String response;

        /**
         * Builds one multipart POST carrying the token, user and module fields, the subject and
         * description in UTF-8, and each attachment as File[i]. The body is returned whatever the
         * status code. An empty body or any failure is replaced by a JSON message from
         * ApiRequestFactory.buildMessage asking the user to retry later.
         */
        private String uploadFiles() {
            String result = null;
            try {
                HttpParams httpParameters = new BasicHttpParams();
                // 1,800,000 ms is 30 minutes, applied to opening the connection.
                int timeoutConnection = 1800000;
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                HttpClient client = new DefaultHttpClient(httpParameters);
                HttpPost imgPost = new HttpPost(unnamed.HttpClient2.resolveUrl("https://app.example/api/shareit/record"));
                // The same access token is sent both as a Bearer header and as the accessToken
                // form part below.
                imgPost.addHeader("Authorization", "Bearer " + ApplicationLoader.getInstance().getAppComponent().getAccessToken());
                imgPost.addHeader("ApplicationID", "com.example.capture");
                imgPost.addHeader("ApplicationVersion", "3.3.5");
                imgPost.addHeader("Platform", "Android");

                MultipartEntity multipartEntity = new ProgressMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, StandardCharsets.UTF_8, new ProgressMultipartEntity.ProgressListener() {
                    @Override
                    public void onProgress(long num) {
                        // The percent is bytes written divided by totalBytes, times 100; for
                        // example 512,000 of 2,048,000 bytes gives 25. The second value is the raw
                        // byte count cast to int.
                        publishProgress((int) (((float) num / totalBytes) * 100), (int) num);
                    }
                });
                try {

                    multipartEntity.addPart("accessToken", new StringBody(ApplicationLoader.getInstance().getAppComponent().getAccessToken()));
                    multipartEntity.addPart("EmployeeEmailAddress", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmailAddress()));
                    multipartEntity.addPart("EmployeeID", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()));
                    multipartEntity.addPart("ModuleID", new StringBody(moduleId));
                    multipartEntity.addPart("Description", new StringBody(descriptionEditText.getText().toString(), StandardCharsets.UTF_8));
                    multipartEntity.addPart("Title", new StringBody(subjectEditText.getText().toString(), StandardCharsets.UTF_8));

                    for (int i = 0; i < attachments.size(); i++) {
                        Logger.debug(TAG, "File data:" + attachments.get(i).getmFilePath() + " data:" + new Gson().toJson(attachments.get(i)));
                        File file = new File(attachments.get(i).getmFilePath());
                        multipartEntity.addPart("File[" + i + "]", new FileBody(file));


                        // Each attachment also adds a FileNumber and a FileType part under the
                        // same names, and every file is typed "other".
                        String type = "other";
                        Logger.debug(TAG, type);
                        multipartEntity.addPart("FileNumber", new StringBody(String.valueOf(i)));
                        multipartEntity.addPart("FileType", new StringBody(type));
                    }

                    // totalBytes has to be read after all parts are added and before execute,
                    // because the progress callback divides by it while the body is being written.
                    totalBytes = multipartEntity.getContentLength();
                    imgPost.setEntity(multipartEntity);
                    HttpResponse response = client.execute(imgPost);
                    HttpEntity resEntity = response.getEntity();
                    // Both branches read the body, so a server error message also reaches
                    // doInBackground, where isSuccessResponse decides success.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        result = EntityUtils.toString(resEntity);
                    } else {
                        result = EntityUtils.toString(resEntity);
                    }

                } catch (ClientProtocolException e) {
                    Logger.error(TAG, e);
                } catch (IOException e) {
                    Logger.error(TAG, e);
                } catch (Exception e) {
                    Logger.error(TAG, e);
                } finally {
                    // The client is shut down on every path, which releases its connections.
                    client.getConnectionManager().shutdown();
                }
                Logger.debug(TAG, "Api https://app.example/api/shareit/record");
                Logger.debug(TAG, "Response:: " + result);

                if (!TextUtils.isEmpty(result)) {
                    return result;
                } else {
                    Resources injectionResources = ApplicationLoader.getAppContext().getResources();
                    JsonObject object = ApiRequestFactory.buildMessage(LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(injectionResources.getString(R.string.please_try_again_in_few_minutes)));
                    return object.toString();
                }
            } catch (Exception e) {
                Resources injectionResources = ApplicationLoader.getAppContext().getResources();
                JsonObject object = ApiRequestFactory.buildMessage(LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(injectionResources.getString(R.string.please_try_again_in_few_minutes)));
                return object.toString();
            }
        }

        /**
         * The field response keeps the result for onPostExecute. If this throws, success keeps its
         * initial true and response can be null, and handleUploadResponse does nothing for an
         * empty response.
         */
        @Override
        protected String doInBackground(Void... voids) {
            try {
                response = uploadFiles();
                success = AppUtils.isSuccessResponse(response);
                return response;
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            return null;
        }

        /**
         * Runs on the main thread, so touching the views here is allowed. It works from the fields
         * and not from its argument.
         */
        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);

            try {
                if (progressDialog != null) progressDialog.dismiss();
                if (success) {
                    handleUploadResponse(response);
                } else {
                    message = AppUtils.extractMessageSafe(response);
                    Snackbar.make(snackbarAnchor, message, 2000).show();
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }

        /**
         * Runs on the main thread before the upload starts, and gives the dialog the first
         * attachment's size when there is one.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(attachments.size() > 0) {
                Capture data = attachments.get(0);
                File file = new File(data.getmFilePath());
                progressDialog = new UploadProgressDialog(NewCaptureActivity.this);
                progressDialog.setFileSize(file.length());
            } else {
                progressDialog = new UploadProgressDialog(NewCaptureActivity.this);
            }
        }

        /**
         * values[0] is the percent and values[1] the byte count sent by publishProgress.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            Logger.debug("progress", ": " + values[0]);
            progressDialog.setProgress(values[0], values[1]);
        }
    }

    /**
     * Reached only after isSuccessResponse accepted the body. It clears attachments, subject and
     * description, redraws the list and badges, and shows the server's success text.
     */
    private void handleUploadResponse(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                attachments.clear();
                subjectEditText.setText("");
                descriptionEditText.setText("");
                refreshAttachmentList();
                updateAttachmentCounts();
                String message = AppUtils.extractSuccessMessage(response);
                UploadDispatcher.showMessage(this, message, false, false);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Receives the ATTACH result from the recorder opened by requestAudioRecord or
     * AudioPermissionListener. The dialog reference is dropped first. A missing or empty recording
     * adds nothing, and the list and badges are redrawn either way.
     */
    void addAttachedFile(String filePath) {
        try {

            audioRecordDialog = null;
            if (!TextUtils.isEmpty(filePath)) {
                File fc = new File(filePath);
                if (fc.length() > 0) {
                    String filename = filePath;
                    String audioNmae = filename.substring(filename.lastIndexOf(".") + 1);

                    Capture capture = new Capture();
                    capture.setmFilePath(filename);
                    capture.setmFileSize(AppUtils.formatFileSize(fc.length()));
                    capture.setmFileThumbnailPath(audioNmae);
                    attachments.add(capture);
                }
            }

            refreshAttachmentList();
            updateAttachmentCounts();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Limits are read only when a moduleId extra exists; otherwise they stay 0 and no size check
     * applies. Subjects are loaded only for a non-empty moduleId.
     */
    private void getIntentData() {
        intent = getIntent();
        try {
            if (intent != null && intent.hasExtra("moduleId")) {
                moduleId = intent.getStringExtra("moduleId");
                Logger.debug(TAG, "mModuleId : " + moduleId);
                imageSizeLimitMb = ApplicationLoader.getInstance().getAppComponent().getImageSizeLimit(moduleId);
                videoSizeLimitMb = ApplicationLoader.getInstance().getAppComponent().getVideoSizeLimit(moduleId);
                documentSizeLimitMb = ApplicationLoader.getInstance().getAppComponent().getDocumentSizeLimit(moduleId);
                audioSizeLimitMb = ApplicationLoader.getInstance().getAppComponent().getAudioSizeLimit(moduleId);
            }
            if (!TextUtils.isEmpty(moduleId))

                loadSubjects(moduleId);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The removal and redraw run together on the main thread; an out-of-range position is logged.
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
     * After a successful parse, loadSubjects puts the "Select Subject" placeholder at index 0 and
     * the real subjects after it.
     */
    public ArrayList<String> mSubjectList = new ArrayList<>();
    public AppCompatSpinner subjectSpinner;

    /**
     * Reads the custom fields JSON as an object keyed by module id, where each value is an array
     * of objects whose Title becomes a spinner entry, and items without Title are skipped.
     * Example: {"12":[{"Title":"Safety"},{"Title":"Other"}]} with moduleId "12" gives [Select
     * Subject, Safety, Other].
     */
    private void loadSubjects(String moduleId) {
        try {
            //Check Subject
            JsonObject customField = JsonParser.parseString(ApplicationLoader.getInstance().getAppComponent().getCustomFields()).getAsJsonObject();
            mSubjectList.clear();
            mSubjectList.add("Select Subject");
            if (customField.has(moduleId)) {
                JsonArray customData = customField.get(moduleId).getAsJsonArray();
                for (int i = 0; i < customData.size(); i++) {
                    JsonObject customItem = customData.get(i).getAsJsonObject();
                    if (customItem.has("Title")) {
                        String customTitle = customItem.get("Title").getAsString();
                        mSubjectList.add(customTitle);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
        // With at least one real subject the spinner is shown and the choice fills the subject
        // field. With only the placeholder, the user types the subject instead.
        if (mSubjectList.size() > 1) {
            subjectSpinner.setVisibility(View.VISIBLE);
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, mSubjectList);
            subjectSpinner.setAdapter(dataAdapter);

            subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                    String value = mSubjectList.get(position);

                    // "Other" or "Others" shows the text field again, emptied, for a free subject.
                    // Any other choice, the placeholder included, is written into the hidden
                    // field, so submitPost always reads the subject from subjectEditText.
                    if (value.equalsIgnoreCase("Others") || value.equalsIgnoreCase("Other")) {
                        subjectEditText.setVisibility(View.VISIBLE);
                        subjectEditText.setText("");
                    } else {
                        subjectEditText.setVisibility(View.GONE);
                        subjectEditText.setText(value);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapter) {
                }
            });

        } else {
            // No subjects for this module: the spinner is hidden and only typing remains.
            subjectSpinner.setVisibility(View.GONE);
            subjectEditText.setVisibility(View.VISIBLE);
            subjectEditText.setText("");
        }
    }

    /**
     * photoUri and photoPath survive recreation, which can happen while the camera app is in front.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", photoUri);
        outState.putString("photo_path", photoPath);
    }

    /**
     * Puts back the values saved above, so a photo taken while the activity was destroyed can
     * still be found by the 1002 branch.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUri = savedInstanceState.getParcelable("file_uri");
        photoPath = savedInstanceState.getString("photo_path");
    }

    /**
     * Places the photo in a folder under the public Pictures directory, creating the folder when
     * needed, and names it IMG_ followed by a yyyyMMdd_HHmmss timestamp and .jpg. Returns null
     * when the folder cannot be created. Only a File object is made here; nothing is written to
     * disk.
     */
    private static File createImageFile() {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConstants.IMAGE_FOLDER_NAME);
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        mediaFile = new File(storageDir.getPath() + File.separator + imageFileName);
        return mediaFile;
    }

    private void setupRecyclerLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        attachmentList.setLayoutManager(layoutManager);
    }

    /**
     * Binds the views and sets their localized texts, with English defaults when no translation
     * exists. The inner try keeps a missing label or refresh button from stopping the rest of the
     * setup.
     */
    private void initViews() {
        try {
            rootLayout = findViewById(R.id.rootLayout);
            // Both point at this activity; hostActivity is the context used to build the
            // attachment menu.
            context = NewCaptureActivity.this;
            hostActivity = NewCaptureActivity.this;
            snackbarAnchor = findViewById(R.id.parentLayout);
            attachmentFrame = findViewById(R.id.attachmentFrame);
            attachmentList = findViewById(R.id.attachmentList);

            subjectContainer = findViewById(R.id.subjectContainer);
            subjectSpinner = findViewById(R.id.subjectSpinner);
            subjectEditText = findViewById(R.id.subjectEdit);
            charCountText = findViewById(R.id.charCountText);

            recordAudioText = findViewById(R.id.recordAudioText);
            recordAudioText.setText(LanguagesKeySet.getInstance().getApp_custom_todo_record_audio("Record Audio"));
            subjectLabel = findViewById(R.id.subjectLabel);
            descriptionLabel = findViewById(R.id.descriptionLabel);
            subjectLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_subject("Enter Subject"));
            descriptionLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_description("Enter Description"));


            recordHintText = findViewById(R.id.recordHintText);
            recordHintText.setText(LanguagesKeySet.getInstance().getApp_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min("Press & hold the mic button to record"));
            recordContainer = findViewById(R.id.recordContainer);

            imageButton = findViewById(R.id.imageAttachButton);
            documentButton = findViewById(R.id.docAttachButton);
            videoButton = findViewById(R.id.videoAttachButton);
            audioButton = findViewById(R.id.audioAttachButton);
            submitButton = findViewById(R.id.submitButton);
            submitButton.setText(LanguagesKeySet.getInstance().getApp_submit(NewCaptureActivity.this.getResources().getString(R.string.submit)));
            imageLabel = findViewById(R.id.imageLabel);
            documentLabel = findViewById(R.id.docLabel);
            videoLabel = findViewById(R.id.videoLabel);
            audioLabel = findViewById(R.id.audioLabel);
            descriptionEditText = findViewById(R.id.descriptionEdit);
            attachIcon = findViewById(R.id.attachIcon);
            uptoText = findViewById(R.id.uptoText);
            imageBadge = findViewById(R.id.imageCountText);
            videoBadge = findViewById(R.id.videoCountText);
            documentBadge = findViewById(R.id.docCountText);
            audioBadge = findViewById(R.id.audioCountText);

            try {
                AppCompatTextView image_label_ = findViewById(R.id.imageLabel);
                image_label_.setText(LanguagesKeySet.getInstance().getApp_image("Image"));
                AppCompatTextView video_label = findViewById(R.id.videoLabel);
                video_label.setText(LanguagesKeySet.getInstance().getApp_video("Video"));
                AppCompatTextView doc_label = findViewById(R.id.docLabel);
                doc_label.setText(LanguagesKeySet.getInstance().getApp_documents("Document"));
                AppCompatTextView audio_label = findViewById(R.id.audioLabel);
                audio_label.setText(LanguagesKeySet.getInstance().getApp_audio("Audio"));

                AppCompatButton buttonRefresh_ = findViewById(R.id.buttonRefresh_);
                buttonRefresh_.setText(LanguagesKeySet.getInstance().getApp_refresh_button(this.getResources().getString(R.string.refresh_button)));
            } catch (Exception ex) {
                Logger.debug(TAG, ex.getMessage());
            }

            scrollView = findViewById(R.id.nestedScrollView);
            // "Upto 1 Attachment" states the same one-file limit that the click handlers enforce.
            uptoText.setText(LanguagesKeySet.getInstance().getApp_custom_todo_upto("Upto") + " 1 " + LanguagesKeySet.getInstance().getApp_custom_todo_attachments("Attachment"));
            AppUtils.boldAppCompatTextView(uptoText);
            AppUtils.boldAppCompatTextView(imageLabel);
            AppUtils.boldAppCompatTextView(documentLabel);
            AppUtils.boldAppCompatTextView(videoLabel);
            AppUtils.boldAppCompatTextView(audioLabel);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Has to run after setupAttachmentAdapter, since it does nothing while the adapter is null.
     */
    private void setAdapterItemListener() {
        if (attachmentAdapter != null)
            attachmentAdapter.setOnItemClickListener((v, position) -> onAttachmentAction(v, position));
    }

    /**
     * The title depends on moduleId, which is why onCreate calls this after getIntentData.
     */
    private void initToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            titleText = findViewById(R.id.toolbarTitle);
            titleText.setText(AppUtils.getModuleTitle("Post", moduleId));
            AppUtils.boldAppCompatTextView(titleText);
            backButton = findViewById(R.id.ivBackButton);
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The toolbar's home item closes the screen with the same close transition as the back
     * callback.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            ActivityUtils.applyCloseTransition(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the description at most 500 characters long and shows the count in charCountText.
     */
    private void addTextWatcher() {
        try {
            descriptionEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Longer text, for example a paste that makes 520 characters, is cut to the
                    // first 500 and the caret is moved to the end. setText calls this method again
                    // with exactly 500 characters, which takes the else branch, so the recursion
                    // stops after one level.
                    if (s.length() > maxDescriptionLength) {
                        charCountText.setTextColor(Color.RED);
                        descriptionEditText.setText(s.subSequence(0, maxDescriptionLength));
                        descriptionEditText.setSelection(maxDescriptionLength);
                        charCountText.setText(maxDescriptionLength + "/" + maxDescriptionLength);
                    } else {
                        charCountText.setTextColor(Color.BLACK);
                        // Example: 42 characters show "42/500".
                        charCountText.setText(s.length() + "/" + maxDescriptionLength);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Called from onResume to attach the description watcher and the click handlers.
     */
    private void onResumeSetup() {
        addTextWatcher();
        setClickListeners();
    }

    /**
     * The image button follows the same rule as the other attach buttons: refuse after one
     * attachment, otherwise show the photo menu. The mic icon records through onRecordClick, and
     * the back button calls onBackPressed, which reaches the dispatcher callback registered in
     * onCreate.
     */
    private void setClickListeners() {
        try {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attachments != null && attachments.size() >= 1) {
                        Snackbar.make(snackbarAnchor, LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"), 2000).show();
                        return;
                    }
                    showAttachmentDialog("image", getString(R.string.discussion_forum_preference_pick_photo), R.menu.image_attachment);
                }
            });
            documentButton.setOnClickListener(this::onDocumentClick);
            videoButton.setOnClickListener(this::onVideoAttachClick);
            audioButton.setOnClickListener(this::onAudioAttachClick);
            submitButton.setOnClickListener(view -> submitPost());

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            attachIcon.setOnClickListener(this::onRecordClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a "(Max N MB)" line under a kind's label when its limit is above 0 and the app
     * component's show-size flag is "1". Example: an image limit of 5 turns "Image" into "Image"
     * followed by a new line " (Max 5 MB)". It must run after initViews, which sets the base
     * labels, and after getIntentData, which sets the limits.
     */
    private void showFileSizeLimits() {
        if (imageSizeLimitMb > 0) {
            String text = imageLabel.getText().toString();
            if (ApplicationLoader.getInstance().getAppComponent().getShowFileSizeLimit().equalsIgnoreCase("1")) {
                imageLabel.setText(text + "\n (Max " + (int) imageSizeLimitMb + " MB)");
            }
        }
        if (videoSizeLimitMb > 0) {
            String text = videoLabel.getText().toString();
            if (ApplicationLoader.getInstance().getAppComponent().getShowFileSizeLimit().equalsIgnoreCase("1")) {
                videoLabel.setText(text + "\n (Max " + (int) videoSizeLimitMb + " MB)");
            }
        }
        if (documentSizeLimitMb > 0) {
            String text = documentLabel.getText().toString();
            if (ApplicationLoader.getInstance().getAppComponent().getShowFileSizeLimit().equalsIgnoreCase("1")) {
                documentLabel.setText(text + "\n (Max " + (int) documentSizeLimitMb + " MB)");
            }
        }
        if (audioSizeLimitMb > 0) {
            String text = audioLabel.getText().toString();
            if (ApplicationLoader.getInstance().getAppComponent().getShowFileSizeLimit().equalsIgnoreCase("1")) {
                audioLabel.setText(text + "\n (Max " + (int) audioSizeLimitMb + " MB)");
            }
        }
    }

    /**
     * Nested scrolling is turned off so the list scrolls together with the surrounding
     * NestedScrollView.
     */
    private void setupAttachmentAdapter() {
        attachmentAdapter = new AttachmentAdapter(this, 0, attachmentOptions);
        attachmentList.setAdapter(attachmentAdapter);
        attachmentAdapter.notifyDataSetChanged();
        attachmentList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeSetup();
    }

    /**
     * Stops attachment audio when the screen leaves the foreground. Failures, for example from a
     * missing adapter, are swallowed.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            attachmentAdapter.stopAudio();
        } catch (Exception e) {

        }
    }

    /**
     * The context is wrapped with ViewPump only when the custom locale setting is on.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        try {
            if (ActivityUtils.useCustomLocale())
                super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
            else super.attachBaseContext(newBase);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Builds the screen in a fixed order; any failure is logged and the remaining setup steps are
     * skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_capture);
        try {
            // Registered first, while the activity is still being created, as AndroidX requires.
            registerPermissionLaunchers();
            setSecurity();
            // Back, by key, gesture or the back button, hides the keyboard, closes the screen and
            // plays the close transition. If that throws, the screen is still finished unless it
            // is already finishing.
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    try {
                        ActivityUtils.hideKeyboard(descriptionEditText);
                        finish();
                        ActivityUtils.applyCloseTransition(NewCaptureActivity.this);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                }
            });

            // initViews must run before getIntentData because loadSubjects uses the spinner and
            // subject field. initToolbar and showFileSizeLimits need moduleId and the limits. The
            // adapter must exist before its click listener is set and before refreshAttachmentList
            // fills it.
            initViews();
            getIntentData();
            initToolbar();
            showFileSizeLimits();
            setupRecyclerLayout();
            setupAttachmentAdapter();
            setAdapterItemListener();
            refreshAttachmentList();

            EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootLayout);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Uses a custom layout on a transparent window background so the layout's own shape shows. The
     * image is hidden and the button only closes the dialog.
     */
    public final void showErrorDialog(String message) {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(NewCaptureActivity.this);
            View mView = LayoutInflater.from(NewCaptureActivity.this).inflate(R.layout.custom_dialog, null);
            mBuilder.setView(mView);
            AlertDialog dialog = mBuilder.create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            mBuilder.setCancelable(false);

            AppCompatImageView alertImage = mView.findViewById(R.id.alertImageView);
            AppCompatTextView textView = mView.findViewById(R.id.dialog_title);


            // Get a reference to the AppCompatButton
            AppCompatButton alertButton = mView.findViewById(R.id.dialog_button);
            alertButton.setText("Okay");

            // Update the TextView text
            textView.setText(message);
            alertImage.setVisibility(View.GONE);

            alertButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Gives the adapter the live list, or a fresh empty one when there is nothing to show. Passing
     * false to setAttachmentListVisible shows the list and passing true hides it.
     */
    private void refreshAttachmentList() {
        try {
            if (attachments != null && attachments.size() > 0) {
                attachmentAdapter.setItems(attachments);
                setAttachmentListVisible(false);
            } else {
                setAttachmentListVisible(true);
                attachmentAdapter.setItems(new ArrayList<>());
            }
            // forceLayout marks the scroll view to be measured again on the next layout pass,
            // after the list changed height.
            scrollView.forceLayout();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * A true argument hides the list and a false one shows it.
     */
    private void setAttachmentListVisible(boolean visible) {
        try {
            if (visible) {
                attachmentList.setVisibility(View.GONE);
            } else {
                attachmentList.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Works out each kind from the file path's extension, ignoring case: xls, xlsx, ppt, pptx,
     * pdf, doc and docx are documents, jpg, jpeg and png are images, mp3 is audio and mp4 is
     * video. Anything else, such as txt, is counted nowhere. Example: "/x/clip.MP4" counts one
     * video. A kind with items gets the "on" background, the accent label colour and a badge with
     * its number, and the others are reset.
     */
    private void updateAttachmentCounts() {
        try {
            if (attachments != null && attachments.size() > 0) {
                int videoCount = 0;
                int imageCount = 0;
                int audioCount = 0;
                int documentCount = 0;
                boolean caseAudio, caseImage, caseVideo, caseDocument;
                String value = "";
                for (int i = 0; i < attachments.size(); i++) {
                    caseAudio = false;
                    caseImage = false;
                    caseVideo = false;
                    caseDocument = false;
                    value = attachments.get(i).getmFilePath().substring(attachments.get(i).getmFilePath().lastIndexOf(".") + 1);
                    if (value.equalsIgnoreCase("xls") || value.equalsIgnoreCase("xlsx") ||
                            value.equalsIgnoreCase("ppt") || value.equalsIgnoreCase("pptx") ||
                            value.equalsIgnoreCase("pdf") || value.equalsIgnoreCase("doc") ||
                            value.equalsIgnoreCase("docx")) {
                        caseDocument = true;
                    } else if (value.equalsIgnoreCase("jpg") || value.equalsIgnoreCase("jpeg") || value.equalsIgnoreCase("png")) {
                        caseImage = true;
                    } else if (value.equalsIgnoreCase("mp3")) {
                        caseAudio = true;
                    } else if (value.equalsIgnoreCase("mp4")) {
                        caseVideo = true;
                    }

                    if (caseDocument) {
                        documentCount++;
                    } else if (caseImage) {
                        imageCount++;
                    } else if (caseAudio) {
                        audioCount++;
                    } else if (caseVideo) {
                        videoCount++;
                    }

                }

                if (audioCount > 0) {
                    audioButton.setBackgroundResource(R.drawable.btn_attach_on);
                    audioLabel.setTextColor(ContextCompat.getColor(NewCaptureActivity.this, R.color.red_accent));
                    audioBadge.setVisibility(View.VISIBLE);
                    audioBadge.setText(String.valueOf(audioCount));
                } else {
                    audioButton.setBackgroundResource(R.drawable.btn_attach_off);
                    audioLabel.setTextColor(ContextCompat.getColor(NewCaptureActivity.this, R.color.black));
                    audioBadge.setVisibility(View.GONE);
                }
                if (imageCount > 0) {
                    imageButton.setBackgroundResource(R.drawable.btn_attach_on);
                    imageLabel.setTextColor(ContextCompat.getColor(NewCaptureActivity.this, R.color.red_accent));
                    imageBadge.setVisibility(View.VISIBLE);
                    imageBadge.setText(String.valueOf(imageCount));
                } else {
                    imageButton.setBackgroundResource(R.drawable.btn_attach_off);
                    imageLabel.setTextColor(ContextCompat.getColor(NewCaptureActivity.this, R.color.black));
                    imageBadge.setVisibility(View.GONE);
                }
                if (videoCount > 0) {
                    videoButton.setBackgroundResource(R.drawable.btn_attach_on);
                    videoLabel.setTextColor(ContextCompat.getColor(NewCaptureActivity.this, R.color.red_accent));
                    videoBadge.setVisibility(View.VISIBLE);
                    videoBadge.setText(String.valueOf(videoCount));
                } else {
                    videoButton.setBackgroundResource(R.drawable.btn_attach_off);
                    videoLabel.setTextColor(ContextCompat.getColor(NewCaptureActivity.this, R.color.black));
                    videoBadge.setVisibility(View.GONE);
                }
                if (documentCount > 0) {
                    documentButton.setBackgroundResource(R.drawable.btn_attach_on);
                    documentLabel.setTextColor(ContextCompat.getColor(NewCaptureActivity.this, R.color.red_accent));
                    documentBadge.setVisibility(View.VISIBLE);
                    documentBadge.setText(String.valueOf(documentCount));
                } else {
                    documentButton.setBackgroundResource(R.drawable.btn_attach_off);
                    documentLabel.setTextColor(ContextCompat.getColor(NewCaptureActivity.this, R.color.black));
                    documentBadge.setVisibility(View.GONE);
                }
            } else {
                // With an empty list all four buttons go back to the off background and black
                // labels, and every badge is hidden.
                audioButton.setBackgroundResource(R.drawable.btn_attach_off);
                audioLabel.setTextColor(ContextCompat.getColor(NewCaptureActivity.this, R.color.black));
                imageButton.setBackgroundResource(R.drawable.btn_attach_off);
                imageLabel.setTextColor(ContextCompat.getColor(NewCaptureActivity.this, R.color.black));
                videoButton.setBackgroundResource(R.drawable.btn_attach_off);
                videoLabel.setTextColor(ContextCompat.getColor(NewCaptureActivity.this, R.color.black));
                documentButton.setBackgroundResource(R.drawable.btn_attach_off);
                documentLabel.setTextColor(ContextCompat.getColor(NewCaptureActivity.this, R.color.black));

                audioBadge.setVisibility(View.GONE);
                videoBadge.setVisibility(View.GONE);
                imageBadge.setVisibility(View.GONE);
                documentBadge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

}
