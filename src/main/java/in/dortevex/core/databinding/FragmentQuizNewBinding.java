/*
 * Binds the quiz layout's fourteen child views under a LinearLayout root. bind finds them in a
 * fixed order and either passes them all to the private constructor or throws, naming the first
 * missing id, so any returned binding has every field set. The inflate overloads only create the
 * view tree and then defer to bind.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.application.ui.view.CirclePageIndicator;
import in.dortevex.core.R;

/** Binding for R.layout.fragment_quiz_new: the quiz questions: timer, counts, description, the question pager with its indicator, and the previous, next and submit buttons in their rows. */
public final class FragmentQuizNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentQuizDescriptionTv;

  @NonNull
  public final TextView fragmentQuizNewTimerTv;

  @NonNull
  public final AppCompatButton fragmentQuizNextBtn;

  @NonNull
  public final AppCompatButton fragmentQuizPreviousBtn;

  @NonNull
  public final CirclePageIndicator fragmentQuizQuestionCirclePageIndicator;

  @NonNull
  public final TextView fragmentQuizQuestionNumberTextTv;

  @NonNull
  public final TextView fragmentQuizQuestionPageCountTv;

  @NonNull
  public final TextView fragmentQuizQuestionTotalPageCountTv;

  @NonNull
  public final ViewPager fragmentQuizQuestionViewPager;

  @NonNull
  public final AppCompatButton fragmentQuizSubmitBtn;

  @NonNull
  public final LinearLayout linearNextBtn;

  @NonNull
  public final LinearLayout linearPrevBtn;

  @NonNull
  public final LinearLayout linearSubmitBtn;

  @NonNull
  public final LinearLayout timeRemaining;

  /**
   * Fields are assigned from arguments that bind has already checked. Because the constructor is
   * private, bind is the only way to build an instance.
   */
  private FragmentQuizNewBinding(@NonNull LinearLayout rootView, @NonNull TextView fragmentQuizDescriptionTv, @NonNull TextView fragmentQuizNewTimerTv, @NonNull AppCompatButton fragmentQuizNextBtn, @NonNull AppCompatButton fragmentQuizPreviousBtn, @NonNull CirclePageIndicator fragmentQuizQuestionCirclePageIndicator, @NonNull TextView fragmentQuizQuestionNumberTextTv, @NonNull TextView fragmentQuizQuestionPageCountTv, @NonNull TextView fragmentQuizQuestionTotalPageCountTv, @NonNull ViewPager fragmentQuizQuestionViewPager, @NonNull AppCompatButton fragmentQuizSubmitBtn, @NonNull LinearLayout linearNextBtn, @NonNull LinearLayout linearPrevBtn, @NonNull LinearLayout linearSubmitBtn, @NonNull LinearLayout timeRemaining) {
    this.rootView = rootView;
    this.fragmentQuizDescriptionTv = fragmentQuizDescriptionTv;
    this.fragmentQuizNewTimerTv = fragmentQuizNewTimerTv;
    this.fragmentQuizNextBtn = fragmentQuizNextBtn;
    this.fragmentQuizPreviousBtn = fragmentQuizPreviousBtn;
    this.fragmentQuizQuestionCirclePageIndicator = fragmentQuizQuestionCirclePageIndicator;
    this.fragmentQuizQuestionNumberTextTv = fragmentQuizQuestionNumberTextTv;
    this.fragmentQuizQuestionPageCountTv = fragmentQuizQuestionPageCountTv;
    this.fragmentQuizQuestionTotalPageCountTv = fragmentQuizQuestionTotalPageCountTv;
    this.fragmentQuizQuestionViewPager = fragmentQuizQuestionViewPager;
    this.fragmentQuizSubmitBtn = fragmentQuizSubmitBtn;
    this.linearNextBtn = linearNextBtn;
    this.linearPrevBtn = linearPrevBtn;
    this.linearSubmitBtn = linearSubmitBtn;
    this.timeRemaining = timeRemaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the layout's own LinearLayout root. A
    // true attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quiz_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The ids here use the layout's snake_case names, while the fields are camelCase. The order
      // of the checks decides which id is reported when several views are missing, since only the
      // first failure is named.
      id = R.id.fragment_quiz_description_tv;
      TextView fragmentQuizDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuizDescriptionTv == null) {
        break missingId;
      }

      id = R.id.fragment_quiz_new_timer_tv;
      TextView fragmentQuizNewTimerTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuizNewTimerTv == null) {
        break missingId;
      }

      id = R.id.fragment_quiz_next_btn;
      AppCompatButton fragmentQuizNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuizNextBtn == null) {
        break missingId;
      }

      id = R.id.fragment_quiz_previous_btn;
      AppCompatButton fragmentQuizPreviousBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuizPreviousBtn == null) {
        break missingId;
      }

      // The indicator and the pager are separate views, each looked up on its own. A layout that
      // has the pager but not the indicator still fails here, before the pager is looked up.
      id = R.id.fragment_quiz_question_circle_page_indicator;
      CirclePageIndicator fragmentQuizQuestionCirclePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuizQuestionCirclePageIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_quiz_question_number_text_tv;
      TextView fragmentQuizQuestionNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuizQuestionNumberTextTv == null) {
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

      // ViewBindings.findChildViewById searches only within rootView's children, so a root that
      // itself carried this id would not satisfy the lookup.
      id = R.id.fragment_quiz_question_view_pager;
      ViewPager fragmentQuizQuestionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuizQuestionViewPager == null) {
        break missingId;
      }

      id = R.id.fragment_quiz_submit_btn;
      AppCompatButton fragmentQuizSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuizSubmitBtn == null) {
        break missingId;
      }

      // The row layouts linear_next_btn, linear_prev_btn and linear_submit_btn are looked up after
      // all three buttons. So when both a button and a row are absent, the button's id is the one
      // reported.
      id = R.id.linear_next_btn;
      LinearLayout linearNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearNextBtn == null) {
        break missingId;
      }

      id = R.id.linear_prev_btn;
      LinearLayout linearPrevBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearPrevBtn == null) {
        break missingId;
      }

      id = R.id.linear_submit_btn;
      LinearLayout linearSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearSubmitBtn == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      LinearLayout timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentQuizNewBinding((LinearLayout) rootView, fragmentQuizDescriptionTv, fragmentQuizNewTimerTv, fragmentQuizNextBtn, fragmentQuizPreviousBtn, fragmentQuizQuestionCirclePageIndicator, fragmentQuizQuestionNumberTextTv, fragmentQuizQuestionPageCountTv, fragmentQuizQuestionTotalPageCountTv, fragmentQuizQuestionViewPager, fragmentQuizSubmitBtn, linearNextBtn, linearPrevBtn, linearSubmitBtn, timeRemaining);
    }
    // id still holds the failing lookup's value because each step assigned it before searching.
    // For example, a layout without time_remaining yields a message ending in id/time_remaining.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps a partly bound object from ever reaching callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
