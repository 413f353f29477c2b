/*
 * Holds typed references to the views of course_score_new_ui_activity_layout, whose root is a
 * LinearLayout. inflate inflates the layout and passes the root to bind, and bind also accepts
 * views inflated elsewhere. bind exposes the root twice, as getRoot and as rootLayout. It then
 * finds thirteen descendant views by id in a fixed order and hands them all to the private
 * constructor. A missing view stops bind with a NullPointerException that names the first absent
 * id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds course_score_new_ui_activity_layout: the views that its callers use.
 */
public final class CourseScoreNewUiActivityLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind fills it by casting the root instead of by a
   * lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView toolbarBackIv;

  @NonNull
  public final AppCompatTextView toolBarNextTv;

  @NonNull
  public final AppCompatTextView tvCourseScoreScreenTitle;

  @NonNull
  public final AppCompatTextView tvQuizTitle;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatTextView tvUserQuizScoreCourseRevamp;

  @NonNull
  public final AppCompatTextView tvTotalQuizScoreCourseRevamp;

  /**
   * Only the reference is bound; this class attaches no adapter, so the list shows no rows until a
   * caller sets one.
   */
  @NonNull
  public final RecyclerView rvAllCourseAttemptsList;

  @NonNull
  public final AppCompatButton btnReAttempt;

  @NonNull
  public final AppCompatButton btnCourseDone;

  @NonNull
  public final AppCompatButton btnWrongQuestions;

  @NonNull
  public final AppCompatButton btnViewCorrectAnswers;

  /**
   * Private, so only bind creates instances; rootView and rootLayout receive the same view, and
   * the remaining arguments must stay in bind's order.
   */
  private CourseScoreNewUiActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView toolbarBackIv,
      @NonNull AppCompatTextView toolBarNextTv,
      @NonNull AppCompatTextView tvCourseScoreScreenTitle,
      @NonNull AppCompatTextView tvQuizTitle,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatTextView tvUserQuizScoreCourseRevamp,
      @NonNull AppCompatTextView tvTotalQuizScoreCourseRevamp,
      @NonNull RecyclerView rvAllCourseAttemptsList,
      @NonNull AppCompatButton btnReAttempt,
      @NonNull AppCompatButton btnCourseDone,
      @NonNull AppCompatButton btnWrongQuestions,
      @NonNull AppCompatButton btnViewCorrectAnswers) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.toolbarBackIv = toolbarBackIv;
    this.toolBarNextTv = toolBarNextTv;
    this.tvCourseScoreScreenTitle = tvCourseScoreScreenTitle;
    this.tvQuizTitle = tvQuizTitle;
    this.constraintLayout = constraintLayout;
    this.imageView3 = imageView3;
    this.tvUserQuizScoreCourseRevamp = tvUserQuizScoreCourseRevamp;
    this.tvTotalQuizScoreCourseRevamp = tvTotalQuizScoreCourseRevamp;
    this.rvAllCourseAttemptsList = rvAllCourseAttemptsList;
    this.btnReAttempt = btnReAttempt;
    this.btnCourseDone = btnCourseDone;
    this.btnWrongQuestions = btnWrongQuestions;
    this.btnViewCorrectAnswers = btnViewCorrectAnswers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object as rootLayout, returned as the ViewBinding root.
    return rootView;
  }

  @NonNull
  public static CourseScoreNewUiActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseScoreNewUiActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root itself;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.course_score_new_ui_activity_layout, parent, false);
    // attachToParent true requires a non-null parent. The root is added before bind checks its
    // children, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseScoreNewUiActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast because findChildViewById looks only below the view it is given.
      // A root that is not a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // id is updated before each lookup, so a break leaves it holding the id of the view just
      // found missing.
      id = R.id.toolbarBackIv;
      AppCompatImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolBarNextTv;
      AppCompatTextView toolBarNextTv = ViewBindings.findChildViewById(rootView, id);
      if (toolBarNextTv == null) {
        break missingId;
      }

      id = R.id.tvCourseScoreScreenTitle;
      AppCompatTextView tvCourseScoreScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseScoreScreenTitle == null) {
        break missingId;
      }

      id = R.id.tvQuizTitle;
      AppCompatTextView tvQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizTitle == null) {
        break missingId;
      }

      // Hidden views still count as present: the lookup goes by id, so only a view removed from
      // the XML makes this fail.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.tvUserQuizScoreCourseRevamp;
      AppCompatTextView tvUserQuizScoreCourseRevamp = ViewBindings.findChildViewById(rootView, id);
      if (tvUserQuizScoreCourseRevamp == null) {
        break missingId;
      }

      id = R.id.tvTotalQuizScoreCourseRevamp;
      AppCompatTextView tvTotalQuizScoreCourseRevamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuizScoreCourseRevamp == null) {
        break missingId;
      }

      id = R.id.rvAllCourseAttemptsList;
      RecyclerView rvAllCourseAttemptsList = ViewBindings.findChildViewById(rootView, id);
      if (rvAllCourseAttemptsList == null) {
        break missingId;
      }

      id = R.id.btnReAttempt;
      AppCompatButton btnReAttempt = ViewBindings.findChildViewById(rootView, id);
      if (btnReAttempt == null) {
        break missingId;
      }

      id = R.id.btnCourseDone;
      AppCompatButton btnCourseDone = ViewBindings.findChildViewById(rootView, id);
      if (btnCourseDone == null) {
        break missingId;
      }

      id = R.id.btnWrongQuestions;
      AppCompatButton btnWrongQuestions = ViewBindings.findChildViewById(rootView, id);
      if (btnWrongQuestions == null) {
        break missingId;
      }

      id = R.id.btnViewCorrectAnswers;
      AppCompatButton btnViewCorrectAnswers = ViewBindings.findChildViewById(rootView, id);
      if (btnViewCorrectAnswers == null) {
        break missingId;
      }

      // Passes rootView twice, once as the ViewBinding root and once as rootLayout.
      return new CourseScoreNewUiActivityLayoutBinding((LinearLayout) rootView, rootLayout, toolbarBackIv, toolBarNextTv, tvCourseScoreScreenTitle, tvQuizTitle, constraintLayout, imageView3, tvUserQuizScoreCourseRevamp, tvTotalQuizScoreCourseRevamp, rvAllCourseAttemptsList, btnReAttempt, btnCourseDone, btnWrongQuestions, btnViewCorrectAnswers);
    }
    // For example, a layout without btnWrongQuestions passes the first eleven lookups and breaks
    // on the twelfth with id set to R.id.btnWrongQuestions, so the message ends in
    // id/btnWrongQuestions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
