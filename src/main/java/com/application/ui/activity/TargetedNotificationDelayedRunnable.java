/*
 * Opens the broadcast in "TargetedNotification" mode once TargetedNotificationListener's 15-second
 * delay ends, and sends no stats report.
 */
package com.application.ui.activity;

public class TargetedNotificationDelayedRunnable implements Runnable {

    public final TargetedNotificationListener listener;

    public TargetedNotificationDelayedRunnable(TargetedNotificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Both IDs are parsed to int, so a null or non-numeric value throws here.
        listener.sdk.openBroadcast(
                Integer.parseInt(listener.tuple.getBroadcastID()),
                Integer.parseInt(listener.tuple.getModuleID()),
                "TargetedNotification",
                listener.flag,
                listener.tuple.getTitle()
        );
    }
}
