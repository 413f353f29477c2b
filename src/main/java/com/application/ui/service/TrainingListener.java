/*
 * Completion callback for the saveQuizWithCourseData call in FCMNotificationService.parseTraining.
 * It ignores the result and schedules TrainingNotifyTask with this object's tuple and content type
 * id.
 */
package com.application.ui.service;

import android.os.Handler;
import android.os.Looper;

import com.application.beans.DatabaseListener;
import com.application.beans.FcmTuple;

public class TrainingListener implements DatabaseListener
{
    public final FCMNotificationService service;
    public final FcmTuple tuple;
    public final int type;

    public TrainingListener(FCMNotificationService service, FcmTuple tuple, int type)
    {
        this.service = service;
        this.tuple = tuple;
        this.type = type;
    }

    @Override
    public void onCompleteAction(Object result)
    {
        // Runs the task on the main thread 15000 ms (15 s) after the save completes.
        new Handler(Looper.getMainLooper()).postDelayed(new TrainingNotifyTask(this), 15000);
    }
}
