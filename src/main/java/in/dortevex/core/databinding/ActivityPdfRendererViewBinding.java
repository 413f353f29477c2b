/*
 * Wraps the activity_pdf_renderer_view layout, whose only bound view is its LinearLayout root.
 * bind does no child lookups. It rejects a null root and otherwise casts it, so any view that is
 * not a LinearLayout fails with ClassCastException.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPdfRendererViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityPdfRendererViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfRendererViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfRendererViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root instead of parent, which is the view bind
    // expects. Attaching afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_renderer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfRendererViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPdfRendererViewBinding((LinearLayout) rootView);
  }
}
