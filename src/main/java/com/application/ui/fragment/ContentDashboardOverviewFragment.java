/*
 * Shows a dashboard overview as a pie chart with a summary list below it. onCreateView reads the
 * module id, title and MgtDashContentConfig from the arguments, binds the views, sets up the month
 * and team filters from that config, prepares the list, and calls loadOverview when the network is
 * up. loadOverview posts the employee id along with the month and team values held in the two
 * filter views' tags. The response's "data" object goes to bindOverview, which fills the header
 * and center texts, builds the chart through configureChart and populatePieData, and fills the
 * adapter. Picking a value in a filter dialog rewrites that view's text and tag and calls
 * loadOverview again, so the view tags are the state shared between the dialogs and the request.
 */
package com.application.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.LanguagesKeySet;
import com.application.beans.MgtDashConfigData;
import com.application.beans.MgtDashContentConfig;
import com.application.beans.MgtDashOverData;
import com.application.beans.MgtDashOverview;
import com.application.beans.MgtDashOverviewData;
import com.application.beans.ResponseListener;
import com.application.talview.R;
import com.application.ui.activity.ContentDashboardActivity;
import com.application.utils.ApplicationLoader;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.BroadcastRepository;
import unnamed.AppUtils;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import unnamed.OverviewSummaryAdapter;
import com.github.mikephil.charting.utils.MPPointF;
import unnamed.Logger;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;

/**
 * Registered as the pie chart's selection listener; both callbacks only log.
 */
public class ContentDashboardOverviewFragment extends Fragment implements OnChartValueSelectedListener {

    private static final String TAG = ContentDashboardOverviewFragment.class.getSimpleName();

    /**
     * Must be set by readArguments before bindViews runs. If it is absent, bindViews stops at its
     * first use and logs the exception, which leaves both filters as the layout defines them and
     * their tags null.
     */
    private MgtDashContentConfig config;
    private String title = "";
    /**
     * The defaults apply when the arguments lack a key; moduleId feeds the welcome text in
     * updateEmptyState.
     */
    private String moduleId = "0";

    // Layout Components
    private AppCompatTextView monthFilterView, teamFilterView;
    private AppCompatTextView headerTitleView, headerSubTitleView;
    private PieChart pieChart;
    private AppCompatTextView centerTextView;
    private AppCompatTextView detailViewOne, detailViewTwo, detailViewThree, detailViewFour;
    private ProgressBar loadingProgress;
    private RecyclerView recyclerView;
    private OverviewSummaryAdapter adapter;
    private LinearLayout emptyStateLayout;
    private AppCompatTextView summaryTitleView;
    private AppCompatTextView welcomeTitleView, welcomeDescView;
    private AppCompatButton retryButton;

    /**
     * Each field is overwritten only for keys that are present, so a missing key keeps its
     * default; a null bundle changes nothing.
     */
    public final void readArguments(final Bundle bundle) {
        if (bundle != null) {
            try {
                if (bundle.containsKey("moduleId"))
                    moduleId = bundle.getString("moduleId");
                if (bundle.containsKey("title"))
                    title = bundle.getString("title");
                if (bundle.containsKey("DashContentConfig")) {
                    config = bundle.getParcelable("DashContentConfig");
                }
            } catch (final Exception e) {
                Logger.logException(TAG, e);
            }
        }
    }

    public final void bindViews(View rootView) {
        try {
            monthFilterView = rootView.findViewById(R.id.cd_overview_btn_filter_one);
            teamFilterView = rootView.findViewById(R.id.cd_overview_btn_filter_two);
            headerTitleView = rootView.findViewById(R.id.cd_overview_title);
            headerSubTitleView = rootView.findViewById(R.id.cd_overview_sub_tile);
            pieChart = rootView.findViewById(R.id.cd_overview_piechart);
            recyclerView = rootView.findViewById(R.id.cd_overview_recycler_view);
            emptyStateLayout = rootView.findViewById(R.id.empty_layout);
            centerTextView = rootView.findViewById(R.id.cd_overview_piechart_center_text);
            detailViewOne = rootView.findViewById(R.id.cd_overview_detail_one);
            detailViewTwo = rootView.findViewById(R.id.cd_overview_detail_two);
            detailViewThree = rootView.findViewById(R.id.cd_overview_detail_three);
            detailViewFour = rootView.findViewById(R.id.cd_overview_detail_four);
            loadingProgress = rootView.findViewById(R.id.cd_overview_loading_progress_bar);
            summaryTitleView = rootView.findViewById(R.id.tv_engagement_overview_title);
            welcomeTitleView = rootView.findViewById(R.id.tv_empty_layout_title);
            welcomeDescView = rootView.findViewById(R.id.tv_empty_layout_description);
            retryButton = rootView.findViewById(R.id.retry_button);

            // The team filter appears only when the config enables it and lists at least one team.
            // The first team is preselected, with its name as the text and its team id as the tag
            // that loadOverview sends.
            if (config.getShowTeamFilter()) {
                final ArrayList<MgtDashConfigData> teamValues = config.getTeamsFilterValues();
                if (teamValues.size() > 0) {
                    teamFilterView.setText(teamValues.get(0).getTeamName());
                    teamFilterView.setTag(teamValues.get(0).getTeamID());
                    teamFilterView.setVisibility(View.VISIBLE);

                    teamFilterView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // FILTER 1 tells showFilterDialog to use team names and team ids; the
                            // month dialog passes 0 to get display values and actual values.
                            showFilterDialog("Select Designation", teamFilterView, teamValues, 1);
                        }
                    });
                } else
                    teamFilterView.setVisibility(View.GONE);
            } else
                teamFilterView.setVisibility(View.GONE);


            // The month filter has no enabling flag and is shown whenever values exist. Its text
            // is the first entry's display value, while its tag holds that entry's actual value,
            // which is what gets sent.
            final ArrayList<MgtDashConfigData> monthValues = config.getMonthYearFilterValues();
            if (monthValues.size() > 0) {
                monthFilterView.setText(monthValues.get(0).getDisplayValue());
                monthFilterView.setTag(monthValues.get(0).getActualValue());
                monthFilterView.setVisibility(View.VISIBLE);

                monthFilterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFilterDialog("Select Month", monthFilterView, monthValues, 0);
                    }
                });
            } else
                monthFilterView.setVisibility(View.GONE);

        } catch (final Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Appearance is set first, then populatePieData supplies the data, then the Y animation runs
     * over 1000 ms, and finally the legend and entry labels are styled.
     */
    public final void configureChart(final JsonArray jsonArray) {

        // configure pie chart
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);

        // enable hole and configure
        pieChart.setExtraOffsets(5, 15, 15, 15);

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterText("");
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // A 48 percent hole inside a 51 percent translucent circle leaves a thin ring, 3 percent
        // of the radius wide, around the white hole.
        pieChart.setHoleRadius(48f);
        pieChart.setTransparentCircleRadius(51f);
        // The chart draws no center text of its own; centerTextView, filled in bindOverview, shows
        // it instead.
        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // Selections only reach onValueSelected and onNothingSelected, which log and leave the
        // screen unchanged.
        pieChart.setOnChartValueSelectedListener(this);

        // set data
        populatePieData(jsonArray);

        // animate the chart
        pieChart.animateY(1000, Easing.EaseInOutQuad);

        // configure legend
        final Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setXEntrySpace(10f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
        // The custom typeface is applied only when the host is a ContentDashboardActivity;
        // otherwise the chart keeps its default.
        if (getActivity() instanceof ContentDashboardActivity) {
            final Typeface mTfRegular = ((ContentDashboardActivity) getActivity()).mTfRegular;
            pieChart.setEntryLabelTypeface(mTfRegular);
        }
    }

    /**
     * Each array element becomes one slice, named by its label. An empty value gives a 0 slice,
     * while a non-numeric one throws NumberFormatException out of this method into bindOverview's
     * outer catch, so the summary list is not filled for that response.
     */
    public final void populatePieData(final JsonArray jsonArray) {

        final ArrayList<Integer> colors = new ArrayList<Integer>(); // piechart color scheme
        final ArrayList<PieEntry> entries = new ArrayList<>(); // piechart entries

        for (int i = 0; i < jsonArray.size(); i++) {
            final MgtDashOverviewData overviewData = new MgtDashOverviewData();
            overviewData.dataSetter(jsonArray.get(i).getAsJsonObject());

            entries.add(new PieEntry(TextUtils.isEmpty(overviewData.getValue()) ? 0 : Float.parseFloat(overviewData.getValue()), overviewData.getLabel()));

            try {
                // A colour is kept only if it contains "#" and has at least 7 characters:
                // "#FF5722" is used and "#FFF" skipped, and strings that Color.parseColor rejects
                // are skipped too. Colours are picked by slice index modulo the list size, so with
                // 4 slices and 2 kept colours, slices 1 and 3 share the first colour.
                if (overviewData.getColor().contains("#") && overviewData.getColor().length() >= 7)
                    colors.add(Color.parseColor(overviewData.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // create pie data set
        final PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(2f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);

        // The ColorTemplate palettes are used only when no item gave a usable colour, so item colours and
        // palette colours are never mixed.
        if (colors.size() == 0) {
            // VORDIPLOM colours come first, then JOYFUL, so slice i takes entry i of the combined
            // list, starting over once the list runs out.
            for (final int c : ColorTemplate.VORDIPLOM_COLORS)
                colors.add(c);

            for (final int c : ColorTemplate.JOYFUL_COLORS)
                colors.add(c);
        }

        dataSet.setColors(colors);

        final ChartData data = new PieData(dataSet);

        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        if (getActivity() instanceof ContentDashboardActivity) {
            final Typeface mTfLight = ((ContentDashboardActivity) getActivity()).mTfLight;
            data.setValueTypeface(mTfLight);
        }

        // Labels are not drawn on the slices; the legend configured in configureChart lists them
        // instead.
        pieChart.setDrawEntryLabels(false);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * The list is raw and cast to MgtDashConfigData at each use. FILTER 1 means team name and team
     * id; any other value means display value and actual value.
     */
    public final void showFilterDialog(final String title, final AppCompatTextView appCompatTextView, final ArrayList analyticsFilterConfigList, final int FILTER) {

        try {
            final ArrayList<String> stringList = new ArrayList<String>();

            for (int i = 0; i < analyticsFilterConfigList.size(); i++) {
                if (FILTER == 1)
                    stringList.add(((MgtDashConfigData) analyticsFilterConfigList.get(i)).getTeamName());
                else stringList.add(((MgtDashConfigData) analyticsFilterConfigList.get(i)).getDisplayValue());
            }
            // The array is sized to the list so that toArray fills it in place, keeping dialog
            // positions aligned with list indices for the which argument below.
            CharSequence[] _options = new CharSequence[analyticsFilterConfigList.size()];
            _options = stringList.toArray(_options);

            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

            dialogBuilder.setTitle(title);
            dialogBuilder.setItems(_options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // The chosen entry's text and tag replace the view's own, and setItems closes
                    // the dialog on a pick; the reload that follows reads the new tag.
                    if (FILTER == 1) {
                        appCompatTextView.setText(((MgtDashConfigData) analyticsFilterConfigList.get(which)).getTeamName());
                        appCompatTextView.setTag(((MgtDashConfigData) analyticsFilterConfigList.get(which)).getTeamID());
                    } else {
                        appCompatTextView.setText(((MgtDashConfigData) analyticsFilterConfigList.get(which)).getDisplayValue());
                        appCompatTextView.setTag(((MgtDashConfigData) analyticsFilterConfigList.get(which)).getActualValue());
                    }

                    // reload from server
                    if (AppUtils.isNetworkAvailable())
                        loadOverview();
                    else
                        Toast.makeText(getActivity(), LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show();
                }
            });

            final AlertDialog alert = dialogBuilder.create();
            alert.show();

        } catch (final Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * The outer try covers the chart part and the inner try covers the summary part. A summary
     * that fails to bind leaves the chart already drawn, while a chart failure skips the summary
     * as well.
     */
    private void bindOverview(final String _jsonString) {
        try {
            JsonObject jsonObject = JsonParser.parseString(_jsonString).getAsJsonObject();
            final MgtDashOverview mgtDashOverview = new MgtDashOverview();
            mgtDashOverview.dataSetter(jsonObject);

            jsonObject = mgtDashOverview.getChartData();
            final MgtDashOverData mgtDashOverData = new MgtDashOverData();
            mgtDashOverData.dataSetter(jsonObject);

            headerTitleView.setText(mgtDashOverData.getHeaderTitle());
            headerSubTitleView.setText(mgtDashOverData.getHeaderSubTitle());
            // The center text shows the center title and subtitle on two lines.
            centerTextView.setText(mgtDashOverData.getCenterTitle() + "\n" + mgtDashOverData.getCenterSubTitle());
            AppUtils.applyTextStyle(headerTitleView);
            configureChart(mgtDashOverData.getDataSetValues());

            try {
                jsonObject = mgtDashOverview.getBroadcastSummary();
                final MgtDashOverData overData = new MgtDashOverData();
                overData.dataSetter(jsonObject);
                summaryTitleView.setText(overData.getHeaderTitle());
                AppUtils.applyTextStyle(summaryTitleView);
                final ArrayList<MgtDashOverviewData> dataList = new ArrayList<>();
                // Without an adapter, dataList stays empty and the welcome layout is shown. With
                // one, row 0 is a header row holding the three section titles, followed by one row
                // per section item, so a response with 0 items gives a size of 1 and hides the
                // empty layout.
                if (adapter != null) {
                    final MgtDashOverviewData lineData = new MgtDashOverviewData();
                    lineData.setLabel1(overData.getSectionTitle1());
                    lineData.setLabel2(overData.getSectionTitle2());
                    lineData.setLabel3(overData.getSectionTitle3());
                    dataList.add(lineData);
                    final JsonArray jsonArray = overData.getSectionData();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        jsonObject = jsonArray.get(i).getAsJsonObject();
                        final MgtDashOverviewData dashOverviewData = new MgtDashOverviewData();
                        dashOverviewData.dataSetter(jsonObject);
                        dataList.add(dashOverviewData);
                    }

                    adapter.setData(dataList);
                }

                updateEmptyState(dataList.size());

            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupLayoutManager() {
        try {
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A size of 0 or less shows the welcome layout, titled with the localized welcome text, a
     * space and the module key for moduleId.
     */
    private void updateEmptyState(final int adapterSize) {
        if (adapterSize <= 0) {
            welcomeTitleView.setText(LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.app_welcome)) + " " + AppUtils.getModuleKey(moduleId));
            welcomeDescView.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(getResources().getString(R.string.app_welcome_desc)));
            emptyStateLayout.setVisibility(View.VISIBLE);
        } else {
            emptyStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before loadOverview, since bindOverview fills the list only when adapter is
     * non-null.
     */
    private void setupAdapter() {
        adapter = new OverviewSummaryAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void loadOverview() {
        try {
            final JsonObject jsonObject = new JsonObject();
            try {
                jsonObject.addProperty("EmployeeID", ApplicationLoader.getInstance().getPreferences().getEmployeeId());
                // Concatenating with "" turns a null tag into the text "null", which is then
                // mapped back to "". So a hidden filter sends an empty value: with no month values
                // there is no tag, and "MonthYearValue" is sent as "".
                String mAnalyticsFilterIDs = "" + monthFilterView.getTag();

                if (mAnalyticsFilterIDs.equalsIgnoreCase("null"))
                    mAnalyticsFilterIDs = "";

                String mDesignationFilterIDs = "" + teamFilterView.getTag();

                if (mDesignationFilterIDs.equalsIgnoreCase("null"))
                    mDesignationFilterIDs = "";

                jsonObject.addProperty("MonthYearValue", mAnalyticsFilterIDs);
                jsonObject.addProperty("TeamFilterValue", mDesignationFilterIDs);
            } catch (final Exception e) {
                Logger.logException(TAG, e);
            }


            // The body is the JSON object built above, and it is sent even if filling it failed
            // partway.
            BroadcastRepository.getInstance().fetchResponse(getActivity(), 1, "https://app.example/api/content-dashboard/overview", jsonObject.toString(), true, "", new ResponseListener() {
                @Override
                public void onSuccessResponse(String _data) {
                    AppUtils.hideProgressDialog();

                    final JsonObject jsonObject = JsonParser.parseString(_data).getAsJsonObject();
                    final String jsonString;

                    // Only an object under "data" is passed on; a missing, null or non-object
                    // "data" becomes "{}", which bindOverview parses as an empty object.
                    if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull() && jsonObject.get("data").isJsonObject())
                        jsonString = jsonObject.get("data").getAsJsonObject().toString();
                    else jsonString = "{}";

                    bindOverview(jsonString);
                }

                @Override
                public void onFailureResponse(String errorMessage) {
                    AppUtils.hideProgressDialog();
                    // The toast needs an attached activity. It shows the message extracted from
                    // errorMessage, or the localized check-connection text when that comes back
                    // empty.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), TextUtils.isEmpty(AppUtils.extractMessageSafe(errorMessage)) ? LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)) : AppUtils.extractMessageSafe(errorMessage), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Repeats the network check from onCreateView before reloading, showing the same connection
     * toast when offline.
     */
    private void setupRetryButton() {
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable())
                    loadOverview();
                else
                    Toast.makeText(getActivity(), LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Order matters: the arguments must be read before bindViews uses config, and the adapter must
     * exist before the response from loadOverview arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dash_overview, container, false);
        readArguments(getArguments());
        bindViews(rootView);
        setupLayoutManager();
        setupAdapter();
        setupRetryButton();
        if (AppUtils.isNetworkAvailable())
            loadOverview();
        else
            Toast.makeText(getActivity(), LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show();
        return rootView;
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
    public void onNothingSelected() {
        Logger.logMessage(TAG, "nothing selected");
    }

    /**
     * A null entry is ignored; otherwise only the selected value, the highlight's x and the data
     * set index are logged, with no change to the screen.
     */
    @Override
    public void onValueSelected(final Entry e, final Highlight h) {
        if (e == null)
            return;

        Logger.logMessage(TAG, "Value: " + e.getY() + ", index: " + h.getX()
                + ", DataSet index: " + h.getDataSetIndex());
    }
}
