package com.application.beans;

import java.util.ArrayList;

/** Called when the discussions have loaded: the items, the source and the result code, and whether a cache was shown. */
public interface DiscussionForumCompletionListener {
    void onCompleteAction(ArrayList list, int comingFrom, int resultCode, boolean hasCache);
}
