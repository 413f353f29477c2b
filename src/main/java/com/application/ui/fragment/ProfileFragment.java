/*
 * Shows the signed-in user's profile screen and keeps it in step with the server: a list of
 * configured profile fields, a profile photo, a QR code dialog, a language picker, build info and
 * a logout button. onCreateView binds the views, registers the activity-result launchers and draws
 * stored data first; fetchProfile then asks the server, and applyEmployeeDetail stores the reply
 * and calls refreshUi again. A new photo goes from the picker dialog through permission checks to
 * the camera or gallery launcher, optionally through the crop screen into onActivityResult, and
 * ends in uploadPicture, which posts a multipart form from an AsyncTask. Choosing a language saves
 * it to the server and then reloads the localized strings that updateTexts applies. Most state
 * lives in application-wide stores reached through ApplicationLoader and LanguagesKeySet, and
 * nearly every step logs and swallows its own exceptions.
 */
package com.application.ui.fragment;

import com.application.R;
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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.AppLanguage;
import com.application.beans.AppProfileConfiguration;
import com.application.beans.EmployeeDetail;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.UserProfile;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.WebViewActivity;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.ProgressWheel;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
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
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import unnamed.ApiRequestFactory;
import unnamed.ApiRequestTask;
import unnamed.AppConstants;
import unnamed.AppUtils;
import com.squareup.picasso.Target;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.GroupTitleListener;
import unnamed.ImageCropper;
import com.squareup.picasso.Picasso;
import unnamed.JsonObject2;
import android.app.ProgressDialog;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import unnamed.PermissionCallback;
import androidx.core.app.ActivityCompat;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.ProfileCallbacks;
import unnamed.ProfileFieldsAdapter;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.Logger;

/**
 * The lifecycle drives the flow: onAttach links the host, onCreateView builds and fills the
 * screen, and onResume attaches the input listeners. Launchers and AsyncTasks call back later into
 * the fields below.
 */
public class ProfileFragment extends BaseFragment
        implements GroupTitleListener {

    public static final String TAG = ProfileFragment.class.getSimpleName();

    public AppCompatTextView titleText;
    public AppCompatButton logoutButton;
    public LinearLayout qrLayout;
    public AppCompatTextView qrText;
    public AppCompatTextView buildVersionText;
    public AppCompatTextView termsText;
    public ImageView navIcon, qrIcon;
    public ImageView profileImage, headerImage, languageProgress;
    public SwitchCompat screenshotSwitch;
    public Toolbar toolbar;

    /**
     * Set in onAttach by casting the host, so a host that does not implement ProfileCallbacks
     * fails there with a ClassCastException.
     */
    public ProfileCallbacks callbacks;
    public View rootView;
    public Activity hostActivity;
    public Context attachedContext;

    /**
     * imageChanged is set back to false each time a picked or cropped picture is shown.
     * dialogShowing gates showImageDialog, which builds a picker only while it is false.
     */
    public boolean imageChanged = false, dialogShowing = false;
    /**
     * Output URI given to the camera. The camera result carries no data, so onCameraResult and
     * startCrop find the photo through this field, and it must be set before
     * cameraLauncher.launch.
     */
    public Uri imageUri;
    public ShareDialog imagePickerDialog;
    /**
     * cameraImagePath is the absolute path of the file created for the camera. imagePath is the
     * file most recently shown and uploaded, whether it came from the camera, the gallery or the
     * crop screen.
     */
    public String cameraImagePath, imagePath;
    public final int maxTapCount = 15;
    /**
     * Counts taps on the build version text. After three counted taps, every further tap opens the
     * developer dialog.
     */
    public int tapCount = 0;
    public RecyclerView recyclerView;
    public ProfileFieldsAdapter adapter;
    public AppProfileConfiguration profileConfiguration;
    public ActivityResultLauncher galleryLauncher;
    public ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher cameraPermissionLauncher;
    public ActivityResultLauncher storagePermissionLauncher;
    public ActivityResultLauncher permissionsLauncher;

    public AppCompatSpinner languageSpinner;
    /**
     * Spinner index of the last accepted language, used to roll the spinner back when a change is
     * refused offline.
     */
    public int selectedLanguagePosition;
    /**
     * ID of the accepted language. It stays empty until populateLanguageSpinner sets it, and while
     * it is empty onItemSelected never saves a pick.
     */
    public String selectedLanguageId = "";
    /**
     * Backing list of the spinner adapter. populateLanguageSpinner clears and refills this same
     * instance, so the adapter and onItemSelected index into one list.
     */
    public ArrayList<AppLanguage> languages = new ArrayList<>();
    public AppCompatTextView languageLabel;
    /**
     * Built in the constructor. As a BroadcastReceiver it acts only after it has been registered
     * for a broadcast.
     */
    public BroadcastReceiver logoutReceiver;


    public ProfileFragment() {
        // Sends the user back to login on a logout broadcast, otherwise shows the broadcast error
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // A true logOut extra takes priority. Any other broadcast is treated as an
                    // error report.
                    if (intent.getBooleanExtra("logOut", false)) {
                        Intent loginIntent = new Intent(getActivity(), ConfiguredLoginActivityNew.class);
                        // NEW_TASK together with CLEAR_TASK starts login in a fresh task.
                        // finishAffinity then closes this activity and the ones below it with the
                        // same affinity, so back cannot return to the profile.
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginIntent);
                        ActivityCompat.finishAffinity(getActivity());
                        AnalyticsTracker.trackEvent("LogOut", "LogOut");
                        return;
                    }
                    ActivityUtils.showMessage(getActivity(),
                            AppUtils.extractMessageSafe(intent.getStringExtra("error")));
                } catch (Exception ex) {
                    Logger.error(TAG, ex);
                }
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // At this point getActivity already returns the host, so attachedContext is the same
        // activity as the parameter.
        attachedContext = getActivity();
        // The host must also be a MotherActivity, because the next line casts it and records this
        // fragment as its activeFragment.
        callbacks = (ProfileCallbacks) attachedContext;
        ((MotherActivity) attachedContext).activeFragment = ProfileFragment.this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_profile, container, false);

        try {
            // Runs first so that FLAG_SECURE is already set or cleared on the window before the
            // inflated content appears.
            applyScreenshotSetting();

            bindToolbar(rootView);
            hostActivity = getActivity();
            // registerForActivityResult only accepts calls while the fragment is no further along
            // than CREATED. The launchers are therefore registered here and not from the click
            // handlers that use them.
            registerActivityLaunchers();

            headerImage = rootView.findViewById(R.id.headerImageImageView);
            profileImage = rootView.findViewById(R.id.profileImageView);
            languageSpinner = rootView.findViewById(R.id.selectSpinner);
            languageLabel = rootView.findViewById(R.id.profileLanguageText);

            recyclerView = rootView.findViewById(R.id.profileRecylerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);

            buildVersionText = rootView.findViewById(R.id.profileFragBuildVersion);
            logoutButton = rootView.findViewById(R.id.profileLogoutBtn);

            logoutButton.setText(LanguagesKeySet.getInstance().getApp_logout(ApplicationLoader.getInstance().getResources().getString(R.string.app_logout)));

            qrLayout = rootView.findViewById(R.id.profileQRCodeLayout);
            qrText = rootView.findViewById(R.id.profileQRCodeText);
            termsText = rootView.findViewById(R.id.profileTermsPrivacyText);

            qrText.setText(LanguagesKeySet.getInstance().getApp_qrcode("View QR"));
            qrIcon = rootView.findViewById(R.id.profileQRCodePencilIcon);
            screenshotSwitch = rootView.findViewById(R.id.profileFragScreenshotSwitch);
            languageProgress = rootView.findViewById(R.id.language_progress);

            // The adapter must exist before refreshUi runs, because applyProfileConfig only hands
            // the field list to a non-null adapter.
            adapter = new ProfileFieldsAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Order matters here. refreshUi draws the stored configuration and photo, and the
            // spinner is filled from stored languages. fetchProfile then starts the network
            // refresh, whose reply calls refreshUi again. updateTexts applies the localized labels
            // last, which overwrites the build version and button texts set above.
            initPlaceholder();
            refreshUi();
            loadLanguageSpinner();
            fetchProfile();
            updateTexts();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }

        // If an exception occurs, the partly bound root view is still returned, so the screen
        // shows whatever was set before the failure.
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Click and spinner listeners are attached here rather than in onCreateView, so the
            // screen reacts to input only once resumed. Each resume replaces them with fresh
            // instances.
            setupLanguageSpinner();
            AnalyticsTracker.trackScreen("Profile", getActivity());
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private void bindToolbar(View root) {
        try {
            toolbar = root.findViewById(R.id.profileFragmentToolbar);
            titleText = root.findViewById(R.id.toolbarTitle);
            navIcon = root.findViewById(R.id.toolbarIcon);
            navIcon.setVisibility(View.GONE);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }


    private ShareDialog createImagePickerDialog() {
        // Builds a fresh picker each time from share_dialog_menu, which must hold at least two
        // items. Index 0 becomes the take-a-photo entry and index 1 the gallery entry, both with
        // localized titles.
        ShareDialog picker = new ShareDialog.ShareDialogBuilder(hostActivity)
                .setListener(null)
                .setTitle(LanguagesKeySet.getInstance().getApp_upload_profile_photo("Upload Profile Photo"))
                .setMenu(R.menu.share_dialog_menu)
                .build();

        Menu menu = picker.getMenu();
        String takePhotoLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_take_a_photo(getResources().getString(R.string.app_discussion_forum_take_a_photo));
        String galleryLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_upload_photo_from_gallery(getResources().getString(R.string.app_discussion_forum_upload_photo_from_gallery));

        SpannableString takePhotoTitle = new SpannableString(takePhotoLabel);
        SpannableString galleryTitle = new SpannableString(galleryLabel);

        // Span flag 0 over the whole length colors every character of each title gray.
        takePhotoTitle.setSpan(new ForegroundColorSpan(Color.GRAY), 0, takePhotoTitle.length(), 0);
        galleryTitle.setSpan(new ForegroundColorSpan(Color.GRAY), 0, galleryTitle.length(), 0);

        menu.getItem(0).setTitle(takePhotoTitle);
        menu.getItem(1).setTitle(galleryTitle);

        // A tap only starts the permission check. The camera or gallery opens later from
        // requestCameraPermission or requestGalleryPermission once access is granted, and
        // returning true marks the tap as handled.
        menu.getItem(0).setOnMenuItemClickListener(item -> {
            requestCameraPermission();
            return true;
        });

        menu.getItem(1).setOnMenuItemClickListener(item -> {
            requestGalleryPermission();
            return true;
        });

        return picker;
    }


    /**
     * Creates only the File object, not the file itself; the camera app writes to it through
     * EXTRA_OUTPUT. It returns null when the folder under the public Pictures directory cannot be
     * created, and both camera paths then stop silently.
     */
    private static File buildImageFile() {
        File picturesDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), AppConstants.PICTURES_DIR_NAME);
        if (!picturesDir.exists()) {
            if (!picturesDir.mkdirs()) {

                String TAG = AppConstants.LOG_TAG;
                return null;
            }
        }

        // Names have one-second resolution. A shot at 09:05:07 ends in _090507.jpg, so two shots
        // in the same second share one file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File file = new File(picturesDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");

        return file;
    }



    /**
     * Passes the source URI to ImageCropper with its default settings. The result comes back
     * through this fragment's onActivityResult, not through a launcher.
     */
    private void startCrop(Uri uri) {
        // The crop output always goes to cache/cropped.jpg, so each crop overwrites the last. The
        // request code must match the check in onActivityResult.
        ImageCropper.of(
                uri,
                Uri.fromFile(new File(getActivity().getCacheDir(), "cropped.jpg"))
        ).withDefaults().start(getActivity(), this, ImageCropper.REQUEST_CROP);
    }

    private void handleCropResult(int resultCode, Intent data) {
        try {
            // Success shows the (EXIF-rotated) crop and uploads it. Any result besides OK and RESULT_ERROR
            // only sets the returning-from-external-app flag.
            if (resultCode == Activity.RESULT_OK) {
                imagePath = AppUtils.getFilePathFromUri(ImageCropper.getOutput(data));

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // ARGB_8888 keeps full color. decodeFile returns null when the file cannot be
                // decoded.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                // Rotating also rewrites the file on disk, so the upload below sends the upright
                // image rather than the raw crop.
                Bitmap rotated = rotateBitmapIfNeeded(imagePath, bitmap);

                if (rotated != null) profileImage.setImageBitmap(rotated);
                else profileImage.setImageBitmap(bitmap);

                imageChanged = false;
                // The upload starts right away; there is no confirmation step between cropping and
                // sending.
                uploadPicture(imagePath);

            } else if (resultCode == ImageCropper.RESULT_ERROR) {
                // the crop screen reports its errors with result code RESULT_ERROR
                Throwable error = ImageCropper.getError(data);
                ActivityUtils.showMessage(getActivity(), error.getMessage());
            } else {
                // A cancelled crop lands in this branch and leaves the current photo and imagePath
                // unchanged.
                ApplicationLoader.getInstance().getAppComponent().setReturningFromExternalApp(true);
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Reads the EXIF Orientation tag, which defaults to 1 (normal). For a 90, 180 or 270 degree
     * rotation it returns a rotated copy and overwrites the file at path with it as a JPEG. With
     * no rotation, or on any exception such as a null bitmap, the original bitmap comes back
     * unchanged.
     */
    private Bitmap rotateBitmapIfNeeded(String path, Bitmap bitmap) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt("Orientation", 1);

            int rotation = exifToDegrees(orientation);
            Matrix matrix = new Matrix();
            if (rotation != 0) {
                matrix.preRotate(rotation);

                // filter=true smooths pixels while rotating. Width and height swap for 90 and 270
                // degrees, so a 4000x3000 image becomes 3000x4000.
                Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                saveBitmap(path, result);

                if (result != null) return result;
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
        return bitmap;
    }

    /**
     * Only the three pure rotations map to a nonzero angle. Every other tag value, including the
     * mirrored orientations and undefined, gives 0, which means no rotation.
     */
    private int exifToDegrees(int orientation) {
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
        return 0;
    }

    /**
     * Opens a dialog with a password field. On submit, an empty field is ignored and the dialog
     * stays open; otherwise a match turns screenshots on, anything else turns them off, and the
     * dialog closes.
     */
    private void triggerDeveloperPasswordDialog() {
        try {
            final MaterialDialog dialog = new MaterialDialog.MaterialDialogBuilder(getActivity())
                    .setTitle(LanguagesKeySet.getInstance().getApp_developer_mode(ProfileFragment.this.getResources().getString(R.string.app_developer_mode)))
                    .setTitleColor(AppUtils.getPrimaryColor())
                    .setCustomView(R.layout.developer_password_dialog, true)
                    .setCancelable(true)
                    .show();
            View view = dialog.getCustomView();

            final AppCompatEditText passwordField = view.findViewById(R.id.etDeveloperPassword);
            final AppCompatButton submitButton = view.findViewById(R.id.btnSubmitDeveloperPassword);

            submitButton.setText(LanguagesKeySet.getInstance().getApp_submit("SUBMIT"));
            passwordField.setHint(LanguagesKeySet.getInstance().getApp_please_enter_developer_password_to_enable_it("Please enter developer password to enable it"));

            submitButton.setOnClickListener(v -> {
                if (TextUtils.isEmpty(passwordField.getText().toString())) return;
                // The accepted value is the app_high and app_debug_build string resources joined
                // together, or the fixed literal below, compared without regard to case.
                String priority = ProfileFragment.this.getResources().getString(R.string.app_high)
                        + ProfileFragment.this.getResources().getString(R.string.app_debug_build);

                if (priority.equalsIgnoreCase(passwordField.getText().toString())
                        || "DEVELOPER_PASSWORD".equalsIgnoreCase(passwordField.getText().toString())) {

                    // The stored flag reaches the window only the next time applyScreenshotSetting
                    // runs, in onCreateView, which is why the message asks for a restart.
                    ApplicationLoader.getInstance().getAppComponent().setScreenshotEnabled(true);
                    ActivityUtils.showMessage(ProfileFragment.this.getActivity(),
                            "You've changed application to screenshot enabled. "
                                    + "Please restart the app by clearing it from recent apps.");
                } else {
                    ApplicationLoader.getInstance().getAppComponent().setScreenshotEnabled(false);
                    ActivityUtils.showMessage(ProfileFragment.this.getActivity(),
                            "You're entering wrong credentials. Please contact administrator.");
                }
                dialog.dismiss();
            });
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Redraws from stored data only, with no network call. It applies the stored profile
     * configuration, writes the build version, shows the profile photo if a copy is already on
     * disk, and may relabel the logout button.
     */
    private void refreshUi() {
        try {
            applyProfileConfig(ApplicationLoader.getInstance().getAppComponent().getAppProfileConfiguration());

            // The text is the localized label, then " -  v" (dash followed by two spaces) and the
            // version name.
            String buildVersion = LanguagesKeySet.getInstance().getApp_build_version(ApplicationLoader.getInstance().getResources().getString(R.string.app_build_version))
                    + " -  v" + AppUtils.getVersionName();

            buildVersionText.setText(buildVersion);
            // The cache file name is the last path segment of the image link. When the link is
            // empty the path is still computed but never used.
            String fileAbsolutePath = AppUtils.buildDownloadPath(12,
                    false, AppUtils.getLastPathSegment(ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink()));

            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink())) {
                // The path is recorded whenever a link exists, before checking whether the file is
                // on disk. The download that fills it happens in applyEmployeeDetail, not here.
                ApplicationLoader.getInstance().getAppComponent().setProfilePicturePath(fileAbsolutePath);
                if (AppUtils.fileExists(fileAbsolutePath)) {
                    loadProfileImage(fileAbsolutePath);
                }
            }

            // An empty login type, or one equal to existing in any case, skips this check. Any
            // other login type with a passed expiry date relabels the button.
            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getLoginType()) &&
                    !ApplicationLoader.getInstance().getAppComponent().getLoginType().equalsIgnoreCase("existing")) {
                if (isPasswordExpired()) {
                    logoutButton.setText("Login with ADFS");
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Parses the configuration JSON into profileConfiguration and builds one UserProfile per
     * displayFields entry, then hands the list to the adapter. An empty config still clears the
     * list but keeps the previous profileConfiguration and its visibilities. Malformed JSON throws
     * out to refreshUi, which logs it.
     */
    private void applyProfileConfig(String config) {
        ArrayList<UserProfile> profiles = new ArrayList<>();
        profiles.clear();
        if (!TextUtils.isEmpty(config)) {
            JsonObject root = JsonParser.parseString(config).getAsJsonObject();
            profileConfiguration = new AppProfileConfiguration(root);

            JsonArray displayFields = profileConfiguration.getDisplayFields();
            for (int i = 0; i < displayFields.size(); i++) {
                JsonObject item = displayFields.get(i).getAsJsonObject();
                profiles.add(new UserProfile(item));
            }
        }

        if (adapter != null) adapter.setItems(profiles);

        // Each view is visible only when its flag is the string true in any case. Any other value,
        // such as false or 1, hides the view.
        if (profileConfiguration != null) {
            logoutButton.setVisibility(
                    profileConfiguration.getShowLogoutButton().equalsIgnoreCase("true")
                            ? View.VISIBLE : View.GONE);

            qrLayout.setVisibility(
                    profileConfiguration.getShowQRCode().equalsIgnoreCase("true")
                            ? View.VISIBLE : View.GONE);

            profileImage.setVisibility(
                    profileConfiguration.getShowProfilePicture().equalsIgnoreCase("true")
                            ? View.VISIBLE : View.GONE);

            qrIcon.setVisibility(
                    profileConfiguration.getShowProfilePicture().equalsIgnoreCase("true")
                            ? View.VISIBLE : View.GONE);
        }
    }

    private void loadProfileImage(String fileAbsolutePath) {
        try {
            Picasso.get()
                    .load("file://" + fileAbsolutePath).resize(AppUtils.dpToPxContext(hostActivity, 140.0F),
                    AppUtils.dpToPxContext(hostActivity, 140.0F))
                    .into(profileImage);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    // region ======================== Image Picker ========================

    private void showImageDialog() {
        try {
            if (!dialogShowing) {
                if (imagePickerDialog != null) imagePickerDialog.dismiss();
                imagePickerDialog = null;
                imagePickerDialog = createImagePickerDialog();
                imagePickerDialog.show();
                dialogShowing = false;
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    // endregion ======================== Image Picker ========================

    // region ======================== Permissions ========================

    private void registerActivityLaunchers() {
        // Request code REQUEST_AGAIN shows a dialog whose confirm re-requests the denied permissions
        // through this same launcher. OPEN_SETTINGS lists only permanently denied ones and confirms to
        // app settings. Any other code opens the image picker.
        permissionsLauncher = registerForActivityResult(new RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> permissionsMap) {
                onPermissionsResult(permissionsMap);
            }

            public void onPermissionsResult(Map<String, Boolean> permissionsMap) {
                // PermissionManager sorts the map into denied, allowed and always-denied lists and
                // supplies the request code that chooses the branch below.
                PermissionManager.getInstance().handlePermissionResult(permissionsMap, new PermissionCallback() {
                    @Override
                    public void onResult(ArrayList<String> deniedList, ArrayList<String> allowedList, ArrayList<String> alwaysDeniedList, int requestCode) {
                        if (requestCode == PermissionManager.REQUEST_AGAIN) {
                            AppUtils.showPermissionDialog(hostActivity, false, deniedList.toArray(new String[deniedList.size()]),
                                    new PermissionDeniedAction() {
                                        @Override
                                        public void onConfirm() {
                                            // Re-requests only the permissions still denied,
                                            // through this same launcher, so this callback runs
                                            // again with the new answers.
                                            PermissionManager.getInstance().requestPermissions(hostActivity,
                                                    deniedList, permissionsLauncher);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        } else if (requestCode == PermissionManager.OPEN_SETTINGS) {
                            final ArrayList<String> neverAskAgainPems = PermissionManager.getInstance().getPermanentlyDenied(hostActivity,
                                    deniedList);
                            AppUtils.showPermissionDialog(hostActivity, true,
                                    neverAskAgainPems.toArray(new String[neverAskAgainPems.size()]),
                                    new PermissionDeniedAction() {
                                        @Override
                                        public void onConfirm() {
                                            // Opens this app's system settings page, addressed
                                            // with the package: scheme, where permissions that can
                                            // no longer be requested can still be granted.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package",
                                                    ApplicationLoader.getAppContext().getPackageName(), null));
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        } else {
                            ProfileFragment.this.showImageDialog();
                        }
                    }
                });
            }
        });

        cameraPermissionLauncher = registerForActivityResult(new RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean result) {
                onCameraPermissionResult(result);
            }

            public void onCameraPermissionResult(Boolean isGranted) {
                // A grant repeats the capture setup from requestCameraPermission: a new file, its
                // URI stored in imageUri, and the camera launched with EXTRA_OUTPUT.
                if (isGranted) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photoFile = buildImageFile();
                    if (photoFile == null) return;

                    cameraImagePath = photoFile.getAbsolutePath();
                    if (ActivityUtils.useFileProvider()) {
                        // When useFileProvider is true the camera gets a content URI from
                        // FileProvider, whose authority string must match a provider declared in
                        // the manifest. Otherwise it gets a plain file URI.
                        imageUri = FileProvider.getUriForFile(getActivity(), "com.example.portal", photoFile);
                    } else {
                        imageUri = Uri.fromFile(photoFile);
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    cameraLauncher.launch(intent);
                } else {
                    // Denied with no rationale to show: a snackbar that stays until dismissed
                    // offers the app settings page. Denied with a rationale to show: nothing
                    // happens until the next tap.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.CAMERA)) {
                        Snackbar snackbar = Snackbar.make(rootView, R.string.app_permission_camera_hint, Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction(R.string.app_action_settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null));
                                startActivity(intent);
                            }
                        });
                        snackbar.show();
                    }
                }
            }
        });

        storagePermissionLauncher = registerForActivityResult(new RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean result) {
                onStoragePermissionResult(result);
            }

            public void onStoragePermissionResult(Boolean isGranted) {
                // Only a grant opens the gallery. A denial does nothing.
                if (isGranted) {
                    ActivityUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            galleryLauncher.launch("image/*");
                        }
                    });
                }
            }
        });


        cameraLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                onCameraResult(result);
            }

            public void onCameraResult(ActivityResult result) {
                // Only RESULT_OK is handled. A cancelled capture does nothing here, not even the
                // analytics event.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // With crop enabled the photo goes through startCrop and finishes in
                    // handleCropResult. Otherwise it is shown and uploaded straight away, without
                    // EXIF rotation.
                    if (ApplicationLoader.getInstance().getAppComponent().isCropWork()) {
                        startCrop(imageUri);
                    } else {
                        ApplicationLoader.getInstance().getAppComponent().setReturningFromExternalApp(true);
                        imagePath = AppUtils.getFilePathFromUri(imageUri);

                        if (ActivityUtils.useFileProvider()) {
                            // With a FileProvider URI, the absolute path saved in cameraImagePath
                            // at launch replaces the path derived from the URI, since decodeFile
                            // and the upload both need a file path.
                            imagePath = cameraImagePath;
                        }

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                        profileImage.setImageBitmap(bitmap);
                        imageChanged = false;
                        uploadPicture(imagePath);
                    }

                    // The camera analytics event is sent on every successful capture, whether or
                    // not it is cropped.
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed("Take profile from camera", null,
                                null, null, "", null, null, null,
                                null, null, null, null,
                                null, null, null);
                    }
                }
            }
        });

        galleryLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri result) {
                onGalleryResult(result);
            }

            public void onGalleryResult(Uri uri) {
                // GetContent yields null when the user backs out of the picker, which ends the
                // callback here with no analytics event.
                if (uri == null) return;
                if (ApplicationLoader.getInstance().getAppComponent().isCropWork()) {
                    startCrop(uri);
                } else {
                    ApplicationLoader.getInstance().getAppComponent().setReturningFromExternalApp(true);
                    // Without crop, the image is decoded from the path resolved for its URI and
                    // uploaded as picked, with no rotation.
                    imagePath = AppUtils.getFilePathFromUri(uri);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                    profileImage.setImageBitmap(bitmap);
                    imageChanged = false;
                    uploadPicture(imagePath);
                }

                if (uri != null && MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed("Take profile from gallery", null,
                            null, null, "", null, null, null,
                            null, null, null, null,
                            null, null, null);
                }
            }
        });
    }

    /**
     * Handles three cases. If permission is already granted, the camera opens at once. If a
     * rationale should be shown, a snackbar appears first and its OK starts the prompt. Otherwise
     * the system prompt is launched directly, and the answer arrives in cameraPermissionLauncher.
     */
    public final void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ActivityUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photoFile = buildImageFile();
                    if (photoFile == null) return;
                    // As in onCameraPermissionResult, cameraImagePath and imageUri are set before
                    // the launch so the result callback can find the photo.
                    cameraImagePath = photoFile.getAbsolutePath();

                    if (ActivityUtils.useFileProvider()) {
                        imageUri = FileProvider.getUriForFile(getActivity(),
                                "com.example.portal", photoFile);
                    } else {
                        imageUri = Uri.fromFile(photoFile);
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    cameraLauncher.launch(intent);
                }
            });
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.CAMERA)) {
            Snackbar snackbar = Snackbar.make(rootView, R.string.app_permission_camera_hint, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.app_ok_action, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                }
            });
            snackbar.show();
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    public final void requestGalleryPermission() {
        // Chooses the storage permission by API level. From 33 (TIRAMISU) the content picker opens
        // without any permission; 30 to 32 need READ_EXTERNAL_STORAGE; 29 and below ask for
        // WRITE_EXTERNAL_STORAGE. Each branch follows the same pattern as the camera: granted,
        // rationale snackbar, or direct prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            galleryLauncher.launch("image/*");
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                galleryLauncher.launch("image/*");
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Snackbar snackbar = Snackbar.make(rootView, R.string.app_permission_storage_hint, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.app_ok_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                });
                snackbar.show();
            } else {
                storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                galleryLauncher.launch("image/*");
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Snackbar snackbar = Snackbar.make(rootView, R.string.app_permission_storage_hint, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.app_ok_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                });
                snackbar.show();
            } else {
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    // endregion ======================== Permissions ========================

    // region ======================== QR Dialog ========================

    public final void showQrCodeDialog() {
        // Builds a cancelable dialog from qr_code_dialog with a transparent window background, so
        // only the layout's own shape shows. The image comes from a cached file when one exists;
        // otherwise it is downloaded and then cached.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.qr_code_dialog, null);
            builder.setView(layout);
            builder.setCancelable(true);

            final AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView header = layout.findViewById(R.id.QrCodeHeader);
            header.setText(LanguagesKeySet.getInstance().getApp_profile_get_the_rq_code_scanned_by_your_trainer("Get the QR code scanned by your trainer"));

            ImageView qrImage = layout.findViewById(R.id.qrDialogImage);
            ImageView closeButton = layout.findViewById(R.id.qrCloseImage);
            ProgressWheel progress = layout.findViewById(R.id.qrProgressWheel);

            String qrLink = ApplicationLoader.getInstance().getAppComponent().getUserQrCodeImageLink();
            if (!TextUtils.isEmpty(qrLink)) {
                String filePath = AppUtils.buildDownloadPath(0,
                        false, AppUtils.getLastPathSegment(qrLink));
                if (AppUtils.fileExists(filePath)) {
                    // On a cache hit, setImageURI receives a URI parsed from a bare path with no
                    // scheme.
                    qrImage.setImageURI(Uri.parse(filePath));
                } else {
                    Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom result) {
                            try {
                                qrImage.setImageBitmap(bitmap);
                                // The downloaded QR code is saved to filePath, so the next dialog
                                // takes the cache branch.
                                AppUtils.saveBitmap(bitmap, filePath, null);
                            } catch (Exception ex) {
                                Logger.error(TAG, ex);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception ex, Drawable drawable) {
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };

                    Picasso.get()
                            .load(qrLink).into(target);
                    // Picasso keeps only a weak reference to a target: the image view holds it while the download runs.
                    qrImage.setTag(target);
                }
            } else {
                // With no link, a short toast shows the label followed by the empty or null link,
                // and the dialog still opens.
                Toast.makeText(getActivity(), "QR Code : " + qrLink, Toast.LENGTH_SHORT).show();
            }

            closeButton.setOnClickListener(v -> {
                try {
                    dialog.dismiss();
                } catch (Exception ex) {
                    Logger.error(TAG, ex);
                }
            });

            dialog.show();
            AnalyticsTracker.trackEvent("QR Code View", "View QR");

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    // endregion ======================== QR Dialog ========================

    // region ======================== Callbacks / Listeners ========================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only crop results (REQUEST_CROP) arrive here, because the launchers deliver camera, gallery and
        // permission results to their own callbacks. Any other code only sets the returning flag.
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == ImageCropper.REQUEST_CROP) {
                handleCropResult(resultCode, data);
            } else {
                ApplicationLoader.getInstance().getAppComponent().setReturningFromExternalApp(true);
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Attaches every tap handler on the screen. It runs from setupLanguageSpinner on each resume,
     * and each call replaces the previous handlers rather than adding to them.
     */
    private void setClickListeners() {
        try {
            // The analytics events are sent before logoutUser, which still refuses to log out when
            // offline.
            logoutButton.setOnClickListener(view -> {
                try {
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed("Logout Clicked", null,
                                null, null, "", null, null, null,
                                null, null, null, null,
                                null, null, null);

                        MixPanel.getInstance().logout_event();
                    }

                    logoutUser();
                } catch (Exception ex) {
                    Logger.error(TAG, ex);
                }
            });

            qrLayout.setOnClickListener(view -> {
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed("QR Clicked", null,
                            null, null, "", null, null, null,
                            null, null, null, null,
                            null, null, null);
                }
                showQrCodeDialog();
            });

            // The pencil on the photo opens the image picker dialog.
            qrIcon.setOnClickListener(view -> showImageDialog());

            buildVersionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Taps one to three only raise tapCount from 0 to 3. The fourth tap and
                        // every later one show the hint, open the password dialog and switch to
                        // the debug label, since tapCount is never reset.
                        if (tapCount >= 3) {

                            ActivityUtils.showMessage(getActivity(), ProfileFragment.this.getResources().getString(R.string.app_tap_for_developer_mode));
                            triggerDeveloperPasswordDialog();
                            // Unlike updateTexts, this uses the raw string resource rather than
                            // the localized key. It adds the version code and the debug suffix on
                            // a second line, in parentheses.
                            String buildVersion = getResources().getString(R.string.app_build_version) + " -  v" + AppUtils.getVersionName()
                                    + "\n( " + AppUtils.getVersionCode()
                                    + ProfileFragment.this.getResources().getString(R.string.app_debug_build) + " ) ";
                            buildVersionText.setText(buildVersion);

                        } else {
                            ++tapCount;
                        }
                    } catch (Exception ex) {
                        Logger.error(TAG, ex);
                    }
                }
            });

            // A long press wipes stored preferences and the app data folder at once, with no
            // confirmation. Returning false leaves the long press unconsumed, so releasing it also
            // counts as a tap.
            buildVersionText.setOnLongClickListener(view -> {
                AppUtils.clearPreferences();
                File dir = new File(AppConstants.APP_DATA_DIR);
                AppUtils.deleteRecursive(dir);
                Toast.makeText(hostActivity,
                        "Deleted all app data successfully", Toast.LENGTH_SHORT).show();
                return false;
            });

            screenshotSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // The switch only stores its checked state; it does not change FLAG_SECURE
                        // itself.
                        ApplicationLoader.getInstance().getAppComponent().setScreenshotSwitchChecked(isChecked);
                    } catch (Exception ex) {
                        Logger.error(TAG, ex);
                    }
                }
            });

            termsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the terms and privacy page in WebViewActivity. The
                        // IsTermsCondition extra marks it as that page.
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("activityTitle", "termsprivacy");
                        intent.putExtra("link", "https://portal.example/privacy-policy");
                        intent.putExtra("IsTermsCondition", true);
                        startActivity(intent);
                        ActivityUtils.applyOpenTransition(getActivity());
                    } catch (Exception ex) {
                        Logger.error(TAG, ex);
                    }
                }
            });
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    // endregion ======================== Callbacks / Listeners ========================

    // region ======================== Clear (Logout) ========================

    private void logoutUser() {
        try {
            // Logging out requires a connection. Online, the session is cleared, a progress dialog
            // is shown and the login screen starts while this activity finishes. Offline, only a
            // toast appears and the session stays.
            if (AppUtils.isNetworkConnected()) {
                AppUtils.clearSession(getContext(), true);
                AppUtils.showProgressDialog(getActivity(), "Submitting...");
                Intent loginIntent = new Intent(getActivity(), ConfiguredLoginActivityNew.class);
                getActivity().startActivity(loginIntent);
                // Only this activity finishes. Unlike the broadcast path, no task-clearing flags
                // are used.
                getActivity().finish();
            } else {
                Toast.makeText(hostActivity,
                        LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    // endregion ======================== Clear (Logout) ========================

    // region ======================== Upload Profile Picture ========================

    private void uploadPicture(String filePath) {
        try {
            // The analytics event is sent even when the path below turns out to be empty and
            // nothing is uploaded.
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed("Update Profile Picture", null,
                        null, null, "", null, null, null,
                        null, null, null, null,
                        null, null, null);
            }

            if (!TextUtils.isEmpty(filePath)) {
                // Encodes the form as key,value pairs joined by ';', for example
                // EmployeeID,E42;_method,PUT;FileType,image;File,/pics/IMG.jpg. postMultipartForm
                // splits these back apart, so no key or value may contain ';' or ','.
                StringBuilder builder = new StringBuilder();
                builder.append("EmployeeID")
                        .append(",")
                        .append(ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
                builder.append(";");
                builder.append("_method")
                        .append(",")
                        .append("PUT");
                builder.append(";");
                builder.append("FileType")
                        .append(",")
                        .append("image");
                builder.append(";");
                builder.append("File")
                        .append(",")
                        .append(filePath);

                // Offline, the connection message is shown instead of starting the task.
                if (AppUtils.isNetworkConnected()) {
                    new ProfilePictureUploadTask(builder.toString())
                            .execute();
                } else {
                    ActivityUtils.showMessage(getActivity(),
                            LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
                }
            }

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Runs the upload off the main thread. onPreExecute shows a progress dialog that cannot be
     * cancelled, doInBackground posts the form, and onPostExecute dismisses the dialog and shows
     * the server's success or error message.
     */
    public class ProfilePictureUploadTask
            extends AsyncTask<Void, Void, Void> {
        public String formData;
        /**
         * Holds what postMultipartForm returned: the body on status 200, or an empty string on any
         * other status or request failure. It stays null if resolving the URL throws, or if
         * postMultipartForm returns null.
         */
        public String responseText;
        public ProgressDialog progressDialog;

        public ProfilePictureUploadTask(String formData) {
            this.formData = formData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(LanguagesKeySet.getInstance().getApp_loader_uploading("Uploading..."));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                responseText = postMultipartForm(formData,
                        unnamed.HttpClient2.resolveUrl("https://portal.example/api/employee/profile-picture"));
            } catch (Exception ex) {
                Logger.error(TAG, ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (progressDialog != null) progressDialog.dismiss();

                if (AppUtils.isModuleValidSafely(responseText)) {
                    ActivityUtils.showMessage(getActivity(), AppUtils.extractSuccessMessage(responseText));
                } else {
                    ActivityUtils.showMessage(getActivity(), AppUtils.extractMessageSafe(responseText));
                }
            } catch (Exception ex) {
                Logger.error(TAG, ex);
            }
        }
    }

    /**
     * Sends a multipart POST with the bearer token in a header. The access token, email and
     * employee ID go as parts, followed by one part per formData pair. Only a status 200 body is
     * returned, and the connection manager is shut down in finally whether or not the request
     * worked.
     */
    private String postMultipartForm(String formData, String url) {
        String resultString = "";
        try {
            // 7000 * 100 gives 700000 ms, about 11.7 minutes. It is applied as the connection
            // timeout only.
            int timeout = 7000 * 100;

            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, timeout);

            HttpClient client = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(url);

            httpPost.addHeader("Authorization", "Bearer " +
                    ApplicationLoader.getInstance().getAppComponent().getAccessToken());

            httpPost.addHeader("ApplicationID", "com.example.portal");
            httpPost.addHeader("ApplicationVersion", "3.3.5");
            httpPost.addHeader("Platform", "Android");

            MultipartEntity multipartEntity = new MultipartEntity();
            try {
                multipartEntity.addPart("accessToken", new StringBody(
                        ApplicationLoader.getInstance().getAppComponent().getAccessToken()));

                multipartEntity.addPart("EmployeeEmailAddress", new StringBody(
                        ApplicationLoader.getInstance().getAppComponent().getEmailAddress()));

                // EmployeeID is added here and again from formData, so the request carries two
                // parts with that name.
                multipartEntity.addPart("EmployeeID", new StringBody(
                        ApplicationLoader.getInstance().getAppComponent().getEmployeeId()));

                // Each pair is split on ','. A value containing a comma keeps only the text before
                // it. An empty value, as in "EmployeeID,", splits to one element, so keyVals[1]
                // throws; the catch below logs it and nothing is sent.
                String[] values = formData.split(";");
                for (int i = 0; i < values.length; i++) {
                    String[] keyVals = values[i].split(",");
                    if (keyVals[0].equalsIgnoreCase("File")) {
                        String filePath = keyVals[1];
                        if (!TextUtils.isEmpty(filePath)) {
                            File file = new File(filePath);
                            // A File entry whose path does not exist is dropped, and the form is
                            // sent without an image.
                            if (file.exists()) {
                                multipartEntity.addPart(keyVals[0], new FileBody(new File(filePath)));
                            }
                        }
                    } else multipartEntity.addPart(keyVals[0], new StringBody(keyVals[1]));
                }

                httpPost.setEntity(multipartEntity);
                HttpResponse response = client.execute(httpPost);
                HttpEntity responseEntity = response.getEntity();
                int statusCode = response.getStatusLine().getStatusCode();

                // Any other status, including other 2xx codes, leaves resultString empty.
                if (statusCode == 200) {
                    resultString = EntityUtils.toString(responseEntity);
                }
            } catch (ClientProtocolException ex) {
                Logger.error(TAG, ex);
            } catch (IOException ex) {
                Logger.error(TAG, ex);
            } catch (Exception ex) {
                Logger.error(TAG, ex);
            } finally {
                client.getConnectionManager().shutdown();
            }

            Logger.debug(TAG, resultString);
            return resultString;
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
        // null is returned only when something before the inner try throws, such as building the
        // HttpPost from an invalid url. Request errors return the empty string instead.
        return null;
    }

    // endregion ======================== Upload Profile Picture ========================

    private void saveBitmap(String filePath, Bitmap bitmap) {
        // Overwrites the file at filePath with the bitmap as a JPEG at quality 90. Errors are
        // printed to the stack trace, not logged through Logger.
        try {
            File file = new File(new File(filePath).getAbsolutePath());
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void saveLanguageSelection(String selectedLanguageId) {
        // Posts the new language ID to the server. The selection is stored locally only after a
        // valid reply with a non-empty success message; the host's tab titles are then refreshed
        // and the translated strings fetched if still online.
        try {
            String TAG = this.TAG;
            Logger.debug(TAG, "updateSelectedLanguageToServer");

            JsonObject2 params = ApiRequestFactory.buildLanguageRequest(selectedLanguageId);
            String EPL_USER_SAVE_SELECTED_LANGUAGE = "https://portal.example/api/save/selected/language";
            ApiRequestTask updateLanguageTask = new ApiRequestTask(hostActivity, true,
                    LanguagesKeySet.getInstance()
                            .getApp_loader_submitting(ApplicationLoader.getAppContext().getResources()
                                    .getString(R.string.app_loader_submitting)),
                    params, EPL_USER_SAVE_SELECTED_LANGUAGE, 1, TAG);
            updateLanguageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
            updateLanguageTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (AppUtils.isModuleValidSafely(response)) {
                            String message = AppUtils.extractSuccessMessage(response);
                            if (TextUtils.isEmpty(message)) return;

                            ApplicationLoader.getInstance().getAppComponent().setLanguageChanged(true);
                            ApplicationLoader.getInstance().getAppComponent().setSelectedLanguageId(selectedLanguageId);

                            ActivityUtils.showMessage(getActivity(), message);
                            // The pending flag and tab refresh apply only when the host is a
                            // MotherActivity. The string download is inside the same check, so
                            // another host gets the saved ID but no new strings.
                            if (getActivity() instanceof MotherActivity) {
                                ((MotherActivity) getActivity()).pendingFlag = true;
                                ((MotherActivity) getActivity()).refreshTabTitles();
                                if (AppUtils.isNetworkConnected())
                                    fetchLanguageStringsFromServer();
                            }
                        } else {
                            String message = AppUtils.extractMessageSafe(response);
                            if (TextUtils.isEmpty(message)) return;

                            ActivityUtils.showMessage(getActivity(), message);
                        }
                    } catch (Exception ex) {
                        Logger.error(TAG, ex);
                    }
                }
            });
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private void applyEmployeeDetail(String response) {
        // Consumes a valid profile response in order: it stores the employee detail from data,
        // saves meta.AppProfileConfiguration when present, and sets the screenshot flag from the
        // test marker. It then shows or downloads the profile photo and finally redraws through
        // refreshUi.
        try {
            JsonObject2 root = new JsonObject2(response);
            JsonObject2 data = root.getJsonObject("data");

            // data is serialized to text and reparsed with Gson, because EmployeeDetail is built
            // from a Gson JsonObject.
            JsonObject employeeJson = JsonParser.parseString(data.toString()).getAsJsonObject();
            EmployeeDetail employeeDetail = new EmployeeDetail(employeeJson);
            employeeDetail.setUserDetailsAppPreferences();

            if (root.has("meta")) {
                JsonObject2 meta = root.getJsonObject("meta");
                if (meta.has("AppProfileConfiguration")) {
                    // toString keeps the configuration as JSON text, the form that
                    // applyProfileConfig parses later.
                    ApplicationLoader.getInstance().getAppComponent().setAppProfileConfiguration(
                            meta.get("AppProfileConfiguration").toString());
                }
            }

            try {
                // A test marker of 1 or true in any case enables screenshots, with a restart hint
                // only when they were off before. Any other value, including empty, disables them.
                // As with the developer dialog, the window changes only on the next
                // applyScreenshotSetting.
                String screenshotFlag = employeeDetail.getIsTest();
                if (!TextUtils.isEmpty(screenshotFlag) &&
                        (screenshotFlag.equalsIgnoreCase("1") ||
                                screenshotFlag.equalsIgnoreCase("true"))) {
                    if (!ApplicationLoader.getInstance().getAppComponent().isScreenshotEnabled()) {
                        ActivityUtils.showMessage(getActivity(),
                                "Application is screenshot enabled now. "
                                        + "Please restart the app by clearing it from recent apps to take screenshot.");
                    }
                    ApplicationLoader.getInstance().getAppComponent().setScreenshotEnabled(true);
                } else {
                    ApplicationLoader.getInstance().getAppComponent().setScreenshotEnabled(false);
                }
            } catch (Exception ex) {
                Logger.error(TAG, ex);
            }

            final String file = AppUtils.buildDownloadPath(12,
                    false,
                    AppUtils.getLastPathSegment(ApplicationLoader.getInstance()
                            .getAppComponent().getUserProfileImageLink()));

            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink())) {
                ApplicationLoader.getInstance().getAppComponent().setProfilePicturePath(file);

                if (AppUtils.fileExists(file)) {
                    loadProfileImage(file);
                } else {
                    Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom result) {
                            try {
                                // The download is written to the cache path, so later refreshUi
                                // calls load the photo from disk.
                                AppUtils.saveBitmap(bitmap, file, profileImage);
                                profileImage.setVisibility(View.VISIBLE);
                            } catch (Exception ex) {
                                Logger.error(TAG, ex);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception ex, Drawable errorDrawable) {
                            // A failed download falls back to the default account icon.
                            profileImage.setVisibility(View.VISIBLE);
                            profileImage.setImageResource(R.drawable.global_account_circle);
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };

                    Picasso.get()
                            .load(ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink()).into(target);
                    profileImage.setTag(target);
                }
            }

            // This may run while the photo is still downloading. It reapplies the configuration
            // just stored from meta.
            refreshUi();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private void fetchProfile() {
        // Requests the profile only when online; offline, the screen keeps the stored data drawn
        // by refreshUi. Replies that fail validation are ignored without any message.
        try {
            if (AppUtils.isNetworkConnected()) {
                JsonObject2 params = ApiRequestFactory.profileRequest();
                String url = "https://portal.example/api/employee/profile";

                ApiRequestTask task = new ApiRequestTask(hostActivity, false,
                        LanguagesKeySet.getInstance()
                                .getApp_loader_submitting(ApplicationLoader.getAppContext().getResources()
                                        .getString(R.string.app_loader_submitting)),
                        params, url, 2, TAG);

                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                task.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (AppUtils.isModuleValidSafely(response)) {
                                applyEmployeeDetail(response);
                            }
                        } catch (Exception ex) {
                            Logger.error(TAG, ex);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private boolean isPasswordExpired() {
        // Parses the stored yyyy-MM-dd expiry as midnight local time and reports expired once the
        // current time is past it, so the expiry day counts as expired from its first moment. An
        // empty value, the literal string null, or an unparseable date counts as not expired.
        try {
            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getPasswordExpiryDate()) &&
                    !ApplicationLoader.getInstance().getAppComponent().getPasswordExpiryDate().equalsIgnoreCase("null")) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = dateFormat.parse(ApplicationLoader.getInstance().getAppComponent().getPasswordExpiryDate());
                Date todaysDate = new Date(System.currentTimeMillis());
                if (todaysDate.getTime() > date.getTime()) return true;
            }

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }

        return false;
    }


    private void initPlaceholder() {
    }

    private void fetchLanguageStringsFromServer() {
        // Downloads the strings for the stored language ID. A valid reply with a message is saved
        // as raw text, loaded into LanguagesKeySet, timestamped and applied to this screen through
        // refreshTexts. An error reply shows its message, and an empty message in either branch
        // ends the callback without action.
        try {
            JsonObject2 params = ApiRequestFactory.buildLanguageRequest(ApplicationLoader.getInstance().getAppComponent().getSelectedLanguageId());
            String EPL_APP_GET_LANGUAGE_STRINGS = "https://portal.example/api/get-language-strings";
            ApiRequestTask getLanguageStringsTask = new ApiRequestTask(getActivity(), false,
                    LanguagesKeySet.getInstance()
                            .getApp_loader_submitting(ApplicationLoader.getAppContext().getResources()
                                    .getString(R.string.app_loader_submitting)),
                    params, EPL_APP_GET_LANGUAGE_STRINGS, 1, TAG);
            getLanguageStringsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
            getLanguageStringsTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (AppUtils.isModuleValidSafely(response)) {
                            String message = AppUtils.extractSuccessMessage(response);
                            if (TextUtils.isEmpty(message)) return;

                            ApplicationLoader.getInstance().getAppComponent().setLanguageStrings(response);
                            JsonObject object = JsonParser.parseString(response).getAsJsonObject();
                            LanguagesKeySet.getInstance().dataSetter(object);
                            LanguagesKeySet.getInstance().setSet(false);
                            ApplicationLoader.getInstance().getAppComponent().setLanguageStringsUpdatedAt(System.currentTimeMillis());
                            refreshTexts();
                        } else {
                            String message = AppUtils.extractMessageSafe(response);
                            if (TextUtils.isEmpty(message)) return;

                            ActivityUtils.showMessage(getActivity(), message);
                        }
                    } catch (Exception ex) {
                        Logger.error(TAG, ex);
                    }
                }
            });
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    public final void updateTexts() {
        // Each LanguagesKeySet getter receives a default text or string resource. This method
        // throws if called before onCreateView has bound the views.
        titleText.setText(LanguagesKeySet.getInstance().getApp_profile("Profile"));
        qrText.setText(LanguagesKeySet.getInstance().getApp_qrcode("View QR"));
        logoutButton.setText(LanguagesKeySet.getInstance().getApp_logout(ApplicationLoader.getInstance().getResources().getString(R.string.app_logout)));
        buildVersionText.setText(LanguagesKeySet.getInstance().getApp_build_version(ApplicationLoader.getInstance().getResources().getString(R.string.app_build_version))
                + " -  v" + AppUtils.getVersionName());
        languageLabel.setText(LanguagesKeySet.getInstance().getApp_select_preferred_Language(getResources().getString(R.string.app_select_preferred_Language)));
        languageSpinner.setPrompt(LanguagesKeySet.getInstance().getApp_select_preferred_Language(getResources().getString(R.string.app_select_preferred_Language)));
    }

    /**
     * Wraps updateTexts for callers such as network callbacks, so an exception is logged instead
     * of escaping.
     */
    public final void refreshTexts() {
        try {
            updateTexts();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    public void applyScreenshotSetting() {
        try {
            // Reads the stored flag once. Later changes to it take effect only when this method
            // runs again.
            boolean isScreenshotEnabled = ApplicationLoader.getInstance().getAppComponent().isScreenshotEnabled();
            setScreenSecure(isScreenshotEnabled);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * enabled means screenshots are allowed: true clears FLAG_SECURE and false sets it. The flag
     * blocks screenshots and screen recording for the whole host window, not only this fragment.
     */
    public void setScreenSecure(boolean enabled) {
        try {
            if (enabled) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Also attaches the click listeners, then shows the language progress view and starts
     * listening for spinner picks.
     */
    private void setupLanguageSpinner() {
        setClickListeners();
        showLanguageProgress();

        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The spinner reports its current item whenever the adapter or selection is
                    // set. Because that ID equals selectedLanguageId, no save happens then; only a
                    // different ID, with a non-empty current one, goes further.
                    if (languages != null && languages.size() > 0) {
                        String newSelectedLanguageID = languages.get(position).getLanguageID();
                        Logger.debug(TAG, " spinner Language newSelectedLanguageID " + newSelectedLanguageID);
                        Logger.debug(TAG, " selectedLanguageID " + selectedLanguageId);
                        if (!TextUtils.isEmpty(selectedLanguageId) && !selectedLanguageId.equalsIgnoreCase(newSelectedLanguageID)) {

                            // Example: the current language is en at index 0 and the user picks fr
                            // at index 2. Offline, setSelection(0) snaps back and the message
                            // shows. Online, index 2 and fr are stored in the fields and
                            // saveLanguageSelection starts.
                            if (AppUtils.isNetworkConnected()) {
                                selectedLanguagePosition = position;
                                selectedLanguageId = newSelectedLanguageID;

                                if (MixPanel.getInstance() != null)
                                    MixPanel.getInstance().actionPerformed(languages.get(position).getLanguageName() + " language select", null,
                                            null, null, "", null, null, null,
                                            null, null, null, null,
                                            null, null, null);
                                saveLanguageSelection(selectedLanguageId);
                            } else {
                                languageSpinner.setSelection(selectedLanguagePosition);
                                ActivityUtils.showMessage(getActivity(), LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.error(TAG, ex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public final void showLanguageProgress() {
        languageProgress.setVisibility(View.VISIBLE);
    }


    public final void loadLanguageSpinner() {
        // Rebuilds the language list from stored preferences through EmployeeDetail setters and
        // fills the spinner. When nothing is stored, the spinner is left as it is.
        try {
            String languages = ApplicationLoader.getInstance().getAppComponent().getAppLanguages();
            if (!TextUtils.isEmpty(languages)) {
                EmployeeDetail employeeDetail = new EmployeeDetail();
                employeeDetail.setLanguages(languages);
                employeeDetail.setSelectedLanguageID(ApplicationLoader.getInstance().getAppComponent().getSelectedLanguageId());
                employeeDetail.setShowLanguageSelection(ApplicationLoader.getInstance().getAppComponent().getShowLanguageSelection());
                Logger.debug(TAG, "employeeDetail.getShowLanguageSelection() : " + employeeDetail.getShowLanguageSelection());
                Logger.debug(TAG, "employeeDetail.getSelectedLanguageID() : " + employeeDetail.getSelectedLanguageID());
                Logger.debug(TAG, "languagesSavedPref : " + languages);
                populateLanguageSpinner(employeeDetail.getShowLanguageSelection(), employeeDetail.getSelectedLanguageID(), employeeDetail.getLanguages());
            }

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }


    public final void populateLanguageSpinner(String showLanguageSelectionPref, String selectedLanguageIDPref, ArrayList<AppLanguage> languages) {
        // Shows the spinner and label only when the flag is true in any case; otherwise it hides
        // both. With a non-empty list the adapter is replaced and the selection moves to the entry
        // whose ID matches, ignoring case. If IDs repeat, the last match wins; with no match,
        // selectedLanguagePosition keeps its old value.
        try {
            if (!TextUtils.isEmpty(showLanguageSelectionPref)
                    && showLanguageSelectionPref.equalsIgnoreCase("true")) {
                if (languages != null && languages.size() > 0) {
                    ProfileFragment.this.languages.clear();
                    ProfileFragment.this.languages.addAll(languages);
                    // ArrayAdapter labels each row with AppLanguage's toString.
                    ArrayAdapter<AppLanguage> languagesAdapter = new ArrayAdapter<>(attachedContext,
                            android.R.layout.simple_spinner_dropdown_item, this.languages);
                    languageSpinner.setAdapter(languagesAdapter);
                    selectedLanguageId = selectedLanguageIDPref;

                    if (!TextUtils.isEmpty(selectedLanguageId)) {
                        for (int i = 0; i < this.languages.size(); i++) {
                            if (selectedLanguageId.equalsIgnoreCase(this.languages.get(i).getLanguageID())) {
                                selectedLanguagePosition = i;
                                languageSpinner.setSelection(i);
                            }
                        }
                    }
                }
                languageSpinner.setVisibility(View.VISIBLE);
                languageSpinner.setPrompt(LanguagesKeySet.getInstance().getApp_select_preferred_Language(getResources().getString(R.string.app_select_preferred_Language)));

                languageLabel.setVisibility(View.VISIBLE);
                languageLabel.setText(LanguagesKeySet.getInstance().getApp_select_preferred_Language(getResources().getString(R.string.app_select_preferred_Language)));
            } else {
                languageSpinner.setVisibility(View.GONE);
                languageLabel.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

}
