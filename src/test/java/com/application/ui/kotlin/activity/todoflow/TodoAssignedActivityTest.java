package com.application.ui.kotlin.activity.todoflow;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.application.utils.ApplicationLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppPreferences;
import unnamed.BroadcastContract;
import unnamed.NotificationIntentBuilder;

@RunWith(RobolectricTestRunner.class)
public class TodoAssignedActivityTest {

    @Test
    public void theCustomTodoNotificationOpensTheAssignedTodo() {
        Context context = ApplicationProvider.getApplicationContext();
        AppPreferences prefs = ApplicationLoader.getInstance().getPreferences();
        prefs.setUserId("1002");
        prefs.setAccessToken("token-1002");
        ContentValues todo = new ContentValues();
        todo.put("_moduleid", "9");
        todo.put("_broadcastid", "901");
        todo.put("_type", "customtodo");
        todo.put("_title", "Shelf photos");
        todo.put("_description", "Photograph every shelf after restocking");
        context.getContentResolver().insert(BroadcastContract.CONTENT_URI, todo);

        Intent intent = new NotificationIntentBuilder(context, 901, 9, "custom-todo", 39).createIntent();
        assertEquals(TodoAssignedActivity.class.getName(), intent.getComponent().getClassName());
        TodoAssignedActivity activity = Robolectric.buildActivity(TodoAssignedActivity.class, intent).setup().get();
        assertEquals("Shelf photos", activity.binding.fragmentCaptureNoteSubjectTagTV.getText().toString());
        assertEquals("Photograph every shelf after restocking", activity.binding.fragmentCaptureNoteDesignationTV.getText().toString());
    }
}
