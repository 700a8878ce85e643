/*
 * Wraps a lambda as a LiveData Observer and implements FunctionAdapter so that equality and
 * hashing follow the wrapped function. A new wrapper around the same function instance therefore
 * matches an existing one.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to the given function
internal class LiveDataFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    /**
     * Matches any observer that is also a FunctionAdapter exposing the same delegate, not only
     * instances of this class.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function(value)

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
