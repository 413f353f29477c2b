/*
 * Runs a flow that first asks the user for a role and mobile number in a non-cancelable bottom
 * sheet, then asks the backend for a redirect URL and shows that URL in an embedded WebView.
 * onCreate binds the views, registers the file chooser launcher and the back handling, and
 * configures the WebView. It then reads the intent and shows the sheet last. The sheet's
 * onBankSelected starts requestRedirectUrl, whose Retrofit call runs on the IO dispatcher and
 * switches to Main before touching views. Page file inputs go through onShowFileChooser, the
 * launcher and onFileSelectionResult, which share the pending filePathCallback field, and most
 * failures end in a message dialog whose callback finishes the activity.
 */
package com.application.ui.kotlin.activity.sudlifecrosslink

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.application.R
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.ui.view.SmoothProgressBar

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResult
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import com.application.ui.activity.BaseActivity
import unnamed.DialogUtils
import unnamed.EdgeToEdgeHelper
import androidx.lifecycle.lifecycleScope
import unnamed.Logger
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

/**
 * The class-wide deprecation suppression covers deprecated platform calls used below, such as the
 * Bundle lookup in getIntentData and the form-data and password settings in setupWebView.
 */
@Suppress("DEPRECATION")
class CrossLinkActivity : BaseActivity(), BankSelectionBottomSheetDialog.BottomSheetListener {

    /**
     * Registered in onCreate before the activity starts, as the Activity Result API requires.
     * onShowFileChooser launches it, and onFileSelectionResult receives its result.
     */
    private lateinit var fileChooserLauncher: ActivityResultLauncher<Intent>

    companion object {
        // Used as the log tag and also as the fragment tag when the bottom sheet is shown.
        private const val TAG = "CrossLinkActivity"
    }

    /**
     * Set only when the intent carries a moduleId extra, and a null extra value becomes an empty
     * string.
     */
    private lateinit var mModuleId: String
    /**
     * Rebuilt on every requestRedirectUrl call just before the coroutine that dereferences it, so
     * it is non-null when used there.
     */
    private var apiService: ApiInterface? = null
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var mSmoothProgressBar: SmoothProgressBar
    private var launchIntent: Intent? = null
    private lateinit var mToolBarTitleTv: AppCompatTextView
    private lateinit var toolbarBackIv: AppCompatImageView
    /**
     * Holds at most one pending WebView chooser callback. It is cleared after it has been
     * answered, so no callback receives two values.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Logs every extra and, when moduleId is present, stores it and sets the toolbar title from
     * AppUtils.getModuleKey. mToolBarTitleTv must already be bound, which onCreate ensures by
     * calling this after findViewById. Any exception is only logged.
     */
    private fun getIntentData() {
        try {
            launchIntent = intent
            launchIntent?.let {
                // Dump an intent
                it.extras?.let { bundle ->
                    for (key in bundle.keySet()) {
                        // Null extra values are printed as NULL so the dump still lists every key.
                        Logger.log(TAG, "$key : ${bundle[key] ?: "NULL"}")
                    }
                }
                if (it.hasExtra("moduleId")) {
                    mModuleId = it.getStringExtra("moduleId") ?: ""
                    mToolBarTitleTv.text = AppUtils.getModuleKey(mModuleId)
                    return
                }
            }
        } catch (e: Exception) {
            Logger.log(TAG, "Error getting intent data: ${e.message}")
        }
    }

    /**
     * Only logs: it queries the provider for display name and size, then asks for the MIME type.
     * Any exception is swallowed, so logging never blocks the selection being returned to the
     * page.
     */
    private fun logFileDetails(uri: Uri) {
        try {
            val cursor = contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)

                    // A missing column yields "Unknown" or -1, and a size of -1 falls into neither
                    // size branch below.
                    val name = if (nameIndex != -1) it.getString(nameIndex) else "Unknown"
                    val size = if (sizeIndex != -1) it.getLong(sizeIndex) else -1L

                    // The size uses integer division, so 51,199 bytes prints as 49KB and 51,200
                    // bytes prints as 50KB. The latter takes the larger-than branch because that
                    // test is >= 50 * 1024.
                    Logger.log(TAG,
                        "File details - Name: $name, Size: ${size/1024}KB, URI: $uri")

                    // Check if file is less than 50KB
                    if (size > 0 && size < 50 * 1024) {
                        Logger.log(TAG, "File is smaller than 50KB: ${size/1024}KB")
                    } else if (size >= 50 * 1024) {
                        Logger.log(TAG, "File is larger than 50KB: ${size/1024}KB")
                    }
                }
            }

            // Get mime type
            val mimeType = contentResolver.getType(uri)
            Logger.log(TAG, "File MIME type: $mimeType")

        } catch (e: Exception) {
            Logger.log(TAG, "Error getting file details: ${e.message}")
        }
    }

    /**
     * Builds the array the WebView expects. clipData wins when present, which is the
     * multiple-selection case, otherwise the single data URI is used, and the result is null on
     * cancel, on failure or when there is no data.
     */
    private fun onFileSelectionResult(result: ActivityResult) {
        val data = result.data
        val resultCode = result.resultCode
        var results: Array<Uri>? = null

        if (resultCode == Activity.RESULT_OK && data != null) {
            val stringDataUri = data.dataString
            val clipData = data.clipData

            if (clipData != null) {
                Logger.log(TAG, "Multiple files selected: ${clipData.itemCount}")
                // Each picked item's URI is logged and kept in its original order.
                results = Array(clipData.itemCount) { i ->
                    val item = clipData.getItemAt(i)
                    val uri = item.uri
                    logFileDetails(uri)
                    uri
                }
            } else if (stringDataUri != null) {
                Logger.log(TAG, "Single file selected: $stringDataUri")
                val uri = Uri.parse(stringDataUri)
                logFileDetails(uri)
                results = arrayOf(uri)
            } else {
                Logger.log(TAG, "No file selection data available")
            }
        } else {
            Logger.log(TAG, "File selection cancelled or failed, resultCode: $resultCode")
        }

        Logger.log(TAG, "Sending file selection result back to WebView: ${results?.size ?: 0} files")
        // Null tells the WebView the chooser was cancelled, and the WebView needs an answer before
        // it will open another chooser. Clearing the field afterwards keeps a later result from
        // reaching a used callback.
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    /**
     * Sends the toolbar arrow through the dispatcher callback registered in onCreate, so it gets
     * the same WebView history handling as the system back gesture.
     */
    private fun onToolbarBackClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Called by the bottom sheet once the user has chosen, and it starts the redirect request.
     */
    override fun onBankSelected(role: String, mobile: String) {
        requestRedirectUrl(role, mobile)
    }

    /**
     * Shows both loaders, checks connectivity, then builds the client and launches the request in
     * lifecycleScope, so the request is cancelled if the activity is destroyed.
     */
    private fun requestRedirectUrl(role: String, mobile: String) {
        mSmoothProgressBar.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE

        // When offline, no request is made and the no-internet dialog finishes the activity.
        if (!AppUtils.isNetworkConnected()) {
            hideLoaders()
            showNoInternetDialog()
            return
        }

        try {
            apiService = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface::class.java)
            val requestData = GetRedirectUrlRequest(role, mobile)

            // The call runs on IO, and everything that touches views or dialogs is wrapped in
            // withContext(Main).
            this.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val response = apiService!!.getRedirectUrl(requestData)
                    withContext(Dispatchers.Main) {
                        hideLoaders()

                        if (response.isSuccessful) {
                            response.body()?.let {
                                // Both conditions must hold. For example, a body with code 0 and
                                // message "ok" goes to the error dialog, which shows "ok".
                                if (it.code == 0 && it.message == "success") {
                                    openRedirectUrl(it.redirectUrl)
                                } else {
                                    DialogUtils.showMessageDialog(this@CrossLinkActivity, it.message ?: "Unknown error occurred") { finish() }
                                }
                            } ?: DialogUtils.showMessageDialog(this@CrossLinkActivity, "Unable to process the response. Please try again later.") { finish() }
                        } else {
                            // Any non-2xx status ends up here, and its number, such as 500, is
                            // embedded in the message.
                            DialogUtils.showMessageDialog(this@CrossLinkActivity, "Request Failed Unable to process your request: ${response.code()}. Please try again later.") { finish() }
                        }
                    }
                } catch (e: IOException) {
                    // An IOException is treated as lost connectivity and shows the no-internet
                    // dialog, while other exceptions fall through to the generic dialog below.
                    withContext(Dispatchers.Main) {
                        hideLoaders()
                        showNoInternetDialog()
                        Logger.log(TAG, "Network error: ${e.message}")
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        hideLoaders()
                        Logger.log(TAG, "General error: ${e.message}")
                        DialogUtils.showMessageDialog(this@CrossLinkActivity, "Something Went Wrong. Please try again later.") { finish() }
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures in creating the Retrofit client or the request object before the
            // coroutine starts.
            hideLoaders()
            Logger.log(TAG, "Error initializing API call: ${e.message}")
            DialogUtils.showMessageDialog(this, "Failed to initialize request. Please try again later.") { finish() }
        }
    }

    /**
     * Hides the spinner immediately but hides the smooth bar only after a 3000 ms delay on Main.
     * Because the delay runs in lifecycleScope, it is dropped if the activity is destroyed first.
     */
    private fun hideLoaders() {
        try {
            progressBar.visibility = View.GONE
            this.lifecycleScope.launch(Dispatchers.Main) {
                delay(3000L)
                // Guards the lateinit property, since the delayed block runs detached from the
                // caller.
                if (::mSmoothProgressBar.isInitialized) {
                    mSmoothProgressBar.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Logger.log(TAG, "Error hiding loaders: ${e.message}")
        }
    }

    /**
     * Injects JavaScript to monitor file uploads and log file details
     */
    private fun injectFileMonitorScript(view: WebView?) {
        // Runs from onPageFinished after every page load. The script adds a change listener to
        // each file input present at that moment and reports each file's name and size through
        // window.AndroidInterface, the name under which setupWebView registers JsBridge.
        try {
            // JavaScript to monitor file inputs and selected files
            val jsCode = "(function() {\n" +
                    "    console.log('File monitoring script injected');\n" +
                    "    \n" +
                    "    // Monitor file inputs\n" +
                    "    var fileInputs = document.querySelectorAll('input[type=\"file\"]');\n" +
                    "    console.log('Found ' + fileInputs.length + ' file input elements');\n" +
                    "    \n" +
                    "    fileInputs.forEach(function(fileInput, index) {\n" +
                    "        console.log('Setting up monitoring for file input #' + index);\n" +
                    "        \n" +
                    "        // Monitor the change event directly\n" +
                    "        fileInput.addEventListener('change', function(e) {\n" +
                    "            var files = fileInput.files;\n" +
                    "            if (files && files.length > 0) {\n" +
                    "                for (var i = 0; i < files.length; i++) {\n" +
                    "                    var file = files[i];\n" +
                    "                    console.log('File selected via JS: ' + file.name + ', size: ' + file.size + ' bytes');\n" +
                    "                    \n" +
                    "                    // Notify Android of the file selection\n" +
                    "                    if (window.AndroidInterface) {\n" +
                    "                        window.AndroidInterface.onFileSelected(file.name, file.size);\n" +
                    "                    }\n" +
                    "                }\n" +
                    "            }\n" +
                    "        });\n" +
                    "    });\n" +
                    "})();"

            // A javascript: URL executes the code inside the current page instead of navigating
            // away from it.
            view?.loadUrl("javascript:$jsCode")
            Logger.log(TAG, "Injected simplified file monitoring JavaScript")

        } catch (e: Exception) {
            Logger.log(TAG, "Error injecting JavaScript: ${e.message}")
        }
    }

    /**
     * A null or empty URL ends in a dialog that finishes the activity. One lookup page is handed
     * to an external app, and any other URL is loaded in the WebView.
     */
    private fun openRedirectUrl(urlString: String?) {
        if (urlString.isNullOrEmpty()) {
            Logger.log(TAG, "Received empty or null redirect URL")
            DialogUtils.showMessageDialog(this, "Invalid URL received. Please try again later.") { finish() }
            return
        }

        try {
            // A substring match, so the URL is still caught with extra query parameters.
            // shouldOverrideUrlLoading repeats the same check for navigation inside the page, and
            // here the WebView stays hidden.
            if (urlString.contains("agencyportal.irdai.gov.in/PublicAccess/LookUpPAN.aspx")) {
                Logger.log(TAG, "IRDAI URL detected on load, opening in external browser: $urlString")
                val externalIntent = Intent(Intent.ACTION_VIEW)
                externalIntent.data = Uri.parse(urlString)
                startActivity(externalIntent)
                return
            }
            // The WebView is made visible only here. The back handler tests this visibility to
            // choose between history navigation and finishing.
            webView.visibility = View.VISIBLE
            Logger.log(TAG, "Opening redirect URL: $urlString")
            webView.loadUrl(urlString)
        } catch (e: Exception) {
            Logger.log(TAG, "Error opening redirect URL: ${e.message}")
            DialogUtils.showMessageDialog(this, "Failed to open the link. Please try again later.") { finish() }
        }
    }

    class JsBridge(private val activity: CrossLinkActivity) {
        @JavascriptInterface
        fun onFileSelected(fileName: String, size: Long) {
            Logger.log(TAG, "File selected: $fileName, Size: $size")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        try {
            // Enables JavaScript and DOM storage for the page and file and content access for
            // uploads. It also turns off file-URL cross access and pop-up windows and blocks mixed
            // content.
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                setSaveFormData(true)
                savePassword = true
                allowFileAccess = true
                allowContentAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                setSupportMultipleWindows(false)
                javaScriptCanOpenWindowsAutomatically = false
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            // Registered before any page loads, so the object already exists when the injected
            // script looks it up.
            webView.addJavascriptInterface(JsBridge(this), "AndroidInterface")
            webView.webChromeClient = object : WebChromeClient() {
                // Forwards page console output, including the injected script's messages, to
                // Logger.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    consoleMessage?.let {
                        Logger.log(TAG,
                            "Console: ${it.message()} -- From line ${it.lineNumber()} of ${it.sourceId()}")
                    }
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    Logger.log(TAG, "File chooser requested")
                    // An earlier request that was never answered gets null first, because only one
                    // callback can be kept.
                    this@CrossLinkActivity.filePathCallback?.onReceiveValue(null)
                    this@CrossLinkActivity.filePathCallback = filePathCallback
                    return try {
                        // createIntent builds the intent from the page's accept types, and this
                        // code adds multi-select and openable-only. Returning true means the
                        // callback will be answered later in onFileSelectionResult.
                        val intent = fileChooserParams.createIntent().apply {
                            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                            addCategory(Intent.CATEGORY_OPENABLE)
                        }
                        fileChooserLauncher.launch(intent)
                        true
                    } catch (e: Exception) {
                        Logger.log(TAG, "Cannot open file chooser: ${e.message}")
                        // If the chooser cannot be launched, the callback is answered with null
                        // and cleared.
                        filePathCallback.onReceiveValue(null)
                        this@CrossLinkActivity.filePathCallback = null
                        false
                    }
                }
            }

            webView.webViewClient = object : WebViewClient() {
                // Injects the monitor script and hides the spinner. Together with onPageStarted,
                // this makes the spinner follow page loads as well as the API request.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    url?.let {
                        Logger.log(TAG, "Page finished loading: $it")
                        injectFileMonitorScript(view)
                    }
                    progressBar.visibility = View.GONE
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    url?.let { Logger.log(TAG, "Page started loading: $it") }
                    progressBar.visibility = View.VISIBLE
                }

                // Every path here ends in handler.cancel, so the page never loads over a failing
                // certificate. The dialog only explains the reason, and while the activity is
                // finishing the load is cancelled without a dialog.
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    try {
                        if (error != null && handler != null) {
                            val builder = AlertDialog.Builder(this@CrossLinkActivity)
                            // For example, SSL_EXPIRED yields "The SSL certificate has expired.
                            // The page cannot be loaded securely."
                            val errorMessage = when (error.primaryError) {
                                SslError.SSL_NOTYETVALID -> "The SSL certificate is not yet valid."
                                SslError.SSL_EXPIRED -> "The SSL certificate has expired."
                                SslError.SSL_IDMISMATCH -> "The SSL certificate hostname mismatch."
                                SslError.SSL_UNTRUSTED -> "The SSL certificate authority is not trusted."
                                SslError.SSL_DATE_INVALID -> "The SSL certificate has not a valid date."
                                SslError.SSL_INVALID -> "The SSL certificate is not valid."
                                else -> "The SSL certificate has some unknown error."
                            } + " The page cannot be loaded securely."

                            builder.apply {
                                setTitle("SSL Certificate Error")
                                setMessage(errorMessage)
                                setCancelable(false)
                                setPositiveButton("OK") { _, _ ->
                                    try {
                                        handler.cancel()
                                    } catch (e: Exception) {
                                        Logger.log(TAG, "SSL handler cancel error: ${e.message}")
                                    }
                                }
                                setNegativeButton("Cancel") { _, _ ->
                                    try {
                                        handler.cancel()
                                    } catch (e: Exception) {
                                        Logger.log(TAG, "SSL handler cancel error: ${e.message}")
                                    }
                                }
                            }

                            if (!isFinishing) builder.create().show() else handler.cancel()
                        } else {
                            // When the error or handler is null, the default WebViewClient
                            // handling applies.
                            super.onReceivedSslError(view, handler, error)
                        }
                    } catch (e: Exception) {
                        // If building or showing the dialog throws, the load is still cancelled.
                        Logger.log(TAG, "SSL error handling exception: ${e.message}")
                        handler?.let {
                            try {
                                it.cancel()
                            } catch (ex: Exception) {
                                Logger.log(TAG, "Error canceling SSL handler: ${ex.message}")
                            }
                        }
                    }
                }

                // Logs each resource request and its headers, then returns the default result, so
                // resources load normally.
                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    request?.let { req ->
                        Logger.log(TAG,
                            "Resource request: ${req.url}, Method: ${req.method}, isForMainFrame: ${req.isForMainFrame}")
                        req.requestHeaders.forEach { (key, value) ->
                            Logger.log(TAG, "Header: $key = $value")
                        }
                    }
                    return super.shouldInterceptRequest(view, request)
                }

                // Returns true only after the external app has been started, and false lets the
                // WebView load the URL itself. If startActivity throws, for example because no app
                // handles the URL, the method falls through to false and the page loads in the
                // WebView.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A null request becomes an empty string, which matches nothing.
                    val url = request?.url?.toString() ?: ""
                    Logger.log(TAG, "URL clicked (new method): $url")
                    if (url.contains("agencyportal.irdai.gov.in/PublicAccess/LookUpPAN.aspx")) {
                        Logger.log(TAG, "IRDAI URL detected, opening in external browser: $url")
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                            return true
                        } catch (e: Exception) {
                            Logger.log(TAG, "Error opening browser: ${e.message}")
                        }
                    }
                    return false
                }
            }
        } catch (e: Exception) {
            Logger.log(TAG, "Error setting up WebView: ${e.message}")
        }
    }

    /**
     * Order matters here. The launcher is registered before the activity starts, views are bound
     * before setupWebView and getIntentData use them, and the bottom sheet is shown last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cross_link)
        fileChooserLauncher = registerForActivityResult(StartActivityForResult()) { result ->
            onFileSelectionResult(result)
        }
        webView = findViewById(R.id.webView)
        // The spinner's id comes from a library's R class rather than the app's.
        progressBar = findViewById(com.microsoft.identity.common.R.id.progressBar)
        mSmoothProgressBar = findViewById(R.id.fragment_web_view_progress_bar)
        mToolBarTitleTv = findViewById(R.id.toolbarTitleTv)
        toolbarBackIv = findViewById(R.id.toolbarBackIv)
        toolbarBackIv.setOnClickListener { onToolbarBackClicked() }
        // While the WebView is visible, back steps through its history, and at its first page back
        // hides it and finishes. Before any URL is shown, back finishes directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (::webView.isInitialized && webView.visibility == View.VISIBLE) {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        webView.visibility = View.GONE
                        finish()
                    }
                } else {
                    finish()
                }
            }
        })
        setupWebView()
        getIntentData()
        showBankSelectionDialog()

        // Applies edge-to-edge handling to the root view from the layout.
        EdgeToEdgeHelper.setupEdgeToEdge(window, findViewById(R.id.main))
    }

    /**
     * Stops and destroys the WebView before super.onDestroy to release it, and any error is only
     * logged.
     */
    override fun onDestroy() {
        try {
            webView.stopLoading()
            webView.destroy()
        } catch (e: Exception) {
            Logger.log(TAG, "Error destroying WebView: ${e.message}")
        }
        super.onDestroy()
    }

    private fun showNoInternetDialog() {
        // Finishes the activity once the message dialog's callback fires.
        DialogUtils.showMessageDialog(this, "No Internet Connection.\n Please check your internet connection and try again.") { finish() }
    }

    /**
     * Shown non-cancelable so it cannot be dismissed without a choice. This activity implements
     * BottomSheetListener, whose onBankSelected starts the request, and a failure to show the
     * sheet ends in a dialog that finishes the activity.
     */
    private fun showBankSelectionDialog() {
        try {
            BankSelectionBottomSheetDialog().apply {
                isCancelable = false
                show(supportFragmentManager, TAG)
            }
        } catch (e: Exception) {
            Logger.log(TAG, "Error showing selection dialog: ${e.message}")
            DialogUtils.showMessageDialog(this, "Failed to load selection options. Please try again later.") { finish() }
        }
    }
}
