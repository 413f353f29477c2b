/*
 * Supplies the activity's default ViewModel factory each time it is invoked, so it can be passed
 * wherever a factory-producing lambda is expected.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import androidx.lifecycle.ViewModelProvider
import androidx.activity.ComponentActivity

/**
 * ViewModelFactoryProvider - Provides the owner's default ViewModelProvider.Factory.
 */
class ViewModelFactoryProvider(
    private val owner: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
