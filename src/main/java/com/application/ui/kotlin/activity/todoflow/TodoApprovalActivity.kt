/*
 * Shows one to-do item that is waiting for approval and lets the user approve or reject it with a
 * remark. onCreate reads the item from the launching Intent, fills the labels, parses its
 * attachment JSON into the shared captures list and shows that list through a CaptureAdapter.
 * Tapping an attachment opens a viewer chosen by content type. The Approve and Reject buttons go
 * through submitApproval, which checks the network and the subject and then starts
 * ApprovalUploadTask to post a multipart form. A successful reply clears the remark, deletes the
 * matching local broadcast row and hands the server message to UploadDispatcher.
 */
package com.application.ui.kotlin.activity.todoflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.beans.Capture
import com.application.beans.FileInfo
import com.application.beans.LanguagesKeySet
import com.application.beans.Universal
import com.application.ui.activity.AudioFullScreenActivity
import com.application.ui.activity.BaseFontActivity
import com.application.ui.activity.ImageFullScreenActivityTest
import com.application.ui.activity.MotherActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.utils.ApplicationLoader
import com.google.gson.JsonParser
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityTodoApprovalBinding
import java.io.IOException
import java.nio.charset.StandardCharsets
import org.apache.http.HttpStatus
import org.apache.http.client.ClientProtocolException
import org.apache.http.client.HttpClient
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.mime.HttpMultipartMode
import org.apache.http.entity.mime.content.StringBody
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.params.HttpParams
import org.apache.http.util.EntityUtils
import unnamed.ActivityUtils
import unnamed.AppUtils
import android.media.MediaPlayer
import unnamed.BroadcastContract
import unnamed.CaptureAdapter
import unnamed.EdgeToEdgeHelper
import unnamed.FileOpener
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import unnamed.Logger
import unnamed.ApiRequestFactory
import unnamed.ProgressMultipartEntity
import unnamed.UploadDispatcher

class TodoApprovalActivity : BaseFontActivity() {

    /**
     * View binding for the whole screen. It is inflated first in onCreate, and every other method
     * reads it, including ApprovalUploadTask on its background thread when it reads the remark
     * text.
     */
    lateinit var binding: ActivityTodoApprovalBinding
    lateinit var mContext: Context
    private var activity: Activity? = null
    private var intentData: Intent? = null
    private var universal: Universal? = null
    /**
     * Attachments parsed from universal.attachments. The adapter shows this list, and click
     * callbacks index into it by position, so removals must go through removeCaptureOnUi to keep
     * the list and the adapter in step.
     */
    private var captures: ArrayList<Capture> = ArrayList()
    private var adapter: CaptureAdapter? = null
    /**
     * Passed to the CaptureAdapter constructor as is; nothing in this class assigns it, so it
     * stays null here.
     */
    private var dataSource: MediaPlayer? = null

    /**
     * Read from the "isFromNotification" extra. It decides where back navigation goes and is
     * passed to UploadDispatcher when the result is shown.
     */
    private var isFromNotification = false
    private var fromNotificationCenter = false
    private var moduleId: String? = null

    companion object {
        private val TAG = TodoApprovalActivity::class.java.simpleName
    }

    /**
     * The setup order matters. getIntentData binds universal and fills captures through bindData,
     * and this must happen before refreshCaptures pushes them to the adapter. setupAdapter must
     * run before setupAdapterListener and refreshCaptures, because otherwise adapter is null: the
     * listener silently never attaches, and refreshCaptures throws on adapter!!, which is caught
     * and logged.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTodoApprovalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this

        binding.broadcastActAivClose.setOnClickListener {
            onBackPressed()
        }

        activity = this
        setSecurity()
        getIntentData()
        setupLayoutManager()
        setupAdapter()
        setupAdapterListener()
        refreshCaptures()
        setLocalizedLabels()

        // Apply window insets to the root layout
        EdgeToEdgeHelper.apply(window, binding.rootLayout)
    }

    /**
     * Adds the extras shared by every viewer and starts it. position is always forced to 0, and
     * title is always set to the module key, overwriting anything the caller put there.
     * Attachments is added only when universal.attachments is non-null. If universal is null, the
     * !! throws, the exception is logged and no activity starts.
     */
    private fun openDetailActivity(intent: Intent) {
        try {
            intent.putExtra("position", 0)
            intent.putExtra("universal_object", universal)
            intent.putExtra("id", universal!!.broadcastID.toString())
            intent.putExtra("moduleId", universal!!.moduleID.toString())
            intent.putExtra(
                "title",
                AppUtils.getModuleKey("" + universal!!.moduleID)
            )
            intent.putExtra("category", "dortevex")
            if (universal?.attachments != null) intent.putExtra(
                "Attachments",
                universal!!.attachments.toString()
            )
            startActivity(intent)
            ActivityUtils.applyOpenTransition(activity)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Called from onResume, so the click listeners are set again on each resume; each call
     * replaces the previous listener rather than adding another. Reject requires a non-blank
     * remark, while Approve sends the remark as it is, even when empty.
     */
    private fun setButtonListeners() {
        binding.fragmentCaptureRejectBtn.setOnClickListener {
            // The trim predicate drops leading and trailing characters up to and including the
            // space, so a remark of only spaces or newlines counts as empty.
            val remark = binding.fragmentCaptureRemarkEd.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(remark)) {
                Toast.makeText(
                    mContext,
                    LanguagesKeySet.getInstance().getApp_custom_todo_please_enter_reason_for_rejection(getString(R.string.custom_todo_please_enter_reason_for_rejection)),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // Status codes are sent to the server as the IsApproved form part: "3" for rejection
            // and "2" for approval.
            submitApproval("3") // Rejected
        }

        binding.fragmentCaptureSubmitBtn.setOnClickListener {
            submitApproval("2") // Approved
        }
    }

    /**
     * Copies the fields of universal into the views and hides each label/value pair whose value is
     * missing. It finishes by parsing the attachments. Any exception is logged, and the views stay
     * as far as binding got.
     */
    private fun bindData() {
        try {
            if (universal == null) return

            // Subject
            val title = universal?.title
            if (!title.isNullOrEmpty()) {
                binding.fragmentCaptureNoteSubjectTagTV.setText(title)
                binding.fragmentCaptureNoteSubjectTagTV.visibility = View.VISIBLE
            } else {
                binding.fragmentCaptureNoteSubjectTagTV.visibility = View.GONE
                binding.fragmentCaptureNoteSubjectTv.visibility = View.GONE
            }

            // Description
            val description: String = universal!!.description
            if (!TextUtils.isEmpty(description)) {
                binding.fragmentCaptureNoteDesignationTV.setText(description)
                binding.fragmentCaptureNoteDesignationTV.visibility = View.VISIBLE
                binding.fragmentCaptureNoteTv.visibility = View.VISIBLE
            } else {
                binding.fragmentCaptureNoteDesignationTV.visibility = View.GONE
                binding.fragmentCaptureNoteTv.visibility = View.GONE
            }

            // Deadline
            val deadline = universal?.deadline.toString()
            if (!TextUtils.isEmpty(deadline) && deadline != "null" && deadline != "0" && deadline != "0000-00-00 00:00:00") {
                Logger.debug(TAG, deadline)
                // Every lowercase "am" or "pm" in the formatted text is upper-cased, e.g. "10:15
                // pm" becomes "10:15 PM".
                val formattedDeadline =
                    AppUtils.getFormatedDateTime(deadline)
                        .replace("am", "AM")
                        .replace("pm", "PM")
                binding.fragmentCaptureDeadLineTV.text = formattedDeadline
                binding.fragmentCaptureDeadLineTV.visibility = View.VISIBLE
                binding.fragmentCaptureDeadLineTv.visibility = View.VISIBLE
                binding.fragmentDeadLineTv.visibility = View.VISIBLE
            } else {
                binding.fragmentCaptureDeadLineTV.visibility = View.GONE
                binding.fragmentCaptureDeadLineTv.visibility = View.GONE
                binding.fragmentDeadLineTv.visibility = View.GONE
            }

            // Approver Remark
            val remark: String = universal!!.reporteeRemark
            if (!TextUtils.isEmpty(remark)) {
                binding.fragmentApproverRemarkTime.visibility = View.VISIBLE
                val formattedDate =
                    AppUtils.getFormattedDateTime_(universal!!.sentOn)
                        .replace("am", "AM")
                        .replace("pm", "PM")
                binding.fragmentApproverRemarkTime.text = formattedDate
                binding.fragmentCaptureEmployeesReply.text = remark
                binding.fragmentCaptureEmployeesReply.visibility = View.VISIBLE
                binding.fragmentRemarkTv.visibility = View.VISIBLE
            } else {
                binding.fragmentApproverRemarkTime.visibility = View.GONE
                binding.fragmentCaptureEmployeesReply.visibility = View.VISIBLE
                binding.fragmentRemarkTv.visibility = View.VISIBLE
            }

            // A null moduleID becomes an empty key, so getModuleKey is never called with null.
            binding.broadcastActTvTitle.text =
                AppUtils.getModuleKey(universal?.moduleID?.toString() ?: "")

            parseAttachments()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * true hides the attachment RecyclerView, and false shows it. There is no separate empty view
     * here.
     */
    private fun setListVisible(showEmptyViewOnly: Boolean) {
        if (showEmptyViewOnly) {
            binding.scrollWo.visibility = View.GONE
        } else {
            binding.scrollWo.visibility = View.VISIBLE
        }
    }

    /**
     * Nested scrolling is turned off because the RecyclerView sits inside
     * fragmentCaptureNestedScrollView, which does the scrolling.
     */
    private fun setupAdapter() {
        adapter = CaptureAdapter(this, dataSource)
        binding.scrollWo.setAdapter(adapter)
        binding.scrollWo.setNestedScrollingEnabled(false)
    }


    private fun setupAdapterListener() {
        // The third callback argument is used as an index into captures, so it must match the
        // adapter position of the clicked item.
        adapter?.setOnItemClickListener { view, capture, type ->
            try {
                Logger.debug(TAG, "setRecyclerAdapterListener type clicked:$type")
                when (view.id) {
                    // Close button: when the thumbnail path field of that capture equals "mp3"
                    // (any letter case), audio playback is stopped first, so a removed item does
                    // not keep playing. A failure in that check is only printed, and the removal
                    // still happens.
                    R.id.captureItemCloseBtn -> {
                        try {
                            val mThumbType =
                                captures[type].getmFileThumbnailPath()
                            if (mThumbType.equals("mp3", true)) {
                                adapter!!.stopPlayback()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        removeCaptureAt(type)
                    }

                    R.id.captureItemReadImageIV -> {
                        val mThumbType = captures[type].type
                        // getContentTypeId maps the capture type to a branch number: 0 image, 1
                        // video, 2 audio, 4 pdf, 5 ppt and 6 spreadsheet, as the branch comments
                        // say. Any other value, including 3, does nothing.
                        val ext = AppUtils.getContentTypeId(mThumbType)
                        Logger.debug(TAG, "setRecyclerAdapterListener type:$mThumbType")

                        if (ext == 0) { // image
                            intentData = Intent()
                            // The image viewer expects a list of FileInfo under "object". A single
                            // entry with id "0" is marked as read and carries both the remote URL
                            // and the local path.
                            val fileInfo = FileInfo()
                            fileInfo.setFileID("0")
                            fileInfo.setRemoteURL(capture.remoteURL)
                            fileInfo.setRemoteURLPath(capture.getmFilePath())
                            fileInfo.setIsRead("true")
                            val info = ArrayList<Any?>()
                            info.add(fileInfo)
                            intentData!!.putExtra("object", info)
                            intentData!!.putExtra("position", 0)
                            intentData!!.putExtra(
                                "title",
                                AppUtils.getModuleKey(universal?.moduleID?.toString() ?: "")
                            )
                            intentData!!.setClass(mContext, ImageFullScreenActivityTest::class.java)
                            openDetailActivity(intentData!!)
                        } else if (ext == 1) { // video
                            // Video, audio and pdf viewers each get the local path, the remote
                            // link and the file size; openDetailActivity then adds the common
                            // extras.
                            intentData = Intent(activity, VideoFullScreenActivity::class.java)
                            intentData!!.putExtra("path", capture.getmFilePath())
                            intentData!!.putExtra("filelink", capture.remoteURL)
                            intentData!!.putExtra("filesize", capture.getmFileSize())
                            openDetailActivity(intentData!!)
                        } else if (ext == 2) { // audio
                            intentData = Intent(mContext, AudioFullScreenActivity::class.java)
                            intentData!!.putExtra("path", capture.getmFilePath())
                            intentData!!.putExtra("filelink", capture.remoteURL)
                            intentData!!.putExtra("filesize", capture.getmFileSize())
                            // Audio also starts from time 0.
                            intentData!!.putExtra("time", 0)
                            openDetailActivity(intentData!!)
                        } else if (ext ==
                            4
                        ) { // pdf
                            intentData =
                                Intent(mContext, TodoPdfRenderActivity::class.java)
                            intentData!!.putExtra("path", capture.getmFilePath())
                            intentData!!.putExtra("filelink", capture.remoteURL)
                            intentData!!.putExtra("filesize", capture.getmFileSize())
                            openDetailActivity(intentData!!)
                        } else if (ext ==
                            5
                        ) { // ppt
                            // Office files are not opened in this app. FileOpener hands the local
                            // path and MIME type to an outside app, and only when
                            // checkIfFileExists accepts the path; otherwise the tap does nothing.
                            val pathPpt = capture.getmFilePath()
                            if (checkIfFileExists(pathPpt)) {
                                FileOpener.openWithApp(
                                    activity,
                                    pathPpt,
                                    "application/vnd.ms-powerpoint",
                                    "com.microsoft.office.officehubrow"
                                )
                            }
                        } else if (ext ==
                            6
                        ) {
                            val pathXlsx = capture.getmFilePath()
                            if (checkIfFileExists(pathXlsx)) {
                                FileOpener.openWithApp(
                                    activity,
                                    pathXlsx,
                                    "application/vnd.ms-excel",
                                    "com.microsoft.office.officehubrow"
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.logException(TAG, e)
            }
        }
    }


    private fun setupLayoutManager() {
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
        binding.scrollWo.setLayoutManager(layoutManager)
    }


    /**
     * Validation runs in this order: network first, then a subject must exist in universal.title.
     * A title equal to the "select subject" placeholder (in any letter case) counts as not chosen.
     * Only then does the upload start. approveAction is passed unchanged to the task as the
     * status.
     */
    private fun submitApproval(approveAction: String) {
        try {
            if (AppUtils.isNetworkConnected()) {
                val subject: String? = universal?.title?.trim { it <= ' ' }

                if (TextUtils.isEmpty(subject)) {
                    Toast.makeText(
                        mContext,
                        LanguagesKeySet.getInstance()
                            .getApp_please_add_subject("Please add subject!"),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } else if (subject.equals(
                        LanguagesKeySet.getInstance().getApp_select_subject("select subject"),
                        ignoreCase = true
                    )
                ) {
                    Toast.makeText(
                        mContext,
                        LanguagesKeySet.getInstance()
                            .getApp_please_select_subject("Please select subject!"),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // Running on THREAD_POOL_EXECUTOR makes the task run in parallel with other
                // AsyncTasks instead of queuing behind them on the default serial executor. The
                // three nulls fill the vararg params that doInBackground ignores.
                ApprovalUploadTask(approveAction).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null)
            } else {
                Toast.makeText(
                    mContext,
                    LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_your_internet_connection)),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Wraps deleteFromDb so that a content-provider failure after a successful upload is only
     * logged and does not stop the success message.
     */
    private fun clearLocalRecord() {
        try {
            deleteFromDb()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Removes the cached broadcast row for this item from the content provider, matching on both
     * module id and broadcast id. If either id is missing, it returns without touching the
     * provider.
     */
    private fun deleteFromDb() {
        val moduleId = universal?.moduleID?.toString()
        val broadcastId = universal?.broadcastID?.toString()
        if (moduleId.isNullOrEmpty() || broadcastId.isNullOrEmpty()) {
            Logger.debug(TAG, "deleteFromDb: moduleId or broadcastId is null/empty, not deleting.")
            return
        }
        val whereArgs = arrayOf(moduleId, broadcastId)
        contentResolver.delete(BroadcastContract.CONTENT_URI, "_moduleid=? AND _broadcastid=?", whereArgs)
    }

    /**
     * Pushes captures to the adapter, or an empty list when there are none, and shows or hides the
     * RecyclerView to match. forceLayout marks the enclosing scroll view for a new layout pass
     * after the list size changes.
     */
    private fun refreshCaptures() {
        try {
            if (captures.isNotEmpty()) {
                adapter!!.updateCaptures(false, captures)
                setListVisible(false)
            } else {
                setListVisible(true)
                adapter!!.updateCaptures(false, ArrayList())
            }
            binding.fragmentCaptureNestedScrollView.forceLayout()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Stops any attachment audio when the screen leaves the foreground. If adapter is null, the !!
     * throws, and the exception is logged.
     */
    override fun onPause() {
        super.onPause()
        try {
            adapter!!.stopPlayback()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Button listeners are set here instead of in onCreate, so they are set again each time the
     * activity resumes.
     */
    override fun onResume() {
        super.onResume()
        setButtonListeners()
    }

    /**
     * Posts the approval or rejection on a background thread and reports back on the main thread.
     * status is the code passed to submitApproval. response and success are written in
     * doInBackground and read in onPostExecute, which AsyncTask runs after it.
     */
    inner class ApprovalUploadTask(private val status: String) :
        AsyncTask<Void?, Void?, String?>() {
        private var response: String? = null
        private var progress: Long = 0
        private var success = true
        private var errorMessage: String = ""

        override fun onPreExecute() {
            super.onPreExecute()
            AppUtils.showLoader(
                this@TodoApprovalActivity,
                LanguagesKeySet.getInstance()
                    .getApp_loader_please_wait(getString(R.string.loader_please_wait))
            )
        }

        /**
         * success depends only on isModuleValidSafely of the reply text. If uploadApproval throws,
         * the method returns null, and success keeps its initial true.
         */
        override fun doInBackground(vararg p0: Void?): String? {
            return try {
                response = uploadApproval()
                success = AppUtils.isModuleValidSafely(response)
                response
            } catch (e: Exception) {
                Logger.logException(TAG, e)
                null
            }
        }

        /**
         * The loader is always dismissed first. On success, the raw reply goes to
         * handleUploadSuccess. Otherwise the API error message is pulled from the reply and shown
         * as a toast. Exceptions, including a null reply hitting response!!, are logged.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            try {
                AppUtils.dismissDialog()
                if (success) {
                    handleUploadSuccess(response!!)
                } else {
                    errorMessage = AppUtils.getErrorMessageFromApi(response)
                    Toast.makeText(this@TodoApprovalActivity, errorMessage, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Logger.logException(TAG, e)
            }
        }

        /**
         * Builds and sends the multipart form with the Apache HTTP client. The body is read
         * whatever the status code is, so the caller decides success by content, not by status. If
         * no body is read or an exception escapes, a built error response with the "try again"
         * message is returned instead, so the result is never null or empty.
         */
        private fun uploadApproval(): String {
            var response: String? = null
            try {
                Logger.debug(TAG, "apiUploadFileWithParameters() called")
                val params: HttpParams = BasicHttpParams()
                // 900000 ms is a 15 minute connect timeout. Only the connect timeout is set here;
                // the socket read timeout is left at the client default.
                HttpConnectionParams.setConnectionTimeout(params, 900000)
                val httpClient: HttpClient = DefaultHttpClient(params)
                val httpPost = HttpPost(unnamed.HttpClient2.resolveUrl("https://app.example/api/customtodo/approve"))
                // The same access token is sent twice: in the Authorization header and as the
                // accessToken form part.
                httpPost.addHeader(
                    "Authorization",
                    "Bearer " + ApplicationLoader.getInstance().appComponent.getAccessToken()
                )
                httpPost.addHeader("ApplicationID", "com.example.app")
                httpPost.addHeader(
                    "ApplicationVersion",
                    "3.3.5"
                )
                httpPost.addHeader("Platform", "Android")
                // BROWSER_COMPATIBLE mode with UTF-8 is used to encode the text parts. A null
                // boundary lets the entity choose one.
                val reqEntity = ProgressMultipartEntity(
                    HttpMultipartMode.BROWSER_COMPATIBLE,
                    null,
                    StandardCharsets.UTF_8,
                    object : ProgressMultipartEntity.ProgressListener {
                        override fun transferred(bytes: Long) {
                            progress
                        }
                    }
                )
                try {
                    reqEntity.addPart(
                        "accessToken",
                        StringBody(ApplicationLoader.getInstance().appComponent.getAccessToken())
                    )
                    reqEntity.addPart(
                        "EmployeeEmailAddress",
                        StringBody(ApplicationLoader.getInstance().appComponent.getEmailAddress())
                    )
                    reqEntity.addPart(
                        "EmployeeID",
                        StringBody(ApplicationLoader.getInstance().appComponent.getEmployeeId())
                    )
                    // A missing id, title or description is sent as an empty string, so every form
                    // part is always present.
                    reqEntity.addPart("ModuleID", StringBody(universal?.moduleID?.toString() ?: ""))
                    reqEntity.addPart(
                        "BroadcastID",
                        StringBody(universal?.broadcastID?.toString() ?: "")
                    )
                    reqEntity.addPart("Description", StringBody(universal?.description ?: ""))
                    reqEntity.addPart("Title", StringBody(universal?.title ?: ""))
                    // The remark is read from the EditText on this background thread, at send
                    // time, and trimmed the same way as in the reject check.
                    reqEntity.addPart("Remark", StringBody(binding.fragmentCaptureRemarkEd.text.toString().trim { it <= ' ' }))
                    reqEntity.addPart("IsApproved", StringBody(status))
                    reqEntity.addPart(
                        "ApproveeEmployeeID",
                        StringBody(universal?.submittedByEmpID?.toString() ?: "")
                    )
                    httpPost.setEntity(reqEntity)
                    val httpResponse = httpClient.execute(httpPost)
                    val resEntity = httpResponse.entity
                    val statusCode = httpResponse.statusLine.statusCode
                    Logger.debug(TAG, " statusCode $statusCode ${httpResponse.statusLine.reasonPhrase}")
                    // Both branches read the body the same way, so a non-200 reply is still
                    // returned as text for the caller to judge.
                    response = if (statusCode == HttpStatus.SC_OK) {
                        EntityUtils.toString(resEntity)
                    } else {
                        EntityUtils.toString(resEntity)
                    }
                } catch (e: ClientProtocolException) {
                    Logger.logException(TAG, e)
                } catch (e: IOException) {
                    Logger.logException(TAG, e)
                } catch (e: Exception) {
                    Logger.logException(TAG, e)
                } finally {
                    // Runs even after a failure, so the client's connections are closed after each
                    // single request.
                    httpClient.connectionManager.shutdown()
                }
            } catch (e: Exception) {
                return ApiRequestFactory.buildErrorResponse(
                    LanguagesKeySet.getInstance()
                        .getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().resources.getString(R.string.please_try_again_in_few_minutes))
                ).toString()
            }
            return try {
                Logger.debug(TAG, "Response:: $response")
                if (!TextUtils.isEmpty(response)) {
                    response!!
                } else {
                    ApiRequestFactory.buildErrorResponse(
                        LanguagesKeySet.getInstance()
                            .getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().resources.getString(R.string.please_try_again_in_few_minutes))
                    ).toString()
                }
            } catch (e: Exception) {
                ApiRequestFactory.buildErrorResponse(
                    LanguagesKeySet.getInstance()
                        .getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().resources.getString(R.string.please_try_again_in_few_minutes))
                ).toString()
            }
        }

    }

    /**
     * An empty reply does nothing. Otherwise the remark is cleared, the local row is deleted
     * before the result is shown, and UploadDispatcher gets the extracted success message with the
     * notification flag.
     */
    private fun handleUploadSuccess(response: String) {
        try {
            if (!TextUtils.isEmpty(response)) {
                binding.fragmentCaptureRemarkEd.setText("")
                clearLocalRecord()
                val message = AppUtils.extractSuccessMessage(response)
                UploadDispatcher.showResult(this, message, true, isFromNotification)
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Fonts are injected through ViewPump only when ActivityUtils.isLocaleOverrideEnabled;
     * otherwise the plain base context is attached. newBase!! throws when it is null in the
     * wrapped branch, and that exception is caught and logged.
     */
    override fun attachBaseContext(newBase: Context?) {
        try {
            if (ActivityUtils.isLocaleOverrideEnabled()) super.attachBaseContext(
                ViewPumpContextWrapper.wrap(newBase!!)
            )
            else super.attachBaseContext(newBase)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Reads launch flags and the item. bindData, and through it parseAttachments, runs only when
     * "universal_object" is present; without it, the screen keeps its default views and an empty
     * attachment list. Fonts are applied in both cases.
     */
    private fun getIntentData() {
        intentData = intent
        if (intentData != null) {
            try {
                isFromNotification = intentData!!.getBooleanExtra(
                    "isFromNotification",
                    false
                )
                fromNotificationCenter =
                    intentData!!.getBooleanExtra(
                        "from_notification_center",
                        false
                    )
                if (intentData!!.hasExtra("moduleId")) {
                    // getIntExtra returns the default 0 when the extra is stored under another
                    // type, so moduleId becomes "0" in that case.
                    moduleId = intentData!!.getIntExtra("moduleId", 0).toString()
                }
                if (intentData!!.hasExtra("universal_object")) {
                    universal =
                        intentData!!.getParcelableExtra(
                            "universal_object"
                        )
                    bindData()
                }
                applyFonts(binding)
                AppUtils.applySecondaryTypeface(mContext, binding.broadcastActTvTitle)
            } catch (e: Exception) {
                Logger.logException(TAG, e)
            }
        }
    }

    /**
     * Sets the primary typeface on the label and text views; the title view gets the secondary
     * typeface separately in getIntentData.
     */
    fun applyFonts(binding: ActivityTodoApprovalBinding) {
        AppUtils.applyPrimaryTypeface(this, binding.fragmentCaptureNoteSubjectTv)
        AppUtils.applyPrimaryTypeface(this, binding.fragmentCaptureNoteTv)
        AppUtils.applyPrimaryTypeface(this, binding.fragmentCaptureDeadLineTv)
        AppUtils.applyPrimaryTypeface(this, binding.fragmentCaptureDeadLineTV)
        AppUtils.applyPrimaryTypeface(this, binding.fragmentRemarkTv)
        AppUtils.applyPrimaryTypeface(this, binding.tvAudioRecorder)
        AppUtils.applyPrimaryTypeface(this, binding.tvPressHoldToRecord)
        AppUtils.applyPrimaryTypeface(this, binding.fragmentApproverRemarkTv)
        AppUtils.applyPrimaryTypeface(this, binding.fragmentCaptureEmployeesReply)
        AppUtils.applyPrimaryTypeface(this, binding.fragmentRemarkTv)
        AppUtils.applyPrimaryTypeface(this, binding.fragmentCaptureEmployeesReply)
    }

    /**
     * Each label uses the server-provided translation when LanguagesKeySet has one, and falls back
     * to the bundled string resource passed in.
     */
    fun setLocalizedLabels() {
        try {
            binding.fragmentCaptureSubmitBtn.text =
                LanguagesKeySet.getInstance().getApp_todo_approval_approve(
                    ApplicationLoader.getInstance().resources.getString(R.string.todo_approval_approve)
                )
            binding.fragmentCaptureRejectBtn.text =
                LanguagesKeySet.getInstance().getApp_todo_approval_reject(
                    ApplicationLoader.getInstance().resources.getString(R.string.todo_approval_reject)
                )
            binding.fragmentCaptureNoteSubjectTv.text =
                LanguagesKeySet.getInstance().getApp_custom_todo_subject(
                    ApplicationLoader.getInstance().resources.getString(R.string.custom_todo_subject)
                )
            binding.fragmentCaptureNoteTv.text =
                LanguagesKeySet.getInstance().getApp_custom_todo_description(
                    ApplicationLoader.getInstance().resources
                        .getString(R.string.custom_todo_description)
                )
            binding.fragmentCaptureDeadLineTv.text =
                LanguagesKeySet.getInstance().getApp_custom_todo_deadline(
                    ApplicationLoader.getInstance().resources.getString(R.string.custom_todo_deadline)
                )
            binding.fragmentApproverRemarkTv.text =
                LanguagesKeySet.getInstance().getApp_custom_todo_employee_reply(
                    ApplicationLoader.getInstance().resources
                        .getString(R.string.custom_todo_employee_reply)
                )
            binding.fragmentRemarkTv.text =
                LanguagesKeySet.getInstance().getApp_custom_todo_your_reply(
                    ApplicationLoader.getInstance().resources.getString(R.string.custom_todo_your_reply)
                )
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Expects universal.attachments to hold a JSON array of objects, for example "[{...},{...}]",
     * which gives two captures. The text is parsed before captures is cleared, so text that is not
     * a JSON array leaves the old list as it was. If one element fails in dataSetter, the list
     * keeps the captures added before it, and the error is logged.
     */
    private fun parseAttachments() {
        try {
            val attachmentValue: String = universal?.attachments?.toString() ?: ""
            Logger.debug(TAG, " attachmentValue: $attachmentValue")
            if (TextUtils.isEmpty(attachmentValue)) return
            try {
                val jArray = JsonParser.parseString(attachmentValue).asJsonArray
                captures.clear()
                for (element in jArray) {
                    val capture = Capture()
                    capture.dataSetter(element.asJsonObject)
                    captures.add(capture)
                }
                Logger.debug(
                    TAG,
                    " attachmentValue mArrayListCapture:" + captures.size
                )
            } catch (e: Exception) {
                Logger.logException(TAG, e)
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Posts the removal to the UI thread, so the list change and the adapter refresh happen on
     * that thread together.
     */
    private fun removeCaptureAt(position: Int) {
        runOnUiThread { removeCaptureOnUi(position) }
    }

    /**
     * An out-of-range position throws in removeAt; the exception is logged, and the list stays
     * unchanged.
     */
    private fun removeCaptureOnUi(position: Int) {
        try {
            captures.removeAt(position)
            refreshCaptures()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * super.onBackPressed runs first and finishes this screen. When it was opened from a
     * notification, the main MotherActivity is started with a close transition. Otherwise
     * "dialog_back_pressed" is set to true and "selected_tab_index" to 2 in the TabPrefs
     * preferences, for whichever screen reads those keys.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        try {
            if (isFromNotification) {
                val intent = Intent(this@TodoApprovalActivity, MotherActivity::class.java)
                startActivity(intent)
                finish()
                ActivityUtils.applyCloseTransition(this)
                return
            } else {
                val sharedPref = getSharedPreferences(
                    "TabPrefs",
                    Context.MODE_PRIVATE
                )
                val editor = sharedPref.edit()
                editor.putBoolean(
                    "dialog_back_pressed",
                    true
                )
                editor.putInt("selected_tab_index", 2)
                editor.apply()
            }
        } catch (e: Exception) {
            Logger.logException(TAG + "Error saving preferences", e)
        }
    }
}
