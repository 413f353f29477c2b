/*
 * Gives typed access to the views of the layout_item_readunread_dash layout, whose root is a
 * LinearLayout. It holds two text views, an inner LinearLayout named mgrDashSummaryLl, and
 * mgtDashRv, which is the root. The inflate overloads inflate the layout, optionally add it to a
 * parent, and defer to bind. bind finds the three descendants in order, throws on the first one
 * missing, and fills the root field last by casting.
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

public final class LayoutItemReadunreadDashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView mgrDashSummaryLabel;

  @NonNull
  public final LinearLayout mgrDashSummaryLl;

  @NonNull
  public final AppCompatTextView mgrDashSummaryTotal;

  @NonNull
  public final LinearLayout mgtDashRv;

  /**
   * mgrDashSummaryLl is a child found by searching, while mgtDashRv receives the same object as
   * rootView.
   */
  private LayoutItemReadunreadDashBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView mgrDashSummaryLabel,
      @NonNull LinearLayout mgrDashSummaryLl,
      @NonNull AppCompatTextView mgrDashSummaryTotal,
      @NonNull LinearLayout mgtDashRv) {
    this.rootView = rootView;
    this.mgrDashSummaryLabel = mgrDashSummaryLabel;
    this.mgrDashSummaryLl = mgrDashSummaryLl;
    this.mgrDashSummaryTotal = mgrDashSummaryTotal;
    this.mgtDashRv = mgtDashRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemReadunreadDashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so placing the view is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemReadunreadDashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; attaching is done separately
    // when requested.
    View root = inflater.inflate(R.layout.layout_item_readunread_dash, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemReadunreadDashBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mgrDashSummaryLabel;
      AppCompatTextView mgrDashSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (mgrDashSummaryLabel == null) {
        break missingId;
      }

      id = R.id.mgrDashSummaryLl;
      // If the view with this id is not a LinearLayout, the assignment throws a ClassCastException
      // instead of taking the missing-id path.
      LinearLayout mgrDashSummaryLl = ViewBindings.findChildViewById(rootView, id);
      if (mgrDashSummaryLl == null) {
        break missingId;
      }

      id = R.id.mgrDashSummaryTotal;
      AppCompatTextView mgrDashSummaryTotal = ViewBindings.findChildViewById(rootView, id);
      if (mgrDashSummaryTotal == null) {
        break missingId;
      }

      // Cast rather than searched, because findChildViewById does not match rootView itself; this
      // object is the same one that getRoot() returns.
      LinearLayout mgtDashRv = (LinearLayout) rootView;

      return new LayoutItemReadunreadDashBinding((LinearLayout) rootView, mgrDashSummaryLabel,
          mgrDashSummaryLl, mgrDashSummaryTotal, mgtDashRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the full resource name of the id held at the break, for example
    // that of mgrDashSummaryTotal when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
