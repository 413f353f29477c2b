/*
 * Binds the activity_image_detail_test layout. It holds the same frame layout, bottom-sheet
 * background and swipe-to-refresh container as ActivityImageDetailBinding, plus a title text, a
 * ConstraintLayout, and two nested bindings: one for an included background and one for a toolbar.
 * inflate creates the view tree and passes its root to bind. bind finds the seven required
 * children in a fixed order, wraps the two nested layouts in their own bindings, and builds the
 * object or throws naming the first missing id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityImageDetailTestBinding implements ViewBinding {
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final FrameLayout activityImageDetailFrameLayout;

@NonNull
public final View bottomSheetBackground;

@NonNull
public final AppCompatTextView fragmentImageDetailTitleTv;

/**
 * A nested binding for the included background layout, built from the child with id include.
 */
@NonNull
public final LayoutOnboardingBackgroundSmallBinding include;

@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final SwipeRefreshLayout swipeRefreshLayout;

/**
 * A nested binding, not a view; its root is the child with id toolbar.
 */
@NonNull
public final ToolbarAppDortevexTestBinding toolbar;

private ActivityImageDetailTestBinding(@NonNull CoordinatorLayout rootView,
    @NonNull FrameLayout activityImageDetailFrameLayout, @NonNull View bottomSheetBackground,
    @NonNull AppCompatTextView fragmentImageDetailTitleTv,
    @NonNull LayoutOnboardingBackgroundSmallBinding include, @NonNull ConstraintLayout rootLayout,
    @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarAppDortevexTestBinding toolbar) {
  this.rootView = rootView;
  this.activityImageDetailFrameLayout = activityImageDetailFrameLayout;
  this.bottomSheetBackground = bottomSheetBackground;
  this.fragmentImageDetailTitleTv = fragmentImageDetailTitleTv;
  this.include = include;
  this.rootLayout = rootLayout;
  this.swipeRefreshLayout = swipeRefreshLayout;
  this.toolbar = toolbar;
}

@Override
@NonNull
public CoordinatorLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityImageDetailTestBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityImageDetailTestBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // false keeps the inflated root as the return value; parent only contributes layout params
  // unless attachToParent is set.
  View root = inflater.inflate(R.layout.activity_image_detail_test, parent, false);
  // attachToParent true needs a non-null parent, because addView is called on it without a check.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityImageDetailTestBinding bind(@NonNull View rootView) {
  // Any missing child view breaks out with its id for the error below.
  int id;
  // id always holds the lookup in progress. Example: if fragment_image_detail_title_tv and
  // rootLayout are both absent, the break happens at the title text, and only that id appears in
  // the message.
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

    id = R.id.fragment_image_detail_title_tv;
    AppCompatTextView fragmentImageDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
    if (fragmentImageDetailTitleTv == null) {
      break missingId;
    }

    id = R.id.include;
    View include = ViewBindings.findChildViewById(rootView, id);
    if (include == null) {
      break missingId;
    }
    // The include view is turned into a LayoutOnboardingBackgroundSmallBinding, which becomes the
    // include field.
    LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

    id = R.id.rootLayout;
    ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
    if (rootLayout == null) {
      break missingId;
    }

    id = R.id.swipe_refresh_layout;
    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (swipeRefreshLayout == null) {
      break missingId;
    }

    // Looked up as a plain View and then wrapped, so the toolbar field's type comes from
    // ToolbarAppDortevexTestBinding, not from the view's class.
    id = R.id.toolbar;
    View toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }
    ToolbarAppDortevexTestBinding binding_toolbar = ToolbarAppDortevexTestBinding.bind(toolbar);

    // Reached only when all seven lookups have succeeded. The cast throws ClassCastException if
    // the root is not a CoordinatorLayout.
    return new ActivityImageDetailTestBinding((CoordinatorLayout) rootView,
        activityImageDetailFrameLayout, bottomSheetBackground, fragmentImageDetailTitleTv,
        binding_include, rootLayout, swipeRefreshLayout, binding_toolbar);
  }
  // The message carries the resource name of the missing id, so the absent view can be found in
  // the layout by name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
