/*
 * Function object that returns the activity's default view-model factory, reading it again on
 * every invocation.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

import androidx.lifecycle.ViewModelProvider

class DefaultFactoryGetter(private val owner: androidx.activity.ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return owner.getDefaultViewModelProviderFactory()
    }
}
