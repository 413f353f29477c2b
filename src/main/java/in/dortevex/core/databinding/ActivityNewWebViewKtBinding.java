/*
 * Binds the views of the activity_new_web_view_kt layout to typed fields: the LinearLayout root,
 * exposed as main, and four toolbar views (next label, back icon, rotate icon and title). inflate
 * builds the layout and forwards its root to bind, which casts the root and then looks up the
 * toolbar views by id in a fixed order. If any of them is absent, bind throws an exception naming
 * that id instead of returning an instance.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewWebViewKtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned by casting the root in bind rather than by lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final AppCompatTextView toolBarNextTv;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final ImageView toolbarRotateIv;

  @NonNull
  public final AppCompatTextView toolbarTitleTv;

  private ActivityNewWebViewKtBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull AppCompatTextView toolBarNextTv, @NonNull ImageView toolbarBackIv,
      @NonNull ImageView toolbarRotateIv, @NonNull AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.main = main;
    this.toolBarNextTv = toolBarNextTv;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarRotateIv = toolbarRotateIv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewWebViewKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewWebViewKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params only; attaching is manual below, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_web_view_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewWebViewKtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is searched.
      LinearLayout main = (LinearLayout) rootView;

      // Each step records its id first, so a break leaves id at the first missing view; if
      // toolBarNextTv is absent, the later three are never searched.
      id = R.id.toolBarNextTv;
      AppCompatTextView toolBarNextTv = ViewBindings.findChildViewById(rootView, id);
      if (toolBarNextTv == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbar_rotate_iv;
      ImageView toolbarRotateIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRotateIv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      AppCompatTextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      return new ActivityNewWebViewKtBinding((LinearLayout) rootView, main, toolBarNextTv,
          toolbarBackIv, toolbarRotateIv, toolbarTitleTv);
    }
    // Converts the stored integer id into its package:type/entry resource name so the exception
    // reports which toolbar view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
