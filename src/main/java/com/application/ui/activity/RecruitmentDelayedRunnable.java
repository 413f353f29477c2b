/*
 * Opens the broadcast in "Recruitment" mode once RecruitmentListener's 15-second delay ends. This
 * path sends no stats report.
 */
package com.application.ui.activity;

public class RecruitmentDelayedRunnable implements Runnable {

    public final RecruitmentListener listener;

    public RecruitmentDelayedRunnable(RecruitmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // parseInt throws on a null or non-numeric broadcast or module ID.
        listener.sdk.openBroadcast(
                Integer.parseInt(listener.tuple.getBroadcastID()),
                Integer.parseInt(listener.tuple.getModuleID()),
                "Recruitment",
                listener.flag,
                listener.tuple.getTitle()
        );
    }
}
