/*
 * Shows the summary of one quiz before it starts: title, description, author, seen and view
 * counts, question count, total points and duration. onCreate finds the views and attaches
 * listeners first. getIntentData then picks one of three content-provider tables from the category
 * extra and reads the item row. The matching bind method queries that item's question rows to
 * derive duration, count and points, then calls updateUi to copy the fields into the views. The
 * read and attempted flags decide whether the start button opens QuizActivity or shows a
 * one-attempt message, and leaving after a notification launch starts a redirect intent.
 */
package com.application.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.application.R;
import com.application.beans.Actions;
import com.application.utils.ApplicationLoader;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.DortevexFeedbackContract;
import unnamed.QuizContract;
import unnamed.QuizQuestionContract;
import unnamed.TrainingContract;
import unnamed.TrainingQuizContract;

/**
 * Summary screen for a quiz attached to a training, a dortevex or a standalone quiz module. It
 * reads the item and its question rows from the content providers using the "id" and "category"
 * extras. The start button then hands the same extras to QuizActivity.
 */
public class QuizDescriptionActivity extends BaseFontActivity {

    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String TAG = "QuizDescriptionActivity";
    private Toolbar mToolbar;
    private AppCompatTextView mTxtToolbarTitle;
    private ImageView mImgActivityBack;

    /**
     * Kept from getIntentData so the start button can copy every original extra into the
     * QuizActivity intent.
     */
    private Intent mActivityIntent;

    /**
     * Container passed to the ad manager for the banner in loadAds.
     */
    private FrameLayout adViewLayout;

    /**
     * Item fields filled by whichever bind method matches the category and then read by updateUi
     * and launchWebView; they stay null when no item row is found.
     */
    private String title;
    private String description;
    private String itemId;
    private String category;
    private String seenCount;
    private String viewCount;
    private String by;
    private String date;
    private String time;
    private String link;

    private AppCompatTextView tvTitle;
    private AppCompatTextView tvQuizQuestion;
    private AppCompatTextView tvQuizPoints;
    private AppCompatTextView tvQuizDuration;
    private AppCompatTextView tvTitleLabel, tvQuizDurationUnit;
    private AppCompatTextView tvQuizBy;
    private AppCompatTextView tvQuizDescription;
    private AppCompatTextView tvTranScriptionLink;
    private AppCompatTextView tvQuizSeenNo;
    private AppCompatTextView tvBroadcastViewNo;
    private LinearLayout shareLayout;
    /**
     * Both like flags are parsed from the item's like column; only isLiked is read again, to
     * choose the highlighted style in updateUi.
     */
    private boolean wasLiked = true;
    private boolean isLiked = false;
    /**
     * Defaults to false, so when no item row is found the start button still opens QuizActivity.
     */
    private boolean isRead;
    /**
     * Defaults to true and is overwritten only when question rows exist, so a read item with no
     * question rows gets the one-attempt message.
     */
    private boolean isAttempted = true;
    /**
     * questionCount is the number of question rows and totalPoints the sum of their points; both
     * start at zero and are added to once per screen, since getIntentData runs once from onCreate.
     */
    private int questionCount = 0;
    private int descriptionIndex = 0;
    private int totalPoints = 0;
    private AppCompatButton startBtn;
    private int config = 0;
    private boolean sharable = false;
    /**
     * Copied from the extras; if either is true, the back image, the home item and the back key
     * all start the redirect intent from AppUtils.
     */
    private boolean isFromNotification = false;
    private boolean isFromNotificationCenter = false;
    /**
     * Passed as it stands to the redirect intent and to stats reporting.
     */
    private String moduleName;

    /**
     * Binds a button ad to startBtn and a banner ad to the toolbar and adViewLayout, so it must
     * run after those views are found; an exception is only logged, leaving the screen usable.
     */
    private void loadAds() {
        try {
            AdManager.getInstance(QuizDescriptionActivity.this).bindButtonAd(this, this, startBtn);

            AdManager.getInstance(QuizDescriptionActivity.this).bindBannerAd(this, this, mToolbar, adViewLayout);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_quiz_description);
        setSecurity();
        // Order matters: views must be found before setupUi attaches listeners and before
        // getIntentData writes into them. getIntentData may finish the activity, yet loadAds still
        // runs afterwards.
        initToolbar();
        initViews();
        setupUi();
        getIntentData();
        loadAds();
    }


    /**
     * Installs the toolbar as the support action bar so its menu selections reach
     * onOptionsItemSelected; the title text is cleared because the item title is shown in tvTitle
     * instead.
     */
    private void initToolbar() {
        try {
            mToolbar = findViewById(R.id.toolbar);
            mTxtToolbarTitle = findViewById(R.id.txtToolbar);
            mTxtToolbarTitle.setText("");
            mImgActivityBack = findViewById(R.id.imgToolbarBack);
            setSupportActionBar(mToolbar);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    private void initViews() {
        adViewLayout = findViewById(R.id.adLayout);
        tvTitleLabel = findViewById(R.id.tvTitleLabel);
        tvQuizDuration = findViewById(R.id.tvQuizDuration);
        tvQuizPoints = findViewById(R.id.tvQuizPoints);
        tvQuizQuestion = findViewById(R.id.tvQuizQuestion);
        tvQuizDurationUnit = findViewById(R.id.tvQuizDurationUnit);
        tvTitle = findViewById(R.id.tvQuizTitle);
        tvQuizDescription = findViewById(R.id.tvQuizDescription);
        tvQuizBy = findViewById(R.id.tvQuizBy);
        tvQuizSeenNo = findViewById(R.id.tvQuizSeenNo);
        tvBroadcastViewNo = findViewById(R.id.tvBroadcastViewNo);
        tvTranScriptionLink = findViewById(R.id.tvTranScriptionLink);
        shareLayout = findViewById(R.id.shareLayout);
        startBtn = findViewById(R.id.startBtn);

        // Config is read here once, before any item data is loaded.
        config = ApplicationLoader.getInstance().getPreferences().getConfigValue();
        setDescriptionHtml();
    }

    private void setDescriptionHtml() {
        // Html.fromHtml turns markup in the string resource into styled text; the text is fixed
        // and does not depend on the loaded item.
        tvTranScriptionLink.setText(Html.fromHtml(getResources().getString(R.string.tap_to_get_transcript_description)));
    }


    /**
     * Example: category "Training" with id "42" matches "training" ignoring case, so
     * TrainingContract is queried with selection "_training_id=?" and argument "42". Any category
     * other than the three names runs no query and leaves every view at its layout default.
     */
    private void getIntentData() {
        mActivityIntent = getIntent();
        if (null != mActivityIntent) {
            try {
                itemId = mActivityIntent.getStringExtra("id");
                // With no category extra this line throws, and the catch at the end logs it and
                // finishes the activity.
                category = mActivityIntent.getStringExtra("category").toString();
                isFromNotification = mActivityIntent.getBooleanExtra("isFromNotification", false);
                isFromNotificationCenter = mActivityIntent.getBooleanExtra("from_notification_center", false);
                Cursor itemCursor = null;
                // TextUtils.isEmpty is true for null and for "", so a missing id also ends the
                // screen here with the exit transition.
                if (TextUtils.isEmpty(itemId) || TextUtils.isEmpty(category)) {
                    finish();
                    ActivityUtils.applyExitTransition(QuizDescriptionActivity.this);
                    return;
                }
                if (category.equalsIgnoreCase("training")) {
                    itemCursor = this.getContentResolver().query(TrainingContract.CONTENT_URI, null, "_training_id=?", new String[]{"" + itemId}, "_training_id DESC");
                    bindTrainingCursor(itemCursor);
                } else if (category.equalsIgnoreCase("dortevex")) {
                    itemCursor = this.getContentResolver().query(DortevexContract.CONTENT_URI, null, "_dortevex_id=?", new String[]{"" + itemId}, "_dortevex_id DESC");
                    bindDortevexCursor(itemCursor);
                } else if (category.equalsIgnoreCase("quiz_module")) {
                    itemCursor = this.getContentResolver().query(QuizContract.CONTENT_URI, null, "_quiz_id=?", new String[]{"" + itemId}, "_quiz_id DESC");
                    bindQuizCursor(itemCursor);
                }

                // Closed here whatever the bind method did, including when it found no item row.
                if (itemCursor != null)
                    itemCursor.close();
            } catch (Exception e) {
                // Errors from reading extras or running a query land here and close the screen;
                // errors inside the bind methods are caught there and leave the screen open with
                // whatever was set.
                Logger.logException(TAG, e);
                finish();
                ActivityUtils.applyExitTransition(QuizDescriptionActivity.this);
            }
        }
    }

    /**
     * Reads the first item row, then the feedback rows stored under the same id for the attempt
     * flag, duration, question count and points. updateUi is only called when an item row exists.
     */
    private void bindDortevexCursor(Cursor itemCursor) {
        try {
            if (itemCursor != null && itemCursor.getCount() > 0) {
                itemCursor.moveToFirst();
                title = itemCursor.getString(itemCursor.getColumnIndex("_dortevex_title"));
                description = itemCursor.getString(itemCursor.getColumnIndex("_dortevex_desc"));
                // The like, read and attempt columns are stored as text; Boolean.parseBoolean
                // gives true only for "true" in any case, and false for anything else, null
                // included.
                isLiked = Boolean.parseBoolean(itemCursor.getString(itemCursor.getColumnIndex("_dortevex_is_like")));
                wasLiked = Boolean.parseBoolean(itemCursor.getString(itemCursor.getColumnIndex("_dortevex_is_like")));
                seenCount = itemCursor.getString(itemCursor.getColumnIndex("_dortevex_seen_no"));
                viewCount = itemCursor.getString(itemCursor.getColumnIndex("_dortevex_view_count"));
                by = itemCursor.getString(itemCursor.getColumnIndex("_dortevex_by"));
                date = itemCursor.getString(itemCursor.getColumnIndex("_dortevex_date"));
                time = itemCursor.getString(itemCursor.getColumnIndex("_dortevex_time"));
                link = itemCursor.getString(itemCursor.getColumnIndex("_dortevex_link"));
                isRead = Boolean.parseBoolean(itemCursor.getString(itemCursor.getColumnIndex("_dortevex_is_read")));

                // Question rows are matched on the feedback id column using the same itemId as the
                // item row.
                Cursor cursor = this.getContentResolver().query(DortevexFeedbackContract.CONTENT_URI, null, "_dortevex_feedback_id=?", new String[]{"" + itemId}, "_dortevex_feedback_id ASC");
                try {
                if (null != cursor && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // The attempt flag and the duration below are both taken from the first row
                    // only.
                    isAttempted = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("_dortevex_feedback_attempt")));

                    // Formatted as "<amount> <unit>", e.g. "5 mins"
                    final String questionDuration = AppUtils.formatDuration(Long.parseLong(cursor.getString(cursor.getColumnIndex("_dortevex_quiz_duration"))));
                    // Splitting "5 mins" gives "5" for the amount view and "mins", which maps to
                    // MINUTES; any other unit word maps to SECONDS. A result with no space leaves
                    // no second token, and the exception skips the rest of this method, updateUi
                    // included.
                    String[] durationStrArr = questionDuration.split(" ");
                    tvQuizDuration.setText(durationStrArr[0]);
                    String durationUnit = durationStrArr[1].equalsIgnoreCase("mins") ? "MINUTES" : "SECONDS";
                    tvQuizDurationUnit.setText(durationUnit);

                    // Each row is one question, so the count is the row count.
                    questionCount = cursor.getCount();

                    // Walks from the first row: rows with points 2, 3 and 5 give totalPoints 10
                    // alongside questionCount 3. A points value that is not an integer throws into
                    // the outer catch and updateUi is skipped.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        String points = cursor.getString(cursor.getColumnIndex("_dortevex_quiz_question_points"));
                        totalPoints = totalPoints + Integer.parseInt(points);
                        cursor.moveToNext();
                    }
                }
                } finally {
                    // The finally closes the question cursor even when parsing above throws.
                    if (cursor != null)
                        cursor.close();
                }
                itemCursor.close();
                // Runs only after both cursors are read, so the count and points are final when
                // shown.
                updateUi();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Copies the loaded fields into the views. The seen count, view count and author are set only
     * when non-empty, so the layout's own text stays otherwise.
     */
    private void updateUi() {
        try {
            tvTitle.setText(title);
            tvQuizDescription.setText(description);
            if (!TextUtils.isEmpty(seenCount))
                tvQuizSeenNo.setText(seenCount);

            if (!TextUtils.isEmpty(viewCount))
                tvBroadcastViewNo.setText(viewCount);

            if (!TextUtils.isEmpty(by))
                tvQuizBy.setText(by);

            // Hidden whatever the item's link is.
            shareLayout.setVisibility(View.GONE);

            tvQuizQuestion.setText(String.valueOf(questionCount));

            tvQuizPoints.setText(String.valueOf(totalPoints));

            // A liked item gets a green like icon and the app colour on the seen count text.
            if (isLiked) {
                tvQuizSeenNo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
                tvQuizSeenNo.setTextColor(getResources().getColor(R.color.jou_app_color));
                isLiked = true;
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Same steps as bindDortevexCursor using training columns, with question rows taken from
     * TrainingQuizContract by "_training_quiz_id".
     */
    private void bindTrainingCursor(Cursor itemCursor) {
        try {
            if (itemCursor != null && itemCursor.getCount() > 0) {
                itemCursor.moveToFirst();
                title = itemCursor.getString(itemCursor.getColumnIndex("_training_title"));
                description = itemCursor.getString(itemCursor.getColumnIndex("_training_desc"));
                isLiked = Boolean.parseBoolean(itemCursor.getString(itemCursor.getColumnIndex("_training_is_like")));
                wasLiked = Boolean.parseBoolean(itemCursor.getString(itemCursor.getColumnIndex("_training_is_like")));
                seenCount = itemCursor.getString(itemCursor.getColumnIndex("_training_seen_no"));
                viewCount = itemCursor.getString(itemCursor.getColumnIndex("_training_view_count"));
                by = itemCursor.getString(itemCursor.getColumnIndex("_training_by"));
                date = itemCursor.getString(itemCursor.getColumnIndex("_training_date"));
                time = itemCursor.getString(itemCursor.getColumnIndex("_training_time"));
                link = itemCursor.getString(itemCursor.getColumnIndex("_training_link"));
                isRead = Boolean.parseBoolean(itemCursor.getString(itemCursor.getColumnIndex("_training_is_read")));


                Cursor cursor = this.getContentResolver().query(TrainingQuizContract.CONTENT_URI, null, "_training_quiz_id=?", new String[]{"" + itemId}, "_training_quiz_id ASC");
                try {
                if (null != cursor && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // As with the other categories, only the first question row sets the attempt
                    // flag.
                    isAttempted = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("_training_quiz_attempt")));

                    // Duration comes from the first question row and is split into amount and unit
                    // the same way as for a dortevex.
                    final String questionDuration = AppUtils.formatDuration(Long.parseLong(cursor.getString(cursor.getColumnIndex("_training_quiz_duration"))));

                    String[] durationStrArr = questionDuration.split(" ");
                    tvQuizDuration.setText(durationStrArr[0]);
                    String durationUnit = durationStrArr[1].equalsIgnoreCase("mins") ? "MINUTES" : "SECONDS";
                    tvQuizDurationUnit.setText(durationUnit);

                    questionCount = cursor.getCount();

                    // Sums the points column over all rows; a non-numeric value skips updateUi
                    // through the outer catch.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        String points = cursor.getString(cursor.getColumnIndex("_training_quiz_question_points"));
                        totalPoints = totalPoints + Integer.parseInt(points);
                        cursor.moveToNext();
                    }
                }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
                itemCursor.close();
                updateUi();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Same steps as the other bind methods with quiz columns. Question rows are sorted by
     * "_quiz_question_queid" ascending, so the row with the lowest value supplies the attempt flag
     * and the duration.
     */
    public final void bindQuizCursor(Cursor itemCursor) {

        try {
            if (itemCursor != null && itemCursor.getCount() > 0) {
                itemCursor.moveToFirst();
                title = itemCursor.getString(itemCursor.getColumnIndex("_quiz_title"));
                description = itemCursor.getString(itemCursor.getColumnIndex("_quiz_desc"));
                isLiked = Boolean.parseBoolean(itemCursor.getString(itemCursor.getColumnIndex("_quiz_is_like")));
                wasLiked = Boolean.parseBoolean(itemCursor.getString(itemCursor.getColumnIndex("_quiz_is_like")));
                seenCount = itemCursor.getString(itemCursor.getColumnIndex("_quiz_seen_no"));
                viewCount = itemCursor.getString(itemCursor.getColumnIndex("_quiz_view_count"));
                by = itemCursor.getString(itemCursor.getColumnIndex("_quiz_by"));
                date = itemCursor.getString(itemCursor.getColumnIndex("_quiz_date"));
                time = itemCursor.getString(itemCursor.getColumnIndex("_quiz_time"));
                link = itemCursor.getString(itemCursor.getColumnIndex("_quiz_link"));
                isRead = Boolean.parseBoolean(itemCursor.getString(itemCursor.getColumnIndex("_quiz_is_read")));


                Cursor cursor = this.getContentResolver().query(QuizQuestionContract.CONTENT_URI, null, "_quiz_id=?", new String[]{"" + itemId}, "_quiz_question_queid ASC");
                try {
                if (null != cursor && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    isAttempted = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("_quiz_question_attempt")));

                    final String questionDuration = AppUtils.formatDuration(Long.parseLong(cursor.getString(cursor.getColumnIndex("_quiz_question_duration"))));

                    String[] durationStrArr = questionDuration.split(" ");
                    tvQuizDuration.setText(durationStrArr[0]);
                    String durationUnit = durationStrArr[1].equalsIgnoreCase("mins") ? "MINUTES" : "SECONDS";
                    tvQuizDurationUnit.setText(durationUnit);

                    // Each question row adds one to the count shown in tvQuizQuestion.
                    questionCount = cursor.getCount();

                    for (int i = 0; i < cursor.getCount(); i++) {
                        String points = cursor.getString(cursor.getColumnIndex("_quiz_question_question_points"));
                        totalPoints = totalPoints + Integer.parseInt(points);
                        cursor.moveToNext();
                    }
                }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
                itemCursor.close();
                // Called only once an item row was found; with no row, the views keep their layout
                // text.
                updateUi();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Must run after initViews, since both steps use startBtn and the listeners use the other
     * views.
     */
    private void setupUi() {
        setupRipple();
        setupListeners();
    }

    private void setupRipple() {
        try {
            // A failure here is logged as an error message only, and listeners are still attached.
            setMaterialRippleOnView(startBtn);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Attaches click handling to the start button, the share layout and the back image.
     */
    private void setupListeners() {
        try {

            startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // For any category outside these three names a tap does nothing.
                        if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("dortevex")
                                || category.equalsIgnoreCase("quiz_module")) {
                            // Only one attempt is allowed once the quiz has been read and attempted
                            if (isRead && isAttempted) {
                                // Blocked only when both flags are true; a read but unattempted
                                // quiz, or an unread one, can still be started.
                                ActivityUtils.showMessage(QuizDescriptionActivity.this, getResources().getString(R.string.one_attempt_message));

                            } else {
                                // Forwards the same keys this screen received (the quiz's
                                // universal_object and moduleId among them), so QuizActivity can
                                // do its own lookup and notification handling.
                                Intent intent = new Intent(QuizDescriptionActivity.this, QuizActivity.class);
                                // Copying the original extras first lets the following putExtra
                                // calls overwrite these four keys with the values held by this
                                // screen.
                                intent.putExtras(mActivityIntent);
                                intent.putExtra("category", category);
                                intent.putExtra("id", itemId);
                                intent.putExtra("isFromNotification", isFromNotification);
                                intent.putExtra("from_notification_center", isFromNotificationCenter);
                                startActivity(intent);
                                ActivityUtils.applyEnterTransition(QuizDescriptionActivity.this);
                                // Finishing here keeps this screen off the back stack under
                                // QuizActivity.
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }

                }
            });

            // Opens the item's link and then reports a stat using the link value from Actions.
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchWebView();
                    BroadcastStatsReporter.reportBroadcastStatByLookup(itemId, moduleName, category, Actions.getInstance().getLink(), "");
                }
            });

            // Closes the screen first, then for a notification launch starts the intent AppUtils
            // builds from category and moduleName, with empty strings for the three middle
            // arguments.
            mImgActivityBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    ActivityUtils.applyExitTransition(QuizDescriptionActivity.this);
                    try {
                        if (isFromNotification || isFromNotificationCenter) {
                            Intent intent=AppUtils.getRedirectIntent(QuizDescriptionActivity.this, category, moduleName,"","","",
                                    isFromNotificationCenter,isFromNotification);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }

                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Sends the item's link, with itemId as "moduleId" and "open" as the activity title; a null
     * link is passed as it stands.
     */
    private void launchWebView() {
        try {
            Intent linkIntent = new Intent(QuizDescriptionActivity.this, WebViewActivity.class);
            linkIntent.putExtra("category", category);
            linkIntent.putExtra("moduleId", itemId);
            linkIntent.putExtra("activityTitle", "open");
            linkIntent.putExtra("link", link);
            startActivity(linkIntent);
            ActivityUtils.applyEnterTransition(QuizDescriptionActivity.this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Items other than home go to the superclass; home mirrors the back image, finishing and
     * redirecting after a notification launch, and returns true to mark it handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        ActivityUtils.applyExitTransition(QuizDescriptionActivity.this);
        try {
            if (isFromNotification || isFromNotificationCenter) {
                Intent intent=AppUtils.getRedirectIntent(QuizDescriptionActivity.this, category, moduleName,"","","",
                        isFromNotificationCenter,isFromNotification);
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return true;
    }


    /**
     * The superclass handles back first, then the same notification redirect as the other exit
     * paths runs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            if (isFromNotification || isFromNotificationCenter) {
                Intent intent=AppUtils.getRedirectIntent(QuizDescriptionActivity.this, category, moduleName,"","","",
                        isFromNotificationCenter,isFromNotification);
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }
}
