/*
 * Handles each ResultState that the activity's view model emits by updating
 * CourseDetailsActivity's bindings. Loading only logs. Success passes the data to setCourseData
 * and fills or hides the description dialog. Empty hides the loader and shows a no-connection
 * message. Failure hides the loader, then either flags the app as unauthorized or shows a toast
 * and goes back.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

import android.text.Html
import android.view.View
import android.widget.Toast

import com.application.utils.ApplicationLoader

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import androidx.lifecycle.lifecycleScope
import unnamed.Logger
import unnamed.ResultState

/**
 * Class for collecting the state of new course data.
 *
 * @param activity The activity for which this class is created.
 */
class CourseStateCollector(private val activity: CourseDetailsActivity) : FlowCollector<ResultState> {
    /**
     * The emitting flow waits until handleState returns, so any delay inside it also holds back
     * the next state.
     */
    override suspend fun emit(value: ResultState) {
        handleState(value)
    }

    private suspend fun handleState(state: ResultState) {
        when (state) {
            is ResultState.Loading -> {
                Logger.log(CourseDetailsActivity.TAG, " Broadcasts isLoading ----====>>>> $state")
            }

            is ResultState.Success -> with(state) {
                Logger.log(CourseDetailsActivity.TAG, " Fetch New Course Details => ${state.data}")
                // Runs in its own coroutine, so the description below is updated without waiting
                // for setCourseData.
                activity.lifecycleScope.launch {
                    activity.setCourseData(data)
                }
                // isNullOrEmpty covers both null and "". INVISIBLE hides the icon but, unlike
                // GONE, keeps its space in the layout.
                if (data.description.isNullOrEmpty()) {
                    activity.fragmentCourseDetailsNewBinding.ivCourseDescDialog.visibility = View.INVISIBLE
                } else {
                    if (data.description != null) {
                        // The description is parsed as HTML before it is put in the dialog text.
                        activity.courseDescriptionDialogBinding.tvCustomCourseDescriptionDialog.text =
                            Html.fromHtml(data.description, Html.FROM_HTML_MODE_LEGACY)
                        activity.fragmentCourseDetailsNewBinding.ivCourseDescDialog.visibility = View.VISIBLE
                    }
                }
            }

            is ResultState.Empty -> {
                activity.fragmentCourseDetailsNewBinding.pbCourseListLoader.visibility = View.GONE
                activity.fragmentCourseDetailsNewBinding.fragmentEmptyLayout.visibility = View.VISIBLE
                activity.includedLayoutBinding.layoutEmptyMessageTv.text =
                    "No Internet Connection Please connect to the internet to avail latest course"
                activity.includedLayoutBinding.layoutEmpty.visibility = View.VISIBLE
            }

            is ResultState.Failure -> {
                // This suspends the collector for one second before the loader is hidden.
                delay(1000L)
                activity.fragmentCourseDetailsNewBinding.pbCourseListLoader.visibility = View.GONE
                Logger.log(CourseDetailsActivity.TAG, " -- ${state.exception}")
                // The message must equal "HTTP 401 " exactly, trailing space included. Any other
                // message, such as "HTTP 404 ", goes to the toast branch instead.
                if (state.exception.message == "HTTP 401 ") {
                    ApplicationLoader.getInstance().appComponent.setUnauthorized(true)
                } else {
                    Toast.makeText(
                        activity,
                        state.exception.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                    // The toast is shown first, and after three seconds a back press is
                    // dispatched.
                    delay(3000L)
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }

            else -> {}
        }
    }
}
