/*
 * Binds the list_item_todo_child_list_header layout, a LinearLayout root with one header TextView,
 * to typed fields. inflate builds the tree and delegates to bind, which reuses the root as a named
 * layout field and looks up the header by id, throwing if it is missing.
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

public final class ListItemTodoChildListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root cast, so it cannot be the missing view.
   */
  @NonNull
  public final LinearLayout activtiyTodoDetailRowLlRootTaskLayout;

  @NonNull
  public final TextView activtiyTodoDetailRowTvHeader;

  private ListItemTodoChildListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activtiyTodoDetailRowLlRootTaskLayout,
      @NonNull TextView activtiyTodoDetailRowTvHeader) {
    this.rootView = rootView;
    this.activtiyTodoDetailRowLlRootTaskLayout = activtiyTodoDetailRowLlRootTaskLayout;
    this.activtiyTodoDetailRowTvHeader = activtiyTodoDetailRowTvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTodoChildListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTodoChildListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only on request; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_todo_child_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTodoChildListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing child view.
    int id;
    missingId: {
      LinearLayout activtiyTodoDetailRowLlRootTaskLayout = (LinearLayout) rootView;

      id = R.id.activtiy_todo_detail_row_tv_header;
      // This lookup is the only one that can break out of the block, so a failure here is the sole
      // path to the exception below.
      TextView activtiyTodoDetailRowTvHeader = ViewBindings.findChildViewById(rootView, id);
      if (activtiyTodoDetailRowTvHeader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout already fails at the earlier cast, before this
      // constructor call.
      return new ListItemTodoChildListHeaderBinding((LinearLayout) rootView,
          activtiyTodoDetailRowLlRootTaskLayout, activtiyTodoDetailRowTvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
