/*
 * Runs once, after EventListener's delay: opens the broadcast as "event", then reports "Display"
 * for the same broadcast and module, using the delivered action from Actions.
 */
package com.application.ui.activity;

import com.application.beans.Actions;

import unnamed.BroadcastStatsReporter;

public class EventDelayedRunnable implements Runnable {

    public final EventListener listener;

    public EventDelayedRunnable(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Both IDs become ints here, so a bad ID throws before the report, which uses the raw
        // strings.
        listener.sdk.openBroadcast(
                Integer.parseInt(listener.tuple.getBroadcastID()),
                Integer.parseInt(listener.tuple.getModuleID()),
                "event",
                listener.flag,
                listener.tuple.getTitle()
        );

        BroadcastStatsReporter.updateUserReportWithoutAuth(
                listener.tuple.getBroadcastID(),
                listener.tuple.getModuleID(),
                Actions.getInstance().getDelivered(),
                "Display"
        );
    }
}
