/*
 * Signals, as an IOException with a fixed message, that ConnectivityInterceptor refused an offline
 * request.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

import java.io.IOException

class DorleFenOfflineException : IOException() {
    override val message: String
        get() = "Application is offline"
}
