/*
 * Binds the manager_dashboard_hint_layout layout, a LinearLayout root holding a CircleImageView
 * and a text view, to typed fields. inflate builds the tree and delegates to bind. bind checks the
 * image first and the text second, then exposes the root under a second name, returning a complete
 * holder or throwing for the first missing id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.ui.view.CircleImageView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ManagerDashboardHintLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView itemMgrDashHintIv;

  @NonNull
  public final AppCompatTextView itemMgrDashHintTv;

  /**
   * Same object as rootView, taken by cast in bind rather than looked up, so it never triggers the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout itemRecyclerSearchImageLayout;

  private ManagerDashboardHintLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView itemMgrDashHintIv, @NonNull AppCompatTextView itemMgrDashHintTv,
      @NonNull LinearLayout itemRecyclerSearchImageLayout) {
    this.rootView = rootView;
    this.itemMgrDashHintIv = itemMgrDashHintIv;
    this.itemMgrDashHintTv = itemMgrDashHintTv;
    this.itemRecyclerSearchImageLayout = itemRecyclerSearchImageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerDashboardHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerDashboardHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the optional addView below performs the attach and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.manager_dashboard_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerDashboardHintLayoutBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_mgr_dash_hint_iv;
      CircleImageView itemMgrDashHintIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMgrDashHintIv == null) {
        break missingId;
      }

      id = R.id.item_mgr_dash_hint_tv;
      // Reached only when the image was found, so a layout missing both views reports
      // item_mgr_dash_hint_iv.
      AppCompatTextView itemMgrDashHintTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMgrDashHintTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, after both
      // lookups have already succeeded.
      LinearLayout itemRecyclerSearchImageLayout = (LinearLayout) rootView;

      return new ManagerDashboardHintLayoutBinding((LinearLayout) rootView, itemMgrDashHintIv,
          itemMgrDashHintTv, itemRecyclerSearchImageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
