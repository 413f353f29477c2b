/*
 * Binds the custom_badge_layout layout, a FrameLayout root with one TextView for the badge; it
 * either inflates the layout fresh or wraps an existing tree through bind.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CustomBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notificationsBadge;

  private CustomBadgeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notificationsBadge) {
    this.rootView = rootView;
    this.notificationsBadge = notificationsBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is built with no parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.custom_badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBadgeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported when that view is missing
    int id;
    missingId: {
      id = R.id.notificationsBadge;
      // Only descendants of the root are searched, so the root itself cannot satisfy this lookup
      // even if it carried this id.
      TextView notificationsBadge = ViewBindings.findChildViewById(rootView, R.id.notificationsBadge);
      if (notificationsBadge != null) {
        // A root that is not a FrameLayout makes this cast throw ClassCastException after the
        // badge is found.
        return new CustomBadgeLayoutBinding((FrameLayout) rootView, notificationsBadge);
      }
      break missingId;
    }
    // With a single lookup, id can only be R.id.notificationsBadge when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
