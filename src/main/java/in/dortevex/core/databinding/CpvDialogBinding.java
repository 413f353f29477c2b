/*
 * Holds typed references to the views of the cpv_dialog layout. The root is a LinearLayout holding
 * cancel and submit buttons, their button row, an error-message RecyclerView, a scroll view, and
 * summary and title text views. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up every child by id and builds the holder, and it can also be called on a view
 * tree that already exists. Each instance keeps its own references, and they cannot change once
 * construction succeeds.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CpvDialogBinding implements ViewBinding {
  /**
   * Kept private; callers reach the same LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final LinearLayout buttons;

  /**
   * Only located here; showing rows needs an adapter that the caller sets on this RecyclerView.
   */
  @NonNull
  public final RecyclerView errorMessages;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView textViewSummary;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private CpvDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton buttonCancel,
      @NonNull AppCompatButton buttonSubmit, @NonNull LinearLayout buttons,
      @NonNull RecyclerView errorMessages, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView textViewSummary, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSubmit = buttonSubmit;
    this.buttons = buttons;
    this.errorMessages = errorMessages;
    this.scrollView = scrollView;
    this.textViewSummary = textViewSummary;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // done by hand, so when attachToParent is true parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.cpv_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpvDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported when that view is missing
    int id;
    // The labeled block lets every failed check fall through to one break and the shared error
    // path below, instead of a throw in each branch.
    missingId: {
      id = R.id.buttonCancel;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself; a root that is not a ViewGroup yields null, so buttonCancel is reported missing.
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, R.id.buttonCancel);
      if (buttonCancel != null) {
        id = R.id.buttonSubmit;
        AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, R.id.buttonSubmit);
        if (buttonSubmit != null) {
          // Each lookup runs only if the one before it succeeded: if buttonSubmit is absent, the
          // ifs fall through with id equal to R.id.buttonSubmit and the later views are never
          // searched.
          id = R.id.buttons;
          LinearLayout buttons = ViewBindings.findChildViewById(rootView, R.id.buttons);
          if (buttons != null) {
            id = R.id.errorMessages;
            RecyclerView errorMessages = ViewBindings.findChildViewById(rootView, R.id.errorMessages);
            if (errorMessages != null) {
              id = com.facebook.stetho.R.id.scrollView;
              ScrollView scrollView = ViewBindings.findChildViewById(rootView, com.facebook.stetho.R.id.scrollView);
              if (scrollView != null) {
                id = R.id.textViewSummary;
                AppCompatTextView textViewSummary = ViewBindings.findChildViewById(rootView, R.id.textViewSummary);
                if (textViewSummary != null) {
                  id = R.id.textViewTitle;
                  AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.textViewTitle);
                  if (textViewTitle != null) {
                    // The cast throws ClassCastException when the root is not a LinearLayout, even
                    // after every child has been found.
                    return new CpvDialogBinding((LinearLayout) rootView, buttonCancel, buttonSubmit,
                        buttons, errorMessages, scrollView, textViewSummary, textViewTitle);
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // getResourceName turns the int id into its package:type/name form for the message; no partial
    // binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
