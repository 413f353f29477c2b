/*
 * Wraps the activity_recycler_recruitment layout, exposing only its LinearLayout root with no
 * child fields, so bind does no lookups at all. The inflate overloads create the view and pass it
 * to bind like the other bindings.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityRecyclerRecruitmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ActivityRecyclerRecruitmentBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * With no children to check, the only failure is a null root, reported as a NullPointerException
   * with message rootView.
   */
  public static ActivityRecyclerRecruitmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new ActivityRecyclerRecruitmentBinding((LinearLayout) rootView);
  }

  public static ActivityRecyclerRecruitmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRecyclerRecruitmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycler_recruitment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
