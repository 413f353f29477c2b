/*
 * On each tap it reads the row's comment box, checks the connection and then the text, and starts
 * a background thread that posts the comment through a CommentSendClickListener built from the
 * adapter's feed and the row's module and broadcast ids.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.beans.Universal;
import com.application.ui.activity.CommentPostThread;
import com.application.ui.activity.CommentSendClickListener;
import com.application.ui.activity.PostCommentThread;

/**
 * The send button of a feed row's comment box: posts the text typed there on that row's
 * broadcast the way the screen's comment sheet does, then empties the box. Empty text or no
 * connection sends nothing.
 */
public class CommentSubmitListener implements View.OnClickListener {

    private final BroadcastAdapter adapter;
    private final EditText input;
    private final Universal universal;

    public CommentSubmitListener(BroadcastAdapter adapter, EditText input, Universal universal) {
        this.adapter = adapter;
        this.input = input;
        this.universal = universal;
    }

    @Override
    public void onClick(View view) {
        String comment = input.getText().toString();
        // The connection is checked first, so an offline tap warns even when the box is empty.
        if (!AppUtils.isNetworkConnected()) {
            ActivityUtils.showMessage(adapter.activity, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(
                    adapter.activity.getString(R.string.offline_error_message)));
            return;
        }
        // Only the exact empty string is refused; text of spaces alone is sent.
        if (comment.equals("")) {
            Toast.makeText(adapter.activity, LanguagesKeySet.getInstance().getApp_announcement_please_enter_comment("Type something first."), Toast.LENGTH_SHORT).show();
            input.requestFocus();
            return;
        }
        // The adapter's newFeed, when set, takes precedence over feed, and each goes with its own
        // thread class.
        if (adapter.newFeed != null) {
            new CommentPostThread(new CommentSendClickListener(adapter.newFeed, universal.getModuleID(), universal.getBroadcastID()), comment).start();
        } else {
            new PostCommentThread(new CommentSendClickListener(adapter.feed, universal.getModuleID(), universal.getBroadcastID()), comment).start();
        }
        // The box is emptied as soon as the thread starts, before the post has finished.
        input.setText("");
    }
}
