/*
 * View binding for activity_feedback_new_ui. bind looks up each required view by id under the
 * root, binds the two included layouts through their own binding classes and returns a holder of
 * the results. The inflate methods inflate the layout and feed its root to bind. Any view not
 * found ends bind with a NullPointerException naming its resource.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Binding for R.layout.activity_feedback_new_ui: the feedback screens (new UI): the toolbar's back icon and title, the crouton group and the questions of fragment_feedback_new. */
public final class ActivityFeedbackNewUiBinding implements ViewBinding {
  /**
   * The inflated root. Unlike rootLayout, it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of an included layout; that layout's views are reached through this object.
   */
  @NonNull
  public final IncludeCroutonHandleBinding croutonCourseRevamp;

  @NonNull
  public final FragmentFeedbackNewBinding fragmentFeedback;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final TextView toolbarTitleTv;

  private ActivityFeedbackNewUiBinding(@NonNull LinearLayout rootView, @NonNull IncludeCroutonHandleBinding croutonCourseRevamp, @NonNull FragmentFeedbackNewBinding fragmentFeedback, @NonNull LinearLayout rootLayout, @NonNull ImageView toolbarBackIv, @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.croutonCourseRevamp = croutonCourseRevamp;
    this.fragmentFeedback = fragmentFeedback;
    this.rootLayout = rootLayout;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackNewUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind sees the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_feedback_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackNewUiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing, the first one in this
      // order is reported.
      id = R.id.crouton_course_revamp;
      View croutonCourseRevamp = ViewBindings.findChildViewById(rootView, id);
      if (croutonCourseRevamp == null) {
        break missingId;
      }
      // Binding the include also checks that layout's own required views and may throw in turn.
      IncludeCroutonHandleBinding binding_croutonCourseRevamp = IncludeCroutonHandleBinding.bind(croutonCourseRevamp);

      id = R.id.fragment_feedback;
      View fragmentFeedback = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFeedback == null) {
        break missingId;
      }
      FragmentFeedbackNewBinding binding_fragmentFeedback = FragmentFeedbackNewBinding.bind(fragmentFeedback);

      id = R.id.root_layout;
      // Searched for only beneath the root, so this is a descendant and not the root view passed
      // in.
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root is
      // another type.
      return new ActivityFeedbackNewUiBinding((LinearLayout) rootView, binding_croutonCourseRevamp, binding_fragmentFeedback, rootLayout, toolbarBackIv, toolbarTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
