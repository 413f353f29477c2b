/*
 * Collects the view model's course-details flow for as long as the calling coroutine runs and
 * updates the course details screen for each ResultState. Success launches loadCourseDetailsStatic
 * in the activity's lifecycleScope and also shows or hides the description icon. Empty swaps the
 * loader for an empty-state message. Failure either marks the session expired or toasts the error,
 * then hides the loader. Loading is only logged.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import android.text.Html
import android.view.View
import android.widget.Toast
import com.application.utils.ApplicationLoader
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import unnamed.Logger
import unnamed.ResultState

class StateFlowCollectCoroutine(
    private val activity: OnboardingCourseDetailsActivity,
) {
    suspend operator fun invoke() {
        val viewModel = OnboardingCourseDetailsActivity.getViewModel(activity)
        // collect handles values one at a time, so a slow handler delays the next state. It
        // returns only if the flow completes or the calling coroutine is cancelled.
        viewModel.courseDetailsFlow
            .collect(object :
                FlowCollector<ResultState> {
                override suspend fun emit(value: ResultState) {
                    collectState(value)
                }

                private suspend fun collectState(value: ResultState) {
                    when (value) {
                        is ResultState.Loading -> {
                            Logger.log(OnboardingCourseDetailsActivity.TAG, " Broadcasts isLoading ----====>>>> " + value)
                        }
                        is ResultState.Success -> {
                            Logger.log(OnboardingCourseDetailsActivity.TAG, " Fetch New Course Details => " + value.data)
                            // Launching a separate job in lifecycleScope ties the load to the
                            // activity's lifecycle. It also lets the collector move on to the
                            // description at once instead of waiting for the load to finish.
                            activity.lifecycleScope.launch {
                                OnboardingCourseDetailsActivity.loadCourseDetailsStatic(activity, value.data)
                            }
                            val desc = value.data.description
                            // Unlike CourseDescriptionCoroutine, an empty description also hides
                            // the icon, because "" fails the length check and takes the else
                            // branch.
                            if (desc != null && desc.length != 0) {
                                OnboardingCourseDetailsActivity.getDescriptionBinding(activity).tvCustomCourseDescriptionDialog.text =
                                    Html.fromHtml(value.data.description, Html.FROM_HTML_MODE_LEGACY)
                                OnboardingCourseDetailsActivity.getFragmentBinding(activity).ivCourseDescDialog.visibility =
                                    View.VISIBLE
                            } else {
                                OnboardingCourseDetailsActivity.getFragmentBinding(activity).ivCourseDescDialog.visibility =
                                    View.INVISIBLE
                            }
                        }
                        is ResultState.Empty -> {
                            // The progress bar is hidden first. Then both the fragment's empty
                            // layout and the included layout's message view are made visible.
                            OnboardingCourseDetailsActivity.getFragmentBinding(activity).pbCourseListLoader.visibility =
                                View.GONE
                            OnboardingCourseDetailsActivity.getFragmentBinding(activity).fragmentEmptyLayout.visibility =
                                View.VISIBLE
                            OnboardingCourseDetailsActivity.getIncludedLayoutBinding(activity).layoutEmptyMessageTv.text =
                                "No data found"
                            OnboardingCourseDetailsActivity.getIncludedLayoutBinding(activity).layoutEmpty.visibility =
                                View.VISIBLE
                        }
                        is ResultState.Failure -> {
                            Logger.log(OnboardingCourseDetailsActivity.TAG, " -- " + value.error)
                            // This is an exact string match. A message of "HTTP 401" without the
                            // trailing space, or a null message, goes to the toast branch instead,
                            // where null shows as "null".
                            if (value.error.message == "HTTP 401 ") {
                                // An expired session is recorded on the application component, and
                                // no toast is shown.
                                ApplicationLoader.instance.appComponent.setSessionExpired(true)
                            } else {
                                Toast.makeText(
                                    activity,
                                    value.error.message.toString(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            // This runs after both failure branches, so the loader is hidden
                            // whether or not the session expired.
                            OnboardingCourseDetailsActivity.getFragmentBinding(activity).pbCourseListLoader.visibility =
                                View.GONE
                        }
                        else -> {
                        }
                    }
                }
            })
    }
}
