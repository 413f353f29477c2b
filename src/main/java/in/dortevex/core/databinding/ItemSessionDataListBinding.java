/*
 * Binds a row whose LinearLayout root also serves as rootLayout, plus two ImageViews and a
 * TextView looked up by image_view_vector, file_name and image_view_lock_unlock. bind checks those
 * three in that order and throws on the first one that is missing. Otherwise it passes the root
 * twice to the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Binding for R.layout.item_session_data_list, one file of a session: its type icon, name, and lock state. */
public final class ItemSessionDataListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind makes no lookup for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView imageViewVector;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView imageViewLockUnlock;

  /**
   * rootView and rootLayout always receive the same object from bind.
   */
  private ItemSessionDataListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull ImageView imageViewVector, @NonNull TextView fileName, @NonNull ImageView imageViewLockUnlock) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.imageViewVector = imageViewVector;
    this.fileName = fileName;
    this.imageViewLockUnlock = imageViewLockUnlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionDataListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only shapes LayoutParams; adding happens only when
    // attachToParent is true, with a non-null parent.
    View root = inflater.inflate(R.layout.item_session_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionDataListBinding bind(@NonNull View rootView) {
    int id;
    // Example: if file_name is absent, image_view_vector has been found, id is left at file_name,
    // and the lock image lookup is skipped.
    missingId: {
      id = R.id.image_view_vector;
      ImageView imageViewVector = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVector == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.image_view_lock_unlock;
      ImageView imageViewLockUnlock = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLockUnlock == null) {
        break missingId;
      }

      // The root is cast twice, once for each field, so both refer to one view; a root that is not
      // a LinearLayout throws ClassCastException.
      return new ItemSessionDataListBinding((LinearLayout) rootView, (LinearLayout) rootView, imageViewVector, fileName, imageViewLockUnlock);
    }
    // Resolves the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
