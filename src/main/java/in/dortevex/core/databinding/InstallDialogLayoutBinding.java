/*
 * Gives typed access to eight required descendants of the install_dialog_layout tree: one
 * LinearLayout, two ImageViews and five TextViews. inflate creates the tree and hands its root to
 * bind, and bind can also be called on its own with a tree inflated elsewhere. bind checks the
 * children one at a time in a fixed order and stops at the first one it cannot find. It then
 * throws a NullPointerException whose message carries that view's resource name. Only when all
 * eight exist is the root cast to LinearLayout and the binding built.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class InstallDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionInstall;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * Private, so every instance comes from bind and has passed all eight null checks.
   */
  private InstallDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionInstall, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.actionInstall = actionInstall;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is neither attached nor given LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only as the source of LayoutParams. Attaching is done by addView below so
    // that bind always receives the new root and never the parent. A true flag with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.install_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallDialogLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    missingId: {
      // action_install is checked first. For example, if both action_install and tv_app_version
      // are absent, id still holds R.id.action_install when the block is left, so only that name
      // appears in the message.
      id = R.id.action_install;
      LinearLayout actionInstall = ViewBindings.findChildViewById(rootView, id);
      if (actionInstall == null) {
        break missingId;
      }

      // getResourceName turns the ids below into a name for the error, and throws
      // Resources.NotFoundException if an id is not a known resource.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      return new InstallDialogLayoutBinding((LinearLayout) rootView, actionInstall, imageView,
          imageView2, textView, textView2, textView3, textView4, tvAppVersion);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
