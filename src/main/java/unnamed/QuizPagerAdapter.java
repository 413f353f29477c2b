/*
 * Each page is built in getItem from the QuizScorePagerInfo at that position, and every page gets
 * the one showCorrectAnswer flag fixed at construction.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.application.beans.QuizScorePagerInfo;
import com.application.ui.fragment.QuizScoreFragment;

import java.util.ArrayList;

/**
 * The score screen's pages: one QuizScoreFragment a wrongly answered question, showing the correct
 * answer only when the attempts allow it.
 */
public class QuizPagerAdapter extends FragmentStatePagerAdapter {

    private final boolean showCorrectAnswer;
    private final ArrayList<QuizScorePagerInfo> questions;

    public QuizPagerAdapter(FragmentManager fm, String type, boolean showCorrectAnswer, ArrayList<QuizScorePagerInfo> questions) {
        super(fm);
        this.showCorrectAnswer = showCorrectAnswer;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Fragment getItem(int position) {
        // newInstance is called on a fresh QuizScoreFragment rather than on the class; true is
        // passed second and showCorrectAnswer both third and fourth, so every page shares one
        // setting.
        return new QuizScoreFragment().newInstance(questions.get(position), true, showCorrectAnswer, showCorrectAnswer);
    }
}
