/*
 * Wraps a layout whose root is a Toolbar and whose children have no bound fields, so the binding
 * holds only that root. The layout resource comes from com.application.R rather than this
 * package's R class.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import com.application.R;

public final class McabToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private McabToolbarBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static McabToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McabToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mcab_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McabToolbarBinding bind(@NonNull View rootView) {
    // bind does no ID lookups. Its only checks are this null test and the Toolbar cast below,
    // which throws ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new McabToolbarBinding((Toolbar) rootView);
  }
}
