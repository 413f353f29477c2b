/*
 * Wraps an inflated fragment_dortevex view tree in an object whose final fields point straight at
 * its child views. Both inflate overloads end in bind, which looks each child up by ID and only
 * then calls the private constructor, so a binding exists only if every lookup succeeded. A caller
 * that already has the tree can skip inflation and call bind directly.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_dortevex: an empty-state container, a new-items container and a
 * SwipeRefreshLayout, all required and all non-null once bound.
 */
public final class FragmentDortevexBinding implements ViewBinding {
  /**
   * The root of the inflated tree, exposed through getRoot; bind casts the given view to
   * FrameLayout, so a layout whose root is another class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentDortevexEmptyLayout;

  @NonNull
  public final FrameLayout fragmentDortevexNewAvailLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentDortevexBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentDortevexEmptyLayout,
      @NonNull FrameLayout fragmentDortevexNewAvailLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentDortevexEmptyLayout = fragmentDortevexEmptyLayout;
    this.fragmentDortevexNewAvailLayout = fragmentDortevexNewAvailLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDortevexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDortevexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // params; attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dortevex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDortevexBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // After a break, id still holds the ID whose lookup failed; for example, if only the new-items
    // container is absent, id equals R.id.fragment_dortevex_new_avail_layout and the message names
    // that resource.
    missingId: {
      id = R.id.fragment_dortevex_empty_layout;
      FrameLayout fragmentDortevexEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDortevexEmptyLayout == null) {
        break missingId;
      }

      id = R.id.fragment_dortevex_new_avail_layout;
      FrameLayout fragmentDortevexNewAvailLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDortevexNewAvailLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentDortevexBinding((FrameLayout) rootView, fragmentDortevexEmptyLayout,
          fragmentDortevexNewAvailLayout, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
