/*
 * Exposes a dialog layout's title, description text and close button as typed fields. Both inflate
 * overloads end in bind, which looks up the three views below the root in declared order and
 * constructs the binding once every one is present. If any lookup returns null, bind stops there
 * and throws a NullPointerException naming that id, so it returns no binding with a view left
 * unset. getRoot returns the root LinearLayout.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds layout_dialog_custom_course_description: the views that its callers use.
 */
public final class LayoutDialogCustomCourseDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCourseDescDialogTitle;

  @NonNull
  public final AppCompatTextView tvCustomCourseDescriptionDialog;

  @NonNull
  public final AppCompatButton btnCustomCourseDialogClose;

  private LayoutDialogCustomCourseDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCourseDescDialogTitle,
      @NonNull AppCompatTextView tvCustomCourseDescriptionDialog,
      @NonNull AppCompatButton btnCustomCourseDialogClose) {
    this.rootView = rootView;
    this.tvCourseDescDialogTitle = tvCourseDescDialogTitle;
    this.tvCustomCourseDescriptionDialog = tvCustomCourseDescriptionDialog;
    this.btnCustomCourseDialogClose = btnCustomCourseDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCustomCourseDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCustomCourseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that this returns the inflated root rather than the parent;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_dialog_custom_course_description, parent, false);
    // If attachToParent is true and parent is null, the next line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCustomCourseDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to that lookup.
    missingId: {
      id = R.id.tvCourseDescDialogTitle;
      AppCompatTextView tvCourseDescDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDescDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvCustomCourseDescriptionDialog;
      AppCompatTextView tvCustomCourseDescriptionDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCourseDescriptionDialog == null) {
        break missingId;
      }

      id = R.id.btnCustomCourseDialogClose;
      AppCompatButton btnCustomCourseDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomCourseDialogClose == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new LayoutDialogCustomCourseDescriptionBinding((LinearLayout) rootView, tvCourseDescDialogTitle, tvCustomCourseDescriptionDialog, btnCustomCourseDialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
