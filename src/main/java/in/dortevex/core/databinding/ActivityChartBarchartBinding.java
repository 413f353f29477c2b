/*
 * Binds the bar-chart layout: inflate parses R.layout.activity_chart_barchart, and bind looks up
 * the single BarChart chart1 under a LinearLayout root, throwing a NullPointerException that names
 * the id when it is absent.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChartBarchartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BarChart chart1;

    private ActivityChartBarchartBinding(@NonNull LinearLayout rootView,
            @NonNull BarChart chart1) {
        this.rootView = rootView;
        this.chart1 = chart1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChartBarchartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChartBarchartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout's own root; a non-null
        // parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_chart_barchart, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChartBarchartBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.chart1;
            BarChart chart1 = ViewBindings.findChildViewById(rootView, id);
            if (chart1 == null) {
                break missingId;
            }

            // The LinearLayout cast comes after the lookup, so a root of the wrong type that also
            // lacks chart1 reports the missing id rather than a ClassCastException.
            return new ActivityChartBarchartBinding((LinearLayout) rootView, chart1);
        }
        // This String can share the label's name because Java keeps labels and local variables in
        // separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
