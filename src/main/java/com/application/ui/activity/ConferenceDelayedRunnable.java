/*
 * Runs once, after ConferenceListener's delay: opens the broadcast as "conference", then reports a
 * "Display" event for the same broadcast and module, tagged with the delivered action.
 */
package com.application.ui.activity;

import com.application.beans.Actions;

import unnamed.BroadcastStatsReporter;

public class ConferenceDelayedRunnable implements Runnable {

    public final ConferenceListener listener;

    public ConferenceDelayedRunnable(ConferenceListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The open call must succeed first, because a null or non-numeric ID throws here and skips
        // the report.
        listener.sdk.openBroadcast(
                Integer.parseInt(listener.tuple.getBroadcastID()),
                Integer.parseInt(listener.tuple.getModuleID()),
                "conference",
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
