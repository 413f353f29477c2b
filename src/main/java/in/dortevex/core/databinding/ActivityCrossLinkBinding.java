/*
 * Holds typed references to the views of the activity_cross_link layout: a RelativeLayout root
 * with a toolbar, a WebView, two progress bars and a plain View carrying the border id. The
 * inflate overloads build the tree and pass it to bind. bind looks up each child in turn, uses the
 * root itself for main, and throws NullPointerException naming the first id it cannot find. The
 * private constructor runs only after every lookup has succeeded.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.ui.view.SmoothProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityCrossLinkBinding implements ViewBinding {
  /**
   * Same RelativeLayout as main; bind fills both from the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so a view of any class with the border id passes the lookup.
   */
  @NonNull
  public final View border;

  @NonNull
  public final SmoothProgressBar fragmentWebViewProgressBar;

  @NonNull
  public final ShapeableImageView ivCourseSearch;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatImageView toolbarBackIv;

  @NonNull
  public final AppCompatTextView toolbarTitleTv;

  @NonNull
  public final WebView webView;

  private ActivityCrossLinkBinding(@NonNull RelativeLayout rootView, @NonNull View border,
      @NonNull SmoothProgressBar fragmentWebViewProgressBar,
      @NonNull ShapeableImageView ivCourseSearch, @NonNull RelativeLayout main,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatImageView toolbarBackIv, @NonNull AppCompatTextView toolbarTitleTv,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.border = border;
    this.fragmentWebViewProgressBar = fragmentWebViewProgressBar;
    this.ivCourseSearch = ivCourseSearch;
    this.main = main;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarTitleTv = toolbarTitleTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrossLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrossLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the root is added at most once, on the next
    // lines; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cross_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrossLinkBinding bind(@NonNull View rootView) {
    int id;
    // A missing child view breaks out to the error below.
    missingId: {
      // Lookups run in this order, and id is set before each one, so a break leaves id naming the
      // absent view.
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.fragment_web_view_progress_bar;
      SmoothProgressBar fragmentWebViewProgressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (fragmentWebViewProgressBar == null) {
        break missingId;
      }

      id = R.id.ivCourseSearch;
      ShapeableImageView ivCourseSearch =
          ViewBindings.findChildViewById(rootView, id);
      if (ivCourseSearch == null) {
        break missingId;
      }

      // main is the root cast to RelativeLayout, since findChildViewById does not match the root
      // itself; a root of another type throws ClassCastException here.
      RelativeLayout main = (RelativeLayout) rootView;

      // This id comes from another library's R class rather than in.dortevex.core.R, so the
      // layout's progress bar must carry that id for the lookup to succeed.
      id = com.microsoft.identity.common.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackIv;
      AppCompatImageView toolbarBackIv =
          ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTv;
      AppCompatTextView toolbarTitleTv =
          ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // The WebView is checked last, so a message naming webView means every earlier view was
      // found.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityCrossLinkBinding((RelativeLayout) rootView, border,
          fragmentWebViewProgressBar, ivCourseSearch, main, progressBar, toolbar, toolbarBackIv,
          toolbarTitleTv, webView);
    }
    // getResourceName resolves id to its full resource name for the message; main never leads
    // here, since it is taken by cast and not by a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
