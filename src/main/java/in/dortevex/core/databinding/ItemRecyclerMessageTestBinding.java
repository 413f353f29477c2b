/*
 * Binds the item_recycler_message_test layout, whose root is a ShadowView, to three required
 * children: a CircleImageView and two text views. inflate builds the tree and hands it to bind.
 * bind creates the instance only when every id resolves; otherwise it throws with the first
 * missing id's name.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.ui.view.CircleImageView;
import com.application.utils.shadow.ShadowView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerMessageTestBinding implements ViewBinding {
  /**
   * Private, and returned as a ShadowView by getRoot.
   */
  @NonNull
  private final ShadowView rootView;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final AppCompatTextView txtMessage;

  @NonNull
  public final AppCompatTextView txtName;

  private ItemRecyclerMessageTestBinding(@NonNull ShadowView rootView,
      @NonNull CircleImageView imgProfile, @NonNull AppCompatTextView txtMessage,
      @NonNull AppCompatTextView txtName) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.txtMessage = txtMessage;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ShadowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerMessageTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerMessageTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for LayoutParams. A true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_message_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerMessageTestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the throw below.
    int id;
    // Lookups run imgProfile, txtMessage, txtName, and the first null breaks out with id still
    // holding that view's id.
    missingId: {
      id = R.id.imgProfile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      AppCompatTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ShadowView root throws ClassCastException only after
      // all three children are found.
      return new ItemRecyclerMessageTestBinding((ShadowView) rootView, imgProfile, txtMessage,
          txtName);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
