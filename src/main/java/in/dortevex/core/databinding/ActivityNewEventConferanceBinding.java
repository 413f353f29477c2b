/*
 * Collects typed references to the views of the activity_new_event_conferance layout, including
 * three nested bindings for the filter, include and toolbar sub-layouts. An instance comes from
 * inflate, which inflates and then calls bind, or from bind on a tree that is already inflated.
 * bind looks up ten children one by one, setting id before each lookup so a failure can report
 * which one was missing. An instance is built only when every lookup succeeds, so callers never
 * see a null field. Unlike some sibling layouts, the root here is exposed only through getRoot,
 * and rootLayout is a separate child.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.ui.view.ObservableRecyclerView;
import com.google.android.material.tabs.TabLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewEventConferanceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The filter sub-layout, held as its own binding built from the view with id
   * app_broadcast_filter.
   */
  public final LayoutFilterBinding appBroadcastFilter;

  public final ObservableRecyclerView broadcastActRecycler;

  public final SwipeRefreshLayout broadcastActSwipeRefresh;

  public final RecyclerView dateFilterRecycler;

  public final FrameLayout fragmentEmptyLayout;

  public final LayoutOnboardingBackgroundSmallBinding include;

  public final LinearLayout layoutDatefilter;

  /**
   * A descendant found by id, not the root; getRoot returns a different object.
   */
  public final ConstraintLayout rootLayout;

  public final TabLayout tabs;

  public final ToolbarEventConferenceBinding toolbar;

  private ActivityNewEventConferanceBinding(ConstraintLayout rootView,
      LayoutFilterBinding appBroadcastFilter, ObservableRecyclerView broadcastActRecycler,
      SwipeRefreshLayout broadcastActSwipeRefresh, RecyclerView dateFilterRecycler,
      FrameLayout fragmentEmptyLayout, LayoutOnboardingBackgroundSmallBinding include,
      LinearLayout layoutDatefilter, ConstraintLayout rootLayout, TabLayout tabs,
      ToolbarEventConferenceBinding toolbar) {
    this.rootView = rootView;
    this.appBroadcastFilter = appBroadcastFilter;
    this.broadcastActRecycler = broadcastActRecycler;
    this.broadcastActSwipeRefresh = broadcastActSwipeRefresh;
    this.dateFilterRecycler = dateFilterRecycler;
    this.fragmentEmptyLayout = fragmentEmptyLayout;
    this.include = include;
    this.layoutDatefilter = layoutDatefilter;
    this.rootLayout = rootLayout;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNewEventConferanceBinding inflate(LayoutInflater inflater) {
    // Inflating without a parent gives the root no parent layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  public static ActivityNewEventConferanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always false here, so parent only supplies layout params; when attachToParent
    // is true the root is added afterwards, and parent must not be null then.
    View root = inflater.inflate(R.layout.activity_new_event_conferance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewEventConferanceBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_broadcast_filter;
      View appBroadcastFilter = ViewBindings.findChildViewById(rootView, id);
      if (appBroadcastFilter == null) {
        break missingId;
      }
      // The nested binding is built right after the null check, so it never receives a null view;
      // the raw view is dropped and only the binding is kept.
      LayoutFilterBinding binding_appBroadcastFilter = LayoutFilterBinding.bind(appBroadcastFilter);

      id = R.id.broadcast_act_recycler;
      ObservableRecyclerView broadcastActRecycler = ViewBindings.findChildViewById(rootView, id);
      if (broadcastActRecycler == null) {
        break missingId;
      }

      id = R.id.broadcast_act_swipe_refresh;
      SwipeRefreshLayout broadcastActSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (broadcastActSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.dateFilterRecycler;
      RecyclerView dateFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_empty_layout;
      FrameLayout fragmentEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyLayout == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.layoutDatefilter;
      LinearLayout layoutDatefilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatefilter == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // Looked up below the root like the other children; the cast of rootView happens only when
      // the instance is constructed.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The last lookup; reaching the return means all ten children were found.
      ToolbarEventConferenceBinding binding_toolbar = ToolbarEventConferenceBinding.bind(toolbar);

      return new ActivityNewEventConferanceBinding((ConstraintLayout) rootView,
          binding_appBroadcastFilter, broadcastActRecycler, broadcastActSwipeRefresh,
          dateFilterRecycler, fragmentEmptyLayout, binding_include, layoutDatefilter, rootLayout,
          tabs, binding_toolbar);
    }
    // id names the child that failed; for example, if tabs is absent, id is R.id.tabs and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
