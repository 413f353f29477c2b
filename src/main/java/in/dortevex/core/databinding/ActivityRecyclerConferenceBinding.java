/*
 * Binds the activity_recycler_conference layout, whose LinearLayout root must contain a TabLayout
 * with id tabs, the only child this binding exposes.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecyclerConferenceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TabLayout tabs;

  private ActivityRecyclerConferenceBinding(LinearLayout rootView, TabLayout tabs) {
    this.rootView = rootView;
    this.tabs = tabs;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRecyclerConferenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails at addView. The one-argument overload avoids this
   * by passing false.
   */
  public static ActivityRecyclerConferenceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycler_conference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs a single lookup. If tabs is absent, the NullPointerException names R.id.tabs. If it
   * is found, rootView is cast to LinearLayout, so another root type throws ClassCastException
   * instead.
   */
  public static ActivityRecyclerConferenceBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityRecyclerConferenceBinding((LinearLayout) rootView, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
