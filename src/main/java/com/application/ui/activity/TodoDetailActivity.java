package com.application.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.application.ui.mvvm.todo.todoactivity.NewTodoActivity;

/**
 * A to-do with tasks (content type 37), opened from its card in the feed and from its
 * notification: the to-do screen, which shows the tasks and submits them to an approver. Those
 * callers pass the module under "moduleId" and the broadcast under "id" (an int from a
 * notification, a String from the feed); the to-do screen reads them as "moduleID" and
 * "broadcastID".
 */
public class TodoDetailActivity extends NewTodoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Object broadcastId = intent.getExtras() == null ? null : intent.getExtras().get("id");
        if (!intent.hasExtra("moduleID")) intent.putExtra("moduleID", intent.getStringExtra("moduleId"));
        if (!intent.hasExtra("broadcastID") && broadcastId != null) intent.putExtra("broadcastID", String.valueOf(broadcastId));
        super.onCreate(savedInstanceState);
    }
}
