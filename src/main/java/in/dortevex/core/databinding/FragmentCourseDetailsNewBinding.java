/*
 * Wraps an inflated fragment_course_details_new tree in an object whose final fields point at its
 * named children. Both inflate overloads build the tree and pass it to bind. bind looks up
 * seventeen ids in a fixed order and wraps the included emptyLayout view in its own
 * LayoutEmptyNewBinding. It builds the instance only after every lookup succeeds; the first
 * missing id ends the search with a NullPointerException that names it. Fields are set once in the
 * private constructor, so each instance stays tied to one view tree.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_course_details_new: the views that its callers use.
 */
public final class FragmentCourseDetailsNewBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. bind casts the passed view to LinearLayout, so
   * a layout whose root has another type fails at that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a view but the binding of an included layout, made by LayoutEmptyNewBinding.bind from the
   * view found under R.id.emptyLayout; the included layout's own views are reached through this
   * object.
   */
  @NonNull
  public final LayoutEmptyNewBinding emptyLayout;

  @NonNull
  public final AppCompatImageView toolbarBackIv;

  @NonNull
  public final AppCompatImageView ivCourseDescDialog;

  @NonNull
  public final AppCompatTextView tvCourseDetailCourseTitle;

  @NonNull
  public final AppCompatTextView itemRecyclerCourseTitleTv;

  @NonNull
  public final AppCompatTextView tvCourseDetailsTopicTitle;

  @NonNull
  public final ConstraintLayout clCourseCompletionStatsContainer;

  @NonNull
  public final ProgressBar progressBarCourseDetails;

  @NonNull
  public final AppCompatTextView tvProgressBarCourseDetails;

  @NonNull
  public final AppCompatTextView totalTopicCompleted;

  @NonNull
  public final AppCompatTextView totalTopicIncomplete;

  @NonNull
  public final AppCompatTextView tvCourseContentCount;

  @NonNull
  public final AppCompatTextView tvCourseContentCompletedCount;

  @NonNull
  public final AppCompatTextView tvCourseContentInCompleteCount;

  @NonNull
  public final ProgressBar pbCourseListLoader;

  @NonNull
  public final FrameLayout fragmentEmptyLayout;

  @NonNull
  public final RecyclerView scroll;

  private FragmentCourseDetailsNewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyNewBinding emptyLayout,
      @NonNull AppCompatImageView toolbarBackIv,
      @NonNull AppCompatImageView ivCourseDescDialog,
      @NonNull AppCompatTextView tvCourseDetailCourseTitle,
      @NonNull AppCompatTextView itemRecyclerCourseTitleTv,
      @NonNull AppCompatTextView tvCourseDetailsTopicTitle,
      @NonNull ConstraintLayout clCourseCompletionStatsContainer,
      @NonNull ProgressBar progressBarCourseDetails,
      @NonNull AppCompatTextView tvProgressBarCourseDetails,
      @NonNull AppCompatTextView totalTopicCompleted,
      @NonNull AppCompatTextView totalTopicIncomplete,
      @NonNull AppCompatTextView tvCourseContentCount,
      @NonNull AppCompatTextView tvCourseContentCompletedCount,
      @NonNull AppCompatTextView tvCourseContentInCompleteCount,
      @NonNull ProgressBar pbCourseListLoader,
      @NonNull FrameLayout fragmentEmptyLayout,
      @NonNull RecyclerView scroll) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.toolbarBackIv = toolbarBackIv;
    this.ivCourseDescDialog = ivCourseDescDialog;
    this.tvCourseDetailCourseTitle = tvCourseDetailCourseTitle;
    this.itemRecyclerCourseTitleTv = itemRecyclerCourseTitleTv;
    this.tvCourseDetailsTopicTitle = tvCourseDetailsTopicTitle;
    this.clCourseCompletionStatsContainer = clCourseCompletionStatsContainer;
    this.progressBarCourseDetails = progressBarCourseDetails;
    this.tvProgressBarCourseDetails = tvProgressBarCourseDetails;
    this.totalTopicCompleted = totalTopicCompleted;
    this.totalTopicIncomplete = totalTopicIncomplete;
    this.tvCourseContentCount = tvCourseContentCount;
    this.tvCourseContentCompletedCount = tvCourseContentCompletedCount;
    this.tvCourseContentInCompleteCount = tvCourseContentInCompleteCount;
    this.pbCourseListLoader = pbCourseListLoader;
    this.fragmentEmptyLayout = fragmentEmptyLayout;
    this.scroll = scroll;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the type bind already cast the root
   * to, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes have no
   * container to build layout params from, and the view is left unattached for the caller to add.
   */
  @NonNull
  public static FragmentCourseDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Were it true,
    // inflate would return parent, and bind would search the wrong root. The explicit addView
    // below does the attaching instead. When attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_course_details_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws only after the view has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCourseDetailsNewBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Success falls through every check to the return at the end of this block; the first null
    // result breaks out to the error code after it and skips all later lookups.
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout_view = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout_view == null) {
        break missingId;
      }
      // Wraps the included view before the remaining lookups run. Anything
      // LayoutEmptyNewBinding.bind throws is not caught here and ends bind at this step.
      LayoutEmptyNewBinding emptyLayout = LayoutEmptyNewBinding.bind(emptyLayout_view);

      id = R.id.toolbarBackIv;
      // findChildViewById is generic, so its result is cast to AppCompatImageView on assignment. A
      // view of another class under this id throws ClassCastException instead of taking the break
      // path.
      AppCompatImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.ivCourseDescDialog;
      AppCompatImageView ivCourseDescDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseDescDialog == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailCourseTitle;
      AppCompatTextView tvCourseDetailCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailCourseTitle == null) {
        break missingId;
      }

      id = R.id.itemRecyclerCourseTitleTv;
      AppCompatTextView itemRecyclerCourseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseTitleTv == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailsTopicTitle;
      AppCompatTextView tvCourseDetailsTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailsTopicTitle == null) {
        break missingId;
      }

      id = R.id.clCourseCompletionStatsContainer;
      ConstraintLayout clCourseCompletionStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCourseCompletionStatsContainer == null) {
        break missingId;
      }

      id = R.id.progressBarCourseDetails;
      ProgressBar progressBarCourseDetails = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCourseDetails == null) {
        break missingId;
      }

      id = R.id.tvProgressBarCourseDetails;
      AppCompatTextView tvProgressBarCourseDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressBarCourseDetails == null) {
        break missingId;
      }

      id = R.id.totalTopicCompleted;
      AppCompatTextView totalTopicCompleted = ViewBindings.findChildViewById(rootView, id);
      if (totalTopicCompleted == null) {
        break missingId;
      }

      id = R.id.totalTopicIncomplete;
      AppCompatTextView totalTopicIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (totalTopicIncomplete == null) {
        break missingId;
      }

      id = R.id.tvCourseContentCount;
      AppCompatTextView tvCourseContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseContentCount == null) {
        break missingId;
      }

      id = R.id.tvCourseContentCompletedCount;
      AppCompatTextView tvCourseContentCompletedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseContentCompletedCount == null) {
        break missingId;
      }

      id = R.id.tvCourseContentInCompleteCount;
      AppCompatTextView tvCourseContentInCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseContentInCompleteCount == null) {
        break missingId;
      }

      id = R.id.pbCourseListLoader;
      ProgressBar pbCourseListLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbCourseListLoader == null) {
        break missingId;
      }

      id = R.id.fragmentEmptyLayout;
      FrameLayout fragmentEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      RecyclerView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the cast of rootView to LinearLayout
      // happens here, after the lookups.
      return new FragmentCourseDetailsNewBinding((LinearLayout) rootView, emptyLayout, toolbarBackIv, ivCourseDescDialog, tvCourseDetailCourseTitle, itemRecyclerCourseTitleTv, tvCourseDetailsTopicTitle, clCourseCompletionStatsContainer, progressBarCourseDetails, tvProgressBarCourseDetails, totalTopicCompleted, totalTopicIncomplete, tvCourseContentCount, tvCourseContentCompletedCount, tvCourseContentInCompleteCount, pbCourseListLoader, fragmentEmptyLayout, scroll);
    }
    // Converts the id left by the failed step into its resource name. For example, if
    // toolbarBackIv and scroll are both missing, only toolbarBackIv is reported, because the
    // search stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
