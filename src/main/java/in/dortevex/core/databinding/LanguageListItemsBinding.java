/*
 * Binds the language_list_items layout, which has a ConstraintLayout root, exposing a CardView, an
 * inner ConstraintLayout and a radio button. inflate creates the views and hands the root to bind.
 * bind finds the three children in field order and returns a binding only if all are present;
 * otherwise it throws with the first missing id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.application.R;

public final class LanguageListItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * languageCv, languageLayout and languageRb are all found by id under the root, so none of them
   * is the root view itself.
   */
  @NonNull
  public final CardView languageCv;

  @NonNull
  public final ConstraintLayout languageLayout;

  @NonNull
  public final AppCompatRadioButton languageRb;

  private LanguageListItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView languageCv, @NonNull ConstraintLayout languageLayout,
      @NonNull AppCompatRadioButton languageRb) {
    this.rootView = rootView;
    this.languageCv = languageCv;
    this.languageLayout = languageLayout;
    this.languageRb = languageRb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is a separate step controlled
    // by attachToParent.
    View root = inflater.inflate(R.layout.language_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageListItemsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can name the missing one.
    int id;
    // A null result at any step leaves this block with id set to that step's id. Example: with
    // language_rb absent, the first two lookups succeed and the message names language_rb.
    missingId: {
      id = R.id.language_cv;
      CardView languageCv = ViewBindings.findChildViewById(rootView, id);
      if (languageCv == null) {
        break missingId;
      }

      id = R.id.language_layout;
      // This ConstraintLayout is a child found by id, distinct from the root ConstraintLayout cast
      // in the return below.
      ConstraintLayout languageLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.language_rb;
      AppCompatRadioButton languageRb =
          ViewBindings.findChildViewById(rootView, id);
      if (languageRb == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing view is reported before a
      // wrong root type.
      return new LanguageListItemsBinding((ConstraintLayout) rootView, languageCv, languageLayout,
          languageRb);
    }
    // id still holds the lookup that failed, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
