/*
 * Handles the login configuration response: one that fails the validity check opens an error
 * dialog whose retry button refetches through RetryCallback with the same flag, while a valid one
 * is stored application-wide and, when the handler was built with the login flag, also handed to
 * the activity. Any exception during this handling is logged and not rethrown.
 */
package com.application.ui.activity.login;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.utils.ApplicationLoader;

import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.Logger;

class LoginResponseHandler implements ApiRequestTask.ApiResponseListener {
    final boolean loginAfterFetch;
    final ConfiguredLoginActivityNew activity;

    LoginResponseHandler(ConfiguredLoginActivityNew parent, boolean login) {
        this.activity = parent;
        this.loginAfterFetch = login;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (!AppUtils.isModuleValidSafely(response)) {
                ActivityUtils.showActionDialog(activity, "Error",
                        LanguagesKeySet.getInstance().getApp_check_your_internet_connection(activity.getString(R.string.app_check_your_internet_connection)), "Retry", new RetryCallback(this));


                return;
            }

            ApplicationLoader.getInstance().getAppComponent().setLoginConfiguration(response);

            // Storage above happens either way; only the activity update depends on the flag.
            if (loginAfterFetch) {
                ConfiguredLoginActivityNew.setLoginConfig(activity, response);
            }
        } catch (Exception e) {
            Logger.error(ConfiguredLoginActivityNew.getLogTag(), e);
        }
    }
}
