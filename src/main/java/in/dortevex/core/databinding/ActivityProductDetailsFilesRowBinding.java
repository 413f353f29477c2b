/*
 * Binds the activity_product_details_files_row layout, a LinearLayout row with a file icon, a file
 * name text view, and delete, share and download icons in nested LinearLayouts. bind casts the
 * root first and uses it for two fields. It then looks up seven child ids in order and throws on
 * the first missing one, giving its resource name.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityProductDetailsFilesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a separate child. bind passes the cast root here, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout activitySalesAssistBrochureLayout;

  @NonNull
  public final ImageView activitySalesAssistFileDeleteIv;

  @NonNull
  public final ImageView activitySalesAssistFileDetailDescShareImageView;

  @NonNull
  public final ImageView activitySalesAssistFileDownloadIv;

  @NonNull
  public final ImageView activitySalesAssistFileIv;

  @NonNull
  public final LinearLayout activitySalesAssistFileLayout;

  @NonNull
  public final AppCompatTextView activitySalesAssistFileTv;

  /**
   * Found by id like the icons. Each lookup searches the whole subtree below the root, so this
   * code does not fix where this view sits relative to them.
   */
  @NonNull
  public final LinearLayout frameAction;

  private ActivityProductDetailsFilesRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySalesAssistBrochureLayout,
      @NonNull ImageView activitySalesAssistFileDeleteIv,
      @NonNull ImageView activitySalesAssistFileDetailDescShareImageView,
      @NonNull ImageView activitySalesAssistFileDownloadIv,
      @NonNull ImageView activitySalesAssistFileIv,
      @NonNull LinearLayout activitySalesAssistFileLayout,
      @NonNull AppCompatTextView activitySalesAssistFileTv, @NonNull LinearLayout frameAction) {
    this.rootView = rootView;
    this.activitySalesAssistBrochureLayout = activitySalesAssistBrochureLayout;
    this.activitySalesAssistFileDeleteIv = activitySalesAssistFileDeleteIv;
    this.activitySalesAssistFileDetailDescShareImageView = activitySalesAssistFileDetailDescShareImageView;
    this.activitySalesAssistFileDownloadIv = activitySalesAssistFileDownloadIv;
    this.activitySalesAssistFileIv = activitySalesAssistFileIv;
    this.activitySalesAssistFileLayout = activitySalesAssistFileLayout;
    this.activitySalesAssistFileTv = activitySalesAssistFileTv;
    this.frameAction = frameAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsFilesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsFilesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    View root = inflater.inflate(R.layout.activity_product_details_files_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsFilesRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once. The cast value is reused for
      // activitySalesAssistBrochureLayout. The root's own id is never looked up, because
      // findChildViewById searches only the root's descendants.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.activity_sales_assist_file_delete_iv;
      // Lookups run in the order delete, share, download, file icon, file layout, file text, then
      // frameAction. That order decides which id is reported when several are absent.
      ImageView activitySalesAssistFileDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (activitySalesAssistFileDeleteIv == null) {
        break missingId;
      }

      id = R.id.activity_sales_assist_file_detail_desc_share_image_view;
      ImageView activitySalesAssistFileDetailDescShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (activitySalesAssistFileDetailDescShareImageView == null) {
        break missingId;
      }

      id = R.id.activity_sales_assist_file_download_iv;
      ImageView activitySalesAssistFileDownloadIv = ViewBindings.findChildViewById(rootView, id);
      if (activitySalesAssistFileDownloadIv == null) {
        break missingId;
      }

      id = R.id.activity_sales_assist_file_iv;
      ImageView activitySalesAssistFileIv = ViewBindings.findChildViewById(rootView, id);
      if (activitySalesAssistFileIv == null) {
        break missingId;
      }

      id = R.id.activity_sales_assist_file_layout;
      LinearLayout activitySalesAssistFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (activitySalesAssistFileLayout == null) {
        break missingId;
      }

      id = R.id.activity_sales_assist_file_tv;
      AppCompatTextView activitySalesAssistFileTv = ViewBindings.findChildViewById(rootView, id);
      if (activitySalesAssistFileTv == null) {
        break missingId;
      }

      id = R.id.frame_action;
      LinearLayout frameAction = ViewBindings.findChildViewById(rootView, id);
      if (frameAction == null) {
        break missingId;
      }

      // rootView and rootView_ are the same object. Passing both fills getRoot() and
      // activitySalesAssistBrochureLayout.
      return new ActivityProductDetailsFilesRowBinding((LinearLayout) rootView, rootView_,
          activitySalesAssistFileDeleteIv, activitySalesAssistFileDetailDescShareImageView,
          activitySalesAssistFileDownloadIv, activitySalesAssistFileIv, activitySalesAssistFileLayout,
          activitySalesAssistFileTv, frameAction);
    }
    // With two ids absent, say the download icon and frame_action, id is
    // activity_sales_assist_file_download_iv, because the walk stops there and never reaches
    // frame_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
