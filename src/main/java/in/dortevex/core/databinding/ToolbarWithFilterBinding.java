/*
 * Binds the toolbar_with_filter layout: a FrameLayout root containing a Toolbar, a title text, and
 * a filter area made of a ConstraintLayout with an icon and its own title text. inflate creates
 * the hierarchy and forwards the root to bind. bind resolves each of the five children by id in
 * turn and builds the binding only when every one is present.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ToolbarWithFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewFilter;

  /**
   * Typed as ConstraintLayout, as found under iv_filter; the image view is the separate
   * imageViewFilter field.
   */
  @NonNull
  public final ConstraintLayout ivFilter;

  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final TextView txtFilterTitle;

  @NonNull
  public final AppCompatTextView txtTitle;

  private ToolbarWithFilterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewFilter, @NonNull ConstraintLayout ivFilter,
      @NonNull Toolbar toolbarLayout, @NonNull TextView txtFilterTitle,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imageViewFilter = imageViewFilter;
    this.ivFilter = ivFilter;
    this.toolbarLayout = toolbarLayout;
    this.txtFilterTitle = txtFilterTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields this layout's root with parent-compatible
    // layout params. The add step after it is what attaches, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_with_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // There are five lookups in the order imageViewFilter, iv_filter, toolbar_layout,
      // txt_filter_title, txtTitle. If the filter icon and the filter title were both absent, only
      // imageViewFilter would be reported.
      id = R.id.imageViewFilter;
      ImageView imageViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFilter == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      // The found view is assigned to the local variable's type, so a view with this id but of
      // another class would throw ClassCastException here instead of being reported as missing.
      ConstraintLayout ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      Toolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.txt_filter_title;
      TextView txtFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to pass.
      return new ToolbarWithFilterBinding((FrameLayout) rootView, imageViewFilter, ivFilter,
          toolbarLayout, txtFilterTitle, txtTitle);
    }
    // id is whichever lookup broke out of the block, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
