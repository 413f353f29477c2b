/*
 * Binds the activity_grievance_create layout, whose only bound view is its root LinearLayout.
 * Because bind does no child lookups, it cannot fail over a missing id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;

public final class ActivityGrievanceCreateBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final LinearLayout rootlayout;

private ActivityGrievanceCreateBinding(@NonNull LinearLayout rootView,
    @NonNull LinearLayout rootlayout) {
  this.rootView = rootView;
  this.rootlayout = rootlayout;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityGrievanceCreateBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityGrievanceCreateBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_grievance_create, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityGrievanceCreateBinding bind(@NonNull View rootView) {
  // Needed because casting null succeeds in Java; without this check, a null root would be stored
  // in both fields.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

    // rootlayout is the root itself after a cast, so both fields refer to the same object. A root
    // that is not a LinearLayout throws ClassCastException here.
    LinearLayout rootlayout = (LinearLayout) rootView;

  return new ActivityGrievanceCreateBinding((LinearLayout) rootView, rootlayout);
}
}
