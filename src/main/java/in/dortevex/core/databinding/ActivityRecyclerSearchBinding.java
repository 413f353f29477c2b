/*
 * Wraps the activity_recycler_search layout, exposing its LinearLayout root and a single SearchBox
 * child. With only one lookup, bind uses a direct null check instead of a labeled block and throws
 * a NullPointerException naming the searchbox id when it is absent. The inflate overloads create
 * the layout and pass the new root to bind.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.application.ui.view.SearchBox;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecyclerSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SearchBox searchbox;

  private ActivityRecyclerSearchBinding(LinearLayout rootView, SearchBox searchbox) {
    this.rootView = rootView;
    this.searchbox = searchbox;
  }

  /**
   * Finds the SearchBox first and casts the root to LinearLayout only after that lookup succeeds.
   * A view under that id that is not a SearchBox fails with ClassCastException.
   */
  public static ActivityRecyclerSearchBinding bind(View rootView) {
    int id = R.id.searchbox;
    SearchBox searchbox = ViewBindings.findChildViewById(rootView, id);
    if (searchbox == null) {
      // Turns the numeric id into its resource name so that the message names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityRecyclerSearchBinding((LinearLayout) rootView, searchbox);
  }

  public static ActivityRecyclerSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent only supplies layout params. Passing true requires a
   * non-null parent for addView.
   */
  public static ActivityRecyclerSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycler_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
