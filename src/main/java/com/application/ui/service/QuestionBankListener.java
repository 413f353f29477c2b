/*
 * Completion callback for one element saved by FCMNotificationService.parseAssessment. One
 * instance exists per element, so each completed save schedules its own QuestionBankNotifyTask
 * with this tuple and type.
 */
package com.application.ui.service;

import android.os.Handler;
import android.os.Looper;

import com.application.beans.DatabaseListener;
import com.application.beans.FcmTuple;

public class QuestionBankListener implements DatabaseListener
{
    public final FCMNotificationService service;
    public final FcmTuple tuple;
    public final int type;

    public QuestionBankListener(FCMNotificationService service, FcmTuple tuple, int type)
    {
        this.service = service;
        this.tuple = tuple;
        this.type = type;
    }

    @Override
    public void onCompleteAction(Object result)
    {
        // Runs the task on the main thread 15000 ms (15 s) after this element's save completes.
        new Handler(Looper.getMainLooper()).postDelayed(new QuestionBankNotifyTask(this), 15000);
    }
}
