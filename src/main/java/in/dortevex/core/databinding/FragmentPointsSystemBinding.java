/*
 * Declares the abstract data-binding class for the fragment_points_system layout, holding its
 * child views and a PointsSystemViewModel variable. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout ID, and both bind overloads end in
 * ViewDataBinding.bind. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass must implement setVm, while getVm
 * only reads mVm.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.dortevex.core.R;
import unnamed.PointsSystemViewModel;

public abstract class FragmentPointsSystemBinding extends ViewDataBinding {
  /**
   * A nested binding object for an included layout, not a raw view.
   */
  @NonNull
  public final LeaderboardErrorScreenBinding errorScreenLayout;

  @NonNull
  public final AppCompatImageView icBtn;

  @NonNull
  public final RecyclerView rvPointSystemList;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected PointsSystemViewModel mVm;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the view arguments are stored as given,
   * with no null checks here.
   */
  public FragmentPointsSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LeaderboardErrorScreenBinding errorScreenLayout, AppCompatImageView icBtn,
      RecyclerView rvPointSystemList, ShimmerFrameLayout shimmerContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorScreenLayout = errorScreenLayout;
    this.icBtn = icBtn;
    this.rvPointSystemList = rvPointSystemList;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable PointsSystemViewModel vm);

  @Nullable
  public PointsSystemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPointsSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPointsSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentPointsSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout ID so inflateInternal inflates fragment_points_system and returns this
    // binding type; the generic call is unchecked, which is why the warning is suppressed.
    return ViewDataBinding.<FragmentPointsSystemBinding>inflateInternal(inflater, R.layout.fragment_points_system, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentPointsSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPointsSystemBinding>inflateInternal(inflater, R.layout.fragment_points_system, null, false, component);
  }

  @NonNull
  public static FragmentPointsSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  @SuppressWarnings("unchecked")
  public static FragmentPointsSystemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout ID; this overload is marked
    // @Nullable, unlike the one-argument bind that delegates to it.
    return (FragmentPointsSystemBinding)bind(component, view, R.layout.fragment_points_system);
  }
}
