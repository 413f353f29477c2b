/*
 * Holds the content leaderboard's views, found by id in a LinearLayout root, and ties two of them
 * to LiveData on a ContentLeaderboardViewModel. Both setLifecycleOwner and setVm store their value
 * and call observe. observe first detaches the observers from the view model last observed. Once
 * owner and model are both set, it registers fresh observers that copy each Integer visibility
 * onto the progress bar and the empty text. The setters may be called in either order, and nothing
 * is observed until both are non-null.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import in.dortevex.core.R;
import unnamed.ContentLeaderboardViewModel;

/**
 * Binding for R.layout.fragment_leaderboard_content: the content leaderboard's title bar, tabs and
 * pages. Given a lifecycle owner and a view model, its loading and empty views follow the view
 * model's loadingVisibility and emptyVisibility.
 */
public final class FragmentLeaderboardContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final AppCompatTextView itemRecyclerCourseTitleTv;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ProgressBar leaderboardLoading;

  @NonNull
  public final AppCompatTextView leaderboardEmpty;

  @Nullable
  private LifecycleOwner lifecycleOwner;

  @Nullable
  private ContentLeaderboardViewModel vm;

  /**
   * The view model whose LiveData currently carries loadingObserver and emptyObserver. It is kept
   * apart from vm so the old observers can still be removed after vm is replaced or cleared.
   */
  @Nullable
  private ContentLeaderboardViewModel observedVm;

  @Nullable
  private Observer<Integer> loadingObserver;

  @Nullable
  private Observer<Integer> emptyObserver;

  /**
   * Views are looked up with plain findViewById and not checked, so an id missing from the layout
   * leaves its field null rather than failing here.
   */
  private FragmentLeaderboardContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbarBackIv = rootView.findViewById(R.id.toolbarBackIv);
    this.itemRecyclerCourseTitleTv = rootView.findViewById(R.id.itemRecyclerCourseTitleTv);
    this.icInfo = rootView.findViewById(R.id.icInfo);
    this.tabLayout2 = rootView.findViewById(R.id.tabLayout2);
    this.viewPager = rootView.findViewById(R.id.viewPager);
    this.leaderboardLoading = rootView.findViewById(R.id.leaderboardLoading);
    this.leaderboardEmpty = rootView.findViewById(R.id.leaderboardEmpty);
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
    observe();
  }

  @Nullable
  public ContentLeaderboardViewModel getVm() {
    return vm;
  }

  public void setVm(@Nullable ContentLeaderboardViewModel vm) {
    this.vm = vm;
    observe();
  }

  private void observe() {
    // Removing first keeps at most one pair of observers alive. For example, if setVm is called
    // twice with the same model, the pair from the first call is removed before the second pair is
    // added, so each visibility change is applied once.
    if (observedVm != null) {
      observedVm.getLoadingVisibility().removeObserver(loadingObserver);
      observedVm.getEmptyVisibility().removeObserver(emptyObserver);
      observedVm = null;
    }
    // Clearing either the owner or the model stops here with nothing observed, after the old pair
    // was removed above.
    if (lifecycleOwner == null || vm == null) {
      return;
    }
    loadingObserver = visibility -> leaderboardLoading.setVisibility(visibility);
    emptyObserver = visibility -> leaderboardEmpty.setVisibility(visibility);
    vm.getLoadingVisibility().observe(lifecycleOwner, loadingObserver);
    vm.getEmptyVisibility().observe(lifecycleOwner, emptyObserver);
    observedVm = vm;
  }

  @NonNull
  public static FragmentLeaderboardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_leaderboard_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardContentBinding bind(@NonNull View rootView) {
    return new FragmentLeaderboardContentBinding((LinearLayout) rootView);
  }
}
