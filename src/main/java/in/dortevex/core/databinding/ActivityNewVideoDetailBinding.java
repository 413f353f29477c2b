/*
 * Binds the views of the activity_new_video_detail layout to typed fields: a broadcaster image and
 * label area, title and summary text, a video thumbnail with a play icon, a nested scroll view, a
 * swipe-to-refresh container, toolbar icons and the included background layout. inflate builds the
 * layout and passes its root to bind, which resolves fifteen children by id in a fixed order,
 * wraps the include in its own binding class and casts the root for the main field. All results go
 * to the private constructor in one call. If any child is absent, bind stops at that child and
 * throws an exception naming its id, so an instance never has a null field.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.ui.view.CircleImageView;
import com.google.android.material.imageview.ShapeableImageView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewVideoDetailBinding implements ViewBinding {
  /**
   * Outermost view and the value getRoot returns; the main field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView broadcastByIv;

  @NonNull
  public final ConstraintLayout broadcastByLayout;

  @NonNull
  public final AppCompatTextView fragmentVideoDetailByTv;

  @NonNull
  public final ConstraintLayout fragmentVideoDetailFrameLayout;

  @NonNull
  public final AppCompatTextView fragmentVideoDetailSummaryTv;

  @NonNull
  public final AppCompatTextView fragmentVideoDetailTitleTv;

  @NonNull
  public final ShapeableImageView fragmentVideoDetailVideoImageView;

  @NonNull
  public final ShapeableImageView fragmentVideoDetailVideoPlayIv;

  @NonNull
  public final NestedScrollView fragmentVideoScrollView;

  /**
   * Held as the include's own binding, so its inner views are reached through that object rather
   * than through this class.
   */
  @NonNull
  public final LayoutOnboardingBackgroundSmallBinding include;

  /**
   * Typed as plain ImageView; the lookup in bind assigns to this type, so the view under iv_close
   * must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivComments;

  @NonNull
  public final ImageView ivLikes;

  /**
   * Same object as rootView, obtained by casting rather than lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Found by id like the other children; this binding only holds the reference and sets no refresh
   * behaviour.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private ActivityNewVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView broadcastByIv, @NonNull ConstraintLayout broadcastByLayout,
      @NonNull AppCompatTextView fragmentVideoDetailByTv,
      @NonNull ConstraintLayout fragmentVideoDetailFrameLayout,
      @NonNull AppCompatTextView fragmentVideoDetailSummaryTv,
      @NonNull AppCompatTextView fragmentVideoDetailTitleTv,
      @NonNull ShapeableImageView fragmentVideoDetailVideoImageView,
      @NonNull ShapeableImageView fragmentVideoDetailVideoPlayIv,
      @NonNull NestedScrollView fragmentVideoScrollView,
      @NonNull LayoutOnboardingBackgroundSmallBinding include, @NonNull ImageView ivClose,
      @NonNull ImageView ivComments, @NonNull ImageView ivLikes, @NonNull ConstraintLayout main,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.broadcastByIv = broadcastByIv;
    this.broadcastByLayout = broadcastByLayout;
    this.fragmentVideoDetailByTv = fragmentVideoDetailByTv;
    this.fragmentVideoDetailFrameLayout = fragmentVideoDetailFrameLayout;
    this.fragmentVideoDetailSummaryTv = fragmentVideoDetailSummaryTv;
    this.fragmentVideoDetailTitleTv = fragmentVideoDetailTitleTv;
    this.fragmentVideoDetailVideoImageView = fragmentVideoDetailVideoImageView;
    this.fragmentVideoDetailVideoPlayIv = fragmentVideoDetailVideoPlayIv;
    this.fragmentVideoScrollView = fragmentVideoScrollView;
    this.include = include;
    this.ivClose = ivClose;
    this.ivComments = ivComments;
    this.ivLikes = ivLikes;
    this.main = main;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout params from it, while attaching is done by hand
    // below; a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_new_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewVideoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id at the first view not found; if
    // broadcast_by_iv is missing, the search ends there and the message names broadcast_by_iv.
    missingId: {
      id = R.id.broadcast_by_iv;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException here instead of taking the
      // missing-id path.
      CircleImageView broadcastByIv = ViewBindings.findChildViewById(rootView, id);
      if (broadcastByIv == null) {
        break missingId;
      }

      id = R.id.broadcast_by_layout;
      ConstraintLayout broadcastByLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadcastByLayout == null) {
        break missingId;
      }

      id = R.id.fragment_video_detail_by_tv;
      AppCompatTextView fragmentVideoDetailByTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoDetailByTv == null) {
        break missingId;
      }

      id = R.id.fragment_video_detail_frame_layout;
      ConstraintLayout fragmentVideoDetailFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoDetailFrameLayout == null) {
        break missingId;
      }

      id = R.id.fragment_video_detail_summary_tv;
      AppCompatTextView fragmentVideoDetailSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoDetailSummaryTv == null) {
        break missingId;
      }

      id = R.id.fragment_video_detail_title_tv;
      AppCompatTextView fragmentVideoDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoDetailTitleTv == null) {
        break missingId;
      }

      id = R.id.fragment_video_detail_video_image_view;
      ShapeableImageView fragmentVideoDetailVideoImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoDetailVideoImageView == null) {
        break missingId;
      }

      id = R.id.fragment_video_detail_video_play_iv;
      ShapeableImageView fragmentVideoDetailVideoPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoDetailVideoPlayIv == null) {
        break missingId;
      }

      id = R.id.fragment_video_scroll_view;
      NestedScrollView fragmentVideoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoScrollView == null) {
        break missingId;
      }

      // Fetched as a plain View because the include is stored as a
      // LayoutOnboardingBackgroundSmallBinding, built on the next line from this view.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_comments;
      ImageView ivComments = ViewBindings.findChildViewById(rootView, id);
      if (ivComments == null) {
        break missingId;
      }

      id = R.id.iv_likes;
      ImageView ivLikes = ViewBindings.findChildViewById(rootView, id);
      if (ivLikes == null) {
        break missingId;
      }

      // Not looked up: ViewBindings.findChildViewById searches only below the view it is given, so
      // the root is cast directly; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Only reached after all fifteen lookups succeeded; the argument order must match the
      // constructor's parameter order, since several arguments share a type and a swap would still
      // compile.
      return new ActivityNewVideoDetailBinding((ConstraintLayout) rootView, broadcastByIv,
          broadcastByLayout, fragmentVideoDetailByTv, fragmentVideoDetailFrameLayout,
          fragmentVideoDetailSummaryTv, fragmentVideoDetailTitleTv, fragmentVideoDetailVideoImageView,
          fragmentVideoDetailVideoPlayIv, fragmentVideoScrollView, binding_include, ivClose,
          ivComments, ivLikes, main, swipeRefreshLayout, toolbarLayout);
    }
    // Reached only through a break; getResourceName turns the stored integer into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
