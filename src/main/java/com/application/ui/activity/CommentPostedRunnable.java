/*
 * Runs on the UI thread after a comment posts: it adds the comment to the sheet, scrolls to it,
 * raises the activity's comment count and redraws the label. It then asks the broadcast adapter to
 * add the comment to that broadcast's row, and a found row (not -1) gets a ListRefreshRunnable
 * posted.
 */
package com.application.ui.activity;

import com.application.beans.DortevexComment;
import com.google.gson.JsonObject;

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
            BroadcastRecyclerActivityTest.getCommentsAdapter(thread.listener.testActivity).addComment(myComment);
            // Scrolls using the count before the increment, which is the index of the new comment
            // when the sheet held that many, e.g. 4 comments put it at index 4.
            BroadcastRecyclerActivityTest.getCommentsRecyclerView(thread.listener.testActivity).smoothScrollToPosition(thread.listener.testActivity.commentCount);

            thread.listener.testActivity.commentCount++;
            // Same zero-padding as the label set when the sheet opens, so 9 shows "Comment (09)"
            // and 10 shows "Comment (10)".
            if (thread.listener.testActivity.commentCount != 0 && thread.listener.testActivity.commentCount < 10) {
                BroadcastRecyclerActivityTest.getCommentCountText(thread.listener.testActivity).setText("Comment (" + "0" + String.valueOf(thread.listener.testActivity.commentCount) + ")");
            } else {
                BroadcastRecyclerActivityTest.getCommentCountText(thread.listener.testActivity).setText("Comment (" + String.valueOf(thread.listener.testActivity.commentCount) + ")");
            }

            if (BroadcastRecyclerActivityTest.getBroadcastAdapter(thread.listener.testActivity) != null) {
                int updatedPosition = BroadcastRecyclerActivityTest.getBroadcastAdapter(thread.listener.testActivity).addRecentComment(thread.listener.moduleId, thread.listener.broadcastId, jsonBody, thread.listener.testActivity.commentCount);
                if (updatedPosition != -1) {
                    thread.listener.testActivity.runOnUiThread(new ListRefreshRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
