/*
 * Binds fragment_managerdashboard_myperformance, a LinearLayout-rooted layout, to fifteen typed
 * references: the root plus fourteen required children, among them two containers, a RecyclerView,
 * a seek bar, a spinner and several text views. inflate creates the tree and hands it to bind, and
 * bind resolves each child in a fixed order before calling the private constructor. The binding
 * holds references only: it sets no text, adapter or visibility, so all of that is left to the
 * code that owns the binding.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and assigned once in the constructor, so a binding always refers to the
 * tree it was built from; a freshly inflated tree needs a new binding.
 */
public final class FragmentManagerdashboardMyperformanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView layoutEmptyTitleTv;

  /**
   * This container and layoutFragmentEmpty below are bound separately, and neither is shown or
   * hidden here, so choosing which one is visible is up to the caller.
   */
  @NonNull
  public final LinearLayout layoutFragmentContent;

  @NonNull
  public final LinearLayout layoutFragmentEmpty;

  /**
   * Bound with no adapter or layout manager, so the list shows nothing until the caller supplies
   * both.
   */
  @NonNull
  public final RecyclerView rvModulesListMyperformance;

  /**
   * Declared as the AppCompat seek bar, so the layout must put that class or a subclass under this
   * ID; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar seekBarPerformancePercentageMyperformance;

  /**
   * A plain platform Spinner with no adapter attached by the binding, so it has no entries until
   * the caller sets one.
   */
  @NonNull
  public final Spinner spinnerFilterModuleMyperformance;

  @NonNull
  public final AppCompatTextView tvKraPercentageMyperformance;

  @NonNull
  public final AppCompatTextView tvKraPercentageTitleMyperformance;

  @NonNull
  public final AppCompatTextView tvModuleAssignedCountMyperformance;

  @NonNull
  public final AppCompatTextView tvModuleCompletedCountMyperformance;

  @NonNull
  public final AppCompatTextView tvModuleListTitleMyperformance;

  @NonNull
  public final AppCompatTextView tvModulesAssignedTitleMyperformance;

  @NonNull
  public final AppCompatTextView tvModulesCompletedTitleMyperformance;

  @NonNull
  public final AppCompatTextView tvMyPerformanceTitleMyperformance;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; the
   * constructor itself checks nothing.
   */
  private FragmentManagerdashboardMyperformanceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView layoutEmptyTitleTv, @NonNull LinearLayout layoutFragmentContent,
      @NonNull LinearLayout layoutFragmentEmpty, @NonNull RecyclerView rvModulesListMyperformance,
      @NonNull AppCompatSeekBar seekBarPerformancePercentageMyperformance,
      @NonNull Spinner spinnerFilterModuleMyperformance,
      @NonNull AppCompatTextView tvKraPercentageMyperformance,
      @NonNull AppCompatTextView tvKraPercentageTitleMyperformance,
      @NonNull AppCompatTextView tvModuleAssignedCountMyperformance,
      @NonNull AppCompatTextView tvModuleCompletedCountMyperformance,
      @NonNull AppCompatTextView tvModuleListTitleMyperformance,
      @NonNull AppCompatTextView tvModulesAssignedTitleMyperformance,
      @NonNull AppCompatTextView tvModulesCompletedTitleMyperformance,
      @NonNull AppCompatTextView tvMyPerformanceTitleMyperformance) {
    this.rootView = rootView;
    this.layoutEmptyTitleTv = layoutEmptyTitleTv;
    this.layoutFragmentContent = layoutFragmentContent;
    this.layoutFragmentEmpty = layoutFragmentEmpty;
    this.rvModulesListMyperformance = rvModulesListMyperformance;
    this.seekBarPerformancePercentageMyperformance = seekBarPerformancePercentageMyperformance;
    this.spinnerFilterModuleMyperformance = spinnerFilterModuleMyperformance;
    this.tvKraPercentageMyperformance = tvKraPercentageMyperformance;
    this.tvKraPercentageTitleMyperformance = tvKraPercentageTitleMyperformance;
    this.tvModuleAssignedCountMyperformance = tvModuleAssignedCountMyperformance;
    this.tvModuleCompletedCountMyperformance = tvModuleCompletedCountMyperformance;
    this.tvModuleListTitleMyperformance = tvModuleListTitleMyperformance;
    this.tvModulesAssignedTitleMyperformance = tvModulesAssignedTitleMyperformance;
    this.tvModulesCompletedTitleMyperformance = tvModulesCompletedTitleMyperformance;
    this.tvMyPerformanceTitleMyperformance = tvMyPerformanceTitleMyperformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagerdashboardMyperformanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the attach branch in the overload below is never taken
    // from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerdashboardMyperformanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call; with a non-null parent, the parent still supplies
    // layout params, and the actual attach happens only through addView when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_managerdashboard_myperformance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagerdashboardMyperformanceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookup order fixes which ID is reported when several views are missing; for example, if both
    // the seek bar and the spinner are absent, only the seek bar ID appears in the message.
    missingId: {
      id = R.id.layout_empty_title_tv;
      // A null result from ViewBindings.findChildViewById counts as missing. A view found under this ID but of another
      // class fails the cast with ClassCastException instead of the missing-view error.
      AppCompatTextView layoutEmptyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTitleTv == null) {
        break missingId;
      }

      id = R.id.layout_fragment_content;
      LinearLayout layoutFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentContent == null) {
        break missingId;
      }

      id = R.id.layout_fragment_empty;
      LinearLayout layoutFragmentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentEmpty == null) {
        break missingId;
      }

      id = R.id.rv_modules_list_myperformance;
      RecyclerView rvModulesListMyperformance = ViewBindings.findChildViewById(rootView, id);
      if (rvModulesListMyperformance == null) {
        break missingId;
      }

      id = R.id.seekBar_performance_percentage_myperformance;
      AppCompatSeekBar seekBarPerformancePercentageMyperformance = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPerformancePercentageMyperformance == null) {
        break missingId;
      }

      id = R.id.spinner_filter_module_myperformance;
      Spinner spinnerFilterModuleMyperformance = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFilterModuleMyperformance == null) {
        break missingId;
      }

      id = R.id.tv_kra_percentage_myperformance;
      AppCompatTextView tvKraPercentageMyperformance = ViewBindings.findChildViewById(rootView, id);
      if (tvKraPercentageMyperformance == null) {
        break missingId;
      }

      id = R.id.tv_kra_percentage_title_myperformance;
      AppCompatTextView tvKraPercentageTitleMyperformance = ViewBindings.findChildViewById(rootView, id);
      if (tvKraPercentageTitleMyperformance == null) {
        break missingId;
      }

      id = R.id.tv_module_assigned_count_myperformance;
      AppCompatTextView tvModuleAssignedCountMyperformance = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleAssignedCountMyperformance == null) {
        break missingId;
      }

      id = R.id.tv_module_completed_count_myperformance;
      AppCompatTextView tvModuleCompletedCountMyperformance = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleCompletedCountMyperformance == null) {
        break missingId;
      }

      id = R.id.tv_module_list_title_myperformance;
      AppCompatTextView tvModuleListTitleMyperformance = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleListTitleMyperformance == null) {
        break missingId;
      }

      id = R.id.tv_modules_assigned_title_myperformance;
      AppCompatTextView tvModulesAssignedTitleMyperformance = ViewBindings.findChildViewById(rootView, id);
      if (tvModulesAssignedTitleMyperformance == null) {
        break missingId;
      }

      id = R.id.tv_modules_completed_title_myperformance;
      AppCompatTextView tvModulesCompletedTitleMyperformance = ViewBindings.findChildViewById(rootView, id);
      if (tvModulesCompletedTitleMyperformance == null) {
        break missingId;
      }

      // Last of the fourteen lookups; reaching the return below means every required child was
      // found.
      id = R.id.tv_my_performance_title_myperformance;
      AppCompatTextView tvMyPerformanceTitleMyperformance = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPerformanceTitleMyperformance == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a LinearLayout raises
      // ClassCastException only once all children are present.
      return new FragmentManagerdashboardMyperformanceBinding((LinearLayout) rootView,
          layoutEmptyTitleTv, layoutFragmentContent, layoutFragmentEmpty, rvModulesListMyperformance,
          seekBarPerformancePercentageMyperformance, spinnerFilterModuleMyperformance,
          tvKraPercentageMyperformance, tvKraPercentageTitleMyperformance,
          tvModuleAssignedCountMyperformance, tvModuleCompletedCountMyperformance,
          tvModuleListTitleMyperformance, tvModulesAssignedTitleMyperformance,
          tvModulesCompletedTitleMyperformance, tvMyPerformanceTitleMyperformance);
    }
    // getResources().getResourceName turns the numeric ID into its full package:type/entry form
    // for the message, and throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
