/*
 * Binds one item of the item_all_quiz_attempts_course_revamp_layout tree, whose root is a
 * CardView. It exposes a barrier, three CardViews, two ConstraintLayouts, a HorizontalScrollView
 * and fourteen TextViews as typed fields. inflate creates the tree and passes its root to bind,
 * which searches the descendants by id in a fixed order. Every view except
 * tvAnswerCustomCourseText is required: the first one not found ends the search and is reported by
 * resource name in a NullPointerException. tvAnswerCustomCourseText is looked up without a check,
 * so it is the only field that callers may find null.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAllQuizAttemptsCourseRevampLayoutBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Barrier is a ConstraintLayout helper view, but it is found like any other child and is
   * required, so a layout without it fails in bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView cardResultFailCourseRevamp;

  @NonNull
  public final CardView cardResultPassCourseRevamp;

  @NonNull
  public final ConstraintLayout clResultFailCourseRevamp;

  @NonNull
  public final ConstraintLayout clResultPassCourseRevamp;

  @NonNull
  public final HorizontalScrollView hsvStats;

  /**
   * Declared as CardView. findChildViewById returns whatever view has this id and the assignment
   * in bind casts it, so a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final CardView ivNumberOfAttemptsCourseRevamp;

  /**
   * May be null: bind stores whatever the lookup returns for this id without checking it, so read
   * it with a null check.
   */
  @Nullable
  public final TextView tvAnswerCustomCourseText;

  @NonNull
  public final TextView tvAvgTimeCustomCourse;

  @NonNull
  public final TextView tvAvgTimeCustomCourseText;

  @NonNull
  public final TextView tvCorrectAnswersCustomCourse;

  @NonNull
  public final TextView tvNoOfAttemptsText;

  @NonNull
  public final TextView tvQuizAttemptCountsCustomCourse;

  @NonNull
  public final TextView tvResultCustomCourseText;

  @NonNull
  public final TextView tvResultFail;

  @NonNull
  public final TextView tvResultFailTitle;

  @NonNull
  public final TextView tvResultPass;

  @NonNull
  public final TextView tvResultPassTitle;

  @NonNull
  public final TextView tvScoreCustomCourseText;

  @NonNull
  public final TextView tvScorePointsCustomCourse;

  @NonNull
  public final TextView tvScorePointsInPercentCustomCourse;

  /**
   * Private. Its only caller is bind, after all required lookups have succeeded, which is why only
   * tvAnswerCustomCourseText can arrive null.
   */
  private ItemAllQuizAttemptsCourseRevampLayoutBinding(@NonNull CardView rootView,
      @NonNull Barrier barrier, @NonNull CardView cardResultFailCourseRevamp,
      @NonNull CardView cardResultPassCourseRevamp,
      @NonNull ConstraintLayout clResultFailCourseRevamp,
      @NonNull ConstraintLayout clResultPassCourseRevamp, @NonNull HorizontalScrollView hsvStats,
      @NonNull CardView ivNumberOfAttemptsCourseRevamp,
      @Nullable TextView tvAnswerCustomCourseText, @NonNull TextView tvAvgTimeCustomCourse,
      @NonNull TextView tvAvgTimeCustomCourseText,
      @NonNull TextView tvCorrectAnswersCustomCourse, @NonNull TextView tvNoOfAttemptsText,
      @NonNull TextView tvQuizAttemptCountsCustomCourse,
      @NonNull TextView tvResultCustomCourseText, @NonNull TextView tvResultFail,
      @NonNull TextView tvResultFailTitle, @NonNull TextView tvResultPass,
      @NonNull TextView tvResultPassTitle, @NonNull TextView tvScoreCustomCourseText,
      @NonNull TextView tvScorePointsCustomCourse,
      @NonNull TextView tvScorePointsInPercentCustomCourse) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardResultFailCourseRevamp = cardResultFailCourseRevamp;
    this.cardResultPassCourseRevamp = cardResultPassCourseRevamp;
    this.clResultFailCourseRevamp = clResultFailCourseRevamp;
    this.clResultPassCourseRevamp = clResultPassCourseRevamp;
    this.hsvStats = hsvStats;
    this.ivNumberOfAttemptsCourseRevamp = ivNumberOfAttemptsCourseRevamp;
    this.tvAnswerCustomCourseText = tvAnswerCustomCourseText;
    this.tvAvgTimeCustomCourse = tvAvgTimeCustomCourse;
    this.tvAvgTimeCustomCourseText = tvAvgTimeCustomCourseText;
    this.tvCorrectAnswersCustomCourse = tvCorrectAnswersCustomCourse;
    this.tvNoOfAttemptsText = tvNoOfAttemptsText;
    this.tvQuizAttemptCountsCustomCourse = tvQuizAttemptCountsCustomCourse;
    this.tvResultCustomCourseText = tvResultCustomCourseText;
    this.tvResultFail = tvResultFail;
    this.tvResultFailTitle = tvResultFailTitle;
    this.tvResultPass = tvResultPass;
    this.tvResultPassTitle = tvResultPassTitle;
    this.tvScoreCustomCourseText = tvScoreCustomCourseText;
    this.tvScorePointsCustomCourse = tvScorePointsCustomCourse;
    this.tvScorePointsInPercentCustomCourse = tvScorePointsInPercentCustomCourse;
  }

  /**
   * Returns the same CardView on every call; this is the view to add to a parent or hand to a
   * ViewHolder.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllQuizAttemptsCourseRevampLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Form with no parent: nothing is attached, and the card's layout_* attributes get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllQuizAttemptsCourseRevampLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the card LayoutParams from that parent
    // without adding it. A RecyclerView adapter needs exactly this, since the RecyclerView adds
    // item views itself.
    View root = inflater.inflate(R.layout.item_all_quiz_attempts_course_revamp_layout, parent, false);
    // With true, the card is added as the parent's last child, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllQuizAttemptsCourseRevampLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    missingId: {
      // The search follows the field order. For example, if hsvStats and tvResultFail are both
      // absent, the block is left at hsvStats and the message names only hsvStats.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.card_result_fail_course_revamp;
      CardView cardResultFailCourseRevamp = ViewBindings.findChildViewById(rootView, id);
      if (cardResultFailCourseRevamp == null) {
        break missingId;
      }

      id = R.id.card_result_pass_course_revamp;
      CardView cardResultPassCourseRevamp = ViewBindings.findChildViewById(rootView, id);
      if (cardResultPassCourseRevamp == null) {
        break missingId;
      }

      id = R.id.clResultFailCourseRevamp;
      ConstraintLayout clResultFailCourseRevamp = ViewBindings.findChildViewById(rootView, id);
      if (clResultFailCourseRevamp == null) {
        break missingId;
      }

      id = R.id.clResultPassCourseRevamp;
      ConstraintLayout clResultPassCourseRevamp = ViewBindings.findChildViewById(rootView, id);
      if (clResultPassCourseRevamp == null) {
        break missingId;
      }

      id = R.id.hsvStats;
      HorizontalScrollView hsvStats = ViewBindings.findChildViewById(rootView, id);
      if (hsvStats == null) {
        break missingId;
      }

      id = R.id.ivNumberOfAttemptsCourseRevamp;
      CardView ivNumberOfAttemptsCourseRevamp = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberOfAttemptsCourseRevamp == null) {
        break missingId;
      }

      // Optional view: not present in every configuration of this layout.
      TextView tvAnswerCustomCourseText = ViewBindings.findChildViewById(rootView,
          R.id.tvAnswerCustomCourseText);

      // id is not assigned for the optional lookup above, so its absence never leaves the block,
      // and a later failure never reports tvAnswerCustomCourseText.
      id = R.id.tvAvgTimeCustomCourse;
      TextView tvAvgTimeCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgTimeCustomCourse == null) {
        break missingId;
      }

      id = R.id.tvAvgTimeCustomCourseText;
      TextView tvAvgTimeCustomCourseText = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgTimeCustomCourseText == null) {
        break missingId;
      }

      id = R.id.tvCorrectAnswersCustomCourse;
      TextView tvCorrectAnswersCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswersCustomCourse == null) {
        break missingId;
      }

      // This id is snake_case while most neighbours are camelCase; each name must exist in R.id
      // exactly as written, or this class does not compile.
      id = R.id.tv_no_of_attempts_text;
      TextView tvNoOfAttemptsText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfAttemptsText == null) {
        break missingId;
      }

      id = R.id.tvQuizAttemptCountsCustomCourse;
      TextView tvQuizAttemptCountsCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizAttemptCountsCustomCourse == null) {
        break missingId;
      }

      id = R.id.tvResultCustomCourseText;
      TextView tvResultCustomCourseText = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCustomCourseText == null) {
        break missingId;
      }

      id = R.id.tv_result_fail;
      TextView tvResultFail = ViewBindings.findChildViewById(rootView, id);
      if (tvResultFail == null) {
        break missingId;
      }

      id = R.id.tvResultFailTitle;
      TextView tvResultFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultFailTitle == null) {
        break missingId;
      }

      id = R.id.tv_result_pass;
      TextView tvResultPass = ViewBindings.findChildViewById(rootView, id);
      if (tvResultPass == null) {
        break missingId;
      }

      id = R.id.tvResultPassTitle;
      TextView tvResultPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultPassTitle == null) {
        break missingId;
      }

      id = R.id.tvScoreCustomCourseText;
      TextView tvScoreCustomCourseText = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCustomCourseText == null) {
        break missingId;
      }

      id = R.id.tvScorePointsCustomCourse;
      TextView tvScorePointsCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvScorePointsCustomCourse == null) {
        break missingId;
      }

      id = R.id.tvScorePointsInPercentCustomCourse;
      TextView tvScorePointsInPercentCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvScorePointsInPercentCustomCourse == null) {
        break missingId;
      }

      // The root is cast to CardView last, so a wrong root type is found only after every child
      // was located. A root that is not a CardView throws ClassCastException here rather than the
      // NullPointerException below.
      return new ItemAllQuizAttemptsCourseRevampLayoutBinding((CardView) rootView, barrier,
          cardResultFailCourseRevamp, cardResultPassCourseRevamp, clResultFailCourseRevamp,
          clResultPassCourseRevamp, hsvStats, ivNumberOfAttemptsCourseRevamp,
          tvAnswerCustomCourseText, tvAvgTimeCustomCourse, tvAvgTimeCustomCourseText,
          tvCorrectAnswersCustomCourse, tvNoOfAttemptsText, tvQuizAttemptCountsCustomCourse,
          tvResultCustomCourseText, tvResultFail, tvResultFailTitle, tvResultPass,
          tvResultPassTitle, tvScoreCustomCourseText, tvScorePointsCustomCourse,
          tvScorePointsInPercentCustomCourse);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in, for
    // example, :id/tvScorePointsCustomCourse.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind throws instead of returning null, so callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
