/*
 * Gives typed access to the views of the layout_item_mgtdash_overview_head layout, whose root is a
 * LinearLayout. It holds three text views, mgtDashOverviewLabel1 to mgtDashOverviewLabel3, plus
 * mgtDashRv, which is the root itself. The inflate overloads inflate the layout, optionally add it
 * to a parent, and pass the root to bind. bind checks the three labels in numeric order and throws
 * on the first one it cannot find. LayoutItemMgtdashOverviewItemBinding in this package has the
 * same field names and shape but inflates its own layout.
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

public final class LayoutItemMgtdashOverviewHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView mgtDashOverviewLabel1;

  @NonNull
  public final AppCompatTextView mgtDashOverviewLabel2;

  @NonNull
  public final AppCompatTextView mgtDashOverviewLabel3;

  @NonNull
  public final LinearLayout mgtDashRv;

  /**
   * bind supplies the same LinearLayout as both rootView and mgtDashRv.
   */
  private LayoutItemMgtdashOverviewHeadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView mgtDashOverviewLabel1,
      @NonNull AppCompatTextView mgtDashOverviewLabel2,
      @NonNull AppCompatTextView mgtDashOverviewLabel3,
      @NonNull LinearLayout mgtDashRv) {
    this.rootView = rootView;
    this.mgtDashOverviewLabel1 = mgtDashOverviewLabel1;
    this.mgtDashOverviewLabel2 = mgtDashOverviewLabel2;
    this.mgtDashOverviewLabel3 = mgtDashOverviewLabel3;
    this.mgtDashRv = mgtDashRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMgtdashOverviewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the returned root is
    // detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMgtdashOverviewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_item_mgtdash_overview_head, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if the caller asks to attach but passes a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMgtdashOverviewHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mgtDashOverviewLabel1;
      // The label lookups run in order 1, 2, 3, so when label 1 and label 3 are both absent the
      // error names label 1.
      AppCompatTextView mgtDashOverviewLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (mgtDashOverviewLabel1 == null) {
        break missingId;
      }

      id = R.id.mgtDashOverviewLabel2;
      AppCompatTextView mgtDashOverviewLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (mgtDashOverviewLabel2 == null) {
        break missingId;
      }

      id = R.id.mgtDashOverviewLabel3;
      AppCompatTextView mgtDashOverviewLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (mgtDashOverviewLabel3 == null) {
        break missingId;
      }

      // Filled by casting because findChildViewById looks only below rootView and cannot return
      // the root. The cast runs only after all three labels are found.
      LinearLayout mgtDashRv = (LinearLayout) rootView;

      return new LayoutItemMgtdashOverviewHeadBinding((LinearLayout) rootView,
          mgtDashOverviewLabel1, mgtDashOverviewLabel2, mgtDashOverviewLabel3, mgtDashRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id was last set to the label id whose lookup returned null, and its resource name goes into
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
