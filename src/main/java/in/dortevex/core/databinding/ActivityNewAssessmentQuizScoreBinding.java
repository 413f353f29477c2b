/*
 * Turns an inflated R.layout.activity_new_assessment_quiz_score tree into one object whose fields
 * point at its buttons, text views, images, nested layouts and RecyclerView. inflate builds the
 * tree, and bind looks up fourteen child views in a fixed order. The constructor runs only once
 * all fourteen are found, so a caller gets either a fully populated binding or an exception. The
 * instance keeps no other state, and getRoot returns the LinearLayout at the top of the tree.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Binding for R.layout.activity_new_assessment_quiz_score: the assessment quiz score: the score over the total, the attempts list and the done, re-attempt, wrong-questions and correct-answers buttons. */
public final class ActivityNewAssessmentQuizScoreBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCourseDone;

  @NonNull
  public final AppCompatButton btnReAttempt;

  @NonNull
  public final AppCompatButton btnViewCorrectAnswers;

  @NonNull
  public final AppCompatButton btnWrongQuestions;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView3;

  /**
   * Found with ViewBindings.findChildViewById, which searches the root's descendants and not the
   * root itself, so this is a LinearLayout nested inside rootView and a different object from
   * getRoot's result.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvAllCourseAttemptsList;

  @NonNull
  public final TextView toolBarNextTv;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final TextView tvCourseScoreScreenTitle;

  @NonNull
  public final TextView tvQuizTitle;

  @NonNull
  public final TextView tvTotalQuizScoreCourseRevamp;

  @NonNull
  public final TextView tvUserQuizScoreCourseRevamp;

  private ActivityNewAssessmentQuizScoreBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCourseDone, @NonNull AppCompatButton btnReAttempt, @NonNull AppCompatButton btnViewCorrectAnswers, @NonNull AppCompatButton btnWrongQuestions, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView3, @NonNull LinearLayout rootLayout, @NonNull RecyclerView rvAllCourseAttemptsList, @NonNull TextView toolBarNextTv, @NonNull ImageView toolbarBackIv, @NonNull TextView tvCourseScoreScreenTitle, @NonNull TextView tvQuizTitle, @NonNull TextView tvTotalQuizScoreCourseRevamp, @NonNull TextView tvUserQuizScoreCourseRevamp) {
    this.rootView = rootView;
    this.btnCourseDone = btnCourseDone;
    this.btnReAttempt = btnReAttempt;
    this.btnViewCorrectAnswers = btnViewCorrectAnswers;
    this.btnWrongQuestions = btnWrongQuestions;
    this.constraintLayout = constraintLayout;
    this.imageView3 = imageView3;
    this.rootLayout = rootLayout;
    this.rvAllCourseAttemptsList = rvAllCourseAttemptsList;
    this.toolBarNextTv = toolBarNextTv;
    this.toolbarBackIv = toolbarBackIv;
    this.tvCourseScoreScreenTitle = tvCourseScoreScreenTitle;
    this.tvQuizTitle = tvQuizTitle;
    this.tvTotalQuizScoreCourseRevamp = tvTotalQuizScoreCourseRevamp;
    this.tvUserQuizScoreCourseRevamp = tvUserQuizScoreCourseRevamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAssessmentQuizScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAssessmentQuizScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // happens separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_assessment_quiz_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAssessmentQuizScoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If btn_re_attempt and tv_quiz_title
      // are both absent, the message names btn_re_attempt.
      id = R.id.btn_course_done;
      // The view type comes from the assignment target, so a view with this id but an unrelated
      // class makes the implicit cast throw ClassCastException rather than breaking out.
      AppCompatButton btnCourseDone = ViewBindings.findChildViewById(rootView, id);
      if (btnCourseDone == null) {
        break missingId;
      }

      id = R.id.btn_re_attempt;
      AppCompatButton btnReAttempt = ViewBindings.findChildViewById(rootView, id);
      if (btnReAttempt == null) {
        break missingId;
      }

      id = R.id.btn_view_correct_answers;
      AppCompatButton btnViewCorrectAnswers = ViewBindings.findChildViewById(rootView, id);
      if (btnViewCorrectAnswers == null) {
        break missingId;
      }

      id = R.id.btn_wrong_questions;
      AppCompatButton btnWrongQuestions = ViewBindings.findChildViewById(rootView, id);
      if (btnWrongQuestions == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.image_view3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rv_all_course_attempts_list;
      RecyclerView rvAllCourseAttemptsList = ViewBindings.findChildViewById(rootView, id);
      if (rvAllCourseAttemptsList == null) {
        break missingId;
      }

      id = R.id.tool_bar_next_tv;
      TextView toolBarNextTv = ViewBindings.findChildViewById(rootView, id);
      if (toolBarNextTv == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.tv_course_score_screen_title;
      TextView tvCourseScoreScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseScoreScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_quiz_title;
      TextView tvQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_quiz_score_course_revamp;
      TextView tvTotalQuizScoreCourseRevamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuizScoreCourseRevamp == null) {
        break missingId;
      }

      id = R.id.tv_user_quiz_score_course_revamp;
      TextView tvUserQuizScoreCourseRevamp = ViewBindings.findChildViewById(rootView, id);
      if (tvUserQuizScoreCourseRevamp == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root passed to bind is not a LinearLayout.
      return new ActivityNewAssessmentQuizScoreBinding((LinearLayout) rootView, btnCourseDone, btnReAttempt, btnViewCorrectAnswers, btnWrongQuestions, constraintLayout, imageView3, rootLayout, rvAllCourseAttemptsList, toolBarNextTv, toolbarBackIv, tvCourseScoreScreenTitle, tvQuizTitle, tvTotalQuizScoreCourseRevamp, tvUserQuizScoreCourseRevamp);
    }
    // This String shares its name with the block label, which is legal because Java labels and
    // variables live in separate namespaces. getResourceName turns the last id tried into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
