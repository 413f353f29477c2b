/*
 * Wraps the inflated activity_course layout, a LinearLayout root with one required
 * AppCompatButton, so callers get a typed reference without their own lookup. Both inflate
 * overloads build the view tree and pass it to bind, which checks that the button is present
 * before building the instance; getRoot returns the tree's root.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton createGrievanceBtn;

  private ActivityCourseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton createGrievanceBtn) {
    this.rootView = rootView;
    this.createGrievanceBtn = createGrievanceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attachToRoot
    // is false so nothing is added yet; attachToParent true then needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseBinding bind(@NonNull View rootView) {
    int id;
    // A missing child view breaks out to the error below.
    missingId: {
      id = R.id.createGrievanceBtn;
      AppCompatButton createGrievanceBtn =
          ViewBindings.findChildViewById(rootView, id);
      if (createGrievanceBtn == null) {
        break missingId;
      }

      return new ActivityCourseBinding((LinearLayout) rootView, createGrievanceBtn);
    }
    // id still holds the lookup that failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
