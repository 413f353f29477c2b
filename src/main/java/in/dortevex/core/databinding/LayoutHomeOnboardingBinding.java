/*
 * Gives callers typed access to eight views of an onboarding layout: a FrameLayout, six TextViews
 * and a ProgressBar. inflate inflates the layout and passes its root to bind, which looks up the
 * eight views under the root in a fixed order. The first lookup that returns null stops the search
 * and becomes a NullPointerException carrying that view's resource name. getRoot hands back the
 * root LinearLayout, which is not one of the eight fields.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.layout_home_onboarding. The constructor is private, so every
 * instance comes from bind, and each field is set to a view that was found.
 */
public final class LayoutHomeOnboardingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView textViewDetails;

    @NonNull
    public final TextView totalJourney;

    @NonNull
    public final TextView totalJourneyTv;

    @NonNull
    public final TextView completedJourney;

    @NonNull
    public final TextView completedJourneyTv;

    @NonNull
    public final ProgressBar moduleStickView;

    @NonNull
    public final TextView tooltipText;

    /**
     * Declared after the child fields but assigned first in the constructor; only getRoot exposes
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    private LayoutHomeOnboardingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout, @NonNull TextView textViewDetails, @NonNull TextView totalJourney, @NonNull TextView totalJourneyTv, @NonNull TextView completedJourney, @NonNull TextView completedJourneyTv, @NonNull ProgressBar moduleStickView, @NonNull TextView tooltipText) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.textViewDetails = textViewDetails;
        this.totalJourney = totalJourney;
        this.totalJourneyTv = totalJourneyTv;
        this.completedJourney = completedJourney;
        this.completedJourneyTv = completedJourneyTv;
        this.moduleStickView = moduleStickView;
        this.tooltipText = tooltipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching; the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the result is the layout root that bind casts to
        // LinearLayout; with true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.layout_home_onboarding, parent, false);
        // Needs a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeOnboardingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            // The order of lookups decides which id is reported: if frame_layout and tooltip_text
            // were both absent, the message names frame_layout because it is checked first.
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.text_view_details;
            TextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
            if (textViewDetails == null) {
                break missingId;
            }

            id = R.id.total_journey;
            TextView totalJourney = ViewBindings.findChildViewById(rootView, id);
            if (totalJourney == null) {
                break missingId;
            }

            id = R.id.total_journey_tv;
            TextView totalJourneyTv = ViewBindings.findChildViewById(rootView, id);
            if (totalJourneyTv == null) {
                break missingId;
            }

            id = R.id.completed_journey;
            TextView completedJourney = ViewBindings.findChildViewById(rootView, id);
            if (completedJourney == null) {
                break missingId;
            }

            id = R.id.completed_journey_tv;
            TextView completedJourneyTv = ViewBindings.findChildViewById(rootView, id);
            if (completedJourneyTv == null) {
                break missingId;
            }

            // findChildViewById infers its return type from the assignment, so a view of another
            // class under this id would throw ClassCastException here.
            id = R.id.module_stick_view;
            ProgressBar moduleStickView = ViewBindings.findChildViewById(rootView, id);
            if (moduleStickView == null) {
                break missingId;
            }

            id = R.id.tooltip_text;
            TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
            if (tooltipText == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast needs the layout root to be
            // a LinearLayout.
            return new LayoutHomeOnboardingBinding((LinearLayout) rootView, frameLayout, textViewDetails, totalJourney, totalJourneyTv, completedJourney, completedJourneyTv, moduleStickView, tooltipText);
        }
        // id still holds the failed lookup's id here.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
