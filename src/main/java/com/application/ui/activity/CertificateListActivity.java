/*
 * Shows the user's certificates for one of six recent months and lets the user open, download or
 * share each one. The month tabs built in setupTabs call fetchCertificates, which refills the
 * certificates list that the adapter displays, and updateEmptyState then switches between the list
 * and the empty panel. Item clicks copy the chosen item's URL, path, size and id into the fields
 * fileUrl, filePath, fileSize and broadcastId. openCertificate, downloadCertificate and
 * openCertificateAt all read those fields, so the fields must be set first. When the local file is
 * missing, a download starts, and its callback opens or shares the file afterwards.
 */
package com.application.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.CertificateData;
import com.application.beans.LanguagesKeySet;
import com.application.beans.ResponseListener;
import com.application.utils.ApplicationLoader;
import com.application.utils.LinearLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.ActivityUtils;
import unnamed.BroadcastRepository;
import unnamed.AppUtils;
import unnamed.CertificateAdapter;
import com.application.ui.activity.BaseActivity;
import unnamed.FileDownloadTask;
import unnamed.Logger;

public class CertificateListActivity extends BaseActivity implements CertificateAdapter.OnItemClickListener{
    public BaseActivity activity;
    public Context context;
    public Toolbar toolbar;
    public AppCompatTextView titleView;
    public ImageView backButton;
    /**
     * Hold the download details of the certificate picked most recently; each click or share
     * overwrites them.
     */
    public String fileSize,fileUrl,broadcastId,filePath;
    public String moduleId;
    public RecyclerView recyclerView;
    public CertificateAdapter adapter;
    /**
     * Raw list of CertificateData objects that is also held by the adapter; it is cleared and
     * refilled in place, so the adapter keeps seeing the same instance.
     */
    public ArrayList certificates;
    public TabLayout tabLayout;
    public LinearLayout emptyLayout;
    public FrameLayout emptyContainer;
    public AppCompatTextView welcomeTitleView, welcomeDescView;
    public AppCompatButton refreshButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_list);
        context = this;
        activity = this;
        // Created before setupRecyclerView so the adapter receives this exact list.
        certificates = new ArrayList<>();
        // Must run first because setupTabs, setupRecyclerView and updateEmptyState use the views
        // it looks up.
        initViews();
        // Runs before initToolbar because the toolbar title is built from moduleId.
        getIntentData();
        initToolbar();
        setupTabs();      // month tabs
        setupRecyclerView();
        // Relies on backButton, which initToolbar found.
        setupToolbarAndListeners();
        AppUtils.scheduleOfflineSync(this, 127);
    }


    private void initToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            titleView = findViewById(R.id.title_view);
            // The title is looked up for the "Post" module with the moduleId read from the intent.
            titleView.setText(AppUtils.getModuleTitle("Post",moduleId));
            backButton = findViewById(R.id.back_button);
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    private void initViews() {
        tabLayout = findViewById(R.id.detailTabs);
        recyclerView = findViewById(R.id.list);
        emptyContainer = findViewById(R.id.empty_container);
        welcomeTitleView = findViewById(R.id.welcomeTitleView);
        welcomeDescView = findViewById(R.id.welcomeDescView);
        refreshButton =findViewById(R.id.refreshButton);
         refreshButton = findViewById(R.id.refreshButton);
        // The button label comes from the language key set, which is given the bundled resource
        // string.
        refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.app_refresh_button)));
        emptyLayout = findViewById(R.id.emptyLayout);
    }

    /**
     * Opens the selected file in PdfRendererActivity when it is already on disk; otherwise it
     * downloads the file with position -1, and the download callback calls this method again.
     */
    private void openCertificate() {
        try {
            if (checkIfFileExists(filePath)){
                Intent intent = new Intent(activity, PdfRendererActivity.class);
                intent.putExtra("id", broadcastId);
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("category", "Certificate");
                intent.putExtra("filelink", fileUrl);
                intent.putExtra("filesize", fileSize);
                intent.putExtra("path", filePath);
                startActivity(intent);
                ActivityUtils.applyOpenTransition(activity);
            }
            else {
                // -1 tells the download callback to reopen the file instead of sharing it.
                downloadCertificate(-1,true);
            }


        }catch (Exception e){
            Logger.logError(TAG, e);
        }
    }

    private void setBackClickListener() {
        try {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity finishes first, then the close transition is applied to it.
                    finish();
                    ActivityUtils.applyCloseTransition(activity);
                }
            });

        }catch (Exception e){
            Logger.logError(TAG, e);
        }
    }

    private void setupToolbarAndListeners() {
        setToolBarOption();
        setBackClickListener();
    }

    private void getIntentData() {
        try {
            BaseBundle baseBundle = this.getIntent().getExtras();
            if (baseBundle != null) {
                // moduleId stays unset when the extra is absent.
                if (baseBundle.containsKey("moduleId"))
                    moduleId = baseBundle.getString("moduleId");
            }
        }catch (Exception e){
            Logger.logError(TAG, e);
        }
    }
    /**
     * Needs a network connection and a non-empty URL, path and size; if any of these is missing,
     * only the download-again message is shown.
     */
    public final void downloadCertificate(final int position, boolean showProgress) {
        try{
            if (AppUtils.isNetworkConnected() && !TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileSize)) {
                // Snapshots the fields because the download finishes later, and a click in the
                // meantime can overwrite them; the callback restores this snapshot before it opens
                // the file.
                final String downloadUrl = fileUrl, downloadPath = filePath, downloadSize = fileSize, downloadId = broadcastId;
                // fileSize must parse as a long; the click handlers turn an empty size into "0"
                // for this reason, and any other non-numeric text throws an error that is caught
                // and logged below.
                FileDownloadTask downloadTask = new FileDownloadTask(context, false, false, fileUrl, filePath, 4,Long.parseLong(fileSize), TAG, showProgress);
                downloadTask.execute();

                downloadTask.setCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onResult(boolean success, String message) {
                            if (success) {
                                // Checks the snapshot path, not the current field, because the
                                // field may have changed.
                                if (checkIfFileExists(downloadPath)) {
                                    // -1 opens the downloaded file, otherwise the item at position is handled
                                    if(position==-1) {
                                        fileUrl = downloadUrl;
                                        filePath = downloadPath;
                                        fileSize = downloadSize;
                                        broadcastId = downloadId;
                                        openCertificate();
                                    }
                                    else openCertificateAt(position);
                                } else {
                                    ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                }
                            } else {
                                ActivityUtils.showMessage(activity,LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                    }
                });
            } else {
                ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
            }
        }catch (Exception e){
            Logger.logError(TAG, e);
        }
    }
    /**
     * Requests the certificates of one month for the current user and rebuilds the list from the
     * reply.
     */
    public final void fetchCertificates(String date,boolean showProgress){
        try{
            if (AppUtils.isNetworkConnected()){
                // date is "MM yyyy"
                String[] parts = date.split(" ");

                JsonObject json = new JsonObject();
                // The month key is split into parts, and the path ends with the user id, then the
                // year (parts[1]), then the month (parts[0]); a key without a space throws an
                // error that is caught and logged at the end of this method.
                String url = "https://certificates.example/api/certificates/" + ApplicationLoader.getInstance().getAppComponent().getUserId() + "/" + parts[1].trim() + "/" + parts[0].trim();
                BroadcastRepository.getInstance().fetchResponse(activity, 0, url, json.toString(), true, getString(R.string.processing_request), new ResponseListener() {
                    @Override
                    public void onFailureResponse(String error) {
                        // The progress dialog is dismissed before the empty state is shown.
                        AppUtils.dismissDialog();
                        updateEmptyState(0);
                        // A rejected response comes here: the month shows no certificates.
                        certificates.clear();
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            // Cleared before parsing, so a reply that fails the check below leaves
                            // the month empty.
                            certificates.clear();
                            // The data array is parsed only when AppUtils.isModuleValidSafely
                            // accepts the response.
                            if (AppUtils.isModuleValidSafely(response)){
                                JsonObject responsePayload = JsonParser.parseString(response).getAsJsonObject();
                                if (responsePayload.has("data")) {
                                    JsonArray certificateResponseList = responsePayload.get("data").getAsJsonArray();
                                    // The list is refilled in response order.
                                    for (int i = 0; i < certificateResponseList.size(); i++) {
                                        JsonObject certificateResponse = certificateResponseList.get(i).getAsJsonObject();
                                        CertificateData certificateData = new CertificateData();
                                        // Each JSON entry fills one new CertificateData through
                                        // dataSetter.
                                        certificateData.dataSetter(certificateResponse);
                                        certificates.add(certificateData);
                                    }
                                   adapter.notifyDataSetChanged();

                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Zero items shows the welcome panel; any other count shows the list.
                            updateEmptyState(certificates.size());
                        }catch (Exception e){
                            Logger.logError(TAG, e);
                        }
                    }
                });
            }else {
                Toast.makeText(context, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            Logger.logError(TAG, e);
        }
    }
    public final void setupRecyclerView() {
        try {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter shares the certificates list and reports item clicks back to this
            // activity through onItemClick.
            adapter  = new CertificateAdapter(activity, certificates,this);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
        }
        catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    public final void setupTabs() {
        try {
            // Removes any existing tabs, but the selection listener below is added again on every
            // call.
            tabLayout.removeAllTabs();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tag holds the "MM yyyy" key; concatenating it with an empty string turns
                    // it into a String for fetchCertificates.
                    fetchCertificates(tab.getTag()+"", false);
                }
                @Override public void onTabReselected(TabLayout.Tab tab) {}
                @Override public void onTabUnselected(TabLayout.Tab tab) {}
            });

            // Get current date components
            DateFormat monthYearUpperFormat = new SimpleDateFormat("MMM yy", Locale.ENGLISH);
            // This numeric format matches the "MM yyyy" split in fetchCertificates.
            DateFormat numericMonthYear = new SimpleDateFormat("MM yyyy", Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();

            // i runs from 0 to 5, giving six tabs; because the calendar steps back one month per
            // pass, tab i is i months before the current month.
            for (int i = 0; i <= 5; i++) {
                final TabLayout.Tab tab = tabLayout.newTab();
                String monthYear = monthYearUpperFormat.format(calendar.getTime());
                String key = numericMonthYear.format(calendar.getTime());

                // The tab shows the short month and two-digit year in upper case, while the tag
                // keeps the numeric key.
                tab.setText(monthYear.toUpperCase());
                tab.setTag(key.toUpperCase());
                tabLayout.addTab(tab);
                // Calendar.add carries over into the year, so stepping back from January yields
                // December of the year before.
                calendar.add(Calendar.MONTH, -1);
                if (i == 0) {
                    // Selects the newest month after a 120 ms delay on a Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            tab.select();
                        }
                    }, 120L);
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            switch (view.getId()) {
                case R.id.btnDownload:
                // Download and open share one path: the item's details are copied into the fields,
                // then openCertificate either shows the file or downloads it.
                case R.id.btnOpen: {
                    try {
                        CertificateData data = (CertificateData) certificates.get(position);

                        fileUrl = data.getFileURL();
                        filePath = data.getFilePath();
                        fileSize = data.getFileSize();
                        broadcastId = data.getBroadcastID();
                        // An empty size becomes "0" so Long.parseLong in downloadCertificate does
                        // not fail.
                        if (TextUtils.isEmpty(fileSize)) {
                            fileSize = "0";
                        }
                        openCertificate();
                    }catch (Exception e){
                        Logger.logError(TAG, e);
                    }
                }break;


                // Sharing copies the file out, or first downloads it; view ids that match no case
                // are ignored.
                case R.id.btnShare:
                    openCertificateAt(position);
                    break;
            }
        }catch (Exception e){

            Logger.logError(TAG, e);
        }
    }

    /**
     * count is the number of loaded certificates; zero selects the empty welcome panel.
     */
    public void updateEmptyState(int count) {
        try{
            if (count==0){
                recyclerView.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.VISIBLE);
                // The refresh button is hidden in both branches.
                refreshButton.setVisibility(View.GONE);
                // The welcome title adds the module key for moduleId after the localized greeting.
                welcomeTitleView.setText(LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.app_welcome))+" "+ AppUtils.getModuleKey(moduleId));
                welcomeDescView.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(getResources().getString(R.string.app_welcome_desc)));
            }
            else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
            }

        }catch(Exception e){
            Logger.logError(TAG, e);
        }
    }
    /**
     * Shares the certificate at position, downloading it first when the file is missing; it also
     * sets the shared fields exactly as a click does.
     */
    public final void openCertificateAt(int position) {
        try {
            CertificateData data = (CertificateData) certificates.get(position);

            fileUrl = data.getFileURL();
            filePath = data.getFilePath();
            fileSize = data.getFileSize();
            broadcastId = data.getBroadcastID();
            if (TextUtils.isEmpty(fileSize)) {
                fileSize = "0";
            }
            // The share copy takes its name from the last path segment of the file URL.
            String sharedCertificateFile = AppUtils.buildDownloadPath(29, false, AppUtils.getLastPathSegment(data.getFileURL()));
            if (!checkIfFileExists(data.getFilePath())) {
                // Passing the real position makes the download callback call this method again,
                // which then shares the file.
                downloadCertificate(position, true);
            } else {
                File sourceCertificateFile = new File(data.getFilePath());
                File destinationShareFile = new File(sharedCertificateFile);
                // The file is shared only when the copy reports success; if the copy fails,
                // nothing is shown.
                boolean status = AppUtils.copyFile(sourceCertificateFile, destinationShareFile);
                if (status) {
                    AppUtils.shareFile(context, destinationShareFile, 4);
                }
            }
        }
        catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }


}
