/*
 * Binds the activity_ppt_detail layout, a CoordinatorLayout holding a FrameLayout, a plain View
 * used as a bottom-sheet background, and a SwipeRefreshLayout. inflate builds the tree and hands
 * the root to bind. bind checks the three ids in that order and stops at the first missing one,
 * throwing with its resource name. The root is cast to CoordinatorLayout only after all three are
 * found.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityPptDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout activityPptDetailFrameLayout;

  /**
   * Typed only as View, so the layout may declare any view class under this id.
   */
  @NonNull
  public final View bottomSheetBackground;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityPptDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout activityPptDetailFrameLayout, @NonNull View bottomSheetBackground,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.activityPptDetailFrameLayout = activityPptDetailFrameLayout;
    this.bottomSheetBackground = bottomSheetBackground;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ppt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_ppt_detail_frame_layout;
      FrameLayout activityPptDetailFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityPptDetailFrameLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_background;
      // Because this lookup is declared as View, it accepts any class with this id. The other two
      // lookups would throw ClassCastException on a wrong type.
      View bottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBackground == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityPptDetailBinding((CoordinatorLayout) rootView, activityPptDetailFrameLayout,
          bottomSheetBackground, swipeRefreshLayout);
    }
    // If, for example, the frame layout is present but the background is not, id is
    // bottom_sheet_background and the swipe_refresh_layout check is never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
