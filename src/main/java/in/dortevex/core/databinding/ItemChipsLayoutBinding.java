/*
 * Binds item_chips_layout: a LinearLayout root that carries an ImageView and an AppCompatTextView.
 * bind finds the two children by id. It then exposes the root twice, through getRoot and as
 * itemChipsRootLayout, and both refer to the same object. inflate produces the tree and hands it
 * to bind.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemChipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChipsLayoutIv;

  @NonNull
  public final AppCompatTextView itemChipsLayoutTv;

  /**
   * Same object as the root, so changes made through either reference affect the one view.
   */
  @NonNull
  public final LinearLayout itemChipsRootLayout;

  private ItemChipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChipsLayoutIv, @NonNull AppCompatTextView itemChipsLayoutTv,
      @NonNull LinearLayout itemChipsRootLayout) {
    this.rootView = rootView;
    this.itemChipsLayoutIv = itemChipsLayoutIv;
    this.itemChipsLayoutTv = itemChipsLayoutTv;
    this.itemChipsRootLayout = itemChipsRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipsLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    missingId: {
      // The image view is looked up before the text view, so when both are missing the error names
      // item_chips_layout_iv.
      id = R.id.item_chips_layout_iv;
      ImageView itemChipsLayoutIv = ViewBindings.findChildViewById(rootView, id);
      if (itemChipsLayoutIv == null) {
        break missingId;
      }

      id = R.id.item_chips_layout_tv;
      AppCompatTextView itemChipsLayoutTv = ViewBindings.findChildViewById(rootView, id);
      if (itemChipsLayoutTv == null) {
        break missingId;
      }

      // Taken from rootView by cast, not by findChildViewById, which searches only descendants and
      // so never returns the root.
      LinearLayout itemChipsRootLayout = (LinearLayout) rootView;

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new ItemChipsLayoutBinding((LinearLayout) rootView, itemChipsLayoutIv,
          itemChipsLayoutTv, itemChipsRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws on the first bind of a tree that lacks either child, rather than leaving a null field
    // for later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
