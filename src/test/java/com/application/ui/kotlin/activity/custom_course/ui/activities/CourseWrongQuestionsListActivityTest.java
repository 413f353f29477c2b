/*
 * Checks that the course and onboarding wrong-question screens list the question titles passed in
 * their launch intent, in the given order, and that the course screen opens with no rows when the
 * list extra is absent. wrongQuestions builds the intent that Robolectric uses to create, start
 * and resume each activity. row then reads a position's text by binding a fresh view holder from
 * the list's adapter.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingCourseWrongQuestionsListActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseWrongQuestionsListActivityTest {

    /**
     * Creates a holder of view type 0 and binds it directly instead of using one the list laid
     * out, so the text can be read whether or not the RecyclerView has measured its rows; the
     * holder's layout must contain wrongQuestionText.
     */
    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.wrongQuestionText)).getText().toString();
    }

    /**
     * The titles become the list extra in argument order; with no titles the extra is still put,
     * as an empty list.
     */
    private static Intent wrongQuestions(Class<?> screen, String... titles) {
        // The extras the score screen puts when its "wrong questions" button is tapped.
        return new Intent(ApplicationProvider.getApplicationContext(), screen)
                .putStringArrayListExtra("WrongQuestionsList", new ArrayList<>(Arrays.asList(titles)))
                .putExtra("moduleId", "12");
    }

    @Test
    public void scoreScreensWrongQuestionsAreListedInOrder() {
        // setup() runs the activity through resume, so the adapter is already filled when the list
        // is looked up below.
        CourseWrongQuestionsListActivity activity = Robolectric.buildActivity(CourseWrongQuestionsListActivity.class,
                wrongQuestions(CourseWrongQuestionsListActivity.class, "What is a ledger?", "Which form opens an account?")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvList);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("What is a ledger?", row(list, 0));
        assertEquals("Which form opens an account?", row(list, 1));

        // The onboarding screen reads the same extras but shows them in a list with a different
        // id.
        OnboardingCourseWrongQuestionsListActivity onboarding = Robolectric.buildActivity(OnboardingCourseWrongQuestionsListActivity.class,
                wrongQuestions(OnboardingCourseWrongQuestionsListActivity.class, "Where is the help desk?")).setup().get();
        RecyclerView onboardingList = onboarding.findViewById(R.id.rv_course_wrong_questions_list);
        assertEquals(1, onboardingList.getAdapter().getItemCount());
        assertEquals("Where is the help desk?", row(onboardingList, 0));
    }

    @Test
    public void withoutTheListExtraTheScreenOpensEmpty() {
        // A bare intent: neither the question list nor the module id is put.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CourseWrongQuestionsListActivity.class);
        CourseWrongQuestionsListActivity activity = Robolectric.buildActivity(CourseWrongQuestionsListActivity.class, intent).setup().get();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvList)).getAdapter().getItemCount());
    }
}
