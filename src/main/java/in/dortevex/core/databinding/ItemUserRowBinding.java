/*
 * Wraps the item_user_row layout, whose root is a ShadowView, exposing its check box and its name
 * text. Unlike the other bindings in this package, it draws its layout and ids from
 * in.dortevex.core.R. inflate creates the views and calls bind, which finds the two children in
 * turn and throws with the first missing id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.application.utils.shadow.ShadowView;
import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemUserRowBinding implements ViewBinding {
  @NonNull
  private final ShadowView rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView userName;

  private ItemUserRowBinding(@NonNull ShadowView rootView, @NonNull AppCompatCheckBox checkbox,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ShadowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout reference comes from the same in.dortevex.core.R import as the ids used in bind.
    View root = inflater.inflate(R.layout.item_user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserRowBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can name the missing one.
    int id;
    missingId: {
      // This id comes from the imported R class. Lookup succeeds only if the
      // inflated layout uses that same id value.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // user_name is tried only after checkbox is found; if both are missing, the message names
      // checkbox.
      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast to ShadowView happens after both children are found, so a missing child is
      // reported ahead of a wrong root type.
      return new ItemUserRowBinding((ShadowView) rootView, checkbox, userName);
    }
    // id holds the lookup that failed, and getResourceName renders it in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
