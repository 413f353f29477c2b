/*
 * Binds the activity_video_fullscreen layout, whose LinearLayout root must contain a view with id
 * fragment_video_fullscreen; that view is wrapped in a FragmentVideoFullscreenBinding. inflate
 * inflates the layout and passes its root to bind, which throws a NullPointerException naming the
 * id when it is absent.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityVideoFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentVideoFullscreenBinding fragmentVideoFullscreen;

  /**
   * Refers to the same object as rootView: bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ActivityVideoFullscreenBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentVideoFullscreenBinding fragmentVideoFullscreen,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.fragmentVideoFullscreen = fragmentVideoFullscreen;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_fullscreen, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup in this method, so it is the only id that can ever appear in the
      // exception.
      id = R.id.fragment_video_fullscreen;
      View fragmentVideoFullscreen = ViewBindings.findChildViewById(rootView, R.id.fragment_video_fullscreen);
      if (fragmentVideoFullscreen != null) {
        FragmentVideoFullscreenBinding binding_fragmentVideoFullscreen = FragmentVideoFullscreenBinding.bind(fragmentVideoFullscreen);
        // No lookup is made for rootLayout, so it can never be reported missing; a root that is
        // not a LinearLayout fails here with ClassCastException.
        LinearLayout rootLayout = (LinearLayout) rootView;

        return new ActivityVideoFullscreenBinding((LinearLayout) rootView, binding_fragmentVideoFullscreen,
            rootLayout);
      }
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
