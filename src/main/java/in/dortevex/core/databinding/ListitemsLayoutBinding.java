/*
 * Binds the listitems_layout layout, a LinearLayout root with one spinnertitle TextView, to typed
 * fields; inflate delegates to bind, which throws if that TextView is not found below the root.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListitemsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnertitle;

  private ListitemsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView spinnertitle) {
    this.rootView = rootView;
    this.spinnertitle = spinnertitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only shapes layout params; the add happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.listitems_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.spinnertitle;
      // The search covers descendants of rootView only, so the root itself carrying this id would
      // not satisfy it.
      TextView spinnertitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnertitle == null) {
        break missingId;
      }

      return new ListitemsLayoutBinding((LinearLayout) rootView, spinnertitle);
    }
    // With a single lookup, id can only hold R.id.spinnertitle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
