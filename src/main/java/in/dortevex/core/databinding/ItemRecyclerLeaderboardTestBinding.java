/*
 * Binds the item_recycler_leaderboard_test layout, whose root is a FrameLayout, to typed fields
 * for ten looked-up children plus the root itself. inflate builds the tree and hands it to bind.
 * bind checks each id in a fixed order and builds the instance only when all are present;
 * otherwise it throws with the first absent id's resource name. It differs from the leaderboard
 * binding in two ways: it has the extra itemRecyclerLeaderBoardRank1 text view, and it types the
 * rank image as AppCompatImageView.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.ui.view.CircleImageView;
import com.application.ui.view.ProgressWheel;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerLeaderboardTestBinding implements ViewBinding {
  /**
   * Private, and returned as a FrameLayout by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressWheel itemRecyclerLeaderBoardImageLoadingProgress;

  @NonNull
  public final RelativeLayout itemRecyclerLeaderBoardInfoLayout;

  @NonNull
  public final CircleImageView itemRecyclerLeaderBoardIv;

  @NonNull
  public final FrameLayout itemRecyclerLeaderBoardIvLayout;

  @NonNull
  public final AppCompatTextView itemRecyclerLeaderBoardName;

  @NonNull
  public final AppCompatTextView itemRecyclerLeaderBoardRank;

  /**
   * An extra text view looked up under its own id, in addition to itemRecyclerLeaderBoardRank and
   * itemRecyclerLeaderBoardRankTv. A layout without it fails binding.
   */
  @NonNull
  public final AppCompatTextView itemRecyclerLeaderBoardRank1;

  /**
   * Typed as AppCompatImageView, so a plain ImageView under this id throws ClassCastException in
   * bind.
   */
  @NonNull
  public final AppCompatImageView itemRecyclerLeaderBoardRankIv;

  @NonNull
  public final AppCompatTextView itemRecyclerLeaderBoardRankTv;

  /**
   * The same object as rootView, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final FrameLayout itemRecyclerLeaderBoardRootLayout;

  @NonNull
  public final AppCompatTextView txtStoreName;

  /**
   * Called only from bind, after all ten lookups have succeeded, so no argument is null.
   */
  private ItemRecyclerLeaderboardTestBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressWheel itemRecyclerLeaderBoardImageLoadingProgress,
      @NonNull RelativeLayout itemRecyclerLeaderBoardInfoLayout,
      @NonNull CircleImageView itemRecyclerLeaderBoardIv,
      @NonNull FrameLayout itemRecyclerLeaderBoardIvLayout,
      @NonNull AppCompatTextView itemRecyclerLeaderBoardName,
      @NonNull AppCompatTextView itemRecyclerLeaderBoardRank,
      @NonNull AppCompatTextView itemRecyclerLeaderBoardRank1,
      @NonNull AppCompatImageView itemRecyclerLeaderBoardRankIv,
      @NonNull AppCompatTextView itemRecyclerLeaderBoardRankTv,
      @NonNull FrameLayout itemRecyclerLeaderBoardRootLayout,
      @NonNull AppCompatTextView txtStoreName) {
    this.rootView = rootView;
    this.itemRecyclerLeaderBoardImageLoadingProgress = itemRecyclerLeaderBoardImageLoadingProgress;
    this.itemRecyclerLeaderBoardInfoLayout = itemRecyclerLeaderBoardInfoLayout;
    this.itemRecyclerLeaderBoardIv = itemRecyclerLeaderBoardIv;
    this.itemRecyclerLeaderBoardIvLayout = itemRecyclerLeaderBoardIvLayout;
    this.itemRecyclerLeaderBoardName = itemRecyclerLeaderBoardName;
    this.itemRecyclerLeaderBoardRank = itemRecyclerLeaderBoardRank;
    this.itemRecyclerLeaderBoardRank1 = itemRecyclerLeaderBoardRank1;
    this.itemRecyclerLeaderBoardRankIv = itemRecyclerLeaderBoardRankIv;
    this.itemRecyclerLeaderBoardRankTv = itemRecyclerLeaderBoardRankTv;
    this.itemRecyclerLeaderBoardRootLayout = itemRecyclerLeaderBoardRootLayout;
    this.txtStoreName = txtStoreName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerLeaderboardTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerLeaderboardTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams. Attaching is done below so that root is
    // the layout's root and not the parent.
    View root = inflater.inflate(R.layout.item_recycler_leaderboard_test, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerLeaderboardTestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the throw below.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id holds that
    // lookup's id for the message.
    missingId: {
      id = R.id.item_recycler_leader_board_image_loading_progress;
      ProgressWheel itemRecyclerLeaderBoardImageLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerLeaderBoardImageLoadingProgress == null) {
        break missingId;
      }

      id = R.id.item_recycler_leader_board_info_layout;
      RelativeLayout itemRecyclerLeaderBoardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerLeaderBoardInfoLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_leader_board_iv;
      CircleImageView itemRecyclerLeaderBoardIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerLeaderBoardIv == null) {
        break missingId;
      }

      id = R.id.item_recycler_leader_board_iv_layout;
      FrameLayout itemRecyclerLeaderBoardIvLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerLeaderBoardIvLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_leader_board_name;
      AppCompatTextView itemRecyclerLeaderBoardName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerLeaderBoardName == null) {
        break missingId;
      }

      id = R.id.item_recycler_leader_board_rank;
      AppCompatTextView itemRecyclerLeaderBoardRank = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerLeaderBoardRank == null) {
        break missingId;
      }

      // This check sits between the rank and rank_iv lookups, so a layout lacking both rank1 and
      // later ids reports rank1.
      id = R.id.item_recycler_leader_board_rank1;
      AppCompatTextView itemRecyclerLeaderBoardRank1 = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerLeaderBoardRank1 == null) {
        break missingId;
      }

      id = R.id.item_recycler_leader_board_rank_iv;
      AppCompatImageView itemRecyclerLeaderBoardRankIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerLeaderBoardRankIv == null) {
        break missingId;
      }

      id = R.id.item_recycler_leader_board_rank_tv;
      AppCompatTextView itemRecyclerLeaderBoardRankTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerLeaderBoardRankTv == null) {
        break missingId;
      }

      // Taken from the root rather than found by id. The cast happens before the txt_store_name
      // lookup, so a root that is not a FrameLayout throws ClassCastException first.
      FrameLayout itemRecyclerLeaderBoardRootLayout = (FrameLayout) rootView;

      id = R.id.txt_store_name;
      AppCompatTextView txtStoreName = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreName == null) {
        break missingId;
      }

      // The repeated cast yields the same object, so rootView and
      // itemRecyclerLeaderBoardRootLayout are one view.
      return new ItemRecyclerLeaderboardTestBinding((FrameLayout) rootView,
          itemRecyclerLeaderBoardImageLoadingProgress, itemRecyclerLeaderBoardInfoLayout,
          itemRecyclerLeaderBoardIv, itemRecyclerLeaderBoardIvLayout, itemRecyclerLeaderBoardName,
          itemRecyclerLeaderBoardRank, itemRecyclerLeaderBoardRank1, itemRecyclerLeaderBoardRankIv,
          itemRecyclerLeaderBoardRankTv, itemRecyclerLeaderBoardRootLayout, txtStoreName);
    }
    // The message carries the full resource name, e.g.
    // "in.dortevex.core:id/item_recycler_leader_board_rank1".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, and only the first absent id in lookup
    // order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
