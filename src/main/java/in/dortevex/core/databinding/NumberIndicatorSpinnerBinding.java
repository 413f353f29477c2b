/*
 * Wraps the number_indicator_spinner layout, whose root is a RelativeLayout, and exposes that same
 * root a second time as numberIndicatorSpinnerContent. bind does no child lookups: it only checks
 * for null and casts, so any non-null RelativeLayout passes.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;

public final class NumberIndicatorSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, not a child, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final RelativeLayout numberIndicatorSpinnerContent;

  private NumberIndicatorSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout numberIndicatorSpinnerContent) {
    this.rootView = rootView;
    this.numberIndicatorSpinnerContent = numberIndicatorSpinnerContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberIndicatorSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberIndicatorSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.number_indicator_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberIndicatorSpinnerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails this cast with a ClassCastException.
    RelativeLayout numberIndicatorSpinnerContent = (RelativeLayout) rootView;

    return new NumberIndicatorSpinnerBinding((RelativeLayout) rootView,
        numberIndicatorSpinnerContent);
  }
}
