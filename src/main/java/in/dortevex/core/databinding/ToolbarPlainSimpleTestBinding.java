/*
 * Binds toolbar_plain_simple_test, whose Toolbar root holds a back image view and a title text
 * view. bind looks up both children in a fixed order and throws at the first one missing, so each
 * instance it returns has every field set. The root is exposed twice, through getRoot and as
 * toolbarLayout.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Binding for R.layout.toolbar_plain_simple_test: a back button and a title in the toolbar, which is the root. */
public final class ToolbarPlainSimpleTestBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final AppCompatImageView toolbarBackIv;

  @NonNull
  public final TextView toolbarTitleTv;

  private ToolbarPlainSimpleTestBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbarLayout, @NonNull AppCompatImageView toolbarBackIv, @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPlainSimpleTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPlainSimpleTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching, when asked, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_plain_simple_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPlainSimpleTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run back button first, then title, so a layout lacking both reports
      // toolbar_back_iv.
      id = R.id.toolbar_back_iv;
      AppCompatImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      // id is reassigned before each lookup. After a break it names exactly the view that was not
      // found.
      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // The root is cast twice to fill both rootView and toolbarLayout. A root that is not a
      // Toolbar throws ClassCastException here, after the children were found.
      return new ToolbarPlainSimpleTestBinding((Toolbar) rootView, (Toolbar) rootView, toolbarBackIv, toolbarTitleTv);
    }
    // Reached only through a break. getResourceName turns id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
