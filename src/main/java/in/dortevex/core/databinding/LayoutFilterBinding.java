/*
 * Wraps the filter layout's root LinearLayout: inflate inflates it and bind casts the given view,
 * with no child lookups.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import in.dortevex.core.R;

/** Binding for R.layout.layout_filter; callers use only its root. */
public final class LayoutFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFilterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; the parent only supplies layout params, and
    // attaching is done just below when asked.
    View root = inflater.inflate(R.layout.layout_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView instead of failing later, and a root that
    // is not a LinearLayout throws ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutFilterBinding((LinearLayout) rootView);
  }
}
