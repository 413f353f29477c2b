/*
 * Binds item_chips_mood, a LinearLayout root with one required AppCompatTextView. It reuses the
 * item_chips_layout_tv id and the itemChipsRootLayout field seen in ItemChipsLayoutBinding but has
 * no image view, so bind checks one child only. inflate builds the tree and passes the root to
 * bind.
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

public final class ItemChipsMoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView itemChipsLayoutTv;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final LinearLayout itemChipsRootLayout;

  private ItemChipsMoodBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView itemChipsLayoutTv, @NonNull LinearLayout itemChipsRootLayout) {
    this.rootView = rootView;
    this.itemChipsLayoutTv = itemChipsLayoutTv;
    this.itemChipsRootLayout = itemChipsRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipsMoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no LayoutParams are derived for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipsMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chips_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipsMoodBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    missingId: {
      // The only required lookup; if it fails, the message names item_chips_layout_tv.
      id = R.id.item_chips_layout_tv;
      AppCompatTextView itemChipsLayoutTv = ViewBindings.findChildViewById(rootView, id);
      if (itemChipsLayoutTv == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById never returns the root itself. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout itemChipsRootLayout = (LinearLayout) rootView;

      return new ItemChipsMoodBinding((LinearLayout) rootView, itemChipsLayoutTv,
          itemChipsRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
