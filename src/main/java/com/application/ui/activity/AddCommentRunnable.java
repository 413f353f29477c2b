/*
 * Runs on the UI thread after PostCommentThread has posted a comment. It adds the comment to the
 * sheet's adapter, scrolls the sheet to position 0, raises commentCount and shows it, then hands
 * the posted JSON to the feed adapter so the row with the same module and broadcast ids can take
 * it in.
 */
package com.application.ui.activity;

import com.application.beans.DortevexComment;
import com.google.gson.JsonObject;

public class AddCommentRunnable implements Runnable {
    public final PostCommentThread thread;
    public final DortevexComment comment;
    public final JsonObject payload;

    public AddCommentRunnable(PostCommentThread thread, DortevexComment comment, JsonObject payload) {
        this.thread = thread;
        this.comment = comment;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            BroadcastRecyclerActivity activity = this.thread.listener.activity;
            activity.commentAdapter.addComment(comment);
            activity.commentsRecyclerView.smoothScrollToPosition(0);
            activity.commentCount++;
            activity.commentCountText.setText(String.valueOf(activity.commentCount));

            if (activity.broadcastAdapter != null) {
                int position = activity.broadcastAdapter.addComment(this.thread.listener.moduleId, this.thread.listener.broadcastId, payload, activity.commentCount);
                // A result of -1 leaves the feed as it is; any other position queues a
                // RefreshCommentsRunnable to redraw it.
                if (position != -1) {
                    activity.runOnUiThread(new RefreshCommentsRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
