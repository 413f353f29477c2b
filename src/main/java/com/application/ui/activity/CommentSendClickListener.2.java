package com.application.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.application.R;
import com.application.beans.LanguagesKeySet;

import unnamed.ActivityUtils;
import unnamed.AppUtils;

/**
 * Validates and starts posting a comment for one broadcast. Its moduleId and broadcastId are fixed
 * when the sheet is opened for that item.
 */
public class CommentSendClickListener implements View.OnClickListener {
    public final BroadcastRecyclerActivityTest activity;
    public final String moduleId;
    public final String broadcastId;

    public CommentSendClickListener(BroadcastRecyclerActivityTest activity, String moduleId, String broadcastId) {
        this.activity = activity;
        this.moduleId = moduleId;
        this.broadcastId = broadcastId;
    }

    @Override
    public void onClick(View view) {
        try {
            // Nothing is sent while offline; a message is shown instead.
            if (!AppUtils.isNetworkConnected()) {
                String checkInternet = activity.getString(R.string.offline_error_message);
                checkInternet = LanguagesKeySet.getInstance().getApp_check_your_internet_connection(checkInternet);
                ActivityUtils.showMessage(activity, checkInternet);
                return;
            }

            String comment = BroadcastRecyclerActivityTest.getCommentEditText(activity).getText().toString();
            if (comment.equals("")) {
                String typeOmething = LanguagesKeySet.getInstance().getApp_announcement_please_enter_comment("Type something first.");
                Toast.makeText(activity, typeOmething, Toast.LENGTH_SHORT).show();
                BroadcastRecyclerActivityTest.getCommentEditText(activity).requestFocus();
                return;
            }

            // The input is cleared as soon as the thread starts, before the server answers. The
            // text is not restored if the post fails.
            new CommentPostThread(this, comment).start();
            BroadcastRecyclerActivityTest.getCommentEditText(activity).setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
