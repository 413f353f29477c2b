/*
 * Binds the item_recycler_course layout: it inflates the layout or accepts an existing root, finds
 * nine required child views by ID, and keeps them as final public fields beside the root ripple
 * layout. Both inflate overloads end in bind, the only code that calls the private constructor, so
 * each instance is built from a complete set of lookups. A missing child stops binding with an
 * exception that names its resource. A root that is not a MaterialRippleLayout fails the cast at
 * the end of bind.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.ui.view.MaterialRippleLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerCourseBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind ties this binding to layouts whose root element is a
   * MaterialRippleLayout.
   */
  @NonNull private final MaterialRippleLayout rootView;

  @NonNull public final AppCompatImageView itemRecyclerCourseDeleteImageView;

  @NonNull public final AppCompatImageView itemRecyclerCourseDownloadImageView;

  @NonNull public final AppCompatImageView itemRecyclerCourseIndicatorImageView;

  @NonNull public final AppCompatImageView itemRecyclerCourseLockImageView;

  /**
   * Despite its name, this is a child found by ID like the others, not the root: it is a
   * LinearLayout, while the root is a MaterialRippleLayout.
   */
  @NonNull public final LinearLayout itemRecyclerCourseRootLayout;

  @NonNull public final AppCompatTextView itemRecyclerCourseSubTitleTv;

  @NonNull public final AppCompatTextView itemRecyclerCourseTitle2Tv;

  @NonNull public final AppCompatTextView itemRecyclerCourseTitleLngTv;

  @NonNull public final AppCompatTextView itemRecyclerCourseTitleTv;

  /**
   * Only bind calls this, after checking each view for null, so the non-null annotations hold for
   * every instance.
   */
  private ItemRecyclerCourseBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull AppCompatImageView itemRecyclerCourseDeleteImageView,
      @NonNull AppCompatImageView itemRecyclerCourseDownloadImageView,
      @NonNull AppCompatImageView itemRecyclerCourseIndicatorImageView,
      @NonNull AppCompatImageView itemRecyclerCourseLockImageView,
      @NonNull LinearLayout itemRecyclerCourseRootLayout,
      @NonNull AppCompatTextView itemRecyclerCourseSubTitleTv,
      @NonNull AppCompatTextView itemRecyclerCourseTitle2Tv,
      @NonNull AppCompatTextView itemRecyclerCourseTitleLngTv,
      @NonNull AppCompatTextView itemRecyclerCourseTitleTv) {
    this.rootView = rootView;
    this.itemRecyclerCourseDeleteImageView = itemRecyclerCourseDeleteImageView;
    this.itemRecyclerCourseDownloadImageView = itemRecyclerCourseDownloadImageView;
    this.itemRecyclerCourseIndicatorImageView = itemRecyclerCourseIndicatorImageView;
    this.itemRecyclerCourseLockImageView = itemRecyclerCourseLockImageView;
    this.itemRecyclerCourseRootLayout = itemRecyclerCourseRootLayout;
    this.itemRecyclerCourseSubTitleTv = itemRecyclerCourseSubTitleTv;
    this.itemRecyclerCourseTitle2Tv = itemRecyclerCourseTitle2Tv;
    this.itemRecyclerCourseTitleLngTv = itemRecyclerCourseTitleLngTv;
    this.itemRecyclerCourseTitleTv = itemRecyclerCourseTitleTv;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the item root itself. The
    // parent, when given, only supplies layout params for it.
    View root = inflater.inflate(R.layout.item_recycler_course, parent, false);
    // When this flag is true the parent must not be null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCourseBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Leaving this block by break is the failure path. Finishing it normally cannot happen,
    // because the return inside ends the method first.
    missingId: {
      // The order of lookups decides which ID is reported. If both the download and lock image
      // views are missing, id is set to the download view's ID, that lookup fails, and the break
      // skips the lock check, so only the download view is named.
      id = R.id.item_recycler_course_delete_image_view;
      AppCompatImageView itemRecyclerCourseDeleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseDeleteImageView == null) {
        break missingId;
      }

      id = R.id.item_recycler_course_download_image_view;
      AppCompatImageView itemRecyclerCourseDownloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseDownloadImageView == null) {
        break missingId;
      }

      id = R.id.item_recycler_course_indicator_image_view;
      AppCompatImageView itemRecyclerCourseIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.item_recycler_course_lock_image_view;
      AppCompatImageView itemRecyclerCourseLockImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseLockImageView == null) {
        break missingId;
      }

      id = R.id.item_recycler_course_root_layout;
      LinearLayout itemRecyclerCourseRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseRootLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_course_sub_title_tv;
      AppCompatTextView itemRecyclerCourseSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseSubTitleTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_course_title2_tv;
      AppCompatTextView itemRecyclerCourseTitle2Tv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseTitle2Tv == null) {
        break missingId;
      }

      id = R.id.item_recycler_course_title_lng_tv;
      AppCompatTextView itemRecyclerCourseTitleLngTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseTitleLngTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_course_title_tv;
      AppCompatTextView itemRecyclerCourseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseTitleTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The cast of rootView can still throw if the
      // layout root is some other view type, even after every child was found.
      return new ItemRecyclerCourseBinding((MaterialRippleLayout) rootView,
          itemRecyclerCourseDeleteImageView, itemRecyclerCourseDownloadImageView,
          itemRecyclerCourseIndicatorImageView, itemRecyclerCourseLockImageView,
          itemRecyclerCourseRootLayout, itemRecyclerCourseSubTitleTv, itemRecyclerCourseTitle2Tv,
          itemRecyclerCourseTitleLngTv, itemRecyclerCourseTitleTv);
    }
    // Converts the failing numeric ID into its full resource name, so the exception message is
    // readable without looking the number up.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception thrown at bind time surfaces the broken layout immediately, instead
    // of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
