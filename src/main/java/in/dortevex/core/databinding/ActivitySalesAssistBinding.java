/*
 * Binds the views of the activity_sales_assist layout to typed fields, following the same
 * inflate-then-bind path. bind looks up four children by ID. layout_empty is an included layout,
 * so it is wrapped in its own LayoutEmptyNewBinding instead of being stored as a plain view.
 * rootLayout is not looked up at all: it is the root itself, so getRoot() and rootLayout return
 * the same LinearLayout. The first child found missing, in lookup order, is reported by name in a
 * NullPointerException.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.ui.view.ProgressWheel;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivitySalesAssistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWheel activityRecyclerProgressWheel;

  @NonNull
  public final FrameLayout activitySalesAssistLayout;

  @NonNull
  public final LayoutEmptyNewBinding layoutEmpty;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivitySalesAssistBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWheel activityRecyclerProgressWheel,
      @NonNull FrameLayout activitySalesAssistLayout, @NonNull LayoutEmptyNewBinding layoutEmpty,
      @NonNull LinearLayout rootLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.activityRecyclerProgressWheel = activityRecyclerProgressWheel;
    this.activitySalesAssistLayout = activitySalesAssistLayout;
    this.layoutEmpty = layoutEmpty;
    this.rootLayout = rootLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesAssistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a detached root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesAssistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root instead of parent. When attachToParent is
    // true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.activity_sales_assist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesAssistBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and the first one that returns null breaks out here. For
    // example, if both layout_empty and swipe_refresh_layout are absent, only layout_empty is
    // reported.
    missingId: {
      id = R.id.activity_recycler_progress_wheel;
      ProgressWheel activityRecyclerProgressWheel =
          ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerProgressWheel == null) {
        break missingId;
      }

      id = R.id.activitySalesAssistLayout;
      FrameLayout activitySalesAssistLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (activitySalesAssistLayout == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // This is fetched as a plain View because only the included layout's root is needed here;
      // the nested binding then resolves that layout's own children.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutEmptyNewBinding binding_layoutEmpty = LayoutEmptyNewBinding.bind(layoutEmpty);

      // This cast has no null check because the root was passed in as @NonNull. It throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayout, so both fields hold the
      // same object.
      return new ActivitySalesAssistBinding((LinearLayout) rootView,
          activityRecyclerProgressWheel, activitySalesAssistLayout, binding_layoutEmpty, rootLayout,
          swipeRefreshLayout);
    }
    // id still holds the ID whose lookup failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
