/*
 * Binds the activity_video_detail layout, which needs just one view, bottom_sheet_background,
 * below a CoordinatorLayout root. inflate builds the layout and hands its root to bind, which
 * either returns the holder or throws a NullPointerException naming the missing id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bottomSheetBackground;

  private ActivityVideoDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomSheetBackground) {
    this.rootView = rootView;
    this.bottomSheetBackground = bottomSheetBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    // attachToParent true requires a non-null parent, and the root is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View bottomSheetBackground = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_background);
      // Unlike the nested form, id is assigned only on the failure path before break; its use
      // after the block compiles because the return is the only other way out.
      if (bottomSheetBackground == null) {
        id = R.id.bottom_sheet_background;
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout.
      return new ActivityVideoDetailBinding((CoordinatorLayout) rootView, bottomSheetBackground);
    }
    // Converts the id to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
