/*
 * Binds the chart-list layout to a RecyclerView and a LinearLayout that sit under a LinearLayout
 * root. inflate parses R.layout.activity_chart_list and passes the root to bind. bind looks up
 * both views and builds an instance only if both exist; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChartListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView chartListActRv;

    @NonNull
    public final LinearLayout fragmentDortevexEmptyLayout;

    private ActivityChartListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView chartListActRv,
            @NonNull LinearLayout fragmentDortevexEmptyLayout) {
        this.rootView = rootView;
        this.chartListActRv = chartListActRv;
        this.fragmentDortevexEmptyLayout = fragmentDortevexEmptyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChartListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChartListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the inflated root rather than parent; a
        // parent, when given, only supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_chart_list, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChartListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // Looked up first, so when both views are absent the exception names chart_list_act_rv
            // and the empty layout is never searched for.
            id = R.id.chart_list_act_rv;
            RecyclerView chartListActRv = ViewBindings.findChildViewById(rootView, id);
            if (chartListActRv == null) {
                break missingId;
            }

            id = R.id.fragment_dortevex_empty_layout;
            LinearLayout fragmentDortevexEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDortevexEmptyLayout == null) {
                break missingId;
            }

            // Both children are non-null by this point, so the cast of the root to LinearLayout is
            // the last step that can fail.
            return new ActivityChartListBinding((LinearLayout) rootView, chartListActRv,
                    fragmentDortevexEmptyLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
