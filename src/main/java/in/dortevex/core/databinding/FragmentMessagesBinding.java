/*
 * Binds fragment_messages, whose root is a RelativeLayout, to a RecyclerView and an empty-state
 * text view; inflate builds the tree, bind finds both children and builds the binding only if both
 * exist.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerMessages;

  @NonNull
  public final AppCompatTextView txtEmptyView;

  /**
   * Only bind calls this, and only after both lookups have returned non-null.
   */
  private FragmentMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerMessages, @NonNull AppCompatTextView txtEmptyView) {
    this.rootView = rootView;
    this.recyclerMessages = recyclerMessages;
    this.txtEmptyView = txtEmptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here; attaching happens only through addView when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The list is looked up first, so when both children are missing the message names
    // recycler_messages.
    missingId: {
      id = R.id.recycler_messages;
      RecyclerView recyclerMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessages == null) {
        break missingId;
      }

      id = R.id.txt_empty_view;
      // The binding sets no text or visibility on this view, so switching between it and the list
      // is up to the caller.
      AppCompatTextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed, so a root of another
      // class fails here with ClassCastException.
      return new FragmentMessagesBinding((RelativeLayout) rootView, recyclerMessages,
          txtEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
