/*
 * Binds the activity_product_library layout, a LinearLayout root with an empty-state LinearLayout,
 * a RecyclerView and a support-email text view. bind finds the children by id in order and gets
 * rootLayout by casting the root. It throws a NullPointerException naming the first absent id;
 * otherwise every field is set.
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

public final class ActivityProductLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentDortevexEmptyLayout;

  @NonNull
  public final RecyclerView myPerformanceActRv;

  /**
   * The same object as the root returned by getRoot(); no separate view carries this field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvSupportEmail;

  private ActivityProductLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentDortevexEmptyLayout, @NonNull RecyclerView myPerformanceActRv,
      @NonNull LinearLayout rootLayout, @NonNull AppCompatTextView tvSupportEmail) {
    this.rootView = rootView;
    this.fragmentDortevexEmptyLayout = fragmentDortevexEmptyLayout;
    this.myPerformanceActRv = myPerformanceActRv;
    this.rootLayout = rootLayout;
    this.tvSupportEmail = tvSupportEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_product_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductLibraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_dortevex_empty_layout;
      LinearLayout fragmentDortevexEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDortevexEmptyLayout == null) {
        break missingId;
      }

      id = R.id.my_performance_act_rv;
      RecyclerView myPerformanceActRv = ViewBindings.findChildViewById(rootView, id);
      if (myPerformanceActRv == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after both the empty layout and the RecyclerView have been found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvSupportEmail;
      AppCompatTextView tvSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportEmail == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts yield the same instance, which fills
      // rootView and rootLayout.
      return new ActivityProductLibraryBinding((LinearLayout) rootView, fragmentDortevexEmptyLayout,
          myPerformanceActRv, rootLayout, tvSupportEmail);
    }
    // If only the RecyclerView is missing, id holds R.id.my_performance_act_rv, and neither the
    // root cast nor the tvSupportEmail lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
