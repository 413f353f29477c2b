/*
 * Binds the onboarding_locaked_package_dialog layout, a ConstraintLayout root with a close button
 * and a message text view. inflate builds the view tree and passes it to bind. bind finds both
 * children and, if either is absent, throws with the missing id's name, so a returned instance
 * always has both set.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class OnboardingLocakedPackageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton dialogCloseBtn;

  @NonNull
  public final AppCompatTextView dialogMessage;

  private OnboardingLocakedPackageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton dialogCloseBtn, @NonNull AppCompatTextView dialogMessage) {
    this.rootView = rootView;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLocakedPackageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLocakedPackageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, when requested, happens through the
    // addView call below.
    View root = inflater.inflate(R.layout.onboarding_locaked_package_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLocakedPackageDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error can name it after a break.
    int id;
    missingId: {
      id = R.id.dialog_close_btn;
      AppCompatButton dialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      // Checked only after dialogCloseBtn is found, so when both views are absent the message
      // names dialog_close_btn.
      id = R.id.dialog_message;
      AppCompatTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new OnboardingLocakedPackageDialogBinding((ConstraintLayout) rootView, dialogCloseBtn,
          dialogMessage);
    }
    // Resolves the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
