/*
 * Gives typed access to the activity_new_event_detail layout, whose root is a ConstraintLayout.
 * inflate inflates the layout and passes the tree to bind; bind resolves four children and the
 * nested bindings for include and toolbar_layout, and throws naming the first absent child. A
 * returned instance therefore holds only non-null references.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewEventDetailBinding implements ViewBinding {
  /**
   * Set by casting the view given to bind, so that view must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout activityEventDetailFrameLayout;

  public final LayoutOnboardingBackgroundSmallBinding include;

  /**
   * The same object as rootView, since bind fills both from one cast of the root.
   */
  public final ConstraintLayout main;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ToolbarEventDetailBinding toolbarLayout;

  private ActivityNewEventDetailBinding(ConstraintLayout rootView,
      FrameLayout activityEventDetailFrameLayout, LayoutOnboardingBackgroundSmallBinding include,
      ConstraintLayout main, SwipeRefreshLayout swipeRefreshLayout,
      ToolbarEventDetailBinding toolbarLayout) {
    this.rootView = rootView;
    this.activityEventDetailFrameLayout = activityEventDetailFrameLayout;
    this.include = include;
    this.main = main;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNewEventDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewEventDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false in this call, so parent only supplies layout params; a true
    // attachToParent adds the root afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewEventDetailBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_event_detail_frame_layout;
      FrameLayout activityEventDetailFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityEventDetailFrameLayout == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      // Cast rather than looked up, because findChildViewById inspects only descendants and would
      // not match the root.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Only the nested binding is kept; the raw toolbar view is not stored.
      ToolbarEventDetailBinding binding_toolbarLayout = ToolbarEventDetailBinding.bind(toolbarLayout);

      return new ActivityNewEventDetailBinding((ConstraintLayout) rootView,
          activityEventDetailFrameLayout, binding_include, main, swipeRefreshLayout,
          binding_toolbarLayout);
    }
    // id holds the value set just before the failed lookup; if swipe_refresh_layout is absent, its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
