/*
 * Shows a dashboard screen whose tabs come from a server response. onCreate reads the module id
 * and title from the intent, sets the toolbar title, then sends a GET request keyed by the stored
 * user id. On success, the response's "data" object becomes an MgtDashContentConfig. That config
 * decides which of the summary and overview fragments the pager holds, and both fragments get one
 * shared argument bundle carrying the module id, title and config. The banner and back button are
 * wired only after the tabs are built, while a failed request shows the server's error message and
 * wires the back button alone.
 */
package com.application.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.beans.MgtDashContentConfig;
import com.application.beans.ResponseListener;
import com.application.ui.fragment.ContentDashboardOverviewFragment;
import com.application.ui.fragment.ContentDashboardSummaryFragment;
import com.application.utils.ApplicationLoader;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import unnamed.ActivityUtils;
import unnamed.BroadcastRepository;
import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.FragmentTabAdapter;
import unnamed.Logger;

/**
 * Tabbed dashboard screen. The tabs are built only after the dashboard request succeeds, so the
 * pager and banner stay unset until then.
 */
public class ContentDashboardActivity extends BaseFontActivity {

    /**
     * Tag passed to Logger by every catch block in this class.
     */
    public static final String TAG = ContentDashboardActivity.class.getSimpleName();

    public Toolbar toolbar;
    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public FragmentTabAdapter pagerAdapter;

    /**
     * Intent extras overwrite these defaults; an empty title makes the toolbar fall back to the
     * module name looked up from moduleId.
     */
    public String title = "";
    public String moduleId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_dash_activity_layout);
        // setSecurity is inherited from BaseFontActivity and runs before any view lookup or
        // network call.
        setSecurity();

        // Order matters: initViews reads title and moduleId, so the intent is read first, and both
        // request callbacks end up using backButton, which initViews assigns.
        getIntentData();
        initViews();
        fetchDashboardData();

        AppUtils.onScreenCreated(this, 119);
    }

    private void setupBanner() {
        try {
            AdManager.getInstance(this).setup(this, this, toolbar);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void fetchDashboardData() {
        try {
            // The user id from stored preferences is appended to the endpoint path, so the
            // dashboard fetched is per user.
            String url = "https://app.example/api/content-dashboard/" + ApplicationLoader.getInstance().getPreferences().getUserId();
            JsonObject body = new JsonObject();
            // request method 0 (GET)
            BroadcastRepository.getInstance().fetchResponse(this, 0, url, body.toString(), true, "",
                    new ResponseListener() {
                        @Override
                        public void onSuccessResponse(String response) {
                            AppUtils.hideProgressDialog();
                            JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();
                            JsonObject data = new JsonObject();
                            // A missing, null or non-object "data" leaves the empty JsonObject
                            // created above, so displayData always receives a non-null object.
                            if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull() && jsonObject.get("data").isJsonObject()) {
                                data = jsonObject.get("data").getAsJsonObject();
                            }

                            displayData(data);
                        }

                        @Override
                        public void onFailureResponse(String response) {
                            AppUtils.hideProgressDialog();
                            // The message shown is extracted from the failure body by AppUtils; no
                            // tabs are built on this path, so the pager stays without an adapter
                            // while the back button still works.
                            ActivityUtils.showMessage(ContentDashboardActivity.this, AppUtils.getErrorMessageFromApi(response));
                            setupBackButton();
                        }
                    });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void displayData(JsonObject jsonObject) {
        setupDashboard(jsonObject);
    }

    private void initViews() {
        try {
            toolbar = findViewById(R.id.toolbar);
            AppCompatTextView titleText = findViewById(R.id.toolbar_title_text_view);
            backButton = findViewById(R.id.toolbar_back_iv);

            // An empty or absent title extra falls back to the module's display name resolved from
            // moduleId.
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            } else {
                titleText.setText(AppUtils.getModuleName(moduleId));
            }

            titleText.setTextColor(getResources().getColor(R.color.black));
            // The toolbar becomes the action bar after the title is styled; back navigation on
            // this screen goes through the separate backButton image and its own listener.
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Called from setupDashboard, and also when the request fails.
     */
    private void setupBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentDashboardActivity.this.onBackPressed();
            }
        });
    }

    private void getIntentData() {
        try {
            if (getIntent().hasExtra("moduleId")) {
                moduleId = getIntent().getStringExtra("moduleId");
            }

            if (getIntent().hasExtra("title")) {
                title = getIntent().getStringExtra("title");
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        // finish follows super, then the exit transition is applied so leaving the screen
        // animates.
        super.onBackPressed();
        finish();
        ActivityUtils.applyExitTransition(this);
    }

    /**
     * Builds tabs in a fixed order, summary first and overview second, each added only when its
     * flag in the config is set; both fragments receive the same Bundle instance as arguments.
     */
    public final void setupViewPager(MgtDashContentConfig dashContentConfig) {
        try {
            viewPager = findViewById(R.id.viewPager);

            pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());

            Bundle bundle = new Bundle();
            bundle.putString("moduleId", moduleId);
            bundle.putString("title", title);
            bundle.putParcelable("DashContentConfig", dashContentConfig);

            // Counts the tabs actually added, so it ends at 0, 1 or 2.
            int count = 0;

            if (dashContentConfig.getShowSummaryScreen()) {
                count++;
                Fragment fragment = new ContentDashboardSummaryFragment();
                fragment.setArguments(bundle);
                pagerAdapter.addFragment(fragment, dashContentConfig.getSummaryScreenTitle());
            }

            if (dashContentConfig.getShowOverviewScreen()) {
                count++;
                Fragment fragment = new ContentDashboardOverviewFragment();
                fragment.setArguments(bundle);
                pagerAdapter.addFragment(fragment, dashContentConfig.getOverviewScreenTitle());
            }

            // The adapter is attached only after all fragments are added, and setupWithViewPager
            // then creates one tab per adapter page using the titles passed to addFragment.
            viewPager.setAdapter(pagerAdapter);

            tabLayout = findViewById(R.id.tab);
            tabLayout.setupWithViewPager(viewPager);

            // With fewer than two pages the tab strip is hidden; for example summary on and
            // overview off gives count 1, a single swipe-less page and no visible tabs.
            if (count < 2) {
                tabLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Runs only on the success path: the config is parsed first, then the pager, banner and back
     * button are set up in that order.
     */
    public final void setupDashboard(JsonObject object) {
        MgtDashContentConfig dashContentConfig = new MgtDashContentConfig();
        dashContentConfig.dataSetter(object);
        setupViewPager(dashContentConfig);
        // The banner is anchored to the toolbar; an exception in AdManager is caught and logged
        // inside setupBanner, so setupBackButton still runs.
        setupBanner();
        setupBackButton();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /** Typefaces of the overview tab's pie chart: its entry labels and its values. */
    public Typeface mTfRegular = Typeface.DEFAULT;
    /**
     * Both typefaces are created once per activity instance; mTfLight requests the light
     * sans-serif family in normal style.
     */
    public Typeface mTfLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
}
