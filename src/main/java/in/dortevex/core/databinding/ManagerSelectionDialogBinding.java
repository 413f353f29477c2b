/*
 * Binds the manager_selection_dialog layout, a LinearLayout root with one AppCompatEditText and
 * three AppCompatTextView children, to typed public fields. Both inflate overloads end in bind,
 * which checks the four IDs in order. It either returns a complete instance or throws naming the
 * first ID it could not find.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ManagerSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText dialogEtReason;

  @NonNull
  public final AppCompatTextView dialogTvCancel;

  @NonNull
  public final AppCompatTextView dialogTvGo;

  @NonNull
  public final AppCompatTextView dialogTvTitle;

  private ManagerSelectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText dialogEtReason, @NonNull AppCompatTextView dialogTvCancel,
      @NonNull AppCompatTextView dialogTvGo, @NonNull AppCompatTextView dialogTvTitle) {
    this.rootView = rootView;
    this.dialogEtReason = dialogEtReason;
    this.dialogTvCancel = dialogTvCancel;
    this.dialogTvGo = dialogTvGo;
    this.dialogTvTitle = dialogTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.manager_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerSelectionDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the absent view's ID.
    missingId: {
      id = R.id.dialog_et_reason;
      AppCompatEditText dialogEtReason = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtReason == null) {
        break missingId;
      }

      id = R.id.dialog_tv_cancel;
      AppCompatTextView dialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tv_go;
      AppCompatTextView dialogTvGo = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvGo == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      AppCompatTextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown even though all four children were found.
      return new ManagerSelectionDialogBinding((LinearLayout) rootView, dialogEtReason,
          dialogTvCancel, dialogTvGo, dialogTvTitle);
    }
    // Runs only after a break. getResourceName resolves the stored ID to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
