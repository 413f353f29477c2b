/*
 * Holds typed references to the seven AppCompatTextView children of the manager_details_dialog
 * layout and to its LinearLayout root. Callers either use inflate, which builds the tree and
 * passes the root to bind, or call bind directly on an existing tree. bind resolves the ids one by
 * one in a fixed order. The first one not found ends the search and is named in a
 * NullPointerException, so bind never returns a partly filled holder. Every field is final and set
 * once by the private constructor.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ManagerDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dialogEtManagerTextId;

  @NonNull
  public final AppCompatTextView dialogEtManagerTextName;

  @NonNull
  public final AppCompatTextView dialogEtManagerid;

  @NonNull
  public final AppCompatTextView dialogEtManagername;

  @NonNull
  public final AppCompatTextView dialogTvCancel;

  @NonNull
  public final AppCompatTextView dialogTvGo;

  @NonNull
  public final AppCompatTextView dialogTvTitle;

  private ManagerDetailsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dialogEtManagerTextId,
      @NonNull AppCompatTextView dialogEtManagerTextName,
      @NonNull AppCompatTextView dialogEtManagerid,
      @NonNull AppCompatTextView dialogEtManagername, @NonNull AppCompatTextView dialogTvCancel,
      @NonNull AppCompatTextView dialogTvGo, @NonNull AppCompatTextView dialogTvTitle) {
    // The constructor only stores references and performs no lookups or checks, so it is reached
    // only from bind after every view has been found.
    this.rootView = rootView;
    this.dialogEtManagerTextId = dialogEtManagerTextId;
    this.dialogEtManagerTextName = dialogEtManagerTextName;
    this.dialogEtManagerid = dialogEtManagerid;
    this.dialogEtManagername = dialogEtManagername;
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
  public static ManagerDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; attaching to parent happens only when attachToParent is true
    // and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.manager_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerDetailsDialogBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dialog_et_manager_text_id;
      // All seven lookups share one pattern: assign id, search below rootView, and break out on
      // null so that id names the view that failed.
      AppCompatTextView dialogEtManagerTextId = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtManagerTextId == null) {
        break missingId;
      }

      id = R.id.dialog_et_manager_text_name;
      AppCompatTextView dialogEtManagerTextName = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtManagerTextName == null) {
        break missingId;
      }

      id = R.id.dialog_et_managerid;
      AppCompatTextView dialogEtManagerid = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtManagerid == null) {
        break missingId;
      }

      id = R.id.dialog_et_managername;
      AppCompatTextView dialogEtManagername = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtManagername == null) {
        break missingId;
      }

      id = R.id.dialog_tv_cancel;
      AppCompatTextView dialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCancel == null) {
        break missingId;
      }

      // For example, with every view present except dialog_tv_go and dialog_tv_title, the first
      // five checks pass, this one fails, and the message names dialog_tv_go.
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

      // Casting the root requires a LinearLayout; a different root type throws ClassCastException
      // here even though every child was found.
      return new ManagerDetailsDialogBinding((LinearLayout) rootView, dialogEtManagerTextId,
          dialogEtManagerTextName, dialogEtManagerid, dialogEtManagername, dialogTvCancel,
          dialogTvGo, dialogTvTitle);
    }
    // getResourceName gives the package:type/entry form, so in the case above the name ends in
    // id/dialog_tv_go.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
