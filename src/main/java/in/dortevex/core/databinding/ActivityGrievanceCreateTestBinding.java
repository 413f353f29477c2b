/*
 * Binds the activity_grievance_create_test layout: a RelativeLayout root that holds an included
 * background, a close image, a nested RelativeLayout and a module-name text. The inflate methods
 * inflate the layout and pass its root to bind. bind resolves the children by id in a fixed order,
 * wraps the include in its own binding and builds the object, or throws naming the first id it
 * cannot find.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityGrievanceCreateTestBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final LayoutOnboardingBackgroundSmallBinding include;

@NonNull
public final ImageView ivClose;

@NonNull
public final RelativeLayout relativeLayout2;

/**
 * The same object as rootView; bind sets it by casting the root, not by looking up an id.
 */
@NonNull
public final RelativeLayout rootlayout;

@NonNull
public final AppCompatTextView tvModuleName;

private ActivityGrievanceCreateTestBinding(@NonNull RelativeLayout rootView,
    @NonNull LayoutOnboardingBackgroundSmallBinding include, @NonNull ImageView ivClose,
    @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout rootlayout,
    @NonNull AppCompatTextView tvModuleName) {
  this.rootView = rootView;
  this.include = include;
  this.ivClose = ivClose;
  this.relativeLayout2 = relativeLayout2;
  this.rootlayout = rootlayout;
  this.tvModuleName = tvModuleName;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityGrievanceCreateTestBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityGrievanceCreateTestBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false makes inflate return the layout root rather than parent; attaching is done
  // below, and only then does parent need to be non-null.
  View root = inflater.inflate(R.layout.activity_grievance_create_test, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityGrievanceCreateTestBinding bind(@NonNull View rootView) {
  // Any missing child view breaks out with its id for the error below.
  int id;
  // id holds the lookup in progress, so a break reports the first missing child in this order:
  // include, iv_close, relativeLayout_2, tv_moduleName.
  missingId: {
    id = R.id.include;
    View include = ViewBindings.findChildViewById(rootView, id);
    if (include == null) {
      break missingId;
    }
    // The include view is wrapped by LayoutOnboardingBackgroundSmallBinding.bind, and that
    // binding, not the raw view, becomes the include field.
    LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

    id = R.id.iv_close;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      break missingId;
    }

    id = R.id.relativeLayout_2;
    RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
    if (relativeLayout2 == null) {
      break missingId;
    }

    // id is not updated here because the root itself cannot be missing. A root that is not a
    // RelativeLayout throws ClassCastException at this cast, before the last lookup runs.
    RelativeLayout rootlayout = (RelativeLayout) rootView;

    id = R.id.tv_moduleName;
    AppCompatTextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
    if (tvModuleName == null) {
      break missingId;
    }

    return new ActivityGrievanceCreateTestBinding((RelativeLayout) rootView, binding_include,
        ivClose, relativeLayout2, rootlayout, tvModuleName);
  }
  // Builds the message from the full resource name of the missing id, so the failing view can be
  // found by name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
