/*
 * Holds direct references to the views of the list_item_knowledge_bank layout so callers can reach
 * them without repeated lookups. Callers get an instance either from inflate, which builds the
 * layout and then hands the root to bind, or from bind alone when the view tree already exists.
 * bind checks five child ids in a fixed order. It either returns a fully populated holder whose
 * fields are all final, or throws naming the first id it could not find. The root is a
 * ConstraintLayout exposed through getRoot.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.ui.view.ObservableRecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListItemKnowledgeBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ObservableRecyclerView checklists;

  @NonNull
  public final AppCompatImageView knowledgeBankArrow;

  @NonNull
  public final ConstraintLayout knowledgeBankExpandableLayout;

  @NonNull
  public final AppCompatTextView knowledgeBankTitle;

  @NonNull
  public final ConstraintLayout knowledgeBankTitleLayout;

  private ListItemKnowledgeBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ObservableRecyclerView checklists, @NonNull AppCompatImageView knowledgeBankArrow,
      @NonNull ConstraintLayout knowledgeBankExpandableLayout,
      @NonNull AppCompatTextView knowledgeBankTitle,
      @NonNull ConstraintLayout knowledgeBankTitleLayout) {
    this.rootView = rootView;
    this.checklists = checklists;
    this.knowledgeBankArrow = knowledgeBankArrow;
    this.knowledgeBankExpandableLayout = knowledgeBankExpandableLayout;
    this.knowledgeBankTitle = knowledgeBankTitle;
    this.knowledgeBankTitleLayout = knowledgeBankTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemKnowledgeBankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, so this
    // form suits a root that is shown standalone or added elsewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemKnowledgeBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params to the
    // root while leaving the attach step to the explicit addView below; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_knowledge_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemKnowledgeBankBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.checklists;
      // findChildViewById searches only below rootView, so a matching id carried by the root
      // itself would not be found here.
      ObservableRecyclerView checklists = ViewBindings.findChildViewById(rootView, id);
      if (checklists == null) {
        break missingId;
      }

      id = R.id.knowledge_bank_arrow;
      AppCompatImageView knowledgeBankArrow = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeBankArrow == null) {
        break missingId;
      }

      id = R.id.knowledge_bank_expandable_layout;
      ConstraintLayout knowledgeBankExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeBankExpandableLayout == null) {
        break missingId;
      }

      id = R.id.knowledge_bank_title;
      AppCompatTextView knowledgeBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeBankTitle == null) {
        break missingId;
      }

      id = R.id.knowledge_bank_title_layout;
      ConstraintLayout knowledgeBankTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeBankTitleLayout == null) {
        break missingId;
      }

      // The cast assumes the bound tree's root is a ConstraintLayout; another root type throws
      // ClassCastException even when every child was found.
      return new ListItemKnowledgeBankBinding((ConstraintLayout) rootView, checklists,
          knowledgeBankArrow, knowledgeBankExpandableLayout, knowledgeBankTitle,
          knowledgeBankTitleLayout);
    }
    // For example, if knowledge_bank_arrow is absent, id still holds R.id.knowledge_bank_arrow and
    // getResourceName yields a package:id/knowledge_bank_arrow string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
