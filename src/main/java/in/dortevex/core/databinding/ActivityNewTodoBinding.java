/*
 * Binds the views of the activity_new_todo layout to typed fields: a submit button, a close icon,
 * a task RecyclerView, four text views, two constraint layouts and the included background layout.
 * inflate builds the layout and forwards its root to bind; bind looks up each required child by id
 * in a fixed order, wraps the include in LayoutOnboardingBackgroundSmallBinding and hands the
 * results to the private constructor. The root view is exposed twice, through getRoot and the root
 * field, while rootLayout is a separate child found by id. A missing child stops binding with an
 * exception naming that id, so no partly filled instance is returned.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewTodoBinding implements ViewBinding {
  /**
   * Backing value for getRoot; the root field below refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnTodoSubmit;

  @NonNull
  public final LayoutOnboardingBackgroundSmallBinding include;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Found by the id relativeLayout2 and typed as ConstraintLayout; a view of another class under
   * that id would fail with ClassCastException during bind.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  /**
   * Same object as rootView, assigned in bind by casting the root, so it needs no id lookup and
   * cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A child found by the id rootLayout, distinct from the root field and from getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final AppCompatTextView tvModuleName;

  @NonNull
  public final AppCompatTextView tvTaskList;

  @NonNull
  public final AppCompatTextView tvTodoDescription;

  @NonNull
  public final AppCompatTextView tvTodoStatus;

  private ActivityNewTodoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnTodoSubmit,
      @NonNull LayoutOnboardingBackgroundSmallBinding include,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout relativeLayout2,
      @NonNull ConstraintLayout root, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvTaskList, @NonNull AppCompatTextView tvModuleName,
      @NonNull AppCompatTextView tvTaskList, @NonNull AppCompatTextView tvTodoDescription,
      @NonNull AppCompatTextView tvTodoStatus) {
    this.rootView = rootView;
    this.btnTodoSubmit = btnTodoSubmit;
    this.include = include;
    this.ivClose = ivClose;
    this.relativeLayout2 = relativeLayout2;
    this.root = root;
    this.rootLayout = rootLayout;
    this.rvTaskList = rvTaskList;
    this.tvModuleName = tvModuleName;
    this.tvTaskList = tvTaskList;
    this.tvTodoDescription = tvTodoDescription;
    this.tvTodoStatus = tvTodoStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root while attaching is
    // deferred; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTodoBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the id being searched, so a break leaves the first missing one
    // for the error message; for example, if btn_todo_submit is absent, no other lookup runs.
    missingId: {
      id = R.id.btn_todo_submit;
      AppCompatButton btnTodoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnTodoSubmit == null) {
        break missingId;
      }

      // The include is fetched as a plain View because it is held through its own binding class
      // rather than as a widget.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // The root is cast directly because ViewBindings.findChildViewById searches only below the
      // view it is given; this cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rv_task_list;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.tv_module_name;
      AppCompatTextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      id = R.id.tv_task_list;
      AppCompatTextView tvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskList == null) {
        break missingId;
      }

      id = R.id.tv_todo_description;
      AppCompatTextView tvTodoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoDescription == null) {
        break missingId;
      }

      id = R.id.tv_todo_status;
      AppCompatTextView tvTodoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoStatus == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeeded, so every @NonNull field gets a non-null
      // view.
      return new ActivityNewTodoBinding((ConstraintLayout) rootView, btnTodoSubmit,
          binding_include, ivClose, relativeLayout2, root, rootLayout, rvTaskList, tvModuleName,
          tvTaskList, tvTodoDescription, tvTodoStatus);
    }
    // Converts the remembered integer id into its package:type/entry resource name so the
    // exception states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
