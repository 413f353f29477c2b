/*
 * Holds typed references to the views of the activity_course_wrong_questions_list layout, whose
 * root is a ConstraintLayout holding an ObservableRecyclerView and one included sub-layout. The
 * inflate overloads build the tree and hand it to bind. bind casts the root for clRoot, looks up
 * the other children in order and throws NullPointerException naming the first id it cannot find.
 * Only when all of them are present does it call the private constructor.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.ui.view.ObservableRecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityCourseWrongQuestionsListBinding implements ViewBinding {
  /**
   * Same object as clRoot; bind assigns both from the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LayoutOnboardingBackgroundSmallBinding include;

  @NonNull
  public final AppCompatTextView itemRecyclerCourseTitleTv;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * Unlike clRoot, this is a ConstraintLayout found below the root by the rootLayout id, so it is
   * a separate view that must exist in the layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ObservableRecyclerView scroll;

  @NonNull
  public final ImageView toolbarBackIv;

  private ActivityCourseWrongQuestionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView imageView6,
      @NonNull LayoutOnboardingBackgroundSmallBinding include,
      @NonNull AppCompatTextView itemRecyclerCourseTitleTv, @NonNull AppCompatTextView itemTitle,
      @NonNull RelativeLayout rlBack, @NonNull ConstraintLayout rootLayout,
      @NonNull ObservableRecyclerView scroll, @NonNull ImageView toolbarBackIv) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.imageView6 = imageView6;
    this.include = include;
    this.itemRecyclerCourseTitleTv = itemRecyclerCourseTitleTv;
    this.itemTitle = itemTitle;
    this.rlBack = rlBack;
    this.rootLayout = rootLayout;
    this.scroll = scroll;
    this.toolbarBackIv = toolbarBackIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseWrongQuestionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseWrongQuestionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; when attachToParent is true it must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_course_wrong_questions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseWrongQuestionsListBinding bind(@NonNull View rootView) {
    int id;
    // A missing child view breaks out to the error below.
    missingId: {
      // Taken from the root by cast rather than by lookup, because findChildViewById searches only
      // below the root; a root of another type throws ClassCastException here instead of producing
      // the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include view is wrapped by LayoutOnboardingBackgroundSmallBinding.bind; its nested
      // views are read through the include field.
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.item_recycler_course_title_tv;
      AppCompatTextView itemRecyclerCourseTitleTv =
          ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseTitleTv == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      // A view found with this id but of another class makes the assignment throw
      // ClassCastException rather than reach the missing-view error.
      ObservableRecyclerView scroll =
          ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbarBackIv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the root passed as both rootView
      // and clRoot.
      return new ActivityCourseWrongQuestionsListBinding((ConstraintLayout) rootView, clRoot,
          imageView6, binding_include, itemRecyclerCourseTitleTv, itemTitle, rlBack, rootLayout,
          scroll, toolbarBackIv);
    }
    // id holds the last id set before the break; for example, it is R.id.scroll when the recycler
    // view is absent, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
