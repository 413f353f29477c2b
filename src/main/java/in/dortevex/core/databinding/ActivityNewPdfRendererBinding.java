/*
 * Gives typed access to the views of the activity_new_pdf_renderer layout. Both inflate overloads
 * inflate that layout and hand its root to bind. bind looks up each required child by id in a
 * fixed order, wraps the three included sub-layouts in their own binding classes, and passes
 * everything to the private constructor. The first id bind cannot find ends the lookups and is
 * reported by resource name in a NullPointerException, so no partly filled binding is ever
 * returned. Every field is final and set once.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewPdfRendererBinding implements ViewBinding {
  /**
   * Root of the layout as inflated; getRoot returns it, and main refers to the same object.
   */
  private final ConstraintLayout rootView;

  /**
   * Binding of the included layout, built from the child whose id is crouton.
   */
  public final IncludeCroutonHandleBinding crouton;

  public final LayoutOnboardingBackgroundSmallBinding include;

  /**
   * Taken by casting the root, not by a lookup, so it can never be the cause of the missing-view
   * error.
   */
  public final ConstraintLayout main;

  public final FragmentPdfRendererBasicTestBinding pdfRendererBasicTestFragment;

  /**
   * Unlike main, this is a separate child found by id inside the root.
   */
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView toolBarNextTv;

  public final ConstraintLayout toolbar;

  public final ImageView toolbarBackIv;

  public final ImageView toolbarRotateIv;

  public final AppCompatTextView toolbarTitleTv;

  private ActivityNewPdfRendererBinding(ConstraintLayout rootView,
      IncludeCroutonHandleBinding crouton, LayoutOnboardingBackgroundSmallBinding include,
      ConstraintLayout main, FragmentPdfRendererBasicTestBinding pdfRendererBasicTestFragment,
      ConstraintLayout rootLayout, AppCompatTextView toolBarNextTv, ConstraintLayout toolbar,
      ImageView toolbarBackIv, ImageView toolbarRotateIv, AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.crouton = crouton;
    this.include = include;
    this.main = main;
    this.pdfRendererBasicTestFragment = pdfRendererBasicTestFragment;
    this.rootLayout = rootLayout;
    this.toolBarNextTv = toolBarNextTv;
    this.toolbar = toolbar;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarRotateIv = toolbarRotateIv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNewPdfRendererBinding bind(View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed; a
      // missing toolbarRotateIv, for example, leaves id equal to R.id.toolbarRotateIv.
      id = R.id.crouton;
      View crouton = ViewBindings.findChildViewById(rootView, id);
      if (crouton == null) {
        break missingId;
      }
      // The nested bind runs straight after its lookup, so anything it throws surfaces before the
      // later ids are checked.
      IncludeCroutonHandleBinding binding_crouton = IncludeCroutonHandleBinding.bind(crouton);

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      // A root of another class fails this cast with ClassCastException instead of the
      // missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pdf_renderer_basic_test_fragment;
      View pdfRendererBasicTestFragment = ViewBindings.findChildViewById(rootView, id);
      if (pdfRendererBasicTestFragment == null) {
        break missingId;
      }
      FragmentPdfRendererBasicTestBinding binding_pdfRendererBasicTestFragment = FragmentPdfRendererBasicTestBinding.bind(pdfRendererBasicTestFragment);

      id = R.id.rootLayout;
      // findChildViewById is generic, so the declared type is enforced by an implicit cast on
      // assignment; a view with this id but of another class throws ClassCastException.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolBarNextTv;
      AppCompatTextView toolBarNextTv = ViewBindings.findChildViewById(rootView, id);
      if (toolBarNextTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackIv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbarRotateIv;
      ImageView toolbarRotateIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRotateIv == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTv;
      AppCompatTextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      return new ActivityNewPdfRendererBinding((ConstraintLayout) rootView, binding_crouton,
          binding_include, main, binding_pdfRendererBasicTestFragment, rootLayout, toolBarNextTv,
          toolbar, toolbarBackIv, toolbarRotateIv, toolbarTitleTv);
    }
    // Reached only through a break; getResourceName gives a name of the form package:id/entry, so
    // the message names the absent layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityNewPdfRendererBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewPdfRendererBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_new_pdf_renderer, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }
}
