package com.application.ui.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatTextView;

import com.application.R;
import com.application.beans.FileInfo;
import com.application.beans.Universal;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.ContentDbManager;
import unnamed.Logger;

/**
 * Detail screen of an interactive post (notification type 24): its title, sender and text, and
 * its interactive content (the first file's remote URL, else the post's link) in a web view. The
 * post comes in the "universal_object" extra, or is read from the broadcast table by the "id" and
 * "moduleId" extras. Opening it marks the post read; opened from a notification, back goes to the
 * post's module.
 */
public class InteractiveDetailActivity extends BaseActivity {

    public static final String TAG = "InteractiveDetailActivity";

    public Universal universal;
    public String moduleId;
    public String category = "dortevex";
    public boolean fromNotification;
    public boolean fromNotificationCenter;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interactive_detail);
        webView = findViewById(R.id.interactive_web_view);
        fromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        fromNotificationCenter = getIntent().getBooleanExtra("from_notification_center", false);
        moduleId = getIntent().getStringExtra("moduleId");
        if (getIntent().hasExtra("category")) {
            category = getIntent().getStringExtra("category");
        }
        universal = getIntent().getParcelableExtra("universal_object");
        if (universal == null) {
            universal = readPost(getIntent().getStringExtra("id"), moduleId);
        }
        if (universal == null) {
            finish();
            return;
        }
        moduleId = universal.getModuleID();
        ((AppCompatTextView) findViewById(R.id.text_title)).setText(universal.getTitle());
        ((AppCompatTextView) findViewById(R.id.text_by)).setText(universal.getBy());
        ((AppCompatTextView) findViewById(R.id.text_description)).setText(universal.getDescription());
        String url = contentUrl(universal);
        if (!TextUtils.isEmpty(url)) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
        markAsRead();
    }

    /** The newest stored row of the post, or null when there is none. */
    private Universal readPost(String broadcastId, String moduleId) {
        try (Cursor cursor = getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                "_moduleid=? AND _broadcastid=?", new String[]{moduleId, broadcastId}, "_id DESC")) {
            ArrayList<Universal> posts = Universal.retrieveFromDatabase(cursor);
            return posts.isEmpty() ? null : posts.get(0);
        } catch (Exception e) {
            Logger.logException(TAG, e);
            return null;
        }
    }

    /** The first file's remote URL, else the post's link. */
    public static String contentUrl(Universal universal) {
        ArrayList<FileInfo> files = universal.getmArrayListFileInfo();
        if (files != null && !files.isEmpty() && files.get(0) != null && !TextUtils.isEmpty(files.get(0).getRemoteURL())) {
            return files.get(0).getRemoteURL();
        }
        return universal.getLink();
    }

    private void markAsRead() {
        try {
            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", universal.getBroadcastID());
            values.put("_moduleid", moduleId);
            ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        if (fromNotification || fromNotificationCenter) {
            startActivity(AppUtils.getNotificationBackIntent(this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), fromNotificationCenter, fromNotification));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
