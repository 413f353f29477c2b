/*
 * Opens the broadcast in "training" mode once TrainingListener's 15-second delay ends, and sends
 * no stats report.
 */
package com.application.ui.activity;

public class TrainingDelayedRunnable implements Runnable {

    public final TrainingListener listener;

    public TrainingDelayedRunnable(TrainingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // parseInt throws on a null or non-numeric broadcast or module ID.
        listener.sdk.openBroadcast(
                Integer.parseInt(listener.tuple.getBroadcastID()),
                Integer.parseInt(listener.tuple.getModuleID()),
                "training",
                listener.flag,
                listener.tuple.getTitle()
        );
    }
}
