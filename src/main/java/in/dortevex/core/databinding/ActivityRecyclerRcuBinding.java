/*
 * Wraps the activity_recycler_rcu layout, rooted in a ConstraintLayout, in typed fields: progress
 * wheel, card container, empty-state frame, toolbar, close and draft icons, module-name text, the
 * recycler list and a nested binding for an included layout. bind looks up each child in field
 * order and stops at the first missing one, reporting its resource name. The inflate overloads
 * create the view tree and hand it to bind. This layout differs from its sibling bindings because
 * rootLayout is a looked-up child with its own id, not the root.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.application.ui.view.ProgressWheel;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecyclerRcuBinding implements ViewBinding {
  /**
   * The root ConstraintLayout returned by getRoot. It is held apart from rootLayout, which comes
   * from an id lookup below it.
   */
  private final ConstraintLayout rootView;

  public final ProgressWheel activityRecyclerProgressWheel;

  public final CardView cdRootView;

  public final FrameLayout fragmentEmptyLayout;

  public final LayoutOnboardingBackgroundSmallBinding include;

  public final ImageView ivClose;

  public final ImageView ivDraft;

  public final ConstraintLayout rootLayout;

  public final RecyclerView scrollWo;

  public final RelativeLayout toolbar;

  public final AppCompatTextView tvModuleName;

  private ActivityRecyclerRcuBinding(ConstraintLayout rootView,
      ProgressWheel activityRecyclerProgressWheel, CardView cdRootView,
      FrameLayout fragmentEmptyLayout, LayoutOnboardingBackgroundSmallBinding include,
      ImageView ivClose, ImageView ivDraft, ConstraintLayout rootLayout, RecyclerView scrollWo,
      RelativeLayout toolbar, AppCompatTextView tvModuleName) {
    this.rootView = rootView;
    this.activityRecyclerProgressWheel = activityRecyclerProgressWheel;
    this.cdRootView = cdRootView;
    this.fragmentEmptyLayout = fragmentEmptyLayout;
    this.include = include;
    this.ivClose = ivClose;
    this.ivDraft = ivDraft;
    this.rootLayout = rootLayout;
    this.scrollWo = scrollWo;
    this.toolbar = toolbar;
    this.tvModuleName = tvModuleName;
  }

  /**
   * The root must be a ConstraintLayout for the final cast to succeed. Each found view must also
   * match the class of its typed local, or the assignment throws ClassCastException.
   */
  public static ActivityRecyclerRcuBinding bind(View rootView) {
    // On the first missing view, break out with its id to report it by name.
    int id;
    missingId: {
      id = R.id.activity_recycler_progress_wheel;
      ProgressWheel activityRecyclerProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerProgressWheel == null) {
        break missingId;
      }

      id = R.id.cd_root_view;
      CardView cdRootView = ViewBindings.findChildViewById(rootView, id);
      if (cdRootView == null) {
        break missingId;
      }

      id = R.id.fragment_empty_layout;
      FrameLayout fragmentEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyLayout == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Builds the nested binding from the included view as soon as it is found. The outer binding
      // keeps only this wrapper, not the raw include view.
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDraft;
      ImageView ivDraft = ViewBindings.findChildViewById(rootView, id);
      if (ivDraft == null) {
        break missingId;
      }

      // Unlike the other layouts here, rootLayout is searched for by id like any child. A layout
      // without a rootLayout view below the root therefore fails here, with R.id.rootLayout in the
      // message.
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scroll_wo;
      RecyclerView scrollWo = ViewBindings.findChildViewById(rootView, id);
      if (scrollWo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvModuleName;
      AppCompatTextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      return new ActivityRecyclerRcuBinding((ConstraintLayout) rootView,
          activityRecyclerProgressWheel, cdRootView, fragmentEmptyLayout, binding_include, ivClose,
          ivDraft, rootLayout, scrollWo, toolbar, tvModuleName);
    }
    // Reached only by a break. id names the lookup that failed, so a missing toolbar, for
    // instance, reports R.id.toolbar even though all earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityRecyclerRcuBinding inflate(LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so no container supplies layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityRecyclerRcuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so this method decides attachment itself. The parent argument
    // still shapes the inflated root's layout params.
    View root = inflater.inflate(R.layout.activity_recycler_rcu, parent, false);
    // Requires a non-null parent when true; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
