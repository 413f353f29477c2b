/*
 * Queued by AddCommentRunnable; calls refreshItems on the feed's adapter, reached through thread,
 * listener and activity, and prints any exception.
 */
package com.application.ui.activity;

public class RefreshCommentsRunnable implements Runnable {
    public final AddCommentRunnable adder;

    public RefreshCommentsRunnable(AddCommentRunnable adder) {
        this.adder = adder;
    }

    @Override
    public void run() {
        try {
            this.adder.thread.listener.activity.broadcastAdapter.refreshItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
