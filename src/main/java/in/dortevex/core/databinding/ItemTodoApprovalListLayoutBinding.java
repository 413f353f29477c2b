/*
 * Gives typed access to the eight child views of item_todo_approval_list_layout under its
 * ConstraintLayout root. inflate creates the view tree, optionally adds it to a parent, and passes
 * the root to bind. bind looks up the children one by one in the order of the fields, stops at the
 * first missing one, and throws with that id's name. When every lookup succeeds, it builds the
 * binding through the private constructor.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.application.R;

public final class ItemTodoApprovalListLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the public fields are the children that bind
   * found, so each is non-null once an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final ConstraintLayout dateByCl;

  @NonNull
  public final CardView todoLayout;

  @NonNull
  public final AppCompatTextView tvTodoApprovalByName;

  @NonNull
  public final AppCompatTextView tvTodoApprovalDate;

  @NonNull
  public final AppCompatTextView tvTodoApprovalTask;

  @NonNull
  public final AppCompatTextView tvTodoApprovalTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so every instance comes from bind, which has already checked every child argument for
   * null.
   */
  private ItemTodoApprovalListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView3, @NonNull ConstraintLayout dateByCl,
      @NonNull CardView todoLayout, @NonNull AppCompatTextView tvTodoApprovalByName,
      @NonNull AppCompatTextView tvTodoApprovalDate, @NonNull AppCompatTextView tvTodoApprovalTask,
      @NonNull AppCompatTextView tvTodoApprovalTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.appCompatImageView3 = appCompatImageView3;
    this.dateByCl = dateByCl;
    this.todoLayout = todoLayout;
    this.tvTodoApprovalByName = tvTodoApprovalByName;
    this.tvTodoApprovalDate = tvTodoApprovalDate;
    this.tvTodoApprovalTask = tvTodoApprovalTask;
    this.tvTodoApprovalTitle = tvTodoApprovalTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoApprovalListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoApprovalListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; adding to it waits for the attachToParent
    // check, so true with a null parent cannot work.
    View root = inflater.inflate(R.layout.item_todo_approval_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoApprovalListLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can name the missing one.
    int id;
    // Lookups run in field order and the first null ends the search. Example: if both date_by_cl
    // and view_line are missing, only date_by_cl is reported, because the block is left before
    // view_line is tried.
    missingId: {
      id = R.id.app_compat_image_view3;
      AppCompatImageView appCompatImageView3 =
          ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.date_by_cl;
      ConstraintLayout dateByCl = ViewBindings.findChildViewById(rootView, id);
      if (dateByCl == null) {
        break missingId;
      }

      id = R.id.todo_layout;
      CardView todoLayout = ViewBindings.findChildViewById(rootView, id);
      if (todoLayout == null) {
        break missingId;
      }

      id = R.id.tv_todo_approval_by_name;
      AppCompatTextView tvTodoApprovalByName =
          ViewBindings.findChildViewById(rootView, id);
      if (tvTodoApprovalByName == null) {
        break missingId;
      }

      id = R.id.tv_todo_approval_date;
      AppCompatTextView tvTodoApprovalDate =
          ViewBindings.findChildViewById(rootView, id);
      if (tvTodoApprovalDate == null) {
        break missingId;
      }

      id = R.id.tv_todo_approval_task;
      AppCompatTextView tvTodoApprovalTask =
          ViewBindings.findChildViewById(rootView, id);
      if (tvTodoApprovalTask == null) {
        break missingId;
      }

      id = R.id.tv_todo_approval_title;
      AppCompatTextView tvTodoApprovalTitle =
          ViewBindings.findChildViewById(rootView, id);
      if (tvTodoApprovalTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed as a plain View, so any view class at view_line is accepted here.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Four of them share the
      // AppCompatTextView type, so swapping two would still compile but would bind the wrong
      // views.
      return new ItemTodoApprovalListLayoutBinding((ConstraintLayout) rootView, appCompatImageView3,
          dateByCl, todoLayout, tvTodoApprovalByName, tvTodoApprovalDate, tvTodoApprovalTask,
          tvTodoApprovalTitle, viewLine);
    }
    // id still holds the lookup that failed, which lets the message name the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
