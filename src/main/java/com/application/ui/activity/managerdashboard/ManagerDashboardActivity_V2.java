/*
 * Shows dashboard data for one employee: it posts that employee's ID and the chosen filter text to
 * a dashboard endpoint, caches a returned data object under employee ID plus filter text, and
 * shows it as tabs over a ViewPager. Drill-down into team members lives as a path of employee IDs
 * in the launch intent, and each move down or up finishes this instance and starts a new one with
 * a longer or shorter path. Spinner changes refetch into the existing pager adapter, and without a
 * connection a cached copy is used.
 */
package com.application.ui.activity.managerdashboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import android.graphics.Typeface;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.beans.MDTabFilter;
import com.application.beans.MDTeamMemberListItem;
import com.application.beans.ManagerDashboardV2;
import com.application.beans.ResponseListener;
import com.application.ui.activity.BaseFontActivity;
import com.application.utils.ApplicationLoader;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ActivityUtils;
import unnamed.BroadcastRepository;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.EdgeToEdgeHelper;
import unnamed.FilterSpinnerAdapter;
import unnamed.Logger;
import unnamed.ManagerDashboardPagerAdapter;

public class ManagerDashboardActivity_V2 extends BaseFontActivity {

    private static final String TAG = ManagerDashboardActivity_V2.class.getSimpleName();
    /**
     * Filled from intent extras; an empty title makes the toolbar fall back to the module key for
     * moduleId.
     */
    private String title = "", moduleId = "0";
    /**
     * Created on the first load that brings data; later filter changes pass new data to this same
     * adapter.
     */
    private ManagerDashboardPagerAdapter pagerAdapter;
    public Typeface mTfRegular = Typeface.create("sans-serif", Typeface.NORMAL);
    public Typeface mTfLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout summaryContainer;
    private FrameLayout contentFrame;
    /**
     * Drill-down path of employee IDs, root first; the last entry is the employee shown, and null
     * or empty means the signed-in user's own dashboard.
     */
    private String[] targetEmployeeIds;
    private int initialTab = 0;
    private Toolbar toolbar;
    private ImageView imgBack;
    private ManagerDashboardV2 dashboardData;
    private AppCompatTextView txt_summary_value, summary_title, tv_empty;
    private AppCompatButton summary_heading;
    private Spinner spnrFilter;
    private LinearLayout linearLayout, rootLinear;
    /**
     * selectedFilter follows the spinner position, while savedFilter keeps the launch value so
     * going back restores the filter the parent level used.
     */
    private int selectedFilter = 0, savedFilter = 0;
    private ImageView iv_Leader;
    private String currentEmployeeId;
    private FilterSpinnerAdapter filterAdapter;
    private int filterSelection = 0;

    private static String getTag() {
        return TAG;
    }

    /**
     * Needs getIntentData to have run first, since title, moduleId and the path decide the title
     * text and the leader icon.
     */
    private void setupToolbar() {
        //Toolbar call
        try {
            toolbar = findViewById(R.id.appbar);
            AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
            imgBack = findViewById(R.id.img_back);
            iv_Leader = findViewById(R.id.iv_Leader);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            } else {
                tvTitle.setText(AppUtils.getModuleKey(moduleId));
            }
            tvTitle.setTextColor(getResources().getColor(R.color.color_white));

            setSupportActionBar(toolbar);

            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes through the dispatcher so the registered callback runs popEmployeeLevel
                    // instead of simply closing.
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });
            // The leader icon shows only while viewing a team member, that is when the path holds
            // at least one ID.
            if (targetEmployeeIds == null) {
                iv_Leader.setVisibility(View.GONE);
            } else if (targetEmployeeIds.length == 0) {
                iv_Leader.setVisibility(View.GONE);
            } else {
                iv_Leader.setVisibility(View.VISIBLE);
            }
            iv_Leader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restarts with only moduleId, so the new instance has no path and no saved
                    // filter and opens the user's own dashboard on the default filter.
                    finish();
                    Intent in = new Intent(ManagerDashboardActivity_V2.this, ManagerDashboardActivity_V2.class);
                    in.putExtra("moduleId", moduleId);
                    startActivity(in);
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void bindViews() {
        //set typeface & TabLayout
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);


        txt_summary_value = findViewById(R.id.txt_summary_value);
        summary_title = findViewById(R.id.summary_title);
        summary_heading = findViewById(R.id.summary_heading);
        summaryContainer = findViewById(R.id.summaryContainer);
        contentFrame = findViewById(R.id.contentFrame);
        rootLinear = findViewById(R.id.rootLinear);

        // Tabs and pager stay hidden until data arrives; setupPager shows the pager and setUiData
        // decides on the tabs.
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        linearLayout = findViewById(R.id.linShare);
        tv_empty = findViewById(R.id.tv_empty);
        spnrFilter = findViewById(R.id.spinner_nav);

        AppUtils.boldAppCompatTextView(tv_empty);
    }

    private void getIntentData() {
        try {
            AppUtils.setIntentKey(TAG + "-> Intent DATA ", this.getIntent());

            if (this.getIntent().hasExtra("moduleId")) {
                moduleId = this.getIntent().getStringExtra("moduleId");
            }
            if (this.getIntent().hasExtra("title")) {
                title = this.getIntent().getStringExtra("title");
            }
            if (this.getIntent().hasExtra("TabPosition")) {
                initialTab = this.getIntent().getIntExtra("TabPosition", 0);
            }
            if (this.getIntent().hasExtra("TargetEmployeeId")) {
                targetEmployeeIds = this.getIntent().getStringArrayExtra("TargetEmployeeId");
                // The last ID in the path is the one shown, e.g. path [A, B] views B.
                if (targetEmployeeIds.length > 0) {
                    currentEmployeeId = targetEmployeeIds[targetEmployeeIds.length - 1];
                }
            }

            // Falls back to the signed-in user's ID when no path, an empty path or an empty last
            // entry was passed.
            if (TextUtils.isEmpty(currentEmployeeId)) {
                currentEmployeeId = ApplicationLoader.getInstance().getAppComponent().getEmployeeId();
            }

            if (this.getIntent().hasExtra("SelectedFilter")) {
                savedFilter = selectedFilter = this.getIntent().getIntExtra("SelectedFilter", 0);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Only the first load that brings data builds the pager and tabs. Updates hand new data to the existing
     * adapter, so the tabs stay as first built.
     */
    private void showDashboard(JsonObject jdata, boolean isUpdate) {
        dashboardData = new ManagerDashboardV2();
        dashboardData.dataSetter(jdata);

        // isUpdate is ignored while no adapter exists, so a filter change before the first
        // successful load still builds the pager.
        if (!isUpdate || pagerAdapter == null) {
            setupPager();
            setUiData();
        } else {
            if (pagerAdapter != null)
                pagerAdapter.updateData(dashboardData);
        }
    }

    private void setupViewPager() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; setupTabListener links the other way,
                // so tabs and pages follow each other.
                tabLayout.getTabAt(position).select();
            }
        });
        setupTabListener();
    }

    private void setUiData() {
        // Tabs are rebuilt from the data's tab filters in order; afterwards initialTab is selected
        // only when in range, e.g. TabPosition 1 with two tabs selects the second, and the tab
        // listener moves the pager to match.
        tabLayout.removeAllTabs();
        for (MDTabFilter tab : dashboardData.getTabFilter()) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setText(tab.getTabTitle());
            tabLayout.addTab(tabItem);
        }
        // A single tab is hidden on the user's own dashboard but stays visible, with its
        // background colour, while a team member is viewed.
        if (dashboardData.getTabFilter().size() == 1) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.tab_background_color));
            if (currentEmployeeId.equalsIgnoreCase(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()))
                tabLayout.setVisibility(View.GONE);
            else
                tabLayout.setVisibility(View.VISIBLE);
        } else
            tabLayout.setVisibility(View.VISIBLE);
        // tab set

        if ((tabLayout.getTabCount() - 1) >= initialTab)
            tabLayout.getTabAt(initialTab).select();
    }

    /**
     * Picks the spinner index matching today's month among the current year's options, or 0 when
     * there are too few of them.
     */
    private int getDefaultFilterIndex() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        // Calendar months are 0-based; the fall-through adds one step per three-month block, so 0
        // and 1 stay, 2 to 4 gain 1, 5 to 7 gain 2, 8 to 10 gain 3 and 11 gains 4.
        switch (month) {
            case 11:
                month++;
            case 8:
            case 9:
            case 10:
                month++;
            case 5:
            case 6:
            case 7:
                month++;
            case 2:
            case 3:
            case 4:
                month++;
                break;
            default:
                break;
        }

        ArrayList<String> yearList = new ArrayList<String>();

        int fromYear = year - 1;

        for (int i = fromYear; i <= year; i++) {
            yearList.add(Integer.toString(i));
        }

        String[] yearArr = new String[yearList.size()];

        for (int i = 0; i < yearList.size(); i++) {
            yearArr[i] = yearList.get(i);
        }

        String[] strFilterOptions = getFilterOptions();
        int k = -1;
        // Pulls the first month of each block back by one, so positions 3, 7, 11 and 15 are never
        // targeted; e.g. month 2 becomes 3 then 2, month 5 becomes 7 then 6.
        if (month == 11 || month == 15 || month == 7 || month == 3) {
            month = month - 1;
        }
        // k counts only options containing the current year, so it is a position within that
        // year's list; e.g. month 4 becomes 5 and the sixth current-year option is returned.
        for (int j = 0; j < strFilterOptions.length; j++) {
            if (strFilterOptions[j].contains(yearArr[yearArr.length - 1])) {
                k += 1;
                if (month == k) {
                    return j;
                }
            }
        }
        return 0;
    }

    /**
     * empID and FilterMonth together form the cache key, so a cached copy exists only for the
     * exact employee and filter text fetched before.
     */
    private void fetchDashboard(final boolean isUpdate, final String empID, final String FilterMonth) {
        if (AppUtils.isNetworkConnected()) {
            JsonObject trackingPostJson = null;

            trackingPostJson = new JsonObject();
            try {
                // An empty empID asks for the signed-in user's own data; EmployeeID carries the
                // signed-in user in both cases.
                if (TextUtils.isEmpty(empID))
                    trackingPostJson.addProperty("SelectedEmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
                else
                    trackingPostJson.addProperty("SelectedEmployeeID", empID);
                trackingPostJson.addProperty("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
                // FilterYMQ is the spinner's display text, not its index.
                trackingPostJson.addProperty("FilterYMQ", FilterMonth);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            Logger.debug(TAG, "fetchDashboardDataFromAPI Called");

            BroadcastRepository.getInstance().fetchResponse(this, 1, "https://app.example/api/performancemanagerdashboard/list", trackingPostJson.toString(), true, "Loading...", new ResponseListener() {
                @Override
                public void onFailureResponse(String response) {
                    AppUtils.dismissDialog();
                }

                @Override
                public void onSuccessResponse(String response) {
                    Logger.debug(getTag(), "fetchDashboardDataFromAPI Response");
                    AppUtils.dismissDialog();

                    JsonObject jroot = new JsonParser().parse(response).getAsJsonObject();
                    JsonObject jdata = new JsonObject();
                    // Only an object-valued data field is cached; otherwise showDashboard receives
                    // an empty object and nothing is stored.
                    if (jroot.has("data") && !jroot.get("data").isJsonNull() && jroot.get("data").isJsonObject()) {
                        jdata = jroot.get("data").getAsJsonObject();
                        ApplicationLoader.getInstance().getAppComponent().saveCachedData(empID + "" + FilterMonth, jdata.toString());
                    }

                    showDashboard(jdata, isUpdate);
                }
            });
        } else {
            // Offline, a stored copy for this key is shown; a stored value equal to {} is treated
            // as no data.
            if (!ApplicationLoader.getInstance().getAppComponent().getCachedData(empID + "" + FilterMonth).equalsIgnoreCase("{}")) {
                showDashboard((JsonObject) JsonParser.parseString(ApplicationLoader.getInstance().getAppComponent().getCachedData(empID + "" + FilterMonth)), isUpdate);
            } else {
                // Moves the spinner back to today's default; if that changes the position, the
                // selection listener runs and fetches again for that filter.
                spnrFilter.setSelection(getDefaultFilterIndex());
                ActivityUtils.showMessage(ManagerDashboardActivity_V2.this, "Records not found for " + FilterMonth + ", Please check internet connection and try again.");
            }
        }
    }

    /**
     * Builds the spinner labels: every entry of the filter_options array followed by a space and a
     * year, previous year first, so N labels give 2N options and the current year's start at index
     * N.
     */
    private String[] getFilterOptions() {
        ArrayList<String> filterList = new ArrayList<String>();
        ArrayList<String> yearList = new ArrayList<String>();
        String[] filters = getResources().getStringArray(R.array.filter_options);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.get(Calendar.MONTH);

        int fromYear = year - 1;

        for (int i = fromYear; i <= year; i++) {
            yearList.add(Integer.toString(i));
        }

        String[] yearArr = new String[yearList.size()];

        for (int i = 0; i < yearList.size(); i++) {
            yearArr[i] = yearList.get(i);
        }

        for (int i = 0; i < yearArr.length; i++) {
            for (int j = 0; j < filters.length; j++) {
                filterList.add(filters[j] + " " + yearArr[i]);
            }
        }
        String[] filterArr = new String[filterList.size()];
        for (int i = 0; i < filterList.size(); i++) {
            filterArr[i] = filterList.get(i);
        }
        return filterArr;
    }

    /**
     * Drills into a team member by appending their ID, e.g. [A] becomes [A, B], and restarts with
     * the current spinner position; no TabPosition is sent, so the new level opens on the first
     * tab.
     */
    public void openTeamMember(MDTeamMemberListItem data) {
        int length;
        if (targetEmployeeIds == null)
            targetEmployeeIds = new String[0];

        length = targetEmployeeIds.length;
        String newPath[] = new String[length + 1];
        if (targetEmployeeIds.length > 0) {
            for (int i = 0; i < targetEmployeeIds.length; i++) {
                newPath[i] = targetEmployeeIds[i];
            }
            newPath[length] = data.getEmployeeID();
        } else {
            newPath[0] = data.getEmployeeID();
        }
        // Finishing first leaves one instance on the stack, so going back relies on
        // popEmployeeLevel rebuilding the shorter path.
        finish();
        Intent in = new Intent(ManagerDashboardActivity_V2.this, ManagerDashboardActivity_V2.class);
        in.putExtra("TargetEmployeeId", newPath);
        in.putExtra("SelectedFilter", selectedFilter);
        in.putExtra("moduleId", moduleId);
        startActivity(in);
    }

    /**
     * Goes one level up: with no path it closes the dashboard, otherwise it drops the last ID,
     * e.g. [A, B] becomes [A] and [A] becomes the user's own dashboard, reopening on the second
     * tab when present with the filter this level was launched with.
     */
    private void popEmployeeLevel() {
        int length;
        if (targetEmployeeIds == null)
            targetEmployeeIds = new String[0];


        if (targetEmployeeIds.length == 0)
            finish();
        else {
            length = targetEmployeeIds.length - 1;
            String newPath[] = new String[length];

            for (int i = 0; i < targetEmployeeIds.length - 1; i++) {
                newPath[i] = targetEmployeeIds[i];
            }

            finish();
            Intent in = new Intent(ManagerDashboardActivity_V2.this, ManagerDashboardActivity_V2.class);
            in.putExtra("TargetEmployeeId", newPath);
            in.putExtra("TabPosition", 1);
            in.putExtra("SelectedFilter", savedFilter);
            in.putExtra("moduleId", moduleId);
            startActivity(in);
        }

    }

    private void setupShareButton() {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Captures the root view so the image covers the whole window, not just the share
                // control.
                View u = linearLayout.getRootView();

                u.setDrawingCacheEnabled(true);
                Bitmap b = u.getDrawingCache();

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.PNG, 60, bytes);

                shareBitmap(b);
            }
        });
    }

    private void setupFilterSpinner() {
        spnrFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The field keeps the int position; the String declared below only shadows it
                // inside this block.
                selectedFilter = position;
                Logger.debug(getTag(), "Selected position >>" + position);
                // Child 0 is the spinner's displayed view, restyled here to show the chosen option
                // with a tick.
                View linearView = parent.getChildAt(0);
                if (linearView != null) {
                    AppCompatTextView tvSpinner = linearView.findViewById(R.id.item_name_tv);
                    tvSpinner.setGravity(Gravity.CENTER);
                    String selectedFilter = tvSpinner.getText().toString();
                    Logger.debug(getTag(), "Filter selected : " + selectedFilter);
                    tvSpinner.setText(selectedFilter);
                    tvSpinner.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvSpinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    AppUtils.boldAppCompatTextView(tvSpinner);
                    AppCompatImageView tickImg = linearView.findViewById(R.id.img_tick);
                    tickImg.setVisibility(View.VISIBLE);
                    // Counted only when the displayed view exists; the first counted call comes
                    // from the initial selection in initFilters, which onCreate already fetches
                    // for, so only later changes refetch.
                    filterSelection++;
                    if (filterSelection > 1) {
                        // isUpdate true so the existing pager adapter receives the new data
                        // instead of being rebuilt.
                        fetchDashboard(true, currentEmployeeId, tvSpinner.getText().toString());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab p) {
                viewPager.setCurrentItem(p.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab p) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab p) {

            }
        });
    }

    private void initFilters() {
        // The listener is set before the adapter and selection so the initial selection is counted
        // in filterSelection.
        setupShareButton();
        setupFilterSpinner();
        filterAdapter = new FilterSpinnerAdapter(this, R.layout.custom_dropdown_item, getFilterOptions());
        spnrFilter.setAdapter(filterAdapter);

        // Position 0 is treated as no saved filter, so an explicit first option also falls back to
        // today's default.
        if (selectedFilter == 0)
            spnrFilter.setSelection(getDefaultFilterIndex());
        else
            spnrFilter.setSelection(selectedFilter);

    }

    private void setupPager() {
        pagerAdapter = new ManagerDashboardPagerAdapter(getSupportFragmentManager(), dashboardData, this);
        setupViewPager();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_managerdashboard_activity_v2);
        setSecurity();
        // Intent data comes first because the toolbar and the spinner's starting position depend
        // on it.
        getIntentData();
        setupToolbar();
        bindViews();
        initFilters();
        // System back and the toolbar arrow both go up one drill-down level instead of closing.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                popEmployeeLevel();
            }
        });


        // Needs initFilters to have run, since the filter text comes from the spinner's current
        // item; this first load builds the pager.
        fetchDashboard(false, currentEmployeeId, spnrFilter.getSelectedItem().toString());
        // Edge-To-Edge Window
        EdgeToEdgeHelper.INSTANCE.applyEdgeToEdge(getWindow(), rootLinear);

    }

    /**
     * Saves the bitmap to the device image store to get a content URI, then offers it through a
     * chooser with read permission granted; any exception is logged and a short toast shown.
     */
    private void shareBitmap(Bitmap bitmap) {
        ApplicationLoader.getAppContext().getPackageManager();

        try {

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            String bitmapPath = MediaStore.Images.Media.insertImage(ApplicationLoader.getAppContext().getContentResolver(), bitmap, "Share with ", null);


            Uri imageUri = Uri.parse(bitmapPath);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            startActivity(Intent.createChooser(shareIntent, "Choose an app"));

        } catch (Exception e) {
            Logger.debug("Error on sharing", e + " ");
            Toast.makeText(this, "App not Installed", Toast.LENGTH_SHORT).show();
        }
    }
}
