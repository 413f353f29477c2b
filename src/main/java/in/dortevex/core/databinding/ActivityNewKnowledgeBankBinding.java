/*
 * Holds typed references to the views of the activity_new_knowledge_bank layout: a progress wheel,
 * a list, a swipe-refresh container, and nested bindings for the empty state and toolbar. inflate
 * produces the view tree and passes it to bind. bind resolves each required child by id in order
 * and throws naming the first one absent, so a returned instance has every field set. The
 * ConstraintLayout root is reachable through both getRoot and main.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewKnowledgeBankBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so that view must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ProgressWheel activityRecyclerProgressWheel;

  /**
   * The empty-state sub-layout, held as its own binding built from the view with id empty_layout.
   */
  public final LayoutEmptyNewBinding emptyLayout;

  public final ConstraintLayout main;

  public final ObservableRecyclerView scroll;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ToolbarPlainSimpleTestBinding toolbar;

  private ActivityNewKnowledgeBankBinding(ConstraintLayout rootView,
      ProgressWheel activityRecyclerProgressWheel, LayoutEmptyNewBinding emptyLayout,
      ConstraintLayout main, ObservableRecyclerView scroll,
      SwipeRefreshLayout swipeRefreshLayout, ToolbarPlainSimpleTestBinding toolbar) {
    this.rootView = rootView;
    this.activityRecyclerProgressWheel = activityRecyclerProgressWheel;
    this.emptyLayout = emptyLayout;
    this.main = main;
    this.scroll = scroll;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNewKnowledgeBankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewKnowledgeBankBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params because attach is always false here; the
    // root is added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_knowledge_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewKnowledgeBankBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activityRecyclerProgressWheel;
      ProgressWheel activityRecyclerProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerProgressWheel == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so it never gets a null view.
      LayoutEmptyNewBinding binding_emptyLayout = LayoutEmptyNewBinding.bind(emptyLayout);

      // Cast rather than looked up, because findChildViewById never matches the root view itself.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is kept only as its nested binding.
      ToolbarPlainSimpleTestBinding binding_toolbar = ToolbarPlainSimpleTestBinding.bind(toolbar);

      return new ActivityNewKnowledgeBankBinding((ConstraintLayout) rootView,
          activityRecyclerProgressWheel, binding_emptyLayout, main, scroll, swipeRefreshLayout,
          binding_toolbar);
    }
    // id names the child that failed; if scroll is absent, id is R.id.scroll and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
