/*
 * Runnable that, when run on the login activity, hides its bottom layout and submit button and
 * then ends the whole process with exit status zero.
 */
package com.application.ui.activity.login;

import android.view.View;

/**
 * Defines a task that exits the app
 */
class ExitAppTask implements Runnable {
    private final ConfiguredLoginActivityNew activity;

    ExitAppTask(ConfiguredLoginActivityNew parent) {
        activity = parent;
    }

    @Override
    public void run() {
        ConfiguredLoginActivityNew.getBottomLayout(activity).setVisibility(View.GONE);
        ConfiguredLoginActivityNew.getSubmitButton(activity).setVisibility(View.GONE);
        System.exit(0);
    }
}
