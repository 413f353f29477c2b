/*
 * Shows a content dashboard summary: a card with assigned and completed counts, a progress bar,
 * month and designation filters, and a list of sections. onCreateView reads the arguments, binds
 * the views and styles them from the passed config, wires the refresh button, attaches the list's
 * layout manager and adapter, and then fetches the summary if the device is online. Each filter
 * view shows the chosen entry's display value as its text and keeps the entry's actual value as
 * its tag. fetchSummary sends those tags with the employee id, and its success callback hands the
 * response's "data" object to bindSummary. bindSummary fills the counts, progress and sections,
 * and an empty result or a failed request shows the welcome layout instead.
 */
package com.application.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MgtDashConfigData;
import com.application.beans.MgtDashContentConfig;
import com.application.beans.MgtDashData;
import com.application.beans.MgtDashSections;
import com.application.beans.ResponseListener;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.BroadcastRepository;
import unnamed.AppUtils;
import unnamed.ContentDashboardSectionsAdapter;
import androidx.core.content.ContextCompat;
import unnamed.Logger;

public class ContentDashboardSummaryFragment extends Fragment {

    public static final String TAG = "ContentDashboardSummaryFragment";

    public String title;

    /**
     * Stays "0" unless a "moduleId" argument is supplied; updateWelcomeVisibility passes it to
     * AppUtils.getModuleKey to finish the welcome title.
     */
    public String moduleId = "0";
    /**
     * Read from the "DashContentConfig" parcelable argument. initViews dereferences it, so without
     * it the outer catch there logs the exception and neither filter is set up.
     */
    public MgtDashContentConfig contentConfig;

    public RecyclerView recyclerView;

    public ProgressBar progressBar;

    public AppCompatTextView designationText;
    public AppCompatTextView monthYearText;
    public AppCompatTextView assignedCountText;
    public AppCompatTextView completedCountText;
    public AppCompatTextView assignedTitleText;
    public AppCompatTextView completedTitleText;

    public AppCompatButton refreshButton;

    public LinearLayout welcomeLayout;
    public AppCompatTextView welcomeText;
    public AppCompatTextView welcomeDescText;

    public RelativeLayout cardLayout;

    /**
     * Created in setupAdapter before the first fetch; bindSummary replaces its contents on every
     * successful response.
     */
    public ContentDashboardSectionsAdapter sectionsAdapter;

    public ContentDashboardSummaryFragment() {
        this.title = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.content_dash_summary, container, false);

        // The order matters: initViews needs contentConfig from the arguments, and setupAdapter
        // comes last because it may start fetchSummary, which reads the filter views' tags.
        readArguments(getArguments());
        initViews(view);
        setupRefreshButton();
        setupLayoutManager();
        setupAdapter();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * These static helpers forward to instance members; the anonymous listeners below call them
     * with ContentDashboardSummaryFragment.this.
     */
    public static AppCompatTextView getDesignationText(ContentDashboardSummaryFragment fragment) {
        return fragment.designationText;
    }

    public static AppCompatTextView getMonthYearText(ContentDashboardSummaryFragment fragment) {
        return fragment.monthYearText;
    }

    public static void reloadSummary(ContentDashboardSummaryFragment fragment) {
        fragment.fetchSummary();
    }

    public static void updateWelcomeVisibilityFor(ContentDashboardSummaryFragment fragment, int sectionsCount) {
        fragment.updateWelcomeVisibility(sectionsCount);
    }

    public static void bindSummaryFor(ContentDashboardSummaryFragment fragment, String data) {
        fragment.bindSummary(data);
    }

    public static void showFilterDialogFor(ContentDashboardSummaryFragment fragment, String title, AppCompatTextView textView, ArrayList list) {
        fragment.showFilterDialog(title, textView, list);
    }

    /**
     * Each key is optional, and a missing key keeps the field's default. An exception, such as a
     * failed cast of the parcelable, is logged and ends reading the remaining keys.
     */
    private void readArguments(Bundle args) {
        try {
            if (args != null) {
                if (args.containsKey("moduleId")) {
                    this.moduleId = args.getString("moduleId");
                }

                if (args.containsKey("title")) {
                    this.title = args.getString("title");
                }

                if (args.containsKey("DashContentConfig")) {
                    this.contentConfig = (MgtDashContentConfig) args.getParcelable("DashContentConfig");
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void initViews(View view) {
        try {
            recyclerView = view.findViewById(R.id.rv_summary_sections);
            cardLayout = view.findViewById(R.id.layout_summary_card);

            welcomeLayout = view.findViewById(R.id.layout_summary_welcome);

            monthYearText = view.findViewById(R.id.tv_summary_month_year);
            designationText = view.findViewById(R.id.tv_summary_designation);

            assignedTitleText = view.findViewById(R.id.tv_summary_assigned_title);
            completedTitleText = view.findViewById(R.id.tv_summary_completed_title);
            assignedCountText = view.findViewById(R.id.tv_summary_assigned_count);
            completedCountText = view.findViewById(R.id.tv_summary_completed_count);

            progressBar = view.findViewById(R.id.pb_summary_progress);

            welcomeText = view.findViewById(R.id.error_title);
            welcomeDescText = view.findViewById(R.id.error_description);
            refreshButton = view.findViewById(R.id.error_retry_button);

            try {
                // Color.parseColor throws on an unparsable string. The inner try then logs it and
                // leaves the layout's own background, and the filter setup below still runs.
                // SRC_ATOP tints only the drawable's opaque pixels, so the rounded corners keep
                // their shape.
                int cardBg = Color.parseColor(contentConfig.getCardBackgroundColor());
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.bg_white_corner_radius);
                drawable.setColorFilter(new PorterDuffColorFilter(cardBg, PorterDuff.Mode.SRC_ATOP));
                cardLayout.setBackground(drawable);
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

            // The designation filter appears only when the config enables it and lists at least
            // one value. The first entry is preselected so the first request already carries a
            // designation value.
            if (contentConfig.getShowDesignationFilter()) {
                ArrayList designationFilters = contentConfig.getDesignationFilterValues();
                if (designationFilters.size() > 0) {
                    designationText.setText(((MgtDashConfigData) designationFilters.get(0)).getDisplayValue());
                    designationText.setTag(((MgtDashConfigData) designationFilters.get(0)).getActualValue());
                    designationText.setVisibility(View.VISIBLE);
                    designationText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog gets the same list object, so the index the user taps
                            // maps straight back to the matching config entry.
                            showFilterDialogFor(ContentDashboardSummaryFragment.this, "Select Designation", getDesignationText(ContentDashboardSummaryFragment.this), designationFilters);
                        }
                    });
                } else {
                    designationText.setVisibility(View.GONE);
                }
            } else {
                designationText.setVisibility(View.GONE);
            }

            // Unlike designation, the month filter has no enable flag and is shown whenever the
            // config lists any values.
            ArrayList monthYearFilters = contentConfig.getMonthYearFilterValues();
            if (monthYearFilters.size() > 0) {
                monthYearText.setText(((MgtDashConfigData) monthYearFilters.get(0)).getDisplayValue());
                monthYearText.setTag(((MgtDashConfigData) monthYearFilters.get(0)).getActualValue());
                monthYearText.setVisibility(View.VISIBLE);
                monthYearText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showFilterDialogFor(ContentDashboardSummaryFragment.this, "Select Month", getMonthYearText(ContentDashboardSummaryFragment.this), monthYearFilters);
                    }
                });
            } else {
                monthYearText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * A count of zero or less shows the welcome layout. Its title is the localized welcome text
     * plus a space and the module key, and each localized string falls back to the given resource
     * string.
     */
    private void updateWelcomeVisibility(int sectionsCount) {
        if (sectionsCount <= 0) {
            welcomeText.setText(LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.app_welcome)) + " " + AppUtils.getModuleKey(moduleId));
            welcomeDescText.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(getResources().getString(R.string.tag_list_empty)));
            welcomeLayout.setVisibility(View.VISIBLE);
            return;
        }

        welcomeLayout.setVisibility(View.GONE);
    }

    private void bindSummary(String data) {
        try {
            // getAsJsonObject throws if the data is not a JSON object; the outer catch logs it and
            // the views keep their previous values.
            JsonElement rootElement = JsonParser.parseString(data);
            JsonObject rootObj = rootElement.getAsJsonObject();

            MgtDashData mgtDashData = new MgtDashData();
            mgtDashData.dataSetter(rootObj);

            assignedTitleText.setText(mgtDashData.getAssignedTitle());
            completedTitleText.setText(mgtDashData.getCompletedTitle());

            String assignedCount = mgtDashData.getAssignedCount();
            String completedCount = mgtDashData.getCompletedCount();

            assignedCountText.setText(assignedCount);
            completedCountText.setText(completedCount);
            AppUtils.boldAppCompatTextView(assignedCountText);
            AppUtils.boldAppCompatTextView(completedCountText);

            // Progress is completed as a percentage of assigned. For example, assigned "8" and
            // completed "6" give 6 × 100 / 8 = 75.0. A count that does not parse throws
            // NumberFormatException, which is logged, and progress stays 0.
            double proper = 0.0;
            try {
                double assigned = Double.parseDouble(assignedCount);
                double completed = Double.parseDouble(completedCount);
                proper = completed * 100.0 / assigned;
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

            // The cast truncates rather than rounds, so 2 of 3 gives 66.67 and shows 66.
            progressBar.setProgress((int) proper);

            ArrayList<MgtDashSections> sections = mgtDashData.getSectionsList();
            sectionsAdapter.setSections(sections);

            // The welcome layout is decided after the adapter gets the sections, so an empty
            // section list shows the welcome text over the empty list.
            updateWelcomeVisibility(sections.size());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupAdapter() {
        // The adapter is attached empty so the list exists before any data arrives. Without a
        // connection no request is made and only a toast appears.
        sectionsAdapter = new ContentDashboardSectionsAdapter(getActivity());
        recyclerView.setAdapter(sectionsAdapter);
        sectionsAdapter.notifyDataSetChanged();

        if (AppUtils.isNetworkConnected()) {
            fetchSummary();
        } else {
            Toast.makeText(getActivity(), LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.login_no_internet)), Toast.LENGTH_SHORT).show();
        }
    }

    private void setupLayoutManager() {
        try {
            // LinearLayoutManager with only a context lays the sections out in a vertical list.
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(llm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRefreshButton() {
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshing reuses the current filter tags, so it reloads the same month and
                // designation.
                reloadSummary(ContentDashboardSummaryFragment.this);
            }
        });
    }

    private void showFilterDialog(String title, AppCompatTextView textView, ArrayList list) {
        try {
            // Display values are copied into a CharSequence array in list order, so the dialog's
            // "which" index matches the same position in list.
            ArrayList displayItems = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                displayItems.add(((MgtDashConfigData) list.get(i)).getDisplayValue());
            }

            CharSequence[] items = new CharSequence[list.size()];
            displayItems.toArray(items);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle((CharSequence) title);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Text and tag are updated before reloading because fetchSummary reads the new
                    // filter value from the tag.
                    textView.setText(((MgtDashConfigData) list.get(which)).getDisplayValue());
                    textView.setTag(((MgtDashConfigData) list.get(which)).getActualValue());
                    reloadSummary(ContentDashboardSummaryFragment.this);
                }
            });

            builder.create().show();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void fetchSummary() {
        try {
            JsonObject payload = new JsonObject();

            try {
                payload.addProperty("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
                // A hidden filter or one without values has a null tag, and "" + null yields
                // "null". That string is mapped to "", so the request sends an empty filter value
                // instead.
                String monthValue = "" + monthYearText.getTag();
                if (monthValue.equalsIgnoreCase("null")) monthValue = "";
                String designationValue = "" + designationText.getTag();
                if (designationValue.equalsIgnoreCase("null")) designationValue = "";

                payload.addProperty("MonthYearValue", monthValue);
                payload.addProperty("DesignationFilterValue", designationValue);
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

            // The payload is sent as a JSON string, and the listener gets the raw response body on
            // success or failure.
            BroadcastRepository.getInstance().fetchResponse(getActivity(), 1,
                    "https://dashboard.example/api/content-dashboard/my-summary",
                    payload.toString(), true, "",
                    new ResponseListener() {
                        @Override
                        public void onSuccessResponse(String data) {
                            // The dialog is dismissed before parsing, so a parse exception in this
                            // callback cannot leave it on screen.
                            AppUtils.dismissDialog();

                            JsonElement rootElement = JsonParser.parseString(data);
                            JsonObject rootObj = rootElement.getAsJsonObject();

                            if (rootObj.has("message") && !rootObj.get("message").isJsonNull()) {
                                rootObj.get("message").getAsString();
                            }

                            // A missing, null or non-object "data" field falls back to "{}", so
                            // bindSummary still runs with an empty object.
                            String dataJson = "{}";
                            if (rootObj.has("data") && !rootObj.get("data").isJsonNull()) {
                                JsonElement dataEl = rootObj.get("data");
                                if (dataEl.isJsonObject()) {
                                    dataJson = dataEl.getAsJsonObject().toString();
                                }
                            }

                            bindSummary(dataJson);
                        }

                        @Override
                        public void onFailureResponse(String data) {
                            // A failed request is treated as having no sections and shows the
                            // welcome layout, while the counts and progress keep whatever they
                            // showed before.
                            updateWelcomeVisibility(0);
                        }
                    });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }
}
