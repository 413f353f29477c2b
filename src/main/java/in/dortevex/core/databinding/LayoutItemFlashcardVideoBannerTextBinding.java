/*
 * Gives typed access to the five child views of the layout_item_flashcard_video_banner_text
 * layout, which has a CardView root. Besides the image and heading views, it holds ivBanner as a
 * RoundishImageView and a WebView named wvDesc. The inflate overloads inflate the layout,
 * optionally add it to a parent, and hand the root to bind. bind looks up the children in a fixed
 * order and either returns a fully populated binding or throws naming the first absent id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.application.ui.pagerui.RoundishImageView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemFlashcardVideoBannerTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final RoundishImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivBannerPreview;

  @NonNull
  public final AppCompatTextView tvPageHeading;

  @NonNull
  public final WebView wvDesc;

  @NonNull
  private final CardView rootView;

  /**
   * Only bind calls this, after confirming that all five views exist, so the fields never hold
   * null.
   */
  private LayoutItemFlashcardVideoBannerTextBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageView2, @NonNull RoundishImageView ivBanner,
      @NonNull AppCompatImageView ivBannerPreview, @NonNull AppCompatTextView tvPageHeading,
      @NonNull WebView wvDesc) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivBanner = ivBanner;
    this.ivBannerPreview = ivBannerPreview;
    this.tvPageHeading = tvPageHeading;
    this.wvDesc = wvDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFlashcardVideoBannerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false, so the
    // returned root has no parent and no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFlashcardVideoBannerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the CardView root itself, which
    // bind needs; with true it would return parent instead.
    View root = inflater.inflate(R.layout.layout_item_flashcard_video_banner_text, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true ends here in a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFlashcardVideoBannerTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      // findChildViewById infers its return type from the variable, so if the view with this id is
      // not a RoundishImageView, the assignment throws a ClassCastException.
      RoundishImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivBannerPreview;
      AppCompatImageView ivBannerPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerPreview == null) {
        break missingId;
      }

      id = R.id.tvPageHeading;
      AppCompatTextView tvPageHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHeading == null) {
        break missingId;
      }

      id = R.id.wvDesc;
      // The WebView is looked up last, so if an earlier view is missing, the exception names that
      // earlier id and this lookup never runs.
      WebView wvDesc = ViewBindings.findChildViewById(rootView, id);
      if (wvDesc == null) {
        break missingId;
      }

      return new LayoutItemFlashcardVideoBannerTextBinding((CardView) rootView, imageView2, ivBanner,
          ivBannerPreview, tvPageHeading, wvDesc);
    }
    // getResourceName turns the stored int id into its full resource name, which the exception
    // message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
