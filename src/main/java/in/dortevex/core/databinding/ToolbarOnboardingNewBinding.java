/*
 * Gives callers the Toolbar root of toolbar_onboarding_new through a binding object. Inflating
 * goes through the three-argument inflate, which always ends in bind, the single place that builds
 * an instance.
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

/** Binding for R.layout.toolbar_onboarding_new; callers use only its root. */
public final class ToolbarOnboardingNewBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private ToolbarOnboardingNewBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarOnboardingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarOnboardingNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives the same result as attaching at once,
    // while keeping the layout params drawn from the parent.
    View root = inflater.inflate(R.layout.toolbar_onboarding_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarOnboardingNewBinding bind(@NonNull View rootView) {
    // A null view fails with a NullPointerException naming rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ToolbarOnboardingNewBinding((Toolbar) rootView);
  }
}
