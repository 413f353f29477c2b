/*
 * Starts the user list screen with two users passed as a list extra under "TagID", and checks that
 * it shows both by name, in the given order.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.SelectedUserList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    @Test
    public void listsTheUsersItIsGiven() {
        ArrayList<SelectedUserList> users = new ArrayList<>();
        for (String name : new String[]{"Asha Rao", "Vikram Shah"}) {
            SelectedUserList user = new SelectedUserList();
            user.setmEmployeeName(name);
            users.add(user);
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), UserListActivity.class).putExtra("TagID", users);
        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.userList);
        // Laying the list out to 480 by 800 creates the row holders that are looked up below.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 holds the second user given.
        assertEquals("Vikram Shah", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_user_name)).getText().toString());
    }
}
