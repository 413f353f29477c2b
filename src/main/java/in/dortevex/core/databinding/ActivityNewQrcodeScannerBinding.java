/*
 * Binds the views of the activity_new_qrcode_scanner layout, whose root is a FrameLayout that also
 * serves as rootLayout. inflate produces the root, and bind looks up the other twelve children by
 * id in field order, including a CameraX PreviewView and an AppCompat Toolbar, then builds the
 * instance. The first absent id ends bind with a NullPointerException naming that id, so no
 * partial binding is returned.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewQrcodeScannerBinding implements ViewBinding {
  /**
   * Root returned by getRoot; rootLayout refers to the same object.
   */
  private final FrameLayout rootView;

  public final FrameLayout contentFrame;

  public final FrameLayout frameMlCamera;

  public final ImageView ivCenterArea;

  /**
   * CameraX PreviewView; the child under id live_preview must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  public final PreviewView livePreview;

  /**
   * Same object as rootView, so it is never looked up and never reported as missing.
   */
  public final FrameLayout rootLayout;

  /**
   * Plain View, so only View methods are available without a cast.
   */
  public final View scannerBar;

  public final ImageView toolbarBackIv;

  public final AppCompatTextView toolbarCommentBadgeTv;

  public final RelativeLayout toolbarCommentRl;

  /**
   * The androidx.appcompat Toolbar, not the platform android.widget.Toolbar; a platform Toolbar
   * under this id fails the implicit cast in bind.
   */
  public final Toolbar toolbarLayout;

  public final ImageView toolbarLikeIv;

  public final ImageView toolbarShareIv;

  public final AppCompatTextView toolbarTitleTv;

  private ActivityNewQrcodeScannerBinding(FrameLayout rootView, FrameLayout contentFrame,
      FrameLayout frameMlCamera, ImageView ivCenterArea, PreviewView livePreview,
      FrameLayout rootLayout, View scannerBar, ImageView toolbarBackIv,
      AppCompatTextView toolbarCommentBadgeTv, RelativeLayout toolbarCommentRl,
      Toolbar toolbarLayout, ImageView toolbarLikeIv, ImageView toolbarShareIv,
      AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.frameMlCamera = frameMlCamera;
    this.ivCenterArea = ivCenterArea;
    this.livePreview = livePreview;
    this.rootLayout = rootLayout;
    this.scannerBar = scannerBar;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarCommentBadgeTv = toolbarCommentBadgeTv;
    this.toolbarCommentRl = toolbarCommentRl;
    this.toolbarLayout = toolbarLayout;
    this.toolbarLikeIv = toolbarLikeIv;
    this.toolbarShareIv = toolbarShareIv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityNewQrcodeScannerBinding bind(View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The error message shows snake-case ids such as content_frame, not the camel-case field
      // names.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.frame_ml_camera;
      FrameLayout frameMlCamera = ViewBindings.findChildViewById(rootView, id);
      if (frameMlCamera == null) {
        break missingId;
      }

      id = R.id.iv_center_area;
      ImageView ivCenterArea = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterArea == null) {
        break missingId;
      }

      id = R.id.live_preview;
      PreviewView livePreview = ViewBindings.findChildViewById(rootView, id);
      if (livePreview == null) {
        break missingId;
      }

      // The root is cast, not searched for, and id is left unchanged; a root that is not a
      // FrameLayout throws ClassCastException here, before scanner_bar is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.scanner_bar;
      View scannerBar = ViewBindings.findChildViewById(rootView, id);
      if (scannerBar == null) {
        break missingId;
      }

      id = R.id.toolbarBackIv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbarCommentBadgeTv;
      AppCompatTextView toolbarCommentBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommentBadgeTv == null) {
        break missingId;
      }

      id = R.id.toolbarCommentRl;
      RelativeLayout toolbarCommentRl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommentRl == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The generic result of findChildViewById is cast on assignment, and that is where a
      // mismatched view class would fail.
      Toolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLikeIv;
      ImageView toolbarLikeIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLikeIv == null) {
        break missingId;
      }

      id = R.id.toolbarShareIv;
      ImageView toolbarShareIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShareIv == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTv;
      AppCompatTextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      return new ActivityNewQrcodeScannerBinding((FrameLayout) rootView, contentFrame, frameMlCamera,
          ivCenterArea, livePreview, rootLayout, scannerBar, toolbarBackIv, toolbarCommentBadgeTv,
          toolbarCommentRl, toolbarLayout, toolbarLikeIv, toolbarShareIv, toolbarTitleTv);
    }
    // Only reached by a break; if toolbarLikeIv were the first absent view, the message would end
    // with :id/toolbarLikeIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityNewQrcodeScannerBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated without layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityNewQrcodeScannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; a given parent only provides layout params, and attaching is done
    // below.
    View root = inflater.inflate(R.layout.activity_new_qrcode_scanner, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; bind then runs on the attached
      // root, so a missing child throws after the add.
      parent.addView(root);
    }
    return bind(root);
  }
}
