/*
 * Binds the views of the activity_new_todo_approval_list layout to typed fields, so callers can
 * reach the close icon, toolbar, list and title without doing their own lookups. Callers either
 * use inflate, which builds the layout and passes its root to bind, or call bind on a root they
 * already hold. bind resolves each required child by id, wraps the included layout in a
 * LayoutOnboardingBackgroundSmallBinding and passes everything to the private constructor. An
 * instance exists only after every lookup has succeeded, so its final fields are all set from the
 * start.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewTodoApprovalListBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value getRoot returns; bind obtains it by casting the
   * view it was given, not by a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as the included layout's own binding object rather than a raw view, so the include's
   * children are reached through that binding.
   */
  @NonNull
  public final LayoutOnboardingBackgroundSmallBinding include;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout rlToolbarLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvTodoApproveList;

  @NonNull
  public final AppCompatTextView tvModuleName;

  private ActivityNewTodoApprovalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutOnboardingBackgroundSmallBinding include,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout rlToolbarLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvTodoApproveList,
      @NonNull AppCompatTextView tvModuleName) {
    this.rootView = rootView;
    this.include = include;
    this.ivClose = ivClose;
    this.rlToolbarLayout = rlToolbarLayout;
    this.rootLayout = rootLayout;
    this.rvTodoApproveList = rvTodoApproveList;
    this.tvModuleName = tvModuleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTodoApprovalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTodoApprovalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching
    // happens in the next step; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_todo_approval_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTodoApprovalListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first view not found;
    // for example, if iv_close is absent, the message below names iv_close and the later ids are
    // never searched.
    missingId: {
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

      id = R.id.rl_toolbar_layout;
      ConstraintLayout rlToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarLayout == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rv_todo_approve_list;
      RecyclerView rvTodoApproveList = ViewBindings.findChildViewById(rootView, id);
      if (rvTodoApproveList == null) {
        break missingId;
      }

      id = R.id.tv_module_name;
      AppCompatTextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here even after all lookups succeeded.
      return new ActivityNewTodoApprovalListBinding((ConstraintLayout) rootView, binding_include,
          ivClose, rlToolbarLayout, rootLayout, rvTodoApproveList, tvModuleName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the exception reports a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
