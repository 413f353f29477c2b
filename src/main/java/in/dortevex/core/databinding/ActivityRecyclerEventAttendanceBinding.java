/*
 * Binds the activity_recycler_event_attendance layout: a LinearLayout root holding a
 * ProgressWheel, an empty-state FrameLayout and an ObservableRecyclerView. inflate hands the
 * inflated root to bind. bind checks the three children in order and builds the binding only when
 * all are present.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecyclerEventAttendanceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressWheel activityRecyclerProgressWheel;

  public final FrameLayout fragmentEmptyLayout;

  /**
   * Same object as rootView. bind casts the root itself rather than looking up a child.
   */
  public final LinearLayout rootlayout;

  public final ObservableRecyclerView scrollWo;

  private ActivityRecyclerEventAttendanceBinding(LinearLayout rootView,
      ProgressWheel activityRecyclerProgressWheel, FrameLayout fragmentEmptyLayout,
      LinearLayout rootlayout, ObservableRecyclerView scrollWo) {
    this.rootView = rootView;
    this.activityRecyclerProgressWheel = activityRecyclerProgressWheel;
    this.fragmentEmptyLayout = fragmentEmptyLayout;
    this.rootlayout = rootlayout;
    this.scrollWo = scrollWo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRecyclerEventAttendanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or addView throws NullPointerException.
   */
  public static ActivityRecyclerEventAttendanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycler_event_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is progress wheel, empty layout, then scroll_wo. When several are missing, the
   * exception names the earliest one in that order.
   */
  public static ActivityRecyclerEventAttendanceBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.activity_recycler_progress_wheel;
      ProgressWheel activityRecyclerProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerProgressWheel == null) {
        break missingId;
      }

      id = R.id.fragment_empty_layout;
      FrameLayout fragmentEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyLayout == null) {
        break missingId;
      }

      // This cast happens before scroll_wo is looked up. A non-LinearLayout root therefore throws
      // ClassCastException even if scroll_wo is also missing.
      LinearLayout rootlayout = (LinearLayout) rootView;

      id = R.id.scroll_wo;
      ObservableRecyclerView scrollWo = ViewBindings.findChildViewById(rootView, id);
      if (scrollWo == null) {
        break missingId;
      }

      return new ActivityRecyclerEventAttendanceBinding((LinearLayout) rootView,
          activityRecyclerProgressWheel, fragmentEmptyLayout, rootlayout, scrollWo);
    }
    // Turns the failing id into a resource name for the message. Resources.NotFoundException is
    // thrown if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
