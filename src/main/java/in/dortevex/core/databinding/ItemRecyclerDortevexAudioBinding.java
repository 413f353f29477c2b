/*
 * Binds the inflated item_recycler_dortevex_audio layout to typed fields, so callers reach its
 * children without their own findViewById calls. Either inflate overload builds the view tree and
 * passes it to bind. bind resolves each required child by id and calls the private constructor
 * only after every lookup succeeds, so a returned instance never holds a null field. A tree
 * missing any id fails in bind with an exception that names the first absent id. A root that is
 * not a MaterialRippleLayout fails at the cast, but only once every child has been found.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.ui.view.MaterialRippleLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Handles to the views of R.layout.item_recycler_dortevex_audio. The root must be a
 * MaterialRippleLayout, and all sixteen children are required before an instance is built.
 */
public final class ItemRecyclerDortevexAudioBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * MaterialRippleLayout.
   */
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final RelativeLayout itemRecyclerDortevexAudioByLayout;

  @NonNull
  public final AppCompatTextView itemRecyclerDortevexAudioByTv;

  @NonNull
  public final AppCompatTextView itemRecyclerDortevexAudioDetailFileInfoDetailTv;

  @NonNull
  public final LinearLayout itemRecyclerDortevexAudioDetailFileInfoLayout;

  @NonNull
  public final AppCompatTextView itemRecyclerDortevexAudioDetailFileInfoNameTv;

  @NonNull
  public final ImageView itemRecyclerDortevexAudioDetailFileTypeIv;

  @NonNull
  public final LinearLayout itemRecyclerDortevexAudioDetailLayout;

  @NonNull
  public final ImageView itemRecyclerDortevexAudioIndicatorImageView;

  @NonNull
  public final AppCompatTextView itemRecyclerDortevexAudioLikeCountTv;

  @NonNull
  public final View itemRecyclerDortevexAudioLineView;

  @NonNull
  public final ImageView itemRecyclerDortevexAudioLinkTv;

  @NonNull
  public final View itemRecyclerDortevexAudioReadView;

  /**
   * This is a child FrameLayout found by id below the root. In the leaderboard bindings the
   * root-layout field is the root itself, but here it is a separate descendant view.
   */
  @NonNull
  public final FrameLayout itemRecyclerDortevexAudioRootLayout;

  @NonNull
  public final AppCompatTextView itemRecyclerDortevexAudioSummaryTv;

  @NonNull
  public final AppCompatTextView itemRecyclerDortevexAudioTitleTv;

  @NonNull
  public final AppCompatTextView itemRecyclerDortevexAudioViewCountTv;

  /**
   * Private, and called only from bind, so bind is the single route to an instance. It stores each
   * argument without checks and relies on bind having rejected nulls.
   */
  private ItemRecyclerDortevexAudioBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull RelativeLayout itemRecyclerDortevexAudioByLayout,
      @NonNull AppCompatTextView itemRecyclerDortevexAudioByTv,
      @NonNull AppCompatTextView itemRecyclerDortevexAudioDetailFileInfoDetailTv,
      @NonNull LinearLayout itemRecyclerDortevexAudioDetailFileInfoLayout,
      @NonNull AppCompatTextView itemRecyclerDortevexAudioDetailFileInfoNameTv,
      @NonNull ImageView itemRecyclerDortevexAudioDetailFileTypeIv,
      @NonNull LinearLayout itemRecyclerDortevexAudioDetailLayout,
      @NonNull ImageView itemRecyclerDortevexAudioIndicatorImageView,
      @NonNull AppCompatTextView itemRecyclerDortevexAudioLikeCountTv,
      @NonNull View itemRecyclerDortevexAudioLineView,
      @NonNull ImageView itemRecyclerDortevexAudioLinkTv,
      @NonNull View itemRecyclerDortevexAudioReadView,
      @NonNull FrameLayout itemRecyclerDortevexAudioRootLayout,
      @NonNull AppCompatTextView itemRecyclerDortevexAudioSummaryTv,
      @NonNull AppCompatTextView itemRecyclerDortevexAudioTitleTv,
      @NonNull AppCompatTextView itemRecyclerDortevexAudioViewCountTv) {
    this.rootView = rootView;
    this.itemRecyclerDortevexAudioByLayout = itemRecyclerDortevexAudioByLayout;
    this.itemRecyclerDortevexAudioByTv = itemRecyclerDortevexAudioByTv;
    this.itemRecyclerDortevexAudioDetailFileInfoDetailTv = itemRecyclerDortevexAudioDetailFileInfoDetailTv;
    this.itemRecyclerDortevexAudioDetailFileInfoLayout = itemRecyclerDortevexAudioDetailFileInfoLayout;
    this.itemRecyclerDortevexAudioDetailFileInfoNameTv = itemRecyclerDortevexAudioDetailFileInfoNameTv;
    this.itemRecyclerDortevexAudioDetailFileTypeIv = itemRecyclerDortevexAudioDetailFileTypeIv;
    this.itemRecyclerDortevexAudioDetailLayout = itemRecyclerDortevexAudioDetailLayout;
    this.itemRecyclerDortevexAudioIndicatorImageView = itemRecyclerDortevexAudioIndicatorImageView;
    this.itemRecyclerDortevexAudioLikeCountTv = itemRecyclerDortevexAudioLikeCountTv;
    this.itemRecyclerDortevexAudioLineView = itemRecyclerDortevexAudioLineView;
    this.itemRecyclerDortevexAudioLinkTv = itemRecyclerDortevexAudioLinkTv;
    this.itemRecyclerDortevexAudioReadView = itemRecyclerDortevexAudioReadView;
    this.itemRecyclerDortevexAudioRootLayout = itemRecyclerDortevexAudioRootLayout;
    this.itemRecyclerDortevexAudioSummaryTv = itemRecyclerDortevexAudioSummaryTv;
    this.itemRecyclerDortevexAudioTitleTv = itemRecyclerDortevexAudioTitleTv;
    this.itemRecyclerDortevexAudioViewCountTv = itemRecyclerDortevexAudioViewCountTv;
  }

  /**
   * Returns the view bind received; when reached through inflate, that is the top of the inflated
   * tree.
   */
  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no LayoutParams for the root, so its layout_width
   * and layout_height attributes are dropped. Use the three-argument form when a container is
   * known.
   */
  @NonNull
  public static ItemRecyclerDortevexAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerDortevexAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The parent, when given, only supplies the root's LayoutParams.
    // Attaching is a separate step so that root is the layout's own root and not the parent that
    // inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_recycler_dortevex_audio, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, including one inflated elsewhere; the lookups
   * only read the tree. If rootView is not a ViewGroup, it has no descendants, so the first lookup
   * already fails.
   */
  @NonNull
  public static ItemRecyclerDortevexAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the throw below.
    int id;
    // id is reassigned before each lookup, so at a break it holds exactly the id that was not
    // found. When all lookups succeed, the return inside the block is reached and the code after
    // the block never runs.
    missingId: {
      id = R.id.item_recycler_dortevex_audio_by_layout;
      // findChildViewById searches rootView's descendants, not rootView itself. Its return type is
      // inferred from this assignment, so a view found under this id that is not a RelativeLayout
      // throws ClassCastException here instead of taking the missing-view path.
      RelativeLayout itemRecyclerDortevexAudioByLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioByLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_by_tv;
      AppCompatTextView itemRecyclerDortevexAudioByTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioByTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_detail_file_info_detail_tv;
      AppCompatTextView itemRecyclerDortevexAudioDetailFileInfoDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioDetailFileInfoDetailTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_detail_file_info_layout;
      LinearLayout itemRecyclerDortevexAudioDetailFileInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioDetailFileInfoLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_detail_file_info_name_tv;
      AppCompatTextView itemRecyclerDortevexAudioDetailFileInfoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioDetailFileInfoNameTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_detail_file_type_iv;
      ImageView itemRecyclerDortevexAudioDetailFileTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioDetailFileTypeIv == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_detail_layout;
      LinearLayout itemRecyclerDortevexAudioDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioDetailLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_indicator_image_view;
      ImageView itemRecyclerDortevexAudioIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_like_count_tv;
      AppCompatTextView itemRecyclerDortevexAudioLikeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioLikeCountTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_line_view;
      // Typed as plain View, so any view class under this id is accepted.
      View itemRecyclerDortevexAudioLineView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioLineView == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_link_tv;
      ImageView itemRecyclerDortevexAudioLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioLinkTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_read_view;
      View itemRecyclerDortevexAudioReadView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioReadView == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_root_layout;
      FrameLayout itemRecyclerDortevexAudioRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioRootLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_summary_tv;
      AppCompatTextView itemRecyclerDortevexAudioSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioSummaryTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_title_tv;
      AppCompatTextView itemRecyclerDortevexAudioTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioTitleTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_dortevex_audio_view_count_tv;
      AppCompatTextView itemRecyclerDortevexAudioViewCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerDortevexAudioViewCountTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A wrong root type therefore surfaces as
      // ClassCastException, while a missing child surfaces as the NullPointerException below.
      return new ItemRecyclerDortevexAudioBinding((MaterialRippleLayout) rootView,
          itemRecyclerDortevexAudioByLayout, itemRecyclerDortevexAudioByTv,
          itemRecyclerDortevexAudioDetailFileInfoDetailTv, itemRecyclerDortevexAudioDetailFileInfoLayout,
          itemRecyclerDortevexAudioDetailFileInfoNameTv, itemRecyclerDortevexAudioDetailFileTypeIv,
          itemRecyclerDortevexAudioDetailLayout, itemRecyclerDortevexAudioIndicatorImageView,
          itemRecyclerDortevexAudioLikeCountTv, itemRecyclerDortevexAudioLineView,
          itemRecyclerDortevexAudioLinkTv, itemRecyclerDortevexAudioReadView,
          itemRecyclerDortevexAudioRootLayout, itemRecyclerDortevexAudioSummaryTv,
          itemRecyclerDortevexAudioTitleTv, itemRecyclerDortevexAudioViewCountTv);
    }
    // getResourceName returns the full "package:type/entry" name, e.g.
    // "in.dortevex.core:id/item_recycler_dortevex_audio_root_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id, in lookup order, is reported, so a layout missing several ids
    // reveals them one failure at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
