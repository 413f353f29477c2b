/*
 * Binds the performance_quick_item layout, a LinearLayout root holding a FrameLayout, an
 * ImageView, a nested LinearLayout and two text views, to typed fields. inflate inflates the
 * layout and then calls bind, which resolves the five ids in order and throws with the name of the
 * first one missing, so a returned instance has every field set. cd_module_view is typed
 * FrameLayout here and CardView in PerformanceModuleItemBinding, so the view under that id must
 * fit the type of whichever binding reads it.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PerformanceQuickItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cdModuleView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final LinearLayout linBg;

  @NonNull
  public final AppCompatTextView textViewModuleName;

  @NonNull
  public final TextView viltModuleNotificationsBadge;

  private PerformanceQuickItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cdModuleView, @NonNull ImageView imageViewIcon,
      @NonNull LinearLayout linBg, @NonNull AppCompatTextView textViewModuleName,
      @NonNull TextView viltModuleNotificationsBadge) {
    this.rootView = rootView;
    this.cdModuleView = cdModuleView;
    this.imageViewIcon = imageViewIcon;
    this.linBg = linBg;
    this.textViewModuleName = textViewModuleName;
    this.viltModuleNotificationsBadge = viltModuleNotificationsBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceQuickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformanceQuickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.performance_quick_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceQuickItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cd_module_view;
      // The found view must be a FrameLayout or a subclass of it; anything else fails the
      // assignment with a ClassCastException.
      FrameLayout cdModuleView = ViewBindings.findChildViewById(rootView, id);
      if (cdModuleView == null) {
        break missingId;
      }

      id = R.id.imageView_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // lin_bg is looked up after the icon, so if both are absent the message names
      // imageView_icon.
      id = R.id.lin_bg;
      LinearLayout linBg = ViewBindings.findChildViewById(rootView, id);
      if (linBg == null) {
        break missingId;
      }

      id = R.id.textViewModuleName;
      AppCompatTextView textViewModuleName =
          ViewBindings.findChildViewById(rootView, id);
      if (textViewModuleName == null) {
        break missingId;
      }

      id = R.id.vilt_module_notifications_badge;
      TextView viltModuleNotificationsBadge = ViewBindings.findChildViewById(rootView, id);
      if (viltModuleNotificationsBadge == null) {
        break missingId;
      }

      // Runs only after all five checks pass, and the root itself must be a LinearLayout for this
      // cast.
      return new PerformanceQuickItemBinding((LinearLayout) rootView, cdModuleView, imageViewIcon,
          linBg, textViewModuleName, viltModuleNotificationsBadge);
    }
    // Resolves the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
