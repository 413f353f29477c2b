/*
 * Binds the activity_user_list layout: the inflate methods inflate it and pass its root to bind,
 * which looks up three views, a LinearLayout, a RecyclerView and a SearchBox, and builds the
 * holder only when all three are found. A missing id ends in a NullPointerException naming that
 * id, and the root must be a CoordinatorLayout.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.application.ui.view.SearchBox;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityUserListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout activityMyOrder;

  @NonNull
  public final RecyclerView rvSample;

  /**
   * Typed as SearchBox, so the view under the searchbox id must be that class or a subclass, or
   * the lookup in bind fails its cast.
   */
  @NonNull
  public final SearchBox searchbox;

  private ActivityUserListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout activityMyOrder, @NonNull RecyclerView rvSample,
      @NonNull SearchBox searchbox) {
    this.rootView = rootView;
    this.activityMyOrder = activityMyOrder;
    this.rvSample = rvSample;
    this.searchbox = searchbox;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately so bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_user_list, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order activity_MyOrder, rv_sample, searchbox; the first one absent is the
      // only one named in the exception.
      id = R.id.activity_MyOrder;
      LinearLayout activityMyOrder = ViewBindings.findChildViewById(rootView, R.id.activity_MyOrder);
      if (activityMyOrder != null) {
        id = R.id.rv_sample;
        RecyclerView rvSample = ViewBindings.findChildViewById(rootView, R.id.rv_sample);
        if (rvSample != null) {
          id = R.id.searchbox;
          SearchBox searchbox = ViewBindings.findChildViewById(rootView, R.id.searchbox);
          if (searchbox != null) {
            // The cast requires a CoordinatorLayout root; any other root type fails here after all
            // three lookups pass.
            return new ActivityUserListBinding((CoordinatorLayout) rootView, activityMyOrder, rvSample,
                searchbox);
          }
        }
      }
    }
    // Converts the failing id to its resource name for the message; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
