/*
 * Binds the views of the activity_new_profile layout: a ConstraintLayout root and 25 required
 * children, one of them an included layout wrapped in its own binding. inflate produces the root,
 * and bind resolves each child by id in field order. bind stops at the first absent id and reports
 * it by resource name in a NullPointerException, so callers get either a complete binding or an
 * exception. Several resource ids are snake case while their fields are camel case, so the id in
 * an error message can differ in form from the field name.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.application.ui.view.CircleImageView;
import com.google.android.material.imageview.ShapeableImageView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; no public field refers to it, so callers
   * reach it only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final CardView cardView;

  public final ConstraintLayout clQr;

  /**
   * One of two RecyclerViews here, along with fragmentProfileRv; the binding sets no adapter or
   * layout manager on either.
   */
  public final RecyclerView dialogInfoList;

  public final ConstraintLayout fragmentButtonView;

  public final AppCompatTextView fragmentProfileBuildVersion;

  public final AppCompatButton fragmentProfileContactPointBtn;

  public final AppCompatImageView fragmentProfileContactPointDialog;

  /**
   * ShapeableImageView comes from the Material Components library, so the child under this id must
   * be that class or a subclass, or bind throws ClassCastException.
   */
  public final ShapeableImageView fragmentProfileCoverImageView;

  /**
   * The layout must use SwitchCompat or a subclass here; a platform Switch under this id fails the
   * cast in bind.
   */
  public final SwitchCompat fragmentProfileFingerPrintSwitch;

  /**
   * The name is the camel-case form of the snake-case id
   * fragment_profile_fl_layout_to_be_replaced_by_generic_dialog.
   */
  public final FrameLayout fragmentProfileFlLayoutToBeReplacedByGenericDialog;

  public final CircleImageView fragmentProfileImageView;

  public final ConstraintLayout fragmentProfileImages;

  public final ConstraintLayout fragmentProfileInfoLayout;

  public final AppCompatButton fragmentProfileLogOutBtn;

  public final AppCompatButton fragmentProfilePersonalInfoBtn;

  public final AppCompatImageView fragmentProfileQRCodeLayout;

  public final RecyclerView fragmentProfileRv;

  public final CircleImageView fragmentProfileUploadIv;

  /**
   * Binding of the included layout found under id include; the same binding class wraps include in
   * the other bindings here.
   */
  public final LayoutOnboardingBackgroundSmallBinding include;

  public final AppCompatImageView dortevexBrandingIv;

  public final AppCompatTextView profilePrivacyTv;

  /**
   * A plain View from id rectangle_4; only View methods are available without a cast.
   */
  public final View rectangle4;

  /**
   * Typed as AppCompatTextView, so the view under id spinnerLanguage must be a text view of that
   * class or a subclass.
   */
  public final AppCompatTextView spinnerLanguage;

  public final ImageView toolbarBackIv;

  public final AppCompatTextView toolbarTitleTv;

  /**
   * Arguments are positional and many share a type, for example five ConstraintLayouts and four
   * AppCompatTextViews. Swapping two of the same type in the call from bind still compiles but
   * binds the wrong view to a field, so parameter, field and argument order must stay in step.
   */
  private ActivityNewProfileBinding(ConstraintLayout rootView, CardView cardView,
      ConstraintLayout clQr, RecyclerView dialogInfoList, ConstraintLayout fragmentButtonView,
      AppCompatTextView fragmentProfileBuildVersion,
      AppCompatButton fragmentProfileContactPointBtn,
      AppCompatImageView fragmentProfileContactPointDialog,
      ShapeableImageView fragmentProfileCoverImageView,
      SwitchCompat fragmentProfileFingerPrintSwitch,
      FrameLayout fragmentProfileFlLayoutToBeReplacedByGenericDialog,
      CircleImageView fragmentProfileImageView, ConstraintLayout fragmentProfileImages,
      ConstraintLayout fragmentProfileInfoLayout, AppCompatButton fragmentProfileLogOutBtn,
      AppCompatButton fragmentProfilePersonalInfoBtn, AppCompatImageView fragmentProfileQRCodeLayout,
      RecyclerView fragmentProfileRv, CircleImageView fragmentProfileUploadIv,
      LayoutOnboardingBackgroundSmallBinding include, AppCompatImageView dortevexBrandingIv,
      AppCompatTextView profilePrivacyTv, View rectangle4, AppCompatTextView spinnerLanguage,
      ImageView toolbarBackIv, AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clQr = clQr;
    this.dialogInfoList = dialogInfoList;
    this.fragmentButtonView = fragmentButtonView;
    this.fragmentProfileBuildVersion = fragmentProfileBuildVersion;
    this.fragmentProfileContactPointBtn = fragmentProfileContactPointBtn;
    this.fragmentProfileContactPointDialog = fragmentProfileContactPointDialog;
    this.fragmentProfileCoverImageView = fragmentProfileCoverImageView;
    this.fragmentProfileFingerPrintSwitch = fragmentProfileFingerPrintSwitch;
    this.fragmentProfileFlLayoutToBeReplacedByGenericDialog = fragmentProfileFlLayoutToBeReplacedByGenericDialog;
    this.fragmentProfileImageView = fragmentProfileImageView;
    this.fragmentProfileImages = fragmentProfileImages;
    this.fragmentProfileInfoLayout = fragmentProfileInfoLayout;
    this.fragmentProfileLogOutBtn = fragmentProfileLogOutBtn;
    this.fragmentProfilePersonalInfoBtn = fragmentProfilePersonalInfoBtn;
    this.fragmentProfileQRCodeLayout = fragmentProfileQRCodeLayout;
    this.fragmentProfileRv = fragmentProfileRv;
    this.fragmentProfileUploadIv = fragmentProfileUploadIv;
    this.include = include;
    this.dortevexBrandingIv = dortevexBrandingIv;
    this.profilePrivacyTv = profilePrivacyTv;
    this.rectangle4 = rectangle4;
    this.spinnerLanguage = spinnerLanguage;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNewProfileBinding bind(View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first absent id; if cardView and toolbarTitleTv
      // were both missing, only cardView would be reported.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Snake-case id: a missing view here is reported as id/cl_qr, not as clQr.
      id = R.id.cl_qr;
      ConstraintLayout clQr = ViewBindings.findChildViewById(rootView, id);
      if (clQr == null) {
        break missingId;
      }

      id = R.id.dialogInfoList;
      // The declared type is enforced by the implicit cast that the generic result of
      // findChildViewById gets on assignment. A view of another class under this id throws
      // ClassCastException, not the missing-view NullPointerException.
      RecyclerView dialogInfoList = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoList == null) {
        break missingId;
      }

      id = R.id.fragmentButtonView;
      ConstraintLayout fragmentButtonView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentButtonView == null) {
        break missingId;
      }

      id = R.id.fragmentProfileBuildVersion;
      AppCompatTextView fragmentProfileBuildVersion = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileBuildVersion == null) {
        break missingId;
      }

      id = R.id.fragmentProfileContactPointBtn;
      AppCompatButton fragmentProfileContactPointBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileContactPointBtn == null) {
        break missingId;
      }

      id = R.id.fragmentProfileContactPointDialog;
      AppCompatImageView fragmentProfileContactPointDialog = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileContactPointDialog == null) {
        break missingId;
      }

      id = R.id.fragmentProfileCoverImageView;
      ShapeableImageView fragmentProfileCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileCoverImageView == null) {
        break missingId;
      }

      id = R.id.fragmentProfileFingerPrintSwitch;
      SwitchCompat fragmentProfileFingerPrintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileFingerPrintSwitch == null) {
        break missingId;
      }

      id = R.id.fragment_profile_fl_layout_to_be_replaced_by_generic_dialog;
      FrameLayout fragmentProfileFlLayoutToBeReplacedByGenericDialog = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileFlLayoutToBeReplacedByGenericDialog == null) {
        break missingId;
      }

      id = R.id.fragmentProfileImageView;
      CircleImageView fragmentProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileImageView == null) {
        break missingId;
      }

      id = R.id.fragmentProfileImages;
      ConstraintLayout fragmentProfileImages = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileImages == null) {
        break missingId;
      }

      id = R.id.fragmentProfileInfoLayout;
      ConstraintLayout fragmentProfileInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileInfoLayout == null) {
        break missingId;
      }

      id = R.id.fragmentProfileLogOutBtn;
      AppCompatButton fragmentProfileLogOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileLogOutBtn == null) {
        break missingId;
      }

      id = R.id.fragmentProfilePersonalInfoBtn;
      AppCompatButton fragmentProfilePersonalInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfilePersonalInfoBtn == null) {
        break missingId;
      }

      id = R.id.fragmentProfileQRCodeLayout;
      AppCompatImageView fragmentProfileQRCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileQRCodeLayout == null) {
        break missingId;
      }

      id = R.id.fragmentProfileRv;
      RecyclerView fragmentProfileRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileRv == null) {
        break missingId;
      }

      id = R.id.fragmentProfileUploadIv;
      CircleImageView fragmentProfileUploadIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileUploadIv == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before dortevex_branding_iv and the rest are looked up, so anything
      // it throws surfaces first.
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.dortevex_branding_iv;
      AppCompatImageView dortevexBrandingIv = ViewBindings.findChildViewById(rootView, id);
      if (dortevexBrandingIv == null) {
        break missingId;
      }

      id = R.id.profile_privacy_tv;
      AppCompatTextView profilePrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (profilePrivacyTv == null) {
        break missingId;
      }

      // Reported as id/rectangle_4 if absent, since the message uses the resource name rather than
      // the field name.
      id = R.id.rectangle_4;
      View rectangle4 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle4 == null) {
        break missingId;
      }

      id = R.id.spinnerLanguage;
      AppCompatTextView spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.toolbarBackIv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTv;
      AppCompatTextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; rootView is cast to ConstraintLayout here, so
      // a root of another class throws ClassCastException only after every child was found.
      return new ActivityNewProfileBinding((ConstraintLayout) rootView, cardView, clQr,
          dialogInfoList, fragmentButtonView, fragmentProfileBuildVersion,
          fragmentProfileContactPointBtn, fragmentProfileContactPointDialog,
          fragmentProfileCoverImageView, fragmentProfileFingerPrintSwitch,
          fragmentProfileFlLayoutToBeReplacedByGenericDialog, fragmentProfileImageView,
          fragmentProfileImages, fragmentProfileInfoLayout, fragmentProfileLogOutBtn,
          fragmentProfilePersonalInfoBtn, fragmentProfileQRCodeLayout, fragmentProfileRv,
          fragmentProfileUploadIv, binding_include, dortevexBrandingIv, profilePrivacyTv, rectangle4,
          spinnerLanguage, toolbarBackIv, toolbarTitleTv);
    }
    // Reached only by a break, with id holding the first absent child; getResourceName returns
    // that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityNewProfileBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attach, so there is no parent to build params from and the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static ActivityNewProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_new_profile, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; bind below runs after the attach, so
      // a missing child throws with the root already added.
      parent.addView(root);
    }
    return bind(root);
  }
}
