/*
 * Shows a sales performance screen that turns a list of parcelled FivePointers from the launching
 * intent into one two-column bordered table per item. onCreate inflates the binding, reads the
 * intent into fields, builds the tables inside the mainLayout container, and then wires the close
 * button and back handling. That order matters because setUiData reads the list that getIntentData
 * fills. The close icon and the system back gesture both go through the back dispatcher, so one
 * callback finishes the screen in either case.
 */
package com.application.ui.kotlin.activity.jbsalesperformance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.application.ui.kotlin.data.FivePointers;
import com.application.ui.kotlin.data.TableDataFivePointers;
import in.dortevex.core.R;
import in.dortevex.core.databinding.ItemRecyclerSalesGridBinding;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import unnamed.ActivityUtils;
import androidx.activity.OnBackPressedCallback;
import com.application.ui.activity.BaseActivity;
import unnamed.EdgeToEdgeHelper;
import unnamed.Logger;
import unnamed.PointerGridAdapter;

/**
 * Launch data is kept in fields so that setUiData can read what getIntentData stored during the
 * same onCreate pass.
 */
public final class SalesPointerGridNew extends BaseActivity {
    /**
     * Filled from the FIVE_POINTERS_LIST extra; when that extra is missing the field stays null,
     * and the getIntentData catch then closes the screen.
     */
    private ArrayList<FivePointers> fivePointersList;
    private PointerGridAdapter mAdapter;
    private String mId;
    private String mModuleId;
    private String mCategory;
    private boolean isFromNotification;
    private boolean isFromNotificationCenter;
    /**
     * Set in onCreate before any other method runs; the close icon and title are reached through
     * it, while the table container is looked up by id.
     */
    private ItemRecyclerSalesGridBinding binding;

    /**
     * Reads the list, then the optional string and flag extras. Each string field is assigned only
     * when its key is present, so an absent key leaves the field null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        try {
            fivePointersList = getIntent().getParcelableArrayListExtra("FIVE_POINTERS_LIST");
            // The size is logged before the intent null check, so an absent list throws here and
            // the catch below ends the screen without reading the other extras.
            Logger.log("SalesPointerGrid", String.valueOf(fivePointersList.size()));
            if (intent != null) {
                if (intent.hasExtra("id")) {
                    mId = intent.getStringExtra("id");
                }
                if (intent.hasExtra("moduleId")) {
                    mModuleId = intent.getStringExtra("moduleId");
                }
                if (intent.hasExtra("category")) {
                    mCategory = intent.getStringExtra("category");
                }

                // Both flags default to false when the launching intent lacks them.
                isFromNotification = intent.getBooleanExtra("isFromNotification", false);

                isFromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
            }
        } catch (Exception e) {
            // finish does not stop onCreate, so setUiData still runs afterwards and its own catch
            // absorbs the null list.
            finish();
            ActivityUtils.finishActivity(SalesPointerGridNew.this);
        }

    }

    /**
     * Sends the close icon through the back dispatcher so it takes the same path as the back
     * callback registered in onCreate.
     */
    private void setOncClickListener() {
        binding.ivCloseSalesGrid.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    /**
     * Builds the tables in two passes: the first only logs each pointer as a title plus a list of
     * row maps, and the second creates the views. Any exception stops the loop and is only logged,
     * so tables already added stay on screen and later ones are never built.
     */
    private void setUiData() {
        try {
            binding.titleSalesPerformance.setText("Sales Performance");

            for (FivePointers pointer : fivePointersList) {
                // LinkedHashMap keeps insertion order, so the log lists First Row before Second
                // Row and Title before tableData.
                List<Map<String, Object>> secondList = new ArrayList<>();
                for (TableDataFivePointers map : pointer.getTableData()) {
                    Map<String, Object> rowMap = new LinkedHashMap<>();
                    rowMap.put("First Row", map.getFirstRow());
                    rowMap.put("Second Row", map.getSecondRow());
                    secondList.add(rowMap);
                }
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("Title", pointer.getTitle());
                map.put("tableData", secondList);
                Logger.log("SalesPointerGrid", Collections.singletonList(map).toString());
            }

            LinearLayout mainLayout = findViewById(R.id.mainLayout);
            // Clearing first means a repeat call replaces the tables instead of stacking new ones
            // under the old.
            mainLayout.removeAllViews();

            // iterate over every item in the list
            for (FivePointers pointer : fivePointersList) {
                TableLayout tableLayout = new TableLayout(this);
                TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);
                tableLayout.setLayoutParams(layoutParams);
                // Padding and margins set in code are raw pixels, while setTextSize with a bare
                // number is in scaled pixels.
                tableLayout.setPadding(16, 16, 16, 16);

                // Header Row
                TableRow headerRow = new TableRow(this);
                headerRow.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));

                // Title Cell
                TextView titleTextView = new TextView(this);
                titleTextView.setText(pointer.getTitle());
                titleTextView.setGravity(Gravity.CENTER);
                titleTextView.setTextColor(Color.BLACK);
                titleTextView.setPadding(16, 40, 16, 40);
                titleTextView.setTextSize(13);
                // Width 0 with weight 1 in both header cells splits the row width evenly, matching
                // the data cells below so the columns line up.
                titleTextView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1));
                // Each header cell gets a drawable for its own corner so that together they form
                // the rounded top of the table.
                titleTextView.setBackgroundResource(R.drawable.rectangle_border_grey_rtop_corner);
                titleTextView.setMaxLines(2);
                titleTextView.setEllipsize(TextUtils.TruncateAt.END);

                headerRow.addView(titleTextView);

                // Points Cell
                TextView pointsTextView = new TextView(this);
                pointsTextView.setText("Points");
                pointsTextView.setGravity(Gravity.CENTER);
                pointsTextView.setTextColor(Color.BLACK);
                pointsTextView.setPadding(16, 40, 16, 40);
                pointsTextView.setTextSize(13);
                pointsTextView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1));
                pointsTextView.setBackgroundResource(R.drawable.rectangle_border_grey_ltop_corner);
                pointsTextView.setMaxLines(2); // limit text to 2 lines
                pointsTextView.setEllipsize(TextUtils.TruncateAt.END); // show "..." if text overflows
                headerRow.addView(pointsTextView);

                // Add Header Row to Table Layout
                tableLayout.addView(headerRow);

                // Sync height logic (make sure both expand equally)
                titleTextView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    // Runs on each global layout pass and gives both header cells the taller
                    // cell's height; for example, 96 and 120 pixels become 120 for both.
                    int maxHeight = Math.max(titleTextView.getHeight(), pointsTextView.getHeight());
                    titleTextView.getLayoutParams().height = maxHeight;
                    pointsTextView.getLayoutParams().height = maxHeight;

                    // When the title wraps to two lines, a trailing newline gives the Points text
                    // two lines too, so its label stays centred in a box of matching height. A
                    // one-line title restores the plain text.
                    if (titleTextView.getLineCount() > 1) {
                        pointsTextView.setText("Points\n");
                    } else {
                        pointsTextView.setText("Points");
                    }
                    pointsTextView.setGravity(Gravity.CENTER);
                    pointsTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    // Changes to layout param heights only take effect after a new layout pass,
                    // hence both requests.
                    titleTextView.requestLayout();
                    pointsTextView.requestLayout();
                });

                // Data Rows
                for (int i = 0; i < pointer.getTableData().size(); i++) {
                    TableDataFivePointers data = pointer.getTableData().get(i);

                    TableRow dataRow = new TableRow(this);
                    dataRow.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT));

                    // First Column Cell
                    TextView firstColumnTextView = new TextView(this);
                    firstColumnTextView.setText(data.getFirstRow());
                    firstColumnTextView.setGravity(Gravity.CENTER);
                    firstColumnTextView.setPadding(16, 16, 16, 16);
                    firstColumnTextView.setTextColor(Color.BLACK);
                    firstColumnTextView.setTextSize(13);
                    firstColumnTextView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1));
                    // Only the last data row gets the rounded bottom-corner drawables; with three
                    // rows, index 2 is rounded and indices 0 and 1 use the plain border. An empty
                    // table data list adds no data rows, so the table ends at its header.
                    if (i == pointer.getTableData().size() - 1) {
                        firstColumnTextView.setBackgroundResource(R.drawable.rectangle_bottom_left_grey_border_corner);
                    } else {
                        firstColumnTextView.setBackgroundResource(R.drawable.rectangle_border_grey);
                    }
                    dataRow.addView(firstColumnTextView);

                    // Second Column Cell
                    TextView secondColumnTextView = new TextView(this);
                    // The second value is turned into text with toString, so non-string values
                    // such as numbers show as their string form.
                    secondColumnTextView.setText(data.getSecondRow().toString());
                    secondColumnTextView.setGravity(Gravity.CENTER);
                    secondColumnTextView.setPadding(16, 16, 16, 16);
                    secondColumnTextView.setTextColor(Color.BLACK);
                    secondColumnTextView.setTextSize(13);
                    secondColumnTextView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1));
                    if (i == pointer.getTableData().size() - 1) {
                        secondColumnTextView.setBackgroundResource(R.drawable.rectangle_border_grey_rbottom_corner);
                    } else {
                        secondColumnTextView.setBackgroundResource(R.drawable.rectangle_border_grey);
                    }
                    dataRow.addView(secondColumnTextView);

                    tableLayout.addView(dataRow);
                }

                // set layout params once per table
                LinearLayout.LayoutParams tableParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // The 20-pixel bottom margin separates one table from the next. These LinearLayout
                // params replace the TableLayout params set earlier because the table's parent is
                // a LinearLayout.
                tableParams.setMargins(0, 0, 0, 20);
                tableLayout.setLayoutParams(tableParams);

                // add to parent layout
                mainLayout.addView(tableLayout);
            }

        } catch (Exception e) {
            Logger.log("Exception_", e.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ItemRecyclerSalesGridBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getIntentData();
        setUiData();
        setOncClickListener();
        // The callback is enabled from the start, so every back press, including the one sent by
        // the close icon, ends here instead of in default back handling.
        getOnBackPressedDispatcher().addCallback(SalesPointerGridNew.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                ActivityUtils.finishActivity(SalesPointerGridNew.this);
            }
        });
        // Applied after the content and listeners are set, using the inflated root as the view to
        // adjust.
        EdgeToEdgeHelper.INSTANCE.applyEdgeToEdge(getWindow(), binding.getRoot());
    }
}
