/*
 * Wraps the activity_recycler_points_test layout, whose root is a RelativeLayout, in typed fields
 * for its close icon, no-data container, points list, inner RelativeLayout and module-name text.
 * It also holds two nested bindings for included layouts. bind finds each child in field order and
 * builds the nested bindings as it goes. The inflate overloads create the layout and always finish
 * by calling bind, so both ways of getting a binding share the same checks and the same failure
 * message.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecyclerPointsTestBinding implements ViewBinding {
  /**
   * The root, which is also exposed as rootLayout; the constructor receives the same view for
   * both.
   */
  private final RelativeLayout rootView;

  /**
   * A nested binding over the view with id include, not the raw view; its own fields give access
   * to that included layout's children.
   */
  public final LayoutOnboardingBackgroundSmallBinding include;

  public final LayoutEmptyNewBinding includedLayout;

  public final ImageView ivClose;

  public final LinearLayout linNoDataFound;

  public final RecyclerView pointsRecyclerview;

  public final RelativeLayout relativeLayout2;

  public final RelativeLayout rootLayout;

  public final AppCompatTextView tvModuleName;

  private ActivityRecyclerPointsTestBinding(RelativeLayout rootView,
      LayoutOnboardingBackgroundSmallBinding include, LayoutEmptyNewBinding includedLayout,
      ImageView ivClose, LinearLayout linNoDataFound, RecyclerView pointsRecyclerview,
      RelativeLayout relativeLayout2, RelativeLayout rootLayout, AppCompatTextView tvModuleName) {
    this.rootView = rootView;
    this.include = include;
    this.includedLayout = includedLayout;
    this.ivClose = ivClose;
    this.linNoDataFound = linNoDataFound;
    this.pointsRecyclerview = pointsRecyclerview;
    this.relativeLayout2 = relativeLayout2;
    this.rootLayout = rootLayout;
    this.tvModuleName = tvModuleName;
  }

  /**
   * The root must be a RelativeLayout because of the casts below. Lookups run in field order, so
   * when several views are absent, only the first one in that order is reported.
   */
  public static ActivityRecyclerPointsTestBinding bind(View rootView) {
    // On the first missing view, break out with its id to report it by name.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is wrapped right after it is found, before the next id is tried. The
      // nested binding is built from that child, not from this root.
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Same pattern for the second include: the outer binding stores LayoutEmptyNewBinding rather
      // than the bare view.
      LayoutEmptyNewBinding binding_includedLayout = LayoutEmptyNewBinding.bind(includedLayout);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linNoDataFound;
      LinearLayout linNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (linNoDataFound == null) {
        break missingId;
      }

      id = R.id.points_recyclerview;
      RecyclerView pointsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (pointsRecyclerview == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // The root is reused as rootLayout; id is not changed, so the report below can never name
      // this step.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvModuleName;
      AppCompatTextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      return new ActivityRecyclerPointsTestBinding((RelativeLayout) rootView, binding_include, binding_includedLayout, ivClose, linNoDataFound, pointsRecyclerview, relativeLayout2, rootLayout, tvModuleName);
    }
    // id holds the last id tried. For example, if ivClose is missing, the message names
    // R.id.ivClose, and nothing after it was searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityRecyclerPointsTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityRecyclerPointsTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that addView below controls attachment; parent is still used
    // for layout params.
    View root = inflater.inflate(R.layout.activity_recycler_points_test, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
