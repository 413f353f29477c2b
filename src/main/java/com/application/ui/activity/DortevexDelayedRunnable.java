/*
 * Second half of the dortevex path: DortevexListener posts this runnable, which reads that
 * listener's sdk, tuple and flag only when it finally runs.
 */
package com.application.ui.activity;

/**
 * Posted by DortevexListener. Opens the broadcast as "dortevex", with no stats report.
 */
public class DortevexDelayedRunnable implements Runnable {

    public final DortevexListener listener;

    public DortevexDelayedRunnable(DortevexListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // parseInt throws NumberFormatException on a null or non-numeric broadcast or module ID,
        // and the exception is raised on the handler's thread.
        listener.sdk.openBroadcast(
                Integer.parseInt(listener.tuple.getBroadcastID()),
                Integer.parseInt(listener.tuple.getModuleID()),
                "dortevex",
                listener.flag,
                listener.tuple.getTitle()
        );
    }
}
