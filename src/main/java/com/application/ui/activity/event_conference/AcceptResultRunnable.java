/*
 * Handles the server reply of an AcceptRunnable on the UI thread, passing a non-empty reply to the
 * activity for parsing and state updates.
 */
package com.application.ui.activity.event_conference;

import android.text.TextUtils;

import com.application.beans.LanguagesKeySet;

import unnamed.ActivityUtils;

public class AcceptResultRunnable implements Runnable {
    public final AcceptRunnable _AcceptRunnable;
    public final String response;

    public AcceptResultRunnable(AcceptRunnable acceptRunnable, String response) {
        this._AcceptRunnable = acceptRunnable;
        this.response = response;
    }

    @Override
    public void run() {
        // When the request was sent without isRefresh, the reply is dropped; an empty reply only
        // shows the booking text, with no local change.
        if (_AcceptRunnable.isRefresh) {
            if (!TextUtils.isEmpty(response))
                NewEventDetailActivity.handleRsvpResult(this._AcceptRunnable._NewEventDetailActivity, response, _AcceptRunnable.isGoing);
            else
                ActivityUtils.showMessage(_AcceptRunnable._NewEventDetailActivity, LanguagesKeySet.getInstance().getApp_your_seat_has_been_booked_for_this_conference("Your seat has been booked for this conference."));
        }
    }


}
