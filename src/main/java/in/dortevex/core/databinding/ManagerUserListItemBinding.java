/*
 * Binds one manager_user_list_item view: a CardView root holding a CircleImageView, an
 * AppCompatImageView and an AppCompatTextView, each exposed as a public final field. Inflating
 * with a parent takes layout params from it without attaching unless asked. bind checks the three
 * IDs in order and throws, naming the first absent one.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.application.ui.view.CircleImageView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ManagerUserListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final AppCompatImageView ivUserRemind;

  @NonNull
  public final AppCompatTextView txtName;

  private ManagerUserListItemBinding(@NonNull CardView rootView,
      @NonNull CircleImageView imgProfile, @NonNull AppCompatImageView ivUserRemind,
      @NonNull AppCompatTextView txtName) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.ivUserRemind = ivUserRemind;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, addView runs immediately, so the caller must not add the root
    // again, because a view that already has a parent cannot be added a second time.
    View root = inflater.inflate(R.layout.manager_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerUserListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result breaks out with id naming that view.
    missingId: {
      id = R.id.imgProfile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.ivUserRemind;
      AppCompatImageView ivUserRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivUserRemind == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // All three children were found. The root must be a CardView, or the cast throws
      // ClassCastException.
      return new ManagerUserListItemBinding((CardView) rootView, imgProfile, ivUserRemind, txtName);
    }
    // getResourceName converts the stored ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
