/*
 * Binds the performance_module_item layout, a LinearLayout root with a CardView, a CircleImageView
 * and three text views, to typed fields for callers that fill in the item. inflate inflates the
 * layout and delegates to bind, which resolves the five child ids in order and throws naming the
 * first absent one. The ids cd_module_view, imageView_icon, textViewModuleName and
 * vilt_module_notifications_badge are also read by PerformanceQuickItemBinding, which declares
 * cd_module_view as a FrameLayout and imageView_icon as an ImageView, so the view under each id
 * must fit whichever binding reads it.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.application.ui.view.CircleImageView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PerformanceModuleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdModuleView;

  @NonNull
  public final CircleImageView imageViewIcon;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final AppCompatTextView textViewModuleName;

  @NonNull
  public final TextView viltModuleNotificationsBadge;

  private PerformanceModuleItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdModuleView, @NonNull CircleImageView imageViewIcon,
      @NonNull TextView textView4, @NonNull AppCompatTextView textViewModuleName,
      @NonNull TextView viltModuleNotificationsBadge) {
    this.rootView = rootView;
    this.cdModuleView = cdModuleView;
    this.imageViewIcon = imageViewIcon;
    this.textView4 = textView4;
    this.textViewModuleName = textViewModuleName;
    this.viltModuleNotificationsBadge = viltModuleNotificationsBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformanceModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the attach is done by calling addView
    // on it.
    View root = inflater.inflate(R.layout.performance_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceModuleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cd_module_view;
      // findChildViewById returns whatever view carries this id; assigning it to CardView fails
      // with a ClassCastException if the layout holds another type under the same id.
      CardView cdModuleView = ViewBindings.findChildViewById(rootView, id);
      if (cdModuleView == null) {
        break missingId;
      }

      id = R.id.imageView_icon;
      CircleImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // Required like the other children; its absence throws just as theirs does.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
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

      // Reached only when all five lookups succeeded; the root cast requires a LinearLayout.
      return new PerformanceModuleItemBinding((LinearLayout) rootView, cdModuleView, imageViewIcon,
          textView4, textViewModuleName, viltModuleNotificationsBadge);
    }
    // Names the id that was being looked up when the check broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
