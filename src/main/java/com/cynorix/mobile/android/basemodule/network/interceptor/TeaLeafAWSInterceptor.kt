/*
 * Reports requests to a TeaLeafCaptureClient on behalf of subclass interceptors, which supply
 * intercept and call log with the request and its body text.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Request

abstract class TeaLeafAWSInterceptor(private val captureClient: TeaLeafCaptureClient) : Interceptor {
    protected suspend fun log(request: Request, requestBody: String) {
        // Sends on the IO dispatcher. Headers go through toMap, so a repeated header name keeps
        // only its last value.
        withContext(Dispatchers.IO) {
            captureClient.send(
                CaptureRequest(
                    identifier = "request",
                    url = request.url.toUrl(),
                    queryItems = request.queryItems(),
                    headers = request.headers.toMap(),
                    contentType = request.header("Content-Type"),
                    body = requestBody
                )
            )
        }
    }
}
