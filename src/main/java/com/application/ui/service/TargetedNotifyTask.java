/*
 * Delayed main-thread step after a targeted announcement save. It posts the notification under the
 * "TargetedNotification" tag with the listener's type id, then sends a Display report.
 */
package com.application.ui.service;

import com.application.beans.Actions;

import unnamed.BroadcastStatsReporter;
import unnamed.NotificationApp;

public class TargetedNotifyTask implements Runnable
{
    private final TargetedListener listener;

    public TargetedNotifyTask(TargetedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // The IDs go through Integer.parseInt, so they must be decimal strings. "14" works, but an
        // empty or non-numeric ID throws, and the report is then skipped.
        NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(listener.tuple.getBroadcastID()),
                Integer.parseInt(listener.tuple.getModuleID()), "TargetedNotification", this.listener.type,
                listener.tuple.getTitle(), listener.tuple.getMessage(), listener.tuple.getPreviewImage());
        BroadcastStatsReporter.updateUserReportWithoutAuth(listener.tuple.getBroadcastID(), listener.tuple.getModuleID(),
                Actions.getInstance().getDelivered(), "Display");
    }
}
