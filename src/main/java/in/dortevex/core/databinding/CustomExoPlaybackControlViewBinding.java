/*
 * Binds the custom_exo_playback_control_view layout. The root is a LinearLayout holding a
 * DefaultTimeBar, position and duration text views, play, pause, rewind and fast-forward image
 * buttons, and a plain view with id exo_progress_touch_blocker. bind casts the root first, then
 * looks up the eight children in a fixed order and reports the first missing id. Both inflate
 * overloads go through bind. exoControllerLayout is the root itself, not a separate child.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CustomExoPlaybackControlViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root; no view is looked up for this field.
   */
  @NonNull
  public final LinearLayout exoControllerLayout;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View exoProgressTouchBlocker;

  @NonNull
  public final ImageButton exoRew;

  private CustomExoPlaybackControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout exoControllerLayout, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull View exoProgressTouchBlocker, @NonNull ImageButton exoRew) {
    this.rootView = rootView;
    this.exoControllerLayout = exoControllerLayout;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoProgressTouchBlocker = exoProgressTouchBlocker;
    this.exoRew = exoRew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.custom_exo_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported when that view is missing
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once rather than reporting a missing id.
      LinearLayout exoControllerLayout = (LinearLayout) rootView;

      // The order below decides which id is reported: if both exo_pause and exo_rew are absent,
      // exo_pause is checked first and is the one named.
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, R.id.exo_duration);
      if (exoDuration != null) {
        id = R.id.exo_ffwd;
        ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, R.id.exo_ffwd);
        if (exoFfwd != null) {
          id = R.id.exo_pause;
          ImageButton exoPause = ViewBindings.findChildViewById(rootView, R.id.exo_pause);
          if (exoPause != null) {
            id = R.id.exo_play;
            ImageButton exoPlay = ViewBindings.findChildViewById(rootView, R.id.exo_play);
            if (exoPlay != null) {
              id = R.id.exo_position;
              TextView exoPosition = ViewBindings.findChildViewById(rootView, R.id.exo_position);
              if (exoPosition != null) {
                id = R.id.exo_progress;
                // The lookup is generic, so if the view with this id is not a DefaultTimeBar, the
                // assignment throws ClassCastException instead of the missing-id message.
                DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, R.id.exo_progress);
                if (exoProgress != null) {
                  id = R.id.exo_progress_touch_blocker;
                  View exoProgressTouchBlocker = ViewBindings.findChildViewById(rootView, R.id.exo_progress_touch_blocker);
                  if (exoProgressTouchBlocker != null) {
                    id = R.id.exo_rew;
                    ImageButton exoRew = ViewBindings.findChildViewById(rootView, R.id.exo_rew);
                    if (exoRew != null) {
                      // Reached only when all eight lookups succeed; the root is passed twice,
                      // once as itself and once as exoControllerLayout.
                      return new CustomExoPlaybackControlViewBinding((LinearLayout) rootView,
                          exoControllerLayout, exoDuration, exoFfwd, exoPause, exoPlay, exoPosition,
                          exoProgress, exoProgressTouchBlocker, exoRew);
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // id names the last lookup attempted, which is the first one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
