/*
 * Sends a decline-style module action for one broadcast and delivers the reply to
 * DeclineResultRunnable on the UI thread. Archived broadcasts send nothing, and offline devices
 * only see the no-connection message.
 */
package com.application.ui.activity.event_conference;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.utils.ApplicationLoader;

import unnamed.ActivityUtils;
import unnamed.ApiRequestFactory;
import unnamed.AppUtils;
import unnamed.HttpClient2;
import unnamed.JsonObject2;
import unnamed.Logger;

/**
 * Sends the decline/cancel action and hands the reply to DeclineResultRunnable on the UI thread.
 * Any exception in run is logged and reported to the user with the connection message.
 */
public class DeclineRunnable implements Runnable {
    public final NewEventDetailActivity _NewEventDetailActivity;
    public final String moduleId;
    public final String broadcastId;
    public final String rsvp;
    public final String data;
    /**
     * isRefresh gates whether the reply is handled; isGoing is forwarded as the isAddSuccess
     * choice, which declineEvent sets to false.
     */
    public final boolean isRefresh;
    public final boolean isGoing;

    public DeclineRunnable(NewEventDetailActivity newEventDetailActivity, String moduleId, String broadcastId, String rsvp, String data, boolean isRefresh, boolean isGoing) {
        this._NewEventDetailActivity = newEventDetailActivity;
        this.moduleId = moduleId;
        this.broadcastId = broadcastId;
        this.rsvp = rsvp;
        this.data = data;
        this.isRefresh = isRefresh;
        this.isGoing = isGoing;
    }

    @Override
    public void run() {
        try {
            // Only an archived Universal stops the call; a null one lets it proceed.
            if ((NewEventDetailActivity.getUniversal(_NewEventDetailActivity) != null && NewEventDetailActivity.getUniversal(_NewEventDetailActivity).getIsArchived()))
                return;
            Logger.info(NewEventDetailActivity.getTag(), moduleId + " : " + broadcastId + " -> " + rsvp);
            // The moduleId field is used only in log lines; the request takes the activity's
            // moduleId through getModuleId.
            JsonObject2 request = ApiRequestFactory.buildModuleActionRequest(
                    broadcastId,
                    NewEventDetailActivity.getModuleId(_NewEventDetailActivity),
                    rsvp,
                    data
            );
            // Connectivity is checked once before sending; when offline nothing is retried.
            if (AppUtils.isNetworkConnected()) {
                // The reply text is used immediately to build the result runnable and may be
                // empty.
                String s = HttpClient2.sendRequest(3, "https://app.example/api/statistics", request, NewEventDetailActivity.getTag(), null, null);
                _NewEventDetailActivity.runOnUiThread(new DeclineResultRunnable(this,s));
            } else {
                ActivityUtils.showMessage(this._NewEventDetailActivity, LanguagesKeySet.getInstance().getApp_no_internet_connection(ApplicationLoader.getInstance().getResources().getString(R.string._no_internet_connection)));
            }
        } catch (Exception e) {
            // Failures reuse the no-connection message whatever the exception was.
            Logger.info(NewEventDetailActivity.getTag(), moduleId + " : " + broadcastId + " -> " + e);
            ActivityUtils.showMessage(this._NewEventDetailActivity, LanguagesKeySet.getInstance().getApp_no_internet_connection(ApplicationLoader.getInstance().getResources().getString(R.string._no_internet_connection)));
        }
    }
}
