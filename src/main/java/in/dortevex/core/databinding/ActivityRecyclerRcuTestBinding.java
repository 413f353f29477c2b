/*
 * Wraps the activity_recycler_rcu_test layout, rooted in a RelativeLayout, in typed fields:
 * progress wheel, empty-state frame, close and draft icons, an inner RelativeLayout, module-name
 * text, recycler list and a nested binding for an included layout. Callers get a binding either
 * from bind on an existing root or from inflate, which creates the tree and then calls bind. bind
 * checks the children in field order and throws a NullPointerException naming the first absent id,
 * so a returned binding has every looked-up field set.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.ui.view.ProgressWheel;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecyclerRcuTestBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ProgressWheel activityRecyclerProgressWheel;

  public final FrameLayout fragmentEmptyLayout;

  public final LayoutOnboardingBackgroundSmallBinding include;

  public final ImageView ivClose;

  public final ImageView ivDraft;

  public final RelativeLayout relativeLayout2;

  /**
   * Spelled rootlayout in lower case. It holds the same RelativeLayout as rootView, because bind
   * passes the root for both.
   */
  public final RelativeLayout rootlayout;

  public final RecyclerView scrollWo;

  public final AppCompatTextView tvModuleName;

  private ActivityRecyclerRcuTestBinding(RelativeLayout rootView,
      ProgressWheel activityRecyclerProgressWheel, FrameLayout fragmentEmptyLayout,
      LayoutOnboardingBackgroundSmallBinding include, ImageView ivClose, ImageView ivDraft,
      RelativeLayout relativeLayout2, RelativeLayout rootlayout, RecyclerView scrollWo,
      AppCompatTextView tvModuleName) {
    this.rootView = rootView;
    this.activityRecyclerProgressWheel = activityRecyclerProgressWheel;
    this.fragmentEmptyLayout = fragmentEmptyLayout;
    this.include = include;
    this.ivClose = ivClose;
    this.ivDraft = ivDraft;
    this.relativeLayout2 = relativeLayout2;
    this.rootlayout = rootlayout;
    this.scrollWo = scrollWo;
    this.tvModuleName = tvModuleName;
  }

  /**
   * The root must be a RelativeLayout; both the rootlayout step and the constructor call cast it.
   * Lookups that find a view of the wrong class fail with ClassCastException, not with the
   * missing-view message.
   */
  public static ActivityRecyclerRcuTestBinding bind(View rootView) {
    // On the first missing view, break out with its id to report it by name.
    int id;
    missingId: {
      id = R.id.activity_recycler_progress_wheel;
      ProgressWheel activityRecyclerProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerProgressWheel == null) {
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
      // The nested binding is made from the include child as soon as that child is confirmed
      // present.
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

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // Reuses the root instead of searching, and leaves id at relativeLayout2's value. This step
      // therefore never causes the failure report.
      RelativeLayout rootlayout = (RelativeLayout) rootView;

      id = R.id.scroll_wo;
      RecyclerView scrollWo = ViewBindings.findChildViewById(rootView, id);
      if (scrollWo == null) {
        break missingId;
      }

      id = R.id.tvModuleName;
      AppCompatTextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      return new ActivityRecyclerRcuTestBinding((RelativeLayout) rootView,
          activityRecyclerProgressWheel, fragmentEmptyLayout, binding_include, ivClose, ivDraft,
          relativeLayout2, rootlayout, scrollWo, tvModuleName);
    }
    // id still holds the failed lookup. For example, a layout lacking scroll_wo yields a message
    // naming R.id.scroll_wo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityRecyclerRcuTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent. Inflation always passes false so that addView
   * below does the attaching.
   */
  public static ActivityRecyclerRcuTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycler_rcu_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
