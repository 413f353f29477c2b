/*
 * Wraps the activity_recycler_salesassist_product layout in typed fields: a progress wheel, a
 * submit button, an empty-state frame, an ObservableRecyclerView list and a SwipeRefreshLayout.
 * bind finds each child in field order and, on the first absent id, throws a NullPointerException
 * with that id's resource name. The inflate overloads build the view tree and then route it
 * through bind, so both paths apply the same checks.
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

public final class ActivityRecyclerSalesassistProductBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressWheel activityRecyclerProgressWheel;

  public final AppCompatButton activityRecyclerSubmitBtn;

  public final FrameLayout fragmentEmptyLayout;

  /**
   * Typed as ObservableRecyclerView, not plain RecyclerView, so a scroll_wo view of another class
   * fails the typed assignment in bind.
   */
  public final ObservableRecyclerView scrollWo;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityRecyclerSalesassistProductBinding(LinearLayout rootView,
      ProgressWheel activityRecyclerProgressWheel, AppCompatButton activityRecyclerSubmitBtn,
      FrameLayout fragmentEmptyLayout, ObservableRecyclerView scrollWo,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.activityRecyclerProgressWheel = activityRecyclerProgressWheel;
    this.activityRecyclerSubmitBtn = activityRecyclerSubmitBtn;
    this.fragmentEmptyLayout = fragmentEmptyLayout;
    this.scrollWo = scrollWo;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Expects a LinearLayout root. The five lookups run in field order, so the reported id is the
   * first missing one in that order.
   */
  public static ActivityRecyclerSalesassistProductBinding bind(View rootView) {
    // On the first missing view, break out with its id to report it by name.
    int id;
    missingId: {
      id = R.id.activity_recycler_progress_wheel;
      ProgressWheel activityRecyclerProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerProgressWheel == null) {
        break missingId;
      }

      id = R.id.activity_recycler_submit_btn;
      AppCompatButton activityRecyclerSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerSubmitBtn == null) {
        break missingId;
      }

      id = R.id.fragment_empty_layout;
      FrameLayout fragmentEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyLayout == null) {
        break missingId;
      }

      id = R.id.scroll_wo;
      ObservableRecyclerView scrollWo = ViewBindings.findChildViewById(rootView, id);
      if (scrollWo == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root is cast here, after the lookups.
      return new ActivityRecyclerSalesassistProductBinding((LinearLayout) rootView,
          activityRecyclerProgressWheel, activityRecyclerSubmitBtn, fragmentEmptyLayout, scrollWo,
          swipeRefreshLayout);
    }
    // id keeps the value of the failed step. For example, a missing swipeRefreshLayout is reported
    // after the four earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityRecyclerSalesassistProductBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach false so the root gets the parent's layout params without being added
   * yet. A true attachToParent then needs a non-null parent.
   */
  public static ActivityRecyclerSalesassistProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycler_salesassist_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
