/*
 * Sends one accept-style module action for a broadcast and posts the reply to AcceptResultRunnable
 * through runOnUiThread. It stops early when the activity's Universal is archived, resolves the
 * module id, builds the body with ApiRequestFactory.buildModuleActionRequest and sends it with
 * HttpClient2.sendRequest. The isRefresh and isGoing flags are only carried along for the result
 * handler.
 */
package com.application.ui.activity.event_conference;

import android.text.TextUtils;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.utils.ApplicationLoader;

import unnamed.ActivityUtils;
import unnamed.ApiRequestFactory;
import unnamed.AppUtils;
import unnamed.HttpClient2;
import unnamed.JsonObject2;
import unnamed.Logger;

public class AcceptRunnable implements Runnable {
    public final NewEventDetailActivity _NewEventDetailActivity;
    public final String category;
    public final String broadcastId;
    public final String rsvp;
    public final String moduleId;
    public final String data;
    /**
     * isRefresh decides whether AcceptResultRunnable acts on the reply at all; isGoing is passed
     * on as the booking-or-release choice for showRsvpResponse.
     */
    public final boolean isRefresh;
    public final boolean isGoing;

    public AcceptRunnable(NewEventDetailActivity newEventDetailActivity, String category, String broadcastId, String rsvp, String moduleId, String data, boolean isRefresh, boolean isGoing) {
        this._NewEventDetailActivity = newEventDetailActivity;
        this.category = category;
        this.broadcastId = broadcastId;
        this.rsvp = rsvp;
        this.moduleId = moduleId;
        this.data = data;
        this.isRefresh = isRefresh;
        this.isGoing = isGoing;
    }

    @Override
    public void run() {
        try {
            // A null Universal does not block the request; only an archived one does, and then
            // nothing is sent or shown.
            if ((NewEventDetailActivity.getUniversal(_NewEventDetailActivity) != null && NewEventDetailActivity.getUniversal(_NewEventDetailActivity).getIsArchived()))
                return;
            Logger.info(NewEventDetailActivity.getTag(), "updateUserReportApi 5 : " + category + " : " + broadcastId + " -> " + rsvp);
            // An empty or null moduleId falls back to the id AppUtils.getModuleTypeId maps from
            // category, turned into a string.
            String updatedModuleId = !TextUtils.isEmpty(moduleId) ? moduleId : String.valueOf(AppUtils.getModuleTypeId(category));
            JsonObject2 request = ApiRequestFactory.buildModuleActionRequest(
                    broadcastId,
                    updatedModuleId,
                    rsvp,
                    data
            );
            // Offline, only a message is shown and nothing is retried. Any exception in run is
            // logged and reported to the user with the same message.
            if (AppUtils.isNetworkConnected()) {
                // The returned text is used right away to build the result runnable, so the
                // request has completed by the next line; it may be empty, which the result
                // runnable handles separately.
                String s = HttpClient2.sendRequest(1, "https://app.example/api/statistics", request, NewEventDetailActivity.getTag(), null, null);
                _NewEventDetailActivity.runOnUiThread(new AcceptResultRunnable(this, s));
            } else {
                ActivityUtils.showMessage(this._NewEventDetailActivity, LanguagesKeySet.getInstance()
                        .getApp_no_internet_connection(ApplicationLoader.getInstance()
                                .getResources().getString(R.string._no_internet_connection)));
            }
        } catch (Exception e) {
            Logger.info(NewEventDetailActivity.getTag(), "updateUserReportApi failed : " + e);
            ActivityUtils.showMessage(this._NewEventDetailActivity, LanguagesKeySet.getInstance()
                    .getApp_no_internet_connection(ApplicationLoader.getInstance()
                            .getResources().getString(R.string._no_internet_connection)));
        }
    }
}
