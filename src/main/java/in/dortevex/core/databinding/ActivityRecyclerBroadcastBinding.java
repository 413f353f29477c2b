/*
 * Wraps the activity_recycler_broadcast layout in an object whose final fields hold its two
 * toolbars, close and search icons, title, swipe-to-refresh recycler, empty-state frame, bottom
 * sheet background, relative layout and a nested filter binding. Both inflate overloads end in
 * bind, and bind is the only place that looks up views. bind can also be called directly on a tree
 * that is already inflated. The object is built only after all eleven lookups return non-null, so
 * none of its public fields is ever null.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecyclerBroadcastBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to CoordinatorLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding, not the raw view. bind builds it from the view it finds under
   * app_broadcast_filter.
   */
  public final LayoutFilterBinding appBroadcastFilter;

  public final AppBarLayout appBroadcastToolbar;

  public final View bottomSheetBackground;

  public final AppCompatImageView broadcastActAivClose;

  public final AppCompatImageView broadcastActAivSearch;

  public final RecyclerView broadcastActRecycler;

  public final SwipeRefreshLayout broadcastActSwipeRefresh;

  public final AppCompatTextView broadcastActTvTitle;

  public final FrameLayout fragmentEmptyLayout;

  public final Toolbar loginToolbar;

  public final RelativeLayout relativeLayout;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ActivityRecyclerBroadcastBinding(CoordinatorLayout rootView,
      LayoutFilterBinding appBroadcastFilter, AppBarLayout appBroadcastToolbar,
      View bottomSheetBackground, AppCompatImageView broadcastActAivClose,
      AppCompatImageView broadcastActAivSearch, RecyclerView broadcastActRecycler,
      SwipeRefreshLayout broadcastActSwipeRefresh, AppCompatTextView broadcastActTvTitle,
      FrameLayout fragmentEmptyLayout, Toolbar loginToolbar, RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.appBroadcastFilter = appBroadcastFilter;
    this.appBroadcastToolbar = appBroadcastToolbar;
    this.bottomSheetBackground = bottomSheetBackground;
    this.broadcastActAivClose = broadcastActAivClose;
    this.broadcastActAivSearch = broadcastActAivSearch;
    this.broadcastActRecycler = broadcastActRecycler;
    this.broadcastActSwipeRefresh = broadcastActSwipeRefresh;
    this.broadcastActTvTitle = broadcastActTvTitle;
    this.fragmentEmptyLayout = fragmentEmptyLayout;
    this.loginToolbar = loginToolbar;
    this.relativeLayout = relativeLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the returned root is detached and the caller must place
   * getRoot() in a hierarchy itself.
   */
  public static ActivityRecyclerBroadcastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand when attachToParent is true. The
   * inflater still receives parent, so it can build layout params suited to that parent.
   * attachToParent true needs a non-null parent, or addView throws NullPointerException.
   */
  public static ActivityRecyclerBroadcastBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycler_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is absent. For example,
   * if both broadcast_act_recycler and loginToolbar are missing, the break happens at
   * broadcast_act_recycler, so only that name reaches the message.
   */
  public static ActivityRecyclerBroadcastBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.app_broadcast_filter;
      View appBroadcastFilter = ViewBindings.findChildViewById(rootView, id);
      if (appBroadcastFilter == null) {
        break missingId;
      }
      // The filter view is bound here, before any other lookup, so if that nested bind throws,
      // none of the checks below run.
      LayoutFilterBinding binding_appBroadcastFilter = LayoutFilterBinding.bind(appBroadcastFilter);

      id = R.id.app_broadcast_toolbar;
      AppBarLayout appBroadcastToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBroadcastToolbar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_background;
      View bottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBackground == null) {
        break missingId;
      }

      id = R.id.broadcast_act_aiv_close;
      AppCompatImageView broadcastActAivClose = ViewBindings.findChildViewById(rootView, id);
      if (broadcastActAivClose == null) {
        break missingId;
      }

      id = R.id.broadcast_act_aiv_search;
      AppCompatImageView broadcastActAivSearch = ViewBindings.findChildViewById(rootView, id);
      if (broadcastActAivSearch == null) {
        break missingId;
      }

      id = R.id.broadcast_act_recycler;
      RecyclerView broadcastActRecycler = ViewBindings.findChildViewById(rootView, id);
      if (broadcastActRecycler == null) {
        break missingId;
      }

      id = R.id.broadcast_act_swipeRefresh;
      SwipeRefreshLayout broadcastActSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (broadcastActSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.broadcast_act_tv_title;
      AppCompatTextView broadcastActTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (broadcastActTvTitle == null) {
        break missingId;
      }

      id = R.id.fragment_empty_layout;
      FrameLayout fragmentEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyLayout == null) {
        break missingId;
      }

      id = R.id.loginToolbar;
      Toolbar loginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginToolbar == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup. The root itself is never looked up by
      // id.
      return new ActivityRecyclerBroadcastBinding((CoordinatorLayout) rootView, binding_appBroadcastFilter, appBroadcastToolbar, bottomSheetBackground, broadcastActAivClose, broadcastActAivSearch, broadcastActRecycler, broadcastActSwipeRefresh, broadcastActTvTitle, fragmentEmptyLayout, loginToolbar, relativeLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
