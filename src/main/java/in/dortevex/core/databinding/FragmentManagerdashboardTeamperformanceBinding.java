/*
 * Binds fragment_managerdashboard_teamperformance, a LinearLayout-rooted layout, to eleven
 * references: the root and ten required children, including a pie chart, a RecyclerView and text
 * views. As in the sibling bindings, inflate builds the tree and passes it to bind, which looks up
 * each child in order and constructs the binding only when all are found. Several IDs it uses
 * carry the myperformance suffix; R.id is one namespace for the module, and each lookup searches
 * only this binding's own root.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * All references are final and set once, so a binding is tied to one inflated tree.
 */
public final class FragmentManagerdashboardTeamperformanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView layoutEmptyTitleTv;

  @NonNull
  public final LinearLayout layoutFragmentContent;

  @NonNull
  public final LinearLayout layoutFragmentEmpty;

  /**
   * PieChart comes from the charting library imported above; the binding only holds it, so chart
   * data and styling are set by the caller.
   */
  @NonNull
  public final PieChart mgrDashPieChart;

  /**
   * Shares its ID with the list in the myperformance layout; it is found here only because the
   * lookup is limited to this tree.
   */
  @NonNull
  public final RecyclerView rvModulesListMyperformance;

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

  /**
   * Reachable only from bind, which passes only non-null views.
   */
  private FragmentManagerdashboardTeamperformanceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView layoutEmptyTitleTv, @NonNull LinearLayout layoutFragmentContent,
      @NonNull LinearLayout layoutFragmentEmpty, @NonNull PieChart mgrDashPieChart,
      @NonNull RecyclerView rvModulesListMyperformance,
      @NonNull AppCompatTextView tvModuleAssignedCountMyperformance,
      @NonNull AppCompatTextView tvModuleCompletedCountMyperformance,
      @NonNull AppCompatTextView tvModuleListTitleMyperformance,
      @NonNull AppCompatTextView tvModulesAssignedTitleMyperformance,
      @NonNull AppCompatTextView tvModulesCompletedTitleMyperformance) {
    this.rootView = rootView;
    this.layoutEmptyTitleTv = layoutEmptyTitleTv;
    this.layoutFragmentContent = layoutFragmentContent;
    this.layoutFragmentEmpty = layoutFragmentEmpty;
    this.mgrDashPieChart = mgrDashPieChart;
    this.rvModulesListMyperformance = rvModulesListMyperformance;
    this.tvModuleAssignedCountMyperformance = tvModuleAssignedCountMyperformance;
    this.tvModuleCompletedCountMyperformance = tvModuleCompletedCountMyperformance;
    this.tvModuleListTitleMyperformance = tvModuleListTitleMyperformance;
    this.tvModulesAssignedTitleMyperformance = tvModulesAssignedTitleMyperformance;
    this.tvModulesCompletedTitleMyperformance = tvModulesCompletedTitleMyperformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagerdashboardTeamperformanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller places getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerdashboardTeamperformanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true, the addView call below does it
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_managerdashboard_teamperformance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagerdashboardTeamperformanceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is reassigned before each lookup so that, on a break, it names the failing view; with
    // several views missing, the earliest in this order wins, e.g. a missing pie chart is reported
    // ahead of a missing list.
    missingId: {
      id = R.id.layout_empty_title_tv;
      // A view found under this ID but of another class fails the cast with ClassCastException,
      // not the missing-view error.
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

      id = R.id.mgr_dash_pie_chart;
      PieChart mgrDashPieChart = ViewBindings.findChildViewById(rootView, id);
      if (mgrDashPieChart == null) {
        break missingId;
      }

      id = R.id.rv_modules_list_myperformance;
      RecyclerView rvModulesListMyperformance = ViewBindings.findChildViewById(rootView, id);
      if (rvModulesListMyperformance == null) {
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

      // Final lookup; falling through it means all ten children resolved.
      id = R.id.tv_modules_completed_title_myperformance;
      AppCompatTextView tvModulesCompletedTitleMyperformance = ViewBindings.findChildViewById(rootView, id);
      if (tvModulesCompletedTitleMyperformance == null) {
        break missingId;
      }

      // The cast of the root follows the lookups, so a non-LinearLayout root fails only after
      // every child has been found.
      return new FragmentManagerdashboardTeamperformanceBinding((LinearLayout) rootView,
          layoutEmptyTitleTv, layoutFragmentContent, layoutFragmentEmpty, mgrDashPieChart,
          rvModulesListMyperformance, tvModuleAssignedCountMyperformance,
          tvModuleCompletedCountMyperformance, tvModuleListTitleMyperformance,
          tvModulesAssignedTitleMyperformance, tvModulesCompletedTitleMyperformance);
    }
    // The failing ID is resolved to its full resource name for the message; an ID unknown to the
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
