/*
 * Handles the server reply once an answer submission finishes. It first clears the activity's
 * submitting flag, then picks a path. Error replies and replies that came from a notification go
 * straight to handleApiResponse. Otherwise the JSON body is parsed for status_code. A 401 shows a
 * toast and stops there. Any other code runs ValidateAnswersCoroutine on the IO dispatcher and
 * reports success if that returns true. Parse failures fall back to handleApiResponse with the raw
 * reply.
 */
package com.application.ui.mvvm.assessment

import android.widget.Toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.JsonObject2
import unnamed.Logger

class StatusCodeParseCoroutine(
    private val activity: NewOnboardingQuizActivity,
    private val isError: Boolean,
    private val fromNotification: Boolean,
    private val parsedJson: String?
) {
    suspend operator fun invoke() {
        NewOnboardingQuizActivity.setSubmitting(activity, false)
        // Either flag skips status-code parsing, and the raw reply is passed on with success false
        // and the notification flag unchanged.
        if (isError || fromNotification) {
            NewOnboardingQuizActivity.handleApiResponse(activity, parsedJson, false, fromNotification)
        } else {
            try {
                // A null parsedJson throws here and lands in the catch below, so it is reported as
                // a failed response.
                val jsonObject = JsonObject2(parsedJson!!)
                // A missing status_code is only logged, and nothing is reported to
                // handleApiResponse in that case.
                if (!jsonObject.has("status_code")) {
                    Logger.log(NewOnboardingQuizActivity.TAG, "'status_code' field not found in JSON response.")
                } else {
                    val statusCode = jsonObject.getInt("status_code")
                    Logger.log(NewOnboardingQuizActivity.TAG, "Successfully extracted status_code: $statusCode")
                    when (statusCode) {
                        // For example, {"status_code":401} shows the toast and returns without
                        // validating or calling handleApiResponse.
                        401 -> {
                            Toast.makeText(activity, "Session Expired", Toast.LENGTH_SHORT).show()
                            return
                        }
                        else -> {
                            // Any non-401 code, such as 200 or 500, triggers validation, and
                            // withContext runs it on Dispatchers.IO rather than the calling
                            // dispatcher.
                            val validationResult =
                                withContext(Dispatchers.IO) {
                                    ValidateAnswersCoroutine(
                                        activity
                                    )()
                                }
                            // A false result reports nothing, and the submitting flag was already
                            // cleared at the top.
                            if (validationResult) {
                                NewOnboardingQuizActivity.handleApiResponse(activity, "null", true, false)
                                NewOnboardingQuizActivity.setSubmitting(activity, false)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Cancellation must propagate instead of being treated as a parse error, or a
                // cancelled job would go on to report a failed response.
                if (e is CancellationException) throw e
                Logger.log(NewOnboardingQuizActivity.TAG, "Error parsing JSON to get status_code: $e")
                NewOnboardingQuizActivity.handleApiResponse(activity, parsedJson, false, fromNotification)
            }
        }
        activity.isDestroyed
    }
}
