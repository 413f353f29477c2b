/*
 * Feeds SelectUserListActivity a list of users through its Intent, then reads back the list it
 * returns as its result when Back is pressed. The tests check two things: that ticking a user
 * shown by a search filter marks that user in the full returned list, and that select-all marks
 * every user, including those the filter hides.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.SelectedUserList;
import com.application.ui.view.SearchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SelectUserListActivityTest {

    /**
     * User i gets employee ID 100 + i; for example, the second name gets "101". The list goes in
     * under the key "TagID".
     */
    private static SelectUserListActivity open(String... names) {
        ArrayList<SelectedUserList> users = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            SelectedUserList user = new SelectedUserList();
            user.setmEmployeeID(String.valueOf(100 + i));
            user.setmEmployeeName(names[i]);
            users.add(user);
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SelectUserListActivity.class)
                .putExtra("TagID", users);
        return Robolectric.buildActivity(SelectUserListActivity.class, intent).setup().get();
    }

    /**
     * Measuring and laying out the list creates the view holders that
     * findViewHolderForAdapterPosition needs.
     */
    private static RecyclerView laidOut(SelectUserListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Back must set RESULT_OK and return the list under "TagList"; the result code is asserted
     * here for every caller.
     */
    private static ArrayList<SelectedUserList> back(SelectUserListActivity activity) {
        activity.onBackPressed();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent().getParcelableArrayListExtra("TagList");
    }

    @Test
    public void searchingAndTickingAUserReturnsTheListWithThatUserPicked() {
        SelectUserListActivity activity = open("Asha Rao", "Vikram Shah", "Meera Iyer");
        ((SearchBox) activity.findViewById(R.id.search_box)).getSearchEditText().setText("shah");
        RecyclerView list = laidOut(activity);
        // The filter "shah" leaves one row.
        assertEquals(1, list.getAdapter().getItemCount());
        CheckBox row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_user);
        assertEquals("Vikram Shah", row.getText().toString());
        row.performClick();

        ArrayList<SelectedUserList> result = back(activity);
        // The result keeps all three users in their original order, not just the filtered row;
        // only index 1, with ID 101, is picked.
        assertEquals(3, result.size());
        assertFalse(result.get(0).getmIsSelected());
        assertTrue(result.get(1).getmIsSelected());
        assertEquals("101", result.get(1).getmEmployeeID());
    }

    @Test
    public void selectAllPicksEveryUserEvenThoseTheFilterHides() {
        SelectUserListActivity activity = open("Asha Rao", "Vikram Shah");
        ((SearchBox) activity.findViewById(R.id.search_box)).getSearchEditText().setText("asha");
        // Select-all is pressed while the filter "asha" hides the second user, yet every returned
        // user comes back selected.
        activity.findViewById(R.id.text_select_all).performClick();
        for (SelectedUserList user : back(activity)) assertTrue(user.getmIsSelected());
    }
}
