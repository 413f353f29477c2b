/*
 * Shows one sales-assist record, read from two content providers by the id and module id passed in
 * the launching intent, and lets the user view, download, delete, share and email its files.
 * onCreate wires the views and then calls getIntentData, which goes through loadSalesAssistData to
 * showFiles (video and image carousels) and updateViews (HTML description plus one row per PDF).
 * Each PDF row's icons carry a shared tag map, so the click handlers reach the row's FileInfo and
 * both icons. downloadOrOpenFile runs a FileDownloadTask, and its callback decides by the isShare
 * and isDownload flags whether to open, share or just confirm the file. The email dialog checks
 * its form, collects the ticked attachments and posts them through ApiRequestTask.
 */
package com.application.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.MaterialRippleLayout;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.AnswerFormatter;
import unnamed.ApiRequestFactory;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.DialogConstants;
import unnamed.FileDownloadTask;
import unnamed.FileOpener;
import androidx.core.content.FileProvider;
import unnamed.ImageListAdapter;
import unnamed.Logger;
import unnamed.PermissionCallback;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.JsonObject2;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import unnamed.SalesAssistFileProvider;
import unnamed.SalesAssistProvider;
import unnamed.VideoListAdapter;

/**
 * Shared state lives in public fields: the record's title, description, ids and file list, plus
 * the views bound in initToolbar and initViews. Later steps read these fields, so the setup
 * methods must run in the order onCreate uses.
 */
public class SalesAssistFullDetailActivity extends BaseActivity {
    public static final String TAG = SalesAssistFullDetailActivity.class.getSimpleName();
    public Intent intent;

    public String title;
    public String salesAssistId;
    public Toolbar toolbar;
    public AppCompatTextView toolbarTitle;
    public AppCompatButton sendEmailButton;
    public View loadingView;
    public RecyclerView videoList;
    public RecyclerView imageList;
    public WebView webView;
    public VideoListAdapter videoAdapter;
    public ImageListAdapter imageAdapter;
    public FrameLayout loadingContainer;

    public String description;
    /**
     * Raw list whose elements are cast to FileInfo wherever they are read. It starts empty and is
     * replaced only when the file query returns rows. showFiles, updateViews and showEmailDialog
     * all read this same list.
     */
    public ArrayList files = new ArrayList ();
    public String salesAssistTitle;
    public String moduleId;
    /**
     * Registered in onCreate, because AndroidX requires registerForActivityResult before the
     * activity is started. The same launcher is passed back to PermissionManager when a denied
     * permission is asked for again.
     */
    public ActivityResultLauncher permissionLauncher;
    public LinearLayout fileContainer;
    public ImageView backButton;
    public AppCompatTextView titleText;

    /**
     * Hands the activity and its toolbar to the AdManager singleton. It runs last in onCreate, so
     * the toolbar from initToolbar is already bound. Any exception is logged and does not stop the
     * screen from opening.
     */
    private void enforceSecurity() {
        try {
            AdManager.getInstance (this).setup (this, this, this.toolbar);
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * Builds one PDF row. The name goes into the title, the present icon shows only when sharing
     * is enabled, and the open icon or the download icon shows depending on whether the local copy
     * exists. All five clickable views get the same tag map, so every handler can find this row's
     * file and its two icons.
     */
    private View createFileItemView(FileInfo fileInfo) {
        // Inflating with a null parent drops the layout root's own layout params, which is why
        // explicit params are set before returning.
        View view = LayoutInflater.from (this).inflate (R.layout.layout_sales_assist_detail_item, null);

        LinearLayout containerLayout = view.findViewById (R.id.main_container);
        ImageView downloadImageView = view.findViewById (R.id.ivDownload);
        ImageView openImageView = view.findViewById (R.id.ivOpen);
        ImageView presentImageView = view.findViewById (R.id.ivPresent);
        ImageView ivThumbnail = view.findViewById (R.id.ivThumbnail);
        AppCompatTextView textViewName = view.findViewById (R.id.tvTitle);

        // An empty or null name leaves whatever text the row layout already defines.
        if (!TextUtils.isEmpty (fileInfo.getName ()))
            textViewName.setText (fileInfo.getName ());

        // parseBoolean is true only for "true", ignoring case; null or any other text hides the
        // present icon.
        if (Boolean.parseBoolean(fileInfo.getIsSharing()))
            presentImageView.setVisibility (View.VISIBLE);
        else
            presentImageView.setVisibility (View.GONE);

        // getRemoteURLPath is used as the local file path throughout, so this picks the icon from
        // the on-disk state when the row is built.
        if (checkIfFileExists (fileInfo.getRemoteURLPath ())) {
            openImageView.setVisibility (View.VISIBLE);
            downloadImageView.setVisibility (View.GONE);
        }
        else {
            openImageView.setVisibility (View.GONE);
            downloadImageView.setVisibility (View.VISIBLE);
        }

        // Key 1 holds the FileInfo, key 2 the open icon and key 3 the download icon.
        // deleteDownloadedFile, startDownload, openItem and shareFile all read these exact keys.
        HashMap<Integer, Object> objectHashMap = new HashMap<Integer, Object> ();
        objectHashMap.put (1, fileInfo);
        objectHashMap.put (2, openImageView);
        objectHashMap.put (3, downloadImageView);

        ivThumbnail.setTag (objectHashMap);
        ivThumbnail.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem (v);
            }
        });

        textViewName.setTag (objectHashMap);
        textViewName.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem (v);
            }
        });

        presentImageView.setTag (objectHashMap);
        presentImageView.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFile (v);
            }
        });

        openImageView.setTag (objectHashMap);
        openImageView.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shown for an already-downloaded file deletes that local copy when
                // tapped; it does not open the file.
                deleteDownloadedFile (v);
            }
        });

        downloadImageView.setTag (objectHashMap);
        downloadImageView.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload (v);
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, so their on-screen size changes with screen density.
        layoutParams.setMargins (30, 20, 30, 20);
        view.setLayoutParams (layoutParams);

        return view;
    }

    /**
     * Reads the title and description from the first row of the record cursor, then queries the
     * file provider with the same id and module id. A null or empty cursor leaves every field and
     * view untouched.
     */
    private void loadSalesAssistData(Cursor cursor) {
        if (cursor != null && cursor.getCount () > 0) {
            cursor.moveToFirst ();

            salesAssistTitle = cursor.getString (cursor.getColumnIndex ("_sales_assist_title"));
            description = cursor.getString (cursor.getColumnIndex ("_sales_assist_desc"));

            Cursor fileCursor = getContentResolver ().query (SalesAssistFileProvider.CONTENT_URI,
                    null, "_sales_assist_file_tag_id=? AND _sales_assist_file_module_id=?",
                    new String[]{salesAssistId, moduleId}, null);

            // With no file rows, files keeps its previous value, which is the empty list on first
            // load.
            if (fileCursor != null && fileCursor.getCount () > 0)
                files = FileInfo.retrieveProductFromDatabase (fileCursor);

            if (fileCursor != null)
                fileCursor.close ();

            // showFiles fills the carousels first. updateViews then builds the PDF rows and the
            // web view, and it needs the description set above.
            showFiles (files);
            updateViews ();
        }
    }

    /**
     * Builds the error text for the phone field. Every path, including an empty or null number
     * (the null case throws and is caught), ends by returning the same localized "Please enter
     * valid Mobile Number" message, so the caller always gets error text.
     */
    private String validateMobileNumber(String mobileNumber) {
        try {
            if (!TextUtils.isEmpty (mobileNumber.toString ())) {

                if (mobileNumber.length () != 10)
                    return LanguagesKeySet.getInstance ().getApp_product_portfolio_please_enter_valid_mobile_number ("Please enter valid Mobile Number");

                if (mobileNumber.substring (0).equalsIgnoreCase ("7") || mobileNumber.substring (0).equalsIgnoreCase (
                        "8") || mobileNumber.substring (0).equalsIgnoreCase ("9")) {
                    // doing nothing
                }
                else {
                    return LanguagesKeySet.getInstance ().getApp_product_portfolio_please_enter_valid_mobile_number ("Please enter valid Mobile Number");
                }
            }
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }

        return LanguagesKeySet.getInstance ().getApp_product_portfolio_please_enter_valid_mobile_number ("Please enter valid Mobile Number");
    }

    /**
     * Reads the extras again, overwriting what readIntentExtras stored; a missing extra becomes
     * null. It then loads the record, so initViews must already have bound the views it fills.
     */
    private void getIntentData() {
        intent = getIntent ();
        try {
            if (intent != null) {
                salesAssistId = intent.getStringExtra ("id");
                title = intent.getStringExtra ("title");
                moduleId = intent.getStringExtra ("moduleId");

                // Without an id there is nothing to query, so the screen closes at once. Any
                // exception during loading closes it the same way.
                if (!TextUtils.isEmpty (salesAssistId)) {
                    Cursor cursor = getContentResolver ().query (SalesAssistProvider.CONTENT_URI, null,
                            "_sales_assist_id=? AND _sales_assist_module_id=?", new String[]{salesAssistId, moduleId}, null);

                    loadSalesAssistData (cursor);

                    if (cursor != null)
                        cursor.close ();
                }
                else {
                    finish ();
                    ActivityUtils.applyExitTransition (this);
                }
            }

            // The screen visit is reported even when the activity is already finishing.
            if (MixPanel.getInstance () != null)
                MixPanel.getInstance ().screenVisited ("Product Detail", null, title, null);
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
            finish ();
            ActivityUtils.applyExitTransition (this);
        }
    }

    /**
     * Defines what happens after a single-permission request. A grant needs no further action. A
     * denial is passed to PermissionManager, which replies with a request id that picks between
     * asking again and sending the user to the system settings.
     */
    private void registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult (new RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(final Boolean isGranted) {
                if (isGranted)
                    return;

                PermissionManager.getInstance ().handlePermissionResult (isGranted, new PermissionCallback() {
                    @Override
                    public void onResult(final ArrayList<String> deniedPermissions, ArrayList<String> dontAskAgainPermissions, ArrayList<String> foreverDeniedPermissions, int permissionRequestId) {
                        // REQUEST_AGAIN: ask for the denied permission again
                        if (permissionRequestId == PermissionManager.REQUEST_AGAIN) {
                            AppUtils.showPermissionDialog (SalesAssistFullDetailActivity.this, false, deniedPermissions.toArray (new
                                    String[0]), new PermissionDeniedAction() {
                                @Override
                                public void onNegative() {

                                }

                                @Override
                                public void onPositive() {
                                    // Only the first denied permission is requested again, through
                                    // the same launcher, so this callback runs again with the new
                                    // result.
                                    PermissionManager.getInstance ().requestPermission (SalesAssistFullDetailActivity.this, deniedPermissions.get (
                                            0), permissionLauncher);
                                }
                            });
                        }
                        // OPEN_SETTINGS: send the user to the app's settings screen
                        else if (permissionRequestId == PermissionManager.OPEN_SETTINGS) {
                            final ArrayList<String> foreverDenied = PermissionManager.getInstance ().
                                    getDeniedPermissionNames (SalesAssistFullDetailActivity.this, deniedPermissions);

                            AppUtils.showPermissionDialog (SalesAssistFullDetailActivity.this, true, foreverDenied.toArray (new String[0]), new
                                    PermissionDeniedAction() {
                                        @Override
                                        public void onNegative() {
                                        }

                                        @Override
                                        public void onPositive() {
                                            // Opens the system app-details screen for this
                                            // package, where the user can grant a permission that
                                            // can no longer be requested in-app.
                                            Intent intent = new Intent ("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            intent.setData (Uri.fromParts ("package", ApplicationLoader.getAppContext ().getPackageName (), null));
                                            startActivity (intent);
                                        }
                                    });
                        }
                    }
                });
            }
        });
    }

    /**
     * The toolbar title starts blank; updateViews fills it after the record loads.
     */
    private void initToolbar() {
        toolbar = findViewById (R.id.toolbar);
        toolbarTitle = findViewById (R.id.tvToolbarTitle);
        toolbarTitle.setText ("");

        backButton = findViewById (R.id.ivBackButton);

        setSupportActionBar (toolbar);
    }

    /**
     * Binds the content views and sets up both carousels. Any failure is logged, which can leave
     * later fields null.
     */
    private void initViews() {
        try {
            loadingView = findViewById (R.id.loading_view);
            loadingContainer = findViewById (R.id.fl_loadingContainer);
            videoList = findViewById (R.id.rvVideoList);
            imageList = findViewById (R.id.rvImageList);
            fileContainer = findViewById (R.id.llMainContainer);
            titleText = findViewById (R.id.tvSalesAssistTitle);
            webView = findViewById (R.id.wvDetail);
            sendEmailButton = findViewById (R.id.btnSend);
            sendEmailButton.setText (LanguagesKeySet.getInstance ().getApp_product_portfolio_send_email ("SEND EMAIL"));
            videoList.setHasFixedSize (true);
            LinearLayoutManager layoutManager = new LinearLayoutManager (this, RecyclerView.HORIZONTAL, false);
            videoList.setLayoutManager (layoutManager);

            // The adapters capture moduleId at construction, which is why readIntentExtras runs
            // before this in onCreate.
            videoAdapter = new VideoListAdapter (this, moduleId, "-1");
            videoList.setAdapter (videoAdapter);
            videoList.setClipToPadding (false);
            // With clipToPadding off, the 60-pixel side padding lets the neighbouring items show
            // at the edges of the current one.
            videoList.setPadding (60, 0, 60, 0);

            // PagerSnapHelper makes a fling settle on a single item, so the list pages like a
            // carousel.
            new androidx.recyclerview.widget.PagerSnapHelper ().attachToRecyclerView (videoList);

            // product images
            imageList.setHasFixedSize (true);
            LinearLayoutManager imageLayoutManager = new LinearLayoutManager (this, RecyclerView.HORIZONTAL, false);
            imageList.setLayoutManager (imageLayoutManager);

            imageAdapter = new ImageListAdapter (this, moduleId, "-1");
            imageList.setAdapter (imageAdapter);
            imageList.setClipToPadding (false);
            imageList.setPadding (60, 0, 60, 0);

            new androidx.recyclerview.widget.PagerSnapHelper ().attachToRecyclerView (imageList);
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * Configures the web view and renders the description HTML. A null description throws at the
     * replace step, which is caught and logged, leaving the web view empty.
     */
    private void setupWebView() {
        try {
            webView.setWebChromeClient (new CustomWebChromeClient());
            webView.setWebViewClient (new CustomWebViewClient());

            try {
                webView.getSettings ().setBuiltInZoomControls (true);
                webView.getSettings ().setDisplayZoomControls (false);
                webView.getSettings ().setJavaScriptEnabled (true);
                webView.getSettings ().setSupportZoom (true);

                webView.getSettings ().setDomStorageEnabled (true);
                webView.getSettings ().setSaveFormData (true);
                webView.getSettings ().setSavePassword (true);

            }
            catch (Exception e) {
                Logger.logException (TAG, e);
            }

            // Adds a viewport meta tag right after each literal lowercase "<html>", so the page
            // fits the device width at 1.1 scale. HTML without that exact tag is loaded unchanged.
            description = description.replaceAll ("<html>", "<html>" + "<meta name=\"viewport\" content=\"width=device-width, " +
                    "initial-scale=1.1\">");

            // A null base URL means relative links and resources in the description have no origin
            // to resolve against.
            webView.loadDataWithBaseURL (null, description, "text/html", "UTF-8", null);
            // Consuming the long click and turning off long-clickable stops the web view's
            // text-selection menu from appearing.
            webView.setOnLongClickListener (new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            webView.setLongClickable (false);
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    private boolean isValidEmail(String target) {
        boolean isValid = false;

        try {
            if (target.contains (",")) {
                // Only index 0 can set true; a later mismatch sets false, and no later match
                // resets it.
                String[] array = target.split (",");

                // valid only when every address matches
                for (int i = 0; i < array.length; i++) {
                    if (Patterns.EMAIL_ADDRESS.matcher (array[i]).matches ()) {
                        if (i == 0)
                            isValid = true;
                    }
                    else {
                        isValid = false;
                    }
                }
            }
            else if (Patterns.EMAIL_ADDRESS.matcher (target.toString ()).matches ()) {
                return true;
            }
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }

        return isValid;
    }

    /**
     * Removes the local copy named by the row's FileInfo and switches the row back to showing the
     * download icon. Both icons come from the row's tag map.
     */
    private void deleteDownloadedFile(View v) {
        try {
            HashMap<Integer, Object> filemap = (HashMap<Integer, Object>) v.getTag ();
            FileInfo fileInfo = (FileInfo) filemap.get (1);
            ImageView openImageView = (ImageView) filemap.get (2);
            ImageView downloadImageView = (ImageView) filemap.get (3);

            AppUtils.deleteFile (new File (fileInfo.getRemoteURLPath ()));
            openImageView.setVisibility (View.GONE);
            downloadImageView.setVisibility (View.VISIBLE);
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * Handles the download icon. It does nothing when the file already exists locally.
     */
    private void startDownload(View v) {
        try {
            HashMap<Integer, Object> filemap = (HashMap<Integer, Object>) v.getTag ();
            FileInfo info = (FileInfo) filemap.get (1);
            ImageView openImage = (ImageView) filemap.get (2);
            ImageView downloadImage = (ImageView) filemap.get (3);

            if (!checkIfFileExists (info.getRemoteURLPath ()))
                downloadOrOpenFile (info, info.getRemoteURLPath (), 4, openImage, downloadImage, false, true);
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * Title and thumbnail taps open the file as a PDF (code 4). The cast map must hold the keys
     * set in createFileItemView, because this method catches nothing itself.
     */
    private void openItem(View v) {
        HashMap<Integer, Object> fileMap = (HashMap<Integer, Object>) v.getTag ();
        openPdf ((FileInfo) fileMap.get (1), 4, (ImageView) fileMap.get (2), (ImageView) fileMap.get (3), false, false);
    }

    /**
     * Shares a PDF through the system chooser. An existing local copy is copied to a ".pdf" path
     * from AppUtils.buildDownloadPath and shared at once. Otherwise it is downloaded first, and
     * the callback does the copy and share. Nothing happens when the file has no local path.
     */
    private void shareFile(View v) {
        try {
            HashMap<Integer, Object> fileMap = (HashMap<Integer, Object>) v.getTag ();
            FileInfo fileInfo = (FileInfo) fileMap.get (1);
            ImageView openButton = (ImageView) fileMap.get (2);
            ImageView downloadButton = (ImageView) fileMap.get (3);

            if (!TextUtils.isEmpty (fileInfo.getRemoteURLPath ())) {
                String fileNameWithPath = AppUtils.buildDownloadPath (3, false, fileInfo.getName () +
                        ".pdf");

                if (checkIfFileExists (fileInfo.getRemoteURLPath ())) {
                    // If the copy fails, no chooser is shown and nothing tells the user.
                    if (AppUtils.copyFile (new File (fileInfo.getRemoteURLPath ()), new File (fileNameWithPath)))
                        shareFileChooser (fileNameWithPath, 4);
                }
                else
                    downloadOrOpenFile (fileInfo, fileNameWithPath, 4, openButton, downloadButton, true, false);

                // The share event is logged when the user taps, before any download finishes and
                // whether or not sharing succeeds.
                if (MixPanel.getInstance () != null)
                    MixPanel.getInstance ().actionPerformed ("File Shared", null, null, title, fileInfo.getName (),
                            fileInfo.getFileID (),
                            fileInfo.getType (), null, null, null, null, null, null, AppUtils.getModuleKey (moduleId), null);
            }
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * Posts the form and the chosen attachment names to the share API in the background. The
     * dialog is dismissed only from the response listener, so it stays open while the request runs
     * and after a failure.
     */
    private void sendEmail(final MaterialDialog materialDialog, String userName, String emailId, String remarks, String phoneNumber,
                           String companyName, ArrayList fileSelectedToShare) {
        try {
            String selectedFilesToShare = "";

            // Joins the names as quoted, comma-separated text. Files "A" and "B" give
            // "\"A\",\"B\"".
            for (int i = 0; i < fileSelectedToShare.size (); i++) {
                FileInfo fileInfo = (FileInfo) fileSelectedToShare.get (i);

                if (i != 0)
                    selectedFilesToShare = selectedFilesToShare + ",";

                selectedFilesToShare = selectedFilesToShare + "\"" + fileInfo.getName () + "\"";
            }

            // With no attachments selected the string stays empty, so no request is sent and no
            // message is shown.
            if (!TextUtils.isEmpty (selectedFilesToShare)) {
                if (emailId == null)
                    emailId = " ";

                emailId = emailId.replaceAll ("\\s+", "");

                if (AppUtils.isNetworkConnected ()) {
                    JsonObject2 userInfoJsonObject = ApiRequestFactory.buildCustomerAttachmentPayload (userName, emailId, phoneNumber,
                            companyName, remarks, String.valueOf (moduleId), salesAssistId, selectedFilesToShare);
                    ApiRequestTask apiHelper = new ApiRequestTask (this, true, LanguagesKeySet.getInstance ().getApp_loader_requesting
                            (ApplicationLoader.getInstance ().getResources ().getString (R.string.app_loader_requesting)),
                            userInfoJsonObject, "https://portal.example/api/product-portfolio/share", 1, TAG);
                    apiHelper.executeOnExecutor (AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                    // The listener is attached after the task is started on the thread pool
                    // executor.
                    apiHelper.setResponseListener (new ApiRequestTask.ApiResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // On success the server's message is shown and the dialog closes.
                                if (AppUtils.isSuccessResponse (response)) {
                                    ActivityUtils.showMessage (SalesAssistFullDetailActivity.this, AppUtils.getSuccessMessage (response));
                                    materialDialog.dismiss ();
                                }

                                // A connect-exception error is replaced with the localized timeout
                                // text. Any other non-empty error is shown as it arrived. This
                                // check runs even after a success.
                                if (!TextUtils.isEmpty (AppUtils.getErrorMessage (response)))
                                    if (AppUtils.getErrorMessage (response).equalsIgnoreCase (ApplicationLoader.getAppContext ().getResources ()
                                            .getString (R.string.app_error_ConnectException)))
                                        Toast.makeText (SalesAssistFullDetailActivity.this, LanguagesKeySet.getInstance ()
                                                .getApp_operation_timeout (ApplicationLoader.getAppContext ().getResources ().
                                                        getString (R.string.app_error_SocketTimeoutException)), Toast.LENGTH_LONG).show ();
                                    else
                                        Toast.makeText (SalesAssistFullDetailActivity.this, AppUtils.getErrorMessage (response), Toast.LENGTH_LONG).show ();
                            }
                            catch (Exception ex) {
                                Logger.logException (TAG, ex);
                            }
                        }
                    });

                    // The send event is logged when the request starts, not when it succeeds.
                    if (MixPanel.getInstance () != null)
                        MixPanel.getInstance ().actionPerformed ("Email Sent", null, selectedFilesToShare, null, null, null, null, null, null,
                                null, null, null, null, AppUtils.getModuleKey (moduleId), null, null, title);
                }
                else
                    Toast.makeText (this, LanguagesKeySet.getInstance ().getApp_check_your_internet_connection
                            (getString (R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show ();
            }
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * Renders the description and rebuilds the PDF rows, then sets the send button, toolbar title
     * and record title. Only files of type "pdf" get rows here; images and videos go to the
     * carousels in showFiles.
     */
    private void updateViews() {
        try {
            setupWebView ();
            // Clearing first means a second call replaces the rows instead of adding duplicates.
            fileContainer.removeAllViews ();

            boolean enableEmailShare = false;

            for (int i = 0; i < files.size (); i++) {
                FileInfo fileInfo = (FileInfo) files.get (i);

                if (fileInfo.getType ().equalsIgnoreCase ("pdf")) {
                    // Once any PDF has sharing enabled the flag stays true. For example, [pdf not
                    // shared, pdf shared, image] gives two rows and a visible send button.
                    if (!enableEmailShare && !Boolean.parseBoolean(fileInfo.getIsSharing())) {
                        // doing nothing
                    }

                    else
                        enableEmailShare = true;

                    fileContainer.addView (createFileItemView (fileInfo));
                }
            }

            // The button shows only when the list is non-empty and at least one PDF can be shared;
            // in every other case it is hidden.
            if (files.size () > 0) {
                if (enableEmailShare)
                    sendEmailButton.setVisibility (View.VISIBLE);
                else
                    sendEmailButton.setVisibility (View.GONE);
            }
            else
                sendEmailButton.setVisibility (View.GONE);

            toolbarTitle.setText (title);
            titleText.setText (salesAssistTitle);

            // An empty record title hides its text view instead of leaving a blank gap.
            if (TextUtils.isEmpty (salesAssistTitle))
                titleText.setVisibility (View.GONE);
        }
        catch (Exception ex) {
            ex.printStackTrace ();
            Logger.logException (TAG, ex);
        }
    }

    private void applyRippleToSendButton() {
        try {
            setMaterialRippleOnView (sendEmailButton);
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * Binds the send button and the toolbar back icon. The back icon finishes with the same exit
     * transition as the home menu item.
     */
    private void setClickListeners() {
        try {
            sendEmailButton.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visibility check stops a hidden button from opening the dialog.
                    if (sendEmailButton.getVisibility () == View.VISIBLE)
                        showEmailDialog ();
                }
            });

            backButton.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish ();
                    ActivityUtils.applyExitTransition (SalesAssistFullDetailActivity.this);
                }
            });
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    private void setupViews() {
        applyRippleToSendButton ();
        setClickListeners ();
    }

    /**
     * Opens a cancelable form dialog with localized hints. It lists one checkbox for each PDF with
     * sharing enabled, and on send checks the fields and calls sendEmail. An analytics event is
     * sent as soon as the dialog opens.
     */
    private void showEmailDialog() {
        try {
            final MaterialDialog materialDialog = new MaterialDialog.Builder (this)
                    .theme(AppUtils.getDialogTheme ())
                    .customView(R.layout.layout_email_form, true)
                    .cancelable(true)
                    .show();

            View formView = materialDialog.getCustomView();

            final AppCompatEditText editTextName = formView.findViewById (R.id.et_name);
            final AppCompatEditText editTextEmailAddress = formView.findViewById (R.id.et_emailAddress);
            final AppCompatEditText editTextRemarks = formView.findViewById (R.id.et_remarks);
            final AppCompatEditText editTextPhoneNumber = formView.findViewById (R.id.et_phone);
            final AppCompatEditText editTextCompany = formView.findViewById (R.id.et_companyName);
            final AppCompatCheckBox marketingBrochureCheckBox = formView.findViewById (R.id.cb_marketing_brochure);
            final AppCompatCheckBox declarationFormCheckBox = formView.findViewById (R.id.cb_declaration_form);

            final AppCompatTextView emailIdHint = formView.findViewById (R.id.tv_emailAddressHint);
            emailIdHint.setText (LanguagesKeySet.getInstance ().
                    getApp_product_portfolio_you_can_add_multiple_emails_separated_by_comma ("You can add multiple emails separated by " +
                            "comma"));

            editTextName.setHint (LanguagesKeySet.getInstance ().getApp_product_portfolio_name (getResources ().getString (R.string.app_product_portfolio_name)));
            editTextEmailAddress.setHint (LanguagesKeySet.getInstance ().getApp_product_portfolio_email_address (getResources ().getString
                    (R.string.app_email_address)));
            editTextRemarks.setHint (LanguagesKeySet.getInstance ().getApp_product_portfolio_remarks (getResources ().getString (R.string
                    .app_remarks)));
            editTextPhoneNumber.setHint (LanguagesKeySet.getInstance ().getApp_product_portfolio_phone (getResources ().getString (R.string
                    .app_phone)));
            editTextCompany.setHint (LanguagesKeySet.getInstance ().getApp_product_portfolio_company_name (getResources ().getString (R
                    .string.app_companyName)));
            marketingBrochureCheckBox.setText (LanguagesKeySet.getInstance ().getApp_product_portfolio_marketing_brochure
                    (getResources ().getString (R.string.app_marketingBrochure)));
            declarationFormCheckBox.setText (LanguagesKeySet.getInstance ().getApp_product_portfolio_declaration_form (getResources ()
                    .getString (R.string.app_declarationForm)));

            AppCompatButton sendButton = formView.findViewById (R.id.btn_send);
            sendButton.setText (LanguagesKeySet.getInstance ().getApp_product_portfolio_send (getResources ().getString (R.string.app_send)));

            // The brochure and declaration checkboxes are given localized text but always hidden.
            marketingBrochureCheckBox.setVisibility (View.GONE);
            declarationFormCheckBox.setVisibility (View.GONE);

            final LinearLayout container = formView.findViewById (R.id.attachment_container);
            container.removeAllViews ();

            LayoutInflater inflater = LayoutInflater.from (this);

            // Uses the same rule as the send button in updateViews, PDF and sharing enabled, so
            // the dialog has at least one attachment whenever it can be opened from that button.
            for (int i = 0; i < files.size (); i++) {
                FileInfo info = (FileInfo) files.get (i);

                if (info.getType ().equalsIgnoreCase ("pdf") && Boolean.parseBoolean(info.getIsSharing())) {
                    View view = inflater.inflate (R.layout.layout_email_attachment, null);
                    CheckBox checkBox = view.findViewById (R.id.cb_file);
                    checkBox.setText (info.getName ());
                    // The FileInfo is stored on the row's tag so the send handler can read it back
                    // from each ticked checkbox.
                    view.setTag (info);
                    container.addView (view);
                }
            }

            setMaterialRippleOnView (sendButton);

            sendButton.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Each failed check clears this flag and sets an error on its field, so
                        // several errors can show at once. The comma-email branch instead returns
                        // immediately.
                        boolean isValidInput = true;

                        if (TextUtils.isEmpty (editTextName.getText ().toString ())) {
                            isValidInput = false;
                            editTextName.setError ("Please enter Name");
                            Toast.makeText (SalesAssistFullDetailActivity.this, "Please enter name", Toast.LENGTH_SHORT).show ();
                        }
                        else if (AnswerFormatter.INSTANCE.isValidText (editTextName.getText ().toString ())) {
                            editTextName.setError (null);
                        }
                        else {
                            isValidInput = false;
                            editTextName.setError ("Please enter valid Name");
                            Toast.makeText (SalesAssistFullDetailActivity.this, "Please enter valid name", Toast.LENGTH_SHORT).show ();
                        }

                        if (TextUtils.isEmpty (editTextEmailAddress.getText ().toString ())) {
                            isValidInput = false;
                            editTextEmailAddress.setError ("Please enter Email Address");
                        }
                        else
                            editTextEmailAddress.setError (null);

                        // A comma means a list of addresses. Whitespace is stripped, and
                        // isValidEmail checks each part.
                        if (editTextEmailAddress.getText ().toString ().contains (",")) {
                            String emails = editTextEmailAddress.getText ().toString ().replaceAll ("\\s+", "");

                            if (!isValidEmail (emails) || !AnswerFormatter.INSTANCE.isValidText (editTextEmailAddress.getText ().toString ())) {
                                editTextEmailAddress.setError ("Please enter valid Email Address");
                                // This return skips the phone, company, remarks and attachment
                                // checks, so only the email error shows until the list is fixed.
                                return;
                            }
                        }
                        else if (!TextUtils.isEmpty (editTextEmailAddress.getText ().toString ()) && !Patterns.EMAIL_ADDRESS.matcher (
                                editTextEmailAddress.getText ().toString ()).matches () || !AnswerFormatter.INSTANCE.isValidText (editTextEmailAddress
                                .getText ().toString ())) {
                            // Because && binds tighter than ||, this branch runs when a non-empty
                            // address fails the email pattern, or when isValidText rejects the
                            // field text, whether or not it is empty.
                            isValidInput = false;
                            editTextEmailAddress.setError ("Please enter valid Email Address");
                        }

                        // Phone, company and remarks are optional; each is checked only when
                        // filled in.
                        if (!TextUtils.isEmpty (editTextPhoneNumber.getText ().toString ())) {
                            if (!AnswerFormatter.INSTANCE.isValidPhone (editTextPhoneNumber.getText ().toString ()) || !AnswerFormatter.INSTANCE.isValidText
                                    (editTextPhoneNumber.getText ().toString ())) {
                                isValidInput = false;
                                editTextPhoneNumber.setError (validateMobileNumber (editTextPhoneNumber.getText ().toString ()));
                            }
                        }

                        if (!TextUtils.isEmpty (editTextCompany.getText ().toString ())) {
                            if (!AnswerFormatter.INSTANCE.isValidText (editTextCompany.getText ().toString ())) {
                                isValidInput = false;
                                editTextCompany.setError ("Please enter valid Company Name");
                            }
                        }

                        if (!TextUtils.isEmpty (editTextRemarks.getText ().toString ())) {
                            if (!AnswerFormatter.INSTANCE.isValidText (editTextRemarks.getText ().toString ())) {
                                isValidInput = false;
                                editTextRemarks.setError ("Please enter valid Remarks");
                            }
                        }

                        // Collects the FileInfo of every ticked attachment row, in row order.
                        ArrayList fileSelectedToShare = new ArrayList ();

                        for (int i = 0; i < container.getChildCount (); i++) {
                            View view = container.getChildAt (i);

                            CheckBox checkBox = view.findViewById (R.id.cb_file);

                            if (checkBox.isChecked()) {
                                FileInfo fileInfo = (FileInfo) view.getTag ();
                                fileSelectedToShare.add (fileInfo);
                            }
                        }

                        // When attachment rows exist, at least one must be ticked. Both branches
                        // show the same message.
                        if (container.getChildCount () > 0 && fileSelectedToShare.size () == 0) {
                            isValidInput = false;

                            if (container.getChildCount () > 1)
                                Toast.makeText (SalesAssistFullDetailActivity.this, LanguagesKeySet.getInstance ()
                                        .getApp_product_portfolio_please_select_atleast_one_file ("Please select at least one file"), Toast
                                        .LENGTH_SHORT).show ();
                            else
                                Toast.makeText (SalesAssistFullDetailActivity.this, LanguagesKeySet.getInstance ()
                                        .getApp_product_portfolio_please_select_atleast_one_file ("Please select at least one file"), Toast
                                        .LENGTH_SHORT).show ();
                        }

                        // An empty phone or company is passed as an empty string.
                        if (isValidInput) {
                            sendEmail (materialDialog, editTextName.getText ().toString (), editTextEmailAddress.getText ().toString (),
                                    editTextRemarks.getText ().toString (), TextUtils.isEmpty (editTextPhoneNumber.getText ().toString ())
                                            ? "" : editTextPhoneNumber.getText ().toString (), !TextUtils.isEmpty (editTextCompany.getText ().toString ()) ? editTextCompany
                                            .getText ().toString () : "", fileSelectedToShare);
                        }
                    }
                    catch (Exception ex) {
                        Logger.logException (TAG, ex);
                    }
                }
            });

            AnalyticsTracker.trackEvent ("Sales Assist Send Email", "Sales Assist Send Email");
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * Downloads the file when online, then acts in the callback. Neither flag set opens the file
     * by type code; isShare copies the file to fileNameWithPath and opens the chooser; isDownload
     * shows a confirmation. When offline, only a "file not available" bottom sheet is shown.
     */
    public void downloadOrOpenFile(final FileInfo fileInfo, final String fileNameWithPath, final int mimeType, final ImageView openImageView,
                                   final ImageView downloadImageView, final boolean isShare, final boolean isDownload) {
        try {
            if (AppUtils.isNetworkConnected ()) {
                final FileDownloadTask downloadTask = new FileDownloadTask (this, false, false
                        , fileInfo.getRemoteURL (), fileInfo.getRemoteURLPath (), mimeType, Long.parseLong (fileInfo.getSize ()), TAG);
                downloadTask.execute ();
                // The callback is attached after execute(); the result handling below depends on
                // it being called.
                downloadTask.setCallback (new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean success, String fileSize) {
                        try {
                            // On failure the open icon is hidden and the user is asked to download
                            // again; the download icon is left as it was.
                            if (!success) {
                                ActivityUtils.showMessage (SalesAssistFullDetailActivity.this, LanguagesKeySet.getInstance ()
                                        .getApp_please_download_again_by_clicking_download (SalesAssistFullDetailActivity.this.getResources ().
                                                getString (R.string.app_downloadAgainAlert)));
                                openImageView.setVisibility (View.GONE);

                                return;
                            }

                            // A reported success with no file on disk shows the same retry message
                            // and changes no icons.
                            if (!AppUtils.fileExists (fileInfo.getRemoteURLPath ())) {
                                ActivityUtils.showMessage (SalesAssistFullDetailActivity.this, LanguagesKeySet.getInstance ()
                                        .getApp_please_download_again_by_clicking_download (SalesAssistFullDetailActivity.this.getResources ().
                                                getString (R.string.app_downloadAgainAlert)));

                                return;
                            }

                            // file type codes: 1 video, 3 Word, 4 PDF, 5 PowerPoint, 6 Excel
                            if (!isShare && !isDownload) {
                                if (mimeType == 4)
                                    openPdf (fileInfo, mimeType, openImageView, downloadImageView, isShare, isDownload);
                                else if (mimeType == 1) {
                                    Intent intent = new Intent (SalesAssistFullDetailActivity.this, VideoFullScreenActivity.class);
                                    intent.putExtra ("id", salesAssistId);
                                    intent.putExtra ("category", "dortevex");
                                    intent.putExtra ("path", fileInfo.getRemoteURLPath ());
                                    intent.putExtra ("filelink", fileInfo.getRemoteURL ());
                                    intent.putExtra ("filesize", fileInfo.getSize ());
                                    intent.putExtra ("fileid", fileInfo.getFileID ());
                                    intent.putExtra ("moduleId", moduleId);
                                    startActivity (intent);
                                    ActivityUtils.applyEnterTransition (SalesAssistFullDetailActivity.this);
                                }
                                else if (mimeType == 3)
                                    FileOpener.openFile (SalesAssistFullDetailActivity.this, fileInfo.getRemoteURLPath (), "application/msword",
                                            "com.microsoft.office.officehubrow");
                                else if (mimeType == 6)
                                    FileOpener.openFile (SalesAssistFullDetailActivity.this, fileInfo.getRemoteURLPath (), "application/vnd.ms-excel",
                                            "com.microsoft.office.officehubrow");
                                else if (mimeType == 5)
                                    FileOpener.openFile (SalesAssistFullDetailActivity.this, fileInfo.getRemoteURLPath (),
                                            "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
                            }

                            // The row now shows the open icon and hides the download icon,
                            // matching what createFileItemView shows for an existing file.
                            openImageView.setVisibility (View.VISIBLE);
                            downloadImageView.setVisibility (View.GONE);

                            if (isShare) {
                                if (AppUtils.copyFile (new File (fileInfo.getRemoteURLPath ()), new File (fileNameWithPath)))
                                    shareFileChooser (fileNameWithPath, mimeType);
                            }

                            if (isDownload)
                                ActivityUtils.showMessage (SalesAssistFullDetailActivity.this, LanguagesKeySet.getInstance ().getApp_file_downloaded
                                        ("File Downloaded!"));
                        }
                        catch (Exception ex) {
                            Logger.logException (TAG, ex);
                        }
                    }
                });
            }
            else
                AppUtils.showBottomSheet (this, loadingContainer, LanguagesKeySet.getInstance ().getApp_file_not_available
                        (getResources ().getString (R.string.app_file_not_available)), DialogConstants.ALERT_STYLE);
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * Stores the id, title and module id, skipping any extra that is absent. It runs before
     * initViews, so the adapters get moduleId.
     */
    public final void readIntentExtras() {
        intent = getIntent ();
        if (intent != null) {
            try {
                if (intent.hasExtra ("id"))
                    salesAssistId = intent.getStringExtra ("id");

                if (intent.hasExtra ("title"))
                    title = intent.getStringExtra ("title");

                if (intent.hasExtra ("moduleId"))
                    moduleId = intent.getStringExtra ("moduleId");
            }
            catch (Exception ex) {
                Logger.logException (TAG, ex);
            }
        }
    }

    /**
     * Opens the local PDF in PdfRendererActivity with the record and file details as extras. If
     * the file is not on disk, it calls downloadOrOpenFile with the same flags, and that callback
     * calls back here once the file exists.
     */
    public final void openPdf(FileInfo fileInfo, int mimeType, final ImageView openImageView, final ImageView downloadImageView, final boolean
            isShare, final boolean isDownload) {
        try {
            if (AppUtils.fileExists (fileInfo.getRemoteURLPath ())) {
                Intent intent = new Intent (SalesAssistFullDetailActivity.this, PdfRendererActivity.class);
                intent.putExtra ("id", salesAssistId);
                intent.putExtra ("category", "dortevex");
                intent.putExtra ("path", fileInfo.getRemoteURLPath ());
                intent.putExtra ("filelink", fileInfo.getRemoteURL ());
                intent.putExtra ("filesize", fileInfo.getSize ());
                intent.putExtra ("fileid", fileInfo.getFileID ());
                intent.putExtra ("moduleId", moduleId);
                startActivity (intent);
                ActivityUtils.applyEnterTransition (SalesAssistFullDetailActivity.this);
            }
            else
                downloadOrOpenFile (fileInfo, fileInfo.getRemoteURLPath (), mimeType, openImageView, downloadImageView, isShare, isDownload);
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * The exit transition is applied after the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed ();
        ActivityUtils.applyExitTransition (this);
    }

    /**
     * The order matters. Extras are read before initViews because the adapters need moduleId. The
     * launcher is registered before the activity starts. getIntentData fills views that initViews
     * has bound. enforceSecurity needs the toolbar from initToolbar. Any exception is logged and
     * leaves a partly set-up screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_customer_presentation_both);
        try {
            setSecurity ();
            initToolbar ();

            readIntentExtras ();
            initViews ();

            registerPermissionLauncher ();
            getIntentData ();
            setupViews ();
            enforceSecurity ();
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * Back first steps through the web view's history, so links followed inside the description
     * are undone before the screen closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack ()) {
            webView.goBack ();
            return true;
        }
        return super.onKeyDown (keyCode, event);
    }

    /**
     * The action-bar home item closes the screen with the exit transition; other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId ();
        if (id == android.R.id.home) {
            finish ();
            ActivityUtils.applyExitTransition (SalesAssistFullDetailActivity.this);
            return true;
        }

        return super.onOptionsItemSelected (item);
    }

    /**
     * The screen is reported to analytics on every resume, not just the first.
     */
    @Override
    public void onResume() {
        super.onResume ();
        try {
            AnalyticsTracker.trackScreen ("SalesAssist Detail", this);
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * Adds a white ripple at 20% alpha over a fully transparent background to the given view. It
     * is used for both the send button and the dialog's send button.
     */
    @Override
    public void setMaterialRippleOnView(View view) {
        try {
            MaterialRippleLayout.on(view).rippleColor(Color.parseColor ("#ffffff")).rippleAlpha(0.2f).rippleOverlay(true).rippleHover(true).rippleBackground(Color.parseColor
                    ("#00000000")).create();
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * Splits the list by type, ignoring case, into images and videos and gives each list to its
     * carousel adapter. A carousel is hidden when it has no items.
     */
    public final void showFiles(ArrayList<FileInfo> infos) {
        try {
            ArrayList videoFiles = new ArrayList ();
            ArrayList imageFiles = new ArrayList ();

            for (int i = 0; i < infos.size (); i++) {
                FileInfo fileInfo = (FileInfo) infos.get (i);

                // Types other than "image" and "video", such as "pdf", are skipped here;
                // updateViews handles PDFs.
                if (fileInfo.getType ().equalsIgnoreCase ("image"))
                    imageFiles.add (fileInfo);
                else if (fileInfo.getType ().equalsIgnoreCase ("video")) {
                    videoFiles.add (fileInfo);
                }
            }

            if (videoAdapter != null)
                videoAdapter.setItems (videoFiles);

            if (videoFiles.size () > 0)
                videoList.setVisibility (View.VISIBLE);
            else
                videoList.setVisibility (View.GONE);

            if (imageAdapter != null)
                imageAdapter.setItems (imageFiles);

            if (imageFiles.size () > 0)
                imageList.setVisibility (View.VISIBLE);
            else
                imageList.setVisibility (View.GONE);
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    public void shareFileChooser(String fileNameWithPath, int mimeType) {
        try {
            Intent share = new Intent (Intent.ACTION_SEND);

            String shareMime = "application/pdf";

            // 1 = video
            if (mimeType == 1)
                shareMime = "video/*";

            share.setType (shareMime);

            File sharedFile = new File (fileNameWithPath);
            // The authority is the app's package name, so a FileProvider with that authority must
            // cover this path, or getUriForFile throws and the failure is only logged.
            Uri contentUri = FileProvider.getUriForFile (this,
                    getApplicationContext ().getPackageName (), sharedFile);

            share.setDataAndType (contentUri, shareMime);
            // The read grant lets the app chosen by the user open the content URI.
            share.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra (Intent.EXTRA_STREAM, contentUri);

            startActivity (Intent.createChooser (share, LanguagesKeySet.getInstance ().getApp_event_share_to ("Share to")));
        }
        catch (Exception ex) {
            Logger.logException (TAG, ex);
        }
    }

    /**
     * Replaces the default chrome client with one whose progress callback does nothing.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * Keeps link navigation inside this web view; the page start and finish callbacks do nothing.
     */
    public class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true means tapped links open in this web view
            // instead of an external browser.
            view.loadUrl (url);

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }
}
