/*
 * Binds an item layout so callers reach its title, subtitle, status, time and date text views and
 * a clock image through fields. Both inflate overloads end in bind, which looks up the six
 * children below the root in a fixed order and constructs the binding only when all are present. A
 * null lookup exits the labeled block and throws a NullPointerException with that id's resource
 * name. rootlayout is the root LinearLayout itself, the same object getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Binding for R.layout.task_assigned_item, one assigned to-do: title, subtitle, status chip, deadline time with its clock icon, and date. */
public final class TaskAssignedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the cast root in bind, not from a lookup.
   */
  @NonNull
  public final LinearLayout rootlayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final AppCompatTextView tvEventTime;

  @NonNull
  public final AppCompatTextView tvDate;

  private TaskAssignedItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootlayout, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvStatus, @NonNull ImageView ivClock, @NonNull AppCompatTextView tvEventTime, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.rootlayout = rootlayout;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvStatus = tvStatus;
    this.ivClock = ivClock;
    this.tvEventTime = tvEventTime;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskAssignedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskAssignedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; the parent, if any, only sets
    // layout params.
    View root = inflater.inflate(R.layout.task_assigned_item, parent, false);
    // A true flag with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskAssignedItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_title, tv_subtitle, tv_status, iv_clock, tv_event_time, tv_date, and each
    // stores its id first, so if tv_status and tv_date are both missing, tv_status is reported.
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      // A view of another widget class under iv_clock would throw ClassCastException on this
      // assignment.
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      AppCompatTextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is passed twice, for rootView and for rootlayout.
      return new TaskAssignedItemBinding((LinearLayout) rootView, (LinearLayout) rootView, tvTitle, tvSubtitle, tvStatus, ivClock, tvEventTime, tvDate);
    }
    // Names the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
