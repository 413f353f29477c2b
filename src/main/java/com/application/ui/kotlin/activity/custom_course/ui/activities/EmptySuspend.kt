/*
 * Suspending function that does nothing and returns Unit at once.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

suspend fun emptySuspend() {
}
