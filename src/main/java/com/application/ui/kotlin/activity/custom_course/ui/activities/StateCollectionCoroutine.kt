package com.application.ui.kotlin.activity.custom_course.ui.activities

/**
 * Collects the view model's state with a [CourseStateCollector].
 * This function is a suspend function.
 *
 * @receiver CourseDetailsActivity The activity for which this function is called.
 *
 */
suspend fun CourseDetailsActivity.collectState() {

    // collect returns only when the flow completes or the calling coroutine is cancelled.
    val collector = CourseStateCollector(this)
    viewModel.state.collect(collector)
}
