/*
 * Holds typed references to the views of the course_listview_item_list layout, whose root is a
 * LinearLayout. Callers get an instance from inflate, which inflates the layout and hands its root
 * to bind, or they call bind directly on a view inflated elsewhere. bind looks up thirty
 * descendant views by id in a fixed order and passes them, with the root, to the private
 * constructor. An instance therefore exists only when every one of those views was found. If any
 * lookup fails, bind throws a NullPointerException naming the first missing id rather than
 * returning a partial binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.application.ui.view.CircleImageView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds course_listview_item_list: the views that its callers use.
 */
public final class CourseListviewItemListBinding implements ViewBinding {
  /**
   * The inflated top-level view that getRoot returns. It is not looked up by id but cast from the
   * view handed to bind, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field, like every public view field below, is set once by the constructor and is never
   * null, because bind constructs the binding only after each of its thirty lookups has returned a
   * view.
   */
  @NonNull
  public final AppCompatTextView tvExpiryTopHeaderText;

  @NonNull
  public final AppCompatImageView ivExpiryTopHeader;

  @NonNull
  public final AppCompatTextView tvCustomCourseMandatoryTitle;

  @NonNull
  public final AppCompatImageView ivCourseImageListviewItem;

  @NonNull
  public final AppCompatTextView tvCourseBroadcastTitle;

  @NonNull
  public final AppCompatTextView tvContentScheduleTimeCustomCourse;

  @NonNull
  public final AppCompatTextView tvCustomCourseCompletionStatusTitle;

  @NonNull
  public final LinearLayout liCertified;

  @NonNull
  public final AppCompatTextView tvCustomCourseCertified;

  @NonNull
  public final CardView cardAttempt;

  @NonNull
  public final AppCompatTextView tvAttemptCountCustomCourse;

  @NonNull
  public final AppCompatTextView tvAttemptCountCustomCourseText;

  @NonNull
  public final CardView cardResult;

  @NonNull
  public final AppCompatTextView tvResultCustomCourse;

  @NonNull
  public final AppCompatTextView tvResultCustomCourseText;

  @NonNull
  public final CardView cardScoredPoints;

  @NonNull
  public final AppCompatTextView tvScoreCustomCourse;

  @NonNull
  public final AppCompatTextView tvScoreCustomCourseText;

  @NonNull
  public final CardView cardAvgTime;

  @NonNull
  public final AppCompatTextView tvAvgTimeCustomCourse;

  @NonNull
  public final AppCompatTextView tvAvgTimeCustomCourseText;

  @NonNull
  public final AppCompatTextView tvTopicCustomCourse;

  @NonNull
  public final AppCompatTextView tvTopicCustomCourseText;

  @NonNull
  public final ConstraintLayout clColleagueDetails;

  @NonNull
  public final CircleImageView ivColleaguePic1;

  @NonNull
  public final CircleImageView ivColleaguePic2;

  @NonNull
  public final CardView cardColleagueCountsCustomCourse;

  @NonNull
  public final AppCompatTextView tvColleagueTextCustomCourse;

  @NonNull
  public final AppCompatTextView tvColleagueCountsCustomCourse;

  @NonNull
  public final AppCompatButton btnStartCourse;

  /**
   * Private, so bind is the only way to get an instance. All view parameters are positional and
   * many share a type, so their order must match the order bind passes them in; a swap would still
   * compile but would bind the wrong view.
   */
  private CourseListviewItemListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvExpiryTopHeaderText,
      @NonNull AppCompatImageView ivExpiryTopHeader,
      @NonNull AppCompatTextView tvCustomCourseMandatoryTitle,
      @NonNull AppCompatImageView ivCourseImageListviewItem,
      @NonNull AppCompatTextView tvCourseBroadcastTitle,
      @NonNull AppCompatTextView tvContentScheduleTimeCustomCourse,
      @NonNull AppCompatTextView tvCustomCourseCompletionStatusTitle,
      @NonNull LinearLayout liCertified,
      @NonNull AppCompatTextView tvCustomCourseCertified,
      @NonNull CardView cardAttempt,
      @NonNull AppCompatTextView tvAttemptCountCustomCourse,
      @NonNull AppCompatTextView tvAttemptCountCustomCourseText,
      @NonNull CardView cardResult,
      @NonNull AppCompatTextView tvResultCustomCourse,
      @NonNull AppCompatTextView tvResultCustomCourseText,
      @NonNull CardView cardScoredPoints,
      @NonNull AppCompatTextView tvScoreCustomCourse,
      @NonNull AppCompatTextView tvScoreCustomCourseText,
      @NonNull CardView cardAvgTime,
      @NonNull AppCompatTextView tvAvgTimeCustomCourse,
      @NonNull AppCompatTextView tvAvgTimeCustomCourseText,
      @NonNull AppCompatTextView tvTopicCustomCourse,
      @NonNull AppCompatTextView tvTopicCustomCourseText,
      @NonNull ConstraintLayout clColleagueDetails,
      @NonNull CircleImageView ivColleaguePic1,
      @NonNull CircleImageView ivColleaguePic2,
      @NonNull CardView cardColleagueCountsCustomCourse,
      @NonNull AppCompatTextView tvColleagueTextCustomCourse,
      @NonNull AppCompatTextView tvColleagueCountsCustomCourse,
      @NonNull AppCompatButton btnStartCourse) {
    this.rootView = rootView;
    this.tvExpiryTopHeaderText = tvExpiryTopHeaderText;
    this.ivExpiryTopHeader = ivExpiryTopHeader;
    this.tvCustomCourseMandatoryTitle = tvCustomCourseMandatoryTitle;
    this.ivCourseImageListviewItem = ivCourseImageListviewItem;
    this.tvCourseBroadcastTitle = tvCourseBroadcastTitle;
    this.tvContentScheduleTimeCustomCourse = tvContentScheduleTimeCustomCourse;
    this.tvCustomCourseCompletionStatusTitle = tvCustomCourseCompletionStatusTitle;
    this.liCertified = liCertified;
    this.tvCustomCourseCertified = tvCustomCourseCertified;
    this.cardAttempt = cardAttempt;
    this.tvAttemptCountCustomCourse = tvAttemptCountCustomCourse;
    this.tvAttemptCountCustomCourseText = tvAttemptCountCustomCourseText;
    this.cardResult = cardResult;
    this.tvResultCustomCourse = tvResultCustomCourse;
    this.tvResultCustomCourseText = tvResultCustomCourseText;
    this.cardScoredPoints = cardScoredPoints;
    this.tvScoreCustomCourse = tvScoreCustomCourse;
    this.tvScoreCustomCourseText = tvScoreCustomCourseText;
    this.cardAvgTime = cardAvgTime;
    this.tvAvgTimeCustomCourse = tvAvgTimeCustomCourse;
    this.tvAvgTimeCustomCourseText = tvAvgTimeCustomCourseText;
    this.tvTopicCustomCourse = tvTopicCustomCourse;
    this.tvTopicCustomCourseText = tvTopicCustomCourseText;
    this.clColleagueDetails = clColleagueDetails;
    this.ivColleaguePic1 = ivColleaguePic1;
    this.ivColleaguePic2 = ivColleaguePic2;
    this.cardColleagueCountsCustomCourse = cardColleagueCountsCustomCourse;
    this.tvColleagueTextCustomCourse = tvColleagueTextCustomCourse;
    this.tvColleagueCountsCustomCourse = tvColleagueCountsCustomCourse;
    this.btnStartCourse = btnStartCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed narrower than View so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static CourseListviewItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and nothing is attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseListviewItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout parameters for the root and
    // never attaches it. Attaching is done by hand below, so that root stays the inflated layout
    // and not the parent, which LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.course_listview_item_list, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added as the parent's last
    // child before bind runs its lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseListviewItemListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks out to the error path after
    // the block, and only a complete set of views reaches the return inside it.
    missingId: {
      // Lookups run in field order, and when several views are missing only the first in this
      // order is reported. findChildViewById searches the views below rootView and yields null
      // when no view has the id.
      id = R.id.tvExpiryTopHeaderText;
      // The result is cast to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException instead of taking the missing-view path.
      AppCompatTextView tvExpiryTopHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryTopHeaderText == null) {
        break missingId;
      }

      id = R.id.ivExpiryTopHeader;
      AppCompatImageView ivExpiryTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivExpiryTopHeader == null) {
        break missingId;
      }

      id = R.id.tvCustomCourseMandatoryTitle;
      AppCompatTextView tvCustomCourseMandatoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCourseMandatoryTitle == null) {
        break missingId;
      }

      id = R.id.ivCourseImageListviewItem;
      AppCompatImageView ivCourseImageListviewItem = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseImageListviewItem == null) {
        break missingId;
      }

      id = R.id.tvCourseBroadcastTitle;
      AppCompatTextView tvCourseBroadcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseBroadcastTitle == null) {
        break missingId;
      }

      id = R.id.tvContentScheduleTimeCustomCourse;
      AppCompatTextView tvContentScheduleTimeCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvContentScheduleTimeCustomCourse == null) {
        break missingId;
      }

      id = R.id.tvCustomCourseCompletionStatusTitle;
      AppCompatTextView tvCustomCourseCompletionStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCourseCompletionStatusTitle == null) {
        break missingId;
      }

      // A nested LinearLayout is found the same way as the leaf views; only its id matters, not
      // its position in the tree.
      id = R.id.liCertified;
      LinearLayout liCertified = ViewBindings.findChildViewById(rootView, id);
      if (liCertified == null) {
        break missingId;
      }

      id = R.id.tvCustomCourseCertified;
      AppCompatTextView tvCustomCourseCertified = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCourseCertified == null) {
        break missingId;
      }

      id = R.id.cardAttempt;
      CardView cardAttempt = ViewBindings.findChildViewById(rootView, id);
      if (cardAttempt == null) {
        break missingId;
      }

      id = R.id.tvAttemptCountCustomCourse;
      AppCompatTextView tvAttemptCountCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvAttemptCountCustomCourse == null) {
        break missingId;
      }

      id = R.id.tvAttemptCountCustomCourseText;
      AppCompatTextView tvAttemptCountCustomCourseText = ViewBindings.findChildViewById(rootView, id);
      if (tvAttemptCountCustomCourseText == null) {
        break missingId;
      }

      id = R.id.cardResult;
      CardView cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.tvResultCustomCourse;
      AppCompatTextView tvResultCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCustomCourse == null) {
        break missingId;
      }

      id = R.id.tvResultCustomCourseText;
      AppCompatTextView tvResultCustomCourseText = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCustomCourseText == null) {
        break missingId;
      }

      id = R.id.cardScoredPoints;
      CardView cardScoredPoints = ViewBindings.findChildViewById(rootView, id);
      if (cardScoredPoints == null) {
        break missingId;
      }

      id = R.id.tvScoreCustomCourse;
      AppCompatTextView tvScoreCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCustomCourse == null) {
        break missingId;
      }

      id = R.id.tvScoreCustomCourseText;
      AppCompatTextView tvScoreCustomCourseText = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCustomCourseText == null) {
        break missingId;
      }

      id = R.id.cardAvgTime;
      CardView cardAvgTime = ViewBindings.findChildViewById(rootView, id);
      if (cardAvgTime == null) {
        break missingId;
      }

      id = R.id.tvAvgTimeCustomCourse;
      AppCompatTextView tvAvgTimeCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgTimeCustomCourse == null) {
        break missingId;
      }

      id = R.id.tvAvgTimeCustomCourseText;
      AppCompatTextView tvAvgTimeCustomCourseText = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgTimeCustomCourseText == null) {
        break missingId;
      }

      id = R.id.tvTopicCustomCourse;
      AppCompatTextView tvTopicCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCustomCourse == null) {
        break missingId;
      }

      id = R.id.tvTopicCustomCourseText;
      AppCompatTextView tvTopicCustomCourseText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCustomCourseText == null) {
        break missingId;
      }

      // Views a caller hides with setVisibility are still found here, because lookup goes by id
      // and not by visibility; only removing a view from the XML makes bind fail.
      id = R.id.clColleagueDetails;
      ConstraintLayout clColleagueDetails = ViewBindings.findChildViewById(rootView, id);
      if (clColleagueDetails == null) {
        break missingId;
      }

      id = R.id.ivColleaguePic1;
      CircleImageView ivColleaguePic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivColleaguePic1 == null) {
        break missingId;
      }

      id = R.id.ivColleaguePic2;
      CircleImageView ivColleaguePic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivColleaguePic2 == null) {
        break missingId;
      }

      id = R.id.cardColleagueCountsCustomCourse;
      CardView cardColleagueCountsCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (cardColleagueCountsCustomCourse == null) {
        break missingId;
      }

      id = R.id.tvColleagueTextCustomCourse;
      AppCompatTextView tvColleagueTextCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvColleagueTextCustomCourse == null) {
        break missingId;
      }

      id = R.id.tvColleagueCountsCustomCourse;
      AppCompatTextView tvColleagueCountsCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvColleagueCountsCustomCourse == null) {
        break missingId;
      }

      id = R.id.btnStartCourse;
      // Last of the thirty lookups. A view added to this binding needs a field, a constructor
      // parameter and a lookup here, all in matching order.
      AppCompatButton btnStartCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnStartCourse == null) {
        break missingId;
      }

      // Reached only when all thirty locals are non-null. The cast of rootView is not checked
      // against the XML, so a view whose top level is not a LinearLayout throws ClassCastException
      // here, after every lookup has succeeded.
      return new CourseListviewItemListBinding((LinearLayout) rootView, tvExpiryTopHeaderText, ivExpiryTopHeader, tvCustomCourseMandatoryTitle, ivCourseImageListviewItem, tvCourseBroadcastTitle, tvContentScheduleTimeCustomCourse, tvCustomCourseCompletionStatusTitle, liCertified, tvCustomCourseCertified, cardAttempt, tvAttemptCountCustomCourse, tvAttemptCountCustomCourseText, cardResult, tvResultCustomCourse, tvResultCustomCourseText, cardScoredPoints, tvScoreCustomCourse, tvScoreCustomCourseText, cardAvgTime, tvAvgTimeCustomCourse, tvAvgTimeCustomCourseText, tvTopicCustomCourse, tvTopicCustomCourseText, clColleagueDetails, ivColleaguePic1, ivColleaguePic2, cardColleagueCountsCustomCourse, tvColleagueTextCustomCourse, tvColleagueCountsCustomCourse, btnStartCourse);
    }
    // Turns the numeric id into its full resource name for the message. For example, if the layout
    // lacks cardResult, the first twelve lookups succeed, id holds R.id.cardResult, and the
    // message ends in id/cardResult.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. The exception leaves bind and both inflate overloads, and
    // after an attaching inflate the view has already been added to the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
