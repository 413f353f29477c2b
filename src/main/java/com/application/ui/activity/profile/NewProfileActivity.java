/*
 * Shows the signed-in user's account screen and lets them edit their profile photo, share their
 * profile and log out. onCreate finds the views, registers the activity-result launchers and binds
 * the profile configuration stored in preferences into the field list and the visibility of the
 * logout, QR and picture controls. Each onResume fetches the profile from the server, stores the
 * returned configuration and binds again. A photo from the camera or the gallery is optionally
 * cropped, turned upright by its EXIF tag, shown in both image views and uploaded as a multipart
 * request by UploadProfileTask. Fields such as cameraImageUri, profilePicturePath, shareType and
 * shareTo carry state from one callback to the next.
 */
package com.application.ui.activity.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.AppProfileConfiguration;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.UserProfile;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.fragment.BaseFragment;
import com.application.ui.fragment.dialogs.DortevexGenericAlertDialogFragment;
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.CircleImageView;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import unnamed.ActivityUtils;
import unnamed.ApiRequestFactory;
import unnamed.ApiRequestTask;
import unnamed.AnalyticsTracker;
import unnamed.AppConstants;
import unnamed.AppDatabaseProvider;
import unnamed.AppUtils;
import com.squareup.picasso.Target;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.ImageCropper;
import com.squareup.picasso.Picasso;
import unnamed.JsonObject2;
import android.app.ProgressDialog;
import unnamed.Logger;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import unnamed.PermissionCallback;
import androidx.core.app.ActivityCompat;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.ProfileFieldsAdapter;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

/**
 * Implements FragmentCallback so the alert fragment placed in the container can report that it
 * closed, through onFragmentClosed.
 */
public class NewProfileActivity extends BaseFontActivity implements BaseFragment.FragmentCallback {

    /**
     * Tag for every Logger call in this class; it is also passed to each ApiRequestTask.
     */
    private static final String TAG = NewProfileActivity.class.getSimpleName();
    /**
     * Only logout uses this single-thread executor: it runs clearSearchCache there so the Room
     * delete is off the main thread. The task keeps running after the activity has finished.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();


    /**
     * Every picture update (download, crop, gallery, legacy results, loadProfileImage) writes to
     * both headerImage and profileImage. The exception is the camera and gallery launcher paths
     * without cropping, which set profileImage only.
     */
    private ShapeableImageView headerImage;
    /**
     * Tapping it opens the photo chooser dialog through showPhotoChooserFragment.
     */
    private CircleImageView profileEditButton;

    private AppCompatTextView titleText;
    private Toolbar toolbar;
    private ImageView backButton;
    private AppCompatImageView shareButton;

    // Tab Buttons
    private AppCompatButton firstTabButton;
    private AppCompatButton secondTabButton;
    private RecyclerView firstList;
    private RecyclerView secondList;

    /**
     * The share dialog reassigns these four fields each time it opens, so submit and shareProfile
     * always read the views of the most recent dialog.
     */
    private AppCompatEditText nameInput, emailInput, whatsappInput, textInput;

    /**
     * Set by checkExistingUser before any views are bound; updateQrVisibility reads it to hide or
     * show the QR button.
     */
    private Boolean isExistingUser = false;


    /**
     * Set by whichever share input was edited last. shareType is "email", "whatsapp_msg" or
     * "text_msg", and shareTo is that input's current text. shareProfile sends both and then
     * resets them to empty strings.
     */
    private String shareType, shareTo;

    /**
     * Built once in onCreate; only clearSearchCache uses it, from the executor thread.
     */
    private AppDatabase database;
    /**
     * The same object as this, assigned in onCreate. fetchProfile, loadProfileImage, the
     * permission dialogs and createPhotoChooserDialog read it, so none of them may run before that
     * assignment.
     */
    private Activity activity;

    /**
     * A new dialog is created on every logout tap. The cancel and confirm handlers dismiss it, and
     * onDestroy dismisses it as well.
     */
    private Dialog logoutDialog;
    /**
     * Placed into R.id.container by addAlertFragment; onFragmentClosed hides it when it reports
     * closing.
     */
    private DortevexGenericAlertDialogFragment alertFragment;
    /**
     * The chooser currently on screen. showPhotoChooserFragment replaces it, and it is dismissed
     * after a camera or gallery choice and on every resume. After recreation the fragment writes
     * itself back into this field.
     */
    private PhotoChooserFragment photoChooserFragment;

    private ProfileFieldsAdapter profileAdapter;
    /**
     * cameraImagePath and cameraImageUri are set just before the camera intent launches. The
     * camera result reads them to find the written photo, to use as the crop source, or to use as
     * the upload path when a FileProvider URI was used.
     */
    private String cameraImagePath;
    private Uri cameraImageUri;
    /**
     * Local file path of the picture chosen or captured last; this is the path handed to
     * uploadProfilePicture.
     */
    private String profilePicturePath;
    private boolean isPicturePending = false;
    /**
     * Counts taps on the version text. Taps one to three raise it to 3. The fourth and every later
     * tap open the developer dialog, because the counter stays at 3.
     */
    private int infoClickCount = 0;
    private boolean isChooserShowing = false;


    /*MixPanel*/
    private long lastClickTime, previousClickTime;
    /**
     * false means firstList is visible; true means secondList is visible. Each tab handler acts
     * only when it switches the mode, so tapping the active tab does nothing.
     */
    private boolean isListMode = false;

    /**
     * This and the other four launchers are registered in registerLaunchers during onCreate.
     * androidx requires registration before the activity reaches STARTED, so this cannot move to
     * onResume.
     */
    private ActivityResultLauncher cameraLauncher;

    private ActivityResultLauncher galleryLauncher;

    private ActivityResultLauncher permissionLauncher;

    private ActivityResultLauncher cameraPermissionLauncher;

    private ActivityResultLauncher storagePermissionLauncher;
    /**
     * Parsed from the configuration JSON stored in preferences. When the stored string is empty it
     * keeps its previous value, so the control visibilities stay as last set.
     */
    private AppProfileConfiguration profileConfiguration;

    private CircleImageView profileImage;
    private AppCompatButton logoutButton;
    private AppCompatImageView qrButton;
    private SwitchCompat fingerprintSwitch;
    private AppCompatTextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_new);

        // All setup runs in one try. If any step throws, the error is logged and every later step
        // is skipped, leaving the fields after it null. setupListeners runs later, in onResume,
        // once all views are found.
        try {
            // setSecurity comes from the base class and runs before any content is populated.
            setSecurity();
            initViews();
            checkExistingUser();
            registerLaunchers();

            activity = this;

            /*Database*/
            database = AppDatabaseProvider.Companion.getInstance(ApplicationLoader.appContext).build();


            profileImage = findViewById(R.id.profileImage);

            // Header Views
            headerImage = findViewById(R.id.headerImage);

            // Share Buttons
            shareButton = findViewById(R.id.shareButton);
            logoutButton = findViewById(R.id.logoutButton);
            qrButton = findViewById(R.id.qrButton);
            profileEditButton = findViewById(R.id.profileEditButton);

            fingerprintSwitch = findViewById(R.id.fingerprintSwitch);
            versionText = findViewById(R.id.versionText);

            // Recycler Views
            firstList = findViewById(R.id.firstList);
            // Only firstList gets a layout manager here.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            firstList.setLayoutManager(linearLayoutManager);

            // Tab Buttons
            firstTabButton = findViewById(R.id.firstTabButton);
            secondTabButton = findViewById(R.id.secondTabButton);
            secondList = findViewById(R.id.secondList);

            // The adapter starts empty; refreshProfileView fills it from the stored configuration.
            profileAdapter = new ProfileFieldsAdapter(this);
            firstList.setAdapter(profileAdapter);
            profileAdapter.notifyDataSetChanged();

            // Needs versionText, logoutButton, qrButton, profileImage and profileEditButton, which
            // are all found above, so it must stay below those lookups.
            refreshProfileView();
            checkFingerprint();
            requestPermissions();
            // Runs after refreshProfileView, so in onCreate the isExistingUser flag decides the QR
            // button. On resume only refreshProfileView runs, so the stored configuration decides
            // it there.
            updateQrVisibility();
            addAlertFragment();
            onProfileReady();
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }

    }

    /**
     * Gathers every listed permission that is not yet granted and asks for all of them in one
     * system request. The result is not read in this class. Example: on an Android 13 device where
     * nothing is granted, the request holds CAMERA, READ_MEDIA_IMAGES and READ_EXTERNAL_STORAGE.
     */
    private void requestPermissions() {
        try {
            ArrayList<String> permissionsNeeded = new ArrayList<>();

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.CAMERA);
            }
            // On Android 13 and later, READ_MEDIA_IMAGES is added when it isn't granted yet.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
            }

            // On Android 11 and later, reading storage is requested; on earlier releases, writing
            // to external storage is requested instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }


            // No request is made when all permissions are already granted.
            if (!permissionsNeeded.isEmpty()) {
                final String[] permissionsToRequest = permissionsNeeded.toArray(new String[0]);
                ActivityCompat.requestPermissions(this, permissionsToRequest, 12);
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }


    /**
     * Rotates the decoded bitmap by its EXIF orientation and overwrites the file at absolutePath
     * with the result as JPEG at quality 90, so the file later uploaded is upright. Returns null
     * when no turn is needed or anything fails; callers then show the original bitmap.
     */
    private Bitmap fixImageOrientation(String absolutePath, Bitmap mBitmap) {
        try {
            Bitmap mConvertedBitmap = null;
            ExifInterface exifInterface = new ExifInterface(absolutePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Example: a 4000x3000 photo tagged ROTATE_90 becomes a 3000x4000 bitmap, because
            // createBitmap applies the matrix and swaps the dimensions.
            int rotation = getRotationDegrees(orientation);
            Matrix matrix = new Matrix();
            if (rotation != 0) {
                matrix.preRotate(rotation);
                mConvertedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
                // Overwrites the source file so the upload that follows sends the upright image
                // rather than relying on the EXIF tag.
                saveBitmap(absolutePath, mConvertedBitmap);
            } else {
                mConvertedBitmap = null;
            }

            if (mConvertedBitmap != null) {
                return mConvertedBitmap;
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }

        return null;
    }

    /**
     * Maps only the three pure rotation tags, to 90, 180 and 270 degrees. Mirrored, transposed,
     * normal and undefined tags all give 0, and 0 means no rotation is applied.
     */
    private int getRotationDegrees(int orientation) {
        int rotation;

        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            rotation = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            rotation = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            rotation = 270;
        } else {
            rotation = 0;
        }
        return rotation;
    }

    /**
     * Returns a new JPEG file inside the AppConstants.IMAGE_DIR folder under the public Pictures
     * directory. It returns null when that folder is missing and cannot be created; both camera
     * paths then return without launching. The name is "IMG_" plus a yyyyMMdd_HHmmss timestamp, so
     * two captures within the same second get the same file.
     */
    private static File createImageFile() {

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConstants.IMAGE_DIR);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new java.util.Date());

        File mediaFile = null;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg");
        return mediaFile;
    }


    /**
     * When the camera permission is granted, builds the capture intent on the main thread and
     * launches it. Otherwise it asks through cameraPermissionLauncher, whose callback repeats the
     * same launch. When the system says a rationale should be shown, nothing is launched. Either
     * way the chooser is dismissed and its flag cleared.
     */
    private void startCameraCapture() {
        try {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                ActivityUtils.runOnMainThread(() -> {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photoFile = createImageFile();
                    if (photoFile == null)
                        return;
                    cameraImagePath = photoFile.getAbsolutePath();
                    // ActivityUtils decides whether a FileProvider content URI is needed;
                    // otherwise a plain file URI is passed to the camera app.
                    if (ActivityUtils.isFileProviderRequired())
                        cameraImageUri = FileProvider.getUriForFile(NewProfileActivity.this, "in.dortevex.delhivery", photoFile);
                    else
                        cameraImageUri = Uri.fromFile(photoFile);
                    // With EXTRA_OUTPUT set, the camera writes the full-size photo to that file
                    // and the result intent carries no image. That is why the result handlers read
                    // cameraImageUri and cameraImagePath instead.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    cameraLauncher.launch(cameraIntent);
                });
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                }
            }
            photoChooserFragment.dismiss();
            this.isChooserShowing = false;
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }


    /**
     * Picks an image through the GetContent launcher. On Android 13 and later it launches with no
     * permission check. On Android 11 and 12 it requires READ_EXTERNAL_STORAGE, and on earlier
     * releases WRITE_EXTERNAL_STORAGE. A missing permission is requested through
     * storagePermissionLauncher unless a rationale should be shown. The chooser is always
     * dismissed at the end unless an exception is thrown first.
     */
    private void startGalleryPick() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                galleryLauncher.launch("image/*");
            } else if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    galleryLauncher.launch("image/*");
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    galleryLauncher.launch("image/*");
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }
            photoChooserFragment.dismiss();
            this.isChooserShowing = false;
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }


    /**
     * Sets up the toolbar, title and back button. It must run before setupListeners, which
     * attaches the back handler.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.titleText);
        titleText.setText("Account");
        backButton = findViewById(R.id.backButton);
        setSupportActionBar(toolbar);
        AppUtils.boldAppCompatTextView(titleText);
    }

    /**
     * Runs on every resume. setOnClickListener replaces the earlier listener, so handlers are not
     * stacked.
     */
    private void setupListenersOnResume() {
        setupListeners();
    }

    /**
     * Attaches click handlers for share, the two tabs, logout, QR, back, photo edit and the
     * version text. If any attachment throws, the ones after it are skipped.
     */
    private void setupListeners() {
        try {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh share dialog with new input views is inflated on each tap, so
                    // nothing typed survives into the next one.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(NewProfileActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(NewProfileActivity.this);
                    View dialogView = inflater.inflate(R.layout.layout_share_profile, null);
                    builder.setView(dialogView);
                    builder.setCancelable(true);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AppCompatImageView closeImageView = dialogView.findViewById(R.id.closeImageView);
                    nameInput = dialogView.findViewById(R.id.nameInputEditText);
                    whatsappInput = dialogView.findViewById(R.id.whatsappInputEditText);
                    textInput = dialogView.findViewById(R.id.textInputEditText);
                    emailInput = dialogView.findViewById(R.id.emailInputEditText);
                    AppCompatButton submitButton = dialogView.findViewById(R.id.submitButton);

                    // Each of the three watchers makes its field the only active channel:
                    // non-empty text disables the other two, and clearing it enables them again.
                    // Example: typing an email sets shareType to "email" and shareTo to the typed
                    // address, and greys out the WhatsApp and text inputs.
                    emailInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            shareType = "email";
                            shareTo = charSequence.toString();
                            if (!TextUtils.isEmpty(charSequence)) {
                                whatsappInput.setEnabled(false);
                                textInput.setEnabled(false);
                            } else {
                                whatsappInput.setEnabled(true);
                                textInput.setEnabled(true);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });


                    whatsappInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            shareType = "whatsapp_msg";
                            shareTo = charSequence.toString();
                            if (!TextUtils.isEmpty(charSequence)) {
                                emailInput.setEnabled(false);
                                textInput.setEnabled(false);
                            } else {
                                emailInput.setEnabled(true);
                                textInput.setEnabled(true);
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });


                    textInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            shareType = "text_msg";
                            shareTo = charSequence.toString();
                            if (!TextUtils.isEmpty(charSequence)) {
                                emailInput.setEnabled(false);
                                whatsappInput.setEnabled(false);
                            } else {
                                emailInput.setEnabled(true);
                                whatsappInput.setEnabled(true);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });


                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String customerName = nameInput.getText().toString().trim();
                            String customerEmail = emailInput.getText().toString().trim();
                            String customerWhatsapp = whatsappInput.getText().toString().trim();
                            String customerText = textInput.getText().toString().trim();
                            // Checks run in this order: the name is required; each non-empty phone
                            // field must be exactly 10 characters; a non-empty email must match
                            // the platform email pattern; at least one channel must be filled.
                            // Example: WhatsApp "98765" has 5 characters, so the invalid-number
                            // toast appears and nothing is sent.
                            if (TextUtils.isEmpty(customerName)) {
                                nameInput.setError("Enter customer name");
                            } else if (!TextUtils.isEmpty(customerWhatsapp) && customerWhatsapp.length() != 10 || !TextUtils.isEmpty(customerText) && customerText.length() != 10) {
                                Toast.makeText(NewProfileActivity.this, "Please enter a valid number!", Toast.LENGTH_SHORT).show();
                            } else {
                                if (!TextUtils.isEmpty(customerEmail) && !android.util.Patterns.EMAIL_ADDRESS.matcher(customerEmail).matches()) {
                                    Toast.makeText(NewProfileActivity.this, "Please enter a valid email address!", Toast.LENGTH_SHORT).show();
                                } else if (TextUtils.isEmpty(customerEmail) && TextUtils.isEmpty(customerWhatsapp) && TextUtils.isEmpty(customerText)) {
                                    Toast.makeText(NewProfileActivity.this, "Please Enter Email ID or WhatsApp No or Mobile No for contact sharing!", Toast.LENGTH_SHORT).show();
                                } else {
                                    shareProfile(alertDialog);
                                }
                            }
                        }
                    });

                    closeImageView.setOnClickListener(v -> alertDialog.dismiss());

                    alertDialog.show();
                }
            });

            // Returns to the first list only when the second one is showing. It swaps the selected
            // and unselected button styles and the visibility of the two lists.
            firstTabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isListMode) {
                        isListMode = false;
                        firstTabButton.setBackgroundDrawable(getDrawable(R.drawable.shape_button_login));
                        firstTabButton.setTextColor(getColor(R.color.wallet_holo_blue_light));
                        secondTabButton.setBackgroundDrawable(getDrawable(R.drawable.shape_button_without_border));
                        secondTabButton.setTextColor(Color.parseColor("#1B1B1B"));
                        firstList.setVisibility(View.VISIBLE);
                        secondList.setVisibility(View.GONE);
                    }
                }
            });

            // Switches to the second list only when the first is showing, and records a debounced
            // analytics click first.
            secondTabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isListMode) {
                        trackInfoClick();
                        isListMode = true;
                        secondTabButton.setBackgroundDrawable(getDrawable(R.drawable.shape_button_login));
                        secondTabButton.setTextColor(getColor(R.color.wallet_holo_blue_light));
                        firstTabButton.setBackgroundDrawable(getDrawable(R.drawable.shape_button_without_border));
                        firstTabButton.setTextColor(Color.parseColor("#1B1B1B"));
                        secondList.setVisibility(View.VISIBLE);
                        firstList.setVisibility(View.GONE);
                    }
                }
            });

            logoutButton.setOnClickListener(this::onLogoutClick);

            // Records the click, then refuses with a toast when offline. Otherwise it opens
            // QRCodeActivity, passing the stored visiting QR URL under the "visiting_qr_code"
            // extra.
            qrButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MixPanel.getInstance() != null)
                        MixPanel.getInstance().actionPerformed("QR Clicked", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                    if (!AppUtils.isNetworkConnected()) {
                        Toast.makeText(NewProfileActivity.this, getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(NewProfileActivity.this, QRCodeActivity.class);
                    intent.putExtra("visiting_qr_code", ApplicationLoader.getInstance().getPreferences().getEmployeeVisitingQrUrl());
                    startActivity(intent);
                    ActivityUtils.applyEnterTransition(NewProfileActivity.this);
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    ActivityUtils.applyExitTransition(NewProfileActivity.this);
                }
            });

            profileEditButton.setOnClickListener(v -> showPhotoChooserFragment());

            // Hidden developer entry point, driven by infoClickCount. From the fourth tap on, each
            // tap shows a hint, opens the password dialog and adds the build code to the version
            // line. refreshProfileView later resets the line to the version name only.
            versionText.setOnClickListener(v -> {
                try {
                    if (infoClickCount >= 3) {
                        ActivityUtils.showMessage(this, getResources().getString(R.string.double_tap_to_enable));
                        showDeveloperDialog();
                        versionText.setText(getResources().getString(R.string.sp_version) + " -  v" + AppUtils.getVersionName() + "\n( " + AppUtils.getVersionCode() + getResources().getString(R.string.build) + " ) ");
                    } else {
                        infoClickCount++;
                    }
                } catch (Exception ex) {
                    Logger.e(TAG, ex.toString());
                }
            });

        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    /**
     * Dismisses any previous chooser before showing a new one, so only one is on screen. It uses
     * the framework fragment manager because PhotoChooserFragment extends
     * android.app.DialogFragment.
     */
    private void showPhotoChooserFragment() {
        try {
            if (!isChooserShowing) {
                if (photoChooserFragment != null) {
                    photoChooserFragment.dismiss();
                }
                photoChooserFragment = null;
                photoChooserFragment = new PhotoChooserFragment(this);
                photoChooserFragment.show(getFragmentManager(), "dialog");
                isChooserShowing = false;
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    /**
     * Replaces whatever is in R.id.container with a new alert fragment that reports back to this
     * activity. The commit is asynchronous, so the fragment is not attached yet when onCreate
     * continues.
     */
    private void addAlertFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        alertFragment = DortevexGenericAlertDialogFragment.newInstance();
        alertFragment.setCallback(this);
        transaction.replace(R.id.container, alertFragment);
        transaction.commit();
    }

    /**
     * Sets the flag to true when the stored user status is anything other than "existing",
     * compared ignoring case. The status must be non-null; otherwise the call throws and onCreate
     * skips the rest of its setup.
     */
    private void checkExistingUser() {
        if (!ApplicationLoader.getInstance().getPreferences().getUserStatus().equalsIgnoreCase("existing")) {
            isExistingUser = true;
        } else {
            isExistingUser = false;
        }
    }

    /**
     * On success, shows the success image and text. On failure, parses the response and shows its
     * "message" field. If the response cannot be parsed or has no message, the exception is logged
     * and no dialog appears.
     */
    private void showShareResultDialog(boolean isSuccess, String response) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(2131559115, null);
            builder.setView(dialogView);
            builder.setCancelable(true);
            final AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            AppCompatImageView successImage = dialogView.findViewById(2131362554);
            AppCompatImageView failureImage = dialogView.findViewById(2131362555);
            AppCompatTextView successText = dialogView.findViewById(2131362606);
            AppCompatTextView messageText = dialogView.findViewById(2131362549);
            AppCompatButton okButton = dialogView.findViewById(2131362546);

            if (isSuccess) {
                successImage.setVisibility(View.VISIBLE);
                successText.setVisibility(View.VISIBLE);
                failureImage.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
            } else {
                JsonObject2 responseObject = new JsonObject2(response);
                successImage.setVisibility(View.GONE);
                successText.setVisibility(View.GONE);
                failureImage.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(responseObject.get("message").toString());
            }

            okButton.setOnClickListener(v -> alertDialog.dismiss());

            alertDialog.show();
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    private void updateQrVisibility() {
        if (isExistingUser) {
            qrButton.setVisibility(View.GONE);
        } else {
            qrButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the stored configuration JSON and turns each entry of its display fields into a
     * UserProfile row for the adapter. An empty string yields an empty list, but the previous
     * configuration object is kept. Each visibility flag counts as shown only when its value
     * equals "true" ignoring case; any other value hides the control.
     */
    private void bindProfileConfiguration(String responseString) {
        ArrayList<UserProfile> profileItems = new ArrayList<>();
        profileItems.clear();

        if (!TextUtils.isEmpty(responseString)) {
            profileConfiguration = new AppProfileConfiguration(new JsonParser().parse(responseString).getAsJsonObject());

            JsonArray displayFields = profileConfiguration.getDisplayFields();
            for (int i = 0; i < displayFields.size(); i++) {
                JsonObject jsonObject = displayFields.get(i).getAsJsonObject();
                profileItems.add(new UserProfile(jsonObject));
            }
        }

        if (profileAdapter != null)
            profileAdapter.updateItems(profileItems);

        if (profileConfiguration != null) {
            logoutButton.setVisibility(profileConfiguration.getShowLogoutButton().equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
            qrButton.setVisibility(profileConfiguration.getShowQRCode().equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
            profileImage.setVisibility(profileConfiguration.getShowProfilePicture().equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
            // The edit button follows the same flag as the profile picture, so the picture cannot
            // be edited when it is hidden.
            profileEditButton.setVisibility(profileConfiguration.getShowProfilePicture().equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Acts only when the network is connected; offline taps close the dialog and do nothing else.
     * It starts offline sync work and shows a loader, queues the Room clear on the executor, and
     * opens the login screen with flags that clear the task. It then finishes this activity and
     * its affinity and records the analytics event.
     */
    private void logout() {
        try {
            if (AppUtils.isNetworkConnected()) {
                AppUtils.startOfflineSyncWork(this, true);

                AppUtils.showLoader(this, "Submitting...");

                Intent intent = new Intent(this, ConfiguredLoginActivityNew.class);
                executor.execute(() -> clearSearchCache());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                ActivityCompat.finishAffinity(this);
                AnalyticsTracker.trackEvent("LogOut", "LogOut");
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    /**
     * Records the tap, then shows a new confirm dialog. Cancel only dismisses it; confirm runs
     * logout first and then dismisses.
     */
    private void onLogoutClick(View v) {
        try {
            if (MixPanel.getInstance() != null)
                MixPanel.getInstance().actionPerformed("Logout Clicked", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
            logoutDialog = new Dialog(this, R.style.PauseDialog);
            logoutDialog.setContentView(R.layout.alert_dialog_logout);
            final AppCompatButton btnCancel = logoutDialog.findViewById(R.id.cancel_action);
            final AppCompatButton btnLogout = logoutDialog.findViewById(R.id.confirm_logout);
            btnCancel.setOnClickListener(clickView -> onDialogCancel(clickView));
            btnLogout.setOnClickListener(clickView -> onLogoutConfirm(clickView));
            logoutDialog.show();
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    private void onDialogCancel(View v) {
        logoutDialog.dismiss();
    }

    private void onLogoutConfirm(View v) {
        logout();
        logoutDialog.dismiss();
    }

    /**
     * Dismissing here keeps the logout dialog from outliving the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoutDialog != null)
            logoutDialog.dismiss();
    }


    /**
     * When connected, posts the device info request with a progress message. A response that
     * AppUtils.isModuleValidSafely accepts goes to handleProfileResponse; any other response is
     * dropped silently.
     */
    private void fetchProfile() {
        try {
            if (AppUtils.isNetworkConnected()) {
                JsonObject2 requestJson = ApiRequestFactory.buildDeviceInfoRequest();
                final ApiRequestTask requestTask = new ApiRequestTask(activity, true, getResources().getString(R.string.fetching_user_profile), requestJson, "https://portal.example/api/employee/profile", 2, TAG);
                requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
                requestTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (AppUtils.isModuleValidSafely(response)) {
                                handleProfileResponse(response);
                            }
                        } catch (Exception ex) {
                            Logger.e(TAG, ex.toString());
                        }
                    }
                });
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    /**
     * The response must contain "data", or the whole method aborts after logging. Optional
     * "meta.AppProfileConfiguration" is stored in preferences and read back by refreshProfileView
     * at the end. The IsTest and IsAppFeedbackGiven lookups have their own try blocks, so a
     * missing key skips only that step.
     */
    private void handleProfileResponse(String response) {
        try {
            JsonObject2 jsonObject = new JsonObject2(response);
            JsonObject2 dataObject = jsonObject.getJSONObject("data");

            if (jsonObject.has("meta")) {
                JsonObject2 metaObject = jsonObject.getJSONObject("meta");
                if (metaObject.has("AppProfileConfiguration")) {
                    ApplicationLoader.getInstance().getPreferences().setAppProfileConfiguration(metaObject.get("AppProfileConfiguration").toString());
                }

            }

            try {
                String isTestAccount = dataObject.getString("IsTest");
                // "1" or "true" (ignoring case) enables screenshots; the restart hint appears only
                // when the preference was off before. Any other value, including empty, disables
                // screenshots.
                if (!TextUtils.isEmpty(isTestAccount) && (isTestAccount.equalsIgnoreCase("1") || isTestAccount.equalsIgnoreCase("true"))) {
                    if (!ApplicationLoader.getInstance().getPreferences().isScreenshotEnabled()) {
                        ActivityUtils.showMessage(this, "Application is screenshot enabled now. Please restart the app by clearing it from recent apps to take screenshot.");
                    }
                    ApplicationLoader.getInstance().getPreferences().setScreenshotEnabled(true);
                } else {
                    ApplicationLoader.getInstance().getPreferences().setScreenshotEnabled(false);
                }
            } catch (Exception ex) {
                Logger.e(TAG, ex.toString());
            }

            // The local cache path is derived from the last path segment of the stored image URL.
            // When that file exists it is shown directly; otherwise Picasso downloads the image,
            // and onBitmapLoaded shows it, saves it to the same path and loads it again from the
            // file.
            final String path = AppUtils.buildDownloadPath(12, false, AppUtils.getLastPathSegment(ApplicationLoader.getInstance().getPreferences().getUserProfileImageLink()));

            if (!TextUtils.isEmpty(path)) {
                if (AppUtils.fileExists(path)) {
                    loadProfileImage(path);
                } else {
                    Target target = new Target() {
                        @Override
                        public void onPrepareLoad(Drawable errorDrawable) {
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable placeHolderDrawable) {
                        }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            try {
                                profileImage.setImageBitmap(bitmap);
                                headerImage.setImageBitmap(bitmap);
                                AppUtils.saveBitmap(bitmap, path, null);
                                loadProfileImage(path);
                            } catch (Exception ex) {
                                Logger.e(TAG, ex.toString());
                            }
                        }
                    };
                    Picasso.get().load(ApplicationLoader.getInstance().getPreferences().getUserProfileImageLink()).into(target);
                }
            }

            try {
                String isFeedbackGiven = dataObject.getString("IsAppFeedbackGiven");
                // Only ever sets the feedback flag to true; a false or missing value leaves the
                // stored flag unchanged.
                if (!TextUtils.isEmpty(isFeedbackGiven) && (isFeedbackGiven.equalsIgnoreCase("1") || isFeedbackGiven.equalsIgnoreCase("true"))) {
                    ApplicationLoader.getInstance().getPreferences().setAppFeedbackGiven(true);
                }
            } catch (Exception ex) {
                Logger.e(TAG, ex.toString());
            }

            refreshProfileView();
            onProfileReady();
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    /**
     * Builds the bottom-sheet style chooser from the share_profile menu resource. That menu must
     * have at least two items: index 0 starts the camera and index 1 starts the gallery. Both
     * titles are greyed with a full-length foreground span, and each click also records an
     * analytics event.
     */
    private ShareDialog createPhotoChooserDialog() {
        // Build the photo chooser dialog
        ShareDialog dialog = new ShareDialog.ShareDialogBuilder(activity)
                .setHeader(null)
                .setTitle("Upload Profile Photo")
                .setMenuRes(R.menu.share_profile)
                .build();


        // Get menu and set up items with color styling
        Menu menu = dialog.getMenu();
        SpannableString takePicItem = new SpannableString(getResources().getString(R.string.take_pic));
        SpannableString selectPicFromGalleryItem = new SpannableString(getResources().getString(R.string.select_pic_from_gallery));

        takePicItem.setSpan(new ForegroundColorSpan(Color.GRAY), 0, takePicItem.length(), 0);
        selectPicFromGalleryItem.setSpan(new ForegroundColorSpan(Color.GRAY), 0, selectPicFromGalleryItem.length(), 0);

        menu.getItem(0).setTitle(takePicItem);
        menu.getItem(1).setTitle(selectPicFromGalleryItem);

        // Set up menu item click listeners
        menu.getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startCameraCapture();
                if (MixPanel.getInstance() != null)
                    MixPanel.getInstance().actionPerformed("Take profile from camera", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                return true;
            }
        });

        menu.getItem(1).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startGalleryPick();
                if (MixPanel.getInstance() != null)
                    MixPanel.getInstance().actionPerformed("Take profile from gallery", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                return true;
            }
        });

        return dialog;
    }

    /**
     * Only the generic alert fragment is hidden; closes from other fragments are ignored.
     */
    @Override
    public void onFragmentClosed(androidx.fragment.app.Fragment fragment) {
        if (fragment instanceof DortevexGenericAlertDialogFragment) {
            alertFragment.hide();
        }
    }

    /**
     * params is a list of "name,value" pairs separated by ';'. Because of the split, values cannot
     * contain ',' or ';'. A pair named "File" adds the file at that path only when it exists.
     * Example: "EmployeeID,7;_method,PUT;FileType,image;File,/x/a.jpg" adds three text parts and a
     * file part named "File". The mobile number, email and employee ID from preferences are always
     * added first.
     */
    private String sendMultipartRequest(String params, String URL) {
        try {

            String resultToDisplay = "";
            BasicHttpParams httpParams = new BasicHttpParams();
            // 700000 ms is a connection timeout of about 11.7 minutes.
            HttpConnectionParams.setConnectionTimeout(httpParams, 700000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpPost httppost = new HttpPost(unnamed.HttpClient2.resolveUrl(URL));

            int statusCode;

            // The stored access token is sent as a Bearer token.
            httppost.addHeader("Authorization", "Bearer " + ApplicationLoader.getInstance().getPreferences().getAccessToken());

            try {
                MultipartEntity reqEntity = new MultipartEntity();

                reqEntity.addPart("EmployeeMobileNumber", new StringBody(ApplicationLoader.getInstance().getPreferences().getUserMobileNumber()));
                reqEntity.addPart("EmployeeEmailAddress", new StringBody(ApplicationLoader.getInstance().getPreferences().getEmailAddress()));
                reqEntity.addPart("EmployeeID", new StringBody(ApplicationLoader.getInstance().getPreferences().getEmployeeId()));
                String[] multipartParams = params.split(";");
                for (int i = 0; i < multipartParams.length; i++) {
                    String[] individualValues = multipartParams[i].split(",");
                    if (individualValues[0].equalsIgnoreCase("File")) {
                        String filePath = individualValues[1];
                        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                            reqEntity.addPart(individualValues[0], new FileBody(new File(filePath)));
                        }
                    } else {
                        reqEntity.addPart(individualValues[0], new StringBody(individualValues[1]));
                    }
                }
                httppost.setEntity(reqEntity);

                HttpResponse response = httpclient.execute(httppost);

                HttpEntity resEntity = response.getEntity();
                statusCode = response.getStatusLine().getStatusCode();
                // The body is kept only for HTTP 200; any other status, or an exception inside the
                // request, returns an empty string. null is returned only when building the client
                // itself fails.
                if (statusCode == 200) {
                    resultToDisplay = EntityUtils.toString(resEntity);
                }
            } catch (ClientProtocolException ex) {
                Logger.e(TAG, ex.toString());
            } catch (IOException ex) {
                Logger.e(TAG, ex.toString());
            } catch (Exception ex) {
                Logger.e(TAG, ex.toString());
            } finally {
                // The connection manager is shut down in finally, so each call's client is
                // released whether or not the request succeeded.
                httpclient.getConnectionManager().shutdown();
            }
            Logger.e(TAG, resultToDisplay);
            return resultToDisplay;
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
            return null;
        }
    }

    /**
     * The crop output always goes to the same "cropped.jpg" in the cache directory, overwriting
     * the previous crop. onActivityResult routes ImageCropper.REQUEST_CROP to onCropResult.
     */
    private void startCrop(Uri source) {
        File dest = new File(getCacheDir(), "cropped.jpg");

        ImageCropper.of(source, Uri.fromFile(dest)).withOptions().start(this);
    }

    private void onProfileReady() {
    }

    /**
     * Debounces analytics: a tap less than 600 ms after the last tracked one returns early.
     * Example: taps at 1000 and 1400 ms; the second is skipped and previousClickTime stays 1000; a
     * tap at 1700 ms (700 ms later) is tracked. The first tap always passes, because
     * previousClickTime starts at 0.
     */
    private void trackInfoClick() {
        try {
            lastClickTime = System.currentTimeMillis();
            if (lastClickTime - previousClickTime < 600)
                return;
            previousClickTime = lastClickTime;
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
        if (MixPanel.getInstance() != null) {
            MixPanel.getInstance().actionPerformed("Profile Information 'i' button click", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
        }
    }

    /**
     * On RESULT_OK, decodes the cropped file and shows the EXIF-rotated bitmap when a rotation
     * applied, otherwise the original. It then uploads the file, which fixImageOrientation has
     * already rewritten upright. If decoding fails, nothing is shown but the upload is still
     * attempted. A cropper error shows its message; any other code clears the picture-updated
     * preference.
     */
    private void onCropResult(int resultCode, Intent data) {
        try {
            if (resultCode == RESULT_OK) {
                Uri resultUri = ImageCropper.getOutput(data);
                profilePicturePath = AppUtils.getFilePathFromUri(resultUri);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap mBitmap = BitmapFactory.decodeFile(profilePicturePath, options);
                Bitmap mConvertedBitmap = fixImageOrientation(profilePicturePath, mBitmap);
                if (mConvertedBitmap != null) { //if not normal
                    profileImage.setImageBitmap(mConvertedBitmap);
                    headerImage.setImageBitmap(mConvertedBitmap);
                    Logger.e(TAG, "Image set mConvertedBitmap");
                } else {
                    if (mBitmap != null) {
                        profileImage.setImageBitmap(null);
                        profileImage.setImageBitmap(mBitmap);
                        headerImage.setImageBitmap(null);
                        headerImage.setImageBitmap(mBitmap);
                        Logger.e(TAG, "Image set mBitmap");
                    }
                }
                isPicturePending = false;
                uploadProfilePicture(profilePicturePath);
            } else if (resultCode == ImageCropper.RESULT_ERROR) {
                ActivityUtils.showMessage(this, ImageCropper.getError(data).getMessage());
            } else {
                ApplicationLoader.getInstance().getPreferences().setProfilePictureUpdated(false);
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    /**
     * Reads the fingerprint service only when USE_FINGERPRINT is granted. Whatever it finds, the
     * switch is hidden afterwards, unless the service lookup throws first.
     */
    private void checkFingerprint() {
        try {

            if (ContextCompat.checkSelfPermission(NewProfileActivity.this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                fingerprintManager.isHardwareDetected();
            }
            fingerprintSwitch.setVisibility(View.GONE);
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    /**
     * Registers the five launchers. Each callback casts its Object result to the type of its
     * contract: a Map for multiple permissions, a Boolean for a single permission, an
     * ActivityResult for an intent, and a Uri for GetContent.
     */
    private void registerLaunchers() {
        permissionLauncher = registerForActivityResult(new RequestMultiplePermissions(),
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object result) {
                        handleResults((Map<String, Boolean>) result);
                    }

                    public void handleResults(Map<String, Boolean> results) {
                        // PermissionManager sorts the results into three cases. REQUEST_AGAIN
                        // shows an explanation dialog whose settings action asks again through
                        // this same launcher. OPEN_SETTINGS lists the permissions that can no
                        // longer be requested and opens this app's system settings page. Anything
                        // else shows the photo chooser.
                        PermissionManager.getInstance().processResults(results, new PermissionCallback() {
                            @Override
                            public void onPermissionResult(ArrayList<String> granted, ArrayList<String> denied, ArrayList<String> permanentlyDenied, int requestType) {
                                if (requestType == PermissionManager.REQUEST_AGAIN) {
                                    AppUtils.showPermissionDialog(activity, false, granted.toArray(new String[0]), new PermissionDeniedAction() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onOpenSettings() {
                                            PermissionManager.getInstance().requestAgain(activity, granted, permissionLauncher);
                                        }
                                    });
                                } else if (requestType == PermissionManager.OPEN_SETTINGS) {
                                    ArrayList<String> cannotAskAgainPermissions = PermissionManager.getInstance().getCannotAskAgainPermissions(activity, granted);
                                    AppUtils.showPermissionDialog(activity, true, cannotAskAgainPermissions.toArray(new String[0]), new PermissionDeniedAction() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onOpenSettings() {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    showPhotoChooserFragment();
                                }
                            }
                        });
                    }
                });


        cameraPermissionLauncher = registerForActivityResult(new RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                handleResult((Boolean) result);
            }

            // Repeats the capture steps of startCameraCapture once the camera permission arrives.
            // A denial does nothing, and a null file from createImageFile aborts.
            public void handleResult(Boolean isGranted) {
                if (isGranted) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photoFile = createImageFile();
                    if (photoFile == null)
                        return;
                    cameraImagePath = photoFile.getAbsolutePath();
                    if (ActivityUtils.isFileProviderRequired())
                        cameraImageUri = FileProvider.getUriForFile(NewProfileActivity.this, "in.dortevex.delhivery", photoFile);
                    else
                        cameraImageUri = Uri.fromFile(photoFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    cameraLauncher.launch(cameraIntent);
                }
            }
        });

        storagePermissionLauncher = registerForActivityResult(new RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                handleResult((Boolean) result);
            }

            public void handleResult(Boolean isGranted) {
                // Once storage access is granted, the picker is launched on the main thread.
                if (isGranted) {
                    ActivityUtils.runOnMainThread(() -> galleryLauncher.launch("image/*"));
                }

            }
        });


        cameraLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                handleResult((ActivityResult) result);
            }

            // Ignores cancelled captures. When cropping is enabled, the photo goes to the cropper.
            // Otherwise it marks the picture updated, shows it in profileImage and uploads it.
            // With a FileProvider content URI, the remembered absolute path replaces the path
            // resolved from the URI. The camera analytics event is recorded here as well as at the
            // menu click.
            public void handleResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    if (ApplicationLoader.getInstance().getPreferences().isCropWork()) {
                        startCrop(cameraImageUri);
                    } else {
                        ApplicationLoader.getInstance().getPreferences().setProfilePictureUpdated(true);
                        profilePicturePath = AppUtils.getFilePathFromUri(cameraImageUri);
                        if (ActivityUtils.isFileProviderRequired())
                            profilePicturePath = cameraImagePath;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bm = BitmapFactory.decodeFile(profilePicturePath, options);
                        profileImage.setImageBitmap(bm);
                        isPicturePending = false;
                        uploadProfilePicture(profilePicturePath);
                    }
                    if (MixPanel.getInstance() != null)
                        MixPanel.getInstance().actionPerformed("Take profile from camera", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                }

            }
        });
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                handleResult((Uri) result);

                // Handle the URI of the selected image
            }

            // A null Uri means the user left the picker without choosing, so nothing changes.
            public void handleResult(Uri uri) {
                // Nothing was picked
                if (uri == null) {
                    return;
                }
                if (ApplicationLoader.getInstance().getPreferences().isCropWork()) {
                    startCrop(uri);
                } else {
                    ApplicationLoader.getInstance().getPreferences().setProfilePictureUpdated(true);
                    profilePicturePath = AppUtils.getFilePathFromUri(uri);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bm = BitmapFactory.decodeFile(profilePicturePath, options);
                    profileImage.setImageBitmap(bm);
                    isPicturePending = false;
                    uploadProfilePicture(profilePicturePath);
                }
                if (uri != null) {
                    if (MixPanel.getInstance() != null)
                        MixPanel.getInstance().actionPerformed("Take profile from gallery", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                }
            }
        });
    }

    /**
     * A string matching the web URL pattern is loaded as a remote URI; anything else is turned
     * into a local file URI by AppUtils. Both image views are filled, each resized to 38 dp square
     * as converted by AppUtils.dpToPxContext.
     */
    private void loadProfileImage(String path) {
        try {
            Uri pictureUri;
            if (Patterns.WEB_URL.matcher(path).matches()) {
                pictureUri = Uri.parse(path);
            } else {
                pictureUri = AppUtils.getFileUri(activity, path);
            }
            Picasso.get().load(pictureUri).resize(AppUtils.dpToPxContext(activity, 38.0F), AppUtils.dpToPxContext(activity, 38.0F)).into(headerImage);
            Picasso.get().load(pictureUri).resize(AppUtils.dpToPxContext(activity, 38.0F), AppUtils.dpToPxContext(activity, 38.0F)).into(profileImage);
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 1001: picked from gallery, 1002: taken with camera, ImageCropper.REQUEST_CROP: cropped
            if (requestCode == 1001 && resultCode == RESULT_OK) {
                // These request-code branches repeat the launcher flows, but mark the picture as
                // not updated and also fill headerImage.
                if (ApplicationLoader.getInstance().getPreferences().isCropWork()) {
                    startCrop(data.getData());
                    return;
                }
                ApplicationLoader.getInstance().getPreferences().setProfilePictureUpdated(false);
                profilePicturePath = AppUtils.getFilePathFromUri(data.getData());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bm = BitmapFactory.decodeFile(profilePicturePath, options);
                profileImage.setImageBitmap(bm);
                headerImage.setImageBitmap(bm);
                isPicturePending = false;
                uploadProfilePicture(profilePicturePath);
                return;
            }
            if (requestCode == 1002 && resultCode == RESULT_OK) {
                if (ApplicationLoader.getInstance().getPreferences().isCropWork()) {
                    startCrop(cameraImageUri);
                    return;
                }
                ApplicationLoader.getInstance().getPreferences().setProfilePictureUpdated(false);
                profilePicturePath = AppUtils.getFilePathFromUri(cameraImageUri);
                if (ActivityUtils.isFileProviderRequired())
                    profilePicturePath = cameraImagePath;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bm = BitmapFactory.decodeFile(profilePicturePath, options);
                profileImage.setImageBitmap(bm);
                headerImage.setImageBitmap(bm);
                isPicturePending = false;
                uploadProfilePicture(profilePicturePath);
                return;
            }
            if (requestCode == ImageCropper.REQUEST_CROP) {
                onCropResult(resultCode, data);
                return;
            }
            // Any other request code, or a non-OK gallery or camera result, clears the
            // picture-updated preference and asks for the missing permissions again.
            ApplicationLoader.getInstance().getPreferences().setProfilePictureUpdated(false);
            requestPermissions();
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Every return to the screen fetches the profile again, reattaches listeners, rebinds the
     * stored configuration and dismisses any chooser left open before the screen is recorded for
     * analytics.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            fetchProfile();
            setupListenersOnResume();
            refreshProfileView();

            if (photoChooserFragment != null) {
                photoChooserFragment.dismiss();
            }

            AnalyticsTracker.trackScreen("Profile", this);
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    /**
     * Runs on the executor thread, because Room refuses database access on the main thread by
     * default.
     */
    private void clearSearchCache() {
        database.getPointsDao().clearAll();
        Logger.e(TAG, " ROOM DB search table data cleared");
    }

    /**
     * The stored expiry is parsed as yyyy-MM-dd in the default time zone, which is midnight at the
     * start of that day. The license therefore counts as expired from the first moment of the
     * expiry date. An empty or unparseable value returns false.
     */
    private boolean isLicenseExpired() {
        try {
            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getPreferences().getLicenseExpiryDate())) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date licenseExpiry = dateFormat.parse(ApplicationLoader.getInstance().getPreferences().getLicenseExpiryDate());
                if (System.currentTimeMillis() > licenseExpiry.getTime()) {
                    return true;
                }
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }

        return false;
    }


    /**
     * Refresh profile view with updated data
     */
    private void refreshProfileView() {
        try {
            // Rebinds from preferences rather than from the network response;
            // handleProfileResponse stores the new configuration there before calling this.
            bindProfileConfiguration(ApplicationLoader.getInstance().getPreferences().getAppProfileConfiguration());

            ApplicationLoader.getInstance().getPreferences().getProfileSyncDate();

            // Resets the version line to the version name only, replacing any build code the
            // developer taps added.
            versionText.setText(getResources().getString(R.string.sp_version) + " -  v" + AppUtils.getVersionName());

            String imagePath = AppUtils.buildDownloadPath(12, false, AppUtils.getLastPathSegment(ApplicationLoader.getInstance().getPreferences().getUserProfileImageLink()));
            if (!TextUtils.isEmpty(imagePath) && AppUtils.fileExists(imagePath)) {
                loadProfileImage(imagePath);
            }

            // For users whose status is non-empty and not "existing", an expired license changes
            // the logout button text.
            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getPreferences().getUserStatus()) && !ApplicationLoader.getInstance().getPreferences().getUserStatus().equalsIgnoreCase("existing")) {
                if (isLicenseExpired()) {
                    logoutButton.setText("LOGOUT");
                    return;
                }
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }


    /**
     * Builds a dialog with a password field. On submit, empty input does nothing and keeps the
     * dialog open. Otherwise the input is compared, ignoring case, with two accepted values, the
     * first being two resource strings joined. A match enables the screenshot preference; a
     * mismatch disables it. The dialog closes in both cases.
     */
    private void showDeveloperDialog() {
        try {
            MaterialDialog developerDialog = new MaterialDialog.MaterialDialogBuilder(NewProfileActivity.this)
                    .title(getResources().getString(R.string.developer_options))
                    .titleColor(AppUtils.getPrimaryColor())
                    .customView(R.layout.layout_dev_dialog, true)
                    .cancelable(true)
                    .build();

            View customView = developerDialog.getView();

            AppCompatEditText passwordField = customView.findViewById(R.id.passwordEdittext);
            AppCompatButton savePwdButton = customView.findViewById(R.id.savePwd);
            savePwdButton.setText(LanguagesKeySet.getInstance().getApp_submit("SUBMIT"));
            passwordField.setHint("Please enter developer password to enable it");
            savePwdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(passwordField.getText().toString())) {
                        if (getResources().getString(R.string.showing_dev_option).concat(getResources().getString(R.string.build)).equalsIgnoreCase(passwordField.getText().toString()) || "DEVELOPER_PASSWORD".equalsIgnoreCase(passwordField.getText().toString())) {
                            ApplicationLoader.getInstance().getPreferences().setScreenshotEnabled(true);
                            ActivityUtils.showMessage(NewProfileActivity.this, "You've changed application to screenshot enabled. Please restart the app by clearing it from recent apps.");
                        } else {
                            ApplicationLoader.getInstance().getPreferences().setScreenshotEnabled(false);
                            ActivityUtils.showMessage(NewProfileActivity.this, "You're entering wrong credentials. Please contact administrator.");
                        }
                        developerDialog.dismiss();
                    }
                }
            });
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 90 over the file at path. Failures are printed and
     * ignored, so callers cannot tell whether the write happened.
     */
    private void saveBitmap(String path, Bitmap mBitmap) {
        try {
            String file_path = new File(path).getAbsolutePath();
            File imageFile = new File(file_path);
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when offline. Otherwise it posts the customer name with the last edited channel
     * and value. When a response arrives, it clears the share state and the inputs, dismisses the
     * share dialog, and shows the success or failure dialog depending on
     * AppUtils.isModuleValidSafely.
     */
    private void shareProfile(AlertDialog alertDialog) {
        try {
            if (AppUtils.isNetworkConnected()) {
                JsonObject2 requestJson = new JsonObject2();
                requestJson.put("Customer_Name", nameInput.getText().toString().trim());
                requestJson.put("ShareType", shareType);
                requestJson.put("ShareTo", shareTo);

                final ApiRequestTask requestTask = new ApiRequestTask(NewProfileActivity.this, false, getResources().getString(R.string.submitting_data), requestJson, "https://portal.example/api/employee/profile/share", 1, TAG);
                requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
                requestTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            shareType = "";
                            shareTo = "";
                            nameInput.setText("");
                            emailInput.setText("");
                            whatsappInput.setText("");
                            textInput.setText("");
                            alertDialog.dismiss();

                            // Does this response contain a successful status object?
                            if (AppUtils.isModuleValidSafely(response)) {
                                showShareResultDialog(true, response);
                            } else {
                                showShareResultDialog(false, response);
                            }
                        } catch (Exception ex) {
                            Logger.logException(TAG, ex);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }


    /**
     * Records the event, then skips empty paths. Otherwise it builds the parameter string for
     * sendMultipartRequest, with the employee ID, a PUT method override, the file type and the
     * file path. Example: path /x/a.jpg gives
     * "EmployeeID,<id>;_method,PUT;FileType,image;File,/x/a.jpg". The upload runs only when
     * connected; offline, a message is shown instead.
     */
    private void uploadProfilePicture(String mFilePath) {
        try {

            if (MixPanel.getInstance() != null)
                MixPanel.getInstance().actionPerformed("Update Profile Picture", null, null, null, "", null, null, null, null, null, null, null, null, null, null);

            if (!TextUtils.isEmpty(mFilePath)) {
                String request = "EmployeeID,"
                        + ApplicationLoader.getInstance().getPreferences().getEmployeeId()
                        + ";_method,PUT;FileType,image;File,"
                        + mFilePath;
                if (AppUtils.isNetworkConnected()) {
                    final NewProfileActivity.UploadProfileTask uploadProfileTask = new NewProfileActivity.UploadProfileTask(request);
                    uploadProfileTask.execute();
                } else {
                    ActivityUtils.showMessage(this, getResources().getString(R.string.connect_to_internet));
                }
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.toString());
        }
    }

    /*Upload profile picture to server*/
    public class UploadProfileTask extends AsyncTask<Void, Void, Void> {

        /**
         * requestParams uses the ';' and ',' format that sendMultipartRequest splits.
         * resultToDisplay is written on the background thread and read in onPostExecute.
         */
        String requestParams;
        String resultToDisplay;
        ProgressDialog progressDialog;

        UploadProfileTask(String params) {
            requestParams = params;
        }

        /**
         * Runs the blocking multipart request off the main thread and keeps its body for
         * onPostExecute.
         */
        @Override
        protected Void doInBackground(Void... params) {

            try {
                resultToDisplay = sendMultipartRequest(requestParams, "https://portal.example/api/employee/profile-picture");
            } catch (Exception ex) {
                Logger.e(TAG, ex.toString());
            }

            return null;
        }

        /**
         * Dismisses the progress dialog, then loads the URL from the first "data" entry's
         * EmployeeProfilePictureURL into both image views. After that it shows the success or
         * error message. An empty or unexpected body throws before either message, so the user
         * sees no message.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                if (progressDialog != null)
                    progressDialog.dismiss();

                JsonObject2 responseObj = new JsonObject2(resultToDisplay);
                String profileUrl = responseObj.getJSONArray("data").getJSONObject(0).getString("EmployeeProfilePictureURL");
                loadProfileImage(profileUrl);

                if (AppUtils.isModuleValidSafely(resultToDisplay)) {
                    ActivityUtils.showMessage(NewProfileActivity.this, AppUtils.extractSuccessMessage(resultToDisplay));
                } else {
                    ActivityUtils.showMessage(NewProfileActivity.this, AppUtils.extractMessageSafe(resultToDisplay));
                }
            } catch (Exception ex) {
                Logger.e(TAG, ex.toString());
            }
        }

        /**
         * Runs on the main thread before the upload; the dialog cannot be cancelled, so the user
         * waits for onPostExecute to close it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(NewProfileActivity.this);
            progressDialog.setMessage("Uploading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Its dialog content is built by the activity hosting it.
     */
    public static class PhotoChooserFragment extends DialogFragment {

        /**
         * Set by the one-argument constructor. After recreation the framework uses the no-argument
         * constructor, so this is null; onCreateDialog then takes the hosting activity and writes
         * itself back into that activity's chooser field, so later dismiss calls reach it.
         */
        private NewProfileActivity activity;

        public PhotoChooserFragment() {

        }

        public PhotoChooserFragment(NewProfileActivity activity) {
            this.activity = activity;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (activity == null) {
                activity = (NewProfileActivity) getActivity();
                activity.photoChooserFragment = this;
            }
            // The dialog content always comes from the host activity's createPhotoChooserDialog,
            // whose menu items call back into the activity.
            return activity.createPhotoChooserDialog();
        }
    }

}
