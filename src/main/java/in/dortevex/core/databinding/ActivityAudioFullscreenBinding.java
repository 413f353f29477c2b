/*
 * View binding for activity_audio_fullscreen. bind checks each required view by id, binds the
 * included toolbar through its own binding class and builds an immutable holder. The inflate
 * methods inflate the layout and pass its root to bind. A missing view ends bind with a
 * NullPointerException that names the view's resource.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.application.ui.view.DiscreteSeekBar;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds activity_audio_fullscreen: the views that its callers use.
 */
public final class ActivityAudioFullscreenBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is the same object as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Binding of the included toolbar layout, not a plain view.
   */
  @NonNull
  public final ToolbarPlainNextBinding toolbar;

  @NonNull
  public final AppCompatImageView fragmentAudioDetailImageView;

  @NonNull
  public final DiscreteSeekBar fragmentAudioFullDetailSeekBar;

  @NonNull
  public final AppCompatTextView fragmentAudioDetailSeekBarTv;

  @NonNull
  public final AppCompatTextView fragmentAudioDetailTotalTv;

  private ActivityAudioFullscreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout,
      @NonNull ToolbarPlainNextBinding toolbar,
      @NonNull AppCompatImageView fragmentAudioDetailImageView,
      @NonNull DiscreteSeekBar fragmentAudioFullDetailSeekBar,
      @NonNull AppCompatTextView fragmentAudioDetailSeekBarTv,
      @NonNull AppCompatTextView fragmentAudioDetailTotalTv) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.fragmentAudioDetailImageView = fragmentAudioDetailImageView;
    this.fragmentAudioFullDetailSeekBar = fragmentAudioFullDetailSeekBar;
    this.fragmentAudioDetailSeekBarTv = fragmentAudioDetailSeekBarTv;
    this.fragmentAudioDetailTotalTv = fragmentAudioDetailTotalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand. An attaching inflate would return the
    // parent, so this way bind gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_audio_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioFullscreenBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break the value names the view that was not
    // found.
    int id;
    missingId: {
      // The root itself is rootLayout. The cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      View toolbar_view = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_view == null) {
        break missingId;
      }
      // Binding the include checks that layout's own views and can throw in the same way.
      ToolbarPlainNextBinding toolbar = ToolbarPlainNextBinding.bind(toolbar_view);

      id = R.id.fragmentAudioDetailImageView;
      AppCompatImageView fragmentAudioDetailImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioDetailImageView == null) {
        break missingId;
      }

      id = R.id.fragmentAudioFullDetailSeekBar;
      DiscreteSeekBar fragmentAudioFullDetailSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioFullDetailSeekBar == null) {
        break missingId;
      }

      id = R.id.fragmentAudioDetailSeekBarTv;
      AppCompatTextView fragmentAudioDetailSeekBarTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioDetailSeekBarTv == null) {
        break missingId;
      }

      id = R.id.fragmentAudioDetailTotalTv;
      AppCompatTextView fragmentAudioDetailTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioDetailTotalTv == null) {
        break missingId;
      }

      // Reached only when all five lookups have found a view.
      return new ActivityAudioFullscreenBinding((LinearLayout) rootView, rootLayout, toolbar, fragmentAudioDetailImageView, fragmentAudioFullDetailSeekBar, fragmentAudioDetailSeekBarTv, fragmentAudioDetailTotalTv);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
