/*
 * Holds the views of one leaderboard tab: three podium slots of picture, name and count, a list,
 * and a nested self-card binding, all found by id in a LinearLayout root. Unlike the content
 * binding, its setters only store the lifecycle owner and view model. Nothing here observes them,
 * so reading or using them is left to whoever holds this binding.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import in.dortevex.core.R;
import unnamed.ContentLeaderboardViewModel;

/**
 * Binding for R.layout.fragment_leaderboard_tab: one tab of the content leaderboard, with the
 * podium of the first three, the user's own card and the list of the others.
 */
public final class FragmentLeaderboardTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout scoreBoard;

  @NonNull
  public final ImageView icFirstRankProfilePic;

  @NonNull
  public final AppCompatTextView txtFirstRankerEmployeeName;

  @NonNull
  public final AppCompatTextView txtFirstRankCount;

  @NonNull
  public final ImageView icSecondRankProfilePic;

  @NonNull
  public final AppCompatTextView txtSecondRankEmployeeName;

  @NonNull
  public final AppCompatTextView txtSecondRankCount;

  @NonNull
  public final ImageView icThirdRankerProfilePic;

  @NonNull
  public final AppCompatTextView txtThirdRankerName;

  @NonNull
  public final AppCompatTextView txtThirdRankCount;

  @NonNull
  public final RecyclerView rvEmployeeList;

  @NonNull
  public final LayoutLeaderboardSelfCardBinding selfUserCardLayout;

  @Nullable
  private LifecycleOwner lifecycleOwner;

  @Nullable
  private ContentLeaderboardViewModel vm;

  /**
   * Each findViewById result is assigned without a check, so a view absent from the layout leaves
   * its field null instead of raising an error.
   */
  private FragmentLeaderboardTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.scoreBoard = rootView.findViewById(R.id.scoreBoard);
    this.icFirstRankProfilePic = rootView.findViewById(R.id.icFirstRankProfilePic);
    this.txtFirstRankerEmployeeName = rootView.findViewById(R.id.txtFirstRankerEmployeeName);
    this.txtFirstRankCount = rootView.findViewById(R.id.txtFirstRankCount);
    this.icSecondRankProfilePic = rootView.findViewById(R.id.icSecondRankProfilePic);
    this.txtSecondRankEmployeeName = rootView.findViewById(R.id.txtSecondRankEmployeeName);
    this.txtSecondRankCount = rootView.findViewById(R.id.txtSecondRankCount);
    this.icThirdRankerProfilePic = rootView.findViewById(R.id.icThirdRankerProfilePic);
    this.txtThirdRankerName = rootView.findViewById(R.id.txtThirdRankerName);
    this.txtThirdRankCount = rootView.findViewById(R.id.txtThirdRankCount);
    this.rvEmployeeList = rootView.findViewById(R.id.rvEmployeeList);
    // The included self card is bound through its own binding class, with the view whose id is
    // selfUserCardLayout as that binding's root. What happens if that view is absent depends on
    // LayoutLeaderboardSelfCardBinding.bind.
    this.selfUserCardLayout = LayoutLeaderboardSelfCardBinding.bind(rootView.findViewById(R.id.selfUserCardLayout));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  @Nullable
  public ContentLeaderboardViewModel getVm() {
    return vm;
  }

  public void setVm(@Nullable ContentLeaderboardViewModel vm) {
    this.vm = vm;
  }

  @NonNull
  public static FragmentLeaderboardTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterward, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_leaderboard_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardTabBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException. No views are
    // checked before the constructor runs.
    return new FragmentLeaderboardTabBinding((LinearLayout) rootView);
  }
}
