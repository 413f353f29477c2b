/*
 * Lets a user compose a discussion-forum question and post it: a description of up to 280
 * characters, at least one tag chosen from chips, and at most one image or video attachment.
 * onCreate reads the intent extras (title, module id, tag JSON and, through the module id, the
 * size limits), binds views, builds the tag chips and subscribes to tag updates for the module.
 * The attach button opens a four-item dialog whose items check camera permission where needed and
 * launch camera or picker intents. onActivityResult turns each result into the single Capture kept
 * in attachments, and updateAttachmentPreview shows it and enables or disables posting against the
 * limits. Posting runs PostTask, which uploads a multipart request in the background with progress
 * and, when the response is valid, shows its message and finishes with RESULT_OK.
 */
package com.application.ui.activity.discussionforum;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.R;
import com.application.beans.Capture;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Tag;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import unnamed.ActivityUtils;
import unnamed.AppConstants;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventBus;
import androidx.core.content.FileProvider;
import unnamed.JsonArrayWrapper;
import org.json.JSONException;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.PermissionCallback;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.ProgressMultipartEntity;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import unnamed.UploadProgressDialog;
import unnamed.ApiRequestFactory;
import androidx.activity.OnBackPressedCallback;

public class AskInForumActivityTest extends BaseFontActivity {
	public static final String LOG_TAG = AskInForumActivityTest.class.getSimpleName();
	public final int requestCode = 1017;
	public ImageView backButton;
	public ActivityResultLauncher cameraPermissionLauncher;
	public ActivityResultLauncher galleryPermissionLauncher;
	public ActivityResultLauncher videoCameraPermissionLauncher;
	public ActivityResultLauncher videoGalleryPermissionLauncher;
	public ConstraintLayout rootLayout;
	public AppCompatTextView selectTagsView;
	public AppCompatTextView askQuestionView;
	public AppCompatTextView attachmentLabelView;
	public AppCompatTextView attachmentErrorText;
	public AppCompatTextView maxAttachmentView;
	public AppCompatEditText descriptionEditText;
	public AppCompatTextView charCountView;
	public AppCompatTextView postButton;
	public AppCompatImageView removeAttachmentButton;
	public AppCompatTextView attachButton;
	public AppCompatImageView attachmentPreview;
	public AppCompatImageView videoIcon;
	public ConstraintLayout attachmentLayout;
	public ConstraintLayout emptyAttachmentLayout;
	public CardView attachmentCard;
	public ChipGroup tagChipGroup;
	public String title;
	public String moduleId;
	public String comingFrom = "0";
	/**
	 * JSON array text of the module's tags, taken from the TagList extra or from a tag update;
	 * while it is null, loadSelectedTags builds no chips.
	 */
	public String tagList = null;
	public String postText, selectTagsText, askQuestionText, hintText, attachmentText, maxAttachmentText;
	public AppUtils.ResultCallback tagUpdateCallback;
	/**
	 * Filled by loadSelectedTags by splitting the comma-separated id string stored for the module.
	 */
	public final ArrayList selectedTagIds = new ArrayList<String>();
	/**
	 * Ids, not names, of the chips currently toggled on; joined with commas they become the TagID
	 * part of the upload, and the post button refuses to submit while this list is empty.
	 */
	public final ArrayList<String> selectedTags = new ArrayList<>();
	/**
	 * Holds at most one Capture: onActivityResult clears it before adding the one picked file, and
	 * the remove button clears it. Each Capture's thumbnail-path field carries the file extension,
	 * which decides image or video handling.
	 */
	public ArrayList<Capture> attachments = new ArrayList<>();
	/**
	 * Where the camera writes the photo; set by launchCameraCapture, saved across recreation, and
	 * read back when the 2001 result arrives.
	 */
	public String photoPath;
	public Uri photoUri;
	public boolean dialogShowing = false;
	public AttachmentDialog attachmentDialog;
	/**
	 * Per-module limits read in getIntentData only when a moduleId extra is present; a size limit
	 * of 0 turns its check off in updateAttachmentPreview and drops the Max hint from the dialog
	 * captions.
	 */
	public long imageSizeLimitMb = 0, videoSizeLimitMb = 0, maxAttachmentCount = 0, maxPostCount = 0;
	/**
	 * Description cap kept by the text watcher, which cuts anything longer.
	 */
	public final int maxDescriptionLength=280;
	/**
	 * Size of the current attachment in MB, rounded to two decimals, written by
	 * updateAttachmentPreview.
	 */
	public double attachmentSizeMb = 0;
	
	
	/**
	 * Looks up the views and applies the captions prepared by loadStrings, so it must run after
	 * loadStrings. If a lookup returns null, the next call on that view throws; the catch logs it
	 * and every view assigned after that point stays null.
	 */
	private void bindViews() {
		try {
			rootLayout = findViewById(R.id.rootLayout);
			selectTagsView = findViewById(R.id.selectTags);
			selectTagsView.setText(selectTagsText);
			AppUtils.boldAppCompatTextView(selectTagsView);
			askQuestionView = findViewById(R.id.askQuestion);
			
			askQuestionView.setText(askQuestionText);
			AppUtils.boldAppCompatTextView(askQuestionView);
			attachmentLabelView = findViewById(R.id.attachmentText);
			attachmentLabelView.setText(attachmentText);
			AppUtils.boldAppCompatTextView(attachmentLabelView);
			attachmentErrorText = findViewById(R.id.attachmentErrorText);
			maxAttachmentView = findViewById(R.id.maxAttachment);
			maxAttachmentView.setText(maxAttachmentText);
			AppUtils.boldAppCompatTextView(maxAttachmentView);
			descriptionEditText = findViewById(R.id.description);
			descriptionEditText.setHint(hintText);
			charCountView = findViewById(R.id.charCount);
			attachButton = findViewById(R.id.attachButton);
			videoIcon = findViewById(R.id.videoIcon);
			attachmentPreview = findViewById(R.id.attachmentPreview);
			removeAttachmentButton = findViewById(R.id.removeAttachment);
			emptyAttachmentLayout = findViewById(R.id.emptyAttachmentLayout);
			attachmentLayout = findViewById(R.id.layoutAttachment);
			attachmentCard = findViewById(R.id.attachmentCard);
			postButton=findViewById(R.id.post);
			postButton.setText(postText);
			tagChipGroup = findViewById(R.id.tagGroup);
		} catch (Exception exce) {
			Logger.error(LOG_TAG, exce);
		}
	}
	
	/**
	 * Shows the intent's title or, when that is null or empty, the module's name looked up by
	 * moduleId, so getIntentData must have run first.
	 */
	private void setupToolbar() {
		try {
			AppCompatTextView toolbarTitle = findViewById(R.id.toolbarTitle);
			backButton = findViewById(R.id.backButton);
			
			if (!TextUtils.isEmpty(title)) {
				toolbarTitle.setText(title);
			} else {
				toolbarTitle.setText(AppUtils.getModuleKey(moduleId));
			}
			AppUtils.boldAppCompatTextView(toolbarTitle);
			
		} catch (Exception e) {
			Logger.error(LOG_TAG, e);
		}
		
	}
	
	private void setupClickListeners() {
		// Going through the dispatcher runs the callback registered in onCreate, which hides the
		// keyboard, finishes and applies the exit transition.
		backButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
		
		attachButton.setOnClickListener(v -> showAttachmentDialog());
		
		// Clearing the list and refreshing hides the preview, resets the error text and card
		// colour, and re-enables both post and the attach button.
		removeAttachmentButton.setOnClickListener(v -> {
			attachments.clear();
			updateAttachmentPreview();
		});
		
		postButton.setOnClickListener(v -> {
			Logger.debug(LOG_TAG, "Line 305 -> Clicked!!!");
			// A question needs at least one selected tag; the network and description checks
			// follow in submitQuestion.
			if (selectedTags.size()>0){
				submitQuestion();
			} else {
				Toast.makeText(this, LanguagesKeySet.getInstance().getApp_discussion_forum_please_select_atleast_one_tag("Select at least one tag"), Toast.LENGTH_SHORT).show();
			}
		});
		addTextWatcher();
	}
	
	private void addTextWatcher() {
		try {
			descriptionEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Counts characters as they change: at 120 characters the counter reads
					// 120/280. Longer text, such as a 300-character paste, is cut to its first 280
					// characters and the cursor is put at the end; the setText call re-enters this
					// listener with the shorter text, which takes the else branch before the outer
					// call finishes.
					int inputLength = s.length();
					if (inputLength > maxDescriptionLength) {
						charCountView.setTextColor(Color.RED);
						descriptionEditText.setText(s.subSequence(0, maxDescriptionLength));
						descriptionEditText.setSelection(maxDescriptionLength);
						charCountView.setText(maxDescriptionLength + "/" + maxDescriptionLength);
					} else {
						charCountView.setTextColor(Color.BLACK);
						charCountView.setText(inputLength + "/" + maxDescriptionLength);
					}
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		} catch (Exception exce) {
			Logger.error(LOG_TAG, exce);
		}
	}
	
	/**
	 * Starts the upload only when a network is available and the trimmed description is non-empty;
	 * a description of only spaces counts as empty and shows a toast instead.
	 */
	public final void submitQuestion() {
		try {
			if (!AppUtils.isNetworkConnected()) {
				Toast.makeText(this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show();
				return;
			}
			String description = descriptionEditText.getText().toString().trim();
			
			if (!TextUtils.isEmpty(description)) {
				PostTask postTask = new PostTask();
				// Runs on the shared thread pool; doInBackground ignores the arguments passed
				// here.
				postTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
			} else if (TextUtils.isEmpty(description)) {
				Toast.makeText(AskInForumActivityTest.this, "Please write something!", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception exce) {
			Logger.error(LOG_TAG, exce);
		}
	}
	
	
	/**
	 * Dismisses any earlier attachment dialog and shows a fresh one through the platform fragment
	 * manager, keeping the current instance in attachmentDialog for the launch methods to dismiss.
	 */
	private void showAttachmentDialog() {
		try{
			if (!dialogShowing) {
				if (attachmentDialog != null) {
					attachmentDialog.dismiss();
				}
				attachmentDialog = null;
				attachmentDialog = new AttachmentDialog();
				attachmentDialog.show(getFragmentManager(), "dialog");
				dialogShowing = false;
			}
		} catch (Exception exce) {
			Logger.error(LOG_TAG, exce);
		}
		
	}
	
	/**
	 * Refreshes the attachment area from the first Capture. The size comes from the file on disk:
	 * 3,670,016 bytes is 3584.00 KB, then 3.50 MB, each step rounded to two decimals. The stored
	 * extension picks the branch: jpg, jpeg, png and webp in any case are decoded as images,
	 * anything else gets a video thumbnail. When the matching limit is above 0 and exceeded, for
	 * example 3.50 MB against a limit of 3, the card turns red, the error shows and post is
	 * disabled.
	 */
	private void updateAttachmentPreview() {
		if(attachments.size()>0){
			Double attachmentSizeMb = 0.0;
			String filePath = attachments.get(0).getmFilePath();
			String mFileType = attachments.get(0).getmFileThumbnailPath();
			Logger.debug(LOG_TAG, filePath);
			Logger.debug(LOG_TAG, mFileType);
			File fileInfo = new File(filePath);
			double fileSizeInBytes = fileInfo.length();
			double fileSizeInKB = fileSizeInBytes / 1024;
			fileSizeInKB = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", fileSizeInKB));
			attachmentSizeMb = fileSizeInKB / 1024;
			attachmentSizeMb = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", attachmentSizeMb));
			this.attachmentSizeMb = attachmentSizeMb;
			if (mFileType.equalsIgnoreCase("jpg") || mFileType.equalsIgnoreCase("jpeg") || mFileType.equalsIgnoreCase("png") || mFileType.equalsIgnoreCase("webp")) {
				String selectedImagePath = attachments.get(0).getmFilePath();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				// A sample size of 8 keeps one pixel in eight along each side, so a 4000x3000
				// photo previews at 500x375 using a sixty-fourth of the memory.
				options.inSampleSize = 8;
				Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath, options);
				// Turns the preview upright from the file's EXIF orientation; rotateBitmapIfNeeded
				// may also rewrite the file on disk.
				bitmap= rotateBitmapIfNeeded(selectedImagePath,bitmap);
				attachmentPreview.setImageBitmap(bitmap);
				if(imageSizeLimitMb > 0 && attachmentSizeMb > imageSizeLimitMb){
					attachmentErrorText.setVisibility(View.VISIBLE);
					attachmentErrorText.setText(LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded("Sorry, image size exceeds") + " " + imageSizeLimitMb + " MB");
					attachmentCard.setCardBackgroundColor(getColor(R.color.red));
					postButton.setEnabled(false);
				} else {
					attachmentErrorText.setVisibility(View.INVISIBLE);
					attachmentErrorText.setText("");
					postButton.setEnabled(true);
					attachmentCard.setCardBackgroundColor(getColor(R.color.card_background));
				}
			} else {
				// MICRO_KIND asks the platform for a small thumbnail taken from a frame of the
				// video at filePath.
				Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MICRO_KIND);
				attachmentPreview.setImageBitmap(bitmap);
				if(videoSizeLimitMb > 0 && attachmentSizeMb > videoSizeLimitMb){
					attachmentErrorText.setText(LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded("Sorry, video size exceeds") + " " + videoSizeLimitMb + " MB");
					attachmentCard.setCardBackgroundColor(getColor(R.color.red));
					attachmentErrorText.setVisibility(View.VISIBLE);
					postButton.setEnabled(false);
				} else {
					attachmentErrorText.setText("");
					attachmentCard.setCardBackgroundColor(getColor(R.color.card_background));
					attachmentErrorText.setVisibility(View.INVISIBLE);
					postButton.setEnabled(true);
				}
			}
			
			// With an attachment present, the attach button loses its text and click listener, so
			// a second file cannot be added until this one is removed.
			attachmentLayout.setVisibility(View.VISIBLE);
			attachmentPreview.setVisibility(View.VISIBLE);
			removeAttachmentButton.setVisibility(View.VISIBLE);
			emptyAttachmentLayout.setVisibility(View.GONE);
			attachButton.setText("");
			attachButton.setOnClickListener(null);
		} else {
			attachmentLayout.setVisibility(View.GONE);
			attachmentPreview.setVisibility(View.GONE);
			removeAttachmentButton.setVisibility(View.GONE);
			emptyAttachmentLayout.setVisibility(View.VISIBLE);
			attachmentErrorText.setText("");
			attachmentErrorText.setVisibility(View.INVISIBLE);
			attachmentCard.setCardBackgroundColor(getColor(R.color.card_background));
			postButton.setEnabled(true);
			// Restores the click listener removed in the branch above once no attachment is left.
			attachButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showAttachmentDialog();
				}
			});
		}
	}
	
	/**
	 * Reads the EXIF orientation and, for 90, 180 or 270 degrees, returns the preview rotated
	 * clockwise by that angle; an orientation of 90 turns a 500x375 preview into 375x500. Other
	 * orientations, mirrored ones included, map to 0 and return the input unchanged. If reading or
	 * rotating throws, the input bitmap comes back as it was.
	 */
	private Bitmap rotateBitmapIfNeeded(String imagePath, Bitmap bitmap) {
		Bitmap originalBitmap = bitmap;
		try {
			ExifInterface exif = new ExifInterface(imagePath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			
			int rotationAngle = getRotationDegrees(orientation);
			
			Matrix matrix = new Matrix();
			// Upright images (angle 0) are left as they are.
			if (rotationAngle != 0) {
				matrix.preRotate(rotationAngle);
				// The final true turns on filtering, so the rotated pixels are smoothed rather
				// than copied nearest-neighbour.
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				// Overwrites the file at imagePath in place with the rotated full-size image, as JPEG
				// at quality 90, whatever its original extension. The later upload then sends the
				// rewritten file.
				Bitmap fullSize = BitmapFactory.decodeFile(imagePath);
				saveBitmapToFile(imagePath, Bitmap.createBitmap(fullSize, 0, 0, fullSize.getWidth(), fullSize.getHeight(), matrix, true));
				if(bitmap != null){
					originalBitmap = bitmap;
				}
			}
		} catch (Exception exce) {
			Logger.error(LOG_TAG, exce);
		}
		return originalBitmap;
	}
	
	/**
	 * Compresses the bitmap as JPEG at quality 90 into file_path, replacing whatever is there; a
	 * failure only prints a stack trace and returns normally.
	 */
	private void saveBitmapToFile(String file_path, Bitmap bitmap) {
		try {
			String filename = new File(file_path).getAbsolutePath();
			File file = new File(filename);
			FileOutputStream outputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
			outputStream.flush();
			outputStream.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Maps an EXIF orientation constant to a clockwise angle in degrees; anything but the three
	 * plain rotations gives 0.
	 */
	private int getRotationDegrees(int orientation) {
		if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
			return 90;
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
			return 180;
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
			return 270;
		}
		return 0;
	}
	
	/**
	 * Fetches each caption from the language key set, passing the English literal as its fallback;
	 * bindViews applies them, so this runs before it in onCreate.
	 */
	private void loadStrings() {
		askQuestionText = LanguagesKeySet.getInstance().getApp_discussion_forum_ask_question("Ask Question*");
		attachmentText = LanguagesKeySet.getInstance().getApp_discussion_forum_attachment("Attachment");
		selectTagsText = LanguagesKeySet.getInstance().getApp_discussion_forum_select_tags("Select Tag(s)");
		postText = LanguagesKeySet.getInstance().getApp_discussion_forum_post("POST");
		hintText = LanguagesKeySet.getInstance().getApp_discussion_forum_please_enter_question("Enter the Text");
		maxAttachmentText = LanguagesKeySet.getInstance().getApp_discussion_forum_max_1_attachment_either_image_or_video("Max 1 attachment either Image or Video");
		
	}
	
	
	/**
	 * The framework re-creates fragments through the public no-argument constructor, so the
	 * activity is the one the fragment is attached to.
	 */
	public static class AttachmentDialog extends DialogFragment {
		
		public AttachmentDialog() {
		
		}
		
		/**
		 * Builds the dialog through the host activity, so the fragment only works while attached
		 * to an AskInForumActivityTest; under any other host the cast throws.
		 */
		@NonNull
		@Override
		public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
			return ((AskInForumActivityTest) getActivity()).createAttachmentDialog(savedInstanceState);
		}
		
		
		// The fragment takes the dialog's dismiss listener (a dialog that has one of its own throws
		// when the fragment shows it), so the dismiss is logged here.
		@Override
		public void onDismiss(@NonNull DialogInterface dialog) {
			super.onDismiss(dialog);
			Logger.debug(LOG_TAG, "onDismiss() called.");
		}
	}
	
	/**
	 * Builds the attachment chooser from a four-item menu resource and relabels and wires the
	 * items by position: 0 takes a photo, 1 picks a photo, 2 records a video, 3 picks a video. If
	 * setting up the items throws, the error is logged and the dialog is still returned with
	 * whatever was wired before the failure.
	 */
	private ShareDialog createAttachmentDialog(Bundle savedInstanceState){
		ShareDialog shareDialog=new ShareDialog.ShareDialogBuilder(AskInForumActivityTest.this)
				.setIcon(null)
				.setTitle(LanguagesKeySet.getInstance().getApp_discussion_forum_choose_option("Choose Attachment Source"))
				.setMenu(R.menu.share_menu_four_items).build();
		try{
			Menu menu = shareDialog.getMenu();
			String captionTakePhoto = LanguagesKeySet.getInstance().getApp_discussion_forum_take_a_photo(getResources().getString(R.string.app_attendance_take_a_photo));
			String captionUploadPhoto = LanguagesKeySet.getInstance().getApp_discussion_forum_upload_photo_from_gallery(getResources().getString(R.string.app_upload_photo_from_gallery));
			
			
			Logger.debug(LOG_TAG, "imageUploadLimit : " + imageSizeLimitMb);
			
			// The size hint is appended only when the app's upload-limit flag is "1" and a limit
			// is set; with an image limit of 5 both photo captions gain " (Max 5 MB)".
			if (ApplicationLoader.getInstance().getAppComponent().getUploadLimitFlag().equalsIgnoreCase("1") && imageSizeLimitMb > 0) {
				captionTakePhoto = captionTakePhoto + " (Max " + (int) imageSizeLimitMb + " MB)";
				captionUploadPhoto = captionUploadPhoto + " (Max " + (int) imageSizeLimitMb + " MB)";
			}
			
			SpannableString takePhotoText = new SpannableString(captionTakePhoto);
			SpannableString uploadPhotoText = new SpannableString(captionUploadPhoto);
			
			String captionTakeVideo = LanguagesKeySet.getInstance().getApp_discussion_forum_take_a_video(getResources().getString(R.string.app_attendance_take_a_video));
			
			String captionUploadVideo = LanguagesKeySet.getInstance().getApp_discussion_forum_upload_video_from_gallery(getResources().getString(R.string.app_upload_video_from_gallery));
			
			Logger.debug(LOG_TAG, "videoUploadLimit : " + videoSizeLimitMb);
			
			if (ApplicationLoader.getInstance().getAppComponent().getUploadLimitFlag().equalsIgnoreCase("1") && videoSizeLimitMb > 0) {
				captionTakeVideo = captionTakeVideo + " (Max " + (int) videoSizeLimitMb + " MB)";
				captionUploadVideo = captionUploadVideo + " (Max " + (int) videoSizeLimitMb + " MB)";
			}
			
			SpannableString takeVideoText = new SpannableString(captionTakeVideo);
			SpannableString uploadVideoText = new SpannableString(captionUploadVideo);
			
			
			// Each span covers the whole caption, so every menu title is painted dark gray.
			takePhotoText.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, takePhotoText.length(), 0);
			uploadPhotoText.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, uploadPhotoText.length(), 0);
			takeVideoText.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, takeVideoText.length(), 0);
			uploadVideoText.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, uploadVideoText.length(), 0);
			
			menu.getItem(0).setTitle(takePhotoText);
			menu.getItem(1).setTitle(uploadPhotoText);
			menu.getItem(2).setTitle(takeVideoText);
			menu.getItem(3).setTitle(uploadVideoText);
			
			shareDialog.setCanceledOnTouchOutside(true);
			shareDialog.setExpanded(true);
			
			menu.getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// Without camera permission an explanation dialog comes first; its positive
					// button requests the permission through cameraPermissionLauncher, whose grant
					// callback then opens the camera. Returning true marks the click handled in
					// both paths.
					if(!hasPermissionForType(0)){
						AppUtils.showPermissionDialog(AskInForumActivityTest.this, false, new String[]{Manifest.permission.CAMERA}, new PermissionDeniedAction() {
							@Override
							public void onNegative() {
							
							}
							
							@Override
							public void onPositive() {
								PermissionManager.getInstance().requestPermission(AskInForumActivityTest.this,Manifest.permission.CAMERA,cameraPermissionLauncher);
							}
						});
						return true;
					} else {
						launchCameraCapture();
						return true;
					}
				}
			});
			
			menu.getItem(1).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// The gallery item opens the picker directly, with no permission step here.
					pickImageFromGallery();
					return true;
				}
			});
			
			menu.getItem(2).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// Same flow as the photo item, but through videoCameraPermissionLauncher,
					// whose grant leads to captureVideo.
					if (!hasPermissionForType(2)) {
						AppUtils.showPermissionDialog(AskInForumActivityTest.this, false, new String[]{Manifest.permission.CAMERA}, new PermissionDeniedAction() {
							@Override
							public void onNegative() {
							
							}
							
							@Override
							public void onPositive() {
								PermissionManager.getInstance().requestPermission(AskInForumActivityTest.this, Manifest.permission.CAMERA, videoCameraPermissionLauncher);
							}
						});
						return true;
					} else {
						captureVideo();
						return true;
					}
				}
			});
			
			menu.getItem(3).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					pickVideoFromGallery();
					return true;
				}
			});
			
		} catch (Exception exce){
			Logger.error(LOG_TAG, exce);
		}
		
		return shareDialog;
	}
	
	/**
	 * Answers whether the permissions needed by one action type are granted, chosen by SDK level.
	 * Types 0 and 2 need CAMERA. Types 1, 3 and 5 need the image, video or audio media permission
	 * on Android 13 and up, READ_EXTERNAL_STORAGE on 11 and 12, and WRITE_EXTERNAL_STORAGE below
	 * 11. Type 4 needs RECORD_AUDIO plus that storage permission below 13, type 6 needs only the
	 * storage permission below 13, and any other number returns false.
	 */
	private boolean hasPermissionForType(int type) {
		switch (type) {
			case 0:
			case 2:
				return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
						== PackageManager.PERMISSION_GRANTED;
				
			case 1:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					return ContextCompat.checkSelfPermission(this,
							Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
					return ContextCompat.checkSelfPermission(this,
							Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				return ContextCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				
			case 3:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					return ContextCompat.checkSelfPermission(this,
							Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
					return ContextCompat.checkSelfPermission(this,
							Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				return ContextCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				
			case 5:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					return ContextCompat.checkSelfPermission(this,
							Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
					return ContextCompat.checkSelfPermission(this,
							Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				return ContextCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				
			case 4:
				// Collects every missing permission, so the answer is true only when the list ends
				// empty; on Android 13 and up only RECORD_AUDIO is checked.
				ArrayList<String> missingPermissions = new ArrayList<>();
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
					missingPermissions.add(Manifest.permission.RECORD_AUDIO);
				}
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
						}
					} else {
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
						}
					}
				}
				return missingPermissions.isEmpty();
				
			case 6:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return true;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
					return ContextCompat.checkSelfPermission(this,
							Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				return ContextCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				
			default:
				return false;
		}
	}
	
	/**
	 * Names a new JPEG in the app's folder under the public Pictures directory, creating the
	 * folder when absent and returning null when that fails. The name is IMG_ plus a timestamp to
	 * the second in the form yyyyMMdd_HHmmss, so two captures in the same second get the same
	 * path. The file itself is not created here; the camera writes it.
	 */
	private static File createImageFile() {
		File storageDir = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				AppConstants.PHOTO_FOLDER);
		if (!storageDir.exists()) {
			if (!storageDir.mkdirs()) return null;
		}
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
				.format(new Date());
		return new File(storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
	}
	
	/**
	 * Starts the camera with EXTRA_OUTPUT pointing at a fresh file, so the full-size picture lands
	 * at photoPath and the result returns with code 2001. Where ActivityUtils says a FileProvider
	 * is needed, the camera gets a content URI under the app's provider authority, otherwise a
	 * plain file URI. A null file from createImageFile throws at getAbsolutePath, which the catch
	 * logs, and no camera opens.
	 */
	private void launchCameraCapture() {
		try{
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File picFile = createImageFile();
		photoPath = picFile.getAbsolutePath();
		if (ActivityUtils.needsFileProvider()) {
			photoUri = FileProvider.getUriForFile(AskInForumActivityTest.this, "com.example.forum", picFile);
		} else {
			photoUri = Uri.fromFile(picFile);
		}
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(takePictureIntent, 2001);
		attachmentDialog.dismiss();
		dialogShowing = false;
		} catch (Exception exce){
			Logger.error(LOG_TAG, exce);
		}
	}
	
	/**
	 * Opens an image picker, ACTION_GET_CONTENT on Android 11 and up and ACTION_PICK below; the
	 * result returns with code 1001 and the chooser dialog is dismissed.
	 */
	private void pickImageFromGallery() {
		try {
			Intent photoPickerIntent;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			} else {
				photoPickerIntent = new Intent(Intent.ACTION_PICK);
			}
			photoPickerIntent.setType("image/*");
			photoPickerIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivityForResult(photoPickerIntent, 1001);
			attachmentDialog.dismiss();
			dialogShowing = false;
		} catch (Exception exce) {
			Logger.error(LOG_TAG, exce);
		}
	}
	
	/**
	 * Records a video with a camera app, result code 2002. When no app can handle the intent
	 * nothing starts, but the chooser dialog still closes.
	 */
	private void captureVideo() {
		try {
			Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			// Ensure that there's a camera activity to handle the intent
			if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
				startActivityForResult(takeVideoIntent, 2002);
			}
			attachmentDialog.dismiss();
			dialogShowing = false;
		} catch (Exception exce) {
			Logger.error(LOG_TAG, exce);
		}
	}
	
	/**
	 * Opens a video picker, ACTION_GET_CONTENT on Android 11 and up and ACTION_OPEN_DOCUMENT
	 * below; CATEGORY_OPENABLE limits the choices to items that can be opened as streams. The
	 * result returns with code 1002.
	 */
	private void pickVideoFromGallery() {
		try {
			Intent photoPickerIntent;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			} else {
				photoPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			}
			photoPickerIntent.setType("video/*");
			photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
			photoPickerIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivityForResult(photoPickerIntent, 1002);
			attachmentDialog.dismiss();
			dialogShowing = false;
		} catch (Exception exce) {
			Logger.error(LOG_TAG, exce);
		}
	}
	
	// Each launcher runs its action once the permission is granted; otherwise it asks again (REQUEST_AGAIN) or points to the app settings (OPEN_SETTINGS).
	private void registerPermissionLaunchers() {
		// Registration happens in onCreate before the activity starts, as the Activity Result API
		// requires; registering once the activity is started throws.
		cameraPermissionLauncher = registerForActivityResult(
				new RequestPermission(),
				new ActivityResultCallback<Boolean>() {
					@Override
					public void onActivityResult(Boolean granted) {
						if (granted) {
							Logger.debug(LOG_TAG, "permission granted");
							launchCameraCapture();
						} else {
							// A refusal is classified by PermissionManager; only its REQUEST_AGAIN
							// and OPEN_SETTINGS results lead to a dialog, and any other result
							// does nothing.
							PermissionManager.getInstance().checkPermissions(granted,
									new PermissionCallback() {
										@Override
										public void onPermissionResult(ArrayList denied, ArrayList granted, ArrayList alwaysDenied, int result) {
											if(result == PermissionManager.REQUEST_AGAIN){
												AppUtils.showPermissionDialog(AskInForumActivityTest.this, false, (String[]) denied.toArray(new String[0]), new PermissionDeniedAction() {
													@Override
													public void onNegative() {
													
													}
													
													@Override
													public void onPositive() {
														// Re-requests only the first denied permission
														// through the same launcher, so a later grant still
														// ends in launchCameraCapture.
														PermissionManager.getInstance().requestPermission(AskInForumActivityTest.this,(String) denied.get(0),cameraPermissionLauncher);
													}
												});
											} else if(result == PermissionManager.OPEN_SETTINGS){
												AppUtils.showPermissionDialog(AskInForumActivityTest.this, true, (String[]) PermissionManager.getInstance().getDeniedPermissions(AskInForumActivityTest.this, denied).toArray(new String[0]), new PermissionDeniedAction() {
													@Override
													public void onNegative() {
													
													}
													
													@Override
													public void onPositive() {
														// Opens this app's details page in system settings,
														// where a permission refused for good can be turned
														// on by hand.
														Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
														Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
														intent.setData(uri);
														startActivity(intent);
													}
												});
											}
										}
									});
						}
					}
				});
		
		galleryPermissionLauncher = registerForActivityResult(
				new RequestPermission(),
				new ActivityResultCallback<Boolean>() {
					@Override
					public void onActivityResult(Boolean granted) {
						if (granted) {
							Logger.debug(LOG_TAG, "permission granted");
							pickImageFromGallery();
						} else {
							PermissionManager.getInstance().checkPermissions(granted,
									new PermissionCallback() {
										@Override
										public void onPermissionResult(ArrayList denied, ArrayList granted, ArrayList alwaysDenied, int result) {
											if(result == PermissionManager.REQUEST_AGAIN){
												AppUtils.showPermissionDialog(AskInForumActivityTest.this, false, (String[]) denied.toArray(new String[0]), new PermissionDeniedAction() {
													@Override
													public void onNegative() {
													
													}
													
													@Override
													public void onPositive() {
														// Retries through galleryPermissionLauncher, so a
														// grant reopens the image picker.
														PermissionManager.getInstance().requestPermission(AskInForumActivityTest.this,(String) denied.get(0),galleryPermissionLauncher);
													}
												});
											} else if(result == PermissionManager.OPEN_SETTINGS){
												AppUtils.showPermissionDialog(AskInForumActivityTest.this, true, (String[]) PermissionManager.getInstance().getDeniedPermissions(AskInForumActivityTest.this, denied).toArray(new String[0]), new PermissionDeniedAction() {
													@Override
													public void onNegative() {
													
													}
													
													@Override
													public void onPositive() {
														Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
														Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
														intent.setData(uri);
														startActivity(intent);
													}
												});
											}
										}
									});
						}
					}
				});
		
		videoCameraPermissionLauncher = registerForActivityResult(
				new RequestPermission(),
				new ActivityResultCallback<Boolean>() {
					@Override
					public void onActivityResult(Boolean granted) {
						if (granted) {
							Logger.debug(LOG_TAG, "permission granted");
							captureVideo();
						} else {
							PermissionManager.getInstance().checkPermissions(granted,
									new PermissionCallback() {
										@Override
										public void onPermissionResult(ArrayList denied, ArrayList granted, ArrayList alwaysDenied, int result) {
											if(result == PermissionManager.REQUEST_AGAIN){
												AppUtils.showPermissionDialog(AskInForumActivityTest.this, false, (String[]) denied.toArray(new String[0]), new PermissionDeniedAction() {
													@Override
													public void onNegative() {
													
													}
													
													@Override
													public void onPositive() {
														// Retries through videoCameraPermissionLauncher, so
														// a grant starts video capture.
														PermissionManager.getInstance().requestPermission(AskInForumActivityTest.this,(String) denied.get(0),videoCameraPermissionLauncher);
													}
												});
											} else if(result == PermissionManager.OPEN_SETTINGS){
												AppUtils.showPermissionDialog(AskInForumActivityTest.this, true, (String[]) PermissionManager.getInstance().getDeniedPermissions(AskInForumActivityTest.this, denied).toArray(new String[0]), new PermissionDeniedAction() {
													@Override
													public void onNegative() {
													
													}
													
													@Override
													public void onPositive() {
														Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
														Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
														intent.setData(uri);
														startActivity(intent);
													}
												});
											}
										}
									});
						}
					}
				});
		
		videoGalleryPermissionLauncher = registerForActivityResult(
				new RequestPermission(),
				new ActivityResultCallback<Boolean>() {
					@Override
					public void onActivityResult(Boolean granted) {
						if (granted) {
							Logger.debug(LOG_TAG, "permission granted");
							pickVideoFromGallery();
						} else {
							PermissionManager.getInstance().checkPermissions(granted,
									new PermissionCallback() {
										@Override
										public void onPermissionResult(ArrayList denied, ArrayList granted, ArrayList alwaysDenied, int result) {
											if(result == PermissionManager.REQUEST_AGAIN){
												AppUtils.showPermissionDialog(AskInForumActivityTest.this, false, (String[]) denied.toArray(new String[0]), new PermissionDeniedAction() {
													@Override
													public void onNegative() {
													
													}
													
													@Override
													public void onPositive() {
														// Retries through videoGalleryPermissionLauncher, so
														// a grant reopens the video picker.
														PermissionManager.getInstance().requestPermission(AskInForumActivityTest.this,(String) denied.get(0),videoGalleryPermissionLauncher);
													}
												});
											} else if(result == PermissionManager.OPEN_SETTINGS){
												AppUtils.showPermissionDialog(AskInForumActivityTest.this, true, (String[]) PermissionManager.getInstance().getDeniedPermissions(AskInForumActivityTest.this, denied).toArray(new String[0]), new PermissionDeniedAction() {
													@Override
													public void onNegative() {
													
													}
													
													@Override
													public void onPositive() {
														Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
														Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
														intent.setData(uri);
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
	 * Copies the optional extras title, moduleId, comingfrom and TagList into fields, leaving the
	 * defaults for any that are absent. The module's size limits and counts are read only when
	 * moduleId is present, so without it every limit stays 0.
	 */
	private void getIntentData() {
		try {
			Intent mIntent = getIntent();
			if (mIntent != null) {
				if (mIntent.hasExtra("title")) {
					title = mIntent.getStringExtra("title");
					Logger.debug(LOG_TAG, "mTitle : " + title);
				}
				
				if (mIntent.hasExtra("moduleId")) {
					moduleId = mIntent.getStringExtra("moduleId");
					Logger.debug(LOG_TAG, "mModuleId : " + moduleId);
					imageSizeLimitMb = ApplicationLoader.getInstance().getAppComponent().getImageUploadLimit(moduleId);
					videoSizeLimitMb = ApplicationLoader.getInstance().getAppComponent().getVideoUploadLimit(moduleId);
					maxAttachmentCount = ApplicationLoader.getInstance().getAppComponent().getMaxAttachmentCount(moduleId);
					maxPostCount = ApplicationLoader.getInstance().getAppComponent().getMaxPostCount(moduleId);
				}
				
				if (mIntent.hasExtra("comingfrom")) {
					comingFrom = mIntent.getStringExtra("comingfrom");
					Logger.debug(LOG_TAG, "mComingFrom : " + comingFrom);
				}
				
				if (mIntent.hasExtra("TagList")) {
					tagList = mIntent.getStringExtra("TagList");
					Logger.debug(LOG_TAG, "mTagList : " + tagList);
				}
				
			}
		} catch (Exception e) {
			Logger.error(LOG_TAG, e);
		}
	}
	
	/**
	 * Parses a JSON array of tag objects, fills one Tag from each through dataSetter, and rebuilds
	 * the chip group from them.
	 */
	public final void parseTagsJson(String tagsString) {
		try {
			JsonArray data_array = JsonParser.parseString(tagsString).getAsJsonArray();
			ArrayList<Tag> tagsList = new ArrayList<>();
			for (int i = 0; i < data_array.size(); i++) {
				Tag tagObj = new Tag();
				JsonObject dataObject = data_array.get(i).getAsJsonObject();
				tagObj.dataSetter(dataObject);
				tagsList.add(tagObj);
			}
			// An empty array adds no chips. Malformed JSON, or JSON that is not an array, is
			// caught and logged.
			// A later tag update replaces the chips shown, and with them the selection.
			if(tagsList.size() > 0){
				tagChipGroup.removeAllViews();
				selectedTags.clear();
				addTagChips(tagsList);
			}
		} catch (Exception e) {
			Logger.error(LOG_TAG, e);
		}
		
	}
	
	/**
	 * Rebuilds tag state for the module: the stored id string "4,9" becomes ["4", "9"], a single
	 * id "7" becomes ["7"], and an empty string leaves the list empty. Then, when tag JSON is
	 * known and holds at least one tag, the chips are rebuilt, which also clears the current
	 * selection. It also bolds the post button text.
	 */
	public final void loadSelectedTags() {
		AppUtils.boldAppCompatTextView(postButton);
		String mTagId = ApplicationLoader.getInstance().getAppComponent().getTagIds(moduleId);
		Logger.debug(LOG_TAG, "mTagId : " + mTagId);
		selectedTagIds.clear();
		if (!TextUtils.isEmpty(mTagId)) {
			if (mTagId.contains(",")) {
				String[] tagIdArray = mTagId.split(",");
				selectedTagIds.addAll(Arrays.asList(tagIdArray));
			} else {
				selectedTagIds.add(mTagId);
			}
		}
		if (tagList != null) {
			parseTagsJson(tagList);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_in_forum);
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				ActivityUtils.hideKeyboard(descriptionEditText);
				finish();
				ActivityUtils.applyExitTransition(AskInForumActivityTest.this);
			}
		});
		registerPermissionLaunchers();
		// The order matters: strings before bindViews, which sets them as captions; intent data
		// before the toolbar and tag loading, which read title, moduleId and TagList; views before
		// the listeners attached to them.
		loadStrings();
		getIntentData();
		bindViews();
		setupToolbar();
		setupClickListeners();
		// The tag list of the intent shows at once; the update below refreshes it.
		loadSelectedTags();
		// Tag updates for this module arrive through the event bus keyed by moduleId; the chips
		// are rebuilt on the UI thread from the array stored under the module id inside the data
		// object.
		tagUpdateCallback = new AppUtils.ResultCallback() {
			@Override
			public void onResult(JsonObject2 data) {
				Logger.debug(LOG_TAG, "update tag list ui answered");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JsonObject2 dataObject = data.getJsonObject("data");
							JsonArrayWrapper resultArray = dataObject.getJsonArray(moduleId);
							tagList = resultArray.toString();
							loadSelectedTags();
						} catch (JSONException e) {
							throw new RuntimeException(e);
						}
					}
				});
			}
		};
		EventBus.subscribe(moduleId, tagUpdateCallback);
		// Applies edge-to-edge window handling to the root layout, which bindViews must already
		// have found.
		EdgeToEdgeHelper.INSTANCE.apply(getWindow(),rootLayout);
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
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Brings back the camera target, so a 2001 result arriving after recreation still finds
		// the picture.
		photoUri = savedInstanceState.getParcelable("file_uri");
		photoPath = savedInstanceState.getString("photo_path");
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length > 0) {
			int PermissionCheck = grantResults[0];
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Adds one chip per tag, each carrying its id under KEY_KEY8, its name under KEY_KEY100 and a
	 * selection flag under KEY_KEY16 that starts at 0. A tag that throws is logged and skipped
	 * without stopping the rest.
	 */
	public final void addTagChips(ArrayList<Tag> tagsList) {
		for (int i = 0; i < tagsList.size(); i++) {
			try {
				String tagName = tagsList.get(i).getmTagName();
				String tagId = tagsList.get(i).getmTagId();
				Chip tb = new Chip(AskInForumActivityTest.this);
				// Padding is converted from dp to pixels for the screen density: at density 2.0,
				// 15 dp gives 30 px and 6 dp gives 12 px, so the right padding is 90 px and the
				// left is 0.
				int horizontalPadding = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
				int verticalPadding = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
				tb.setPadding(0, verticalPadding, horizontalPadding * 3, verticalPadding);
				tb.setText(tagName);
				
				tb.setTag(R.string.KEY_KEY8, tagId);
				tb.setTag(R.string.KEY_KEY100, tagName);
				tb.setChipCornerRadius(100f);
				tb.setCloseIconEnabled(false);
				tb.setTag(R.string.KEY_KEY16, 0);
				tb.setTextColor(ContextCompat.getColorStateList(AskInForumActivityTest.this, R.color.white));
				tb.setChipBackgroundColor(ContextCompat.getColorStateList(AskInForumActivityTest.this, R.color.ac_discussion_forum_unselected));
				tb.setChipStrokeColor(ColorStateList.valueOf(Color.BLACK));
				tb.setChipStrokeWidth(2f);
				tb.setChipIconEnabled(false);
				tb.setCloseIconTint(ContextCompat.getColorStateList(AskInForumActivityTest.this, R.color.ac_discussion_forum_unselected));
				tb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Toggles on the flag: 0 adds the tag id to selectedTags (only once,
						// through the contains check) and sets the flag to 1 with the selected
						// background; 1 removes the id and restores the unselected look. The flag
						// is stored as an Integer, so it is compared through toString. Selecting
						// id 4 and then id 9 makes the second click log before "4" and after
						// "4,9".
						String before = StringUtils.join(selectedTags, ",");
						Logger.debug(LOG_TAG, "before : " + before);
						if (tb.getTag(R.string.KEY_KEY16).toString().equalsIgnoreCase("0")) {
							if(!selectedTags.contains(tb.getTag(R.string.KEY_KEY8).toString())){
								selectedTags.add(tb.getTag(R.string.KEY_KEY8).toString());
							}
							tb.setCloseIconEnabled(false);
							tb.setTag(R.string.KEY_KEY16, 1);
							tb.setTextColor(ContextCompat.getColorStateList(AskInForumActivityTest.this, R.color.white));
							tb.setChipBackgroundColor(ContextCompat.getColorStateList(AskInForumActivityTest.this, R.color.AC_JobAid_MessageBg));
							tb.setChipStrokeColor(ColorStateList.valueOf(Color.BLACK));
							tb.setChipStrokeWidth(2f);
						} else {
							selectedTags.remove(tb.getTag(R.string.KEY_KEY8).toString());
							tb.setCloseIconEnabled(false);
							tb.setTag(R.string.KEY_KEY16, 0);
							tb.setTextColor(ContextCompat.getColorStateList(AskInForumActivityTest.this, R.color.white));
							tb.setChipBackgroundColor(ContextCompat.getColorStateList(AskInForumActivityTest.this, R.color.ac_discussion_forum_unselected));
							tb.setChipStrokeColor(ColorStateList.valueOf(Color.BLACK));
							tb.setChipStrokeWidth(2f);
						}
						String after = StringUtils.join(selectedTags, ",");
						Logger.debug(LOG_TAG, "after : " + after);
					}
				});
				tagChipGroup.addView(tb);
			} catch (Exception e) {
				Logger.error(LOG_TAG, e);
			}
		}
	}
	
	
	/**
	 * Turns a picker or camera result into the single attachment. The list is cleared before the
	 * result code is checked, and the preview is refreshed only for RESULT_OK. Codes 1001 and 1002
	 * come from the gallery pickers, 2002 from video capture and 2001 from photo capture.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Logger.debug(LOG_TAG, ">>>>>>>>>>>>>>>>>>>>> " + requestCode + "   >>>>>>>>>>>   " + resultCode + " >>>>>>>>>> ");
		try {
			attachments.clear();
			if (resultCode == RESULT_OK) {
				if (requestCode == 1001 || requestCode == 1002) {
					Uri selectedMedia = data.getData();
					String filePath = "";
					// With scoped storage the URI is resolved by media type, image for 1001 and
					// video for 1002; otherwise the general path lookup is used.
					if (ActivityUtils.isScopedStorageEnabled()) {
						String mediaType = "";
						if (requestCode == 1002) {
							mediaType = "video";
						} else if (requestCode == 1001) {
							mediaType = "image";
						}
						filePath = AppUtils.getPathFromUri(selectedMedia, mediaType);
					} else {
						filePath = AppUtils.getFilePathFromUri(selectedMedia);
					}
					// The extension is whatever follows the last dot, so "/x/clip.MP4" gives
					// "MP4"; a path with no dot yields the whole path, which
					// updateAttachmentPreview then treats as a video.
					String extension =filePath.substring(filePath.lastIndexOf(".")+1);
					if (!TextUtils.isEmpty(filePath)) {
						File file = new File(filePath);
						// A file of zero length, which includes one that does not exist, is
						// refused with a toast instead of being attached.
						if (file.length() > 0) {
							Capture mCapture = new Capture();
							mCapture.setmFilePath(filePath);
							mCapture.setmFileSize(AppUtils.formatFileSize(file.length()));
							mCapture.setmFileThumbnailPath(extension);
							attachments.add(mCapture);
						} else {
							ActivityUtils.showToast(AskInForumActivityTest.this, getString(R.string.app_error_cannot_open_file));
						}
					}
				} else if (requestCode == 2002) {
					String filePath = "";
					// Video capture relies on the URI in the returned intent; a null intent
					// attaches nothing.
					if (data != null) {
						Uri videoUri = data.getData();
						filePath = AppUtils.getFilePathFromUri(videoUri);
						if (!TextUtils.isEmpty(filePath)) {
							String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
							Capture mCapture = new Capture();
							mCapture.setmFilePath(filePath);
							mCapture.setmFileSize(AppUtils.formatFileSize(new File(filePath).length()));
							mCapture.setmFileThumbnailPath(extension);
							attachments.add(mCapture);
						}
					}
				} else if (requestCode == 2001) {
					// When a FileProvider was used, the path recorded in launchCameraCapture
					// replaces the one resolved from photoUri.
					String mPicturePath = AppUtils.getFilePathFromUri(photoUri);
					if (ActivityUtils.needsFileProvider()) {
						mPicturePath = photoPath;
					}
					String mFileType = mPicturePath.substring(mPicturePath.lastIndexOf(".") + 1);
					Logger.debug(LOG_TAG, "mPicturePath" + mPicturePath);
					if (!TextUtils.isEmpty(mPicturePath)) {
						Capture mCapture = new Capture();
						mCapture.setmFilePath(mPicturePath);
						mCapture.setmFileSize(AppUtils.formatFileSize(new File(mPicturePath).length()));
						mCapture.setmFileThumbnailPath(mFileType);
						attachments.add(mCapture);
					}
				}
				updateAttachmentPreview();
			}
		} catch (Exception exception) {
			Logger.error(LOG_TAG, exception);
		}
	}
	
	/**
	 * Shows the server's message under the success title in a non-cancelable dialog as wide as the
	 * screen minus 200 px. Its OK button returns the launching intent with appPullData set to 1 as
	 * RESULT_OK and finishes, which is how a valid post is reported to the caller.
	 */
	private void showErrorDialog(String message) {
		try {
			ActivityUtils.hideKeyboard(descriptionEditText);
			try {
				LayoutInflater mInflater = LayoutInflater.from(AskInForumActivityTest.this);
				View v = mInflater.inflate(R.layout.dialog_fragment_with_button, null);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AskInForumActivityTest.this);
				dialogBuilder.setView(v);
				AppCompatTextView title = v.findViewById(R.id.title);
				AppCompatTextView description = v.findViewById(R.id.textDescription);
				AppCompatButton ok = v.findViewById(R.id.ok);
				ok.setText("Ok");
				title.setText(R.string.app_success);
				description.setText(AppUtils.extractMessageSafe(message));
				AlertDialog alert = dialogBuilder.create();
				alert.show();
				if (alert.getWindow() != null) {
					alert.getWindow().setLayout((AppUtils.getScreenWidth(AskInForumActivityTest.this) - 200), ViewGroup.LayoutParams.WRAP_CONTENT);
					alert.getWindow().setBackgroundDrawableResource(R.drawable.rounded_corner_white);
				}
				alert.setCancelable(false);
				AppUtils.boldAppCompatTextView(title);
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alert.dismiss();
						Intent intent = getIntent();
						intent.putExtra("appPullData", 1);
						setResult(RESULT_OK,intent);
						finish();
						ActivityUtils.applyExitTransition(AskInForumActivityTest.this);
					}
				});
				
			} catch (Exception exce) {
				Logger.error(LOG_TAG, exce);
			}
		} catch (Exception e) {
			Logger.error(LOG_TAG, e);
		}
	}
	
	/**
	 * Uploads the question off the main thread: onPreExecute shows the progress dialog,
	 * doInBackground builds and sends the multipart request, onProgressUpdate feeds byte counts to
	 * the dialog and onPostExecute reports the outcome. success and response carry that outcome
	 * from the background thread to onPostExecute.
	 */
	public class PostTask extends AsyncTask<Void, Integer, String> {
		public boolean success = true;
		public String errorMessage = "";
		public UploadProgressDialog progressDialog;
		public String response;
		/**
		 * Total body length, set just before sending so the progress listener can turn bytes sent
		 * into a percentage.
		 */
		public long totalBytes;
		
		/**
		 * Posts the question and returns the response body on HTTP 200; any other status, a failed
		 * request or a thrown exception returns a built server-error JSON carrying the try-again
		 * message instead.
		 */
		private String uploadPost() {
			try {
				HttpParams httpParameters = new BasicHttpParams();
				// 3600000 ms is a one-hour connect timeout.
				int timeoutConnection = 3600000;
				HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
				HttpClient client = new DefaultHttpClient(httpParameters);
				HttpResponse httpResponse;
				HttpEntity httpEntity = null;
				String path = unnamed.HttpClient2.resolveUrl("https://forum.example/api/discussion-forum/create");
				Logger.debug(LOG_TAG, "Line 741 -> mUrl: " + path);
				HttpPost httpPost = new HttpPost(path);
				httpPost.addHeader("Authorization", "Bearer " + ApplicationLoader.getInstance().getAppComponent().getAccessToken());
				httpPost.addHeader("ApplicationID", "com.example.forum");
				httpPost.addHeader("ApplicationVersion", "3.3.5");
				httpPost.addHeader("Platform", "Android");
				String result = null;
				ProgressMultipartEntity mpEntity = new ProgressMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, StandardCharsets.UTF_8,
						new ProgressMultipartEntity.ProgressListener() {
							@Override
							public void onProgress(long num) {
								// The percentage is bytes sent over totalBytes times 100: 512,000
								// of 2,048,000 bytes gives 25. Both the percentage and the raw
								// byte count are published.
								publishProgress((int) (((float) num / (float) totalBytes) * 100), (int) num);
							}
						});
				try {
					// Title and Description both carry the full description text, and TagID is the
					// comma-joined selected ids, such as "4,9".
					mpEntity.addPart("ModuleID", new StringBody(moduleId));
					String tags = StringUtils.join(selectedTags, ",");
					mpEntity.addPart("TagID", new StringBody(tags));
					mpEntity.addPart("EmployeeID", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()));
					mpEntity.addPart("Description", new StringBody(descriptionEditText.getText().toString(), StandardCharsets.UTF_8));
					mpEntity.addPart("Title", new StringBody(descriptionEditText.getText().toString(), StandardCharsets.UTF_8));
					
					// Each attachment becomes File[i] with FileNumber i and FileType "other";
					// images are first shrunk by compressFile and sent unchanged when that returns
					// null.
					for (int i = 0; i < attachments.size(); i++) {
						File file = new File(attachments.get(i).getmFilePath());
						String mFileType = attachments.get(i).getmFileThumbnailPath();
						if (mFileType.equalsIgnoreCase("jpg") || mFileType.equalsIgnoreCase("jpeg") || mFileType.equalsIgnoreCase("png") || mFileType.equalsIgnoreCase("webp")) {
							File compressedFile = compressFile(file, AskInForumActivityTest.this);
							if(compressedFile != null) {
								mpEntity.addPart("File[" + i + "]", new FileBody(compressedFile));
								mpEntity.addPart("FileNumber", new StringBody(String.valueOf(i)));
								mpEntity.addPart("FileType", new StringBody("other"));
							} else {
								mpEntity.addPart("File[" + i + "]", new FileBody(file));
								mpEntity.addPart("FileNumber", new StringBody(String.valueOf(i)));
								mpEntity.addPart("FileType", new StringBody("other"));
							}
						} else {
							mpEntity.addPart("File[" + i + "]", new FileBody(file));
							mpEntity.addPart("FileNumber", new StringBody(String.valueOf(i)));
							mpEntity.addPart("FileType", new StringBody("other"));
						}
					}
					// The length is read before execute so the listener above has its denominator
					// throughout the upload.
					totalBytes = mpEntity.getContentLength();
					httpPost.setEntity(mpEntity);
					httpResponse = client.execute(httpPost);
					httpEntity = httpResponse.getEntity();
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						result = EntityUtils.toString(httpEntity);
					}
				} catch (ClientProtocolException exce) {
					Logger.error(LOG_TAG, exce);
				} catch (IOException exce) {
					Logger.error(LOG_TAG, exce);
				} catch (Exception exce) {
					Logger.error(LOG_TAG, exce);
				} finally {
					// The connection manager is shut down whether the request succeeded or threw.
					client.getConnectionManager().shutdown();
				}
				Logger.debug(LOG_TAG, "Response:: " + result);
				
				
				// A non-empty body counts as a sent post, and an actionPerformed event is recorded
				// before it is returned.
				if (!TextUtils.isEmpty(result)) {
					if (MixPanel.getInstance() != null) {
						MixPanel.getInstance().actionPerformed("Discussion Forum " + "post", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
					}
					return result;
				} else {
					return ApiRequestFactory.buildServerErrorResponse(LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().getResources().getString(R.string.app_please_try_again_in_few_minutes))).toString();
				}
			} catch (Exception exce) {
				return ApiRequestFactory.buildServerErrorResponse(LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().getResources().getString(R.string.app_please_try_again_in_few_minutes))).toString();
			}
		}
		
		@Override
		protected String doInBackground(Void... params) {
			try {
				response = uploadPost();
				success = AppUtils.isModuleValidSafely(response);
				return response;
			} catch (Exception exce) {
				Logger.error(LOG_TAG, exce);
				return null;
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			File file;
			if (!attachments.isEmpty()) {
				Capture capture = attachments.get(0);
				file = new File(capture.getmFilePath());
				if (file.exists()) {
					long fileSize = file.length(); // File size in bytes
				}
			} else {
				file = null;
			}
			progressDialog = new UploadProgressDialog(AskInForumActivityTest.this);
			
			progressDialog.showProgress(file != null ? file.length() : 0);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (progressDialog != null) {
					progressDialog.dismissProgress();
				}
				if (success) {
					showErrorDialog(response);
				} else {
					JsonObject2 mModuleJsonObject = new JsonObject2(response);
					String statusCode = mModuleJsonObject.getString("status_code");
					if (statusCode.equalsIgnoreCase("401")) {
						ApplicationLoader.getInstance().getAppComponent().setForceLogout(true);
					} else {
						errorMessage = AppUtils.extractMessageSafe(response);
						Toast.makeText(AskInForumActivityTest.this, errorMessage, Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception exce) {
				Logger.error(LOG_TAG, exce);
			}
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			Logger.debug("progress", ": " + values[0]);
			progressDialog.updateProgress(values[0], values[1]);
		}
	}
	
	
	/** The picture shrunk for upload (ImageCompressor), or null when it can't be read as one. */
	private static File compressFile(File file, android.content.Context context) {
		try {
			// An IOException from the compressor yields null, and uploadPost then sends the
			// original file.
			return new File(unnamed.ImageCompressor.compress(file.getAbsolutePath()));
		} catch (IOException e) {
			Logger.logError(LOG_TAG, e);
			return null;
		}
	}
}
