/*
 * Binds the activity_pdf_renderer_test layout, a ConstraintLayout holding an included background
 * layout and a toolbar row of text and image views. bind first resolves the include and wraps it
 * in LayoutOnboardingBackgroundSmallBinding, then finds the four toolbar views in order. The first
 * id not found ends the search and is reported in a NullPointerException. The root is exposed
 * twice, through getRoot() and through rootLayout.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityPdfRendererTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the included view, so that view's children are reached through this
   * object rather than as fields of this class.
   */
  @NonNull
  public final LayoutOnboardingBackgroundSmallBinding include;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView toolBarNextTv;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final ImageView toolbarRotateIv;

  @NonNull
  public final AppCompatTextView toolbarTitleTv;

  private ActivityPdfRendererTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutOnboardingBackgroundSmallBinding include,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView toolBarNextTv,
      @NonNull ImageView toolbarBackIv, @NonNull ImageView toolbarRotateIv,
      @NonNull AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.include = include;
    this.rootLayout = rootLayout;
    this.toolBarNextTv = toolBarNextTv;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarRotateIv = toolbarRotateIv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfRendererTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfRendererTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf_renderer_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfRendererTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is bound before any toolbar lookup. A failure inside the nested bind therefore
      // surfaces from that class before any toolbar id is checked.
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      // No lookup is done for rootLayout because its view is the root, and findChildViewById
      // searches only below the root. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the include has already been bound.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tool_bar_next_tv;
      AppCompatTextView toolBarNextTv = ViewBindings.findChildViewById(rootView, id);
      if (toolBarNextTv == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbar_rotate_iv;
      ImageView toolbarRotateIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRotateIv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      AppCompatTextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      return new ActivityPdfRendererTestBinding((ConstraintLayout) rootView, binding_include, rootLayout,
          toolBarNextTv, toolbarBackIv, toolbarRotateIv, toolbarTitleTv);
    }
    // id names the last lookup tried. For example, if the back icon is missing, the message
    // carries the toolbar_back_iv resource name and the rotate and title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
