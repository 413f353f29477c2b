/*
 * Binds the md_dialog_basic layout: an MDRootLayout root with a TextView and a ScrollView below
 * it. The two lookups read IDs from different R classes. The content ID comes from the imported
 * com.facebook.stetho.R, while the layout and scroll-view IDs come from com.application.R. Each
 * lookup succeeds only if the inflated tree uses that same ID value.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.ui.materialdialog.MDRootLayout;
import com.facebook.stetho.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MdDialogBasicBinding implements ViewBinding {
  @NonNull
  private final MDRootLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ScrollView contentScrollView;

  private MdDialogBasicBinding(@NonNull MDRootLayout rootView, @NonNull TextView content,
      @NonNull ScrollView contentScrollView) {
    this.rootView = rootView;
    this.content = content;
    this.contentScrollView = contentScrollView;
  }

  @Override
  @NonNull
  public MDRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdDialogBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdDialogBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the fully qualified com.application.R name, because the R imported here is a different
    // class.
    View root = inflater.inflate(com.application.R.layout.md_dialog_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdDialogBasicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first check. A null result ends bind before the scroll view is looked up, and the
      // message names the content ID as the resources resolve it.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // An ID of the app's R class. If it stops matching the scroll view, the lookup returns null and bind
      // throws, and getResourceName below still reports it by name.
      id = com.application.R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      // Both children were found at this point. The root cast requires an MDRootLayout and throws
      // ClassCastException otherwise.
      return new MdDialogBasicBinding((MDRootLayout) rootView, content, contentScrollView);
    }
    // id holds the ID that failed, which is either content's or the scroll view's depending on
    // which lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
