/*
 * Keeps the open target, tuple and flag until a database callback, then schedules
 * RecruitmentDelayedRunnable to open the recruitment broadcast.
 */
package com.application.ui.activity;

import android.os.Handler;

import com.application.beans.DatabaseListener;
import com.application.beans.FcmTuple;

public class RecruitmentListener implements DatabaseListener {

    public final RedirectionFromSDK sdk;
    public final FcmTuple tuple;
    public final int flag;

    public RecruitmentListener(RedirectionFromSDK sdk, FcmTuple tuple, int flag) {
        this.sdk = sdk;
        this.tuple = tuple;
        this.flag = flag;
    }

    @Override
    public void onCompleteAction(Object o) {
        // The argument is unused. new Handler() takes this thread's Looper, and the runnable runs
        // there after 15000 ms.
        new Handler().postDelayed(
            new RecruitmentDelayedRunnable(this),
            15000L
        );
    }
}
