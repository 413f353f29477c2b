/*
 * Wraps an inflated item_recycler_conference layout in an object that holds typed, non-null
 * references to its root ripple layout and seventeen child views, so callers can reach each view
 * without repeated lookups. Both inflate overloads build the view tree and hand it to bind.
 * Callers with an already-inflated view can call bind directly. bind looks up every child by ID
 * and passes the results to the private constructor. Construction only goes through bind, and bind
 * throws when any lookup fails, so every field is set on a returned instance. The view references
 * stay fixed for the object's life.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.ui.view.MaterialRippleLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerConferenceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. bind casts the passed view to this type,
   * so a root of any other class fails with ClassCastException.
   */
  @NonNull private final MaterialRippleLayout rootView;

  /**
   * The public view fields are final and assigned once by the constructor from bind's lookups, so
   * holders read them directly instead of calling findViewById.
   */
  @NonNull public final RelativeLayout itemRecyclerEventByLayout;

  @NonNull public final AppCompatTextView itemRecyclerEventByTv;

  @NonNull public final RelativeLayout itemRecyclerEventDetailAvailableLayout;

  @NonNull public final AppCompatTextView itemRecyclerEventDetailAvailableTv;

  @NonNull public final RelativeLayout itemRecyclerEventDetailDateLayout;

  @NonNull public final AppCompatTextView itemRecyclerEventDetailDateTv;

  @NonNull public final LinearLayout itemRecyclerEventDetailLayout;

  @NonNull public final RelativeLayout itemRecyclerEventDetailTimeLayout;

  @NonNull public final AppCompatTextView itemRecyclerEventDetailTimeTv;

  @NonNull public final ImageView itemRecyclerEventGoingIv;

  @NonNull public final ImageView itemRecyclerEventIndicatorImageView;

  @NonNull public final AppCompatTextView itemRecyclerEventLikeCountTv;

  @NonNull public final View itemRecyclerEventLineView;

  @NonNull public final View itemRecyclerEventReadView;

  @NonNull public final FrameLayout itemRecyclerEventRootLayout;

  @NonNull public final AppCompatTextView itemRecyclerEventTitleTv;

  @NonNull public final AppCompatTextView itemRecyclerEventViewCountTv;

  /**
   * Private so that bind is the only way to build an instance. It stores the arguments as given
   * and checks nothing itself; it relies on bind having rejected every null.
   */
  private ItemRecyclerConferenceBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull RelativeLayout itemRecyclerEventByLayout,
      @NonNull AppCompatTextView itemRecyclerEventByTv,
      @NonNull RelativeLayout itemRecyclerEventDetailAvailableLayout,
      @NonNull AppCompatTextView itemRecyclerEventDetailAvailableTv,
      @NonNull RelativeLayout itemRecyclerEventDetailDateLayout,
      @NonNull AppCompatTextView itemRecyclerEventDetailDateTv,
      @NonNull LinearLayout itemRecyclerEventDetailLayout,
      @NonNull RelativeLayout itemRecyclerEventDetailTimeLayout,
      @NonNull AppCompatTextView itemRecyclerEventDetailTimeTv,
      @NonNull ImageView itemRecyclerEventGoingIv,
      @NonNull ImageView itemRecyclerEventIndicatorImageView,
      @NonNull AppCompatTextView itemRecyclerEventLikeCountTv,
      @NonNull View itemRecyclerEventLineView, @NonNull View itemRecyclerEventReadView,
      @NonNull FrameLayout itemRecyclerEventRootLayout,
      @NonNull AppCompatTextView itemRecyclerEventTitleTv,
      @NonNull AppCompatTextView itemRecyclerEventViewCountTv) {
    this.rootView = rootView;
    this.itemRecyclerEventByLayout = itemRecyclerEventByLayout;
    this.itemRecyclerEventByTv = itemRecyclerEventByTv;
    this.itemRecyclerEventDetailAvailableLayout = itemRecyclerEventDetailAvailableLayout;
    this.itemRecyclerEventDetailAvailableTv = itemRecyclerEventDetailAvailableTv;
    this.itemRecyclerEventDetailDateLayout = itemRecyclerEventDetailDateLayout;
    this.itemRecyclerEventDetailDateTv = itemRecyclerEventDetailDateTv;
    this.itemRecyclerEventDetailLayout = itemRecyclerEventDetailLayout;
    this.itemRecyclerEventDetailTimeLayout = itemRecyclerEventDetailTimeLayout;
    this.itemRecyclerEventDetailTimeTv = itemRecyclerEventDetailTimeTv;
    this.itemRecyclerEventGoingIv = itemRecyclerEventGoingIv;
    this.itemRecyclerEventIndicatorImageView = itemRecyclerEventIndicatorImageView;
    this.itemRecyclerEventLikeCountTv = itemRecyclerEventLikeCountTv;
    this.itemRecyclerEventLineView = itemRecyclerEventLineView;
    this.itemRecyclerEventReadView = itemRecyclerEventReadView;
    this.itemRecyclerEventRootLayout = itemRecyclerEventRootLayout;
    this.itemRecyclerEventTitleTv = itemRecyclerEventTitleTv;
    this.itemRecyclerEventViewCountTv = itemRecyclerEventViewCountTv;
  }

  /**
   * This is the view a list adapter or container adds to its hierarchy, and it is the same object
   * that was passed to bind.
   */
  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is always false here and is done by hand below, which keeps the returned view the item root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_recycler_conference, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerConferenceBinding bind(@NonNull View rootView) {
    // Set before each lookup. When a lookup fails and control leaves the block, it still holds
    // that view's ID, which the error message after the block reports.
    int id;
    // Labeled block used as the single exit for every failed lookup: each break skips the
    // remaining lookups and the return, and lands on the exception code after the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if several views are absent
      // only the first in this sequence is reported. For example, suppose
      // item_recycler_event_by_tv and item_recycler_event_title_tv are both missing. The first
      // lookup succeeds, the second sets id to the by_tv ID and breaks, and the title view is
      // never checked.
      id = R.id.item_recycler_event_by_layout;
      RelativeLayout itemRecyclerEventByLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventByLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_by_tv;
      AppCompatTextView itemRecyclerEventByTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventByTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_detail_available_layout;
      RelativeLayout itemRecyclerEventDetailAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventDetailAvailableLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_detail_available_tv;
      AppCompatTextView itemRecyclerEventDetailAvailableTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventDetailAvailableTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_detail_date_layout;
      RelativeLayout itemRecyclerEventDetailDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventDetailDateLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_detail_date_tv;
      AppCompatTextView itemRecyclerEventDetailDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventDetailDateTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_detail_layout;
      LinearLayout itemRecyclerEventDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventDetailLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_detail_time_layout;
      RelativeLayout itemRecyclerEventDetailTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventDetailTimeLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_detail_time_tv;
      AppCompatTextView itemRecyclerEventDetailTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventDetailTimeTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_going_iv;
      ImageView itemRecyclerEventGoingIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventGoingIv == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_indicator_image_view;
      ImageView itemRecyclerEventIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_like_count_tv;
      AppCompatTextView itemRecyclerEventLikeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventLikeCountTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_line_view;
      View itemRecyclerEventLineView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventLineView == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_read_view;
      View itemRecyclerEventReadView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventReadView == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_root_layout;
      FrameLayout itemRecyclerEventRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventRootLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_title_tv;
      AppCompatTextView itemRecyclerEventTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventTitleTv == null) {
        break missingId;
      }

      id = R.id.item_recycler_event_view_count_tv;
      AppCompatTextView itemRecyclerEventViewCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerEventViewCountTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The root cast happens last,
      // after every child has been found.
      return new ItemRecyclerConferenceBinding((MaterialRippleLayout) rootView,
          itemRecyclerEventByLayout, itemRecyclerEventByTv, itemRecyclerEventDetailAvailableLayout,
          itemRecyclerEventDetailAvailableTv, itemRecyclerEventDetailDateLayout,
          itemRecyclerEventDetailDateTv, itemRecyclerEventDetailLayout,
          itemRecyclerEventDetailTimeLayout, itemRecyclerEventDetailTimeTv, itemRecyclerEventGoingIv,
          itemRecyclerEventIndicatorImageView, itemRecyclerEventLikeCountTv,
          itemRecyclerEventLineView, itemRecyclerEventReadView, itemRecyclerEventRootLayout,
          itemRecyclerEventTitleTv, itemRecyclerEventViewCountTv);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view's resource rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks a required view fails at bind time, and no caller
    // ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
