/*
 * Turns an inflated toolbar_event_detail layout into a binding that holds just its Toolbar root.
 * inflate creates the view, attaches it on request, then hands it to bind, which checks and casts
 * it.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import in.dortevex.core.R;

/** Binding for R.layout.toolbar_event_detail; callers use only its root. */
public final class ToolbarEventDetailBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private ToolbarEventDetailBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params, so a null parent works
    // here. Only the addView below needs it non-null.
    View root = inflater.inflate(R.layout.toolbar_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarEventDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root must be a Toolbar, or the cast throws ClassCastException.
    return new ToolbarEventDetailBinding((Toolbar) rootView);
  }
}
