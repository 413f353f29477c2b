/*
 * Shows the chat thread of one grievance ticket, sends text replies, and uploads photo, video,
 * audio and document attachments to it. Server chats are fetched over HTTP and inserted into the
 * ChatContract provider, and a CursorLoader with id 1101 reads that ticket's rows back in
 * timestamp order for GrievanceChatAdapter. A socket.io connection re-fetches the thread whenever
 * the ticket's event fires. Attachments go from the attachment menu through permission checks and
 * result launchers to a picker started with a request code. onActivityResult size-checks the
 * picked file into selectedFilePaths, and uploadPendingFiles either posts it as a multipart form
 * on a background task or queues it in the offline-sync provider.
 */
package com.application.ui.activity;

import com.application.R;
import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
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
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.FileInfo;
import com.application.beans.GrievanceChat;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.application.utils.LinearLayoutManager;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.AudioRecordDialog;
import unnamed.ChatContract;
import unnamed.FileDownloadTask;
import unnamed.FileOpener;
import unnamed.GrievanceChatAdapter;
import unnamed.GrievancesContract;
import android.app.ProgressDialog;
import unnamed.Logger;
import unnamed.OfflineSyncContract;
import unnamed.PermissionRationaleAction;
import androidx.core.app.ActivityCompat;
import io.socket.client.Socket;
import androidx.core.content.FileProvider;
import unnamed.JsonArrayWrapper;
import androidx.activity.result.ActivityResultCallback;
import org.json.JSONException;
import unnamed.JsonObject2;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import io.socket.client.IO;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import io.socket.emitter.Emitter;
import androidx.loader.content.CursorLoader;

/**
 * Implements the raw LoaderManager.LoaderCallbacks type, so onLoadFinished receives an Object that
 * is cast to Cursor. Almost every step catches its own exceptions and logs them with TAG, so a
 * failure leaves the screen partly set up instead of crashing.
 */
public class GrievanceChatActivity extends BaseFontActivity implements LoaderManager.LoaderCallbacks {

    /**
     * Log tag, also passed to ApiRequestTask and FileDownloadTask as their tag argument.
     */
    public static final String TAG = GrievanceChatActivity.class.getSimpleName();

    public Toolbar toolbar;
    public ImageView backButton;
    public AppCompatTextView titleTextView;

    /**
     * Each launcher is registered in registerPermissionLaunchers, which onCreate calls first,
     * because registerForActivityResult must be called before the activity reaches STARTED.
     * Multi-permission launchers report a map of grants and single ones report a Boolean, but
     * their callbacks re-check the current grants instead of reading that result.
     */
    public ActivityResultLauncher cameraAudioPermissionLauncher;
    public ActivityResultLauncher photoCameraPermissionLauncher;
    public ActivityResultLauncher galleryPhotoPermissionLauncher;
    public ActivityResultLauncher videoCameraPermissionLauncher;
    public ActivityResultLauncher galleryVideoPermissionLauncher;
    public ActivityResultLauncher audioRecorderPermissionLauncher;
    public ActivityResultLauncher audioChooserPermissionLauncher;
    public ActivityResultLauncher fileChooserPermissionLauncher;

    public RecyclerView chatRecyclerView;
    public AppCompatImageView attachButton;
    public AppCompatImageView sendButton;
    public AppCompatEditText messageEditText;
    // ───── SOCKET ─────
    public Socket socket;
    /**
     * Comes from the "id" intent extra. It filters chat rows by grievance_id, suffixes the socket
     * event name, ends the fetch URL, and is sent as GrievanceID with text messages and uploads.
     */
    public String ticketId;
    /**
     * Created on the first onCreateLoader call for id 1101 and returned again on later calls, so
     * the selection is bound to the ticketId current at that time.
     */
    public CursorLoader chatLoader;
    public GrievanceChatAdapter chatAdapter;
    public AttachmentDialogFragment attachmentDialog;
    public final int requestCode = 1017;
    /**
     * showAttachmentDialog builds a new dialog only while this is false. Every picker opener sets
     * it back to false after dismissing the dialog.
     */
    public boolean isPickerOpen = false;
    /**
     * Target of the camera capture, kept with capturedImagePath across recreation by
     * onSaveInstanceState so the 2001 result can still find the photo.
     */
    public Uri capturedImageUri;
    public String capturedImagePath;
    /**
     * Upload limits in megabytes, read per moduleId in getIntentData. A value of 0 skips every
     * size check for that media type and drops the "(Max N MB)" suffix from the menu titles.
     */
    public long maxImageSizeMbValue = 0;
    public long maxVideoSizeMb = 0;
    public long maxDocumentSizeMbValue = 0;
    public long maxAudioSizeMbValue = 0;
    /**
     * Created on the first upload, then reused, and dismissed by handleUploadResult.
     */
    public ProgressDialog progressDialog;
    public AudioRecordDialog audioRecordDialog;

    /**
     * Paths waiting for upload. onActivityResult and addAudioAttachment clear the list before
     * adding, and uploadPendingFiles clears it afterwards, so it holds at most one pick at a time.
     */
    public List<String> selectedFilePaths;
    /**
     * Stops overlapping fetches. It is set before the request and reset only in the response
     * listener, so a socket event that arrives during a fetch is dropped instead of queued.
     */
    public boolean isFetchingChats = false;

    public RelativeLayout rootLayout;
    public LinearLayout replyStatusLayout;
    public AppCompatTextView statusTextView;
    public AppCompatTextView lastReplyTextView;
    public LinearLayout replyLayout;
    public AppCompatTextView closedTextView;

    /**
     * When true, onBackPressed also finishes this screen and starts MotherActivity.
     */
    public boolean isFromNotification = false;

    /**
     * Ticket status text and the last-reply time in epoch form, both read by updateStatusViews.
     * statusTime starts as the intent extra and is replaced by the newest chat row's timestamp
     * after each load.
     */
    public String chatStatus;
    public String statusTime, moduleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a rotation the framework shows the attachment dialog again; its items dismiss that one.
        attachmentDialog = (AttachmentDialogFragment) getFragmentManager().findFragmentByTag("dialog");
        // The layout must be inflated before any findViewById in initToolbar and initViews.
        setContentView(R.layout.activity_grievance_chat_new);

        // The order matters. getIntentData must run before initToolbar, which puts ticketId in the
        // title, and before fetchChatsFromServer, which builds its URL from ticketId. initViews
        // must come before bindClickListeners, which attaches listeners to those views. All steps
        // share one try, so an exception in one skips every later step.
        try {
            registerPermissionLaunchers();
            getIntentData();
            initToolbar();
            initViews();
            bindClickListeners();
            setSecurity();
            fetchChatsFromServer();
            connectSocket();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }


    /* ───────────── INTENT ───────────── */

    private void getIntentData() {
        try {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("isFromNotification")) {
                isFromNotification = intent.getBooleanExtra("isFromNotification", false);
            }
            // Reads the extra directly from the intent, while only the flag read above checks the
            // intent for null.
            ticketId = intent.getStringExtra("id");
            Bundle extras = intent.getExtras();
            if (extras != null) {

                if (extras.containsKey("statusChat")) {
                    chatStatus = extras.getString("statusChat");
                }
                if (extras.containsKey("statusTime")) {
                    statusTime = extras.getString("statusTime");
                }
                if (extras.containsKey("moduleId")) {
                    moduleId = extras.getString("moduleId");
                    // The limits are looked up only when a moduleId extra is present, so without
                    // one all four stay 0 and no size limit applies.
                    maxImageSizeMbValue = ApplicationLoader.getInstance().getAppComponent().getImageUploadLimit(moduleId);
                    maxVideoSizeMb = ApplicationLoader.getInstance().getAppComponent().getVideoUploadLimit(moduleId);
                    maxDocumentSizeMbValue = ApplicationLoader.getInstance().getAppComponent().getDocumentUploadLimit(moduleId);
                    maxAudioSizeMbValue = ApplicationLoader.getInstance().getAppComponent().getAudioUploadLimit(moduleId);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /* ───────────── SOCKET ───────────── */

    public Emitter.Listener socketListener;

    /**
     * Opens the socket.io client, announces the ticket with a "newChat" emit, and listens on
     * "connected-" plus ticketId. connect() returns before the connection is up, so the connected
     * flag logged at the end may still be false.
     */
    public final void connectSocket() {
        try {
            Logger.debug(TAG, "Socket URL :https://socket-staging.example/");
            // If the URI cannot be parsed, the exception is only printed, socket stays null, and
            // the emit below throws. onCreate's catch then logs that exception.
            socket = IO.socket("https://socket-staging.example/");
            socket.connect();

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        Logger.debug(TAG, "newChat");
        socket.emit("newChat", ticketId);

        Logger.debug(TAG, "sendChatToClient" + ticketId);
        // Any event on this channel triggers a full refetch of the thread. The payload is only
        // logged, never parsed.
        socket.on("connected-" + ticketId, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Logger.debug(TAG, "New Message : " + args[0]);
                // socket.io listener callbacks run on the client's own event thread. The refetch
                // touches views and starts an ApiRequestTask, so it is posted to the main thread.
                runOnUiThread(() -> fetchChatsFromServer());
            }
        });
        Logger.debug(TAG, "Is Active :> " + socket.connected());

    }

    /* ───────────── INIT ───────────── */

    public final void initToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            titleTextView = findViewById(R.id.textview_title);
            backButton = findViewById(R.id.imageview_back);

            titleTextView.setText("Ticket: " + ticketId);
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Binds the chat list, composer and status-header views. It applies the intent's status once
     * through updateStatusViews, and keeps the send button disabled until the message box holds
     * non-blank text.
     */
    private void initViews() {
        try {
            rootLayout = findViewById(R.id.rootLayout);
            chatRecyclerView = findViewById(R.id.recyclerView);
            attachButton = findViewById(R.id.image_attach);
            sendButton = findViewById(R.id.image_send);
            messageEditText = findViewById(R.id.edittext_message);
            // The hint text comes from LanguagesKeySet, with "Type here" passed in as the
            // fallback.
            messageEditText.setHint(LanguagesKeySet.getInstance().getApp_custom_todo_type_here("Type here"));
            // Dynamic Reply section views
            replyStatusLayout = findViewById(R.id.linearlayout_reply_status);
            statusTextView = findViewById(R.id.textview_status);
            lastReplyTextView = findViewById(R.id.textview_last_reply);
            replyLayout = findViewById(R.id.linearlayout_reply);
            closedTextView = findViewById(R.id.textview_closed);

            AppUtils.boldAppCompatTextView(closedTextView);
            // Must run after the five status views above are bound, because updateStatusViews
            // changes their visibility.
            updateStatusViews();
            selectedFilePaths = new ArrayList<>();

            messageEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The text is trimmed first, so a message of only spaces or newlines keeps
                    // send disabled. Clearing the box after a successful send also disables it
                    // through this path.
                    boolean hasText = !TextUtils.isEmpty(s.toString().trim());
                    setSendEnabled(hasText);
                }
            });
            // Starts disabled because afterTextChanged fires only after the first edit.
            setSendEnabled(false);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Enables or disables the send button and tints it with login_link when enabled or
     * grievance_send_disabled when disabled, so its colour always matches whether it can be
     * tapped.
     */
    public final void setSendEnabled(boolean enabled) {
        try {
            sendButton.setEnabled(enabled);
            sendButton.setColorFilter(enabled ? ContextCompat.getColor(this, R.color.login_link) : ContextCompat.getColor(this, R.color.grievance_send_disabled));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Registers all eight result launchers, one per permission flow. Grant results reach the
     * callbacks below, which either open the matching picker or show the settings snackbar when a
     * needed permission can no longer be requested. Each attachment source uses the same SDK rule:
     * below API 30 it needs WRITE_EXTERNAL_STORAGE, from 30 to 32 READ_EXTERNAL_STORAGE, and from
     * 33 either READ_MEDIA_AUDIO or nothing extra.
     */
    private void registerPermissionLaunchers() {
        // Receives results of requestAttachmentPermissions, which asks for camera, microphone and
        // the SDK's storage or audio-media permission together. When all are granted, clicking the
        // attach button again reopens the attachment dialog, so the user does not have to tap it
        // twice.
        cameraAudioPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                // Used only to decide whether the snackbar is shown. Once a request was denied, a
                // false rationale result means the system will no longer show the prompt.
                List<String> missingPermissions = new ArrayList<>();

                // 1) All good?
                if (!hasAllPermissions()) {
                    // 2) If any just‐denied permission is marked "don't ask again"...
                    try {
                        // Collects the permissions for which ActivityCompat.shouldShowRequestPermissionRationale returns false. If any remain,
                        // the permission snackbar is shown.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.CAMERA))
                            missingPermissions.add(Manifest.permission.CAMERA);
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.RECORD_AUDIO))
                            missingPermissions.add(Manifest.permission.RECORD_AUDIO);
                        // Chooses the storage or media permission by SDK band, the same bands
                        // hasAllPermissions checks, so the permissions inspected here are the ones
                        // that were requested.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_MEDIA_AUDIO))
                                missingPermissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))
                                    missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                            } else {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        }
                        // For example, denying CAMERA with "don't ask again" leaves it in the list
                        // and shows the snackbar. A plain first denial makes the rationale result
                        // true, so nothing is shown.
                        if (!missingPermissions.isEmpty()) {
                            Logger.debug(TAG, "Permission Permanently Denied -------------->");
                            AppUtils.showPermissionSnackbar(GrievanceChatActivity.this, rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed));
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }

                } else {
                    // 3) Everything is granted → re‐fire the attach action
                    attachButton.performClick();
                }

            }

        });

        //Request Launcher when permission denied
        photoCameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> onPhotoCameraPermissionResult(result));
        // Single-permission result for the photo gallery. A grant opens the picker and logs the
        // analytics event, and a denial does nothing.
        galleryPhotoPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean isGranted) {
                if (isGranted) {
                    openGallery();
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " photo from Gallery", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                    }

                }
            }
        });
        // Both camera launchers hand their map to a named method that re-checks grants with
        // hasPermissionsFor.
        videoCameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> onVideoCameraPermissionResult(result));
        // Same handling as the photo gallery launcher, but opens the video picker with request
        // code 1002.
        galleryVideoPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean isGranted) {
                if (isGranted) {
                    openVideoGallery();
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " video from Gallery", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                    }
                }
            }
        });
        // Result of the audio-recorder request. Grants are re-checked with hasPermissionsFor(4)
        // and, when complete, the record dialog opens.
        audioRecorderPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {

                if (hasPermissionsFor(4)) {
                    showRecordDialog();
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " Audio from Recorder", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                    }

                } else {
                    // Collects permissions that can no longer be requested. On API 33 and above
                    // only RECORD_AUDIO is checked, because recording needs no storage permission
                    // there.
                    List<String> missingPermissions = new ArrayList<>();
                    {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.RECORD_AUDIO))
                            missingPermissions.add(Manifest.permission.RECORD_AUDIO);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))
                                    missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                            } else {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        }
                        if (!missingPermissions.isEmpty()) {
                            AppUtils.showPermissionSnackbar(GrievanceChatActivity.this, rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed));
                        }
                    }
                }
            }
        });
        // Result of the audio-chooser request. The permission checked for "don't ask again"
        // depends on the SDK: READ_MEDIA_AUDIO on API 33+, READ_EXTERNAL_STORAGE on 30 to 32, and
        // WRITE_EXTERNAL_STORAGE below that.
        audioChooserPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean isGranted) {
                if (isGranted) {
                    openAudioChooser();
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " open Audio Chooser ", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_MEDIA_AUDIO)) {
                            AppUtils.showPermissionSnackbar(GrievanceChatActivity.this, rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed));
                        }

                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            AppUtils.showPermissionSnackbar(GrievanceChatActivity.this, rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed));
                        }

                    } else {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            AppUtils.showPermissionSnackbar(GrievanceChatActivity.this, rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed));
                        }


                    }
                }
            }
        });
        // Result of the document-chooser request. On API 33+ a denial shows nothing, because the
        // document item never requests a permission on those versions.
        fileChooserPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean isGranted) {
                if (isGranted) {
                    openFileChooser();
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " open file Chooser ", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                    }

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                AppUtils.showPermissionSnackbar(GrievanceChatActivity.this, rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed));
                            }

                        } else {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                AppUtils.showPermissionSnackbar(GrievanceChatActivity.this, rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed));
                            }


                        }
                    }
                }
            }
        });

    }

    /**
     * Ignores the reported map and asks hasPermissionsFor(0) whether camera plus the SDK's storage
     * permission are now all granted. If so, it opens the camera. Otherwise it shows the settings
     * snackbar only when at least one of them can no longer be requested.
     */
    public final void onPhotoCameraPermissionResult(Map<String, Boolean> result) {
        if (hasPermissionsFor(0)) {
            openCamera();
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " photo from camera", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
            }
        } else {
            List<String> missingPermissions = new ArrayList<>();

            if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.CAMERA)) {
                missingPermissions.add(Manifest.permission.CAMERA);
            }

            // The empty branch is deliberate: on API 33+ capture needs only CAMERA, so no storage
            // permission is inspected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }


            if (!missingPermissions.isEmpty()) {
                AppUtils.showPermissionSnackbar(GrievanceChatActivity.this, rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed));
            }
        }
    }

    /**
     * Same flow as the photo result, keyed on hasPermissionsFor(2), and it opens the video capture
     * app instead.
     */
    public final void onVideoCameraPermissionResult(Map<String, Boolean> result) {
        if (hasPermissionsFor(2)) {
            openVideoCamera();
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " video from camera", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
            }
        } else {
            List<String> missingPermissions = new ArrayList<>();

            if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.CAMERA)) {
                missingPermissions.add(Manifest.permission.CAMERA);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }


            if (!missingPermissions.isEmpty()) {
                AppUtils.showPermissionSnackbar(GrievanceChatActivity.this, rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed));
            }
        }
    }

    /* ───────────── CLICKS ───────────── */

    public final void bindClickListeners() {
        try {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onBackPressed runs first, and it may finish this screen and start
                    // MotherActivity. The close transition is applied afterwards in either case.
                    onBackPressed();
                    ActivityUtils.applyCloseTransition(GrievanceChatActivity.this);
                }
            });

            attachButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " attachment click", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                    }
                    // Logs the analytics event before the dialog appears, so every tap is counted
                    // even if building the dialog fails.
                    showAttachmentDialog();
                }
            });

            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendChatMessage();
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /* ───────────── DATA ───────────── */

    private void fetchChatsFromServer() {
        // A second call while a request is in flight returns at once. Socket events, successful
        // sends and finished uploads all call this method, so bursts of them cause one request at
        // a time.
        if (isFetchingChats) {
            return;
        }
        isFetchingChats = true;
        try {
            String url = "https://app.example/api/grievance/chats/" + ticketId;

            // The true and the loading string make the request show a progress message. The 0
            // argument and null body differ from the 1 and JSON body used by sendChatMessage.
            ApiRequestTask request = new ApiRequestTask(this, true, getString(R.string.app_common_loading), null, url, 0, TAG);
            request.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                @Override
                public void onResponse(String result) {
                    // Reset before any parsing, so a malformed response cannot leave the guard
                    // stuck on.
                    isFetchingChats = false;
                    if (AppUtils.isModuleValidSafely(result)) {
                        // Uses the socket field assigned in connectSocket, which onCreate calls
                        // right after this request is started.
                        socket.emit("newChat", ticketId);
                        // The order is storing rows, then starting the loader, then updating the
                        // grievance title. updateGrievanceTitle reads the newest stored row, so it
                        // must run after the insert.
                        saveChatHistory(result);
                        initChatLoader();
                        updateGrievanceTitle();
                    } else {
                        try {
                            initChatLoader();
                            JsonObject2 json = new JsonObject2(result);
                            String message = json.optString("Message");
                            ActivityUtils.showMessage(GrievanceChatActivity.this, message);
                        } catch (JSONException e) {
                            Logger.debug(TAG, e.getMessage());
                        }
                    }
                }
            });
            request.execute();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Turns each element of the response's "data" array into one ContentValues row and inserts it
     * into ChatContract. Each row gets a thumbnail path and, for file messages, a local download
     * path derived from the last URL segment. Media content type ids 1 to 7 map to image, video,
     * audio, pdf, doc, xls and ppt folders. Any other type, such as a plain text message, gets no
     * file_path.
     */
    private void saveChatHistory(String result) {
        try {
            if (AppUtils.isModuleValidSafely(result)) {
                JsonObject2 json = new JsonObject2(result);
                JsonArrayWrapper chatArray = json.optJSONArray("data");
                if (null != chatArray && chatArray.length() > 0) {
                    for (int i = 0; i < chatArray.length(); i++) {
                        JsonObject2 chatObject = chatArray.getJSONObject(i);

                        String entryId = chatObject.optString("EntryID");
                        // Grievance id and admin id are read from the nested "BroadcastID" object,
                        // and the content type from the nested "TypeID" object, not from top-level
                        // fields.
                        String grievanceId = chatObject.optJSONObject("BroadcastID").optString("BroadcastID");
                        String employeeId = chatObject.optString("EmployeeID");
                        String adminId = chatObject.optJSONObject("BroadcastID").optString("AdminID");
                        String chatContentType = chatObject.optJSONObject("TypeID").optString("TypeID");
                        String chatContent = chatObject.optString("Response");
                        String isDelivered = chatObject.optString("IsDelivered");
                        String isRead = chatObject.optString("IsRead");
                        String chatTimestamp = chatObject.optString("UnixTimestamp");
                        String chatCustomTimezoneTimestamp = chatObject.optString("CustomTimezoneTimestamp");
                        String thumbnailURL = chatObject.optString("ThumbnailURL");
                        String fileId = chatObject.optString("FileID");
                        String fileSize = chatObject.optString("FileSize");

                        ContentValues contentValues = new ContentValues();

                        contentValues.put("chat_entry_id", entryId);
                        contentValues.put("grievance_id", grievanceId);
                        contentValues.put("employee_id", employeeId);
                        contentValues.put("admin_id", adminId);
                        contentValues.put("chat_content_type", chatContentType);
                        contentValues.put("chat_content", chatContent);
                        contentValues.put("is_delivered", isDelivered);
                        contentValues.put("is_read", isRead);
                        contentValues.put("chat_timestamp", chatTimestamp);
                        contentValues.put("chat_customtimezonetimestamp", chatCustomTimezoneTimestamp);
                        contentValues.put("thumbnail_url", thumbnailURL);
                        // Every row gets a thumbnail_path built with type 0 and the true flag from
                        // the last path segment of ThumbnailURL, even rows without a thumbnail.
                        String thumbPath = AppUtils.buildDownloadPath(0, true, AppUtils.getLastPathSegment(thumbnailURL));
                        contentValues.put("thumbnail_path", thumbPath);
                        contentValues.put("file_id", fileId);
                        contentValues.put("file_size", fileSize);

                        // Example: type "4" with a Response ending in "/report.pdf" gets a
                        // file_path built from the "pdf" content type id and "report.pdf". This is
                        // the path the document click handlers later check and download to.
                        if (chatContentType.equals("1")) {
                            String path = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("image"), false, AppUtils.getLastPathSegment(chatContent));
                            contentValues.put("file_path", path);
                        } else if (chatContentType.equals("2")) {
                            String path = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("video"), false, AppUtils.getLastPathSegment(chatContent));
                            contentValues.put("file_path", path);
                        } else if (chatContentType.equals("3")) {
                            String path = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("audio"), false, AppUtils.getLastPathSegment(chatContent));
                            contentValues.put("file_path", path);
                        } else if (chatContentType.equals("4")) {
                            String path = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("pdf"), false, AppUtils.getLastPathSegment(chatContent));
                            contentValues.put("file_path", path);
                        } else if (chatContentType.equals("5")) {
                            String path = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("doc"), false, AppUtils.getLastPathSegment(chatContent));
                            contentValues.put("file_path", path);
                        } else if (chatContentType.equals("6")) {
                            String path = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("xls"), false, AppUtils.getLastPathSegment(chatContent));
                            contentValues.put("file_path", path);
                        } else if (chatContentType.equals("7")) {
                            String path = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("ppt"), false, AppUtils.getLastPathSegment(chatContent));
                            contentValues.put("file_path", path);
                        }

                        // One insert per element. Repeated fetches send the whole history again,
                        // and the provider's insert decides how the same chat_entry_id is stored.
                        getContentResolver().insert(ChatContract.CONTENT_URI, contentValues);
                    }
                    // initLoader creates the loader only on the first call. Later calls reuse it
                    // and deliver its existing data to onLoadFinished again.
                    initChatLoader();
                } else {
                    // An empty or missing "data" array only shows this message. The caller still
                    // starts the loader after this method returns.
                    ActivityUtils.showMessage(this, "No chat history to show");
                }

            } else {
                initChatLoader();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the trimmed text of the message box with the ticket and employee ids, and only while a
     * network connection is reported. Offline, the text stays in the box and a localized "check
     * your connection" message is shown.
     */
    public final void sendChatMessage() {
        try {
            if (AppUtils.isNetworkConnected()) {

                JsonObject2 json = new JsonObject2();
                json.put("GrievanceID", ticketId);
                json.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
                // Trimmed again here. The send button is enabled only for non-blank text, so the
                // trimmed message is never empty when sent from the button.
                json.put("Message", messageEditText.getText().toString().trim());

                String message = getString(R.string.app_common_updating);

                // The 1 argument and the JSON body are what separate this request from the fetch,
                // which passes 0 and no body.
                ApiRequestTask request = new ApiRequestTask(this, true, message, json, "https://app.example/api/grievance/chat/create", 1, TAG);
                request.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String result) {
                        // Emitted for every response, success or failure, before the result is
                        // inspected.
                        socket.emit("newChat", ticketId);
                        try {
                            if (!AppUtils.isModuleValidSafely(result)) {
                                JsonObject2 json = new JsonObject2(result);
                                // Failure text is read from lowercase "message" here, while the
                                // fetch reads "Message".
                                String message = json.optString("message");
                                ActivityUtils.showMessage(GrievanceChatActivity.this, message);

                            } else {

                                // Clearing the box fires the TextWatcher, which disables the send
                                // button again.
                                messageEditText.setText("");
                                if (MixPanel.getInstance() != null) {
                                    MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " chat sent", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                                }
                                // The sent message appears only after this refetch stores it,
                                // because nothing is inserted locally for it.
                                fetchChatsFromServer();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                request.execute();
            } else {
                ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /* ───────────── LOADER ───────────── */

    private void initChatLoader() {
        getSupportLoaderManager().initLoader(1101, null, this);
    }

    /**
     * Builds the ticket's chat query: rows where grievance_id equals ticketId, ordered by
     * chat_timestamp ascending so the newest message is last. populateChatList relies on that to
     * scroll to the end and read the latest timestamp. Any other id returns null.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        try {
            if (id == 1101) {
                if (chatLoader == null) {
                    chatLoader = new CursorLoader(this, ChatContract.CONTENT_URI, null, "grievance_id = ?", new String[]{ticketId}, "chat_timestamp ASC");
                }
                return chatLoader;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return null;
    }

    /**
     * Casts the untyped result to Cursor, since the raw LoaderCallbacks interface gives no type.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onChatLoadFinished(loader, (Cursor) data);
    }

    /**
     * Forwards only loader 1101's cursor to populateChatList. Results for other ids are ignored.
     */
    public void onChatLoadFinished(Loader loader, Cursor data) {
        try {
            int id = loader.getId();
            if (id == 1101) {
                populateChatList(data);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * No cleanup runs here when the loader resets.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }

    /* ───────────── UI ───────────── */

    public final void populateChatList(Cursor cursor) {
        try {
            chatAdapter = new GrievanceChatAdapter(this, cursor);
            // The arguments 1 and false give a vertical list that is not reversed, matching the
            // ascending order of the query.
            chatRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            chatRecyclerView.setAdapter(chatAdapter);


            if (cursor != null && cursor.getCount() > 0) {
                chatRecyclerView.scrollToPosition(cursor.getCount() - 1);
            }
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    // The last row is the newest, because the loader sorts chat_timestamp
                    // ascending.
                    cursor.moveToLast();
                    statusTime = String.valueOf(cursor.getLong(cursor.getColumnIndex("chat_timestamp")));
                    updateStatusViews();
                    // Puts the cursor back on its first row after the header read, so its position
                    // is not left at the end.
                    cursor.moveToFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Images, videos and audio open in full-screen activities with a single-item payload
            // and fixed ids of 0. Documents are downloaded on first tap and opened later from
            // disk. The ints passed to downloadFile and openDocumentFile are word 3, pdf 4,
            // powerpoint 5 and excel 6, which differ from the chat_content_type ids used in
            // saveChatHistory.
            chatAdapter.setOnChatItemClickListener(new GrievanceChatAdapter.OnChatItemClickListener() {


                @Override
                public void onImageClick(GrievanceChat item, int position) {
                    Intent in = new Intent(GrievanceChatActivity.this, ImageFullScreenActivityTest.class);

                    String fileUrl = item.getContent();
                    String path = item.getFilePath();
                    String size = item.getFileSize();

                    Logger.debug(TAG, "fileurl " + fileUrl);
                    Logger.debug(TAG, "filePath " + path);
                    Logger.debug(TAG, "fileSize " + size);

                    // Wraps the one image in a FileInfo list. The local path goes into the
                    // remote-path field and the server URL into the remote URL, and the file is
                    // marked read.
                    FileInfo info = new FileInfo();
                    long fileId = 0;
                    info.setFileID(String.valueOf(fileId));
                    info.setSize(size);
                    info.setRemoteURLPath(path);
                    info.setRemoteURL(fileUrl);
                    info.setIsRead("true");

                    ArrayList<FileInfo> files = new ArrayList<>();
                    files.add(info);
                    in.putExtra("position", 0);
                    in.putExtra("moduleId", moduleId);
                    in.putExtra("id", String.valueOf(0));
                    in.putExtra("object", files);
                    in.putExtra("resume_functionality", false);
                    startActivity(in);
                }

                @Override
                public void onPowerPointClick(GrievanceChat item, int position) {
                    String fileUrl = item.getContent();
                    String path = item.getFilePath();
                    String size = item.getFileSize();

                    Logger.debug(TAG, "fileurl " + fileUrl);
                    Logger.debug(TAG, "filePath " + path);
                    Logger.debug(TAG, "fileSize " + size);

                    // When no file exists at the stored local path, it is downloaded first, and
                    // downloadFile opens it after a successful download. Otherwise it opens
                    // straight from disk.
                    if (checkIfFileExists(path) == false) {
                        downloadFile(5, fileUrl, path, size);
                    } else {
                        openDocumentFile(5, fileUrl, path, size);
                    }
                }

                @Override
                public void onVideoClick(GrievanceChat item, int position) {
                    // The video player receives the same extras as the audio player: local path,
                    // remote link, size as a string, and the flags disabling hidden seek bar and
                    // resume.
                    Intent in = new Intent(GrievanceChatActivity.this, VideoFullScreenActivity.class);
                    String fileUrl = item.getContent();
                    String path = item.getFilePath();
                    String size = item.getFileSize();

                    Logger.debug(TAG, "fileurl " + fileUrl);
                    Logger.debug(TAG, "filePath " + path);
                    Logger.debug(TAG, "fileSize " + size);
                    in.putExtra("position", 0);
                    in.putExtra("moduleId", moduleId);
                    in.putExtra("id", String.valueOf(0));
                    in.putExtra("fileid", "0");
                    in.putExtra("path", path);
                    in.putExtra("filelink", fileUrl);
                    in.putExtra("filesize", size);
                    in.putExtra("ishideseekbar", false);
                    in.putExtra("resume_functionality", false);
                    startActivity(in);

                }


                @Override
                public void onExcelClick(GrievanceChat item, int position) {
                    String fileUrl = item.getContent();
                    String path = item.getFilePath();
                    String size = item.getFileSize();

                    Logger.debug(TAG, "fileurl " + fileUrl);
                    Logger.debug(TAG, "filePath " + path);
                    Logger.debug(TAG, "fileSize " + size);

                    if (checkIfFileExists(path) == false) {
                        downloadFile(6, fileUrl, path, size);
                    } else {
                        openDocumentFile(6, fileUrl, path, size);
                    }


                }

                @Override
                public void onAudioClick(GrievanceChat item, int position) {
                    Intent in = new Intent(GrievanceChatActivity.this, AudioFullScreenActivity.class);
                    String fileUrl = item.getContent();
                    String path = item.getFilePath();
                    String size = item.getFileSize();

                    Logger.debug(TAG, "fileurl " + fileUrl);
                    Logger.debug(TAG, "filePath " + path);
                    Logger.debug(TAG, "fileSize " + size);
                    in.putExtra("position", 0);
                    in.putExtra("moduleId", moduleId);
                    in.putExtra("id", String.valueOf(0));
                    in.putExtra("fileid", "0");
                    in.putExtra("path", path);
                    in.putExtra("filelink", fileUrl);
                    in.putExtra("filesize", size);
                    in.putExtra("ishideseekbar", false);
                    in.putExtra("resume_functionality", false);
                    startActivity(in);

                }


                @Override
                public void onPdfClick(GrievanceChat item, int position) {
                    String fileUrl = item.getContent();
                    String path = item.getFilePath();
                    String size = item.getFileSize();

                    Logger.debug(TAG, "fileurl " + fileUrl);
                    Logger.debug(TAG, "filePath " + path);
                    Logger.debug(TAG, "fileSize " + size);

                    if (checkIfFileExists(path) == false) {
                        downloadFile(4, fileUrl, path, size);
                    } else {
                        openDocumentFile(4, fileUrl, path, size);
                    }
                }

                @Override
                public void onWordClick(GrievanceChat item, int position) {
                    String fileUrl = item.getContent();
                    String path = item.getFilePath();
                    String size = item.getFileSize();

                    Logger.debug(TAG, "fileurl " + fileUrl);
                    Logger.debug(TAG, "filePath " + path);
                    Logger.debug(TAG, "fileSize " + size);

                    if (checkIfFileExists(path) == false) {
                        downloadFile(3, fileUrl, path, size);
                    } else {
                        openDocumentFile(3, fileUrl, path, size);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Copies the content behind a URI into the app's private files directory under the URI's
     * display name, and returns that File. The canonical-path check stops a name from resolving
     * outside the directory. Any failure is logged and the File is still returned, so callers
     * measure its length to find out what was written. Example: display name "report.pdf" becomes
     * filesDir/report.pdf, replacing any earlier copy with that name.
     */
    public static File copyUriToFile(Context context, Uri uri) {
        File baseDir = context.getFilesDir();
        File file = new File(baseDir.getPath() + File.separatorChar + getFileName(context, uri));
        try {
            // Comparing canonical paths with a trailing separator also rejects a sibling such as
            // "files2", which a plain prefix test would accept.
            if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + file.getName());
            }
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri);) {
                copyStreamToFile(inputStream, file);
            }
        } catch (Exception e) {
            Logger.debug("Save File", e.getMessage());
            e.printStackTrace();
        }
        return file;
    }


    /**
     * Copies until read returns 0 or -1, in 4 KB chunks. The output file is truncated first and
     * closed by try-with-resources. The input stream is left for the caller to close.
     */
    public static void copyStreamToFile(InputStream inputStream, File outputFile) {
        try (OutputStream outputStream = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[4 * 1024]; // or other buffer size
            int read;
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);

            }
            outputStream.flush();
        } catch (Exception e) {
            Logger.debug("Save File", e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Reads the DISPLAY_NAME column of the URI's first row. new File(name).getName() keeps only
     * the last path segment, so a name like "a/b/c.pdf" becomes "c.pdf". The result can be null
     * when the provider gives no name.
     */
    private static String getFileName(Context context, Uri uri) {
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = (returnCursor.getString(nameIndex));
        returnCursor.close();
        if (name != null) {
            name = new File(name).getName();
        }
        return name;
    }

    /**
     * Shows or hides the status header and the reply bar. Without both a status and a time, the
     * header is hidden and replying stays possible. Otherwise the header shows the upper-cased
     * status and a relative "Last Reply" time, and a status of "close" or "closed" in any case
     * swaps the reply bar for the closed label.
     */
    public final void updateStatusViews() {
        try {
            if (TextUtils.isEmpty(chatStatus) || TextUtils.isEmpty(statusTime)) {
                replyStatusLayout.setVisibility(View.GONE);
                replyLayout.setVisibility(View.VISIBLE);
                closedTextView.setVisibility(View.GONE);
                return;
            }

            statusTextView.setText(getString(R.string.grievance_chat_status) + " " + chatStatus.toUpperCase());
            // statusTime must be a whole number. Anything else throws NumberFormatException before
            // the visibility changes below, and the catch leaves the views as they were.
            lastReplyTextView.setText("Last Reply : " + AppUtils.formatRelativeTimestamp(Long.parseLong(statusTime)));
            replyStatusLayout.setVisibility(View.VISIBLE);

            if (chatStatus.equalsIgnoreCase("close") || chatStatus.equalsIgnoreCase("closed")) {
                replyLayout.setVisibility(View.GONE);
                closedTextView.setVisibility(View.VISIBLE);
            } else {
                replyLayout.setVisibility(View.VISIBLE);
                closedTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any existing attachment dialog with a new one under the tag "dialog", the tag
     * onCreate looks up after recreation. Each picker opener later dismisses it through the
     * attachmentDialog field.
     */
    private void showAttachmentDialog() {
        try {
            if (!isPickerOpen) {
                if (attachmentDialog != null) {
                    attachmentDialog.dismiss();
                }
                attachmentDialog = null;
                attachmentDialog = new AttachmentDialogFragment();
                attachmentDialog.show(getFragmentManager(), "dialog");
                isPickerOpen = false;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Hosts the menu built by the activity it is attached to, also when the framework re-creates
     * it through the no-argument constructor.
     */
    public static class AttachmentDialogFragment extends DialogFragment {


        /**
         * Required by the framework to re-create the fragment after a configuration change. It
         * takes no arguments because the menu is rebuilt from the host activity.
         */
        public AttachmentDialogFragment() {
        }

        /**
         * Casts the host to GrievanceChatActivity, so this fragment works only inside that
         * activity.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return ((GrievanceChatActivity) getActivity()).createAttachmentDialog(savedInstanceState);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }
    }

    // Builds the attachment source menu; each item checks its permissions before opening the picker.
    private ShareDialog createAttachmentDialog(Bundle savedInstanceState) {
        // Items are addressed by position 0 to 6: photo camera, photo gallery, video camera, video
        // gallery, audio recorder, audio chooser and document. Those positions match the type
        // numbers hasPermissionsFor takes, so the menu resource and these indices must keep the
        // same order.
        ShareDialog dialog = new ShareDialog.Builder(this).setIcon(null).setTitle("Choose Attachment Source")
                .setMenu(R.menu.grievance_attachment_sources).build();
        try {
            Menu menu = dialog.getMenu();
            String photoCameraTitle = getResources().getString(R.string.title_activity_conversion_take_a_photo);
            String photoGalleryTitle = getResources().getString(R.string.discussion_dialog_upload_photo_from_gallery);
            // The size suffix is added only when the upload-limit flag equals "1", ignoring case,
            // and the limit is positive. The long limit is shown as an int, so a limit of 10 reads
            // "(Max 10 MB)".
            if (ApplicationLoader.getInstance().getAppComponent().getUploadLimitFlag().equalsIgnoreCase("1") && maxImageSizeMbValue > 0) {
                photoCameraTitle = photoCameraTitle + " (Max " + (int) maxImageSizeMbValue + " MB)";
                photoGalleryTitle = photoGalleryTitle + " (Max " + (int) maxImageSizeMbValue + " MB)";
            }
            SpannableString photoCameraItem = new SpannableString(photoCameraTitle);
            SpannableString photoGalleryItem = new SpannableString(photoGalleryTitle);
            String videoCameraTitle = getResources().getString(R.string.title_activity_conversion_take_a_video);
            String videoGalleryTitle = getResources().getString(R.string.discussion_dialog_upload_video_from_gallery);
            if (ApplicationLoader.getInstance().getAppComponent().getUploadLimitFlag().equalsIgnoreCase("1") && maxVideoSizeMb > 0) {
                videoCameraTitle = videoCameraTitle + " (Max " + (int) maxVideoSizeMb + " MB)";
                videoGalleryTitle = videoGalleryTitle + " (Max " + (int) maxVideoSizeMb + " MB)";
            }
            SpannableString videoCameraItem = new SpannableString(videoCameraTitle);
            SpannableString videoGalleryItem = new SpannableString(videoGalleryTitle);
            String audioRecorderTitle = getResources().getString(R.string.title_activity_conversion_record_audio);
            String audioChooserTitle = getResources().getString(R.string.discussion_dialog_upload_audio_from_files);
            if (ApplicationLoader.getInstance().getAppComponent().getUploadLimitFlag().equalsIgnoreCase("1") && maxAudioSizeMbValue > 0) {
                audioRecorderTitle = audioRecorderTitle + " (Max " + (int) maxAudioSizeMbValue + " MB)";
                audioChooserTitle = audioChooserTitle + " (Max " + (int) maxAudioSizeMbValue + " MB)";
            }
            SpannableString audioRecorderItem = new SpannableString(audioRecorderTitle);
            SpannableString audioChooserItem = new SpannableString(audioChooserTitle);
            String documentTitle = getResources().getString(R.string.discussion_dialog_upload_document);
            // Same limit rule as the other sources, written as a conditional expression for the
            // single document item.
            String documentLabel = ApplicationLoader.getInstance().getAppComponent().getUploadLimitFlag().equalsIgnoreCase("1") && maxDocumentSizeMbValue > 0
                    ? documentTitle + " (Max " + (int) maxDocumentSizeMbValue + " MB)" : documentTitle;
            SpannableString documentItem = new SpannableString(documentLabel);
            // Each title is wrapped in a SpannableString so the whole text can be drawn dark grey,
            // whatever the dialog's default item colour is.
            photoCameraItem.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, photoCameraItem.length(), 0);
            photoGalleryItem.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, photoGalleryItem.length(), 0);
            videoCameraItem.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, videoCameraItem.length(), 0);
            videoGalleryItem.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, videoGalleryItem.length(), 0);
            audioRecorderItem.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, audioRecorderItem.length(), 0);
            audioChooserItem.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, audioChooserItem.length(), 0);
            documentItem.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, documentItem.length(), 0);
            menu.getItem(0).setTitle(photoCameraItem);
            menu.getItem(1).setTitle(photoGalleryItem);
            menu.getItem(2).setTitle(videoCameraItem);
            menu.getItem(3).setTitle(videoGalleryItem);
            menu.getItem(4).setTitle(audioRecorderItem);
            menu.getItem(5).setTitle(audioChooserItem);
            menu.getItem(6).setTitle(documentItem);
            // Tapping outside or swiping down cancels the dialog without opening a picker.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCanceledOnSwipeDown(true);
            menu.getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // If ActivityCompat.shouldShowRequestPermissionRationale is true for any needed permission, the request waits behind the
                    // snackbar's action. Otherwise only the permissions not yet granted are
                    // requested. Returning true consumes the click in both cases, and the dialog
                    // stays open until a picker opens.
                    if (!hasPermissionsFor(0)) {
                        List<String> permissionsToRequest = new ArrayList<>();
                        final List<String> rationalePermissions = new ArrayList<>();
                        if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.CAMERA)) {
                            rationalePermissions.add(Manifest.permission.CAMERA);
                        }
                        // Checks by SDK band: below API 30 WRITE_EXTERNAL_STORAGE is added, from
                        // 30 to 32 READ_EXTERNAL_STORAGE, and from 33 only CAMERA is considered.
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                            if (sdkInt >= Build.VERSION_CODES.R) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    rationalePermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                            } else if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                rationalePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                        if (!rationalePermissions.isEmpty()) {
                            AppUtils.showRationaleSnackbar(rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed),
                                    () -> photoCameraPermissionLauncher.launch(rationalePermissions.toArray(new String[0])));
                        } else {
                            // Only permissions not yet granted are requested, so a user with
                            // CAMERA already granted on API 31 is asked only for
                            // READ_EXTERNAL_STORAGE.
                            if (ContextCompat.checkSelfPermission(GrievanceChatActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                permissionsToRequest.add(Manifest.permission.CAMERA);
                            }
                            if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                                if (sdkInt >= Build.VERSION_CODES.R) {
                                    if (ContextCompat.checkSelfPermission(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                } else if (ContextCompat.checkSelfPermission(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                            if (!permissionsToRequest.isEmpty()) {
                                photoCameraPermissionLauncher.launch(permissionsToRequest.toArray(new String[0]));
                            }
                        }
                        return true;
                    }
                    // Reached only when every permission for type 0 is held. openCamera still
                    // re-checks CAMERA itself.
                    openCamera();
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " photo from camera", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                    }
                    return true;
                }
            });
            // The photo gallery item opens the picker at once, with no permission check.
            menu.getItem(1).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    openGallery();
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " photo from Gallery", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                    }
                    return true;
                }
            });
            // Video capture follows exactly the photo-capture flow, with hasPermissionsFor(2) and
            // videoCameraPermissionLauncher, and ends in openVideoCamera.
            menu.getItem(2).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (!hasPermissionsFor(2)) {
                        List<String> permissionsToRequest = new ArrayList<>();
                        final List<String> rationalePermissions = new ArrayList<>();
                        if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.CAMERA)) {
                            rationalePermissions.add(Manifest.permission.CAMERA);
                        }
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                            if (sdkInt >= Build.VERSION_CODES.R) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    rationalePermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                            } else if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                rationalePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                        if (!rationalePermissions.isEmpty()) {
                            AppUtils.showRationaleSnackbar(rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed),
                                    () -> videoCameraPermissionLauncher.launch(rationalePermissions.toArray(new String[0])));
                        } else {
                            if (ContextCompat.checkSelfPermission(GrievanceChatActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                permissionsToRequest.add(Manifest.permission.CAMERA);
                            }
                            if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                                if (sdkInt >= Build.VERSION_CODES.R) {
                                    if (ContextCompat.checkSelfPermission(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                } else if (ContextCompat.checkSelfPermission(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                            if (!permissionsToRequest.isEmpty()) {
                                videoCameraPermissionLauncher.launch(permissionsToRequest.toArray(new String[0]));
                            }
                        }
                        return true;
                    }
                    openVideoCamera();
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " video from camera", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                    }
                    return true;
                }
            });
            // Like the photo gallery item, this opens the video picker without a permission check.
            menu.getItem(3).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    openVideoGallery();
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " video from Gallery", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                    }
                    return true;
                }
            });
            // The recorder needs RECORD_AUDIO, plus the band's storage permission below API 33.
            // Results go to audioRecorderPermissionLauncher, which opens the record dialog once
            // everything is granted.
            menu.getItem(4).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (!hasPermissionsFor(4)) {
                        List<String> permissionsToRequest = new ArrayList<>();
                        final List<String> rationalePermissions = new ArrayList<>();
                        if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.RECORD_AUDIO)) {
                            rationalePermissions.add(Manifest.permission.RECORD_AUDIO);
                        }
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                            if (sdkInt >= Build.VERSION_CODES.R) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    rationalePermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                            } else if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                rationalePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                        if (!rationalePermissions.isEmpty()) {
                            AppUtils.showRationaleSnackbar(rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed),
                                    () -> audioRecorderPermissionLauncher.launch(rationalePermissions.toArray(new String[0])));
                        } else {
                            if (ContextCompat.checkSelfPermission(GrievanceChatActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                permissionsToRequest.add(Manifest.permission.RECORD_AUDIO);
                            }
                            if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                                if (sdkInt >= Build.VERSION_CODES.R) {
                                    if (ContextCompat.checkSelfPermission(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                } else if (ContextCompat.checkSelfPermission(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                            if (!permissionsToRequest.isEmpty()) {
                                audioRecorderPermissionLauncher.launch(permissionsToRequest.toArray(new String[0]));
                            }
                        }
                        return true;
                    }
                    showRecordDialog();
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " Audio from Recorder", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                    }
                    return true;
                }
            });
            // Asks for exactly one permission chosen by SDK band. Each band returns after showing
            // the snackbar or launching the request, so the chooser opens only from the launcher
            // callback.
            menu.getItem(5).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (!hasPermissionsFor(5)) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_MEDIA_AUDIO)) {
                                AppUtils.showRationaleSnackbar(rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed),
                                        () -> audioChooserPermissionLauncher.launch(Manifest.permission.READ_MEDIA_AUDIO));
                            } else {
                                Logger.debug(TAG, "Permission Not Asked yet");
                                audioChooserPermissionLauncher.launch(Manifest.permission.READ_MEDIA_AUDIO);
                            }
                            return true;
                        }
                        if (sdkInt >= Build.VERSION_CODES.R) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                AppUtils.showRationaleSnackbar(rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed),
                                        () -> audioChooserPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE));
                            } else {
                                Logger.debug(TAG, "Permission Not Asked yet");
                                audioChooserPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                            return true;
                        }
                        if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            AppUtils.showRationaleSnackbar(rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed),
                                    () -> audioChooserPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                        } else {
                            Logger.debug(TAG, "Permission Not Asked yet");
                            audioChooserPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        return true;
                    }
                    openAudioChooser();
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " open Audio Chooser ", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                    }
                    return true;
                }
            });
            // On API 33 and above hasPermissionsFor(6) is always true, so the chooser opens
            // directly. On older versions a missing permission is requested and the method returns
            // before the chooser line.
            menu.getItem(6).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (!hasPermissionsFor(6)) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                            if (sdkInt >= Build.VERSION_CODES.R) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    AppUtils.showRationaleSnackbar(rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed),
                                            () -> fileChooserPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE));
                                } else {
                                    Logger.debug(TAG, "Permission Not Asked yet");
                                    fileChooserPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                                return true;
                            }
                            if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                AppUtils.showRationaleSnackbar(rootLayout, getString(R.string.app_attendance_need_st_permissions_to_proceed),
                                        () -> fileChooserPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                            } else {
                                Logger.debug(TAG, "Permission Not Asked yet");
                                fileChooserPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                            return true;
                        }
                    }
                    openFileChooser();
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " open file Chooser ", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
                    }
                    return true;
                }
            });
            // The dialog is returned even when setting up the items threw part way, so a partly
            // configured menu can still be shown.
            return dialog;
        } catch (Exception e) {
            Logger.error(TAG, e);
            return dialog;
        }
    }

    /* ───────────── PERMISSIONS ───────────── */

    private void requestAttachmentPermissions() {


        // Does nothing when all the combined permissions are already held.
        if (!hasAllPermissions()) {
            {
                final List<String> rationalePermissions = new ArrayList<>();

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    rationalePermissions.add(Manifest.permission.CAMERA);
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    rationalePermissions.add(Manifest.permission.RECORD_AUDIO);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_AUDIO)) {
                        rationalePermissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            rationalePermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }

                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            rationalePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                }


                // When any permission needs an explanation, only those permissions are requested,
                // and only when the snackbar action is tapped. Otherwise every permission not yet
                // granted is requested at once.
                if (!rationalePermissions.isEmpty()) {
                    Logger.debug(TAG, "Rational permissions");

                    // LENGTH_INDEFINITE keeps the snackbar up until the action is tapped or it is
                    // swiped away.
                    Snackbar snackbar = Snackbar.make(rootLayout, R.string.app_attendance_need_st_permissions_to_proceed, Snackbar.LENGTH_INDEFINITE);

                    snackbar.setAction(R.string.attendance_action_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cameraAudioPermissionLauncher.launch(rationalePermissions.toArray(new String[0]));
                        }
                    });
                    snackbar.show();
                } else {
                    List<String> permissionsToRequest = new ArrayList<>();
                    try {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                            permissionsToRequest.add(Manifest.permission.CAMERA);
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                            permissionsToRequest.add(Manifest.permission.RECORD_AUDIO);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED)
                                permissionsToRequest.add(Manifest.permission.READ_MEDIA_AUDIO);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                    permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                            } else {
                                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        }
                        if (!permissionsToRequest.isEmpty()) {
                            cameraAudioPermissionLauncher.launch(permissionsToRequest.toArray(new String[0]));
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when camera, microphone and the SDK's storage or audio-media permission
     * are all granted. The SDK bands are the same ones requestAttachmentPermissions and the
     * camera-audio launcher use.
     */
    public final boolean hasAllPermissions() {
        List<String> permissionsToRequest = new ArrayList<>();
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                permissionsToRequest.add(Manifest.permission.CAMERA);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                permissionsToRequest.add(Manifest.permission.RECORD_AUDIO);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED)
                    permissionsToRequest.add(Manifest.permission.READ_MEDIA_AUDIO);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return permissionsToRequest.isEmpty();
    }

    /* ───────────── IMAGE ───────────── */

    private void openCamera() {
        try {
            // Without CAMERA the broader permission request runs and no camera opens. The user has
            // to pick the item again after granting.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestAttachmentPermissions();
                return;
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // If the pictures folder cannot be created, createImageFile returns null, the next
            // line throws, and the catch logs it before any camera is started.
            File imageFile = createImageFile();
            capturedImagePath = imageFile.getAbsolutePath();

            if (ActivityUtils.useFileProvider()) {
                capturedImageUri = FileProvider.getUriForFile(GrievanceChatActivity.this, "com.example.app", imageFile);
            } else {
                capturedImageUri = Uri.fromFile(imageFile);
            }
            // "output" is the value of MediaStore.EXTRA_OUTPUT, so the camera writes the image to
            // capturedImageUri instead of returning a thumbnail.
            intent.putExtra("output", capturedImageUri);
            startActivityForResult(intent, 2001);
            attachmentDialog.dismiss();
            isPickerOpen = false;
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Starts the image picker with request code 1001: ACTION_GET_CONTENT on API 30+, ACTION_PICK
     * on older versions.
     */
    private void openGallery() {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
            } else {
                intent = new Intent(Intent.ACTION_PICK);
            }
            intent.setType("image/*");
            // setFlags replaces all flags on the intent with the read-grant flag.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 1001);
            attachmentDialog.dismiss();
            isPickerOpen = false;
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Starts video capture with request code 2002, only when some app can handle it. No output URI
     * is given, so the capture app chooses where to save and returns that URI in the result data.
     * The attachment dialog is dismissed even when no camera app is found.
     */
    private void openVideoCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 2002);
            }
            attachmentDialog.dismiss();
            isPickerOpen = false;
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Starts the video picker with request code 1002: ACTION_GET_CONTENT on API 30+,
     * ACTION_OPEN_DOCUMENT on older versions. CATEGORY_OPENABLE limits the results to URIs that
     * can be opened as streams.
     */
    private void openVideoGallery() {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            }
            intent.setType("video/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 1002);
            attachmentDialog.dismiss();
            isPickerOpen = false;
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Returns a not-yet-created file named "IMG_" plus the yyyyMMdd_HHmmss local time plus ".jpg"
     * inside the app's folder under public Pictures, creating the folder if needed. Returns null
     * when the folder cannot be made. Two captures in the same second get the same name.
     */
    private static File createImageFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConstants.PICTURES_FOLDER_NAME);

        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return null;
            }
        }

        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        return new File(dir.getPath() + File.separator +
                "IMG_" + timeStamp + ".jpg");
    }

    /**
     * Turns a picker result into at most one path in selectedFilePaths and then calls
     * uploadPendingFiles. Request codes: 1001 image gallery, 1002 video gallery, 3001 audio
     * chooser, 2001 photo capture, 2002 video capture, 4001 document. Results other than RESULT_OK
     * add nothing and trigger no upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, ">>>>>>>>>>>>>>>>>>>>> " + requestCode + "   >>>>>>>>>>>   " + resultCode + " >>>>>>>>>> ");

        try {
            // Cleared first, so a rejected or failed pick cannot upload a path left from an
            // earlier result.
            selectedFilePaths.clear();
            if (resultCode == RESULT_OK) {
                // The labelled block lets a size rejection jump past the add with "break render"
                // and still reach uploadPendingFiles, which does nothing when the list is empty.
                render:
                {
                    // The three gallery-style codes share one path resolution. Under scoped
                    // storage, the media type derived from the request code picks how
                    // getPathFromUri resolves the URI.
                    if (requestCode == 1001 || requestCode == 1002 || requestCode == 3001) {


                        Uri imageUri = data.getData();
                        String mPicturePath;
                        if (ActivityUtils.isScopedStorage()) {
                            String mediaType = "";
                            if (requestCode == 3001) {
                                mediaType = "audio";
                            } else if (requestCode == 1002) {
                                mediaType = "video";
                            } else if (requestCode == 1001) {
                                mediaType = "image";
                            }
                            mPicturePath = AppUtils.getPathFromUri(imageUri, mediaType);

                        } else {
                            mPicturePath = AppUtils.getFilePathFromUri(data.getData());
                        }
                        String fileExtension = mPicturePath.substring(mPicturePath.lastIndexOf(".") + 1, mPicturePath.length());

                        if (!TextUtils.isEmpty(mPicturePath)) {
                            {
                                File actualfile = new File(mPicturePath);

                                //== When image not available then no need to display or upload the image.
                                if (actualfile.length() > 0) {

                                    // bytesToMegabytes returns megabytes, despite the local
                                    // variable name. Example: 5,767,168 bytes gives 5.5, which is
                                    // rejected when the image limit is 5.
                                    double fileSizeInKBytes = bytesToMegabytes(actualfile.length());
                                    double fileSizeInMegaBytes = fileSizeInKBytes;
                                    // Each code is compared with its own limit. A zero limit skips
                                    // the comparison, and a code with no branch here is never
                                    // size-limited.
                                    if (requestCode == 1001 && maxImageSizeMbValue > 0 && fileSizeInMegaBytes > maxImageSizeMbValue) {
                                        {
                                            ActivityUtils.showToast(GrievanceChatActivity.this, "Sorry, image size exceeds " + maxImageSizeMbValue + " MB");
                                            break render;
                                        }
                                    } else if (requestCode == 1002 && maxVideoSizeMb > 0 && fileSizeInMegaBytes > maxVideoSizeMb) {
                                        {
                                            ActivityUtils.showToast(GrievanceChatActivity.this, "Sorry, video size exceeds " + maxVideoSizeMb + " MB");
                                            break render;
                                        }
                                    } else if (requestCode == 3001 && maxAudioSizeMbValue > 0 && fileSizeInMegaBytes > maxAudioSizeMbValue) {
                                        {
                                            ActivityUtils.showToast(GrievanceChatActivity.this, "Sorry, audio size exceeds " + maxAudioSizeMbValue + " MB");
                                            break render;
                                        }
                                    }
                                    selectedFilePaths.add(mPicturePath);

                                } else {
                                    ActivityUtils.showMessage(this, getString(R.string.invalid_file));
                                }
                            }
                        }
                    } else if (requestCode == 2002) {
                        {
                            // A null result ends the whole method here, so no upload call follows.
                            if (data == null) {
                                return;
                            }
                            Uri selectedVideo = data.getData();
                            String mVideoPath = AppUtils.getFilePathFromUri(selectedVideo);
                            if (TextUtils.isEmpty(mVideoPath)) {
                                {
                                    break render;
                                }
                            }
                            final double fileSizeInKBytes = bytesToMegabytes(new File(mVideoPath).length());
                            double fileSizeInMegaBytes = fileSizeInKBytes;
                            if (maxVideoSizeMb > 0 && fileSizeInMegaBytes > maxVideoSizeMb) {

                                ActivityUtils.showToast(GrievanceChatActivity.this, "Sorry, video size exceeds " + maxVideoSizeMb + " MB");

                                break render;
                            }
                            selectedFilePaths.add(mVideoPath);

                        }
                    } else if (requestCode == 2001) {
                        {
                            String mPicturePath;
                            if (ActivityUtils.useFileProvider()) {
                                mPicturePath = capturedImagePath;
                            } else {
                                mPicturePath = AppUtils.getFilePathFromUri(capturedImageUri);
                            }
                            Logger.debug(TAG, "mPicturePath" + mPicturePath);


                            // An empty path adds nothing, and the later upload call finds an empty
                            // list.
                            if (!TextUtils.isEmpty(mPicturePath)) {
                                final double fileSizeInKBytes = bytesToMegabytes(new File(mPicturePath).length());
                                double fileSizeInMegaBytes = fileSizeInKBytes;
                                if (maxImageSizeMbValue > 0 && fileSizeInMegaBytes > maxImageSizeMbValue) {
                                    ActivityUtils.showToast(GrievanceChatActivity.this, "Sorry, image size exceeds " + maxImageSizeMbValue + " MB");
                                    break render;
                                }
                                selectedFilePaths.add(mPicturePath);
                            }
                        }
                    } else if (requestCode == 4001) {
                        {
                            // Under scoped storage the picked document is first copied into the
                            // app's files directory, and that copy is measured and uploaded.
                            if (ActivityUtils.isScopedStorage()) {

                                Uri docUri = data.getData();
                                String path = docUri.toString();
                                File actualfile = copyUriToFile(GrievanceChatActivity.this, docUri);
                                String mPath = actualfile.getAbsolutePath();
                                if (!TextUtils.isEmpty(path)) {
                                    final double fileSizeInKBytes = bytesToMegabytes(new File(mPath).length());
                                    double fileSizeInMegaBytes = fileSizeInKBytes;
                                    if (maxDocumentSizeMbValue > 0 && fileSizeInMegaBytes > maxDocumentSizeMbValue) {

                                        ActivityUtils.showToast(GrievanceChatActivity.this, "Sorry, document size exceeds " + maxDocumentSizeMbValue + " MB");

                                        break render;
                                    } else {
                                        // For content URIs, this block only reads the display name
                                        // and logs whether a file with that name exists under
                                        // DOCUMENTS_FOLDER_PATH. The path added below is still the
                                        // private copy.
                                        if (path.startsWith("content://")) {
                                            Cursor cursor = null;
                                            try {
                                                cursor = getContentResolver().query(docUri, null, null, null, null);
                                                if (cursor != null && cursor.moveToFirst()) {
                                                    int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                                    String fileName = cursor.getString(idx);
                                                    getFilesDir();
                                                    String directoryPath = AppConstants.DOCUMENTS_FOLDER_PATH;
                                                    File file = new File(directoryPath + fileName);
                                                    Logger.debug(TAG, "getAbsolutePath 2 : " + file.exists());
                                                }
                                            } finally {
                                                if (cursor != null) {
                                                    cursor.close();
                                                }
                                            }
                                        }

                                        selectedFilePaths.add(mPath);
                                    }
                                }
                            } else {
                                // Otherwise the path comes from the result URI or, when that
                                // yields nothing, from the first entry of the "SelectedFiles"
                                // extra list.
                                String mPath = AppUtils.getFilePathFromUri(data.getData());
                                if (TextUtils.isEmpty(mPath)) {
                                    ArrayList<String> selectedFiles = data.getExtras().getStringArrayList("SelectedFiles");
                                    mPath = selectedFiles.get(0);
                                }
                                String fileExtension = mPath.substring(mPath.lastIndexOf(".") + 1, mPath.length());
                                final double fileSizeInKBytes = bytesToMegabytes(new File(mPath).length());
                                double fileSizeInMegaBytes = fileSizeInKBytes;
                                if (maxDocumentSizeMbValue > 0 && fileSizeInMegaBytes > maxDocumentSizeMbValue) {

                                    ActivityUtils.showToast(GrievanceChatActivity.this, "Sorry, document size exceeds " + maxDocumentSizeMbValue + " MB");

                                    break render;
                                }
                                selectedFilePaths.add(mPath);
                            }
                        }
                    }
                }

                // Runs for every RESULT_OK result, including rejected ones, where the empty list
                // makes it return without any upload.
                uploadPendingFiles();

            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /* ───────────── GALLERY ───────────── */

    private void openAudioChooser() {
        Intent songPickerIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            songPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        } else {
            songPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        songPickerIntent.setType("audio/*");
        songPickerIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(songPickerIntent, 3001);
        attachmentDialog.dismiss();
        isPickerOpen = false;
    }

    /**
     * Uploads the pending attachment. Online, it shows the progress dialog and posts the first
     * path on a background task. Offline, it queues one offline-sync row per path and schedules
     * the sync. Both paths encode the form as "key,value" pairs joined by ";", for example
     * "GrievanceID,<id>;EmployeeID,<emp>;FileType,image;File,<path>". The list is cleared
     * afterwards either way.
     */
    public final void uploadPendingFiles() {
        try {
            if (!selectedFilePaths.isEmpty()) {
                if (AppUtils.isNetworkConnected()) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage(LanguagesKeySet.getInstance().getApp_loader_please_wait(getString(R.string.app_loader_please_wait)));
                    }
                    progressDialog.show();
                    // Only the first path is sent online. The callers add at most one path before
                    // calling this.
                    String fileField = "File," + selectedFilePaths.get(0);
                    String baseData = "GrievanceID," + ticketId
                            + ";EmployeeID," + ApplicationLoader.getInstance().getAppComponent().getEmployeeId()
                            + ";FileType,image";

                    String postData = baseData + ";" + fileField;

                    // Runs on the thread pool executor, so it does not wait behind other
                    // AsyncTasks on the default serial executor. The three null parameters are not
                    // read by doInBackground.
                    new FileUploadTask(postData, "https://app.example/api/grievance/upload-file")
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String) null, null, null);
                } else {
                    for (String path : selectedFilePaths) {
                        ContentValues contentValues = new ContentValues();
                        // Queued with sync flag 0 and request type 4, plus the upload URL and the
                        // encoded form in _offline_sync_json. Job 107 is scheduled, and the
                        // offline-sync-done flag is cleared.
                        contentValues.put("_offline_sync_flag", 0);
                        contentValues.put("_offline_sync_request_type", 4);
                        contentValues.put("_offline_sync_url", "https://app.example/api/grievance/upload-file");
                        String fileField = "File," + path;
                        String baseData = "GrievanceID," + ticketId
                                + ";EmployeeID," + ApplicationLoader.getInstance().getAppComponent().getEmployeeId()
                                + ";FileType,image";

                        String postData = baseData + ";" + fileField;

                        contentValues.put("_offline_sync_json", postData);
                        getContentResolver().insert(OfflineSyncContract.CONTENT_URI, contentValues);
                    }
                    AppUtils.scheduleOfflineSync(GrievanceChatActivity.this, 107);
                    ApplicationLoader.getInstance().getAppComponent().setOfflineSyncDone(false);
                }

            }
            selectedFilePaths.clear();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Converts bytes to megabytes by dividing by 1024 twice, rounding to two decimals after each
     * step. Example: 1,000,000 bytes gives 976.5625, rounded to 976.56, then 0.95367, rounded to
     * 0.95. Locale.ENGLISH keeps '.' as the decimal mark, so parseDouble can read the formatted
     * text in any device locale.
     */
    private double bytesToMegabytes(long bytes) {
        return Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", (double) bytes / 1024)) / 1024));
    }

    /**
     * Opens the document picker with request code 4001, after checking that the storage permission
     * needed before API 33 is held. The picker is either the in-app FileManagerActivity or the
     * system chooser limited to the office, text and PDF types in allowedDocumentMimeTypes.
     */
    public final void openFileChooser() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

        } else {
            if (ActivityUtils.useFileManager()) {
                // The in-app file manager needs WRITE_EXTERNAL_STORAGE and the system chooser
                // needs READ_EXTERNAL_STORAGE. A missing one starts the combined permission
                // request and no picker opens.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestAttachmentPermissions();
                    return;
                }
            } else {

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestAttachmentPermissions();
                    return;
                }
            }
        }
        if (ActivityUtils.useFileManager()) {
            Intent intent = new Intent(this, FileManagerActivity.class);
            startActivityForResult(intent, 4001);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, allowedDocumentMimeTypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 4001);
        }

        ActivityUtils.applyOpenTransition(this);
        attachmentDialog.dismiss();
        isPickerOpen = false;
    }

    /**
     * Replaces any open record dialog with a new one, wires its ATTACH action to
     * attachRecordedAudio, and dismisses the attachment dialog. The recorded file's path comes
     * back through that action.
     */
    public final void showRecordDialog() {
        if (audioRecordDialog != null) {
            if (audioRecordDialog.isVisible()) {

            }
            audioRecordDialog.dismiss();
            audioRecordDialog = null;
        }
        audioRecordDialog = AudioRecordDialog.newInstance("Record Audio");
        audioRecordDialog.setMessage("Press for record");
        audioRecordDialog.show(getFragmentManager(), "TAG");
        audioRecordDialog.setActionListener("ATTACH", (b) -> attachRecordedAudio(b));

        attachmentDialog.dismiss();
        isPickerOpen = false;
    }

    /**
     * Entry point for the record dialog's ATTACH action, which passes the recorded file's path.
     */
    public final void attachRecordedAudio(String audioPath) {

        addAudioAttachment(audioPath);
    }

    /* ───────────── FILE ───────────── */

    private void addAudioAttachment(String audioPath) {

        try {
            selectedFilePaths.clear();
            // The dialog reference is dropped here, so the next showRecordDialog does not dismiss
            // a dialog that has already closed.
            audioRecordDialog = null;
            if (!TextUtils.isEmpty(audioPath) && new File(audioPath).length() > 0) {
                final double fileSizeInKBytes = bytesToMegabytes(new File(audioPath).length());
                double fileSizeInMegaBytes = fileSizeInKBytes;
                if (maxAudioSizeMbValue > 0 && fileSizeInMegaBytes > maxAudioSizeMbValue) {

                    ActivityUtils.showToast(GrievanceChatActivity.this, "Sorry, audio size exceeds " + maxAudioSizeMbValue + " MB");

                    return;
                } else {
                    selectedFilePaths.add(audioPath);
                    uploadPendingFiles();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Reports whether the permissions for one attachment source are granted. The type numbers are
     * the attachment menu positions: 0 photo capture, 1 photo gallery, 2 video capture, 3 video
     * gallery, 4 recorder, 5 audio chooser, 6 document. Any other number returns false.
     */
    private boolean hasPermissionsFor(int type) {
        switch (type) {
            // ACTION_CAPTURE IMAGE || ACTION_CAPTURE VIDEO
            case 0:
            // Capture needs CAMERA, plus READ_EXTERNAL_STORAGE on API 30 to 32 or
            // WRITE_EXTERNAL_STORAGE below 30.
            case 2: {
                List<String> required = new ArrayList<>();
                {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        required.add(Manifest.permission.CAMERA);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Android 13+: no need for READ_EXTERNAL_STORAGE
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            required.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    } else {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            required.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                }
                return required.isEmpty();
            }

            // ACTION_GET_CONTENT Image || ACTION_GET_CONTENT Video
            case 1:
            // For the gallery types the result is false on API 33+, otherwise it is the grant
            // state of the band's storage permission.
            case 3: {

                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        return false;
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED;
                    } else {
                        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED;
                    }
                }
            }

            // Audio recording
            case 4: {
                List<String> required = new ArrayList<>();
                {

                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        required.add(Manifest.permission.RECORD_AUDIO);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Android 13+: no need for READ_EXTERNAL_STORAGE
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            required.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    } else {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            required.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                }
                return required.isEmpty();
            }


            // ACTION_GET_CONTENT Audio
            case 5: {
                // The audio chooser needs READ_MEDIA_AUDIO from API 33, then the same storage
                // bands as the other sources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                            == PackageManager.PERMISSION_GRANTED;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED;
                    } else {
                        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED;
                    }
                }
            }

            // ACTION_GET_CONTENT Document
            case 6: {
                // Documents need no permission from API 33, so the document menu item opens the
                // chooser directly there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return true;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED;
                    } else {
                        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sends one multipart POST and returns the body of a 200 response, or "" for any other status
     * or error. It blocks on the network, so it must run off the main thread, as FileUploadTask
     * does. Account token, email and employee id are always added. Each "key,value" field of
     * formData then becomes a text part, except "File", which becomes a file part.
     */
    public final String postMultipartForm(String formData, String path) {
        String response = "";

        try {
            BasicHttpParams httpParameters = new BasicHttpParams();
            // The value is in milliseconds, about 11.7 minutes, and limits only how long
            // connecting may take.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 700000);
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(unnamed.HttpClient2.resolveUrl(path));
            httppost.addHeader("Authorization",
                    "Bearer " + ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            httppost.addHeader("ApplicationID", "com.example.app");
            httppost.addHeader("ApplicationVersion", "3.3.5");
            httppost.addHeader("Platform", "Android");

            MultipartEntity reqEntity = new MultipartEntity();
            // Stays true unless a non-empty File value is found. Without a file, nothing is sent
            // and "" is returned.
            boolean isSkipRequest = true;
            try {
                reqEntity.addPart("accessToken", new StringBody(ApplicationLoader.getInstance().getAppComponent().getAccessToken()));
                reqEntity.addPart("EmployeeEmailAddress", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmailAddress()));
                reqEntity.addPart("EmployeeID", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()));

                // Fields are split on ";" and each field on the first ",", taking only the text up
                // to the next comma. Values must therefore contain neither character: a path with
                // a comma would be cut short at that comma.
                String[] fields = formData.split(";");
                for (int i = 0; i < fields.length; i++) {
                    String field = fields[i];
                    String[] keyValSplit = field.split(",");

                    if (keyValSplit[0].equalsIgnoreCase("File")) {
                        String filePath = keyValSplit[1];
                        File file = new File(filePath);
                        Logger.debug(TAG, "apiFormDataSync: " + file.exists() + " path " + file.getAbsolutePath());

                        if (!TextUtils.isEmpty(keyValSplit[1])) {
                            reqEntity.addPart(keyValSplit[0], new FileBody(new File(keyValSplit[1])));
                            isSkipRequest = false;
                        }
                    } else {
                        reqEntity.addPart(keyValSplit[0], new StringBody(keyValSplit[1]));
                    }
                }

                if (isSkipRequest) {
                    return "";
                }

                httppost.setEntity(reqEntity);
                HttpResponse serverResponse = httpclient.execute(httppost);
                HttpEntity resEntity = serverResponse.getEntity();
                int statusCode = serverResponse.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    response = EntityUtils.toString(resEntity);
                }
            } catch (ClientProtocolException e) {
                Logger.error(TAG, e);
            } catch (IOException e) {
                Logger.error(TAG, e);
            } catch (Exception e) {
                Logger.error(TAG, e);
            } finally {
                // Releases the client's connections whether the request succeeded, failed or was
                // skipped.
                httpclient.getConnectionManager().shutdown();
            }
            Logger.debug(TAG, "Request:: " + formData + " Response:: " + response);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
        return response;
    }

    /**
     * Inner, not static, so it can call postMultipartForm and handleUploadResult on this activity.
     * The response is kept in a field, because doInBackground runs on a worker thread and
     * onPostExecute on the main thread.
     */
    public class FileUploadTask extends AsyncTask<String, Void, Void> {
        public String formData;
        public String postUrl;

        public String response;

        public FileUploadTask(String module, String requestUrl) {
            this.postUrl = requestUrl;
            this.formData = module;
        }

        @Override
        public Void doInBackground(String... strings) {

            // Posts formData to the fixed upload endpoint.
            response = postMultipartForm(formData, "https://app.example/api/grievance/upload-file");
            return null;
        }


        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            handleUploadResult(response);
        }
    }

    /**
     * Finishes an upload on the main thread. Failure text from the server is toasted, the progress
     * dialog is dismissed, and the thread is refetched so an uploaded file shows up. An empty
     * response, from a non-200 status, an error or a skipped request, gives no toast.
     */
    public final void handleUploadResult(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                boolean isSuccess = AppUtils.isModuleValidSafely(response);
                if (!isSuccess) {
                    String message = AppUtils.extractMessageSafe(response);
                    ActivityUtils.showToast(this, message);
                }
            }
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Called whether or not the upload succeeded.
            fetchChatsFromServer();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Opens a downloaded document by type: 4 opens the in-app PDF viewer with the same extras as
     * the media players, while 3 word, 6 excel and 5 powerpoint go to FileOpener with the matching
     * legacy MIME type and a preferred package. Any other type does nothing.
     */
    public final void openDocumentFile(int type, String fileUri, String path, String size) {
        try {
            if (type == 4) {
                Intent in = new Intent(this, PdfRendererActivity.class);
                in.putExtra("position", 0);
                in.putExtra("moduleId", moduleId);
                in.putExtra("id", String.valueOf(0));
                in.putExtra("fileid", "0");
                in.putExtra("path", path);
                in.putExtra("filelink", fileUri);
                in.putExtra("filesize", size);
                in.putExtra("ishideseekbar", false);
                in.putExtra("resume_functionality", false);
                startActivity(in);
            } else if (type == 3) {
                FileOpener.openWith(this, path, "application/msword", "com.microsoft.office.officehubrow");
            } else if (type == 6) {
                FileOpener.openWith(this, path, "application/vnd.ms-excel", "com.microsoft.office.officehubrow");
            } else if (type == 5) {
                FileOpener.openWith(this, path, "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Legacy and Open XML word, powerpoint and excel types, plus plain text and PDF, handed to the
     * system chooser as EXTRA_MIME_TYPES.
     */
    public String[] allowedDocumentMimeTypes =
            {
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "text/plain",
                    "application/pdf",
            };

    /**
     * Disconnects the socket opened in connectSocket when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        socket.disconnect();
        socket.off("sendChatToClient" + ticketId, socketListener);
    }

    /**
     * Copies the newest stored chat's content and timestamp onto this ticket's row in
     * GrievancesContract as grievance_title and chat_timestamp. The query sorts descending, so the
     * first row is the newest. When no rows match, getString throws and the catch logs it.
     */
    public final void updateGrievanceTitle() {
        try {
            Cursor cursor = getContentResolver().query(
                    ChatContract.CONTENT_URI,
                    new String[]{"chat_content", "chat_content_type", "chat_timestamp"},
                    "grievance_id = ?",
                    new String[]{ticketId},
                    "chat_timestamp DESC"
            );

            if (cursor != null) {
                cursor.moveToFirst();
                String content = cursor.getString(0);
                String time = cursor.getString(2);
                cursor.close();

                ContentValues values = new ContentValues();
                values.put("grievance_title", content);
                values.put("chat_timestamp", time);

                // The where clause names the column "greivance_id", which must match the
                // grievances table's column name exactly.
                getContentResolver().update(GrievancesContract.CONTENT_URI, values, "greivance_id = ?", new String[]{ticketId});
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Downloads a document to its local path and opens it once the download succeeds and the file
     * exists. Offline, a failed download, or a missing file afterwards all show the same "download
     * again" message. size must be a whole number of bytes, because Long.parseLong throws on
     * anything else.
     */
    public final void downloadFile(int type, String fileUri, String path, String size) {
        try {
            if (AppUtils.isNetworkConnected()) {
                FileDownloadTask fileDownloadTask = new FileDownloadTask(this, false, false, fileUri, path, type, Long.parseLong(size), TAG);


                fileDownloadTask.execute();
                // The completion callback is set after execute() is called.
                fileDownloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean isSuccess, String message) {
                        if (isSuccess) {
                            if (checkIfFileExists(path)) {
                                openDocumentFile(type, fileUri, path, size);
                            } else {
                                ActivityUtils.showMessage(GrievanceChatActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        } else {
                            ActivityUtils.showMessage(GrievanceChatActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                        }
                    }
                });


            } else {
                ActivityUtils.showMessage(GrievanceChatActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Default back handling runs first. A screen opened from a notification then also finishes
     * itself and starts MotherActivity, so back leads there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFromNotification) {
            finish();
            startActivity(new Intent(this, MotherActivity.class));
        }
    }

    /**
     * capturedImageUri and capturedImagePath survive recreation, which can happen while the camera
     * app is in front.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", capturedImageUri);
        outState.putString("photo_path", capturedImagePath);
    }

    /**
     * Called only when there is a saved bundle, so both camera fields are restored before a 2001
     * result is delivered to the re-created activity.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        capturedImageUri = savedInstanceState.getParcelable("file_uri");
        capturedImagePath = savedInstanceState.getString("photo_path");
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
