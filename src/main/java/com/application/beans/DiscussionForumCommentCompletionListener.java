package com.application.beans;

import java.util.ArrayList;

/** Called when the comments of a discussion have loaded: the items, the source and the result code, and whether a cache was shown. */
public interface DiscussionForumCommentCompletionListener {
    void onCompleteAction(ArrayList list, int comingFrom, int resultCode, boolean hasCache);
}
