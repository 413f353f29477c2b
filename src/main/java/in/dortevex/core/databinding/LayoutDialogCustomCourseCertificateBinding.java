/*
 * Gives callers a dialog layout's title text, completion message text and close button as typed
 * fields. inflate inflates the layout and calls bind. bind looks up the three views in a fixed
 * order and builds the instance only when all are found. A missing view ends the lookup at once
 * with a NullPointerException naming its resource. The root is kept privately and returned by
 * getRoot as a LinearLayout.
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
 * Binds layout_dialog_custom_course_certificate: the views that its callers use.
 */
public final class LayoutDialogCustomCourseCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCustomCourseCertificateTitleDialog;

  @NonNull
  public final AppCompatTextView tvCustomCourseCompletionMsgDialog;

  @NonNull
  public final AppCompatButton btnCustomCourseDialogClose;

  private LayoutDialogCustomCourseCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCustomCourseCertificateTitleDialog,
      @NonNull AppCompatTextView tvCustomCourseCompletionMsgDialog,
      @NonNull AppCompatButton btnCustomCourseDialogClose) {
    this.rootView = rootView;
    this.tvCustomCourseCertificateTitleDialog = tvCustomCourseCertificateTitleDialog;
    this.tvCustomCourseCompletionMsgDialog = tvCustomCourseCompletionMsgDialog;
    this.btnCustomCourseDialogClose = btnCustomCourseDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCustomCourseCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params and nothing to attach to, so the caller
    // must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCustomCourseCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_dialog_custom_course_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCustomCourseCertificateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so after a break id names the view that failed, and the
    // lookups after it are skipped.
    missingId: {
      id = R.id.tvCustomCourseCertificateTitleDialog;
      AppCompatTextView tvCustomCourseCertificateTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCourseCertificateTitleDialog == null) {
        break missingId;
      }

      id = R.id.tvCustomCourseCompletionMsgDialog;
      AppCompatTextView tvCustomCourseCompletionMsgDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCourseCompletionMsgDialog == null) {
        break missingId;
      }

      id = R.id.btnCustomCourseDialogClose;
      AppCompatButton btnCustomCourseDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomCourseDialogClose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new LayoutDialogCustomCourseCertificateBinding((LinearLayout) rootView, tvCustomCourseCertificateTitleDialog, tvCustomCourseCompletionMsgDialog, btnCustomCourseDialogClose);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
