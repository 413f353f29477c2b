/*
 * Inflates or binds the PDF renderer test layout and keeps only its FrameLayout root, with no
 * child views looked up.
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

/** Binding for R.layout.fragment_pdf_renderer_basic_test; callers use only its root. */
public final class FragmentPdfRendererBasicTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPdfRendererBasicTestBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfRendererBasicTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfRendererBasicTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind gets the layout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pdf_renderer_basic_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfRendererBasicTestBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with a message naming rootView before the
    // cast. A root that is not a FrameLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentPdfRendererBasicTestBinding((FrameLayout) rootView);
  }
}
