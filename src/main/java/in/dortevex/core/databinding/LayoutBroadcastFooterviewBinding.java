/*
 * Wraps the footer layout so callers get its load-more text view and progress wheel as typed
 * fields instead of finding them by id. Either inflate overload inflates the layout and hands the
 * root to bind, which finds both children, throws if either is absent, and builds the instance.
 * bind can also be called directly on a view inflated elsewhere. The fields are set once in the
 * private constructor and never change.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import com.application.ui.view.ProgressWheel;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds layout_broadcast_footerview: the views that its callers use.
 */
public final class LayoutBroadcastFooterviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvLoadMore;

  @NonNull
  public final ProgressWheel pwLoadMore;

  private LayoutBroadcastFooterviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvLoadMore,
      @NonNull ProgressWheel pwLoadMore) {
    this.rootView = rootView;
    this.tvLoadMore = tvLoadMore;
    this.pwLoadMore = pwLoadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBroadcastFooterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBroadcastFooterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to the
    // next step so that this call returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.layout_broadcast_footerview, parent, false);
    // With attachToParent true, parent must be non-null or the next line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBroadcastFooterviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvLoadMore;
      AppCompatTextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      id = R.id.pwLoadMore;
      ProgressWheel pwLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pwLoadMore == null) {
        break missingId;
      }

      return new LayoutBroadcastFooterviewBinding((LinearLayout) rootView, tvLoadMore, pwLoadMore);
    }
    // id still holds the id whose lookup failed, so if the first lookup returns null the message
    // names tvLoadMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
