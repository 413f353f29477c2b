/*
 * Binds the activity_recycler_knowledgebank layout: a LinearLayout root with a frame, a
 * ProgressWheel, a submit button, an empty-state frame, an ObservableRecyclerView and a
 * SwipeRefreshLayout. The inflate overloads inflate the layout and delegate to bind. bind checks
 * the six children in a fixed order and constructs the binding only when every lookup is non-null.
 * The root is exposed twice, through getRoot and through rootLayout.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecyclerKnowledgebankBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout activityRecyclerKnowledgeFrameLayout;

  public final ProgressWheel activityRecyclerProgressWheel;

  public final AppCompatButton activityRecyclerSubmitBtn;

  public final FrameLayout fragmentEmptyLayout;

  /**
   * Same object as rootView. bind casts the root itself rather than searching for it.
   */
  public final LinearLayout rootLayout;

  public final ObservableRecyclerView scrollWo;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityRecyclerKnowledgebankBinding(LinearLayout rootView,
      FrameLayout activityRecyclerKnowledgeFrameLayout, ProgressWheel activityRecyclerProgressWheel,
      AppCompatButton activityRecyclerSubmitBtn, FrameLayout fragmentEmptyLayout,
      LinearLayout rootLayout, ObservableRecyclerView scrollWo,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.activityRecyclerKnowledgeFrameLayout = activityRecyclerKnowledgeFrameLayout;
    this.activityRecyclerProgressWheel = activityRecyclerProgressWheel;
    this.activityRecyclerSubmitBtn = activityRecyclerSubmitBtn;
    this.fragmentEmptyLayout = fragmentEmptyLayout;
    this.rootLayout = rootLayout;
    this.scrollWo = scrollWo;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRecyclerKnowledgebankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root manually when asked. parent must be non-null
   * whenever attachToParent is true.
   */
  public static ActivityRecyclerKnowledgebankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycler_knowledgebank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks knowledge frame, progress wheel, submit button, empty layout, scroll_wo and
   * swipeRefreshLayout in that order. For example, if the submit button and swipeRefreshLayout are
   * both missing, only activity_recycler_submitBtn is reported.
   */
  public static ActivityRecyclerKnowledgebankBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.activity_recycler_knowledge_frame_layout;
      FrameLayout activityRecyclerKnowledgeFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerKnowledgeFrameLayout == null) {
        break missingId;
      }

      id = R.id.activity_recycler_progress_wheel;
      ProgressWheel activityRecyclerProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerProgressWheel == null) {
        break missingId;
      }

      id = R.id.activity_recycler_submitBtn;
      AppCompatButton activityRecyclerSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerSubmitBtn == null) {
        break missingId;
      }

      id = R.id.fragment_empty_layout;
      FrameLayout fragmentEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyLayout == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root that is not a LinearLayout throws
      // ClassCastException before scroll_wo and swipeRefreshLayout are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.scroll_wo;
      ObservableRecyclerView scrollWo = ViewBindings.findChildViewById(rootView, id);
      if (scrollWo == null) {
        break missingId;
      }

      // swipeRefreshLayout is the last check, so its absence is reported only when every earlier
      // child exists.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Every view argument here has passed its null check, so each public field of the new
      // binding is non-null.
      return new ActivityRecyclerKnowledgebankBinding((LinearLayout) rootView,
          activityRecyclerKnowledgeFrameLayout, activityRecyclerProgressWheel,
          activityRecyclerSubmitBtn, fragmentEmptyLayout, rootLayout, scrollWo, swipeRefreshLayout);
    }
    // Builds the message from the failing id's resource name. An id the resources cannot resolve
    // raises Resources.NotFoundException instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
