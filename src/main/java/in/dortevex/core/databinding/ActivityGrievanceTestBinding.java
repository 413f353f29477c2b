/*
 * Binds the activity_grievance_test layout, a ConstraintLayout with a grievance list, a
 * swipe-to-refresh container, a shimmer placeholder, an empty-data frame, an add button, a close
 * image and a module-name text. inflate creates the view tree and hands it to bind. bind finds the
 * ten required children in a fixed order, wraps the included background layout in its own binding,
 * and either builds the object or throws naming the first missing id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.ui.view.ObservableRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityGrievanceTestBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final FloatingActionButton fabGrievance;

@NonNull
public final FrameLayout frameEmptyData;

/**
 * A nested binding for the included background layout, not the included view itself.
 */
@NonNull
public final LayoutOnboardingBackgroundSmallBinding include;

@NonNull
public final ImageView ivClose;

/**
 * Found under the id recynler_grievances; the field name does not match the id, so the id must be
 * used exactly as written when editing the layout.
 */
@NonNull
public final ObservableRecyclerView recyclerGrievances;

@NonNull
public final RelativeLayout relativeLayout;

/**
 * A ConstraintLayout child found by id, stored apart from rootView.
 */
@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final ShimmerFrameLayout shimmerLayout;

@NonNull
public final SwipeRefreshLayout swipeRefreshLayout;

@NonNull
public final AppCompatTextView tvModuleName;

private ActivityGrievanceTestBinding(@NonNull ConstraintLayout rootView,
    @NonNull FloatingActionButton fabGrievance, @NonNull FrameLayout frameEmptyData,
    @NonNull LayoutOnboardingBackgroundSmallBinding include, @NonNull ImageView ivClose,
    @NonNull ObservableRecyclerView recyclerGrievances, @NonNull RelativeLayout relativeLayout,
    @NonNull ConstraintLayout rootLayout, @NonNull ShimmerFrameLayout shimmerLayout,
    @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvModuleName) {
  this.rootView = rootView;
  this.fabGrievance = fabGrievance;
  this.frameEmptyData = frameEmptyData;
  this.include = include;
  this.ivClose = ivClose;
  this.recyclerGrievances = recyclerGrievances;
  this.relativeLayout = relativeLayout;
  this.rootLayout = rootLayout;
  this.shimmerLayout = shimmerLayout;
  this.swipeRefreshLayout = swipeRefreshLayout;
  this.tvModuleName = tvModuleName;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityGrievanceTestBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityGrievanceTestBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent supplies layout params only; with false, inflate returns the inflated root, which
  // bind requires.
  View root = inflater.inflate(R.layout.activity_grievance_test, parent, false);
  // attachToParent true with a null parent throws here, since addView is called on parent
  // directly.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * rootView must be a ConstraintLayout holding all ten required children, or this method throws.
 */
@NonNull
public static ActivityGrievanceTestBinding bind(@NonNull View rootView) {
  // Any missing child view breaks out with its id for the error below.
  int id;
  // id tracks the current lookup so that the break reports it. Example: if the layout lacks both
  // shimmerLayout and swipeRefreshLayout, id equals R.id.shimmerLayout at the break, so only
  // shimmerLayout is named.
  missingId: {
    id = R.id.fab_grievance;
    FloatingActionButton fabGrievance = ViewBindings.findChildViewById(rootView, id);
    if (fabGrievance == null) {
      break missingId;
    }

    id = R.id.frameEmptyData;
    FrameLayout frameEmptyData = ViewBindings.findChildViewById(rootView, id);
    if (frameEmptyData == null) {
      break missingId;
    }

    id = R.id.include;
    View include = ViewBindings.findChildViewById(rootView, id);
    if (include == null) {
      break missingId;
    }
    // The include view goes through LayoutOnboardingBackgroundSmallBinding.bind, and the resulting
    // binding is what gets stored.
    LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

    id = R.id.iv_close;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      break missingId;
    }

    id = R.id.recynler_grievances;
    ObservableRecyclerView recyclerGrievances = ViewBindings.findChildViewById(rootView, id);
    if (recyclerGrievances == null) {
      break missingId;
    }

    id = R.id.relativeLayout;
    RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
    if (relativeLayout == null) {
      break missingId;
    }

    id = R.id.rootLayout;
    ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
    if (rootLayout == null) {
      break missingId;
    }

    id = R.id.shimmerLayout;
    ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
    if (shimmerLayout == null) {
      break missingId;
    }

    id = R.id.swipeRefreshLayout;
    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (swipeRefreshLayout == null) {
      break missingId;
    }

    id = R.id.tv_moduleName;
    AppCompatTextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
    if (tvModuleName == null) {
      break missingId;
    }

    // Reached only after every lookup succeeds. The root cast throws ClassCastException if the
    // layout's outermost view is not a ConstraintLayout.
    return new ActivityGrievanceTestBinding((ConstraintLayout) rootView, fabGrievance,
        frameEmptyData, binding_include, ivClose, recyclerGrievances, relativeLayout, rootLayout,
        shimmerLayout, swipeRefreshLayout, tvModuleName);
  }
  // The numeric id is turned into its resource name so the message names the missing view.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
