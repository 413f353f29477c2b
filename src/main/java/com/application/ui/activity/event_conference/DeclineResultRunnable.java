/*
 * Handles a DeclineRunnable reply on the UI thread, passing a non-empty reply to the activity
 * together with the runnable's isGoing flag.
 */
package com.application.ui.activity.event_conference;

import android.text.TextUtils;

import com.application.beans.LanguagesKeySet;

import unnamed.ActivityUtils;

public class DeclineResultRunnable implements Runnable {
    public final DeclineRunnable declineRunnable;
    public final String response;

    public DeclineResultRunnable(DeclineRunnable declineRunnable, String s) {
        this.declineRunnable=declineRunnable;
        this.response=s;
    }

    @Override
    public void run() {
        // Without isRefresh the reply is ignored; an empty reply shows only the seat-released text
        // and changes no local state.
        if (declineRunnable.isRefresh) {
            if (!TextUtils.isEmpty(response))
                NewEventDetailActivity.handleRsvpResult(declineRunnable._NewEventDetailActivity, response, declineRunnable.isGoing);
            else
                ActivityUtils.showMessage(declineRunnable._NewEventDetailActivity, LanguagesKeySet.getInstance().getApp_your_seat_has_been_released_from_this_conference("Your seat has been released from this conference."));
        }
    }
}
