/*
 * Opens the broadcast in "QuestionBank" mode once QuestionBankListener's 15-second delay ends.
 * Unlike the award or event paths, it sends no stats report.
 */
package com.application.ui.activity;

public class QuestionBankDelayedRunnable implements Runnable {

    public final QuestionBankListener listener;

    public QuestionBankDelayedRunnable(QuestionBankListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // parseInt throws on a null or non-numeric broadcast or module ID.
        listener.sdk.openBroadcast(
                Integer.parseInt(listener.tuple.getBroadcastID()),
                Integer.parseInt(listener.tuple.getModuleID()),
                "QuestionBank",
                listener.flag,
                listener.tuple.getTitle()
        );
    }
}
