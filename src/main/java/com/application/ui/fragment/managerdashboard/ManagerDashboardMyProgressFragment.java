/*
 * Shows the own-performance section of a manager dashboard: assigned and completed module counts,
 * a key-result figure, a module list, and a percentage on a read-only seek bar. The bar's thumb is
 * a bitmap rendered from a small label layout. onCreateView runs bindViews, the list layout
 * manager, the adapter, bindProgress and setupListeners in that order, because bindProgress needs
 * the adapter and bound views. A filter spinner switches the list between three modes passed to
 * the adapter. The dashboard and host activity fields are shared by every step.
 */
package com.application.ui.fragment.managerdashboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.ManagerDashboardV2;
import com.application.ui.activity.managerdashboard.ManagerDashboardActivity_V2;

import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.FilterSpinnerAdapter;
import unnamed.Logger;
import unnamed.ProgressListAdapter;

public class ManagerDashboardMyProgressFragment extends Fragment {

    public static final String TAG = ManagerDashboardMyProgressFragment.class.getSimpleName();

    /**
     * Set in newInstance, then set again in onCreate from getActivity. The host must be a
     * ManagerDashboardActivity_V2, or the cast throws.
     */
    public ManagerDashboardActivity_V2 activity;

    public LinearLayout contentLayout;

    public LinearLayout emptyLayout;

    /**
     * Inflated once in bindViews and reused by createThumb for every thumb bitmap, so each render
     * overwrites the previous label text.
     */
    public View thumbView;

    public Spinner filterSpinner;

    public AppCompatTextView headerText;
    public AppCompatTextView progressLabelText;
    public AppCompatTextView assignedText;
    public AppCompatTextView completedText;
    public AppCompatTextView progressValueText;

    public AppCompatSeekBar progressBar;

    public AppCompatTextView percentageText;
    public AppCompatTextView keyResultText;
    public AppCompatTextView scoreText;

    public ManagerDashboardV2 dashboard;

    public RecyclerView moduleList;
    public ProgressListAdapter listAdapter;

    public FilterSpinnerAdapter spinnerAdapter;

    /**
     * The dashboard also goes in the arguments bundle, and onCreate takes both fields again, so a
     * page that the system recreates has them. bindViews and the list setup use activity.
     */
    public static ManagerDashboardMyProgressFragment newInstance(ManagerDashboardActivity_V2 activity, ManagerDashboardV2 dashboardV2) {
        ManagerDashboardMyProgressFragment fragment = new ManagerDashboardMyProgressFragment();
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
        // getArguments is non-null only when arguments were set, as newInstance does.
        dashboard = getArguments().getParcelable("dashboard");
    }

    public final void bindViews(View rootView) {
        try {
            contentLayout = rootView.findViewById(R.id.content_layout);
            emptyLayout = rootView.findViewById(R.id.empty_layout);

            filterSpinner = rootView.findViewById(R.id.progress_filter_spinner);

            headerText = rootView.findViewById(R.id.progress_header_text);
            progressLabelText = rootView.findViewById(R.id.progress_label_text);
            assignedText = rootView.findViewById(R.id.assigned_modules_value_text);
            completedText = rootView.findViewById(R.id.completed_modules_value_text);
            progressValueText = rootView.findViewById(R.id.completed_percentage_text);
            progressBar = rootView.findViewById(R.id.progress_seek_bar);
            percentageText = rootView.findViewById(R.id.objective_completed_value_text);
            keyResultText = rootView.findViewById(R.id.key_result_completed_value_text);
            scoreText = rootView.findViewById(R.id.my_current_score_text);

            moduleList = rootView.findViewById(R.id.module_list_view);

            thumbView = LayoutInflater.from(getActivity()).inflate(R.layout.manager_dashboard_my_progress_seek_thumb,null,false);

            if (progressBar != null) {
                progressBar.setEnabled(true);
                progressBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.md_seek_bar_progress));
                // Returning true consumes every touch, so the user cannot drag the bar; it moves
                // only through setProgress.
                progressBar.setOnTouchListener((v, event) -> true);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }

            AppUtils.boldAppCompatTextView(headerText);
            AppUtils.boldAppCompatTextView(assignedText);
            AppUtils.boldAppCompatTextView(completedText);
            AppUtils.boldAppCompatTextView(keyResultText);
            AppUtils.boldAppCompatTextView(progressLabelText);
            AppUtils.boldAppCompatTextView(progressValueText);
            AppUtils.boldAppCompatTextView(percentageText);
            AppUtils.boldAppCompatTextView(scoreText);

            // Uses the activity field rather than getActivity, so onCreate must have run first. A
            // failure here or earlier is logged and leaves the later fields null.
            spinnerAdapter = new FilterSpinnerAdapter(activity, R.layout.custom_spinner_item,activity.getResources().getStringArray(R.array.sales_usefulness_filter));
            filterSpinner.setAdapter(spinnerAdapter);

            filterSpinner.setSelection(0);

            // Starts visible; bindProgress hides it once real performance data has been parsed.
            emptyLayout.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Each setOn... call replaces the previous listener. Running this from both onCreateView and
     * onResume therefore leaves exactly one listener on each view.
     */
    private void setupListeners() {
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 maps to mode 111 and position 2 to mode 222. Position 0, or any other
                // position, maps to 333, the same mode bindProgress uses.
                switch (position) {
                    case 1:
                        listAdapter.setData(dashboard, 111);
                        break;
                    case 2:
                        listAdapter.setData(dashboard, 222);
                        break;
                    default:
                        listAdapter.setData(dashboard, 333);
                        break;
                }
                Logger.debug(getLogTag(), "Selected position >>" + position);
                // Child 0 of the spinner is the view showing the current selection. It is restyled
                // right-aligned, 18sp, bold and coloured, with its check mark shown.
                View selectedView = parent.getChildAt(0);
                if (selectedView != null) {
                    AppCompatTextView filterName = selectedView.findViewById(R.id.filter_name);
                    AppCompatImageView optionSelected = selectedView.findViewById(R.id.check_image);
                    if (filterName != null && optionSelected != null) {
                        filterName.setGravity(Gravity.END);
                        String header = filterName.getText().toString();
                        Logger.debug(getLogTag(), "Filter selected : " + header);
                        filterName.setText(header);
                        filterName.setTextColor(getResources().getColor(R.color.manager_dashboard_filter_selection_color));
                        filterName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        AppUtils.boldAppCompatTextView(filterName);
                        optionSelected.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The thumb is rebuilt on every progress change, including changes made through
                // setProgress, so the label always shows the current value.
                progressBar.setThumb(createThumb(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Renders thumbView off-screen: sets the label text (45 becomes "45%"), measures with no size
     * limits, lays the view out at that size and draws it into a bitmap of the same size.
     * Bitmap.createBitmap rejects a zero width or height, so the thumb layout must measure to a
     * non-empty size.
     */
    public Drawable createThumb(int progress) {
        AppCompatTextView seekBarProgress = thumbView.findViewById(R.id.seekBarProgress);

        AppUtils.boldAppCompatTextView(seekBarProgress);

        seekBarProgress.setText(progress + "%");

        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);
        return  new BitmapDrawable(getResources(), bitmap);
    }

    private void bindProgress() {
        try {
            int performance = 0;
            // A non-empty employee id marks real data; otherwise the empty layout is shown with
            // zero values.
            if (!TextUtils.isEmpty(dashboard.getMyPerformance().getEmployeeID())) {
                listAdapter.setData(dashboard, 333);
                assignedText.setText(dashboard.getMyPerformance().getModuleAssigned());
                completedText.setText(dashboard.getMyPerformance().getModuleCompleted());
                keyResultText.setText(dashboard.getMyPerformance().getKeyResultAreaPercentage());
                // Example: "72%" and "72 %" both become 72 once % is removed and the rest trimmed.
                // A value without % goes straight to parseInt, so "72 " would throw.
                performance = dashboard.getMyPerformance().getPerformancePercentage().contains("%")
                        ? Integer.parseInt(dashboard.getMyPerformance().getPerformancePercentage().replace("%", "").trim())
                        : Integer.parseInt(dashboard.getMyPerformance().getPerformancePercentage());
                // Reached only after parsing succeeds. A NumberFormatException skips this line and
                // the bar updates below, leaving the earlier texts set and the empty layout as it
                // was.
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                assignedText.setText("0");
                completedText.setText("0");
                keyResultText.setText("-");
                // An empty dashboard clears the list, still in mode 333.
                listAdapter.setData(new ManagerDashboardV2(), 333);
            }
            // performance stays 0 in the empty case, which gives a bar at 0 and the text "0%".
            progressBar.setProgress(performance);
            progressBar.setThumb(createThumb(performance));
            progressValueText.setText(performance + "%");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        moduleList.setLayoutManager(layoutManager);
    }

    private void setupAdapter() {
        listAdapter = new ProgressListAdapter(activity, 1);
        moduleList.setAdapter(listAdapter);
        moduleList.setNestedScrollingEnabled(false);
    }

    private void refreshData() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.manager_dashboard_my_progress_fragment, container, false);
        bindViews(rootView);
        setupLayoutManager();
        setupAdapter();
        bindProgress();
        setupListeners();
        return rootView;
    }

    public void onResume() {
        super.onResume();
        try {
            setupListeners();
            refreshData();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    public void setDashboard(ManagerDashboardV2 dashboard) {
        this.dashboard = dashboard;
        // Writing the dashboard into the arguments keeps a recreated fragment on the latest data.
        // bindProgress needs the views and adapter from onCreateView, so call this only after the
        // view exists.
        getArguments().putParcelable("dashboard", dashboard);
        bindProgress();
    }

    public static ManagerDashboardV2 getDashboard(ManagerDashboardMyProgressFragment fragment) {
        return fragment.dashboard;
    }

    public static String getLogTag() {
        return TAG;
    }


    /**
     * These accessors return null until onCreateView has created the adapter and bound the seek
     * bar.
     */
    public static ProgressListAdapter getListAdapter(ManagerDashboardMyProgressFragment fragment) {
        return fragment.listAdapter;
    }

    public static AppCompatSeekBar getProgressBar(ManagerDashboardMyProgressFragment fragment) {
        return fragment.progressBar;
    }
}
