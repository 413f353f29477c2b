/*
 * Wraps the root ConstraintLayout of a background layout: inflate creates it and bind casts the
 * view, looking up no children.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import in.dortevex.core.R;

/** Binding for R.layout.layout_onboarding_background_small, the small background that screens include; callers use only its root. */
public final class LayoutOnboardingBackgroundSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutOnboardingBackgroundSmallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingBackgroundSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingBackgroundSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_onboarding_background_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingBackgroundSmallBinding bind(@NonNull View rootView) {
    // Fails early with the message rootView on null, and a root that is not a ConstraintLayout
    // throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutOnboardingBackgroundSmallBinding((ConstraintLayout) rootView);
  }
}
