/*
 * Lists the files attached to one parcelled Universal record and lets the user open, download or
 * delete their local copies. onCreate reads the record from the intent before anything else,
 * because the toolbar title and the adapter's list both come from universalObject. Opening goes
 * from openFile to downloadAndOpenFile when no local copy exists, then to openFileViewer.
 * openFileViewer either starts a viewer activity with a shared set of extras, or hands the local
 * file to another app and records it as read. The record's file list is the shared state that
 * feeds the adapter, the empty state and the bulk delete.
 */
package com.application.ui.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.Universal;
import com.application.digital_marketing.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.FileDownloadTask;
import unnamed.ProductLibraryFileAdapter;
import unnamed.FileOpener;
import unnamed.Logger;
import unnamed.FileContract;

/**
 * ProductLibraryDocumentsActivity - Displays the list of documents of a product library item
 */
public class ProductLibraryDocumentsActivity extends BaseFontActivity {

    /**
     * Used as the log tag and also handed to every FileDownloadTask this screen creates.
     */
    public static final String TAG = "ProductLibraryDocumentsActivity";

    // UI Components
    public RecyclerView recyclerView;
    /**
     * Created in setupAdapter; refreshFileList dereferences it inside a try, so calling that
     * method before setupAdapter only logs an exception.
     */
    public ProductLibraryFileAdapter adapter;
    public LinearLayout emptyLayout;
    public AppCompatTextView emptyTitleText;
    public AppCompatTextView emptySubtitleText;
    public AppCompatButton refreshButton;
    public Toolbar toolbar;
    public ImageView backIcon;

    // Data
    public Universal universalObject = new Universal();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the init methods below call findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_library_documents);
        setSecurity();

        // Runs first so that initToolbar and setupAdapter read the parcelled record rather than
        // the empty default Universal.
        getIntentData();
        initViews();
        initToolbar();
        initMenu();
        initRippleButton();
        // Unlike the init methods, this is not wrapped in a try, so it relies on refreshButton and
        // backIcon having been found by initViews and initToolbar.
        setupClickListeners();
        // The layout manager is attached before the adapter so the first list set in setupAdapter
        // can be laid out.
        setupLayoutManager();
        setupAdapter();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // Closes this screen and then applies the shared close transition from ActivityUtils.
        super.onBackPressed();
        finish();
        ActivityUtils.applyCloseTransition(this);
    }

    /**
     * Ad loading is attached to the toolbar, so it must run after initToolbar; any exception it
     * throws is logged and does not abort onCreate.
     */
    private void initMenu() {
        try {
            AdManager.getInstance(this).loadAd(this, this, toolbar);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Finds the toolbar views and sets the title. The layout_back view is wired to a delete-all
     * confirmation here, while image_back is wired to closing the screen in setupClickListeners.
     */
    private void initToolbar() {
        try {
            toolbar = findViewById(com.application.digital_marketing.R.id.toolbar);
            LinearLayout layoutBack = findViewById(com.application.digital_marketing.R.id.layout_back);
            AppCompatTextView title = findViewById(com.application.digital_marketing.R.id.title);
            backIcon = findViewById(com.application.digital_marketing.R.id.image_back);

            // The record's title wins when non-empty; for example, an empty title with module ID
            // "12" shows AppUtils.getModuleKey("12") instead.
            title.setText(TextUtils.isEmpty(universalObject.getTitle()) ? AppUtils.getModuleKey(universalObject.getModuleID()) : universalObject.getTitle());
            title.setTextColor(getResources().getColor(R.color.colorDarkGrey));
            setSupportActionBar(toolbar);

            // Deletion only happens through the positive button; Cancel does nothing, and the
            // dialog is cancelable, so dismissing it keeps every file.
            layoutBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ProductLibraryDocumentsActivity.this);
                    builder.setTitle("Are you sure?");
                    builder.setMessage("It will clear all downloaded data of following list.");
                    builder.setCancelable(true);
                    builder.setPositiveButton("OK, Delete All", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            final int id) {
                            clearDownloadedFiles();
                        }
                    });
                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        final DialogInterface dialog,
                                        final int id) {
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    private void initViews() {
        try {
            recyclerView = findViewById(com.application.digital_marketing.R.id.recycler_view);
            emptyLayout = findViewById(com.application.digital_marketing.R.id.empty_layout);
            emptyTitleText = findViewById(com.application.digital_marketing.R.id.empty_title_text);
            emptySubtitleText = findViewById(com.application.digital_marketing.R.id.empty_subtitle_text);
            refreshButton = findViewById(com.application.digital_marketing.R.id.refresh_button);

            AppCompatButton refreshButton = findViewById(R.id.refresh_button);
            // The label comes from LanguagesKeySet, which is passed the bundled app_refresh_button
            // string.
            refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.app_refresh_button)));
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Any count of zero or less shows the empty layout with fixed English text; for example, 0
     * files makes it visible and 3 files hides it. The RecyclerView's own visibility is not
     * changed here.
     */
    private void updateEmptyState(int count) {
        if (count <= 0) {
            emptyTitleText.setText("It looks empty here!");
            emptySubtitleText.setText("Please try again after sometime.");
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void initRippleButton() {
        try {
            setMaterialRippleOnView(refreshButton);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * notifyDataSetChanged runs before any list is set; the real data arrives through
     * refreshFileList, which also updates the empty state.
     */
    private void setupAdapter() {
        adapter = new ProductLibraryFileAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        refreshFileList(universalObject);
    }

    private void setupLayoutManager() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } catch (Exception e) {
            // Unlike the other init methods, this failure goes to printStackTrace rather than
            // Logger.
            e.printStackTrace();
        }
    }

    /**
     * Refresh re-reads the same in-memory universalObject and fetches nothing new, so it only
     * restores the adapter list and the empty state.
     */
    private void setupClickListeners() {
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFileList(universalObject);
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void getIntentData() {
        try {
            // Without the extra, universalObject keeps its default empty Universal, so the list
            // and title fall back to that object's values.
            if (getIntent().hasExtra("universal_object")) {
                universalObject = getIntent().getParcelableExtra("universal_object");
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Routes a tap by content type. Types 1, 2, 27 and 28 go straight to the viewer. Any other
     * type first needs a local copy at getRemoteURLPath; for example, a type 4 PDF with no local
     * file is downloaded, and one already on disk opens at once.
     */
    public void openFile(final FileInfo fileInfo) {
        final int contentTypeId = AppUtils.getContentTypeId(fileInfo.getType());

        // Types 28, 27, 2 and 1 are opened directly; others need a local copy first
        if (contentTypeId != 28 && contentTypeId != 27 &&
                contentTypeId != 2 && contentTypeId != 1) {
            if (checkIfFileExists(fileInfo.getRemoteURLPath())) {
                openFileViewer(contentTypeId, fileInfo);
            } else {
                downloadAndOpenFile(fileInfo, contentTypeId);
            }
        } else {
            openFileViewer(contentTypeId, fileInfo);
        }
    }

    /**
     * Downloads the file to its getRemoteURLPath location and opens it when done. The size string
     * is parsed with Long.parseLong, so a non-numeric size throws, and that exception is only
     * logged without any message to the user.
     */
    public final void downloadAndOpenFile(final FileInfo fileInfo, final int contentTypeId) {
        try {
            // Without a connection no task is created and the user sees the file-not-available
            // message.
            if (AppUtils.isNetworkConnected()) {
                FileDownloadTask downloadTask = new FileDownloadTask(this, false, false,
                        fileInfo.getRemoteURL(), fileInfo.getRemoteURLPath(), contentTypeId,
                        Long.parseLong(fileInfo.getSize()),
                        TAG);
                downloadTask.execute();
                downloadTask.setCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadFinished(final boolean isSuccess, final String errorMsg) {
                        if (isSuccess) {
                            // A reported success still opens the viewer only if the file is now
                            // present locally; otherwise the user is asked to download again.
                            if (checkIfFileExists(fileInfo.getRemoteURLPath())) {
                                openFileViewer(contentTypeId, fileInfo);
                            } else {
                                ActivityUtils.showMessage(ProductLibraryDocumentsActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        } else {
                            ActivityUtils.showMessage(ProductLibraryDocumentsActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                        }
                    }
                });
            } else {
                ActivityUtils.showMessage(ProductLibraryDocumentsActivity.this, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)));
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Download file without opening it
     * @param fileInfo FileInfo object to download
     * @param callback Callback to be called when download completes
     */
    public void downloadFile(final FileInfo fileInfo, final FileDownloadTask.DownloadCallback callback) {
        try {
            // Builds the same FileDownloadTask as downloadAndOpenFile but opens nothing; success
            // or failure is reported only through the caller's callback, and the only message
            // shown here is the no-network one.
            int contentTypeId = AppUtils.getContentTypeId(fileInfo.getType());
            if (AppUtils.isNetworkConnected()) {
                FileDownloadTask downloadTask = new FileDownloadTask(this, false, false,
                        fileInfo.getRemoteURL(), fileInfo.getRemoteURLPath(), contentTypeId,
                        Long.parseLong(fileInfo.getSize()),
                        TAG);
                downloadTask.execute();
                downloadTask.setCallback(callback);
            } else {
                ActivityUtils.showMessage(ProductLibraryDocumentsActivity.this, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)));
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Cases 0, 1, 2 and 4 build an intent that receives common extras after the switch and is then
     * started. Cases 27 and 28 start their own activity, and cases 3, 5 and 6 hand off to another
     * app and mark the file read, so intent stays null for them.
     */
    public final void openFileViewer(int contentTypeId, FileInfo fileInfo) {
        try {
            Intent intent = null;
            switch (contentTypeId) {
                case 0:
                    // Open full screen image activity
                    final ArrayList<FileInfo> mArrayListFileInfo = new ArrayList<>();
                    mArrayListFileInfo.add(fileInfo);
                    intent = new Intent(this, ImageFullScreenActivityTest.class);
                    intent.putExtra("object", mArrayListFileInfo);
                    intent.putExtra("position", 0);

                    break;

                case 4:
                    // Open PDF viewer
                    intent = new Intent(this, PdfRendererActivity.class);
                    // "path" is the local copy and "filelink" is the remote URL, so the viewer
                    // gets both.
                    intent.putExtra("path", fileInfo.getRemoteURLPath());
                    intent.putExtra("filelink", fileInfo.getRemoteURL());
                    intent.putExtra("filesize", fileInfo.getSize());
                    intent.putExtra("IsRead", fileInfo.getIsRead());
                    intent.putExtra("object", fileInfo);
                    break;



                case 2:
                    // Open audio player
                    intent = new Intent(this, AudioFullScreenActivity.class);
                    intent.putExtra("path", fileInfo.getRemoteURLPath());
                    intent.putExtra("filelink", fileInfo.getRemoteURL());
                    intent.putExtra("filesize", fileInfo.getSize());
                    intent.putExtra("id", universalObject.getBroadcastID());
                    intent.putExtra("category", AppUtils.getCategoryFromModule(universalObject.getModuleID()));
                    // The playback start time is passed as an int zero.
                    intent.putExtra("time", (int) 0);
                    intent.putExtra("IsRead", fileInfo.getIsRead());
                    intent.putExtra("object", fileInfo);
                    break;

                case 1:
                    // Open video player
                    intent = new Intent(this, VideoFullScreenActivity.class);
                    intent.putExtra("path", fileInfo.getRemoteURLPath());
                    intent.putExtra("filelink", fileInfo.getRemoteURL());
                    intent.putExtra("filesize", fileInfo.getSize());
                    intent.putExtra("time", 0);
                    intent.putExtra("id", universalObject.getBroadcastID());
                    intent.putExtra("category", AppUtils.getCategoryFromModule(universalObject.getModuleID()));
                    intent.putExtra("IsRead", fileInfo.getIsRead());
                    intent.putExtra("object", fileInfo);
                    break;

                // SCORM content is opened from its remote URL in a web view, which is why openFile
                // never downloads these types.
                case 27:
                case 28:
                    // Open SCORM page
                    openScormPage(fileInfo.getRemoteURL(), fileInfo);
                    break;

                case 3:
                    // Open DOCX viewer
                    if (checkIfFileExists(fileInfo.getRemoteURLPath())) {
                        FileOpener.openWithApp(this, fileInfo.getRemoteURLPath(), "application/msword", "com.microsoft.office.officehubrow");
                    }
                    markFileAsRead(fileInfo);
                    break;

                case 5:
                    // Open PPTX viewer
                    if (checkIfFileExists(fileInfo.getRemoteURLPath())) {
                        FileOpener.openWithApp(this, fileInfo.getRemoteURLPath(), "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
                    }
                    markFileAsRead(fileInfo);
                    break;

                case 6:
                    // Open XLSX viewer
                    if (checkIfFileExists(fileInfo.getRemoteURLPath())) {
                        FileOpener.openWithApp(this, fileInfo.getRemoteURLPath(), "application/vnd.ms-excel", "com.microsoft.office.officehubrow");
                    }
                    markFileAsRead(fileInfo);
                    break;

                // Any other type, or a type without its expected local copy, produces no visible
                // action.
                default:
                    break;
            }

            // These puts replace earlier values under the same keys; for example, audio and video
            // first get a module-derived "category", which is then replaced by
            // "ExtendedProductPortfolio", and "position" and "IsRead" are written again.
            if (intent != null) {
                intent.putExtra("IsRead", fileInfo.getIsRead());
                intent.putExtra("position", 0);
                intent.putExtra("universal_object", universalObject);
                intent.putExtra("category", "ExtendedProductPortfolio");
                intent.putExtra("fileid", fileInfo.getFileID());
                intent.putExtra("id", universalObject.getBroadcastID());
                intent.putExtra("moduleId", universalObject.getModuleID());
                // The module ID is turned into a String with + "" before the key lookup.
                intent.putExtra("title", AppUtils.getModuleKey(universalObject.getModuleID() + ""));
                startActivity(intent);
                ActivityUtils.applyOpenTransition(this);
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Opens the link in WebViewActivity with the same record extras as the viewers; unlike the
     * office cases, it does not call markFileAsRead.
     */
    public final void openScormPage(String weblink, FileInfo fileInfo) {
        try {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("activityTitle", "scorm");
            intent.putExtra("link", weblink);
            intent.putExtra("position", 0);
            intent.putExtra("category", "ExtendedProductPortfolio");
            intent.putExtra("id", universalObject.getBroadcastID());
            intent.putExtra("moduleId", universalObject.getModuleID());
            intent.putExtra("universal_object", universalObject);
            intent.putExtra("IsRead", fileInfo.getIsRead());
            intent.putExtra("object", fileInfo);
            startActivity(intent);
            ActivityUtils.applyOpenTransition(this);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Deletes the local copy of each listed file at its getRemoteURLPath, leaving the list itself
     * unchanged. The adapter is notified so its rows can reflect the missing files. The success
     * toast appears after the loop whatever AppUtils.deleteFile did, and an empty list still shows
     * it.
     */
    public final void clearDownloadedFiles() {
        try {
            if (universalObject != null) {
                ArrayList<FileInfo> fileInfoList = universalObject.getmArrayListFileInfo();
                for (int i = 0; i < fileInfoList.size(); i++) {
                    File file = new File(fileInfoList.get(i).getRemoteURLPath());
                    AppUtils.deleteFile(file);
                }
                Toast.makeText(this, "Successfully cleared all data.", Toast.LENGTH_SHORT).show();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * The parameter shadows the field, so this shows whichever record is passed in. A null file
     * list throws inside the try, leaving the adapter and empty state untouched.
     */
    public final void refreshFileList(Universal universalObject) {
        try {
            adapter.setFileList(universalObject.getmArrayListFileInfo());
            updateEmptyState(universalObject.getmArrayListFileInfo().size());
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    public final void markFileAsRead(FileInfo fileInfo) {
        try {
            ContentValues cv = new ContentValues();
            // The row is keyed by "_fileid", and the read flag is stored as the string "true", not
            // a boolean.
            cv.put("_fileid", fileInfo.getFileID());
            cv.put("_isread", String.valueOf(true));
            ContentResolver cr = getContentResolver();
            ContentDbManager.getInstance().upsertValues(this, cr, FileContract.CONTENT_URI, cv, false, "", null);

            // The view statistic is sent only for a record that exists and is not archived, and
            // only when validViewCall accepts the file's current IsRead value; the local read flag
            // above is written in every case.
            if (universalObject != null && !universalObject.getIsArchived() && validViewCall(fileInfo.getIsRead())) {
                BroadcastStatsReporter.updateFileStatistics(fileInfo.getFileID(), Actions.getInstance().getView(), "1");
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }
}
