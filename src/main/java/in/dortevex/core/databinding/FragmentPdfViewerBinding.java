/*
 * Holds typed references to the views of the fragment_pdf_viewer layout, whose root is a
 * FrameLayout. inflate inflates the layout, optionally adds it to a parent, and hands the root to
 * bind. bind looks up the eleven children in order and builds the instance through the private
 * constructor, or throws naming the first absent ID. One child, crouton, is an included layout,
 * and it is exposed as its own binding object rather than as a raw view.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.ui.view.TouchImageView;
import com.application.utils.shadow.ShadowView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentPdfViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the view found under R.id.crouton; bind builds it with IncludeCroutonHandleBinding.bind
   * before the remaining lookups run.
   */
  @NonNull
  public final IncludeCroutonHandleBinding crouton;

  /**
   * The field name keeps the mixed case of the ID fragment_PDfRenderer_iv.
   */
  @NonNull
  public final TouchImageView fragmentPDfRendererIv;

  /**
   * Typed as AppCompatTextView even though it is named as a button; the widget in the layout must
   * be that type or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView fragmentPdfDownloadBtn;

  @NonNull
  public final LinearLayout fragmentPdfRendererNavigationLayout;

  @NonNull
  public final AppCompatButton fragmentPdfRendererNextBtn;

  @NonNull
  public final AppCompatButton fragmentPdfRendererPreviousBtn;

  @NonNull
  public final AppCompatTextView itemRecyclerCourseTitleTv;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * A ConstraintLayout child found by R.id.root_layout, separate from rootView, which is the
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShadowView shadowView;

  @NonNull
  public final AppCompatImageView toolbarBackIv;

  private FragmentPdfViewerBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeCroutonHandleBinding crouton,
      @NonNull TouchImageView fragmentPDfRendererIv,
      @NonNull AppCompatTextView fragmentPdfDownloadBtn,
      @NonNull LinearLayout fragmentPdfRendererNavigationLayout,
      @NonNull AppCompatButton fragmentPdfRendererNextBtn,
      @NonNull AppCompatButton fragmentPdfRendererPreviousBtn,
      @NonNull AppCompatTextView itemRecyclerCourseTitleTv, @NonNull RelativeLayout rlBack,
      @NonNull ConstraintLayout rootLayout, @NonNull ShadowView shadowView,
      @NonNull AppCompatImageView toolbarBackIv) {
    this.rootView = rootView;
    this.crouton = crouton;
    this.fragmentPDfRendererIv = fragmentPDfRendererIv;
    this.fragmentPdfDownloadBtn = fragmentPdfDownloadBtn;
    this.fragmentPdfRendererNavigationLayout = fragmentPdfRendererNavigationLayout;
    this.fragmentPdfRendererNextBtn = fragmentPdfRendererNextBtn;
    this.fragmentPdfRendererPreviousBtn = fragmentPdfRendererPreviousBtn;
    this.itemRecyclerCourseTitleTv = itemRecyclerCourseTitleTv;
    this.rlBack = rlBack;
    this.rootLayout = rootLayout;
    this.shadowView = shadowView;
    this.toolbarBackIv = toolbarBackIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for LayoutParams, then calls addView if asked;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfViewerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.crouton;
      // Looked up as plain View because only its presence is checked here; the children inside it
      // are resolved by its own binding class.
      View crouton = ViewBindings.findChildViewById(rootView, id);
      if (crouton == null) {
        break missingId;
      }
      // Called as soon as crouton is found and before any later lookup; the result is used only if
      // every later lookup also succeeds.
      IncludeCroutonHandleBinding binding_crouton = IncludeCroutonHandleBinding.bind(crouton);

      id = R.id.fragment_PDfRenderer_iv;
      TouchImageView fragmentPDfRendererIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPDfRendererIv == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_download_btn;
      AppCompatTextView fragmentPdfDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDownloadBtn == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_renderer_navigation_layout;
      LinearLayout fragmentPdfRendererNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfRendererNavigationLayout == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_renderer_next_btn;
      AppCompatButton fragmentPdfRendererNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfRendererNextBtn == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_renderer_previous_btn;
      AppCompatButton fragmentPdfRendererPreviousBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfRendererPreviousBtn == null) {
        break missingId;
      }

      id = R.id.item_recycler_course_title_tv;
      AppCompatTextView itemRecyclerCourseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseTitleTv == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.shadowView;
      ShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      AppCompatImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, so a root of another type fails with
      // ClassCastException after all the lookups have passed.
      return new FragmentPdfViewerBinding((FrameLayout) rootView, binding_crouton,
          fragmentPDfRendererIv, fragmentPdfDownloadBtn, fragmentPdfRendererNavigationLayout,
          fragmentPdfRendererNextBtn, fragmentPdfRendererPreviousBtn, itemRecyclerCourseTitleTv,
          rlBack, rootLayout, shadowView, toolbarBackIv);
    }
    // id still holds the last ID assigned inside the block, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
