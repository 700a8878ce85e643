/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it; two wrappers are equal
 * when their functions are equal, and the hash follows the function.
 */
package com.cynorix.mobile.android.authentication.view

import androidx.lifecycle.Observer

internal class LiveDataObserver<T>(private val function: (T) -> Unit) :
    Observer<T> {

    override fun onChanged(value: T) = function.invoke(value)

    override fun equals(other: Any?): Boolean =
        other is LiveDataObserver<*> && function == other.function

    override fun hashCode() = function.hashCode()
}
