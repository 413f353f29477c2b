/*
 * Function object that returns the activity's view-model store on each invocation.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

class ViewModelStoreGetter(private val owner: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return owner.getViewModelStore()
    }
}
