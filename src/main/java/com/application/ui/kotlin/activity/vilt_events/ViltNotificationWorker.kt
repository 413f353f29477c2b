/*
 * WorkManager job that reads a reminder's title, message, session id, module id and reminder index
 * from its input data. It passes them to ActivityUtils.showSessionReminderNotification and then
 * reports success.
 */
package com.application.ui.kotlin.activity.vilt_events

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.ActivityUtils

class ViltNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {

        // Any key may be absent, so each read has a fallback: default text for the title and
        // message, session id 0, module id "0" and reminder index 1.
        val title = inputData.getString("TITLE") ?: "Session Update"
        val message = inputData.getString("MESSAGE") ?: "Your session is ending soon."
        val sessionId = inputData.getInt("SESSION_ID", 0)
        val moduleId = inputData.getString("moduleId") ?: "0"
        val reminderIndex = inputData.getInt("REMINDER_INDEX", 1)

        ActivityUtils.showSessionReminderNotification(
            applicationContext,
            title,
            message,
            sessionId,
            moduleId,
            reminderIndex
        )

        return Result.success()
    }
}
