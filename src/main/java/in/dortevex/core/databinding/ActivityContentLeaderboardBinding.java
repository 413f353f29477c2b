/*
 * View binding for activity_content_leaderboard that binds no child views. bind only checks and
 * casts the root, and the inflate methods inflate the layout and hand its root to bind.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import in.dortevex.core.R;

/** Binding for R.layout.activity_content_leaderboard: the frame holding the leaderboard's navigation host. */
public final class ActivityContentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityContentLeaderboardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand after inflating, so bind receives the layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_content_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentLeaderboardBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new ActivityContentLeaderboardBinding((FrameLayout) rootView);
  }
}
