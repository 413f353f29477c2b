/*
 * Clears the activity's submitting flag, then either schedules an offline sync and hands the raw
 * body to the activity, or reads status_code from the JSON body. A 401 shows a toast and returns;
 * any other code resubmits the questions on the IO dispatcher and, on true, has the activity parse
 * again.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import android.widget.Toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppUtils
import unnamed.JsonObject2
import unnamed.Logger

/**
 * ParseStatusCodeCoroutine - Coroutine for parsing status code from response.
 */
class ParseStatusCodeCoroutine(
    private val activity: OnboardingQuizActivityNewUI,
    private val isOffline: Boolean,
    private val isOnline: Boolean,
    private val responseBody: String?
) {

    suspend operator fun invoke() {
        activity.isSubmitting = false
        if (isOffline || isOnline) {
            AppUtils.scheduleOfflineSync(activity, 108)
            activity.parseDataFromApi(responseBody, false, isOnline)
        } else {
            try {
                // A null body makes !! throw, which the catch below logs like any JSON error.
                val jsonResponse: JsonObject2 = JsonObject2(responseBody!!)
                if (jsonResponse.has("status_code")) {
                    val statusCode: Int = jsonResponse.getInt("status_code")
                    Logger.log(OnboardingQuizActivityNewUI.TAG, "Successfully extracted status_code: $statusCode")

                    if (statusCode == 401) {
                        Toast.makeText(activity, "Session Expired", Toast.LENGTH_SHORT).show()
                        return
                    } else {
                        // The submission runs off the main thread, and the toast and parse calls
                        // stay in the caller's context.
                        val isSessionValid: Boolean = withContext(Dispatchers.IO) {
                            SubmitAnswersCoroutine(activity)()
                        }
                        if (isSessionValid) {
                            activity.parseDataFromApi("null", true, false)
                        }
                    }
                } else {
                    Logger.log(OnboardingQuizActivityNewUI.TAG, "'status_code' field not found in JSON response.")
                }
            } catch (e: Exception) {
                // Rethrown so that cancelling the coroutine still propagates instead of being
                // logged as a parse failure.
                if (e is CancellationException) throw e
                Logger.log(OnboardingQuizActivityNewUI.TAG, "Error parsing JSON to get status_code: $e")
            }
        }
        activity.isDestroyed
    }
}
