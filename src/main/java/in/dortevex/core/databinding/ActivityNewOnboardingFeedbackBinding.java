/*
 * Holds typed references to the views of the onboarding feedback screen, so callers reach them
 * through fields instead of repeated lookups. inflate builds the activity_new_onboarding_feedback
 * layout and passes its root to bind, and bind can also be called directly on a tree that already
 * exists. bind finds every required child by ID, wraps the two included layouts in their own
 * binding objects, and throws with the missing ID's name if any child is absent.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewOnboardingFeedbackBinding implements ViewBinding {
   /**
    * This is the layout's top view, and it is exposed only through getRoot. bind casts the passed
    * view to ConstraintLayout rather than looking it up, so a root of another type fails at that
    * cast.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * This field and fragmentFeedback hold bindings for included layouts, not raw views. Each is
    * built by calling its own bind on the child view found by ID.
    */
   @NonNull
   public final IncludeCroutonHandleBinding croutonCourseRevamp;

   @NonNull
   public final FragmentFeedbackNewBinding fragmentFeedback;

   @NonNull
   public final RelativeLayout rlBack;

   @NonNull
   public final ConstraintLayout rootLayout;

   @NonNull
   public final AppCompatImageView toolbarBackIv;

   @NonNull
   public final AppCompatTextView toolbarTitleTv;

   private ActivityNewOnboardingFeedbackBinding(
       @NonNull ConstraintLayout rootView,
       @NonNull IncludeCroutonHandleBinding croutonCourseRevamp,
       @NonNull FragmentFeedbackNewBinding fragmentFeedback,
       @NonNull RelativeLayout rlBack,
       @NonNull ConstraintLayout rootLayout,
       @NonNull AppCompatImageView toolbarBackIv,
       @NonNull AppCompatTextView toolbarTitleTv
   ) {
      this.rootView = rootView;
      this.croutonCourseRevamp = croutonCourseRevamp;
      this.fragmentFeedback = fragmentFeedback;
      this.rlBack = rlBack;
      this.rootLayout = rootLayout;
      this.toolbarBackIv = toolbarBackIv;
      this.toolbarTitleTv = toolbarTitleTv;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityNewOnboardingFeedbackBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing one has its ID reported.
      int id;
      // A failed lookup breaks out of this labeled block with id still holding the ID being
      // searched for. Only a complete pass reaches the return.
      missingId: {
        id = R.id.crouton_course_revamp;
        View croutonCourseRevamp = ViewBindings.findChildViewById(rootView, id);
        if (croutonCourseRevamp == null) {
          break missingId;
        }
        // The included layout is bound right away, so a view missing inside it throws from that
        // nested bind before rl_back and the later IDs are checked.
        IncludeCroutonHandleBinding binding_croutonCourseRevamp = IncludeCroutonHandleBinding.bind(croutonCourseRevamp);
        id = R.id.fragment_feedback;
        View fragmentFeedback = ViewBindings.findChildViewById(rootView, id);
        if (fragmentFeedback == null) {
          break missingId;
        }
        FragmentFeedbackNewBinding binding_fragmentFeedback = FragmentFeedbackNewBinding.bind(fragmentFeedback);
        id = R.id.rl_back;
        RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
        if (rlBack == null) {
          break missingId;
        }
        id = R.id.root_layout;
        ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
        if (rootLayout == null) {
          break missingId;
        }
        id = R.id.toolbar_back_iv;
        AppCompatImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
        if (toolbarBackIv == null) {
          break missingId;
        }
        id = R.id.toolbar_title_tv;
        AppCompatTextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
        if (toolbarTitleTv == null) {
          break missingId;
        }
        return new ActivityNewOnboardingFeedbackBinding((ConstraintLayout) rootView,
            binding_croutonCourseRevamp, binding_fragmentFeedback, rlBack, rootLayout, toolbarBackIv,
            toolbarTitleTv);
      }
      // For example, if rl_back is absent, id was last set to R.id.rl_back, and getResourceName
      // turns it into its full package:id/rl_back name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityNewOnboardingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityNewOnboardingFeedbackBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches the view itself, so the returned view is always the layout
      // root that bind needs. parent only shapes the root's layout params here. A true
      // attachToParent requires a non-null parent, because addView is then called on it.
      View root = inflater.inflate(R.layout.activity_new_onboarding_feedback, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }
}
