/*
 * Opens a knowledge bank document in a WebView, picked by the type, id and module id passed in the
 * launching intent. onCreate finds the views and then reads the intent, and loadDocument queries
 * the content provider and stores the first matching row's title and HTML body. showContent sends
 * a non-empty body to setupWebView and otherwise shows a welcome panel. Back presses step through
 * WebView history before closing, and the two inner clients drive the progress bar and keep
 * navigation to http and https links.
 */
package com.application.ui.activity;

import com.application.R;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.application.beans.LanguagesKeySet;
import com.application.ui.view.SmoothProgressBar;

import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.EdgeToEdgeHelper;
import unnamed.KnowledgeBankProviderTable;
import unnamed.Logger;

/**
 * Shows a knowledge bank document from the local content provider in a WebView,
 * or a welcome message when the document has no content.
 */
public class KnowledgeBankDocumentActivity extends BaseActivity {
    public static final String TAG = "KnowledgeBankDocumentActivity";
    public Intent intent;
    public String title, documentId, type;
    public String moduleId;

    public LinearLayout rootLayout;
    public Toolbar toolbar;
    public AppCompatTextView toolbarTitle;
    public ImageView backButton;
    public FrameLayout contentFrame;
    public WebView webView;
    public SmoothProgressBar progressBar;
    public AppCompatTextView documentTitleView;
    public FrameLayout emptyStateLayout;
    public AppCompatTextView welcomeTitle, welcomeDesc;
    public AppCompatButton refreshButton;

    /**
     * Nothing in this class reads or writes this field after it is set to zero.
     */
    public int currentState = 0;

    /**
     * Both fields are filled only by loadDocument from the first matching provider row, and stay
     * null when no row matches.
     */
    public String documentTitle;
    public String documentDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_bank_document);

        // Back first walks the WebView's own history, so links opened inside the page are undone
        // one at a time before the activity closes with the exit animation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                    ActivityUtils.applyExitAnimation(KnowledgeBankDocumentActivity.this);
                }
            }
        });
        // The order matters: getIntentData runs loadDocument and showContent at once, and these
        // write to the toolbar title, WebView and empty-state views, so initToolbar and initViews
        // must run before it.
        setSecurity();
        initToolbar();
        initViews();
        getIntentData();
        setupListeners();
        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootLayout);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.app_knowledge));
        backButton = findViewById(R.id.iv_back);
        setSupportActionBar(toolbar);
    }

    private void initViews() {
        // Each lookup throws nothing on its own, but the setText on refreshButton would throw if
        // the layout lacked btnRefresh; the catch keeps onCreate going.
        try {
            rootLayout = findViewById(R.id.root_layout);
            contentFrame = findViewById(R.id.content_frame);
            webView = findViewById(R.id.webView);
            progressBar = findViewById(R.id.progress_bar);
            documentTitleView = findViewById(R.id.document_title);
            emptyStateLayout = findViewById(R.id.frlEmpty);
            welcomeTitle = findViewById(R.id.txtWelcome);
            welcomeDesc = findViewById(R.id.txtMessage);
            refreshButton = findViewById(R.id.btnRefresh);
            refreshButton = findViewById(R.id.btnRefresh);
            // The label comes from LanguagesKeySet, with the bundled string resource passed in as
            // the fallback.
            refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.app_refresh_button)));
            refreshButton.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupWebView() {
        try {
            webView.setWebChromeClient(new ProgressChromeClient());
            webView.setWebViewClient(new DocumentWebViewClient());
            try {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
                // Each setting sits in its own inner try, so a failing setting does not stop the
                // document from loading below.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setSaveFormData(true);
                webView.getSettings().setSavePassword(true);
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            // A null base URL loads the stored HTML as inline data, so relative links inside it
            // have no origin to resolve against.
            webView.loadDataWithBaseURL(null, documentDesc, "text/html", "UTF-8", null);
            // The listener returns true, which consumes every long press, so no text-selection or
            // context menu appears over the document.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            webView.setLongClickable(false);

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupListeners() {
        try {
            backButton.setOnClickListener(view -> {
                finish();
                ActivityUtils.applyExitAnimation(this);
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void getIntentData() {
        try {
            intent = getIntent();
            type = intent.getStringExtra("type");
            documentId = intent.getStringExtra("id");
            title = intent.getStringExtra("title");
            moduleId = intent.getStringExtra("moduleId");
            // finish() does not end this method, so the code below still runs; if title is null,
            // title.toUpperCase() throws, the catch logs it, and loadDocument is skipped.
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(documentId)) {
                finish();
            }
            toolbarTitle.setText(title.toUpperCase());
            loadDocument();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public final void loadDocument() {
        try {
            // All three columns must match; the sort by tag id decides which row counts as first
            // when several rows share the same id, type and module.
            String selection = "_knowledge_bank_id=? AND _knowledge_bank_type=? AND _knowledge_bank_module_id=?";

            Cursor cursor = getContentResolver().query(
                    KnowledgeBankProviderTable.CONTENT_URI,
                    null,
                    selection,
                    new String[]{documentId, type, moduleId},
                    "_knowledge_bank_tag_id ASC"
            );

            // Only the first row is read, for example the one with the lowest tag id among
            // matches; an empty result leaves both fields null, which leads showContent to the
            // welcome state.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                documentTitle = cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_title"));
                documentDesc = cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_desc"));
            }
            if (cursor != null) {
                cursor.close();
            }

            // This runs even when nothing was found, so the screen always ends in either the
            // document or the welcome panel.
            showContent();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void showContent() {
        try {
            if (!TextUtils.isEmpty(documentTitle)) {
                documentTitleView.setText(documentTitle);
            }

            // An empty or null body, such as when no row matched, shows the welcome panel instead
            // of a blank WebView.
            if (!TextUtils.isEmpty(documentDesc)) {
                setupWebView();
            } else {
                showWelcomeState();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void showWelcomeState() {
        try {
            webView.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // The title joins the localized welcome text, a space and the key AppUtils returns for
            // moduleId.
            welcomeTitle.setText(LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.app_welcome)) + " " + AppUtils.getModuleKey(moduleId));
            // Here the module key is joined into the fallback text before the call, so the whole
            // sentence is what LanguagesKeySet falls back to.
            welcomeDesc.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(getResources().getString(R.string.app_welcome_desc) + " " + AppUtils.getModuleKey(moduleId) + ", it will show up here."));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AnalyticsTracker.trackScreen("KnowledgeBank Document", this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar home item closes the screen the same way as the toolbar back icon.
            case android.R.id.home:
                finish();
                ActivityUtils.applyExitAnimation(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar shows for any progress below 100 and hides at 100, so it appears again each
            // time a followed link starts loading.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public class DocumentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A null URL gives a null scheme, which fails both checks below and is dropped.
            String scheme = url != null ? Uri.parse(url).getScheme() : null;
            // Returning true without loading means any scheme other than http or https, such as
            // mailto, is ignored and nothing opens.
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return true;
            }
            // http and https links load inside this same WebView, adding to the history the back
            // callback walks.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }
}
