/*
 * Binds R.layout.activity_quiz_new_ui: a LinearLayout root holding two included layouts, each
 * wrapped in its own binding, plus a nested LinearLayout and an ImageView. bind checks the four
 * ids in order and builds each nested binding as soon as its included view is found. It throws,
 * naming the first id it cannot find, before the constructor runs. The object keeps no other
 * state, and getRoot and getRoot_2 return the same root.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Binding for R.layout.activity_quiz_new_ui: the quiz screens (new UI): the toolbar's back icon, the crouton group and the question pager of fragment_quiz_new. */
public final class ActivityQuizNewUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeCroutonHandleBinding croutonCourseRevamp;

  @NonNull
  public final FragmentQuizNewBinding fragmentQuizNew;

  /**
   * Found with ViewBindings.findChildViewById, which skips the root itself, so this LinearLayout
   * sits inside rootView and is not the object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView toolbarBackIv;

  private ActivityQuizNewUiBinding(@NonNull LinearLayout rootView, @NonNull IncludeCroutonHandleBinding croutonCourseRevamp, @NonNull FragmentQuizNewBinding fragmentQuizNew, @NonNull LinearLayout rootLayout, @NonNull ImageView toolbarBackIv) {
    this.rootView = rootView;
    this.croutonCourseRevamp = croutonCourseRevamp;
    this.fragmentQuizNew = fragmentQuizNew;
    this.rootLayout = rootLayout;
    this.toolbarBackIv = toolbarBackIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The same root, under the name the onboarding quiz calls. */
  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizNewUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quiz_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizNewUiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Included layouts are found like plain views and then passed to their own binding's bind.
      // The crouton binding is built before fragment_quiz_new is looked up, so if
      // fragment_quiz_new is missing, the exception comes after that nested bind has already run.
      id = R.id.crouton_course_revamp;
      View croutonCourseRevamp = ViewBindings.findChildViewById(rootView, id);
      if (croutonCourseRevamp == null) {
        break missingId;
      }
      IncludeCroutonHandleBinding binding_croutonCourseRevamp = IncludeCroutonHandleBinding.bind(croutonCourseRevamp);

      id = R.id.fragment_quiz_new;
      View fragmentQuizNew = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuizNew == null) {
        break missingId;
      }
      FragmentQuizNewBinding binding_fragmentQuizNew = FragmentQuizNewBinding.bind(fragmentQuizNew);

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityQuizNewUiBinding((LinearLayout) rootView, binding_croutonCourseRevamp, binding_fragmentQuizNew, rootLayout, toolbarBackIv);
    }
    // With fragment_quiz_new absent, id still holds that id here, and the message ends with its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
