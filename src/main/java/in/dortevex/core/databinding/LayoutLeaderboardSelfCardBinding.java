/*
 * Wraps an already inflated card whose root is a LinearLayout and fills its image and five text
 * fields by id when bind constructs it; there is no inflate method, so the view must be inflated
 * by the caller.
 */
package in.dortevex.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import in.dortevex.core.R;

/** Binding for R.layout.layout_leaderboard_self_card: the signed-in user's own leaderboard card. */
public final class LayoutLeaderboardSelfCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icSelfUserProfile;

  @NonNull
  public final AppCompatTextView labelYou;

  @NonNull
  public final AppCompatTextView txtUserPoint;

  @NonNull
  public final AppCompatTextView txtRankPosition;

  @NonNull
  public final AppCompatTextView txtNextMilestone;

  @NonNull
  public final AppCompatTextView txtNextMilestonePointCount;

  /**
   * Unlike the bind methods of the other bindings, the lookups happen here, using findViewById on
   * the root, which also matches the root itself.
   */
  private LayoutLeaderboardSelfCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.icSelfUserProfile = rootView.findViewById(R.id.icSelfUserProfile);
    this.labelYou = rootView.findViewById(R.id.labelYou);
    this.txtUserPoint = rootView.findViewById(R.id.txtUserPoint);
    this.txtRankPosition = rootView.findViewById(R.id.txtRankPosition);
    this.txtNextMilestone = rootView.findViewById(R.id.txtNextMilestone);
    this.txtNextMilestonePointCount = rootView.findViewById(R.id.txtNextMilestonePointCount);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeaderboardSelfCardBinding bind(@NonNull View rootView) {
    // The cast requires a LinearLayout root; any other view throws ClassCastException.
    return new LayoutLeaderboardSelfCardBinding((LinearLayout) rootView);
  }
}
