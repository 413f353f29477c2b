/*
 * Runs the profile screen for the signed-in employee. It shows stored profile data straight away,
 * then asks the server for a fresh profile and for contact details, and renders them into two
 * tabs: a personal-info list shaped by the stored AppProfileConfiguration, and an additional-info
 * list with one row per contact-detail key. A profile photo can come from the camera or the
 * gallery, each gated by runtime permission launchers. The photo is optionally cropped through
 * ImageCropper, whose result comes back via onActivityResult, and is then shown with Glide and
 * uploaded as multipart by ProfileUploadTask. Logout, QR code, language switching and a
 * developer-mode screenshot toggle hang off the same views, and they share state through the app
 * component preferences reached via ApplicationLoader.
 */
package com.application.ui.fragment.profile;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.AppLanguage;
import com.application.beans.AppProfileConfiguration;
import com.application.beans.EmployeeDetail;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.ProfileDialogInfoModel;
import com.application.beans.UserProfile;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.activity.profile.QRCodeActivity;
import com.application.ui.fragment.BaseFragment;
import com.application.ui.kotlin.activity.language.LanguagePickerActivity;
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.application.utils.shadow.ShadowView;
import com.application.worker.OfflineSyncServiceWorker;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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

import androidx.core.app.ActivityCompat;
import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.ApiRequestFactory;
import unnamed.ApiRequestTask;
import unnamed.AppConstants;
import unnamed.AppDatabaseProvider;
import unnamed.AppUtils;
import unnamed.GroupTitleListener;
import unnamed.ImageCropper;
import androidx.core.content.FileProvider;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import android.app.ProgressDialog;
import unnamed.Logger;
import unnamed.JsonObject2;
import androidx.activity.result.contract.ActivityResultContracts;
import com.squareup.picasso.Target;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.PermissionCallback;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.ProfileFieldsAdapter;
import unnamed.ProfileCallbacks;
import unnamed.ProfileItemAdapter;
import androidx.activity.result.contract.ActivityResultContracts;
import com.squareup.picasso.Picasso;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.StorageDirs;

/**
 * Views, pending camera-file state and result launchers are held in fields rather than locals
 * because the callbacks that use them run later. These include launcher results, API listeners,
 * Picasso targets and snackbar actions, all of which fire after the method that started them has
 * returned.
 */
public class NewProfileFragment extends BaseFragment implements GroupTitleListener {

    public static final String TAG = "NewProfileFragment";
    /**
     * Counts taps on the version text. Taps one to three only raise it from 0 to 3; the fourth tap
     * sees 3 and opens the developer-mode dialog. Nothing in this class resets it, so every later
     * tap opens the dialog again.
     */
    public int profileTapCount = 0;
    /**
     * Adapter for the personal-info list, created in onCreateView; applyProfileConfiguration skips
     * it while it is still null.
     */
    public ProfileFieldsAdapter profileAdapter;
    /**
     * Last parsed profile configuration. applyProfileConfiguration only replaces it when the
     * stored JSON is non-empty, so an empty configuration leaves the previous button visibilities
     * in force.
     */
    public AppProfileConfiguration profileConfiguration;

    public ConstraintLayout contentLayout;
    public RecyclerView personalInfoList;
    public ProfileCallbacks callbacks;
    /**
     * Compared against the request code handed back by PermissionManager in the multi-permission
     * callback; these two codes only have to differ from each other.
     */
    private static final int REQUEST_PERMISSIONS = 101010;
    private static final int REQUEST_APP_SETTINGS_PERMISSIONS = 202020;

    public AppCompatTextView titleText;
    public ImageView infoImage;
    public Toolbar toolbar;

    /**
     * Built in onCreateView and cleared on backgroundExecutor during logout.
     */
    public AppDatabase appDatabase;
    public ProfileItemAdapter profileItemAdapter;
    public RecyclerView profileRecyclerView;
    public AppCompatTextView versionText,subtitleText,languageText,emailText,errorTitleText,errorMessageText;
    public AppCompatButton additionalInfoButton,personalInfoButton,logoutButton,retryButton;
    public AppCompatImageView qrCodeButton;
    public ImageView avatarImage, editPhotoButton, profileBannerImage, headerAvatarImage;
    public ShadowView errorShadowView;
    public ShareDialog photoChooserDialog;
    /**
     * Local path of the photo currently shown or being uploaded. It is set by the camera, gallery
     * and crop handlers.
     */
    public String selectedImagePath;
    /**
     * Absolute path of the file the camera app was told to write. It is recorded before launching
     * the camera because the camera result Intent does not carry the image location.
     */
    public String pendingImagePath;
    /**
     * URI matching pendingImagePath that is passed to the camera as EXTRA_OUTPUT: a content URI
     * from Nougat on, a file URI before. It is also the crop input when cropping is on.
     */
    public Uri pendingImageUri;
    public ActivityResultLauncher permissionsLauncher;
    public ActivityResultLauncher cameraPermissionLauncher;
    public ActivityResultLauncher storagePermissionLauncher;
    public ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher galleryLauncher;
    public ActivityResultLauncher languageLauncher;
    public Context context;
    public Activity activity;
    public ArrayList profileItems;

    public boolean imageUpdatePending = false;
    public View rootView;
    /**
     * False while the personal-info tab is showing and true while the additional-info tab is
     * showing; both tab handlers use it to ignore taps on the tab that is already active.
     */
    public boolean additionalTabSelected = false;

    public SwitchCompat screenshotSwitch;

    public boolean dialogBusy = false;
    public final int defaultCount = 15;

    /**
     * Times in milliseconds used by onInfoClicked to drop a call that comes within 600 ms of the
     * previous accepted one; previousTapTime starts at 0, so the first call always passes.
     */
    public long lastTapTime,previousTapTime;
    /**
     * Empty until loadSavedLanguages or onResume reads it from the app component.
     * onLanguageSelected only recreates the activity when this is non-empty.
     */
    public String selectedLanguageId = "";
    /**
     * Languages parsed from stored JSON; the list is cleared and refilled on each
     * loadSavedLanguages call and searched by getLanguageName.
     */
    public ArrayList<AppLanguage> languages = new ArrayList<>();

    /**
     * Handles the body returned by the profile-picture upload and runs from
     * ProfileUploadTask.doInBackground. It saves the first employee record to preferences, reloads
     * the avatar from the stored image link and refreshes the screen. A null or malformed body
     * throws at the first parse and is only logged, so nothing is stored in that case.
     */
    public void parseProfileUploadResponse(String jsonString) {
        try {
            JsonObject2 root = new JsonObject2(jsonString);

            // Here "data" is an array and only element 0 is used, unlike parseProfileResponse
            // where it is an object; an empty array throws and ends up in the outer catch.
            JsonObject2 data = root.getJSONArray("data").getJSONObject(0);

            // EmployeeDetail takes a Gson JsonObject, so the JsonObject2 is turned back into text
            // and re-parsed with Gson.
            EmployeeDetail emp = new EmployeeDetail(JsonParser.parseString(data.toString()).getAsJsonObject());
            emp.setUserDetailsAppPreferences();

            // --- Profile Image ---
            try {
                // The local file name is the last path segment of the stored image link, so a link
                // that keeps its file name reuses the cached file, while a new file name forces a
                // fresh download.
                String savedImagePath =
                        AppUtils.buildDownloadPath(
                                12,
                                false,
                                AppUtils.getLastPathSegment(
                                        ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink()
                                )
                        );

                // With no image link stored, the avatar is left exactly as it was.
                if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink())) {
                    Logger.debug(TAG, "parseDataFromApi -----> " + selectedImagePath);

                    // The local path is recorded before the download finishes, so it can name a
                    // file that does not exist yet.
                    ApplicationLoader.getInstance().getAppComponent().setProfileImagePath(savedImagePath);

                    // A file already on disk is shown directly; otherwise Picasso downloads the
                    // link into the target below, which writes it to savedImagePath.
                    if (AppUtils.fileExists(savedImagePath)) {
                        loadProfileImage(savedImagePath);
                    } else {
                        // On success the bitmap is saved to savedImagePath and put into both
                        // avatar views; on failure only the header avatar gets the placeholder.
                        Target callback = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                                try {
                                    AppUtils.saveBitmap(bitmap, savedImagePath,headerAvatarImage);
                                    AppUtils.saveBitmap(bitmap, savedImagePath,avatarImage);
                                    headerAvatarImage.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    Logger.error(getLogTag(), e);
                                }
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable error) {
                                headerAvatarImage.setVisibility(View.VISIBLE);
                                headerAvatarImage.setImageResource(R.drawable.media_placeholder);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeholder) {

                            }
                        };

                        // Picasso holds a Target only weakly, so the setTag call below keeps a
                        // strong reference on the view until the load completes; without it the
                        // callback could be collected and never fire.
                        Picasso.get().load(ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink()).into(callback);

                        headerAvatarImage.setTag(callback);
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            updateProfileUi();

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }
    /**
     * Registers the five launchers used by the photo flow. registerForActivityResult must run
     * before the fragment is started, which is why onCreateView calls this before any click
     * listener that launches them is attached.
     */
    private void registerActivityLaunchers()
    {
        // Receives a map from permission name to grant result. PermissionManager splits it into
        // denied, granted and permanently denied lists and hands back a request code that picks
        // the branch below.
        permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object resultObj) {
                        handlePermissionMap((Map) resultObj);
                    }

                    private void handlePermissionMap(Map result) {
                        PermissionManager manager = PermissionManager.getInstance();
                        manager.handleResult(result, new PermissionCallback() {
                            @Override
                            public void onPermissionsResult(ArrayList denied,
                                                            ArrayList granted,
                                                            ArrayList permanentlyDenied,
                                                            int requestCode) {

                                // Plain denial: a dialog lists the denied permissions, and
                                // confirming requests them again through this same launcher, so
                                // the answer comes back into this callback.
                                if (requestCode == REQUEST_PERMISSIONS) {
                                    AppUtils.showPermissionDialog(
                                            activity,
                                            false,
                                            (String[]) denied.toArray(new String[0]),
                                            new PermissionDeniedAction() {
                                                @Override
                                                public void onIgnore() {
                                                }

                                                @Override
                                                public void onConfirm() {
                                                    PermissionManager.getInstance().requestAgain(
                                                            activity,
                                                            denied,
                                                            permissionsLauncher
                                                    );
                                                }
                                            }
                                    );
                                }

                                else if (requestCode == REQUEST_APP_SETTINGS_PERMISSIONS) {
                                    AppUtils.showPermissionDialog(
                                            activity,
                                            true,
                                            (String[]) PermissionManager.getInstance()
                                                    .getPermanentlyDenied(activity, denied)
                                                    .toArray(new String[0]),
                                            new PermissionDeniedAction() {
                                                @Override
                                                public void onIgnore() {
                                                }

                                                @Override
                                                public void onConfirm() {
                                                    Intent nIntent = new Intent(
                                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    Uri nUri = Uri.fromParts(
                                                            "package",
                                                            ApplicationLoader.getAppContext().getPackageName(),
                                                            null
                                                    );
                                                    nIntent.setData(nUri);
                                                    NewProfileFragment.this.startActivity(nIntent);
                                                }
                                            }
                                    );
                                } else {
                                    // Any other request code means nothing is left to ask for, so
                                    // the photo chooser is shown again.
                                    showPhotoChooserFrom(NewProfileFragment.this);
                                }
                            }
                        });
                    }
                }
        );

        // Repeats openCamera's launch steps once CAMERA is granted. On denial it offers a settings
        // shortcut only when no rationale should be shown, which is the state the platform reports
        // after a "don't ask again" choice.
        cameraPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object result) {
                        handleCameraPermission((Boolean) result);
                    }

                    private void handleCameraPermission(Boolean isGranted) {
                        if (isGranted) {
                            getLogTag();

                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            File photoFile = newCameraFile();
                            // newCameraFile returns null when the photos directory cannot be
                            // created; the camera is then silently not opened.
                            if (photoFile == null) {
                                return;
                            }

                            setPendingImagePath(NewProfileFragment.this, photoFile.getAbsolutePath());

                            if (ActivityUtils.isAtLeastNougat()) {
                                setPendingImageUri(
                                        NewProfileFragment.this,
                                        FileProvider.getUriForFile(
                                                getActivity(),
                                                "com.example.app",
                                                photoFile
                                        )
                                );
                            } else {
                                setPendingImageUri(
                                        NewProfileFragment.this,
                                        Uri.fromFile(photoFile)
                                );
                            }

                            // The camera app writes the full-size image to this URI and returns no
                            // image data, so the handler reads it back through pendingImagePath
                            // and pendingImageUri.
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getPendingImageUri(NewProfileFragment.this));

                            cameraLauncher.launch(cameraIntent);

                        } else {
                            getLogTag();

                            // If permission denied permanently
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                    getActivity(), Manifest.permission.CAMERA)) {

                                // Indefinite snackbar: it stays until the user acts on it or
                                // another snackbar replaces it.
                                getLogTag();

                                Snackbar snackbar = Snackbar.make(
                                        rootView,
                                        2132017497,
                                        Snackbar.LENGTH_INDEFINITE
                                );

                                snackbar.setAction(
                                        2132018540,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(
                                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                                );
                                                Uri uri = Uri.fromParts(
                                                        "package",
                                                        ApplicationLoader.getAppContext().getPackageName(),
                                                        null
                                                );
                                                intent.setData(uri);
                                                NewProfileFragment.this.startActivity(intent);
                                            }
                                        }
                                );

                                snackbar.show();
                            }
                        }
                    }
                }
        );
        // Gallery access after a storage permission prompt; only a grant opens the picker, and a
        // denial does nothing further.
        storagePermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object result) {
                        handleStoragePermission((Boolean) result);
                    }

                    private void handleStoragePermission(Boolean isGranted) {
                        if (isGranted) {
                            getLogTag();

                            // The picker is launched via runOnMainThread so that it is started
                            // from the main thread.
                            ActivityUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    galleryLauncher.launch("image/*");
                                }
                            });
                        }
                    }
                }
        );
        // Only RESULT_OK is handled; a cancelled capture leaves the pending path and URI as they
        // were, and the next capture overwrites them.
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object result) {
                        handleCameraResult((ActivityResult) result);
                    }

                    private void handleCameraResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {

                            // With cropping on, the captured file goes to startCrop, and display
                            // plus upload happen later in handleCropResult. Without cropping, this
                            // branch only shows the image and does not upload it.
                            if (ApplicationLoader.getInstance().getAppComponent().isCropWork()) {
                                startCrop(getPendingImageUri(NewProfileFragment.this));
                            } else {
                                ApplicationLoader.getInstance().getAppComponent().setReturningFromActivityResult(true);
                                // The URI-to-path conversion only suits pre-Nougat file URIs. From
                                // Nougat on the URI is a FileProvider content URI, so the next
                                // step replaces the result with the absolute path recorded before
                                // launch.
                                setSelectedImagePath(NewProfileFragment.this, AppUtils.getFilePathFromUri(getPendingImageUri(NewProfileFragment.this)));

                                if (ActivityUtils.isAtLeastNougat()) {
                                    setSelectedImagePath(NewProfileFragment.this, getPendingImagePath(NewProfileFragment.this));
                                }

                                // Decodes the whole image at full size as ARGB_8888, 4 bytes per
                                // pixel; for example, a 4000×3000 photo takes about 48 MB before
                                // Glide receives it.
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                                Bitmap bitmap = BitmapFactory.decodeFile(
                                        getSelectedImagePath(NewProfileFragment.this),
                                        options
                                );

                                com.bumptech.glide.Glide.with(getContext(NewProfileFragment.this))
                                        .load(bitmap)
                                        .into(getHeaderAvatarImage(NewProfileFragment.this));

                                com.bumptech.glide.Glide.with(getContext(NewProfileFragment.this))
                                        .load(bitmap)
                                        .into(getAvatarImage(NewProfileFragment.this));

                                imageUpdatePending = false;
                            }

                            // The analytics event is logged for every successful capture, cropped
                            // or not.
                            if (MixPanel.getInstance() != null) {
                                MixPanel.getInstance().actionPerformed(
                                        "Take profile from camera",
                                        null,
                                        null,
                                        null,
                                        "",
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                );
                            }
                        }
                    }
                }

        );

        // GetContent hands back a content URI, or null when the user leaves the picker without
        // choosing.
        galleryLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object result) {
                        handleGalleryResult((Uri) result);
                    }

                    private void handleGalleryResult(Uri imageUri) {
                        if (imageUri == null) {
                            return;
                        }
                        // Same split as the camera handler: crop now and upload after cropping, or
                        // show directly without uploading.
                        if (ApplicationLoader.getInstance().getAppComponent().isCropWork()) {
                            startCrop(imageUri);
                        } else {
                            ApplicationLoader.getInstance().getAppComponent().setReturningFromActivityResult(true);

                            // The selected path relies on AppUtils.getFilePathFromUri resolving
                            // the content URI to a readable file; if it cannot, decodeFile yields
                            // null and Glide receives a null bitmap.
                            setSelectedImagePath(
                                    NewProfileFragment.this,
                                    AppUtils.getFilePathFromUri(imageUri)
                            );

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                            Bitmap bitmap = BitmapFactory.decodeFile(
                                    getSelectedImagePath(NewProfileFragment.this),
                                    options
                            );

                            com.bumptech.glide.Glide.with(getContext(NewProfileFragment.this))
                                    .load(bitmap)
                                    .into(getHeaderAvatarImage(NewProfileFragment.this));

                            com.bumptech.glide.Glide.with(getContext(NewProfileFragment.this))
                                    .load(bitmap)
                                    .into(getAvatarImage(NewProfileFragment.this));

                            imageUpdatePending = false;
                        }

                        if (imageUri != null && MixPanel.getInstance() != null) {
                            MixPanel.getInstance().actionPerformed(
                                    "Take profile from gallery",
                                    null,
                                    null,
                                    null,
                                    "",
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null
                            );
                        }
                    }
                }
        );
    }
    /**
     * The framework re-creates fragments through a public no-argument constructor, so state has to
     * come from fields and lifecycle calls, not constructor arguments.
     */
    public NewProfileFragment() {
    }

    /**
     * Binds the toolbar views and hides the info icon; a missing view is logged, and the remaining
     * toolbar setup in this method is skipped.
     */
    private void bindViews(View rootView) {
        try {
            toolbar = rootView.findViewById(R.id.toolbar);
            titleText = rootView.findViewById(R.id.toolbar_title);
            infoImage = rootView.findViewById(R.id.info_img);
            AppUtils.boldAppCompatTextView(titleText);
            infoImage.setVisibility(View.GONE);
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * Reads the stored expiry as yyyy-MM-dd, which parses to midnight at the start of that day in
     * the device's time zone. An account therefore counts as expired from the first moment of its
     * expiry day. An empty value, the literal text "null", or a parse failure all give false.
     */
    private boolean isAccountExpired() {
        try {
            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getAccountExpiryDate()) && !ApplicationLoader.getInstance().getAppComponent().getAccountExpiryDate().equalsIgnoreCase("null")) {
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = simpledateformat.parse(ApplicationLoader.getInstance().getAppComponent().getAccountExpiryDate());
                return System.currentTimeMillis() > date.getTime();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    /**
     * Shows the personal-info list and gives the personal tab the selected look. The guard returns
     * while this tab is already showing, and since additionalTabSelected starts false, the first
     * tap on this tab changes nothing.
     */
    private void showPersonalInfoTab(View view) {
        // Avoid multiple tapping
        if (!additionalTabSelected)
            return;

        additionalTabSelected = false;

        // The same two drawables are swapped in showAdditionalInfoTab, one for the selected tab
        // and one for the unselected tab; changing one method's styling means changing the other
        // too.
        personalInfoButton.setBackgroundDrawable(context.getDrawable(2131230946));
        personalInfoButton.setTextColor(context.getColor(R.color.login_white));
        additionalInfoButton.setBackgroundDrawable(context.getDrawable(2131230945));
        additionalInfoButton.setTextColor(Color.parseColor("#1B1B1B"));

        personalInfoList.setVisibility(View.VISIBLE);
        profileRecyclerView.setVisibility(View.GONE);

    }

    private void showAdditionalInfoTab(View view) {

        // Avoid multiple tapping
        if(additionalTabSelected)
            return;

        additionalTabSelected = true;

        additionalInfoButton.setBackgroundDrawable(context.getDrawable(2131230946));
        additionalInfoButton.setTextColor(context.getColor(R.color.login_white));
        personalInfoButton.setBackgroundDrawable(context.getDrawable(2131230945));
        personalInfoButton.setTextColor(Color.parseColor("#1B1B1B"));

        profileRecyclerView.setVisibility(View.VISIBLE);
        personalInfoList.setVisibility(View.GONE);

    }

    /**
     * The analytics logout event is sent even when the device is offline and the logout itself is
     * refused.
     */
    private void onLogoutClicked(View v) {

        try {
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed("Logout Clicked", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                MixPanel.getInstance().logout_event();
            }

            if (AppUtils.isNetworkConnected())
                logoutUser();
            else
                Toast.makeText(context, getString(R.string.login_no_internet), Toast.LENGTH_SHORT).show();

        } catch (Exception exception) {
            Logger.debug(TAG, exception.toString());
        }
    }

    /**
     * The QR screen receives whatever visiting-card URL parseProfileResponse last stored; if no
     * profile has been parsed with one, the extra holds the stored default.
     */
    private void onQrClicked(View v) {
        if(MixPanel.getInstance() != null)
            MixPanel.getInstance().actionPerformed("QR Clicked", null, null, null, "", null, null, null, null, null, null, null, null, null, null);

        if (AppUtils.isNetworkConnected()) {
            Intent intent = new Intent(context, QRCodeActivity.class);
            intent.putExtra("visiting_qr_code", ApplicationLoader.getInstance().getAppComponent().getEmployeeVisitingQrUrl());
            startActivity(intent);
        } else {
            Toast.makeText(context, getString(R.string.login_no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The picker receives the current id and the displayed name; its answer comes back through
     * languageLauncher to onLanguageSelected.
     */
    private void onLanguageClicked(View v) {
        if (!AppUtils.isNetworkConnected()) {
            Toast.makeText(context, getString(R.string.login_no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(requireContext(), LanguagePickerActivity.class);
        intent.putExtra("selectedLanguageId", selectedLanguageId);
        intent.putExtra("selectedLanguageName", languageText.getText().toString());
        languageLauncher.launch(intent);
    }

    private void onEditPhotoClicked(View v) {

        if (!AppUtils.isNetworkConnected()) {
            Toast.makeText(context, getString(R.string.login_no_internet), Toast.LENGTH_SHORT).show();
        } else {
            showPhotoChooser();
        }

    }

    /**
     * A new chooser is built on each call and any previous one is dismissed first, so two choosers
     * are never stacked.
     */
    private void showPhotoChooser() {

        try {
            if (dialogBusy)
                return;

            if (photoChooserDialog != null)
                photoChooserDialog.dismiss();

            photoChooserDialog = null;
            photoChooserDialog = createPhotoChooser();

            photoChooserDialog.show();

            dialogBusy = false;

        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * Overwrites the file at path with a JPEG at quality 90. Failures are only printed, so the
     * file can be left partly written while the caller carries on.
     */
    private void saveBitmapToFile(String path, Bitmap bitmap) {
        try {
            File file = new File(new File(path).getAbsolutePath());
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs from setupScreen on every onResume, so each listener is replaced rather than added a
     * second time.
     */
    private void clickListenersSetup() {

        try {
            personalInfoButton.setOnClickListener(v -> showPersonalInfoTab(v));

            additionalInfoButton.setOnClickListener(v->showAdditionalInfoTab(v));

            logoutButton.setOnClickListener(v -> onLogoutClicked(v));

            qrCodeButton.setOnClickListener(v -> onQrClicked(v));

            infoImage.setOnClickListener(view -> {});

            editPhotoButton.setOnClickListener(v -> onEditPhotoClicked(v));

            versionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (profileTapCount >= 3) {
                            showDeveloperModeFor(NewProfileFragment.this);
                            // Once developer mode has been opened, the version line also shows the
                            // version code in brackets.
                            getVersionText(NewProfileFragment.this).setText(getResources().getString(2132018361) + " -  v" + AppUtils.getVersionName() + "\n( " + AppUtils.getVersionCode() + getResources().getString(2132017413) + " ) ");
                        } else {
                            profileTapCount++;
                        }
                    } catch (Exception exception) {
                        Logger.debug(getLogTag(), exception.toString());
                    }
                }
            });

            // Long-pressing the version text wipes all database tables and the app data directory
            // immediately, with no confirmation.
            versionText.setOnLongClickListener(v -> onAppDataLongClicked(v));

        } catch (Exception ex) {
            Logger.debug(TAG, ex.toString());
        }
    }

    /**
     * With CAMERA granted, the camera is launched directly. Otherwise a rationale snackbar whose
     * action re-requests is shown when the platform asks for one, or the permission is requested
     * at once. A later grant is handled by cameraPermissionLauncher, which launches the camera
     * itself.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ActivityUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photoFile = newCameraFile();
                    if (photoFile == null) {
                        return;
                    }
                    setPendingImagePath(NewProfileFragment.this, photoFile.getAbsolutePath());
                    if (ActivityUtils.isAtLeastNougat()) {
                        setPendingImageUri(NewProfileFragment.this, FileProvider.getUriForFile(getActivity(), "com.example.app", photoFile));
                    } else {
                        setPendingImageUri(NewProfileFragment.this, Uri.fromFile(photoFile));
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getPendingImageUri(NewProfileFragment.this));
                    cameraLauncher.launch(cameraIntent);
                }
            });
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                Snackbar snackbar = Snackbar.make(rootView, 2132017497, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.attendance_action_cancel, new View.OnClickListener() {
                    public void onClick(View view) {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                    }
                });
                snackbar.show();
                return;
            }
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /**
     * Picks which storage permission guards the picker by API level. From 33 (Tiramisu) GetContent
     * is launched with no permission. Above 29 up to 32, READ_EXTERNAL_STORAGE is required. At 29
     * and below, WRITE_EXTERNAL_STORAGE is required. For example, API 30 takes the read branch,
     * while API 29 takes the write branch.
     */
    private void openGallery() {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.TIRAMISU) {

            galleryLauncher.launch("image/*");
            return;
        }
        if (version > Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                galleryLauncher.launch("image/*");
                return;
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Snackbar snackbar = Snackbar.make(rootView, 2132018235, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.attendance_action_cancel, new View.OnClickListener() {
                    public void onClick(View view) {
                        storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                });
                snackbar.show();
                return;
            } else {
                storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            galleryLauncher.launch("image/*");
            return;
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar snackbar = Snackbar.make(rootView, 2132018235, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.attendance_action_cancel, new View.OnClickListener() {
                public void onClick(View view) {
                    storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
            snackbar.show();
            return;
        } else {
            storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
    }

    /**
     * Makes sure the photos directory exists and names the file IMG_yyyyMMdd_HHmmss.jpg from the
     * current time. Two captures within the same second get the same name, so the later one
     * overwrites the earlier. Returns null when the directory can neither be found nor created.
     */
    private static File newCameraFile() {
        File photoFile = new File(StorageDirs.PHOTOS_DIR);
        if (photoFile.exists() || photoFile.mkdirs()) {
            return new File(photoFile.getPath() + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg");
        }
        String logTag = AppConstants.LOG_TAG;
        return null;
    }

    /**
     * The image_attachment menu must hold at least two items: item 0 starts the camera and item 1
     * the gallery. With fewer items, getItem throws, and showPhotoChooser logs the exception
     * without showing anything.
     */
    private ShareDialog createPhotoChooser() {
        ShareDialog dialog = new ShareDialog.ShareDialogBuilder(this.activity).icon(null).title(LanguagesKeySet.getInstance().getApp_upload_profile_photo("Upload Profile Photo")).menu(R.menu.image_attachment).build();
        Menu menu = dialog.getMenu();

        String takePhotoText = LanguagesKeySet.getInstance().getApp_discussion_forum_take_a_photo(getResources().getString(R.string.title_activity_conversion_take_a_photo));
        String uploadPhotoText = LanguagesKeySet.getInstance().getApp_discussion_forum_upload_photo_from_gallery(getResources().getString(R.string.discussion_dialog_upload_photo_from_gallery));
        SpannableString takePhotoString = new SpannableString(takePhotoText);
        SpannableString uploadPhotoString = new SpannableString(uploadPhotoText);
        // The gray colour span covers each title from index 0 to its full length, so the whole
        // label is recoloured.
        takePhotoString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, takePhotoString.length(), 0);
        uploadPhotoString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, uploadPhotoString.length(), 0);

        menu.getItem(0).setTitle(takePhotoString);
        menu.getItem(1).setTitle(uploadPhotoString);

        menu.getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem arg0) {
                openCameraFor(NewProfileFragment.this);
                return true;
            }
        });
        menu.getItem(1).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem arg0) {
                openGalleryFor(NewProfileFragment.this);
                return true;
            }
        });
        return dialog;
    }

    private void startCrop(Uri imageUri) {

        // The millisecond timestamp gives each crop its own output file in the photos directory.
        String imageName = "cropped_" + System.currentTimeMillis() + "_.jpg";

        // The request code must match the check in onActivityResult, or the crop result is never
        // handled.
        ImageCropper.of(imageUri, Uri.fromFile(new File(StorageDirs.PHOTOS_DIR, imageName))).withOptions().start(getActivity(), this, ImageCropper.REQUEST_CROP);
    }

    /**
     * Reads the EXIF orientation of the file at imagePath. If a rotation is needed, it rotates the
     * bitmap, writes the rotated pixels back over the same file and returns them, so the file that
     * gets uploaded matches what is shown. In every other case it returns the bitmap it was given,
     * including when rotation fails.
     */
    private Bitmap rotateBitmapIfNeeded(String imagePath, Bitmap originalBitmap) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotationAngle = getExifRotation(orientation);
            Matrix matrix = new Matrix();
            if (rotationAngle != 0)
            {
                matrix.preRotate(rotationAngle);
                // The true argument turns on bilinear filtering while rotating. A 90° or 270° turn
                // swaps width and height, so a 3000×4000 input comes out 4000×3000.
                Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
                saveBitmapToFile(imagePath,rotatedBitmap);
                if (rotatedBitmap != null) {
                    return rotatedBitmap;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return originalBitmap;
    }

    /**
     * Maps only the three pure rotation tags to 90, 180 or 270 degrees; mirrored or transposed
     * orientations, and any other value, give 0 and leave the image untouched.
     */
    private int getExifRotation(int orientation) {
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * Shows a dialog asking for the developer password, with a live character counter. Pressing
     * done with an empty field does nothing and keeps the dialog open. Any other input is matched
     * case-insensitively against either two joined string resources or a fixed literal. A match
     * turns the stored screenshot flag on; a mismatch turns it off. Both results close the dialog,
     * and the window flag only changes the next time applyScreenshotSetting runs.
     */
    private void showDeveloperModeDialog() {
        try {
            final MaterialDialog dialog = new MaterialDialog.MaterialDialogBuilder(getActivity())
                    .title(LanguagesKeySet.getInstance().getApp_developer_mode(getResources().getString(2132017614)))
                    .titleColor(AppUtils.getPrimaryColor())
                    .customView(R.layout.dialog_developer_mode, true)
                    .cancelable(true)
                    .show();
            View view = dialog.getCustomView();
            final AppCompatEditText text = view.findViewById(R.id.enable_developer_mode);
            final AppCompatButton done = view.findViewById(R.id.done_btn);
            final AppCompatTextView countText = view.findViewById(R.id.count_text);
            done.setText(LanguagesKeySet.getInstance().getApp_submit("SUBMIT"));
            text.setHint(LanguagesKeySet.getInstance().getApp_please_enter_developer_password_to_enable_it("Please enter developer password to enable it"));
            text.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The counter turns red above 140 characters. Longer
                    // input is still accepted.
                    if (s.length() > 140) {
                        countText.setTextColor(Color.RED);
                    } else {
                        countText.setTextColor(AppUtils.getPrimaryColor());
                    }
                    // Shows the current length against 140, for example "150/140" in red for a
                    // 150-character entry.
                    countText.setText(s.length() + "/" + 140);
                }
            });
            done.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(text.getText().toString())) {
                        if ((getResources().getString(2132017604) + getResources().getString(2132017413)).equalsIgnoreCase(text.getText().toString()) || "DEVELOPER_PASSWORD_PLACEHOLDER".equalsIgnoreCase(text.getText().toString())) {
                            ApplicationLoader.getInstance().getAppComponent().setScreenshotEnabled(true);
                            ActivityUtils.showMessage(NewProfileFragment.this.getActivity(), "You've changed application to screenshot enabled. Please restart the app by clearing it from recent apps.");
                        } else {
                            ApplicationLoader.getInstance().getAppComponent().setScreenshotEnabled(false);
                            ActivityUtils.showMessage(NewProfileFragment.this.getActivity(), "You're entering wrong credentials. Please contact administrator.");
                        }
                        dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Sets the localized toolbar title, logout label and version line; the LanguagesKeySet getters
     * take the text to use as a fallback.
     */
    private void setLabels() {
        titleText.setText(LanguagesKeySet.getInstance().getApp_profile("Profile"));
        logoutButton.setText(LanguagesKeySet.getInstance().getApp_logout(ApplicationLoader.getInstance().getResources().getString(2132017472)));
        versionText.setText(LanguagesKeySet.getInstance().getApp_build_version(ApplicationLoader.getInstance().getResources().getString(2132018361)) + " -  v" + AppUtils.getVersionName());
    }

    /**
     * Schedules the logout sync worker, shows a loader, queues the database wipe on
     * backgroundExecutor, and then opens the login screen and finishes this activity. The wipe
     * runs on its own and is not awaited before the activity finishes.
     */
    private void logoutUser() {
        try {
            if (AppUtils.isNetworkConnected()) {

                OfflineSyncServiceWorker.scheduleLogOutSync(getActivity(), true);

                AppUtils.showLoader(getActivity(), "Submitting...");

                Intent i = new Intent(getActivity(), ConfiguredLoginActivityNew.class);
                backgroundExecutor.execute(() -> clearRoomDatabase());
                getActivity().startActivity(i);
                getActivity().finish();
            } else {
                Toast.makeText(activity, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.login_no_internet)), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Shows contact details on the additional-info tab, throttled to one call per 600 ms; for
     * example, calls at t and t+400 ms run only once. When the cache holds "{}", the details are
     * fetched and shown. Otherwise the cached copy is shown at once and a refresh is requested
     * with isCache set to true, which updates only the stored copy.
     */
    private void onInfoClicked() {

        try {

            lastTapTime = System.currentTimeMillis();
            if (lastTapTime - previousTapTime < 600) {
                return;
            }
            previousTapTime = lastTapTime;

        } catch (Exception e) {
            Logger.error(TAG,e);
        }

        String profileJson = ApplicationLoader.getInstance().getAppComponent().getContactDetails();
        if (profileJson.equalsIgnoreCase("{}")) {
            // Cache is empty, fetch fresh data
            fetchContactDetails(false);
        } else {
            // Show cached details and fetch fresh data
            byte[] decoder = Base64.decode(profileJson.substring(5).getBytes(), Base64.DEFAULT);
            setProfileItems(new String(decoder));
            fetchContactDetails(true);
        }
        if (MixPanel.getInstance() != null)
            MixPanel.getInstance().actionPerformed("Profile Information 'i' button click", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Requests the employee profile when online and does nothing at all when offline. A valid
     * response is stored raw as the cached profile and then parsed with isFreshData set to true,
     * which also saves the employee details to preferences.
     */
    private void fetchProfile() {

        try {

            if (AppUtils.isNetworkConnected()) {

                JsonObject2 apiPayload = ApiRequestFactory.buildDeviceInfoRequest();
                ApiRequestTask requestTask = new ApiRequestTask(activity, false, LanguagesKeySet.getInstance().getApp_loader_submitting(ApplicationLoader.getAppContext().getResources().getString(R.string.login_submitting)), apiPayload, "https://portal.example/api/employee/profile", 2, TAG);
                requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
                requestTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    public void onResponse(String result) {
                        try {
                            if (AppUtils.isModuleValidSafely(result)) {
                                ApplicationLoader.getInstance().getAppComponent().setProfileApiResp(result);
                                updateProfileFrom(NewProfileFragment.this, result, true);
                            }
                        } catch (Exception e) {
                            Logger.error(getLogTag(), e);
                        }
                    }
                });

            }
        }catch (Exception e)
        {
            Logger.error(TAG,e);
        }
    }

    /**
     * Applies a finished crop. It decodes the output file, fixes its EXIF rotation, shows it in
     * both avatars, records the path as the profile image path and starts the upload. Because
     * rotation rewrites the file in place, the uploaded bytes match the displayed orientation.
     */
    private void handleCropResult(int resultCode, Intent data) {
        try {
            // RESULT_ERROR is handled as a crop error carrying a message, and any other code counts
            // as cancelled.
            if (resultCode == Activity.RESULT_OK) {
                selectedImagePath = AppUtils.getFilePathFromUri(ImageCropper.getOutput(data));

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath, options);
                Bitmap rotated = rotateBitmapIfNeeded(selectedImagePath, bitmap);
                // rotateBitmapIfNeeded returns either the rotated bitmap or the decoded one, so
                // this falls back to the decoded bitmap only when that method returns null.
                if (rotated != null) {
                    com.bumptech.glide.Glide.with(context).load(rotated).into(headerAvatarImage);
                    com.bumptech.glide.Glide.with(context).load(rotated).into(avatarImage);
                } else {
                    com.bumptech.glide.Glide.with(context).load(bitmap).into(headerAvatarImage);
                    com.bumptech.glide.Glide.with(context).load(bitmap).into(avatarImage);
                }
                imageUpdatePending = false;

                Logger.debug(TAG, "onActivityResult -----> " + selectedImagePath);
                ApplicationLoader.getInstance().getAppComponent().setProfileImagePath(selectedImagePath);

                uploadProfilePicture(selectedImagePath);
            } else if (resultCode == ImageCropper.RESULT_ERROR) {
                ActivityUtils.showMessage(getActivity(), ImageCropper.getError(data).getMessage());
            } else {
                ApplicationLoader.getInstance().getAppComponent().setReturningFromActivityResult(true);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Uploads the profile photo off the main thread. onPreExecute shows a progress dialog that
     * cannot be cancelled. doInBackground posts the multipart request and parses the reply.
     * onPostExecute closes the dialog and shows either the success message or the extracted error
     * text. As an inner class it keeps a reference to this fragment for its whole run.
     */
    public class ProfileUploadTask extends AsyncTask<Void, String, Void> {

        public String responseText;
        public ProgressDialog progressDialog;
        /**
         * Parameters in the "key,value;key,value" form that uploadMultipart splits up.
         */
        public String uploadParams;

        public ProfileUploadTask(String params) {
            this.uploadParams = params;
        }

        protected Void doInBackground(Void... params) {
            try {
                responseText = uploadMultipartFor(NewProfileFragment.this, uploadParams, "https://portal.example/api/employee/profile-picture");
                parseProfileUploadResponse(responseText);
            } catch (Exception e) {
                Logger.error(getLogTag(), e);
            }
            return null;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(LanguagesKeySet.getInstance().getApp_loader_uploading("Uploading..."));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // responseText is an empty string for a non-200 reply and null when the request
                // could not be built; the helpers used here receive it as-is.
                if (AppUtils.isModuleValidSafely(responseText)) {
                    ActivityUtils.showMessage(getActivity(), AppUtils.extractSuccessMessage(responseText));
                } else {
                    ActivityUtils.showMessage(getActivity(), AppUtils.extractMessageSafe(responseText));
                }
            } catch (Exception e) {
                Logger.error(getLogTag(), e);
            }
        }
    }

    /**
     * Posts a multipart form to the resolved endpoint. Headers carry the bearer token, application
     * id, version and platform, and the fixed parts carry the token, email and employee id,
     * followed by the caller's parameters. It returns the response body only for HTTP 200. Any
     * other status, or an exception while building or sending the parts, returns an empty string,
     * and a failure before that point returns null. The connection timeout is 700000 ms, about
     * 11.7 minutes.
     */
    private String uploadMultipart(String uploadParams, String endPointUrl) {
        try {
            HttpClient httpclient;
            HttpPost httppost;
            String uploadResult = "";

            BasicHttpParams _httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(_httpParams, 700000);
            httpclient = new DefaultHttpClient(_httpParams);
            httppost = new HttpPost(unnamed.HttpClient2.resolveUrl(endPointUrl));
            httppost.addHeader("Authorization", "Bearer " + ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            httppost.addHeader("ApplicationID", "com.example.app");
            httppost.addHeader("ApplicationVersion", "3.3.5");
            httppost.addHeader("Platform", "Android");

            MultipartEntity entity = new MultipartEntity();
            try {
                entity.addPart("accessToken", new StringBody(ApplicationLoader.getInstance().getAppComponent().getAccessToken()));
                entity.addPart("EmployeeEmailAddress", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmailAddress()));
                entity.addPart("EmployeeID", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()));

                // Parameters come as "key,value;key,value"; a "File" key carries a file path
                String[] entities = uploadParams.split(";");
                for (int i = 0; i < entities.length; i++) {
                    // Values must not contain a comma or semicolon. For example, "File,/a,b.jpg"
                    // keeps only "/a" as the path, and an entry with no comma throws
                    // ArrayIndexOutOfBoundsException, which the generic catch turns into an empty
                    // result with nothing sent.
                    String[] strings = entities[i].split(",");
                    if (strings[0].equalsIgnoreCase("File")) {
                        String filePath = strings[1];
                        if (!TextUtils.isEmpty(filePath)) {
                            File file = new File(filePath);
                            // A file path that does not exist is skipped without error, so the
                            // request goes out with no image part.
                            if (file.exists()) {
                                entity.addPart(strings[0], new FileBody(new File(filePath)));
                            }
                        }
                    } else {
                        entity.addPart(strings[0], new StringBody(strings[1]));
                    }
                }
                httppost.setEntity(entity);
                HttpResponse httpResponse = httpclient.execute(httppost);
                HttpEntity responseEntity = httpResponse.getEntity();
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    uploadResult = EntityUtils.toString(responseEntity);
                }

            } catch (ClientProtocolException protocolException) {
                Logger.error(TAG, protocolException);
            } catch (IOException ioException) {
                Logger.error(TAG, ioException);
            } catch (Exception exception) {
                Logger.error(TAG, exception);
            } finally {
                // Runs whether the request succeeded or not, so the client's connections are
                // released on every path.
                httpclient.getConnectionManager().shutdown();
            }
            Logger.debug(TAG, uploadResult);

            return uploadResult;

        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
        return null;
    }

    /**
     * Builds the upload parameters and starts ProfileUploadTask. For employee 42 and file
     * /p/x.jpg, the string is "EmployeeID,42;_method,PUT;FileType,image;File,/p/x.jpg", so the
     * POST carries a _method field of PUT. An empty path sends nothing, although the analytics
     * event has already been logged.
     */
    private void uploadProfilePicture(String filePath) {
        try {
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed("Update Profile Picture", null, null, null, "", null, null, null, null, null, null,
                        null, null, null, null);
            }
            if (!TextUtils.isEmpty(filePath)) {
                String uploadParams = "EmployeeID," + ApplicationLoader.getInstance().getAppComponent().getEmployeeId() + ";_method,PUT;FileType,image;File," + filePath;
                if (AppUtils.isNetworkConnected()) {
                    new ProfileUploadTask(uploadParams).execute();
                } else {
                    ActivityUtils.showMessage(getActivity(), LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.login_no_internet)));
                }
            }
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * Fetches contact details for the current employee. A response that fails validation hides the
     * additional-info tab, while a valid one shows it. On status 200 the data is displayed, unless
     * isCache is true, and is always stored in encoded form for onInfoClicked. Another status that
     * comes with a message shows that message in an alert. Any other shape of response changes
     * nothing beyond the tab's visibility.
     */
    public final void fetchContactDetails(boolean isCache) {

        try {
            if (AppUtils.isNetworkConnected()) {
                String url = "https://portal.example/api/employee/contact-detail/" + ApplicationLoader.getInstance().getAppComponent().getEmployeeId();
                JsonObject2 apiPayload = ApiRequestFactory.buildDeviceInfoRequest();
                ApiRequestTask requestTask = new ApiRequestTask(activity, false, "", apiPayload, url, 0, TAG);
                requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
                requestTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    public void onResponse(String result) {
                        try {

                            if (!AppUtils.isModuleValidSafely(result)) {
                                getAdditionalInfoButton(NewProfileFragment.this).setVisibility(View.GONE);
                                return;
                            }
                            getAdditionalInfoButton(NewProfileFragment.this).setVisibility(View.VISIBLE);

                            final JsonObject2 apiResponse = new JsonObject2(result);
                            if (apiResponse.has("status_code")) {
                                int statusCode = apiResponse.getInt("status_code");
                                if (statusCode == 200) {
                                    JsonObject2 data = apiResponse.getJSONObject("data");
                                    if (!isCache) {
                                        showProfileItemsFrom(NewProfileFragment.this, data.toString());
                                    }
                                    String modulesBase64 = AppUtils.buildAuthHeader(data.toString());
                                    ApplicationLoader.getInstance().getAppComponent().setContactDetails(modulesBase64);
                                } else if (apiResponse.has("message")) {
                                    String message = apiResponse.getString("message");
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext(NewProfileFragment.this));
                                    builder.setMessage(message);
                                    builder.create().show();
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            Logger.debug(getLogTag(), e.toString());
                        }
                    }

                });
            }
        }catch (Exception e){
            Logger.debug(TAG, e.toString());
        }
    }

    /**
     * The language label is hidden unless the flag equals "true", ignoring case, so "TRUE" counts.
     * With the flag set but an empty or null list, the current visibility is left as it is;
     * otherwise the label is shown.
     */
    private void updateLanguageVisibility(String showPref, String selectedId, ArrayList<AppLanguage> languageList) {
        try {
            // Hide if flag missing or not true
            if (TextUtils.isEmpty(showPref) || !showPref.equalsIgnoreCase("true")) {
                languageText.setVisibility(View.GONE);
                return;
            }
            // Keep current visibility if there are no languages to display
            if (languageList == null || languageList.isEmpty()) {
                return;
            }
            // All conditions passed – show TextView
            languageText.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Linear search by id, ignoring case; returns an empty string when no language matches, which
     * blanks the label.
     */
    public final String getLanguageName(String languageId) {
        for (AppLanguage language : languages) {
            if (language.getLanguageID().equalsIgnoreCase(languageId)) {
                return language.getLanguageName();
            }
        }
        return "";
    }

    /**
     * Reads the selected id before the empty-JSON check, so the id is refreshed even when no
     * languages are stored. EmployeeDetail is used only to parse the language JSON and carry the
     * display flag, then the list, label and visibility are updated from it.
     */
    private void loadSavedLanguages() {
        try {

            String languagesJson = ApplicationLoader.getInstance().getAppComponent().getAppLanguages();

            selectedLanguageId = ApplicationLoader.getInstance().getAppComponent().getSelectedLanguageId();

            if (TextUtils.isEmpty(languagesJson)) {
                return;
            }

            EmployeeDetail employeeDetail = new EmployeeDetail();
            employeeDetail.setLanguages(languagesJson);
            employeeDetail.setSelectedLanguageID(selectedLanguageId);
            employeeDetail.setShowLanguageSelection(ApplicationLoader.getInstance().getAppComponent().getShowLanguageSelection());

            languages.clear();
            languages.addAll(employeeDetail.getLanguages());

            if (!TextUtils.isEmpty(selectedLanguageId)) {
                String languageName = getLanguageName(selectedLanguageId);
                languageText.setText(languageName);
            }

            Logger.debug(TAG,"employeeDetail.getShowLanguageSelection() : "+employeeDetail.getShowLanguageSelection());
            Logger.debug(TAG,"employeeDetail.getSelectedLanguageID() : "+employeeDetail.getSelectedLanguageID());
            Logger.debug(TAG,"languagesSavedPref : "+languagesJson);

            updateLanguageVisibility(
                    employeeDetail.getShowLanguageSelection(),
                    employeeDetail.getSelectedLanguageID(),
                    employeeDetail.getLanguages()
            );

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Registered at the end of onCreateView; the language label's click listener is only set
     * later, in setupScreen during onResume, so the launcher already exists when it is first used.
     */
    public final void registerLanguageLauncher()
    {
        languageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                onLanguageSelected((ActivityResult) result);
            }
        });
    }

    /**
     * Always shows the returned language name. The activity is only recreated when a previous id
     * exists and differs from the new one; for example, "1" to "2" recreates, while an empty
     * previous id just changes the text. A loader is shown, recreation runs after 200 ms, and the
     * loader is dismissed after 1000 ms.
     */
    public final void onLanguageSelected(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {

            String selectedLanguage = result.getData().getStringExtra("selected_language");
            String selectedLanguageID = result.getData().getStringExtra("selected_language_id");

            languageText.setText(selectedLanguage);
            if (!TextUtils.isEmpty(selectedLanguageId) && !selectedLanguageId.equalsIgnoreCase(selectedLanguageID)) {
                selectedLanguageId = selectedLanguageID;
                AppUtils.showLoader(getActivity(), "");
                new Handler(Looper.getMainLooper()).postDelayed(() -> recreateActivity(), 200);
                new Handler(Looper.getMainLooper()).postDelayed(AppUtils::dismissDialog, 1000);
            }

        }
    }


    /**
     * Rebuilds the host activity and its fragments, so every label is set again in the new
     * language; the host must be a MotherActivity.
     */
    public final void recreateActivity()
    {
        MotherActivity act = (MotherActivity) getActivity();
        act.recreate();
    }

    private void showProfileBanner()
    {
        profileBannerImage.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every onResume and re-attaches the listeners and banner each time the screen comes
     * back.
     */
    private void setupScreen()
    {
        clickListenersSetup();
        showProfileBanner();
        languageText.setOnClickListener(v -> onLanguageClicked(v));
    }

    public final boolean onAppDataLongClicked(View v) {

        AppUtils.clearAllTables();
        AppUtils.deleteRecursive(new File(AppConstants.APP_DATA_DIR));
        Toast.makeText(activity, "Deleted all app data successfully", Toast.LENGTH_SHORT).show();

        // Returning false leaves the long press unconsumed, so the view's click listener also runs
        // when the finger is lifted, and the tap is counted toward developer mode.
        return false;
    }

    /**
     * Turns the stored configuration JSON into one UserProfile row per displayFields entry and
     * hands the rows to the personal-info adapter. It then shows or hides the logout, QR,
     * header-avatar and edit-photo views from the flags, where only "true" in any case counts as
     * shown. An empty string gives the adapter an empty list and keeps the previous configuration
     * for the flags.
     */
    private void applyProfileConfiguration(String jsonString) {

        ArrayList<UserProfile> profileList = new ArrayList<>();
        profileList.clear();

        if (!TextUtils.isEmpty(jsonString)) {

            JsonObject rootObj = JsonParser.parseString(jsonString).getAsJsonObject();
            profileConfiguration = new AppProfileConfiguration(rootObj);
            JsonArray displayFieldsArray = profileConfiguration.getDisplayFields();

            for (int i = 0; i < displayFieldsArray.size(); i++) {
                JsonObject obj = displayFieldsArray.get(i).getAsJsonObject();

                profileList.add(new UserProfile(obj));
            }

        }
        if (profileAdapter != null) {
            profileAdapter.setItems(profileList);
        }

        if (profileConfiguration != null) {

            boolean logoutVisibility = profileConfiguration.getShowLogoutButton()
                    .equalsIgnoreCase("true");
            logoutButton.setVisibility(
                    logoutVisibility ? View.VISIBLE : View.GONE
            );

            boolean qrCodeVisibility = profileConfiguration.getShowQRCode()
                    .equalsIgnoreCase("true");
            qrCodeButton.setVisibility(
                    qrCodeVisibility ? View.VISIBLE : View.GONE
            );

            boolean profilePictureVisibility = profileConfiguration.getShowProfilePicture()
                    .equalsIgnoreCase("true");
            headerAvatarImage.setVisibility(
                    profilePictureVisibility ? View.VISIBLE : View.GONE
            );

            // The edit-photo button follows the same show-profile-picture flag as the header
            // avatar, so the two are always shown or hidden together.
            boolean editPhotoVisibility = profileConfiguration.getShowProfilePicture()
                    .equalsIgnoreCase("true");
            editPhotoButton.setVisibility(
                    editPhotoVisibility ? View.VISIBLE : View.GONE
            );
        }

    }
    /**
     * Parses a profile response. It is called with fresh data from fetchProfile and with the
     * cached string from onResume. Only fresh data is written back through
     * setUserDetailsAppPreferences. Both cases update the QR URL, the profile configuration, the
     * screenshot flag and the avatar, then refresh the screen and hide the error view, so a later
     * successful retry clears the offline message.
     */
    public final void parseProfileResponse(String jsonString,Boolean isFreshData) {

        try {

            // Hide
            errorShadowView.setVisibility(View.GONE);

            JsonObject2 rootObject = new JsonObject2(jsonString);

            JsonObject2 jsonObject = rootObject.getJSONObject("data");

            EmployeeDetail emp = new EmployeeDetail(JsonParser.parseString(jsonObject.toString()).getAsJsonObject());

            if (isFreshData) {
                emp.setUserDetailsAppPreferences();
            }

            // --- VisitingCard QR ---
            if (jsonObject.has("VisitingCard_QR_URL")) {
                // The QR URL is stored only when present and non-empty; otherwise the previously
                // stored one stays.
                String qrCodeUrl = jsonObject.getString("VisitingCard_QR_URL");
                if (!TextUtils.isEmpty(qrCodeUrl)) {
                    ApplicationLoader.getInstance().getAppComponent().setEmployeeVisitingQrUrl(qrCodeUrl);
                }
            }

            // --- Profile Config ---
            if (rootObject.has("meta")) {

                JsonObject2 metaObj = rootObject.getJSONObject("meta");
                if (metaObj.has("AppProfileConfiguration")) {

                    // Stored as JSON text and read back by updateProfileUi through
                    // applyProfileConfiguration.
                    ApplicationLoader.getInstance().getAppComponent().setAppProfileConfiguration(metaObj.get("AppProfileConfiguration").toString());
                }
            }

            // --- Screenshot Flag ---
            try {
                // An IsTest value of "1" or "true" turns screenshots on; any other value turns
                // them off. The notice appears only when the flag changes from off to on. Each
                // parse overwrites whatever the developer-mode dialog set, and the window flag
                // itself only changes at the next applyScreenshotSetting.
                String isTest = emp.getIsTest();
                if (!TextUtils.isEmpty(isTest)
                        && (isTest.equalsIgnoreCase("1") || isTest.equalsIgnoreCase("true"))) {

                    if (!ApplicationLoader.getInstance().getAppComponent().isScreenshotEnabled()) {
                        ActivityUtils.showMessage(getActivity(),
                                "Application is screenshot enabled now. Please restart the app by clearing it from recent apps to take screenshot."
                        );
                    }

                    ApplicationLoader.getInstance().getAppComponent().setScreenshotEnabled(true);
                } else {
                    ApplicationLoader.getInstance().getAppComponent().setScreenshotEnabled(false);
                }

            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            // --- Profile Image ---
            try {
                // Same avatar logic as parseProfileUploadResponse: the local name comes from the
                // link's last path segment, and the file is downloaded through a retained Picasso
                // target when it is not yet cached.
                String savedImagePath = AppUtils.buildDownloadPath(12,
                        false,
                        AppUtils.getLastPathSegment(ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink()));

                if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink())) {

                    Logger.debug(TAG, "parseDataFromApi -----> " + selectedImagePath);
                    ApplicationLoader.getInstance().getAppComponent().setProfileImagePath(savedImagePath);

                    if (AppUtils.fileExists(savedImagePath)) {
                        loadProfileImage(savedImagePath);
                    } else {

                        Target callback = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                                try {
                                    AppUtils.saveBitmap(bitmap, savedImagePath,headerAvatarImage);
                                    AppUtils.saveBitmap(bitmap, savedImagePath,avatarImage);
                                    headerAvatarImage.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    Logger.error(getLogTag(), e);
                                }
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable error) {
                                headerAvatarImage.setVisibility(View.VISIBLE);
                                headerAvatarImage.setImageResource(R.drawable.media_placeholder);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeholder) {

                            }
                        };

                        Picasso.get()
                                .load(ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink())
                                .into(callback);

                        headerAvatarImage.setTag(callback);
                    }
                }

            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            // --- UI Update ---
            updateProfileUi();

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Loads the local file into both avatars, resized to a 140 dp square converted to pixels for
     * the activity's screen density.
     */
    private void loadProfileImage(String savedImagePath) {
        try {
            Uri fileUri = AppUtils.getFileUri(activity, savedImagePath);
            Picasso.get()
                    .load(fileUri)
                    .resize(AppUtils.dpToPxContext(activity, 140.0F), AppUtils.dpToPxContext(activity, 140.0F))
                    .into(avatarImage);

            Picasso.get()
                    .load(fileUri)
                    .resize(AppUtils.dpToPxContext(activity, 140.0F), AppUtils.dpToPxContext(activity, 140.0F))
                    .into(headerAvatarImage);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Refreshes the screen from stored preferences only. It applies the profile configuration and
     * sets the version line. It shows the avatar only if the image file already exists, without
     * downloading it here. For a non-empty login type other than "existing" with an expired
     * account, it replaces the logout label with a fixed login text.
     */
    private void updateProfileUi() {
        try {
            applyProfileConfiguration(ApplicationLoader.getInstance().getAppComponent().getAppProfileConfiguration());

            String appBuildVersionText = LanguagesKeySet.getInstance()
                    .getApp_build_version(
                            ApplicationLoader.getInstance()
                                    .getResources()
                                    .getString(2132018361)
                    )
                    + " -  v" + AppUtils.getVersionName();

            versionText.setText(appBuildVersionText);

            String imageUrl = ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink();
            Logger.debug(TAG, "link from pref ---> " + imageUrl);

            String savedImagePath = AppUtils.buildDownloadPath(12, false, AppUtils.getLastPathSegment(imageUrl));

            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink())) {
                Logger.debug(TAG, "setDataFromPreferences -----> " + savedImagePath);
                ApplicationLoader.getInstance().getAppComponent().setProfileImagePath(savedImagePath);
                // Show on UI
                if (AppUtils.fileExists(savedImagePath)) {
                    loadProfileImage(savedImagePath);
                }
            }

            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getLoginType()) && !ApplicationLoader.getInstance().getAppComponent().getLoginType().equalsIgnoreCase("existing")) {
                if (isAccountExpired()) {
                    logoutButton.setText("Login with ADFS");
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The helpers from here down take the fragment as an explicit argument and simply read, write
     * or call the matching member; anonymous callbacks use them with NewProfileFragment.this.
     */
    private void fetchProfileFor(NewProfileFragment fragment) {
        fragment.fetchProfile();
    }

    private String getLogTag() {
        return TAG;
    }

    private void showDeveloperModeFor(NewProfileFragment fragment) {
        fragment.showDeveloperModeDialog();
    }

    private void handleCropResultFor(NewProfileFragment fragment, int resultCode, Intent data) {
        fragment.handleCropResult(resultCode, data);
    }

    private void openGalleryFor(NewProfileFragment fragment) {
        fragment.openGallery();
    }

    private void openCameraFor(NewProfileFragment fragment) {
        fragment.openCamera();
    }

    private String getPendingImagePath(NewProfileFragment fragment) {
        return fragment.pendingImagePath;
    }

    private Uri getPendingImageUri(NewProfileFragment fragment) {
        return fragment.pendingImageUri;
    }

    private void setPendingImagePath(NewProfileFragment fragment, String pendingImagePath) {
        fragment.pendingImagePath = pendingImagePath;
    }

    private void setPendingImageUri(NewProfileFragment fragment, Uri pendingImageUri) {
        fragment.pendingImageUri = pendingImageUri;
    }


    private AppCompatTextView getVersionText(NewProfileFragment fragment) {
        return fragment.versionText;
    }

    private AppCompatButton getAdditionalInfoButton(NewProfileFragment fragment) {
        return fragment.additionalInfoButton;
    }

    private String uploadMultipartFor(NewProfileFragment fragment, String uploadParams, String endPointUrl) {
        return fragment.uploadMultipart(uploadParams, endPointUrl);
    }

    private ArrayList getProfileItemsFrom(NewProfileFragment fragment) {
        return fragment.profileItems;
    }

    private void setProfileItemsFrom(NewProfileFragment fragment, ArrayList items) {
        fragment.profileItems = items;
    }

    private ProfileItemAdapter getProfileItemAdapterFrom(NewProfileFragment fragment) {
        return fragment.profileItemAdapter;
    }

    private void setProfileItemAdapterFrom(NewProfileFragment fragment, ProfileItemAdapter adapter) {
        fragment.profileItemAdapter = adapter;
    }

    private void updateProfileFrom(NewProfileFragment fragment, String result, Boolean isFreshData) {
        fragment.parseProfileResponse(result, isFreshData);
    }

    private ImageView getAvatarImage(NewProfileFragment fragment) {
        return fragment.avatarImage;
    }

    private ImageView getHeaderAvatarImage(NewProfileFragment fragment) {
        return fragment.headerAvatarImage;
    }

    /**
     * Overloads Fragment.getContext() by taking an argument and returns the context field set in
     * onAttach, which is the host activity, or null before attach.
     */
    private Context getContext(NewProfileFragment fragment) {
        return fragment.context;
    }

    private void showPhotoChooserFrom(NewProfileFragment newProfileFragment) {
        newProfileFragment.showPhotoChooser();
    }
    private String getSelectedImagePath(NewProfileFragment fragment) {
        return fragment.selectedImagePath;
    }

    private void setSelectedImagePath(NewProfileFragment fragment, String selectedImagePath) {
        fragment.selectedImagePath = selectedImagePath;
    }

    private void showProfileItemsFrom(NewProfileFragment newProfileFragment, String data) {
        newProfileFragment.setProfileItems(data);
    }

    /**
     * A single worker thread, so queued database wipes run one at a time and in order, off the
     * main thread.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public final void clearRoomDatabase() {
        appDatabase.clearAllTables();
        Logger.debug(TAG, " ROOM DB all table data cleared");
    }


    /**
     * Crop results arrive here because startCrop passes this fragment when starting the cropper;
     * every other request code only sets the returning-from-result flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == ImageCropper.REQUEST_CROP) {
                handleCropResultFor(NewProfileFragment.this, resultCode, data);
            } else {
                ApplicationLoader.getInstance().getAppComponent().setReturningFromActivityResult(true);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Takes the context from getActivity() rather than the parameter, and casts the host to
     * ProfileCallbacks, which throws ClassCastException if the host does not implement it. It then
     * marks this fragment as the host MotherActivity's current fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        this.context = activity;
        callbacks = (ProfileCallbacks) activity;

        if (activity != null) {

            MotherActivity motherActivity = (MotherActivity) activity;
            motherActivity.currentFragment = this;

        }
    }

    /**
     * Order matters here. The screenshot flag and toolbar come first, then the activity field and
     * launchers, which must exist before anything launches them. Views and the adapter are bound
     * next, because updateProfileUi writes to them. Stored data is shown before the fresh profile
     * and contact fetches start, and labels and languages are filled in last. An exception at any
     * step skips every later step but still returns the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_profile, container, false);

        try {

            // Apply the stored screenshot preference
            applyScreenshotSetting();
            bindViews(rootView);

            activity = getActivity();
            // Registration happens here while the fragment is still in its created state, which
            // registerForActivityResult requires.
            registerActivityLaunchers();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            // A new database handle is built every time the view is created and kept in
            // appDatabase for the logout wipe.
            appDatabase = AppDatabaseProvider.Builder.create(ApplicationLoader.appContext).build();

            avatarImage = rootView.findViewById(R.id.profile_img);
            headerAvatarImage = rootView.findViewById(R.id.user_img);
            languageText = rootView.findViewById(R.id.language_txt);
            emailText = rootView.findViewById(R.id.email_address);

            contentLayout = rootView.findViewById(R.id.content_layout);

            personalInfoList = rootView.findViewById(R.id.personal_info_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            personalInfoList.setLayoutManager(linearLayoutManager);


            personalInfoButton = rootView.findViewById(R.id.tab_personal_information);
            personalInfoButton.setText(
                    LanguagesKeySet.getInstance().getApp_personal_info(
                    ApplicationLoader.getAppContext().getString(2132018255)
                    ));

            additionalInfoButton = rootView.findViewById(R.id.tab_additional_information);
            additionalInfoButton.setText(

                    LanguagesKeySet.getInstance().getApp_additional_info(
                            ApplicationLoader.getAppContext().getString(2132018246)
                    )
            );

            versionText = rootView.findViewById(R.id.version_txt);

            logoutButton = rootView.findViewById(R.id.logout_btn);
            logoutButton.setText(
                    LanguagesKeySet.getInstance().getApp_logout(ApplicationLoader.getInstance().getResources().getString(2132017472))
            );
            qrCodeButton = rootView.findViewById(R.id.qr_btn);

            subtitleText = rootView.findViewById(R.id.toolbar_subtitle);
            editPhotoButton = rootView.findViewById(R.id.edit_profile_btn);

            screenshotSwitch = rootView.findViewById(R.id.screenshot_switch);

            profileBannerImage = rootView.findViewById(R.id.profile_banner_image);

            errorShadowView = rootView.findViewById(R.id.error_shadow_view);
            errorTitleText = rootView.findViewById(R.id.error_title);
            errorTitleText.setText(LanguagesKeySet.getInstance().
                    getApp_whoops(ApplicationLoader.getInstance().getResources()
                            .getString(R.string.app_whoops)));
            errorMessageText = rootView.findViewById(R.id.error_message);
            retryButton = rootView.findViewById(R.id.error_retry_button);
            retryButton.setText(LanguagesKeySet.getInstance().
                    getApp_refresh_button(ApplicationLoader.
                            getInstance()
                            .getResources()
                            .getString(R.string.assessment_v4_refresh)));

            errorShadowView.setVisibility(View.GONE);

            // The adapter starts empty; updateProfileUi a few lines below fills it from the stored
            // configuration.
            profileAdapter = new ProfileFieldsAdapter(getActivity());
            personalInfoList.setAdapter(profileAdapter);
            profileAdapter.notifyDataSetChanged();

            profileRecyclerView = rootView.findViewById(R.id.profile_recycler_view);

            updateProfileUi();

            fetchProfileFor(this);

            // Called once here to load contact details into the additional-info tab; the 600 ms
            // throttle only matters for repeated calls.
            onInfoClicked();

            setLabels();

            loadSavedLanguages();

            registerLanguageLauncher();


        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Re-reads the selected language id, then shows the cached profile response if one exists.
     * With nothing cached and no network, it shows the error view with a retry button that calls
     * fetchProfile, and a successful parse later hides that view. With nothing cached but a
     * connection, it relies on the fetch started in onCreateView.
     */
    @Override
    public void onResume() {

        super.onResume();

        try {

            selectedLanguageId = ApplicationLoader.getInstance().getAppComponent().getSelectedLanguageId();

            if(!Objects.equals(ApplicationLoader.getInstance().getAppComponent().getProfileApiResp(), "")){

                parseProfileResponse(ApplicationLoader.getInstance().getAppComponent().getProfileApiResp(),false);

            }
            else{
                if(!AppUtils.isNetworkConnected()){

                    retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fetchProfileFor(NewProfileFragment.this);
                        }
                    });

                    errorMessageText.setText(LanguagesKeySet.getInstance()
                            .getApp_no_internet_connection(ApplicationLoader.getInstance().getResources()
                                    .getString(2132018201)));
                    errorShadowView.setVisibility(View.VISIBLE);
                }
            }

            // Set clickListeners
            setupScreen();

            AnalyticsTracker.logScreen("Profile",getActivity());

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }

    }

    /**
     * A broadcast with logOut set to true opens the login screen in a cleared task and finishes
     * every activity in this affinity; any other broadcast shows the message extracted from its
     * "error" extra.
     */
    public BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getBooleanExtra("logOut", false)) {
                    Intent i = new Intent(getActivity(), ConfiguredLoginActivityNew.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    ActivityCompat.finishAffinity(getActivity());
                    AnalyticsTracker.trackEvent("LogOut", "LogOut");
                } else {
                    String error = intent.getStringExtra("error");
                    ActivityUtils.showMessage(getActivity(), AppUtils.extractMessageSafe(error));
                }
            } catch (Exception e) {
                Logger.error(getLogTag(), e);
            }
        }
    };

    /**
     * Makes one row per top-level key. Each value is turned into text with String.valueOf, so a
     * nested object appears as its JSON text. Rows follow the order in which response.keys()
     * returns them.
     */
    public final ArrayList buildDisplayItems(JsonObject2 response) throws org.json.JSONException {
        ArrayList<ProfileDialogInfoModel> items = new ArrayList<>();

        Iterator keys = response.keys();

        new ProfileDialogInfoModel();
        while( keys.hasNext() ) {
            String key = (String)keys.next();
            items.add(new ProfileDialogInfoModel(key, String.valueOf(response.get(key))));

            Logger.debug("VALUES",key+" : "+response.get(key));
        }

        return items;

    }
    /**
     * Builds a new layout manager and adapter on each call instead of updating the old ones. A
     * parse failure is logged and leaves the previous adapter and rows on screen.
     */
    public final void setProfileItems(String result) {
        try {
            setProfileItemsFrom(NewProfileFragment.this,buildDisplayItems(new JsonObject2(result)));

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            profileRecyclerView.setLayoutManager(linearLayoutManager);

            setProfileItemAdapterFrom(NewProfileFragment.this,new ProfileItemAdapter((Activity) context, getProfileItemsFrom(NewProfileFragment.this)));

            profileRecyclerView.setAdapter(getProfileItemAdapterFrom(NewProfileFragment.this));
            getProfileItemAdapterFrom(NewProfileFragment.this).notifyDataSetChanged();

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public void applyScreenshotSetting() {
        try {
            boolean allowed = ApplicationLoader.getInstance().getAppComponent().isScreenshotEnabled();
            setScreenshotAllowed(allowed);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * FLAG_SECURE applies to the whole activity window, not just this fragment: while it is set,
     * screenshots and screen recordings come out blank and the window is hidden in the recent-apps
     * preview.
     */
    public void setScreenshotAllowed(boolean allowed) {
        try {
            if (allowed) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                );
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Fetches the profile the first time the fragment becomes visible while already resumed. The
     * fetches started from onCreateView and from the retry button do not set profileRequested, so
     * this path can still send one more request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {

            if(!profileRequested) {

                fetchProfile();

                profileRequested = true;
            }
        }
    }

    /**
     * Set only by setUserVisibleHint, after it has made its one request.
     */
    public boolean profileRequested = false;

}
