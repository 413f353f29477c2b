/*
 * Sends the comment as a JSON body through HttpClient2. The body holds the ids from its
 * CommentSendClickListener and the user's id, display name and picture link from the app
 * component. The same object is later read by DortevexComment.dataSetter and handed to the feed
 * adapter, so its keys serve both the request and the local copy.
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

/**
 * Posts one comment off the main thread. On success it notifies BroadcastRepository and then adds the
 * comment on the UI thread.
 */
public class PostCommentThread extends Thread {
    public final String commentText;
    public final CommentSendClickListener listener;

    public PostCommentThread(CommentSendClickListener listener, String commentText) {
        super();
        this.listener = listener;
        this.commentText = commentText;
    }

    @Override
    public void run() {
        // Thread.run without a target Runnable does nothing, so this call has no effect.
        super.run();

        try {
            String url = "https://app.example/api/broadcast/post-comment";
            JsonObject currentObject = new JsonObject();
            currentObject.addProperty("ModuleID", listener.moduleId);
            currentObject.addProperty("BroadcastID", listener.broadcastId);
            currentObject.addProperty("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            currentObject.addProperty("EmployeeName", ApplicationLoader.getInstance().getAppComponent().getUserDisplayName());
            currentObject.addProperty("EmployeeProfilePictureURL", ApplicationLoader.getInstance().getAppComponent().getUserProfileImageLink());
            currentObject.addProperty("Comment", commentText);
            // CreatedAt carries a localized label rather than a time, so the locally added comment
            // displays that label.
            currentObject.addProperty("CreatedAt", LanguagesKeySet.getInstance().getApp_a_moment_ago("a moment ago"));
            JsonObject2 modifiedRequestBody = new JsonObject2(currentObject.toString());

            String response = HttpClient2.request(1, url, modifiedRequestBody, BroadcastRecyclerActivity.LOG_TAG, null, null);
            // Any non-empty response counts as success. An empty response or an exception leaves
            // the screen unchanged, with only a printed trace for the exception.
            if (!TextUtils.isEmpty(response)) {
                BroadcastRepository.refreshComment(listener.moduleId, listener.broadcastId);
                DortevexComment comment = new DortevexComment();
                comment.dataSetter(currentObject);

                try {
                    listener.activity.runOnUiThread(new AddCommentRunnable(this, comment, currentObject));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
