/*
 * Binds the item_recycler_course_revamp layout, whose root is a MaterialCardView, to an object
 * with six non-null and nine nullable view references. Five of the non-null views are found by ID
 * and checked inside a labeled block that jumps to an exception on the first miss; the sixth is
 * the root itself. bind looks up every nullable view without checking the result, so the field is
 * null wherever the layout lacks that view. Callers must null-check the Nullable fields before
 * use; the NonNull ones are set on any returned instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerCourseRevampBinding implements ViewBinding {
  /**
   * Same object as itemRecyclerCourseRootLayout: both come from the single view passed to bind.
   */
  @NonNull private final MaterialCardView rootView;

  /**
   * bind stores whatever the lookup returned, so this field and the other Nullable fields may be
   * null on a bound instance and should be read only after a null check.
   */
  @Nullable public final ConstraintLayout constraintLayout3;

  @Nullable public final LinearLayout containerAttempts;

  @Nullable public final LinearLayout containerBestScore;

  @Nullable public final LinearLayout containerResult;

  @NonNull public final AppCompatImageView itemRecyclerCourseDeleteImageView;

  @NonNull public final AppCompatImageView itemRecyclerCourseDownloadImageView;

  @NonNull public final AppCompatImageView itemRecyclerCourseIndicatorImageView;

  @NonNull public final AppCompatImageView itemRecyclerCourseLockImageView;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is never a
   * separate child.
   */
  @NonNull public final MaterialCardView itemRecyclerCourseRootLayout;

  @NonNull public final AppCompatTextView itemRecyclerCourseTitleLngTv;

  @Nullable public final LinearLayout rlStats;

  @Nullable public final AppCompatTextView tvAttempts;

  @Nullable public final AppCompatTextView tvBestScore;

  @Nullable public final AppCompatTextView tvResult;

  @Nullable public final AppCompatImageView tvResultIcon;

  /**
   * Takes nullable and non-null views in field order. Nullable arguments are stored even when
   * null, which is why the parameter annotations differ.
   */
  private ItemRecyclerCourseRevampBinding(@NonNull MaterialCardView rootView,
      @Nullable ConstraintLayout constraintLayout3, @Nullable LinearLayout containerAttempts,
      @Nullable LinearLayout containerBestScore, @Nullable LinearLayout containerResult,
      @NonNull AppCompatImageView itemRecyclerCourseDeleteImageView,
      @NonNull AppCompatImageView itemRecyclerCourseDownloadImageView,
      @NonNull AppCompatImageView itemRecyclerCourseIndicatorImageView,
      @NonNull AppCompatImageView itemRecyclerCourseLockImageView,
      @NonNull MaterialCardView itemRecyclerCourseRootLayout,
      @NonNull AppCompatTextView itemRecyclerCourseTitleLngTv,
      @Nullable LinearLayout rlStats, @Nullable AppCompatTextView tvAttempts,
      @Nullable AppCompatTextView tvBestScore, @Nullable AppCompatTextView tvResult,
      @Nullable AppCompatImageView tvResultIcon) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.containerAttempts = containerAttempts;
    this.containerBestScore = containerBestScore;
    this.containerResult = containerResult;
    this.itemRecyclerCourseDeleteImageView = itemRecyclerCourseDeleteImageView;
    this.itemRecyclerCourseDownloadImageView = itemRecyclerCourseDownloadImageView;
    this.itemRecyclerCourseIndicatorImageView = itemRecyclerCourseIndicatorImageView;
    this.itemRecyclerCourseLockImageView = itemRecyclerCourseLockImageView;
    this.itemRecyclerCourseRootLayout = itemRecyclerCourseRootLayout;
    this.itemRecyclerCourseTitleLngTv = itemRecyclerCourseTitleLngTv;
    this.rlStats = rlStats;
    this.tvAttempts = tvAttempts;
    this.tvBestScore = tvBestScore;
    this.tvResult = tvResult;
    this.tvResultIcon = tvResultIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCourseRevampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCourseRevampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the card's layout params, while attachToRoot
    // false keeps the card, not the parent, as the returned view.
    View root = inflater.inflate(R.layout.item_recycler_course_revamp, parent, false);
    // A true flag requires a non-null parent, because the addView call is not guarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCourseRevampBinding bind(@NonNull View rootView) {
    // Optional views (absent in some layout variants) are looked up without a null check.
    ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout3);
    // These lookups never touch id, so they cannot change which ID an exception names, and a
    // missing one never aborts binding.
    LinearLayout containerAttempts = ViewBindings.findChildViewById(rootView, R.id.container_attempts);
    LinearLayout containerBestScore = ViewBindings.findChildViewById(rootView, R.id.container_best_score);
    LinearLayout containerResult = ViewBindings.findChildViewById(rootView, R.id.container_result);
    // Carries the ID of the required view currently being sought, so the exception after the block
    // names the one that failed.
    int id;
    missingId: {
      // Required lookups run in this order: delete, download, indicator, lock, then title. If only
      // the title view is missing, the four image views are found, the root cast succeeds, and the
      // exception names the title ID.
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

      // This cast runs before the title lookup, so a root that is not a MaterialCardView fails
      // here with ClassCastException even when the title view is also missing.
      MaterialCardView itemRecyclerCourseRootLayout = (MaterialCardView) rootView;

      id = R.id.item_recycler_course_title_lng_tv;
      AppCompatTextView itemRecyclerCourseTitleLngTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseTitleLngTv == null) {
        break missingId;
      }

      // These five nullable lookups sit inside the block but after the last break, so they run
      // only once every required view has been found.
      LinearLayout rlStats = ViewBindings.findChildViewById(rootView, R.id.rl_stats);

      AppCompatTextView tvAttempts = ViewBindings.findChildViewById(rootView, R.id.tv_attempts);

      AppCompatTextView tvBestScore = ViewBindings.findChildViewById(rootView, R.id.tv_best_score);

      AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, R.id.tv_result);

      AppCompatImageView tvResultIcon = ViewBindings.findChildViewById(rootView, R.id.tv_result_icon);

      // The root argument and itemRecyclerCourseRootLayout are the same card, cast once more here.
      return new ItemRecyclerCourseRevampBinding((MaterialCardView) rootView, constraintLayout3,
          containerAttempts, containerBestScore, containerResult, itemRecyclerCourseDeleteImageView,
          itemRecyclerCourseDownloadImageView, itemRecyclerCourseIndicatorImageView,
          itemRecyclerCourseLockImageView, itemRecyclerCourseRootLayout, itemRecyclerCourseTitleLngTv,
          rlStats, tvAttempts, tvBestScore, tvResult, tvResultIcon);
    }
    // Resolves the failing ID to its resource name so the error text identifies the missing
    // required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
