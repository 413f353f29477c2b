/*
 * Supplies view-model creation extras on demand, preferring the optional function's result over
 * the owner's defaults.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

class CreationExtrasGetter(
    private val function: (() -> unnamed.CreationExtras)?,
    private val owner: unnamed.ViewModelOwner
) : () -> unnamed.CreationExtras {
    override fun invoke(): unnamed.CreationExtras {
        val invoke = function?.invoke()
        // A missing function and a null result both fall back to the owner's default extras.
        if (invoke != null) {
            return invoke
        }
        return owner.getDefaultViewModelCreationExtras()
    }
}
