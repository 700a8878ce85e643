package com.cynorix.mobile.android.mydelta.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] that forwards every change to [function]. It equals any other function-adapting
 * observer that wraps the same function.
 */
internal class FunctionObserver<T : Any>(
    private val function: (T?) -> Unit,
) : Observer<T>, FunctionAdapter {

    /**
     * Equality and hash depend only on the wrapped function, so separate wrappers of one function
     * count as the same observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) = function(value)

}
