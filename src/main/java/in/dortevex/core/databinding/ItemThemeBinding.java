/*
 * Holds typed references to the views of the item_theme layout, whose root is a
 * MaterialRippleLayout. inflate creates the views and passes the root to bind, which looks up
 * three children by id in a fixed order. bind returns a binding only when all three are found;
 * otherwise it throws an exception that names the first id it could not find.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.R;
import com.application.ui.view.MaterialRippleLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemThemeBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final FrameLayout itemThemeAppLayout;

  @NonNull
  public final ImageView itemThemeChecked;

  @NonNull
  public final FrameLayout itemThemeLayout;

  private ItemThemeBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull FrameLayout itemThemeAppLayout, @NonNull ImageView itemThemeChecked,
      @NonNull FrameLayout itemThemeLayout) {
    this.rootView = rootView;
    this.itemThemeAppLayout = itemThemeAppLayout;
    this.itemThemeChecked = itemThemeChecked;
    this.itemThemeLayout = itemThemeLayout;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built; the view is added by hand
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can name the missing one.
    int id;
    // Each step sets id before its lookup, and a null result breaks out of the block past the
    // constructor call. Example: if item_theme_checked is absent, the app layout is found, the
    // second lookup returns null, and the message below names item_theme_checked while
    // item_theme_layout is never searched.
    missingId: {
      id = R.id.item_theme_app_layout;
      FrameLayout itemThemeAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemThemeAppLayout == null) {
        break missingId;
      }

      id = R.id.item_theme_checked;
      ImageView itemThemeChecked = ViewBindings.findChildViewById(rootView, id);
      if (itemThemeChecked == null) {
        break missingId;
      }

      id = R.id.item_theme_layout;
      FrameLayout itemThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemThemeLayout == null) {
        break missingId;
      }

      // The cast to MaterialRippleLayout comes only after all three lookups succeed, so a missing
      // child is reported before a wrong root type can raise ClassCastException.
      return new ItemThemeBinding((MaterialRippleLayout) rootView, itemThemeAppLayout,
          itemThemeChecked, itemThemeLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
