/*
 * Adapts a lambda into a LiveData Observer that hands each value to it and compares equal by that
 * same lambda.
 */
package com.application.ui.kotlin.fragment.homescreen.newhomescreen

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

//adapter for class observer

class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate matches, whatever its
     * class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: T?) {
        function(value)
    }
}
