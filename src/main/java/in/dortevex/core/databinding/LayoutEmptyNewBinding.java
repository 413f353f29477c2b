/*
 * Binds an empty-state layout so callers get its title and message text views and its refresh
 * button as fields. inflate inflates the layout and calls bind, and bind checks the three child
 * views in order and throws on the first missing one. The root view fills both rootView and
 * layoutEmpty, so the two fields refer to one object. All fields are final and set only in the
 * private constructor.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Binding for R.layout.layout_empty_new, the empty state: title, message and a refresh button. layoutEmpty is the root. */
public final class LayoutEmptyNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView layoutEmptyMessageTv;

  @NonNull
  public final Button layoutEmptyRefreshBtn;

  @NonNull
  public final TextView layoutEmptyTitleTv;

  private LayoutEmptyNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutEmpty, @NonNull TextView layoutEmptyMessageTv, @NonNull Button layoutEmptyRefreshBtn, @NonNull TextView layoutEmptyTitleTv) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutEmptyMessageTv = layoutEmptyMessageTv;
    this.layoutEmptyRefreshBtn = layoutEmptyRefreshBtn;
    this.layoutEmptyTitleTv = layoutEmptyTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind casts;
    // attaching happens separately.
    View root = inflater.inflate(R.layout.layout_empty_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run message, refresh button, title; if both message and title were absent, the
      // error would name layout_empty_message_tv because it is checked first.
      id = R.id.layout_empty_message_tv;
      TextView layoutEmptyMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyMessageTv == null) {
        break missingId;
      }

      id = R.id.layout_empty_refresh_btn;
      Button layoutEmptyRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyRefreshBtn == null) {
        break missingId;
      }

      id = R.id.layout_empty_title_tv;
      TextView layoutEmptyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTitleTv == null) {
        break missingId;
      }

      // layoutEmpty is not looked up, because ViewBindings.findChildViewById searches only beneath
      // the root; the root is cast and passed twice instead.
      return new LayoutEmptyNewBinding((LinearLayout) rootView, (LinearLayout) rootView, layoutEmptyMessageTv, layoutEmptyRefreshBtn, layoutEmptyTitleTv);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
