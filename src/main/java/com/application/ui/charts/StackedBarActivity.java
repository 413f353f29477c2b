/*
 * Shows one stacked bar chart built from a JSON payload passed in the launching intent. onCreate
 * runs a fixed chain: read the extras, configure the chart view, parse the JSON into the
 * repository while styling axes and legend, build bar entries and colours from that repository,
 * then fill the toolbar title from it. The repository is the shared state, so any step that reads
 * it must come after setupAxesAndLegend. Menu items toggle drawing options on the loaded data
 * sets, and value taps log the selected segment.
 */
package com.application.ui.charts;

import com.application.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.application.ui.activity.BaseFontActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.charts.beans.DataSetLabelColors;
import com.application.ui.charts.beans.StackedBarDataSetDataValues;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import unnamed.ChartDataRepository;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.components.Legend;
import unnamed.ChartItem;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import unnamed.ChartXAxisFormatter;
import unnamed.Logger;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.components.YAxis;

/**
 * @purpose Activity to show a stacked bar chart
 */
public class StackedBarActivity extends BaseFontActivity implements SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener {
    public Toolbar toolbar;
    public AppCompatTextView titleView;
    public BarChart chart;
    public ImageView closeButton;

    /**
     * Set from the "moduleId" extra; stays "-1" when the extra is absent.
     */
    public String moduleId = "-1";
    /**
     * True only when the launching intent carries isFromNotification=true; decides whether closing
     * the screen starts MotherActivity.
     */
    public boolean fromNotification = false;
    /**
     * Replaced by the serialized "ChartData" extra when present; its JSON string is what
     * setupAxesAndLegend parses.
     */
    public ChartItem chartData = new ChartItem();

    /**
     * Holds the parsed chart JSON; loaded in setupAxesAndLegend and read afterwards by
     * loadChartData and setupToolbar.
     */
    public ChartDataRepository repository = new ChartDataRepository();

    public Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            // The layout must be set first because every later step looks up its views by id.
            setContentView(R.layout.activity_stacked_bar);
            this.getIntentData();
            this.setupChart();
            // Besides styling, this loads the repository, so it has to run before loadChartData
            // and setupToolbar, which read values and the title from it.
            this.setupAxesAndLegend();
            this.loadChartData();
            this.setupToolbar();
        } catch (Exception e) {
            // Each step also catches and logs its own exceptions, so a failure in one does not
            // stop the following steps; this catch covers setContentView and anything that escapes
            // them.
            Logger.logError(TAG, e);
        }

    }

    /**
     * @purpose Parse Data
     * @return void
     */
    private void loadChartData() {
        try {
            ArrayList<BarEntry> stackedBarDataSets = new ArrayList<BarEntry>();
            JsonArray dataValues = this.repository.getDataValues();
            for (int i = 0; i < dataValues.size(); i++) {
                // Each array element is one bar: {"x":2,"y":[3,5]} becomes a BarEntry at x=2 with
                // segments 3 and 5, stacking to a height of 8.
                JsonObject singleDataSet = dataValues.get(i).getAsJsonObject();
                StackedBarDataSetDataValues stackedBarDataSetDataValues = this.gson.fromJson(singleDataSet, StackedBarDataSetDataValues.class);
                List<Float> yValues = stackedBarDataSetDataValues.getY();
                // BarEntry takes a primitive float array, so the boxed list is copied element by
                // element in its original order.
                float[] values = new float[yValues.size()];
                for (int j = 0; j < yValues.size(); j++) {
                    values[j] = yValues.get(j);
                }

                // The app logo is attached as each entry's icon; icons stay hidden by
                // setDrawIcons(false) below until the toggle-icons menu item turns them on.
                BarEntry barEntry = new BarEntry( stackedBarDataSetDataValues.getX(),
                        values, getResources().
                        getDrawable(R.drawable.app_logo));
                stackedBarDataSets.add(barEntry);
            }

            String dataSetLabelColorString = this.repository.getLabelColors();
            DataSetLabelColors dataSetLabelColors = new Gson().fromJson(dataSetLabelColorString, DataSetLabelColors.class);
            // All bars go into a single data set labelled with the chart title; the stacking comes
            // from the per-entry value arrays, not from several data sets.
            BarDataSet set1 = new BarDataSet(stackedBarDataSets, this.repository.getTitle());
            set1.setDrawIcons(false);
            // Colours apply by stack position, so the first colour paints the first (bottom)
            // segment of every bar; with fewer colours than segments the chart library cycles
            // through them.
            int[] colorsArray = this.getColorArray(dataSetLabelColors);
            set1.setColors(colorsArray);
            // Stack labels are matched to segments by position and are what the legend lists for
            // each segment.
            String[] stackLabelsArray = this.getStackLabelArray(dataSetLabelColors);
            set1.setStackLabels(stackLabelsArray);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            ChartData data = new BarData(dataSets);
            // White value text is used because setupChart draws values inside the coloured
            // segments rather than above the bars.
            data.setValueTextColor(Color.WHITE);

            this.chart.setData(data);
            this.chart.setFitBars(false);
            this.chart.invalidate();
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    private boolean isFromNotification() {
        return fromNotification;
    }

    private void setupToolbar() {
        try {
            this.toolbar = findViewById(R.id.toolbar2);
            this.titleView = findViewById(R.id.lbl_top_header);
            this.titleView.setText(this.repository.getTitle());
            this.closeButton = findViewById(R.id.icon_back);
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The screen finishes before the exit transition is applied; when it was
                    // opened from a notification, MotherActivity is then started with
                    // isFromNotification=true.
                    StackedBarActivity.this.finish();
                    ActivityUtils.applyExitTransition(StackedBarActivity.this);
                    if (StackedBarActivity.this.isFromNotification()) {
                        Intent intent = new Intent(StackedBarActivity.this, MotherActivity.class);
                        intent.putExtra("isFromNotification", StackedBarActivity.this.isFromNotification());

                        StackedBarActivity.this.startActivity(intent);
                    }
                }
            });
            // Installs the toolbar as the action bar so the items from onCreateOptionsMenu appear
            // on it.
            setSupportActionBar(this.toolbar);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * @purpose Setup Chart
     * @return void
     */
    private void setupChart() {
        try {
            this.chart = findViewById(R.id.chartBar);
            // Selection callbacks come back to onValueSelected in this activity.
            this.chart.setOnChartValueSelectedListener(this);

            this.chart.getDescription().setEnabled(false);
            // Value labels are drawn only while fewer than 40 entries are visible.
            this.chart.setMaxVisibleValueCount(40);
            this.chart.setPinchZoom(false);
            this.chart.setDrawGridBackground(false);
            this.chart.setDrawBarShadow(false);
            this.chart.setDrawValueAboveBar(false);
            // With full-bar highlighting off, a tap highlights one segment and the Highlight
            // carries its stack index, which onValueSelected relies on.
            this.chart.setHighlightFullBarEnabled(false);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * @purpose Setup Axes(X and Y) and Legends
     * @return void
     */
    private void setupAxesAndLegend() {
        try {
            // The chartData string must parse to a JSON object; otherwise an exception is thrown,
            // logged by the catch below, and the repository is never loaded.
            JsonObject chartJsonData = JsonParser.parseString(this.chartData.getJsonData()).getAsJsonObject();
            this.repository.load(chartJsonData);

            JsonArray xLabels = this.repository.getXLabels();
            // The repository's x labels are handed to the axis formatter; granularity 1 below
            // keeps labels on whole x positions only.
            this.chart.getXAxis().setValueFormatter(new ChartXAxisFormatter(xLabels));
            YAxis axisLeft = this.chart.getAxisLeft();
            // Bars start at zero and setSpaceTop(0) leaves no headroom, so the tallest stack
            // reaches the top of the plot area.
            axisLeft.setAxisMinimum(0F);
            axisLeft.setDrawGridLines(false);
            axisLeft.setSpaceTop(0F);
            // Only the left axis is shown.
            this.chart.getAxisRight().setEnabled(false);


            XAxis xAxis = this.chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.TOP);
            xAxis.setDrawGridLines(true);
            xAxis.setGranularity(1.0f);

            Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setFormSize(8f);
            legend.setFormToTextSpace(4f);
            legend.setXEntrySpace(6f);

            // Only horizontal zoom is allowed; the vertical scale stays fixed.
            this.chart.setScaleYEnabled(false);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * @purpose Get Intent Data
     * @return void
     */
    private void getIntentData() {
        try {
            Intent data = this.getIntent();
            if (data != null) {
                // Each extra is read only if present, so missing ones keep the field defaults.
                if (data.hasExtra("moduleId")) {
                    this.moduleId = data.getStringExtra("moduleId");
                }
                if (data.hasExtra("isFromNotification")) {
                    this.fromNotification = data.getBooleanExtra("isFromNotification", false);
                }
                if (data.hasExtra("ChartData")) {
                    // If the extra holds another serializable type, the cast throws, the catch
                    // logs it and the default ChartItem stays in place.
                    this.chartData = (ChartItem) data.getSerializableExtra("ChartData");
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Turns colour strings into packed ARGB ints; a value without '#' gets one prefixed, so
     * "FF0000" becomes "#FF0000" and parses to opaque red. An unparsable string throws
     * IllegalArgumentException, which loadChartData's catch logs before any data reaches the
     * chart.
     */
    public final int[] getColorArray(DataSetLabelColors dataSetLabelColors) {
        List<String> colorList = dataSetLabelColors.getColors();
        int[] colorArray = new int[colorList.size()];
        for (int i = 0; i < colorList.size(); i++) {
            String value = colorList.get(i);
            if (!value.contains("#")) {
                value = "#" + value;
            }
            colorArray[i] = Color.parseColor(value);
        }
        return colorArray;
    }

    /**
     * Copies the stack labels into the array form that setStackLabels takes, keeping their order.
     */
    public final String[] getStackLabelArray(DataSetLabelColors dataSetLabelColors) {
        List<String> labelList = dataSetLabelColors.getStackLabels();
        String[] labelArray = new String[labelList.size()];
        for (int i = 0; i < labelList.size(); i++) {
            labelArray[i] = labelList.get(i);
        }
        return labelArray;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.mymenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each branch acts on the current chart, and the method returns true for every item,
        // including ids it does not handle.
        switch (item.getItemId()) {
            case R.id.actionToggleBarBorders: {
                // Border width flips between 1 and 0; any width other than exactly 1 counts as off
                // and becomes 1. This and the other data toggles first check for data, since the
                // chart has none until loadChartData succeeds.
                if (this.chart.getData() != null)
                for (IBarDataSet set : (List<IBarDataSet>) ((BarData) this.chart.getData()).getDataSets())
                    ((BarDataSet) set).setBarBorderWidth(((BarDataSet) set).getBarBorderWidth() == 1f ? 0f : 1f);
                this.chart.invalidate();
                break;
            }
            case R.id.actionToggleValues: {

                if (this.chart.getData() != null)
                for (IBarDataSet set : (List<IBarDataSet>) ((BarData) this.chart.getData()).getDataSets())
                    ((BarDataSet) set).setDrawValues(!((BarDataSet) set).isDrawValuesEnabled());

                this.chart.invalidate();
                break;
            }
            case R.id.actionToggleIcons: {
                // Turns the app-logo icons attached to each entry on or off.
                if (this.chart.getData() != null)
                for (IBarDataSet set : (List<IBarDataSet>) ((BarData) this.chart.getData()).getDataSets())
                    ((BarDataSet) set).setDrawIcons(!((BarDataSet) set).isDrawIconsEnabled());

                this.chart.invalidate();
                break;
            }
            case R.id.actionToggleHighlight: {
                // Highlighting is toggled on the whole BarData, so it applies to all its data sets
                // at once.
                if (this.chart.getData() != null) {
                    ((BarData) this.chart.getData()).setHighlightEnabled(!((BarData) this.chart.getData()).isHighlightEnabled());

                    this.chart.invalidate();
                }
                break;
            }
            case R.id.actionTogglePinch: {
                if (this.chart.isPinchZoomEnabled())
                    this.chart.setPinchZoom(false);
                else
                    this.chart.setPinchZoom(true);

                this.chart.invalidate();
                break;
            }
            case R.id.actionToggleAutoScaleMinMax: {
                this.chart.setAutoScaleMinMaxEnabled(!this.chart.isAutoScaleMinMaxEnabled());
                // notifyDataSetChanged makes the chart recompute its axis ranges under the new
                // auto-scale setting.
                this.chart.notifyDataSetChanged();
                break;
            }
            case R.id.animateX: {
                // Each animation runs for 3000 ms.
                this.chart.animateX(3000);
                break;
            }
            case R.id.animateY: {
                this.chart.animateY(3000);
                break;
            }
            case R.id.animateXY: {
                this.chart.animateXY(3000, 3000);
                break;
            }
            case R.id.actionSave: {
                // Saves the chart image at quality 50 under "title" plus the current milliseconds,
                // so saves made at different moments get distinct names.
                if (this.chart.saveToGallery("title" + System.currentTimeMillis(), 50))
                    Toast.makeText(this.getApplicationContext(), "Saving SUCCESSFUL!",
                            Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this.getApplicationContext(), "Saving FAILED!", Toast.LENGTH_SHORT)
                            .show();
                break;
            }
        }
        return true;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Entries in this chart are BarEntry objects, so the cast holds here.
        BarEntry entry = (BarEntry) e;

        // Stacked entries report the tapped segment's own value through the highlight's stack
        // index; plain entries fall back to the bar's y. For a bar [3,5], tapping the upper
        // segment logs 5.0 rather than the total 8.0.
        if (entry.getYVals() != null)
            Logger.log("VAL SELECTED",
                    "Value: " + entry.getYVals()[h.getStackIndex()]);
        else
            Logger.log("VAL SELECTED", "Value: " + entry.getY());
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * The seek bar callbacks are required by the implemented listener and do nothing here.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
