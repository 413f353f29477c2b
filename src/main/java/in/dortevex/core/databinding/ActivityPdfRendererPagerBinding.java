/*
 * Binds the activity_pdf_renderer_pager layout, a LinearLayout root holding a count text view and
 * a ViewPager. The inflate overloads build the view tree and hand its root to bind. bind looks up
 * both children by id in a fixed order and fails fast with the resource name of the first absent
 * id. A caller therefore either gets every field non-null or gets an exception.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityPdfRendererPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView activityPdfRendererCountTv;

  @NonNull
  public final ViewPager activityPdfRendererPager;

  private ActivityPdfRendererPagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView activityPdfRendererCountTv,
      @NonNull ViewPager activityPdfRendererPager) {
    this.rootView = rootView;
    this.activityPdfRendererCountTv = activityPdfRendererCountTv;
    this.activityPdfRendererPager = activityPdfRendererPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfRendererPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfRendererPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent, which is what bind
    // needs. parent then only supplies layout params, and the view is attached afterwards with
    // addView.
    View root = inflater.inflate(R.layout.activity_pdf_renderer_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfRendererPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_pdf_renderer_count_tv;
      AppCompatTextView activityPdfRendererCountTv = ViewBindings.findChildViewById(rootView, id);
      if (activityPdfRendererCountTv == null) {
        break missingId;
      }

      id = R.id.activity_pdf_renderer_pager;
      ViewPager activityPdfRendererPager = ViewBindings.findChildViewById(rootView, id);
      if (activityPdfRendererPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityPdfRendererPagerBinding((LinearLayout) rootView, activityPdfRendererCountTv, activityPdfRendererPager);
    }
    // id still holds the lookup that failed. For example, if the count view is found but the pager
    // is not, the message names the activity_pdf_renderer_pager resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
