/*
 * Binds the dialog_action_invite layout, a FrameLayout root holding an ObservableRecyclerView and
 * a submit TextView. bind finds the recycler view first, then the text view, and throws naming the
 * first one not found. Both inflate overloads end in bind.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.ui.view.ObservableRecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogActionInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The generic lookup assigns into this type, so a view with this id of another class throws
   * ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final ObservableRecyclerView dialogActionInviteRecyclerView;

  /**
   * Declared as TextView, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView dialogActionInviteSubmitTv;

  private DialogActionInviteBinding(@NonNull FrameLayout rootView,
      @NonNull ObservableRecyclerView dialogActionInviteRecyclerView,
      @NonNull TextView dialogActionInviteSubmitTv) {
    this.rootView = rootView;
    this.dialogActionInviteRecyclerView = dialogActionInviteRecyclerView;
    this.dialogActionInviteSubmitTv = dialogActionInviteSubmitTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_action_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionInviteBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported when that view is missing
    int id;
    missingId: {
      // If the recycler view is missing, id stays at dialogActionInviteRecyclerView and the submit
      // view is never looked up.
      id = R.id.dialogActionInviteRecyclerView;
      ObservableRecyclerView dialogActionInviteRecyclerView = ViewBindings.findChildViewById(rootView, R.id.dialogActionInviteRecyclerView);
      if (dialogActionInviteRecyclerView != null) {
        id = R.id.dialogActionInviteSubmitTv;
        TextView dialogActionInviteSubmitTv = ViewBindings.findChildViewById(rootView, R.id.dialogActionInviteSubmitTv);
        if (dialogActionInviteSubmitTv != null) {
          // The root must be a FrameLayout or this cast throws ClassCastException after both
          // lookups succeed.
          return new DialogActionInviteBinding((FrameLayout) rootView, dialogActionInviteRecyclerView,
              dialogActionInviteSubmitTv);
        }
      }
      break missingId;
    }
    // A NullPointerException is thrown instead of returning a binding with missing views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
