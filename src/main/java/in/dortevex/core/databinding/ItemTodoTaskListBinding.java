/*
 * Binds the item_todo_task_list layout, whose CardView root also serves as the task's root layout,
 * and gives typed access to its check box. inflate creates the views and calls bind. bind looks up
 * a single child and throws with that child's id name if it is absent.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.application.R;

public final class ItemTodoTaskListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox ivTick;

  @NonNull
  public final CardView taskRootLayout;

  private ItemTodoTaskListBinding(@NonNull CardView rootView, @NonNull AppCompatCheckBox ivTick,
      @NonNull CardView taskRootLayout) {
    this.rootView = rootView;
    this.ivTick = ivTick;
    this.taskRootLayout = taskRootLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true; the parent is passed here just
    // for layout params.
    View root = inflater.inflate(R.layout.item_todo_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoTaskListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can name the missing one.
    int id;
    missingId: {
      // iv_tick is the only child looked up; the other field comes from the root itself.
      id = R.id.iv_tick;
      AppCompatCheckBox ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      // taskRootLayout and rootView are the same CardView object, so the two fields are
      // interchangeable; a non-CardView root fails here, after iv_tick was found.
      CardView taskRootLayout = (CardView) rootView;

      return new ItemTodoTaskListBinding((CardView) rootView, ivTick, taskRootLayout);
    }
    // Reached only when iv_tick was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
