/*
 * Gives typed access to the four child views of the layout_item_flashcard_video_banner layout,
 * whose root is a CardView. Both inflate methods end in bind, and bind can also be called directly
 * on a view that was inflated elsewhere. bind checks every child before it builds the object.
 * After construction every field is final and non-null, and a layout that lacks a required child
 * throws instead of returning a partly filled binding.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemFlashcardVideoBannerBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivBannerPreview;

  @NonNull
  public final AppCompatTextView tvPageHeading;

  @NonNull
  private final CardView rootView;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private LayoutItemFlashcardVideoBannerBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView ivBanner,
      @NonNull AppCompatImageView ivBannerPreview, @NonNull AppCompatTextView tvPageHeading) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivBanner = ivBanner;
    this.ivBannerPreview = ivBannerPreview;
    this.tvPageHeading = tvPageHeading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFlashcardVideoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout_* attributes are not turned into
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFlashcardVideoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent. Passing parent still lets the root's layout params be built for that container, and
    // any attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_item_flashcard_video_banner, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFlashcardVideoBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes the layout root is a CardView; any other root type fails here with a
      // ClassCastException rather than through the missing-id path.
      return new LayoutItemFlashcardVideoBannerBinding((CardView) rootView, imageView2, ivBanner,
          ivBannerPreview, tvPageHeading);
    }
    // Each step sets id before it searches, so id still holds the id whose lookup returned null.
    // For example, if imageView2 and ivBanner are found but ivBannerPreview is not, id equals
    // R.id.ivBannerPreview here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
