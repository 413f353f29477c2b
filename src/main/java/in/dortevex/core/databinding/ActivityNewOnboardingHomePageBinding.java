/*
 * Gives the onboarding home page a single holder of typed view references: the get-started and
 * approval buttons, the journey counts, the progress area, the scroll container and three included
 * layouts. inflate builds the activity_new_onboarding_home_page layout and passes its root to
 * bind, while bind alone serves a tree that already exists. bind walks the required IDs one after
 * another and turns each included layout into its own binding as soon as it is found. It returns
 * only once every reference is non-null, so code holding the object can use any field without
 * checks.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewOnboardingHomePageBinding implements ViewBinding {
   /**
    * This is the top of the layout, and getRoot returns it. bind obtains it by casting the passed
    * view to ConstraintLayout rather than by an ID lookup.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatButton btnGetStarted;

   @NonNull
   public final AppCompatButton btnTodoApprove;

   @NonNull
   public final ConstraintLayout completedJourneyLayout;

   /**
    * This field is kept as a plain View, so only View methods are available on it without a cast.
    * remainingProgressState is typed the same way.
    */
   @NonNull
   public final View doneProgressState;

   /**
    * emptyLayout, include and toolbar are binding objects for included layouts, not views. Reach
    * their children through their fields, and their top view through their getRoot.
    */
   @NonNull
   public final LayoutEmptyNewBinding emptyLayout;

   @NonNull
   public final OnboardingBackgroundBinding include;

   @NonNull
   public final ConstraintLayout llTodoApprovalButtonLayout;

   @NonNull
   public final NestedScrollView nestedScrollView;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final ConstraintLayout progressLayout;

   @NonNull
   public final View remainingProgressState;

   /**
    * This view is looked up by the root_layout ID like the other children, whereas rootView comes
    * from the passed view itself.
    */
   @NonNull
   public final ConstraintLayout rootLayout;

   @NonNull
   public final AppCompatTextView textJourney;

   @NonNull
   public final AppCompatTextView textViewProgress;

   @NonNull
   public final ToolbarOnboardingNewBinding toolbar;

   @NonNull
   public final ConstraintLayout totalJourneyContainer;

   @NonNull
   public final AppCompatTextView tvJourneyCompleted1;

   @NonNull
   public final AppCompatTextView tvJourneyCompletedCount;

   @NonNull
   public final AppCompatTextView tvTotalJourney1;

   @NonNull
   public final AppCompatTextView tvTotalJourneyCount;

   @NonNull
   public final AppCompatTextView txtCompletedProgress;

   @NonNull
   public final ConstraintLayout viewCertificateCl;

   /**
    * The constructor is private, so instances come only from bind after every lookup has
    * succeeded. It stores the references as given, without further checks.
    */
   private ActivityNewOnboardingHomePageBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatButton btnGetStarted, @NonNull AppCompatButton btnTodoApprove,
       @NonNull ConstraintLayout completedJourneyLayout, @NonNull View doneProgressState,
       @NonNull LayoutEmptyNewBinding emptyLayout, @NonNull OnboardingBackgroundBinding include,
       @NonNull ConstraintLayout llTodoApprovalButtonLayout,
       @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
       @NonNull ConstraintLayout progressLayout, @NonNull View remainingProgressState,
       @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView textJourney,
       @NonNull AppCompatTextView textViewProgress, @NonNull ToolbarOnboardingNewBinding toolbar,
       @NonNull ConstraintLayout totalJourneyContainer,
       @NonNull AppCompatTextView tvJourneyCompleted1,
       @NonNull AppCompatTextView tvJourneyCompletedCount, @NonNull AppCompatTextView tvTotalJourney1,
       @NonNull AppCompatTextView tvTotalJourneyCount, @NonNull AppCompatTextView txtCompletedProgress,
       @NonNull ConstraintLayout viewCertificateCl) {
      this.rootView = rootView;
      this.btnGetStarted = btnGetStarted;
      this.btnTodoApprove = btnTodoApprove;
      this.completedJourneyLayout = completedJourneyLayout;
      this.doneProgressState = doneProgressState;
      this.emptyLayout = emptyLayout;
      this.include = include;
      this.llTodoApprovalButtonLayout = llTodoApprovalButtonLayout;
      this.nestedScrollView = nestedScrollView;
      this.progressBar = progressBar;
      this.progressLayout = progressLayout;
      this.remainingProgressState = remainingProgressState;
      this.rootLayout = rootLayout;
      this.textJourney = textJourney;
      this.textViewProgress = textViewProgress;
      this.toolbar = toolbar;
      this.totalJourneyContainer = totalJourneyContainer;
      this.tvJourneyCompleted1 = tvJourneyCompleted1;
      this.tvJourneyCompletedCount = tvJourneyCompletedCount;
      this.tvTotalJourney1 = tvTotalJourney1;
      this.tvTotalJourneyCount = tvTotalJourneyCount;
      this.txtCompletedProgress = txtCompletedProgress;
      this.viewCertificateCl = viewCertificateCl;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityNewOnboardingHomePageBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing one has its ID reported.
      int id;
      // Every failed lookup breaks out of this block. Leaving early skips the return and lands on
      // the error path below, with id left at the ID that was not found.
      missingId: {
        // id is assigned before each lookup, not after, because the error path reads it to name
        // the view that failed.
        id = R.id.btn_get_started;
        AppCompatButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
        if (btnGetStarted == null) {
          break missingId;
        }
        id = R.id.btn_todo_approve;
        AppCompatButton btnTodoApprove = ViewBindings.findChildViewById(rootView, id);
        if (btnTodoApprove == null) {
          break missingId;
        }
        id = R.id.completedJourneyLayout;
        ConstraintLayout completedJourneyLayout = ViewBindings.findChildViewById(rootView, id);
        if (completedJourneyLayout == null) {
          break missingId;
        }
        id = R.id.done_progress_state;
        View doneProgressState = ViewBindings.findChildViewById(rootView, id);
        if (doneProgressState == null) {
          break missingId;
        }
        id = R.id.empty_layout;
        View emptyLayout = ViewBindings.findChildViewById(rootView, id);
        if (emptyLayout == null) {
          break missingId;
        }
        // This binding is created before the remaining lookups run. So a view missing inside the
        // empty-state layout throws from LayoutEmptyNewBinding.bind, and later IDs such as include
        // and toolbar are never checked.
        LayoutEmptyNewBinding binding_emptyLayout = LayoutEmptyNewBinding.bind(emptyLayout);
        id = R.id.include;
        View include = ViewBindings.findChildViewById(rootView, id);
        if (include == null) {
          break missingId;
        }
        // The same early binding applies here and to the toolbar include further down.
        OnboardingBackgroundBinding binding_include = OnboardingBackgroundBinding.bind(include);
        id = R.id.ll_todo_approval_button_layout;
        ConstraintLayout llTodoApprovalButtonLayout = ViewBindings.findChildViewById(rootView, id);
        if (llTodoApprovalButtonLayout == null) {
          break missingId;
        }
        id = R.id.nestedScrollView;
        NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
        if (nestedScrollView == null) {
          break missingId;
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }
        id = R.id.progressLayout;
        ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
        if (progressLayout == null) {
          break missingId;
        }
        id = R.id.remaining_progress_state;
        View remainingProgressState = ViewBindings.findChildViewById(rootView, id);
        if (remainingProgressState == null) {
          break missingId;
        }
        id = R.id.root_layout;
        ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
        if (rootLayout == null) {
          break missingId;
        }
        id = R.id.textJourney;
        AppCompatTextView textJourney = ViewBindings.findChildViewById(rootView, id);
        if (textJourney == null) {
          break missingId;
        }
        id = R.id.textViewProgress;
        AppCompatTextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
        if (textViewProgress == null) {
          break missingId;
        }
        id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }
        // As with the two earlier includes, the found view is handed to the included layout's own
        // binding class before the lookups resume with totalJourneyContainer.
        ToolbarOnboardingNewBinding binding_toolbar = ToolbarOnboardingNewBinding.bind(toolbar);
        id = R.id.totalJourneyContainer;
        ConstraintLayout totalJourneyContainer = ViewBindings.findChildViewById(rootView, id);
        if (totalJourneyContainer == null) {
          break missingId;
        }
        id = R.id.tvJourneyCompleted1;
        AppCompatTextView tvJourneyCompleted1 = ViewBindings.findChildViewById(rootView, id);
        if (tvJourneyCompleted1 == null) {
          break missingId;
        }
        id = R.id.tvJourneyCompletedCount;
        AppCompatTextView tvJourneyCompletedCount = ViewBindings.findChildViewById(rootView, id);
        if (tvJourneyCompletedCount == null) {
          break missingId;
        }
        id = R.id.tvTotalJourney1;
        AppCompatTextView tvTotalJourney1 = ViewBindings.findChildViewById(rootView, id);
        if (tvTotalJourney1 == null) {
          break missingId;
        }
        id = R.id.tvTotalJourneyCount;
        AppCompatTextView tvTotalJourneyCount = ViewBindings.findChildViewById(rootView, id);
        if (tvTotalJourneyCount == null) {
          break missingId;
        }
        id = R.id.txt_completed_progress;
        AppCompatTextView txtCompletedProgress = ViewBindings.findChildViewById(rootView, id);
        if (txtCompletedProgress == null) {
          break missingId;
        }
        id = R.id.viewCertificateCl;
        ConstraintLayout viewCertificateCl = ViewBindings.findChildViewById(rootView, id);
        if (viewCertificateCl == null) {
          break missingId;
        }
        // The root's type is not checked before this point. A root that is not a ConstraintLayout
        // throws ClassCastException here, after all children were found.
        return new ActivityNewOnboardingHomePageBinding((ConstraintLayout) rootView, btnGetStarted,
            btnTodoApprove, completedJourneyLayout, doneProgressState, binding_emptyLayout,
            binding_include, llTodoApprovalButtonLayout, nestedScrollView, progressBar,
            progressLayout, remainingProgressState, rootLayout, textJourney, textViewProgress,
            binding_toolbar, totalJourneyContainer, tvJourneyCompleted1, tvJourneyCompletedCount,
            tvTotalJourney1, tvTotalJourneyCount, txtCompletedProgress, viewCertificateCl);
      }
      // This is reached only through a break. For example, if progressBar is missing, id equals
      // R.id.progressBar and the message ends with its full package:id/progressBar resource name.
      // The exception type is NullPointerException even though the cause is a layout that lacks
      // the view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityNewOnboardingHomePageBinding inflate(@NonNull LayoutInflater inflater) {
      // This overload passes no parent, so the inflater neither gives the root layout params nor
      // attaches it anywhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityNewOnboardingHomePageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false, so the returned view is the layout root rather than the
      // parent. Attaching, when asked for, is done by addView below, and a true flag with a null
      // parent fails at that call.
      View root = inflater.inflate(R.layout.activity_new_onboarding_home_page, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // Both inflate paths funnel into bind, so an inflated layout gets the same completeness
      // checks as a view bound directly. Because attaching happens first, a failed bind leaves the
      // root already added to parent.
      return bind(root);
    }
}
