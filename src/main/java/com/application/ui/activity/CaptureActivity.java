/*
 * Lets the user compose a record with a subject, a description of up to 500 characters and up to
 * five attachments, and posts it as one multipart HTTP request. Attachments come from the camera,
 * the gallery, an audio or document picker, or an in-app recorder. Tapping a tile checks the
 * five-item cap, then a permission check, then either an Activity Result permission launcher or a
 * direct startActivityForResult with a numeric request code. onActivityResult turns the returned
 * URI into a file path, applies the per-module megabyte limits and appends a Capture to the shared
 * attachments list, which refreshAttachmentView and updateCounters then render. UploadRecordTask
 * reads that list and both input fields, shows upload progress, and onSubmitResult empties the
 * form when the server answer passes validation.
 */
package com.application.ui.activity;

import com.application.R;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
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
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.Capture;
import com.application.beans.LanguagesKeySet;
import com.application.ui.view.FloatingActionButton;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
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
import org.apache.http.util.EntityUtils;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.ApiRequestFactory;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.AttachmentAdapter;
import android.media.MediaPlayer;
import unnamed.AudioRecordDialog;
import unnamed.DialogConstants;
import androidx.core.content.FileProvider;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import unnamed.Logger;
import unnamed.PermissionCallback;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.ProgressMultipartEntity;
import androidx.core.app.ActivityCompat;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

/***************************************************************************************************
 * Class: CaptureActivity
 *
 * Description:
 * Screen for creating a new record.
 *
 * User can:
 * - Capture or upload multiple attachments.
 * - Enter subject and description.
 * - Record audio message.
 * - Submit the record to backend.
 *
 * Main responsibilities:
 * - Handle attachment selection from camera/gallery.
 * - Manage attachment validation (size, count).
 * - Handle audio recording.
 * - Upload record data to server.
 * - Show subject choices configured for the module.
 * - Manage media permissions.
 *
 * Supported attachment types:
 * - Images
 * - Videos
 * - Documents (PDF, Word, Excel, PPT)
 * - Audio files
 *
 **************************************************************************************************/

public class CaptureActivity extends BaseFontActivity {

    // Logging tag
    public static final String logTag = CaptureActivity.class.getSimpleName();

    // Snackbar anchor view
    public View snackbarAnchor;

    // Activity references
    public Activity activity;
    /**
     * Set to this in initViews, as is activity. UploadRecordTask hands appContext to its
     * ProgressDialog, and a dialog needs an activity window, so this must stay the activity and
     * not the application context.
     */
    public Context appContext;

    // Root layout
    public FrameLayout mRootLayout;
    /**
     * Filled only from the "moduleId" intent extra in getIntentData and null when that extra is
     * absent. It keys the four size limits, the subject list in loadSubjects, the toolbar title
     * and the ModuleID field of the upload.
     */
    public String moduleId;


    // Attachment list variables
    public RecyclerView mAttachmentsList;
    /**
     * Created by setupAttachmentAdapter during onCreate. refreshAttachmentView, onPause and
     * onAttachmentItemClick all call into it, so it has to exist before any of them runs.
     */
    public AttachmentAdapter mAttachmentAdapter;

    // Toolbar
    public Toolbar toolbar;

    // Scroll view
    public NestedScrollView scrollView;

    // Dialog references
    public AttachmentOptionsDialog mOptionsDialog;
    /**
     * Holds the recording dialog opened by startAudioRecording or by the audio permission
     * launcher. addAttachment sets it back to null once a recorded path has been handed over.
     */
    public AudioRecordDialog recordAudioDialog;
    // Intent received from previous screen
    public Intent intent;

    // Description character counter
    public AppCompatTextView mCharacterCountView;

    /**
     * Camera output target chosen by captureImage: a FileProvider content URI or a plain file URI,
     * depending on ActivityUtils.isFileProviderRequired. It is read again under request code 1002
     * and survives activity recreation through the saved instance state, together with
     * capturePath.
     */
    public Uri captureUri;

    // Toolbar title
    public AppCompatTextView mPostLabel;

    // Back button
    public ImageView mBackButton;

    // UI containers
    public FrameLayout audioContainer;
    /**
     * A tap goes to onRecordClick, which applies the attachment cap and then starts the recording
     * flow.
     */
    public FloatingActionButton mRecordAudioFAB;
    /**
     * A tap opens the image options dialog (camera or gallery) unless five attachments are already
     * present.
     */
    public FrameLayout imageContainer;
    /**
     * A tap goes to onDocumentClick, which applies the five-item cap and then calls pickDocument.
     */
    public FrameLayout documentContainer;
    /**
     * A tap goes to onVideoClick, which opens the video options dialog when the cap allows it.
     */
    public FrameLayout videoContainer;
    // Input fields
    public AppCompatEditText mSubjectInput, mDescriptionInput;
    // Labels
    public AppCompatTextView mSubjectLabel, mDescriptionLabel, mPressHoldLabel, mRecordAudioLabel;

    // Audio recording views
    public LinearLayout recordAudioLayout;
    /**
     * hideRecordAudioViews hides this view at startup, along with recordAudioLayout,
     * mRecordAudioLabel and mPressHoldLabel. Recording is reached through the FAB and
     * AudioRecordDialog instead.
     */
    public View recordAudioView;

    // Submit button
    public AppCompatButton mSubmitButton;

    // Flag for dialog visibility
    public boolean dialogShowing = false;

    // Refresh button
    public AppCompatButton refreshButton;

    // Maximum description length
    public final int maxLength = 500;

    // Clear button
    public AppCompatTextView clearButton;

    // Count views
    public AppCompatTextView imageCountView, videoCountView, documentCountView, audioCountView,attachmentsLabel;

    // Attachment helper
    public MediaPlayer adapterHelper;

    // Attachment list
    public ArrayList attachments = new ArrayList();

    // Category labels
    public AppCompatTextView imageLabel, documentLabel, videoLabel, audioLabel;

    // Max size values
    public long imageMaxSizeMb = 0;
    /**
     * Per-type limits in megabytes, loaded per module in getIntentData. The default of 0, which
     * stays when no moduleId extra arrives, turns a limit off because every size comparison first
     * requires the limit to be above 0. Files are measured with toMegabytes and compared against
     * these values.
     */
    public long videoMaxSizeMb = 0;
    public long documentMaxSizeMb = 0;
    public long audioMaxSizeMb = 0;

    //captured file path
    public String capturePath;

    // Subject spinner
    public AppCompatSpinner mSubjectSpinner;

    // Subject list
    public ArrayList subjectList = new ArrayList();

    // Subject container layout
    public LinearLayout mSubjectLayout;

    /**
     * Registered in registerLaunchers. On a grant, cameraPermissionLauncher runs captureImage,
     * galleryPermissionLauncher runs pickImage and videoCameraPermissionLauncher runs
     * captureVideo.
     */
    public ActivityResultLauncher cameraPermissionLauncher,galleryPermissionLauncher,videoCameraPermissionLauncher;
    /**
     * On a grant, videoGalleryPermissionLauncher runs pickVideo, audioPermissionLauncher (a
     * multi-permission request) opens the recorder, audioPickPermissionLauncher runs pickAudio and
     * documentPermissionLauncher runs openFilePicker.
     */
    public ActivityResultLauncher videoGalleryPermissionLauncher,audioPermissionLauncher,audioPickPermissionLauncher,documentPermissionLauncher;


    /**
     * Refresh attachment list
     */
    private void refreshAttachmentView() {
        // Pushes the current attachments into the adapter. A non-empty list calls
        // setAttachmentListVisible(false), which makes the RecyclerView visible. An empty or null
        // list calls it with true, which hides the view, and gives the adapter a fresh empty list.
        // The code paths that change attachments call this afterwards.
        try {

            if (attachments != null && attachments.size() > 0) {

                mAttachmentAdapter.setItems(attachments);

                setAttachmentListVisible(false);

            } else {

                setAttachmentListVisible(true);

                mAttachmentAdapter.setItems(new ArrayList());

            }
            // Marks the scroll view for a new layout on the next pass, so its content height
            // follows the list that was just shown or hidden.
            scrollView.forceLayout();
        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }
    /**
     * Reports whether the permissions behind a group code are granted, choosing the permission by
     * API level: WRITE_EXTERNAL_STORAGE below R (API 30), READ_EXTERNAL_STORAGE from R up to API
     * 32, and media or no storage permission from TIRAMISU (API 33). The shown callers use 0
     * (startCapture), 4 (startAudioRecording) and 6 (pickDocument). Code 2 and any code not listed
     * fall through to default and return false.
     */
    private boolean checkPermissionGroup(int group) {
        switch (group) {
            // Camera access only; the API level plays no part here.
            case 0: // CAMERA
                return ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

            case 1: // STORAGE
                // For groups 1 and 3, API 33 and later report not granted whatever has actually
                // been granted, so callers of these codes would treat storage as missing there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return false;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                }
                return ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            case 3: // STORAGE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return false;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                }
                return ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            // Collects each missing permission and reports granted only when the list ends up
            // empty. For example, on API 31 with the microphone granted but READ_EXTERNAL_STORAGE
            // denied, the list holds one entry and the result is false. On API 33 and later only
            // RECORD_AUDIO is checked. startAudioRecording rebuilds this same list to know what to
            // request.
            case 4: // RECORD AUDIO + storage
                ArrayList missingPermissions = new ArrayList();

                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(android.Manifest.permission.RECORD_AUDIO);
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        if (ContextCompat.checkSelfPermission(this,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            missingPermissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                        }

                    } else {

                        if (ContextCompat.checkSelfPermission(this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            missingPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }

                    }
                }

                return missingPermissions.isEmpty();

            // Audio file access: READ_MEDIA_AUDIO from API 33, otherwise the same storage
            // permission the other groups use for that API level. The audio-pick launcher checks
            // its rationale against the same three permissions.
            case 5: // AUDIO
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                } else {
                    return ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                }

            // Below R this checks WRITE_EXTERNAL_STORAGE and from R it checks
            // READ_EXTERNAL_STORAGE. These are the same permissions pickDocument names in its
            // explanatory dialog and requests through documentPermissionLauncher.
            case 6: // FILE / DOCUMENT
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13+ → no need for storage permission
                    return true;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                } else {
                    return ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                }

            default:
                return false;
        }
    }
    /**
     * Copy file stream to destination
     */
    public static void copyStream(InputStream ins, File dest) {

        // Copies the whole input stream into dest through a 4 KB buffer. Try-with-resources closes
        // the output stream even when a write fails, but the input stream stays open and belongs
        // to the caller. Errors are logged and printed, not thrown, so after a failure dest may be
        // empty or partial and the caller cannot tell.
        try (OutputStream os = new FileOutputStream(dest)) {

            int n;

            byte[] buffer = new byte[1024 * 4];

            // InputStream.read returns -1 at the end of the stream, so the > 0 test ends the loop
            // there; with a non-empty buffer a 0 return does not occur.
            while ((n = ins.read(buffer)) > 0)
                os.write(buffer, 0, n);

            os.flush();

        } catch (Exception ex) {

            Logger.debug("Save File", ex.getMessage());

            ex.printStackTrace();
        }
    }

    /**
     * Copy URI file to internal storage
     */
    public static File copyUriToFile(Context context, Uri uri) {

        // Copies a content URI into the app's internal files directory under the provider's
        // display name. Wrapping that name in File and taking getName keeps only its last path
        // segment, so a name containing separators cannot point into a subfolder. A second pick
        // with the same display name overwrites the earlier copy, because FileOutputStream
        // truncates. The File is returned even when the copy failed.
        File destFile = new File(context.getFilesDir(), new File(getFileName(context, uri)).getName());

        // The stream opened here is closed by this try-with-resources once copyStream returns,
        // which is why copyStream leaves its input open.
        try (InputStream ins = context.getContentResolver().openInputStream(uri)) {

            copyStream(ins, destFile);

        } catch (Exception ex) {

            Logger.debug("Save File", ex.getMessage());

            ex.printStackTrace();
        }

        return destFile;
    }

    /**
     * Read display name of a content URI
     */
    public static String getFileName(Context context, Uri uri) {

        // Queries the content provider for the URI and reads the DISPLAY_NAME column of the first
        // row. copyUriToFile uses the result to name its copy.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

        cursor.moveToFirst();

        String name = cursor.getString(nameIndex);

        cursor.close();

        return name;
    }



    /**
     * Create file for captured image
     */
    private static File createImageFile() {

        // Builds the target path for a camera photo in an AppConstants.IMAGE_DIRECTORY subfolder
        // of the public Pictures directory. It returns null when that folder is missing and cannot
        // be created. It does not create the file itself; the camera app writes it through the URI
        // built in captureImage.
        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AppConstants.IMAGE_DIRECTORY
        );

        if (!storageDir.exists() && !storageDir.mkdirs()) return null;

        // The name has one-second resolution: a shot taken at 14:05:09 becomes IMG_ followed by
        // the yyyyMMdd digits, then _140509.jpg. Two captures within the same second get the same
        // name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        return new File(storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
    }

    /**
     * Open camera to capture image
     */
    private void captureImage() {
        // Starts the camera for a full-size photo. The absolute path goes into capturePath so that
        // the 1002 branch of onActivityResult can use it when a FileProvider URI was handed out.
        // If createImageFile returns null, getAbsolutePath throws, the catch logs it and the
        // camera is not opened.
        try {
            File photoFile = createImageFile();

            capturePath = photoFile.getAbsolutePath();

            if (ActivityUtils.isFileProviderRequired()) {

                // FileProvider.getUriForFile throws IllegalArgumentException unless the authority
                // string matches a provider declared by the app and the file lies under one of its
                // configured paths.
                captureUri = FileProvider.getUriForFile(this, "com.example.fieldapp", photoFile);

            } else {

                captureUri = Uri.fromFile(photoFile);

            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);

            // With EXTRA_OUTPUT set, the camera writes the photo to captureUri and the result
            // intent may carry no data. That is why the 1002 branch reads captureUri or
            // capturePath instead of the intent.
            startActivityForResult(intent, 1002);

            mOptionsDialog.dismiss();

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }

    /**
     * Open gallery to pick image
     */
    private void pickImage() {
        // Opens a picker for any image under request code 1001. From API 30 it uses
        // ACTION_GET_CONTENT and below that ACTION_OPEN_DOCUMENT. setFlags replaces every flag
        // with the read grant alone.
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

            mOptionsDialog.dismiss();

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }

    /**
     * Capture video using camera
     */
    private void captureVideo() {
        // Starts a video recording under request code 1005 without EXTRA_OUTPUT, so the camera app
        // chooses where to store the clip and returns its URI in the result intent's data.
        try {
            Intent videoCapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

            this.startActivityForResult(videoCapture, 1005);

            mOptionsDialog.dismiss();

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }

    /**
     * Pick video from gallery
     */
    private void pickVideo() {
        // Opens a video picker under request code 1003. CATEGORY_OPENABLE restricts the choices to
        // items that can be opened as a stream, and the intent action follows the same API 30
        // split as pickImage.
        try {
            Intent videoSelectionIntent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                videoSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);

            } else {

                videoSelectionIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

            }

            videoSelectionIntent.setType("video/*");

            videoSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);

            videoSelectionIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivityForResult(videoSelectionIntent, 1003);

            mOptionsDialog.dismiss();

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which is why
     * onCreate calls this right after setContentView. It registers seven launchers. Each callback
     * casts the raw result: Boolean for the single-permission contract and Map of permission to
     * Boolean for RequestMultiplePermissions.
     */
    private void registerLaunchers() {
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onGrantResult((Boolean) result);
            }

            public void onGrantResult(Boolean isGranted) {
                if (isGranted) {
                    captureImage();
                } else {
                    // A denial is passed to PermissionManager. Code REQUEST_AGAIN shows a dialog whose
                    // confirm asks again for the first listed permission through this same
                    // launcher. Code OPEN_SETTINGS shows a dialog listing only the permissions still
                    // denied; its confirm opens the app's system settings page.
                    PermissionManager.getInstance().onPermissionResult(isGranted, new PermissionCallback() {
                        @Override
                        public void onResult(ArrayList permissionsList, ArrayList deniedPermissions, ArrayList grantedPermissions, int requestCode) {
                            if (requestCode == PermissionManager.REQUEST_AGAIN) {
                                AppUtils.showPermissionDialog(CaptureActivity.this, false, (String[]) permissionsList.toArray(new String[0]), new PermissionDeniedAction() {
                                    @Override
                                    public void onDismiss() {

                                    }

                                    @Override
                                    public void onConfirm() {
                                        PermissionManager.getInstance().requestPermission(
                                                CaptureActivity.this,
                                                (String) permissionsList.get(0),
                                                cameraPermissionLauncher
                                        );
                                    }
                                });

                            } else if (requestCode == PermissionManager.OPEN_SETTINGS) {
                                AppUtils.showPermissionDialog(CaptureActivity.this, true, (String[]) PermissionManager.getInstance().getDeniedPermissions(CaptureActivity.this, permissionsList).toArray(new String[0]), new PermissionDeniedAction() {
                                    @Override
                                    public void onDismiss() {

                                    }

                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null));
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
        // On a grant it calls pickImage. A denial does nothing here: no dialog and no settings
        // prompt.
        galleryPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onGrantResult((Boolean) result);
            }

            public void onGrantResult(Boolean isGranted) {
                if (isGranted) {
                    pickImage();
                }
            }
        });
        // Handles denial the same way as the camera launcher, but re-requests through
        // videoCameraPermissionLauncher and calls captureVideo once the permission is granted.
        videoCameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onGrantResult((Boolean) result);
            }

            public void onGrantResult(Boolean isGranted) {
                if (isGranted) {
                    captureVideo();
                } else {
                    PermissionManager.getInstance().onPermissionResult(isGranted, new PermissionCallback() {
                        @Override
                        public void onResult(ArrayList permissionsList, ArrayList deniedPermissions, ArrayList grantedPermissions, int requestCode) {
                            if (requestCode == PermissionManager.REQUEST_AGAIN) {
                                AppUtils.showPermissionDialog(CaptureActivity.this, false, (String[]) permissionsList.toArray(new String[0]), new PermissionDeniedAction() {
                                    @Override
                                    public void onDismiss() {

                                    }

                                    @Override
                                    public void onConfirm() {
                                        PermissionManager.getInstance().requestPermission(
                                                CaptureActivity.this,
                                                (String) permissionsList.get(0),
                                                videoCameraPermissionLauncher
                                        );
                                    }
                                });
                            } else if (requestCode == PermissionManager.OPEN_SETTINGS) {
                                AppUtils.showPermissionDialog(CaptureActivity.this, true, (String[]) PermissionManager.getInstance().getDeniedPermissions(CaptureActivity.this, permissionsList).toArray(new String[0]), new PermissionDeniedAction() {
                                    @Override
                                    public void onDismiss() {

                                    }

                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null));
                                        startActivity(intent);
                                    }
                                });
                            }
                        }

                    });
                }
            }
        });
        // On a grant it calls pickVideo. A denial is ignored, as with the image gallery launcher.
        videoGalleryPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onGrantResult((Boolean) result);
            }

            public void onGrantResult(Boolean isGranted) {
                if (isGranted) {
                    pickVideo();
                }
            }
        });
        // Receives the whole permission map from a multi-permission request. REQUEST_AGAIN asks
        // again for the full list through this same launcher. OPEN_SETTINGS lists only the
        // permissions still denied and sends the user to the app's settings page.
        audioPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onGrantResult((Map) result);
            }

            public void onGrantResult(Map grants) {
                PermissionManager.getInstance().onPermissionsResult(grants, new PermissionCallback() {
                    @Override
                    public void onResult(ArrayList permissionsList, ArrayList deniedPermissions, ArrayList grantedPermissions, int requestCode) {
                        if (requestCode == PermissionManager.REQUEST_AGAIN) {
                            AppUtils.showPermissionDialog(CaptureActivity.this, false, (String[]) permissionsList.toArray(new String[0]), new PermissionDeniedAction() {
                                @Override
                                public void onDismiss() {
                                }

                                @Override
                                public void onConfirm() {
                                    PermissionManager.getInstance().requestPermissions(
                                            CaptureActivity.this,
                                            permissionsList,
                                            CaptureActivity.this.audioPermissionLauncher
                                    );
                                }
                            });
                            // This return, and the one after the settings dialog, keep the
                            // recorder from opening while a permission is still being explained.
                            return;
                        } else if (requestCode == PermissionManager.OPEN_SETTINGS) {
                            AppUtils.showPermissionDialog(CaptureActivity.this, true, (String[]) PermissionManager.getInstance().getDeniedPermissions(CaptureActivity.this, permissionsList).toArray(new String[0]), new PermissionDeniedAction() {
                                @Override
                                public void onDismiss() {

                                }

                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null));
                                    startActivity(intent);
                                }
                            });
                            return;
                        }

                        // Reached only when neither REQUEST_AGAIN nor OPEN_SETTINGS was reported. It opens the
                        // same recording dialog as startAudioRecording, and the saved file is
                        // attached through addAttachment.
                        recordAudioDialog = AudioRecordDialog.newInstance(
                                "Record Audio"
                        );

                        recordAudioDialog.setHint(
                                "Press for record"
                        );

                        recordAudioDialog.show(
                                getFragmentManager(),
                                "TAG"
                        );

                        recordAudioDialog.setAttachButton(
                                "ATTACH",
                                path -> onRecordingSaved(path)
                        );
                    }

                    public final void onRecordingSaved(String path) {
                        addAttachment(path);
                    }
                });
            }
        });
        // On a grant it calls pickAudio. On a denial it checks the same API-dependent permission
        // as checkPermissionGroup(5). shouldShowRequestPermissionRationale returns false once the
        // user has chosen not to be asked again, and in that case a snackbar anchored at
        // snackbarAnchor explains that file access is denied.
        audioPickPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onGrantResult((Boolean) result);
            }

            public void onGrantResult(Boolean isGranted) {
                if (isGranted) {
                    pickAudio();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? !ActivityCompat.shouldShowRequestPermissionRationale(CaptureActivity.this, android.Manifest.permission.READ_MEDIA_AUDIO) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? !ActivityCompat.shouldShowRequestPermissionRationale(CaptureActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) : !ActivityCompat.shouldShowRequestPermissionRationale(CaptureActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AppUtils.showPermissionSnackbar(CaptureActivity.this, snackbarAnchor, CaptureActivity.this.getString(R.string.snackbar_permission_denied_files));
                }
            }
        });
        // On a grant it calls openFilePicker. A denial goes through PermissionManager the same way
        // as for the camera, with REQUEST_AGAIN re-requesting the first permission through
        // documentPermissionLauncher.
        documentPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onGrantResult((Boolean) result);
            }

            public void onGrantResult(Boolean isGranted) {
                if (isGranted) {
                    openFilePicker();
                } else {
                    PermissionManager.getInstance().onPermissionResult(isGranted, new PermissionCallback() {
                        @Override
                        public void onResult(ArrayList permissionsList, ArrayList deniedPermissions, ArrayList grantedPermissions, int requestCode) {
                            if (requestCode == PermissionManager.REQUEST_AGAIN) {
                                AppUtils.showPermissionDialog(CaptureActivity.this, false, (String[]) permissionsList.toArray(new String[0]), new PermissionDeniedAction() {
                                    @Override
                                    public void onDismiss() {
                                    }

                                    @Override
                                    public void onConfirm() {
                                        PermissionManager.getInstance().requestPermission(
                                                CaptureActivity.this,
                                                (String) permissionsList.get(0),
                                                documentPermissionLauncher
                                        );
                                    }
                                });
                            } else if (requestCode == PermissionManager.OPEN_SETTINGS) {
                                AppUtils.showPermissionDialog(CaptureActivity.this, true, (String[]) PermissionManager.getInstance().getDeniedPermissions(CaptureActivity.this, permissionsList).toArray(new String[0]), new PermissionDeniedAction() {
                                    @Override
                                    public void onDismiss() {
                                    }

                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null));
                                        startActivity(intent);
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
     * Initialize toolbar
     */
    private void initToolbar() {
        // Binds the toolbar and sets its title with AppUtils.getModuleTitle("Post", moduleId), so
        // it must run after getIntentData has read moduleId. setSupportActionBar turns the toolbar
        // into the action bar, which lets the home item reach onOptionsItemSelected.
        try {
            toolbar = findViewById(R.id.mToolbar);

            mPostLabel = findViewById(R.id.mPostLabel);

            mPostLabel.setText(
                    AppUtils.getModuleTitle(
                            "Post",
                            moduleId
                    )
            );

            // Back button
            mBackButton = findViewById(R.id.mBackButton);

            setSupportActionBar(toolbar);
        } catch (Exception ex) {

            Logger.error(logTag, ex);
        }
    }

    /**
     * Initialize views
     */
    private void initViews() {

        // Binds every view field and sets localized label texts, with English defaults given to
        // LanguagesKeySet. It must run before getIntentData, because loadSubjects there uses
        // mSubjectSpinner and mSubjectInput. The whole body sits in one try, so an exception
        // part-way through leaves the later fields null.
        try {

            appContext = this;

            activity = this;

            snackbarAnchor = findViewById(R.id.snackbarAnchor);

            // Root container
            mRootLayout = findViewById(
                    R.id.mRootLayout
            );

            // Attachment recycler view
            mAttachmentsList =
                    findViewById(
                            R.id.mAttachmentsList
                    );

            // Subject container
            mSubjectLayout =
                    findViewById(
                            R.id.mSubjectLayout
                    );

            // Subject spinner
            mSubjectSpinner =
                    findViewById(
                            R.id.mSubjectSpinner
                    );

            // Subject input
            mSubjectInput =
                    findViewById(
                            R.id.mSubjectInput
                    );

            // Character counter
            mCharacterCountView =
                    findViewById(
                            R.id.mCharacterCountView
                    );

            // Record audio label
            mRecordAudioLabel =
                    findViewById(
                            R.id.mRecordAudioLabel
                    );

            mRecordAudioLabel.setText(

                    LanguagesKeySet.getInstance().getApp_custom_todo_record_audio(

                            "RECORD AUDIO"

                    )

            );

            // Subject and description labels
            mSubjectLabel =
                    findViewById(
                            R.id.mSubjectLabel
                    );

            mDescriptionLabel =
                    findViewById(
                            R.id.mDescriptionLabel
                    );

            mSubjectLabel.setText(

                    LanguagesKeySet.getInstance().getApp_custom_todo_subject(

                            "SUBJECT"

                    )

            );

            mDescriptionLabel.setText(

                    LanguagesKeySet.getInstance().getApp_custom_todo_description(

                            "DESCRIPTION"

                    )

            );

            // Press and hold label
            mPressHoldLabel =
                    findViewById(
                            R.id.mPressHoldLabel
                    );

            mPressHoldLabel.setText(

                    LanguagesKeySet.getInstance().getApp_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min(

                            "Press & hold the mic button to record"

                    )

            );

            // Audio recording layout
            recordAudioLayout =
                    findViewById(
                            R.id.recordAudioLayout
                    );

            recordAudioView =
                    findViewById(
                            R.id.recordAudioView
                    );

            // Refresh button
            refreshButton =
                    findViewById(
                            R.id.refreshButton
                    );

            // Attachment containers
            imageContainer =
                    findViewById(
                            R.id.imageContainer
                    );

            documentContainer =
                    findViewById(
                            R.id.documentContainer
                    );

            videoContainer =
                    findViewById(
                            R.id.videoContainer
                    );

            audioContainer =
                    findViewById(
                            R.id.audioContainer
                    );

            // Submit button
            mSubmitButton =
                    findViewById(
                            R.id.mSubmitButton
                    );

            mSubmitButton.setText(

                    LanguagesKeySet.getInstance().getApp_submit(

                            getResources().getString(

                                    R.string.label_submit_uppercase

                            )

                    )

            );

            // Category labels
            imageLabel =
                    findViewById(
                            R.id.imageLabel
                    );

            documentLabel =
                    findViewById(
                            R.id.documentLabel
                    );

            videoLabel =
                    findViewById(
                            R.id.videoLabel
                    );

            audioLabel =
                    findViewById(
                            R.id.audioLabel
                    );

            // Description input
            mDescriptionInput =
                    findViewById(
                            R.id.mDescriptionInput
                    );

            // Record FAB
            mRecordAudioFAB =
                    findViewById(
                            R.id.mRecordAudioFAB
                    );

            // Attachments label
            attachmentsLabel =
                    findViewById(
                            R.id.mAttachmentsLabel
                    );

            // Clear button
            clearButton =
                    findViewById(
                            R.id.clearButton
                    );

            // Count views
            imageCountView =
                    findViewById(
                            R.id.countImage
                    );

            videoCountView =
                    findViewById(
                            R.id.countVideo
                    );

            documentCountView =
                    findViewById(
                            R.id.countDocument
                    );

            audioCountView =
                    findViewById(
                            R.id.countAudio
                    );

            // Failures while setting these five texts are logged at debug level and do not stop
            // the rest of initViews. Each lookup finds a view already bound to a field above.
            try {

                // Image label

                ((AppCompatTextView) findViewById(R.id.imageLabel))
                        .setText(

                                LanguagesKeySet.getInstance().getApp_image(

                                        "IMAGE"

                                )

                        );

                // Video label

                ((AppCompatTextView) findViewById(R.id.videoLabel))
                        .setText(

                                LanguagesKeySet.getInstance().getApp_video(

                                        "VIDEOS"

                                )

                        );

                // Document label

                ((AppCompatTextView) findViewById(R.id.documentLabel))
                        .setText(

                                LanguagesKeySet.getInstance().getApp_documents(

                                        "DOCUMENTS"

                                )

                        );

                // Audio label

                ((AppCompatTextView) findViewById(R.id.audioLabel))
                        .setText(

                                LanguagesKeySet.getInstance().getApp_audio(

                                        "AUDIO"

                                )

                        );

                // Refresh button

                ((AppCompatButton) findViewById(R.id.refreshButton))
                        .setText(

                                LanguagesKeySet.getInstance().getApp_refresh_button(

                                        getResources().getString(

                                                R.string.app_refresh_button

                                        )

                                )

                        );

            } catch (Exception ex) {

                Logger.debug(logTag, ex.getMessage());

            }

            // Scroll view
            scrollView =
                    findViewById(
                            R.id.mScrollView
                    );

            // Attachment label with upto format
            attachmentsLabel.setText(

                    LanguagesKeySet.getInstance().getApp_custom_todo_upto(

                            "UPTO"

                    )

                            + " "

                            + "5"

                            + " "

                            + LanguagesKeySet.getInstance().getApp_custom_todo_attachments(

                            "ATTACHMENTS"

                    )

            );

            // Bold labels
            AppUtils.boldAppCompatTextView(attachmentsLabel);

            // The label text set just above says "5" attachments, which is the same count the
            // click handlers compare against. Changing the cap means changing both places.
            AppUtils.boldAppCompatTextView(imageLabel);

            AppUtils.boldAppCompatTextView(documentLabel);

            AppUtils.boldAppCompatTextView(videoLabel);

            AppUtils.boldAppCompatTextView(audioLabel);

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }

    /**
     * Handle document selection click
     */
    private void onDocumentClick(View view) {

        // Refuses a new document once five attachments are present: with four attached, one more
        // is allowed; with five, the alert sheet appears. The cap is tested only before a picker
        // opens, and onActivityResult adds results without testing it again.
        if (attachments != null && attachments.size() >= 5) {

            AppUtils.showBottomSheet(

                    CaptureActivity.this,

                    mRootLayout,

                    LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached(

                            "Already attached maximum number of files!"

                    ),

                    DialogConstants.ALERT

            );

        } else {

            pickDocument();

        }
    }

    /**
     * Add text watcher for description input
     */
    private void addTextWatcher() {

        // Keeps the description at no more than maxLength (500) characters and shows the count as
        // "n/500". initListeners calls this from onResume, so it runs on every resume.
        try {

            mDescriptionInput.addTextChangedListener(

                    new TextWatcher() {

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }

                        @Override
                        public void beforeTextChanged(

                                CharSequence charSequence,

                                int start,

                                int count,

                                int after

                        ) {

                        }

                        @Override
                        public void onTextChanged(

                                CharSequence charSequence,

                                int start,

                                int before,

                                int count

                        ) {

                            // Example: pasting 30 characters into a description of 490 gives 520,
                            // so the text is cut to its first 500 characters, the caret moves to
                            // position 500 and the counter reads "500/500". Setting the text
                            // re-enters this method with exactly 500 characters, and that call
                            // takes the else branch.
                            if (charSequence.length() > maxLength) {

                                mCharacterCountView.setTextColor(Color.RED);

                                mDescriptionInput.setText(

                                        charSequence.subSequence(0, maxLength)

                                );

                                mDescriptionInput.setSelection(maxLength);

                                mCharacterCountView.setText(

                                        maxLength + "/" + maxLength

                                );

                            } else {

                                // Below the limit the counter shows the current length; 123
                                // characters read "123/500".
                                mCharacterCountView.setTextColor(Color.BLACK);

                                mCharacterCountView.setText(

                                        charSequence.length()

                                                + "/"

                                                + maxLength

                                );
                            }
                        }
                    }
            );

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }

    /**
     * Handle submit API response
     */
    private void onSubmitResult(String result) {

        // Called from UploadRecordTask.onPostExecute when the response passed validation. A
        // non-empty response clears the attachments, both inputs, the list and the type badges,
        // then shows the success message taken from the response. An empty response leaves the
        // form as it is. Emptying the description triggers the text watcher, which resets the
        // counter to "0/500".
        try {

            if (!TextUtils.isEmpty(result)) {

                attachments.clear();

                mSubjectInput.setText("");

                mDescriptionInput.setText("");

                refreshAttachmentView();

                updateCounters();

                ActivityUtils.showSuccessMessage(

                        this,

                        AppUtils.extractSuccessMessage(result)

                );
            }

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }

    /**
     * Get module data from previous screen
     */
    private void getIntentData() {

        // Reads moduleId from the launching intent and loads the four per-module size limits from
        // the app component. It must run after initViews, since loadSubjects fills
        // mSubjectSpinner, and before initToolbar and showMaxSizeLabels, which use moduleId and
        // the limits.
        intent = getIntent();

        try {

            if (intent != null &&
                    intent.hasExtra("moduleId")) {

                moduleId = intent.getStringExtra("moduleId");

                Logger.debug(logTag, "mModuleId : " + moduleId);

                // Each getter is keyed by moduleId. When the extra is missing, none of these run
                // and all four limits stay at 0, which turns size checking off.
                imageMaxSizeMb =
                        ApplicationLoader.getInstance().getAppComponent()
                                .getImageMaxSize(moduleId);

                videoMaxSizeMb =
                        ApplicationLoader.getInstance().getAppComponent()
                                .getVideoMaxSize(moduleId);

                documentMaxSizeMb =
                        ApplicationLoader.getInstance().getAppComponent()
                                .getDocumentMaxSize(moduleId);

                audioMaxSizeMb =
                        ApplicationLoader.getInstance().getAppComponent()
                                .getAudioMaxSize(moduleId);
            }

            // Without a moduleId, loadSubjects is skipped, so the subject spinner and input keep
            // the visibility set in the layout.
            if (!TextUtils.isEmpty(moduleId))
                loadSubjects(moduleId);

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }
    /**
     * Set click listeners
     */
    private void setClickListeners() {

        // Wires the tiles, the submit and back buttons, the record FAB and the clear button.
        // initListeners calls this on every resume; setOnClickListener replaces the previous
        // listener, so repeated calls do not stack handlers.
        try {

            imageContainer.setOnClickListener(

                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Same five-attachment cap as onDocumentClick, tested before the
                            // options dialog opens.
                            if (attachments != null && attachments.size() >= 5) {

                                AppUtils.showBottomSheet(

                                        CaptureActivity.this,

                                        mRootLayout,

                                        LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached(

                                                "Already attached maximum number of files!"

                                        ),

                                        DialogConstants.ALERT

                                );

                            } else {

                                // The "image" type decides what buildAttachmentMenu wires: the
                                // first menu item captures a photo and the second picks one from
                                // the gallery.
                                showOptionsDialog(

                                        "image",

                                        getString(R.string.app_upload_image),

                                        R.menu.image_attachment

                                );

                            }
                        }
                    }
            );

            documentContainer.setOnClickListener(
                    v -> onDocumentClick(v)
            );

            videoContainer.setOnClickListener(
                    v -> onVideoClick(v)
            );

            audioContainer.setOnClickListener(
                    v -> onAudioClick(v)
            );

            mSubmitButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            submitForm();

                        }
                    }
            );

            mBackButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The toolbar's own back image follows the same path as the system
                            // back button.
                            onBackPressed();

                        }
                    }
            );

            mRecordAudioFAB.setOnClickListener(
                    v -> onRecordClick(v)
            );

            clearButton.setOnClickListener(
                    v -> onClearClick(v)
            );

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Set ripple effects
     */
    private void setRippleEffects() {

        // Applies the ripple touch effect to the four attachment tiles.
        try {

            setMaterialRippleOnView(imageContainer);

            setMaterialRippleOnView(documentContainer);

            setMaterialRippleOnView(videoContainer);

            setMaterialRippleOnView(audioContainer);

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }



    /**
     * Setup attachment adapter
     */
    private void setupAttachmentAdapter() {

        // Builds the adapter that renders attachments, passing this activity, 0 and adapterHelper.
        // It must run before setAdapterClickListener, whose null check would otherwise skip the
        // listener, and before the first refreshAttachmentView.
        mAttachmentAdapter = new AttachmentAdapter(

                this,

                0,

                adapterHelper

        );

        mAttachmentsList.setAdapter(mAttachmentAdapter);

        mAttachmentAdapter.notifyDataSetChanged();

        // With nested scrolling off, the outer NestedScrollView handles the gestures and the list
        // scrolls as part of the page.
        mAttachmentsList.setNestedScrollingEnabled(false);
    }

    /**
     * Attachment click listener
     */
    private void setAdapterClickListener() {

        // Forwards item taps, along with the adapter position, to onAttachmentItemClick. The null
        // check means the listener is only set when setupAttachmentAdapter has already run.
        if (mAttachmentAdapter != null) {

            mAttachmentAdapter.setOnItemClickListener(

                    (view, position) -> onAttachmentItemClick(view, position)

            );
        }
    }

    /**
     * Initialize listeners
     */
    private void initListeners() {

        // Attaches the description watcher, then the click listeners. onResume calls this on every
        // resume.
        addTextWatcher();

        setClickListeners();
    }

    /**
     * Show max size under labels
     */
    public final void showMaxSizeLabels() {

        // Appends the limit to each category label when that limit is above 0 and the app
        // component's show-max-size flag equals "1", ignoring case. An image limit of 10 turns
        // "IMAGE" into "IMAGE\n (Max 10 MB)". It reads and extends the current text, so it relies
        // on running once, after initViews and getIntentData, as onCreate arranges.
        if (imageMaxSizeMb > 0) {

            String label = imageLabel.getText().toString();

            // Any flag value other than "1" leaves the label unchanged, even when a limit is set.
            if (ApplicationLoader.getInstance().getAppComponent()
                    .getShowMaxSizeFlag()
                    .equalsIgnoreCase("1")) {

                imageLabel.setText(

                        label +

                                "\n (Max " + (int) imageMaxSizeMb + " MB)"

                );

            }
        }

        if (videoMaxSizeMb > 0) {

            String label = videoLabel.getText().toString();

            if (ApplicationLoader.getInstance().getAppComponent()
                    .getShowMaxSizeFlag()
                    .equalsIgnoreCase("1")) {

                videoLabel.setText(

                        label +

                                "\n (Max " + (int) videoMaxSizeMb + " MB)"

                );

            }
        }

        if (documentMaxSizeMb > 0) {

            String label = documentLabel.getText().toString();

            if (ApplicationLoader.getInstance().getAppComponent()
                    .getShowMaxSizeFlag()
                    .equalsIgnoreCase("1")) {

                documentLabel.setText(

                        label +

                                "\n (Max " + (int) documentMaxSizeMb + " MB)"

                );

            }
        }

        if (audioMaxSizeMb > 0) {

            String label = audioLabel.getText().toString();

            if (ApplicationLoader.getInstance().getAppComponent()
                    .getShowMaxSizeFlag()
                    .equalsIgnoreCase("1")) {

                audioLabel.setText(

                        label +

                                "\n (Max " + (int) audioMaxSizeMb + " MB)"

                );

            }
        }
    }

    /**
     * Initialize RecyclerView layout manager
     */
    public final void initAttachmentLayoutManager() {

        // A LinearLayoutManager built from a context alone lays out the attachments vertically.
        LinearLayoutManager layoutManager =

                new LinearLayoutManager(this);

        mAttachmentsList.setLayoutManager(layoutManager);
    }

    /**
     * Handle activity results
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles picker and camera results only when resultCode is RESULT_OK, so a cancelled pick
        // changes nothing. Request codes: 1001 image pick, 1002 photo capture, 1003 video pick,
        // 1004 document, 1005 video capture, 1010 audio pick. Each accepted file becomes a Capture
        // holding its path, a formatted size and its extension. The size checks return early,
        // which skips the refresh, counter update and dialog dismissal at the end.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            try {

                if (requestCode == 1003 ||
                        requestCode == 1001 ||
                        requestCode == 1010) {

                    // Shared handling for the three gallery-style picks. With scoped storage,
                    // AppUtils.getPathFromUri gets a type label derived from the request code:
                    // 1010 audio, 1003 video, 1001 image.
                    Uri uri = data.getData();

                    String path = "";

                    if (ActivityUtils.isScopedStorage()) {

                        path = AppUtils.getPathFromUri(

                                uri,

                                requestCode == 1010
                                        ? "audio"
                                        : requestCode == 1003

                                        ? "video"
                                        : requestCode == 1001

                                        ? "image"
                                        : ""

                        );

                    } else {

                        path = AppUtils.getFilePathFromUri(uri);

                    }

                    // The extension is the text after the last dot, so "clip.final.MP4" gives
                    // "MP4". A path with no dot yields the whole path, because lastIndexOf returns
                    // -1 and the substring starts at 0. An empty path yields "" and nothing is
                    // added below.
                    String ext = path.substring(

                            path.lastIndexOf(".") + 1,

                            path.length()

                    );

                    if (!TextUtils.isEmpty(path)) {

                        File file = new File(path);

                        // A zero length, which File.length also returns for a missing or
                        // unreadable file, shows the invalid-file alert instead of adding
                        // anything.
                        if (file.length() > 0) {

                            double fileSize =
                                    toMegabytes(file.length());

                            // Example with a 5 MB image limit: a file of 6,000,000 bytes gives
                            // 5859.38 KB after rounding, then 5.72 MB, which exceeds 5, so it is
                            // refused. A file of 5,243,000 bytes rounds to 5.00 MB, which is not
                            // above 5, so it is accepted.
                            if (requestCode == 1001 &&
                                    imageMaxSizeMb > 0 &&
                                    fileSize > imageMaxSizeMb) {

                                AppUtils.showBottomSheet(

                                        CaptureActivity.this,

                                        mRootLayout,

                                        LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(

                                                "Sorry, image size exceeds "

                                                        + imageMaxSizeMb

                                                        + " MB"

                                        ),

                                        DialogConstants.ALERT

                                );

                                return;
                            }

                            // Same test for picked videos against videoMaxSizeMb.
                            if (requestCode == 1003 &&
                                    videoMaxSizeMb > 0 &&
                                    fileSize > videoMaxSizeMb) {

                                AppUtils.showBottomSheet(

                                        CaptureActivity.this,

                                        mRootLayout,

                                        LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(

                                                "Sorry, video size exceeds "

                                                        + videoMaxSizeMb

                                                        + " MB"

                                        ),

                                        DialogConstants.ALERT

                                );

                                return;
                            }

                            // Same test for picked audio files against audioMaxSizeMb.
                            if (requestCode == 1010 &&
                                    audioMaxSizeMb > 0 &&
                                    fileSize > audioMaxSizeMb) {

                                AppUtils.showBottomSheet(

                                        CaptureActivity.this,

                                        mRootLayout,

                                        LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(

                                                "Sorry, audio size exceeds "

                                                        + audioMaxSizeMb

                                                        + " MB"

                                        ),

                                        DialogConstants.ALERT

                                );

                                return;
                            }

                            // The extension is stored through setmFileThumbnailPath.
                            // onAttachmentItemClick reads it back to spot mp3 entries, while
                            // updateCounters works the type out again from the path.
                            Capture capture = new Capture();

                            capture.setmFilePath(path);

                            capture.setmFileSize(

                                    AppUtils.formatFileSize(file.length())

                            );

                            capture.setmFileThumbnailPath(ext);

                            attachments.add(capture);

                        } else {

                            AppUtils.showBottomSheet(

                                    CaptureActivity.this,

                                    mRootLayout,

                                    LanguagesKeySet.getInstance().getApp_invalid_file(

                                            getString(

                                                    R.string.invalid_file

                                            )

                                    ),

                                    DialogConstants.ALERT

                            );

                        }
                    }

                } else if (requestCode == 1005) {

                    // Recorded video: the path comes from the URI returned by the camera app.
                    // Unlike the picked-media branch, this branch has no zero-length test, and
                    // only the video size limit is applied.
                    if (data != null) {

                        String path =

                                AppUtils.getFilePathFromUri(

                                        data.getData()

                                );

                        if (!TextUtils.isEmpty(path)) {

                            String ext =

                                    path.substring(

                                            path.lastIndexOf(".") + 1,

                                            path.length()

                                    );

                            File file = new File(path);

                            double fileSize =
                                    toMegabytes(file.length());

                            if (videoMaxSizeMb > 0 &&
                                    fileSize > videoMaxSizeMb) {

                                AppUtils.showBottomSheet(

                                        CaptureActivity.this,

                                        mRootLayout,

                                        LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(

                                                "Sorry, video size exceeds "

                                                        + videoMaxSizeMb

                                                        + " MB"

                                        ),

                                        DialogConstants.ALERT

                                );

                                return;
                            }

                            Capture capture = new Capture();

                            capture.setmFilePath(path);

                            capture.setmFileSize(

                                    AppUtils.formatFileSize(file.length())

                            );

                            capture.setmFileThumbnailPath(ext);

                            attachments.add(capture);
                        }
                    }

                } else if (requestCode == 1002) {

                    // Photo capture: the file is located from the stored captureUri, because with
                    // EXTRA_OUTPUT the result intent may carry no data.
                    String path =

                            AppUtils.getFilePathFromUri(

                                    captureUri

                            );

                    // When a FileProvider URI was used, the path stored by captureImage replaces
                    // the one derived from the URI. Both are kept in saved instance state.
                    if (ActivityUtils.isFileProviderRequired()) {

                        path = capturePath;

                    }

                    String ext =

                            path.substring(

                                    path.lastIndexOf(".") + 1,

                                    path.length()

                            );

                    // An empty path adds nothing, and the list is then refreshed unchanged.
                    if (!TextUtils.isEmpty(path)) {

                        File file = new File(path);

                        double fileSize =
                                toMegabytes(file.length());

                        // Captured photos are checked against the same image limit as picked
                        // images.
                        if (imageMaxSizeMb > 0 &&
                                fileSize > imageMaxSizeMb) {

                            AppUtils.showBottomSheet(

                                    CaptureActivity.this,

                                    mRootLayout,

                                    LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(

                                            "Sorry, image size exceeds "

                                                    + imageMaxSizeMb

                                                    + " MB"

                                    ),

                                    DialogConstants.ALERT

                            );

                            return;
                        }

                        Capture capture = new Capture();

                        capture.setmFilePath(path);

                        capture.setmFileSize(

                                AppUtils.formatFileSize(file.length())

                        );

                        capture.setmFileThumbnailPath(ext);

                        attachments.add(capture);
                    }

                } else if (requestCode == 1004 &&
                        resultCode == RESULT_OK) {

                    // With scoped storage the chosen document is first copied into internal
                    // storage with copyUriToFile, and the path of that copy is what the Capture
                    // records and what gets uploaded.
                    if (ActivityUtils.isScopedStorage()) {

                        Uri uri = data.getData();

                        getContentResolver().getType(uri);

                        String uriString = uri.toString();

                        File file = copyUriToFile(this, uri);

                        String path = file.getAbsolutePath();

                        Logger.debug(logTag, "onActivityResult: " + path);

                        String size =
                                AppUtils.formatFileSize(file.length());

                        // This replaces the formatted size with toMegabytes plus " MB": for
                        // example, 1,500,000 bytes becomes "1.43 MB".
                        size = String.valueOf(toMegabytes(file.length())) + " MB";

                        if (!TextUtils.isEmpty(uriString)) {

                            file = new File(uriString);

                            // The extension starts as the URI's last path segment. When the
                            // provider returns a row, it is replaced by the text after the last
                            // dot of the display name: "Report.Q3.pdf" splits into Report, Q3 and
                            // pdf, giving "pdf". A name without a dot splits into one piece, which
                            // is the whole name.
                            String ext = uri.getLastPathSegment();

                            if (uriString.startsWith("content://")) {

                                Cursor cursor = null;

                                try {

                                    cursor =
                                            getContentResolver().query(

                                                    uri,

                                                    null,

                                                    null,

                                                    null,

                                                    null

                                            );

                                    if (cursor != null &&
                                            cursor.moveToFirst()) {

                                        String displayName =

                                                cursor.getString(

                                                        cursor.getColumnIndex(

                                                                OpenableColumns.DISPLAY_NAME

                                                        )

                                                );

                                        try {

                                            String[] tmp =
                                                    displayName.split("\\.");

                                            if (tmp != null &&
                                                    tmp.length > 0)

                                                ext = tmp[tmp.length - 1];

                                        } catch (Exception ex) {

                                            ex.printStackTrace();
                                        }

                                        File dirIF = getFilesDir();

                                        Logger.debug(

                                                logTag,

                                                "getFilesDir : "

                                                        + dirIF.getAbsolutePath()

                                        );

                                        File dir =

                                                new File(

                                                        dirIF,

                                                        AppConstants.FILES_FOLDER

                                                                + displayName

                                                );

                                        Logger.debug(

                                                logTag,

                                                "getAbsolutePath 2 : "

                                                        + dir.exists()

                                        );
                                    }

                                } finally {

                                    if (cursor != null)

                                        cursor.close();

                                }
                            }

                            Capture capture = new Capture();

                            capture.setmFilePath(path);

                            capture.setmFileSize(size);

                            capture.setmFileThumbnailPath(ext);

                            attachments.add(capture);
                        }

                    } else {

                        // Without scoped storage, the path is resolved directly from the returned
                        // URI, and the document size limit applies before the file is added.
                        String path =

                                AppUtils.getFilePathFromUri(

                                        data.getData()

                                );

                        // Without scoped storage, an empty path falls back to the first entry of
                        // the "SelectedFiles" string list extra.
                        if (TextUtils.isEmpty(path)) {

                            ArrayList<String> list =

                                    data.getExtras().getStringArrayList(

                                            "SelectedFiles"

                                    );

                            path = list.get(0);
                        }

                        String ext =

                                path.substring(

                                        path.lastIndexOf(".") + 1,

                                        path.length()

                                );

                        File file = new File(path);

                        double fileSize =
                                toMegabytes(file.length());

                        // Documents are measured the same way as media; for example, 3,200,000
                        // bytes is 3125.00 KB and 3.05 MB, which is refused under a 3 MB limit.
                        if (documentMaxSizeMb > 0 &&
                                fileSize > documentMaxSizeMb) {

                            AppUtils.showBottomSheet(

                                    CaptureActivity.this,

                                    mRootLayout,

                                    LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(

                                            "Sorry, document size exceeds "

                                                    + documentMaxSizeMb

                                                    + " MB"

                                    ),

                                    DialogConstants.ALERT

                            );

                            return;
                        }

                        Capture capture = new Capture();

                        capture.setmFilePath(path);

                        capture.setmFileSize(

                                AppUtils.formatFileSize(file.length())

                        );

                        capture.setmFileThumbnailPath(ext);

                        attachments.add(capture);
                    }
                }

                // Reached by every branch that did not return early: it redraws the list, recounts
                // the badges and closes the options dialog if one is still open.
                refreshAttachmentView();

                updateCounters();

                dismissOptionsDialog();

            } catch (Exception ex) {

                Logger.error(logTag, ex);

            }
        }
    }

    /**
     * Finish screen when back is pressed
     */
    @Override
    public void onBackPressed() {

        // Hides the keyboard opened by the description field, finishes the screen and applies the
        // app's exit transition. Exceptions are logged.
        try {

            super.onBackPressed();

            ActivityUtils.hideKeyboard(mDescriptionInput);

            finish();

            ActivityUtils.applyExitTransition(this);

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }

    /**
     * Activity lifecycle: onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The order matters: launchers first, because registration must happen before STARTED;
        // then views, before intent data that fills the spinner; then intent data, before the
        // toolbar title and the size labels that depend on it; then the adapter, before its click
        // listener and the first refresh.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_capture);

        try {
            // Must stay ahead of anything that could launch a permission request.
            registerLaunchers();
            // Apply security restrictions
            setSecurity();

            // Initialize views
            initViews();

            // Read intent data
            getIntentData();

            // Initialize toolbar
            initToolbar();

            // Hide record audio views
            hideRecordAudioViews();

            // Show max allowed size labels
            showMaxSizeLabels();

            // Initialize attachment layout manager
            initAttachmentLayoutManager();

            // Setup adapter
            setupAttachmentAdapter();

            // Set adapter click listeners
            setAdapterClickListener();

            // Apply ripple effects
            setRippleEffects();

            // Initialize UI
            refreshAttachmentView();

            // Runs after initViews and initToolbar, because it receives the toolbar and the submit
            // button.
            initRuntimeSetup();

            AppUtils.scheduleOfflineSync(

                    this,

                    116

            );

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }

    /**
     * Handle toolbar back button
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the action bar's up item, enabled through setSupportActionBar in
        // initToolbar. It finishes the screen with the exit transition and returns true so the
        // event is consumed.
        int id = item.getItemId();

        if (id == android.R.id.home) {

            finish();

            ActivityUtils.applyExitTransition(this);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Activity lifecycle: onPause
     */
    @Override
    public void onPause() {

        // Stops any audio preview the adapter is playing when the screen leaves the foreground.
        // Exceptions are swallowed; for example, the adapter is null if onCreate failed before
        // setupAttachmentAdapter.
        super.onPause();

        try {

            mAttachmentAdapter.stopPlayback();

        } catch (Exception ex) {

        }
    }

    /**
     * Restore instance state
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        // The framework calls this only when a saved state exists, so savedInstanceState is not
        // null here. It restores the camera target that the 1002 branch of onActivityResult reads.
        super.onRestoreInstanceState(savedInstanceState);

        captureUri =

                (Uri) savedInstanceState.getParcelable(

                        "file_uri"

                );

        capturePath =

                savedInstanceState.getString(

                        "photo_path"

                );
    }

    /**
     * Activity lifecycle: onResume
     */
    @Override
    public void onResume() {

        // Listeners are attached here instead of in onCreate, so they are set again on every
        // resume.
        super.onResume();

        initListeners();
    }

    /**
     * Save instance state
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // The keys "file_uri" and "photo_path" must match the ones read in onRestoreInstanceState.
        // They keep the camera target URI and path if the activity is recreated while the camera
        // app is in front.
        outState.putParcelable(

                "file_uri",

                captureUri

        );

        outState.putString(

                "photo_path",

                capturePath

        );
    }

    /**
     * Show options dialog
     */
    public final void showOptionsDialog(

            String optionType,

            String dialogTitle,

            int iconId

    ) {

        // Dismisses any previous options dialog and shows a new AttachmentOptionsDialog under the
        // tag "dialog", carrying the option type, the title and the resource id passed as iconId.
        // The dialog uses the platform fragment manager because it extends
        // android.app.DialogFragment.
        try {

            if (!dialogShowing) {

                if (mOptionsDialog != null)

                    mOptionsDialog.dismiss();

                mOptionsDialog = null;

                mOptionsDialog =

                        new AttachmentOptionsDialog(

                                optionType,

                                dialogTitle,

                                iconId

                        );

                mOptionsDialog.show(

                        getFragmentManager(),

                        "dialog"

                );

                dialogShowing = false;
            }

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }

    /**
     * Attachment options dialog
     */
    public static class AttachmentOptionsDialog
            extends DialogFragment {

        /**
         * The framework re-creates the dialog through this constructor after a rotation; the
         * arguments keep what the other constructor was given.
         */
        public AttachmentOptionsDialog() {
        }

        /**
         * Stores the three values in the fragment arguments under "type", "title" and "icon", the
         * keys onCreateDialog reads back.
         */
        public AttachmentOptionsDialog(

                String attachmentType,

                String attachmentTitle,

                int iconResource

        ) {

            Bundle arguments = new Bundle();

            arguments.putString("type", attachmentType);

            arguments.putString("title", attachmentTitle);

            arguments.putInt("icon", iconResource);

            setArguments(arguments);
        }

        /**
         * Builds the dialog by calling the host's buildAttachmentMenu. The cast means this dialog
         * only works when attached to a CaptureActivity.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            return ((CaptureActivity) getActivity()).buildAttachmentMenu(

                    getArguments().getString("type"),

                    getArguments().getString("title"),

                    getArguments().getInt("icon")

            );
        }
    }

    /**
     * Update media counters
     */
    public final void updateCounters() {

        // Counts attachments per type from the extension at the end of each file path and shows
        // each badge only when its count is above 0. Example: a.pdf, b.JPG and c.m4a give one
        // document and one image; m4a matches no group, so the audio and video badges are hidden.
        // An empty or null list hides all four badges.
        try {

            if (attachments != null &&
                    attachments.size() > 0) {

                int audioCount = 0;

                int imageCount = 0;

                int videoCount = 0;

                int documentCount = 0;

                for (int index = 0;

                     index < attachments.size();

                     index++) {

                    String ext =

                            ((Capture) attachments.get(index))
                                    .getmFilePath()

                                    .substring(

                                            ((Capture) attachments.get(index))

                                                    .getmFilePath()

                                                    .lastIndexOf(".") + 1,

                                            ((Capture) attachments.get(index))

                                                    .getmFilePath()

                                                    .length()

                                    );

                    // Comparisons ignore case. Extensions outside these lists, such as txt (which
                    // the document picker allows) or m4a, raise no badge, but those files still
                    // stay in the list and still count toward the five-item cap.
                    if (ext.equalsIgnoreCase("xls") ||
                            ext.equalsIgnoreCase("xlsx") ||
                            ext.equalsIgnoreCase("ppt") ||
                            ext.equalsIgnoreCase("pptx") ||
                            ext.equalsIgnoreCase("pdf") ||
                            ext.equalsIgnoreCase("doc") ||
                            ext.equalsIgnoreCase("docx")) {

                        documentCount++;

                    } else if (ext.equalsIgnoreCase("jpg") ||
                            ext.equalsIgnoreCase("jpeg") ||
                            ext.equalsIgnoreCase("png")) {

                        imageCount++;

                    } else if (ext.equalsIgnoreCase("mp3")) {

                        audioCount++;

                    } else if (ext.equalsIgnoreCase("mp4")) {

                        videoCount++;

                    }
                }

                if (audioCount > 0) {

                    audioCountView.setVisibility(View.VISIBLE);

                    audioCountView.setText(

                            String.valueOf(audioCount)

                    );

                } else {

                    audioCountView.setVisibility(View.GONE);

                }

                if (imageCount > 0) {

                    imageCountView.setVisibility(View.VISIBLE);

                    imageCountView.setText(

                            String.valueOf(imageCount)

                    );

                } else {

                    imageCountView.setVisibility(View.GONE);

                }

                if (videoCount > 0) {

                    videoCountView.setVisibility(View.VISIBLE);

                    videoCountView.setText(

                            String.valueOf(videoCount)

                    );

                } else {

                    videoCountView.setVisibility(View.GONE);

                }

                if (documentCount > 0) {

                    documentCountView.setVisibility(View.VISIBLE);

                    documentCountView.setText(

                            String.valueOf(documentCount)

                    );

                } else {

                    documentCountView.setVisibility(View.GONE);

                }

            } else {

                audioCountView.setVisibility(View.GONE);

                videoCountView.setVisibility(View.GONE);

                imageCountView.setVisibility(View.GONE);

                documentCountView.setVisibility(View.GONE);

            }

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }

    /**
     * Submit form
     */
    public final void submitForm() {

        // Checks run in order: network first, then the subject. The description and attachments
        // are optional. When both checks pass, the upload runs on a background thread through
        // UploadRecordTask.
        try {

            if (!AppUtils.isNetworkConnected()) {

                AppUtils.showBottomSheet(

                        CaptureActivity.this,

                        mRootLayout,

                        LanguagesKeySet.getInstance().getApp_check_your_internet_connection(

                                getString(

                                        R.string.login_no_internet

                                )

                        ),

                        DialogConstants.ALERT

                );

                return;
            }

            String subject = mSubjectInput.getText().toString().trim();

            if (!TextUtils.isEmpty(subject)) {

                // Rejects the spinner placeholder. loadSubjects copies "Select Subject" into the
                // input when position 0 is selected; it matches here, ignoring case, when
                // LanguagesKeySet returns the given default "select subject".
                if (subject.equalsIgnoreCase(

                        LanguagesKeySet.getInstance().getApp_select_subject(

                                "select subject"

                        )

                )) {

                    AppUtils.showBottomSheet(

                            CaptureActivity.this,

                            mRootLayout,

                            LanguagesKeySet.getInstance().getApp_please_select_subject(

                                    "Please select subject!"

                            ),

                            DialogConstants.ALERT

                    );

                    return;
                }

                // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks rather than
                // on the default serial executor. The three nulls fill the Void varargs, which
                // doInBackground ignores.
                new UploadRecordTask()

                        .executeOnExecutor(

                                AsyncTask.THREAD_POOL_EXECUTOR,

                                null,

                                null,

                                null

                        );

            } else if (TextUtils.isEmpty(subject)) {

                AppUtils.showBottomSheet(

                        CaptureActivity.this,

                        mRootLayout,

                        LanguagesKeySet.getInstance().getApp_please_add_subject(

                                "Please add subject!"

                        ),

                        DialogConstants.ALERT

                );

            }

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }
    /**
     * Initialize runtime components
     */
    private void initRuntimeSetup() {

        // Hands the activity, the toolbar and the submit button to AdManager. A failure here is
        // caught and logged locally, so the rest of onCreate still runs.
        try {

            AdManager.getInstance(this)
                    .setup(

                            this,
                            this,
                            toolbar,
                            mSubmitButton
                    );

        } catch (Exception ex) {
            Logger.error(logTag, ex);
        }
    }

    /**
     * Adds a recorded file handed back by the recording dialog. It clears recordAudioDialog first,
     * then adds a Capture only when the path is non-empty and the file has content; "rec.mp3"
     * yields the extension "mp3" and raises the audio badge. No size limit or attachment cap is
     * applied here. The list and badges are refreshed even when nothing was added.
     */
    public final void addAttachment(String path) {
        try {
            recordAudioDialog = null;
            if (!TextUtils.isEmpty(path) && new File(path).length() > 0) {
                String ext = path.substring(path.lastIndexOf(".") + 1, path.length());
                Capture item = new Capture();
                item.setmFilePath(path);
                item.setmFileSize(AppUtils.formatFileSize(new File(path).length()));
                item.setmFileThumbnailPath(ext);
                attachments.add(item);
            }
            refreshAttachmentView();

            updateCounters();
        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }

    /**
     * Does nothing when no options dialog has been created yet. An exception from dismiss is
     * printed, not thrown.
     */
    public final void dismissOptionsDialog() {
        try {
            if (mOptionsDialog != null) {
                mOptionsDialog.dismiss();
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Builds the ShareDialog used by AttachmentOptionsDialog. It takes its title and the integer
     * passed as icon, then rewires the menu's first two items: the first captures through
     * startCapture, the second picks through pickMediaByType, each for the same type. The menu
     * needs at least two items, because Menu.getItem throws IndexOutOfBoundsException otherwise.
     */
    public final ShareDialog buildAttachmentMenu(String type, String title, int icon) {
        ShareDialog dialog = (new ShareDialog.ShareDialogBuilder(this.activity))
                .setHeaderView(null)
                .setTitle(title)
                .setIcon(icon)
                .build();
        Menu menu = dialog.getMenu();

        // The titles are wrapped in SpannableStrings so a colour span can cover each one in full.
        SpannableString camera = new SpannableString(menu.getItem(0).getTitle());

        final SpannableString gallery = new SpannableString(menu.getItem(1).getTitle());


        // An opaque mid grey, applied over the full title length.
        camera.setSpan(new ForegroundColorSpan(Color.GRAY), 0, camera.length(), 0);

        gallery.setSpan(new ForegroundColorSpan(Color.GRAY), 0, gallery.length(), 0);


        menu.getItem(0).setTitle(camera);

        menu.getItem(1).setTitle(gallery);


        // Both handlers also dismiss the options dialog and return true, so the tap is consumed
        // and not passed on.
        menu.getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                startCapture(type);
                dismissOptionsDialog();
                return true;
            }
        });

        menu.getItem(1).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                pickMediaByType(type);
                dismissOptionsDialog();
                return true;
            }
        });
        return dialog;
    }

    /**
     * Converts bytes to megabytes in two steps, rounding to two decimals each time with
     * Locale.ENGLISH so the dot separator parses back. Example: 1,500,000 bytes gives 1464.84375
     * KB, rounded to 1464.84, then 1.4305 MB, rounded to 1.43. The size checks compare this
     * rounded value against the limits.
     */
    public final double toMegabytes(long sizeBytes) {
        return Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", sizeBytes / 1024.0)) / 1024.0));
    }

    /**
     * Opens the recorder when checkPermissionGroup(4) passes. Otherwise it rebuilds the list of
     * missing permissions, using the same API-level rules as that group, and passes it to
     * PermissionManager.checkAndRequest.
     */
    public final void startAudioRecording() {
        if (!checkPermissionGroup(4)) {
            ArrayList<String> neededPermissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(android.Manifest.permission.RECORD_AUDIO);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        neededPermissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    neededPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
            // When checkAndRequest returns false, an explanatory dialog appears. Its confirm
            // requests the list through audioPermissionLauncher, whose callback opens the recorder
            // when no denial code is reported.
            if (!PermissionManager.getInstance().checkAndRequest(CaptureActivity.this, neededPermissions)) {
                AppUtils.showPermissionDialog(CaptureActivity.this, false, neededPermissions.toArray(new String[0]), new PermissionDeniedAction() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onConfirm() {
                        PermissionManager.getInstance().requestPermissions(
                                CaptureActivity.this,
                                neededPermissions,
                                audioPermissionLauncher
                        );
                    }
                });
            }

        } else {
            // The recorded path comes back through the ATTACH button, then onAudioRecorded, then
            // addAttachment.
            recordAudioDialog = AudioRecordDialog.newInstance(
                    "Record Audio"
            );

            recordAudioDialog.setHint(
                    "Press for record"
            );

            recordAudioDialog.show(
                    getFragmentManager(),
                    "TAG"
            );

            recordAudioDialog.setAttachButton("ATTACH",
                    s -> onAudioRecorded(s));
        }
    }

    /**
     * Checks the camera permission before capturing. When it is missing, the explanatory dialog's
     * confirm requests CAMERA through the launcher matching the type: "video", ignoring case, uses
     * videoCameraPermissionLauncher and anything else uses cameraPermissionLauncher. Each launcher
     * then starts its own capture once granted.
     */
    public final void startCapture(final String type) {
        if (!checkPermissionGroup(0)) {

            AppUtils.showPermissionDialog(
                    this,
                    false,
                    new String[]{android.Manifest.permission.CAMERA},
                    new PermissionDeniedAction() {

                        @Override
                        public void onDismiss() {

                        }

                        @Override

                        public void onConfirm() {
                            PermissionManager.getInstance().requestPermission(CaptureActivity.this, android.Manifest.permission.CAMERA,
                                    (type.equalsIgnoreCase("video")
                                            ? videoCameraPermissionLauncher
                                            : cameraPermissionLauncher));
                        }
                    }
            );
        } else if (type.equalsIgnoreCase("video")) {
            captureVideo();
        } else {

            captureImage();

        }
    }

    /**
     * On API 33 and later checkPermissionGroup(6) passes, so the picker opens straight away. Below
     * that, the dialog names READ_EXTERNAL_STORAGE from API 30 or WRITE_EXTERNAL_STORAGE before
     * it, and confirming requests that permission through documentPermissionLauncher.
     */
    public final void pickDocument() {
        if (!checkPermissionGroup(6)) {

            AppUtils.showPermissionDialog(
                    this,
                    false,
                    new String[]{(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            ? android.Manifest.permission.READ_EXTERNAL_STORAGE
                            : android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionDeniedAction() {

                        @Override
                        public void onDismiss() {

                        }

                        @Override

                        public void onConfirm() {
                            PermissionManager.getInstance().requestPermission(CaptureActivity.this,
                                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                            ? android.Manifest.permission.READ_EXTERNAL_STORAGE
                                            : android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    documentPermissionLauncher);
                        }
                    });
        } else {
            openFilePicker();
        }
    }


    /**
     * "video", ignoring case, opens the video picker; any other type opens the image picker.
     */
    public final void pickMediaByType(String type) {
        if (type.equalsIgnoreCase("video")) {
            pickVideo();
        } else {
            pickImage();
        }
    }

    /**
     * Hides the four inline recording views. onCreate calls this after initViews has bound them.
     */
    public final void hideRecordAudioViews() {
        recordAudioView.setVisibility(View.GONE);
        mRecordAudioLabel.setVisibility(View.GONE);
        recordAudioLayout.setVisibility(View.GONE);
        mPressHoldLabel.setVisibility(View.GONE);
    }

    /**
     * Callback target for the recording dialog's ATTACH button; the path goes to addAttachment.
     */
    public final void onAudioRecorded(String path) {
        addAttachment(path);
    }

    /**
     * Opens the video options dialog unless five attachments are already present.
     */
    public final void onVideoClick(View view) {
        if (attachments != null && attachments.size() >= 5) {
            AppUtils.showBottomSheet(
                    this,
                    mRootLayout,
                    LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached(
                            ("Already attached maximum number of files!")
                    ),
                    DialogConstants.ALERT
            );
        } else {
            showOptionsDialog("video", getString(R.string.app_upload_video), R.menu.video_attachment);
        }
    }

    /**
     * Audio files skip the options dialog and go straight to the system audio picker, once the
     * five-item cap allows it.
     */
    public final void onAudioClick(View view) {
        if (attachments != null && attachments.size() >= 5) {
            AppUtils.showBottomSheet(
                    this,
                    mRootLayout,
                    LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached(
                            ("Already attached maximum number of files!")
                    ),
                    DialogConstants.ALERT
            );
        } else {
            pickAudio();
        }
    }

    /**
     * Applies the five-item cap, then starts the recording flow, including its permission
     * handling.
     */
    public final void onRecordClick(View view) {
        try {
            if (attachments != null && attachments.size() >= 5) {
                AppUtils.showBottomSheet(
                        this,
                        mRootLayout,
                        LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached(
                                ("Already attached maximum number of files!")
                        ),
                        DialogConstants.ALERT
                );
            } else {
                startAudioRecording();
            }
        } catch (Exception ex) {
            Logger.error(logTag, ex);
        }
    }

    /**
     * Empties the attachments, the description and the subject input, and resets the list and
     * badges. Emptying the description triggers the text watcher, which sets the counter to
     * "0/500". The subject input is emptied even while a spinner choice keeps it hidden.
     */
    public final void onClearClick(View view) {
        try {
            if (attachments != null) {
                attachments.clear();
            }
            refreshAttachmentView();
            updateCounters();
            mDescriptionInput.setText("");
            mSubjectInput.setText("");
        } catch (Exception ex) {
            Logger.error(logTag, ex);
        }
    }

    /**
     * When ActivityUtils.isLocaleOverrideEnabled is true, the base context is wrapped with
     * ViewPump so views inflated by this screen go through its interceptors. Otherwise the context
     * is attached unchanged.
     */
    @Override
    public void attachBaseContext(Context context) {
        try {
            if (ActivityUtils.isLocaleOverrideEnabled()) {
                super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
            } else {
                super.attachBaseContext(context);
            }
        } catch (Exception ex) {
            Logger.error(logTag, ex);
        }
    }

    /**
     * Reacts only to taps on the item's cancel button. It stops playback first when the entry's
     * stored extension is "mp3", so the removed clip does not keep playing. removeAttachment runs
     * at once because this handler is already on the UI thread, so updateCounters then sees the
     * shortened list.
     */
    public final void onAttachmentItemClick(View view, final int position) {
        try {
            if (view.getId() == R.id.cancelButton) {
                try{
                    if (((Capture) attachments.get(position)).getmFileThumbnailPath().equalsIgnoreCase("mp3")) {
                        (this.mAttachmentAdapter).stopPlayback();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                removeAttachment(position);
                updateCounters();
            }
        } catch (Exception ex) {
            Logger.error(logTag, ex);
        }
    }

    /**
     * Opens the system picker for any audio type under request code 1010; the result is
     * size-checked against audioMaxSizeMb.
     */
    public final void pickAudio() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 1010);
        } catch (Exception ex) {
            Logger.error(logTag, ex);
        }
    }

    public final void openFilePicker() {
        Intent fileSelectionIntent;

        if (ActivityUtils.isFileManagerEnabled()) {
            fileSelectionIntent = new Intent(this, FileManagerActivity.class);
        } else {
            fileSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileSelectionIntent.setType("*/*");
            fileSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            fileSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            fileSelectionIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        startActivityForResult(fileSelectionIntent, 1004);

        ActivityUtils.applyEnterTransition(this);
    }

    /**
     * The eight types the system document picker offers: legacy and OpenXML word-processing,
     * presentation and spreadsheet formats, plain text and PDF. Plain text files are accepted here
     * but counted under no badge by updateCounters.
     */
    public String[] mimeTypes = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/plain",
            "application/pdf"};


    /**
     * Performs the file upload operation.
     */
    public class UploadRecordTask
            extends AsyncTask<
            Void,

            Integer,

            String> {
        /**
         * Byte length of the finished multipart body, measured before the request is sent.
         * onProgress divides by it to get a percentage.
         */
        public long totalLength;
        /**
         * Starts true. doInBackground replaces it with AppUtils.isModuleValidSafely of the
         * response, and onPostExecute branches on it.
         */
        public boolean success = true;
        public String response, message = "";
        /**
         * Created and shown in onPreExecute and dismissed in onPostExecute.
         */
        public ProgressDialog progressDialog;


        /**
         * Builds and sends the multipart POST, then returns the response body or a built error
         * response. The body carries the access token, the employee's email and ID, the module ID,
         * the description and the title, then one file part per attachment. An empty answer or any
         * exception is turned into ApiRequestFactory's server-error JSON with a localized retry
         * message, so the caller receives text in every case.
         */
        public final String uploadRecord() {
            String serverResponse = null;

            try {
                BasicHttpParams httpParams = new BasicHttpParams();
                // 1,800,000 ms is 30 minutes. This bounds only the connection attempt, not the
                // time spent sending or waiting for the reply.
                HttpConnectionParams.setConnectionTimeout(httpParams, 1800000);
                HttpClient httpClient = new DefaultHttpClient(httpParams);
                HttpPost postRequest = new HttpPost(unnamed.HttpClient2.resolveUrl("https://records.example/api/shareit/record"));
                // The bearer token in this header is the same access token sent again as the
                // accessToken form field.
                postRequest.addHeader("Authorization", "Bearer " + ApplicationLoader.getInstance().getAppComponent().getAccessToken());
                postRequest.addHeader("ApplicationID", "com.example.fieldapp");
                postRequest.addHeader("ApplicationVersion", "3.3.5");
                postRequest.addHeader("Platform", "Android");

                // ProgressMultipartEntity reports the bytes written so far, and the listener turns
                // them into a whole percentage: 2,500,000 of 10,000,000 bytes gives 25.
                // publishProgress delivers the value to onProgressUpdate on the main thread.
                MultipartEntity entity = new ProgressMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, (String) null, StandardCharsets.UTF_8, new ProgressMultipartEntity.ProgressListener() {
                    @Override
                    public void onProgress(long transferredBytes) {
                        publishProgress((int) (((float) transferredBytes / totalLength) * 100));
                    }
                });

                try {
                    entity.addPart("accessToken", new StringBody(
                            ApplicationLoader.getInstance().getAppComponent().getAccessToken()
                    ));
                    entity.addPart("EmployeeEmailAddress", new StringBody(
                            ApplicationLoader.getInstance().getAppComponent()
                                    .getEmailAddress()));
                    entity.addPart("EmployeeID", new StringBody(
                            ApplicationLoader.getInstance().getAppComponent()
                                    .getEmployeeId()));
                    entity.addPart("ModuleID", new StringBody(moduleId));
                    entity.addPart("Description", new StringBody("" + mDescriptionInput.getText().toString(), StandardCharsets.UTF_8));
                    entity.addPart("Title", new StringBody("" + mSubjectInput.getText().toString(), StandardCharsets.UTF_8));
                    // Each attachment adds three parts: File[i], plus repeated FileNumber and
                    // FileType fields. With two files the body holds File[0] and File[1],
                    // FileNumber "0" and "1", and FileType "other" twice.
                    for (int i = 0; i < attachments.size(); i++) {
                        Logger.debug(logTag, "File data:" + ((Capture) attachments.get(i)).getmFilePath() + " data:" + new Gson().toJson(attachments.get(i)));
                        File file = new File(((Capture) attachments.get(i)).getmFilePath());
                        entity.addPart("File[" + i + "]", new FileBody(file));
                        Logger.debug(logTag, "other");
                        entity.addPart("FileNumber", new StringBody(String.valueOf(i)));
                        entity.addPart("FileType", new StringBody("other"));
                    }
                    // The length is measured only after every part has been added, so the
                    // percentage covers the whole body, and before execute, because the writes
                    // that call onProgress start there.
                    this.totalLength = entity.getContentLength();
                    postRequest.setEntity(entity);
                    HttpResponse response = httpClient.execute(postRequest);
                    HttpEntity resEntity = response.getEntity();
                    // Both status branches read the body, so the HTTP status does not decide the
                    // outcome; the validity check in doInBackground does.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        serverResponse = EntityUtils.toString(resEntity);
                    } else {
                        serverResponse = EntityUtils.toString(resEntity);
                    }
                } catch (ClientProtocolException e) {
                    Logger.error(logTag, e);
                } catch (IOException e2) {
                    Logger.error(logTag, e2);
                } catch (Exception e3) {
                    Logger.error(logTag, e3);
                } finally {
                    // Shutting down the connection manager in finally releases its connections
                    // whether execute succeeded or threw.
                    httpClient.getConnectionManager().shutdown();
                }

                Logger.debug(

                        CaptureActivity.this.logTag,

                        "Api https://records.example/api/shareit/record"

                );
                Logger.debug(

                        CaptureActivity.this.logTag,

                        "Response:: " + serverResponse

                );
                // A null or empty response, whether from a caught exception or an empty body, is
                // replaced by the built error JSON.
                if (TextUtils.isEmpty(serverResponse)) {
                    return ApiRequestFactory.buildServerErrorResponse(

                            LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(

                                    ApplicationLoader.getAppContext().getResources().getString(

                                            R.string.label_network_error_retry

                                    )

                            )

                    ).toString();
                }

                return serverResponse;

            } catch (Exception ex) {

                return ApiRequestFactory.buildServerErrorResponse(

                        LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(

                                ApplicationLoader.getAppContext().getResources().getString(

                                        R.string.label_network_error_retry

                                )

                        )

                ).toString();

            }
        }

        /**
         * Runs on a worker thread. It stores the response and its validity in fields that
         * onPostExecute reads on the main thread.
         */
        @Override
        public String doInBackground(Void... voids) {
            try {
                this.response = uploadRecord();
                this.success = AppUtils.isModuleValidSafely(this.response);
                return this.response;
            } catch (Exception ex) {
                Logger.error(CaptureActivity.this.logTag, ex);

                return null;
            }
        }

        /**
         * Runs on the main thread after the upload. It closes the progress dialog, then either
         * resets the form through onSubmitResult or shows the message extracted from the response
         * in an alert sheet.
         */
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
                if (this.success) {
                    onSubmitResult(this.response);
                } else {
                    message = AppUtils.extractMessageSafe(this.response);
                    AppUtils.showBottomSheet(CaptureActivity.this, mRootLayout, message, DialogConstants.ALERT);
                }
            } catch (Exception ex) {
                Logger.error(CaptureActivity.this.logTag, ex);
            }
        }

        /**
         * Runs on the main thread before the upload starts. Style 1 is ProgressDialog's horizontal
         * bar, determinate from 0 to 100. The dialog cannot be cancelled, so it stays up until
         * onPostExecute dismisses it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(appContext);
            this.progressDialog.setProgress(0);
            this.progressDialog.setMax(100);
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setProgressStyle(1);
            this.progressDialog.setMessage(
                    LanguagesKeySet.getInstance().getApp_loader_submitting(

                            getString(
                                    R.string.loader_submitting
                            )

                    )

            );
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        /**
         * Called on the main thread for each publishProgress and moves the bar to the reported
         * percentage.
         */
        @Override
        public void onProgressUpdate(Integer... progress) {
            Logger.debug("progress", ": " + progress[0]);
            this.progressDialog.setProgress(progress[0]);
        }
    }

    /**
     * Parses the app component's subjects JSON, an object keyed by module id whose values are
     * arrays of objects, and collects each "Title" after a "Select Subject" placeholder. Entries
     * without a Title are skipped. A parse error is logged, and the list then decides the spinner
     * or free-text layout below.
     */
    public final void loadSubjects(String moduleId) {
        try {

            JsonObject root =

                    JsonParser.parseString(

                            ApplicationLoader.getInstance().getAppComponent().getSubjectsJson()

                    ).getAsJsonObject();

            subjectList.clear();

            subjectList.add("Select Subject");

            // A module missing from the JSON leaves only the placeholder, so the free-text branch
            // below is taken.
            if (root.has(moduleId)) {

                JsonArray array =

                        root.get(moduleId).getAsJsonArray();

                for (int i = 0; i < array.size(); i++) {

                    JsonObject obj =

                            array.get(i).getAsJsonObject();

                    if (obj.has("Title")) {

                        String title =

                                obj.get("Title").getAsString();

                        subjectList.add(title);

                    }
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
        // More than one entry means at least one Title was found, so the spinner is shown and its
        // choice feeds the subject.
        if (subjectList.size() > 1) {
            mSubjectSpinner.setVisibility(View.VISIBLE);

            ArrayAdapter adapter =
                    new ArrayAdapter(

                            this,

                            android.R.layout.simple_spinner_dropdown_item,

                            subjectList

                    );

            mSubjectSpinner.setAdapter(adapter);

            mSubjectSpinner.setOnItemSelectedListener(

                    new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(

                                AdapterView<?> parent,

                                View view,

                                int position,

                                long id

                        ) {

                            // "Other" or "Others", ignoring case, reveals an empty free-text
                            // subject field. Any other choice, the placeholder included, is copied
                            // into the hidden mSubjectInput, which is what submitForm reads in
                            // every case.
                            String selected =

                                    (String) subjectList.get(position);

                            if (selected.equalsIgnoreCase("Others") ||
                                    selected.equalsIgnoreCase("Other")) {

                                mSubjectInput.setVisibility(View.VISIBLE);

                                mSubjectInput.setText("");

                            } else {

                                mSubjectInput.setVisibility(View.GONE);

                                mSubjectInput.setText(selected);

                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    }
            );
        } else {
            // With no titles, the spinner is hidden and the user types the subject in the visible
            // free-text field.
            mSubjectSpinner.setVisibility(View.GONE);

            mSubjectInput.setVisibility(View.VISIBLE);

            mSubjectInput.setText("");

        }
    }
    /**
     * Removes the attachment at the given adapter position and redraws the list. runOnUiThread
     * runs the action immediately when called on the UI thread and posts it otherwise. An
     * out-of-range position makes remove throw IndexOutOfBoundsException, which is caught and
     * logged.
     */
    public final void removeAttachment(int pos) {
        final int finalPos = pos;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    attachments.remove(finalPos);

                    refreshAttachmentView();

                } catch (Exception ex) {

                    Logger.error(logTag, ex);

                }
            }
        });
    }
    /**
     * Passing true sets the list to GONE and passing false makes it VISIBLE; refreshAttachmentView
     * passes false when there is something to show.
     */
    public final void setAttachmentListVisible(boolean visible) {
        try {

            if (visible) {

                mAttachmentsList.setVisibility(View.GONE);

            } else {

                mAttachmentsList.setVisibility(View.VISIBLE);

            }

        } catch (Exception ex) {

            Logger.error(logTag, ex);

        }
    }
}
