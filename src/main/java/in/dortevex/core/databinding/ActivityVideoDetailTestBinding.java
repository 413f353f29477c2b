/*
 * Binds the activity_video_detail_test layout below a CoordinatorLayout root, holding a
 * FrameLayout, a plain View, a title text view, a ConstraintLayout and two nested bindings for the
 * include and toolbar views. inflate passes the inflated root to bind, which checks six ids in
 * name order; each of the two included views is turned into its own binding object as soon as it
 * is found. Any absent id ends in a NullPointerException naming it, and nothing is constructed
 * until every check has passed.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityVideoDetailTestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout activityVideoDetailFrameLayout;

  @NonNull
  public final View bottomSheetBackground;

  @NonNull
  public final AppCompatTextView fragmentVideoDetailTitleTv;

  /**
   * A binding, not a View: the children of the included view are reached through this object.
   */
  @NonNull
  public final LayoutOnboardingBackgroundSmallBinding include;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Also a binding rather than a View, built by ToolbarAppDortevexTestBinding.bind from the view
   * with id toolbar.
   */
  @NonNull
  public final ToolbarAppDortevexTestBinding toolbar;

  private ActivityVideoDetailTestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout activityVideoDetailFrameLayout, @NonNull View bottomSheetBackground,
      @NonNull AppCompatTextView fragmentVideoDetailTitleTv,
      @NonNull LayoutOnboardingBackgroundSmallBinding include,
      @NonNull ConstraintLayout rootLayout, @NonNull ToolbarAppDortevexTestBinding toolbar) {
    this.rootView = rootView;
    this.activityVideoDetailFrameLayout = activityVideoDetailFrameLayout;
    this.bottomSheetBackground = bottomSheetBackground;
    this.fragmentVideoDetailTitleTv = fragmentVideoDetailTitleTv;
    this.include = include;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so bind receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_video_detail_test, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in order activity_video_detail_frame_layout, bottom_sheet_background,
      // fragment_video_detail_title_tv, include, root_layout, toolbar; only the first absent one
      // is reported.
      id = R.id.activity_video_detail_frame_layout;
      FrameLayout activityVideoDetailFrameLayout = ViewBindings.findChildViewById(rootView, R.id.activity_video_detail_frame_layout);
      if (activityVideoDetailFrameLayout != null) {
        id = R.id.bottom_sheet_background;
        View bottomSheetBackground = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_background);
        if (bottomSheetBackground != null) {
          id = R.id.fragment_video_detail_title_tv;
          AppCompatTextView fragmentVideoDetailTitleTv = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_title_tv);
          if (fragmentVideoDetailTitleTv != null) {
            id = R.id.include;
            // Looked up as a plain View because it is handed to the nested bind rather than
            // stored.
            View include = ViewBindings.findChildViewById(rootView, R.id.include);
            if (include != null) {
              // The nested bind runs before root_layout and toolbar are checked, so anything it
              // throws propagates ahead of those checks.
              LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);
              id = R.id.root_layout;
              ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.root_layout);
              if (rootLayout != null) {
                id = R.id.toolbar;
                // Plain View for the same reason as include; only its nested binding is kept.
                View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                  // Anything thrown by the nested toolbar bind propagates unchanged from this
                  // method.
                  ToolbarAppDortevexTestBinding binding_toolbar = ToolbarAppDortevexTestBinding.bind(toolbar);

                  // The cast requires a CoordinatorLayout root.
                  return new ActivityVideoDetailTestBinding((CoordinatorLayout) rootView,
                      activityVideoDetailFrameLayout, bottomSheetBackground, fragmentVideoDetailTitleTv,
                      binding_include, rootLayout, binding_toolbar);
                }
              }
            }
          }
        }
      }
    }
    // Builds the message from the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
