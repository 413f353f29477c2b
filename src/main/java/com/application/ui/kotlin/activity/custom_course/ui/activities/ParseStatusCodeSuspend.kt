/*
 * Handles a quiz submission response. Offline or offline-cache responses schedule an offline sync
 * and go straight to parseDataFromApi. Online responses are parsed for a status_code. A 401 shows
 * a session-expired toast and stops. Any other code posts the activity's questions on the IO
 * dispatcher, and on success asks the activity to parse again. Parse and post failures are logged
 * and shown as a toast.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

import android.widget.Toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppUtils
import unnamed.JsonObject2
import unnamed.Logger

suspend fun parseStatusCodeSuspend(quizActivity: QuizActivityNewUI, inOffline: Boolean, inOfflineCache: Boolean, jsonString: String?) {
    // Cleared first so the flag is reset on every path, including the early 401 return and
    // failures.
    quizActivity.submittingFeedback = false

    if (inOffline || inOfflineCache) {
        AppUtils.scheduleOfflineSync(quizActivity, 108)
        quizActivity.parseDataFromApi(jsonString.orEmpty(), false, inOfflineCache)
    } else {
        try {
            // A null jsonString throws here and is logged and reported to the user by the catch below.
            val jsonObject = JsonObject2(jsonString!!)
            if (jsonObject.has("status_code")) {
                val statusCode = jsonObject.getInt("status_code")
                Logger.log(QuizActivityNewUI.tag, "Successfully extracted status_code: " + statusCode)

                if (statusCode == 401) {
                    Toast.makeText(quizActivity, "Session Expired", Toast.LENGTH_SHORT).show()
                    return
                }

                val success = withContext(Dispatchers.IO) {
                    val questionList = quizActivity.questions
                    quizActivity.postAnswers(questionList, false)
                }

                if (success) {
                    quizActivity.parseDataFromApi("null", true, false)
                }
            } else {
                Logger.log(QuizActivityNewUI.tag, "'status_code' field not found in JSON response.")
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not logged or reported as a failed
            // submission.
            throw e
        } catch (e: Exception) {
            Logger.log(QuizActivityNewUI.tag, "Error parsing JSON to get status_code: $e")
            Toast.makeText(quizActivity, "Submission failed", Toast.LENGTH_SHORT).show()
        }
    }

    if (quizActivity.isDestroyed()) {
        return
    }
}
