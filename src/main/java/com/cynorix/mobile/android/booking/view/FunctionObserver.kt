/*
 * Wraps a plain function as a LiveData Observer and passes each emitted value to it.
 */
package com.cynorix.mobile.android.booking.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Two wrappers are equal when they hold the same function, with hashCode matching, so a new
     * wrapper around a registered lambda matches it in equality-based lookups.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
        this.getFunctionDelegate() == other.getFunctionDelegate()
    } else {
        false
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
