/*
 * Shows one recruitment broadcast in detail and lets the user like it, share it, apply for it or
 * refer a phone contact. onCreate finds the views and registers the contacts-permission launcher,
 * then reads the intent. Only for the Recruitment category is the Universal extra copied into the
 * fields and drawn by populateViews, which also marks the row read. Like, share, read and
 * self-apply changes are written back through the content resolver and reported through
 * BroadcastStatsReporter and EventTracker, and supportInvalidateOptionsMenu keeps the toolbar
 * icons in step with isLiked and sharingEnabled. Referrals go from a button through sendReferral,
 * using either the user's own profile or a contact picked under request code 2512, to
 * submitReferral, whose accepted response can mark the broadcast self-applied.
 */
package com.application.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import androidx.core.content.ContextCompat;
import unnamed.EventTracker;
import org.json.JSONException;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.PermissionCallback;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import unnamed.TargetedContract;
import unnamed.TrainingContract;

/**
 * Nearly all state is held in public fields so that the static accessors below and the anonymous
 * listeners can reach it. The fields are filled during onCreate, and the views are usable only
 * after initToolbar and initViews have run.
 */
public class RecruitmentDetailActivity extends BaseActivity {

    /**
     * Used as the log tag for most Logger calls here and passed to ApiRequestTask as the request
     * tag.
     */
    public static final String TAG = RecruitmentDetailActivity.class.getSimpleName();

    // Universal object of the broadcast
    public Universal universal = new Universal();

    /**
     * Starts empty and is replaced only in bindUniversal, so openWebViewPage sends an empty link
     * when no Universal was bound.
     */
    public String pageLink = "";
    public Intent intent;
    public String broadcastId;
    public String moduleId;
    public String category;
    public String title;
    public String description;
    /**
     * Counts are kept as text. The like and share handlers parse them with Integer.parseInt, so a
     * null or non-integer value makes those handlers throw into their catch blocks before any
     * state changes.
     */
    public String likeCount;
    public String shareCount;
    public String viewCount;
    public String link;
    public String sentBy;
    public String sentDate;
    public String sentTime;
    public String linkCopy;
    public String publicUrl;
    public String contactName;
    public String contactEmail;
    public Context context;

    // Flags for toggling various UI states
    public boolean fromNotification = false;
    public boolean fromNotificationCenter = false;
    public boolean sharingEnabled = false;
    public boolean isLiked = false;
    /**
     * Copied from the Universal. When it is false, markAsRead also writes an incremented view
     * count, once per bind.
     */
    public boolean isRead;
    /**
     * Set from the Universal, or after an accepted self-apply request. When it is true,
     * updateSelfApplyVisibility hides the self-apply button and writes the flag to the broadcast
     * table.
     */
    public boolean selfApplied = false;


    /**
     * Holds the contact warning dialog currently shown, so showContactWarning can dismiss an
     * earlier one and the cancel button can clear it.
     */
    public AlertDialog dialog = null;

    // Launcher for the contacts permission request
    public ActivityResultLauncher permissionLauncher;

    // User id from app component
    public String userId = "";

    public Toolbar toolbar;
    public AppCompatTextView toolbarTitle;

    public FrameLayout contentContainer;
    public View emptyView;
    public SwipeRefreshLayout swipeRefresh;
    public NestedScrollView scrollView;
    public AppCompatTextView titleText;
    public AppCompatTextView byText;
    public WebView webView;
    public FrameLayout frameContainer;
    public LinearLayout linkLayout;
    public AppCompatTextView likeText, shareCountText, viewCountText, sourceText;
    public AppCompatTextView detailsLabel;

    // Refer Button Related Declaration
    public AppCompatButton selfApplyButton;
    public AppCompatButton referButton;
    public ImageView backButton;


    private void setupPlaceholders() {

    }

    /**
     * Wires up the link row and the like toggle. Both handlers return early for an archived
     * Universal, so an archived broadcast can still be read but cannot be liked or opened in the
     * web view.
     */
    private void setupClickListeners() {
        try {
            // add on click listener for link layout
            linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (universal != null && universal.getIsArchived()) {
                        return;
                    }
                    openWebPage(RecruitmentDetailActivity.this);
                }
            });
            // add on click listener to like text
            likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (universal != null && universal.getIsArchived()) {
                            return;
                        }
                        // The branch on isLiked makes the like text a toggle. The toolbar like
                        // item reaches this same code through performClick.
                        if (!isLiked) {
                            // The count changes only when AppUtils.containsUnitSuffix reports
                            // false for the incremented text; for example, likeCount "12" becomes
                            // "13". A null or non-integer likeCount makes parseInt throw, and the
                            // outer catch logs it before anything is written.
                            if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) + 1))) {
                                likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                            }
                            // checking category
                            if (category.equalsIgnoreCase("dortevex")) {

                                ContentValues values = new ContentValues();
                                values.put("_dortevex_is_like", "true");
                                values.put("_dortevex_seen_no", likeCount);
                                getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});


                            } else if (category.equalsIgnoreCase("Recruitment")) {

                                ContentValues values = new ContentValues();
                                values.put("_islike", "true");
                                values.put("_likecount", likeCount);
                                getContentResolver().update(BroadcastContract.CONTENT_URI, values, "_broadcastid=?", new String[]{broadcastId});


                            } else if (category.equalsIgnoreCase("training")) {

                                ContentValues values = new ContentValues();
                                values.put("_training_is_like", "true");
                                values.put("_training_seen_no", likeCount);
                                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});


                            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                                // update is targeted table for targeted notification
                                ContentValues values = new ContentValues();
                                values.put("_target_is_like", "true");
                                values.put("_target_seen_no", likeCount);
                                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});



                            }

                            // The view is repainted from the new count and flag directly, without
                            // reading the provider back.
                            isLiked = true;
                            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_blue, 0, 0, 0);
                            likeText.setText(likeCount);
                            likeText.setTextColor(getResources().getColor(R.color.blue_light));

                            // send auth add like information for authentication user
                            BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                            // track event
                            EventTracker.trackEvent(EventTracker.buildEvent(moduleId,
                                    category, Actions.getInstance().getLike(), broadcastId, title));
                        } else if (isLiked) {
                            // The decrement stops at zero: likeCount "0" would give -1, which the
                            // ternary turns into "0", while "5" becomes "4".
                            if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) - 1))) {
                                likeCount = String.valueOf((Integer.parseInt(likeCount) - 1 < 0) ? 0 : Integer.parseInt(likeCount) - 1);
                            }

                            if (category.equalsIgnoreCase("dortevex")) {

                                ContentValues values = new ContentValues();
                                values.put("_dortevex_is_like", "false");
                                values.put("_dortevex_seen_no", likeCount);
                                getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});


                            } else if (category.equalsIgnoreCase("Recruitment")) {

                                ContentValues values = new ContentValues();
                                values.put("_islike", "false");
                                values.put("_likecount", likeCount);
                                getContentResolver().update(BroadcastContract.CONTENT_URI, values, "_broadcastid=?", new String[]{broadcastId});


                            } else if (category.equalsIgnoreCase("training")) {

                                ContentValues values = new ContentValues();
                                values.put("_training_is_like", "false");
                                values.put("_training_seen_no", likeCount);
                                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});


                            } else if (category.equalsIgnoreCase("TargetedNotification")) {

                                // update is targeted table for targeted notification
                                ContentValues values = new ContentValues();
                                values.put("_target_is_like", "false");
                                values.put("_target_seen_no", likeCount);
                                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});


                            }

                            // An unlike is reported through reportForBroadcast instead of the
                            // lookup variant used for a like, and it sends no EventTracker event.
                            isLiked = false;
                            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
                            likeText.setText(likeCount);
                            likeText.setTextColor(getResources().getColor(R.color.gray_default));

                            // send auth remove like information for authentication user
                            BroadcastStatsReporter.reportForBroadcast(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");

                        }
                        // invalidate option menu
                        supportInvalidateOptionsMenu();
                    } catch (Exception e) {
                        Logger.logError(TAG, e);

                    }
                }
            });
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }

    }

    /**
     * Sets the five colours the refresh spinner cycles through. It is called from onCreate after
     * initViews has found swipeRefresh.
     */
    private void setupSwipeColors() {
        swipeRefresh.setColorSchemeColors(
                Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED")
        );
    }

    /**
     * Pull-to-refresh reloads nothing. The spinner is stopped as soon as it starts, because the
     * shown content is only ever bound from the intent.
     */
    private void setupRefreshListener() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    // method for init all
    private void initAll() {
        // Runs after getIntentData in onCreate. The listeners attached here read the activity's
        // fields when clicked, not when attached.
        setupPlaceholders();
        setupClickListeners();
        setToolBarOption();
        setupRefreshListener();
    }

    /**
     * Adds _viewcount to the caller's values only for an unread broadcast, so reopening a read one
     * does not count it twice; for example, viewCount "41" puts 42. A non-integer viewCount is
     * logged and no count is added, but the caller still writes the read flag.
     */
    private void updateViewCountValues(ContentValues values) {
        try {
            // update text view count if it has not been updated yet
            if (!isRead && !AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(viewCount) + 1))) {
                // update view count value
                values.put("_viewcount", Integer.parseInt(viewCount) + 1);
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Called from populateViews on every bind. The row is matched on both broadcast id and module
     * id, and viewCountText on screen is left unchanged.
     */
    private void markAsRead() {
        try {
            // create content values instance
            ContentValues values = new ContentValues();
            // mark current broadcast as read
            values.put("_isread", "true");
            // update view count values for read broadcast
            updateViewCountValues(values);
            // update broadcast
            getContentResolver().update(BroadcastContract.CONTENT_URI, values, "_broadcastid=? AND _moduleid=?", new String[]{broadcastId, moduleId});

        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }


    // Static accessors used by the listeners
    public static AlertDialog getDialog(RecruitmentDetailActivity activity) {
        return activity.dialog;
    }

    public static boolean isLiked(RecruitmentDetailActivity activity) {
        return activity.isLiked;
    }

    public static boolean isFromNotification(RecruitmentDetailActivity activity) {
        return activity.fromNotification;
    }

    public static boolean isFromNotificationCenter(RecruitmentDetailActivity activity) {
        return activity.fromNotificationCenter;
    }

    public static String getCategory(RecruitmentDetailActivity activity) {
        return activity.category;
    }

    public static String getLikeCountValue(RecruitmentDetailActivity activity) {
        return activity.likeCount;
    }

    public static String getTitleText(RecruitmentDetailActivity activity) {
        return activity.title;
    }

    public static String getBroadcastId(RecruitmentDetailActivity activity) {
        return activity.broadcastId;
    }

    public static String getModuleId(RecruitmentDetailActivity activity) {
        return activity.moduleId;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(RecruitmentDetailActivity activity) {
        return activity.swipeRefresh;
    }

    public static AppCompatTextView getLikeText(RecruitmentDetailActivity activity) {
        return activity.likeText;
    }


    public static ActivityResultLauncher getPermissionLauncher(RecruitmentDetailActivity activity) {
        return activity.permissionLauncher;
    }

    public static Universal getUniversal(RecruitmentDetailActivity activity) {
        return activity.universal;
    }

    public static void setDialog(RecruitmentDetailActivity activity, AlertDialog dialog) {
        activity.dialog = dialog;
    }

    public static void setLiked(RecruitmentDetailActivity activity, boolean isLiked) {
        activity.isLiked = isLiked;
    }

    public static void setLikeCountValue(RecruitmentDetailActivity activity, String value) {
        activity.likeCount = value;
    }

    /**
     * Routes to applySelfApplied, so passing false only re-applies the current button visibility.
     */
    public static void markSelfApplied(RecruitmentDetailActivity activity, boolean flag) {
        activity.applySelfApplied(flag);
    }


    public static boolean hasContactsPermission(RecruitmentDetailActivity activity) {
        return activity.checkContactsPermission();
    }

    /**
     * Shared entry point for both referral buttons. True submits the user's own profile; false
     * goes through the contact warning and the picker.
     */
    public static void startReferral(RecruitmentDetailActivity activity, boolean selfApply) {
        activity.sendReferral(selfApply);
    }

    // Get Data from intent
    private void getIntentData() {
        // get intent and assign object to intent
        intent = getIntent();
        // check intent instance is null or not
        if (intent != null) {
            try {
                // get intent data
                broadcastId = intent.getStringExtra("id");
                // Appending "" turns a missing extra into the text "null". The emptiness check
                // below therefore catches only an extra that is present but empty, while a missing
                // category just matches no branch later on.
                category = intent.getStringExtra("category") + "";
                moduleId = intent.getStringExtra("moduleId");
                // get boolean extra data
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                // check id
                if (TextUtils.isEmpty(broadcastId) || TextUtils.isEmpty(category)) {
                    // finish activity
                    finish();
                    // apply exit transition
                    ActivityUtils.applyExitTransition(this);
                    // finish() does not end onCreate, so the remaining setup steps still run after
                    // this return.
                    return;
                }
                // check category type
                if (category.equalsIgnoreCase("Recruitment")) {
                    // get universal object
                    universal = intent.getParcelableExtra("universal_object");
                    // bind universal
                    bindUniversal(universal);
                }
            } catch (Exception e) {
                // A failure while reading the extras closes the screen the same way as a missing
                // id or category.
                Logger.logError(TAG, e);
                // finish activity
                finish();
                // apply exit transition
                ActivityUtils.applyExitTransition(this);
            }
        }
    }


    /**
     * Static wrapper so the link row's anonymous listener can open the page.
     */
    public static void openWebPage(RecruitmentDetailActivity activity) {
        activity.openWebViewPage();
    }

    public static String getTag() {
        return TAG;
    }

    // load user related settings
    private void loadUserSettings() {
        try {
            // get userId from application component
            userId = ApplicationLoader.getInstance().getAppComponent().getUserId();

            // The ad manager is given this activity, the toolbar and the byline view. It runs
            // after initViews, so both views already exist.
            AdManager.getInstance(this).loadAd(this, this, toolbar, byText);

        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    // register the contacts permission request
    private void registerContactPicker() {
        // Registered during onCreate because the AndroidX result API requires registration before
        // the activity is started. showContactWarning and the permission retry both launch this
        // same launcher.
        this.permissionLauncher = registerForActivityResult(new RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object callbackObject) {
                // The RequestPermission contract delivers the grant result as a Boolean.
                handlePermissionResult((Boolean) callbackObject);
            }

            private void handlePermissionResult(Boolean isAllowed) {
                if (isAllowed) {
                    // Once permission is granted, the phone-number picker opens with request code
                    // 2512, which onActivityResult routes to handleContactPick. This is the same
                    // path showContactWarning takes when permission is already held.
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(pickIntent, 2512);
                } else {
                    // A denied result is handed to PermissionManager, which reports back through
                    // the callback which follow-up dialog to show.
                    PermissionManager.getInstance().resolvePermissions(isAllowed, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(ArrayList permissions, ArrayList grantedList, ArrayList deniedList, int from) {
                            // The REQUEST_AGAIN branch re-requests the first listed permission when its
                            // dialog is declined. The OPEN_SETTINGS branch lists the permissions still
                            // not granted and opens this app's settings page instead.
                            if (from == PermissionManager.REQUEST_AGAIN) {
                                AppUtils.showPermissionDialog(RecruitmentDetailActivity.this, false, (String[]) permissions.toArray(new String[0]), new PermissionDeniedAction() {
                                    @Override
                                    public void onAllowed() {
                                    }

                                    @Override
                                    public void onDenied() {
                                        // request the permission again
                                        PermissionManager.getInstance().requestPermission(RecruitmentDetailActivity.this,
                                                (String) permissions.get(0),
                                                getPermissionLauncher(RecruitmentDetailActivity.this));
                                    }
                                });
                            } else if (from == PermissionManager.OPEN_SETTINGS) {
                                AppUtils.showPermissionDialog(RecruitmentDetailActivity.this, true, (String[]) PermissionManager.getInstance().getNonGrantedPermissions(RecruitmentDetailActivity.this, permissions).toArray(new String[0]), new PermissionDeniedAction() {
                                    @Override
                                    public void onAllowed() {
                                    }

                                    @Override
                                    public void onDenied() {
                                        // Open application settings
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // The settings screen is addressed with a package URI
                                        // built from the application context's package name.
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
    }

    // Init and configure toolbar
    private void initToolbar() {

        // Runs first in onCreate because populateViews, reached from getIntentData, writes to
        // toolbarTitle.
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        // Left blank until populateViews sets the module key as the title.
        toolbarTitle.setText("");


        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish activity
                finish();
                // apply exit transition
                ActivityUtils.applyExitTransition(RecruitmentDetailActivity.this);

                try {
                    // finish() only schedules the close, so startActivity still works here. For a
                    // notification launch, the intent from AppUtils.getRedirectIntent, built from
                    // the category, the module and the Universal's group and tag ids, is started.
                    // onBackPressed and the home menu item repeat this logic.
                    if (isFromNotification(RecruitmentDetailActivity.this) || isFromNotificationCenter(RecruitmentDetailActivity.this)) {
                        // get redirect intent
                        Intent redirectIntent = AppUtils.getRedirectIntent(RecruitmentDetailActivity.this, getCategory(RecruitmentDetailActivity.this), getModuleId(RecruitmentDetailActivity.this), getUniversal(RecruitmentDetailActivity.this).getGroupType(), getUniversal(RecruitmentDetailActivity.this).getGroupID(), getUniversal(RecruitmentDetailActivity.this).getTagID(), isFromNotificationCenter(RecruitmentDetailActivity.this), isFromNotification(RecruitmentDetailActivity.this));
                        // start activity
                        startActivity(redirectIntent);
                    }
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
            }
        });

        // set up toolbar
        setSupportActionBar(toolbar);

    }

    // method for init ui views
    private void initViews() {

        // Must run before getIntentData, because bindUniversal calls populateViews, which writes
        // to these views.
        contentContainer = findViewById(R.id.container);
        emptyView = findViewById(R.id.empty_view);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        titleText = findViewById(R.id.title);
        byText = findViewById(R.id.by_text);

        // Detailed
        detailsLabel = findViewById(R.id.detailsLabel);
        detailsLabel.setText(LanguagesKeySet.getInstance().getApp_recruitment_details("DETAILS"));

        // initialize web view
        webView = findViewById(R.id.description);


        shareCountText = findViewById(R.id.share_count);
        viewCountText = findViewById(R.id.view_count);
        likeText = findViewById(R.id.like_count);
        sourceText = findViewById(R.id.source_text);
        linkLayout = findViewById(R.id.link_layout);
        scrollView = findViewById(R.id.scrollView);
        frameContainer = findViewById(R.id.bannerContainer);
        context = this;
        // get user data
        userId = ApplicationLoader.getInstance().getAppComponent().getUserId();


        // self apply button
        selfApplyButton = findViewById(R.id.btnPrimary);
        selfApplyButton.setText(LanguagesKeySet.getInstance().getApp_recruitment_self_apply("Self Apply"));
        selfApplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // check application category
                    if (universal != null && universal.getIsArchived()) {
                        return;
                    } else {
                        // start referral
                        startReferral(RecruitmentDetailActivity.this, true);
                    }
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
            }
        });

        // getIntentData has not run yet at this point, so selfApplied is still false and the
        // button starts visible. updateSelfApplyVisibility in populateViews later applies the
        // bound value.
        if (selfApplied){
            selfApplyButton.setVisibility(View.GONE);
        }else {
            selfApplyButton.setVisibility(View.VISIBLE);
        }

        // button to refer a contact
        referButton = findViewById(R.id.btnSecondary);
        referButton.setText(LanguagesKeySet.getInstance().getApp_recruitment_refer_from_contacts("Refer From Contacts"));
        referButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // check application category
                    if (universal != null && universal.getIsArchived()) {
                        return;
                    } else {
                        // show warning about selected contact
                        startReferral(RecruitmentDetailActivity.this, false);
                    }
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
            }
        });

    }

    // bind source text
    private void bindSourceText() {
        // An empty translated key falls back to the bundled string resource, which is parsed as
        // HTML. A translated text is set as plain text.
        if (TextUtils.isEmpty(LanguagesKeySet.getInstance().getApp_recruitment_view_source())) {
            sourceText.setText(Html.fromHtml(getResources().getString(R.string.app_recruitment_view_source)));
        } else {
            sourceText.setText(LanguagesKeySet.getInstance().getApp_recruitment_view_source());
        }
    }


    // Open the web view page
    private void openWebViewPage() {

        try {
            // WebViewActivity receives the category, the module id and pageLink, which is the
            // Universal's link or empty if none was bound.
            final Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("activityTitle", "open");
            intent.putExtra("link", this.pageLink);
            this.startActivity(intent);
            ActivityUtils.applyEnterTransition(this);

        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    // Zoom in animation on the title
    private void animateLikeIcon() {
        try {
            // Plays a 500 ms ZoomIn on the title view once in onCreate. A failure is only logged
            // at debug level.
            YoYo.with(Techniques.ZoomIn)
                    .duration(500)
                    .playOn(titleText);
        } catch (Exception e) {
            Logger.logDebug(TAG, e.toString());
        }
    }


    // Populate views with data
    private void populateViews() {
        // Called only from bindUniversal, so it runs once per bound Universal. Besides filling the
        // views, it marks the row read, may persist the self-applied flag, reports a read and
        // tracks an event. A null description is loaded as the text "null" because of the ""
        // prefix.
        try {
            // set title
            titleText.setText(title);
            // set description
            String data = "" + description;
            // load web view with description data
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

            // Each count is shown only when present; otherwise the layout's own text stays.
            // formatCompactNumber affects the display only, and the field keeps the raw value that
            // the handlers later parse.
            if (!TextUtils.isEmpty(likeCount)) {
                // set compact like count
                likeText.setText(AppUtils.formatCompactNumber(likeCount));
            }
            if (!TextUtils.isEmpty(viewCount)) {
                // set compact view count
                viewCountText.setText(AppUtils.formatCompactNumber(viewCount));
            }
            if (!TextUtils.isEmpty(shareCount)) {
                // set compact share count
                shareCountText.setText(AppUtils.formatCompactNumber(shareCount));
            }
            if (!TextUtils.isEmpty(sentBy)) {
                byText.setText(sentBy);
            }
            // check link
            if (TextUtils.isEmpty(link)) {
                // With no link the row is hidden, so its click listener cannot be reached.
                linkLayout.setVisibility(View.GONE);
            }
            // if broadcast is liked
            if (isLiked) {
                // Only the liked look is painted here. The unliked look is whatever the layout
                // defines.
                likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_blue, 0, 0, 0);
                likeText.setTextColor(getResources().getColor(R.color.blue_light));
                // set is like true
                isLiked = true;
            }

            // mark current broadcast as read
            markAsRead();
            // Applies selfApplied from the bound Universal and, when it is set, also writes the
            // flag to the database.
            updateSelfApplyVisibility();
            // invalidate option menu
            supportInvalidateOptionsMenu();

            // if has not been opened with public preview mode
            if (universal != null && !universal.getIsArchived()) {
                // send auth open information for authentication user
                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");

            }
            // track event
            EventTracker.trackEvent(EventTracker.buildEvent(moduleId,
                    category, Actions.getInstance().getRead(), broadcastId, title));
            // set toolbar title
            toolbarTitle.setText(AppUtils.getModuleKey(moduleId));

        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Called from populateViews and applySelfApplied. Each call with selfApplied true writes
     * _isselfapplied = true again, which leaves the row in the same state.
     */
    public final void updateSelfApplyVisibility() {
        if (selfApplied) {
            selfApplyButton.setVisibility(View.GONE);
            markSelfAppliedInDb();
        } else {
            selfApplyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show Contacts Warning
     */
    public final void showContactWarning() {
        // Create an Alert Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setMessage(LanguagesKeySet.getInstance().getApp_contact_warning("selected will be used by the concerned admins for communication regarding recruitment activities only."));
        // Not cancelable, so the user must choose OK or CANCEL, and only OK leads to the contact
        // picker.
        builder.setCancelable(false);
        builder.setTitle(LanguagesKeySet.getInstance().getApp_important("Important!"));
        builder.setPositiveButton(LanguagesKeySet.getInstance().getApp_ok("OK"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If permission is already held, the picker opens directly. Otherwise the result
                // arrives in the callback registered by registerContactPicker, which opens the
                // same picker when permission is granted.
                if (hasContactsPermission(RecruitmentDetailActivity.this)) {
                    // pick contact due to permission has been granted
                    Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(i, 2512);
                } else {
                    // request permission if it has not been given
                    PermissionManager.getInstance().requestPermission(RecruitmentDetailActivity.this, android.Manifest.permission.READ_CONTACTS, getPermissionLauncher(RecruitmentDetailActivity.this));

                }
            }
        });

        builder.setNeutralButton(LanguagesKeySet.getInstance().getApp_cancel("CANCEL"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // dialog close
                if (getDialog(RecruitmentDetailActivity.this) != null) {
                    getDialog(RecruitmentDetailActivity.this).dismiss();
                    // null the object
                    setDialog(RecruitmentDetailActivity.this, null);
                }
            }
        });

        // Any dialog still held from an earlier call is dismissed first, so repeated taps do not
        // stack warnings.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = builder.create();
        // show the alert dialog
        dialog.show();

        if (dialog != null) {
            // The buttons are styled after show() because AlertDialog creates its buttons only
            // when the dialog is shown; before that, getButton returns null.
            final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setBackgroundColor(Color.TRANSPARENT);
            positiveButton.setTextColor(Color.BLACK);

            final Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            negativeButton.setBackgroundColor(Color.TRANSPARENT);
            negativeButton.setTextColor(Color.GRAY);
        }
    }

    /**
     * Matches the row on broadcast id and module id, like markAsRead. Errors are only logged.
     */
    public final void markSelfAppliedInDb() {
        try {
            ContentValues values = new ContentValues();
            values.put("_isselfapplied", "true");
            getContentResolver().update(BroadcastContract.CONTENT_URI,
                    values,
                    "_broadcastid=? AND _moduleid=?",
                    new String[]{broadcastId, moduleId});
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }


    /**
     * Reads the name and number from the picked phone row and submits a non-self referral. The
     * email is never read from the contact, because getDefaultContactValue returns the localized
     * Not Available text. If the query or a column read fails, the stack trace is printed and the
     * referral is still submitted with whatever was read, possibly all empty strings.
     */
    public final void handleContactPick(Intent data) {
        Cursor cursor = null;
        String phoneNumber = "", email = "";
        String username = "";
        try {
            Uri result = data.getData();
            String id;
            cursor = getContentResolver().query(result, null, null, null, null);
            // The cursor must be positioned before reading. With no rows, the getCount check below
            // skips every read.
            cursor.moveToFirst();

            int phoneIdx = 0;
            int nameIdx = 0;

            if (cursor.getCount() > 0) {
                id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                nameIdx = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);


                phoneNumber = cursor.getString(phoneIdx);
                username = cursor.getString(nameIdx);
                email = getDefaultContactValue(cursor, id);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Logger.logDebug(TAG, "Refer Sending details");
            Logger.logDebug(TAG, username + " ..... ");
            Logger.logDebug(TAG, phoneNumber + " ..... ");
            Logger.logDebug(TAG, email + " ..... ");
            // submit referral
            submitReferral(username, phoneNumber, email, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Bind universal
     *
     * @param universal
     */
    public final void bindUniversal(Universal universal) {
        // A null Universal binds nothing, so the fields stay unset and the views keep their layout
        // defaults.
        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();
            isLiked = universal.getIsLike();
            sharingEnabled = universal.getIsSharingEnabled();
            selfApplied = universal.getIsSelfApplied();
            likeCount = universal.getLikeCount();
            shareCount = universal.getShareCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            // pageLink and linkCopy both take the same link value.
            pageLink = link;
            sentBy = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            linkCopy = universal.getLink();
            contactName = universal.getContactName();
            contactEmail =universal.getContactEmailAddress();
            publicUrl =universal.getPublicURL();

            // Drawing happens here, after every field above is set, because populateViews reads
            // those fields.
            populateViews();
        }
    }


    public String getDefaultContactValue(Cursor cursor, String id) {
        // Ignores both arguments and always returns the localized Not Available text, so referrals
        // from contacts carry that text as the email.
        return LanguagesKeySet.getInstance().getApp_recruitment_not_available("Not Available");
    }


    public ShareDialog createShareDialog() {
        // The fields are joined directly, so an unset contact name, email or public URL appears as
        // "null" in the shared text. A title of Designer, for example, gives a first line of
        // "Opening for: Designer."
        String dataShare = "Opening for: "+title+".\n"+"Send your resumes to "+contactName+" at "+contactEmail+".\n"+"Read more about the opening here: "+publicUrl ;

        ShareDialog.ShareDialogBuilder shareDialog = new ShareDialog.ShareDialogBuilder(this)
                .applyDefaultStyle()
                .setTitle(LanguagesKeySet.getInstance().getApp_event_share_to("Share To "));
        // add share actions
        return getShareActions(shareDialog, dataShare)
                .setItemLayout(R.layout.share_list_item)
                .build();
    }

    /**
     * Only a true value changes state: it sets selfApplied, disables the button and relabels it,
     * then updateSelfApplyVisibility hides the button and persists the flag. A false value, as
     * passed after a contact referral, only re-applies the current visibility.
     */
    public final void applySelfApplied(boolean value) {
        if (value) {
            selfApplied = true;
            selfApplyButton.setEnabled(false);
            selfApplyButton.setText(LanguagesKeySet.getInstance().getApp_recruitment_already_applied("Already Applied"));
        }
        updateSelfApplyVisibility();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick with request code 2512 is handled. Any other result, including a
        // cancelled picker, is only logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2512:
                    handleContactPick(data);
                    break;
            }
        } else {
            Logger.logDebug("MainActivity", "Failed to pick contact");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first. For a notification launch the redirect
        // then starts the next screen, and a failure there, such as a null Universal, is only
        // logged.
        super.onBackPressed();

        try {
            if (fromNotification || fromNotificationCenter) {
                startActivity(AppUtils.getRedirectIntent(
                        this,
                        category, moduleId,
                        universal.getGroupType(), universal.getGroupID(),
                        universal.getTagID(),
                        fromNotificationCenter,
                        fromNotification
                ));
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recruitment_detail);
        // making secure screenshot and screen recording
        setSecurity();

        // Each step depends on the ones before it. An exception anywhere in this block skips every
        // later step, including ad loading and the analytics calls.
        try {

            // call method for init layout views
            initToolbar();
            initViews();
            // call method for register contact
            registerContactPicker();
            // call method for getting data from activity
            getIntentData();
            // set source text
            bindSourceText();
            // call method initAll
            initAll();
            // zoom in animation on the title
            animateLikeIcon();

            // setup colors
            setupSwipeColors();

            loadUserSettings();

            // get instance for mixPanelManager
            if (MixPanel.getInstance() != null) {
                // A notification launch sends an extra FCM Clicked action before the Open action
                // and the broadcast click event. All of them are keyed by the Universal's
                // broadcast id and title.
                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(
                            universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked",
                            null,
                            null,
                            null,
                            "",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked",
                            AppUtils.getModuleKey(universal.getModuleID()),
                            null
                    );
                }
                // tracking open mixpanel
                MixPanel.getInstance().actionPerformed(
                        universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                        null,
                        null,
                        null,
                        "",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                        AppUtils.getModuleKey(universal.getModuleID()),
                        null
                );
                // track mixpanel analytics
                MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleKey(universal.getModuleID()));
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }

    }

    /**
     * showDialog caches the dialog per id, so this runs only the first time the share dialog is
     * needed in this activity instance. The share event below is sent on that first creation
     * only, while incrementShareCount, which reports the share, runs on every share tap.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        // track event
        EventTracker.trackEvent(EventTracker.buildEvent(moduleId,
                category, Actions.getInstance().getShare(), broadcastId, title));
        // Built from the fields as they are at first creation, so later changes to the title or
        // contact details do not reach the cached dialog.
        return createShareDialog();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.text_detail_menu, menu);

        try {
            // get menu item
            final MenuItem statsView = menu.findItem(R.id.action_like_menu);
            // get hide stats view
            if (statsView != null && universal.getHideStatsView()) {
                // hide stats view
                statsView.setVisible(false);
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }

        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // A new intent is only logged, and the shown broadcast is not replaced.
        Logger.logDebug(TAG, "onNewIntent");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home repeats the back button's finish, exit transition and notification redirect.
        if (id == android.R.id.home) {
            // finish activity
            finish();
            // apply exit transition
            ActivityUtils.applyExitTransition(RecruitmentDetailActivity.this);

            try {
                if (fromNotification || fromNotificationCenter) {
                    // get redirect intent
                    Intent redirectIntent = AppUtils.getRedirectIntent(this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), fromNotificationCenter, fromNotification);
                    // start activity
                    startActivity(redirectIntent);
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }

            return true;
        } else if (id == R.id.action_share) {
            // check application category
            if (universal != null && !universal.getIsArchived()) {
                // show share dialog
                showDialog(0);
                // method for increment share count
                incrementShareCount();
            }
            // For an archived or missing Universal, share and like from the menu do nothing, but
            // the event is still consumed.
            return true;
        } else if (id == R.id.action_like_menu) {
            // check application category
            if (universal != null && !universal.getIsArchived()) {
                // perform click on like text
                likeText.performClick();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            // get menu item
            final MenuItem share = menu.findItem(R.id.action_share);
            if (share != null) {
                // Share is shown only when the bound Universal enabled sharing. sharingEnabled
                // stays false until bindUniversal runs.
                share.setVisible(sharingEnabled);
            }
            // get menu item
            final MenuItem like = menu.findItem(R.id.action_like_menu);
            if (like != null) {
                // check like
                if (isLiked) {
                    // The icon follows isLiked, which is why the like handler invalidates the menu
                    // after each toggle.
                    like.setIcon(R.drawable.ic_like_blue_new);
                } else {
                    like.setIcon(R.drawable.ic_like_new);
                }
                // hide like due to targeted notification
                if (category.equalsIgnoreCase("TargetedNotification")) {
                    // Targeted notifications get no like item, whatever their like state.
                    like.setVisible(false);
                }
            }

        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen-tracking error is logged and does not block resuming.
        try {
            // track screen
            AnalyticsTracker.trackScreen("Text Detail", this);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    public final boolean checkContactsPermission() {
        // Checks READ_CONTACTS at call time, so a permission revoked since the last pick is
        // noticed.
        int contactsPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS);

        if (contactsPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public final void sendReferral(boolean isSelfApply) {
        if (isSelfApply) {
            // Self-apply uses the signed-in user's name, mobile and email from the app component.
            // The contact path collects these values from the picker instead.
            String username = ApplicationLoader.getInstance().getAppComponent().getUserName();
            String phoneNumber = ApplicationLoader.getInstance().getAppComponent().getUserMobile();
            String email = ApplicationLoader.getInstance().getAppComponent().getUserEmail();
            Logger.logDebug(TAG, "Refer Sending details");
            Logger.logDebug(TAG, username + " ..... ");
            Logger.logDebug(TAG, phoneNumber + " ..... ");
            Logger.logDebug(TAG, email + " ..... ");
            // submit referral
            submitReferral(username, phoneNumber, email, isSelfApply);
        } else {
            // show warning about selected contact
            showContactWarning();

        }
    }

    /**
     * Called on every menu share tap, while the share dialog is created only once. A null count
     * becomes "0" and then "1", and "7" becomes "8". A non-integer count is kept as it is, but the
     * _sharing flag and the count are still written.
     */
    public final void incrementShareCount() {
        if (shareCount == null) {
            shareCount = "0";
        }
        // check whether share count can be increased or not by unit suffix
        try {
            if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(shareCount) + 1))) {
                shareCount = String.valueOf(Integer.parseInt(shareCount) + 1);
            }
        } catch (NumberFormatException e) {
            Logger.logError(TAG, e);
        }
        // update
        ContentValues values = new ContentValues();
        values.put("_sharing", "true");
        values.put("_sharecount", shareCount);
        // Unlike the like handler, this always updates the broadcast table, whatever the category.
        getContentResolver().update(BroadcastContract.CONTENT_URI,
                values,
                "_broadcastid=?",
                new String[]{broadcastId});
        // The share view switches to the highlighted icon and colour after a share, and nothing
        // here resets it.
        shareCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share, 0, 0, 0);
        shareCountText.setText(shareCount);
        shareCountText.setTextColor(getResources().getColor(R.color.blue_light));
        // check application category
        if (universal != null && !universal.getIsArchived()) {
            // send share information for authentication user
            BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");

        }
    }

    // Submit the referral to the server
    public final void submitReferral(String name, String mobile, String email, boolean isSelfApply) {
        // Without a connection, only a toast is shown and nothing is sent.
        if (AppUtils.isNetworkConnected()) {
            // Every value is sent as a string: ids get a "" prefix and SelfApply is "true" or
            // "false". A null module id or broadcast id is therefore sent as "null".
            JsonObject2 newJson = new JsonObject2();
            try {
                newJson.put("ReferralName", name);
                newJson.put("ReferralEmailAddress", email);
                newJson.put("ReferralMobileNumber", mobile);
                newJson.put("EmployeeID", "" + ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
                newJson.put("ModuleID", "" + moduleId);
                newJson.put("BroadcastID", "" + broadcastId);
                newJson.put("SelfApply", String.valueOf(isSelfApply));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ApiRequestTask ref = new ApiRequestTask(this,
                    true,
                    LanguagesKeySet.getInstance().getApp_loader_requesting(
                            ApplicationLoader.getInstance().getResources().getString(R.string.app_loader_requesting)),
                    newJson,
                    "https://app.example/api/recruitment/share-referral",
                    1,
                    TAG);
            // Runs on AsyncTask's thread pool executor instead of the default serial executor.
            ref.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});

            ref.setResponseListener(new ApiRequestTask.ApiResponseListener() {

                @Override
                public void onResponse(String msg) {
                    try {
                        // An accepted response marks self-apply only when isSelfApply is true. For
                        // a contact referral, markSelfApplied receives false and only re-applies
                        // the button visibility.
                        if (AppUtils.isModuleValidSafely(msg)) {

                            markSelfApplied(RecruitmentDetailActivity.this, isSelfApply);

                        }

                        // A non-empty message is shown to the user. If it matches the bundled
                        // timeout string, ignoring case, a long toast shows the localized timeout
                        // text; any other message goes to the error display.
                        if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(msg))) {
                            if (AppUtils.extractMessageSafe(msg).equalsIgnoreCase(ApplicationLoader.getAppContext().getResources().getString(R.string.app_recruitment_timeout_error))) {
                                Toast.makeText(RecruitmentDetailActivity.this, LanguagesKeySet.getInstance().getApp_operation_timeout(ApplicationLoader.getAppContext().getResources().getString(R.string.app_operation_timeout)), Toast.LENGTH_LONG).show();
                            } else {
                                ActivityUtils.showErrorMessage(RecruitmentDetailActivity.this, AppUtils.extractMessageSafe(msg));
                            }
                            return;
                        }
                    } catch (Exception e) {
                        Logger.logError(TAG, e);
                    }
                }

            });
        } else {
            Toast.makeText(this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show();
        }
    }


}
