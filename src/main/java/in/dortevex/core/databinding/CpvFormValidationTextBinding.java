/*
 * Wraps the cpv_form_validation_text layout, whose root is itself the only bound view, an
 * AppCompatTextView; both inflate overloads end in bind, which does no child lookups.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBinding;

public final class CpvFormValidationTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textViewSummary;

  private CpvFormValidationTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textViewSummary) {
    this.rootView = rootView;
    this.textViewSummary = textViewSummary;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CpvFormValidationTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpvFormValidationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cpv_form_validation_text, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpvFormValidationTextBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException that names rootView, before any cast can
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textViewSummary and the root are one object, so getRoot and textViewSummary return the same
    // view; a root of another type fails this cast with ClassCastException.
    AppCompatTextView textViewSummary = ((AppCompatTextView) rootView);

    return new CpvFormValidationTextBinding((AppCompatTextView) rootView, textViewSummary);
  }
}
