/*
 * Shows who congratulated or sent messages for one award, in a themed, edge-to-edge layout where
 * two cards act as tab buttons above the pager. onCreate reads the award and module ids and binds
 * the views and card clicks. When online it then runs SyncStatisticsTestTask; offline, it starts
 * loader 1 on the rows already stored. The task fetches the congratulation list and then the
 * message list, replaces the stored rows for each action, and passes each raw response to the app
 * component. Page selection and card taps keep the highlighted card in step with the pager and
 * start loader 1 or 2, whose cursor deliverCursor routes to that page's fragment.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.LanguagesKeySet;
import com.application.ui.fragment.MessagesFragment;
import com.application.ui.fragment.WishesFragment;
import com.application.utils.ApplicationLoader;
import com.google.android.material.tabs.TabLayout;

import unnamed.ActionsContract;
import unnamed.ActivityUtils;
import androidx.loader.content.CursorLoader;
import unnamed.AppUtils;
import unnamed.CursorReceiver;
import unnamed.EdgeToEdgeHelper;
import unnamed.HttpClient2;
import unnamed.FragmentTabAdapter;
import unnamed.JsonArrayWrapper;
import org.json.JSONException;
import unnamed.JsonObject2;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.app.ProgressDialog;
import unnamed.Logger;
import unnamed.ThemeHelper;

public class AwardWishesActivityTest extends BaseFontActivity implements ViewPager.OnPageChangeListener, LoaderManager.LoaderCallbacks, View.OnClickListener {

    public static final String logTag = "AwardWishesActivityTest";
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FragmentTabAdapter pagerAdapter;
    public ImageView headerImage;
    /**
     * Action ids of the two lists. startStatisticsSync sets them before any loader or task runs,
     * and the task sets them again. onCreateLoader only reads these fields.
     */
    public String messageActionId;
    public String congratulateActionId;
    public String awardId;
    /**
     * Module segment of the sync URLs and the argument for the wish count text; starts as "-1" and
     * is replaced by the intent's "moduleId" extra.
     */
    public String moduleId = "-1";
    public RelativeLayout rootLayout;
    /**
     * Created and shown in the task's onPreExecute and dismissed in its onPostExecute.
     */
    public ProgressDialog progressDialog;
    /**
     * The two cards serve as tab buttons. The selected one gets gradient_end_color with white
     * label text, and the other gets white with the primary text colour.
     */
    public CardView congratulateCard, messageCard;
    /**
     * wishCountText shows AppUtils.getModuleKey(moduleId); it and peopleWishedLabel are the two
     * views bolded by applyTextStyles.
     */
    public AppCompatTextView congratulatedLabel, messagesLabel, wishCountText, peopleWishedLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so that inflating the layout uses it.
        ThemeHelper.applyTheme(this);

        setContentView(R.layout.activity_award_wishes_t);

        // getIntentData runs first because initViews reads moduleId for the wish count. initViews
        // must precede bindCardClicks and the insets call, since both use views it looks up.
        getIntentData();
        initViews();
        bindCardClicks();
        startStatisticsSync();

        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(),rootLayout);

    }

    @Override
    public void onResume() {

        super.onResume();

        // Bold styling is reapplied on every resume as well as once in initViews.
        applyTextStyles();

    }

    private void getIntentData() {

        awardId = getIntent().getStringExtra("id");

        try {
            moduleId = getIntent().getStringExtra("moduleId");
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    private void startStatisticsSync() {

        try {
            // Action ids are read on the UI thread before either branch, so the offline loader
            // query already has them.
            congratulateActionId = Actions.getInstance().getCongratulate();
            messageActionId = Actions.getInstance().getMessage();

            // Online, the task refreshes the rows and starts loader 1 when it finishes. Offline,
            // loader 1 starts at once on whatever rows were stored earlier.
            if (AppUtils.isNetworkConnected()) {

                SyncStatisticsTestTask mSyncStatisticsTestTask =
                        new SyncStatisticsTestTask();

                mSyncStatisticsTestTask.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, null, null, null
                );

            } else {

                onCreateLoader(0, null);
                getSupportLoaderManager().initLoader(
                        1, null, AwardWishesActivityTest.this);

            }

        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    /**
     * The pager and header views are found before setupViewPager runs, and the tabs are bound only
     * after the adapter is set so that they take its page titles.
     */
    private void initViews() {

        rootLayout = findViewById(R.id.rootLayout);
        wishCountText = findViewById(R.id.total_wishes_text);
        wishCountText.setText(AppUtils.getModuleKey(moduleId));

        peopleWishedLabel = findViewById(R.id.people_wished_text);
        peopleWishedLabel.setText(
                LanguagesKeySet.getInstance()
                        .getApp_people_who_wished(ApplicationLoader.getInstance().getString(R.string.people_wished))
        );

        congratulateCard = findViewById(R.id.congratulate_card);
        messageCard = findViewById(R.id.messages_card);

        congratulatedLabel = findViewById(R.id.text_view_congratulations);

        congratulatedLabel.setText(
                LanguagesKeySet.getInstance()
                        .getApp_congratulated(ApplicationLoader.getInstance().getString(R.string.congratulated))
        );

        messagesLabel = findViewById(R.id.text_view_messages);

        messagesLabel.setText(
                LanguagesKeySet.getInstance()
                        .getApp_award_messages(ApplicationLoader.getInstance().getString(R.string.messages))
        );

        viewPager = findViewById(R.id.viewpager);
        headerImage = findViewById(R.id.image_view_header);

        applyTextStyles();

        setupViewPager();

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

    }

    private void applyTextStyles() {

        AppUtils.boldAppCompatTextView(peopleWishedLabel);
        AppUtils.boldAppCompatTextView(wishCountText);

    }

    /**
     * Closes the screen with finish(). It takes a View, which is the signature a layout onClick
     * attribute needs.
     */
    public void OnBackClick(View v) {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Swaps the highlight so the card for the visible page has gradient_end_color with white
        // text, while the other card gets white with the primary text colour.
        if (position == 0) {

            congratulateCard.setCardBackgroundColor(getColor(R.color.gradient_end_color));
            congratulatedLabel.setTextColor(getColor(R.color.color_white));

            messageCard.setCardBackgroundColor(getColor(R.color.color_white));
            messagesLabel.setTextColor(getColor(R.color.app_primary_text_color));

        } else {

            congratulateCard.setCardBackgroundColor(getColor(R.color.color_white));
            congratulatedLabel.setTextColor(getColor(R.color.app_primary_text_color));

            messageCard.setCardBackgroundColor(getColor(R.color.gradient_end_color));
            messagesLabel.setTextColor(getColor(R.color.color_white));

        }

        // page 0 shows congratulations (loader 1), page 1 shows messages (loader 2)
        getSupportLoaderManager().initLoader(position == 0 ? 1 : 2, null, this);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Only loaders 1 and 2 feed the tabs. The cursor goes to the fragment of its own page (loader 1
     * to page 0, loader 2 to page 1), and only if it is a CursorReceiver; otherwise it is dropped.
     */
    public void deliverCursor(Loader loader, Cursor cursor) {

        if (loader.getId() == 1 ||
                loader.getId() == 2) {

            // The loader id minus one is the adapter index: loader 1 goes to index 0 and loader 2
            // to index 1.
            if (pagerAdapter.getFragment(loader.getId() - 1) instanceof CursorReceiver) {

                ((CursorReceiver) pagerAdapter.getFragment(loader.getId() - 1))
                        .onCursorLoaded(cursor);

            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object object) {

        // Both loaders are CursorLoaders, so the result is cast to Cursor before being routed.
        deliverCursor(loader, (Cursor) object);

    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public Loader onCreateLoader(int loaderId, Bundle args) {

        // The query filters on awardId and the action id field; nothing is read from Actions here,
        // so those fields must be set before the loader is created. Rows are ordered by _id
        // ascending, and any other id returns null.
        switch (loaderId) {

            case 1:

                return new CursorLoader(
                        this,
                        ActionsContract.CONTENT_URI,
                        null,
                        "award_id = ? AND action_id = ?",
                        new String[]{awardId, congratulateActionId},
                        "_id ASC"
                );

            case 2:

                return new CursorLoader(
                        this,
                        ActionsContract.CONTENT_URI,
                        null,
                        "award_id = ? AND action_id = ?",
                        new String[]{awardId, messageActionId},
                        "_id ASC"
                );

            default:
                return null;
        }

    }

    private void setupViewPager() {

        try {

            // Page order fixes the loader mapping: WishesFragment at index 0 receives loader 1,
            // and MessagesFragment at index 1 receives loader 2. Exceptions are only logged.
            pagerAdapter =
                    new FragmentTabAdapter(getSupportFragmentManager());

            pagerAdapter.addFragment(
                    new WishesFragment(),
                    LanguagesKeySet
                            .getInstance()
                            .getApp_award_congratulated(
                                    getString(R.string.congratulated))
            );

            pagerAdapter.addFragment(
                    new MessagesFragment(),
                    LanguagesKeySet
                            .getInstance()
                            .getApp_award_messages(
                                    getString(R.string.messages))
            );

            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);

        } catch (Exception e) {

            Logger.logException(logTag, e);

        }

    }

    /**
     * Replaces the stored rows for one award and action with the server's list. An invalid
     * response shows its "Message" and returns before the delete, so earlier rows stay. An empty
     * "data" array leaves no rows, and a JSONException mid-loop keeps the rows inserted so far.
     */
    private void storeStatistics(String jsonData, String actionId) {

        try {

            if (!AppUtils.isModuleValidSafely(jsonData)) {

                ActivityUtils.showMessage(
                        this,
                        new JsonObject2(jsonData).getString("Message")
                );

                return;

            }

            // The delete comes after the validity check and before the array is read, so a valid
            // response always clears the award and action pair first.
            getContentResolver().delete(
                    ActionsContract.CONTENT_URI,
                    "award_id=? AND action_id=?",
                    new String[]{awardId, actionId}
            );

            JsonArrayWrapper dataObject =
                    new JsonObject2(jsonData).getArray("data");

            // A null or empty array skips the loop, leaving the pair with no rows after the
            // delete.
            if (dataObject != null && dataObject.length() > 0) {

                for (int i = 0; i < dataObject.length(); i++) {

                    JsonObject2 item = dataObject.getObject(i);

                    ContentValues actionsContentValues = new ContentValues();

                    // award_id comes from the field, not from the response, so every row is tied
                    // to the award being viewed.
                    actionsContentValues.put(
                            "award_id",
                            awardId
                    );

                    JsonObject2 employeeObject =
                            item.getObject("Employee");

                    actionsContentValues.put(
                            "employee_id",
                            employeeObject.getString("EmployeeID")
                    );

                    actionsContentValues.put(
                            "employee_name",
                            employeeObject.getString("EmployeeName")
                    );

                    String profileUrl =
                            employeeObject.getString("EmployeeProfilePictureURL");

                    // The local path's file name argument is AppUtils.getLastPathSegment of the
                    // picture URL. Both the URL and the path are stored so the row names its
                    // remote image and the download path built for it.
                    String localPath =
                            AppUtils.buildDownloadPath(
                                    AppUtils.getContentTypeId("image"),
                                    false,
                                    AppUtils.getLastPathSegment(profileUrl)
                            );

                    actionsContentValues.put(
                            "employee_picture_url",
                            profileUrl
                    );

                    actionsContentValues.put(
                            "employee_picture_file_path",
                            localPath
                    );

                    actionsContentValues.put(
                            "action_id",
                            item.getString("ActionID")
                    );

                    actionsContentValues.put(
                            "action_value",
                            item.getString("ActionValue")
                    );

                    getContentResolver().insert(
                            ActionsContract.CONTENT_URI,
                            actionsContentValues
                    );

                }

            }

        } catch (JSONException e) {

            Logger.logError(logTag, e.getMessage());

        }

    }

    /**
     * Must run after initViews, which finds the two cards.
     */
    public final void bindCardClicks() {

        congratulateCard.setOnClickListener(this);
        messageCard.setOnClickListener(this);

    }

    /**
     * A tap moves the pager with smooth scrolling and sets the highlight directly. The pager fires
     * onPageSelected only when the page actually changes, so a tap on the current page's card
     * still gets its colours from here.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.congratulate_card:

                viewPager.setCurrentItem(0, true);

                congratulateCard.setCardBackgroundColor(getColor(R.color.gradient_end_color));
                congratulatedLabel.setTextColor(getColor(R.color.color_white));

                messageCard.setCardBackgroundColor(getColor(R.color.color_white));
                messagesLabel.setTextColor(getColor(R.color.app_primary_text_color));

                break;

            case R.id.messages_card:

                viewPager.setCurrentItem(1, true);

                congratulateCard.setCardBackgroundColor(getColor(R.color.color_white));
                congratulatedLabel.setTextColor(getColor(R.color.app_primary_text_color));

                messageCard.setCardBackgroundColor(getColor(R.color.gradient_end_color));
                messagesLabel.setTextColor(getColor(R.color.color_white));

                break;

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item, the up arrow, is handled as a back press; any other item goes to the
        // superclass.
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {

            onBackPressed();
            return true;

        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Runs both requests, both stores and both hand-offs in sequence on a background thread. The
     * congratulations are finished before the messages are fetched.
     */
    public class SyncStatisticsTestTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {

            super.onPreExecute();

            progressDialog =
                    new ProgressDialog(AwardWishesActivityTest.this);

            progressDialog.setMessage(
                    LanguagesKeySet
                            .getInstance()
                            .getApp_loader_refreshing(
                                    getString(R.string.refreshing))
            );

            progressDialog.show();

        }

        @Override
        public Void doInBackground(Void... params) {

            // These assignments overwrite the fields startStatisticsSync set, so the URLs, the
            // stored rows and the later loader queries all use the same ids.
            congratulateActionId =
                    Actions.getInstance().getCongratulate();

            messageActionId =
                    Actions.getInstance().getMessage();

            // Each URL ends in module id, award id and action id, and the same action id keys the
            // rows that storeStatistics replaces.
            String url =
                    "https://portal.example/api/statistics-detail/"
                            + moduleId + "/"
                            + awardId + "/"
                            + congratulateActionId;

            String jsonData =
                    HttpClient2.request(
                            0,
                            url,
                            new JsonObject2(),
                            logTag,
                            null,
                            null
                    );

            storeStatistics(jsonData, congratulateActionId);

            // The raw congratulations response goes to the app component after storing, whether or
            // not storeStatistics accepted it.
            ApplicationLoader
                    .getInstance()
                    .getAppComponent()
                    .saveCongratulationsResponse(jsonData);

            url =
                    "https://portal.example/api/statistics-detail/"
                            + moduleId + "/"
                            + awardId + "/"
                            + messageActionId;

            jsonData =
                    HttpClient2.request(
                            0,
                            url,
                            new JsonObject2(),
                            logTag,
                            null,
                            null
                    );

            storeStatistics(jsonData, messageActionId);

            // The raw messages response is handed over the same way, after its rows are stored.
            ApplicationLoader
                    .getInstance()
                    .getAppComponent()
                    .saveMessagesResponse(jsonData);

            return null;

        }

        @Override
        public void onPostExecute(Void result) {

            super.onPostExecute(result);

            progressDialog.dismiss();

            // Only loader 1 starts here; loader 2 begins when page 1 is selected by a swipe or a
            // card tap.
            getSupportLoaderManager().initLoader(
                    1,
                    null,
                    AwardWishesActivityTest.this
            );

        }

    }

}
