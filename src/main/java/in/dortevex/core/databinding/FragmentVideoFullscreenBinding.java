/*
 * Gives typed access to the fullscreen video layout: a FrameLayout root holding a PlayerView, a
 * ProgressWheel, a top LinearLayout and two AppCompatImageViews. Both inflate methods inflate
 * fragment_video_fullscreen and pass the root to bind. bind looks up the five children in
 * declaration order and builds the binding only if all of them are present. A missing view stops
 * the lookups at once and raises a NullPointerException naming that view's resource.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.application.ui.view.ProgressWheel;
import com.google.android.exoplayer2.ui.PlayerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_video_fullscreen: the views that its callers use.
 */
public final class FragmentVideoFullscreenBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView fragmentVideoFullScreenVideoView;

  @NonNull
  public final ProgressWheel fragmentVideoFullScreenProgressWheel;

  @NonNull
  public final LinearLayout fragmentVideoFullScreenMediaControllerLayoutTop;

  @NonNull
  public final AppCompatImageView fragmentVideoFullScreenMediaControllerFullScreenIv;

  @NonNull
  public final AppCompatImageView fragmentVideoFullScreenMediaControllerRotationIv;

  /**
   * Reached only from bind, after each of the five views has been checked for null.
   */
  private FragmentVideoFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView fragmentVideoFullScreenVideoView,
      @NonNull ProgressWheel fragmentVideoFullScreenProgressWheel,
      @NonNull LinearLayout fragmentVideoFullScreenMediaControllerLayoutTop,
      @NonNull AppCompatImageView fragmentVideoFullScreenMediaControllerFullScreenIv,
      @NonNull AppCompatImageView fragmentVideoFullScreenMediaControllerRotationIv) {
    this.rootView = rootView;
    this.fragmentVideoFullScreenVideoView = fragmentVideoFullScreenVideoView;
    this.fragmentVideoFullScreenProgressWheel = fragmentVideoFullScreenProgressWheel;
    this.fragmentVideoFullScreenMediaControllerLayoutTop = fragmentVideoFullScreenMediaControllerLayoutTop;
    this.fragmentVideoFullScreenMediaControllerFullScreenIv = fragmentVideoFullScreenMediaControllerFullScreenIv;
    this.fragmentVideoFullScreenMediaControllerRotationIv = fragmentVideoFullScreenMediaControllerRotationIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is responsible for placing the root
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only shapes the LayoutParams,
    // and the view is added below only if attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_video_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFullscreenBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the code after the block knows which view was
    // missing.
    int id;
    // Example: if only the rotation image view is absent, the first four lookups pass, id holds
    // fragmentVideoFullScreenMediaControllerRotationIv, and the break skips the constructor call.
    missingId: {
      id = R.id.fragmentVideoFullScreenVideoView;
      PlayerView fragmentVideoFullScreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoFullScreenVideoView == null) {
        break missingId;
      }

      id = R.id.fragmentVideoFullScreenProgressWheel;
      ProgressWheel fragmentVideoFullScreenProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoFullScreenProgressWheel == null) {
        break missingId;
      }

      id = R.id.fragmentVideoFullScreenMediaControllerLayoutTop;
      LinearLayout fragmentVideoFullScreenMediaControllerLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoFullScreenMediaControllerLayoutTop == null) {
        break missingId;
      }

      id = R.id.fragmentVideoFullScreenMediaControllerFullScreenIv;
      AppCompatImageView fragmentVideoFullScreenMediaControllerFullScreenIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoFullScreenMediaControllerFullScreenIv == null) {
        break missingId;
      }

      id = R.id.fragmentVideoFullScreenMediaControllerRotationIv;
      AppCompatImageView fragmentVideoFullScreenMediaControllerRotationIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoFullScreenMediaControllerRotationIv == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentVideoFullscreenBinding((FrameLayout) rootView, fragmentVideoFullScreenVideoView, fragmentVideoFullScreenProgressWheel, fragmentVideoFullScreenMediaControllerLayoutTop, fragmentVideoFullScreenMediaControllerFullScreenIv, fragmentVideoFullScreenMediaControllerRotationIv);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
