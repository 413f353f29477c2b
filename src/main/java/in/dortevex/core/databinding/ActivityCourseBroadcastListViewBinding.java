/*
 * Holds typed references to the views of the activity_course_broadcast_list_view layout, whose
 * root is a SwipeRefreshLayout. The inflate overloads build the tree from that layout and hand it
 * to bind. bind looks up each required child by id in a fixed order and wraps the two included
 * sub-layouts in their own binding classes. It calls the private constructor only after every
 * lookup has succeeded. When a lookup comes back null it stops there and throws a
 * NullPointerException naming the missing resource.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityCourseBroadcastListViewBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind fills it from the root view itself.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clCourseCompletionStatsContainer;

  /**
   * Binding of the included layout whose root carries the empty_layout id, made by passing that
   * root to LayoutEmptyNewBinding.bind; its inner views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final LayoutEmptyNewBinding emptyLayout;

  @NonNull
  public final FrameLayout fragmentEmptyLayout;

  @NonNull
  public final ImageView imageView6;

  /**
   * Binding of the view with the include id, made the same way with
   * LayoutOnboardingBackgroundSmallBinding.bind.
   */
  @NonNull
  public final LayoutOnboardingBackgroundSmallBinding include;

  @NonNull
  public final AppCompatTextView itemRecyclerCourseTitleTv;

  @NonNull
  public final ShapeableImageView ivCourseSearch;

  @NonNull
  public final ImageView ivGreenDot;

  @NonNull
  public final ImageView ivGreyDot;

  @NonNull
  public final NestedScrollView nestedScrollCourseRevampList;

  @NonNull
  public final ProgressBar pbCourseBroadcastListLoader;

  @NonNull
  public final ProgressBar progressBarCourseBroadcastList;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RecyclerView rvCustomCourseListView;

  /**
   * Refers to the same SwipeRefreshLayout as rootView, because bind takes it from the root by cast
   * rather than by a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshCustomCourseListview;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textview7;

  @NonNull
  public final AppCompatImageView toolbarBackIv;

  @NonNull
  public final TextView tvCourseContentCompletedCount;

  @NonNull
  public final TextView tvCourseContentCount;

  @NonNull
  public final TextView tvCourseContentInCompleteCount;

  @NonNull
  public final TextView tvProgressBarCourseBroadcastList;

  /**
   * Private so that instances come only from bind, which passes its arguments in the same order as
   * these parameters; adding a view means adding a field, a parameter here and the matching
   * argument in bind.
   */
  private ActivityCourseBroadcastListViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clCourseCompletionStatsContainer,
      @NonNull LayoutEmptyNewBinding emptyLayout, @NonNull FrameLayout fragmentEmptyLayout,
      @NonNull ImageView imageView6, @NonNull LayoutOnboardingBackgroundSmallBinding include,
      @NonNull AppCompatTextView itemRecyclerCourseTitleTv,
      @NonNull ShapeableImageView ivCourseSearch, @NonNull ImageView ivGreenDot,
      @NonNull ImageView ivGreyDot, @NonNull NestedScrollView nestedScrollCourseRevampList,
      @NonNull ProgressBar pbCourseBroadcastListLoader,
      @NonNull ProgressBar progressBarCourseBroadcastList, @NonNull RelativeLayout rlBack,
      @NonNull RecyclerView rvCustomCourseListView,
      @NonNull SwipeRefreshLayout swipeRefreshCustomCourseListview, @NonNull TextView textView4,
      @NonNull TextView textView6, @NonNull TextView textview7,
      @NonNull AppCompatImageView toolbarBackIv, @NonNull TextView tvCourseContentCompletedCount,
      @NonNull TextView tvCourseContentCount, @NonNull TextView tvCourseContentInCompleteCount,
      @NonNull TextView tvProgressBarCourseBroadcastList) {
    this.rootView = rootView;
    this.clCourseCompletionStatsContainer = clCourseCompletionStatsContainer;
    this.emptyLayout = emptyLayout;
    this.fragmentEmptyLayout = fragmentEmptyLayout;
    this.imageView6 = imageView6;
    this.include = include;
    this.itemRecyclerCourseTitleTv = itemRecyclerCourseTitleTv;
    this.ivCourseSearch = ivCourseSearch;
    this.ivGreenDot = ivGreenDot;
    this.ivGreyDot = ivGreyDot;
    this.nestedScrollCourseRevampList = nestedScrollCourseRevampList;
    this.pbCourseBroadcastListLoader = pbCourseBroadcastListLoader;
    this.progressBarCourseBroadcastList = progressBarCourseBroadcastList;
    this.rlBack = rlBack;
    this.rvCustomCourseListView = rvCustomCourseListView;
    this.swipeRefreshCustomCourseListview = swipeRefreshCustomCourseListview;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textview7 = textview7;
    this.toolbarBackIv = toolbarBackIv;
    this.tvCourseContentCompletedCount = tvCourseContentCompletedCount;
    this.tvCourseContentCount = tvCourseContentCount;
    this.tvCourseContentInCompleteCount = tvCourseContentInCompleteCount;
    this.tvProgressBarCourseBroadcastList = tvProgressBarCourseBroadcastList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseBroadcastListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, and the new tree stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseBroadcastListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot stays false, so the view is added
    // on the next lines if at all.
    View root = inflater.inflate(R.layout.activity_course_broadcast_list_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseBroadcastListViewBinding bind(@NonNull View rootView) {
    // Checks run one by one in the order below; the first absent view ends the search and is the
    // only one reported, so later ids are not checked.
    int id;
    // A missing child view breaks out to the error below.
    missingId: {
      // Each step sets id before its lookup, so at any break id names the view that was not found;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself.
      id = R.id.cl_course_completion_stats_container;
      // If a view with this id exists but is not a ConstraintLayout, the assignment throws
      // ClassCastException instead of reaching the missing-view error.
      ConstraintLayout clCourseCompletionStatsContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (clCourseCompletionStatsContainer == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The found view is handed to LayoutEmptyNewBinding.bind, and the resulting binding is kept
      // in place of the raw view.
      LayoutEmptyNewBinding binding_emptyLayout = LayoutEmptyNewBinding.bind(emptyLayout);

      id = R.id.fragment_empty_layout;
      FrameLayout fragmentEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyLayout == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.item_recycler_course_title_tv;
      AppCompatTextView itemRecyclerCourseTitleTv =
          ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseTitleTv == null) {
        break missingId;
      }

      id = R.id.ivCourseSearch;
      ShapeableImageView ivCourseSearch =
          ViewBindings.findChildViewById(rootView, id);
      if (ivCourseSearch == null) {
        break missingId;
      }

      id = R.id.ivGreenDot;
      ImageView ivGreenDot = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenDot == null) {
        break missingId;
      }

      id = R.id.ivGreyDot;
      ImageView ivGreyDot = ViewBindings.findChildViewById(rootView, id);
      if (ivGreyDot == null) {
        break missingId;
      }

      id = R.id.nested_scroll_course_revamp_list;
      NestedScrollView nestedScrollCourseRevampList =
          ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollCourseRevampList == null) {
        break missingId;
      }

      id = R.id.pb_course_broadcast_list_loader;
      ProgressBar pbCourseBroadcastListLoader =
          ViewBindings.findChildViewById(rootView, id);
      if (pbCourseBroadcastListLoader == null) {
        break missingId;
      }

      id = R.id.progressBar_course_broadcast_list;
      ProgressBar progressBarCourseBroadcastList =
          ViewBindings.findChildViewById(rootView, id);
      if (progressBarCourseBroadcastList == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rv_custom_course_list_view;
      RecyclerView rvCustomCourseListView =
          ViewBindings.findChildViewById(rootView, id);
      if (rvCustomCourseListView == null) {
        break missingId;
      }

      // The root fills this field by cast because findChildViewById never matches the root; id is
      // not changed at this step, so it can never be the one reported.
      SwipeRefreshLayout swipeRefreshCustomCourseListview = (SwipeRefreshLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textview7;
      TextView textview7 = ViewBindings.findChildViewById(rootView, id);
      if (textview7 == null) {
        break missingId;
      }

      id = R.id.toolbarBackIv;
      AppCompatImageView toolbarBackIv =
          ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.tvCourseContentCompletedCount;
      TextView tvCourseContentCompletedCount =
          ViewBindings.findChildViewById(rootView, id);
      if (tvCourseContentCompletedCount == null) {
        break missingId;
      }

      id = R.id.tvCourseContentCount;
      TextView tvCourseContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseContentCount == null) {
        break missingId;
      }

      id = R.id.tvCourseContentInCompleteCount;
      TextView tvCourseContentInCompleteCount =
          ViewBindings.findChildViewById(rootView, id);
      if (tvCourseContentInCompleteCount == null) {
        break missingId;
      }

      id = R.id.tv_progress_bar_course_broadcast_list;
      TextView tvProgressBarCourseBroadcastList =
          ViewBindings.findChildViewById(rootView, id);
      if (tvProgressBarCourseBroadcastList == null) {
        break missingId;
      }

      // The root is cast again for rootView; a root of another type would already have thrown
      // ClassCastException at the earlier cast, before any instance exists.
      return new ActivityCourseBroadcastListViewBinding((SwipeRefreshLayout) rootView,
          clCourseCompletionStatsContainer, binding_emptyLayout, fragmentEmptyLayout, imageView6,
          binding_include, itemRecyclerCourseTitleTv, ivCourseSearch, ivGreenDot, ivGreyDot,
          nestedScrollCourseRevampList, pbCourseBroadcastListLoader,
          progressBarCourseBroadcastList, rlBack, rvCustomCourseListView,
          swipeRefreshCustomCourseListview, textView4, textView6, textview7, toolbarBackIv,
          tvCourseContentCompletedCount, tvCourseContentCount, tvCourseContentInCompleteCount,
          tvProgressBarCourseBroadcastList);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, a missing
    // rl_back gives a message ending in id/rl_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
