/*
 * View binding for activity_image_fullscreen whose one public field is the root itself. The
 * inflate methods inflate the layout and pass its root to bind, which casts the root and wraps it.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds activity_image_fullscreen: the views that its callers use.
 */
public final class ActivityImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ActivityImageFullscreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageFullscreenBinding bind(@NonNull View rootView) {
    // The only bound view is the root itself, so nothing can be missing.
    LinearLayout rootLayout = (LinearLayout) rootView;
    // Both casts throw ClassCastException when the root is not a LinearLayout.
    return new ActivityImageFullscreenBinding((LinearLayout) rootView, rootLayout);
  }
}
