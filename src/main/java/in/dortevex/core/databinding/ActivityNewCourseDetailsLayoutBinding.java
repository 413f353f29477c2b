/*
 * Binds R.layout.activity_new_course_details_layout, whose LinearLayout root contains an included
 * layout bound through FragmentCourseDetailsNewBinding. bind finds the included view by id, builds
 * the nested binding from it, and only then constructs this object, so fragmentCourseDetailsNew is
 * ready as soon as bind returns.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds activity_new_course_details_layout: the views that its callers use.
 */
public final class ActivityNewCourseDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FragmentCourseDetailsNewBinding fragmentCourseDetailsNew;

  private ActivityNewCourseDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout,
      @NonNull FragmentCourseDetailsNewBinding fragmentCourseDetailsNew) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.fragmentCourseDetailsNew = fragmentCourseDetailsNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCourseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCourseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_course_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCourseDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootLayout is not looked up: it is the root view itself, cast, so rootLayout and getRoot
      // return the same object. The cast throws ClassCastException before any lookup if the root
      // is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.fragment_course_details_new;
      View fragmentCourseDetailsNew_view = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCourseDetailsNew_view == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this bind, so a problem inside the
      // included layout also stops this binding from being built.
      FragmentCourseDetailsNewBinding fragmentCourseDetailsNew = FragmentCourseDetailsNewBinding.bind(fragmentCourseDetailsNew_view);

      return new ActivityNewCourseDetailsLayoutBinding((LinearLayout) rootView, rootLayout, fragmentCourseDetailsNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
