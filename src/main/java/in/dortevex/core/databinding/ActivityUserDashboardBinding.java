/*
 * Wraps the inflated activity_user_dashboard layout in an object holding a final, typed reference
 * to each required view, so callers reach views through fields rather than repeated id lookups.
 * Callers either use an inflate method, which inflates the layout and hands its root to bind, or
 * call bind directly on a view tree they already have. bind resolves every id below the root and
 * turns the two included views into their own binding objects. It builds the instance only when
 * every lookup succeeded; otherwise it throws, naming the first id it could not find. The instance
 * keeps no state beyond these references, all set once in the constructor.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding so code written against that interface can get the root through getRoot;
 * the constructor is private, so bind is the only way to build an instance.
 */
public final class ActivityUserDashboardBinding implements ViewBinding {
  /**
   * The exact view handed to bind, cast to ConstraintLayout; it is private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View: bind finds the view with id include and passes it to
   * LayoutOnboardingBackgroundSmallBinding.bind, so that view's children are reached through this
   * object.
   */
  @NonNull
  public final LayoutOnboardingBackgroundSmallBinding include;

  /**
   * Same pattern as include, for the view with id included_layout, bound as LayoutEmptyNewBinding.
   */
  @NonNull
  public final LayoutEmptyNewBinding includedLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCompleted;

  @NonNull
  public final ImageView ivInPending;

  @NonNull
  public final ImageView ivInProgress;

  @NonNull
  public final LinearLayout linMgrDashMonthFilter;

  @NonNull
  public final LinearLayout linNoDataFound;

  @NonNull
  public final RecyclerView mgrDashRv;

  @NonNull
  public final AppCompatTextView mgrDashTvMonthFilter;

  @NonNull
  public final AppCompatTextView mgrDashTvTeamstat;

  /**
   * Unlike rootView, which is the view handed to bind, this is whatever view the root_layout
   * lookup returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvModuleName;

  @NonNull
  public final AppCompatTextView txtUserStatusCompleted;

  @NonNull
  public final AppCompatTextView txtUserStatusInProgress;

  @NonNull
  public final AppCompatTextView txtUserStatusPending;

  /**
   * Only stores references; all checking happens in bind before this runs, which is why every
   * parameter can be NonNull.
   */
  private ActivityUserDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutOnboardingBackgroundSmallBinding include,
      @NonNull LayoutEmptyNewBinding includedLayout, @NonNull ImageView ivClose,
      @NonNull ImageView ivCompleted, @NonNull ImageView ivInPending,
      @NonNull ImageView ivInProgress, @NonNull LinearLayout linMgrDashMonthFilter,
      @NonNull LinearLayout linNoDataFound, @NonNull RecyclerView mgrDashRv,
      @NonNull AppCompatTextView mgrDashTvMonthFilter, @NonNull AppCompatTextView mgrDashTvTeamstat,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout statusLayout,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatTextView tvModuleName,
      @NonNull AppCompatTextView txtUserStatusCompleted,
      @NonNull AppCompatTextView txtUserStatusInProgress,
      @NonNull AppCompatTextView txtUserStatusPending) {
    this.rootView = rootView;
    this.include = include;
    this.includedLayout = includedLayout;
    this.ivClose = ivClose;
    this.ivCompleted = ivCompleted;
    this.ivInPending = ivInPending;
    this.ivInProgress = ivInProgress;
    this.linMgrDashMonthFilter = linMgrDashMonthFilter;
    this.linNoDataFound = linNoDataFound;
    this.mgrDashRv = mgrDashRv;
    this.mgrDashTvMonthFilter = mgrDashTvMonthFilter;
    this.mgrDashTvTeamstat = mgrDashTvTeamstat;
    this.rootLayout = rootLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.tvModuleName = tvModuleName;
    this.txtUserStatusCompleted = txtUserStatusCompleted;
    this.txtUserStatusInProgress = txtUserStatusInProgress;
    this.txtUserStatusPending = txtUserStatusPending;
  }

  /**
   * Returns the same view that was passed to bind, already typed as ConstraintLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then has no container to
    // build its layout params from until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // refused here because with true the inflater would return the parent, and bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.activity_user_dashboard, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it; the root is
    // added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as a NullPointerException from bind, after the root may already
    // have been added to the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout containing every listed id, or the cast at
   * construction fails with ClassCastException even when all lookups succeeded.
   */
  @NonNull
  public static ActivityUserDashboardBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so when one returns null the nested ifs fall through to
    // the end of this labeled block with id still naming the missing view.
    missingId: {
      id = R.id.include;
      // findChildViewById returns null when no view below rootView has the id; its result is cast
      // to the variable's type, so a view of another class under an id fails with
      // ClassCastException rather than this method's message.
      View include = ViewBindings.findChildViewById(rootView, R.id.include);
      if (include != null) {
        // The nested bind runs before any later id is checked, so anything it throws propagates
        // from here ahead of this method's own checks.
        LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);
        id = R.id.included_layout;
        View includedLayout = ViewBindings.findChildViewById(rootView, R.id.included_layout);
        if (includedLayout != null) {
          LayoutEmptyNewBinding binding_includedLayout = LayoutEmptyNewBinding.bind(includedLayout);
          id = R.id.iv_close;
          // Lookups run in id-name order and stop at the first null: if both iv_close and toolbar
          // were absent, the message names iv_close, and only after iv_close is restored would a
          // later bind report toolbar.
          ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
          if (ivClose != null) {
            id = R.id.iv_completed;
            ImageView ivCompleted = ViewBindings.findChildViewById(rootView, R.id.iv_completed);
            if (ivCompleted != null) {
              id = R.id.iv_inPending;
              ImageView ivInPending = ViewBindings.findChildViewById(rootView, R.id.iv_inPending);
              if (ivInPending != null) {
                id = R.id.iv_inProgress;
                ImageView ivInProgress = ViewBindings.findChildViewById(rootView, R.id.iv_inProgress);
                if (ivInProgress != null) {
                  id = R.id.lin_mgr_dash_month_filter;
                  LinearLayout linMgrDashMonthFilter = ViewBindings.findChildViewById(rootView, R.id.lin_mgr_dash_month_filter);
                  if (linMgrDashMonthFilter != null) {
                    id = R.id.lin_no_data_found;
                    LinearLayout linNoDataFound = ViewBindings.findChildViewById(rootView, R.id.lin_no_data_found);
                    if (linNoDataFound != null) {
                      id = R.id.mgr_dash_rv;
                      RecyclerView mgrDashRv = ViewBindings.findChildViewById(rootView, R.id.mgr_dash_rv);
                      if (mgrDashRv != null) {
                        id = R.id.mgr_dash_tv_month_filter;
                        AppCompatTextView mgrDashTvMonthFilter = ViewBindings.findChildViewById(rootView, R.id.mgr_dash_tv_month_filter);
                        if (mgrDashTvMonthFilter != null) {
                          id = R.id.mgr_dash_tv_teamstat;
                          AppCompatTextView mgrDashTvTeamstat = ViewBindings.findChildViewById(rootView, R.id.mgr_dash_tv_teamstat);
                          if (mgrDashTvTeamstat != null) {
                            id = R.id.root_layout;
                            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.root_layout);
                            if (rootLayout != null) {
                              id = R.id.statusLayout;
                              LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, R.id.statusLayout);
                              if (statusLayout != null) {
                                id = R.id.toolbar;
                                RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                  id = R.id.tv_module_name;
                                  AppCompatTextView tvModuleName = ViewBindings.findChildViewById(rootView, R.id.tv_module_name);
                                  if (tvModuleName != null) {
                                    id = R.id.txt_user_status_completed;
                                    AppCompatTextView txtUserStatusCompleted = ViewBindings.findChildViewById(rootView, R.id.txt_user_status_completed);
                                    if (txtUserStatusCompleted != null) {
                                      id = R.id.txt_user_status_inProgress;
                                      AppCompatTextView txtUserStatusInProgress = ViewBindings.findChildViewById(rootView, R.id.txt_user_status_inProgress);
                                      if (txtUserStatusInProgress != null) {
                                        id = R.id.txt_user_status_pending;
                                        AppCompatTextView txtUserStatusPending = ViewBindings.findChildViewById(rootView, R.id.txt_user_status_pending);
                                        if (txtUserStatusPending != null) {
                                          // Reached only when all 18 lookups succeeded; the values
                                          // go to the constructor in field order, and the cast
                                          // requires the root to be a ConstraintLayout.
                                          return new ActivityUserDashboardBinding((ConstraintLayout) rootView,
                                              binding_include, binding_includedLayout, ivClose, ivCompleted,
                                              ivInPending, ivInProgress, linMgrDashMonthFilter, linNoDataFound,
                                              mgrDashRv, mgrDashTvMonthFilter, mgrDashTvTeamstat, rootLayout,
                                              statusLayout, toolbar, tvModuleName, txtUserStatusCompleted,
                                              txtUserStatusInProgress, txtUserStatusPending);
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException whose message carries the resource
    // name of the absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
