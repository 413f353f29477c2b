/*
 * Connects the screen layout vilt_event_list_activity to typed references for its views, so
 * callers need not call findViewById themselves. There are two ways in: inflate builds the layout
 * from the resource and then hands its root to bind, while bind takes an already built view tree.
 * bind looks up every view it needs by ID under that root and builds the object only when all of
 * them are found. Two of the views are inner layouts, emptyLayout and include, and each gets its
 * own binding object. Every field is final and set once, so an instance is a fixed snapshot of one
 * view tree.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.application.utils.shadow.ShadowView;
import com.google.android.material.imageview.ShapeableImageView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A holder for one inflated tree of this layout. It is immutable and can be made only through
 * bind, so no field is ever null.
 */
public final class ViltEventListActivityBinding implements ViewBinding {
  /**
   * The top view of the tree. getRoot returns it, and bind casts it to ConstraintLayout, so the
   * root of the layout has to be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout approvalCl;

  @NonNull
  public final CardView cardSuggestions;

  /**
   * A nested binding built from the view with ID empty_layout. The fields of that inner layout are
   * reached through this object, not directly on this class.
   */
  @NonNull
  public final LayoutEmptyNewBinding emptyLayout;

  @NonNull
  public final AppCompatTextView icApproval;

  @NonNull
  public final AppCompatImageView icClear;

  /**
   * The nested binding for the view with ID include. It is bound the same way as emptyLayout.
   */
  @NonNull
  public final LayoutOnboardingBackgroundSmallBinding include;

  @NonNull
  public final AppCompatTextView itemRecyclerCourseTitleTv;

  @NonNull
  public final RecyclerView recyclerEventList;

  @NonNull
  public final ShapeableImageView rightArrowIv;

  @NonNull
  public final ConstraintLayout rlBack;

  /**
   * Found by the ID root_layout under the root, unlike rootView, which is the tree's top view that
   * was passed into bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvSelectedTags;

  @NonNull
  public final RecyclerView rvSuggestions;

  @NonNull
  public final ShadowView searchBarParent;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final AppCompatImageView toolbarBackIv;

  /**
   * Private, so the only way to get an instance is through bind, and bind calls this only after
   * every lookup has given a non-null view.
   */
  private ViltEventListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout approvalCl, @NonNull CardView cardSuggestions,
      @NonNull LayoutEmptyNewBinding emptyLayout, @NonNull AppCompatTextView icApproval,
      @NonNull AppCompatImageView icClear, @NonNull LayoutOnboardingBackgroundSmallBinding include,
      @NonNull AppCompatTextView itemRecyclerCourseTitleTv,
      @NonNull RecyclerView recyclerEventList, @NonNull ShapeableImageView rightArrowIv,
      @NonNull ConstraintLayout rlBack, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvSelectedTags, @NonNull RecyclerView rvSuggestions,
      @NonNull ShadowView searchBarParent, @NonNull AppCompatEditText searchEditText,
      @NonNull ImageView searchIcon, @NonNull AppCompatImageView toolbarBackIv) {
    this.rootView = rootView;
    this.approvalCl = approvalCl;
    this.cardSuggestions = cardSuggestions;
    this.emptyLayout = emptyLayout;
    this.icApproval = icApproval;
    this.icClear = icClear;
    this.include = include;
    this.itemRecyclerCourseTitleTv = itemRecyclerCourseTitleTv;
    this.recyclerEventList = recyclerEventList;
    this.rightArrowIv = rightArrowIv;
    this.rlBack = rlBack;
    this.rootLayout = rootLayout;
    this.rvSelectedTags = rvSelectedTags;
    this.rvSuggestions = rvSuggestions;
    this.searchBarParent = searchBarParent;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.toolbarBackIv = toolbarBackIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view that a caller hands to setContentView, or adds to a container.
    return rootView;
  }

  @NonNull
  public static ViltEventListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViltEventListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment so that inflate returns the layout's own root and not the
    // parent. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.vilt_event_list_activity, parent, false);
    // Attaching by hand keeps the returned root the same view that gets bound. If attachToParent
    // is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViltEventListActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this block, which skips the return. At that point id still
    // holds the ID that failed, and the code after the block reports it.
    missingId: {
      id = R.id.approval_cl;
      // findChildViewById is generic, so the assignment casts the result. A view that has this ID
      // but a different class throws ClassCastException instead of being reported as missing.
      ConstraintLayout approvalCl = ViewBindings.findChildViewById(rootView, id);
      if (approvalCl == null) {
        break missingId;
      }

      id = R.id.card_suggestions;
      CardView cardSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (cardSuggestions == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The inner layout is bound as soon as its view is found, before the lookups that follow, so
      // an error while binding it comes out ahead of any later missing view.
      LayoutEmptyNewBinding binding_emptyLayout = LayoutEmptyNewBinding.bind(emptyLayout);

      id = R.id.ic_approval;
      AppCompatTextView icApproval = ViewBindings.findChildViewById(rootView, id);
      if (icApproval == null) {
        break missingId;
      }

      id = R.id.ic_clear;
      AppCompatImageView icClear = ViewBindings.findChildViewById(rootView, id);
      if (icClear == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.item_recycler_course_title_tv;
      AppCompatTextView itemRecyclerCourseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseTitleTv == null) {
        break missingId;
      }

      id = R.id.recycler_event_list;
      RecyclerView recyclerEventList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEventList == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ShapeableImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.rl_back;
      ConstraintLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rv_selected_tags;
      RecyclerView rvSelectedTags = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedTags == null) {
        break missingId;
      }

      id = R.id.rv_suggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = R.id.search_bar_parent;
      ShadowView searchBarParent = ViewBindings.findChildViewById(rootView, id);
      if (searchBarParent == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      AppCompatImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      // Every lookup has passed. The root cast throws ClassCastException if the layout's top view
      // is not a ConstraintLayout.
      return new ViltEventListActivityBinding((ConstraintLayout) rootView, approvalCl,
          cardSuggestions, binding_emptyLayout, icApproval, icClear, binding_include,
          itemRecyclerCourseTitleTv, recyclerEventList, rightArrowIv, rlBack, rootLayout,
          rvSelectedTags, rvSuggestions, searchBarParent, searchEditText, searchIcon,
          toolbarBackIv);
    }
    // Turns the numeric ID into a name such as package:id/card_suggestions, so the message points
    // at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if approval_cl is found but card_suggestions is not, id is still
    // R.id.card_suggestions here, and the message names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
