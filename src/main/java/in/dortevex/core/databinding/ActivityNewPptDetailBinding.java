/*
 * Binds the views of the activity_new_ppt_detail layout, whose root is a CoordinatorLayout.
 * inflate produces the root, and bind resolves five required children by id, one of them an
 * included layout with its own binding, then builds the instance; a missing child stops bind with
 * a NullPointerException naming that id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewPptDetailBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; main holds the same object.
   */
  private final CoordinatorLayout rootView;

  public final FrameLayout activityPptDetailFrameLayout;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  public final View bottomSheetBackground;

  public final AppCompatTextView fragmentPptDetailTitleTv;

  public final LayoutOnboardingBackgroundSmallBinding include;

  public final CoordinatorLayout main;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityNewPptDetailBinding(CoordinatorLayout rootView,
      FrameLayout activityPptDetailFrameLayout, View bottomSheetBackground,
      AppCompatTextView fragmentPptDetailTitleTv, LayoutOnboardingBackgroundSmallBinding include,
      CoordinatorLayout main, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.activityPptDetailFrameLayout = activityPptDetailFrameLayout;
    this.bottomSheetBackground = bottomSheetBackground;
    this.fragmentPptDetailTitleTv = fragmentPptDetailTitleTv;
    this.include = include;
    this.main = main;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityNewPptDetailBinding bind(View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups run in field order and only the first absent id is reported; a layout lacking both
      // bottomSheetBackground and swipeRefreshLayout names only bottomSheetBackground.
      id = R.id.activityPptDetailFrameLayout;
      FrameLayout activityPptDetailFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityPptDetailFrameLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetBackground;
      View bottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBackground == null) {
        break missingId;
      }

      id = R.id.fragmentPptDetailTitleTv;
      AppCompatTextView fragmentPptDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPptDetailTitleTv == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included layout's own bind runs before swipeRefreshLayout is looked up, so its
      // failures take precedence.
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      // No lookup and no change to id: the root is cast, and a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityNewPptDetailBinding((CoordinatorLayout) rootView,
          activityPptDetailFrameLayout, bottomSheetBackground, fragmentPptDetailTitleTv,
          binding_include, main, swipeRefreshLayout);
    }
    // For a missing fragmentPptDetailTitleTv, this yields a message ending in
    // :id/fragmentPptDetailTitleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityNewPptDetailBinding inflate(LayoutInflater inflater) {
    // A null parent gives the inflater nothing to build layout params from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static ActivityNewPptDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; attaching, if asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_ppt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
