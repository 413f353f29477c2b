/*
 * Maps the manager_selection_dialog_new layout onto six typed child views under a ConstraintLayout
 * root: an edit text, two buttons, two text views and a nested ConstraintLayout. Both inflate
 * overloads delegate to bind, which resolves the IDs in a fixed order. When several views are
 * absent, the failure message names the earliest one in that order. A returned instance is fully
 * populated and its fields are final; getRoot gives the root to display.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ManagerSelectionDialogNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final ConstraintLayout approverContainer;

  @NonNull
  public final AppCompatEditText dialogEtReason;

  @NonNull
  public final AppCompatButton dialogTvCancel;

  @NonNull
  public final AppCompatButton dialogTvGo;

  @NonNull
  public final AppCompatTextView dialogTvTitle;

  private ManagerSelectionDialogNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView,
      @NonNull ConstraintLayout approverContainer, @NonNull AppCompatEditText dialogEtReason,
      @NonNull AppCompatButton dialogTvCancel, @NonNull AppCompatButton dialogTvGo,
      @NonNull AppCompatTextView dialogTvTitle) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.approverContainer = approverContainer;
    this.dialogEtReason = dialogEtReason;
    this.dialogTvCancel = dialogTvCancel;
    this.dialogTvGo = dialogTvGo;
    this.dialogTvTitle = dialogTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerSelectionDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerSelectionDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching happens separately, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.manager_selection_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerSelectionDialogNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported. For example, if both
      // appCompatTextView and dialog_tv_go are absent, only appCompatTextView is named, because
      // the block exits at the first null.
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.approver_container;
      ConstraintLayout approverContainer = ViewBindings.findChildViewById(rootView, id);
      if (approverContainer == null) {
        break missingId;
      }

      id = R.id.dialog_et_reason;
      AppCompatEditText dialogEtReason = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtReason == null) {
        break missingId;
      }

      id = R.id.dialog_tv_cancel;
      AppCompatButton dialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tv_go;
      AppCompatButton dialogTvGo = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvGo == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      AppCompatTextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      // All six children exist at this point; casting the root to ConstraintLayout is the last
      // check and throws ClassCastException for any other root type.
      return new ManagerSelectionDialogNewBinding((ConstraintLayout) rootView, appCompatTextView,
          approverContainer, dialogEtReason, dialogTvCancel, dialogTvGo, dialogTvTitle);
    }
    // id holds the ID of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
