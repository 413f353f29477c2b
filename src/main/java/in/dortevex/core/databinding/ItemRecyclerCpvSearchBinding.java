/*
 * Binds the item_recycler_cpv_search layout, whose whole tree is a single AppCompatTextView. bind
 * performs no child lookups and stores that one view both as the root and as itemRecyclerSearchTv.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerCpvSearchBinding implements ViewBinding {
  @NonNull private final AppCompatTextView rootView;

  @NonNull public final AppCompatTextView itemRecyclerSearchTv;

  private ItemRecyclerCpvSearchBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView itemRecyclerSearchTv) {
    this.rootView = rootView;
    this.itemRecyclerSearchTv = itemRecyclerSearchTv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCpvSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCpvSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_cpv_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCpvSearchBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null argument is rejected here with
    // a message that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView throws ClassCastException here. Both fields then
    // refer to the same view.
    AppCompatTextView itemRecyclerSearchTv = (AppCompatTextView) rootView;

    return new ItemRecyclerCpvSearchBinding((AppCompatTextView) rootView, itemRecyclerSearchTv);
  }
}
