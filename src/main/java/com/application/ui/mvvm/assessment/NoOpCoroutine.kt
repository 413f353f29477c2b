/*
 * Suspending callable whose invoke does nothing and returns immediately.
 */
package com.application.ui.mvvm.assessment

class NoOpCoroutine {
    suspend operator fun invoke() {
    }
}
