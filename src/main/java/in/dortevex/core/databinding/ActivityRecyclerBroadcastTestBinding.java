/*
 * Binds the activity_recycler_broadcast_test layout: a CoordinatorLayout root holding a recycler
 * with swipe refresh, close and search icons, a title, an empty-state frame, a bottom sheet
 * background, two ConstraintLayouts and an included onboarding background that gets its own nested
 * binding. inflate funnels into bind. bind checks the ten children in a fixed order and constructs
 * the object only when every one is present, otherwise it throws naming the first absent id. The
 * root is exposed both through getRoot and through the main field.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecyclerBroadcastTestBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final View bottomSheetBackground;

  /**
   * Declared as a plain ImageView, so bind's assignment accepts any ImageView found under
   * broadcast_act_aiv_close. A view of another type fails there with ClassCastException.
   */
  public final ImageView broadcastActAivClose;

  public final AppCompatImageView broadcastActAivSearch;

  public final RecyclerView broadcastActRecycler;

  public final SwipeRefreshLayout broadcastActSwipeRefresh;

  public final AppCompatTextView broadcastActTvTitle;

  public final FrameLayout fragmentEmptyLayout;

  /**
   * Nested binding built from the view found under R.id.include, not that view itself.
   */
  public final LayoutOnboardingBackgroundSmallBinding include;

  /**
   * Same object as rootView and getRoot(). It is taken by casting, not by lookup, so it can never
   * trigger the missing-view exception.
   */
  public final CoordinatorLayout main;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout toolbarLayout;

  private ActivityRecyclerBroadcastTestBinding(CoordinatorLayout rootView,
      View bottomSheetBackground, ImageView broadcastActAivClose,
      AppCompatImageView broadcastActAivSearch, RecyclerView broadcastActRecycler,
      SwipeRefreshLayout broadcastActSwipeRefresh, AppCompatTextView broadcastActTvTitle,
      FrameLayout fragmentEmptyLayout, LayoutOnboardingBackgroundSmallBinding include,
      CoordinatorLayout main, ConstraintLayout rootLayout, ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.bottomSheetBackground = bottomSheetBackground;
    this.broadcastActAivClose = broadcastActAivClose;
    this.broadcastActAivSearch = broadcastActAivSearch;
    this.broadcastActRecycler = broadcastActRecycler;
    this.broadcastActSwipeRefresh = broadcastActSwipeRefresh;
    this.broadcastActTvTitle = broadcastActTvTitle;
    this.fragmentEmptyLayout = fragmentEmptyLayout;
    this.include = include;
    this.main = main;
    this.rootLayout = rootLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityRecyclerBroadcastTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, otherwise addView throws NullPointerException.
   * parent is also passed to the inflater so the root gets layout params for it.
   */
  public static ActivityRecyclerBroadcastTestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycler_broadcast_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for error reporting. Only the first absent child in the sequence below is named,
   * even when several are missing.
   */
  public static ActivityRecyclerBroadcastTestBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottom_sheet_background;
      View bottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBackground == null) {
        break missingId;
      }

      id = R.id.broadcast_act_aiv_close;
      ImageView broadcastActAivClose = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before root_layout and toolbarLayout are checked, so an exception
      // from it prevents those checks.
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      // The root is cast in mid-sequence. If the root is not a CoordinatorLayout, the
      // ClassCastException comes before root_layout and toolbarLayout are checked, so their
      // absence would go unreported.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new ActivityRecyclerBroadcastTestBinding((CoordinatorLayout) rootView, bottomSheetBackground, broadcastActAivClose, broadcastActAivSearch, broadcastActRecycler, broadcastActSwipeRefresh, broadcastActTvTitle, fragmentEmptyLayout, binding_include, main, rootLayout, toolbarLayout);
    }
    // Converts the failing id into its resource name. An id unknown to these resources raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
