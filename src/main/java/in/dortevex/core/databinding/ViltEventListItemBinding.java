/*
 * Connects the list row layout vilt_event_list_item to typed references for its views. inflate
 * builds the row from the resource and passes its root to bind, which finds each required child by
 * ID and builds the immutable holder only when all of them are present. A missing view stops
 * binding with an exception that names its resource ID. The root itself is exposed twice, as
 * getRoot and as rootLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViltEventListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdImageView;

  @NonNull
  public final AppCompatTextView eventTime;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final LinearLayout liEvent;

  /**
   * Not looked up. bind sets it to the root view itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView tvViltCompletionStatusTitle;

  @NonNull
  public final AppCompatTextView txtEventBy;

  @NonNull
  public final AppCompatTextView txtEventDate;

  @NonNull
  public final AppCompatTextView txtEventTitle;

  /**
   * Typed only as View, so callers get just the base View API for the view with ID view.
   */
  @NonNull
  public final View view;

  private ViltEventListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdImageView, @NonNull AppCompatTextView eventTime,
      @NonNull ImageView ivEvent, @NonNull LinearLayout liEvent,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView tvViltCompletionStatusTitle, @NonNull AppCompatTextView txtEventBy,
      @NonNull AppCompatTextView txtEventDate, @NonNull AppCompatTextView txtEventTitle,
      @NonNull View view) {
    // Only bind calls this, after every required view has been found, so all the fields are
    // non-null.
    this.rootView = rootView;
    this.cdImageView = cdImageView;
    this.eventTime = eventTime;
    this.ivEvent = ivEvent;
    this.liEvent = liEvent;
    this.rootLayout = rootLayout;
    this.status = status;
    this.tvViltCompletionStatusTitle = tvViltCompletionStatusTitle;
    this.txtEventBy = txtEventBy;
    this.txtEventDate = txtEventDate;
    this.txtEventTitle = txtEventTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViltEventListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViltEventListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the row's own root. When parent is given, it
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.vilt_event_list_item, parent, false);
    // Callers such as a list adapter pass false and let the list attach the row. If this is true
    // with a null parent, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViltEventListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cdImageView;
      CardView cdImageView = ViewBindings.findChildViewById(rootView, id);
      if (cdImageView == null) {
        break missingId;
      }

      id = R.id.eventTime;
      AppCompatTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.ivEvent;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.liEvent;
      LinearLayout liEvent = ViewBindings.findChildViewById(rootView, id);
      if (liEvent == null) {
        break missingId;
      }

      // This cast comes after the first four lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining children are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tvViltCompletionStatusTitle;
      AppCompatTextView tvViltCompletionStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViltCompletionStatusTitle == null) {
        break missingId;
      }

      id = R.id.txtEventBy;
      AppCompatTextView txtEventBy = ViewBindings.findChildViewById(rootView, id);
      if (txtEventBy == null) {
        break missingId;
      }

      id = R.id.txtEventDate;
      AppCompatTextView txtEventDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEventDate == null) {
        break missingId;
      }

      id = R.id.txtEventTitle;
      AppCompatTextView txtEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rootLayout end up as the same object.
      return new ViltEventListItemBinding((ConstraintLayout) rootView, cdImageView, eventTime,
          ivEvent, liEvent, rootLayout, status, tvViltCompletionStatusTitle, txtEventBy,
          txtEventDate, txtEventTitle, view);
    }
    // id still holds the first ID that was not found, for example R.id.status if every view before
    // it was found, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
