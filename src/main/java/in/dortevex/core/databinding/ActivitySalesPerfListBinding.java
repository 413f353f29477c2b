/*
 * Binds R.layout.activity_sales_perf_list: bind finds a toolbar include, a TextView, a
 * RecyclerView and an empty-state include under the LinearLayout root. The two includes are
 * wrapped in ToolbarPlainSimpleTestBinding and LayoutEmptyNewBinding, and both inflate paths end
 * in bind, which returns an immutable object.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Binding for R.layout.activity_sales_perf_list: toolbar, the as-on date, the list, and the empty state. */
public final class ActivitySalesPerfListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarPlainSimpleTestBinding toolbar;

  @NonNull
  public final TextView updatedAsOn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutEmptyNewBinding emptyView;

  private ActivitySalesPerfListBinding(@NonNull LinearLayout rootView, @NonNull ToolbarPlainSimpleTestBinding toolbar, @NonNull TextView updatedAsOn, @NonNull RecyclerView recyclerView, @NonNull LayoutEmptyNewBinding emptyView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.updatedAsOn = updatedAsOn;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesPerfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesPerfListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; the add below runs only
    // for attachToParent true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sales_perf_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesPerfListBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of this labeled block with id set to the id being searched, skipping
    // the return and reaching the throw. The four lookups run in field order, so a missing toolbar
    // is reported even when the later views are also absent.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found; anything its bind throws
      // propagates before the remaining lookups run.
      ToolbarPlainSimpleTestBinding binding_toolbar = ToolbarPlainSimpleTestBinding.bind(toolbar);

      id = R.id.updated_as_on;
      TextView updatedAsOn = ViewBindings.findChildViewById(rootView, id);
      if (updatedAsOn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutEmptyNewBinding binding_emptyView = LayoutEmptyNewBinding.bind(emptyView);

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivitySalesPerfListBinding((LinearLayout) rootView, binding_toolbar, updatedAsOn, recyclerView, binding_emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
