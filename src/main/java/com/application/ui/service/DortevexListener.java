package com.application.ui.service;

import android.os.Handler;
import android.os.Looper;

import com.application.beans.DatabaseListener;
import com.application.beans.FcmTuple;

/**
 * Save callback for dortevex content. It ignores the result and posts DortevexNotifyTask 15 seconds
 * after the save completes.
 */
public class DortevexListener implements DatabaseListener
{
    public final FCMNotificationService service;
    public final FcmTuple tuple;
    public final int type;

    public DortevexListener(FCMNotificationService service, FcmTuple tuple, int type)
    {
        this.service = service;
        this.tuple = tuple;
        this.type = type;
    }

    @Override
    public void onCompleteAction(Object result)
    {
        new Handler(Looper.getMainLooper()).postDelayed(new DortevexNotifyTask(this), 15000);
    }
}
