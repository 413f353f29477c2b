/*
 * Returns the activity's ViewModelStore on each call, as a function value for code that takes a
 * store producer.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModelStoreProvider - Provides the owner's ViewModelStore.
 */
class ViewModelStoreProvider(
    private val owner: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
