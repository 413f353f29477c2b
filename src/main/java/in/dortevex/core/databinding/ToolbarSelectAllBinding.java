/*
 * Binds the toolbar_select_all layout: a FrameLayout root holding a back icon, a Toolbar, a
 * select-all text and a title text. inflate builds the view hierarchy and then calls bind, while
 * bind alone can wrap a view inflated elsewhere. Either way, all four children must be found, or
 * construction stops with a NullPointerException naming the absent id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ToolbarSelectAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final AppCompatTextView toolbarSelectAllTv;

  @NonNull
  public final AppCompatTextView toolbarTitleTv;

  private ToolbarSelectAllBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView toolbarBackIv, @NonNull Toolbar toolbarLayout,
      @NonNull AppCompatTextView toolbarSelectAllTv, @NonNull AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarLayout = toolbarLayout;
    this.toolbarSelectAllTv = toolbarSelectAllTv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach argument is always false here. The flag only decides the explicit
    // addView below, which dereferences parent, so true with a null parent throws.
    View root = inflater.inflate(R.layout.toolbar_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSelectAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks go back icon, toolbar, select-all text, then title; the first null among them
      // decides which name the message carries.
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

      id = R.id.toolbar_select_all_tv;
      AppCompatTextView toolbarSelectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSelectAllTv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      AppCompatTextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // The root cast assumes bind is handed this layout's outer FrameLayout; a root of another
      // type fails with ClassCastException.
      return new ToolbarSelectAllBinding((FrameLayout) rootView, toolbarBackIv, toolbarLayout,
          toolbarSelectAllTv, toolbarTitleTv);
    }
    // getResourceName resolves the numeric id left by the failed step into a readable name. For
    // example, a missing select-all view yields a message ending in id/toolbar_select_all_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
