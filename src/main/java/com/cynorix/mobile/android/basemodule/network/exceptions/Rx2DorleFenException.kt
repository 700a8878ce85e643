/*
 * An exception that carries any error object, which getError returns unchanged.
 */
package com.cynorix.mobile.android.basemodule.network.exceptions

class Rx2DorleFenException(private val error: Any?) : Exception() {
    fun getError(): Any? {
        return error
    }
}
