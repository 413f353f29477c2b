package com.application.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.JsonObject2;
import unnamed.TodoColumns;

@RunWith(RobolectricTestRunner.class)
public class TodoManagerTest {

    /** A server item is cached in tbl_todo_manager; the same broadcast sent again replaces its row. */
    @Test
    public void serverItemIsCachedOncePerBroadcast() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TodoManager first = new TodoManager();
        first.dataSetter(new JsonObject2("{\"ModuleID\":\"7\",\"BroadcastID\":\"41\",\"Title\":\"Audit\",\"IsApproved\":\"0\",\"UnixTimestamp\":\"100\"}"));
        first.insertIntoDatabase(context);
        TodoManager again = new TodoManager();
        // Differs from the first only in IsApproved, 0 becoming 1, and a null UnixTimestamp; a
        // count of 1 with "_isapproved" equal to "1" means the second insert replaced the row
        // rather than adding one.
        again.dataSetter(new JsonObject2("{\"ModuleID\":\"7\",\"BroadcastID\":\"41\",\"Title\":\"Audit\",\"IsApproved\":\"1\",\"UnixTimestamp\":null}"));
        again.insertIntoDatabase(context);

        try (Cursor cursor = context.getContentResolver().query(TodoColumns.CONTENT_URI, null, "_moduleid=?", new String[]{"7"}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("1", cursor.getString(cursor.getColumnIndex("_isapproved")));
            assertEquals("Audit", cursor.getString(cursor.getColumnIndex("_title")));
        }
        // The list the screen keeps treats both as one item.
        ArrayList<TodoManager> list = new ArrayList<>();
        list.add(first);
        // contains uses equals, so this needs the two objects to be equal even though their
        // IsApproved and timestamp differ.
        assertTrue(list.contains(again));
    }
}
