/*
 * Shows one assigned to-do item passed in the launch intent and lets the user answer it with a
 * remark and up to five attachments (images, videos, documents, picked or recorded audio), then
 * posts everything as one multipart request. onCreate registers the permission launchers, sets the
 * labels, installs the attachment list and reads the intent, and onResume binds the click
 * handlers. Each attach path runs a permission check, an explanatory dialog when needed, then a
 * launcher or picker, and ends in onActivityResult or addAttachment. Both append a Capture to the
 * shared attachments list and refresh the list and the per-type badges. The item's approval code
 * decides whether the screen stays editable or switches to a read-only view of the stored
 * attachments. Submission runs UploadTask off the main thread; on success it clears the form,
 * deletes the local broadcast row and hands the parsed reply to UploadDispatcher.
 */
package com.application.ui.kotlin.activity.todoflow

import android.app.Activity
import android.app.Dialog
import android.app.DialogFragment
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.beans.Actions
import com.application.beans.Capture
import com.application.beans.FileInfo
import com.application.beans.LanguagesKeySet
import com.application.beans.Universal
import com.application.ui.activity.AudioFullScreenActivity
import com.application.ui.activity.BaseFontActivity
import com.application.ui.activity.FileManagerActivity
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.PdfRendererActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.view.ShareDialog
import com.application.ui.view.audio_record_dialog.AudioRecordDialogNew
import com.application.utils.ApplicationLoader
import com.google.gson.Gson
import com.google.gson.JsonParser
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityTodoAssignedBinding
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.mime.HttpMultipartMode
import org.apache.http.entity.mime.content.FileBody
import org.apache.http.entity.mime.content.StringBody
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.util.EntityUtils
import androidx.activity.result.ActivityResultLauncher
import unnamed.ActivityUtils
import unnamed.ApiRequestFactory
import unnamed.AppConstants
import unnamed.AppUtils
import unnamed.AttachmentAdapter
import android.media.MediaPlayer
import androidx.activity.OnBackPressedCallback
import unnamed.BroadcastContract
import unnamed.BroadcastStatsReporter
import unnamed.ContentSyncHelper
import androidx.core.content.ContextCompat
import unnamed.DialogConstants
import unnamed.EdgeToEdgeHelper
import unnamed.FileOpener
import androidx.core.content.FileProvider
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import unnamed.Logger
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.app.ActivityCompat
import unnamed.PermissionDeniedAction
import unnamed.PermissionManager
import unnamed.ProgressMultipartEntity
import unnamed.CaptureAdapter
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import unnamed.UploadDispatcher
import java.util.ArrayList

class TodoAssignedActivity : BaseFontActivity() {

    companion object {
        /**
         * Log tag for every Logger call in this class, also used as the fragment tag when the
         * audio recorder dialog is shown.
         */
        val TAG_NAME: String = TodoAssignedActivity::class.java.simpleName
        /**
         * Request codes passed to startActivityForResult and matched again in onActivityResult;
         * the audio picker uses the literal 1010 rather than a named constant.
         */
        const val REQUEST_IMAGE_PICK = 1001
        const val REQUEST_PHOTO_CAPTURE = 1002
        const val REQUEST_VIDEO_PICK = 1003
        const val REQUEST_FILE_PICK = 1004
        const val REQUEST_VIDEO_CAPTURE = 1005
        /**
         * Upper bound checked by every attach tile and the record button in bindClickListeners
         * before anything opens, and shown in the attach-count label built in setLabels; with 5
         * attachments listed, a further tap only shows the limit message.
         */
        const val MAX_ATTACHMENTS = 5
    }

    // UI / data
    private var attachmentAdapter: AttachmentAdapter? = null
    /**
     * Holds the launch intent first and is then reused for each preview intent built in
     * setupReadOnlyAdapter, so after a preview it no longer refers to the intent that started the
     * screen.
     */
    private var launchIntent: Intent? = null
    private var fromNotification = false
    /**
     * Read from the from_notification_center extra in getIntentData.
     */
    private var fromNotificationCenter = false
    /**
     * Module id from the launch intent, kept as text whether the extra was a String or an Int;
     * sent as the ModuleID form field and passed to ContentSyncHelper on status changes. Other
     * classes can read it, only this class sets it.
     */
    var moduleId: String? = null
        private set
    /**
     * Handed unchanged to both list adapters as their MediaPlayer argument.
     */
    private var adapterConfig: MediaPlayer? = null
    /**
     * The to-do record parcelled in the universal_object extra. Title, description, deadline,
     * approval code, remarks, stored attachments and the ids used for upload, previews and local
     * storage are all read from it.
     */
    private var todoItem: Universal? = null
    /**
     * Guard checked in showAttachDialog; a new attach dialog is only created while it is false.
     */
    private var dialogPending = false
    // Whitelist of MIME types for document selection
    private val documentMimeTypes = arrayOf(
        "application/msword", // .doc
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
        "application/vnd.ms-powerpoint", // .ppt
        "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .pptx
        "application/vnd.ms-excel", // .xls
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xlsx
        "text/plain", // .txt
        "application/pdf" // .pdf
    )
    /**
     * View binding of the screen layout; inflated in onCreate before any other method touches the
     * views.
     */
    lateinit var binding: ActivityTodoAssignedBinding
    /**
     * This activity as a Context, used for drawables, the progress dialog and preview intents;
     * assigned in onCreate right after setContentView.
     */
    lateinit var mContext: Context

    // Permission + launcher variables
    private lateinit var cameraPhotoPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Every launcher is registered in registerLaunchers during onCreate, and each callback passes
     * the grant result to its handle method; a grant here opens the image picker.
     */
    private lateinit var galleryImagePermissionLauncher: ActivityResultLauncher<String>
    /**
     * Used for the camera permission when the attach type is video, so a grant continues into
     * video capture rather than photo capture.
     */
    private lateinit var videoCapturePermissionLauncher: ActivityResultLauncher<String>
    /**
     * A grant opens the video picker.
     */
    private lateinit var galleryVideoPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Requests RECORD_AUDIO and the storage permission together; the map of results goes to
     * onPermissionsResult, which opens the recorder when no retry or settings prompt is needed.
     */
    private lateinit var multiPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * A grant opens the audio picker; a denial may show a snackbar in handleAudioPermission.
     */
    private lateinit var audioPermissionLauncher: ActivityResultLauncher<String>
    /**
     * A grant opens the document picker through handleFilePermission; retries from its dialogs go
     * through this launcher again.
     */
    private lateinit var filePermissionLauncher: ActivityResultLauncher<String>

    /** The launchers that the permission callbacks below hand to PermissionManager. */
    fun getVideoCapturePermissionLauncher() = videoCapturePermissionLauncher
    /**
     * Read by SendAllItemsCallback to request a whole permission list at once.
     */
    fun getMultiPermissionLauncher() = multiPermissionLauncher
    /**
     * Read by SendFirstItemCallback to request the first listed permission for photo capture.
     */
    fun getCameraPermissionLauncher() = cameraPhotoPermissionLauncher
    /**
     * Read by DownloadFirstItemCallback to request the first listed permission for document
     * access.
     */
    fun getFilePermissionLauncher() = filePermissionLauncher
    /**
     * Uri handed to the camera as EXTRA_OUTPUT; on REQUEST_PHOTO_CAPTURE it is resolved back to a
     * path unless photoPath is used instead.
     */
    private var photoUri: Uri? = null
    /**
     * Absolute path of the file chosen for the camera in launchCamera; used for the attachment
     * when a FileProvider Uri was given to the camera.
     */
    private var photoPath: String? = null

    // Dialogs
    private var attachDialog: DialogFragment? = null
    /**
     * Set to this activity in setLabels; adapters, the attach menu builder, FileOpener, preview
     * transitions and ContentSyncHelper receive it, so they get null if reached before setLabels
     * runs.
     */
    private var hostActivity: Activity? = null
    /**
     * The recorder dialog currently shown; addAttachment clears it once a recording is handed
     * back.
     */
    private var audioRecordDialog: AudioRecordDialogNew? = null

    // Attachments
    private var attachments: ArrayList<Capture> = ArrayList()

    /**
     * Pushes the attachments list into the editable adapter and shows or hides the list: a
     * non-empty list makes scrollWo visible, while an empty list hides it and gives the adapter a
     * fresh empty list. Needs setupAttachmentAdapter to have run first, because attachmentAdapter
     * is dereferenced with !!.
     */
    private fun updateAttachmentList() {
        if (attachments.isNotEmpty()) {
            attachmentAdapter!!.updateItems(attachments)
            setScrollVisible(false)
        } else {
            setScrollVisible(true)
            attachmentAdapter!!.updateItems(ArrayList<Capture>())
        }
        // Requests a new layout pass for the scroll view so its size follows the changed item
        // count.
        binding.fragmentCaptureNestedScrollView.forceLayout()
    }

    /**
     * Says whether the runtime permissions for one attach source are already granted, chosen by a
     * numeric slot: 0 camera, 1 and 3 storage, 4 recording plus storage, 5 audio files, 6
     * documents; any other slot gives false. Storage checks depend on API level: Android 11 and 12
     * check READ_EXTERNAL_STORAGE, older versions WRITE_EXTERNAL_STORAGE. For example, slot 4 on
     * Android 10 is true only when both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are granted.
     */
    private fun checkPermissionsFor(i: Int): Boolean {
        return when (i) {
            0 -> ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            // On Android 13 and above this slot reports not granted whatever the actual state.
            1 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                false
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }

            3 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                false
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }

            // Collects every missing permission and is true only when none is missing; on Android
            // 13 and above only RECORD_AUDIO is checked.
            4 -> {
                val missing = ArrayList<String>()
                if (ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) missing.add(android.Manifest.permission.RECORD_AUDIO)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (ContextCompat.checkSelfPermission(
                                this,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) missing.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    } else {
                        if (ContextCompat.checkSelfPermission(
                                this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) missing.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
                missing.isEmpty()
            }

            // Audio files need READ_MEDIA_AUDIO on Android 13 and above and the version-dependent
            // storage permission below that.
            5 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.READ_MEDIA_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }
            }

            // Documents pass without any check on Android 13 and above, so requestFileAccess goes
            // straight to the picker there.
            6 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13+: no runtime read permission is requested for documents
                    true
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }
            }

            else -> false
        }
    }

    /**
     * Dismisses the attach menu if one is tracked. Any exception from dismissing is only printed,
     * so the result handlers that call this still finish their own work.
     */
    private fun dismissAttachDialog() {
        try {
            attachDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showTodoDetails() {
        try {
            if (todoItem == null) return

            val sub = todoItem!!.title.toString()
            // The subject row is shown only for non-empty title text and hidden otherwise.
            if (!TextUtils.isEmpty(sub)) {
                binding.fragmentCaptureNoteSubjectTagTV.setText(sub)
                binding.fragmentCaptureNoteSubjectTagTV.visibility = View.VISIBLE
            } else {
                binding.fragmentCaptureNoteSubjectTagTV.visibility = View.GONE
            }

            val desc = todoItem!!.description.toString()
            // The description value and its label are shown or hidden together.
            if (!TextUtils.isEmpty(desc)) {
                binding.fragmentCaptureNoteDesignationTV.setText(desc)
                binding.fragmentCaptureNoteDesignationTV.visibility = View.VISIBLE
                binding.fragmentCaptureNoteTv.visibility = View.VISIBLE
            } else {
                binding.fragmentCaptureNoteDesignationTV.visibility = View.GONE
                binding.fragmentCaptureNoteTv.visibility = View.GONE
            }


            // toString() on a missing deadline yields the text null, so that string is filtered
            // out along with 0 and the all-zero timestamp; any of them hides the four deadline
            // views together.
            val deadline = todoItem?.deadline.toString()
            if (!TextUtils.isEmpty(deadline)
                && deadline != "null"
                && deadline != "0"
                && deadline != "0000-00-00 00:00:00"
            ) {
                Logger.debug(TAG_NAME, deadline)
                // Formatting is done by AppUtils.getFormatedDateTime; any lowercase am or pm in
                // its result is upper-cased, so 5:30 pm shows as 5:30 PM.
                var dispDate: String = AppUtils.getFormatedDateTime(deadline)
                dispDate = dispDate.replace("am", "AM")
                dispDate = dispDate.replace("pm", "PM")

                binding.fragmentCaptureDeadLineTV.text = dispDate
                binding.fragmentCaptureDeadLineTV.visibility = View.VISIBLE
                binding.fragmentCaptureDeadLineTv.visibility = View.VISIBLE
                binding.shadowViewDeadline.visibility = View.VISIBLE
                binding.fragmentDeadLineTv.visibility = View.VISIBLE
            } else {
                binding.fragmentCaptureDeadLineTV.visibility = View.GONE
                binding.fragmentCaptureDeadLineTv.visibility = View.GONE
                binding.shadowViewDeadline.visibility = View.GONE
                binding.fragmentDeadLineTv.visibility = View.GONE
            }

            // The manager's reply; a missing approver remark shows as empty text
            binding.fragmentCaptureApproverRemarkTv.text = todoItem!!.approverRemark ?: ""

            // The approval value goes to updateStatus as text; a null value arrives as the text
            // null, which updateStatus handles like 0.
            updateStatus(todoItem!!.isApproved.toString() + "")
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Deletes this to-do's broadcast row from the app's content provider, matched on both module
     * id and broadcast id. If either id is missing or empty, nothing is deleted and only a debug
     * line is logged, so a row is never matched on one column alone.
     */
    private fun deleteLocalRecord() {
        val moduleId = todoItem?.moduleID?.toString()
        val broadcastId = todoItem?.broadcastID?.toString()
        if (moduleId != null && moduleId.isNotEmpty() && broadcastId != null && broadcastId.isNotEmpty()) {
            // Placeholders keep the ids out of the SQL text; selectionArgs fills them in order,
            // module id first.
            val where = "_moduleid=? AND _broadcastid=?"
            val selectionArgs = arrayOf(moduleId, broadcastId)
            contentResolver.delete(BroadcastContract.CONTENT_URI, where, selectionArgs)
        } else {
            Logger.debug(TAG_NAME, "deleteFromDb: moduleId or broadcastId is null/empty, not deleting.")
        }
    }


    private fun loadAttachments() {
        try {
            val attachmentValue: String?
            attachmentValue = todoItem!!.attachments
            Logger.debug(TAG_NAME, " attachmentValue:$attachmentValue")
            // The !! makes a null attachments value throw, which the outer catch logs.
            if (!TextUtils.isEmpty(attachmentValue!!)) {
                try {
                    val attachmentJson = JsonParser.parseString(attachmentValue).asJsonArray
                    attachments.clear()
                    for (object2 in attachmentJson) {
                        val capture = Capture()
                        val json = object2.asJsonObject
                        capture.dataSetter(json)
                        attachments.add(capture)
                    }
                    Logger.debug(TAG_NAME, " attachmentValue mArrayListCapture:" + attachments.size)
                } catch (e: Exception) {
                    Logger.error(TAG_NAME, e)
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * The flag has the inverted meaning: true hides the list, false makes it visible.
     */
    private fun setScrollVisible(visible: Boolean) {
        try {
            binding.scrollWo.visibility = if (visible) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Maps the approval code text to a screen mode and records it through ContentSyncHelper: 0,
     * null or empty mean assigned, 1 submitted, 2 approved, 3 rejected, and any other text changes
     * nothing. The status chip text and background are set in each branch, but the chip stays
     * hidden. Approved switches to a read-only view with the reportee's remark and the stored
     * attachments; submitted only hides the submit button; rejected clears the remark box and
     * enables it again.
     */
    private fun updateStatus(stringIsApproved: String) {
        try {
            Logger.debug(TAG_NAME, "$stringIsApproved :: stringIsApproved")
            // Read before branching so every branch passes the same broadcast id to
            // updateTodoActionStatus.
            val broadcastId = todoItem!!.broadcastID.toString()
            if (stringIsApproved.equals("0", ignoreCase = true)
                || stringIsApproved.equals("null", ignoreCase = true)
                || stringIsApproved.equals("", ignoreCase = true)
            ) {
                binding.fragmentTodoDetailStatus.text =
                    LanguagesKeySet.getInstance().getApp_assigned("Assigned")
                binding.fragmentTodoDetailStatus.visibility = View.GONE
                binding.fragmentTodoDetailStatus.background =
                    ContextCompat.getDrawable(mContext, R.drawable.capture_status_new_pending)
                // Records code 0 for this module and broadcast through ContentSyncHelper; each
                // later branch records its own code the same way.
                ContentSyncHelper.updateTodoActionStatus(hostActivity, moduleId, broadcastId, "0")
            } else if (stringIsApproved.equals("1", ignoreCase = true)) {
                binding.fragmentTodoDetailStatus.visibility = View.GONE
                binding.fragmentTodoDetailStatus.text =
                    LanguagesKeySet.getInstance().getApp_submitted("Submitted")
                // A submitted item keeps its remark box and attach tiles, but the submit button is
                // hidden.
                binding.fragmentCaptureSubmitBtn.visibility = View.GONE
                binding.fragmentTodoDetailStatus.background =
                    ContextCompat.getDrawable(mContext, R.drawable.capture_status_new_pending)
                ContentSyncHelper.updateTodoActionStatus(hostActivity, moduleId, broadcastId, "1")
            } else if (stringIsApproved.equals("2", ignoreCase = true)) {
                binding.fragmentTodoDetailStatus.visibility = View.GONE
                binding.fragmentTodoDetailStatus.text =
                    LanguagesKeySet.getInstance().getApp_approved("Approved")
                binding.fragmentTodoDetailStatus.background =
                    ContextCompat.getDrawable(mContext, R.drawable.capture_status_new_approve)
                ContentSyncHelper.updateTodoActionStatus(hostActivity, moduleId, broadcastId, "2")
                // The approved view hides the attach-count hint, the submit button, the recorder
                // section and the attachment tiles, leaving only the remark and the list.
                binding.fragmentCaptureAttachCountTv.visibility = View.GONE
                binding.fragmentCaptureSubmitBtn.visibility = View.GONE

                // Display the remark for READ-ONLY mode
                binding.fragmentRemarkTv.visibility = View.VISIBLE // Show the label TextView
                binding.fragmentCaptureRemarkEd.visibility = View.VISIBLE // Show the EditText

                // Hide other sections as they are not relevant in read-only mode
                binding.tvAudioRecorder.visibility = View.GONE
                binding.llRecordAudioContainer.visibility = View.GONE
                binding.fragmentCaptureAttachCountTv.visibility = View.GONE
                binding.linAttachments.visibility = View.GONE


                // Set and disable remark EditText
                if (!TextUtils.isEmpty(todoItem!!.reporteeRemark)) {
                    binding.fragmentCaptureRemarkEd.setText(todoItem!!.reporteeRemark)
                    binding.fragmentCaptureRemarkEd.setSelection(todoItem!!.reporteeRemark!!.length)
                } else {
                    binding.fragmentCaptureRemarkEd.setText("")
                }
                // Disabled after filling, so the reply can be read but not edited in the approved
                // state.
                binding.fragmentCaptureRemarkEd.isEnabled = false

                // Swaps the list to the read-only adapter, which reloads attachments from the
                // stored JSON.
                setupReadOnlyAdapter()
            } else if (stringIsApproved.equals("3", ignoreCase = true)) {
                binding.fragmentTodoDetailStatus.visibility = View.GONE
                binding.fragmentTodoDetailStatus.text =
                    LanguagesKeySet.getInstance().getApp_rejected("Rejected")
                binding.fragmentTodoDetailStatus.background =
                    ContextCompat.getDrawable(mContext, R.drawable.capture_status_new_reject)
                // Records code 3 locally before the remark box is reset for a new reply.
                ContentSyncHelper.updateTodoActionStatus(hostActivity, moduleId, broadcastId, "3")

                // Rejected items can be answered again
                binding.fragmentCaptureRemarkEd.setText("") // Clear previous remark
                // Enabled again so a rejected item can be answered; the submit button's visibility
                // is left as it was.
                binding.fragmentCaptureRemarkEd.isEnabled = true
            }
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Builds the two-item attach menu shown by AttachDialog: item 0 captures a new photo or video,
     * item 1 picks one from the gallery, with labels chosen by attachType and drawn in grey. Each
     * click starts the action first and then dismisses the dialog. The menu resource must hold at
     * least two items, and hostActivity must be set, or the call throws.
     */
    private fun createAttachMenu(attachType: String, title: String, menuResId: Int): ShareDialog {
        val builder = ShareDialog.ShareDialogBuilder(hostActivity!!).setHeader(null).setTitle(title).setMenu(menuResId)
        val shareDialog = builder.build()
        val menu = shareDialog.getMenu()
        var take: String? = null
        var upload: String? = null
        if (attachType.equals("image", ignoreCase = true)) {
            take =
                LanguagesKeySet.getInstance().getApp_discussion_forum_take_a_photo(resources.getString(R.string.title_activity_conversion_take_a_photo))
            upload =
                LanguagesKeySet.getInstance().getApp_discussion_forum_upload_photo_from_gallery(
                    resources.getString(R.string.discussion_dialog_upload_photo_from_gallery)
                )
        } else if (attachType.equals("video", ignoreCase = true)) {
            take =
                LanguagesKeySet.getInstance().getApp_discussion_forum_take_a_video(resources.getString(R.string.title_activity_conversion_take_a_video))
            upload =
                LanguagesKeySet.getInstance().getApp_discussion_forum_upload_video_from_gallery(
                    resources.getString(R.string.discussion_dialog_upload_video_from_gallery)
                )
        }
        val takeSS = SpannableString(take)
        val uploadSS = SpannableString(upload)
        // Each grey span covers its whole label, from index 0 to the label's length.
        takeSS.setSpan(ForegroundColorSpan(Color.GRAY), 0, takeSS.length, 0)
        uploadSS.setSpan(ForegroundColorSpan(Color.GRAY), 0, uploadSS.length, 0)
        menu.getItem(0).title = takeSS
        menu.getItem(1).title = uploadSS
        // Item 0 goes through openCameraOrVideo, which checks the camera permission before
        // capturing.
        menu.getItem(0).setOnMenuItemClickListener { item ->
            openCameraOrVideo(attachType)
            dismissAttachDialog()
            true
        }
        // Item 1 opens the gallery picker for the same media type without a permission check.
        menu.getItem(1).setOnMenuItemClickListener { item ->
            launchMediaPicker(attachType)
            dismissAttachDialog()
            true
        }
        return shareDialog
    }

    /**
     * Replaces any open attach dialog with a new AttachDialog for the given type, title and menu,
     * shown under the tag dialog. Dismissing and dropping the old one first keeps at most one menu
     * tracked in attachDialog, which the launch methods later dismiss. Failures are logged.
     */
    private fun showAttachDialog(attachType: String, titleText: String, layoutId: Int) {
        try {
            if (!dialogPending) {
                attachDialog?.dismiss()
                attachDialog = null
                attachDialog = AttachDialog(this, attachType, titleText, layoutId)
                // fragmentManager is the framework manager, matching the
                // android.app.DialogFragment base of AttachDialog.
                attachDialog!!.show(fragmentManager, "dialog")
                dialogPending = false
            }
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Fragment wrapper that lets the ShareDialog from createAttachMenu be shown and dismissed
     * through a fragment manager; the activity, type, title and menu come in as constructor fields
     * rather than fragment arguments.
     */
    class AttachDialog(
        private val activity: TodoAssignedActivity,
        private val attachType: String,
        private val attachTitle: String,
        private val menuResId: Int
    ) : DialogFragment() {

        /**
         * Delegates entirely to createAttachMenu, so the menu and its click handlers are built
         * each time the fragment creates its dialog.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return activity.createAttachMenu(attachType, attachTitle, menuResId)
        }
    }

    /**
     * Replaces the editable adapter on scrollWo with a CaptureAdapter filled from the stored
     * attachment JSON, for the approved state. A tap on an item's image opens a viewer chosen by
     * AppUtils.getMediaType of the item's type: 0 image, 1 video, 2 audio, 4 PDF, while 5 and 6 go
     * through FileOpener when the local file exists; other codes do nothing. A tap on the close
     * button stops audio playback for mp3 items and removes the item from the list.
     */
    private fun setupReadOnlyAdapter() {
        val adapter = CaptureAdapter(hostActivity, adapterConfig)
        binding.scrollWo.adapter = adapter
        loadAttachments()
        adapter.updateCaptures(false, attachments)
        binding.scrollWo.isNestedScrollingEnabled = false

        // The third lambda argument is used as the index into attachments, so it has to be the
        // tapped row's position.
        adapter.setOnItemClickListener { view, item, type ->  // Multiple positional args: view, capture, position
            try {
                Logger.debug(TAG_NAME, "setRecyclerAdapterListener type clicked:$type")
                val vId = view.id
                if (vId == R.id.captureItemCloseBtn) {
                    try {
                        // An mp3 entry stops playback before it is removed so its audio does not
                        // keep playing for a row that is gone.
                        val mFileFormat = attachments[type].getmFileThumbnailPath()
                        if (mFileFormat.equals("mp3", ignoreCase = true)) {
                            attachmentAdapter!!.stopPlayback()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Removal only edits the local list and adapter; nothing is sent to the
                    // server.
                    removeAttachmentLater(type)
                } else if (vId == R.id.captureItemReadImageIV) {
                    val mFileFormat = attachments[type].type
                    val mediaType = AppUtils.getMediaType(mFileFormat)
                    Logger.debug(TAG_NAME, "setRecyclerAdapterListener type:$mFileFormat")
                    if (mediaType == 0) {
                        // The image viewer takes a one-element FileInfo list opened at index 0,
                        // with the file id fixed at 0 and the entry marked read.
                        launchIntent = Intent()
                        val imagesList = ArrayList<FileInfo>()
                        val fileInfo = FileInfo()
                        fileInfo.setFileID("0")
                        fileInfo.setRemoteURL(item.remoteURL)
                        fileInfo.setRemoteURLPath(item.getmFilePath())
                        fileInfo.setIsRead("true")
                        imagesList.add(fileInfo)
                        launchIntent!!.putExtra("object", imagesList)
                        launchIntent!!.putExtra("position", 0)
                        launchIntent!!.setClass(mContext, ImageFullScreenActivityTest::class.java)
                        launchPreview(launchIntent!!)
                    } else if (mediaType == 1) {
                        // Video, audio and PDF viewers all get the local path, the remote link and
                        // the formatted size; audio also starts at time 0.
                        launchIntent = Intent(hostActivity, VideoFullScreenActivity::class.java)
                        launchIntent!!.putExtra("path", item.getmFilePath())
                        launchIntent!!.putExtra("filelink", item.remoteURL)
                        launchIntent!!.putExtra("filesize", item.getmFileSize())
                        launchPreview(launchIntent!!)
                    } else if (mediaType == 2) {
                        launchIntent = Intent(mContext, AudioFullScreenActivity::class.java)
                        launchIntent!!.putExtra("path", item.getmFilePath())
                        launchIntent!!.putExtra("filelink", item.remoteURL)
                        launchIntent!!.putExtra("filesize", item.getmFileSize())
                        launchIntent!!.putExtra("time", 0)
                        launchPreview(launchIntent!!)
                    } else if (mediaType == 4) {
                        launchIntent = Intent(mContext, PdfRendererActivity::class.java)
                        launchIntent!!.putExtra("path", item.getmFilePath())
                        launchIntent!!.putExtra("filelink", item.remoteURL)
                        launchIntent!!.putExtra("filesize", item.getmFileSize())
                        launchPreview(launchIntent!!)
                    } else if (mediaType == 5) {
                        // Types 5 and 6 open through FileOpener with the MIME type shown and a
                        // preferred app package, only when the local path exists; a missing file
                        // gives no feedback.
                        if (checkIfFileExists(item.getmFilePath())) {
                            FileOpener.openFile(
                                hostActivity,
                                item.getmFilePath(),
                                "application/vnd.ms-powerpoint",
                                "com.microsoft.office.officehubrow"
                            )
                        }
                    } else if (mediaType == 6) {
                        if (checkIfFileExists(item.getmFilePath())) {
                            FileOpener.openFile(
                                hostActivity,
                                item.getmFilePath(),
                                "application/vnd.ms-excel",
                                "com.microsoft.office.officehubrow"
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG_NAME, e)
            }
        }
    }

    /**
     * Installs the editable AttachmentAdapter on scrollWo. Must run after setupLayoutManager and
     * before setAttachmentClickListener and updateAttachmentList, which both use
     * attachmentAdapter.
     */
    private fun setupAttachmentAdapter() {
        attachmentAdapter = AttachmentAdapter(this, 3, adapterConfig)
        binding.scrollWo.adapter = attachmentAdapter
        attachmentAdapter!!.notifyDataSetChanged()
        binding.scrollWo.isNestedScrollingEnabled = false
    }

    /**
     * Wires the editable list; only the close button is handled. It stops playback for an mp3
     * entry, removes the entry and then recounts the badges. Nothing is wired when the adapter has
     * not been created yet.
     */
    private fun setAttachmentClickListener() {
        if (attachmentAdapter != null) {
            attachmentAdapter!!.setOnItemClickListener { view, position ->
                try {
                    if (view.id == R.id.captureItemCloseBtn) {
                        try {
                            val mFileFormat = attachments[position].getmFileThumbnailPath()
                            if (mFileFormat.equals("mp3", ignoreCase = true)) {
                                attachmentAdapter!!.stopPlayback()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        removeAttachmentLater(position)
                        // Badges are recounted here because removeAttachmentOnUi only refreshes
                        // the list.
                        updateCountBadges()
                    }
                } catch (e: Exception) {
                    Logger.error(TAG_NAME, e)
                }
            }
        }
    }

    /**
     * Vertical linear layout for scrollWo, kept when the read-only adapter replaces the editable
     * one.
     */
    private fun setupLayoutManager() {
        val layoutManager = LinearLayoutManager(this)
        binding.scrollWo.layoutManager = layoutManager
    }


    /**
     * Chooses a path for a new JPEG under the app's folder in the public Pictures directory,
     * creating the folder when needed; returns null if the folder cannot be created. The file
     * itself is not created here. Its name is IMG_ plus a timestamp down to the second, in the
     * form IMG_yyyyMMdd_HHmmss.jpg, so two captures in the same second get the same name.
     */
    private fun createImageFile(): File? {
        val dir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            AppConstants.IMAGE_FOLDER
        )
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                // Return null if directory cannot be created
                return null
            }
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_$timeStamp"
        val image = File(dir.path + File.separator + imageFileName + ".jpg")
        return image
    }

    /**
     * Starts the camera app with a file to write into, remembering both the path and the Uri for
     * onActivityResult. A null from createImageFile throws at the !! and is logged, so no camera
     * is started. ActivityUtils.shouldUseFileProvider decides between a FileProvider content Uri
     * and a plain file Uri.
     */
    private fun launchCamera() {
        try {
            val photoFile = createImageFile()
            photoPath = photoFile!!.absolutePath
            photoUri = if (ActivityUtils.shouldUseFileProvider()) {
                // The authority string must match a provider declared for the app, otherwise
                // getUriForFile throws IllegalArgumentException and the capture is not started.
                FileProvider.getUriForFile(this, "com.example.todo", photoFile)
            } else {
                Uri.fromFile(photoFile)
            }
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResult(intent, REQUEST_PHOTO_CAPTURE)
            attachDialog!!.dismiss()
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Counts attachments by the file extension after the last dot of each path,
     * case-insensitively: xls, xlsx, ppt, pptx, pdf, doc and docx count as documents, jpg, jpeg
     * and png as images, mp3 as audio, mp4 as video; anything else, txt included, counts nowhere.
     * A type with a count above zero gets the active tile background, a visible badge with the
     * number and white label text; otherwise the plain background, a hidden badge and grey text.
     * Two photos and one mp3 give badge 2 on Image and 1 on Audio.
     */
    private fun updateCountBadges() {
        try {
            if (attachments.size > 0) {
                var MP3_COUNT = 0
                var IMAGE_COUNT = 0
                var MP4_COUNT = 0
                var DOC_COUNT = 0
                for (i in attachments.indices) {
                    // A path without a dot yields the whole path as its extension, since
                    // lastIndexOf returns -1 and the substring then starts at 0.
                    val fileType = attachments[i].getmFilePath().substring(
                        attachments[i].getmFilePath().lastIndexOf(".") + 1,
                        attachments[i].getmFilePath().length
                    )
                    if (fileType.equals("xls", ignoreCase = true)
                        || fileType.equals("xlsx", ignoreCase = true)
                        || fileType.equals("ppt", ignoreCase = true)
                        || fileType.equals("pptx", ignoreCase = true)
                        || fileType.equals("pdf", ignoreCase = true)
                        || fileType.equals("doc", ignoreCase = true)
                        || fileType.equals("docx", ignoreCase = true)
                    ) {
                        DOC_COUNT++
                    } else if (fileType.equals("jpg", ignoreCase = true)
                        || fileType.equals("jpeg", ignoreCase = true)
                        || fileType.equals("png", ignoreCase = true)
                    ) {
                        IMAGE_COUNT++
                    } else if (fileType.equals("mp3", ignoreCase = true)) {
                        MP3_COUNT++
                    } else if (fileType.equals("mp4", ignoreCase = true)) {
                        MP4_COUNT++
                    }
                }
                if (MP3_COUNT > 0) {
                    binding.fragmentCaptureAudioLayout.background =
                        ContextCompat.getDrawable(this, R.drawable.capture_input_tags_container_active)
                    binding.fragmentCaptureAudioBadgeTv.visibility = View.VISIBLE
                    binding.fragmentCaptureAudioBadgeTv.text = MP3_COUNT.toString()
                    // White is used for the label of an active tile.
                    binding.textViewCaptureAudioLayout.setTextColor(Color.WHITE)
                } else {
                    binding.fragmentCaptureAudioLayout.background =
                        ContextCompat.getDrawable(this, R.drawable.capture_input_tags_container)
                    binding.fragmentCaptureAudioBadgeTv.visibility = View.GONE
                    binding.textViewCaptureAudioLayout.setTextColor(
                        ContextCompat.getColor(this, R.color.colorGrey)
                    )
                }
                if (IMAGE_COUNT > 0) {
                    binding.fragmentCaptureImageLayout.background =
                        ContextCompat.getDrawable(this, R.drawable.capture_input_tags_container_active)
                    binding.fragmentCaptureImageBadgeTv.visibility = View.VISIBLE
                    binding.fragmentCaptureImageBadgeTv.text = IMAGE_COUNT.toString()
                    binding.textViewCaptureImageLayout.setTextColor(Color.WHITE)
                } else {
                    binding.fragmentCaptureImageLayout.background =
                        ContextCompat.getDrawable(this, R.drawable.capture_input_tags_container)
                    binding.fragmentCaptureImageBadgeTv.visibility = View.GONE
                    binding.textViewCaptureImageLayout.setTextColor(
                        ContextCompat.getColor(this, R.color.colorGrey)
                    )
                }
                if (MP4_COUNT > 0) {
                    binding.fragmentCaptureVideoLayout.background =
                        ContextCompat.getDrawable(this, R.drawable.capture_input_tags_container_active)
                    binding.fragmentCaptureVideoBadgeTv.visibility = View.VISIBLE
                    binding.fragmentCaptureVideoBadgeTv.text = MP4_COUNT.toString()
                    binding.textViewCaptureVideoLayout.setTextColor(Color.WHITE)
                } else {
                    binding.fragmentCaptureVideoLayout.background =
                        ContextCompat.getDrawable(this, R.drawable.capture_input_tags_container)
                    binding.fragmentCaptureVideoBadgeTv.visibility = View.GONE
                    binding.textViewCaptureVideoLayout.setTextColor(
                        ContextCompat.getColor(this, R.color.colorGrey)
                    )
                }
                if (DOC_COUNT > 0) {
                    binding.fragmentCaptureDocumentLayout.background =
                        ContextCompat.getDrawable(this, R.drawable.capture_input_tags_container_active)
                    binding.fragmentCaptureDocumentBadgeTv.visibility = View.VISIBLE
                    binding.fragmentCaptureDocumentBadgeTv.text = DOC_COUNT.toString()
                    binding.textViewCaptureDocumentLayout.setTextColor(Color.WHITE)
                } else {
                    binding.fragmentCaptureDocumentLayout.background =
                        ContextCompat.getDrawable(this, R.drawable.capture_input_tags_container)
                    binding.fragmentCaptureDocumentBadgeTv.visibility = View.GONE
                    binding.textViewCaptureDocumentLayout.setTextColor(
                        ContextCompat.getColor(this, R.color.colorGrey)
                    )
                }
            } else {
                // With no attachments, all four tiles are reset at once without counting.
                binding.fragmentCaptureAudioBadgeTv.visibility = View.GONE
                binding.fragmentCaptureVideoBadgeTv.visibility = View.GONE
                binding.fragmentCaptureImageBadgeTv.visibility = View.GONE
                binding.fragmentCaptureDocumentBadgeTv.visibility = View.GONE
                binding.fragmentCaptureAudioLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.capture_input_tags_container)
                binding.fragmentCaptureVideoLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.capture_input_tags_container)
                binding.fragmentCaptureDocumentLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.capture_input_tags_container)
                binding.fragmentCaptureImageLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.capture_input_tags_container)
                binding.textViewCaptureAudioLayout.setTextColor(
                    ContextCompat.getColor(this, R.color.colorGrey)
                )
                binding.textViewCaptureVideoLayout.setTextColor(
                    ContextCompat.getColor(this, R.color.colorGrey)
                )
                binding.textViewCaptureImageLayout.setTextColor(
                    ContextCompat.getColor(this, R.color.colorGrey)
                )
                binding.textViewCaptureDocumentLayout.setTextColor(
                    ContextCompat.getColor(this, R.color.colorGrey)
                )
            }
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Opens a system picker for any image, GET_CONTENT on Android 11 and above and OPEN_DOCUMENT
     * below; the result arrives under REQUEST_IMAGE_PICK and is turned into a file path in
     * onActivityResult.
     */
    private fun launchImagePicker() {
        try {
            val intent: Intent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent = Intent(Intent.ACTION_GET_CONTENT)
            } else {
                intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            }
            intent.setType("image/*")
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(intent, REQUEST_IMAGE_PICK)
            attachDialog!!.dismiss()
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Wraps deleteLocalRecord so a provider failure after a successful submit is only logged and
     * the rest of submitTodo still runs.
     */
    private fun clearLocalRecord() {
        try {
            deleteLocalRecord()
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Launches the system video recorder without an output Uri, so the recorder chooses where to
     * save and returns that location's Uri in the result data, which onActivityResult resolves
     * with AppUtils.getPath.
     */
    private fun launchVideoCapture() {
        try {
            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            startActivityForResult(intent, REQUEST_VIDEO_CAPTURE)
            attachDialog!!.dismiss()
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Same choice of action as the image picker, for any video; CATEGORY_OPENABLE limits the
     * choices to content that can be opened as a stream.
     */
    private fun launchVideoPicker() {
        try {
            val intent: Intent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent = Intent(Intent.ACTION_GET_CONTENT)
            } else {
                intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            }
            intent.setType("video/*")
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(intent, REQUEST_VIDEO_PICK)
            attachDialog!!.dismiss()
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Opens the recorder dialog when RECORD_AUDIO and, below Android 13, the storage permission
     * are granted. Otherwise it collects the permissions still missing, explains them in a dialog
     * and, on a positive answer, requests them together through multiPermissionLauncher;
     * onPermissionsResult then opens the recorder. A recording the user attaches is added through
     * addAttachment.
     */
    private fun startAudioRecording() {
        if (!checkPermissionsFor(4)) {
            // Prepare list of permissions to request
            val permissions = ArrayList<String>()
            // Always include audio
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(android.Manifest.permission.RECORD_AUDIO)
            }
            // Add storage permission depending on API level
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
            }

            // Check if essential permissions already granted
            if (PermissionManager.getInstance()
                    .hasPermissions(this, permissions)
            ) {
                return
            }

            // Ask the user before requesting the permissions
            AppUtils.showPermissionDialog(
                this,
                false,
                Arrays.copyOf(
                    permissions.toTypedArray(),
                    permissions.size
                ),
                object : PermissionDeniedAction {
                    public override fun onNegative() {
                    }

                    public override fun onPositive() {
                        // The list holds only the permissions that were missing when the record
                        // button was tapped.
                        PermissionManager.getInstance().requestPermissions(this@TodoAssignedActivity, permissions, multiPermissionLauncher)
                    }
                })
            return
        }
        // The dialog's positive button, labelled ATTACH, hands back the path of the recorded file,
        // which is added as an attachment.
        audioRecordDialog = AudioRecordDialogNew.newInstance("Record Audio")
        audioRecordDialog!!.show(supportFragmentManager, TAG_NAME)
        audioRecordDialog!!.setPositiveButton("ATTACH") { value -> addAttachment(value!!) }
    }

    /**
     * Adds one recorded file by path. An empty path or a zero-length file is skipped without a
     * message; File.length() also returns 0 for a missing file. Otherwise a Capture gets the path,
     * the formatted size and the extension after the last dot in its thumbnail field. The list and
     * badges are refreshed in both cases, and audioRecordDialog is dropped first because the
     * recording is finished.
     */
    private fun addAttachment(value: String) {
        try {
            audioRecordDialog = null
            if (!TextUtils.isEmpty(value)) {
                if (File(value).length() > 0) {
                    val fileType = value.substring(value.lastIndexOf(".") + 1, value.length)
                    val capture = Capture()
                    capture.setmFilePath(value)
                    capture.setmFileSize(
                        AppUtils.formatFileSize(
                            File(
                                value
                            ).length()
                        )
                    )
                    capture.setmFileThumbnailPath(fileType)
                    attachments.add(capture)
                }
            }
            updateAttachmentList()
            updateCountBadges()
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Handler for menu item 0. With the camera permission it starts video capture for the video
     * type and photo capture for anything else. Without it, it explains the need and, on a
     * positive answer, requests CAMERA through the launcher of the same type, so a grant continues
     * into the right capture.
     */
    private fun openCameraOrVideo(attachType: String) {
        if (!checkPermissionsFor(0)) {
            val perms = arrayOf<String>(android.Manifest.permission.CAMERA)
            AppUtils.showPermissionDialog(this, false, perms, object : PermissionDeniedAction {
                public override fun onNegative() {
                }

                override fun onPositive() {
                    // Ask again
                    PermissionManager.getInstance().requestPermission(
                        this@TodoAssignedActivity,
                        android.Manifest.permission.CAMERA,
                        if (attachType.equals(
                                "video",
                                ignoreCase = true
                            )
                        ) videoCapturePermissionLauncher else cameraPhotoPermissionLauncher
                    )
                }
            })
            return
        }

        if (attachType.equals("video", ignoreCase = true)) {
            launchVideoCapture()
        } else {
            launchCamera()
        }
    }

    /**
     * Handler for the Document tile. Opens the document picker when checkPermissionsFor(6) passes,
     * which it always does on Android 13 and above. Otherwise it asks for READ_EXTERNAL_STORAGE on
     * Android 11 and 12 or WRITE_EXTERNAL_STORAGE below that, and handleFilePermission opens the
     * picker on a grant.
     */
    private fun requestFileAccess() {
        if (!checkPermissionsFor(6)) {
            val perms = arrayOf<String>(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) android.Manifest.permission.READ_EXTERNAL_STORAGE else android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            AppUtils.showPermissionDialog(
                this, false, Arrays.copyOf(
                    perms,
                    perms.size
                ), object : PermissionDeniedAction {
                    public override fun onNegative() {
                    }

                    public override fun onPositive() {
                        // Ask again
                        PermissionManager.getInstance().requestPermission(
                            this@TodoAssignedActivity,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) android.Manifest.permission.READ_EXTERNAL_STORAGE else android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            filePermissionLauncher
                        )
                    }
                })
            return
        }
        launchFilePicker()
    }

    /**
     * Handler for menu item 1; any type other than video opens the image picker.
     */
    private fun launchMediaPicker(attachType: String) {
        if (attachType.equals("video", ignoreCase = true)) {
            launchVideoPicker()
        } else {
            launchImagePicker()
        }
    }

    /**
     * Registers every permission launcher and binds each result to its handler. Must run while the
     * activity is being created, because the Activity Result API rejects registration once the
     * activity has started; onCreate calls it before the views are set up.
     */
    private fun registerLaunchers() {
        cameraPhotoPermissionLauncher =
            registerForActivityResult(RequestPermission()) { granted ->
                handleCameraPermission(granted)
            }

        galleryImagePermissionLauncher =
            registerForActivityResult(RequestPermission()) { granted -> handleImagePickPermission(granted) }

        videoCapturePermissionLauncher =
            registerForActivityResult(RequestPermission()) { granted ->
                handleVideoCapturePermission(
                    granted
                )
            }

        galleryVideoPermissionLauncher =
            registerForActivityResult(RequestPermission()) { granted -> handleVideoPickPermission(granted) }

        multiPermissionLauncher =
            registerForActivityResult(
                RequestMultiplePermissions()
            ) { result ->
                onPermissionsResult(result)
            }

        audioPermissionLauncher =
            registerForActivityResult(RequestPermission()) { granted ->
                handleAudioPermission(
                    granted
                )
            }

        filePermissionLauncher = registerForActivityResult(
            RequestPermission()
        ) { granted -> handleFilePermission(granted) }
    }

    /**
     * Opens a picker for any audio file; its request code 1010 is matched by value in
     * onActivityResult, where it is handled like the other gallery picks.
     */
    private fun launchAudioPicker() {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("audio/*")
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(intent, 1010)
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Turns each finished pick or capture into a Capture appended to attachments, then refreshes
     * the list and badges and closes the attach menu. Only RESULT_OK is handled, so a cancelled
     * picker changes nothing. On Android 11 and above, gallery picks resolve their Uri by media
     * type and documents are copied into app storage; older versions use the resolved path, or the
     * first SelectedFiles entry from the in-app file manager. Any exception is logged and skips
     * the refresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, mIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, mIntent)
        if (resultCode == Activity.RESULT_OK) {
            try {
                // Image, video and audio picks share one path; 1010 is the audio picker's code.
                if (requestCode == REQUEST_IMAGE_PICK || requestCode == REQUEST_VIDEO_PICK || requestCode == 1010) {
                    val selectedUri = mIntent!!.data
                    var path: String
                    if (ActivityUtils.isAndroid11OrAbove()) {
                        var type = ""
                        if (requestCode == REQUEST_IMAGE_PICK) {
                            type = "image"
                        }
                        if (requestCode == REQUEST_VIDEO_PICK) {
                            type = "video"
                        }
                        if (requestCode == 1010) {
                            type = "audio"
                        }
                        path = AppUtils.getPathForAndroid11orAbove(selectedUri, type)
                    } else {
                        path = AppUtils.getPath(selectedUri)
                    }
                    // The extension is the text after the last dot: /x/clip.mp4 gives mp4. It is
                    // stored in the thumbnail field, where the close handlers compare it with mp3.
                    val fileType = path.substring(path.lastIndexOf(".") + 1, path.length)
                    if (!TextUtils.isEmpty(path)) {
                        val file = File(path)
                        // A zero length covers both empty and missing files; these show the
                        // invalid-file toast instead of being added.
                        if (file.length() > 0) {
                            val capture = Capture()
                            capture.setmFilePath(path)
                            capture.setmFileSize(
                                AppUtils.formatFileSize(
                                    file.length()
                                )
                            )
                            capture.setmFileThumbnailPath(fileType)
                            attachments.add(capture)
                        } else {
                            Toast.makeText(
                                this, LanguagesKeySet.getInstance()
                                    .getApp_invalid_file(
                                        getString(R.string.discussion_dialog_invalid_file)
                                    ), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else if (requestCode == REQUEST_VIDEO_CAPTURE) {
                    // Video capture without an output Uri returns the saved video's Uri in data; a
                    // null result intent adds nothing.
                    if (mIntent != null) {
                        val mVideoUri = mIntent.data
                        val path = AppUtils.getPath(mVideoUri)
                        if (!TextUtils.isEmpty(path)) {
                            val fileType =
                                path!!.substring(path.lastIndexOf(".") + 1, path.length)
                            val capture = Capture()
                            capture.setmFilePath(path)
                            capture.setmFileSize(
                                AppUtils.formatFileSize(
                                    File(
                                        path
                                    ).length()
                                )
                            )
                            capture.setmFileThumbnailPath(fileType)
                            attachments.add(capture)
                        }
                    }
                } else if (requestCode == REQUEST_PHOTO_CAPTURE) {
                    // Prefer the saved file path where a FileProvider Uri was used
                    var path: String?
                    path = AppUtils.getPath(photoUri)
                    if (ActivityUtils.shouldUseFileProvider()) {
                        path =
                            photoPath!!
                    }
                    // When photoPath is used, the extension is jpg, as chosen in createImageFile.
                    val fileType =
                        path!!.substring(path.lastIndexOf(".") + 1, path.length)
                    if (!TextUtils.isEmpty(path)) {
                        val capture = Capture()
                        capture.setmFilePath(path)
                        capture.setmFileSize(
                            AppUtils.formatFileSize(
                                File(
                                    path
                                ).length()
                            )
                        )
                        capture.setmFileThumbnailPath(fileType)
                        attachments.add(capture)
                    }
                } else if (requestCode == REQUEST_FILE_PICK) {
                    if (resultCode == Activity.RESULT_OK) {
                        // From Android 11 the picked document is copied into filesDir under its
                        // display name, and that copy is what gets uploaded. The size is stored in
                        // megabytes with two decimals, and the thumbnail field holds the Uri's
                        // last path segment rather than a file extension.
                        if (ActivityUtils.isAndroid11OrAbove()) {
                            val uri = mIntent!!.data
                            val cr = contentResolver
                            cr.getType(uri!!)
                            val thumbType = uri.toString()
                            // The copy runs on the main thread; a failed copy throws, the outer
                            // catch logs it and no attachment is added.
                            val dest = copyUriToFile(this, uri)
                            val mFilePath = dest.absolutePath
                            Logger.debug(TAG_NAME, "onActivityResult: $mFilePath")
                            AppUtils.formatFileSize(dest.length())

                            // Size in MB with two decimals
                            val mFileSizeStr = formatSizeMbStatic(dest.length()).toString()
                            if (!TextUtils.isEmpty(thumbType)) {
                                File(thumbType)
                                // Last path segment of the picked Uri
                                val fileFormatStr = uri.lastPathSegment
                                if (thumbType.startsWith("content://")) {
                                    var cursor: Cursor? = null
                                    try {
                                        // This query only logs where a copy with FILE_PREFIX would
                                        // be and whether it exists; its result is not used for the
                                        // attachment.
                                        cursor = contentResolver.query(uri, null, null, null, null)
                                        if (cursor != null && cursor.moveToFirst()) {
                                            val index =
                                                cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                                            val realName = cursor.getString(index)
                                            val filesDir = filesDir
                                            Logger.debug(
                                                TAG_NAME,
                                                "getFilesDir : " + filesDir.absolutePath
                                            )
                                            val tempFile =
                                                File(filesDir, AppConstants.FILE_PREFIX + realName)
                                            Logger.debug(
                                                TAG_NAME,
                                                "getAbsolutePath 2 : " + tempFile.exists()
                                            )
                                        }
                                    } finally {
                                        if (cursor != null) cursor.close()
                                    }
                                }
                                // Build attachment
                                val capture = Capture()
                                capture.setmFilePath(mFilePath)
                                capture.setmFileSize(mFileSizeStr)
                                capture.setmFileThumbnailPath(fileFormatStr)
                                attachments.add(capture)
                            }
                        } else {
                            // Before Android 11 the Uri is resolved to a path; if that gives
                            // nothing, the in-app file manager's SelectedFiles extra supplies the
                            // first chosen path.
                            val files = mIntent!!.data
                            val path = AppUtils.getPath(files)
                            val pathImage = if (TextUtils.isEmpty(path)) {
                                val extras = mIntent.extras
                                val selectedFiles =
                                    extras!!.getStringArrayList("SelectedFiles")
                                selectedFiles!![0]!!
                            } else path!!
                            val fileType = pathImage.substring(
                                pathImage.lastIndexOf(".") + 1, pathImage.length
                            )
                            val capture = Capture()
                            capture.setmFilePath(pathImage)
                            capture.setmFileSize(
                                AppUtils.formatFileSize(
                                    File(
                                        pathImage
                                    ).length()
                                )
                            )
                            capture.setmFileThumbnailPath(fileType)
                            attachments.add(capture)
                        }
                    }
                }
                // Runs after every handled request code, so the list, badges and menu follow the
                // new attachments.
                updateAttachmentList()
                updateCountBadges()
                dismissAttachDialog()
            } catch (e: Exception) {
                Logger.error(TAG_NAME, e)
            }
        }
    }

    /**
     * Converts bytes to megabytes in two steps, rounding to two decimals after each. The English
     * locale keeps the decimal point as a dot, so the formatted text parses back as a Double. For
     * example, 1572864 bytes give 1536.00 KB and then 1.50 MB.
     */
    private fun formatSizeMbStatic(size: Long): Double {
        val sizeKb = String.format(Locale.ENGLISH, "%.2f", size / 1024.0).toDouble()
        return String.format(Locale.ENGLISH, "%.2f", sizeKb / 1024.0).toDouble()
    }

    /**
     * Submit-button handler. Requires a network connection, then a non-blank to-do title that does
     * not equal the select-subject placeholder text, compared case-insensitively; only then does
     * it start UploadTask. Each failed check shows a toast and sends nothing. The remark box may
     * be empty.
     */
    private fun validateAndSubmit() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                // Trims every character up to and including the space, which removes control
                // characters as well as spaces from both ends.
                val subject = todoItem!!.title!!.trim { it <= ' ' }
                if (!TextUtils.isEmpty(subject)) {
                    if (subject.equals(
                            LanguagesKeySet.getInstance().getApp_select_subject("select subject"),
                            ignoreCase = true
                        )
                    ) {
                        Toast.makeText(
                            this,
                            LanguagesKeySet.getInstance().getApp_please_select_subject("Please select subject!"),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // The shared thread pool lets this upload run alongside other AsyncTasks
                    // instead of waiting on the default serial executor; doInBackground ignores
                    // the three null params.
                    UploadTask().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR,
                        null, null, null
                    )
                } else if (TextUtils.isEmpty(subject)) {
                    Toast.makeText(
                        this, LanguagesKeySet.getInstance().getApp_please_select_subject(
                            "Please add subject!"
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(
                        getString(R.string.alert_check_your_internet_connection)
                    ), Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    // Reads the display name of a content Uri
    private fun getFileName(context: Context, uri: Uri): String {
        val result: String
        // checkNotNull throws IllegalStateException when the provider returns no cursor, and a
        // null display name throws at the !! below; either way the caller's error handling runs.
        val cursor = checkNotNull(context.contentResolver.query(uri, null, null, null, null))
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        // Only the first row is read, which for a single content Uri is the file itself.
        cursor.moveToFirst()
        result = cursor.getString(nameIndex)!!
        cursor.close()
        return result
    }

    /**
     * Removes by index and refreshes the list; an index that no longer exists throws and is only
     * logged, leaving the list unchanged. Badges are not touched here, so callers that need them
     * recount.
     */
    private fun removeAttachmentOnUi(position: Int) {
        try {
            attachments.removeAt(position)
            updateAttachmentList()
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Writes ins into outputFile, replacing its contents, in blocks of up to 4 KB. ins is not
     * closed here; the caller owns it. Any I/O error is passed on to the caller, which may be
     * left with a partial file.
     */
    fun copyStreamToFile(ins: InputStream, outputFile: File?) {
        FileOutputStream(outputFile).use { out ->
            val buffer = ByteArray(4 * 1024)
            var read: Int
            // Ends at end of stream, where read returns -1.
            while ((ins.read(buffer).also { read = it }) > 0) {
                out.write(buffer, 0, read)
            }
            out.flush()
        }
    }

    /**
     * Applies the app font to the static labels; called from setLabels and again from
     * getIntentData after the intent has been read.
     */
    fun setTextFonts(binding: ActivityTodoAssignedBinding) {
        AppUtils.applyFont(this, binding.fragmentCaptureNoteSubjectTv)
        AppUtils.applyFont(this, binding.fragmentCaptureNoteTv)
        AppUtils.applyFont(this, binding.fragmentCaptureDeadLineTv)
        AppUtils.applyFont(this, binding.fragmentCaptureDeadLineTV)
        AppUtils.applyFont(this, binding.fragmentRemarkTv)
        AppUtils.applyFont(this, binding.tvAudioRecorder)
        AppUtils.applyFont(this, binding.tvPressHoldToRecord)
        AppUtils.applyFont(this, binding.fragmentCaptureAttachCountTv)
    }

    /**
     * Copies a content Uri into the app's files directory under the provider's display name and
     * returns the new file. File(...).name strips any directory part from that name, and the
     * canonical parent check rejects names such as .. that would still resolve outside filesDir,
     * throwing IllegalArgumentException. A file of the same name is overwritten. The name lookup
     * and the copy both run on the calling thread.
     */
    fun copyUriToFile(context: Context, uri: Uri?): File {
        val name = File(getFileName(context, uri!!)).name
        val outputFile = File(context.filesDir.path + File.separatorChar + name)
        if (outputFile.canonicalFile.parentFile != context.filesDir.canonicalFile) {
            throw IllegalArgumentException("Invalid file name: $name")
        }

        // Get the InputStream from the Uri
        try {
            // Copy failures are logged, the partial file is removed and the error is passed on to
            // the caller.
            context.contentResolver.openInputStream(uri).use { ins ->
                // Copy the stream into the file
                copyStreamToFile(ins!!, outputFile)
            }
        } catch (ee: java.lang.Exception) {
            Logger.debug("Save File", ee.message)
            ee.printStackTrace()
            outputFile.delete()
            throw ee
        }
        // Returned only after a complete copy; a failed copy has already rethrown.
        return outputFile
    }

    /**
     * runOnUiThread runs the action at once when called on the main thread, as the click handlers
     * are, and otherwise posts it to the main thread.
     */
    private fun removeAttachmentLater(position: Int) {
        runOnUiThread { removeAttachmentOnUi(position) }
    }

    /**
     * Wraps the base context with ViewPump when ActivityUtils.shouldWrapLocale says so, letting
     * ViewPump's interceptors act on inflated views; otherwise attaches the context unchanged.
     * Exceptions are logged.
     */
    override fun attachBaseContext(newBase: Context?) {
        try {
            if (ActivityUtils.shouldWrapLocale()) {
                super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
            } else {
                super.attachBaseContext(newBase)
            }
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Order matters here. binding and mContext come first because later setup uses them, and
     * launchers are registered before the activity starts. setLabels sets hostActivity before any
     * adapter or status code needs it. The editable adapter is installed before getIntentData, so
     * an approved item's read-only adapter replaces it rather than the other way round.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTodoAssignedBinding.inflate(getLayoutInflater())
        val view = binding.root
        setContentView(view)
        // mContext must be assigned before any methods that use it
        mContext = this
        // This close handler is replaced on every resume by bindClickListeners with one that goes
        // through the back dispatcher.
        binding.broadcastActAivClose.setOnClickListener(View.OnClickListener { v ->
            onBackPressed()
        })
        setSecurity()
        // Setup back handling
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (fromNotification) {
                        val backIntent = Intent(
                            this@TodoAssignedActivity,
                            TodoMainActivity::class.java
                        )
                        backIntent.putExtra("moduleId", moduleId)
                        backIntent.putExtra("isFromNotification", true)
                        startActivity(backIntent)
                    } else {
                        val sharedPreferences =
                            getSharedPreferences("TabPrefs", MODE_PRIVATE)
                        val editor = sharedPreferences.edit()
                        editor.putBoolean("dialog_back_pressed", true)
                        editor.putInt("selected_tab_index", 0)
                        editor.apply()
                    }
                } catch (e: Exception) {
                    Logger.error(TAG_NAME + "Error saving preferences", e)
                }
                finish()
                ActivityUtils.applyExitTransition(this@TodoAssignedActivity)
            }
        })
        registerLaunchers()
        setLabels()
        setupLayoutManager()
        setupAttachmentAdapter()
        setAttachmentClickListener()
        getIntentData()
        updateAttachmentList()
        // Applies the window's system insets to the root layout.
        EdgeToEdgeHelper.applyInsets(
            window,
            binding.rootLayout
        )
    }

    /**
     * The toolbar home button finishes with the same exit transition as back, without the
     * notification or TabPrefs handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            ActivityUtils.applyExitTransition(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stops any attachment audio when the screen leaves the foreground; any failure is ignored.
     */
    override fun onPause() {
        super.onPause()
        try {
            attachmentAdapter!!.stopPlayback()
        } catch (e: Exception) {
        }
    }

    /**
     * Listeners are bound on every resume; each setOnClickListener call replaces the earlier
     * listener rather than adding another.
     */
    override fun onResume() {
        super.onResume()
        bindClickListeners()
    }

    /**
     * Every attach tile and the record button do nothing but warn once MAX_ATTACHMENTS files are
     * listed. Image and video open the attach menu, documents go through requestFileAccess, audio
     * opens the picker directly, and record goes through startAudioRecording. Reset clears the
     * attachments, and submit runs validateAndSubmit.
     */
    private fun bindClickListeners() {
        binding.fragmentCaptureImageLayout.setOnClickListener {
            if (attachments.size >= MAX_ATTACHMENTS) {
                Toast.makeText(
                    this,
                    LanguagesKeySet.getInstance()
                        .getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            val uploadImageTitle: String = LanguagesKeySet.getInstance().getApp_upload_image(getString(R.string.app_upload_image))
            showAttachDialog("image", uploadImageTitle, R.menu.image_attachment)
        }
        binding.fragmentCaptureDocumentLayout.setOnClickListener {
            if (attachments.size >= MAX_ATTACHMENTS) {
                Toast.makeText(
                    this,
                    LanguagesKeySet.getInstance()
                        .getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            requestFileAccess()
        }
        binding.fragmentCaptureVideoLayout.setOnClickListener {
            if (attachments.size >= MAX_ATTACHMENTS) {
                Toast.makeText(
                    this,
                    LanguagesKeySet.getInstance()
                        .getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            val uploadVideoTitle: String = LanguagesKeySet.getInstance().getApp_upload_video(getString(R.string.app_upload_video))
            showAttachDialog("video", uploadVideoTitle, R.menu.video_attachment)
        }
        binding.fragmentCaptureAudioLayout.setOnClickListener {
            if (attachments.size >= MAX_ATTACHMENTS) {
                Toast.makeText(
                    this,
                    LanguagesKeySet.getInstance()
                        .getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // The audio tile opens the picker directly, without a storage or media permission
            // check.
            launchAudioPicker()
        }
        binding.fragmentCaptureSubmitBtn.setOnClickListener { validateAndSubmit() }
        binding.btnRecord.setOnClickListener {
            try {
                if (attachments.size >= MAX_ATTACHMENTS) {
                    // The record button shows the limit as a crouton in the screen's own container
                    // instead of a toast.
                    AppUtils.showCrouton(
                        this,
                        binding.crouton.croutonViewGroup,
                        LanguagesKeySet.getInstance()
                            .getApp_custom_todo_max_attachment_limit_reached("Already attached maximum number of files!"),
                        DialogConstants.ALERT
                    )
                    return@setOnClickListener
                }
                startAudioRecording()
            } catch (e: Exception) {
                Logger.error(TAG_NAME, e)
            }
        }
        // Reset clears only the attachments and their badges; the remark text stays.
        binding.fragmentCaptureResetFormTv.setOnClickListener {
            try {
                attachments.clear()
                updateAttachmentList()
                updateCountBadges()
            } catch (e: Exception) {
                Logger.error(TAG_NAME, e)
            }
        }
        binding.broadcastActAivClose.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Sets all static texts from the translated key set, falling back to the given defaults or
     * string resources, and assigns hostActivity for later code. The attach-count label is built
     * from MAX_ATTACHMENTS, for example Upto 5 Attachments with the default words. A failure in
     * the tile labels is logged and the remaining labels are still set.
     */
    private fun setLabels() {
        try {
            hostActivity = this
            binding.fragmentCaptureNoteSubjectTv.text =
                LanguagesKeySet.getInstance().getApp_custom_todo_subject(
                    resources.getString(
                        R.string.feedback_detail_subject
                    )
                )
            binding.fragmentDeadLineTv.text =
                LanguagesKeySet.getInstance().getApp_custom_todo_deadline(
                    resources.getString(
                        R.string.card_dead_line
                    )
                )
            binding.fragmentCaptureNoteTv.text =
                LanguagesKeySet.getInstance().getApp_custom_todo_description("Description")
            binding.fragmentRemarkTv.text =
                LanguagesKeySet.getInstance().getApp_custom_todo_your_reply("Your Reply")
            binding.fragmentCaptureRemarkEd.hint =
                LanguagesKeySet.getInstance().getApp_custom_todo_type_here("Type here")
            binding.fragmentApproverRemarkTv.text =
                LanguagesKeySet.getInstance().getApp_custom_todo_managers_reply("Manager's Reply")
            binding.tvAudioRecorder.text =
                LanguagesKeySet.getInstance().getApp_custom_todo_record_audio("Record Audio")
            binding.tvPressHoldToRecord.text =
                LanguagesKeySet.getInstance().getApp_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min(
                    "Press & hold the mic button to record"
                )
            binding.fragmentCaptureSubmitBtn.text =
                LanguagesKeySet.getInstance().getApp_submit(resources.getString(R.string.submit))
            try {
                binding.textViewCaptureImageLayout.text =
                    LanguagesKeySet.getInstance().getApp_image("Image")
                binding.textViewCaptureVideoLayout.text =
                    LanguagesKeySet.getInstance().getApp_video("Video")
                binding.textViewCaptureDocumentLayout.text =
                    LanguagesKeySet.getInstance().getApp_documents("Document")
                binding.textViewCaptureAudioLayout.text =
                    LanguagesKeySet.getInstance().getApp_audio("Audio")
            } catch (e: Exception) {
                Logger.debug(TAG_NAME, e.message)
            }
            AppUtils.applyTitleStyle(binding.broadcastActTvTitle)
            binding.fragmentCaptureAttachCountTv.text =
                LanguagesKeySet.getInstance().getApp_custom_todo_upto("Upto") + " " + MAX_ATTACHMENTS + " " +
                        LanguagesKeySet.getInstance().getApp_custom_todo_attachments("Attachments")
            setTextFonts(binding)
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Reads the launch flags, module id and to-do record from the starting intent, then shows the
     * details and sets the title from the record's module. getStringExtra returns null for an Int
     * extra, so an Int module id is read instead and turned to text, for example 12 becomes "12".
     * Failures are logged.
     */
    private fun getIntentData() {
        launchIntent = intent
        if (launchIntent != null) {
            try {
                fromNotification = launchIntent!!.getBooleanExtra("isFromNotification", false)
                fromNotificationCenter =
                    launchIntent!!.getBooleanExtra("from_notification_center", false)

                // moduleId may arrive as a String or an Int
                if (launchIntent!!.hasExtra("moduleId")) {
                    var moduleIdValue = launchIntent!!.getStringExtra("moduleId")
                    if (moduleIdValue == null) {
                        val moduleIntId = launchIntent!!.getIntExtra("moduleId", 0)
                        moduleIdValue = moduleIntId.toString()
                    }
                    moduleId = moduleIdValue
                }

                if (launchIntent!!.hasExtra("universal_object")) {
                    todoItem = launchIntent!!.getParcelableExtra("universal_object")
                    showTodoDetails()
                }

                setTextFonts(binding)
                AppUtils.applyTitleFont(mContext, binding.broadcastActTvTitle)
                // The title comes from the record's own module id, not from the moduleId extra.
                binding.broadcastActTvTitle.text = AppUtils.getModuleTitle(todoItem!!.moduleID)
            } catch (e: Exception) {
                Logger.error(TAG_NAME, e)
            }
        }
    }

    /**
     * Adds the extras every viewer receives (position 0, the to-do record, broadcast and module
     * ids, the module title and category portal), starts the viewer and applies the enter
     * transition through hostActivity.
     */
    private fun launchPreview(intent: Intent?) {
        try {
            intent!!.putExtra("position", 0)
            intent.putExtra("universal_object", todoItem)
            intent.putExtra("id", todoItem!!.broadcastID)
            intent.putExtra("moduleId", todoItem!!.moduleID)
            intent.putExtra("title", AppUtils.getModuleTitle("" + todoItem!!.moduleID))
            intent.putExtra("category", "portal")
            startActivity(intent)
            ActivityUtils.applyEnterTransition(hostActivity)
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Runs after a successful upload. Reports a read action for the broadcast, clears the
     * attachments, badges and remark, deletes the local record and hands the parsed reply to
     * UploadDispatcher with TRUE and the notification flag. An empty response does nothing.
     */
    private fun submitTodo(response: String) {
        try {
            if (!TextUtils.isEmpty(response)) {
                val broadcastId = todoItem!!.broadcastID.toString()
                val moduleId = todoItem!!.moduleID.toString()
                val type = todoItem!!.type
                // Reports the read action for this broadcast, module and type with an empty last
                // argument, before any local state is cleared.
                BroadcastStatsReporter.reportAction(broadcastId, moduleId, type, Actions.getInstance().read, "")
                attachments.clear()
                updateAttachmentList()
                updateCountBadges()
                binding.fragmentCaptureRemarkEd.setText("")
                clearLocalRecord()
                UploadDispatcher.handleResponse(
                    this,
                    AppUtils.parseSubmitResponse(response),
                    java.lang.Boolean.TRUE,
                    fromNotification
                )
            }
        } catch (e: Exception) {
            Logger.error(TAG_NAME, e)
        }
    }

    /**
     * Posts the remark and attachments as one multipart request off the main thread, while a
     * non-cancellable progress dialog shows the share of bytes sent. uploadTodo returns either the
     * server's reply or a built error response. onPostExecute then either clears the form through
     * submitTodo or shows the error taken from that body.
     */
    inner class UploadTask() : AsyncTask<Void?, Int, String?>() {
        private var responseText: String? = null
        private var uploadSuccess = true
        private var errorMessage = ""
        private var progressDialog: ProgressDialog? = null
        /**
         * Total body size, read before sending; updateProgress divides by it to get a percentage.
         */
        private var contentLength: Long = 0

        override fun onPreExecute() {
            super.onPreExecute()
            // Horizontal bar from 0 to 100, matching the percentages that updateProgress
            // publishes.
            progressDialog = ProgressDialog(mContext)
            progressDialog!!.progress = 0
            progressDialog!!.max = 100
            progressDialog!!.isIndeterminate = false
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog!!.setMessage(LanguagesKeySet.getInstance().getApp_loader_submitting(this@TodoAssignedActivity.getString(R.string.loader_submitting)))
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
        }

        override fun doInBackground(vararg params: Void?): String? {
            return try {
                // Kept in a field so onPostExecute can use the body and the success flag whatever
                // result is returned.
                responseText = uploadTodo()
                uploadSuccess = AppUtils.isSuccessResponse(responseText)
                responseText
            } catch (e: Exception) {
                Logger.error(TAG_NAME, e)
                null
            }
        }

        /**
         * Builds the request with a bearer token and app identification headers, plus form fields
         * from preferences, the module id, the to-do record and the trimmed remark. Each
         * attachment is sent as File[i] with a FileNumber and a FileType part: two files give
         * File[0] and File[1], FileNumber parts 0 and 1, and FileType other twice. The connection
         * manager is shut down after each attempt. Any failure or empty reply becomes an error
         * body from ApiRequestFactory with the localized try-again message.
         */
        private fun uploadTodo(): String {
            try {
                Logger.debug(TAG_NAME, "apiUploadFileWithParameters() called")
                var responseString: String? = null
                val httpParameters = BasicHttpParams()
                // Connection timeout of 15 minutes (15 × 60 × 1000 ms); no socket timeout is set
                // here.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 15 * 60 * 1000)
                val httpclient = DefaultHttpClient(httpParameters)
                val httpPost = HttpPost(unnamed.HttpClient2.resolveUrl("https://portal.example/api/customtodo/record"))
                httpPost.addHeader(
                    "Authorization",
                    "Bearer " + ApplicationLoader.getInstance().getPreferences().getAccessToken()
                )
                httpPost.addHeader("ApplicationID", "com.example.todo")
                httpPost.addHeader("ApplicationVersion", "3.3.5")
                httpPost.addHeader("Platform", "Android")
                val charset: Charset = StandardCharsets.UTF_8
                // Every transferred callback from the entity is forwarded to updateProgress.
                val entity = ProgressMultipartEntity(
                    HttpMultipartMode.BROWSER_COMPATIBLE,
                    null,
                    charset,
                    object : ProgressMultipartEntity.ProgressListener {
                        override fun transferred(bytes: Long) = updateProgress(bytes)
                    })
                try {
                    entity.addPart(
                        "accessToken",
                        StringBody(ApplicationLoader.getInstance().getPreferences().getAccessToken() ?: "", charset)
                    )
                    entity.addPart(
                        "EmployeeEmailAddress",
                        StringBody(ApplicationLoader.getInstance().getPreferences().getEmailAddress() ?: "", charset)
                    )
                    entity.addPart(
                        "EmployeeID",
                        StringBody(ApplicationLoader.getInstance().getPreferences().getEmployeeId() ?: "", charset)
                    )
                    entity.addPart(
                        "ModuleID",
                        StringBody(moduleId ?: "", charset)
                    )
                    entity.addPart(
                        "BroadcastID",
                        StringBody(todoItem?.broadcastID?.toString() ?: "", charset)
                    )
                    entity.addPart(
                        "Description",
                        StringBody(todoItem?.description ?: "", charset)
                    )
                    entity.addPart(
                        "Title",
                        StringBody(todoItem?.title ?: "", charset)
                    )
                    // A blank or missing remark is sent as an empty string.
                    entity.addPart(
                        "ReporteeRemark",
                        StringBody(
                            binding.fragmentCaptureRemarkEd?.text?.toString()?.trim()
                                ?.takeIf { it.isNotEmpty() } ?: "",
                            charset
                        )
                    )
                    for (i in attachments.indices) {
                        val path = attachments[i].getmFilePath()
                        Logger.debug(
                            TAG_NAME,
                            "File data: " + path + ", data: " + Gson().toJson(attachments[i])
                        )
                        entity.addPart("File[$i]", FileBody(File(path)))
                        entity.addPart(
                            "FileNumber",
                            StringBody(i.toString(), StandardCharsets.UTF_8)
                        )
                        entity.addPart(
                            "FileType",
                            StringBody("other", StandardCharsets.UTF_8)
                        )
                    }
                    // Measured after all parts are added, so the percentage covers the whole body.
                    contentLength = entity.contentLength
                    httpPost.entity = entity
                    val response = httpclient.execute(httpPost)
                    val r_entity = response.entity
                    val statusCode = response.statusLine.statusCode
                    Logger.debug(
                        TAG_NAME,
                        "statusCode: $statusCode, message: " + response.statusLine.reasonPhrase
                    )
                    // The body is read whatever the status code, so an error reply from the server
                    // is returned as the response and judged later by isSuccessResponse.
                    responseString = EntityUtils.toString(r_entity)
                } catch (e: Exception) {
                    Logger.error(TAG_NAME, e)
                } finally {
                    httpclient.connectionManager.shutdown()
                }
                Logger.debug(TAG_NAME, "Response:: $responseString")
                if (!TextUtils.isEmpty(responseString)) {
                    return responseString!!
                } else {
                    return ApiRequestFactory.buildErrorResponse(
                        LanguagesKeySet.getInstance()
                            .getApp_please_try_again_in_few_minutes(
                                ApplicationLoader.getAppContext().getResources().getString(R.string.alert_server_response)
                            )
                    ).toString()
                }
            } catch (e: Exception) {
                Logger.error(TAG_NAME, e)
            }

            return ApiRequestFactory.buildErrorResponse(
                LanguagesKeySet.getInstance()
                    .getApp_please_try_again_in_few_minutes(
                        ApplicationLoader.getAppContext().getResources().getString(R.string.alert_server_response)
                    )
            ).toString()
        }

        /**
         * Turns bytes sent into a whole percentage of contentLength: 512 KB sent of 2 MB gives 25.
         * publishProgress hands it to onProgressUpdate on the main thread.
         */
        private fun updateProgress(bytesWritten: Long) {
            val progress = ((bytesWritten.toFloat() / contentLength) * 100).toInt()
            publishProgress(progress)
        }

        /**
         * Runs on the main thread and dismisses the dialog first, so it closes on both outcomes.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            try {
                progressDialog?.dismiss()
                if (uploadSuccess) {
                    submitTodo(responseText!!)
                } else {
                    errorMessage = AppUtils.getErrorMessageFromApi(responseText)
                    Toast.makeText(
                        this@TodoAssignedActivity,
                        errorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                Logger.error(TAG_NAME, e)
            }
        }

        /**
         * Moves the bar to the latest published percentage.
         */
        override fun onProgressUpdate(vararg progress: Int?) {
            Logger.debug("progress", ": " + progress[0])
            progressDialog!!.progress = progress[0]!!
        }
    }

    private fun launchFilePicker() {
        val pickerIntent: Intent
        if (ActivityUtils.useInAppFileManager()) {
            pickerIntent = Intent(this, FileManagerActivity::class.java)
        } else {
            // Only allowed document types via ACTION_GET_CONTENT filtering
            pickerIntent = Intent(Intent.ACTION_GET_CONTENT)
            pickerIntent.setType("*/*")
            pickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, documentMimeTypes)
            pickerIntent.addCategory(Intent.CATEGORY_OPENABLE)
            pickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivityForResult(pickerIntent, REQUEST_FILE_PICK)
        ActivityUtils.applyEnterTransition(this)
    }

    /**
     * Opens this app's details page in system settings, where the user can grant permissions the
     * app can no longer request itself.
     */
    private fun openAppSettings() {
        val settingsIntent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null)
        )
        startActivity(settingsIntent)
    }

    /**
     * A grant opens the file picker. Otherwise PermissionManager returns a code. REQUEST_AGAIN shows a
     * dialog whose positive button asks again for the first permission. OPEN_SETTINGS lists the denied
     * permissions, with a positive button that opens app settings.
     */
    private fun handleFilePermission(granted: Boolean) {
        if (granted) {
            launchFilePicker()
            return
        }

        PermissionManager.getInstance()
            .handleResult(granted) { permissions, _, _, permissionCode ->
                when (permissionCode) {
                    PermissionManager.REQUEST_AGAIN -> {
                        AppUtils.showPermissionDialog(
                            this,
                            false,
                            permissions!!.toTypedArray<String>(),
                            object : PermissionDeniedAction {
                                override fun onNegative() {
                                }

                                override fun onPositive() {
                                    PermissionManager.getInstance().requestPermission(
                                        this@TodoAssignedActivity,
                                        permissions[0],
                                        filePermissionLauncher
                                    )
                                }
                            }
                        )
                    }

                    PermissionManager.OPEN_SETTINGS -> {
                        AppUtils.showPermissionDialog(
                            this,
                            true,
                            PermissionManager.getInstance().getDeniedPermissions(this, permissions).toTypedArray<String>(),
                            object : PermissionDeniedAction {
                                override fun onNegative() {
                                }

                                override fun onPositive() {
                                    openAppSettings()
                                }
                            }
                        )
                    }
                }
            }
    }

    /**
     * Same flow as handleFilePermission, but a grant starts photo capture and a retry goes through
     * cameraPhotoPermissionLauncher.
     */
    private fun handleCameraPermission(granted: Boolean) {
        if (granted) {
            launchCamera()
            return
        }
        PermissionManager.getInstance()
            .handleResult(granted) { permissions, _, _, permissionCode ->
                when (permissionCode) {
                    PermissionManager.REQUEST_AGAIN -> {
                        AppUtils.showPermissionDialog(
                            this,
                            false,
                            permissions!!.toTypedArray<String>(),
                            object : PermissionDeniedAction {
                                override fun onNegative() {
                                }

                                override fun onPositive() {
                                    PermissionManager.getInstance().requestPermission(
                                        this@TodoAssignedActivity,
                                        permissions[0],
                                        cameraPhotoPermissionLauncher
                                    )
                                }
                            }
                        )
                    }

                    PermissionManager.OPEN_SETTINGS -> {
                        AppUtils.showPermissionDialog(
                            this,
                            true,
                            PermissionManager.getInstance().getDeniedPermissions(this, permissions).toTypedArray<String>(),
                            object : PermissionDeniedAction {
                                override fun onNegative() {
                                }

                                override fun onPositive() {
                                    openAppSettings()
                                }
                            }
                        )
                    }
                }
            }
    }

    /**
     * Only a grant acts; a denial leaves the screen as it is.
     */
    private fun handleImagePickPermission(granted: Boolean) {
        if (granted) {
            launchImagePicker()
        }
    }

    /**
     * Same flow as handleCameraPermission, but a grant starts video capture and a retry uses
     * videoCapturePermissionLauncher.
     */
    private fun handleVideoCapturePermission(granted: Boolean) {
        if (granted) {
            launchVideoCapture()
            return
        }
        PermissionManager.getInstance()
            .handleResult(granted) { permissions, _, _, permissionCode ->
                when (permissionCode) {
                    PermissionManager.REQUEST_AGAIN -> {
                        AppUtils.showPermissionDialog(
                            this,
                            false,
                            permissions!!.toTypedArray<String>(),
                            object : PermissionDeniedAction {
                                override fun onNegative() {
                                }

                                override fun onPositive() {
                                    PermissionManager.getInstance().requestPermission(
                                        this@TodoAssignedActivity,
                                        permissions[0],
                                        videoCapturePermissionLauncher
                                    )
                                }
                            }
                        )
                    }

                    PermissionManager.OPEN_SETTINGS -> {
                        AppUtils.showPermissionDialog(
                            this,
                            true,
                            PermissionManager.getInstance().getDeniedPermissions(this, permissions).toTypedArray<String>(),
                            object : PermissionDeniedAction {
                                override fun onNegative() {
                                }

                                override fun onPositive() {
                                    openAppSettings()
                                }
                            }
                        )
                    }
                }
            }
    }

    /**
     * Only a grant acts; a denial leaves the screen as it is.
     */
    private fun handleVideoPickPermission(granted: Boolean) {
        if (granted) {
            launchVideoPicker()
        }
    }

    /**
     * A grant opens the audio picker. On a denial it asks whether the system would show a
     * rationale for this API level's storage or media permission. When it would not, which is the
     * case after a permanent denial or for a permission never requested, a snackbar says file
     * access was denied.
     */
    private fun handleAudioPermission(granted: Boolean) {
        if (granted) {
            launchAudioPicker()
            return
        }
        val isPermissionFull = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_MEDIA_AUDIO)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (!isPermissionFull) {
            AppUtils.showSnackbar(
                this,
                binding.rootLayout,
                getString(R.string.snackbar_permission_denied_files),
                DialogConstants.ALERT
            )
        }
    }

    /**
     * Any code other than REQUEST_AGAIN and OPEN_SETTINGS opens the recorder, which is how recording resumes
     * after the permissions are granted.
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        PermissionManager.getInstance().handlePermissionsResult(result) { permissions, _, _, permissionCode ->
            when (permissionCode) {
                PermissionManager.REQUEST_AGAIN -> {
                    AppUtils.showPermissionDialog(
                        this,
                        false,
                        permissions!!.toTypedArray<String>(),
                        object : PermissionDeniedAction {
                            override fun onNegative() {
                            }

                            override fun onPositive() {
                                PermissionManager.getInstance().requestPermissions(
                                    this@TodoAssignedActivity,
                                    permissions,
                                    multiPermissionLauncher
                                )
                            }
                        }
                    )
                }

                PermissionManager.OPEN_SETTINGS -> {
                    AppUtils.showPermissionDialog(
                        this,
                        true,
                        PermissionManager.getInstance().getDeniedPermissions(this, permissions).toTypedArray<String>(),
                        object : PermissionDeniedAction {
                            override fun onNegative() {
                            }

                            override fun onPositive() {
                                openAppSettings()
                            }
                        }
                    )
                }

                else -> {
                    // The new dialog is stored in the field so addAttachment can drop it once a
                    // recording is attached.
                    val audioRecordDialog = AudioRecordDialogNew.newInstance("Record Audio")
                    this.audioRecordDialog = audioRecordDialog
                    audioRecordDialog.show(
                        supportFragmentManager,
                        TAG_NAME
                    )
                    this.audioRecordDialog!!.setPositiveButton(
                        "ATTACH"
                    ) { audioPath -> addAttachment(audioPath!!) }
                }
            }

        }
    }

}

// ✅ Requests the first permission with the video capture launcher
private class OpenFirstItemCallback(
    private val activity: TodoAssignedActivity,
    private val fileNames: ArrayList<String>
) : PermissionDeniedAction {
    /**
     * Requests only the first permission in the list; an empty list throws
     * IndexOutOfBoundsException.
     */
    override fun onPositive() {
        PermissionManager.getInstance().requestPermission(
            activity,
            fileNames[0],
            activity.getVideoCapturePermissionLauncher()
        )
    }

    /**
     * Declining the dialog does nothing.
     */
    override fun onNegative() {
    }
}

// ✅ Opens the app's settings screen
private class OpenAppSettingsCallback(
    private val activity: TodoAssignedActivity
) : PermissionDeniedAction {
    /**
     * Builds the same settings intent as openAppSettings, taking the package name from the
     * application context.
     */
    override fun onPositive() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(
            Uri.fromParts("package", ApplicationLoader.getAppContext().packageName, null)
        )
        activity.startActivity(intent)
    }

    override fun onNegative() {
    }
}

// ✅ Requests all permissions of the list with the multi-permission launcher
private class SendAllItemsCallback(
    private val activity: TodoAssignedActivity,
    private val fileNames: ArrayList<String>
) : PermissionDeniedAction {
    /**
     * Requests the whole list together; the result returns to onPermissionsResult.
     */
    override fun onPositive() {
        PermissionManager.getInstance().requestPermissions(
            activity,
            fileNames,
            activity.getMultiPermissionLauncher()
        )
    }

    override fun onNegative() {
    }
}

// ✅ Opens the app's settings screen
private class OpenAppSettingsFallbackCallback(
    private val activity: TodoAssignedActivity
) : PermissionDeniedAction {
    /**
     * Opens the app's details page in system settings, like openAppSettings.
     */
    override fun onPositive() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(
            Uri.fromParts("package", ApplicationLoader.getAppContext().packageName, null)
        )
        activity.startActivity(intent)
    }

    override fun onNegative() {
    }
}

// ✅ Requests the first permission with the camera launcher
private class SendFirstItemCallback(
    private val activity: TodoAssignedActivity,
    private val fileNames: ArrayList<String>
) : PermissionDeniedAction {
    /**
     * Requests only the first listed permission; a grant continues in handleCameraPermission.
     */
    override fun onPositive() {
        PermissionManager.getInstance().requestPermission(
            activity,
            fileNames[0],
            activity.getCameraPermissionLauncher()
        )
    }

    override fun onNegative() {
    }
}

// ✅ Opens the app's settings screen
private class OpenAppSettingsRetryCallback(
    private val activity: TodoAssignedActivity
) : PermissionDeniedAction {
    /**
     * Opens the app's details page in system settings, like openAppSettings.
     */
    override fun onPositive() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(
            Uri.fromParts("package", ApplicationLoader.getAppContext().packageName, null)
        )
        activity.startActivity(intent)
    }

    override fun onNegative() {
    }
}

// ✅ Requests the first permission with the file permission launcher
private class DownloadFirstItemCallback(
    private val activity: TodoAssignedActivity,
    private val fileNames: ArrayList<String>
) : PermissionDeniedAction {
    /**
     * Requests only the first listed permission; a grant continues in handleFilePermission and
     * opens the document picker.
     */
    override fun onPositive() {
        PermissionManager.getInstance().requestPermission(
            activity,
            fileNames[0],
            activity.getFilePermissionLauncher()
        )
    }

    override fun onNegative() {
    }
}

// ✅ Opens the app's settings screen
private class OpenAppSettingsDeniedCallback(
    private val activity: TodoAssignedActivity
) : PermissionDeniedAction {
    override fun onNegative() {
    }

    /**
     * Opens the app's details page in system settings, like openAppSettings.
     */
    override fun onPositive() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(
            Uri.fromParts("package", ApplicationLoader.getAppContext().packageName, null)
        )
        activity.startActivity(intent)
    }
}
