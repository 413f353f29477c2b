/*
 * Wraps the toolbar_shadow layout, whose only content is its FrameLayout root, so the binding
 * needs no child lookups. inflate builds that view and passes it to bind, which checks for null
 * and then casts.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBinding;

public final class ToolbarShadowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout toolBarShadowLayout;

  private ToolbarShadowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout toolBarShadowLayout) {
    this.rootView = rootView;
    this.toolBarShadowLayout = toolBarShadowLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching, when asked for, happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarShadowBinding bind(@NonNull View rootView) {
    // The check is explicit because the annotation alone does not stop a null argument at runtime.
    // Without it, the cast below would let null through and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout; no id check is made.
    FrameLayout toolBarShadowLayout = (FrameLayout) rootView;

    return new ToolbarShadowBinding((FrameLayout) rootView, toolBarShadowLayout);
  }
}
