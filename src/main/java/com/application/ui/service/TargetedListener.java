/*
 * Completion callback for the saveAnnouncement call in FCMNotificationService.parseTargeted. The
 * save result is ignored, and TargetedNotifyTask is scheduled with this object's tuple and content
 * type id.
 */
package com.application.ui.service;

import android.os.Handler;
import android.os.Looper;

import com.application.beans.DatabaseListener;
import com.application.beans.FcmTuple;

public class TargetedListener implements DatabaseListener
{
    public final FCMNotificationService service;
    public final FcmTuple tuple;
    public final int type;

    public TargetedListener(FCMNotificationService service, FcmTuple tuple, int type)
    {
        this.service = service;
        this.tuple = tuple;
        this.type = type;
    }

    @Override
    public void onCompleteAction(Object result)
    {
        // The Handler uses the main looper, so the task runs on the main thread 15000 ms after the
        // save completes.
        new Handler(Looper.getMainLooper()).postDelayed(new TargetedNotifyTask(this), 15000);
    }
}
