/*
 * Binds the list_item_manager_modules layout, whose LinearLayout root holds an image child and a
 * text child, to typed fields. inflate builds the tree and hands it to bind. bind looks up the two
 * children in order and either returns the holder or throws with the first missing id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListItemManagerModulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMdModuleStatus;

  @NonNull
  public final AppCompatTextView tvMdModuleTitle;

  private ListItemManagerModulesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMdModuleStatus, @NonNull AppCompatTextView tvMdModuleTitle) {
    this.rootView = rootView;
    this.ivMdModuleStatus = ivMdModuleStatus;
    this.tvMdModuleTitle = tvMdModuleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemManagerModulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemManagerModulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_manager_modules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemManagerModulesBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_md_module_status;
      AppCompatImageView ivMdModuleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMdModuleStatus == null) {
        // Stops before the title lookup, so a layout missing both children reports
        // iv_md_module_status, never tv_md_module_title.
        break missingId;
      }

      id = R.id.tv_md_module_title;
      AppCompatTextView tvMdModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMdModuleTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if a view with a different root type is
      // passed to bind.
      return new ListItemManagerModulesBinding((LinearLayout) rootView, ivMdModuleStatus,
          tvMdModuleTitle);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
