/*
 * Binds a LinearLayout root holding an ImageView, three TextViews, a SwipeRefreshLayout, a
 * RecyclerView and an included view that is wrapped in its own LayoutEmptyNewBinding. bind looks
 * up the seven ids in order and stops with a NullPointerException at the first one that is absent.
 * Only when all seven are found is the included view passed to LayoutEmptyNewBinding.bind and the
 * outer binding built. Callers reach the included view's children through emptyView, not through a
 * plain View field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Binding for R.layout.item_recycler_sales_performance, the sales performance screen: title, close button, pointer-grid link, the list under a swipe refresh, and the empty state. */
public final class ItemRecyclerSalesPerformanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseSalesPerformance;

  @NonNull
  public final TextView titleSalesPerformance;

  @NonNull
  public final TextView textViewSales;

  @NonNull
  public final TextView salesPointerGrid;

  @NonNull
  public final SwipeRefreshLayout spSwipeRefresh;

  @NonNull
  public final RecyclerView recyclerViewSalesPerformance;

  /**
   * Holds a nested binding rather than the view itself; the view is available through this
   * binding's getRoot.
   */
  @NonNull
  public final LayoutEmptyNewBinding emptyView;

  /**
   * Called only from bind, after every lookup succeeded and the nested binding was created.
   */
  private ItemRecyclerSalesPerformanceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseSalesPerformance, @NonNull TextView titleSalesPerformance, @NonNull TextView textViewSales, @NonNull TextView salesPointerGrid, @NonNull SwipeRefreshLayout spSwipeRefresh, @NonNull RecyclerView recyclerViewSalesPerformance, @NonNull LayoutEmptyNewBinding emptyView) {
    this.rootView = rootView;
    this.ivCloseSalesPerformance = ivCloseSalesPerformance;
    this.titleSalesPerformance = titleSalesPerformance;
    this.textViewSales = textViewSales;
    this.salesPointerGrid = salesPointerGrid;
    this.spSwipeRefresh = spSwipeRefresh;
    this.recyclerViewSalesPerformance = recyclerViewSalesPerformance;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSalesPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSalesPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only shapes LayoutParams; adding is left to
    // attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_sales_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSalesPerformanceBinding bind(@NonNull View rootView) {
    int id;
    // Example: if sp_swipe_refresh is missing, the first four lookups pass, id is left at
    // sp_swipe_refresh, and neither the recycler nor the empty view is looked up.
    missingId: {
      id = R.id.iv_close_sales_performance;
      ImageView ivCloseSalesPerformance = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSalesPerformance == null) {
        break missingId;
      }

      id = R.id.title_sales_performance;
      TextView titleSalesPerformance = ViewBindings.findChildViewById(rootView, id);
      if (titleSalesPerformance == null) {
        break missingId;
      }

      id = R.id.text_view_sales;
      TextView textViewSales = ViewBindings.findChildViewById(rootView, id);
      if (textViewSales == null) {
        break missingId;
      }

      id = R.id.sales_pointer_grid;
      TextView salesPointerGrid = ViewBindings.findChildViewById(rootView, id);
      if (salesPointerGrid == null) {
        break missingId;
      }

      id = R.id.sp_swipe_refresh;
      SwipeRefreshLayout spSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (spSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view_sales_performance;
      RecyclerView recyclerViewSalesPerformance = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSalesPerformance == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Looked up as a plain View because it is handed to another binding class rather than stored
      // directly.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs only after all seven lookups passed; an exception thrown inside
      // LayoutEmptyNewBinding.bind leaves this method directly and does not go through the
      // missingId path below.
      LayoutEmptyNewBinding binding_emptyView = LayoutEmptyNewBinding.bind(emptyView);

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemRecyclerSalesPerformanceBinding((LinearLayout) rootView, ivCloseSalesPerformance, titleSalesPerformance, textViewSales, salesPointerGrid, spSwipeRefresh, recyclerViewSalesPerformance, binding_emptyView);
    }
    // Reports the first missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
