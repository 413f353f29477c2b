/*
 * Binds the dialog_award_wish layout, a LinearLayout with cancel and send AppCompatButtons and a
 * Spinner. bind checks the three in the order btn_cancel, btn_send, spnrWishes. inflate builds the
 * layout and hands its root to bind, and an existing tree can also be passed to bind directly.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogAwardWishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same R.id.btn_cancel that CropLayoutDoneCancelBinding expects on a FrameLayout; here
   * it must be an AppCompatButton, so a crop bar's tree would fail this binding's cast.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * bind only finds the Spinner; its entries come from an adapter the caller supplies.
   */
  @NonNull
  public final Spinner spnrWishes;

  private DialogAwardWishBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnSend, @NonNull Spinner spnrWishes) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.spnrWishes = spnrWishes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAwardWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAwardWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_award_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAwardWishBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported when that view is missing
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel != null) {
        id = R.id.btn_send;
        AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, R.id.btn_send);
        if (btnSend != null) {
          // Reached only after both buttons are found; if just spnrWishes is absent, the message
          // names spnrWishes.
          id = R.id.spnrWishes;
          Spinner spnrWishes = ViewBindings.findChildViewById(rootView, R.id.spnrWishes);
          if (spnrWishes != null) {
            // The cast throws ClassCastException for a root that is not a LinearLayout.
            return new DialogAwardWishBinding((LinearLayout) rootView, btnCancel, btnSend, spnrWishes);
          }
        }
      }
      break missingId;
    }
    // id holds the first lookup that returned null, since later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
