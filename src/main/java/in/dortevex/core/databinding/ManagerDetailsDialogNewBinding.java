/*
 * Holds typed references to the views of the manager_details_dialog_new layout, so callers can
 * reach them without doing their own lookups. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated tree straight to bind.
 * bind resolves ten child IDs in a fixed order and builds the immutable instance only when every
 * one is found. The first absent ID stops bind with an exception that names it. getRoot returns
 * the CardView at the top of the tree, which is the view to display or attach.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ManagerDetailsDialogNewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView dialogEtManagerTextId;

  @NonNull
  public final AppCompatTextView dialogEtManagerTextName;

  @NonNull
  public final AppCompatTextView dialogEtManagerid;

  @NonNull
  public final AppCompatTextView dialogEtManagername;

  @NonNull
  public final AppCompatButton dialogTvCancel;

  @NonNull
  public final AppCompatButton dialogTvGo;

  @NonNull
  public final AppCompatTextView dialogTvTitle;

  @NonNull
  public final ConstraintLayout managerDetails;

  @NonNull
  public final ConstraintLayout managerId;

  @NonNull
  public final ConstraintLayout managerName;

  /**
   * Private, so an instance exists only after bind has found every view; each argument is stored
   * unchanged in the matching final field.
   */
  private ManagerDetailsDialogNewBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView dialogEtManagerTextId,
      @NonNull AppCompatTextView dialogEtManagerTextName,
      @NonNull AppCompatTextView dialogEtManagerid,
      @NonNull AppCompatTextView dialogEtManagername, @NonNull AppCompatButton dialogTvCancel,
      @NonNull AppCompatButton dialogTvGo, @NonNull AppCompatTextView dialogTvTitle,
      @NonNull ConstraintLayout managerDetails, @NonNull ConstraintLayout managerId,
      @NonNull ConstraintLayout managerName) {
    this.rootView = rootView;
    this.dialogEtManagerTextId = dialogEtManagerTextId;
    this.dialogEtManagerTextName = dialogEtManagerTextName;
    this.dialogEtManagerid = dialogEtManagerid;
    this.dialogEtManagername = dialogEtManagername;
    this.dialogTvCancel = dialogTvCancel;
    this.dialogTvGo = dialogTvGo;
    this.dialogTvTitle = dialogTvTitle;
    this.managerDetails = managerDetails;
    this.managerId = managerId;
    this.managerName = managerName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerDetailsDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerDetailsDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so the view returned here is the layout root and not the parent.
    View root = inflater.inflate(R.layout.manager_details_dialog_new, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerDetailsDialogNewBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so when a break leaves the labeled block, id still
    // holds the ID that was not found and the error below can name it.
    int id;
    missingId: {
      id = R.id.dialog_et_managerTextId;
      // findChildViewById searches the views below rootView; a null result means no view with this
      // ID exists there.
      AppCompatTextView dialogEtManagerTextId = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtManagerTextId == null) {
        break missingId;
      }

      id = R.id.dialog_et_managerTextName;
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

      id = R.id.manager_details;
      ConstraintLayout managerDetails = ViewBindings.findChildViewById(rootView, id);
      if (managerDetails == null) {
        break missingId;
      }

      id = R.id.manager_id;
      ConstraintLayout managerId = ViewBindings.findChildViewById(rootView, id);
      if (managerId == null) {
        break missingId;
      }

      id = R.id.manager_name;
      ConstraintLayout managerName = ViewBindings.findChildViewById(rootView, id);
      if (managerName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast assumes the layout root is a
      // CardView; any other root type throws ClassCastException here.
      return new ManagerDetailsDialogNewBinding((CardView) rootView, dialogEtManagerTextId,
          dialogEtManagerTextName, dialogEtManagerid, dialogEtManagername, dialogTvCancel,
          dialogTvGo, dialogTvTitle, managerDetails, managerId, managerName);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, an absent
    // cancel button is reported by its dialog_tv_cancel entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
