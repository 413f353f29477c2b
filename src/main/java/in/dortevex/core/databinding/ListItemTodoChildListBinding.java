/*
 * Binds the list_item_todo_child_list layout, a LinearLayout root holding a RecyclerView, to typed
 * fields. inflate delegates to bind, which exposes the root under a second name and looks up the
 * RecyclerView by id, throwing if it is absent.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListItemTodoChildListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; it is public, whereas rootView is reachable only
   * through getRoot.
   */
  @NonNull
  public final LinearLayout activtiyTodoDetailRowLlRootTaskLayout;

  @NonNull
  public final RecyclerView recyclerTodoChild;

  private ListItemTodoChildListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activtiyTodoDetailRowLlRootTaskLayout,
      @NonNull RecyclerView recyclerTodoChild) {
    this.rootView = rootView;
    this.activtiyTodoDetailRowLlRootTaskLayout = activtiyTodoDetailRowLlRootTaskLayout;
    this.recyclerTodoChild = recyclerTodoChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTodoChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTodoChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_todo_child_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTodoChildListBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing child view.
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, so it needs no id and is set before the
      // only id-based check.
      LinearLayout activtiyTodoDetailRowLlRootTaskLayout = (LinearLayout) rootView;

      id = R.id.recycler_todo_child;
      RecyclerView recyclerTodoChild = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTodoChild == null) {
        break missingId;
      }

      return new ListItemTodoChildListBinding((LinearLayout) rootView,
          activtiyTodoDetailRowLlRootTaskLayout, recyclerTodoChild);
    }
    // Only recycler_todo_child can be missing here, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
