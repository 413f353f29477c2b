/*
 * Reports the reminder request's result: both callbacks first close the AppUtils dialog, then a
 * failure shows the extracted message through ActivityUtils and a success shows a short Toast.
 */
package com.application.ui.kotlin.activity.ManagerDashboard

import android.widget.Toast
import com.application.beans.ResponseListener
import unnamed.ActivityUtils
import unnamed.AppUtils

class ReminderSendListener(private val activity: ManagerDashboardUserListKT) : ResponseListener {

    override fun onFailureResponse(message: String) {
        AppUtils.dismissDialog()
        val msg = AppUtils.extractMessageSafe(message)
        ActivityUtils.showMessage(activity, msg)
    }

    override fun onSuccessResponse(message: String) {
        AppUtils.dismissDialog()
        // The empty-string prefix makes the toast text a String even when the extracted message is
        // null.
        val msg = "" + AppUtils.extractSuccessMessage(message)
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }
}
