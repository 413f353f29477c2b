/*
 * Handles the send button under the comment sheet. It checks for a network connection and rejects
 * an empty message with a toast and a refocus. Otherwise it starts a posting thread and clears the
 * field at once. Each constructor sets one of activity and testActivity and leaves the other null,
 * and onClick routes on whichever is non-null.
 */
package com.application.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.application.R;
import com.application.beans.LanguagesKeySet;

import unnamed.ActivityUtils;
import unnamed.AppUtils;

/**
 * Bound to one broadcast at a time by setCommentSendEditText. It validates the input and hands the
 * posting to a background thread. The feed (BroadcastRecyclerActivity) posts through
 * PostCommentThread, its Test variant (testActivity, whose sheet is opened for one item) through
 * CommentPostThread.
 */
public class CommentSendClickListener implements View.OnClickListener {

    /**
     * Null when the listener is built for the Test variant. For the feed, PostCommentThread and
     * AddCommentRunnable reach the input field, the adapters and the count through it.
     */
    public final BroadcastRecyclerActivity activity;
    public final BroadcastRecyclerActivityTest testActivity;
    public final String moduleId;
    public final String broadcastId;


    public CommentSendClickListener(BroadcastRecyclerActivity activity, String moduleId, String broadcastId) {
        this.activity = activity;
        this.testActivity = null;
        this.moduleId = moduleId;
        this.broadcastId = broadcastId;
    }

    public CommentSendClickListener(BroadcastRecyclerActivityTest testActivity, String moduleId, String broadcastId) {
        this.activity = null;
        this.testActivity = testActivity;
        this.moduleId = moduleId;
        this.broadcastId = broadcastId;
    }

    @Override
    public void onClick(View view) {
        // A listener built for the Test variant takes its own path and never touches activity,
        // which is null then.
        if (testActivity != null) {
            onTestActivityClick();
            return;
        }
        try {
            if (AppUtils.isNetworkConnected()) {
                String commentMessage = this.activity.commentEditText.getText().toString();
                // Only an exactly empty field is rejected; text made only of spaces is sent as it
                // is.
                if (commentMessage.equals("")) {
                    Toast.makeText(this.activity, LanguagesKeySet.getInstance().getApp_announcement_please_enter_comment("Type something first."), Toast.LENGTH_SHORT).show();
                    this.activity.commentEditText.requestFocus();
                } else {
                    PostCommentThread thread = new PostCommentThread(this, commentMessage);
                    // The text was already copied into the thread, so clearing the field right
                    // after start does not change what is posted; the field clears before the
                    // request completes.
                    thread.start();
                    this.activity.commentEditText.setText("");
                }
            } else {
                // Offline, nothing is posted and the text stays in the field.
                String messageText = LanguagesKeySet.getInstance().getApp_check_your_internet_connection(this.activity.getString(R.string.no_internet_connection));
                ActivityUtils.showMessage(this.activity, messageText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same checks in a different order: the network is tested first and each failure returns
     * early. The field is reached through BroadcastRecyclerActivityTest.getCommentEditText.
     */
    private void onTestActivityClick() {
        try {
            if (!AppUtils.isNetworkConnected()) {
                String checkInternet = testActivity.getString(R.string.offline_error_message);
                checkInternet = LanguagesKeySet.getInstance().getApp_check_your_internet_connection(checkInternet);
                ActivityUtils.showMessage(testActivity, checkInternet);
                return;
            }

            String comment = BroadcastRecyclerActivityTest.getCommentEditText(testActivity).getText().toString();
            if (comment.equals("")) {
                String typeOmething = LanguagesKeySet.getInstance().getApp_announcement_please_enter_comment("Type something first.");
                Toast.makeText(testActivity, typeOmething, Toast.LENGTH_SHORT).show();
                BroadcastRecyclerActivityTest.getCommentEditText(testActivity).requestFocus();
                return;
            }

            // CommentPostThread posts for the Test variant.
            new CommentPostThread(this, comment).start();
            BroadcastRecyclerActivityTest.getCommentEditText(testActivity).setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
