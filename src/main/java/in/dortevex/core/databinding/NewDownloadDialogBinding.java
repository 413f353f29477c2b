/*
 * Holds typed references to the views of the new_download_dialog layout, so callers can reach the
 * cancel button, the text views, the image and the NumberProgressBar without doing their own
 * lookups. An instance comes either from an inflate overload, which inflates the layout and then
 * calls bind, or from bind on a root that is already inflated. bind resolves each child id in a
 * fixed order and stops at the first one that is absent, so a returned instance always has every
 * field set. The layout root must be a CardView.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.application.ui.view.NumberProgressBar;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NewDownloadDialogBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the root it is given to CardView, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton dialogProgressDownloadCancelBtn;

  @NonNull
  public final AppCompatTextView dialogProgressDownloadFactsTv;

  @NonNull
  public final ImageView dialogProgressDownloadIv;

  @NonNull
  public final AppCompatTextView dialogProgressDownloadNameTv;

  @NonNull
  public final NumberProgressBar dialogProgressDownloadProgressBar;

  @NonNull
  public final AppCompatTextView dialogProgressDownloadProgressTv;

  @NonNull
  public final AppCompatTextView dialogProgressDownloadTitleTv;

  @NonNull
  public final AppCompatTextView dialogProgressDownloadValue;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever null.
   */
  private NewDownloadDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton dialogProgressDownloadCancelBtn,
      @NonNull AppCompatTextView dialogProgressDownloadFactsTv, @NonNull ImageView dialogProgressDownloadIv,
      @NonNull AppCompatTextView dialogProgressDownloadNameTv,
      @NonNull NumberProgressBar dialogProgressDownloadProgressBar,
      @NonNull AppCompatTextView dialogProgressDownloadProgressTv,
      @NonNull AppCompatTextView dialogProgressDownloadTitleTv,
      @NonNull AppCompatTextView dialogProgressDownloadValue) {
    this.rootView = rootView;
    this.dialogProgressDownloadCancelBtn = dialogProgressDownloadCancelBtn;
    this.dialogProgressDownloadFactsTv = dialogProgressDownloadFactsTv;
    this.dialogProgressDownloadIv = dialogProgressDownloadIv;
    this.dialogProgressDownloadNameTv = dialogProgressDownloadNameTv;
    this.dialogProgressDownloadProgressBar = dialogProgressDownloadProgressBar;
    this.dialogProgressDownloadProgressTv = dialogProgressDownloadProgressTv;
    this.dialogProgressDownloadTitleTv = dialogProgressDownloadTitleTv;
    this.dialogProgressDownloadValue = dialogProgressDownloadValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still build layout params from
    // it, while the attach is left to the explicit addView below; attachToParent true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.new_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflated roots and roots supplied by the caller go through
    // the same missing-view checks.
    return bind(root);
  }

  @NonNull
  public static NewDownloadDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a check breaks out it still holds the id of the view that
    // was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception
    // below; running to the end returns the binding.
    missingId: {
      id = R.id.dialog_progress_download_cancel_btn;
      AppCompatButton dialogProgressDownloadCancelBtn =
          ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this order and stop at the first absence: if the cancel button is found but
      // dialog_progress_download_facts_tv is not, id keeps the facts id and the message names that
      // view, not any later missing one.
      if (dialogProgressDownloadCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_progress_download_facts_tv;
      AppCompatTextView dialogProgressDownloadFactsTv =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressDownloadFactsTv == null) {
        break missingId;
      }

      id = R.id.dialog_progress_download_iv;
      ImageView dialogProgressDownloadIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressDownloadIv == null) {
        break missingId;
      }

      id = R.id.dialog_progress_download_name_tv;
      AppCompatTextView dialogProgressDownloadNameTv =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressDownloadNameTv == null) {
        break missingId;
      }

      id = R.id.dialog_progress_download_progress_bar;
      NumberProgressBar dialogProgressDownloadProgressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressDownloadProgressBar == null) {
        break missingId;
      }

      id = R.id.dialog_progress_download_progress_tv;
      AppCompatTextView dialogProgressDownloadProgressTv =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressDownloadProgressTv == null) {
        break missingId;
      }

      id = R.id.dialog_progress_download_title_tv;
      AppCompatTextView dialogProgressDownloadTitleTv =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressDownloadTitleTv == null) {
        break missingId;
      }

      id = R.id.dialog_progress_download_value;
      AppCompatTextView dialogProgressDownloadValue =
          ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressDownloadValue == null) {
        break missingId;
      }

      // Reached only when all eight children were found.
      return new NewDownloadDialogBinding((CardView) rootView, dialogProgressDownloadCancelBtn,
          dialogProgressDownloadFactsTv, dialogProgressDownloadIv, dialogProgressDownloadNameTv,
          dialogProgressDownloadProgressBar, dialogProgressDownloadProgressTv,
          dialogProgressDownloadTitleTv, dialogProgressDownloadValue);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout that lacks a required view fails at bind time
    // instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
