/*
 * Wraps the padding layout, keeping its root as a plain View with no cast and no children, so bind
 * accepts any non-null View. inflate inflates the layout and, if asked, adds it to the parent
 * before binding.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;

public final class PaddingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PaddingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaddingBinding bind(@NonNull View rootView) {
    // Null is the only input bind rejects.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaddingBinding(rootView);
  }
}
