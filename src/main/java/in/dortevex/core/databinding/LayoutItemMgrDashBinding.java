/*
 * Gives typed access to the views of the layout_item_mgr_dash layout, whose root is a
 * LinearLayout. It holds an image view, a PieChart, three text views and mgtDashLlWholecard. The
 * inflate overloads inflate the layout, optionally attach it, and pass the root to bind. bind
 * searches below the root for five children in order and stops at the first one it cannot find.
 * mgtDashLlWholecard is not searched for, because it is the root view itself, so it and getRoot()
 * return the same object.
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

import com.github.mikephil.charting.charts.PieChart;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemMgrDashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivUserDetail;

  @NonNull
  public final PieChart mgrDashPieChart;

  @NonNull
  public final AppCompatTextView mgrDashSummaryLabel;

  @NonNull
  public final AppCompatTextView mgrDashSummarySentOn;

  @NonNull
  public final AppCompatTextView mgrDashSummaryTotal;

  @NonNull
  public final LinearLayout mgtDashLlWholecard;

  /**
   * Receives the root twice, as rootView and as mgtDashLlWholecard; bind passes the same
   * LinearLayout for both.
   */
  private LayoutItemMgrDashBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivUserDetail, @NonNull PieChart mgrDashPieChart,
      @NonNull AppCompatTextView mgrDashSummaryLabel,
      @NonNull AppCompatTextView mgrDashSummarySentOn,
      @NonNull AppCompatTextView mgrDashSummaryTotal,
      @NonNull LinearLayout mgtDashLlWholecard) {
    this.rootView = rootView;
    this.ivUserDetail = ivUserDetail;
    this.mgrDashPieChart = mgrDashPieChart;
    this.mgrDashSummaryLabel = mgrDashSummaryLabel;
    this.mgrDashSummarySentOn = mgrDashSummarySentOn;
    this.mgrDashSummaryTotal = mgrDashSummaryTotal;
    this.mgtDashLlWholecard = mgtDashLlWholecard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMgrDashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself if it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMgrDashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attachToRoot stays false so the
    // return value is the root that bind expects.
    View root = inflater.inflate(R.layout.layout_item_mgr_dash, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMgrDashBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivUserDetail;
      AppCompatImageView ivUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivUserDetail == null) {
        break missingId;
      }

      id = R.id.mgrDashPieChart;
      // The PieChart is checked like any other child. If the view with this id has another type,
      // the assignment throws a ClassCastException rather than reaching the missing-id path.
      PieChart mgrDashPieChart = ViewBindings.findChildViewById(rootView, id);
      if (mgrDashPieChart == null) {
        break missingId;
      }

      id = R.id.mgrDashSummaryLabel;
      AppCompatTextView mgrDashSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (mgrDashSummaryLabel == null) {
        break missingId;
      }

      id = R.id.mgrDashSummarySentOn;
      AppCompatTextView mgrDashSummarySentOn = ViewBindings.findChildViewById(rootView, id);
      if (mgrDashSummarySentOn == null) {
        break missingId;
      }

      id = R.id.mgrDashSummaryTotal;
      AppCompatTextView mgrDashSummaryTotal = ViewBindings.findChildViewById(rootView, id);
      if (mgrDashSummaryTotal == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView, so the field that names the
      // root is filled by casting rootView. It is set after the five lookups, so a
      // non-LinearLayout root shows up only once every child has been found.
      LinearLayout mgtDashLlWholecard = (LinearLayout) rootView;

      return new LayoutItemMgrDashBinding((LinearLayout) rootView, ivUserDetail, mgrDashPieChart,
          mgrDashSummaryLabel, mgrDashSummarySentOn, mgrDashSummaryTotal, mgtDashLlWholecard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds whichever of the five ids was assigned last before the break, which is the first
    // one whose view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
