package com.application.ui.activity;

import com.application.beans.DortevexComment;
import com.google.gson.JsonObject;

/**
 * Runs on the UI thread after a successful post. It adds the local comment, bumps the counter and
 * updates the list item.
 */
public class CommentPostedRunnable implements Runnable {
    public final CommentPostThread thread;
    public final DortevexComment myComment;
    public final JsonObject jsonBody;

    public CommentPostedRunnable(CommentPostThread thread, DortevexComment myComment, JsonObject jsonBody) {
        this.thread = thread;
        this.myComment = myComment;
        this.jsonBody = jsonBody;
    }

    @Override
    public void run() {
        try {
            BroadcastRecyclerActivityTest.getCommentsAdapter(thread.listener.activity).addComment(myComment);
            // This uses the count from before the increment below.
            BroadcastRecyclerActivityTest.getCommentsRecyclerView(thread.listener.activity).C1(thread.listener.activity.commentCount);

            thread.listener.activity.commentCount++;
            // The padding here must stay in step with setCommentSendEditText.
            if (thread.listener.activity.commentCount != 0 && thread.listener.activity.commentCount < 10) {
                BroadcastRecyclerActivityTest.getCommentCountText(thread.listener.activity).setText("Comment (" + "0" + String.valueOf(thread.listener.activity.commentCount) + ")");
            } else {
                BroadcastRecyclerActivityTest.getCommentCountText(thread.listener.activity).setText("Comment (" + String.valueOf(thread.listener.activity.commentCount) + ")");
            }

            if (BroadcastRecyclerActivityTest.getBroadcastAdapter(thread.listener.activity) != null) {
                int updatedPosition = BroadcastRecyclerActivityTest.getBroadcastAdapter(thread.listener.activity).addRecentComment(thread.listener.moduleId, thread.listener.broadcastId, jsonBody, thread.listener.activity.commentCount);
                // The list is refreshed only when the adapter found the broadcast, meaning it did
                // not return -1.
                if (updatedPosition != -1) {
                    thread.listener.activity.runOnUiThread(new ListRefreshRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
