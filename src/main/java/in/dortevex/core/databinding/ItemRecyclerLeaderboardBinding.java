/*
 * Binds the item_recycler_leaderboard layout, whose root is a FrameLayout, to typed fields for
 * nine looked-up children plus the root itself. inflate builds the tree from the layout resource
 * and passes it to bind. bind looks up each child by id and calls the private constructor only
 * when all are present; otherwise it throws with the name of the first absent id. The root is
 * reachable twice: through getRoot and through itemRecyclerLeaderBoardRootLayout.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.ui.view.CircleImageView;
import com.application.ui.view.ProgressWheel;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerLeaderboardBinding implements ViewBinding {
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

  @NonNull
  public final ImageView itemRecyclerLeaderBoardRankIv;

  @NonNull
  public final AppCompatTextView itemRecyclerLeaderBoardRankTv;

  /**
   * The same object as rootView. bind fills it by casting the root, not by a lookup, so it never
   * refers to a separate child.
   */
  @NonNull
  public final FrameLayout itemRecyclerLeaderBoardRootLayout;

  @NonNull
  public final AppCompatTextView txtStoreName;

  /**
   * Called only from bind, after every lookup has been checked, so each stored reference is
   * non-null.
   */
  private ItemRecyclerLeaderboardBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressWheel itemRecyclerLeaderBoardImageLoadingProgress,
      @NonNull RelativeLayout itemRecyclerLeaderBoardInfoLayout,
      @NonNull CircleImageView itemRecyclerLeaderBoardIv,
      @NonNull FrameLayout itemRecyclerLeaderBoardIvLayout,
      @NonNull AppCompatTextView itemRecyclerLeaderBoardName,
      @NonNull AppCompatTextView itemRecyclerLeaderBoardRank, @NonNull ImageView itemRecyclerLeaderBoardRankIv,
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
  public static ItemRecyclerLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The parent, when given, only determines the root's LayoutParams. The
    // attach is a separate addView, so root stays the layout's own root.
    View root = inflater.inflate(R.layout.item_recycler_leaderboard, parent, false);
    // A true attachToParent with a null parent fails on this call. The one-argument inflate avoids
    // this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerLeaderboardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the throw below.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.item_recycler_leader_board_image_loading_progress;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment, outside the missing-id path.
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

      id = R.id.item_recycler_leader_board_rank_iv;
      ImageView itemRecyclerLeaderBoardRankIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerLeaderBoardRankIv == null) {
        break missingId;
      }

      id = R.id.item_recycler_leader_board_rank_tv;
      AppCompatTextView itemRecyclerLeaderBoardRankTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerLeaderBoardRankTv == null) {
        break missingId;
      }

      // Filled from the root itself, so no lookup is made and no id is checked for this field.
      // Because this cast runs before the txt_store_name lookup, a root that is not a FrameLayout
      // throws ClassCastException even if that child is also absent.
      FrameLayout itemRecyclerLeaderBoardRootLayout = (FrameLayout) rootView;

      id = R.id.txt_store_name;
      AppCompatTextView txtStoreName = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreName == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so rootView and
      // itemRecyclerLeaderBoardRootLayout refer to one view.
      return new ItemRecyclerLeaderboardBinding((FrameLayout) rootView,
          itemRecyclerLeaderBoardImageLoadingProgress, itemRecyclerLeaderBoardInfoLayout,
          itemRecyclerLeaderBoardIv, itemRecyclerLeaderBoardIvLayout, itemRecyclerLeaderBoardName,
          itemRecyclerLeaderBoardRank, itemRecyclerLeaderBoardRankIv, itemRecyclerLeaderBoardRankTv,
          itemRecyclerLeaderBoardRootLayout, txtStoreName);
    }
    // getResourceName returns the full "package:type/entry" form, e.g.
    // "in.dortevex.core:id/txt_store_name" when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order and stop at the first failure, so only one absent id is ever
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
