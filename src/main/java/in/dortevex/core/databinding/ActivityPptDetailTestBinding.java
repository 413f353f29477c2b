/*
 * Binds the activity_ppt_detail_test layout, a CoordinatorLayout root with several child views and
 * two included layouts. bind checks seven ids in a fixed order. The include and toolbar views are
 * each wrapped in their own binding class as soon as they are found, so those nested binds run
 * between the other lookups. The first absent id stops the walk, and its resource name goes into a
 * NullPointerException.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityPptDetailTestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout activityPptDetailFrameLayout;

  @NonNull
  public final View bottomSheetBackground;

  @NonNull
  public final AppCompatTextView fragmentPptDetailTitleTv;

  @NonNull
  public final LayoutOnboardingBackgroundSmallBinding include;

  /**
   * Here this ConstraintLayout is a child found by id, not the root, which is a CoordinatorLayout.
   * In ActivityPdfRendererTestBinding, by contrast, the same field is the cast root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ToolbarAppDortevexTestBinding toolbar;

  private ActivityPptDetailTestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout activityPptDetailFrameLayout, @NonNull View bottomSheetBackground,
      @NonNull AppCompatTextView fragmentPptDetailTitleTv,
      @NonNull LayoutOnboardingBackgroundSmallBinding include,
      @NonNull ConstraintLayout rootLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolbarAppDortevexTestBinding toolbar) {
    this.rootView = rootView;
    this.activityPptDetailFrameLayout = activityPptDetailFrameLayout;
    this.bottomSheetBackground = bottomSheetBackground;
    this.fragmentPptDetailTitleTv = fragmentPptDetailTitleTv;
    this.include = include;
    this.rootLayout = rootLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptDetailTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptDetailTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives the inflated root, not parent.
    View root = inflater.inflate(R.layout.activity_ppt_detail_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptDetailTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_ppt_detail_frame_layout;
      FrameLayout activityPptDetailFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityPptDetailFrameLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_background;
      View bottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBackground == null) {
        break missingId;
      }

      id = R.id.fragment_ppt_detail_title_tv;
      AppCompatTextView fragmentPptDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPptDetailTitleTv == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is bound here, partway through the walk. A problem inside
      // LayoutOnboardingBackgroundSmallBinding.bind therefore surfaces before root_layout,
      // swipe_refresh_layout and toolbar are checked.
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.root_layout;
      // This view is searched for among the root's descendants, so it must sit below the
      // CoordinatorLayout. A root_layout id placed on the root itself would not satisfy this
      // lookup.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View and wrapped in ToolbarAppDortevexTestBinding. Callers reach the
      // toolbar's children through that binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarAppDortevexTestBinding binding_toolbar = ToolbarAppDortevexTestBinding.bind(toolbar);

      // A binding is produced only here. Every field is non-null, because each lookup above either
      // succeeded or broke out.
      return new ActivityPptDetailTestBinding((CoordinatorLayout) rootView, activityPptDetailFrameLayout,
          bottomSheetBackground, fragmentPptDetailTitleTv, binding_include, rootLayout,
          swipeRefreshLayout, binding_toolbar);
    }
    // For example, a layout that lacks only the toolbar reaches this point with id equal to
    // R.id.toolbar, after the include has already been bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
