/*
 * Binds the conference-detail layout, whose LinearLayout root holds a FrameLayout and a
 * SwipeRefreshLayout that are found by id. inflate parses R.layout.activity_conference_detail and
 * passes the root to bind. Two of the three public fields come from lookups that can fail with a
 * NullPointerException naming the missing id. rootlayout is the root itself and cannot be missing.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityConferenceDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout activityEventDetailFrameLayout;

    /**
     * Refers to the same object as rootView and getRoot; it is set by casting the root rather than
     * by a lookup.
     */
    @NonNull
    public final LinearLayout rootlayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private ActivityConferenceDetailBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout activityEventDetailFrameLayout, @NonNull LinearLayout rootlayout,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.activityEventDetailFrameLayout = activityEventDetailFrameLayout;
        this.rootlayout = rootlayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConferenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConferenceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the inflated root itself; a non-null parent only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_conference_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConferenceDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.activity_event_detail_frame_layout;
            FrameLayout activityEventDetailFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityEventDetailFrameLayout == null) {
                break missingId;
            }

            // Taken from the root by a cast, not a search, because the root is the view being
            // searched, not one of its children. If the root is not a LinearLayout, this throws
            // ClassCastException before swipeRefreshLayout is checked.
            LinearLayout rootlayout = (LinearLayout) rootView;

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new ActivityConferenceDetailBinding((LinearLayout) rootView,
                    activityEventDetailFrameLayout, rootlayout, swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
