/*
 * Binds the activity_recycler_module layout, exposing only its LinearLayout root, because the
 * binding looks up no child views.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecyclerModuleBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ActivityRecyclerModuleBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRecyclerModuleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRecyclerModuleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycler_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups, this null check is the only guard on rootView. Without it, casting null
   * would succeed and yield a binding whose getRoot returns null.
   */
  public static ActivityRecyclerModuleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRecyclerModuleBinding((LinearLayout) rootView);
  }
}
