/*
 * Holds typed references to the views of the activity_new_doc_detail layout so callers need no id
 * lookups of their own. inflate builds the view tree and hands it to bind, or bind can be called
 * on a tree that is already inflated. bind checks each required child in a fixed order and throws
 * on the first one it cannot find, so every field of a returned instance is non-null. The
 * CoordinatorLayout root is reachable through both getRoot and main.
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

public final class ActivityNewDocDetailBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it is given, so a root that is not a CoordinatorLayout
   * fails with a ClassCastException.
   */
  private final CoordinatorLayout rootView;

  public final FrameLayout activityDocDetailFrameLayout;

  public final View bottomSheetBackground;

  public final AppCompatTextView fragmentDocDetailTitleTv;

  /**
   * Holds the binding built from the view with id include, not the raw view.
   */
  public final LayoutOnboardingBackgroundSmallBinding include;

  public final CoordinatorLayout main;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityNewDocDetailBinding(CoordinatorLayout rootView,
      FrameLayout activityDocDetailFrameLayout, View bottomSheetBackground,
      AppCompatTextView fragmentDocDetailTitleTv,
      LayoutOnboardingBackgroundSmallBinding include, CoordinatorLayout main,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.activityDocDetailFrameLayout = activityDocDetailFrameLayout;
    this.bottomSheetBackground = bottomSheetBackground;
    this.fragmentDocDetailTitleTv = fragmentDocDetailTitleTv;
    this.include = include;
    this.main = main;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityNewDocDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewDocDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params because attach is always false here; the root is added by
    // hand when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_doc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewDocDetailBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_doc_detail_frame_layout;
      FrameLayout activityDocDetailFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityDocDetailFrameLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_background;
      View bottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBackground == null) {
        break missingId;
      }

      id = R.id.fragment_doc_detail_title_tv;
      AppCompatTextView fragmentDocDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDocDetailTitleTv == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      // The root is taken by cast rather than by lookup because findChildViewById searches only
      // below rootView and would never return the root itself.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityNewDocDetailBinding((CoordinatorLayout) rootView,
          activityDocDetailFrameLayout, bottomSheetBackground, fragmentDocDetailTitleTv,
          binding_include, main, swipeRefreshLayout);
    }
    // id still holds the last value set before the break; if the title text view is absent, this
    // resolves fragment_doc_detail_title_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
