/*
 * Gives typed access to the views of the activity_new_notification_center layout, including nested
 * bindings for include and the toolbar container. inflate inflates the layout detached, optionally
 * adds it to a parent, and passes it to bind. bind resolves six children in a fixed order, setting
 * id before each lookup so a failure reports the right one. An instance exists only when every
 * lookup succeeds, so no field is null. Here rootLayout is the root itself, taken by cast, and the
 * same object getRoot returns.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewNotificationCenterBinding implements ViewBinding {
  /**
   * bind sets this by casting the view passed in, so that view must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ProgressWheel activityRecyclerProgressWheel;

  public final ConstraintLayout activitySalesAssistLayout;

  /**
   * A nested binding built from the view with id include, held instead of the raw view.
   */
  public final LayoutOnboardingBackgroundSmallBinding include;

  public final RelativeLayout relEmpty;

  /**
   * The same object as rootView, not a separate descendant.
   */
  public final ConstraintLayout rootLayout;

  public final ObservableRecyclerView scroll;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The toolbar container, held as its own binding, not the raw view.
   */
  public final ToolbarWithFilterBinding toolbarLayoutContainer;

  private ActivityNewNotificationCenterBinding(ConstraintLayout rootView,
      ProgressWheel activityRecyclerProgressWheel, ConstraintLayout activitySalesAssistLayout,
      LayoutOnboardingBackgroundSmallBinding include, RelativeLayout relEmpty,
      ConstraintLayout rootLayout, ObservableRecyclerView scroll,
      SwipeRefreshLayout swipeRefreshLayout, ToolbarWithFilterBinding toolbarLayoutContainer) {
    this.rootView = rootView;
    this.activityRecyclerProgressWheel = activityRecyclerProgressWheel;
    this.activitySalesAssistLayout = activitySalesAssistLayout;
    this.include = include;
    this.relEmpty = relEmpty;
    this.rootLayout = rootLayout;
    this.scroll = scroll;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayoutContainer = toolbarLayoutContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNewNotificationCenterBinding inflate(LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  public static ActivityNewNotificationCenterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params; a true attachToParent
    // adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewNotificationCenterBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activityRecyclerProgressWheel;
      ProgressWheel activityRecyclerProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerProgressWheel == null) {
        break missingId;
      }

      id = R.id.activity_sales_assist_layout;
      ConstraintLayout activitySalesAssistLayout = ViewBindings.findChildViewById(rootView, id);
      if (activitySalesAssistLayout == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built right after the null check, so the nested bind never receives a null view.
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.rel_empty;
      RelativeLayout relEmpty = ViewBindings.findChildViewById(rootView, id);
      if (relEmpty == null) {
        break missingId;
      }

      // Taken by cast, not lookup, because findChildViewById searches only below rootView and
      // would not find the root.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scroll;
      ObservableRecyclerView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_container;
      View toolbarLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutContainer == null) {
        break missingId;
      }
      // The final lookup; reaching the constructor means every required child was found.
      ToolbarWithFilterBinding binding_toolbarLayoutContainer = ToolbarWithFilterBinding.bind(toolbarLayoutContainer);

      return new ActivityNewNotificationCenterBinding((ConstraintLayout) rootView,
          activityRecyclerProgressWheel, activitySalesAssistLayout, binding_include, relEmpty,
          rootLayout, scroll, swipeRefreshLayout, binding_toolbarLayoutContainer);
    }
    // id holds the value set just before the failed lookup; a missing rel_empty, for example, puts
    // that resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
