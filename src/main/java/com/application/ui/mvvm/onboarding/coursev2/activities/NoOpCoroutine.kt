/*
 * Suspending invoke that does nothing and can be awaited like any other suspend step.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

/**
 * NoOpCoroutine - No-operation coroutine.
 */
class NoOpCoroutine {
    @Suppress("RedundantSuspendModifier")
    suspend operator fun invoke() {
        // No-op
    }
}
