/*
 * Shows the team-performance section of a manager dashboard: assigned and completed module counts,
 * a module list, and a donut chart splitting the team percentage into completed and pending
 * slices. onCreateView binds views, sets up the list and calls updateData inside one catch that
 * logs failures. updateData picks the empty or filled state from whether the assigned-modules
 * value is empty. Both states redraw the chart through setupPieChart, which also writes the
 * percentage text. setDashboard replaces the data and repeats that path.
 */
package com.application.ui.fragment.managerdashboard;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.ManagerDashboardV2;
import com.application.ui.activity.managerdashboard.ManagerDashboardActivity_V2;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;

import unnamed.AppUtils;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieEntry;
import unnamed.Logger;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import unnamed.ProgressListAdapter;

public class ManagerDashboardTeamProgressFragment extends Fragment {

    public static final String TAG = ManagerDashboardTeamProgressFragment.class.getSimpleName();

    /**
     * Set in newInstance and overwritten in onCreate by casting getActivity. setupPieChart reads
     * typefaces and resources from it, so it must be non-null.
     */
    public ManagerDashboardActivity_V2 activity;

    public LinearLayout contentLayout;

    public LinearLayout emptyLayout;

    public AppCompatTextView progressLabelText;
    public AppCompatTextView assignedText;
    public AppCompatTextView completedText;
    public AppCompatTextView progressValueText;
    public AppCompatTextView scoreText;

    public ManagerDashboardV2 dashboard;

    public RecyclerView moduleList;
    public ProgressListAdapter listAdapter;

    public PieChart pieChart;

    public static ManagerDashboardTeamProgressFragment newInstance(ManagerDashboardActivity_V2 activity, ManagerDashboardV2 dashboardV2) {
        ManagerDashboardTeamProgressFragment fragment = new ManagerDashboardTeamProgressFragment();
        fragment.activity = activity;
        fragment.dashboard = dashboardV2;
        Bundle arguments = new Bundle();
        arguments.putParcelable("dashboard", dashboardV2);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ManagerDashboardActivity_V2) getActivity();
        dashboard = getArguments().getParcelable("dashboard");
    }

    private void bindViews(View rootView) {
        try {
            contentLayout = rootView.findViewById(R.id.content_layout);
            emptyLayout = rootView.findViewById(R.id.empty_layout);

            progressLabelText = rootView.findViewById(R.id.progress_label_text);
            assignedText = rootView.findViewById(R.id.assigned_modules_value_text);
            completedText = rootView.findViewById(R.id.completed_modules_value_text);
            progressValueText = rootView.findViewById(R.id.completed_percentage_text);
            scoreText = rootView.findViewById(R.id.my_current_score_text);

            moduleList = rootView.findViewById(R.id.module_list_view);

            pieChart = rootView.findViewById(R.id.pieChart);

            AppUtils.boldAppCompatTextView(assignedText);
            AppUtils.boldAppCompatTextView(completedText);
            AppUtils.boldAppCompatTextView(progressLabelText);
            AppUtils.boldAppCompatTextView(progressValueText);
            AppUtils.boldAppCompatTextView(scoreText);

            // Visible by default; updateData hides it when the team has assigned modules.
            emptyLayout.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Does nothing if bindViews failed before emptyLayout was found.
     */
    private void updateData() {

        if (emptyLayout != null) {
            if (TextUtils.isEmpty(dashboard.getTeamPerformance().getModuleAssigned())) {
                emptyLayout.setVisibility(View.VISIBLE);
                assignedText.setText("0");
                completedText.setText("0");
                // Mode 0 is used in both states. The empty state passes a fresh ManagerDashboardV2
                // instead of the current dashboard.
                listAdapter.setData(new ManagerDashboardV2(), 0);
                setupPieChart();
            } else {
                emptyLayout.setVisibility(View.GONE);

                // In the filled state nothing is set unless the adapter exists. A call before
                // setupAdapter therefore leaves the counts and chart untouched, while the empty
                // layout is already hidden.
                if (listAdapter != null) {
                    assignedText.setText(dashboard.getTeamPerformance().getModuleAssigned());
                    completedText.setText(dashboard.getTeamPerformance().getModuleCompleted());
                    listAdapter.setData(dashboard, 0);
                    setupPieChart();
                }
            }
        }
    }

    private void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        moduleList.setLayoutManager(layoutManager);
    }

    private void setupAdapter() {
        // Create Adapter
        listAdapter = new ProgressListAdapter(activity, 2);
        moduleList.setAdapter(listAdapter);
        moduleList.setNestedScrollingEnabled(false);
    }

    private void refreshData() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.manager_dashboard_team_progress_fragment, container, false);
        try {
            // Any failure in these steps is logged, and the inflated view is still returned,
            // possibly only partly filled.
            bindViews(rootView);
            setupLayoutManager();
            setupAdapter();
            updateData();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
        return rootView;
    }

    public void onResume() {
        super.onResume();
        try {
            refreshData();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    public void setDashboard(ManagerDashboardV2 dashboard) {
        this.dashboard = dashboard;
        // Stored in the arguments so that onCreate restores the new dashboard after recreation.
        // Unlike onCreateView, no catch surrounds updateData here, so a parse error from
        // setupPieChart reaches the caller.
        getArguments().putParcelable("dashboard", dashboard);
        updateData();
    }

    public final void setupPieChart() {

        // Falls back to "0%" when team performance is null or its percentage is empty.
        String percentage = "0%";
        if (dashboard.getTeamPerformance() != null) {
            percentage = dashboard.getTeamPerformance().getPerformancePercentage();
            if (TextUtils.isEmpty(percentage)) {
                percentage = "0%";
            }
        }

        // With percent values on, slices are sized as shares of the total. Completed and pending
        // always sum to 100, so each share equals its input.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);

        pieChart.setDrawEntryLabels(false);

        if (pieChart.isDrawEntryLabelsEnabled()) {
            pieChart.setDrawEntryLabels(false);
        }

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        // Spaces are stripped for the center text, so "45 %" becomes "45%".
        String centerText = (percentage).replace(" ", "");
        pieChart.setCenterText(centerText);

        pieChart.setCenterTextColor(Color.WHITE);
        pieChart.setCenterTextSize(18f);
        pieChart.setCenterTextTypeface(activity.mTfRegular);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(activity.getResources().getColor(R.color.theme_green));

        pieChart.setTransparentCircleColor(Color.WHITE);
        // Alpha 0 and radius 0 leave no translucent ring around the hole.
        pieChart.setTransparentCircleAlpha(0);

        pieChart.setHoleRadius(50f);
        pieChart.setTransparentCircleRadius(0f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // no rotation of the chart by touch
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        // Touch is off entirely, so the chart reacts to no taps and no rotation.
        pieChart.setTouchEnabled(false);

        ArrayList<Integer> colors = new ArrayList<>();

        ArrayList<PieEntry> entries = new ArrayList<>();

        // Example: "45 %" loses its % and is trimmed to 45, which gives pending 55. A value
        // without % must parse as it stands; otherwise NumberFormatException is thrown.
        int completed = percentage.contains("%") ? Integer.parseInt(percentage.replace("%", "").trim()) : Integer.parseInt(percentage);
        int pending = 100 - (completed);
        progressValueText.setText(completed + "%");

        // Colours pair with entries by position: chart_item for Completed and chart_item2 for
        // Pending.
        colors.add(activity.getResources().getColor(R.color.chart_item));
        colors.add(activity.getResources().getColor(R.color.chart_item2));

        entries.add(new PieEntry(completed, "Completed"));
        entries.add(new PieEntry(pending, "Pending"));

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        // A value text size of 0 keeps the slice numbers from being drawn.
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(activity.mTfLight);
        pieChart.setData(data);

        // Clears any highlight and forces a redraw with the new data.
        pieChart.highlightValues(null);
        pieChart.invalidate();

        // legend setup
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);

        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setTextSize(13f);
        l.setXEntrySpace(0f);
        l.setYEntrySpace(0f);
        l.setYOffset(3f);
        // The legend is configured but then disabled, so none of these settings appear unless it
        // is enabled again.
        l.setEnabled(false);

        pieChart.setDrawEntryLabels(false);

        // Set color for label when drawing
        pieChart.setEntryLabelColor(Color.WHITE);

        // Set typeface for label when drawing
        pieChart.setEntryLabelTypeface(activity.mTfRegular);

        // Set text size for label when drawing
        pieChart.setEntryLabelTextSize(12f);
    }
}
