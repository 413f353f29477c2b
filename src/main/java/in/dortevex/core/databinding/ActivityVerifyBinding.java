/*
 * Binds the activity_verify layout, which holds six AppCompatEditText fields, six plain View
 * fields, a title, a continue button, a back image, a LinearLayout and a FrameLayout. inflate
 * inflates the layout and passes its root to bind. bind resolves all 17 ids in one chain of nested
 * checks and builds the holder only when every one is present; otherwise it throws a
 * NullPointerException naming the first absent id. Callers reach the views only through the public
 * final fields, which never change after construction, and the root must be a RelativeLayout.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityVerifyBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields follow id-name order, not numeric order, so the edit fields appear as five, four, one,
   * six, three, two.
   */
  @NonNull
  public final AppCompatButton activityVerifyContinueBtn;

  /**
   * Declared as plain View, so any view class under this id is accepted; the same holds for the
   * other LineView fields.
   */
  @NonNull
  public final View activityVerifyFiveLineView;

  /**
   * Typed AppCompatEditText although the name ends in Tv; the lookup casts to that class, so the
   * layout must put an AppCompatEditText or subclass under this id, as for every other Tv field
   * except the title.
   */
  @NonNull
  public final AppCompatEditText activityVerifyFiveTv;

  @NonNull
  public final View activityVerifyFourLineView;

  @NonNull
  public final AppCompatEditText activityVerifyFourTv;

  @NonNull
  public final LinearLayout activityVerifyLayout;

  @NonNull
  public final View activityVerifyOneLineView;

  @NonNull
  public final AppCompatEditText activityVerifyOneTv;

  @NonNull
  public final View activityVerifySixLineView;

  @NonNull
  public final AppCompatEditText activityVerifySixTv;

  @NonNull
  public final View activityVerifyThreeLineView;

  @NonNull
  public final AppCompatEditText activityVerifyThreeTv;

  /**
   * The one Tv field that is an AppCompatTextView rather than an edit field.
   */
  @NonNull
  public final AppCompatTextView activityVerifyTitleTv;

  @NonNull
  public final View activityVerifyTwoLineView;

  @NonNull
  public final AppCompatEditText activityVerifyTwoTv;

  @NonNull
  public final FrameLayout activityWizardPagerLayout;

  @NonNull
  public final ImageView toolbarBackIv;

  /**
   * Takes views in field order; because several parameters share the types View and
   * AppCompatEditText, swapping two of them would still compile, so the call in bind must keep
   * this exact order.
   */
  private ActivityVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton activityVerifyContinueBtn, @NonNull View activityVerifyFiveLineView,
      @NonNull AppCompatEditText activityVerifyFiveTv, @NonNull View activityVerifyFourLineView,
      @NonNull AppCompatEditText activityVerifyFourTv, @NonNull LinearLayout activityVerifyLayout,
      @NonNull View activityVerifyOneLineView, @NonNull AppCompatEditText activityVerifyOneTv,
      @NonNull View activityVerifySixLineView, @NonNull AppCompatEditText activityVerifySixTv,
      @NonNull View activityVerifyThreeLineView, @NonNull AppCompatEditText activityVerifyThreeTv,
      @NonNull AppCompatTextView activityVerifyTitleTv,
      @NonNull View activityVerifyTwoLineView, @NonNull AppCompatEditText activityVerifyTwoTv,
      @NonNull FrameLayout activityWizardPagerLayout, @NonNull ImageView toolbarBackIv) {
    this.rootView = rootView;
    this.activityVerifyContinueBtn = activityVerifyContinueBtn;
    this.activityVerifyFiveLineView = activityVerifyFiveLineView;
    this.activityVerifyFiveTv = activityVerifyFiveTv;
    this.activityVerifyFourLineView = activityVerifyFourLineView;
    this.activityVerifyFourTv = activityVerifyFourTv;
    this.activityVerifyLayout = activityVerifyLayout;
    this.activityVerifyOneLineView = activityVerifyOneLineView;
    this.activityVerifyOneTv = activityVerifyOneTv;
    this.activityVerifySixLineView = activityVerifySixLineView;
    this.activityVerifySixTv = activityVerifySixTv;
    this.activityVerifyThreeLineView = activityVerifyThreeLineView;
    this.activityVerifyThreeTv = activityVerifyThreeTv;
    this.activityVerifyTitleTv = activityVerifyTitleTv;
    this.activityVerifyTwoLineView = activityVerifyTwoLineView;
    this.activityVerifyTwoTv = activityVerifyTwoTv;
    this.activityWizardPagerLayout = activityWizardPagerLayout;
    this.toolbarBackIv = toolbarBackIv;
  }

  /**
   * Returns the view passed to bind, already typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is refused here so the inflater returns
    // the layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    // attachToParent true requires a non-null parent; the root is added before bind runs, so a
    // bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout containing all 17 ids, or construction fails
   * with ClassCastException after every lookup passed.
   */
  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, when one returns null, control leaves this labeled
    // block with id naming the view that was missing.
    missingId: {
      id = R.id.activity_verify_continueBtn;
      // The lookup result is cast to the variable type, so a view of the wrong class under this id
      // fails with ClassCastException instead of the missing-view message.
      AppCompatButton activityVerifyContinueBtn = ViewBindings.findChildViewById(rootView, R.id.activity_verify_continueBtn);
      if (activityVerifyContinueBtn != null) {
        id = R.id.activity_verify_five_line_view;
        // As a plain View, this lookup can only fail by being absent; no narrower class is
        // required.
        View activityVerifyFiveLineView = ViewBindings.findChildViewById(rootView, R.id.activity_verify_five_line_view);
        if (activityVerifyFiveLineView != null) {
          id = R.id.activity_verify_five_tv;
          AppCompatEditText activityVerifyFiveTv = ViewBindings.findChildViewById(rootView, R.id.activity_verify_five_tv);
          if (activityVerifyFiveTv != null) {
            id = R.id.activity_verify_four_line_view;
            View activityVerifyFourLineView = ViewBindings.findChildViewById(rootView, R.id.activity_verify_four_line_view);
            if (activityVerifyFourLineView != null) {
              id = R.id.activity_verify_four_tv;
              AppCompatEditText activityVerifyFourTv = ViewBindings.findChildViewById(rootView, R.id.activity_verify_four_tv);
              if (activityVerifyFourTv != null) {
                id = R.id.activity_verify_layout;
                LinearLayout activityVerifyLayout = ViewBindings.findChildViewById(rootView, R.id.activity_verify_layout);
                if (activityVerifyLayout != null) {
                  id = R.id.activity_verify_one_line_view;
                  View activityVerifyOneLineView = ViewBindings.findChildViewById(rootView, R.id.activity_verify_one_line_view);
                  if (activityVerifyOneLineView != null) {
                    // Lookups stop at the first null in id-name order: if one_tv and two_tv were
                    // both missing, the message names one_tv, and two_tv is never looked up on
                    // that call.
                    id = R.id.activity_verify_one_tv;
                    AppCompatEditText activityVerifyOneTv = ViewBindings.findChildViewById(rootView, R.id.activity_verify_one_tv);
                    if (activityVerifyOneTv != null) {
                      id = R.id.activity_verify_six_line_view;
                      View activityVerifySixLineView = ViewBindings.findChildViewById(rootView, R.id.activity_verify_six_line_view);
                      if (activityVerifySixLineView != null) {
                        id = R.id.activity_verify_six_tv;
                        AppCompatEditText activityVerifySixTv = ViewBindings.findChildViewById(rootView, R.id.activity_verify_six_tv);
                        if (activityVerifySixTv != null) {
                          id = R.id.activity_verify_three_line_view;
                          View activityVerifyThreeLineView = ViewBindings.findChildViewById(rootView, R.id.activity_verify_three_line_view);
                          if (activityVerifyThreeLineView != null) {
                            id = R.id.activity_verify_three_tv;
                            AppCompatEditText activityVerifyThreeTv = ViewBindings.findChildViewById(rootView, R.id.activity_verify_three_tv);
                            if (activityVerifyThreeTv != null) {
                              id = R.id.activity_verify_titleTv;
                              AppCompatTextView activityVerifyTitleTv = ViewBindings.findChildViewById(rootView, R.id.activity_verify_titleTv);
                              if (activityVerifyTitleTv != null) {
                                id = R.id.activity_verify_two_line_view;
                                View activityVerifyTwoLineView = ViewBindings.findChildViewById(rootView, R.id.activity_verify_two_line_view);
                                if (activityVerifyTwoLineView != null) {
                                  id = R.id.activity_verify_two_tv;
                                  AppCompatEditText activityVerifyTwoTv = ViewBindings.findChildViewById(rootView, R.id.activity_verify_two_tv);
                                  if (activityVerifyTwoTv != null) {
                                    // The last two checks use ids outside the activity_verify
                                    // prefix but are just as required; the chain still stops on
                                    // either being absent.
                                    id = R.id.activity_wizard_pager_layout;
                                    FrameLayout activityWizardPagerLayout = ViewBindings.findChildViewById(rootView, R.id.activity_wizard_pager_layout);
                                    if (activityWizardPagerLayout != null) {
                                      id = R.id.toolbar_back_iv;
                                      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, R.id.toolbar_back_iv);
                                      if (toolbarBackIv != null) {
                                        // Reached only when all 17 lookups succeeded; the
                                        // arguments are passed in the constructor's parameter
                                        // order.
                                        return new ActivityVerifyBinding((RelativeLayout) rootView,
                                            activityVerifyContinueBtn, activityVerifyFiveLineView,
                                            activityVerifyFiveTv, activityVerifyFourLineView,
                                            activityVerifyFourTv, activityVerifyLayout, activityVerifyOneLineView,
                                            activityVerifyOneTv, activityVerifySixLineView, activityVerifySixTv,
                                            activityVerifyThreeLineView, activityVerifyThreeTv, activityVerifyTitleTv,
                                            activityVerifyTwoLineView, activityVerifyTwoTv, activityWizardPagerLayout,
                                            toolbarBackIv);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Turns the failing id into its package:type/entry resource name; an id these resources do not
    // know throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
