/*
 * Shows the chat thread of one ticket: messages fetched from the server are written into a local
 * content provider, and a CursorLoader on that table feeds a RecyclerView adapter, so the list is
 * drawn from the local store. New text goes out as a JSON post. Attachments (photo, video, audio,
 * document) are chosen through a seven-item dialog and checked against per-module size limits in
 * megabytes. They are then posted as multipart form data on a background task, or queued in an
 * offline sync table when there is no network. A Socket.IO connection keyed by the ticket id
 * triggers a refetch when the server signals, and successful sends and uploads refetch too.
 * Runtime permissions go through activity result launchers registered in onCreate, and tapping a
 * received file opens a viewer, downloading it first when its local copy is missing.
 */
package com.application.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.FileInfo;
import com.application.beans.GrievanceChat;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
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
import androidx.activity.OnBackPressedCallback;
import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.AudioRecordDialog;
import unnamed.ChatAdapter;
import unnamed.ChatContract;
import unnamed.EdgeToEdgeHelper;
import unnamed.FileDownloadTask;
import unnamed.FileOpener;
import unnamed.GrievancesContract;
import android.app.ProgressDialog;
import unnamed.Logger;
import unnamed.OfflineSyncContract;
import unnamed.PermissionCallback;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.PermissionRationaleAction;

/**
 * Acts as its own LoaderCallbacks, so the chat cursor loader with id 1101 reports back into
 * onCreateLoader and onLoadFinished of this class.
 */
public class GrievanceChatActivityTest extends BaseFontActivity
		implements LoaderManager.LoaderCallbacks<Cursor> {
	
	/**
	 * Log tag, also handed to the request and download tasks and used by the nested dialog
	 * fragment.
	 */
	private static final String TAG = GrievanceChatActivityTest.class.getSimpleName();
	
	//Socket
	private Socket socket;
	private Emitter.Listener socketListener;
	
	//Data
	private CursorLoader chatCursorLoader;
	/**
	 * Rebuilt from scratch on every load result; its item listener opens or downloads the
	 * attachment that was tapped.
	 */
	private ChatAdapter chatAdapter;
	
	//Intent
	private boolean fromNotification;
	/**
	 * Module key used for the size-limit preferences, analytics labels and viewer extras; the
	 * limits stay 0 when the intent carries no moduleId.
	 */
	private String moduleId;
	
	//UI
	private ConstraintLayout rootLayout;
	private RecyclerView chatRecyclerView;
	private AppCompatImageView attachButton, sendButton;
	private AppCompatEditText messageInput;
	private LinearLayout closedLayout, replyLayout;
	private AppCompatTextView statusText, lastReplyText, closedText, ticketText;

	//Grievance info
	private String ticketId;
	/**
	 * Ticket status from the intent; "close" or "closed", in any case, hides the reply bar in
	 * updateStatusViews.
	 */
	private String chatStatus;
	/**
	 * Time of the last reply as a decimal long string; set from the intent, then replaced by the
	 * newest chat_timestamp each time the loader delivers rows.
	 */
	private String statusTime;

	
	//Permission/Activity launchers
	private ActivityResultLauncher multiPermissionLauncher, cameraLauncher, galleryLauncher;
	private ActivityResultLauncher videoCameraLauncher, videoGalleryLauncher;
	private ActivityResultLauncher recordAudioLauncher, audioPermissionLauncher, filePermissionLauncher;
	
	//Media/attachment state (size limits in MB)
	private long imageMaxSize = 0, videoMaxSize = 0, documentMaxSize = 0, audioMaxSize = 0;
	/**
	 * Absolute path of the file the camera app is asked to write; read back for request code 2001
	 * when a FileProvider is in use.
	 */
	private String picturePath;
	/**
	 * Uri handed to the camera as EXTRA_OUTPUT; resolved back to a path for request code 2001 when
	 * no FileProvider is in use.
	 */
	private Uri pictureUri;

	/**
	 * Created on the first online upload and reused afterwards; handleUploadResult dismisses it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Current attachment dialog fragment; each open method dismisses it after launching its
	 * picker, so it must be set before any menu item runs.
	 */
	private AttachmentDialog attachmentDialog;
	/**
	 * Recorder dialog; replaced on each open and cleared once a recording is handed back.
	 */
	private AudioRecordDialog recordAudioDialog;
	private final int requestCode = 1017;
	/**
	 * Guard against overlapping chat fetches; set before the request starts and cleared only
	 * inside the response listener.
	 */
	private boolean isFetchingChats = false;
	/**
	 * Paths waiting for upload. Every caller clears it and then adds at most one path, so
	 * uploadPendingAttachments only ever sees a single entry.
	 */
	private List attachmentPaths;
	/**
	 * Checked before a new attachment dialog is created; each path that dismisses the dialog
	 * resets it to false.
	 */
	private boolean attachmentDialogShown = false;

	/**
	 * MIME types passed as EXTRA_MIME_TYPES when the system picker is used for documents:
	 * word-processing, presentation and spreadsheet files in legacy and OpenXML forms, plain text
	 * and PDF.
	 */
	private String[] InternalSupportedFileFormat = new String[]{"application/msword",
			"application/vnd.openxmlformats-officedocument.wordprocessingml.document",
			"application/vnd.ms-powerpoint",
			"application/vnd.openxmlformats-officedocument.presentationml.presentation",
			"application/vnd.ms-excel",
			"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
			"text/plain", "application/pdf"};

	
	/**
	 * Set-up runs in a fixed order. Launchers come first because registerForActivityResult must be
	 * called before the activity is started. Intent data comes before views because the ticket
	 * label and status rows read ticketId and the status extras. Views come before listeners,
	 * which attach to them. An exception anywhere is logged and leaves the screen partly set up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a rotation the framework shows the attachment dialog again; its items dismiss that one.
		attachmentDialog = (AttachmentDialog) getFragmentManager().findFragmentByTag("dialog");
		setContentView(R.layout.activity_grievance_chat_test);
		// Back is handled by a dispatcher callback; when the screen was opened from a notification
		// it first starts MotherActivity and then finishes this one.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				try {
					if (fromNotification) {
						startActivity(new Intent(GrievanceChatActivityTest.this, MotherActivity.class));
					}
					finish();//default behavior
				}catch (Exception e){
					Logger.logError(TAG, e);
					// If starting MotherActivity throws, the screen still finishes unless it is
					// already finishing.
					if(!isFinishing()){
						finish();
					}
				}
			}
		});
		try {
			registerPermissionLaunchers();
			getIntentData();
			initViews();
			setClickListeners();
			setSecurity();
			
			//Fetch latest chats from API
			fetchChatList();
			// Assigns the socket that fetchChatList's response handler and sendChatMessage emit
			// on.
			connectSocket();
			// Applied last, once rootLayout has been found in initViews.
			EdgeToEdgeHelper.INSTANCE.apply(getWindow(), rootLayout);
		}catch (Exception e){
			Logger.logError(TAG, e);
		}
	}

	/**
	 * pictureUri and picturePath survive recreation, which can happen while the camera app is in
	 * front.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("file_uri", pictureUri);
		outState.putString("photo_path", picturePath);
	}

	/**
	 * Restores the camera output path and Uri under the same keys onSaveInstanceState wrote, so a
	 * result for request code 2001 can still find the photo after recreation.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		pictureUri = savedInstanceState.getParcelable("file_uri");
		picturePath = savedInstanceState.getString("photo_path");
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After disconnect the socket delivers no more events, so the listener registered in
		// connectSocket stops calling fetchChatList.
		socket.disconnect();
		socket.off("sendChatToClient"+ticketId,socketListener);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any of these four request codes with a first result of granted re-clicks the attach
		// button, which reopens the attachment dialog.
		if ((requestCode == 1111 || requestCode == 1121 || requestCode == 1131 || requestCode == 1141)
				&& grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			attachButton.performClick();
		}
	}
	
	/**
	 * Reads the notification flag, ticket id, status extras and module id; the four size limits
	 * are loaded only when moduleId is present and otherwise stay 0.
	 */
	private void getIntentData() {
		try {
			//Get intent extras
			Intent intent = getIntent();
			if(intent != null && intent.hasExtra("isFromNotification")) {
				fromNotification = intent.getBooleanExtra("isFromNotification", false);
			}
			// ticketId keys every query, socket event and request on this screen; a missing "id"
			// extra leaves it null.
			ticketId = intent.getStringExtra("id");
			Bundle bundle = intent.getExtras();
			if(bundle != null) {
				if (bundle.containsKey("statusChat"))
					chatStatus = bundle.getString("statusChat");
				if (bundle.containsKey("statusTime"))
					statusTime = bundle.getString("statusTime");
				if (bundle.containsKey("moduleId")) {
					moduleId = bundle.getString("moduleId");
					
					//Load file size limits for the module
					imageMaxSize = ApplicationLoader.getInstance().getPreferences().getImageUploadLimit(moduleId);
					videoMaxSize = ApplicationLoader.getInstance().getPreferences().getVideoUploadLimit(moduleId);
					documentMaxSize = ApplicationLoader.getInstance().getPreferences().getDocumentUploadLimit(moduleId);
					audioMaxSize = ApplicationLoader.getInstance().getPreferences().getAudioUploadLimit(moduleId);
				}
			}
		}catch (Exception e){
			Logger.logError(TAG, e);
		}
	}
	
	private void initViews() {
		try {
			rootLayout = findViewById(R.id.root_layout);
			chatRecyclerView = findViewById(R.id.recycler_chats);
			attachButton = findViewById(R.id.imgBtn_AttachFiles);
			sendButton = findViewById(R.id.imgBtn_send);
			messageInput = findViewById(R.id.edt_message);
			messageInput.setHint(LanguagesKeySet.getInstance().getApp_custom_todo_type_here("Type your comments..."));
			closedLayout = findViewById(R.id.llStatus);
			statusText = findViewById(R.id.itemRecyclerGrievance_status_tv);
			lastReplyText = findViewById(R.id.itemRecyclerGrievance_last_message_time_tv);
			replyLayout = findViewById(R.id.lnr_message);
			closedText = findViewById(R.id.atv_status);
			ticketText = findViewById(R.id.tv_moduleName);
			// With a label of "Ticket" and ticketId "42" the header reads "Ticket: 42".
			ticketText.setText(LanguagesKeySet.getInstance().getApp_ticket("Ticket")+": "+ticketId);
			AppUtils.boldAppCompatTextView(ticketText);
			AppUtils.boldAppCompatTextView(closedText);
			// Runs before any chat is loaded, so it uses the status values that came with the
			// intent.
			updateStatusViews();
			// Created here, before any picker or recorder result can arrive and clear or fill it.
			attachmentPaths = new ArrayList();
			messageInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
					
				}
				
				@Override
				public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
					
				}
				
				@Override
				public void afterTextChanged(Editable editable) {
					// Send is enabled only when the text holds a non-blank character: "  " is not
					// empty but trims to empty, so it leaves send disabled.
					if (!TextUtils.isEmpty(editable.toString())) {
						boolean messageTyped = !TextUtils.isEmpty(editable.toString().trim());
						setSendButtonEnabled(messageTyped);
					} else
						setSendButtonEnabled(false);
				}
			});
			// Starts disabled because the input is empty when the screen opens.
			setSendButtonEnabled(false);
		}catch (Exception e)
		{
			Logger.logError(TAG, e);
		}
	}
	
	/**
	 * Sets the enabled state and reapplies the same send drawable in both states.
	 */
	private void setSendButtonEnabled(boolean enabled) {
		try {
			sendButton.setEnabled(enabled);
			@SuppressLint("UseCompatLoadingForDrawables")
			Drawable drawable = getResources().getDrawable(R.drawable.ic_grievance_chat_send);
			sendButton.setImageDrawable(drawable);
		}catch (Exception e){
			Logger.logError(TAG, e);
		}
	}
	
	private void setClickListeners() {
		try {
			//Attach file
			attachButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The analytics call is skipped when no analytics instance exists; the dialog
					// opens either way.
					if (MixPanel.getInstance() != null)
						MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " attachment click", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
					showAttachmentDialog();
				}
			});
			//Send message
			sendButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					sendChatMessage();
				}
			});
		}catch (Exception e){
			Logger.logError(TAG, e);
		}
	}
	
	/**
	 * Builds a new adapter for each cursor the loader delivers. The loader sorts by chat_timestamp
	 * ascending, so the last row is the newest: the list scrolls there and that row's timestamp
	 * becomes the "Last Reply" time.
	 */
	private void setupChatAdapter(Cursor cursor) {
		try {
			chatAdapter = new ChatAdapter(this, cursor);
			chatRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
			chatRecyclerView.setAdapter(chatAdapter);
			// Skipped for a null or empty cursor, where position count-1 would be -1.
			if(cursor != null && cursor.getCount() > 0)
				chatRecyclerView.scrollToPosition(cursor.getCount()-1);
			try {
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToLast();
					// A missing chat_timestamp column gives index -1 and getLong throws; the inner
					// catch absorbs it and the previous status time stays.
					statusTime = String.valueOf(cursor.getLong(cursor.getColumnIndex("chat_timestamp")));
					updateStatusViews();
					// Moves the cursor back to its first row so the adapter, which shares it, does
					// not start from the last row.
					cursor.moveToFirst();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Every file callback logs the item's remote URL, local path and size. Document, PDF,
			// presentation and spreadsheet taps open the local copy when it exists and download it
			// first otherwise; audio, video and image taps hand the URL and path straight to
			// full-screen viewers.
			chatAdapter.setItemListener(new ChatAdapter.ItemListener() {
				@Override
				public void onSpreadsheetClicked(GrievanceChat chat, int position) {
					String fileurl = chat.getContent();
					String filePath = chat.getFilePath();
					final String fileSize = chat.getFileSize();
					Logger.logInfo(TAG,"fileurl "+fileurl);
					Logger.logInfo(TAG,"filePath "+filePath);
					Logger.logInfo(TAG,"fileSize "+fileSize);
					// Type code 6 selects the spreadsheet branch of openDownloadedMedia, both
					// after a download and for a file already on disk.
					if(!checkIfFileExists(filePath)) {
						downloadFile(6, fileurl, filePath, fileSize);
					}else
					{
						openDownloadedMedia(6, fileurl, filePath, fileSize);
					}
				}
				
				@Override
				public void onAudioClicked(GrievanceChat chat, int position) {
					Intent intent = new Intent(GrievanceChatActivityTest.this, AudioFullScreenActivity.class);
					String fileurl = chat.getContent();
					String filePath = chat.getFilePath();
					final String fileSize = chat.getFileSize();
					Logger.logInfo(TAG,"fileurl "+fileurl);
					Logger.logInfo(TAG,"filePath "+filePath);
					Logger.logInfo(TAG,"fileSize "+fileSize);
					// The viewer gets fixed ids "0" together with the local path and remote link,
					// with the seek bar shown and resume turned off.
					intent.putExtra("position", 0);
					intent.putExtra("moduleId", moduleId);
					intent.putExtra("id", "0");
					intent.putExtra("fileid", "0");
					intent.putExtra("path", filePath);
					intent.putExtra("filelink", fileurl);
					intent.putExtra("filesize", fileSize);
					intent.putExtra("ishideseekbar", false);
					intent.putExtra("resume_functionality", false);
					startActivity(intent);
				}
				
				@Override
				public void onPdfClicked(GrievanceChat chat, int position) {
					String fileurl = chat.getContent();
					String filePath = chat.getFilePath();
					final String fileSize = chat.getFileSize();
					Logger.logInfo(TAG,"fileurl "+fileurl);
					Logger.logInfo(TAG,"filePath "+filePath);
					Logger.logInfo(TAG,"fileSize "+fileSize);
					if(!checkIfFileExists(filePath)) {
						// Code 4 opens PdfRendererActivity once the file is present.
						downloadFile(4, fileurl, filePath, fileSize);
					}else
					{
						openDownloadedMedia(4, fileurl, filePath, fileSize);
					}
				}
				
				@Override
				public void onDocumentClicked(GrievanceChat chat, int position) {
					String fileurl = chat.getContent();
					String filePath = chat.getFilePath();
					final String fileSize = chat.getFileSize();
					Logger.logInfo(TAG,"fileurl "+fileurl);
					Logger.logInfo(TAG,"filePath "+filePath);
					Logger.logInfo(TAG,"fileSize "+fileSize);
					if(!checkIfFileExists(filePath)) {
						// Code 3 opens the file with the application/msword MIME type.
						downloadFile(3, fileurl, filePath, fileSize);
					}else
					{
						openDownloadedMedia(3, fileurl, filePath, fileSize);
					}
				}
				
				@Override
				public void onPresentationClicked(GrievanceChat chat, int position) {
					String fileurl = chat.getContent();
					String filePath = chat.getFilePath();
					final String fileSize = chat.getFileSize();
					Logger.logInfo(TAG,"fileurl "+fileurl);
					Logger.logInfo(TAG,"filePath "+filePath);
					Logger.logInfo(TAG,"fileSize "+fileSize);
					if(!checkIfFileExists(filePath)) {
						// Code 5 opens the file with the application/vnd.ms-powerpoint MIME type.
						downloadFile(5, fileurl, filePath, fileSize);
					}else
					{
						openDownloadedMedia(5, fileurl, filePath, fileSize);
					}
				}
				
				@Override
				public void onVideoClicked(GrievanceChat chat, int position) {
					Intent intent = new Intent(GrievanceChatActivityTest.this, VideoFullScreenActivity.class);
					String fileurl = chat.getContent();
					String filePath = chat.getFilePath();
					final String fileSize = chat.getFileSize();
					Logger.logInfo(TAG,"fileurl "+fileurl);
					Logger.logInfo(TAG,"filePath "+filePath);
					Logger.logInfo(TAG,"fileSize "+fileSize);
					intent.putExtra("position", 0);
					intent.putExtra("moduleId", moduleId);
					intent.putExtra("id", "0");
					intent.putExtra("fileid", "0");
					intent.putExtra("path", filePath);
					intent.putExtra("filelink", fileurl);
					intent.putExtra("filesize", fileSize);
					intent.putExtra("ishideseekbar", false);
					intent.putExtra("resume_functionality", false);
					startActivity(intent);
				}
				
				@Override
				public void onImageClicked(GrievanceChat chat, int position) {
					Intent intent = new Intent(GrievanceChatActivityTest.this, ImageFullScreenActivityTest.class);
					String fileurl = chat.getContent();
					String filePath = chat.getFilePath();
					final String fileSize = chat.getFileSize();
					Logger.logInfo(TAG,"fileurl "+fileurl);
					Logger.logInfo(TAG,"filePath "+filePath);
					Logger.logInfo(TAG,"fileSize "+fileSize);
					// The image viewer takes a list of FileInfo rather than single extras; here it
					// holds one entry, marked read, carrying the remote URL and the local path.
					FileInfo fileInfo = new FileInfo();
					fileInfo.setFileID("0");
					fileInfo.setSize(fileSize);
					fileInfo.setRemoteURLPath(filePath);
					fileInfo.setRemoteURL(fileurl);
					fileInfo.setIsRead("true");
					ArrayList<FileInfo> files = new ArrayList<>();
					files.add(fileInfo);
					intent.putExtra("position", 0);
					intent.putExtra("moduleId", moduleId);
					intent.putExtra("id", "0");
					intent.putExtra("object", files);
					intent.putExtra("resume_functionality", false);
					startActivity(intent);
				}
			});
		}catch (Exception e){
			Logger.logError(TAG, e);
		}
	}
	
	/**
	 * The status line is filled only when both status and time are set. A status of "closed" or
	 * "close" hides the reply bar and send button and shows the closed text; any other status does
	 * the reverse. With either value empty the reply bar is shown. closedLayout is hidden in every
	 * branch.
	 */
	private void updateStatusViews() {
		try {
			if (!TextUtils.isEmpty(chatStatus) && !TextUtils.isEmpty(statusTime)) {
				statusText.setText(getString(R.string.grievance_chat_status) + "\u0020" + chatStatus.toUpperCase());
				// statusTime must parse as a long; a non-numeric value throws after the status
				// text is already set, and the catch leaves the remaining views as they were.
				lastReplyText.setText("Last Reply : " + AppUtils.formatRelativeTimestamp(Long.parseLong(statusTime)));
				closedLayout.setVisibility(View.GONE);
				if (chatStatus.equalsIgnoreCase("close") || chatStatus.equalsIgnoreCase("closed")) {
					replyLayout.setVisibility(View.GONE);
					sendButton.setVisibility(View.GONE);
					closedText.setVisibility(View.VISIBLE);
				} else {
					replyLayout.setVisibility(View.VISIBLE);
					sendButton.setVisibility(View.VISIBLE);
					closedText.setVisibility(View.GONE);
				}
			} else {
				closedLayout.setVisibility(View.GONE);
				replyLayout.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.VISIBLE);
				closedText.setVisibility(View.GONE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the newest message of this ticket into the grievances table, storing its content as
	 * grievance_title together with its timestamp. The query sorts by chat_timestamp descending,
	 * so the first row is the newest; with no rows moveToFirst fails, getString throws and the
	 * catch logs it.
	 */
	private void updateLastChatInfo() {
		try{
			// Column 0 is chat_content and column 2 is chat_timestamp, following the projection
			// order; chat_content_type at index 1 is not read.
			Cursor cursor = getContentResolver().query(ChatContract.CONTENT_URI, new String[]{"chat_content", "chat_content_type", "chat_timestamp"}, "grievance_id = ?", new String[]{ticketId}, "chat_timestamp DESC");
			if(cursor != null) {
				cursor.moveToFirst();
				String lastMessage= cursor.getString(0);
				String lastChatTime = cursor.getString(2);
				cursor.close();
				ContentValues cv = new ContentValues();
				cv.put("grievance_title", lastMessage);
				cv.put("chat_timestamp", lastChatTime);
				getContentResolver().update(GrievancesContract.CONTENT_URI, cv, "greivance_id = ?", new String[]{ticketId});
			}
		}catch (Exception e){
			Logger.logError(TAG, e);
		}
	}
	
	/**
	 * Writes each entry of the response's data array into the chat table and then starts the
	 * loader. A valid response with an empty or missing array shows "No chat history to show"
	 * without starting the loader here; an invalid response starts the loader so locally stored
	 * chats still show.
	 */
	private void parseChatHistory(String response) {
		try {
			if (AppUtils.isModuleValidSafely(response)) {
				JsonObject2 mainObject = new JsonObject2(response);
				JsonArrayWrapper array = mainObject.optJSONArray("data");
				
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JsonObject2 object = array.getJSONObject(i);
						
						String entryId = object.optString("EntryID");
						// The grievance and admin ids are nested inside the BroadcastID object,
						// and the content type sits inside TypeID.
						String grievanceId = object.optJSONObject("BroadcastID").optString("BroadcastID");
						String employeeId = object.optString("EmployeeID");
						String adminId = object.optJSONObject("BroadcastID").optString("AdminID");
						String contentType = object.optJSONObject("TypeID").optString("TypeID");
						String chatText = object.optString("Response");
						String delivered = object.optString("IsDelivered");
						String read = object.optString("IsRead");
						String timestampUnix = object.optString("UnixTimestamp");
						String timestampCustom = object.optString("CustomTimezoneTimestamp");
						String thumbnailUrl = object.optString("ThumbnailURL");
						String fileId = object.optString("FileID");
						String fileSize = object.optString("FileSize");
						
						ContentValues values = new ContentValues();
						values.put("chat_entry_id", entryId);
						values.put("grievance_id", grievanceId);
						values.put("employee_id", employeeId);
						values.put("admin_id", adminId);
						values.put("chat_content_type", contentType);
						values.put("chat_content", chatText);
						values.put("is_delivered", delivered);
						values.put("is_read", read);
						values.put("chat_timestamp", timestampUnix);
						values.put("chat_customtimezonetimestamp", timestampCustom);
						values.put("thumbnail_url", thumbnailUrl);
						// Thumbnail paths use type 0 and the flag true, unlike the file paths
						// below, which use the content type id and false; the file name is the
						// last segment of the URL.
						String thumbnailPath = AppUtils.buildDownloadPath(0,true,AppUtils.getLastPathSegment(thumbnailUrl));
						values.put("thumbnail_path", thumbnailPath);
						values.put("file_id", fileId);
						values.put("file_size", fileSize);
						
						// Content types 1 to 7 map to image, video, audio, pdf, doc, xls and ppt
						// download paths, named after the last segment of the chat content; any
						// other type gets no file_path.
						if (contentType.equals("1")) {
							String filePath = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("image"),false,AppUtils.getLastPathSegment(chatText));
							values.put("file_path", filePath);
						} else if (contentType.equals("2")) {
							String filePath = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("video"),false,AppUtils.getLastPathSegment(chatText));
							values.put("file_path", filePath);
						} else if (contentType.equals("3")) {
							String filePath = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("audio"),false,AppUtils.getLastPathSegment(chatText));
							values.put("file_path", filePath);
						} else if (contentType.equals("4")) {
							String filePath = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("pdf"),false,AppUtils.getLastPathSegment(chatText));
							values.put("file_path", filePath);
						} else if (contentType.equals("5")) {
							String filePath = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("doc"),false,AppUtils.getLastPathSegment(chatText));
							values.put("file_path", filePath);
						} else if (contentType.equals("6")) {
							String filePath = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("xls"),false,AppUtils.getLastPathSegment(chatText));
							values.put("file_path", filePath);
						} else if (contentType.equals("7")) {
							String filePath = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("ppt"),false,AppUtils.getLastPathSegment(chatText));
							values.put("file_path", filePath);
						}
						
						// One insert per array entry, each a separate provider call.
						getContentResolver().insert(ChatContract.CONTENT_URI, values);
					}
					// initLoader reuses loader 1101 when it already exists, so repeated calls from
					// here and from fetchChatList never create a second loader.
					startChatLoader();
				} else {
					ActivityUtils.showMessage(this, "No chat history to show");
				}
			} else {
				startChatLoader();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Dismisses any existing dialog, including one restored after rotation, and then shows a fresh
	 * AttachmentDialog under the tag "dialog" that onCreate looks up.
	 */
	private void showAttachmentDialog() {
		try {
			if (attachmentDialogShown)
				return;
			if(attachmentDialog != null) {
				attachmentDialog.dismiss();
			}
			attachmentDialog = null;
			attachmentDialog = new AttachmentDialog();
			attachmentDialog.show(getFragmentManager(), "dialog");
			attachmentDialogShown = false;
		}catch (Exception e){
			Logger.logError(TAG, e);
		}
	}
	
	/**
	 * Menu item indexes 0 to 6 must match the order of menu resource R.menu.grievance_attachment_sources: camera photo,
	 * gallery photo, camera video, gallery video, audio recorder, audio chooser, document. The
	 * same indexes are the action codes passed to isPermissionGrantedFor.
	 */
	private com.application.ui.view.ShareDialog buildAttachmentDialog(Bundle savedInstanceState) {
		// The titles from R.menu.grievance_attachment_sources are replaced below with localized
		// strings, so only the item order of that menu matters here.
		com.application.ui.view.ShareDialog attachmentDialog = new com.application.ui.view.ShareDialog.Builder(this)
				.setIcon(null)
				.setTitle("Choose Attachment Source")
				.setMenu(R.menu.grievance_attachment_sources)
				.build();
		try {
			Menu menu = attachmentDialog.getMenu();
			
			String camera = getResources().getString(R.string.title_activity_conversion_take_a_photo);
			String gallery = getResources().getString(R.string.discussion_dialog_upload_photo_from_gallery);
			// When the upload limit flag is "1" and the image limit is positive, for example 5,
			// both photo labels get " (Max 5 MB)"; a limit of 0 or any other flag value leaves the
			// plain label. The same rule follows for video, audio and documents.
			if (ApplicationLoader.getInstance().getPreferences().getUploadLimitFlag().equalsIgnoreCase("1")) {
				if (imageMaxSize > 0) {
					camera += " (Max " + (int) imageMaxSize + " MB" + ")";
					gallery += " (Max " + (int) imageMaxSize + " MB" + ")";
				}
			}
			SpannableString cameraString = new SpannableString(camera);
			SpannableString galleryString = new SpannableString(gallery);
			
			String videoCamera = getResources().getString(R.string.title_activity_conversion_take_a_video);
			String videoGallery = getResources().getString(R.string.discussion_dialog_upload_video_from_gallery);
			
			if (ApplicationLoader.getInstance().getPreferences().getUploadLimitFlag().equalsIgnoreCase("1")) {
				if (videoMaxSize > 0) {
					videoCamera += " (Max " + (int) videoMaxSize + " MB" + ")";
					videoGallery += " (Max " + (int) videoMaxSize + " MB" + ")";
				}
			}
			SpannableString videoCameraString = new SpannableString(videoCamera);
			SpannableString videoGalleryString = new SpannableString(videoGallery);
			
			String openAudioRecorder = getResources().getString(R.string.title_activity_conversion_record_audio);
			String openAudioChooser = getResources().getString(R.string.discussion_dialog_upload_audio_from_files);
			
			if (ApplicationLoader.getInstance().getPreferences().getUploadLimitFlag().equalsIgnoreCase("1")) {
				if (audioMaxSize > 0) {
					openAudioRecorder += " (Max " + (int) audioMaxSize + " MB" + ")";
					openAudioChooser += " (Max " + (int) audioMaxSize + " MB" + ")";
				}
			}
			
			SpannableString audioRecorderString = new SpannableString(openAudioRecorder);
			SpannableString audioPickerString = new SpannableString(openAudioChooser);
			
			String document = getResources().getString(R.string.discussion_dialog_upload_document);
			
			if (ApplicationLoader.getInstance().getPreferences().getUploadLimitFlag().equalsIgnoreCase("1")) {
				if (documentMaxSize > 0) {
					document += " (Max " + (int) documentMaxSize + " MB" + ")";
				}
			}
			SpannableString documentString = new SpannableString(document);
			
			// Each title is colored dark gray over its whole length.
			cameraString.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, cameraString.length(), 0);
			galleryString.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, galleryString.length(), 0);
			videoCameraString.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, videoCameraString.length(), 0);
			videoGalleryString.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, videoGalleryString.length(), 0);
			audioRecorderString.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, audioRecorderString.length(), 0);
			audioPickerString.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, audioPickerString.length(), 0);
			documentString.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, documentString.length(), 0);
			
			// Items are addressed by position; a menu with fewer than seven items makes getItem
			// throw, which the catch logs, leaving only the titles and listeners set so far.
			menu.getItem(0).setTitle(cameraString);
			menu.getItem(1).setTitle(galleryString);
			menu.getItem(2).setTitle(videoCameraString);
			menu.getItem(3).setTitle(videoGalleryString);
			menu.getItem(4).setTitle(audioRecorderString);
			menu.getItem(5).setTitle(audioPickerString);
			menu.getItem(6).setTitle(documentString);
			
			attachmentDialog.setCanceledOnTouchOutside(true);
			attachmentDialog.setExpanded(true);
			// Without camera permission an explanation dialog is shown, and its positive button
			// asks for CAMERA through cameraLauncher, whose callback then opens the camera; the
			// click is consumed either way.
			menu.getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					if (!isPermissionGrantedFor(0)) {
						AppUtils.showPermissionDialog(GrievanceChatActivityTest.this, false, new String[]{Manifest.permission.CAMERA}, new PermissionDeniedAction() {
							@Override
							public void onNegativeClick() {
							}
							
							@Override
							public void onPositiveClick() {
								PermissionManager.getInstance().requestPermission(GrievanceChatActivityTest.this, Manifest.permission.CAMERA, cameraLauncher);
							}
						});
						return true;
					}
					// openCamera checks the permission again and dismisses the dialog only after
					// launching.
					openCamera();
					if (MixPanel.getInstance() != null)
						MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " photo from camera", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
					return true;
				}
			});
			// The image gallery opens directly, with no permission check at this point.
			menu.getItem(1).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					openGalleryImage();
					if (MixPanel.getInstance() != null)
						MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " photo from Gallery", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
					return true;
				}
			});
			menu.getItem(2).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// Same flow as the photo camera, but through videoCameraLauncher, which opens
					// the video recorder on grant.
					if (!isPermissionGrantedFor(2)) {
						AppUtils.showPermissionDialog(GrievanceChatActivityTest.this, false, new String[]{Manifest.permission.CAMERA}, new PermissionDeniedAction() {
							@Override
							public void onNegativeClick() {
							}
							
							@Override
							public void onPositiveClick() {
								PermissionManager.getInstance().requestPermission(GrievanceChatActivityTest.this, Manifest.permission.CAMERA, videoCameraLauncher);
							}
						});
						return true;
					}
					openVideoCamera();
					if (MixPanel.getInstance() != null)
						MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " video from camera", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
					return true;
				}
			});
			menu.getItem(3).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// Opens the video picker directly, with no permission check at this point.
					openVideoGallery();
					if (MixPanel.getInstance() != null)
						MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " video from Gallery", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
					return true;
				}
			});
			menu.getItem(4).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// The recorder needs RECORD_AUDIO, plus a storage permission below API 33.
					// Permissions for which ActivityCompat.shouldShowRequestPermissionRationale holds are asked for from a snackbar action.
					// Otherwise only the ones not yet granted are requested directly. On API 33
					// and above, only RECORD_AUDIO is considered.
					if (!isPermissionGrantedFor(4)) {
						final List<String> permissionDeniedList = new ArrayList<String>();
						ArrayList<String> rationalPermission = new ArrayList<String>();
						
						if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.RECORD_AUDIO))
							rationalPermission.add(Manifest.permission.RECORD_AUDIO);
						
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						
						} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.READ_EXTERNAL_STORAGE))
								rationalPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
						} else {
							if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
								rationalPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
						}
						
						// The snackbar action asks only for the permissions that showed a
						// rationale, not for every missing one.
						if (!rationalPermission.isEmpty()) {
							AppUtils.showSnackbar(rootLayout, getString(R.string.snackbar_permission_denied_files), new PermissionRationaleAction() {
								@Override
								public void onActionClick() {
									recordAudioLauncher.launch(rationalPermission.toArray(new String[0]));
								}
							});
						} else {
							// Example below API 33: RECORD_AUDIO missing and storage granted
							// launches a request for RECORD_AUDIO alone.
							int permissionCheck = ContextCompat.checkSelfPermission(GrievanceChatActivityTest.this, android.Manifest.permission.RECORD_AUDIO);
							if (permissionCheck != PackageManager.PERMISSION_GRANTED)
								permissionDeniedList.add(android.Manifest.permission.RECORD_AUDIO);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
							
							} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
								permissionCheck = ContextCompat.checkSelfPermission(GrievanceChatActivityTest.this, Manifest.permission.READ_EXTERNAL_STORAGE);
								if (permissionCheck != PackageManager.PERMISSION_GRANTED)
									permissionDeniedList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
							} else {
								permissionCheck = ContextCompat.checkSelfPermission(GrievanceChatActivityTest.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
								if (permissionCheck != PackageManager.PERMISSION_GRANTED)
									permissionDeniedList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
							}
							if (!permissionDeniedList.isEmpty())
								recordAudioLauncher.launch(permissionDeniedList.toArray(new String[0]));
						}
						return true;
					}
					// With RECORD_AUDIO, plus the storage permission below API 33, granted, the
					// recorder dialog opens and the choice is logged.
					showRecordAudioDialog();
					if (MixPanel.getInstance() != null)
						MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " Audio from Recorder", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
					return true;
				}
			});
			//Select Audio
			menu.getItem(5).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// Audio selection needs READ_MEDIA_AUDIO on API 33 and above,
					// READ_EXTERNAL_STORAGE on API 30 to 32, and WRITE_EXTERNAL_STORAGE below
					// that; for each, a pending rationale shows a snackbar whose action asks,
					// otherwise audioPermissionLauncher asks at once.
					if (!isPermissionGrantedFor(5)) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
							if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.READ_MEDIA_AUDIO))
								AppUtils.showSnackbar(rootLayout, getString(R.string.snackbar_permission_denied_files), new PermissionRationaleAction() {
									@Override
									public void onActionClick() {
										audioPermissionLauncher.launch(Manifest.permission.READ_MEDIA_AUDIO);
									}
								});
							else {
								Logger.logInfo(TAG, "Permission Not Asked yet");
								audioPermissionLauncher.launch(Manifest.permission.READ_MEDIA_AUDIO);
							}
						} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.READ_EXTERNAL_STORAGE))
								AppUtils.showSnackbar(rootLayout, getString(R.string.snackbar_permission_denied_files), new PermissionRationaleAction() {
									@Override
									public void onActionClick() {
										audioPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
									}
								});
							else {
								Logger.logInfo(TAG, "Permission Not Asked yet");
								audioPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
							}
						} else {
							if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
								AppUtils.showSnackbar(rootLayout, getString(R.string.snackbar_permission_denied_files), new PermissionRationaleAction() {
									@Override
									public void onActionClick() {
										audioPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
									}
								});
							else {
								Logger.logInfo(TAG, "Permission Not Asked yet");
								audioPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
							}
						}
						// Consumed without opening the picker; audioPermissionLauncher opens it if
						// the permission is granted.
						return true;
					}
					openAudioPicker();
					if (MixPanel.getInstance() != null)
						MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " open Audio Chooser ", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
					return true;
				}
			});
			menu.getItem(6).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// isPermissionGrantedFor(6) is true on API 33 and above, so the document
					// picker opens with no request there; below that, READ_EXTERNAL_STORAGE on API
					// 30 to 32 or WRITE_EXTERNAL_STORAGE is asked for the same way as for audio.
					if (!isPermissionGrantedFor(6)) {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
								if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.READ_EXTERNAL_STORAGE))
									AppUtils.showSnackbar(rootLayout, getString(R.string.snackbar_permission_denied_files), new PermissionRationaleAction() {
										@Override
										public void onActionClick() {
											filePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
										}
									});
								else {
									Logger.logInfo(TAG, "Permission Not Asked yet");
									filePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
								}
							} else {
								if (ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
									AppUtils.showSnackbar(rootLayout, getString(R.string.snackbar_permission_denied_files), new PermissionRationaleAction() {
										@Override
										public void onActionClick() {
											filePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
										}
									});
								else {
									Logger.logInfo(TAG, "Permission Not Asked yet");
									filePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
								}
							}
							return true;
						}
					}
					// openDocumentPicker checks storage again below API 33 and may fall back to
					// requestMediaPermissions.
					openDocumentPicker();
					if (MixPanel.getInstance() != null)
						MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " open file Chooser ", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
					return true;
				}
			});
		}catch (Exception e)
		{
			Logger.logError(TAG, e);
		}
		return attachmentDialog;
	}
	
	/**
	 * Registers all eight launchers, which must exist before the activity starts, so onCreate
	 * calls this first. Every launcher carries on when granted: the single-permission ones go to
	 * their picker or capture action, recordAudioLauncher to the recorder, and
	 * multiPermissionLauncher re-clicks the attach button.
	 */
	private void registerPermissionLaunchers() {
		multiPermissionLauncher = registerForActivityResult(
				new ActivityResultContracts.RequestMultiplePermissions(),
				new ActivityResultCallback<Map<String, Boolean>>() {
					@Override
					public void onActivityResult(Map<String, Boolean> permissions) {
						// Re-checks every media permission rather than reading the result map,
						// then reopens the attachment dialog through the attach button.
						if (areAllPermissionsGranted()) {
							attachButton.performClick();
						} else {
							final List<String> permissionDeniedList = new ArrayList<String>();
							try {
								// Collects the permissions for which the platform no longer offers
								// a rationale.
								if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.CAMERA))
									permissionDeniedList.add(android.Manifest.permission.CAMERA);
								
								if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, android.Manifest.permission.RECORD_AUDIO))
									permissionDeniedList.add(android.Manifest.permission.RECORD_AUDIO);
								
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
									if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.READ_MEDIA_AUDIO))
										permissionDeniedList.add(Manifest.permission.READ_MEDIA_AUDIO);
								} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
									if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.READ_EXTERNAL_STORAGE))
										permissionDeniedList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
								} else {
									if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
										permissionDeniedList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
								}
								
								if (!permissionDeniedList.isEmpty()) {
									// Reaching here means some permission is still missing and
									// ActivityCompat.shouldShowRequestPermissionRationale is false for it. The snackbar is then the only route
									// offered, instead of another request.
									Logger.logInfo(TAG, "Permission Permanently Denied -------------->");
									AppUtils.showPermissionSnackbar(GrievanceChatActivityTest.this, rootLayout, getString(R.string.snackbar_permission_denied_files));
								}
							} catch (Exception e) {
								Logger.logError(TAG, e);
							}
						}
					}
				});
		cameraLauncher = registerForActivityResult(
				new ActivityResultContracts.RequestPermission(),
				new ActivityResultCallback<Boolean>() {
					@Override
					public void onActivityResult(Boolean isGranted) {
						if (isGranted) {
							openCamera();
							if (MixPanel.getInstance() != null)
								MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " photo from camera", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
						} else {
							// PermissionManager sorts a denial into REQUEST_AGAIN, which offers
							// the explanation dialog and a fresh request through cameraLauncher,
							// or OPEN_SETTINGS, which offers a dialog leading to this app's
							// details page in system settings.
							PermissionManager.getInstance().handlePermissionResult(isGranted, new PermissionCallback() {
								@Override
								public void onPermissionResult(ArrayList permissionList, ArrayList grantedList, ArrayList deniedList, int requestCode) {
									if (requestCode == PermissionManager.REQUEST_AGAIN) { // denied
										AppUtils.showPermissionDialog(GrievanceChatActivityTest.this, false, (String[]) permissionList.toArray(new String[0]), new PermissionDeniedAction() {
											@Override
											public void onNegativeClick() {
											}
											
											@Override
											public void onPositiveClick() {
												PermissionManager.getInstance().requestPermission(GrievanceChatActivityTest.this, (String) permissionList.get(0), cameraLauncher);
											}
										});
									} else if (requestCode == PermissionManager.OPEN_SETTINGS) { // permanently denied
										final List<String> permissionDeniedList = PermissionManager.getInstance().getPermanentlyDeniedPermissions(GrievanceChatActivityTest.this, permissionList);
										AppUtils.showPermissionDialog(GrievanceChatActivityTest.this, true, permissionDeniedList.toArray(new String[0]), new PermissionDeniedAction() {
											@Override
											public void onNegativeClick() {
											}
											
											@Override
											public void onPositiveClick() {
												Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
												// A package Uri with this app's package name makes
												// ACTION_APPLICATION_DETAILS_SETTINGS open this
												// app's own settings page.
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
		galleryLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
			@Override
			public void onActivityResult(Boolean isGranted) {
				// A denial here is dropped without any message.
				if (isGranted) {
					openGalleryImage();
					if (MixPanel.getInstance() != null)
						MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " photo from Gallery", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
				}
			}
		});
		videoCameraLauncher = registerForActivityResult(
				new ActivityResultContracts.RequestPermission(),
				new ActivityResultCallback<Boolean>() {
					@Override
					public void onActivityResult(Boolean isGranted) {
						if (isGranted) {
							openVideoCamera();
							if (MixPanel.getInstance() != null)
								MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " video from camera", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
						} else {
							// Denials follow the same REQUEST_AGAIN and OPEN_SETTINGS handling as
							// cameraLauncher, retrying through videoCameraLauncher.
							PermissionManager.getInstance().handlePermissionResult(isGranted, new PermissionCallback() {
								@Override
								public void onPermissionResult(ArrayList permissionList, ArrayList grantedList, ArrayList deniedList, int requestCode) {
									if (requestCode == PermissionManager.REQUEST_AGAIN) { // denied
										AppUtils.showPermissionDialog(GrievanceChatActivityTest.this, false, (String[]) permissionList.toArray(new String[0]), new PermissionDeniedAction() {
											@Override
											public void onNegativeClick() {
											}
											
											@Override
											public void onPositiveClick() {
												PermissionManager.getInstance().requestPermission(GrievanceChatActivityTest.this, (String) permissionList.get(0), videoCameraLauncher);
											}
										});
									} else if (requestCode == PermissionManager.OPEN_SETTINGS) { // permanently denied
										final List<String> permissionDeniedList = PermissionManager.getInstance().getPermanentlyDeniedPermissions(GrievanceChatActivityTest.this, permissionList);
										AppUtils.showPermissionDialog(GrievanceChatActivityTest.this, true, permissionDeniedList.toArray(new String[0]), new PermissionDeniedAction() {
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
							});
						}
					}
				});
		videoGalleryLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
			@Override
			public void onActivityResult(Boolean isGranted) {
				if (isGranted) {
					openVideoGallery();
					if (MixPanel.getInstance() != null)
						MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " video from Gallery", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
				}
			}
		});
		//Audio recorder
		recordAudioLauncher = registerForActivityResult(
				new ActivityResultContracts.RequestMultiplePermissions(),
				new ActivityResultCallback<Map<String, Boolean>>() {
					@Override
					public void onActivityResult(Map<String, Boolean> permissions) {
						// Decides from the current grant state through isPermissionGrantedFor(4)
						// instead of the result map, so a request that covered only the missing
						// permissions still succeeds when the rest were already granted.
						if (isPermissionGrantedFor(4)) {
							showRecordAudioDialog();
							if (MixPanel.getInstance() != null)
								MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " Audio from Recorder", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
						} else {
							// Any permission with no rationale left leads to the settings
							// snackbar; on API 33 and above only RECORD_AUDIO is checked.
							final List<String> permissionDeniedList = new ArrayList<String>();
							if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.RECORD_AUDIO))
								permissionDeniedList.add(android.Manifest.permission.RECORD_AUDIO);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
							
							} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
								if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.READ_EXTERNAL_STORAGE))
									permissionDeniedList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
							} else {
								if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
									permissionDeniedList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
							}
							if (!permissionDeniedList.isEmpty()) {
								AppUtils.showPermissionSnackbar(GrievanceChatActivityTest.this, rootLayout, getString(R.string.snackbar_permission_denied_files));
							}
						}
					}
				});
		
		audioPermissionLauncher = registerForActivityResult(
				new ActivityResultContracts.RequestPermission(),
				new ActivityResultCallback<Boolean>() {
					@Override
					public void onActivityResult(Boolean isGranted) {
						if (isGranted) {
							openAudioPicker();
							if (MixPanel.getInstance() != null)
								MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " open Audio Chooser ", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
						} else {
							// The permission checked for a rationale matches the one requested for
							// the running API level.
							final List<String> permissionDeniedList = new ArrayList<String>();
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
								if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.READ_MEDIA_AUDIO))
									permissionDeniedList.add(Manifest.permission.READ_MEDIA_AUDIO);
							} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
								if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.READ_EXTERNAL_STORAGE))
									permissionDeniedList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
							} else {
								if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
									permissionDeniedList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
							}
							if (!permissionDeniedList.isEmpty()) {
								AppUtils.showPermissionSnackbar(GrievanceChatActivityTest.this, rootLayout, getString(R.string.snackbar_permission_denied_files));
							}
						}
					}
				});
		filePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
			@Override
			public void onActivityResult(Boolean isGranted) {
				if (isGranted) {
					openDocumentPicker();
					if (MixPanel.getInstance() != null)
						MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " open file Chooser ", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
				} else {
					final List<String> permissionDeniedList = new ArrayList<String>();
					// On API 33 and above nothing is added, so a denial there shows no snackbar.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.READ_EXTERNAL_STORAGE))
							permissionDeniedList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
					} else {
						if (!ActivityCompat.shouldShowRequestPermissionRationale(GrievanceChatActivityTest.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
							permissionDeniedList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
					}
					if (!permissionDeniedList.isEmpty()) {
						AppUtils.showPermissionSnackbar(GrievanceChatActivityTest.this, rootLayout, getString(R.string.snackbar_permission_denied_files));
					}
				}
			}
		});
	}
	
	/**
	 * True only when CAMERA, RECORD_AUDIO and one storage permission are all granted:
	 * READ_MEDIA_AUDIO on API 33 and above, READ_EXTERNAL_STORAGE on API 30 to 32, and
	 * WRITE_EXTERNAL_STORAGE below 30. An exception during the checks is logged and the result
	 * reflects only the checks done so far.
	 */
	private boolean areAllPermissionsGranted() {
		List<String> permissionRequestList = new ArrayList<>();
		try {
			int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
			if (permissionCheck != PackageManager.PERMISSION_GRANTED)
				permissionRequestList.add(android.Manifest.permission.CAMERA);
			permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
			if (permissionCheck != PackageManager.PERMISSION_GRANTED)
				permissionRequestList.add(android.Manifest.permission.RECORD_AUDIO);
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED)
					permissionRequestList.add(Manifest.permission.READ_MEDIA_AUDIO);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED)
					permissionRequestList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			} else {
				permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED)
					permissionRequestList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
		}catch (Exception e)
		{
			Logger.logError(TAG, e);
		}
		return permissionRequestList.isEmpty();
	}
	
	/**
	 * Action codes are the attachment menu indexes. Photo and video capture need CAMERA; the
	 * recorder needs RECORD_AUDIO plus storage below API 33; audio selection needs
	 * READ_MEDIA_AUDIO from API 33; documents need nothing from API 33. Any code outside 0 to 6
	 * returns false.
	 */
	private boolean isPermissionGrantedFor(int actionCode) {
		switch (actionCode) {
			case 0: // Camera photo
			case 2: // Camera video
			{
				return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
			}
			case 1: // Image gallery
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				} else {
					return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				}
				break;
			}
			case 3: // Videos gallery
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				} else {
					return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				}
				break;
			}
			case 4: // Audio recorder
			{
				List<String> permissionRequestList = new ArrayList<>();
				int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED)
					permissionRequestList.add(Manifest.permission.RECORD_AUDIO);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
					if (permissionCheck != PackageManager.PERMISSION_GRANTED)
						permissionRequestList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
				} else {
					permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
					if (permissionCheck != PackageManager.PERMISSION_GRANTED)
						permissionRequestList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}
				// An empty list means every permission the recorder needs is granted.
				return permissionRequestList.isEmpty();
			}
			case 5: // Audio Selection
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				} else {
					return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				}
			}
			case 6: // File Selection
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					return true;
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				} else {
					return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				}
			}
		}
		return false;
	}

    /**
     * If any missing permission has ActivityCompat.shouldShowRequestPermissionRationale true, a single indefinite snackbar requests them all.
     * Otherwise only the not-granted ones are requested through multiPermissionLauncher.
     */
    private void requestMediaPermissions() {
        try {
            // Nothing happens when everything is already granted.
            if (!areAllPermissionsGranted()){
                final ArrayList<String> permissionRequestList = new ArrayList<>();

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA))
                    permissionRequestList.add(android.Manifest.permission.CAMERA);
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.RECORD_AUDIO))
                    permissionRequestList.add(android.Manifest.permission.RECORD_AUDIO);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_AUDIO))
                        permissionRequestList.add(Manifest.permission.READ_MEDIA_AUDIO);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))
                        permissionRequestList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        permissionRequestList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (!permissionRequestList.isEmpty()){
                    Logger.logInfo(TAG, "Rational permissions");
                    // LENGTH_INDEFINITE keeps the snackbar until its action is tapped or it is
                    // dismissed; the action launches the same list through
                    // multiPermissionLauncher.
                    Snackbar snackbar = Snackbar.make(rootLayout, R.string.snackbar_permission_denied_files, Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction(R.string.attendance_action_cancel, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							multiPermissionLauncher.launch(permissionRequestList.toArray(new String[0]));
						}
					});
                    snackbar.show();
                }
                else {
                    // This branch asks for exactly the missing permissions, for example only
                    // CAMERA when audio and storage are already granted.
                    List<String> permissionDeniedList = new ArrayList<>();
                    try {
                        int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                            permissionDeniedList.add(android.Manifest.permission.CAMERA);
                        permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                            permissionDeniedList.add(Manifest.permission.RECORD_AUDIO);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO);
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                                permissionDeniedList.add(Manifest.permission.READ_MEDIA_AUDIO);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                                permissionDeniedList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        } else {
                            permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                                permissionDeniedList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }

                        if (!permissionDeniedList.isEmpty()) {
                            multiPermissionLauncher.launch(permissionDeniedList.toArray(new String[0]));
                        }
                    }catch (Exception e){
                        Logger.logError(TAG, e);
                    }
                }
            }
        }catch (Exception e){
            Logger.logError(TAG, e);
        }
    }
	
	/**
	 * Without CAMERA it falls back to requestMediaPermissions, which asks for the whole media set.
	 * With it, it creates a timestamped file, gives the camera a Uri for it (a FileProvider Uri or
	 * a plain file Uri, per ActivityUtils.useFileProvider) and keeps both path and Uri for request
	 * code 2001.
	 */
	private void openCamera() {
		try {
			int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				requestMediaPermissions();
			} else {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// createImageFile returns null when the pictures folder cannot be created;
				// getAbsolutePath then throws, the catch logs it and no camera is started.
				File file = createImageFile();
				picturePath = file.getAbsolutePath();
				if (ActivityUtils.useFileProvider()) {
					pictureUri = FileProvider.getUriForFile(this, "com.example.app", file);
				} else
					pictureUri = Uri.fromFile(file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
				startActivityForResult(intent, 2001);
				// Dismissed only after startActivityForResult, so a failure earlier in the method
				// leaves the dialog open.
				attachmentDialog.dismiss();
				attachmentDialogShown = false;
			}
		}catch (Exception e){
			Logger.logError(TAG, e);
		}
	}
	
	
	/**
	 * Builds, without creating it, a path under the app's folder in the public Pictures directory,
	 * named IMG_ plus the yyyyMMdd_HHmmss time of the call and .jpg; two calls in the same second
	 * give the same name.
	 */
	private static File createImageFile() {
		File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConstants.PICTURES_DIR);
		if (!(storageDir.exists())) {
			if (!(storageDir.mkdirs())) {
				return null;
			}
		}
		
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		File imageFile = new File(storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
		
		return imageFile;
	}
	
	
	/**
	 * API 30 and above uses ACTION_GET_CONTENT, older versions ACTION_PICK; the result returns as
	 * request code 1001.
	 */
	private void openGalleryImage() {
		try {
			Intent intent;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
				intent = new Intent(Intent.ACTION_GET_CONTENT);
			else
				intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivityForResult(intent, 1001);
			attachmentDialog.dismiss();
			attachmentDialogShown = false;
		}catch (Exception e)
		{
			Logger.logError(TAG, e);
		}
	}

	
	/**
	 * If no app handles video capture, nothing starts but the dialog is still dismissed; a result
	 * comes back as request code 2002.
	 */
	private void openVideoCamera() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivityForResult(intent, 2002);
			}
			attachmentDialog.dismiss();
			attachmentDialogShown = false;
		}catch (Exception e){
			Logger.logError(TAG, e);
		}
	}
	
	
	/**
	 * Uses ACTION_GET_CONTENT on API 30 and above and ACTION_OPEN_DOCUMENT below, limited to
	 * openable video; results arrive as request code 1002.
	 */
	private void openVideoGallery() {
		try {
			Intent intent;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
				intent = new Intent(Intent.ACTION_GET_CONTENT);
			else
				intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.setType("video/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivityForResult(intent, 1002);
			attachmentDialog.dismiss();
			attachmentDialogShown = false;
		}catch (Exception e)
		{
			Logger.logError(TAG, e);
		}
	}
	
	/**
	 * Replaces any recorder dialog still open, then hands the recorded file path to
	 * handleRecordedAudioFile when the ATTACH action fires.
	 */
	private void showRecordAudioDialog() {
		if (recordAudioDialog != null) {
			recordAudioDialog.dismiss();
			recordAudioDialog = null;
		}
		recordAudioDialog = AudioRecordDialog.newInstance("Record Audio");
		recordAudioDialog.setPrompt("Press for record");
		recordAudioDialog.show(getFragmentManager(), "TAG");
		recordAudioDialog.setActionListener("ATTACH", filePath -> handleRecordedAudioFile(filePath));
		attachmentDialog.dismiss();
		attachmentDialogShown = false;
	}
	
	/**
	 * Results arrive as request code 3001.
	 */
	private void openAudioPicker() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/*");
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivityForResult(intent, 3001);
		attachmentDialog.dismiss();
		attachmentDialogShown = false;
	}
	
	/**
	 * Below API 33 it needs WRITE_EXTERNAL_STORAGE for the in-app file manager and
	 * READ_EXTERNAL_STORAGE for the system picker; if missing, it routes to
	 * requestMediaPermissions and returns with the dialog still open. Both pickers return as
	 * request code 4001.
	 */
	private void openDocumentPicker() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
		} else {
			if (ActivityUtils.useInternalFileManager()) {
				int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
					requestMediaPermissions();
					return;
				}
			} else {
				int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
					requestMediaPermissions();
					return;
				}
			}
		}
		
		if (ActivityUtils.useInternalFileManager()) {
			startActivityForResult(new Intent(this, FileManagerActivity.class), 4001);
		} else {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			intent.putExtra(Intent.EXTRA_MIME_TYPES, InternalSupportedFileFormat);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivityForResult(intent, 4001);
		}
		ActivityUtils.applyTransition(this);
		attachmentDialog.dismiss();
		attachmentDialogShown = false;
	}
	
	/**
	 * Empty paths and zero-length files are dropped silently. Example with audioMaxSize 2: a
	 * recording of 2,621,440 bytes is 2.5 MB, so the size toast shows and nothing is uploaded.
	 */
	private void handleRecordedAudioFile(String audioFilePath) {
		try {
			attachmentPaths.clear();
			// Cleared so the next showRecordAudioDialog does not dismiss a dialog that has already
			// handed back its file.
			recordAudioDialog = null;
			if (!TextUtils.isEmpty(audioFilePath)) {
				long length = (new File(audioFilePath).length());
				if (length <= 0)
					return;
				double fileSize = bytesToMegabytes(length);
				if (audioMaxSize > 0) {
					if (fileSize > audioMaxSize) {
						ActivityUtils.showToast(GrievanceChatActivityTest.this, "Sorry, audio size exceeds " + audioMaxSize + " MB");
						return;
					}
				}
				attachmentPaths.add(audioFilePath);
				uploadPendingAttachments();
			}
		}catch (Exception e){
			Logger.logError(TAG, e);
		}
	}
	
	/**
	 * Online, the first path is posted on the thread pool with a progress dialog showing; offline,
	 * every path becomes a row in the offline sync table with request type 4 and flag 0, and sync
	 * job 107 is scheduled. The list is cleared in every case, including when it was empty.
	 */
	private void uploadPendingAttachments() {
		try {
			if (!attachmentPaths.isEmpty()) {
				if (AppUtils.isNetworkConnected()) {
					if (progressDialog == null) {
						progressDialog = new ProgressDialog(GrievanceChatActivityTest.this);
						progressDialog.setMessage(LanguagesKeySet.getInstance().getApp_loader_please_wait(getString(R.string.app_loader_please_wait)));
					}
					progressDialog.show();
					// Uses the key,value;key,value format that postMultipartRequest splits, for
					// example "GrievanceID,42;EmployeeID,7;FileType,image;File,/path/a.jpg".
					String formData = "GrievanceID," + ticketId + ";EmployeeID," + ApplicationLoader.getInstance().getPreferences().getUserId() + ";FileType,image" + ";File," + attachmentPaths.get(0);
					// THREAD_POOL_EXECUTOR runs the upload in parallel instead of queuing it on
					// AsyncTask's serial default executor.
					new UploadTask(formData, "https://portal.example/api/grievance/upload-file").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
				} else {
					// Queue each attachment for later upload
					for (Object uploadItem : attachmentPaths) {
						ContentValues cv = new ContentValues();
						cv.put("_offline_sync_flag", 0);
						cv.put("_offline_sync_request_type", 4);
						cv.put("_offline_sync_url", "https://portal.example/api/grievance/upload-file");
						// Each queued row stores the same form-data string the online path would
						// post, with that row's path.
						cv.put("_offline_sync_json", "GrievanceID," + ticketId + ";EmployeeID," + ApplicationLoader.getInstance().getPreferences().getUserId() + ";FileType,image" + ";File," + uploadItem.toString());
						getContentResolver().insert(OfflineSyncContract.CONTENT_URI, cv);
					}
					AppUtils.scheduleOfflineSync(GrievanceChatActivityTest.this, 107);
					ApplicationLoader.getInstance().getPreferences().setChatSyncPending(false);
				}
			}
			attachmentPaths.clear();
		}catch (Exception e){
			Logger.logError(TAG, e);
		}
	}
	
	
	/**
	 * Runs postMultipartRequest off the main thread and passes its response, or "" on failure, to
	 * handleUploadResult on the main thread.
	 */
	private class UploadTask extends AsyncTask<String, Void, Void> {
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask runs those two calls in
		 * that order.
		 */
		private String result;
		private final String formData;
		private final String uploadUrl;
		
		public UploadTask(String data, String link) {
			uploadUrl = link;
			formData = data;
		}
		
		@Override
		protected Void doInBackground(String... params) {
			result = postMultipartRequest(formData, "https://portal.example/api/grievance/upload-file");
			return null;
		}
		
		@Override
		protected void onPostExecute(Void param) {
			super.onPostExecute(param);
			handleUploadResult(result);
		}
	}
	
	/**
	 * Converts bytes to megabytes in 1024-based steps, rounding to two decimals after each step.
	 * Example: 1,500,000 bytes gives 1464.84 KB, then 1.43 MB; 3,145,728 bytes gives exactly 3.0.
	 * Locale.ENGLISH keeps the decimal separator a '.', so parseDouble accepts the text.
	 */
	private double bytesToMegabytes(long bytes) {
		double fileSize;
		fileSize = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", (bytes / (double) 1024)));
		fileSize = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", (fileSize / (double) 1024)));
		return fileSize;
	}
	
	/**
	 * Copies the content behind uri into the app's files directory under its display name and
	 * returns that File. new File(name).getName() keeps only the final name segment, and the
	 * canonical path must stay inside filesDir, or an IOException is logged and nothing is copied.
	 * A null display name becomes "null" through String.valueOf; the returned File may not exist
	 * after a failure.
	 */
	public static File getFileFromUri(Context context, Uri uri) {
		final File filesDir = context.getFilesDir();
		final File imageFile = new File(filesDir, new File(String.valueOf(getDisplayName(context, uri))).getName());
		try (final InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
			if (!imageFile.getCanonicalPath().startsWith(filesDir.getCanonicalPath() + File.separator)) {
				throw new IOException("Invalid file name: " + imageFile.getName());
			}
			copyStreamToFile(inputStream, imageFile);
		} catch (Exception e) {
			Logger.logInfo("Save File", e.getMessage());
			e.printStackTrace();
		}
		return imageFile;
	}
	
	/**
	 * Reads DISPLAY_NAME from the first row of the provider's cursor.
	 */
	private static String getDisplayName(Context context, Uri uri) {
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
		cursor.moveToFirst();
		String fileName = cursor.getString(nameIndex);
		cursor.close();
		return fileName;
	}
	
	/**
	 * Copies in 4 KB chunks until read returns 0 or less, then flushes; errors are logged and the
	 * output may be partial. The input stream is left open for the caller to close.
	 */
	public static void copyStreamToFile(InputStream inputStream, File outputFile) {
		try (final OutputStream outputStream = new FileOutputStream(outputFile)) {
			byte[] buffer = new byte[4 * 1024];
			int read;
			while ((read = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, read);
			}
			outputStream.flush();
		} catch (Exception e) {
			Logger.logInfo("Save File", e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Type 4 opens PdfRendererActivity with the local path and remote link; 3, 6 and 5 go to
	 * FileOpener with the application/msword, application/vnd.ms-excel and
	 * application/vnd.ms-powerpoint MIME types plus a preferred viewer package. Any other code
	 * does nothing.
	 */
	private void openDownloadedMedia(int fileType, String url, String filePath, String fileSize) {
		try {
			if (fileType == 4) { // Pdf Files
				Intent intent = new Intent(GrievanceChatActivityTest.this, PdfRendererActivity.class);
				intent.putExtra("position", 0);
				intent.putExtra("moduleId", moduleId);
				intent.putExtra("id", "0");
				intent.putExtra("fileid", "0");
				intent.putExtra("path", filePath);
				intent.putExtra("filelink", url);
				intent.putExtra("filesize", fileSize);
				intent.putExtra("ishideseekbar", false);
				intent.putExtra("resume_functionality", false);
				startActivity(intent);
				
			} else if (fileType == 3) { // Document
				FileOpener.openFile(this, filePath, "application/msword", "com.microsoft.office.officehubrow");
				
			} else if (fileType == 6) { // Excel Sheets
				FileOpener.openFile(this, filePath, "application/vnd.ms-excel", "com.microsoft.office.officehubrow");
				
			} else if (fileType == 5) { // PowerPoint
				FileOpener.openFile(this, filePath, "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
			}
		}catch (Exception e)
		{
			Logger.logError(TAG, e);
		}
	}
	
	/**
	 * Starts a FileDownloadTask to filePath when online and, on success, opens the file through
	 * openDownloadedMedia after checking once more that it exists on disk. Offline, a failed
	 * download and a missing file all show the same "download again" message. fileSize must parse
	 * as a long, or parseLong throws before any download starts and the catch only logs it.
	 */
	private void downloadFile(int fileType, String url, String filePath, String fileSize) {
		try {
			if (AppUtils.isNetworkConnected()) {
				FileDownloadTask downloadTask = new FileDownloadTask(GrievanceChatActivityTest.this, false, false, url, filePath, fileType, Long.parseLong(fileSize), TAG);
				downloadTask.execute();
				downloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
					@Override
					public void onDownloadComplete(boolean isSuccessful, String message) {
						if (isSuccessful) {
							if(checkIfFileExists(filePath))
								openDownloadedMedia(fileType, url, filePath, fileSize);
							else
								ActivityUtils.showMessage(GrievanceChatActivityTest.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
						} else
							ActivityUtils.showMessage(GrievanceChatActivityTest.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
					}
				});
			} else
				ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
		}catch (Exception e)
		{
			Logger.logError(TAG, e);
		}
	}
	
	
	/**
	 * Opens the Socket.IO client, announces this ticket with a newChat event and listens for
	 * "connected-" plus the ticket id. Each such event refetches the chat list on the main thread,
	 * because Socket.IO calls listeners on its own thread.
	 */
	private void connectSocket() {
		//connect to socket server
		try {
			Logger.logInfo(TAG, "Socket URL :https://socket-staging.example/");
			socket = IO.socket("https://socket-staging.example/");
			socket.connect();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		Logger.logInfo(TAG,"newChat");
		// The same newChat emit is repeated after each successful fetch and after each send
		// response.
		socket.emit("newChat",ticketId);
		Logger.logInfo(TAG,"sendChatToClient"+ticketId);
		socket.on("connected-"+ticketId, new Emitter.Listener() {
			@Override
			public void call(Object... args) {
				Logger.logInfo(TAG, "New Message : " + args[0]);
				runOnUiThread(() -> fetchChatList());
			}
		});
		Logger.logInfo(TAG,"Is Active :> "+socket.connected());
	}
	
	//Fetch latest chats from API
	private void fetchChatList() {
		// A second call while a request is in flight returns at once; the flag is cleared only
		// when a response arrives, so a refetch triggered meanwhile by the socket or an upload is
		// dropped.
		if (isFetchingChats)
			return;
		isFetchingChats = true;
		try {
			String url = "https://portal.example/api/grievance/chats" + "/" + ticketId;
			ApiRequestTask requestTask = new ApiRequestTask(this, true, getString(R.string.birthdays_loader_refreshing), null, url, 0, TAG);
			requestTask.setResponseListener(new ApiRequestTask.ResponseListener() {
				@Override
				public void onResponse(String response) {
					isFetchingChats = false;
					// On success it emits newChat, stores the entries, starts the loader and
					// copies the newest message into the grievance row; otherwise it still starts
					// the loader so stored chats show, then displays the response's Message field.
					if (AppUtils.isModuleValidSafely(response)) {
						socket.emit("newChat",ticketId);
						parseChatHistory(response);
						startChatLoader();
						updateLastChatInfo();
					} else {
						try {
							startChatLoader();
							JsonObject2 jsonObject = new JsonObject2(response);
							String message = jsonObject.optString("Message");
							ActivityUtils.showMessage(GrievanceChatActivityTest.this, message);
						} catch (JSONException e) {
							Logger.logInfo(TAG, e.getMessage());
						}
					}
				}
			});
			requestTask.execute();
		}catch (Exception e)
		{
			Logger.logError(TAG, e);
		}
	}
	
	/**
	 * Creates loader 1101 on the first call and reuses it on every later one.
	 */
	private void startChatLoader() {
		getSupportLoaderManager().initLoader(1101, null, this);
	}

	/**
	 * Only id 1101 is handled: it queries this ticket's chats ordered by chat_timestamp ascending,
	 * so row order matches display order with the newest last. The loader is cached in
	 * chatCursorLoader and reused; other ids give null.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		try {
			switch (id) {
				case 1101:
					if (chatCursorLoader == null) {
						chatCursorLoader = new CursorLoader(
								this,
								ChatContract.CONTENT_URI,
								null,
								"grievance_id = ?",
								new String[]{ticketId},
								"chat_timestamp ASC"
						);
					}
					return chatCursorLoader;
			}
			return null;
		}catch (Exception e)
		{
			Logger.logError(TAG, e);
		}
		return null;
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	/**
	 * Each finished load, reloads included, rebuilds the adapter through setupChatAdapter, which
	 * also refreshes the last-reply time.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		try {
			switch (loader.getId()) {
				case 1101:
					setupChatAdapter(cursor);
					break;
			}
		}catch (Exception e)
		{
			Logger.logError(TAG, e);
		}
	}
	
	/**
	 * Posts GrievanceID, EmployeeID and the trimmed message as JSON when online, otherwise shows
	 * the no-internet message. Any response emits newChat; a valid one clears the input, which
	 * disables send through the text watcher, and refetches the chats, while an invalid one shows
	 * its "message" field.
	 */
	private void sendChatMessage() {
		try {
			if (AppUtils.isNetworkConnected()) {
				final JsonObject2 object = new JsonObject2();
				object.put("GrievanceID", ticketId);
				object.put("EmployeeID", ApplicationLoader.getInstance().getPreferences().getUserId());
				object.put("Message", messageInput.getText().toString().trim());
				String message = getString(R.string.app_refresh);
				String url = "https://portal.example/api/grievance/chat/create";
				
				ApiRequestTask requestTask = new ApiRequestTask(this, true, message, object, url, 1, TAG);
				requestTask.setResponseListener(new ApiRequestTask.ResponseListener() {
					@Override
					public void onResponse(String response) {
						socket.emit("newChat",ticketId);
						try {
							if (AppUtils.isModuleValidSafely(response)) {
								messageInput.setText("");
								if (MixPanel.getInstance() != null)
									MixPanel.getInstance().actionPerformed(AppUtils.getModuleKey(moduleId) + " ticket " + ticketId + " chat sent", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null, null);
								fetchChatList();
							} else {
								JsonObject2 jsonObject = new JsonObject2(response);
								String message = jsonObject.optString("message");
								ActivityUtils.showMessage(GrievanceChatActivityTest.this, message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				requestTask.execute();
			} else
				ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.login_no_internet)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Runs the back dispatch, which reaches the callback registered in onCreate, and then
	 * ActivityUtils.closeActivity on the same activity.
	 */
	public void OnBackClick(View view) {
		onBackPressed();
		ActivityUtils.closeActivity(this);
	}
	
	/**
	 * Posts the form data as multipart with the access token as a bearer header and the user's
	 * mobile number, email and employee id as fixed parts. It returns the body only for status 200
	 * and returns "" for other statuses, for any exception, and when no non-empty File part was
	 * given, in which case nothing is sent.
	 */
	private String postMultipartRequest(String requestData, String url) {
		String serverResponse = "";
		try {
			
			// 700000 ms is a connection timeout of 700 seconds; only the connection timeout is set
			// here.
			int timeout = 700000;
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, timeout);
			HttpClient httpClient = new DefaultHttpClient(params);
			HttpPost httpPost = new HttpPost(unnamed.HttpClient2.resolveUrl(url));
			httpPost.addHeader("Authorization", "Bearer " + ApplicationLoader.getInstance().getPreferences().getAccessToken());
			httpPost.addHeader("ApplicationID", "com.example.app");
			httpPost.addHeader("ApplicationVersion", "3.3.5");
			httpPost.addHeader("Platform", "Android");
			
			
			MultipartEntity multipartEntity = new MultipartEntity();
			try {
				boolean isFileEmpty = true;
				multipartEntity.addPart("EmployeeMobileNumber", new StringBody(ApplicationLoader.getInstance().getPreferences().getMobileNumber()));
				multipartEntity.addPart("EmployeeEmailAddress", new StringBody(ApplicationLoader.getInstance().getPreferences().getEmailAddress()));
				multipartEntity.addPart("EmployeeID", new StringBody(ApplicationLoader.getInstance().getPreferences().getUserId()));
				// Form data is "key,value" pairs separated by ';'
				String[] paramSplit = requestData.split(";");
				for (int i = 0; i < paramSplit.length; i++) {
					// Only keyValue[1] is kept, so a value containing ',' is cut at that comma; a
					// pair with no comma throws ArrayIndexOutOfBoundsException, which the inner
					// catch logs, and the result is "".
					String[] keyValue = paramSplit[i].split(",");
					if (keyValue[0].equalsIgnoreCase("File")) {
						String filePath = keyValue[1];
						File file = new File(filePath);
						Logger.logInfo(TAG, "apiFormDataSync: " + file.exists() + " path " + file.getAbsolutePath());
						if (!TextUtils.isEmpty(filePath)) {
							// Each file goes under the key "File"; an empty path adds nothing and
							// keeps isFileEmpty true.
							multipartEntity.addPart(keyValue[0], new FileBody(new File(filePath)));
							isFileEmpty = false;
						}
					} else
						multipartEntity.addPart(keyValue[0], new StringBody(keyValue[1]));
				}
				
				if (isFileEmpty)
					return "";
				
				httpPost.setEntity(multipartEntity);
				HttpResponse response = httpClient.execute(httpPost);
				HttpEntity responseEntity = response.getEntity();
				
				if (response.getStatusLine().getStatusCode() == 200) {
					serverResponse = EntityUtils.toString(responseEntity);
				}
				
			} catch (ClientProtocolException e) {
				Logger.logError(TAG, e);
			} catch (IOException e) {
				Logger.logError(TAG, e);
			} catch (Exception e) {
				Logger.logError(TAG, e);
			} finally {
				// In finally, so the connection manager shuts down on every path, the early return
				// included.
				httpClient.getConnectionManager().shutdown();
			}
			Logger.logInfo(TAG, "Request:: " + requestData + " Response:: " + serverResponse);
		}catch (Exception e)
		{
			Logger.logError(TAG, e);
		}
		return serverResponse;
	}
	
	/**
	 * An empty result, from a failed or non-200 upload, shows nothing; a non-empty invalid result
	 * shows its extracted message. Either way the progress dialog is dismissed and the chats are
	 * refetched.
	 */
	private void handleUploadResult(final String result) {
		try {
			if (!TextUtils.isEmpty(result)) {
				if (!AppUtils.isModuleValidSafely(result)) {
					ActivityUtils.showToast(GrievanceChatActivityTest.this, AppUtils.extractMessage(result));
				}
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			fetchChatList();
		}catch (Exception e){
			Logger.logError(TAG, e);
		}
	}
	
	/**
	 * Clears the pending list, then for RESULT_OK turns the returned item into at most one local
	 * path, checks it against the size limit for its kind and uploads it. Any size rejection
	 * returns before uploadPendingAttachments, and a cancelled result uploads nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logInfo(TAG, ">>>>>>>>>>>>>>>>>>>>> " + requestCode + "   >>>>>>>>>>>   "+resultCode + " >>>>>>>>>> ");
		try {
			attachmentPaths.clear();
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
					case 4001: {
						// With scoped storage the chosen document is first copied into the app's
						// files directory, and its size is measured on that copy.
						if (ActivityUtils.useScopedStorage()) {
							String filePath = data.getData().toString();
							Uri uri = data.getData();
							String path = getFileFromUri(GrievanceChatActivityTest.this, uri).getAbsolutePath();
							if (!TextUtils.isEmpty(filePath)) {
								
								long length = (new File(path).length());
								double fileSize = bytesToMegabytes(length);
								if (documentMaxSize > 0) {
									if (fileSize > documentMaxSize) {
										ActivityUtils.showToast(GrievanceChatActivityTest.this, "Sorry, document size exceeds " + documentMaxSize + " MB");
										return;
									}
								}
								
								if (filePath.startsWith("content://")) {
									Cursor cursor = null;
									try {
										cursor = getContentResolver().query(uri, null, null, null, null);
										if (cursor != null && cursor.moveToFirst()) {
											String fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
											getFilesDir();
											String absolutePath = AppConstants.FILES_DIR + fileName;
											Logger.logInfo(TAG, "getAbsolutePath 2 : " + (new File(absolutePath).exists()));
										}
									} finally {
										if (cursor != null) {
											cursor.close();
										}
									}
								}
								
								attachmentPaths.add(path);
							}
						} else {
							// Without scoped storage the path comes from the returned Uri, or else
							// from the first entry of the "SelectedFiles" string list extra in the
							// result.
							String file = AppUtils.getFilePathFromUri(data.getData());
							
							if (TextUtils.isEmpty(file)) {
								List<String> selectedFiles = data.getExtras().getStringArrayList("SelectedFiles");
								file = selectedFiles.get(0);
							}
							file.substring(file.lastIndexOf(".") + 1);
							long length = (new File(file).length());
							double fileSize = bytesToMegabytes(length);
							if (documentMaxSize > 0) {
								if (fileSize > documentMaxSize) {
									ActivityUtils.showToast(GrievanceChatActivityTest.this, "Sorry, document size exceeds " + documentMaxSize + " MB");
									return;
								}
							}
							attachmentPaths.add(file);
						}
						
						break;
					}
					case 1001:
					case 1002:
					// Image gallery, video gallery and audio picker share this branch; the request
					// code picks both the type hint for getPathFromUri and which limit applies.
					case 3001: {
						Uri fileUri = data.getData();
						String filePath;
						if (ActivityUtils.useScopedStorage()) {
							String type = "";
							if(requestCode == 3001){
								type = "audio";
							}else if(requestCode == 1002){
								type = "video";
							}else if(requestCode == 1001){
								type = "image";
							}else
								type = "";
							filePath = AppUtils.getPathFromUri(fileUri, type);
						} else {
							filePath = AppUtils.getFilePathFromUri(fileUri);
						}
						filePath.substring(filePath.lastIndexOf(".") + 1);
						if (!TextUtils.isEmpty(filePath)) {
							File file = new File(filePath);
							long length = file.length();
							// A zero-length file shows message R.string.invalid_file and is not queued.
							if (length > 0) {
								double fileSize = bytesToMegabytes(length);
								// Example with imageMaxSize 5: an image of 5,557,452 bytes is 5.3
								// MB and is rejected with a toast.
								if (requestCode == 1001) {
									if (imageMaxSize > 0) {
										if (fileSize > imageMaxSize) {
											ActivityUtils.showToast(GrievanceChatActivityTest.this, "Sorry, image size exceeds " + imageMaxSize + " MB");
											return;
										}
									}
								} else if(requestCode == 1002){
									if (videoMaxSize > 0) {
										if (fileSize > videoMaxSize) {
											ActivityUtils.showToast(GrievanceChatActivityTest.this, "Sorry, video size exceeds " + videoMaxSize + " MB");
											return;
										}
									}
								} else if (requestCode == 3001){
									if (audioMaxSize > 0) {
										if (fileSize > audioMaxSize) {
											ActivityUtils.showToast(GrievanceChatActivityTest.this, "Sorry, audio size exceeds " + audioMaxSize + " MB");
											return;
										}
									}
								}
								attachmentPaths.add(filePath);
							} else {
								ActivityUtils.showMessage(GrievanceChatActivityTest.this, getString(R.string.invalid_file));
							}
						}
						break;
					}
					// The camera writes to the file chosen in openCamera, so the path comes from
					// picturePath or pictureUri, both restored across recreation, rather than from
					// the result intent.
					case 2001: {
						String mPicturePath = "";
						if (ActivityUtils.useFileProvider()) {
							mPicturePath = picturePath;
						} else {
							mPicturePath = AppUtils.getFilePathFromUri(pictureUri);
						}
						Logger.logInfo(TAG, "mPicturePath" + mPicturePath);
						if (!TextUtils.isEmpty(mPicturePath)) {
							long length = (new File(mPicturePath).length());
							double fileSize = bytesToMegabytes(length);
							if (imageMaxSize > 0) {
								if (fileSize > imageMaxSize) {
									ActivityUtils.showToast(GrievanceChatActivityTest.this, "Sorry, image size exceeds " + imageMaxSize + " MB");
									return;
								}
							}
							attachmentPaths.add(mPicturePath);
						}
						break;
					}
					// A video capture result with no data adds nothing.
					case 2002: {
						String filePath = "";
						if (data != null) {
							filePath = AppUtils.getFilePathFromUri(data.getData());
							if (!TextUtils.isEmpty(filePath)) {
								long length = (new File(filePath).length());
								double fileSize = bytesToMegabytes(length);
								if (videoMaxSize > 0) {
									if (fileSize > videoMaxSize) {
										ActivityUtils.showToast(GrievanceChatActivityTest.this, "Sorry, video size exceeds " + videoMaxSize + " MB");
										return;
									}
								}
								attachmentPaths.add(filePath);
							}
						}
						break;
					}
				}
				// Runs for every RESULT_OK result; with nothing added it only clears the list.
				uploadPendingAttachments();
			}
		}catch (Exception e){
			Logger.logError(TAG, e);
		}
	}
	
	/**
	 * Bottom-sheet wrapper whose dialog is built by the activity it is attached to.
	 */
	public static class AttachmentDialog extends DialogFragment {
		
		/**
		 * Fragments need a public no-argument constructor so the framework can recreate them, for
		 * example after rotation.
		 */
		public AttachmentDialog() {
		}
		
		/**
		 * The dialog comes from the hosting activity, so this fragment only works attached to
		 * GrievanceChatActivityTest; on recreation the rebuilt dialog gets fresh titles and
		 * listeners.
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return ((com.application.ui.activity.GrievanceChatActivityTest) getActivity()).buildAttachmentDialog(savedInstanceState);
		}
		
		// The fragment takes the dialog's dismiss listener (a dialog that has one of its own throws
		// when the fragment shows it), so the dismiss is logged here.
		@Override
		public void onDismiss(DialogInterface dialog) {
			super.onDismiss(dialog);
			Logger.logInfo(TAG, "onDismiss() called.");
		}
	}
}
