/*
 * Wraps the full-screen image layout, whose root must be a FrameLayout holding one
 * AppCompatImageView, and gives callers that image view. Both inflate overloads end in bind, which
 * finds the view by id and throws if it is absent, so a returned binding always has its image
 * field set.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_imageview_fullscreen: the views that its callers use.
 */
public final class FragmentImageviewFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView fragmentImageViewFullScreen;

  private FragmentImageviewFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView fragmentImageViewFullScreen) {
    this.rootView = rootView;
    this.fragmentImageViewFullScreen = fragmentImageViewFullScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageviewFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageviewFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. Attaching is then
    // done by hand, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_imageview_fullscreen, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageviewFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentImageViewFullScreen;
      AppCompatImageView fragmentImageViewFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImageViewFullScreen == null) {
        break missingId;
      }

      return new FragmentImageviewFullscreenBinding((FrameLayout) rootView, fragmentImageViewFullScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
