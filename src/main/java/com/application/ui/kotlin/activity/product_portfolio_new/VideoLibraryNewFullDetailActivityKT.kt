/*
 * Shows one content item's detail screen: a title, an HTML description in a WebView, a slider of
 * images and videos with dot tabs, and a pager of PDFs that can be opened, shared or emailed.
 * onCreate reads the launch extras and binds the views, then loadContent either parses the cached
 * detail response (when offline) or requests it from the server. A valid response is written
 * through the two content providers and read back by loadFromCursor, which feeds setupFilePager
 * and updateTitle. Files that are not on the device go through downloadAndOpen, whose mType code
 * (0 image, 1 video, 4 PDF, 3/5/6 office documents) picks the viewer or the share MIME type.
 */
package com.application.ui.kotlin.activity.product_portfolio_new

import com.application.R

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.application.beans.ApiResponse
import com.application.beans.FileInfo
import com.application.beans.LanguagesKeySet
import com.application.beans.MixPanel
import com.application.ui.activity.BaseActivity
import com.application.ui.activity.PdfRendererActivity
import com.application.ui.activity.VideoFullScreenActivity
import com.application.ui.materialdialog.MaterialDialog
import com.application.ui.view.MaterialRippleLayout
import com.application.utils.ApplicationLoader
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import java.io.File

import unnamed.AnalyticsTracker
import unnamed.ApiRequestFactory
import unnamed.ApiRequestTask
import unnamed.ActivityUtils
import unnamed.AppUtils
import unnamed.AnswerFormatter
import unnamed.DialogConstants
import unnamed.EdgeToEdgeHelper
import unnamed.FileDownloadTask
import unnamed.FileOpener
import androidx.core.content.FileProvider
import unnamed.JsonObject2
import androidx.core.content.ContextCompat
import unnamed.Logger
import androidx.core.app.ActivityCompat
import unnamed.SalesAssistFileProvider
import unnamed.SalesAssistProvider
import androidx.activity.OnBackPressedCallback

import unnamed.HorizontalMarginItemDecoration
import unnamed.ProductPortfolioPdfViewAdapter
import unnamed.ProductPortfolioSliderAdapter

/**
 * Besides being the screen, the activity implements Parcelable over six fields: the launch intent,
 * content id, page title, module id, content title and description. File lists and view state are
 * not written to the Parcel.
 */
class VideoLibraryNewFullDetailActivityKT() : BaseActivity(), Parcelable {
    private var headerLayout: LinearLayout? = null
    private var footerLayout: LinearLayout? = null
    private lateinit var viewPager2: ViewPager2
    private lateinit var tabLayout: TabLayout
    /**
     * Read only from the "fromSearch" extra. When false, saveContentToDatabase wipes both cached
     * tables before inserting the new response. When true, rows already in the tables are kept and
     * only upserted or added to.
     */
    var fromSearch: Boolean = false
    private var rootLayout: ConstraintLayout? = null

    //Toolbar views
    private var toolbar: Toolbar? = null
    private var toolbarTitle: AppCompatTextView? = null
    private var backButton: AppCompatImageView? = null
    // Variables
    private var container: FrameLayout? = null
    private lateinit var productPortfolioPdfView: ViewPager2
    private lateinit var productPortfolioPDFViewAdapter: ProductPortfolioPdfViewAdapter
    private lateinit var webView: WebView
    private lateinit var titleText: AppCompatTextView

    // Content related Variables
    var moduleId: String? = "-1"
    private val userId = ApplicationLoader.getInstance().appComponent.userId
    private var contentTitle: String? = ""
    /**
     * Files of the current content as last read from the file provider by loadFromCursor. It stays
     * empty if that query returns no rows. showEmailDialog builds its attachment checkboxes from
     * this list, not from the adapter.
     */
    var fileInfos: ArrayList<FileInfo> = ArrayList()
    private var pendingFiles: ArrayList<FileInfo> = ArrayList()
    /**
     * These fields are kept so writeToParcel can store them; loadContent and readIntentExtras fill
     * them from the activity's intent.
     */
    protected var launchIntent: Intent? = null
    protected var contentId: String? = null
    protected var pageTitle: String? = null
    protected var contentDescription: String? = null

    /**
     * Reads the values in exactly the order writeToParcel writes them: intent, content id, page
     * title, module id, content title, description. Any change to one method must be mirrored in
     * the other, or the fields are filled from the wrong slots.
     */
    constructor(parcel: Parcel) : this() {

        launchIntent = parcel.readParcelable(Intent::class.java.classLoader)
        contentId = parcel.readString()
        pageTitle = parcel.readString()
        moduleId = parcel.readString()
        contentTitle = parcel.readString()
        contentDescription = parcel.readString()

    }

    companion object {
        val TAG: String = VideoLibraryNewFullDetailActivityKT::class.java.simpleName
        var defaultType = "IMAGE"
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoLibraryNewFullDetailActivityKT> {
            override fun createFromParcel(parcel: Parcel): VideoLibraryNewFullDetailActivityKT {
                return VideoLibraryNewFullDetailActivityKT(parcel)
            }

            override fun newArray(size: Int): Array<VideoLibraryNewFullDetailActivityKT?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The toolbar home item closes the screen the same way as the back callback and the back
     * button, with finish first and then the exit transition.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                ActivityUtils.applyExitTransition(this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_portfolio_new)
        // The callback is always enabled, so system back closes the screen with the custom exit
        // transition instead of the default behaviour.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                ActivityUtils.applyExitTransition(this@VideoLibraryNewFullDetailActivityKT)
            }
        })
        // The order of these calls matters. bindViews must run before loadContent, because the
        // offline path parses the cached response synchronously and reaches setupFilePager, which
        // uses the lateinit pagers and adapter set in bindViews. readIntentExtras sets fromSearch
        // before any save. All steps share one try, so an exception in one skips every later step,
        // including the window insets.
        try {
            setSecurity()
            bindToolbarViews()
            readIntentExtras()
            bindViews()
            loadContent()
            requestStoragePermission()
            setupHeader()
            EdgeToEdgeHelper.applyWindowInsets(window, rootLayout)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun bindToolbarViews() {
        toolbar = findViewById(R.id.toolbar)
        toolbarTitle = findViewById(R.id.toolbar_title)
        backButton = findViewById(R.id.back_button)
    }
    /**----------------------------------------UI INITIATION-----------------------------------------------------------**/
    private fun bindViews() {
        // Looks up every content view and wires the PDF pager. The adapter callback routes the
        // action strings "Open", "Email" and "Share" to openPdfFile, showEmailDialog and
        // shareFileInfo; any other action string does nothing.
        try {
            container = findViewById(R.id.container)
            rootLayout = findViewById(R.id.root_layout)
            productPortfolioPdfView = findViewById(R.id.product_portfolio_pdf_rv)
            headerLayout = findViewById(R.id.header_layout)
            footerLayout = findViewById(R.id.footer_layout)
            titleText = findViewById(R.id.video_card_title_tv)
            webView = findViewById(R.id.latest_news_description_web_view)
            // A transparent background lets the layout behind show through the rendered
            // description.
            webView.setBackgroundColor(resources.getColor(android.R.color.transparent))
            viewPager2 = findViewById(R.id.dashboard_latest_news_card_video_vp2)
            tabLayout = findViewById(R.id.dashboard_latest_news_card_video_tablayout)
            AppUtils.applyTypeface(titleText)

            /** ======== Setting up PDF viewPager PDF or any other files ====== **/
            productPortfolioPDFViewAdapter = ProductPortfolioPdfViewAdapter(application) { action, fileInfo ->
                Logger.debug(
                    TAG,
                    "action -> $action | fileInfo -> ${fileInfo.isSharing.toString()}"
                )
                when (action) {
                    "Open" -> {
                        openPdfFile(fileInfo)
                    }
                    "Email" -> {
                        showEmailDialog(fileInfo)
                    }
                    "Share" -> {
                        // 4 is the PDF code: shareFile then uses application/pdf, and
                        // shareFileInfo names the copy after the file's name plus ".pdf".
                        shareFileInfo(fileInfo, 4)
                    }
                }
            }
            productPortfolioPdfView.adapter = productPortfolioPDFViewAdapter
            // Keeps one page on each side laid out, so the neighbouring PDF cards are already
            // present when they slide into view.
            productPortfolioPdfView.offscreenPageLimit = 1
            // Each page is shifted toward the centre by its position times the sum of the two
            // offsets. For example, if the sum is 40px, the next page (position 1) moves by -40px
            // and the previous page (position -1) by +40px, so part of each neighbour shows beside
            // the current card.
            val nextItemVisibleOffset  = resources.getDimension(R.dimen.next_item_visible_offset)
            val currentItemHorizontalMarginOffset = nextItemVisibleOffset + resources.getDimension(R.dimen.offset)
            val pageTransformer = ViewPager2.PageTransformer { page, position ->
                page.translationX = -currentItemHorizontalMarginOffset * (position)
            }
            productPortfolioPdfView.setPageTransformer (pageTransformer)
            // Adds the horizontal margin from R.dimen.offset between items; together with the
            // transformer shift, this sets how much of each neighbour stays visible.
            val itemDecoration = HorizontalMarginItemDecoration(
                this, R.dimen.offset
            )
            productPortfolioPdfView.addItemDecoration(itemDecoration)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }
    /**
     * setup WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Configures the description WebView and loads contentDescription as HTML. Each settings
        // call sits in an inner try, so a failing setting does not stop the content from loading.
        try {
            webView.webChromeClient = ProgressChromeClient()
            webView.webViewClient = PageWebViewClient()
            //noinspection deprecation
            try {
                webView.settings.builtInZoomControls = true
                webView.settings.displayZoomControls = false
                // JavaScript and DOM storage are enabled so scripted HTML in the description can
                // run; the SuppressLint above is for this line.
                webView.settings.javaScriptEnabled = true
                webView.settings.setSupportZoom(true)
                webView.settings.domStorageEnabled = true
                webView.settings.saveFormData = true
                webView.settings.savePassword = true
                webView.isVerticalScrollBarEnabled = false
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }

            // Injects a viewport meta tag right after the opening tag, so the page fits the device
            // width at a 1.1 initial scale. For example, "<html><body>x" becomes "<html><meta
            // name=\"viewport\" ...><body>x". A description without a literal "<html>" gets no
            // viewport tag, and a null description throws here, which is logged and loads nothing.
            contentDescription = contentDescription!!
                .replace(Regex("<html>"), "<html><meta name=\"viewport\" " +
                                                    "content=\"width=device-width, initial-scale=1.1\">")
            // A null base URL with a UTF-8 "text/html" type renders the string itself rather than
            // fetching a page.
            webView.loadDataWithBaseURL(null, contentDescription!!, "text/html", "UTF-8", null)
            // Consume long clicks on the description
            webView.setOnLongClickListener {
                true
            }
            webView.isLongClickable = false
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    /** setup title header */
    private fun updateTitle() {
        // Runs after each load from the database: it reloads the description WebView, then sets
        // the title. An empty or null title hides the title view; this method never makes it
        // visible again.
        try {
            setupWebView()
            var prevWasImage = false
            for (fileInfo in fileInfos) {
                if (fileInfo.type.equals("PDF", ignoreCase = true)) {
                    prevWasImage = if (prevWasImage || fileInfo.isSharing.toBoolean()) {
                        true
                    } else {
                        false
                    }
                }
            }
            titleText.text = contentTitle
            if (TextUtils.isEmpty(contentTitle)) {
                titleText.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    /**
     * Wires the custom toolbar back icon to the same finish-plus-exit-transition used by the home
     * item and the back callback.
     */
    private fun setupBackButton() {
        try {
            backButton!!.setOnClickListener { it ->
                finish()
                ActivityUtils.applyExitTransition(this)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }
    /**
     * setup header view
     */
    private fun setupHeader() {
        setupBackButton()
    }

    /**
     * Reports the screen to analytics on every resume, not only on the first creation.
     */
    override fun onResume() {
        super.onResume()
        try {
            AnalyticsTracker.trackScreen("SalesAssist Detail", this)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Back first moves through the WebView's own page history, for example after a link inside the
     * description was followed. When there is nothing to go back to, the event falls through to
     * the default key handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack()
                true
            } else { // Let the system handle the back button
                super.onKeyDown(keyCode, event)
            }
        } else super.onKeyDown(keyCode, event)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 12 is the request code passed by requestStoragePermission; only that request is looked
        // at here.
        if (requestCode == 12) {
            if (grantResults.isNotEmpty()) {
                val resultBoolean = grantResults[0]
            }
        }
    }


    /**
     * Splits the files by type, ignoring case, into images, videos and PDFs; any other type is
     * dropped. PDFs go to the PDF pager. Images followed by videos go to the slider, whose tabs
     * show dots. The method calls requestStoragePermission again each time it runs.
     */
    private fun setupFilePager(fileInfos: ArrayList<FileInfo>) {
        try {
            requestStoragePermission()
            val videos: ArrayList<FileInfo> = ArrayList()
            val images: ArrayList<FileInfo> = ArrayList()
            val pdfs: ArrayList<FileInfo> = ArrayList()
            val size = fileInfos.size
            var i = 0
            while (i < size) {
                val fileInfo = fileInfos[i]
                Logger.debug(TAG, "fileInfo.getType() : " + fileInfo.type)
                // Example: types [video, image, PDF, Image] give images [image, Image], videos
                // [video] and pdfs [PDF].
                if (fileInfo.type.equals("image", ignoreCase = true)) images.add(fileInfo) else if (fileInfo.type.equals(
                        "video",
                        ignoreCase = true
                    )
                ) videos.add(fileInfo) else if (fileInfo.type.equals("pdf", ignoreCase = true)) pdfs.add(
                    fileInfo
                )
                i++
            }
            productPortfolioPDFViewAdapter.setFiles(pdfs)
            // The slider list holds all images first, then all videos appended after them. From
            // the example, the slider shows image, Image, video, and the later tab and visibility
            // checks use this combined list.
            images.addAll(videos)
            val mm = ProductPortfolioSliderAdapter(this) { fileInfo, action, type ->
                Logger.debug(TAG, " Slider action -> $action")
                if (action == "Share") {
                    shareFileInfo(fileInfo, if (type.equals("video")) 1 else 0)
                }
                // Play opens the full-screen player. The "path" extra holds the local file when
                // AppUtils.fileExists finds it, otherwise the remote URL for streaming.
                if (action == "Play") {
                    try {
                        val intent = Intent(this, VideoFullScreenActivity::class.java)
                        intent.putExtra("id", contentId)
                        intent.putExtra("category", "dortevex")
                        intent.putExtra("moduleId", moduleId)
                        intent.putExtra("title", contentTitle)
                        if (AppUtils.fileExists(fileInfo.remoteURLPath)) {
                            intent.putExtra("path", fileInfo.remoteURLPath)
                            intent.putExtra("filelink", fileInfo.remoteURL)
                            intent.putExtra("filesize", fileInfo.size)
                            intent.putExtra("fileid", fileInfo.fileID)
                        } else {
                            // Streaming needs a connection. The labelled return leaves only this
                            // click handler, so nothing is started and the rest of setupFilePager
                            // is unaffected.
                            if (!AppUtils.isNetworkConnected()) {
                                ActivityUtils.showMessage(
                                    this,
                                    resources.getString(R.string.msg_internet_required)
                                )
                                return@ProductPortfolioSliderAdapter
                            }
                            intent.putExtra("path", fileInfo.remoteURL)
                            intent.putExtra("filelink", fileInfo.remoteURL)
                            intent.putExtra("filesize", fileInfo.size)
                            intent.putExtra("fileid", fileInfo.fileID)
                        }
                        startActivity(intent)
                        ActivityUtils.applyEnterTransition(this)
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                }
            }
            // moduleId is non-null here because loadContent and readIntentExtras replace a null
            // value with "-1"; the !! relies on that.
            mm.setData(images, moduleId!!)
            viewPager2.adapter = mm
            viewPager2.offscreenPageLimit = 1
            // Neighbours are shifted inward by the sum of both dimensions times their position and
            // shrunk vertically by 25% per page of distance. Position 0 keeps scaleY 1.0, position
            // ±1 gets 0.75, and position 0.5 mid-swipe gets 0.875.
            val nextItemVisibleOffset: Float = resources.getDimension(R.dimen.float_start_offset_small)
            val currentItemHorizontalMarginOffset : Float = resources.getDimension(R.dimen.float_margin_offset_small)
            val currentItemHorizontalMargin : Float = nextItemVisibleOffset + currentItemHorizontalMarginOffset
            val pageTransformer = ViewPager2.PageTransformer { page, position ->
                page.translationX = -currentItemHorizontalMargin * (position)
                page.scaleY = 1 - 0.25f * Math.abs(position)
            }
            viewPager2.setPageTransformer(pageTransformer)
            val itemDecoration : HorizontalMarginItemDecoration = HorizontalMarginItemDecoration(
                this, R.dimen.float_margin_offset_small
            )
            viewPager2.addItemDecoration(itemDecoration)
            // Runs once per page when the mediator builds the tabs. Types are compared exactly, so
            // only "image" and "video" get a background. An image gets the unselected dot, and a
            // video gets the selected dot only at position 0. Types in other casing, kept by the
            // case-insensitive split above, get no dot here.
            val tabConfigurator = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                if (images.size > 0) {
                    var type: String? = ""
                    type = images.get(position).type
                    if (type == "image") {
                        tab.view.background =
                            ContextCompat.getDrawable(
                                this@VideoLibraryNewFullDetailActivityKT,
                                R.drawable.tab_dot_unselected
                            )
                    } else if (type == "video") {
                        if (images.get(position).type == "video") {
                            if (position == 0) {
                                tab.view.background =
                                    ContextCompat.getDrawable(
                                        this@VideoLibraryNewFullDetailActivityKT,
                                        R.drawable.tab_dot_selected
                                    )
                            } else {
                                tab.view.background =
                                    ContextCompat.getDrawable(
                                        this@VideoLibraryNewFullDetailActivityKT,
                                        R.drawable.tab_dot_unselected
                                    )
                            }
                        }
                    }
                }
            }
            // attach() creates one tab per slider item and keeps tab selection and page position
            // in step.
            TabLayoutMediator(
                tabLayout, viewPager2,
                tabConfigurator
            ).attach()
            // On selection, a video page's tab shows the selected dot while an image page's tab
            // keeps the unselected dot. onTabUnselected always resets the dot to unselected, and
            // reselecting changes nothing.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val position = tabLayout.selectedTabPosition
                    if (images[position].type == "video") {
                        tab.view.background =
                            ContextCompat.getDrawable(
                                this@VideoLibraryNewFullDetailActivityKT,
                                R.drawable.tab_dot_selected
                            )
                    } else {
                        tab.view.background =
                            ContextCompat.getDrawable(
                                this@VideoLibraryNewFullDetailActivityKT,
                                R.drawable.tab_dot_unselected
                            )
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.view.background =
                        ContextCompat.getDrawable(
                            this@VideoLibraryNewFullDetailActivityKT,
                            R.drawable.tab_dot_unselected
                        )
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }


            })
            // The slider and its tabs are hidden when there is neither an image nor a video, since
            // the combined list is then empty.
            if (images.size > 0) {
                viewPager2.visibility = View.VISIBLE
                tabLayout.visibility = View.VISIBLE
            } else {
                viewPager2.visibility = View.GONE
                tabLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    /**
     * open pdf file
     * if already downloaded than open it with internal pdf viewer otherwise download it first
     *
     * @param fileInfo
     */
    fun openPdfFile(fileInfo: FileInfo) {
        // Opens with code 4 (PDF), with sharing and download-only both off, so a missing file is
        // downloaded and then shown in the PDF viewer.
        openPdfViewer(fileInfo, 4, false, false)
    }

    /**
     * open pdf viewer
     *
     * @param fileInfo
     * @param mType
     * @param share
     */
    fun openPdfViewer(fileInfo: FileInfo?, mType: Int, share: Boolean, downloadOnly: Boolean) {
        try {
            // If the local copy at remoteURLPath is missing, downloadAndOpen fetches it; its
            // listener calls back into this method, which then finds the file and takes the viewer
            // branch. A null fileInfo throws at the !! and is only logged.
            if (!AppUtils.fileExists(fileInfo!!.remoteURLPath)) {
                downloadAndOpen(fileInfo, fileInfo.remoteURLPath, mType, share, downloadOnly)
            } else {
                // The renderer gets both the local path and the remote link, plus the size, file
                // id, content id and module id.
                val intent = Intent(this, PdfRendererActivity::class.java)
                intent.putExtra("id", contentId)
                intent.putExtra("category", "dortevex")
                intent.putExtra("path", fileInfo.remoteURLPath)
                intent.putExtra("filelink", fileInfo.remoteURL)
                intent.putExtra("filesize", fileInfo.size)
                intent.putExtra("fileid", fileInfo.fileID)
                intent.putExtra("moduleId", moduleId)
                startActivity(intent)
                ActivityUtils.applyEnterTransition(
                    this
                )
            }
        } catch (e: Exception) {
            Logger.error(
                TAG,
                e
            )
        }
    }


    /**
     * share  file to other apps
     *
     * @param remoteURLPath path of the file to share
     */
    fun shareFile(remoteURLPath: String, mType:Int) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            var type = "application/pdf"
            if (mType==1){
                type = "video/*"
            } else if (mType==0){
                type = "image/*"
            }
            intent.type = type
            val file = File(remoteURLPath)
            val uri: Uri = FileProvider.getUriForFile(
                this, applicationContext.packageName, file
            )
            intent.setDataAndType(uri, type)
            // The read grant lets the receiving app open the content URI for the duration of the
            // share.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(intent, "Share to"))
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    /**
     * The client does nothing with loading progress; it only replaces the WebView's default chrome
     * client.
     */
    internal inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
        }

    }

    internal inner class PageWebViewClient : WebViewClient() {
        /**
         * Every link tapped in the description is loaded inside this same WebView instead of an
         * external browser, which is why onKeyDown walks the WebView history on back.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        }

    }


    /**
     * Asks for external-storage write access only when it is not already granted. The result
     * arrives in onRequestPermissionsResult under request code 12.
     */
    private fun requestStoragePermission() {
        try {
            val permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    12
                )
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Send Email with specific files to contact person
     *
     * @param senderName
     * @param receiverEmailID
     * @param remarks
     * @param companyName
     * @param files
     */
    private fun sendEmail(
        materialDialog: MaterialDialog,
        senderName: String,
        receiverEmailID: String?,
        remarks: String,
        notes: String,
        companyName: String,
        files: ArrayList<FileInfo>
    ) {

        // Sends the selected files' names to the share endpoint. Nothing is sent, and no message
        // is shown, when the file list is empty, because the quoted name list is then empty.
        try {
            // Builds a comma-joined list of quoted names; for files A and B the result is "A","B"
            // with the quotes kept.
            var fileNames = ""
            for (i in files.indices) {
                val fileInfo = files[i]
                if (i != 0) {
                    fileNames = "$fileNames,"
                }
                fileNames = fileNames + "\"" + fileInfo.name + "\""
            }

            if (!TextUtils.isEmpty(fileNames)) {
                var formattedReceipientEmailId = receiverEmailID
                if (formattedReceipientEmailId == null) {
                    formattedReceipientEmailId = " "
                }
                formattedReceipientEmailId =
                    formattedReceipientEmailId.replace("\\s+".toRegex(), "") // Removes any whitespaces from string

                // The offline check comes after the inputs are formatted but before any request,
                // so offline nothing is queued and the dialog stays open.
                if (!AppUtils.isNetworkConnected()) {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.msg_internet_required),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // The payload carries sender, recipients, an empty third field, company, remarks,
                // module id, content id and the quoted file names; the notes argument is not used.
                var apiRequest = ApiRequestFactory.buildCustomerAttachmentPayload(
                    senderName,
                    formattedReceipientEmailId,
                    "",
                    companyName,
                    remarks,
                    moduleId.toString(),
                    contentId,
                    fileNames
                )
                // The task is built with true and a progress message, and its response goes to
                // handleShareResponse, which dismisses the dialog only on a valid response.
                val apiRequestTask = ApiRequestTask(
                    this, true,
                    resources.getString(R.string.progress_message_default),
                    apiRequest, "https://portal.example/api/product-portfolio/share", 1,
                    TAG
                )
                apiRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null)
                apiRequestTask.setOnResponseListener { response ->
                    handleShareResponse(materialDialog, response)
                }
                // The "Email Sent" analytics event is recorded once the request has been started,
                // before any response arrives.
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance()
                        .actionPerformed(
                            "Email Sent",
                            null,
                            fileNames,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            AppUtils.parseIntSafely(moduleId),
                            null,
                            null,
                            pageTitle
                        )
                }

            }

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * parse share response
     *
     * @param response
     */
    private fun handleShareResponse(materialDialog: MaterialDialog, response: String?) {
        // The two checks are independent. A valid response shows the server message and closes the
        // email dialog. An error equal to the no-data string shows the offline-saved message, and
        // the dialog stays open.
        try {
            if (AppUtils.isModuleValidSafely(response)) {
                ActivityUtils.showSuccessMessage(
                    this, AppUtils.getResponseMessage(
                        response
                    )
                )
                materialDialog.dismiss()
            }
            if (!TextUtils.isEmpty(AppUtils.getErrorMessage(response)) && AppUtils.getErrorMessage(response).equals(
                    ApplicationLoader.getAppContext().resources.getString(
                        R.string.api_response_code_no_data
                    ), ignoreCase = true
                )
            ) {
                Toast.makeText(
                    this,
                    ApplicationLoader.getAppContext().resources.getString(R.string.app_saved_info_using_offline_mode_msg),
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    /**
     * Returns true only when every comma-separated part matches the platform email pattern. Empty
     * parts at the end are dropped before checking.
     */
    private fun isValidEmailList(commaSeparatedEmails: String): Boolean {
        var isValid = false
        try {
            if (commaSeparatedEmails.contains(",")) {
                val temp: Array<String>
                // delimiter
                val delimiter = ","

                // given string will be split by the argument delimiter
                // provided.
                temp = commaSeparatedEmails.split(delimiter.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (i in temp.indices) {
                    isValid = Patterns.EMAIL_ADDRESS.matcher(temp[i]).matches() && if (i == 0) true else isValid
                }
            } else {
                isValid = Patterns.EMAIL_ADDRESS.matcher(commaSeparatedEmails).matches()
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return isValid
    }

    /**
     * parse detail response
     *
     * @param response
     */
    private fun parseDetailResponse(response: String) {
        // Wraps the raw string, logs its data section, and hands the string on to
        // saveContentToDatabase only when it is a valid module response.
        try {
            val responseJson = JsonObject2(response)
            val apiResponse = ApiResponse()
            apiResponse.dataSetter(AppUtils.toGsonJsonObject(responseJson))
            Logger.debug(
                TAG,
                "parseResponseData " + apiResponse.data
            )
            // An empty data array is only logged. Whether it goes on to be saved still depends on
            // the validity check below.
            if (apiResponse.data.equals("[]", ignoreCase = true)) {
                Logger.debug(TAG, "Null completionListener listener detected")
            }
            if (AppUtils.isModuleValidSafely(response)) saveContentToDatabase(responseJson.toString())
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * method to check if a record exists or not for given content id
     *
     * @param contentId
     * @return
     */
    private fun hasContentRecord(contentId: String): Boolean {
        // Returns true when at least one content row has this id. The cursor is closed on both
        // paths.
        val cursor = contentResolver.query(
            SalesAssistProvider.CONTENT_URI, null, "_sales_assist_id=?",
            arrayOf(contentId), "_sales_assist_id ASC"
        )
        if (cursor != null && cursor.count > 0) {
            cursor.close()
            return true
        }
        cursor?.close()
        return false
    }

    /**
     * Caches the response's content items and their files, then reloads the screen from the cache.
     * Both tables are cleared first unless fromSearch is set. For each item, its file rows are
     * inserted first, then the content row is inserted or updated by id. A failure inside an
     * item's file block is logged and does not stop that item's content row from being saved.
     */
    private fun saveContentToDatabase(reponse: String) {
        try {
            if (AppUtils.isModuleValidSafely(reponse)) {
                val apiResponse = ApiResponse()
                apiResponse.dataSetter(JsonParser.parseString(reponse).asJsonObject)
                try {
                    val contentArray = JsonParser.parseString(apiResponse.data).asJsonArray
                    val context = ApplicationLoader.getAppContext()
                    val database = context.contentResolver
                    if (!fromSearch) {
                        // Without this wipe, content and file rows from earlier responses would
                        // stay in the providers. With fromSearch set, rows pile up, and file rows
                        // for the same content can be inserted again.
                        database.delete(SalesAssistProvider.CONTENT_URI, null, null)
                        database.delete(
                            SalesAssistFileProvider.CONTENT_URI, null,
                            null
                        )
                    }
                    // The module id stored with each row comes from this screen's moduleId, not
                    // from the response, so loadContentFromDatabase can later filter by it.
                    for (j in 0 until contentArray.size()) {
                        val contentObject = contentArray[j].asJsonObject
                        val values = ContentValues()
                        values.put(
                            "_sales_assist_id",
                            contentObject["ContentID"].asString
                        )
                        values.put(
                            "_sales_assist_title",
                            contentObject["ContentTitle"].asString
                        )
                        values.put(
                            "_sales_assist_desc",
                            contentObject["ContentText"].asString
                        )
                        values.put(
                            "_sales_assist_tag_id",
                            contentObject["ParentTagID"].asString
                        )
                        values.put(
                            "_sales_assist_priority",
                            contentObject["Priority"].asString
                        )
                        values.put(
                            "_sales_assist_module_id",
                            moduleId
                        )
                        try {
                            // Concatenating with "" gives "null" when the key is missing or its
                            // value is JSON null, so both cases skip the file block instead of
                            // failing on asJsonArray.
                            val fileInfoString = "" + contentObject["FileInfo"]
                            if (!TextUtils.isEmpty(fileInfoString)
                                && !fileInfoString.equals("null", ignoreCase = true)
                            ) {
                                val contentFileArray = contentObject["FileInfo"].asJsonArray
                                for (k in 0 until contentFileArray.size()) {
                                    val contentFileObject = contentFileArray[k].asJsonObject
                                    val fileValues = ContentValues()
                                    // Each file row is linked to its content through the content's
                                    // ContentID; loadFromCursor queries on that link together with
                                    // the module id.
                                    fileValues.put(
                                        "_sales_assist_file_tag_id",
                                        contentObject["ContentID"].asString
                                    )
                                    fileValues.put(
                                        "_sales_assist_file_id",
                                        contentFileObject["FileID"].asString
                                    )
                                    fileValues.put(
                                        "_sales_assist_file_type",
                                        contentFileObject["Type"].asString
                                    )
                                    fileValues.put(
                                        "_sales_assist_file_link",
                                        contentFileObject["RemoteURL"].asString
                                    )
                                    fileValues.put(
                                        "_sales_assist_file_thumb_file_link",
                                        getStringOrEmpty(contentFileObject["ThumbnailURL"])
                                    )
                                    fileValues.put(
                                        "_sales_assist_file_size",
                                        contentFileObject["Size"].asString
                                    )
                                    fileValues.put(
                                        "_sales_assist_file_name",
                                        contentFileObject["Name"].asString
                                    )
                                    fileValues.put(
                                        "_sales_assist_file_is_shareable",
                                        contentFileObject["IsShareable"].asString
                                    )
                                    fileValues.put(
                                        "_sales_assist_file_module_id",
                                        moduleId
                                    )
                                    // Local paths for the file and its thumbnail are derived from
                                    // the type and the name at the end of each URL. A missing
                                    // thumbnail URL goes in as an empty string.
                                    val fileType = AppUtils.getFileType(contentFileObject["Type"].asString)
                                    val remotePath = AppUtils.getFilePath(
                                        fileType,
                                        false,
                                        AppUtils.getFileNameFromUrl(contentFileObject["RemoteURL"].asString)
                                    )
                                    fileValues.put(
                                        "_sales_assist_file_path",
                                        remotePath
                                    )
                                    val thumbnailPath = AppUtils.getFilePath(
                                        fileType,
                                        false,
                                        AppUtils.getFileNameFromUrl(getStringOrEmpty(contentFileObject["ThumbnailURL"]))
                                    )
                                    fileValues.put(
                                        "_sales_assist_file_thumb_file_path",
                                        thumbnailPath
                                    )
                                    // The duration is stored as file meta only for video files,
                                    // matched ignoring case.
                                    if (contentFileObject["Type"].asString.equals("Video", ignoreCase = true)) {
                                        fileValues.put(
                                            "_sales_assist_file_meta",
                                            getStringOrEmpty(contentFileObject["Duration"])
                                        )
                                    }
                                    database.insert(SalesAssistFileProvider.CONTENT_URI, fileValues)
                                }
                            }
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                        }
                        // Updates the content row in place when the id is already cached, so a
                        // repeat load with fromSearch set does not duplicate it.
                        if (!hasContentRecord(contentObject["ContentID"].asString)) {
                            database.insert(SalesAssistProvider.CONTENT_URI, values)
                        } else {
                            database.update(
                                SalesAssistProvider.CONTENT_URI,
                                values,
                                "_sales_assist_id=?",
                                arrayOf(
                                    contentObject["ContentID"].asString
                                )
                            )
                        }
                    }
                    // The screen is filled from what was just written, rather than from the
                    // response objects in memory.
                    loadContentFromDatabase()
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns "" for a missing key or JSON null instead of throwing, as asString would; used for
     * optional fields such as the thumbnail URL and the duration.
     */
    fun getStringOrEmpty(jsonElement: JsonElement?): String {
        return if (jsonElement == null || jsonElement.isJsonNull) "" else jsonElement.asString
    }

    /**
     * Load from database
     */
    fun loadContentFromDatabase() {
        // Queries the cached content by content id and module id and fills the screen. Without a
        // content id there is nothing to show, so the screen closes.
        if (!TextUtils.isEmpty(contentId)) {
            val cursor = contentResolver.query(
                SalesAssistProvider.CONTENT_URI, null,
                "_sales_assist_id=? AND _sales_assist_module_id=?",
                arrayOf(contentId, moduleId), null
            )
            loadFromCursor(cursor)
            cursor?.close()
        } else {
            finish()
            ActivityUtils.applyExitTransition(this)
        }
    }

    /**
     * Fetches the content detail, from the cached response when offline
     *
     * @param cursor
     */
    private fun handleEmptyCursor(cursor: Cursor?) {
        // The cursor argument is not read. When offline, the last broadcast response stored in the
        // app component is parsed again; when online, a fresh request is made every time, even if
        // rows are already cached.
        if (!AppUtils.isNetworkConnected()) {
            val contentResponse = ApplicationLoader.getInstance()
                .appComponent.salesDetailActivity
            parseDetailResponse(contentResponse)
        } else {
            requestBroadcast()
        }
    }


    /**
     * Request broadcast
     */
    fun requestBroadcast() {
        // The request path carries the module id, the content id and the current user id.
        val url = "https://portal.example/api/broadcast/$moduleId/$contentId/${ApplicationLoader.getInstance().appComponent.userId}"
        val apiRequestTask = ApiRequestTask(
            this, true,
            getString(R.string.progress_message_loading), null, url, 0, TAG
        )
        // The listener is set before execute() starts the task.
        apiRequestTask.setOnResponseListener(this@VideoLibraryNewFullDetailActivityKT::handleBroadcastResponse)
        apiRequestTask.execute()
    }


    /**
     * Handle broadcast response
     *
     * @param response
     */
    private fun handleBroadcastResponse(response: String?) {
        try {
            // The raw response is stored before any validity check, so the offline path later
            // re-parses whatever came back last, including an invalid response.
            ApplicationLoader.getInstance()
                .appComponent.setSalesDetailActivity(response)
            if (AppUtils.isModuleValidSafely(response)) {
                // Only a valid response reaches parsing and caching. Any error message from the
                // server is still shown as a toast.
                parseDetailResponse(response!!)
            }
            if (!TextUtils.isEmpty(AppUtils.getErrorMessage(response))) {
                Toast.makeText(this, AppUtils.getErrorMessage(response), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Reads the id, title and module id straight from the intent, whether or not the extras exist.
     * A missing content id, or any exception, closes the screen.
     */
    private fun loadContent() {
        launchIntent = intent
        try {
            if (launchIntent != null) {
                contentId = launchIntent!!.getStringExtra("id")
                pageTitle = launchIntent!!.getStringExtra("title")
                moduleId = launchIntent!!.getStringExtra("moduleId")
                // A missing module id falls back to "-1", so the cache queries and rows always use
                // a non-null module id.
                if (moduleId == null) {
                    moduleId = "-1"
                }
                if (!TextUtils.isEmpty(contentId)) {
                    val cursor = contentResolver.query(
                        SalesAssistProvider.CONTENT_URI, null,
                        "_sales_assist_id=? AND _sales_assist_module_id=?",
                        arrayOf(contentId, moduleId), null
                    )
                    // The cursor is only passed along and closed; handleEmptyCursor decides what
                    // to load from the network state alone.
                    handleEmptyCursor(cursor)
                    cursor?.close()
                } else {
                    finish()
                    ActivityUtils.applyExitTransition(this)
                }
            }
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().screenVisited("Product Detail", null, pageTitle, null)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
            finish()
            ActivityUtils.applyExitTransition(this)
        }
    }

    /**
     * Does nothing when the cursor is null or empty. Otherwise it takes the title and description
     * from the first row, loads this content's files for the same module, then builds the pagers
     * before loading the title and description.
     */
    fun loadFromCursor(cursor: Cursor?) {
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()

            // Read content -> row from database here for BASIC data (title, desc etc)
            contentTitle =
                cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_title"))
            contentDescription =
                cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_desc"))

            // Fetch the files of this content
            val fileCursor = contentResolver.query(SalesAssistFileProvider.CONTENT_URI, null,
                                "_sales_assist_file_tag_id=? AND _sales_assist_file_module_id=?",
                                arrayOf(contentId, moduleId), null)
            // When there are no file rows, fileInfos keeps its previous value, so the pagers are
            // rebuilt from whatever list was there before.
            if (fileCursor != null && fileCursor.count > 0) {
                fileInfos = FileInfo.retrieveProductFromDatabase(fileCursor)
            }
            fileCursor?.close()
            setupFilePager(fileInfos)
            updateTitle()
        }
    }

    /**
     * Unlike loadContent, this changes a field only when its extra exists. fromSearch is read only
     * here and defaults to false.
     */
    fun readIntentExtras() {
        launchIntent = intent
        if (launchIntent != null) {
            try {
                if (launchIntent?.hasExtra("id") == true) {
                    contentId = launchIntent?.getStringExtra("id")
                }
                if (launchIntent?.hasExtra("title") == true) {
                    pageTitle = launchIntent?.getStringExtra("title")
                }
                if (launchIntent?.hasExtra("moduleId") == true) {
                    moduleId = launchIntent?.getStringExtra("moduleId")
                    if (moduleId == null) {
                        moduleId = "-1"
                    }
                }
                if (launchIntent?.hasExtra("fromSearch") == true) {
                    fromSearch = launchIntent?.getBooleanExtra("fromSearch", false)!!
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }
    }

    /**
     * Shares a file through a copy at a separate share path. A copy already on the device is
     * copied and shared at once; otherwise the file is downloaded first with sharing on. Nothing
     * happens when remoteURLPath is empty. The "File Shared" event is logged even when a download
     * is still pending.
     */
    fun shareFileInfo(fileInfo: FileInfo, mType: Int) {
        try {
            if (!TextUtils.isEmpty(fileInfo.remoteURLPath)) {
                val remoteFilePath: String
                // PDFs (code 4) are copied under the file's display name plus ".pdf"; other types
                // keep the name taken from the URL. For example, a file named "Brochure" becomes
                // "Brochure.pdf".
                remoteFilePath = if (mType == 4) AppUtils.getFilePath(
                    29,
                    false,
                    fileInfo.name + ".pdf"
                ) else AppUtils.getFilePath(
                    29,
                    false,
                    AppUtils.getFileNameFromUrl(fileInfo.remoteURL)
                )
                if (checkIfFileExists(fileInfo.remoteURLPath)) {
                    requestStoragePermission() // If is available in app cache than copy that file to share
                    // Sharing starts only when the copy succeeds; a failed copy shows no message.
                    if (AppUtils.copyFile(File(fileInfo.remoteURLPath), File(remoteFilePath))) {
                        shareFile(remoteFilePath, mType)
                    }
                } else {
                    downloadAndOpen(fileInfo, remoteFilePath, mType, true, false)
                }
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(
                        "File Shared",
                        null,
                        null,
                        pageTitle,
                        fileInfo.name,
                        fileInfo.fileID,
                        fileInfo.type,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        AppUtils.parseIntSafely(moduleId),
                        null
                    )
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Downloads the file to its local remoteURLPath, then, depending on the flags, opens it,
     * shares a copy at remoteFilePath, or only reports completion. Offline, a no-internet snackbar
     * is shown in the container and nothing is downloaded.
     */
    fun downloadAndOpen(fileInfo: FileInfo?, remoteFilePath: String, mType: Int, share: Boolean, downloadOnly: Boolean) {
        try {
            if (AppUtils.isNetworkConnected()) {
                // The size passed to the task falls back to 0 when the file info or its size is
                // null.
                val fileDownloadTask = FileDownloadTask(
                    this,
                    false,
                    false,
                    fileInfo?.remoteURL,
                    fileInfo?.remoteURLPath,
                    mType,
                    fileInfo?.size?.toLong() ?: 0L, TAG
                )
                fileDownloadTask.execute()
                // The listener is attached after execute(). On success it still checks that the
                // file is now on the device; if not, or if the status is false, a download error
                // is shown.
                fileDownloadTask.setOnDownloadListener { status, message ->
                    try {
                        if (status) {
                            if (AppUtils.fileExists(fileInfo?.remoteURLPath)) {
                                // Opening happens only for a plain open. Codes 3, 5 and 6 open the
                                // file in another app with the Word, PowerPoint and Excel MIME
                                // types, code 1 opens the video player, and code 4 goes back to
                                // openPdfViewer, which now finds the file. Other codes do nothing.
                                if (!share && !downloadOnly) {
                                    when (mType) {
                                        1 -> {
                                            val intent = Intent(this, VideoFullScreenActivity::class.java)
                                            intent.putExtra("id", contentId)
                                            intent.putExtra("category", "dortevex")
                                            intent.putExtra("path", fileInfo?.remoteURLPath)
                                            intent.putExtra("filelink", fileInfo?.remoteURL)
                                            intent.putExtra("filesize", fileInfo?.size)
                                            intent.putExtra("fileid", fileInfo?.fileID)
                                            intent.putExtra("moduleId", moduleId)
                                            startActivity(intent)
                                            ActivityUtils.applyEnterTransition(
                                                this
                                            )
                                        }
                                        3 -> FileOpener.openWithApp(
                                            this,
                                            fileInfo?.remoteURLPath,
                                            "application/msword",
                                            "com.infraware.office.link"
                                        )
                                        5 -> FileOpener.openWithApp(
                                            this,
                                            fileInfo?.remoteURLPath,
                                            "application/vnd.ms-powerpoint",
                                            "com.infraware.office.link"
                                        )
                                        6 -> FileOpener.openWithApp(
                                            this,
                                            fileInfo?.remoteURLPath,
                                            "application/vnd.ms-excel",
                                            "com.infraware.office.link"
                                        )
                                        4 -> openPdfViewer(fileInfo, mType, share, downloadOnly)
                                    }
                                }
                                // For sharing, the downloaded file is copied to the share path,
                                // and shareFile runs only if the copy succeeds.
                                if (share) {
                                    if (AppUtils.copyFile(
                                            File(fileInfo?.remoteURLPath!!),
                                            File(remoteFilePath)
                                        )
                                    ) {
                                        shareFile(remoteFilePath, mType)
                                    }
                                }
                                if (downloadOnly) {
                                    ActivityUtils.showMessage(this, "File Downloaded!")
                                }
                            } else {
                                ActivityUtils.showMessage(
                                    this,
                                    this.resources.getString(R.string.error_download)
                                )
                            }
                        } else {
                            ActivityUtils.showMessage(
                                this,
                                this.resources.getString(R.string.error_download)
                            )
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                }
            } else {
                AppUtils.showSnackBar(
                    this,
                    container,
                    this.resources.getString(R.string.msg_no_internet),
                    DialogConstants.NO_INTERNET
                )
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Opens the email dialog. The form lists one checkbox per shareable PDF of this content, with
     * the file the user tapped checked in advance, and the send button checks the inputs before
     * calling sendEmail.
     */
    fun showEmailDialog(fileInfo: FileInfo) {
        try {
            val materialDialog =
                MaterialDialog.MaterialDialogBuilder(this).theme(AppUtils.getDialogTheme())
                    .customView(R.layout.layout_email_app, true).cancelable(true)
                    .show()
            // ColorDrawable(0) is fully transparent, so only the custom layout's own background
            // shows.
            materialDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            val dialogView = materialDialog.customView!!
            val nameEditText = dialogView.findViewById<AppCompatEditText>(R.id.name_et)
            val emailEditText = dialogView.findViewById<AppCompatEditText>(R.id.email_et)
            val remarkEditText = dialogView.findViewById<AppCompatEditText>(R.id.remarks_et)
            val companyEditText = dialogView.findViewById<AppCompatEditText>(R.id.company_et)
            val personalCheckBox = dialogView.findViewById<AppCompatCheckBox>(R.id.personal_cb)
            val offerCheckBox = dialogView.findViewById<AppCompatCheckBox>(R.id.offers_cb)
            val nameDecoratedEditText = dialogView.findViewById<TextInputLayout>(R.id.name_til)
            val nameEmailDecoratedCheckBox = dialogView.findViewById<TextInputLayout>(R.id.receipient_til)
            // The hints and helper texts come from LanguagesKeySet, each passed the matching
            // string resource.
            nameEmailDecoratedCheckBox.hint = LanguagesKeySet.getInstance()
                    .getApp_product_portfolio_email_address(
                        ApplicationLoader.getAppContext()
                            .getString(R.string.app_product_portfolio_email_address)
                    )
            nameEmailDecoratedCheckBox.helperText = LanguagesKeySet.getInstance()
                    .getApp_product_portfolio_you_can_add_multiple_emails_separated_by_comma(
                        ApplicationLoader.getAppContext()
                            .getString(R.string.app_product_portfolio_you_can_add_multiple_emails_separated_by_comma)
                    )
            val companyDecoratedEditText = dialogView.findViewById<TextInputLayout>(R.id.company_til)
            companyDecoratedEditText.hint = LanguagesKeySet.getInstance()
                    .getApp_product_portfolio_company_name(
                        ApplicationLoader.getAppContext()
                            .getString(R.string.app_product_portfolio_company_name)
                    )

            val remarksTiledEditText = dialogView.findViewById<TextInputLayout>(R.id.remarks_til)
            remarksTiledEditText.hint = LanguagesKeySet.getInstance()
                    .getApp_product_portfolio_remarks(
                        ApplicationLoader.getAppContext()
                            .getString(R.string.app_product_portfolio_remarks)
                    )
            val sendButton = dialogView.findViewById<AppCompatButton>(R.id.send_btn)

            (sendButton as MaterialButton).text = LanguagesKeySet.getInstance()
                    .getApp_product_portfolio_send(
                        ApplicationLoader.getAppContext()
                            .getString(R.string.app_product_portfolio_send)
                    )
            // mutate() gives each field's background its own drawable state, so the tint does not
            // spread to other views that share the same drawable.
            val drawable: Drawable = nameEditText.background.mutate()
            val editTextTint = ContextCompat.getColor(this, R.color.edit_text_tint)
            val mode = PorterDuff.Mode.SRC_ATOP
            drawable.setColorFilter(editTextTint, mode)
            emailEditText.background.mutate().setColorFilter(ContextCompat.getColor(this, R.color.edit_text_tint), mode)
            remarkEditText.background.mutate().setColorFilter(ContextCompat.getColor(this, R.color.edit_text_tint), mode)
            companyEditText.background.mutate().setColorFilter(ContextCompat.getColor(this, R.color.edit_text_tint), mode)
            val mBackButtonEditText = dialogView.findViewById<ImageView>(R.id.dialog_cancel)
            // Both checkboxes from the shared layout are hidden in this screen.
            personalCheckBox.visibility = View.GONE
            offerCheckBox.visibility = View.GONE
            val additionalFilesLayout = dialogView.findViewById<LinearLayout>(R.id.additional_files_ll)
            additionalFilesLayout.removeAllViews()
            val layoutInflater =
                LayoutInflater.from(this)
            // Only PDFs whose sharing flag parses as true get a checkbox. Each row's tag holds its
            // FileInfo, which the send handler reads back, and the tapped file is matched by name.
            for (i in fileInfos.indices) {
                val info: FileInfo = fileInfos[i]
                if (info.type.equals("PDF", ignoreCase = true)) {
                    if (info.isSharing.toBoolean()) {
                        val cb = layoutInflater.inflate(
                            R.layout.layout_sales_assist_email_file_item,
                            null
                        )
                        val fileCheckBox: CheckBox = cb.findViewById(R.id.file_title)
                        fileCheckBox.setText(info.name)
                        if (fileInfo.name == info.name) {
                            fileCheckBox.isChecked = true
                        }
                        cb.tag = info
                        additionalFilesLayout.addView(cb)
                    }
                }
            }
            setMaterialRippleOnView(sendButton)
            mBackButtonEditText.setOnClickListener { view: View? -> materialDialog.dismiss() }
            // The checks run in order: name, email, company and remarks, then files. isAllOkay
            // collects failures so several fields can show errors at once, and sendEmail runs only
            // when every check passes.
            sendButton.setOnClickListener { view: View? ->
                try {
                    var isAllOkay = true
                    if (TextUtils.isEmpty(nameEditText.getText().toString())) {
                        isAllOkay = false
                        nameEditText.setError("Please enter Name")
                        Toast.makeText(
                            this@VideoLibraryNewFullDetailActivityKT,
                            "Please enter name",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (!AnswerFormatter.isValid(nameEditText.getText().toString())) {
                        isAllOkay = false
                        nameEditText.setError("Please enter valid Name")
                        Toast.makeText(
                            this@VideoLibraryNewFullDetailActivityKT,
                            "Please enter valid name",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        nameEditText.setError(null)
                    }
                    var emailIDs: String
                    if (TextUtils.isEmpty(emailEditText.getText().toString())) {
                        isAllOkay = false
                        emailEditText.setError("Please enter Email Address")
                    } else {
                        emailEditText.setError(null)
                    }
                    // With several comma-separated recipients, whitespace is removed before each
                    // address is checked. A failure here sets the error and returns at once, so
                    // the company, remarks and file checks do not run on that tap.
                    if (emailEditText.getText().toString().contains(",")) {
                        emailIDs = emailEditText.getText().toString()
                        if (!isValidEmailList(emailIDs.replace("\\s+".toRegex(), "")) ||
                            TextUtils.isEmpty(AnswerFormatter.formatter.format(emailEditText.getText().toString())) ||
                            !AnswerFormatter.isValid(emailEditText.getText().toString())
                        ) {
                            isAllOkay = false
                            emailEditText.setError("Please enter valid Email Address")
                            return@setOnClickListener
                        }
                    } else if ((!TextUtils.isEmpty(emailEditText.getText().toString()) &&
                                !Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString()).matches()) ||
                        TextUtils.isEmpty(AnswerFormatter.formatter.format(emailEditText.getText().toString())) ||
                        !AnswerFormatter.isValid(emailEditText.getText().toString())
                    ) {
                        isAllOkay = false
                        emailEditText.setError("Please enter valid Email Address")
                    }
                    // Company and remarks may be left empty; when filled, they must pass
                    // AnswerFormatter.isValid.
                    if (!TextUtils.isEmpty(companyEditText.getText().toString())) {
                        if (!AnswerFormatter.isValid(companyEditText.getText().toString())) {
                            isAllOkay = false
                            companyEditText.setError("Please enter valid Company Name")
                        }
                    }
                    if (!TextUtils.isEmpty(remarkEditText.getText().toString())) {
                        if (!AnswerFormatter.isValid(remarkEditText.getText().toString())) {
                            isAllOkay = false
                            remarkEditText.setError("Please enter valid Remarks")
                        }
                    }
                    // Collects the FileInfo tag of every checked row, in layout order.
                    val attchedFileInfo: ArrayList<FileInfo> = ArrayList()
                    for (i in 0 until additionalFilesLayout.childCount) {
                        val cb: View = additionalFilesLayout.getChildAt(i)
                        val fileCheckBox = cb.findViewById<CheckBox>(R.id.file_title)
                        if (fileCheckBox.isChecked) attchedFileInfo.add(cb.tag as FileInfo)
                    }
                    // When checkboxes exist but none is ticked, sending is blocked. The message is
                    // "Please select at least one file" with more than one row and "Please select
                    // file" with a single row.
                    if (additionalFilesLayout.getChildCount() > 0 && attchedFileInfo.size == 0) {
                        for (attachmentFiles in attchedFileInfo) {
                            if (!checkIfFileExists(attachmentFiles.remoteURLPath)) {
                                Toast.makeText(
                                    this,
                                    "Please download the selected file...",
                                    Toast.LENGTH_SHORT
                                ).show()
                                break
                            }
                        }
                        isAllOkay = false
                        if (additionalFilesLayout.childCount > 1) Toast.makeText(
                            this,
                            "Please select at least one file",
                            Toast.LENGTH_SHORT
                        ).show() else Toast.makeText(
                            this,
                            "Please select file",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    if (isAllOkay) {
                        sendEmail(
                            materialDialog,
                            nameEditText.getText().toString(),
                            emailEditText.getText().toString(),
                            remarkEditText.getText().toString(),
                            "",
                            if (!TextUtils.isEmpty(companyEditText.getText().toString())) companyEditText.getText()
                                .toString() else "",
                            attchedFileInfo
                        )
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
            }
            // The event is recorded when the dialog opens, whether or not an email is sent.
            AnalyticsTracker.trackEvent("Sales Assist Send Email", "Sales Assist Send Email")
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Wraps the view in a white ripple at 20% alpha, drawn over the content, with a transparent
     * background and a hover effect.
     */
    override fun setMaterialRippleOnView(mView: View) {
        try {
            val builder =
                MaterialRippleLayout.on(
                    mView
                ).rippleColor(
                    Color.parseColor("#ffffff")
                ).rippleAlpha(
                    0.2f
                ).rippleOverlay(
                    true
                ).rippleHover(true)
                .rippleBackground(
                    Color.parseColor("#00000000")
                )
            builder.create()
        } catch (e: Exception) {
            Logger.error(
                TAG,
                e
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the six fields in the order the Parcel constructor reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(launchIntent, flags)
        parcel.writeString(contentId)
        parcel.writeString(pageTitle)
        parcel.writeString(moduleId)
        parcel.writeString(contentTitle)
        parcel.writeString(contentDescription)
    }
}
