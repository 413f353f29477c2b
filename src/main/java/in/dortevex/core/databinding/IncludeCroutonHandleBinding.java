/*
 * Binds a layout whose FrameLayout root is also its only bound view, so bind makes no child
 * lookups and cannot fail over a missing id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import in.dortevex.core.R;

/** Binding for R.layout.include_crouton_handle: croutonViewGroup, the root, is the group that croutons are shown in. */
public final class IncludeCroutonHandleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout croutonViewGroup;

  /**
   * bind passes the same object for both arguments, so getRoot and croutonViewGroup refer to one
   * view.
   */
  private IncludeCroutonHandleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout croutonViewGroup) {
    this.rootView = rootView;
    this.croutonViewGroup = croutonViewGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCroutonHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCroutonHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the view is added to it only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_crouton_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCroutonHandleBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose fields are both null; this check fails fast with the argument's name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new IncludeCroutonHandleBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
