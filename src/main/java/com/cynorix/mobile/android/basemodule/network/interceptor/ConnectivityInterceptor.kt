package com.cynorix.mobile.android.basemodule.network.interceptor

import com.cynorix.mobile.android.basemodule.network.injection.NetworkConnectivityObserver
import app.banners.ConnectivityState
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class ConnectivityInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val observer = NetworkConnectivityObserver
        val isOnline = ConnectivityState.getInstance().isOnline
        val enableBypassMandatory = observer.isMandatoryBypassEnabled()
        val enableBypassDuplicate = observer.isDuplicateBypassEnabled()
        // True when the request carries no one-click-bypass header.
        val doesBypass = request.headers("one-click-bypass").isEmpty()

        // Proceeds when online or with mandatory bypass on, or when duplicate bypass is on and
        // the header is present. Every other combination throws DorleFenOfflineException.
        return if (isOnline || enableBypassMandatory) {
            chain.proceed(request)
        } else if (enableBypassDuplicate && !doesBypass) {
            chain.proceed(request)
        } else {
            throw DorleFenOfflineException()
        }
    }
}
