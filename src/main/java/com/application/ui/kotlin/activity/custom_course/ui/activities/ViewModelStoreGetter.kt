package com.application.ui.kotlin.activity.custom_course.ui.activities

/**
 * Reads the store from the owner on each invoke, not once at construction.
 */
class ViewModelStoreGetter(private val owner: unnamed.ViewModelOwner) : () -> unnamed.ViewModelStore {
    override fun invoke(): unnamed.ViewModelStore {
        return owner.getViewModelStore()
    }
}
