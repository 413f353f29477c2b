/*
 * Screen for writing and sending a grievance with a subject, a description and up to five file
 * attachments. Camera, gallery, document, audio-pick and recorder results come back through
 * onActivityResult or addAttachmentPath, which check per-module size limits and append Capture
 * entries to the shared attachments list. refreshAttachmentList and updateAttachmentCounts then
 * redraw the list and the per-type badges. Permission launchers, which must be registered in
 * onCreate, drive retry and settings dialogs. GrievanceSubmitTask posts a multipart request and
 * hands a successful response to applySubmitResult, which resets the form.
 */
package com.application.ui.activity;

import android.Manifest;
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
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Capture;
import com.application.beans.GrievanceCategory;
import com.application.beans.LanguagesKeySet;
import com.application.beans.Universal;
import com.application.ui.view.ShareDialog;
import com.application.ui.view.audio_record_dialog.AudioRecordDialogNew;
import com.application.utils.ApplicationLoader;
import com.google.gson.Gson;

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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import unnamed.ActivityUtils;
import unnamed.ApiRequestFactory;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.AnswerFormatter;
import unnamed.AttachmentAdapter;
import android.media.MediaPlayer;
import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import unnamed.EdgeToEdgeHelper;
import androidx.core.content.FileProvider;
import unnamed.JsonObject2;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import unnamed.Logger;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import unnamed.PermissionCallback;
import androidx.core.app.ActivityCompat;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.ProgressMultipartEntity;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import unnamed.SubjectSpinnerAdapter;
import unnamed.TagsContract;

/**
 * Views are bound and launchers registered in onCreate, but click listeners and the description
 * watcher are attached in onResume through registerListeners, so they are attached again on every
 * resume.
 */
public class GrievanceCreateActivityTest_ extends BaseFontActivity {
   /**
    * Permission launchers assigned in registerActivityLaunchers. audioRecordLauncher is built on
    * RequestMultiplePermissions and delivers a map of results; the others deliver a single boolean
    * to their callback.
    */
   ActivityResultLauncher cameraLauncher;
   ActivityResultLauncher galleryLauncher;
   ActivityResultLauncher videoCaptureLauncher;
   ActivityResultLauncher videoPickLauncher;
   ActivityResultLauncher audioRecordLauncher;
   ActivityResultLauncher audioPickLauncher;
   ActivityResultLauncher fileLauncher;
   public static final String TAG = GrievanceCreateActivityTest_.class.getSimpleName();
   Activity activity;
   Context context;
   /**
    * Ordered Capture entries that back both the adapter and the upload; the entry at index i is
    * sent as multipart part File[i]. The click handlers refuse to open a source once five entries
    * are present.
    */
   ArrayList attachments = new ArrayList();
   FrameLayout attachmentsContainer;
   RecyclerView attachmentList;
   AppCompatTextView attachmentsHintLabel;
   NestedScrollView scrollView;
   LinearLayout categorySection;
   LinearLayout submitLayout;
   RelativeLayout categoryLayout;
   AppCompatSpinner categorySpinner;
   AppCompatEditText titleInput;
   AppCompatEditText descriptionInput;
   AppCompatTextView titleLabel;
   AppCompatTextView charCountLabel;
   private TextWatcher descriptionWatcher;
   /**
    * Per-module size limits in megabytes, set in getIntentData only when the launch intent carries
    * a moduleId. Every check in onActivityResult first requires the limit to be above zero, so the
    * default of 0 turns that check off.
    */
   private long maxImageSizeMb = 0L;// by default
   private long maxVideoSizeMb = 0L;// by default
   private long maxDocumentSizeMb = 0L;// by default
   private long maxAudioSizeMb = 0L;// by default

   ImageView backButton;
   TextView subjectLabel;
   TextView descriptionLabel;
   View subjectDivider;
   FrameLayout imageAttachButton;
   FrameLayout documentAttachButton;
   FrameLayout videoAttachButton;
   FrameLayout audioAttachButton;
   TextView submitText;
   AppCompatButton submitButton;
   AttachmentAdapter attachmentAdapter;
   /**
    * Passed as is to the AttachmentAdapter constructor in setupAttachmentAdapter.
    */
   MediaPlayer adapterListener;

   LinearLayout audioRecordLayout;
   ImageView audioButton;

   AppCompatTextView clearButton;
   AppCompatTextView imageCountLabel;
   AppCompatTextView videoCountLabel;
   AppCompatTextView documentCountLabel;
   AppCompatTextView audioCountLabel;

   AppCompatTextView imageLabel;
   AppCompatTextView videoLabel;
   AppCompatTextView documentLabel;
   AppCompatTextView audioLabel;
   private View rootView;
   AppCompatTextView recordAudioLabel;
   AppCompatTextView holdMicLabel;
   AppCompatTextView maxSizeLabel;

   /**
    * Recorder dialog currently open; addAttachmentPath drops this reference when the recorder
    * delivers a file.
    */
   AudioRecordDialogNew audioRecordDialog;

   /**
    * Current source chooser. A dialog recreated by the framework stores itself back here in
    * onCreateDialog, so dismissPickerDialog and the launch methods reach the visible instance.
    */
   private AttachmentPickerDialog pickerDialog;
   /**
    * Output target handed to the still camera. It is saved and restored with capturedImagePath so
    * the 1002 result can still find the photo if the activity is recreated while the camera is in
    * front.
    */
   private Uri cameraUri;
   /**
    * Guard read by showPickerDialog; it is written only there and set back to false after each
    * show.
    */
   private boolean pickerOpen = false;
   /**
    * Intent that started this screen, read once in getIntentData.
    */
   private Intent launchIntent;
   /**
    * Module whose size limits, categories and title key are loaded; it is also sent as the
    * ModuleID part of the upload.
    */
   String moduleId;
   /**
    * Optional course from the launch intent; when present its title is put in front of the
    * uploaded description.
    */
   Universal courseObject;
/**
 * Static forwarder used by the fileLauncher callback to open the document chooser once permission
 * is granted.
 */
private static void runFileChooser(GrievanceCreateActivityTest_ target) {
      target.openFileChooser();
   }

   /**
    * Static forwarder used by the image button listener to open the camera/gallery chooser.
    */
   private static void launchPicker(GrievanceCreateActivityTest_ target, String key, String title,
                                    int menuRes) {
      target.showPickerDialog(key, title, menuRes);
   }

   /**
    * Limit enforced by the description TextWatcher, which cuts longer text back to this many
    * characters and turns the counter red.
    */
   private final int maxDescriptionLength = 500;
   /**
    * Selected tag id as text: empty until the spinner reports a selection, and "0" for the
    * placeholder row. submitGrievance rejects both and sends any other value as the TagID part.
    */
   String tagId = "";
   /**
    * Parallel lists filled by loadCategories: index 0 is the placeholder in both, and spinner
    * position p maps to categories.get(p).
    */
   ArrayList subjectNames = new ArrayList();
   ArrayList categories = new ArrayList();

   /**
    * MIME types passed as EXTRA_MIME_TYPES when the system content chooser is used, so only
    * Office, plain text and PDF documents can be picked; the legacy in-app file manager does not
    * receive them.
    */
   String[] allowedMimeTypes = {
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
    * Static accessor so the nested task can log under the activity's tag.
    */
   private static String getTag() {
      return TAG;
   }

   /**
    * Entry point of the submit button, reached after its own validity check. It stops on no
    * network or failed validation with a single toast; otherwise it starts the upload on the
    * thread-pool executor so it does not queue behind other AsyncTasks.
    */
   private void submitGrievance() {
      try {
         // Check internet
         if (!AppUtils.isNetworkConnected()) {
            Toast.makeText(this,
                    LanguagesKeySet.getInstance()
                            .getApp_check_your_internet_connection(
                                    getString(R.string.login_no_internet)), Toast.LENGTH_SHORT)
                    .show();
            return;
         }

         // Get input values
         String title = titleInput.getText().toString().trim();
         String description = descriptionInput.getText().toString().trim();

         // The check below treats an empty title, empty tagId, tagId of 0 or empty description as
         // one failure. Integer.parseInt on a non-numeric tagId throws into the catch at the end,
         // so nothing is sent and only a log line results.
         Logger.debug("TAGID", tagId);

         // Validate inputs
         if (TextUtils.isEmpty(title) ||
                 TextUtils.isEmpty(tagId) ||
                 Integer.parseInt(tagId) == 0 ||
                 TextUtils.isEmpty(description)) {

            // Check if subject is default value
            if (title.equalsIgnoreCase(
                    LanguagesKeySet.getInstance().getApp_select_subject("select subject"))) {

               // Branch order picks one message. Example: choosing the placeholder sets the title
               // to its text and tagId to "0"; if that text matches the localized select-subject
               // string, this first branch fires. With no categories loaded, tagId stays empty
               // while title and description are filled, so the final else fires.
               Toast.makeText(this,
                       LanguagesKeySet.getInstance()
                               .getApp_please_select_subject("Please select subject!"),
                          Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(title)) {
               Toast.makeText(this,
                       LanguagesKeySet.getInstance()
                               .getApp_please_add_subject("Please add subject!"),
                              Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(description)) {
               Toast.makeText(this,
                       LanguagesKeySet.getInstance()
                               .getApp_please_add_description("Please add description!"),
                              Toast.LENGTH_SHORT).show();
            } else {
               Toast.makeText(this,
                       LanguagesKeySet.getInstance()
                               .getApp_please_select_subject("Please select subject!"),
                              Toast.LENGTH_SHORT).show();
            }
            return;
         }

         // All validations passed -> run submit task
         new GrievanceSubmitTask().executeOnExecutor(
                 AsyncTask.THREAD_POOL_EXECUTOR,
                 null, null, null
         );

      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }


   /**
    * Target of the recorder dialog's ATTACH callback. It appends an entry only for a non-empty
    * path naming a file of at least one byte, and redraws the list and badges in every case, so an
    * empty recording just refreshes the screen.
    */
   private void addAttachmentPath(String filePath) {
      try {
         audioRecordDialog = null;
         if (!TextUtils.isEmpty(filePath)) {
            if (new File(filePath).length() > 0L) {
               // The text after the last dot is stored as the entry's type, for example
               // "/rec/voice.mp3" gives "mp3"; a path without a dot yields the whole path.
               String extension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
               Capture capture = new Capture();
               capture.setmFilePath(filePath);
               capture.setmFileSize(AppUtils.formatFileSize(new File(filePath).length()));
               capture.setmFileThumbnailPath(extension);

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
    * Pushes the current list into the adapter and shows it, or gives the adapter an empty list and
    * hides it. setAttachmentListVisible takes the inverted flag, so false here means visible.
    */
   private void refreshAttachmentList() {
      try {
         if (attachments != null && attachments.size() > 0) {
            attachmentAdapter.setItems(attachments);
            setAttachmentListVisible(false);
         } else {
            setAttachmentListVisible(true);
            attachmentAdapter.setItems(new ArrayList());
         }
         scrollView.forceLayout();
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Checks, without requesting, whether the permissions for one source are already held. Only
    * codes 0 (camera) and 4 (recorder) are passed by the code in this class; any unlisted code
    * falls through to false.
    */
   private boolean hasMediaPermission(int requestCode) {
      switch (requestCode) {
         case 0:
            return ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

         // Codes 1 and 3 report false on API 33 and above whatever is granted, and check storage
         // read or write access on older versions.
         case 1:
         case 3:
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // API 33+
               return false;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30+
               return ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                       == PackageManager.PERMISSION_GRANTED;
            } else { // API 1-29
               return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                       == PackageManager.PERMISSION_GRANTED;
            }

         // The recorder needs the microphone plus, below API 33, the storage permission for that
         // API level. Missing ones are collected, and true is returned only when none are missing.
         case 4:
            ArrayList<String> permissions = new ArrayList<>();

            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
               permissions.add(android.Manifest.permission.RECORD_AUDIO);
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) { // below API 33
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30+
                  if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                          != PackageManager.PERMISSION_GRANTED) {
                     permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                  }
               } else { // API 1-29
                  if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                          != PackageManager.PERMISSION_GRANTED) {
                     permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                  }
               }
            }

            return permissions.isEmpty();

         // Audio picking checks READ_MEDIA_AUDIO on API 33 and above and the storage permission on
         // older levels.
         case 5:
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // API 33+
               return ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_AUDIO)
                       == PackageManager.PERMISSION_GRANTED;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30+
               return ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                       == PackageManager.PERMISSION_GRANTED;
            } else { // API 1-29
               return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                       == PackageManager.PERMISSION_GRANTED;
            }

         // Code 6 needs nothing on API 33 and above and the storage permission below it.
         case 6:
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // API 33+
               return true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30+
               return ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                       == PackageManager.PERMISSION_GRANTED;
            } else { // API 1-29
               return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                       == PackageManager.PERMISSION_GRANTED;
            }
      }

      // Default fallback
      return false;
   }


   /**
    * Called once from onCreate to ask for media permissions up front. The combined request fires
    * only when storage, microphone and camera are all missing; the checks after it then ask for
    * each still-missing permission separately. Every request uses code 1234, and
    * onRequestPermissionsResult does not act on the answer.
    */
   private void requestMediaPermissions() {
      try {
         if (ActivityUtils.isLegacyStorage()) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
               ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA}, 1234);
            }
         } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA}, 1234);
         }

         if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, 1234);
         }

         if (ActivityUtils.isLegacyStorage()) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
               ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1234);
            }
         } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1234);
         }

         if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 1234);
         }
      } catch (Exception e) {
         Logger.error(TAG, e);
      }

   }

   /**
    * Closes the chooser if one exists; failures such as dismissing a detached dialog are printed
    * and ignored.
    */
   private void dismissPickerDialog() {
      try {
         if (pickerDialog != null) {
            pickerDialog.dismiss();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }


   /**
    * Copies a content URI into the app's private files directory under the provider's display name
    * and returns that file. On any failure the exception is logged and the File is still returned,
    * possibly empty or absent, so the 1004 branch rejects it through its zero-length check.
    */
   public static File copyUriToCacheFile(Context context, Uri uri) {
      File filesDir = context.getFilesDir();
      // Wrapping the display name in File.getName drops any directory parts, so "a/b/report.pdf"
      // becomes "report.pdf". A null name becomes the text "null" through String.valueOf.
      File fileName = new File(filesDir, new File(String.valueOf(queryDisplayName(context, uri))).getName());

      try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
         // Rejects names that still resolve outside the files directory. Example: a display name
         // of ".." keeps getName as "..", the canonical parent of filesDir/.. is not filesDir, and
         // the IOException skips the copy.
         if (!filesDir.getCanonicalFile().equals(fileName.getCanonicalFile().getParentFile())) {
            throw new IOException("Invalid file name");
         }
         copyStreamToFile(inputStream, fileName);
      } catch (Exception e) {
         Logger.debug("Save File", e.getMessage());
         e.printStackTrace();
      }

      return fileName;
   }

   /**
    * Streams input to the file in 4096-byte chunks until read returns -1 and flushes at the end.
    * The caller owns and closes the input stream; only the output stream is closed here.
    */
   public static void copyStreamToFile(InputStream inputStream, File outputFile) {
      try (OutputStream outputStream = new FileOutputStream(outputFile)) {
         int read;
         byte[] bytes = new byte[4096];
         while ((read = inputStream.read(bytes)) > 0) {
            outputStream.write(bytes, 0, read);
         }
         outputStream.flush();
      } catch (Exception e) {
         Logger.debug("Save File", e.getMessage());
         e.printStackTrace();
      }
   }

   /**
    * Converts bytes to megabytes and rounds to two decimals after each division by 1024. Example:
    * 1,000,000 bytes gives 976.5625 KB, rounded to 976.56, then 0.953671875 MB, rounded to 0.95.
    * Because the limit checks compare this rounded value, a file that rounds to exactly the limit
    * passes.
    */
   private double bytesToMegabytes(long bytes) {
      return (double) Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", ((double) Double.parseDouble(String.format(
         Locale.ENGLISH, "%.2f", (((double) bytes) / 1024.0))) / 1024.0)));
   }

   /**
    * Builds the two-item source chooser from a menu resource: item 0 captures with the camera and
    * item 1 picks from storage, both for the media type named by key. The menu must have at least
    * two items, or getItem(1) throws.
    */
   private ShareDialog buildPickerMenuDialog(final String key, String title, int menuRes) {
      final ShareDialog builder = new ShareDialog.ShareDialogBuilder(activity)
              .setItemClickListener(null)
              .setTitle(title)
              .setMenu(menuRes)
              .build();

      final Menu menu = builder.getMenu();

      MenuItem item1 = menu.getItem(0);
      MenuItem item2 = menu.getItem(1);

      // Manually changing color for menu
      SpannableString s1 = new SpannableString(item1.getTitle());
      SpannableString s2 = new SpannableString(item2.getTitle());

// Gray color
      int lightGray = Color.GRAY;

// Apply gray color to whole text
      s1.setSpan(new ForegroundColorSpan(lightGray), 0, s1.length(), 0);
      s2.setSpan(new ForegroundColorSpan(lightGray), 0, s2.length(), 0);

// Set updated text back to menu items
      item1.setTitle(s1);
      item2.setTitle(s2);

      // Capture item
      menu.getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
         @Override
         public boolean onMenuItemClick(MenuItem item) {
            captureMedia(key);
            dismissPickerDialog();
            return true;
         }
      });


      // Pick item
      menu.getItem(1).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
         @Override
         public boolean onMenuItemClick(MenuItem item) {
            pickMedia(key);
            dismissPickerDialog();
            return true;
         }
      });

      return builder;
   }

   /**
    * Reads OpenableColumns.DISPLAY_NAME from the first row of the provider's answer for the URI;
    * the cursor is closed before the name is returned.
    */
   private static String queryDisplayName(Context context, Uri uri) {
      String returnParameter;

      Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

         int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
         cursor.moveToFirst();
         returnParameter = cursor.getString(nameIndex);
         cursor.close();

      return returnParameter;
   }


   /**
    * Creates the album folder under the public Pictures directory if needed and returns a new, not
    * yet written, JPEG path. It returns null when the folder cannot be created; launchCamera then
    * throws on getAbsolutePath, the catch logs it, and no camera opens.
    */
   private static File createImageFile() {
      File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConstants.MEDIA_FOLDER_NAME);

      if (!mediaStorageDir.exists()) {
         if (!mediaStorageDir.mkdirs()) {
            return null;
         }
      }

      // Names have one-second resolution, so two photos taken in the same second get the same
      // path.
      String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
      return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
   }

   private String capturedImagePath;

   /**
    * Starts the still camera with an explicit output file. The path is kept in capturedImagePath
    * because the 1002 result carries no data and is read back from these fields.
    */
   private void launchCamera() {
      try {
         File file = createImageFile();
         capturedImagePath = file.getAbsolutePath();

         // When a FileProvider is used, the camera gets a content URI, and the 1002 branch uses
         // capturedImagePath instead of resolving that URI.
         if (ActivityUtils.useFileProvider()) {
            cameraUri = FileProvider.getUriForFile(this, "com.example.grievance", file);
         } else {
            cameraUri = Uri.fromFile(file);
         }

         Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
         intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
         startActivityForResult(intent, 1002);
         pickerDialog.dismiss();
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Opens a picker for any image type with result code 1001. API 30 and above use
    * ACTION_GET_CONTENT and older versions ACTION_OPEN_DOCUMENT; setFlags replaces any flags
    * already set with the read grant.
    */
   private void launchImagePicker() {

      try {
         Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new Intent(Intent.ACTION_GET_CONTENT) : new Intent(Intent.ACTION_OPEN_DOCUMENT);
         intent.setType("image/*");
         intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         startActivityForResult(intent, 1001);
         pickerDialog.dismiss();
      } catch (Exception e) {
         Logger.error(TAG, e);
      }

   }

   /**
    * Starts video capture without an output extra, so the recorder chooses the location and the
    * 1005 branch reads it from the returned data URI.
    */
   private void launchVideoCamera() {
      try {
         final Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
         startActivityForResult(takeVideoIntent, 1005);
         pickerDialog.dismiss();
      } catch (Exception e) {
         Logger.error(TAG, e);
      }

   }

   /**
    * Same as the image picker but for video types, limited to openable items and answered with
    * code 1003.
    */
   private void launchVideoPicker() {
      try {
         Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new Intent(Intent.ACTION_GET_CONTENT) : new Intent(Intent.ACTION_OPEN_DOCUMENT);
         intent.setType("video/*");
         intent.addCategory(Intent.CATEGORY_OPENABLE);
         intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         startActivityForResult(intent, 1003);
         pickerDialog.dismiss();
      } catch (Exception e) {
         Logger.error(TAG, e);
      }

   }

   /**
    * Opened straight from the audio button, not from the chooser, so it leaves pickerDialog alone;
    * the result arrives with code 1010.
    */
   private void launchAudioPicker() {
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
    * Opens the recorder dialog when the microphone and, below API 33, storage are already granted.
    * Otherwise it gathers the same missing permissions that hasMediaPermission(4) checks and
    * explains them before launching audioRecordLauncher.
    */
   private void startAudioRecording() {
      if (hasMediaPermission(4)) {
         audioRecordDialog = AudioRecordDialogNew.Companion.newInstance("Record Audio");
         audioRecordDialog.show(getSupportFragmentManager(), TAG);
         audioRecordDialog.setPositiveButton("ATTACH", value -> addAttachmentPath(value));
         audioRecordDialog.setCancelable(false);

      } else {
         ArrayList<String> permissionList = new ArrayList<String>();
         if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(android.Manifest.permission.RECORD_AUDIO);

         }

         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) { // below API 33
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30+
                 // Android 11+ -> Use READ_EXTERNAL_STORAGE
                 if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                         != PackageManager.PERMISSION_GRANTED) {
                     permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                 }
             } else {
                 // Android 10 and below -> Use WRITE_EXTERNAL_STORAGE
                 if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                         != PackageManager.PERMISSION_GRANTED) {
                     permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                 }
             }
         }

         // Skips the explanation dialog while PermissionManager still reports a request pending
         // for these permissions.
         if(!PermissionManager.getInstance().isRequestPending(this, permissionList)){
            AppUtils.showPermissionDialog(this, false, permissionList.toArray(new String[0]), new PermissionDeniedAction() {
               @Override
               public void onNegativeClick() {

               }

               @Override
               public void onPositiveClick() {

                  PermissionManager.getInstance().requestPermissions(GrievanceCreateActivityTest_.this, permissionList, audioRecordLauncher);
               }
            });
         }
      }
   }

   /**
    * Camera capture for "video" (any case) opens the video recorder and any other key opens the
    * still camera. Without camera permission it first shows an explanation, and the user's
    * confirmation launches the permission request on the launcher of the matching mode.
    */
   private void captureMedia(String key) {
      if (hasMediaPermission(0)) {
         if (key.equalsIgnoreCase("video")) {
            launchVideoCamera();
         } else {
            launchCamera();
         }
      } else {
         AppUtils.showPermissionDialog(this, false, new String[]{android.Manifest.permission.CAMERA}, new PermissionDeniedAction() {
            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onPositiveClick() {
               PermissionManager.getInstance().requestPermission(GrievanceCreateActivityTest_.this, android.Manifest.permission.CAMERA, key.equalsIgnoreCase("video") ? videoCaptureLauncher : cameraLauncher);
            }
         });
      }
   }

   /**
    * Picking goes straight to the system picker with no permission check here; "video" selects the
    * video picker and any other key the image picker.
    */
   private void pickMedia(String key) {
      if (key.equalsIgnoreCase("video")) {
         launchVideoPicker();
      } else {
         launchImagePicker();
      }
   }

   /**
    * A grant opens the still camera. On denial, type REQUEST_AGAIN offers to ask again. Type OPEN_SETTINGS lists
    * the permanently denied permissions and opens the app's settings page.
    */
   ActivityResultCallback cameraPermissionCallback = result -> {
      if ((boolean) result) {
         launchCamera();
      } else {
         PermissionManager.getInstance().handlePermissionResult((boolean) result, new PermissionCallback() {
            @Override
            public void onResult(ArrayList permissionsList, ArrayList permissionsGranted, ArrayList permissionsDenied, int type) {
               if (type == PermissionManager.REQUEST_AGAIN) {
                  AppUtils.showPermissionDialog(GrievanceCreateActivityTest_.this, false, (String[]) permissionsList.toArray(new String[0]), new PermissionDeniedAction() {
                     @Override
                     public void onNegativeClick() {

                     }

                     @Override
                     public void onPositiveClick() {
                        // Only the first permission of the returned list is asked for again, which
                        // is enough here because the camera launcher requests a single permission.
                        PermissionManager.getInstance().requestPermission(GrievanceCreateActivityTest_.this, (String) permissionsList.get(0), cameraLauncher);
                     }
                  });

               } else if (type == PermissionManager.OPEN_SETTINGS) {
                  ArrayList permissionsAllDenied = PermissionManager.getInstance().getPermanentlyDeniedPermissions(GrievanceCreateActivityTest_.this, permissionsList);

                  AppUtils.showPermissionDialog(GrievanceCreateActivityTest_.this, true, (String[]) permissionsAllDenied.toArray(new String[0]), new PermissionDeniedAction() {
                     @Override
                     public void onNegativeClick() {

                     }

                     @Override
                     public void onPositiveClick() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI points ACTION_APPLICATION_DETAILS_SETTINGS at this app's
                        // own settings page.
                        Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                     }
                  });

               }
            }
         });
      }
   };

   /**
    * Opens the image picker on a grant; a denial is ignored with no message.
    */
   ActivityResultCallback galleryPermissionCallback = new ActivityResultCallback() {
      @Override
      public void onActivityResult(Object key) {
         if (((boolean) key)) {
            launchImagePicker();
         }
      }
   };

   /**
    * Same grant, retry and settings flow as the still-camera callback, but it reopens the video
    * recorder and re-requests through videoCaptureLauncher.
    */
   ActivityResultCallback videoCapturePermissionCallback = new ActivityResultCallback() {
      @Override
      public void onActivityResult(Object key) {
         if (((boolean) key)) {
            launchVideoCamera();
         } else {
            PermissionManager.getInstance().handlePermissionResult(
               (boolean) key,
               new PermissionCallback() {
                  @Override
                  public void onResult(ArrayList permissionsList, ArrayList permissionsGranted, ArrayList permissionsDenied, int type) {
                     if (type == PermissionManager.REQUEST_AGAIN) {
                        AppUtils.showPermissionDialog(GrievanceCreateActivityTest_.this, false, (String[]) permissionsList.toArray(new String[0]), new PermissionDeniedAction() {
                           @Override
                           public void onNegativeClick() {

                           }

                           @Override
                           public void onPositiveClick() {
                              PermissionManager.getInstance().requestPermission(GrievanceCreateActivityTest_.this, (String) permissionsList.get(0), videoCaptureLauncher);
                           }
                        });

                     } else if (type == PermissionManager.OPEN_SETTINGS) {
                        ArrayList permissionsAllDenied = PermissionManager.getInstance().getPermanentlyDeniedPermissions(GrievanceCreateActivityTest_.this, permissionsList);
                        AppUtils.showPermissionDialog(GrievanceCreateActivityTest_.this, true, (String[]) permissionsAllDenied.toArray(new String[0]), new PermissionDeniedAction() {
                           @Override
                           public void onNegativeClick() {

                           }

                           @Override
                           public void onPositiveClick() {
                              Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                              Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
                              intent.setData(uri);
                              startActivity(intent);
                           }
                        });

                     }
                  }
               }
            );
         }
      }
   };

   /**
    * Opens the video picker on a grant; a denial is ignored.
    */
   ActivityResultCallback videoPickPermissionCallback = new ActivityResultCallback() {
      @Override
      public void onActivityResult(Object key) {
         if (((boolean) key)) {
            launchVideoPicker();
         }
      }
   };

   /**
    * Receives the map from the multiple-permission request. It first re-checks with
    * hasMediaPermission(4) rather than reading the map, so the recorder opens whenever everything
    * needed is held now.
    */
   ActivityResultCallback audioRecordPermissionCallback = result -> {
      if (hasMediaPermission(4)) {
         audioRecordDialog = AudioRecordDialogNew.Companion.newInstance("Record Audio");
         audioRecordDialog.show(getSupportFragmentManager(), TAG);
         audioRecordDialog.setPositiveButton("ATTACH", value -> addAttachmentPath(value));
      } else {

         // For the remaining cases PermissionManager classifies the map: REQUEST_AGAIN re-asks
         // through the same launcher, OPEN_SETTINGS lists permanently denied permissions and links
         // to settings, and any other type opens the recorder anyway.
         Map permissionsAll = (Map) result;
         PermissionManager.getInstance().handlePermissionResults(permissionsAll, new PermissionCallback() {
            @Override
            public void onResult(ArrayList permissionsList, ArrayList permissionsGranted, ArrayList permissionsDenied, int type) {
               if (type == PermissionManager.REQUEST_AGAIN) {
                  AppUtils.showPermissionDialog(GrievanceCreateActivityTest_.this, false, (String[]) permissionsList.toArray(new String[0]), new PermissionDeniedAction() {
                     @Override
                     public void onNegativeClick() {

                     }

                     @Override
                     public void onPositiveClick() {
                        PermissionManager.getInstance().requestPermissions(GrievanceCreateActivityTest_.this, permissionsList, audioRecordLauncher);
                     }
                  });

               } else if (type == PermissionManager.OPEN_SETTINGS) {
                  ArrayList permissionsAllDenied = PermissionManager.getInstance().getPermanentlyDeniedPermissions(GrievanceCreateActivityTest_.this, permissionsList);
                  AppUtils.showPermissionDialog(GrievanceCreateActivityTest_.this, true, (String[]) permissionsAllDenied.toArray(new String[0]), new PermissionDeniedAction() {
                     @Override
                     public void onNegativeClick() {

                     }

                     @Override
                     public void onPositiveClick() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                     }
                  });

               } else {
                  // This fallback dialog is shown under the literal tag "TAG" and is left
                  // cancelable, unlike the one opened by startAudioRecording.
                  audioRecordDialog = AudioRecordDialogNew.Companion.newInstance("Record Audio");
                  audioRecordDialog.show(getSupportFragmentManager(), "TAG");
                  audioRecordDialog.setPositiveButton("ATTACH", value -> addAttachmentPath(value));
               }
            }
         });
      }
   };

   /**
    * Opens the audio picker on a grant. On denial it shows a snackbar only when the system says no
    * rationale should be shown, which is the case after a permanent denial; it checks
    * READ_MEDIA_AUDIO on API 33 and above and storage permissions below.
    */
   ActivityResultCallback audioPickPermissionCallback = new ActivityResultCallback() {
      @Override
      public void onActivityResult(Object key) {
         if (((boolean) key)) {
            launchAudioPicker();
         } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // API 33+
               if (!ActivityCompat.shouldShowRequestPermissionRationale(
                       GrievanceCreateActivityTest_.this,
                       android.Manifest.permission.READ_MEDIA_AUDIO)) {
                  AppUtils.showPermissionSnackbar(
                          GrievanceCreateActivityTest_.this,
                          rootView,
                          getString(R.string.pick_audio));
               }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30+
               if (!ActivityCompat.shouldShowRequestPermissionRationale(
                       GrievanceCreateActivityTest_.this,
                       android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                  AppUtils.showPermissionSnackbar(
                          GrievanceCreateActivityTest_.this,
                          rootView,
                          getString(R.string.pick_audio));
               }
            } else { // API 1-29
               if (!ActivityCompat.shouldShowRequestPermissionRationale(
                       GrievanceCreateActivityTest_.this,
                       android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                  AppUtils.showPermissionSnackbar(
                          GrievanceCreateActivityTest_.this,
                          rootView,
                          getString(R.string.pick_audio));
               }
            }

         }
      }
   };

   /**
    * Registers every permission launcher with its callback. AndroidX requires
    * registerForActivityResult before the activity reaches STARTED, which is why this is the first
    * step in onCreate; moving it to onResume would throw.
    */
   private void registerActivityLaunchers() {
      cameraLauncher = registerForActivityResult(new RequestPermission(),cameraPermissionCallback);
      galleryLauncher = registerForActivityResult(new RequestPermission(), galleryPermissionCallback);
      videoCaptureLauncher = registerForActivityResult(new RequestPermission(), videoCapturePermissionCallback);
      videoPickLauncher = registerForActivityResult(new RequestPermission(), videoPickPermissionCallback);

      // The recorder needs several permissions at once, so its launcher uses
      // RequestMultiplePermissions and its callback casts the result to a Map.
      audioRecordLauncher = registerForActivityResult(new RequestMultiplePermissions(), audioRecordPermissionCallback);
      audioPickLauncher=registerForActivityResult(new RequestPermission(), audioPickPermissionCallback);

      // The document-chooser launcher follows the same grant, retry and settings pattern as the
      // camera ones and reopens the chooser through runFileChooser on a grant.
      fileLauncher = registerForActivityResult(new RequestPermission(),
              new ActivityResultCallback() {
         @Override
         public void onActivityResult(Object key) {
            if (((boolean) key)) {
               runFileChooser(GrievanceCreateActivityTest_.this);
            } else {
               PermissionManager.getInstance().handlePermissionResult(
                       (boolean) key,
                       new PermissionCallback() {
                          @Override
                          public void onResult(ArrayList permissionsList, ArrayList permissionsGranted, ArrayList permissionsDenied, int type) {
                             if (type == PermissionManager.REQUEST_AGAIN) {
                                AppUtils.showPermissionDialog(GrievanceCreateActivityTest_.this, false, (String[]) permissionsList.toArray(new String[0]), new PermissionDeniedAction() {
                                   @Override
                                   public void onNegativeClick() {

                                   }

                                   @Override
                                   public void onPositiveClick() {
                                      PermissionManager.getInstance().requestPermission(GrievanceCreateActivityTest_.this, (String) permissionsList.get(0), fileLauncher);
                                   }
                                });

                             } else if (type == PermissionManager.OPEN_SETTINGS) {
                                ArrayList permissionsAllDenied = PermissionManager.getInstance().getPermanentlyDeniedPermissions(GrievanceCreateActivityTest_.this, permissionsList);
                                AppUtils.showPermissionDialog(GrievanceCreateActivityTest_.this, true, (String[]) permissionsAllDenied.toArray(new String[0]), new PermissionDeniedAction() {
                                   @Override
                                   public void onNegativeClick() {

                                   }

                                   @Override
                                   public void onPositiveClick() {
                                      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                      Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
                                      intent.setData(uri);
                                      startActivity(intent);
                                   }
                                });

                             }
                          }
                       }
               );
            }
         }
      });
   }

   /**
    * Must run after setContentView: it looks up every view, fills labels with localized text using
    * the given defaults, and bolds the section labels. context and activity are set to this so the
    * nested task and builders can use them.
    */
   private void bindViews() {
      try {
         context = this;
         activity = this;
         rootView = findViewById(R.id.ll_test);
         attachmentsContainer = findViewById(R.id.fl_attachmentsContainer);
         attachmentList = findViewById(R.id.rv_attachmentList);
         categorySection = findViewById(R.id.categorySection);
         submitLayout = findViewById(R.id.submitLayout);
         categoryLayout = findViewById(R.id.categoryLayout);
         categorySpinner = findViewById(R.id.categorySpinner);
         titleInput = findViewById(R.id.titleInput);
         titleLabel = findViewById(R.id.titleLabel);
         charCountLabel = findViewById(R.id.charCountLabel);
         maxSizeLabel = findViewById(R.id.maxSizeLabel);
         recordAudioLabel = findViewById(R.id.recordAudioLabel);
         recordAudioLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_record_audio("Record Audio (Max 1 min Recording)"));
         holdMicLabel = findViewById(R.id.holdMicLabel);
         holdMicLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min("Hold Mic To Start Recording"));
         audioRecordLayout = findViewById(R.id.audioRecordLayout);
         subjectDivider = findViewById(R.id.subjectDividerTop);
         subjectLabel = findViewById(R.id.subjectLabel);
         descriptionLabel = findViewById(R.id.descriptionLabel);
         subjectLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_subject("Subject"));
         descriptionLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_description("Description"));
         submitButton = findViewById(R.id.submitButton);
         imageAttachButton = findViewById(R.id.imageAttachButton);
         documentAttachButton = findViewById(R.id.documentAttachButton);
         videoAttachButton = findViewById(R.id.videoAttachButton);
         audioAttachButton = findViewById(R.id.audioAttachButton);
         submitText = findViewById(R.id.submitText);
         submitText.setText(LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.submit)));
         imageLabel = findViewById(R.id.imageLabel);
         documentLabel = findViewById(R.id.documentLabel);
         videoLabel = findViewById(R.id.videoLabel);
         audioLabel = findViewById(R.id.audioLabel);

         descriptionInput = findViewById(R.id.descriptionInput);
         audioButton = findViewById(R.id.audioButton);

         attachmentsHintLabel = findViewById(R.id.tv_attachmentsHint);
         clearButton = findViewById(R.id.clearButton);
         imageCountLabel = findViewById(R.id.imageCountLabel);
         videoCountLabel = findViewById(R.id.videoCountLabel);
         documentCountLabel = findViewById(R.id.documentCountLabel);
         audioCountLabel = findViewById(R.id.audioCountLabel);
         backButton = findViewById(R.id.backButton);
         scrollView = findViewById(R.id.nestedScrollView);

         // A missing attach button is only logged; bindClickListeners would later throw on it, and
         // its catch swallows the error.
         if (imageAttachButton == null) {
            Logger.debug(TAG, "Null " + imageAttachButton);
         }
         if (documentAttachButton == null) {
            Logger.debug(TAG, "Null " + documentAttachButton);
         }
         if (videoAttachButton == null) {
            Logger.debug(TAG, "Null " + videoAttachButton);
         }
         if (audioAttachButton == null) {
            Logger.debug(TAG, "Null " + audioAttachButton);
         }

         try {
            imageLabel.setText(LanguagesKeySet.getInstance().getApp_image("Image"));
            videoLabel.setText(LanguagesKeySet.getInstance().getApp_video("Video"));
            documentLabel.setText(LanguagesKeySet.getInstance().getApp_documents("Document"));
            audioLabel.setText(LanguagesKeySet.getInstance().getApp_audio("Audio"));
         } catch (Exception e) {
            Logger.debug(TAG, e.getMessage());
         }
         // The hint text uses the same limit of five that the click handlers enforce.
         attachmentsHintLabel.setText(LanguagesKeySet.getInstance().getApp_custom_todo_upto("Upto") + " 5 " + LanguagesKeySet.getInstance().getApp_custom_todo_attachments("Attachments"));
         AppUtils.boldAppCompatTextView(imageLabel);
         AppUtils.boldAppCompatTextView(documentLabel);
         AppUtils.boldAppCompatTextView(videoLabel);
         AppUtils.boldAppCompatTextView(audioLabel);
         AppUtils.boldAppCompatTextView(titleLabel);
         // Tapping anywhere in the category row opens the spinner's dropdown, not only the spinner
         // itself.
         categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               categorySpinner.performClick();
            }
         });


      } catch (Exception e) {
         Logger.error(TAG, e);
      }

   }

   /**
    * Document button: refuses at five attachments, else opens the chooser directly. No permission
    * is requested here; fileLauncher is the route that requests one first.
    */
   private void onDocumentClick(View view) {
      if (attachments != null && attachments.size() >= 5) {
         Toast.makeText(this,
            LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"),
            Toast.LENGTH_SHORT).show();
         return;
      }
      openFileChooser();
   }

   /**
    * Video button: refuses at five attachments, else opens the capture-or-pick chooser for video.
    */
   private void onVideoClick(View view) {
      if (attachments != null && attachments.size() >= 5) {
         Toast.makeText(this,
            LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"),
            Toast.LENGTH_SHORT).show();
         return;
      }
      showPickerDialog("video", getString(R.string.pick_video), R.menu.menu_video_source1);
   }

   /**
    * Audio button: refuses at five attachments, else opens the audio picker directly.
    */
   private void onAudioPickClick(View view) {
      if (attachments != null && attachments.size() >= 5) {
         Toast.makeText(this,
            LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"),
            Toast.LENGTH_SHORT).show();
         return;
      }
      launchAudioPicker();
   }

   /**
    * Mic button: refuses at five attachments, else starts the recorder or its permission flow.
    */
   private void onAudioRecordClick(View view) {
      try {
         if (attachments != null && attachments.size() >= 5) {
            Toast.makeText(this,
              LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"),
              Toast.LENGTH_SHORT).show();
            return;
         }
         startAudioRecording();
      } catch (Exception e) {
         Logger.error(TAG, e);
      }

   }

   /**
    * Installs the description watcher. The old instance is removed first because this runs on
    * every onResume; without that, each resume would add another watcher and repeat the counter
    * update and truncation.
    */
   private void addTextWatcher() {
      try {
         descriptionInput.removeTextChangedListener(descriptionWatcher);
         descriptionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

               // Marks the field with an error when AnswerFormatter rejects non-empty text; typing
               // is not blocked, but the submit listener refuses such text.
               if(!TextUtils.isEmpty(charSequence.toString()) && !AnswerFormatter.INSTANCE.isValid(charSequence.toString())){
                  descriptionInput.setError("Please enter valid data");
               }

               // Text over the limit is cut back, which fires this watcher again. Example: pasting
               // 520 characters calls setText with 500; the nested call sees 500, not over 500,
               // and writes a black 500/500, then this outer call moves the cursor to 500 and
               // leaves the counter red.
               if (charSequence.length() > maxDescriptionLength) {
                  // Disable typing beyond max length and show warning
                  descriptionInput.setText(charSequence.subSequence(0, maxDescriptionLength)); // text up to the limit
                  descriptionInput.setSelection(maxDescriptionLength); // move the cursor to the end of the limit
                  charCountLabel.setText(maxDescriptionLength + "/" + maxDescriptionLength);
                  charCountLabel.setTextColor(Color.RED);
               } else {
                  // Normal update
                  charCountLabel.setTextColor(Color.BLACK);
                  charCountLabel.setText(charSequence.length() + "/" + maxDescriptionLength);
               }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
         };
         descriptionInput.addTextChangedListener(descriptionWatcher);
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Clears the attachments and both text fields and redraws the badges. The selected tagId and
    * the spinner position stay as they were.
    */
   private void onClearClick(View view) {
      try {
         if (attachments != null) {
            this.attachments.clear();
         }
         refreshAttachmentList();
         updateAttachmentCounts();
         descriptionInput.setText("");
         titleInput.setText("");
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Adapter item-click target. Only clicks on the row's delete view remove an entry; playback is
    * stopped first when the entry is an mp3 so the adapter does not keep playing a removed file.
    */
   private void onAttachmentRemoveClick(View target, int position) {
      try {
         if (target.getId() == R.id.useranswerfeedbackdelete) {
            try {
               if (((Capture) attachments.get(position)).getmFileThumbnailPath().equalsIgnoreCase("mp3")) {
                  attachmentAdapter.stopPlayback();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            removeAttachment(position);
            updateAttachmentCounts();
         }
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * On legacy storage the in-app FileManagerActivity is opened; otherwise the system chooser gets
    * every type filtered by allowedMimeTypes, openable items only and a read grant. Both report
    * back with code 1004.
    */
   private void openFileChooser() {
      Intent intent;
      if (ActivityUtils.isLegacyStorage()) {
         intent = new Intent(this, FileManagerActivity.class);
      } else {
         intent = new Intent(Intent.ACTION_GET_CONTENT);
         intent.setType("*/*");
         intent.putExtra(Intent.EXTRA_MIME_TYPES, allowedMimeTypes);
         intent.addCategory(Intent.CATEGORY_OPENABLE);
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }
      startActivityForResult(intent, 1004);
      ActivityUtils.applyEnterTransition(this);
   }

   /**
    * Rebuilds the subject lists from top-level tags read through TagsContract and wires the
    * spinner. Errors while reading leave whatever was added so far, and the visibility decision
    * below still runs.
    */
   private void loadCategories(String moduleId) {
      try {
         if (subjectNames == null) {
            subjectNames = new ArrayList();
         } else {
            subjectNames.clear();
         }

         if (categories == null) {
            categories = new ArrayList();
         } else {
            categories.clear();
         }

         // The selection argument is the literal text "null", so rows match when parent_tag_id
         // holds that text; results are sorted by name.
         Cursor cursor = getContentResolver().query(
             TagsContract.CONTENT_URI,
             null,
             "parent_tag_id = ?",
             new String[]{"null"},
             "tag_name ASC"
         );
         if (cursor != null) {
            // Add "Select Subject" as the first item
            subjectNames.add("Select Subject");
            categories.add(new GrievanceCategory("0", "Select Subject"));

            while (cursor.moveToNext()) {
               GrievanceCategory category = new GrievanceCategory();
               category.setTagId(cursor.getString(cursor.getColumnIndex("tag_id")));
               category.setTagName(cursor.getString(cursor.getColumnIndex("tag_name")));
               categories.add(category);
               subjectNames.add(cursor.getString(cursor.getColumnIndex("tag_name")));
            }
            cursor.close();
         }
      } catch (Exception e) {
         Logger.error(TAG, e);
      }

      // Show the spinner only when there are categories besides the placeholder
      if (subjectNames.size() > 1) {
         categoryLayout.setVisibility(View.VISIBLE);
         categorySpinner.setVisibility(View.VISIBLE);

         SubjectSpinnerAdapter adapter = new SubjectSpinnerAdapter(this, subjectNames);
         categorySpinner.setAdapter(adapter);

         categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // Every selection writes tagId. "Others" or "Other" (any case) shows the title
               // field empty for free text; any other choice hides it and fills it with the
               // category name, which is then sent as the title.
               GrievanceCategory category = (GrievanceCategory) categories.get(position);
               tagId = category.getTagId();
               String subName = category.getTagName();
               if (subName.equalsIgnoreCase("Others") ||
                   subName.equalsIgnoreCase("Other")) {
                  titleInput.setVisibility(View.VISIBLE);
                  titleInput.setText("");
               } else {
                  titleInput.setVisibility(View.GONE);
                  titleInput.setText(subName);
               }
            }
         });
      } else {
         // No categories from DB -> hide spinner & let user type title manually
         categoryLayout.setVisibility(View.GONE);
         categorySpinner.setVisibility(View.GONE);
         titleInput.setVisibility(View.VISIBLE);
         titleInput.setText("");
      }
   }


   /**
    * Reads the module id and, only when it is present, the four upload limits. The optional course
    * object is read separately, and categories and the title label load only for a non-empty
    * module id. It must run after bindViews because it writes to titleLabel and the spinner.
    */
   private void getIntentData() {
      launchIntent = getIntent();
      AppUtils.setIntentKey(TAG, launchIntent);
      try {
         if(launchIntent!=null && launchIntent.hasExtra("moduleId")){
            moduleId = launchIntent.getStringExtra("moduleId");
            Logger.debug(TAG, "mModuleId : " + moduleId);
            maxImageSizeMb = ApplicationLoader.getInstance().getAppComponent().getImageUploadLimit(moduleId);
            maxVideoSizeMb = ApplicationLoader.getInstance().getAppComponent().getVideoUploadLimit(moduleId);
            maxDocumentSizeMb = ApplicationLoader.getInstance().getAppComponent().getDocumentUploadLimit(moduleId);
            maxAudioSizeMb = ApplicationLoader.getInstance().getAppComponent().getAudioUploadLimit(moduleId);
         }
         if(launchIntent.hasExtra("universal_objectCourse")){
            courseObject= launchIntent.getParcelableExtra("universal_objectCourse");
         }
         if(!TextUtils.isEmpty(moduleId)){
            loadCategories(moduleId);
            titleLabel.setText(AppUtils.getModuleKey(moduleId));
         }
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Wraps the base context with ViewPump only when the locale override is enabled; if the
    * wrapping throws, the error is only logged.
    */
   @Override
   public void attachBaseContext(Context newBase) {
      try {
         if (ActivityUtils.isLocaleOverrideEnabled()) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
         } else {
            super.attachBaseContext(newBase);
         }
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Handles only RESULT_OK, so a cancelled picker leaves the list unchanged. Codes: 1001 image
    * pick, 1002 still camera, 1003 video pick, 1004 document, 1005 video capture, 1010 audio pick.
    * A size rejection returns before the redraw at the end. No attachment-count check is made
    * here; the five-entry cap is applied before a source opens.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode == RESULT_OK) {
         try {
            if (requestCode == 1001 || requestCode == 1003 || requestCode == 1010) {
               Uri uri = data.getData();
               String filePath = "";
               // Under scoped storage the URI is resolved with a media-type hint; otherwise with
               // the plain path lookup.
               if (ActivityUtils.isScopedStorage()) {
                  String target = "";
                  if (requestCode == 1010) {
                     target = "audio";
                  } else if (requestCode == 1003) {
                     target = "video";
                  } else if (requestCode == 1001) {
                     target = "image";
                  }
                  filePath = AppUtils.getPathFromUri(uri, target);
               } else {
                  filePath = AppUtils.getFilePathFromUri(uri);
               }

               // The extension is cut before the empty-path check; for an empty path this yields
               // an empty extension and the entry is then skipped.
               String extension = filePath.substring(filePath.lastIndexOf(".") + 1,
                  filePath.length());
               if (!TextUtils.isEmpty(filePath)) {
                  File file = new File(filePath);
                  if (file.length() > 0) {

                     // Size check example: a 7,340,032-byte image is 7168.00 KB, then 7.00 MB;
                     // with maxImageSizeMb of 5 the toast is shown and nothing is added. A
                     // zero-byte file gets the invalid-file toast instead.
                     double mbFormatExtension = bytesToMegabytes(file.length());
                     if (requestCode == 1001) {
                        if (maxImageSizeMb > 0 && mbFormatExtension > maxImageSizeMb) {
                           Toast.makeText(this,
                              LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(
                                 "Sorry, image size exceeds " + maxImageSizeMb + " MB"),
                              Toast.LENGTH_SHORT).show();
                           return;
                        }
                     } else if(requestCode == 1003) {
                        if (maxVideoSizeMb > 0 && mbFormatExtension > maxVideoSizeMb) {
                           Toast.makeText(this,
                              LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(
                                 "Sorry, video size exceeds " + maxVideoSizeMb + " MB"),
                              Toast.LENGTH_SHORT).show();
                           return;
                        }
                     } else if(requestCode == 1010) {
                        if (maxAudioSizeMb > 0 && mbFormatExtension > maxAudioSizeMb) {
                           Toast.makeText(this,
                              LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(
                                 "Sorry, audio size exceeds " + maxAudioSizeMb + " MB"),
                              Toast.LENGTH_SHORT).show();
                           return;
                        }
                     }
                     Capture capture = new Capture();
                     capture.setmFilePath(filePath);

                     capture.setmFileSize(AppUtils.formatFileSize(file.length()));
                     capture.setmFileThumbnailPath(extension);

                     attachments.add(capture);
                  } else {
                     Toast.makeText(this,
                        LanguagesKeySet.getInstance().getApp_invalid_file(getString(R.string.invalid_file)),
                        Toast.LENGTH_LONG).show();
                  }
               }

            } else if (requestCode == 1002) {
               // The camera returns no data, so the path comes from the saved cameraUri, or from
               // capturedImagePath when a FileProvider was used. There is no zero-length check
               // here, unlike the pick branches.
               String filePath = AppUtils.getFilePathFromUri(cameraUri);
               if (ActivityUtils.useFileProvider()) {
                  filePath = capturedImagePath;
               }
               String extension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
               if (!TextUtils.isEmpty(filePath)) {
                  File file = new File(filePath);
                  double mbFormatExtension = bytesToMegabytes(file.length());
                  if (maxImageSizeMb > 0 && mbFormatExtension > maxImageSizeMb) {
                     Toast.makeText(this,
                        LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(
                           "Sorry, image size exceeds " + maxImageSizeMb + " MB"),
                        Toast.LENGTH_LONG).show();
                     return;
                  }

                  Capture capture = new Capture();
                  capture.setmFilePath(filePath);
                  capture.setmFileSize(AppUtils.formatFileSize(file.length()));
                  capture.setmFileThumbnailPath(extension);

                  attachments.add(capture);
               }

            } else if (requestCode == 1005) {


               // Video capture resolves the returned data URI to a path and applies the video
               // limit before adding it.
               if (data != null) {
                  String filePath = AppUtils.getFilePathFromUri(data.getData());
                  if (!TextUtils.isEmpty(filePath)) {
                     String extension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());


                     File file = new File(filePath);
                     double mbFormatExtension = bytesToMegabytes(file.length());
                     if (maxVideoSizeMb > 0 && mbFormatExtension > maxVideoSizeMb) {
                        Toast.makeText(this,
                           LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(
                              "Sorry, video size exceeds " + maxVideoSizeMb + " MB"),
                           Toast.LENGTH_LONG).show();
                        return;
                     }

                     Capture capture = new Capture();
                     capture.setmFilePath(filePath);

                     capture.setmFileSize(AppUtils.formatFileSize(file.length()));
                     capture.setmFileThumbnailPath(extension);

                     attachments.add(capture);
                  }
               }

            } else if (requestCode == 1004 && resultCode == RESULT_OK) {

               // Under scoped storage the document is first copied into private storage, so the
               // upload reads the copy. Its size is shown as rounded megabytes plus " MB", unlike
               // the formatFileSize text other entries use.
               if (ActivityUtils.isScopedStorage()) {
                  Uri uri = data.getData();
                  this.getContentResolver().getType(uri);
                  String fileName = uri.toString();

                  File copyFile = copyUriToCacheFile(this, uri);
                  String filePath = copyFile.getAbsolutePath();
                  Logger.debug(TAG, "onActivityResult: " + filePath);
                  AppUtils.formatFileSize(copyFile.length());
                  String size = String.valueOf(bytesToMegabytes(copyFile.length()) + " MB");
                  if (maxDocumentSizeMb > 0 && bytesToMegabytes(copyFile.length()) > maxDocumentSizeMb) {
                     Toast.makeText(this,
                        LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(
                           "Sorry, document size exceeds " + maxDocumentSizeMb + " MB"),
                        Toast.LENGTH_LONG).show();
                     return;
                  }

                  if (copyFile.length() <= 0) {
                     Toast.makeText(this,
                        LanguagesKeySet.getInstance().getApp_invalid_file(getString(R.string.invalid_file)),
                        Toast.LENGTH_LONG).show();
                  } else if (!TextUtils.isEmpty(fileName)) {

                     new File(fileName);

                     String extension = uri.getLastPathSegment();

                     if (fileName.startsWith("content://")) {
                        Cursor cursor = null;
                        try {
                           cursor = this.getContentResolver().query(uri, null, null, null, null);
                           if (cursor != null && cursor.moveToFirst()) {
                              int columnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);

                              String displayName = cursor.getString(columnIndex);

                               try{
                        // The extension comes from the display name's last dot-separated part, for
                        // example "report.final.pdf" gives "pdf". If the query returns no row, the
                        // URI's last path segment is kept.
                        String[] tokens = displayName.split("\\.");
                        if(tokens != null && tokens.length > 0){
                           extension = tokens[tokens.length - 1];
                        }
               } catch (Exception e) {
                  e.printStackTrace();
               }

                              File outputDir = getFilesDir();
                              Logger.debug(TAG, "getFilesDir : " + outputDir.getAbsolutePath());
                              Logger.debug(TAG, "getAbsolutePath 2 : " + new File(outputDir, AppConstants.FILES_SUBDIRECTORY + displayName).exists());
                           }
                        } finally {
                           if (cursor != null) {
                              cursor.close();
                           }
                        }
                     }

                     Capture capture = new Capture();
                     capture.setmFilePath(filePath);

                     capture.setmFileSize(size);
                     capture.setmFileThumbnailPath(extension);

                     attachments.add(capture);

                  }

               } else {
                  // Legacy path: when the URI does not resolve to a path, the first entry of the
                  // file manager's "SelectedFiles" list is used. The list is only read in that
                  // empty-path case.
                  String filePath = AppUtils.getFilePathFromUri(data.getData());
                  if (TextUtils.isEmpty(filePath)) {
                     // Read the FileManager output
                     Bundle extras = data.getExtras();
                     ArrayList<String> list = extras.getStringArrayList("SelectedFiles");
                     filePath = list.get(0);
                     String extension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());

                     File file = new File(filePath);


                     double mbFormatExtension = bytesToMegabytes(file.length());
                     if (maxDocumentSizeMb > 0 && mbFormatExtension > maxDocumentSizeMb) {
                        Toast.makeText(this,
                           LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(
                              "Sorry, document size exceeds " + maxDocumentSizeMb + " MB"),
                           Toast.LENGTH_LONG).show();
                        return;
                     }

                     Capture capture = new Capture();
                     capture.setmFilePath(filePath);
                     capture.setmFileSize(AppUtils.formatFileSize(file.length()));
                     capture.setmFileThumbnailPath(extension);

                     attachments.add(capture);

                  }
               }
            }

            // Every accepted result ends here, redrawing the list and badges and closing any
            // chooser still open.
            refreshAttachmentList();
            updateAttachmentCounts();
            dismissPickerDialog();
         } catch (Exception e) {
            Logger.error(TAG, e);
         }


      }
   }

   /**
    * Restores the camera target saved below, so a 1002 result that arrives after recreation can
    * still find the photo.
    */
   @Override
   public void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      cameraUri = savedInstanceState.getParcelable("file_uri");
      capturedImagePath = savedInstanceState.getString("captured_image_path");
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putParcelable("file_uri", cameraUri);
      outState.putString("captured_image_path", capturedImagePath);
   }

   /**
    * Order matters: setContentView before bindViews, launchers before the activity starts,
    * getIntentData after views exist, size labels after the limits are read, and the layout
    * manager and adapter before the first refreshAttachmentList, which calls setItems on the
    * adapter.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_grievance);

      try {
         registerActivityLaunchers();
         setSecurity();
         bindViews();
         getIntentData();
         // Back hides the keyboard, finishes and plays the exit transition. If that throws, it
         // still finishes unless the activity is already finishing.
         getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
               try {
                  ActivityUtils.hideKeyboard(descriptionInput);
                  finish();
                  ActivityUtils.applyExitTransition(GrievanceCreateActivityTest_.this);
               } catch (Exception e) {
                  Logger.error(TAG, e);
                  if (!isFinishing()) {
                     finish();
                  }

               }
            }
         });
         updateMaxSizeLabels();
         setupRecyclerLayout();
         setupAttachmentAdapter();
         setupAdapterClicks();
         applyRippleEffects();
         refreshAttachmentList();
         requestMediaPermissions();
         EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootView);
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Adds the ripple effect to the four attach buttons; a failure is only logged.
    */
   private void applyRippleEffects() {
      try {
         setMaterialRippleOnView(imageAttachButton);
         setMaterialRippleOnView(documentAttachButton);
         setMaterialRippleOnView(videoAttachButton);
         setMaterialRippleOnView(audioAttachButton);
      } catch (Exception e) {
         Logger.error(TAG, e);
      }

   }

   /**
    * Creates the adapter; nested scrolling is off so the list scrolls with the outer
    * NestedScrollView.
    */
   private void setupAttachmentAdapter() {
      attachmentAdapter = new AttachmentAdapter(this, 1, this.adapterListener);
      attachmentList.setAdapter(attachmentAdapter);
      attachmentAdapter.notifyDataSetChanged();
      attachmentList.setNestedScrollingEnabled(false);
   }

   /**
    * Routes adapter clicks to onAttachmentRemoveClick, which acts only on the delete view.
    */
   private void setupAdapterClicks() {
      if (this.attachmentAdapter != null) {
         (this.attachmentAdapter).setOnItemClickListener((view, position) -> onAttachmentRemoveClick(view, position));
      }

   }

   private void setupRecyclerLayout() {
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      attachmentList.setLayoutManager(layoutManager);
   }

   /**
    * Sets all click listeners. setOnClickListener replaces the previous one, so calling this on
    * every resume does not stack handlers; any failure is printed and the remaining listeners are
    * skipped.
    */
   private void bindClickListeners() {
      try {
         imageAttachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The image button checks the five-attachment cap itself, then opens the
               // camera/gallery chooser through the static helper.
               if (attachments != null && attachments.size() >= 5) {
                  Toast.makeText(GrievanceCreateActivityTest_.this,
                     LanguagesKeySet.getInstance().getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"),
                     Toast.LENGTH_SHORT).show();
                  return;
               }
               launchPicker(GrievanceCreateActivityTest_.this, "image", getString(R.string.pick_image), R.menu.menu_image_source1);
            }
         });
         documentAttachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onDocumentClick(view);
            }
         });
         videoAttachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onVideoClick(view);
            }
         });
         audioAttachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onAudioPickClick(view);
            }
         });
         submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Submit re-runs the description validity check so invalid text is refused even if
               // the watcher's error was cleared.
               if(!TextUtils.isEmpty(descriptionInput.getText().toString()) && !AnswerFormatter.INSTANCE.isValid(descriptionInput.getText().toString())){
                  descriptionInput.setError("Please enter valid data");
                  return;
               }
               submitGrievance();
            }
         });
         backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
         });
         audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onAudioRecordClick(view);
            }
         });
         clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onClearClick(view);
            }
         });
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Called from onResume so the watcher and listeners are in place whenever the screen is
    * visible.
    */
   private void registerListeners() {
      addTextWatcher();
      bindClickListeners();
   }

   /**
    * Writes one label for the size limits. Each positive limit overwrites the text, so the last
    * one in the order image, video, document, audio wins. Example: image 5 and audio 2 end as the
    * audio label over "(Max 2 MB)". The label becomes visible only when the upload-limit flag is
    * "1".
    */
   private void updateMaxSizeLabels() {
      if (maxImageSizeMb > 0) {
         String imageLabelStr = imageLabel.getText().toString();
         if (ApplicationLoader.getInstance().getAppComponent().getUploadLimitFlag().equalsIgnoreCase("1")) {
            maxSizeLabel.setVisibility(View.VISIBLE);
         }
         maxSizeLabel.setText(imageLabelStr + "\n (Max " + (int)(maxImageSizeMb) + " MB)");
      }
      if (maxVideoSizeMb > 0) {
         String imageLabelStr = videoLabel.getText().toString();
         if (ApplicationLoader.getInstance().getAppComponent().getUploadLimitFlag().equalsIgnoreCase("1")) {
            maxSizeLabel.setVisibility(View.VISIBLE);
         }
         maxSizeLabel.setText(imageLabelStr + "\n (Max " + (int)(maxVideoSizeMb) + " MB)");

      }
      if (maxDocumentSizeMb > 0) {
         String imageLabelStr = documentLabel.getText().toString();
         if (ApplicationLoader.getInstance().getAppComponent().getUploadLimitFlag().equalsIgnoreCase("1")) {
            maxSizeLabel.setVisibility(View.VISIBLE);
         }
         maxSizeLabel.setText(imageLabelStr + "\n (Max " + (int)(maxDocumentSizeMb) + " MB)");
      }
      if (maxAudioSizeMb > 0) {
         String imageLabelStr = audioLabel.getText().toString();
         if (ApplicationLoader.getInstance().getAppComponent().getUploadLimitFlag().equalsIgnoreCase("1")) {
            maxSizeLabel.setVisibility(View.VISIBLE);
         }
         maxSizeLabel.setText(imageLabelStr + "\n (Max " + (int)(maxAudioSizeMb)  + " MB)");
      }
   }

   /**
    * Because pickerOpen is set back to false after show, every call dismisses any earlier chooser
    * and opens a new one.
    */
   private void showPickerDialog(String key, String title, int menuRes) {
      try {
         if (!pickerOpen) {
            if (pickerDialog != null) {
               pickerDialog.dismiss();
            }
            pickerDialog = null;
            // The picker key travels in the dialog's title slot and the visible title in its
            // message slot; onCreateDialog passes them back in the same order, so
            // buildPickerMenuDialog still receives key, title, menu.
            pickerDialog = new AttachmentPickerDialog(this, key, title, menuRes);
            pickerDialog.show(getFragmentManager(), "dialog");
            pickerOpen = false;
         }
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * A true argument hides the list and false shows it.
    */
   private void setAttachmentListVisible(boolean isVisible) {
      try {
         if (isVisible) {
            attachmentList.setVisibility(View.GONE);
         } else {
            attachmentList.setVisibility(View.VISIBLE);
         }
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Upload task; the form text is read in the background call and the result is applied on the UI
    * thread in onPostExecute.
    */
   public class GrievanceSubmitTask extends AsyncTask {
      public String responseBody;
      public String errorMessage = "";
      public ProgressDialog progressDialog;
      public boolean isModuleValid = true;
      /**
       * Total multipart size, set just before execute so the progress listener can turn bytes into
       * percent.
       */
      public long contentLength;

      /**
       * Shows a non-cancelable horizontal progress dialog from 0 to 100 before the background work
       * starts, so the form cannot be used during the upload.
       */
      @Override
      public void onPreExecute() {

         super.onPreExecute();
         progressDialog = new ProgressDialog(context);

         progressDialog.setProgress(0);
         progressDialog.setMax(100);
         progressDialog.setIndeterminate(false);
         progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
         progressDialog.setMessage(LanguagesKeySet.getInstance().getApp_loader_submitting(GrievanceCreateActivityTest_.this.getString(R.string.submitting)));
         progressDialog.setCancelable(false);
         progressDialog.show();
      }

      /**
       * Builds and sends the POST and returns the body of a 200 response. Any other status, an
       * empty body or any exception yields a generated server-error JSON with a try-again message,
       * so callers always get a string.
       */
      public final String uploadGrievance() {
         try {
            BasicHttpParams httpParams = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 1800000;//30 min
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(unnamed.HttpClient2.resolveUrl("https://portal.example/api/grievance/create"));

            // Each request carries the stored access token as a Bearer credential plus fixed
            // client-identification headers.
            String credentials = "Bearer " + ApplicationLoader.getInstance().getAppComponent().getAccessToken();

            httpPost.addHeader("Authorization", credentials);
            httpPost.addHeader("ApplicationID", "com.example.grievance");
            httpPost.addHeader("ApplicationVersion", "3.3.5");
            httpPost.addHeader("Platform", "Android");

            String response = null;
            MultipartEntity entity =
                    new ProgressMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, StandardCharsets.UTF_8, new ProgressMultipartEntity.ProgressListener() {
               @Override
               public void transferred(long num) {
                  // Converts bytes sent to a whole percent. Example: 512,000 of 2,048,000 bytes
                  // gives 0.25 times 100, so 25 is published.
                  publishProgress((int) ((num / (float) contentLength) * 100));
               }
            });

            try {
               entity.addPart("EmployeeEmailAddress", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmailAddress()));

               entity.addPart("EmployeeMobileNumber", new StringBody(ApplicationLoader.getInstance().getAppComponent().getUserMobileNumber()));
               entity.addPart("EmployeeID", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()));
               entity.addPart("ModuleID", new StringBody(moduleId));
               // When a course was passed in, its title is put in front of the description with a
               // blank line between. For example a course titled Safety gives " Raised for Course
               // : Safety", two line breaks, then the typed text.
               String key = "";
               key = key + descriptionInput.getText().toString();
               if(courseObject!= null){
                  key = " Raised for Course : " + courseObject.getTitle()+"\n\n" + key;
               }
               entity.addPart("Description", new StringBody(key, StandardCharsets.UTF_8));
               entity.addPart("Title", new StringBody(titleInput.getText().toString()));
               entity.addPart("TagID", new StringBody(tagId));

               // Each attachment adds three parts. Two files give File[0], FileNumber 0, FileType
               // other, then File[1], FileNumber 1, FileType other; the FileNumber and FileType
               // names repeat.
               for (int i = 0; i < attachments.size(); i++) {
                  Logger.debug(TAG, "File data:" + ((Capture) attachments.get(i)).getmFilePath() + " data:" + new Gson().toJson(attachments.get(i)));
                  File sourceFile = new File(((Capture) attachments.get(i)).getmFilePath());
                  entity.addPart("File[" + i + "]", new FileBody(sourceFile));
                  Logger.debug(TAG, "other");
                  entity.addPart("FileNumber", new StringBody(String.valueOf(i)));
                  entity.addPart("FileType", new StringBody("other"));
               }

               // The length is read only after every part is added, so the percentages are based
               // on the full body.
               contentLength = entity.getContentLength();
               httpPost.setEntity(entity);
               HttpResponse httpResponse = httpClient.execute(httpPost);
               HttpEntity responseEntity = httpResponse.getEntity();

               int statusCode = httpResponse.getStatusLine().getStatusCode();
               if (statusCode == 200) {
                  response = EntityUtils.toString(responseEntity);
               }

            } catch (ClientProtocolException e) {
               Logger.error(TAG, e);
            } catch (IOException e) {
               Logger.error(TAG, e);
            } catch (Exception e) {
               Logger.error(TAG, e);
            } finally {
               // The connection manager is shut down on success and on every caught failure.
               httpClient.getConnectionManager().shutdown();
            }

            Logger.debug(getTag(), "Response:: " + response);
            if (!TextUtils.isEmpty(response)) {
               return response;
            } else {
               return ApiRequestFactory.buildServerErrorResponse(
                   LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().getResources().getString(R.string.please_try_again_in_few_minutes))).toString();
            }
         } catch (Exception e) {
            return ApiRequestFactory.buildServerErrorResponse(
                LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().getResources().getString(R.string.please_try_again_in_few_minutes))).toString();
         }
      }

      /**
       * Stores the response and whether AppUtils accepts it as a valid module reply; onPostExecute
       * reads both fields.
       */
      @Override
      public String doInBackground(Object[] voids) {
         try {
            responseBody = uploadGrievance();
            isModuleValid = AppUtils.isModuleValidSafely(responseBody);
            return responseBody;
         } catch (Exception e) {
            Logger.error(TAG, e);
         }
         return null;
      }

      /**
       * Moves the published percent onto the progress dialog on the UI thread.
       */
      @Override
      public void onProgressUpdate(Object[] values) {
         Logger.debug("progress", ": " + values[0]);
         progressDialog.setProgress((Integer) (values[0]));
      }


      /**
       * Closes the progress dialog, then either applies a valid response or reads its status_code.
       * A 401 only sets the force-logout flag; any other code shows the extracted error message.
       */
      @Override
      public void onPostExecute(Object result) {
         super.onPostExecute(result);
         try {
            if (progressDialog != null) {
               progressDialog.dismiss();
            }
            String responseCode = "";
            // Reads the responseBody field, not the result argument.
            if (isModuleValid) {
               applySubmitResult(responseBody);
            } else {
               JsonObject2 jsonObject = new JsonObject2(responseBody);
               responseCode = jsonObject.getString("status_code");

               if (responseCode.equalsIgnoreCase("401")) {
                  ApplicationLoader.getInstance().getAppComponent().setForceLogout(true);
               } else {
                  errorMessage = AppUtils.extractMessageSafe(responseBody);
                  Toast.makeText(GrievanceCreateActivityTest_.this, errorMessage, Toast.LENGTH_LONG)
                          .show();
               }
            }
         } catch (Exception e) {
            Logger.error(TAG, e);
         }
      }
   }


   /**
    * Recounts attachments per type from each path's extension and restyles the four buttons: a
    * non-zero count gives the active background, a visible number and white text. Example: a.pdf,
    * b.JPG and c.mp3 give document 1, image 1, audio 1 and video 0.
    */
   private void updateAttachmentCounts() {
      try {
         if (attachments != null && attachments.size() > 0) {
            // Keep track of individual file counts
            int imageCount = 0;
            int videoCount = 0;
            int documentCount = 0;
            int audioCount = 0;

            for (int i = 0; i < attachments.size(); i++) {
               String mFilePath = ((Capture) attachments
                       .get(i))
                       .getmFilePath()
                       .substring(((Capture) attachments.get(i)).getmFilePath().lastIndexOf(".") + 1,
                               ((Capture) attachments.get(i)).getmFilePath().length());

               // Documents
               if (mFilePath.equalsIgnoreCase("xls") ||
                       mFilePath.equalsIgnoreCase("xlsx") ||
                       mFilePath.equalsIgnoreCase("ppt") ||
                       mFilePath.equalsIgnoreCase("pptx") ||
                       mFilePath.equalsIgnoreCase("pdf") ||
                       mFilePath.equalsIgnoreCase("doc") ||
                       mFilePath.equalsIgnoreCase("docx")) {
                  documentCount++;
                  continue;
               }

               // Images
               if (mFilePath.equalsIgnoreCase("jpg") ||
                       mFilePath.equalsIgnoreCase("jpeg") ||
                       mFilePath.equalsIgnoreCase("png")) {
                  imageCount++;
                  continue;
               }

               // Audio
               if (mFilePath.equalsIgnoreCase("mp3")) {
                  audioCount++;
               }
               // Videos
               else if (mFilePath.equalsIgnoreCase("mp4")) {
                  videoCount++;
               }
            }

            // --- Audio visibility ---
            if (audioCount > 0) {
               audioAttachButton.setBackground(getResources().getDrawable(R.drawable.circular_button_background_active));
               audioCountLabel.setVisibility(View.VISIBLE);
               audioCountLabel.setText(String.valueOf(audioCount));
               audioLabel.setTextColor(Color.WHITE);
            } else {
               audioAttachButton.setBackground(getResources().getDrawable(R.drawable.circular_button_background));
               audioCountLabel.setVisibility(View.GONE);
               audioLabel.setTextColor(getResources().getColor(R.color.rb_attendance_background));
            }

            // --- Images visibility ---
            if (imageCount > 0) {
               imageAttachButton.setBackground(getResources().getDrawable(R.drawable.circular_button_background_active));
               imageCountLabel.setVisibility(View.VISIBLE);
               imageCountLabel.setText(String.valueOf(imageCount));
               imageLabel.setTextColor(Color.WHITE);
            } else {
               imageAttachButton.setBackground(getResources().getDrawable(R.drawable.circular_button_background));
               imageCountLabel.setVisibility(View.GONE);
               imageLabel.setTextColor(getResources().getColor(R.color.rb_attendance_background));
            }

            // --- Videos visibility ---
            if (videoCount > 0) {
               videoAttachButton.setBackground(getResources().getDrawable(R.drawable.circular_button_background_active));
               videoCountLabel.setVisibility(View.VISIBLE);
               videoCountLabel.setText(String.valueOf(videoCount));
               videoLabel.setTextColor(Color.WHITE);
            } else {
               videoAttachButton.setBackground(getResources().getDrawable(R.drawable.circular_button_background));
               videoCountLabel.setVisibility(View.GONE);
               videoLabel.setTextColor(getResources().getColor(R.color.rb_attendance_background));
            }

            // --- Documents visibility ---
            if (documentCount > 0) {
               documentAttachButton.setBackground(getResources().getDrawable(R.drawable.circular_button_background_active));
               documentCountLabel.setVisibility(View.VISIBLE);
               documentCountLabel.setText(String.valueOf(documentCount));
               documentLabel.setTextColor(Color.WHITE);
            } else {
               documentAttachButton.setBackground(getResources().getDrawable(R.drawable.circular_button_background));
               documentCountLabel.setVisibility(View.GONE);
               documentLabel.setTextColor(getResources().getColor(R.color.rb_attendance_background));
            }

         } else {
            // Hide all counts
            audioCountLabel.setVisibility(View.GONE);
            videoCountLabel.setVisibility(View.GONE);
            imageCountLabel.setVisibility(View.GONE);
            documentCountLabel.setVisibility(View.GONE);

            // Reset backgrounds & label colors
            audioAttachButton.setBackground(getResources().getDrawable(R.drawable.circular_button_background));
            videoAttachButton.setBackground(getResources().getDrawable(R.drawable.circular_button_background));
            imageAttachButton.setBackground(getResources().getDrawable(R.drawable.circular_button_background));
            documentAttachButton.setBackground(getResources().getDrawable(R.drawable.circular_button_background));

            documentLabel.setTextColor(getResources().getColor(R.color.rb_attendance_background));
            videoLabel.setTextColor(getResources().getColor(R.color.rb_attendance_background));
            imageLabel.setTextColor(getResources().getColor(R.color.rb_attendance_background));
            audioLabel.setTextColor(getResources().getColor(R.color.rb_attendance_background));
         }
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Receives the answer to the 1234 requests; the first grant result is read and nothing is done
    * with it.
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (grantResults.length > 0) {
         int grantResult = grantResults[0];
      }

   }

   /**
    * Re-attaches the watcher and click listeners every time the screen returns to the front.
    */
   @Override
   public void onResume() {
      super.onResume();
      registerListeners();

   }

   /**
    * Removes through runOnUiThread; from a click handler that already runs on the UI thread, so
    * the removal happens immediately and the count update the caller makes next sees the shorter
    * list. An index that is out of range is logged.
    */
   private void removeAttachment(final int position) {
      runOnUiThread(new Runnable() {
         @Override
         public void run() {
            try {
               attachments.remove(position);
               refreshAttachmentList();
            } catch (Exception ex) {
               Logger.error(TAG, ex);
            }

         }
      });
   }

   /**
    * Stops any attachment playback when the screen leaves the front; errors are ignored.
    */
   @Override
   public void onPause() {
      super.onPause();
      try {
         attachmentAdapter.stopPlayback();
      } catch (Exception e) {
         // fail silently
      }
   }

   /**
    * The toolbar home item goes through the back dispatcher so it shares the back callback's
    * keyboard hiding and exit transition.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case android.R.id.home:
            getOnBackPressedDispatcher().onBackPressed();
            return true;
      }
      return super.onOptionsItemSelected(item);
   }

   /**
    * Success dialog with a custom layout, width set to the screen width minus 200 pixels and not
    * cancelable. OK dismisses it and goes back, which finishes this screen through the back
    * callback.
    */
   public void showMessageDialog(String message) {
      try {
         LayoutInflater layoutInflater = LayoutInflater.from(GrievanceCreateActivityTest_.this);
         View alertDialogView = layoutInflater.inflate(R.layout.alert_dialog_list_prompt, null);
         AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(GrievanceCreateActivityTest_.this);
         alertDialogBuilderUserInput.setView(alertDialogView);
         AppCompatTextView headingTextView =
                 alertDialogView.findViewById(R.id.heading_textview);
         AppCompatTextView contentTextView =
                 alertDialogView.findViewById(R.id.text_content);
         AppCompatButton dialogOk = alertDialogView.findViewById(R.id.dialog_ok_button);
         dialogOk.setText("Ok");
         headingTextView.setText(R.string.successful);
         contentTextView.setText(message);
         final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
         alertDialog.show();
         if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setLayout(AppUtils.getScreenWidth(GrievanceCreateActivityTest_.this) - 200, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow()
                    .setBackgroundDrawableResource(
                            R.drawable.alert_dialog_background_rounded_corner);
         }
         alertDialog.setCancelable(false);
         AppUtils.boldAppCompatTextView(headingTextView);
         dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               alertDialog.dismiss();
               onBackPressed();
            }
         });
      } catch (Exception e) {
         Logger.error(TAG, e);
      }

   }


   /**
    * Runs only for a non-empty response: it resets the spinner, attachments, fields and tagId,
    * redraws, then shows the success message extracted from the response.
    */
   private void applySubmitResult(String response) {
      try {
         if (!TextUtils.isEmpty(response)) {
            if (categorySpinner != null)
               categorySpinner.setSelection(0);
            attachments.clear();
            titleInput.setText("");
            descriptionInput.setText("");
            tagId = "";
            refreshAttachmentList();
            updateAttachmentCounts();
            String success = AppUtils.extractSuccessMessage(response);
            showMessageDialog(
                    LanguagesKeySet.getInstance().getApp_The_admin_will_get_in_touch_with_you(success)
            );
         }
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Fragment wrapper that shows the menu dialog built by the host activity. Its state is saved so
    * the framework can rebuild it after recreation.
    */
   public static class AttachmentPickerDialog extends DialogFragment {

      public String title;
      public String message;
      public int layoutId;
      public GrievanceCreateActivityTest_ host;

      /**
       * The framework recreates fragments through a public no-argument constructor; the fields are
       * then filled from the saved state.
       */
      public AttachmentPickerDialog() {
      }

      public AttachmentPickerDialog(GrievanceCreateActivityTest_ host, String title, String message, int layoutId) {
         this.title = title;
         this.message = message;
         this.layoutId = layoutId;
         this.host = host;
      }

      /**
       * Saves the key, title and menu resource so onCreateDialog can rebuild the same menu after
       * recreation.
       */
      @Override
      public void onSaveInstanceState(Bundle outState) {
         super.onSaveInstanceState(outState);
         outState.putString("title", this.title);
         outState.putString("message", this.message);
         outState.putInt("layoutId", this.layoutId);
      }

      /**
       * On recreation the fields come back from the bundle and the host is taken from the new
       * activity, which is told that this is its current chooser. The menu dialog is then built by
       * the host.
       */
      @Override
      public Dialog onCreateDialog(Bundle savedInstanceState) {
         if (savedInstanceState != null) {
            this.title = savedInstanceState.getString("title", this.title);
            this.message = savedInstanceState.getString("message", this.message);
            this.layoutId = savedInstanceState.getInt("layoutId", this.layoutId);
            this.host = (GrievanceCreateActivityTest_) getActivity();
            this.host.pickerDialog = this;
         }
         return this.host.buildPickerMenuDialog(this.title, this.message, this.layoutId);
      }

   }

}
