/*
 * Gives typed access to the views of the layout_item_mgt_dash_graph layout, whose root is a
 * LinearLayout. It holds a DonutProgress, three text views, an inner LinearLayout named
 * mgtDashDonutTvLl, and mgtDashLl, which is the root. The inflate overloads inflate the layout,
 * optionally attach it, and call bind. bind searches for five descendants in a fixed order and
 * fails on the first absent one. The root field is filled last, by casting rather than by
 * searching.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemMgtDashGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DonutProgress mgtDashDonutProgress;

  @NonNull
  public final AppCompatTextView mgtDashDonutTvBottomLabel;

  @NonNull
  public final LinearLayout mgtDashDonutTvLl;

  @NonNull
  public final AppCompatTextView mgtDashDonutTvPercent;

  @NonNull
  public final AppCompatTextView mgtDashDonutTvPercentLabel;

  @NonNull
  public final LinearLayout mgtDashLl;

  /**
   * Takes the root as both rootView and mgtDashLl, while mgtDashDonutTvLl is a separate
   * LinearLayout found inside the root.
   */
  private LayoutItemMgtDashGraphBinding(@NonNull LinearLayout rootView,
      @NonNull DonutProgress mgtDashDonutProgress,
      @NonNull AppCompatTextView mgtDashDonutTvBottomLabel,
      @NonNull LinearLayout mgtDashDonutTvLl, @NonNull AppCompatTextView mgtDashDonutTvPercent,
      @NonNull AppCompatTextView mgtDashDonutTvPercentLabel,
      @NonNull LinearLayout mgtDashLl) {
    this.rootView = rootView;
    this.mgtDashDonutProgress = mgtDashDonutProgress;
    this.mgtDashDonutTvBottomLabel = mgtDashDonutTvBottomLabel;
    this.mgtDashDonutTvLl = mgtDashDonutTvLl;
    this.mgtDashDonutTvPercent = mgtDashDonutTvPercent;
    this.mgtDashDonutTvPercentLabel = mgtDashDonutTvPercentLabel;
    this.mgtDashLl = mgtDashLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMgtDashGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_width and layout_height attributes do not
    // become layout params until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMgtDashGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root matching layout params but returns the
    // root, not the parent.
    View root = inflater.inflate(R.layout.layout_item_mgt_dash_graph, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMgtDashGraphBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mgtDashDonutProgress;
      // The DonutProgress is looked up first, so if it is missing the exception names it even when
      // other children are also absent.
      DonutProgress mgtDashDonutProgress = ViewBindings.findChildViewById(rootView, id);
      if (mgtDashDonutProgress == null) {
        break missingId;
      }

      id = R.id.mgtDashDonutTvBottomLabel;
      AppCompatTextView mgtDashDonutTvBottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (mgtDashDonutTvBottomLabel == null) {
        break missingId;
      }

      id = R.id.mgtDashDonutTvLl;
      // This LinearLayout is a descendant of the root, so unlike mgtDashLl it can be found with
      // findChildViewById.
      LinearLayout mgtDashDonutTvLl = ViewBindings.findChildViewById(rootView, id);
      if (mgtDashDonutTvLl == null) {
        break missingId;
      }

      id = R.id.mgtDashDonutTvPercent;
      AppCompatTextView mgtDashDonutTvPercent = ViewBindings.findChildViewById(rootView, id);
      if (mgtDashDonutTvPercent == null) {
        break missingId;
      }

      id = R.id.mgtDashDonutTvPercentLabel;
      AppCompatTextView mgtDashDonutTvPercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (mgtDashDonutTvPercentLabel == null) {
        break missingId;
      }

      // Both this cast and the one in the constructor call act on the same object, so mgtDashLl is
      // identical to getRoot().
      LinearLayout mgtDashLl = (LinearLayout) rootView;

      return new LayoutItemMgtDashGraphBinding((LinearLayout) rootView, mgtDashDonutProgress,
          mgtDashDonutTvBottomLabel, mgtDashDonutTvLl, mgtDashDonutTvPercent,
          mgtDashDonutTvPercentLabel, mgtDashLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the last id tried, for
    // example the name of mgtDashDonutTvPercentLabel when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
