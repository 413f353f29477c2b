/*
 * Wraps the item_table_layout layout in an object holding typed references to its root FrameLayout
 * and the TableLayout inside it. inflate builds the view tree and hands it to bind; bind can also
 * be called on an existing view. bind does one id lookup and returns a binding only if that lookup
 * succeeds.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.application.R;

public final class ItemTableLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tableContainer;

  @NonNull
  public final TableLayout tableLayout;

  private ItemTableLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tableContainer, @NonNull TableLayout tableLayout) {
    this.rootView = rootView;
    this.tableContainer = tableContainer;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; the add happens just below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can name the missing one.
    int id;
    missingId: {
      // The container is the root view itself, so tableContainer and rootView end up as the same
      // object; a root that is not a FrameLayout fails this cast before any lookup runs.
      FrameLayout tableContainer = (FrameLayout) rootView;

      id = R.id.table_layout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      return new ItemTableLayoutBinding((FrameLayout) rootView, tableContainer, tableLayout);
    }
    // Reached only through the break, while id still holds the lookup that failed, so a missing
    // table_layout is named in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
