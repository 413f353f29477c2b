/*
 * Gives typed access to the views of the layout_item_mgt_dash layout, whose root is a
 * LinearLayout. It holds a text view and a RecyclerView found below the root, plus mgtDashRv,
 * which is the root itself. The inflate overloads inflate the layout, optionally add it to a
 * parent, and defer to bind. bind either returns a complete binding or throws naming the first
 * missing child.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemMgtDashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mgtDashRv;

  @NonNull
  public final AppCompatTextView mgtDashSummaryLabel;

  @NonNull
  public final RecyclerView mgtDashSummaryRv;

  /**
   * mgtDashRv and rootView receive the same LinearLayout object from bind.
   */
  private LayoutItemMgtDashBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mgtDashRv, @NonNull AppCompatTextView mgtDashSummaryLabel,
      @NonNull RecyclerView mgtDashSummaryRv) {
    this.rootView = rootView;
    this.mgtDashRv = mgtDashRv;
    this.mgtDashSummaryLabel = mgtDashSummaryLabel;
    this.mgtDashSummaryRv = mgtDashSummaryRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMgtDashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMgtDashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the root view; attaching, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.layout_item_mgt_dash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMgtDashBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root-level field is taken from rootView first, before any id is set. A
      // non-LinearLayout root therefore throws a ClassCastException at once and never reaches the
      // resource-name lookup.
      LinearLayout mgtDashRv = (LinearLayout) rootView;

      id = R.id.mgtDashSummaryLabel;
      AppCompatTextView mgtDashSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (mgtDashSummaryLabel == null) {
        break missingId;
      }

      id = R.id.mgtDashSummaryRv;
      // A RecyclerView found here comes with no adapter or layout manager set by this class, so
      // the caller must supply both.
      RecyclerView mgtDashSummaryRv = ViewBindings.findChildViewById(rootView, id);
      if (mgtDashSummaryRv == null) {
        break missingId;
      }

      return new LayoutItemMgtDashBinding((LinearLayout) rootView, mgtDashRv, mgtDashSummaryLabel,
          mgtDashSummaryRv);
    }
    // Every break follows an assignment to id, so id is always set on this path even though the
    // cast above does not set it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
