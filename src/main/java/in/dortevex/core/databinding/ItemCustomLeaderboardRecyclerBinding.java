/*
 * Binds one row of item_custom_leaderboard_recycler: four AppCompatTextViews found by id under a
 * LinearLayout root, which is also exposed as itemSimpleLayout. inflate creates the row and hands
 * its root to bind. bind checks the four text views in the order name, points, rank, territory,
 * and throws a NullPointerException naming the first one missing. Only then is the root cast and
 * the binding built.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemCustomLeaderboardRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView itemCLName;

  @NonNull
  public final AppCompatTextView itemCLPoints;

  @NonNull
  public final AppCompatTextView itemCLRank;

  @NonNull
  public final AppCompatTextView itemCLTerritory;

  /**
   * Not looked up: bind sets it to the root itself, so it and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout itemSimpleLayout;

  private ItemCustomLeaderboardRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView itemCLName, @NonNull AppCompatTextView itemCLPoints,
      @NonNull AppCompatTextView itemCLRank, @NonNull AppCompatTextView itemCLTerritory,
      @NonNull LinearLayout itemSimpleLayout) {
    this.rootView = rootView;
    this.itemCLName = itemCLName;
    this.itemCLPoints = itemCLPoints;
    this.itemCLRank = itemCLRank;
    this.itemCLTerritory = itemCLTerritory;
    this.itemSimpleLayout = itemSimpleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomLeaderboardRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomLeaderboardRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list rows, pass the RecyclerView as parent with attachToParent false. The row then gets
    // LayoutParams from it and is not added, which leaves adding it to the RecyclerView.
    View root = inflater.inflate(R.layout.item_custom_leaderboard_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomLeaderboardRecyclerBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    missingId: {
      // Lookup order decides which id is reported. For example, with itemCL_points and itemCL_rank
      // both absent, the block is left at itemCL_points.
      id = R.id.itemCL_name;
      AppCompatTextView itemCLName = ViewBindings.findChildViewById(rootView, id);
      if (itemCLName == null) {
        break missingId;
      }

      id = R.id.itemCL_points;
      AppCompatTextView itemCLPoints = ViewBindings.findChildViewById(rootView, id);
      if (itemCLPoints == null) {
        break missingId;
      }

      id = R.id.itemCL_rank;
      AppCompatTextView itemCLRank = ViewBindings.findChildViewById(rootView, id);
      if (itemCLRank == null) {
        break missingId;
      }

      id = R.id.itemCL_territory;
      AppCompatTextView itemCLTerritory = ViewBindings.findChildViewById(rootView, id);
      if (itemCLTerritory == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken by cast. This cast
      // and the one on the next line throw ClassCastException for any root that is not a
      // LinearLayout.
      LinearLayout itemSimpleLayout = (LinearLayout) rootView;

      return new ItemCustomLeaderboardRecyclerBinding((LinearLayout) rootView, itemCLName,
          itemCLPoints, itemCLRank, itemCLTerritory, itemSimpleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
