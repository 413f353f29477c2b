/*
 * Posts one comment on a background thread, using the ids held by the send listener, the signed-in
 * user's id, name and picture, and the typed text. After a non-empty response it refreshes the
 * stored comments, builds a DortevexComment from the same JSON and posts CommentPostedRunnable to
 * the activity's UI thread. An empty response does nothing, and errors are only printed.
 */
package com.application.ui.activity;

import android.text.TextUtils;

import com.application.beans.LanguagesKeySet;
import com.application.beans.DortevexComment;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;

import unnamed.BroadcastRepository;
import unnamed.HttpClient2;
import unnamed.JsonObject2;

public class CommentPostThread extends Thread {

    public final CommentSendClickListener listener;
    public final String commentText;

    public CommentPostThread(CommentSendClickListener listener, String commentText) {
        super();
        this.listener = listener;
        this.commentText = commentText;
    }

    @Override
    public void run() {
        super.run();
        try {
            JsonObject jsonBody = new JsonObject();
            jsonBody.addProperty("ModuleID", listener.moduleId);
            jsonBody.addProperty("BroadcastID", listener.broadcastId);
            jsonBody.addProperty("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            jsonBody.addProperty("EmployeeName", ApplicationLoader.getInstance().getAppComponent().getUserDisplayName());
            jsonBody.addProperty("EmployeeProfilePictureURL", ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink());
            jsonBody.addProperty("Comment", commentText);
            // CreatedAt holds the localized "a moment ago" text, so the comment shown right away
            // reads as just posted.
            jsonBody.addProperty("CreatedAt", LanguagesKeySet.getInstance().getApp_a_moment_ago("a moment ago"));

            String response = HttpClient2.execute(1, "https://portal.example/api/broadcast/post-comment", new JsonObject2(jsonBody.toString()), BroadcastRecyclerActivityTest.getLogTag(), null, null);

            // Any non-empty response counts as success.
            if (!TextUtils.isEmpty(response)) {
                //comment successfully posted!
                BroadcastRepository.refreshComment(listener.moduleId, listener.broadcastId);

                DortevexComment myComment = new DortevexComment();
                myComment.dataSetter(jsonBody);

                try {
                    listener.testActivity.runOnUiThread(new CommentPostedRunnable(this, myComment, jsonBody));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
