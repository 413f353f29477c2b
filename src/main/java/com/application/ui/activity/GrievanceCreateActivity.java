/*
 * Collects and submits a grievance: it fills a category spinner from the tags content provider,
 * and each category selection reloads a dependent sub-category spinner. Images from the camera or
 * gallery are added once storage and camera permissions are granted; each is compressed and its
 * path is kept newest-first in attachmentPaths, which backs a horizontal list. Submit checks the
 * network, validates the form and posts it through ApiRequestTask. When the response carries a
 * data object, each attachment is queued as an offline-sync row keyed by the returned GrievanceID,
 * and the screen closes on success. openCamera and onActivityResult share imageUri and imagePath,
 * which are kept across recreation through the saved instance state.
 */
package com.application.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.GrievanceCategory;
import com.application.beans.LanguagesKeySet;
import com.application.utils.ApplicationLoader;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import androidx.core.app.ActivityCompat;
import unnamed.DialogUtils;
import unnamed.TagsContract;
import unnamed.AppUtils;
import unnamed.ImageCompressor;
import unnamed.AttachmentAdapter;
import androidx.core.content.FileProvider;
import org.json.JSONException;
import unnamed.JsonObject2;
import androidx.core.content.ContextCompat;
import unnamed.ApiRequestTask;
import unnamed.OfflineSyncContract;
import unnamed.StorageDirs;
import unnamed.Logger;

public class GrievanceCreateActivity extends BaseFontActivity {

    public static final String TAG = "GrievanceCreateActivity";

    /**
     * Shown in the toolbar by initToolbar after passing through AppUtils.toDisplayText.
     */
    public String title;

    /**
     * Camera output target, set by openCamera before the capture starts and read back in
     * onActivityResult under request code 1.
     */
    public Uri imageUri;
    /**
     * Absolute path of the same capture file; it is used instead of a path resolved from imageUri
     * when the file provider is in use.
     */
    public String imagePath;

    // region Widgets/Vars
    public AppCompatTextView titleView;
    public ImageView backButton;

    /**
     * Created lazily on the first attach and then reused; addAttachment dismisses it once an image
     * has been added.
     */
    public BottomSheetDialog bottomSheetDialog;

    public Toolbar toolbar;
    public LinearLayout formLayout;

    public Spinner categorySpinner;
    public Spinner subCategorySpinner;
    public AppCompatEditText descriptionInput;
    
    public AppCompatButton submitButton;
    public ImageView attachButton;
    
    public RecyclerView attachmentList;

    /**
     * Top-level categories in spinner order, so a spinner position indexes straight into this
     * list.
     */
    public List categories;
    /**
     * Backs subCategoryAdapter and is cleared and refilled in place rather than replaced, so the
     * adapter always sees the current rows.
     */
    public List subCategories;
    /**
     * Newest first, because addAttachment inserts at index 0; uploadAttachments queues the rows in
     * this order.
     */
    public List attachmentPaths;

    /**
     * Created on the first category selection, with subCategories as its list.
     */
    public ArrayAdapter subCategoryAdapter;
    public AttachmentAdapter attachmentAdapter;
    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grievance_create);

        // Order matters: initViews must find the spinners before loadCategories sets an adapter on
        // one, and listeners come last. Any exception is logged and skips the remaining steps.
        try {
            initToolbar();
            initViews();
            loadCategories();
            setListeners();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void initToolbar() {
        try {
            toolbar = findViewById(R.id.app_toolbar);

            titleView = findViewById(R.id.textViewTitle);
            titleView.setText(AppUtils.toDisplayText(title));
            backButton = findViewById(R.id.imageViewBack);

            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void initViews() {
        try {
            formLayout = findViewById(R.id.formLayout);
            
            categorySpinner = findViewById(R.id.categorySpinner);
            subCategorySpinner = findViewById(R.id.subCategorySpinner);
            
            descriptionInput = findViewById(R.id.descriptionInput);
            
            submitButton = findViewById(R.id.submitButton);
            attachButton = findViewById(R.id.attachButton);
            attachmentList = findViewById(R.id.attachmentList);

            // Stays disabled until the selected category turns out to have at least one
            // sub-category.
            subCategorySpinner.setEnabled(false);
            formLayout.requestFocus();

            // Created here; addAttachment, refreshAttachmentList and uploadAttachments all rely on
            // it being non-null.
            attachmentPaths = new ArrayList<>();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setListeners() {
        try {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // Spinner also reports its initial selection once its adapter is set, so the first
            // category's sub-categories load without user action.
            categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    GrievanceCategory selectedCategory = (GrievanceCategory) categories.get(position);

                    // Load the sub-categories belonging to the selected category
                    Cursor cursor = getContentResolver().query(TagsContract.CONTENT_URI,
                        null,
                        "parent_tag_id = ?",
                        new String[]{ selectedCategory.getTagId() },
                        "tag_name ASC");

                    if (cursor != null) {
                        // Enabled only when the query returned rows; with none, the list below
                        // ends up empty, the spinner has no selection, and submit falls back to
                        // the category's tag.
                        subCategorySpinner.setEnabled(cursor.getCount() > 0);

                        // The list is reused so that an existing subCategoryAdapter keeps pointing
                        // at the same object.
                        if (subCategories == null) {
                            subCategories = new ArrayList<>();
                        } else {
                            subCategories.clear();
                        }

                        while (cursor.moveToNext()) {
                            GrievanceCategory category = new GrievanceCategory();

                            category.setTagId(cursor.getString(cursor.getColumnIndex("tag_id")));
                            category.setTagName(cursor.getString(cursor.getColumnIndex("tag_name")));

                            subCategories.add(category);
                        }

                        // The first call builds the adapter; later calls only notify it, because
                        // the list was already changed in place.
                        if (subCategoryAdapter == null) {
                            subCategoryAdapter = new ArrayAdapter<>(GrievanceCreateActivity.this, android.R.layout.simple_spinner_dropdown_item, subCategories);
                            subCategorySpinner.setAdapter(subCategoryAdapter);
                        } else {
                            subCategoryAdapter.notifyDataSetChanged();
                        }

                        cursor.close();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // hasStoragePermissions asks for the first missing permission and returns false;
            // onRequestPermissionsResult clicks this button again once that permission is granted,
            // so the flow resumes by itself.
            attachButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasStoragePermissions()) {
                        showAttachmentSheet();
                    }
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The network is checked before validation, so offline users see the
                        // connectivity message even when the form is incomplete.
                        if (!AppUtils.isNetworkConnected()) {
                            DialogUtils.showMessage(GrievanceCreateActivity.this, 
                                LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
                            return;
                        }

                        if (validateForm()) {
                            JsonObject2 params = new JsonObject2();

                            // Prefer the sub-category tag when one is selected
                            params.putString("TagID", subCategorySpinner.getSelectedItem() == null ? ((GrievanceCategory) categorySpinner.getSelectedItem()).getTagId() : ((GrievanceCategory) subCategorySpinner.getSelectedItem()).getTagId());
                            // Employee ID comes from the shared preferences held by
                            // ApplicationLoader.
                            params.putString("EmployeeID", ApplicationLoader.getInstance().getPreferences().getEmployeeId());
                            params.putString("Description", descriptionInput.getText().toString().trim());
                            params.put("ModuleID", AppUtils.getModuleId("Grievance"));

                            // The response is handled by the listener registered below; execute
                            // runs only after that listener is set, so the result is not missed.
                            ApiRequestTask apiRequestTask = new ApiRequestTask(GrievanceCreateActivity.this,
                                true,
                                GrievanceCreateActivity.this.getString(R.string.app_creating),
                                params,
                                "https://portal.example/api/grievance/create",
                                1,
                                TAG);
                            
                            apiRequestTask.setOnResponseListener(new ApiRequestTask.ApiResponseListener() {
                                @Override
                                public void onResponse(String requestResult) {
                                    try {
                                        JsonObject2 resultObject = new JsonObject2(requestResult);

                                        // The server message is shown in a toast whether or not
                                        // the request succeeded.
                                        String message = resultObject.optString("message");

                                        Toast.makeText(GrievanceCreateActivity.this, message, Toast.LENGTH_SHORT).show();

                                        // Uploads are queued whenever a data object is present,
                                        // before and apart from the success check. For example,
                                        // data present but isSuccessResponse false still queues
                                        // the files while the screen stays open.
                                        JsonObject2 dataObject = resultObject.optJsonObject("data");
                                        if (dataObject != null) {
                                            String GrievanceID = dataObject.optString("GrievanceID");
                                            uploadAttachments(GrievanceID);
                                        }

                                        // Only a successful response closes the form; otherwise
                                        // the user stays on it with the entered values.
                                        if (AppUtils.isSuccessResponse(requestResult)) {
                                            closeActivity();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            apiRequestTask.execute();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void refreshAttachmentList() {
        // The list is hidden while there are no attachments.
        attachmentList.setVisibility(attachmentPaths.isEmpty() ? View.GONE : View.VISIBLE);

        // The adapter is built once, on the first attachment, over attachmentPaths; later calls
        // hand the list to updateItems.
        if (attachmentAdapter == null) {
            attachmentAdapter = new AttachmentAdapter(this, attachmentPaths);

            attachmentAdapter.setOnRemoveListener(new AttachmentAdapter.OnRemoveListener() {
                @Override
                public void onRemove(int position) {
                    // Adapter positions match indexes in attachmentPaths because the adapter was
                    // built from that list.
                    attachmentPaths.remove(position);
                    attachmentAdapter.notifyDataSetChanged();
                }
            });

            attachmentList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            attachmentList.setAdapter(attachmentAdapter);
        } else {
            attachmentAdapter.updateItems(attachmentPaths);
        }
    }

    public void showAttachmentSheet() {
        try {
            // The dialog and its layout are inflated once; later calls only show the existing one.
            if (bottomSheetDialog == null) {
                bottomSheetDialog = new BottomSheetDialog(this);
                bottomSheetDialog.setContentView(R.layout.sheet_create_user);
            }

            bottomSheetDialog.show();

            // Both listeners are set again on every show, replacing the previous ones with
            // equivalent handlers.
            AppCompatButton cameraButton = bottomSheetDialog.findViewById(R.id.buttonCamera);
            AppCompatButton galleryButton = bottomSheetDialog.findViewById(R.id.buttonGallery);

            cameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCamera();
                }
            });

            galleryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGallery();
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 1 to 3 are the read, write and camera requests made by hasStoragePermissions. Each
        // request asks for one permission, so only the first result is checked.
        if ((requestCode == 1 || requestCode == 2 || requestCode == 3) && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Retry the attach flow now that the permission was granted
                attachButton.performClick();
            }
        }
    }

    /**
     * Permissions are checked in a fixed order, read, write, then camera. Only the first missing
     * one is requested per call, and the method returns true only when all three are already
     * granted.
     */
    public final boolean hasStoragePermissions() {
        boolean status = true;

        if (ContextCompat.checkSelfPermission(GrievanceCreateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(GrievanceCreateActivity.this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE }, 1);
            status = false;
        } else if (ContextCompat.checkSelfPermission(GrievanceCreateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(GrievanceCreateActivity.this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
            status = false;
        } else if (ContextCompat.checkSelfPermission(GrievanceCreateActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(GrievanceCreateActivity.this, new String[]{ Manifest.permission.CAMERA }, 3);
            status = false;
        }

        return status;
    }

    /**
     * A timestamped file is created and its path and URI are recorded before the camera starts,
     * because the result under request code 1 carries no path of its own.
     */
    private void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            File photoFile = createImageFile();
            imagePath = photoFile.getAbsolutePath();

            // DialogUtils.shouldUseFileProvider decides between a FileProvider content URI and a
            // plain file URI. onActivityResult asks it again to choose which recorded value to
            // use.
            if (DialogUtils.shouldUseFileProvider()) {
                imageUri = FileProvider.getUriForFile(GrievanceCreateActivity.this, "com.example.portal", photoFile);
            } else {
                imageUri = Uri.fromFile(photoFile);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            startActivityForResult(intent, 1);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public final void openGallery() {
        try {
            Intent intent;

            // Below Android 11 the pick action is used, otherwise get-content; both ask for images
            // and allow several to be selected.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                intent = new Intent(Intent.ACTION_PICK);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
            }

            intent.setType("image/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

            Intent intentPick = Intent.createChooser(intent, "Select Picture");

            // Request code 2 routes the result to the gallery branch of onActivityResult.
            startActivityForResult(intentPick, 2);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera wrote to imageUri, so the returned intent is not read here.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String photoPath = AppUtils.getPathFromUri(imageUri);
                    // With the file provider, the recorded imagePath is added; otherwise the path
                    // is resolved from the file URI.
                    addAttachment(DialogUtils.shouldUseFileProvider() ? imagePath : photoPath);
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }
            }
        } else if (requestCode == 2) {
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                
                // A single pick arrives in getData; several picks leave it null and arrive as
                // ClipData instead.
                if (data.getData() != null) {
                    Uri mImageUri = data.getData();

                    Cursor cursor = getContentResolver().query(mImageUri, filePathColumn, null, null, null);

                    if (cursor != null) {
                        // Only the first row is read; the projection asks for the data column
                        // alone.
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        // The picker of Android 11 and newer gives no file path column; its content is copied.
                        String photoPath = columnIndex < 0 ? AppUtils.getFilePathFromUri(mImageUri) : cursor.getString(columnIndex);

                        cursor.close();

                        addAttachment(photoPath);
                    }
                } else {
                    // Multiple images were picked
                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        List uris = new ArrayList<>();

                        // Each item is resolved the same way as a single pick. Because
                        // addAttachment inserts at the front, picking A, B, C leaves the list as
                        // C, B, A.
                        for (int i = 0; i < mClipData.getItemCount(); i++) {
                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();

                            uris.add(uri);

                            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);

                            if (cursor != null) {
                                cursor.moveToFirst();

                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                String photoPath = columnIndex < 0 ? AppUtils.getFilePathFromUri(uri) : cursor.getString(columnIndex);

                                cursor.close();

                                addAttachment(photoPath);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * imageUri and imagePath survive recreation, which can happen while the camera app is in front.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", imageUri);
        outState.putString("photo_path", imagePath);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the keys written by onSaveInstanceState, so a capture that finishes after
        // recreation still finds its file.
        imageUri = savedInstanceState.getParcelable("file_uri");
        imagePath = savedInstanceState.getString("photo_path");
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; leaving takes the Ok button of this dialog, while Cancel or
        // dismissing it keeps the form.
        new AlertDialog.Builder(GrievanceCreateActivity.this, R.style.CustomDialogTheme)
            .setCancelable(true)
            .setTitle("Are you sure?")
            .setMessage("You will lose any unsaved changes. Would you like to continue?")
            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    closeActivity();
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
    }

    /**
     * Finishes the activity and then applies the exit animation; it is used both by the back
     * dialog and by a successful submit.
     */
    public final void closeActivity() {
        finish();
        DialogUtils.applyExitAnimation(GrievanceCreateActivity.this);
    }

    /**
     * Checks run in order, and the first failure shows its message and stops.
     */
    public final boolean validateForm() {
        if (categorySpinner.getSelectedItem() == null) {
            DialogUtils.showMessage(GrievanceCreateActivity.this, "Please select a category");
            
            return false;
        }

        // A sub-category is required only when the current category has any. An empty or
        // still-unloaded list skips the check.
        if (subCategories != null && !subCategories.isEmpty() && subCategorySpinner.getSelectedItem() == null) {
            DialogUtils.showMessage(GrievanceCreateActivity.this, "Please select a sub-category");
            
            return false;
        }

        // Input is trimmed first, so text made only of whitespace fails.
        if (TextUtils.isEmpty(descriptionInput.getText().toString().trim())) {
            DialogUtils.showMessage(GrievanceCreateActivity.this, "Please enter a valid description");
            
            return false;
        }

        return true;
    }

    public final void addAttachment(String filePath) {
        try {
            // The picker sheet is closed once a result comes back, whether from the camera or the
            // gallery.
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }

            // If compression throws, filePath keeps the uncompressed path, and that path is still
            // added below.
            filePath = ImageCompressor.compress(filePath);
        } catch (Exception e) {
            Logger.logException(TAG, e);
            Logger.logMessage(TAG, "Failed to compress");
        }

        // New items go to index 0, so the most recent attachment appears first.
        attachmentPaths.add(0, filePath);
        refreshAttachmentList();
    }

    /**
     * Called once from onCreate; it fills categories, which the selection listener indexes by
     * spinner position.
     */
    public final void loadCategories() {
        String selectionClause = null;
        String[] selectionArgs = null;

        // Top-level categories have no parent tag
        selectionClause = "parent_tag_id" + " = ?";
        // The selection binds the text "null" as its argument.
        selectionArgs = new String[]{ "null" };

        String queryOrder = "tag_name" + " ASC";

        Cursor cursor = GrievanceCreateActivity.this.getContentResolver().query(TagsContract.CONTENT_URI, 
            null, 
            selectionClause, 
            selectionArgs, 
            queryOrder);

        if (cursor != null) {
            if (categories == null) {
                categories = new ArrayList<>();
            } else {
                categories.clear();
            }

            while (cursor.moveToNext()) {
                GrievanceCategory category = new GrievanceCategory();

                category.setTagId(cursor.getString(cursor.getColumnIndex("tag_id")));
                category.setTagName(cursor.getString(cursor.getColumnIndex("tag_name")));

                categories.add(category);
            }

            cursor.close();
        }

        // The adapter wraps the categories list itself, so spinner positions and list indexes stay
        // aligned.
        ArrayAdapter adapter = new ArrayAdapter<>(GrievanceCreateActivity.this, android.R.layout.simple_spinner_dropdown_item, categories);

        categorySpinner.setAdapter(adapter);
    }

    /**
     * Static and independent of activity state. It returns null when the folder under the public
     * Pictures directory can't be created.
     */
    private static File createImageFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), StorageDirs.IMAGE_DIRECTORY);

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // The name follows IMG_ plus a date and a time to the second, then .jpg, using the device
        // locale.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
    }

    /**
     * Each attachment path becomes one row in the offline-sync provider, and a single sync is
     * started after all rows are written. Nothing is queued when the list is empty.
     */
    public final void uploadAttachments(String grievanceId) {
        try {
            if (!attachmentPaths.isEmpty()) {
                Iterator iterator = attachmentPaths.iterator();

                // Queue each attachment as an offline sync upload request
                while (iterator.hasNext()) {
                    String attachmentFilePath = (String) iterator.next();
                    
                    ContentValues contentValues = new ContentValues();

                    // Sync flag 0 and request type 4 are stored on every row.
                    contentValues.put("_offline_sync_flag", 0);
                    contentValues.put("_offline_sync_request_type", 4);
                    contentValues.put("_offline_sync_url", "https://portal.example/api/grievance/upload-file");
                    // The payload is a semicolon-separated list of name,value pairs. For example,
                    // ID 42, employee 7 and /x/a.jpg give
                    // "GrievanceID,42;EmployeeID,7;FileType,image;File,/x/a.jpg".
                    contentValues.put("_offline_sync_json", "GrievanceID," + grievanceId + ";" + "EmployeeID," + ApplicationLoader.getInstance().getPreferences().getEmployeeId() + ";" + "FileType,image;" + "File," + attachmentFilePath);

                    GrievanceCreateActivity.this.getContentResolver().insert(OfflineSyncContract.CONTENT_URI, contentValues);
                }

                // The sync is started once, after every row has been inserted.
                AppUtils.startOfflineSync(GrievanceCreateActivity.this, 109);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }
}
