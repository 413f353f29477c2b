// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which the
// Maven registry does not serve: the type every generated layout binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  /** The outermost view of the bound layout. */
  @NonNull
  View getRoot();
}
