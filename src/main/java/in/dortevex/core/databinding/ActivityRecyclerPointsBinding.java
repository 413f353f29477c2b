/*
 * Wraps the activity_recycler_points layout in typed fields, so callers reach its title row, its
 * two title texts, the divider, the progress wheel, the empty-state frame and the recycler list
 * without looking them up again. Callers either inflate the layout, which then runs bind on the
 * new root, or call bind on a root they already hold. bind resolves each child once, in a fixed
 * order, and stops with a NullPointerException that names the first id it cannot find. Because of
 * that, every looked-up field of a finished binding is non-null.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.ui.view.ProgressWheel;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecyclerPointsBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it, and the public rootLayout field holds the same object.
   */
  private final LinearLayout rootView;

  public final LinearLayout activityRecyclerPointTitleLayout;

  public final AppCompatTextView activityRecyclerPointTitleTv1;

  public final AppCompatTextView activityRecyclerPointTitleTv2;

  public final View activityRecyclerPointsDividerView;

  public final ProgressWheel activityRecyclerProgressWheel;

  public final FrameLayout fragmentEmptyLayout;

  public final LinearLayout rootLayout;

  public final RecyclerView scrollWo;

  private ActivityRecyclerPointsBinding(LinearLayout rootView,
      LinearLayout activityRecyclerPointTitleLayout,
      AppCompatTextView activityRecyclerPointTitleTv1,
      AppCompatTextView activityRecyclerPointTitleTv2, View activityRecyclerPointsDividerView,
      ProgressWheel activityRecyclerProgressWheel, FrameLayout fragmentEmptyLayout,
      LinearLayout rootLayout, RecyclerView scrollWo) {
    this.rootView = rootView;
    this.activityRecyclerPointTitleLayout = activityRecyclerPointTitleLayout;
    this.activityRecyclerPointTitleTv1 = activityRecyclerPointTitleTv1;
    this.activityRecyclerPointTitleTv2 = activityRecyclerPointTitleTv2;
    this.activityRecyclerPointsDividerView = activityRecyclerPointsDividerView;
    this.activityRecyclerProgressWheel = activityRecyclerProgressWheel;
    this.fragmentEmptyLayout = fragmentEmptyLayout;
    this.rootLayout = rootLayout;
    this.scrollWo = scrollWo;
  }

  /**
   * The root must be a LinearLayout, because the cast near the end assumes it. Each
   * findChildViewById result is assigned to a typed local, so a view found under a matching id but
   * of another class fails with ClassCastException, not with the missing-view report.
   */
  public static ActivityRecyclerPointsBinding bind(View rootView) {
    // On the first missing view, break out with its id to report it by name.
    int id;
    missingId: {
      id = R.id.activity_recycler_point_title_layout;
      LinearLayout activityRecyclerPointTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerPointTitleLayout == null) {
        break missingId;
      }

      id = R.id.activity_recycler_point_title_tv_1;
      AppCompatTextView activityRecyclerPointTitleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerPointTitleTv1 == null) {
        break missingId;
      }

      id = R.id.activity_recycler_point_title_tv_2;
      AppCompatTextView activityRecyclerPointTitleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerPointTitleTv2 == null) {
        break missingId;
      }

      id = R.id.activity_recycler_points_divider_view;
      View activityRecyclerPointsDividerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerPointsDividerView == null) {
        break missingId;
      }

      id = R.id.activity_recycler_progress_wheel;
      ProgressWheel activityRecyclerProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerProgressWheel == null) {
        break missingId;
      }

      id = R.id.fragment_empty_layout;
      FrameLayout fragmentEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyLayout == null) {
        break missingId;
      }

      // No lookup is needed here because rootLayout is the root itself. This step leaves id
      // unchanged and can never trigger the missing-view report.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.scroll_wo;
      RecyclerView scrollWo = ViewBindings.findChildViewById(rootView, id);
      if (scrollWo == null) {
        break missingId;
      }

      return new ActivityRecyclerPointsBinding((LinearLayout) rootView,
          activityRecyclerPointTitleLayout, activityRecyclerPointTitleTv1,
          activityRecyclerPointTitleTv2, activityRecyclerPointsDividerView,
          activityRecyclerProgressWheel, fragmentEmptyLayout, rootLayout, scrollWo);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example,
    // with tv_1 absent the message ends in the resource name for
    // activity_recycler_point_title_tv_1, not the title layout id tried before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityRecyclerPointsBinding inflate(LayoutInflater inflater) {
    // Gives a detached root; with no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRecyclerPointsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the view still gets layout params
    // derived from the parent but is added by hand below. bind then sees the same root either way.
    View root = inflater.inflate(R.layout.activity_recycler_points, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
