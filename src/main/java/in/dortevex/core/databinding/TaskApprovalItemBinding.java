/*
 * Exposes a list item's root, its title and subtitle text, its clock image and its time text as
 * typed fields. inflate inflates the item layout and calls bind, which finds the four child views
 * in order and fails with a NullPointerException naming the first that is missing. rootlayout and
 * rootView refer to the same LinearLayout, since bind passes the root for both.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Binding for R.layout.task_approval_item, one to-do awaiting approval: title, who submitted it, and the deadline time with its clock icon. */
public final class TaskApprovalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is never looked up separately.
   */
  @NonNull
  public final LinearLayout rootlayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final TextView tvEventTime;

  private TaskApprovalItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootlayout, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull ImageView ivClock, @NonNull TextView tvEventTime) {
    this.rootView = rootView;
    this.rootlayout = rootlayout;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.ivClock = ivClock;
    this.tvEventTime = tvEventTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskApprovalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskApprovalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root even when a parent is given; the
    // parent contributes layout params only.
    View root = inflater.inflate(R.layout.task_approval_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskApprovalItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the error path can report which one failed.
    int id;
    missingId: {
      // Checked in the order title, subtitle, clock, time; with tv_subtitle and tv_event_time both
      // absent, the message names tv_subtitle.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      // The root is cast for each of the two parameters, so it must be a LinearLayout for the
      // binding to be built.
      return new TaskApprovalItemBinding((LinearLayout) rootView, (LinearLayout) rootView, tvTitle, tvSubtitle, ivClock, tvEventTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
