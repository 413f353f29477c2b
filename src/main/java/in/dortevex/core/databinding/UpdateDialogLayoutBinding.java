/*
 * Binds update_dialog_layout, a LinearLayout root with an install container, two images and four
 * text views. inflate builds the hierarchy and passes the root to bind. bind resolves all seven
 * children by id in a fixed order and constructs the binding only when none is missing; otherwise
 * it throws a NullPointerException naming the first absent id.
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

public final class UpdateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionInstall;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null before calling it.
   */
  private UpdateDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionInstall, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull TextView textView4, @NonNull TextView tvAppVersion,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionInstall = actionInstall;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.textView4 = textView4;
    this.tvAppVersion = tvAppVersion;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the full form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's own root, not parent; parent only shapes the layout params. When
    // attaching is requested, addView is called on parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.update_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // There are seven lookups in this order: action_install, imageView, imageView2, textView4,
      // tvAppVersion, tvMessage, tvTitle. For example, if textView4 and tvTitle were both absent,
      // the first three lookups would succeed, textView4 would break out of the block, and the
      // message would name textView4 only.
      id = R.id.action_install;
      LinearLayout actionInstall = ViewBindings.findChildViewById(rootView, id);
      if (actionInstall == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views were found. The root cast then requires the passed view to be a
      // LinearLayout; otherwise it throws ClassCastException.
      return new UpdateDialogLayoutBinding((LinearLayout) rootView, actionInstall, imageView,
          imageView2, textView4, tvAppVersion, tvMessage, tvTitle);
    }
    // The id left by the failing step becomes its package:type/name string, appended after the
    // fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
