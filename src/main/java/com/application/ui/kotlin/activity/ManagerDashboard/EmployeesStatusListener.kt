/*
 * Turns the employees-status response into the manager dashboard's list for one status tab.
 * ManagerDashboardUserListKT creates one listener per request, bound to the requested status. On
 * success the listener reads the matching array under "data". It then toggles the activity's
 * public emptyCard and remindAllView, rebuilds the activity's selected-id list, and hands the
 * built rows to setupRecycler. Remind all later reads those ids, so this listener is the only
 * place in these files that fills that list.
 */
package com.application.ui.kotlin.activity.ManagerDashboard

import android.view.View
import com.application.beans.ResponseListener
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import unnamed.AppUtils
import unnamed.EmployeeItem
import unnamed.Logger

/**
 * status is the lowercase key the activity sent ("completed", "pending" or "inprogress"), and
 * activity is the screen whose views and id list get updated.
 */
class EmployeesStatusListener(
    private val status: String,
    private val activity: ManagerDashboardUserListKT
) : ResponseListener {

    /**
     * A failure only closes the dialog, so the list, empty card and stored ids from the previous
     * response stay on screen.
     */
    override fun onFailureResponse(message: String) {
        AppUtils.dismissDialog()
    }

    override fun onSuccessResponse(response: String) {
        AppUtils.dismissDialog()

        // Gson throws if the body is not JSON or its root is not an object, and nothing in this
        // method catches that.
        val rootObject = JsonParser.parseString(response).asJsonObject

        // If "data" is missing or JSON null, the method returns early after the dialog is closed,
        // and the previous list and ids stay unchanged.
        if (!rootObject.has("data") || rootObject.get("data").isJsonNull) return

        val dataObj = rootObject.getAsJsonObject("data")

        // Select correct JSON array based on status
        val dataArray = when {
            // Comparison ignores case, but the keys inside data are capitalised ("Completed",
            // "Pending", "InProgress"). This branch leaves remindAllView alone because
            // onCompletedClick already hides it.
            status.equals("completed", true) ->
                dataObj.getAsJsonArray("Completed")

            status.equals("pending", true) -> {
                val arr = dataObj.getAsJsonArray("Pending")
                // Remind all is offered only when there is at least one pending employee to
                // remind.
                if (arr.size() > 0)
                    activity.remindAllView.visibility = View.VISIBLE
                else
                    activity.remindAllView.visibility = View.GONE
                arr
            }

            status.equals("inprogress", true) -> {
                val arr = dataObj.getAsJsonArray("InProgress")
                // Same rule as the pending branch: zero in-progress rows hides Remind all.
                if (arr.size() > 0)
                    activity.remindAllView.visibility = View.VISIBLE
                else
                    activity.remindAllView.visibility = View.GONE
                arr
            }

            else -> JsonArray()
        }

        if (dataArray.isJsonArray) {

            // Any other status falls to the empty JsonArray above, so it shows the empty card and
            // an empty list.
            if (dataArray.size() > 0)
                activity.emptyCard.visibility = View.GONE
            else
                activity.emptyCard.visibility = View.VISIBLE

            val userList = ArrayList<EmployeeItem>()
            // A fresh list is installed before the loop so ids from the previously viewed tab
            // never reach Remind all.
            activity.setSelectedEmployeeIds(ArrayList())

            for (i in 0 until dataArray.size()) {

                println("i: $i")

                val obj = dataArray[i].asJsonObject

                // A JSON-null EmployeeID becomes 0 and null names or picture URLs become "", so
                // each row always has non-null values.
                val employeeId = if (!obj.get("EmployeeID").isJsonNull) obj.get("EmployeeID").asInt else 0
                val emp = EmployeeItem(
                    employeeId,
                    if (!obj.get("EmployeeName").isJsonNull) obj.get("EmployeeName").asString else "",
                    if (!obj.get("EmployeeProfilePictureURL").isJsonNull)
                        obj.get("EmployeeProfilePictureURL").asString
                    else ""
                )

                userList.add(emp)

                Logger.debug(ManagerDashboardUserListKT.TAG, employeeId.toString())
                // The getter returns the list installed above, so ids 5 and 9 end as ["5","9"],
                // which onRemindAllClick turns into "[5, 9]".
                activity.getSelectedEmployeeIds().add(employeeId.toString())
            }


            // The rows and the status are passed together, and each call replaces the adapter
            // instead of appending to it.
            activity.setupRecycler(userList, status)

            Logger.debug(ManagerDashboardUserListKT.TAG, "-----")
        }
    }
}
