/*
 * Collects typed references to the views of the PDF detail screen. These are the sender row with
 * its avatar and name; the title, summary and image; the like, comment and close icons; the scroll
 * and swipe-to-refresh containers; and an included small background layout. inflate builds
 * activity_new_pdf_detail and hands the root to bind, and bind may also be called directly on an
 * existing tree. bind resolves each child ID in order and binds the included layout as soon as it
 * is found. It takes the main reference from the root itself rather than from a lookup.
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

public final class ActivityNewPdfDetailBinding implements ViewBinding {
   /**
    * This is the top view, returned by getRoot. The main field below holds the same object.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Each typed field relies on the found view having that class. findChildViewById returns a
    * generic result, so a view with the right ID but another type throws ClassCastException at its
    * assignment in bind.
    */
   @NonNull
   public final CircleImageView broadcastByIv;

   @NonNull
   public final ConstraintLayout broadcastByLayout;

   @NonNull
   public final AppCompatTextView fragmentPdfDetailByTv;

   @NonNull
   public final ConstraintLayout fragmentPdfDetailFrameLayout;

   @NonNull
   public final ShapeableImageView fragmentPdfDetailImageIv;

   @NonNull
   public final AppCompatTextView fragmentPdfDetailSummaryTv;

   @NonNull
   public final AppCompatTextView fragmentPdfDetailTitleTv;

   @NonNull
   public final NestedScrollView fragmentVideoScrollView;

   /**
    * This is the binding of the included small background layout, made by
    * LayoutOnboardingBackgroundSmallBinding.bind on the view found with the include ID.
    */
   @NonNull
   public final LayoutOnboardingBackgroundSmallBinding include;

   @NonNull
   public final ImageView ivClose;

   @NonNull
   public final ImageView ivComments;

   @NonNull
   public final ImageView ivLikes;

   /**
    * This is the same object as rootView and getRoot, not a separate child. bind assigns it from
    * the cast root without looking up an ID.
    */
   @NonNull
   public final ConstraintLayout main;

   /**
    * This is held only as a reference, and this class sets no listener on it.
    */
   @NonNull
   public final SwipeRefreshLayout swipeRefreshLayout;

   @NonNull
   public final ConstraintLayout toolbarLayout;

   /**
    * The constructor is private and bind is its only caller, so every argument has already been
    * checked non-null when it runs.
    */
   private ActivityNewPdfDetailBinding(@NonNull ConstraintLayout rootView,
       @NonNull CircleImageView broadcastByIv, @NonNull ConstraintLayout broadcastByLayout,
       @NonNull AppCompatTextView fragmentPdfDetailByTv,
       @NonNull ConstraintLayout fragmentPdfDetailFrameLayout,
       @NonNull ShapeableImageView fragmentPdfDetailImageIv,
       @NonNull AppCompatTextView fragmentPdfDetailSummaryTv,
       @NonNull AppCompatTextView fragmentPdfDetailTitleTv,
       @NonNull NestedScrollView fragmentVideoScrollView,
       @NonNull LayoutOnboardingBackgroundSmallBinding include, @NonNull ImageView ivClose,
       @NonNull ImageView ivComments, @NonNull ImageView ivLikes, @NonNull ConstraintLayout main,
       @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ConstraintLayout toolbarLayout) {
      this.rootView = rootView;
      this.broadcastByIv = broadcastByIv;
      this.broadcastByLayout = broadcastByLayout;
      this.fragmentPdfDetailByTv = fragmentPdfDetailByTv;
      this.fragmentPdfDetailFrameLayout = fragmentPdfDetailFrameLayout;
      this.fragmentPdfDetailImageIv = fragmentPdfDetailImageIv;
      this.fragmentPdfDetailSummaryTv = fragmentPdfDetailSummaryTv;
      this.fragmentPdfDetailTitleTv = fragmentPdfDetailTitleTv;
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
   public static ActivityNewPdfDetailBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing one has its ID reported.
      int id;
      // A failed lookup breaks out of this block with id still holding the ID that was not found.
      // Only a full pass reaches the return.
      missingId: {
        id = R.id.broadcastByIv;
        CircleImageView broadcastByIv = ViewBindings.findChildViewById(rootView, id);
        if (broadcastByIv == null) {
          break missingId;
        }
        id = R.id.broadcastByLayout;
        ConstraintLayout broadcastByLayout = ViewBindings.findChildViewById(rootView, id);
        if (broadcastByLayout == null) {
          break missingId;
        }
        id = R.id.fragment_pdf_detail_by_tv;
        AppCompatTextView fragmentPdfDetailByTv = ViewBindings.findChildViewById(rootView, id);
        if (fragmentPdfDetailByTv == null) {
          break missingId;
        }
        id = R.id.fragment_pdf_detail_frame_layout;
        ConstraintLayout fragmentPdfDetailFrameLayout = ViewBindings.findChildViewById(rootView, id);
        if (fragmentPdfDetailFrameLayout == null) {
          break missingId;
        }
        id = R.id.fragment_pdf_detail_image_iv;
        ShapeableImageView fragmentPdfDetailImageIv = ViewBindings.findChildViewById(rootView, id);
        if (fragmentPdfDetailImageIv == null) {
          break missingId;
        }
        id = R.id.fragment_pdf_detail_summary_tv;
        AppCompatTextView fragmentPdfDetailSummaryTv = ViewBindings.findChildViewById(rootView, id);
        if (fragmentPdfDetailSummaryTv == null) {
          break missingId;
        }
        id = R.id.fragment_pdf_detail_title_tv;
        AppCompatTextView fragmentPdfDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
        if (fragmentPdfDetailTitleTv == null) {
          break missingId;
        }
        id = R.id.fragment_video_scroll_view;
        NestedScrollView fragmentVideoScrollView = ViewBindings.findChildViewById(rootView, id);
        if (fragmentVideoScrollView == null) {
          break missingId;
        }
        id = R.id.include;
        View include = ViewBindings.findChildViewById(rootView, id);
        if (include == null) {
          break missingId;
        }
        // The include is bound right after it is found, so any failure inside the included
        // layout's binding is raised before iv_close and the later IDs are checked.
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
        // No lookup and no id update happen here; the root is cast directly. So a root that is not
        // a ConstraintLayout throws ClassCastException at this line, before swipe_refresh_layout
        // is looked up.
        ConstraintLayout main = (ConstraintLayout) rootView;
        id = R.id.swipe_refresh_layout;
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
          break missingId;
        }
        id = R.id.toolbarLayout;
        ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout == null) {
          break missingId;
        }
        // The root is cast a second time for the rootView argument. It is the same object already
        // held in main.
        return new ActivityNewPdfDetailBinding((ConstraintLayout) rootView, broadcastByIv,
            broadcastByLayout, fragmentPdfDetailByTv, fragmentPdfDetailFrameLayout,
            fragmentPdfDetailImageIv, fragmentPdfDetailSummaryTv, fragmentPdfDetailTitleTv,
            fragmentVideoScrollView, binding_include, ivClose, ivComments, ivLikes, main,
            swipeRefreshLayout, toolbarLayout);
      }
      // For example, without iv_likes, id is R.id.iv_likes, and the message is the fixed prefix
      // followed by its full package:id/iv_likes resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityNewPdfDetailBinding inflate(@NonNull LayoutInflater inflater) {
      // This overload passes no parent, so the root is neither attached nor given layout params by
      // the inflater.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityNewPdfDetailBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated without attaching, so the returned view is the layout's own root
      // for bind. A true attachToParent adds it afterwards and needs a non-null parent.
      View root = inflater.inflate(R.layout.activity_new_pdf_detail, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // bind runs after any attaching, so a missing child throws even though the root may already
      // be inside parent.
      return bind(root);
    }
}
