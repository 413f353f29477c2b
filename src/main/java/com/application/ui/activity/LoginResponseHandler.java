/*
 * Receives the configuration reply requested by fetchConfigurations. A valid reply is always
 * stored as the login configuration, and it is applied to the activity at once only when
 * forceRefresh was set; otherwise the stored copy is applied on the activity's next resume. An
 * invalid reply shows an error dialog whose RetryHandler repeats the request with the same flag.
 */
package com.application.ui.activity;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.utils.ApplicationLoader;

import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.Logger;

public class LoginResponseHandler implements ApiRequestTask.ApiResponseListener {

    /**
     * Public and final so RetryHandler can repeat the request on the same activity with the same
     * flag.
     */
    public final ConfiguredLoginActivity activity;
    public final boolean forceRefresh;

    public LoginResponseHandler(ConfiguredLoginActivity activity, boolean forceRefresh) {
        this.activity = activity;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (AppUtils.isModuleValid(response)) {
                ApplicationLoader.getInstance().getAppComponent().setLoginConfiguration(response);

                if (forceRefresh) {
                    activity.applyLoginConfig(response);
                }

            } else {
                ActivityUtils.showDialog(
                        activity,
                        "Error",
                        LanguagesKeySet.getInstance()
                                .getApp_check_your_internet_connection(
                                        activity.getString(R.string.app_check_your_internet_connection)
                                ),
                        "Retry",
                        new RetryHandler(this)
                );
            }
        } catch (Exception e) {
            Logger.error(ConfiguredLoginActivity.LOG_TAG, e);
        }
    }
}
