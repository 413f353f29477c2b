/*
 * Binds a LinearLayout root that contains an ImageView and a TextView, found by the ids
 * iv_close_sales_grid and title_sales_performance. inflate funnels into bind, which throws a
 * NullPointerException naming whichever of the two ids is absent first.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Binding for R.layout.item_recycler_sales_grid: the close button and title of the sales grid screen. */
public final class ItemRecyclerSalesGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseSalesGrid;

  /**
   * Uses the same id name, title_sales_performance, as the title in
   * ItemRecyclerSalesPerformanceBinding; lookups run within each binding's own root, so the two do
   * not clash.
   */
  @NonNull
  public final TextView titleSalesPerformance;

  private ItemRecyclerSalesGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseSalesGrid, @NonNull TextView titleSalesPerformance) {
    this.rootView = rootView;
    this.ivCloseSalesGrid = ivCloseSalesGrid;
    this.titleSalesPerformance = titleSalesPerformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSalesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no container LayoutParams until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSalesGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the view is added only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_sales_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSalesGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Example: if the ImageView is missing, id stays at iv_close_sales_grid, the title lookup is
    // skipped, and the exception names iv_close_sales_grid.
    missingId: {
      id = R.id.iv_close_sales_grid;
      ImageView ivCloseSalesGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSalesGrid == null) {
        break missingId;
      }

      id = R.id.title_sales_performance;
      TextView titleSalesPerformance = ViewBindings.findChildViewById(rootView, id);
      if (titleSalesPerformance == null) {
        break missingId;
      }

      // Reached only with both views found; a root of any type other than LinearLayout throws
      // ClassCastException.
      return new ItemRecyclerSalesGridBinding((LinearLayout) rootView, ivCloseSalesGrid, titleSalesPerformance);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
