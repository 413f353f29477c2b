/*
 * Binds toolbar_plain_next, a Toolbar root holding a back image view, and exposes that image view
 * as a field. inflate creates the layout and passes it to bind, which looks up the image view
 * among the root's children. A missing view fails with an exception that names its resource id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Binding for R.layout.toolbar_plain_next: the toolbar with its back button. */
public final class ToolbarPlainNextBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView toolbarBackIv;

  private ToolbarPlainNextBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView toolbarBackIv) {
    this.rootView = rootView;
    this.toolbarBackIv = toolbarBackIv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPlainNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPlainNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind sees the same view either way. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_plain_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPlainNextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Leaving this labelled block by break skips the return, so id still holds the id that failed
    // and the code after the block reports it.
    missingId: {
      id = R.id.toolbar_back_iv;
      AppCompatImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      // Reached only when the image view was found. The root itself must be a Toolbar, or the cast
      // throws.
      return new ToolbarPlainNextBinding((Toolbar) rootView, toolbarBackIv);
    }
    // Turns the numeric id into its full resource name, such as the package, type and entry name,
    // so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
