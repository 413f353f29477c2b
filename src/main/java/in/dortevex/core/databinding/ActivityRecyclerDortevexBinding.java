/*
 * Binds the activity_recycler_dortevex layout, a CoordinatorLayout root with one required child,
 * the bottom sheet background. Both inflate overloads end in bind, which checks that child and
 * then builds the binding from the cast root.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_recycler_dortevex. It exposes the bottom sheet background and the root
 * twice, as rootView and rootLayout.
 */
public final class ActivityRecyclerDortevexBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final View bottomSheetBackground;

  public final CoordinatorLayout rootLayout;

  private ActivityRecyclerDortevexBinding(CoordinatorLayout rootView, View bottomSheetBackground,
      CoordinatorLayout rootLayout) {
    this.rootView = rootView;
    this.bottomSheetBackground = bottomSheetBackground;
    this.rootLayout = rootLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityRecyclerDortevexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRecyclerDortevexBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycler_dortevex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only bottom_sheet_background is looked up, so it is the only id the exception can ever name. A
   * root that is not a CoordinatorLayout fails at the cast instead.
   */
  public static ActivityRecyclerDortevexBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottom_sheet_background;
      View bottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBackground == null) {
        break missingId;
      }

      // rootLayout is the cast root, not a looked-up child, so it needs no null check.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      return new ActivityRecyclerDortevexBinding((CoordinatorLayout) rootView, bottomSheetBackground, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
