/*
 * Binds the activity_image_detail layout: a CoordinatorLayout root with a frame layout, a
 * bottom-sheet background view and a swipe-to-refresh container. Callers use inflate, or call bind
 * on an existing root. bind checks the three children in order and throws a NullPointerException
 * naming the first one that is absent.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityImageDetailBinding implements ViewBinding {
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final FrameLayout activityImageDetailFrameLayout;

/**
 * Typed as a plain View, so only View methods are available without a cast.
 */
@NonNull
public final View bottomSheetBackground;

@NonNull
public final SwipeRefreshLayout swipeRefreshLayout;

private ActivityImageDetailBinding(@NonNull CoordinatorLayout rootView,
    @NonNull FrameLayout activityImageDetailFrameLayout, @NonNull View bottomSheetBackground,
    @NonNull SwipeRefreshLayout swipeRefreshLayout) {
  this.rootView = rootView;
  this.activityImageDetailFrameLayout = activityImageDetailFrameLayout;
  this.bottomSheetBackground = bottomSheetBackground;
  this.swipeRefreshLayout = swipeRefreshLayout;
}

@Override
@NonNull
public CoordinatorLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflates without attaching, so the layout's own root comes back to bind, and not parent.
  View root = inflater.inflate(R.layout.activity_image_detail, parent, false);
  // When attachToParent is true, parent must be non-null.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityImageDetailBinding bind(@NonNull View rootView) {
  // Any missing child view breaks out with its id for the error below.
  int id;
  // Lookups run in the order frame layout, bottomSheetBackground, swipe_refresh_layout. id keeps
  // the current one, so a break reports the first child missing in that order.
  missingId: {
    id = R.id.activity_image_detail_frame_layout;
    FrameLayout activityImageDetailFrameLayout = ViewBindings.findChildViewById(rootView, id);
    if (activityImageDetailFrameLayout == null) {
      break missingId;
    }

    id = R.id.bottomSheetBackground;
    View bottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
    if (bottomSheetBackground == null) {
      break missingId;
    }

    id = R.id.swipe_refresh_layout;
    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (swipeRefreshLayout == null) {
      break missingId;
    }

    // The root is cast only after all three children are found, so a wrong root type raises
    // ClassCastException rather than the missing-view error.
    return new ActivityImageDetailBinding((CoordinatorLayout) rootView,
        activityImageDetailFrameLayout, bottomSheetBackground, swipeRefreshLayout);
  }
  // getResourceName gives the package:type/entry form of the id for the error text.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
