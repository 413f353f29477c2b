/*
 * Binds tts_fab_button, a RelativeLayout root holding an image view and a floating action button.
 * inflate creates the hierarchy and calls bind. bind finds btnTts and then fabtts by id, and
 * exposes the root twice: through getRoot and as the ttsRoot field.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TtsFabButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnTts;

  @NonNull
  public final FloatingActionButton fabtts;

  /**
   * Same object as rootView, set from the one cast in bind; changes made through either reference
   * affect the same view.
   */
  @NonNull
  public final RelativeLayout ttsRoot;

  private TtsFabButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnTts,
      @NonNull FloatingActionButton fabtts, @NonNull RelativeLayout ttsRoot) {
    this.rootView = rootView;
    this.btnTts = btnTts;
    this.fabtts = fabtts;
    this.ttsRoot = ttsRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtsFabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtsFabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Attaching is the separate addView step and needs
    // a non-null parent when requested.
    View root = inflater.inflate(R.layout.tts_fab_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtsFabButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // btnTts is checked before fabtts, so if both are missing the message names btnTts.
      id = R.id.btnTts;
      ImageView btnTts = ViewBindings.findChildViewById(rootView, id);
      if (btnTts == null) {
        break missingId;
      }

      id = R.id.fabtts;
      FloatingActionButton fabtts = ViewBindings.findChildViewById(rootView, id);
      if (fabtts == null) {
        break missingId;
      }

      // The root needs no child lookup because it is the view passed in; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout ttsRoot = (RelativeLayout) rootView;

      return new TtsFabButtonBinding((RelativeLayout) rootView, btnTts, fabtts, ttsRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
