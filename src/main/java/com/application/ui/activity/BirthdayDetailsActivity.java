/*
 * Shows one birthday or anniversary, picked by the broadcast id and type in the launching intent.
 * populateDetails reads that celebration row from the local content provider and fills the header.
 * When the broadcast id equals the signed-in employee id, it shows a two-page pager of received
 * wishes and messages; otherwise it shows wish, message, call and SMS buttons gated by intent
 * flags. For the own-celebration case, fetchStatistics downloads each action list, replaces the
 * cached rows and starts a cursor loader, and swapCursors hands each loader's cursor to the
 * matching fragment. Sending a wish or message reports it, sets the matching flag on the
 * celebration row and calls populateDetails again to refresh the buttons.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.LanguagesKeySet;
import com.application.ui.fragment.MessagesFragment;
import com.application.ui.fragment.WishesFragment;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.utils.ApplicationLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.util.TextUtils;

import unnamed.ActionContract;
import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import androidx.loader.content.CursorLoader;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import unnamed.CelebrationContract;
import androidx.core.content.ContextCompat;
import unnamed.CursorReceiver;
import unnamed.FragmentTabAdapter;
import unnamed.JsonArrayWrapper;
import org.json.JSONException;
import unnamed.JsonObject2;
import unnamed.Logger;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;

/**
 * Acts as its own click, loader and page-change listener; loader ids 1 and 2 correspond to pager
 * pages 0 (wishes) and 1 (messages).
 */
public class BirthdayDetailsActivity extends BaseFontActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks, ViewPager.OnPageChangeListener {

    /**
     * Used both as the log tag and as the tag passed to each ApiRequestTask.
     */
    public static final String TAG = BirthdayDetailsActivity.class.getSimpleName();
    public LinearLayout actionsLayout;
    /**
     * Built once in onCreateLoader for id 1 and returned again on later calls for that id; the
     * messages loader below works the same way for id 2.
     */
    public CursorLoader wishLoader;
    public CursorLoader messageLoader;
    public FragmentTabAdapter pagerAdapter;
    /**
     * Read from the celebration row's is_wished column by populateDetails; while true, wish-button
     * clicks do nothing, and isMessaged guards the message button the same way.
     */
    public boolean isWished;
    public boolean isMessaged;
    public ImageButton wishButton;
    public ImageButton messageButton;
    public ImageButton callButton;
    public ImageButton smsButton;
    /**
     * Set from the intent only in the branch for someone else's celebration; it feeds the spinner
     * in the message dialog.
     */
    public String[] messageTemplates;
    /**
     * Comes from the intent; it is compared with the signed-in employee id to choose the layout
     * and is stored as the employee_id of fetched action rows.
     */
    public String broadcastId;
    public AppCompatTextView employeeNameView;
    public AppCompatTextView dateView;
    public ViewPager viewPager;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public TabLayout tabLayout;
    public AppCompatTextView messagesTab;
    public AppCompatTextView wishesTab;

    /**
     * Comes from the intent extra "type"; together with broadcastId it selects the single
     * celebration row in every query and update.
     */
    public String celebrationType;

    /**
     * Null, empty or "1" gives Birthday; any other value, for example "2", gives Anniversary.
     * fetchStatistics repeats the same test inline.
     */
    private String reportModuleType() {
        return !TextUtils.isEmpty(celebrationType) && !celebrationType.equals("1") ? "Anniversary" : "Birthday";
    }

    private void fetchStatistics() {
        if (AppUtils.isNetworkConnected()) {
            String eventType;

            if (!TextUtils.isEmpty(celebrationType) && !celebrationType.equals("1")) {
                eventType = "Anniversary";
            } else {
                eventType = "Birthday";
            }

            // The path is module type id, broadcast id, then the wish action id; the messages
            // request below differs only in its last segment.
            String url = "https://app.example/api/statistics-detail/" + AppUtils.getModuleTypeId(eventType) +
                    "/" + broadcastId + "/" + Actions.getInstance().getWish();
            ApiRequestTask request = new ApiRequestTask(this, false,
                    LanguagesKeySet.getInstance().getApp_loader_refreshing(getResources().getString(R.string.birthdays_loader_refreshing)), null,
                    url,
                    0, TAG);

            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
            request.setOnResponseListener(new ApiRequestTask.ApiResponseListener() {

                @Override
                public void onResponse(String value) {

                    try {
                        // On a valid reply, the cached wish rows for the signed-in employee are
                        // deleted before parseWishes inserts the new ones, so old and new rows are
                        // not mixed. On an invalid reply, the loader starts on whatever is already
                        // cached.
                        if (AppUtils.isModuleValidSafely(value)) {
                            getContentResolver().delete(ActionContract.CONTENT_URI, "employee_id = ? AND action_id = ?",
                                    new String[]{ApplicationLoader.getInstance().getAppComponent().getEmployeeId(), Actions.getInstance().getWish()});
                            parseWishes(value, 0);

                        } else {
                            initLoader(0);
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }


                }
            });

            String messagesUrl = "https://app.example/api/statistics-detail/" + AppUtils.getModuleTypeId(eventType) +
                    "/" + broadcastId + "/" + Actions.getInstance().getMessage();
            ApiRequestTask messagesRequest = new ApiRequestTask(this, false,
                    LanguagesKeySet.getInstance().getApp_loader_refreshing(getResources().getString(R.string.birthdays_loader_refreshing)), null,
                    messagesUrl,
                    0, TAG);

            messagesRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
            messagesRequest.setOnResponseListener(new ApiRequestTask.ApiResponseListener() {

                @Override
                public void onResponse(String value) {

                    try {
                        // Same flow as the wishes reply, but for message action rows and page 1,
                        // which initLoader maps to loader id 2.
                        if (AppUtils.isModuleValidSafely(value)) {
                            getContentResolver().delete(ActionContract.CONTENT_URI, "employee_id = ? AND action_id = ?",
                                    new String[]{ApplicationLoader.getInstance().getAppComponent().getEmployeeId(), Actions.getInstance().getMessage()});
                            parseWishes(value, 1);

                        } else {
                            initLoader(1);
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }

                }
            });


        } else {
            // Offline, only the wishes loader starts from cached rows. The messages loader starts
            // when onPageSelected receives page index 1.
            initLoader(0);
        }
    }

    /**
     * Must run after setContentView and before setupToolbar and populateDetails, which read these
     * fields. An exception, such as a null view from findViewById, is logged and leaves the later
     * fields unset.
     */
    private void bindViews() {

        try {


            employeeNameView = findViewById(R.id.tv_name);
            dateView = findViewById(R.id.tv_date);
            actionsLayout = findViewById(R.id.ll_actions);
            wishButton = findViewById(R.id.ibtn_wish);
            messageButton = findViewById(R.id.ibtn_message);
            callButton = findViewById(R.id.ibtn_call);
            smsButton = findViewById(R.id.ibtn_sms);
            toolbar = findViewById(R.id.toolbar);
            appBarLayout = findViewById(R.id.app_bar);
            collapsingToolbar = findViewById(
                    R.id.collapsing_toolbar);
            tabLayout = findViewById(R.id.tabs);
            viewPager = findViewById(R.id.pager);
            messagesTab = findViewById(R.id.tv_messages);
            // The resource string is passed as the default for the localized tab label.
            messagesTab.setText(LanguagesKeySet.getInstance().getApp_birthdays_message(getString(R.string.birthdays_message)));
            wishesTab = findViewById(R.id.tv_wishes);
            wishesTab.setText(LanguagesKeySet.getInstance().getApp_birthdays_view_wishes(getString(R.string.birthdays_view_wishes)));
            // All these views share the activity's onClick, which dispatches on view id.
            wishButton.setOnClickListener(this);
            messageButton.setOnClickListener(this);
            callButton.setOnClickListener(this);
            smsButton.setOnClickListener(this);
            messagesTab.setOnClickListener(this);
            wishesTab.setOnClickListener(this);
            // The starting colours match the page 0 branch of onPageSelected, because page 0 is shown first.
            wishesTab.setBackgroundColor(getResources().getColor(R.color.birthday_tab_selected));
            wishesTab.setTextColor(getResources().getColor(R.color.login_white));
            messagesTab.setBackgroundColor(getResources().getColor(R.color.login_white));
            messagesTab.setTextColor(getResources().getColor(R.color.birthday_tab_text));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * The order of addFragment fixes the page indexes: WishesFragment is page 0 and
     * MessagesFragment page 1, which swapCursors and onPageSelected rely on. Runs only from the
     * own-celebration branch of populateDetails.
     */
    private void setupViewPager() {

        try {


            pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(new WishesFragment(), LanguagesKeySet.getInstance().getApp_birthdays_view_wishes(getString(R.string.birthdays_view_wishes)));
            pagerAdapter.addFragment(new MessagesFragment(), LanguagesKeySet.getInstance().getApp_birthdays_message(getString(R.string.birthdays_message)));
            viewPager.setAdapter(pagerAdapter);
            // Registering the activity makes each page switch start that page's loader through
            // onPageSelected.
            viewPager.addOnPageChangeListener(this);
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onLoaderReset(Loader cursorLoader) {

    }

    /**
     * The result is a Cursor over action rows; it is passed on for the matching fragment to
     * display.
     */
    @Override
    public void onLoadFinished(Loader cursorLoader, Object o) {
        swapCursors(cursorLoader, (Cursor) o);
    }

    /**
     * Id 1 builds the wish query and id 2 the message query, both filtered by the signed-in
     * employee id and the action id; any other id returns null. Keeping the loader in a field
     * means a repeat request for an id returns the same object.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        switch (id) {
            case 1:
                if (wishLoader == null) {
                    wishLoader = new CursorLoader(this, ActionContract.CONTENT_URI, null, "employee_id = ? AND action_id = ?",
                            new String[]{ApplicationLoader.getInstance().getAppComponent().getEmployeeId(),
                                    Actions.getInstance().getWish()}, null);
                }
                return wishLoader;
            case 2:
                if (messageLoader == null) {
                    messageLoader = new CursorLoader(this, ActionContract.CONTENT_URI, null, "employee_id = ? AND action_id = ?",
                            new String[]{ApplicationLoader.getInstance().getAppComponent().getEmployeeId(), Actions.getInstance().getMessage()}, null);
                }
                return messageLoader;
        }

        return null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

        try {


            // Called on every selection; LoaderManager keeps an existing loader for an id instead
            // of creating a new one, so revisiting a page reuses it. Position 0 maps to loader id
            // 1, position 1 to id 2.
            initLoader(position);
            // The selected tab gets the highlight background with white text and the other tab the
            // reverse; the adapter holds only pages 0 and 1.
            if (position == 0) {
                wishesTab.setBackgroundColor(getResources().getColor(R.color.birthday_tab_selected));
                wishesTab.setTextColor(getResources().getColor(R.color.login_white));
                messagesTab.setBackgroundColor(getResources().getColor(R.color.login_white));
                messagesTab.setTextColor(getResources().getColor(R.color.birthday_tab_text));
            } else if (position == 1) {
                messagesTab.setBackgroundColor(getResources().getColor(R.color.birthday_tab_selected));
                messagesTab.setTextColor(getResources().getColor(R.color.login_white));
                wishesTab.setBackgroundColor(getResources().getColor(R.color.login_white));
                wishesTab.setTextColor(getResources().getColor(R.color.birthday_tab_text));
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    /**
     * id is the broadcast id of the celebration being messaged. The spinner lists
     * messageTemplates; Cancel only dismisses the dialog.
     */
    public final void showMessageDialog(final String id) {


        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(LanguagesKeySet.getInstance().getApp_birthdays_send_your_message("Send your message"))
                .titleColor(AppUtils.getPrimaryColor())
                .customView(R.layout.dialog_birthday_message, true)
                .cancelable(true)
                .show();
        final View customView = dialog.getCustomView();

        final Spinner messageSpinner = customView.findViewById(R.id.spinner_message);
        AppCompatButton submitButton = customView.findViewById(R.id.btn_submit);
        AppCompatButton cancelButton = customView.findViewById(R.id.btn_cancel);

            submitButton.setText(LanguagesKeySet.getInstance().getApp_birthdays_send(getResources().getString(R.string.birthdays_send)));
            cancelButton.setText(LanguagesKeySet.getInstance().getApp_cancel(getResources().getString(R.string.birthdays_cancel)));

            messageSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, messageTemplates));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The chosen template text itself is sent as the reported message value.
                String messageContent = (String) messageSpinner.getSelectedItem();

                BroadcastStatsReporter.updateUserReportFour(id, reportModuleType(),
                        Actions.getInstance().getMessage(), messageContent);

                // Setting is_messaged on the celebration row and then re-running populateDetails
                // reloads isMessaged and swaps the icon, so later message-button clicks do
                // nothing.
                ContentValues values = new ContentValues();
                    values.put("is_messaged", 1);
                    getContentResolver().update(CelebrationContract.CONTENT_URI,
                        values, "broadcast_id = ? AND celebration_type = ?", new String[]{id, celebrationType});
                    ActivityUtils.showMessage(BirthdayDetailsActivity.this,
                        LanguagesKeySet.getInstance().getApp_birthdays_your_message_have_been_sent("Your message has been sent"));
                    populateDetails();


                dialog.dismiss();

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Wish and message clicks act only while their flag is false; the two tab labels move the
        // pager, which then triggers onPageSelected.
        switch (view.getId()) {
            case R.id.ibtn_wish:
                if (!isWished) {

                    // A wish is reported with the fixed value "1"; the row update plus
                    // populateDetails then set isWished and the icon, blocking a second wish.
                    BroadcastStatsReporter.updateUserReportFour(broadcastId, reportModuleType(),
                            Actions.getInstance().getWish(), "1");

                    ContentValues values = new ContentValues();
                    values.put("is_wished", 1);
                    getContentResolver().update(CelebrationContract.CONTENT_URI,
                            values, "broadcast_id = ? AND celebration_type = ?", new String[]{broadcastId, celebrationType});
                    ActivityUtils.showMessage(BirthdayDetailsActivity.this,
                            LanguagesKeySet.getInstance().getApp_award_your_message_has_been_sent("Your wishes have been sent"));
                    populateDetails();

                }
                break;
            case R.id.ibtn_message:
                if (!isMessaged) {
                    // Only opens the dialog; the message is sent from the dialog's submit button.
                    showMessageDialog(broadcastId);
                }
                break;
            case R.id.tv_messages:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_wishes:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindViews, and the toolbar and view fields must be bound
        // before setupToolbar and populateDetails use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_details);
        setSecurity();
        bindViews();
        setupToolbar();
        populateDetails();
        setSecurity();
    }

    /**
     * Loader id 1 feeds page 0 and id 2 page 1; both fragments must implement CursorReceiver for
     * the cast to succeed. Other ids are ignored.
     */
    public void swapCursors(Loader cursorLoader, Cursor cursor) {

        switch (cursorLoader.getId()) {
            case 1:
                ((CursorReceiver) pagerAdapter.getFragment(0)).swapCursor(cursor);
                break;
            case 2:
                ((CursorReceiver) pagerAdapter.getFragment(1)).swapCursor(cursor);
                break;
        }
    }

    /**
     * Expects a JSON object whose "data" array holds action entries, each with an "Employee"
     * object; each entry becomes one row in the action table. type 0 means wishes and 1 messages,
     * and is used only to pick the loader.
     */
    public final void parseWishes(String response, int type) {

        try {


            JsonObject2 jsonMessage = new JsonObject2(response);
            JsonArrayWrapper jsonArray = jsonMessage.optJsonArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {

                for (int i = 0; i < jsonArray.length(); ++i) {
                    JsonObject2 actionObject = jsonArray.optJsonObject(i);

                    ContentValues values = new ContentValues();
                    // This column holds broadcastId, not the poster's id. parseWishes only runs
                    // from fetchStatistics, which populateDetails calls only when broadcastId
                    // equals the signed-in employee id. So these rows match the "employee_id = ?"
                    // filter used by the delete before the insert and by the loaders in onCreateLoader.
                    values.put("employee_id", broadcastId);
                    JsonObject2 employee = actionObject.optJsonObject("Employee");
                    values.put("employee_name", employee.optString("EmployeeName"));
                    String profilePictureUrl = employee.optString("EmployeeProfilePictureURL");
                    // The local picture path is built under the image content type from the last
                    // path segment of the picture URL; this method only stores the path and
                    // downloads nothing.
                    String dstPath = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("image"),
                            false, AppUtils.getLastPathSegment(profilePictureUrl));
                    values.put("employee_picture_url", profilePictureUrl);
                    values.put("employee_picture_file_path", dstPath);
                    // ActionID comes from the reply, so it decides which loader query, wish or
                    // message, the row matches.
                    values.put("action_id", actionObject.optString("ActionID"));
                    values.put("action_value", actionObject.optString("ActionValue"));
                    getContentResolver().insert(ActionContract.CONTENT_URI, values);

                }
            }
            // The loader starts even when "data" is missing or empty, so the page still shows
            // whatever rows are stored. A JSONException skips it.
            initLoader(type);
        } catch (JSONException e) {
            Logger.logError(TAG, e.getMessage());
        }


    }

    /**
     * Type 0 maps to loader id 1 (wishes) and any other value to id 2 (messages); onCreateLoader
     * builds the loader on the first call for an id, and results arrive in onLoadFinished.
     */
    public final void initLoader(int type) {

        getSupportLoaderManager().initLoader((type == 0) ? 1 : 2, null, this);

    }

    /**
     * Re-reads the intent extras and the celebration row on each call, so calling it again after a
     * send refreshes the flags and icons.
     */
    public final void populateDetails() {

        try {


            Intent intent = getIntent();
            this.broadcastId = intent.getStringExtra("broadcast_id");
            celebrationType = intent.getStringExtra("type");
            Cursor celebrationCursor = getContentResolver().query(CelebrationContract.CONTENT_URI,
                    null, "broadcast_id = ? AND celebration_type = ?",
                    new String[]{broadcastId, celebrationType}, null);
            if (celebrationCursor != null) {
                // Only the first row is read, since broadcast id plus type selects one
                // celebration.
                celebrationCursor.moveToFirst();
                employeeNameView.setText(celebrationCursor.getString(celebrationCursor.getColumnIndex("employee_name")));
                String date = celebrationCursor.getString(celebrationCursor.getColumnIndex("employee_celebration_date"));
                // The stored yyyy-MM-dd date is shown as a two-digit day and full month name in
                // the device locale, without the year. If parsing fails, the catch below skips
                // everything after it, including the visibility branch.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date results = format.parse(date);
                SimpleDateFormat newFormat = new SimpleDateFormat("dd MMMM", Locale.getDefault());
                dateView.setText(newFormat.format(results));
                // Any positive value counts as done, for both flags.
                isWished = celebrationCursor.getInt(celebrationCursor.getColumnIndex("is_wished")) > 0;
                isMessaged = celebrationCursor.getInt(celebrationCursor.getColumnIndex("is_messaged"))>0;
                wishButton.setImageResource((isWished) ? R.drawable.ic_birthday_wished : R.drawable.ic_birthday_wish);
                messageButton.setImageResource((isMessaged) ? R.drawable.ic_birthday_messaged : R.drawable.ic_birthday_message);
                celebrationCursor.close();
            }

            // On the user's own celebration, show received wishes and messages instead of the action buttons
            if (broadcastId.equals(ApplicationLoader.getInstance().getAppComponent().getEmployeeId())) {
                actionsLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                setupViewPager();
                fetchStatistics();
            } else {
                actionsLayout.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                // Each action button is shown only when its intent flag is true; a missing flag
                // defaults to false and hides it.
                messageTemplates = intent.getStringArrayExtra("message_templates");
                wishButton.setVisibility((intent.getBooleanExtra("is_wish_enabled", false)) ? View.VISIBLE : View.GONE);
                messageButton.setVisibility((intent.getBooleanExtra("is_message_enabled", false)) ? View.VISIBLE : View.GONE);
                callButton.setVisibility((intent.getBooleanExtra("is_call_enabled", false)) ? View.VISIBLE : View.GONE);
                smsButton.setVisibility((intent.getBooleanExtra("is_sms_enabled", false)) ? View.VISIBLE : View.GONE);

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * A single-space title keeps the expanded toolbar blank; the listener below sets the module
     * title only while the bar is fully collapsed.
     */
    public final void setupToolbar() {
        toolbar.setTitle(" ");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean collapsed = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when fully expanded down to minus the total scroll
                // range, so with a range of 300 the bar counts as collapsed at offset -300. The
                // range is read on the first callback and kept.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(AppUtils.getModuleKey("Birthday"));
                    collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(BirthdayDetailsActivity.this, R.color.image_full_screen_title));
                    toolbar.setNavigationIcon(R.drawable.ic_birthday_back);

                    collapsed = true;
                } else if (collapsed) {
                    collapsingToolbar.setTitle(" ");
                    toolbar.setNavigationIcon(R.drawable.ic_birthday_back);
                    collapsed = false;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Up finishes the activity and then applies the exit transition; any other item goes
            // to the superclass.
            case android.R.id.home:
                finish();
                ActivityUtils.applyExitTransition(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
