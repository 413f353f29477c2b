/*
 * Binds the views of the activity_redirection_from_sdk layout to typed fields. Each inflate
 * overload builds the view tree and hands its root to bind, which looks up three required children
 * by ID and passes them with the root to the private constructor. The root must be a
 * ConstraintLayout, because bind casts it. If a child is missing, no binding is built and a
 * NullPointerException names the missing resource.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.ui.view.LoadingDots;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRedirectionFromSdkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout autologinLayout;

  @NonNull
  public final LoadingDots dotanimation;

  @NonNull
  public final ImageView imageView;

  private ActivityRedirectionFromSdkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout autologinLayout, @NonNull LoadingDots dotanimation,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.autologinLayout = autologinLayout;
    this.dotanimation = dotanimation;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedirectionFromSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedirectionFromSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, so it returns the layout's own root rather than
    // the parent, and attaching is done by hand. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_redirection_from_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedirectionFromSdkBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the ID that failed, which
    // skips construction.
    missingId: {
      id = R.id.autologin_layout;
      LinearLayout autologinLayout = ViewBindings.findChildViewById(rootView, id);
      if (autologinLayout == null) {
        break missingId;
      }

      id = R.id.dotanimation;
      LoadingDots dotanimation = ViewBindings.findChildViewById(rootView, id);
      if (dotanimation == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded. The cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ActivityRedirectionFromSdkBinding((ConstraintLayout) rootView, autologinLayout,
          dotanimation, imageView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
