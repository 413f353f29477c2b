/*
 * Builds each page's fragment in getItem from the question at that position. It compares the
 * question's element text, ignoring case, against eight names in turn, and falls back to the
 * subjective fragment. Every fragment gets the same four arguments: the position, the category and
 * type given to the constructor, and the question. As a FragmentStatePagerAdapter, it may call
 * getItem again for a page that was dropped and is recreated.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.application.beans.QuizQuestion;
import com.application.ui.fragment.FeedbackDateFragment;
import com.application.ui.fragment.FeedbackLikeDislikeFragment;
import com.application.ui.fragment.FeedbackMultipleCheckFragment;
import com.application.ui.fragment.FeedbackRadioFragment;
import com.application.ui.fragment.FeedbackRatingFragment;
import com.application.ui.fragment.FeedbackScaleFragment;
import com.application.ui.fragment.FeedbackSmileysFragment;
import com.application.ui.fragment.FeedbackSubjectiveFragment;
import com.application.ui.fragment.FeedbackTimeFragment;

import java.util.ArrayList;

/**
 * The question pages of the quiz and feedback screens: one page a QuizQuestion, the fragment chosen
 * from the question's element (radio, checkbox, stars, scale, smileys, thumbs, input:date,
 * input:time; any other element is answered as text). The pages tell their answers to the host
 * activity.
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    private final String category;
    private final String type;
    /**
     * A raw list: each element is cast to QuizQuestion when its page is built, and getCount reads
     * its size on every call.
     */
    private final ArrayList questions;

    public QuestionPagerAdapter(FragmentManager fm, String category, String type, ArrayList questions) {
        super(fm);
        this.category = category;
        this.type = type;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Fragment getItem(int position) {
        QuizQuestion question = (QuizQuestion) questions.get(position);
        // A null element becomes empty text, which matches no name, so a question with no element,
        // or with one such as "textarea", gets the subjective page.
        String element = question.getElement() == null ? "" : question.getElement();
        // Case is ignored, so "Radio" and "RADIO" both open the radio page, but the text is not
        // trimmed, so " radio" falls through to the text page.
        if (element.equalsIgnoreCase("radio"))
            return FeedbackRadioFragment.newInstance(position, category, type, question);
        if (element.equalsIgnoreCase("checkbox"))
            return FeedbackMultipleCheckFragment.newInstance(position, category, type, question);
        if (element.equalsIgnoreCase("stars"))
            return FeedbackRatingFragment.newInstance(position, category, type, question);
        if (element.equalsIgnoreCase("scale"))
            return FeedbackScaleFragment.newInstance(position, category, type, question);
        if (element.equalsIgnoreCase("smileys"))
            return FeedbackSmileysFragment.newInstance(position, category, type, question);
        if (element.equalsIgnoreCase("thumbs"))
            return FeedbackLikeDislikeFragment.newInstance(position, category, type, question);
        // The input kinds match only as whole strings: "input:date" and "input:time" get their own
        // pages, and any other "input:" value falls to the subjective page.
        if (element.equalsIgnoreCase("input:date"))
            return FeedbackDateFragment.newInstance(position, category, type, question);
        if (element.equalsIgnoreCase("input:time"))
            return FeedbackTimeFragment.newInstance(position, category, type, question);
        return FeedbackSubjectiveFragment.newInstance(position, category, type, question);
    }
}
