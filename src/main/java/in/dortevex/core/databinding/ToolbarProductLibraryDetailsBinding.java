/*
 * Holds typed references to the views of the toolbar_product_library_details layout: a FrameLayout
 * root with a delete container, a back icon, a Toolbar and a title text. Callers either inflate
 * the layout through inflate, which hands off to bind, or pass an already inflated view straight
 * to bind. bind resolves each required child by id and stops with an exception if one is absent,
 * so a returned binding always has every field set.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ToolbarProductLibraryDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same FrameLayout that bind
   * was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout prodlibdocLlDelete;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final AppCompatTextView toolbarTitleTv;

  private ToolbarProductLibraryDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout prodlibdocLlDelete, @NonNull ImageView toolbarBackIv,
      @NonNull Toolbar toolbarLayout, @NonNull AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.prodlibdocLlDelete = prodlibdocLlDelete;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProductLibraryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root gets no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProductLibraryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent's type while
    // still returning the layout's own root rather than parent; attaching is done separately
    // below. A true attachToParent requires a non-null parent, because parent.addView is called
    // directly.
    View root = inflater.inflate(R.layout.toolbar_product_library_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProductLibraryDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names the
      // first one, here prodlibdoc_ll_delete.
      id = R.id.prodlibdoc_ll_delete;
      LinearLayout prodlibdocLlDelete = ViewBindings.findChildViewById(rootView, id);
      if (prodlibdocLlDelete == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      Toolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      AppCompatTextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // Reaching here means all four lookups succeeded; the cast requires rootView itself to be a
      // FrameLayout, otherwise a ClassCastException is thrown instead of the missing-view error.
      return new ToolbarProductLibraryDetailsBinding((FrameLayout) rootView, prodlibdocLlDelete,
          toolbarBackIv, toolbarLayout, toolbarTitleTv);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
