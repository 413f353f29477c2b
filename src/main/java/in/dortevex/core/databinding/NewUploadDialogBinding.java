/*
 * Binds the new_upload_dialog layout, whose root is a CardView, to six typed child fields: two
 * ConstraintLayout containers, a NumberProgressBar, two text views and an image view. Callers get
 * an instance from inflate, which inflates the layout and then calls bind, or from bind on an
 * existing root. bind looks the children up in declaration order and throws on the first one
 * missing, so every field of a returned instance is set.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.ui.view.NumberProgressBar;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NewUploadDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout dialogProgressUploadCv;

  @NonNull
  public final NumberProgressBar dialogProgressUploadProgressBar;

  @NonNull
  public final AppCompatTextView dialogProgressUploadProgressTv;

  @NonNull
  public final AppCompatTextView dialogProgressUploadValue;

  @NonNull
  public final ConstraintLayout dialogUploaderIconCv;

  @NonNull
  public final AppCompatImageView dialogUploaderIconIv;

  /**
   * Private, and reached only through bind once all six lookups have succeeded.
   */
  private NewUploadDialogBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout dialogProgressUploadCv,
      @NonNull NumberProgressBar dialogProgressUploadProgressBar,
      @NonNull AppCompatTextView dialogProgressUploadProgressTv,
      @NonNull AppCompatTextView dialogProgressUploadValue,
      @NonNull ConstraintLayout dialogUploaderIconCv, @NonNull AppCompatImageView dialogUploaderIconIv) {
    this.rootView = rootView;
    this.dialogProgressUploadCv = dialogProgressUploadCv;
    this.dialogProgressUploadProgressBar = dialogProgressUploadProgressBar;
    this.dialogProgressUploadProgressTv = dialogProgressUploadProgressTv;
    this.dialogProgressUploadValue = dialogProgressUploadValue;
    this.dialogUploaderIconCv = dialogUploaderIconCv;
    this.dialogUploaderIconIv = dialogUploaderIconIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUploadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUploadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater; a true
    // flag requires a non-null parent, or that call throws.
    View root = inflater.inflate(R.layout.new_upload_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUploadDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still holding the id just looked up,
    // which is the id the error below reports.
    missingId: {
      // Only this sequence decides which absent id gets reported: if both dialog_uploader_icon_cv
      // and dialog_uploader_icon_iv are missing, the message names dialog_uploader_icon_cv.
      id = R.id.dialog_progress_upload_cv;
      ConstraintLayout dialogProgressUploadCv =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressUploadCv == null) {
        break missingId;
      }

      id = R.id.dialog_progress_upload_progress_bar;
      NumberProgressBar dialogProgressUploadProgressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressUploadProgressBar == null) {
        break missingId;
      }

      id = R.id.dialog_progress_upload_progress_tv;
      AppCompatTextView dialogProgressUploadProgressTv =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressUploadProgressTv == null) {
        break missingId;
      }

      id = R.id.dialog_progress_upload_value;
      AppCompatTextView dialogProgressUploadValue =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressUploadValue == null) {
        break missingId;
      }

      id = R.id.dialog_uploader_icon_cv;
      ConstraintLayout dialogUploaderIconCv =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogUploaderIconCv == null) {
        break missingId;
      }

      id = R.id.dialog_uploader_icon_iv;
      AppCompatImageView dialogUploaderIconIv =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogUploaderIconIv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other type fails here with a
      // ClassCastException, even after all children were found.
      return new NewUploadDialogBinding((CardView) rootView, dialogProgressUploadCv,
          dialogProgressUploadProgressBar, dialogProgressUploadProgressTv, dialogProgressUploadValue,
          dialogUploaderIconCv, dialogUploaderIconIv);
    }
    // Converts the integer id back to its resource name, so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
