/*
 * Gives typed access to the views of fragment_feedback_new, whose root must be a LinearLayout. The
 * inflate overloads build the view tree and hand it to bind. bind looks up eleven ids in a fixed
 * order and constructs the binding only when all are found; the first missing id ends the search
 * with a NullPointerException naming it. No included layout is wrapped in a nested binding here,
 * so every field is a view taken straight from the tree.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.application.ui.view.CirclePageIndicator;
import in.dortevex.core.R;

/** Binding for R.layout.fragment_feedback_new, the feedback questions: progress, counts, description, the question pager with its indicator, and the previous, next and submit buttons. */
public final class FragmentFeedbackNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to LinearLayout before this field is
   * set, so a root of another type never gets this far.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar feedbackProgress;

  @NonNull
  public final TextView fragmentFeedbackDescriptionTv;

  @NonNull
  public final AppCompatButton fragmentFeedbackNextBtn;

  @NonNull
  public final AppCompatButton fragmentFeedbackPreviousBtn;

  /**
   * Typed as CirclePageIndicator from com.application.ui.view, so this binding compiles only where
   * that class is on the classpath.
   */
  @NonNull
  public final CirclePageIndicator fragmentFeedbackQuestionCirclePageIndicator;

  @NonNull
  public final TextView fragmentFeedbackQuestionNumberTextTv;

  @NonNull
  public final TextView fragmentFeedbackQuestionPageCountTv;

  @NonNull
  public final ViewPager fragmentFeedbackQuestionViewPager;

  @NonNull
  public final AppCompatButton fragmentFeedbackSubmitBtn;

  /**
   * Looked up by R.id.fragment_quiz_question_page_count_tv, unlike the fragment_feedback_ ids of
   * the other fields; renaming that id in the layout changes the lookup in bind.
   */
  @NonNull
  public final TextView fragmentQuizQuestionPageCountTv;

  @NonNull
  public final TextView fragmentQuizQuestionTotalPageCountTv;

  /**
   * Only bind calls this, after every lookup returned non-null; the references are stored as
   * given, with no checks here.
   */
  private FragmentFeedbackNewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar feedbackProgress, @NonNull TextView fragmentFeedbackDescriptionTv, @NonNull AppCompatButton fragmentFeedbackNextBtn, @NonNull AppCompatButton fragmentFeedbackPreviousBtn, @NonNull CirclePageIndicator fragmentFeedbackQuestionCirclePageIndicator, @NonNull TextView fragmentFeedbackQuestionNumberTextTv, @NonNull TextView fragmentFeedbackQuestionPageCountTv, @NonNull ViewPager fragmentFeedbackQuestionViewPager, @NonNull AppCompatButton fragmentFeedbackSubmitBtn, @NonNull TextView fragmentQuizQuestionPageCountTv, @NonNull TextView fragmentQuizQuestionTotalPageCountTv) {
    this.rootView = rootView;
    this.feedbackProgress = feedbackProgress;
    this.fragmentFeedbackDescriptionTv = fragmentFeedbackDescriptionTv;
    this.fragmentFeedbackNextBtn = fragmentFeedbackNextBtn;
    this.fragmentFeedbackPreviousBtn = fragmentFeedbackPreviousBtn;
    this.fragmentFeedbackQuestionCirclePageIndicator = fragmentFeedbackQuestionCirclePageIndicator;
    this.fragmentFeedbackQuestionNumberTextTv = fragmentFeedbackQuestionNumberTextTv;
    this.fragmentFeedbackQuestionPageCountTv = fragmentFeedbackQuestionPageCountTv;
    this.fragmentFeedbackQuestionViewPager = fragmentFeedbackQuestionViewPager;
    this.fragmentFeedbackSubmitBtn = fragmentFeedbackSubmitBtn;
    this.fragmentQuizQuestionPageCountTv = fragmentQuizQuestionPageCountTv;
    this.fragmentQuizQuestionTotalPageCountTv = fragmentQuizQuestionTotalPageCountTv;
  }

  /**
   * Returns LinearLayout rather than View, matching the cast bind made, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no layout params come from a parent, and the root is
   * returned unattached.
   */
  @NonNull
  public static FragmentFeedbackNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // parent; addView below attaches it instead. A true attachToParent with a null parent fails at
    // that addView call.
    View root = inflater.inflate(R.layout.fragment_feedback_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id and then looks it up; a null result jumps past the return to the error
    // code below, and all lookups after it are skipped.
    missingId: {
      id = R.id.feedback_progress;
      ProgressBar feedbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (feedbackProgress == null) {
        break missingId;
      }

      id = R.id.fragment_feedback_description_tv;
      TextView fragmentFeedbackDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFeedbackDescriptionTv == null) {
        break missingId;
      }

      id = R.id.fragment_feedback_next_btn;
      AppCompatButton fragmentFeedbackNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFeedbackNextBtn == null) {
        break missingId;
      }

      id = R.id.fragment_feedback_previous_btn;
      AppCompatButton fragmentFeedbackPreviousBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFeedbackPreviousBtn == null) {
        break missingId;
      }

      id = R.id.fragment_feedback_question_circle_page_indicator;
      // The assignment casts the found view to CirclePageIndicator, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      CirclePageIndicator fragmentFeedbackQuestionCirclePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFeedbackQuestionCirclePageIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_feedback_question_number_text_tv;
      TextView fragmentFeedbackQuestionNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFeedbackQuestionNumberTextTv == null) {
        break missingId;
      }

      id = R.id.fragment_feedback_question_page_count_tv;
      TextView fragmentFeedbackQuestionPageCountTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFeedbackQuestionPageCountTv == null) {
        break missingId;
      }

      id = R.id.fragment_feedback_question_view_pager;
      // Like every lookup here, this one searches below rootView, and finding a view says nothing
      // about its contents; the pager is handed back with whatever state the inflated layout gave
      // it.
      ViewPager fragmentFeedbackQuestionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFeedbackQuestionViewPager == null) {
        break missingId;
      }

      id = R.id.fragment_feedback_submit_btn;
      AppCompatButton fragmentFeedbackSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFeedbackSubmitBtn == null) {
        break missingId;
      }

      id = R.id.fragment_quiz_question_page_count_tv;
      TextView fragmentQuizQuestionPageCountTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuizQuestionPageCountTv == null) {
        break missingId;
      }

      id = R.id.fragment_quiz_question_total_page_count_tv;
      TextView fragmentQuizQuestionTotalPageCountTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuizQuestionTotalPageCountTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast of rootView to LinearLayout
      // happens here.
      return new FragmentFeedbackNewBinding((LinearLayout) rootView, feedbackProgress, fragmentFeedbackDescriptionTv, fragmentFeedbackNextBtn, fragmentFeedbackPreviousBtn, fragmentFeedbackQuestionCirclePageIndicator, fragmentFeedbackQuestionNumberTextTv, fragmentFeedbackQuestionPageCountTv, fragmentFeedbackQuestionViewPager, fragmentFeedbackSubmitBtn, fragmentQuizQuestionPageCountTv, fragmentQuizQuestionTotalPageCountTv);
    }
    // Looks up the name of the id left by the failed step. For example, if the next and submit
    // buttons are both absent, the message names fragment_feedback_next_btn, since the search
    // stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
