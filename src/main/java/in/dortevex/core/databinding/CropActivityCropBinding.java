/*
 * Binds the crop_activity_crop layout, a RelativeLayout root holding a CropImageView and an
 * included done/cancel bar. bind finds the crop view first, then finds the bar's root and hands it
 * to CropLayoutDoneCancelBinding.bind. The nested holder is therefore built only after the outer
 * lookups succeed. rootLayout and the private root are the same RelativeLayout.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.crop.CropImageView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CropActivityCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CropImageView cropImage;

  /**
   * A nested binding rather than a view, so the bar's controls are reached as
   * doneCancelBar.btnCancel and doneCancelBar.btnDone.
   */
  @NonNull
  public final CropLayoutDoneCancelBinding doneCancelBar;

  @NonNull
  public final RelativeLayout rootLayout;

  private CropActivityCropBinding(@NonNull RelativeLayout rootView,
      @NonNull CropImageView cropImage, @NonNull CropLayoutDoneCancelBinding doneCancelBar,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.cropImage = cropImage;
    this.doneCancelBar = doneCancelBar;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.crop_activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropActivityCropBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported when that view is missing
    int id;
    missingId: {
      id = R.id.cropImage;
      CropImageView cropImage = ViewBindings.findChildViewById(rootView, R.id.cropImage);
      if (cropImage != null) {
        // If cropImage is present but the bar is not, id is left at R.id.doneCancelBar and that
        // name goes into the message.
        id = R.id.doneCancelBar;
        View doneCancelBar = ViewBindings.findChildViewById(rootView, R.id.doneCancelBar);
        if (doneCancelBar != null) {
          // The nested bind searches under the bar's view for its own buttons; if one is missing,
          // that bind throws with the button's id, and this method's message is never reached.
          CropLayoutDoneCancelBinding binding_doneCancelBar = CropLayoutDoneCancelBinding.bind(doneCancelBar);
          // rootLayout is the root cast a second time, so getRoot() and rootLayout return one
          // view.
          RelativeLayout rootLayout = (RelativeLayout) rootView;
          return new CropActivityCropBinding((RelativeLayout) rootView, cropImage,
              binding_doneCancelBar, rootLayout);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
