/*
 * Asks the broadcast adapter to refresh once it is ready, reaching the activity through the posted
 * runnable's thread and its send listener.
 */
package com.application.ui.activity;

public class ListRefreshRunnable implements Runnable {

    public final CommentPostedRunnable postedRunnable;

    public ListRefreshRunnable(CommentPostedRunnable postedRunnable) {
        this.postedRunnable = postedRunnable;
    }

    @Override
    public void run() {
        try {
            BroadcastRecyclerActivityTest.getBroadcastAdapter(postedRunnable.thread.listener.testActivity).refreshWhenReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
